/*
 * Wires BindEmailActivity's annotated fields and click handler to views in the inflated layout.
 * bind looks up each required view by id through the Finder and casts it into the target's field.
 * It attaches debouncing listeners that forward submit and back taps to target.onClick. unbind
 * clears the four stored view fields and leaves the listeners in place.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.etEmail, "field 'mEtEmail'");
    // The submit view is both stored in a field and given a listener, so both happen before view
    // is reassigned.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field, so only its click listener is attached.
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
    target.mTvCommonRight = null;
    target.mEtEmail = null;
    target.mBtnSubmit = null;
  }
}
