/*
 * Binds the two views of InvoiceListFragment from its inflated layout. bind finds each required
 * view by id and casts it into the matching fragment field, and unbind sets both fields back to
 * null so the fragment no longer holds the views.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;
import com.yydcdut.sdlv.SlideAndDragListView;

public class InvoiceListFragment$$ViewBinder<T extends InvoiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    view = finder.findRequiredView(source, R.id.listViewID, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listViewID, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mMyListEmpty = null;
    target.mListView = null;
  }
}
