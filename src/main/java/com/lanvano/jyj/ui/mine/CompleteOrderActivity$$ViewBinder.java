/*
 * Connects CompleteOrderActivity's views and click handling to the inflated layout. bind finds
 * each required view by id and casts it into the matching field. For the filter label and the back
 * button, it attaches a debouncing listener that passes the tapped view to target.onViewClicked,
 * whose id switch chooses the action. unbind nulls the five stored views and does not touch the
 * listeners.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class CompleteOrderActivity$$ViewBinder<T extends CompleteOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    // tvQType is both a stored field and a click source, so it is cast and given its listener
    // before view is reused.
    view = finder.findRequiredView(source, R.id.tvQType, "field 'mTvQType' and method 'onViewClicked'");
    target.mTvQType = finder.castView(view, R.id.tvQType, "field 'mTvQType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box, empty-state view and list are stored only; their behaviour is set up by the
    // activity.
    view = finder.findRequiredView(source, R.id.etOrderSearch, "field 'mEtOrderSearch'");
    target.mEtOrderSearch = finder.castView(view, R.id.etOrderSearch, "field 'mEtOrderSearch'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    view = finder.findRequiredView(source, R.id.listViewID, "field 'mListViewID'");
    target.mListViewID = finder.castView(view, R.id.listViewID, "field 'mListViewID'");
    // Back has no field; only its listener is attached, and it shares onViewClicked with tvQType.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvQType = null;
    target.mEtOrderSearch = null;
    target.mMyListEmpty = null;
    target.mListViewID = null;
  }
}
