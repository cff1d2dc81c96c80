/*
 * Binds the contract text list fragment's list view and empty-state view by id into its fields.
 * unbind sets both back to null, and the fragment's list callbacks test for that null before
 * touching the list.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

public class ContractTextFragment$$ViewBinder<T extends ContractTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
  }

  @Override public void unbind(T target) {
    target.mXListView = null;
    target.mMyListEmpty = null;
  }
}
