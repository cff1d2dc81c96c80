/*
 * Binds the six views of the order list layout into OrderListFragment's fields and clears them
 * again. bind looks up each view by resource id in the given source, with findRequiredView failing
 * if one is absent, then casts it to the field's type and stores it on the target. unbind nulls
 * the same six fields, so the target keeps no view references once its views are gone.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.XListView;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivListEmpty, "field 'mIvListEmpty'");
    target.mIvListEmpty = finder.castView(view, R.id.ivListEmpty, "field 'mIvListEmpty'");
    view = finder.findRequiredView(source, R.id.tvListEmptyTitle, "field 'mTvListEmptyTitle'");
    target.mTvListEmptyTitle = finder.castView(view, R.id.tvListEmptyTitle, "field 'mTvListEmptyTitle'");
    view = finder.findRequiredView(source, R.id.tvListEmptySubTitle, "field 'mTvListEmptySubTitle'");
    target.mTvListEmptySubTitle = finder.castView(view, R.id.tvListEmptySubTitle, "field 'mTvListEmptySubTitle'");
    view = finder.findRequiredView(source, R.id.tvBrows, "field 'tvBrows'");
    target.tvBrows = finder.castView(view, R.id.tvBrows, "field 'tvBrows'");
    view = finder.findRequiredView(source, R.id.llListEmpty, "field 'mLlListEmpty'");
    target.mLlListEmpty = finder.castView(view, R.id.llListEmpty, "field 'mLlListEmpty'");
    // The list must really be the app's XListView, since castView fails when the found view cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.listViewID, "field 'listViewID'");
    target.listViewID = finder.castView(view, R.id.listViewID, "field 'listViewID'");
  }

  /**
   * OrderListFragment checks listViewID for null in its delayed and network callbacks, and this
   * reset is what makes that check catch views that are gone.
   */
  @Override public void unbind(T target) {
    target.mIvListEmpty = null;
    target.mTvListEmptyTitle = null;
    target.mTvListEmptySubTitle = null;
    target.tvBrows = null;
    target.mLlListEmpty = null;
    target.listViewID = null;
  }
}
