/*
 * Binds the order-exchange screen's views to the activity's fields and routes its clickable views
 * to one handler. bind looks up each view by id in the source, casts it into the matching field,
 * and gives the refund button, return-goods button, search-type label and back button a debouncing
 * listener that calls the activity's onClick. unbind clears the eleven stored fields again.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class OrderExchangeListActivity$$ViewBinder<T extends OrderExchangeListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to findRequiredView names the field or method that needed the
   * id, for the error raised when the view is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onClick'");
    target.mBtnRefund = finder.castView(view, R.id.btn_refund, "field 'mBtnRefund'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_return_goods, "field 'mBtnReturnGoods' and method 'onClick'");
    target.mBtnReturnGoods = finder.castView(view, R.id.btn_return_goods, "field 'mBtnReturnGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llReturn, "field 'llReturn'");
    target.llReturn = finder.castView(view, R.id.llReturn, "field 'llReturn'");
    view = finder.findRequiredView(source, R.id.ivListEmpty, "field 'mIvListEmpty'");
    target.mIvListEmpty = finder.castView(view, R.id.ivListEmpty, "field 'mIvListEmpty'");
    view = finder.findRequiredView(source, R.id.tvListEmptyTitle, "field 'mTvListEmptyTitle'");
    target.mTvListEmptyTitle = finder.castView(view, R.id.tvListEmptyTitle, "field 'mTvListEmptyTitle'");
    view = finder.findRequiredView(source, R.id.tvListEmptySubTitle, "field 'mTvListEmptySubTitle'");
    target.mTvListEmptySubTitle = finder.castView(view, R.id.tvListEmptySubTitle, "field 'mTvListEmptySubTitle'");
    view = finder.findRequiredView(source, R.id.llListEmpty, "field 'mLlListEmpty'");
    target.mLlListEmpty = finder.castView(view, R.id.llListEmpty, "field 'mLlListEmpty'");
    view = finder.findRequiredView(source, R.id.lv_order_exchange, "field 'mLvOrderExchange'");
    target.mLvOrderExchange = finder.castView(view, R.id.lv_order_exchange, "field 'mLvOrderExchange'");
    view = finder.findRequiredView(source, R.id.tvQType, "field 'mTvQType' and method 'onClick'");
    target.mTvQType = finder.castView(view, R.id.tvQType, "field 'mTvQType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etOrderSearch, "field 'mEtOrderSearch'");
    target.mEtOrderSearch = finder.castView(view, R.id.etOrderSearch, "field 'mEtOrderSearch'");
    // The back button is bound only for its click, so no field receives it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvCommonTitle = null;
    target.mBtnRefund = null;
    target.mBtnReturnGoods = null;
    target.llReturn = null;
    target.mIvListEmpty = null;
    target.mTvListEmptyTitle = null;
    target.mTvListEmptySubTitle = null;
    target.mLlListEmpty = null;
    target.mLvOrderExchange = null;
    target.mTvQType = null;
    target.mEtOrderSearch = null;
  }
}
