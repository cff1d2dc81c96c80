/*
 * Wires ContrAddRepActivity's layout views into its fields and sends its clicks to one handler.
 * bind looks up each id in source through the finder, casts the view to the field's declared type
 * and stores it on target. Nine of the views also get a debouncing listener that forwards to
 * target.onClick, which tells them apart by view id. The back and pay buttons get only a listener
 * and no field, and unbind clears the eighteen view fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.custom.ClearEditText;

public class ContrAddRepActivity$$ViewBinder<T extends ContrAddRepActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the finder throw, and
   * the quoted description names the field or method in that error. The layout must therefore
   * contain every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.<TextView>castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.<TextView>castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'mTvMemberName'");
    target.mTvMemberName = finder.<MTextView>castView(view, R.id.tv_member_name, "field 'mTvMemberName'");
    view = finder.findRequiredView(source, R.id.tv_contracts_name, "field 'mTvContractsName'");
    target.mTvContractsName = finder.<MTextView>castView(view, R.id.tv_contracts_name, "field 'mTvContractsName'");
    view = finder.findRequiredView(source, R.id.tv_amount_available, "field 'mTvAmountAvailable'");
    target.mTvAmountAvailable = finder.<TextView>castView(view, R.id.tv_amount_available, "field 'mTvAmountAvailable'");
    // The description names both the field and onClick because this view is stored and also
    // clickable; the same pattern repeats for each clickable field below.
    view = finder.findRequiredView(source, R.id.tv_writeoff_time, "field 'mTvWriteoffTime' and method 'onClick'");
    target.mTvWriteoffTime = finder.<TextView>castView(view, R.id.tv_writeoff_time, "field 'mTvWriteoffTime'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onClick once; doClick passes the tapped view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed inputs are ClearEditText, while the date and recharge-type fields are plain TextViews
    // that change only through their click handlers.
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'mEdtAmount'");
    target.mEdtAmount = finder.<ClearEditText>castView(view, R.id.edt_amount, "field 'mEdtAmount'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.<ClearEditText>castView(view, R.id.edt_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.edt_drawer, "field 'mEdtDrawer'");
    target.mEdtDrawer = finder.<ClearEditText>castView(view, R.id.edt_drawer, "field 'mEdtDrawer'");
    view = finder.findRequiredView(source, R.id.edt_issuing_bank, "field 'mEdtIssuingBank'");
    target.mEdtIssuingBank = finder.<ClearEditText>castView(view, R.id.edt_issuing_bank, "field 'mEdtIssuingBank'");
    view = finder.findRequiredView(source, R.id.edt_draft_no, "field 'mEdtDraftNo'");
    target.mEdtDraftNo = finder.<ClearEditText>castView(view, R.id.edt_draft_no, "field 'mEdtDraftNo'");
    view = finder.findRequiredView(source, R.id.tv_issuing_time, "field 'mTvIssuingTime' and method 'onClick'");
    target.mTvIssuingTime = finder.<TextView>castView(view, R.id.tv_issuing_time, "field 'mTvIssuingTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_acceptance_time, "field 'mTvAcceptanceTime' and method 'onClick'");
    target.mTvAcceptanceTime = finder.<TextView>castView(view, R.id.tv_acceptance_time, "field 'mTvAcceptanceTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_endorsee, "field 'mEdtEndorsee'");
    target.mEdtEndorsee = finder.<ClearEditText>castView(view, R.id.edt_endorsee, "field 'mEdtEndorsee'");
    view = finder.findRequiredView(source, R.id.tv_endorsement_time, "field 'mTvEndorsementTime' and method 'onClick'");
    target.mTvEndorsementTime = finder.<TextView>castView(view, R.id.tv_endorsement_time, "field 'mTvEndorsementTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_type, "field 'mTvRechargeType' and method 'onClick'");
    target.mTvRechargeType = finder.<TextView>castView(view, R.id.tv_recharge_type, "field 'mTvRechargeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The voucher image and its delete icon both go to onClick, where the delete icon's visibility
    // decides whether tapping the image picks a picture or opens the viewer.
    view = finder.findRequiredView(source, R.id.iv_recharge_pic, "field 'mIvRechargePic' and method 'onClick'");
    target.mIvRechargePic = finder.<ImageView>castView(view, R.id.iv_recharge_pic, "field 'mIvRechargePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_recharge, "field 'mIvDelRecharge' and method 'onClick'");
    target.mIvDelRecharge = finder.<ImageView>castView(view, R.id.iv_del_recharge, "field 'mIvDelRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnBack and btnPay have no field on the activity, so only a click listener is attached and
    // nothing is stored on target.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eighteen fields that bind assigned, so the activity no longer holds those
   * views; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mTvMemberName = null;
    target.mTvContractsName = null;
    target.mTvAmountAvailable = null;
    target.mTvWriteoffTime = null;
    target.mEdtAmount = null;
    target.mEdtPassword = null;
    target.mEdtDrawer = null;
    target.mEdtIssuingBank = null;
    target.mEdtDraftNo = null;
    target.mTvIssuingTime = null;
    target.mTvAcceptanceTime = null;
    target.mEdtEndorsee = null;
    target.mTvEndorsementTime = null;
    target.mTvRechargeType = null;
    target.mIvRechargePic = null;
    target.mIvDelRecharge = null;
  }
}
