/*
 * Copies the views of the write-off detail layout into the activity's fields and sends clicks on
 * five views to the activity's onClick. Four of those views are action buttons that are both
 * stored and clickable, because the activity toggles their visibility. The back button only gets a
 * listener. unbind clears the stored fields when ButterKnife releases the activity.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MTextView;

public class ContractRechDtActivity$$ViewBinder<T extends ContractRechDtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // layout, so a missing view is caught at bind time.
    view = (View) finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = (TextView) finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = (TextView) finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_contracts_sn, "field 'mTvContractsSn'");
    // castView throws an exception if the view with this id is not an MTextView, so the layout
    // must declare that type for the three MTextView fields.
    target.mTvContractsSn = (MTextView) finder.castView(view, R.id.tv_contracts_sn, "field 'mTvContractsSn'");
    view = (View) finder.findRequiredView(source, R.id.tv_contracts_name, "field 'mTvContractsName'");
    target.mTvContractsName = (MTextView) finder.castView(view, R.id.tv_contracts_name, "field 'mTvContractsName'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_admin_name, "field 'mTvAdminName'");
    target.mTvAdminName = (TextView) finder.castView(view, R.id.tv_admin_name, "field 'mTvAdminName'");
    view = (View) finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = (TextView) finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    view = (View) finder.findRequiredView(source, R.id.tv_state_desc, "field 'mTvStateDesc'");
    target.mTvStateDesc = (TextView) finder.castView(view, R.id.tv_state_desc, "field 'mTvStateDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_add_time, "field 'mTvAddTime'");
    target.mTvAddTime = (TextView) finder.castView(view, R.id.tv_add_time, "field 'mTvAddTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (MTextView) finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    // The look, modify, submit and delete buttons each get a field and a listener. The activity
    // sets their visibility from the record's flags and handles their taps in onClick.
    view = (View) finder.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onClick'");
    target.mTvLook = (TextView) finder.castView(view, R.id.tv_look, "field 'mTvLook'");
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not start
    // two requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onClick'");
    target.mTvModify = (TextView) finder.castView(view, R.id.tv_modify, "field 'mTvModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onClick'");
    target.mTvDel = (TextView) finder.castView(view, R.id.tv_del, "field 'mTvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_handle is bound only as a field with no listener; the activity reads its visibility when
    // deciding whether to show the button bar.
    view = (View) finder.findRequiredView(source, R.id.tv_handle, "field 'mTvHandle'");
    target.mTvHandle = (TextView) finder.castView(view, R.id.tv_handle, "field 'mTvHandle'");
    // Container of the action buttons; the activity hides it when every button in it is hidden.
    view = (View) finder.findRequiredView(source, R.id.ll_rech_btn, "field 'mLlRechBtn'");
    target.mLlRechBtn = (LinearLayout) finder.castView(view, R.id.ll_rech_btn, "field 'mLlRechBtn'");
    // btnBack is looked up only for its click, so no field is assigned and unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears all sixteen stored fields; listeners stay attached to their views.
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mTvContractsSn = null;
    target.mTvContractsName = null;
    target.mTvAmount = null;
    target.mTvAdminName = null;
    target.mTvAccountName = null;
    target.mTvStateDesc = null;
    target.mTvAddTime = null;
    target.mTvRemark = null;
    target.mTvLook = null;
    target.mTvModify = null;
    target.mTvSubmit = null;
    target.mTvDel = null;
    target.mTvHandle = null;
    target.mLlRechBtn = null;
  }
}
