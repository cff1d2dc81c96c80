/*
 * Wires ContractPayActivity's title, amount labels and two input fields to their views by id, and
 * routes the back and confirm-pay buttons to target.onClick through debouncing listeners. Every
 * lookup is required, so a layout lacking any of these ids makes bind fail with the quoted
 * description. unbind clears the five stored fields but leaves the listeners on the buttons.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ContractPayActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This screen binds tvCommonTitle by an id of the same name, not the tvTitle id used by the
    // contract info screen.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_recivable, "field 'mTvRecivable'");
    target.mTvRecivable = finder.castView(view, R.id.tv_recivable, "field 'mTvRecivable'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'mEtAmount'");
    target.mEtAmount = finder.castView(view, R.id.et_amount, "field 'mEtAmount'");
    view = finder.findRequiredView(source, R.id.et_passwrod, "field 'mEtPasswrod'");
    target.mEtPasswrod = finder.castView(view, R.id.et_passwrod, "field 'mEtPasswrod'");
    // The two buttons have no fields, which is why unbind lists only five views.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirmPay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCommonTitle = null;
    target.mTvMoney = null;
    target.mTvRecivable = null;
    target.mEtAmount = null;
    target.mEtPasswrod = null;
  }
}
