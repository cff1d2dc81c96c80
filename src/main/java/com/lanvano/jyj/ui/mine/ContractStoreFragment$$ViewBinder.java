/*
 * Binds the fragment's expandable list and empty-state view from the layout by id, and clears both
 * references on unbind.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;

public class ContractStoreFragment$$ViewBinder<T extends ContractStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent from the
    // layout, so both views must exist.
    view = finder.findRequiredView(source, R.id.expList, "field 'expList'");
    target.expList = finder.castView(view, R.id.expList, "field 'expList'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
  }

  @Override public void unbind(T target) {
    target.expList = null;
    target.mMyListEmpty = null;
  }
}
