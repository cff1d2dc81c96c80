/*
 * Connects the invoice-application screen's views to its activity: the title views and five filter
 * buttons are looked up by id, stored in the activity's fields, and given click listeners. The
 * back button only gets a listener. Every listener forwards to the single target.onClick, which
 * dispatches on the view id. A required view that is missing from the layout makes the lookup
 * fail, naming the field or method in the message.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

/**
 * T is bounded by BillApplyActivity, so the package-visible fields can be assigned directly.
 */
public class BillApplyActivity$$ViewBinder<T extends BillApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight' and method 'onClick'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    // Each listener is a DebouncingOnClickListener, so rapid repeat taps are dropped before
    // target.onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_all, "field 'mBtnAll' and method 'onClick'");
    target.mBtnAll = finder.castView(view, R.id.btn_all, "field 'mBtnAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_for_apply, "field 'mBtnForApply' and method 'onClick'");
    target.mBtnForApply = finder.castView(view, R.id.btn_for_apply, "field 'mBtnForApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_apply, "field 'mBtnToApply' and method 'onClick'");
    target.mBtnToApply = finder.castView(view, R.id.btn_to_apply, "field 'mBtnToApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_for_bill, "field 'mBtnForBill' and method 'onClick'");
    target.mBtnForBill = finder.castView(view, R.id.btn_for_bill, "field 'mBtnForBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_has_bill, "field 'mBtnHasBill' and method 'onClick'");
    target.mBtnHasBill = finder.castView(view, R.id.btn_has_bill, "field 'mBtnHasBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field, so only its listener is set and unbind leaves nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the seven stored view fields. The listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mBtnAll = null;
    target.mBtnForApply = null;
    target.mBtnToApply = null;
    target.mBtnForBill = null;
    target.mBtnHasBill = null;
  }
}
