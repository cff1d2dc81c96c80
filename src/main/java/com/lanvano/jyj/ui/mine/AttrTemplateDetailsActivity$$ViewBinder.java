/*
 * Connects the attribute-template details screen's views to its activity: four views are looked up
 * by id and stored in the activity's fields, and click listeners are set up. Every clickable view
 * calls the same target.onClick method, which tells the views apart by id. Each lookup uses
 * ButterKnife's findRequiredView, which fails with the quoted description if the id is missing
 * from the inflated layout. unbind clears only the stored fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class AttrTemplateDetailsActivity$$ViewBinder<T extends AttrTemplateDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    // The right-hand title text view is both stored and made clickable; DebouncingOnClickListener
    // suppresses rapid repeat clicks before they reach onClick.
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight' and method 'onClick'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_template_details, "field 'mLvTemplateDetails'");
    target.mLvTemplateDetails = finder.castView(view, R.id.lv_template_details, "field 'mLvTemplateDetails'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll' and method 'onClick'");
    target.mIvSelectAll = finder.castView(view, R.id.iv_select_all, "field 'mIvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the select-all label only need click handling, so no field is assigned
    // for them.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared. Listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mLvTemplateDetails = null;
    target.mIvSelectAll = null;
  }
}
