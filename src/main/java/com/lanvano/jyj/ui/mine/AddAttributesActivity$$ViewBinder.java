/*
 * Binds the attribute form's views by id into the activity's fields. Clicks from the select icon,
 * delete icon, confirm button and back icon all go to the single onClick method, which tells them
 * apart by view id. unbind nulls every field but leaves the click listeners on the views.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class AddAttributesActivity$$ViewBinder<T extends AddAttributesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvCommonTitle'");
    // The description names both the field and the method, so a missing view reports what depended
    // on it.
    view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession. A fast
    // double tap therefore runs onClick once, for example posting only one attribute from btnOk.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onClick'");
    target.mIvSelect = (ImageView) finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_sort, "field 'mEtSort'");
    target.mEtSort = (EditText) finder.castView(view, R.id.et_sort, "field 'mEtSort'");
    view = (View) finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = (EditText) finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = (View) finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = (Spinner) finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = (View) finder.findRequiredView(source, R.id.sp_time, "field 'mSpTime'");
    target.mSpTime = (Spinner) finder.castView(view, R.id.sp_time, "field 'mSpTime'");
    view = (View) finder.findRequiredView(source, R.id.et_options, "field 'mEtOptions'");
    target.mEtOptions = (EditText) finder.castView(view, R.id.et_options, "field 'mEtOptions'");
    // btnOk and ivLeft have no field. They are looked up only to attach the click listener.
    view = (View) finder.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvCommonTitle = null;
    target.ivRight = null;
    target.mIvSelect = null;
    target.mEtSort = null;
    target.mEtTitle = null;
    target.mSpinner = null;
    target.mSpTime = null;
    target.mEtOptions = null;
  }
}
