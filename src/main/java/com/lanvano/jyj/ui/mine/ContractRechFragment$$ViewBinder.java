/*
 * Looks up the two required views by id in the source, casts them and stores them in the
 * fragment's list fields; unbind clears both fields again.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

public class ContractRechFragment$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractRechFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    view = finder.findRequiredView(source, R.id.listViewID, "field 'mListViewID'");
    target.mListViewID = finder.castView(view, R.id.listViewID, "field 'mListViewID'");
  }

  @Override
  public void unbind(T target) {
    target.mMyListEmpty = null;
    target.mListViewID = null;
  }
}
