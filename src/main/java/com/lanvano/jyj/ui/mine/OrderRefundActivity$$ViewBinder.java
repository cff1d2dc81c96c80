/*
 * Connects OrderRefundActivity to its layout. bind looks up each annotated view by resource id in
 * the given source and stores it in the activity's package-visible fields. It also attaches click
 * listeners that all forward to the activity's single onClick(View) method, and unbind clears the
 * fields again. The activity's methods use these fields directly, so bind must have run before any
 * of them touch a view.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

public class OrderRefundActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.OrderRefundActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call stops binding with an error carrying its description string when
   * the id is not found in source, so every id here must exist in the inflated layout. castView
   * then converts the found View to the field's declared type, for example TextView for
   * tvCommonTitle or MyListView for lvDetails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.lvDetails, "field 'lvDetails'");
    target.lvDetails = finder.castView(view, R.id.lvDetails, "field 'lvDetails'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    // tvReason is both stored in a field and given a click listener, and its description names
    // both uses so that a lookup error reports both.
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onClick'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // ButterKnife's DebouncingOnClickListener drops further clicks until its re-enable step
        // has run on the main thread, so a quick double tap does not call onClick twice, for
        // example submitting the refund twice.
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener passes the clicked view itself; the activity's switch on view.getId()
          // decides what happens.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAllPrice, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tvAllPrice, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.tvMaxPrice, "field 'tvMaxPrice'");
    target.tvMaxPrice = finder.castView(view, R.id.tvMaxPrice, "field 'tvMaxPrice'");
    view = finder.findRequiredView(source, R.id.tvMaxNum, "field 'tvMaxNum'");
    target.tvMaxNum = finder.castView(view, R.id.tvMaxNum, "field 'tvMaxNum'");
    view = finder.findRequiredView(source, R.id.llytRefundPrice, "field 'llytRefundPrice'");
    target.llytRefundPrice = finder.castView(view, R.id.llytRefundPrice, "field 'llytRefundPrice'");
    view = finder.findRequiredView(source, R.id.llytRufundNum, "field 'llytRufundNum'");
    target.llytRufundNum = finder.castView(view, R.id.llytRufundNum, "field 'llytRufundNum'");
    view = finder.findRequiredView(source, R.id.llytRefundMoney, "field 'llytRefundMoney'");
    target.llytRefundMoney = finder.castView(view, R.id.llytRefundMoney, "field 'llytRefundMoney'");
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.etMoney, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.etReason, "field 'etReason'");
    // Each of the three picture slots and each of their clear icons gets its own listener, and
    // onClick uses the id to know which slot to fill or reset.
    view = finder.findRequiredView(source, R.id.ivPic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = finder.castView(view, R.id.ivPic1, "field 'ivPic1'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivPic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = finder.castView(view, R.id.ivPic2, "field 'ivPic2'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivPic3, "field 'ivPic3' and method 'onClick'");
    target.ivPic3 = finder.castView(view, R.id.ivPic3, "field 'ivPic3'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivClear1, "field 'ivClear1' and method 'onClick'");
    target.ivClear1 = finder.castView(view, R.id.ivClear1, "field 'ivClear1'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivClear2, "field 'ivClear2' and method 'onClick'");
    target.ivClear2 = finder.castView(view, R.id.ivClear2, "field 'ivClear2'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivClear3, "field 'ivClear3' and method 'onClick'");
    target.ivClear3 = finder.castView(view, R.id.ivClear3, "field 'ivClear3'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three divider lines are declared as plain View fields, so the found view is assigned
    // without a castView conversion.
    view = finder.findRequiredView(source, R.id.lineRefund, "field 'lineRefund'");
    target.lineRefund = view;
    view = finder.findRequiredView(source, R.id.lineRufundNum, "field 'lineRufundNum'");
    target.lineRufundNum = view;
    view = finder.findRequiredView(source, R.id.lineRefundPrice, "field 'lineRefundPrice'");
    target.lineRefundPrice = view;
    // These two layout ids use underscore names while the fields use camel case; the description
    // strings carry the field names, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.tv_reason_title, "field 'tvReasonTitle'");
    target.tvReasonTitle = finder.castView(view, R.id.tv_reason_title, "field 'tvReasonTitle'");
    view = finder.findRequiredView(source, R.id.tv_explain_title, "field 'tvExplainTitle'");
    target.tvExplainTitle = finder.castView(view, R.id.tv_explain_title, "field 'tvExplainTitle'");
    // btnSubmit, btnBack and llytShop have no field on the activity; they are looked up only to
    // attach a click listener, which is why their description names just the method.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytShop, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are set back to null; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvCommonTitle = null;
    target.lvDetails = null;
    target.tvStoreName = null;
    target.tvReason = null;
    target.tvAllPrice = null;
    target.tvMaxPrice = null;
    target.tvMaxNum = null;
    target.llytRefundPrice = null;
    target.llytRufundNum = null;
    target.llytRefundMoney = null;
    target.etMoney = null;
    target.etNum = null;
    target.etReason = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivClear1 = null;
    target.ivClear2 = null;
    target.ivClear3 = null;
    target.lineRefund = null;
    target.lineRufundNum = null;
    target.lineRefundPrice = null;
    target.tvReasonTitle = null;
    target.tvExplainTitle = null;
  }
}
