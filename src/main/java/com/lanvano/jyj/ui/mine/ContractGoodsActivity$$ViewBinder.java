/*
 * Connects ContractGoodsActivity's annotated view fields to the views in its layout and routes
 * clicks on four of those views to the activity's single onClick method. bind looks up each view
 * by resource id, stores the cast view in the target field and attaches a debouncing listener
 * where a click is needed; unbind sets the five fields back to null.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.XListView;

public class ContractGoodsActivity$$ViewBinder<T extends ContractGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is not found in source, so each
   * of these ids must exist in the layout; the description strings only name the field or method
   * in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a fast double tap reaches onClick once; all four listeners forward to the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'mLv_goods'");
    target.mLv_goods = finder.castView(view, R.id.lv_goods, "field 'mLv_goods'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.ivCollect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_new, "field 'mBtnNew' and method 'onClick'");
    target.mBtnNew = finder.castView(view, R.id.btn_new, "field 'mBtnNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLeft has no field in the activity; it is looked up only to attach the click handler, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivRight = null;
    target.mLv_goods = null;
    target.mIvCollect = null;
    target.mBtnNew = null;
  }
}
