/*
 * Binds the payment screen's views for PayAffirmActivity. bind looks up each required view in
 * source by resource id, casts it into the matching field of target, and routes the back and
 * reserve buttons to target.onClick. unbind sets those fields back to null, so bind must run
 * before any of them is read.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

@SuppressWarnings("unchecked")
public class PayAffirmActivity$$ViewBinder<T extends PayAffirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is what ButterKnife puts in the error it raises when this id is missing
    // from the layout, so a wrong id fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_predeppsit, "field 'tvPredeppsit'");
    target.tvPredeppsit = finder.castView(view, R.id.tv_predeppsit, "field 'tvPredeppsit'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_contract, "field 'll_contract'");
    target.ll_contract = finder.castView(view, R.id.ll_contract, "field 'll_contract'");
    view = finder.findRequiredView(source, R.id.tv_contract, "field 'tvContract'");
    target.tvContract = finder.castView(view, R.id.tv_contract, "field 'tvContract'");
    view = finder.findRequiredView(source, R.id.tv_over_credit, "field 'tvOverCredit'");
    target.tvOverCredit = finder.castView(view, R.id.tv_over_credit, "field 'tvOverCredit'");
    view = finder.findRequiredView(source, R.id.tv_over_day, "field 'tvOverDay'");
    target.tvOverDay = finder.castView(view, R.id.tv_over_day, "field 'tvOverDay'");
    // btn_reserve gets only a click handler and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_reserve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.tvBalance = null;
    target.tvPredeppsit = null;
    target.tvMoney = null;
    target.ll_contract = null;
    target.tvContract = null;
    target.tvOverCredit = null;
    target.tvOverDay = null;
  }
}
