/*
 * Binds the title bar and withdrawal-detail views of PdcashDtActivity into its fields and routes
 * clicks on btnBack to the activity's onClick. bind finds each required view by id, casts it to
 * its field's type and assigns it. unbind nulls the twelve fields again. The back button is found
 * but never stored in a field, so unbind has nothing of its own to clear and its listener stays
 * attached to the view.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MTextView;

public class PdcashDtActivity$$ViewBinder<T extends PdcashDtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three title-bar views are plain TextViews; the detail rows that follow must be
    // MTextViews for castView to succeed.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    target.mTvCommonTitleBorder = finder.castView(view, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    view = finder.findRequiredView(source, R.id.tv_pdc_sn, "field 'mTvPdcSn'");
    target.mTvPdcSn = finder.castView(view, R.id.tv_pdc_sn, "field 'mTvPdcSn'");
    view = finder.findRequiredView(source, R.id.tv_pdc_amount, "field 'mTvPdcAmount'");
    target.mTvPdcAmount = finder.castView(view, R.id.tv_pdc_amount, "field 'mTvPdcAmount'");
    view = finder.findRequiredView(source, R.id.tv_pdc_bank_name, "field 'mTvPdcBankName'");
    target.mTvPdcBankName = finder.castView(view, R.id.tv_pdc_bank_name, "field 'mTvPdcBankName'");
    view = finder.findRequiredView(source, R.id.tv_pdc_bank_no, "field 'mTvPdcBankNo'");
    target.mTvPdcBankNo = finder.castView(view, R.id.tv_pdc_bank_no, "field 'mTvPdcBankNo'");
    view = finder.findRequiredView(source, R.id.tv_pdc_bank_user, "field 'mTvPdcBankUser'");
    target.mTvPdcBankUser = finder.castView(view, R.id.tv_pdc_bank_user, "field 'mTvPdcBankUser'");
    view = finder.findRequiredView(source, R.id.tv_pdc_add_time_text, "field 'mTvPdcAddTimeText'");
    target.mTvPdcAddTimeText = finder.castView(view, R.id.tv_pdc_add_time_text, "field 'mTvPdcAddTimeText'");
    view = finder.findRequiredView(source, R.id.tv_pdc_payment_state_text, "field 'mTvPdcPaymentStateText'");
    target.mTvPdcPaymentStateText = finder.castView(view, R.id.tv_pdc_payment_state_text, "field 'mTvPdcPaymentStateText'");
    view = finder.findRequiredView(source, R.id.tv_pdc_payment_time_text, "field 'mTvPdcPaymentTimeText'");
    target.mTvPdcPaymentTimeText = finder.castView(view, R.id.tv_pdc_payment_time_text, "field 'mTvPdcPaymentTimeText'");
    // This is the container of the payment-time row, which the activity shows or hides by payment
    // state, so it is bound as a LinearLayout rather than a text view.
    view = finder.findRequiredView(source, R.id.ll_pdc_payment_time_text, "field 'mLlPdcPaymentTimeText'");
    target.mLlPdcPaymentTimeText = finder.castView(view, R.id.ll_pdc_payment_time_text, "field 'mLlPdcPaymentTimeText'");
    // btnBack must exist in the layout even though no field keeps it, because its id is needed to
    // attach the click listener.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on so the activity can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mTvCommonTitleBorder = null;
    target.mTvPdcSn = null;
    target.mTvPdcAmount = null;
    target.mTvPdcBankName = null;
    target.mTvPdcBankNo = null;
    target.mTvPdcBankUser = null;
    target.mTvPdcAddTimeText = null;
    target.mTvPdcPaymentStateText = null;
    target.mTvPdcPaymentTimeText = null;
    target.mLlPdcPaymentTimeText = null;
  }
}
