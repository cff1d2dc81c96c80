/*
 * Connects the modify-attributes screen to its layout: bind looks up six views by id, stores them
 * in the activity's fields, and routes the back and submit buttons to the activity's onClick;
 * unbind clears those fields again.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;

public class ModifyAttrsActivity$$ViewBinder<T extends ModifyAttrsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing one of these ids fails during binding
   * instead of leaving a null field. The description string is only used to name the field or
   * method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_attr, "field 'mListViewID'");
    target.mListViewID = finder.castView(view, R.id.lv_attr, "field 'mListViewID'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so one
    // press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    view = finder.findRequiredView(source, R.id.ll_attr, "field 'mllAttr'");
    target.mllAttr = finder.castView(view, R.id.ll_attr, "field 'mllAttr'");
    // The submit button gets only a listener and has no field on the target.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields set in bind are cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mListViewID = null;
    target.mBtnBack = null;
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mMyListEmpty = null;
    target.mllAttr = null;
  }
}
