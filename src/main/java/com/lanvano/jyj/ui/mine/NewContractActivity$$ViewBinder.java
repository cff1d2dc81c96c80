/*
 * Builds and binds the views of NewContractActivity. bind looks up each required view by id,
 * stores the typed view in the activity's field, and gives every clickable view a listener that
 * calls the activity's single onClick(View). unbind later clears those fields. ButterKnife calls
 * bind once the layout is set and calls unbind when the activity is torn down, so the fields are
 * only usable between the two calls.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

/**
 * Written for one target type, the activity class or a subclass, since it reads and writes that
 * activity's package-private fields directly.
 */
public class NewContractActivity$$ViewBinder<T extends NewContractActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife throws when the id is absent
   * from source. So a layout that lacks any of these ids fails here at bind time, not later as a
   * null field. The single local view is reused for every id, so each listener is attached to the
   * view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id only names the field or method for ButterKnife's error
    // message when the view is missing. It has no other effect.
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // The debouncing listener ignores a click that arrives before ButterKnife re-enables clicks on
    // the main thread. One fast double tap then calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same onClick, which dispatches on the clicked view's id.
        // A new clickable id therefore also needs a case there, or its click does nothing.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvShop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tvShop, "field 'tvShop'");
    view = (View) finder.findRequiredView(source, R.id.btnAddDate, "field 'btnAddDate' and method 'onClick'");
    target.btnAddDate = finder.castView(view, R.id.btnAddDate, "field 'btnAddDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lists and text views get no listener; the activity sets their adapters and visibility
    // itself.
    view = (View) finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = (View) finder.findRequiredView(source, R.id.lv_tmp, "field 'mLvTmp'");
    target.mLvTmp = finder.castView(view, R.id.lv_tmp, "field 'mLvTmp'");
    view = (View) finder.findRequiredView(source, R.id.tvNoInfo, "field 'tvNoInfo'");
    target.tvNoInfo = finder.castView(view, R.id.tvNoInfo, "field 'tvNoInfo'");
    view = (View) finder.findRequiredView(source, R.id.btnSelectContract, "field 'btnSelectContract' and method 'onClick'");
    target.btnSelectContract = finder.castView(view, R.id.btnSelectContract, "field 'btnSelectContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvContract, "field 'tvContract'");
    target.tvContract = finder.castView(view, R.id.tvContract, "field 'tvContract'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_tmp, "field 'tv_no_tmp'");
    target.tv_no_tmp = finder.castView(view, R.id.tv_no_tmp, "field 'tv_no_tmp'");
    view = (View) finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = (View) finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.etPrice, "field 'etPrice'");
    view = (View) finder.findRequiredView(source, R.id.etRemarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.etRemarks, "field 'etRemarks'");
    view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rdoBtnNo, "field 'rdoBtnNo' and method 'onClick'");
    target.rdoBtnNo = finder.castView(view, R.id.rdoBtnNo, "field 'rdoBtnNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rdoBtnBuy, "field 'rdoBtnBuy' and method 'onClick'");
    target.rdoBtnBuy = finder.castView(view, R.id.rdoBtnBuy, "field 'rdoBtnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rdoBtnSell, "field 'rdoBtnSell' and method 'onClick'");
    target.rdoBtnSell = finder.castView(view, R.id.rdoBtnSell, "field 'rdoBtnSell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_goods_name, "field 'mEtGoodsName'");
    target.mEtGoodsName = finder.castView(view, R.id.et_goods_name, "field 'mEtGoodsName'");
    view = (View) finder.findRequiredView(source, R.id.et_goods_phone, "field 'mEtGoodsPhone'");
    target.mEtGoodsPhone = finder.castView(view, R.id.et_goods_phone, "field 'mEtGoodsPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_goods_address, "field 'mEtGoodsAddress'");
    target.mEtGoodsAddress = finder.castView(view, R.id.et_goods_address, "field 'mEtGoodsAddress'");
    view = (View) finder.findRequiredView(source, R.id.btn_addr, "field 'mBtnAddr' and method 'onClick'");
    target.mBtnAddr = finder.castView(view, R.id.btn_addr, "field 'mBtnAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are only looked up to attach the click listener. No field is
    // assigned, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_select_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_add_attr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_add_tmp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llytAddShop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnAddGoods, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the 22 fields that bind assigned, so the activity no longer holds those views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivRight = null;
    target.tvShop = null;
    target.btnAddDate = null;
    target.myListView = null;
    target.mLvTmp = null;
    target.tvNoInfo = null;
    target.btnSelectContract = null;
    target.tvContract = null;
    target.tv_no_tmp = null;
    target.etNum = null;
    target.etPrice = null;
    target.etRemarks = null;
    target.iv_add = null;
    target.iv_del = null;
    target.rdoBtnNo = null;
    target.rdoBtnBuy = null;
    target.rdoBtnSell = null;
    target.mEtGoodsName = null;
    target.mEtGoodsPhone = null;
    target.mEtGoodsAddress = null;
    target.mBtnAddr = null;
  }
}
