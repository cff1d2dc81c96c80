/*
 * Wires the views of the OrderExchangeDetailsActivity layout into that activity's fields and hooks
 * up its click handler, using ButterKnife's ViewBinder contract. bind looks up each view id in the
 * source through the Finder, casts it to the field's type and stores it on the target. Four views
 * (the three picture thumbnails and the back button) also get a DebouncingOnClickListener that
 * forwards to target.onClick. unbind sets the same fields back to null. bind has to run before the
 * activity reads any bound field, and unbind runs once the activity no longer needs them.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

/**
 * T is bounded by the activity type, so one binder serves the activity and any subclass of it that
 * declares no bindings of its own.
 */
public class OrderExchangeDetailsActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.OrderExchangeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup; it only needs to hold each view long
    // enough to cast it or attach a listener.
    View view;
    // findRequiredView fails when the id is missing from the source instead of returning null, and
    // the description string names the field in that error; castView uses the same text if the
    // view's type does not match the field.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tv_refund_id, "field 'mTvRefundId'");
    target.mTvRefundId = finder.castView(view, R.id.tv_refund_id, "field 'mTvRefundId'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_refund_des, "field 'mTvRefundDes'");
    target.mTvRefundDes = finder.castView(view, R.id.tv_refund_des, "field 'mTvRefundDes'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tv_pic'");
    target.tv_pic = finder.castView(view, R.id.tv_pic, "field 'tv_pic'");
    // This view is bound twice, as the mIvPic1 field and as an onClick source, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onClick'");
    target.mIvPic1 = finder.castView(view, R.id.iv_pic1, "field 'mIvPic1'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap opens the image viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three thumbnails and the back button route to the same target.onClick, which tells
        // them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onClick'");
    target.mIvPic2 = finder.castView(view, R.id.iv_pic2, "field 'mIvPic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onClick'");
    target.mIvPic3 = finder.castView(view, R.id.iv_pic3, "field 'mIvPic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the bindings are plain field assignments; the shop and platform description
    // fields are declared as MTextView in the activity, and castView casts to whatever type the
    // field has.
    view = finder.findRequiredView(source, R.id.tv_shop_state, "field 'mTvShopState'");
    target.mTvShopState = finder.castView(view, R.id.tv_shop_state, "field 'mTvShopState'");
    view = finder.findRequiredView(source, R.id.tv_shop_des, "field 'mTvShopDes'");
    target.mTvShopDes = finder.castView(view, R.id.tv_shop_des, "field 'mTvShopDes'");
    view = finder.findRequiredView(source, R.id.tv_platform_state, "field 'mTvPlatformState'");
    target.mTvPlatformState = finder.castView(view, R.id.tv_platform_state, "field 'mTvPlatformState'");
    view = finder.findRequiredView(source, R.id.tv_platform_des, "field 'mTvPlatformDes'");
    target.mTvPlatformDes = finder.castView(view, R.id.tv_platform_des, "field 'mTvPlatformDes'");
    view = finder.findRequiredView(source, R.id.tv_return_state, "field 'mTvReturnState'");
    target.mTvReturnState = finder.castView(view, R.id.tv_return_state, "field 'mTvReturnState'");
    view = finder.findRequiredView(source, R.id.tv_logistics, "field 'mTvLogistics'");
    target.mTvLogistics = finder.castView(view, R.id.tv_logistics, "field 'mTvLogistics'");
    view = finder.findRequiredView(source, R.id.ll_turn, "field 'mLlTurn'");
    target.mLlTurn = finder.castView(view, R.id.ll_turn, "field 'mLlTurn'");
    view = finder.findRequiredView(source, R.id.tv_refund_code, "field 'mTvRefundCode'");
    target.mTvRefundCode = finder.castView(view, R.id.tv_refund_code, "field 'mTvRefundCode'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'mTvPayAmount'");
    target.mTvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'mTvPayAmount'");
    view = finder.findRequiredView(source, R.id.tv_pd_amount, "field 'mTvPdAmount'");
    target.mTvPdAmount = finder.castView(view, R.id.tv_pd_amount, "field 'mTvPdAmount'");
    view = finder.findRequiredView(source, R.id.tv_rcb_amount, "field 'mTvRcbAmount'");
    target.mTvRcbAmount = finder.castView(view, R.id.tv_rcb_amount, "field 'mTvRcbAmount'");
    // mLlRefund and mLlLogisticsInfo are containers whose visibility the activity toggles after
    // its network response, so they must be bound even though nothing is written into them
    // directly.
    view = finder.findRequiredView(source, R.id.ll_refund, "field 'mLlRefund'");
    target.mLlRefund = finder.castView(view, R.id.ll_refund, "field 'mLlRefund'");
    view = finder.findRequiredView(source, R.id.ll_goods_num, "field 'mLlGoodsNum'");
    target.mLlGoodsNum = finder.castView(view, R.id.ll_goods_num, "field 'mLlGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'mTvGoodsNum'");
    target.mTvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'mTvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_str_apply, "field 'mTvStrApply'");
    target.mTvStrApply = finder.castView(view, R.id.tv_str_apply, "field 'mTvStrApply'");
    view = finder.findRequiredView(source, R.id.tv_str_id, "field 'mTvStrId'");
    target.mTvStrId = finder.castView(view, R.id.tv_str_id, "field 'mTvStrId'");
    view = finder.findRequiredView(source, R.id.tv_str_reason, "field 'mTvStrReason'");
    target.mTvStrReason = finder.castView(view, R.id.tv_str_reason, "field 'mTvStrReason'");
    view = finder.findRequiredView(source, R.id.tv_str_des, "field 'mTvStrDes'");
    target.mTvStrDes = finder.castView(view, R.id.tv_str_des, "field 'mTvStrDes'");
    view = finder.findRequiredView(source, R.id.tv_str_handle, "field 'mTvStrHandle'");
    target.mTvStrHandle = finder.castView(view, R.id.tv_str_handle, "field 'mTvStrHandle'");
    view = finder.findRequiredView(source, R.id.tv_logistics_info, "field 'mTvLogisticsInfo'");
    target.mTvLogisticsInfo = finder.castView(view, R.id.tv_logistics_info, "field 'mTvLogisticsInfo'");
    view = finder.findRequiredView(source, R.id.ll_logistics_info, "field 'mLlLogisticsInfo'");
    target.mLlLogisticsInfo = finder.castView(view, R.id.ll_logistics_info, "field 'mLlLogisticsInfo'");
    view = finder.findRequiredView(source, R.id.tv_contracts_amount, "field 'mTvContractsAmount'");
    target.mTvContractsAmount = finder.castView(view, R.id.tv_contracts_amount, "field 'mTvContractsAmount'");
    // btnBack has a method binding only and no field, so there is nothing for unbind to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvRefundId = null;
    target.mTvRefundReason = null;
    target.mTvRefundMoney = null;
    target.mTvRefundDes = null;
    target.tv_pic = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mIvPic3 = null;
    target.mTvShopState = null;
    target.mTvShopDes = null;
    target.mTvPlatformState = null;
    target.mTvPlatformDes = null;
    target.mTvReturnState = null;
    target.mTvLogistics = null;
    target.mLlTurn = null;
    target.mTvRefundCode = null;
    target.mTvPayAmount = null;
    target.mTvPdAmount = null;
    target.mTvRcbAmount = null;
    target.mLlRefund = null;
    target.mLlGoodsNum = null;
    target.mTvGoodsNum = null;
    target.mTvStrApply = null;
    target.mTvStrId = null;
    target.mTvStrReason = null;
    target.mTvStrDes = null;
    target.mTvStrHandle = null;
    target.mTvLogisticsInfo = null;
    target.mLlLogisticsInfo = null;
    target.mTvContractsAmount = null;
  }
}
