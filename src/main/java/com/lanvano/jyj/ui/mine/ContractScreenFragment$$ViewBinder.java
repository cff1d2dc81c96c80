/*
 * Connects the views of ContractScreenFragment's layout to its fields and routes their clicks to
 * its onClick. bind looks up each view id in source, casts the view to the field's type and stores
 * it on the target. Six views (tvArea, btn_price, btn_discount, ll_class, btnReset, btnScreenSave)
 * also get a listener that forwards to target.onClick. unbind sets the thirteen view fields back
 * to null, so the fields hold views only between the two calls.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyGridView;

public class ContractScreenFragment$$ViewBinder<T extends ContractScreenFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and its description text (the field
   * and method names) goes into that error. A layout missing any of these ids therefore fails here
   * rather than later with a null field. castView then casts the found view to the declared field
   * type, for example EditText for etPriceFrom.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPriceFrom, "field 'mEtPriceFrom'");
    target.mEtPriceFrom = finder.castView(view, R.id.etPriceFrom, "field 'mEtPriceFrom'");
    view = finder.findRequiredView(source, R.id.etPriceTo, "field 'mEtPriceTo'");
    target.mEtPriceTo = finder.castView(view, R.id.etPriceTo, "field 'mEtPriceTo'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = finder.castView(view, R.id.tvArea, "field 'mTvArea'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished its
    // frame, so a double tap reaches onClick once. Each listener here forwards the clicked view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGift, "field 'mBtnGift'");
    target.mBtnGift = finder.castView(view, R.id.btnGift, "field 'mBtnGift'");
    view = finder.findRequiredView(source, R.id.btnGroupbuy, "field 'mBtnGroupbuy'");
    target.mBtnGroupbuy = finder.castView(view, R.id.btnGroupbuy, "field 'mBtnGroupbuy'");
    view = finder.findRequiredView(source, R.id.btnXianshi, "field 'mBtnXianshi'");
    target.mBtnXianshi = finder.castView(view, R.id.btnXianshi, "field 'mBtnXianshi'");
    view = finder.findRequiredView(source, R.id.btnOwnShop, "field 'mBtnOwnShop'");
    target.mBtnOwnShop = finder.castView(view, R.id.btnOwnShop, "field 'mBtnOwnShop'");
    view = finder.findRequiredView(source, R.id.gvContract, "field 'mGvContract'");
    target.mGvContract = finder.castView(view, R.id.gvContract, "field 'mGvContract'");
    view = finder.findRequiredView(source, R.id.btn_price, "field 'mBtnPrice' and method 'onClick'");
    target.mBtnPrice = finder.castView(view, R.id.btn_price, "field 'mBtnPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_discount, "field 'mBtnDiscount' and method 'onClick'");
    target.mBtnDiscount = finder.castView(view, R.id.btn_discount, "field 'mBtnDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'");
    target.mTvPriceType = finder.castView(view, R.id.tv_price_type, "field 'mTvPriceType'");
    view = finder.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onClick'");
    target.mLlClass = finder.castView(view, R.id.ll_class, "field 'mLlClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
    target.mTvClass = finder.castView(view, R.id.tv_class, "field 'mTvClass'");
    // btnReset and btnScreenSave have no field, so only their listener is set and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnReset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnScreenSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views, which still reach target
   * through the anonymous classes.
   */
  @Override public void unbind(T target) {
    target.mEtPriceFrom = null;
    target.mEtPriceTo = null;
    target.mTvArea = null;
    target.mBtnGift = null;
    target.mBtnGroupbuy = null;
    target.mBtnXianshi = null;
    target.mBtnOwnShop = null;
    target.mGvContract = null;
    target.mBtnPrice = null;
    target.mBtnDiscount = null;
    target.mTvPriceType = null;
    target.mLlClass = null;
    target.mTvClass = null;
  }
}
