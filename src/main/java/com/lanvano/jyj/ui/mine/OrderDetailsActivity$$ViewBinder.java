/*
 * Connects the views of OrderDetailsActivity's inflated layout to that activity's fields and click
 * handler, and releases those fields again. bind walks the layout once, in a fixed sequence. For
 * each resource id it finds the required view in source, casts it to the field's type and stores
 * it on the target. For btnBack, tvCommonRight, llKeFu, tvPhone and llStoreName it also attaches a
 * debounced listener that forwards the click to target.onClick. unbind later clears every field
 * that bind assigned, so bind must run before the activity reads any of those fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

/**
 * Parameterised on OrderDetailsActivity or a subclass of it. It writes the activity's
 * package-private fields directly, so it has to stay in com.lanvano.jyj.ui.mine and those fields
 * must not become private.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third string in each call is only the description used in the error raised when a view is
   * absent. Every lookup here is required, so a layout missing any of these ids makes bind throw
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener must be attached before the next lookup
    // reassigns view.
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageButton. A layout
    // that uses another widget class for this id fails at bind time rather than at first use.
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending on the main thread. This keeps a double tap from running onClick twice, for example
    // starting two refund screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the single target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    // tvCommonRight is both a field the activity writes text into and a click source.
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'onClick'");
    target.tvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStateDesc, "field 'tvStateDesc'");
    target.tvStateDesc = finder.castView(view, R.id.tvStateDesc, "field 'tvStateDesc'");
    view = finder.findRequiredView(source, R.id.tvPaymentName, "field 'tvPaymentName'");
    target.tvPaymentName = finder.castView(view, R.id.tvPaymentName, "field 'tvPaymentName'");
    // Here the snake_case layout ids map onto camelCase field names, so renaming either the id or
    // the field needs a matching change on both lines of the pair.
    view = finder.findRequiredView(source, R.id.tv_order_message, "field 'tvOrderMessage'");
    target.tvOrderMessage = finder.castView(view, R.id.tv_order_message, "field 'tvOrderMessage'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice'");
    target.llInvoice = finder.castView(view, R.id.ll_invoice, "field 'llInvoice'");
    view = finder.findRequiredView(source, R.id.tv_close_reason, "field 'tvCloseReason'");
    target.tvCloseReason = finder.castView(view, R.id.tv_close_reason, "field 'tvCloseReason'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.ll_order_code, "field 'llOrderCode'");
    target.llOrderCode = finder.castView(view, R.id.ll_order_code, "field 'llOrderCode'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    // lvDetails is cast to whatever type the activity field declares, which is the custom list
    // view rather than a plain ListView.
    view = finder.findRequiredView(source, R.id.lvDetails, "field 'lvDetails'");
    target.lvDetails = finder.castView(view, R.id.lvDetails, "field 'lvDetails'");
    view = finder.findRequiredView(source, R.id.tvShippingFee, "field 'tvShippingFee'");
    target.tvShippingFee = finder.castView(view, R.id.tvShippingFee, "field 'tvShippingFee'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_new_order_amount, "field 'tvNewOrderAmount'");
    target.tvNewOrderAmount = finder.castView(view, R.id.tv_new_order_amount, "field 'tvNewOrderAmount'");
    view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
    // The contract rows are bound for every order; the activity only changes their visibility.
    view = finder.findRequiredView(source, R.id.ll_contract_name, "field 'mLlContractName'");
    target.mLlContractName = finder.castView(view, R.id.ll_contract_name, "field 'mLlContractName'");
    view = finder.findRequiredView(source, R.id.tv_contract_name, "field 'mTvContractName'");
    target.mTvContractName = finder.castView(view, R.id.tv_contract_name, "field 'mTvContractName'");
    view = finder.findRequiredView(source, R.id.ll_contract_sn, "field 'mLlContractSn'");
    target.mLlContractSn = finder.castView(view, R.id.ll_contract_sn, "field 'mLlContractSn'");
    view = finder.findRequiredView(source, R.id.tv_contract_sn, "field 'mTvContractSn'");
    target.mTvContractSn = finder.castView(view, R.id.tv_contract_sn, "field 'mTvContractSn'");
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tvReciverName, "field 'tvReciverName'");
    target.tvReciverName = finder.castView(view, R.id.tvReciverName, "field 'tvReciverName'");
    view = finder.findRequiredView(source, R.id.tvReciverPhone, "field 'tvReciverPhone'");
    target.tvReciverPhone = finder.castView(view, R.id.tvReciverPhone, "field 'tvReciverPhone'");
    view = finder.findRequiredView(source, R.id.tvReciverAddr, "field 'tvReciverAddr'");
    target.tvReciverAddr = finder.castView(view, R.id.tvReciverAddr, "field 'tvReciverAddr'");
    view = finder.findRequiredView(source, R.id.tvOrderTips, "field 'tvOrderTips'");
    target.tvOrderTips = finder.castView(view, R.id.tvOrderTips, "field 'tvOrderTips'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tvOrderTakeTime, "field 'tvOrderTakeTime'");
    target.tvOrderTakeTime = finder.castView(view, R.id.tvOrderTakeTime, "field 'tvOrderTakeTime'");
    view = finder.findRequiredView(source, R.id.tvSendTime, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tvSendTime, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tvComplateTime, "field 'tvComplateTime'");
    target.tvComplateTime = finder.castView(view, R.id.tvComplateTime, "field 'tvComplateTime'");
    view = finder.findRequiredView(source, R.id.tvAcceptTime, "field 'tvAcceptTime'");
    target.tvAcceptTime = finder.castView(view, R.id.tvAcceptTime, "field 'tvAcceptTime'");
    view = finder.findRequiredView(source, R.id.tvPayTitle, "field 'tvPayTitle'");
    target.tvPayTitle = finder.castView(view, R.id.tvPayTitle, "field 'tvPayTitle'");
    view = finder.findRequiredView(source, R.id.tvOrderTakeTitle, "field 'tvOrderTakeTitle'");
    target.tvOrderTakeTitle = finder.castView(view, R.id.tvOrderTakeTitle, "field 'tvOrderTakeTitle'");
    view = finder.findRequiredView(source, R.id.tvSendTitle, "field 'tvSendTitle'");
    target.tvSendTitle = finder.castView(view, R.id.tvSendTitle, "field 'tvSendTitle'");
    view = finder.findRequiredView(source, R.id.tvComplateTitle, "field 'tvComplateTitle'");
    target.tvComplateTitle = finder.castView(view, R.id.tvComplateTitle, "field 'tvComplateTitle'");
    view = finder.findRequiredView(source, R.id.tvAcceptTitle, "field 'tvAcceptTitle'");
    target.tvAcceptTitle = finder.castView(view, R.id.tvAcceptTitle, "field 'tvAcceptTitle'");
    view = finder.findRequiredView(source, R.id.iv_store_info, "field 'ivStoreInfo'");
    target.ivStoreInfo = finder.castView(view, R.id.iv_store_info, "field 'ivStoreInfo'");
    view = finder.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion'");
    target.llPromotion = finder.castView(view, R.id.ll_promotion, "field 'llPromotion'");
    // Unlike the rest, these two donation containers keep their underscore names as field names.
    view = finder.findRequiredView(source, R.id.ll_donation_all, "field 'll_donation_all'");
    target.ll_donation_all = finder.castView(view, R.id.ll_donation_all, "field 'll_donation_all'");
    view = finder.findRequiredView(source, R.id.ll_donation, "field 'll_donation'");
    target.ll_donation = finder.castView(view, R.id.ll_donation, "field 'll_donation'");
    // Container of the order action buttons, which the activity hides when no order group was
    // passed in.
    view = finder.findRequiredView(source, R.id.linearLayoutFLag, "field 'linearLayoutFLag'");
    target.linearLayoutFLag = finder.castView(view, R.id.linearLayoutFLag, "field 'linearLayoutFLag'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tvLogistics, "field 'tvLogistics'");
    target.tvLogistics = finder.castView(view, R.id.tvLogistics, "field 'tvLogistics'");
    view = finder.findRequiredView(source, R.id.tvShipment, "field 'tvShipment'");
    target.tvShipment = finder.castView(view, R.id.tvShipment, "field 'tvShipment'");
    // The last three views are looked up only for their click. No field holds them, so unbind has
    // nothing to clear for them, but the layout must still contain them.
    view = finder.findRequiredView(source, R.id.llKeFu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Store-name row; the activity decides whether its click opens the store page or shows a
    // message.
    view = finder.findRequiredView(source, R.id.llStoreName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity drops its view
   * references. The listeners stay attached to the views themselves. Any field added to bind needs
   * a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.tvStateDesc = null;
    target.tvPaymentName = null;
    target.tvOrderMessage = null;
    target.llMessage = null;
    target.tvInvoice = null;
    target.llInvoice = null;
    target.tvCloseReason = null;
    target.llCancel = null;
    target.tvOrderCode = null;
    target.llOrderCode = null;
    target.tvStoreName = null;
    target.lvDetails = null;
    target.tvShippingFee = null;
    target.tvOrderAmount = null;
    target.tvNewOrderAmount = null;
    target.tvOrderSn = null;
    target.mLlContractName = null;
    target.mTvContractName = null;
    target.mLlContractSn = null;
    target.mTvContractSn = null;
    target.tvAddTime = null;
    target.tvReciverName = null;
    target.tvReciverPhone = null;
    target.tvReciverAddr = null;
    target.tvOrderTips = null;
    target.tvPayTime = null;
    target.tvOrderTakeTime = null;
    target.tvSendTime = null;
    target.tvComplateTime = null;
    target.tvAcceptTime = null;
    target.tvPayTitle = null;
    target.tvOrderTakeTitle = null;
    target.tvSendTitle = null;
    target.tvComplateTitle = null;
    target.tvAcceptTitle = null;
    target.ivStoreInfo = null;
    target.llPromotion = null;
    target.ll_donation_all = null;
    target.ll_donation = null;
    target.linearLayoutFLag = null;
    target.mTvRefundMoney = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvLogistics = null;
    target.tvShipment = null;
  }
}
