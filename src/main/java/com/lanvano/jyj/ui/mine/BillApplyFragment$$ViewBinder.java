/*
 * Wires the fragment's view fields after inflation: bind looks up the empty-state view and the
 * list by id, failing if either is missing, and casts each into the target's field, while unbind
 * clears both fields so the fragment no longer holds the views.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

public class BillApplyFragment$$ViewBinder<T extends BillApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    view = finder.findRequiredView(source, R.id.listViewID, "field 'mListViewID'");
    target.mListViewID = finder.castView(view, R.id.listViewID, "field 'mListViewID'");
  }

  @Override public void unbind(T target) {
    target.mMyListEmpty = null;
    target.mListViewID = null;
  }
}
