/*
 * Copies views from the contract write-off layout into the activity's fields and sends clicks on
 * three views to the activity's single onClick handler. ButterKnife calls bind with the activity
 * as source once its layout is set, and calls unbind to clear the fields.
 */
package com.lanvano.jyj.ui.mine;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.ClearEditText;
import com.lanvano.jyj.custom.CustomViewPager;

public class ContractRechActivity$$ViewBinder<T extends ContractRechActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception if tvTitle is missing, and the error message uses the
    // quoted field description, so a broken layout fails at bind time instead of leaving a null
    // field.
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    // The description names both the field and the method because ivRight fills mIvRight and also
    // gets a click listener.
    view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'mIvRight'");
    // DebouncingOnClickListener drops rapid repeated taps before calling doClick, so onClick is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pull_down, "field 'mTvPullDown' and method 'onClick'");
    target.mTvPullDown = (TextView) finder.castView(view, R.id.tv_pull_down, "field 'mTvPullDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = (ClearEditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (CustomViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // ivLeft is looked up only to attach a click listener, so no field is assigned and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the six fields; the click listeners set in bind stay on their views.
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvPullDown = null;
    target.mEtInput = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
