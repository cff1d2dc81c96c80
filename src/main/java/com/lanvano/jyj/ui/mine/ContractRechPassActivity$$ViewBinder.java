/*
 * Copies views out of a ContractRechPassActivity's layout into its fields and routes clicks on two
 * of them to the activity's onClick. bind looks up each view by id in the source, casts it to the
 * field's declared type and assigns it. unbind sets those same fields back to null. Every lookup
 * is a required one, so bind only succeeds on a source whose layout holds all the listed ids.
 * unbind is meant to follow bind once the views are no longer needed.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.custom.ClearEditText;

public class ContractRechPassActivity$$ViewBinder<T extends ContractRechPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view, failing with the quoted field description if the id
   * is absent, then casts it through castView, which also reports a wrong view type with that
   * description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the view found last; the click listeners are attached to it, so each
    // listener must be set before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.tv_contracts_name, "field 'mTvContractsName'");
    target.mTvContractsName = finder.castView(view, R.id.tv_contracts_name, "field 'mTvContractsName'");
    view = finder.findRequiredView(source, R.id.tv_contracts_sn, "field 'mTvContractsSn'");
    target.mTvContractsSn = finder.castView(view, R.id.tv_contracts_sn, "field 'mTvContractsSn'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_writeoff_time, "field 'mTvWriteoffTime'");
    target.mTvWriteoffTime = finder.castView(view, R.id.tv_writeoff_time, "field 'mTvWriteoffTime'");
    view = finder.findRequiredView(source, R.id.tv_drawer, "field 'mTvDrawer'");
    target.mTvDrawer = finder.castView(view, R.id.tv_drawer, "field 'mTvDrawer'");
    view = finder.findRequiredView(source, R.id.tv_issuing_bank, "field 'mTvIssuingBank'");
    target.mTvIssuingBank = finder.castView(view, R.id.tv_issuing_bank, "field 'mTvIssuingBank'");
    view = finder.findRequiredView(source, R.id.tv_draft_no, "field 'mTvDraftNo'");
    target.mTvDraftNo = finder.castView(view, R.id.tv_draft_no, "field 'mTvDraftNo'");
    view = finder.findRequiredView(source, R.id.tv_issuing_time, "field 'mTvIssuingTime'");
    target.mTvIssuingTime = finder.castView(view, R.id.tv_issuing_time, "field 'mTvIssuingTime'");
    view = finder.findRequiredView(source, R.id.tv_acceptance_time, "field 'mTvAcceptanceTime'");
    target.mTvAcceptanceTime = finder.castView(view, R.id.tv_acceptance_time, "field 'mTvAcceptanceTime'");
    view = finder.findRequiredView(source, R.id.tv_endorsee, "field 'mTvEndorsee'");
    target.mTvEndorsee = finder.castView(view, R.id.tv_endorsee, "field 'mTvEndorsee'");
    view = finder.findRequiredView(source, R.id.tv_endorsement_time, "field 'mTvEndorsementTime'");
    target.mTvEndorsementTime = finder.castView(view, R.id.tv_endorsement_time, "field 'mTvEndorsementTime'");
    // The description names both the field and the method because this one view is stored and also
    // made clickable, so a missing id is reported against both.
    view = finder.findRequiredView(source, R.id.iv_recharge_pic, "field 'mIvRechargePic' and method 'onClick'");
    target.mIvRechargePic = finder.castView(view, R.id.iv_recharge_pic, "field 'mIvRechargePic'");
    // Clicks go through ButterKnife's debouncing listener, which drops a repeat click that arrives
    // before its posted re-enable runs, then passes the clicked view to onClick so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_recharge, "field 'mIvDelRecharge'");
    target.mIvDelRecharge = finder.castView(view, R.id.iv_del_recharge, "field 'mIvDelRecharge'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'mEdtRemark'");
    target.mEdtRemark = finder.castView(view, R.id.edt_remark, "field 'mEdtRemark'");
    view = finder.findRequiredView(source, R.id.ll_opinion, "field 'mLlOpinion'");
    target.mLlOpinion = finder.castView(view, R.id.ll_opinion, "field 'mLlOpinion'");
    view = finder.findRequiredView(source, R.id.tv_audit, "field 'mTvAudit'");
    target.mTvAudit = finder.castView(view, R.id.tv_audit, "field 'mTvAudit'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'");
    target.mTvRefuse = finder.castView(view, R.id.tv_refuse, "field 'mTvRefuse'");
    view = finder.findRequiredView(source, R.id.ll_rech_btn, "field 'mLlRechBtn'");
    target.mLlRechBtn = finder.castView(view, R.id.ll_rech_btn, "field 'mLlRechBtn'");
    view = finder.findRequiredView(source, R.id.tv_recharge_method, "field 'mTvRechargeMethod'");
    target.mTvRechargeMethod = finder.castView(view, R.id.tv_recharge_method, "field 'mTvRechargeMethod'");
    // The back button gets a listener only; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind are not removed and still hold
   * target through their captured reference.
   */
  @Override
  public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mTvContractsName = null;
    target.mTvContractsSn = null;
    target.mTvShopName = null;
    target.mTvAmount = null;
    target.mTvWriteoffTime = null;
    target.mTvDrawer = null;
    target.mTvIssuingBank = null;
    target.mTvDraftNo = null;
    target.mTvIssuingTime = null;
    target.mTvAcceptanceTime = null;
    target.mTvEndorsee = null;
    target.mTvEndorsementTime = null;
    target.mIvRechargePic = null;
    target.mIvDelRecharge = null;
    target.mEdtRemark = null;
    target.mLlOpinion = null;
    target.mTvAudit = null;
    target.mTvRefuse = null;
    target.mLlRechBtn = null;
    target.mTvRechargeMethod = null;
  }
}
