/*
 * Connects ContractStoreActivity's annotated view fields to views in its layout, and routes clicks
 * on the header icons, the tab buttons and the contract-type label to the activity's single
 * onClick method. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. unbind later clears those same fields. bind must run after the layout
 * exists, because every lookup here is required.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ContractStoreActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so a listener must be attached before the next
    // lookup replaces it.
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    // ivRight is both stored in a field and given a click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = finder.castView(view, R.id.ivRight, "field 'mIvRight'");
    // The debouncing listener drops repeat clicks that arrive in quick succession. It then passes
    // the clicked view on, and onClick tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFragmentContent, "field 'mLlFragmentContent'");
    target.mLlFragmentContent = finder.castView(view, R.id.llFragmentContent, "field 'mLlFragmentContent'");
    view = finder.findRequiredView(source, R.id.btnAll, "field 'mBtnAll' and method 'onClick'");
    target.mBtnAll = finder.castView(view, R.id.btnAll, "field 'mBtnAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnEnable, "field 'mBtnEnable' and method 'onClick'");
    target.mBtnEnable = finder.castView(view, R.id.btnEnable, "field 'mBtnEnable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnToEnable, "field 'mBtnToEnable' and method 'onClick'");
    target.mBtnToEnable = finder.castView(view, R.id.btnToEnable, "field 'mBtnToEnable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDisable, "field 'mBtnDisable' and method 'onClick'");
    target.mBtnDisable = finder.castView(view, R.id.btnDisable, "field 'mBtnDisable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnTermination, "field 'mBtnTermination' and method 'onClick'");
    target.mBtnTermination = finder.castView(view, R.id.btnTermination, "field 'mBtnTermination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirmation, "field 'mBtnConfirmation' and method 'onClick'");
    target.mBtnConfirmation = finder.castView(view, R.id.btnConfirmation, "field 'mBtnConfirmation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two count badges only get fields. They take no clicks, and loadCorner fills them later.
    view = finder.findRequiredView(source, R.id.tvDisableQuan, "field 'mTvDisableQuan'");
    target.mTvDisableQuan = finder.castView(view, R.id.tvDisableQuan, "field 'mTvDisableQuan'");
    view = finder.findRequiredView(source, R.id.tvConfirmationQuan, "field 'mTvConfirmationQuan'");
    target.mTvConfirmationQuan = finder.castView(view, R.id.tvConfirmationQuan, "field 'mTvConfirmationQuan'");
    view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType' and method 'onClick'");
    target.mTvContractType = finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The search box is bound as a field only. The activity attaches its own editor-action
    // listener in initView.
    view = finder.findRequiredView(source, R.id.et_contract_search, "field 'etContractSearch'");
    target.etContractSearch = finder.castView(view, R.id.et_contract_search, "field 'etContractSearch'");
    // ivLeft gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the thirteen fields are nulled. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mLlFragmentContent = null;
    target.mBtnAll = null;
    target.mBtnEnable = null;
    target.mBtnToEnable = null;
    target.mBtnDisable = null;
    target.mBtnTermination = null;
    target.mBtnConfirmation = null;
    target.mTvDisableQuan = null;
    target.mTvConfirmationQuan = null;
    target.mTvContractType = null;
    target.etContractSearch = null;
  }
}
