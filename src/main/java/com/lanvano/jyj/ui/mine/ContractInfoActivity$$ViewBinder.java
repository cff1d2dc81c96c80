/*
 * Connects ContractInfoActivity's annotated fields and click handler to the views of whatever
 * source the ButterKnife Finder searches. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. It also hooks the left and right icon views to
 * target.onClick, and unbind later clears the same thirteen fields. bind must run after the layout
 * is inflated, because every lookup is required and fails with its description string when the id
 * is absent.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ContractInfoActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id tvTitle backs the field named tvCommonTitle; the quoted text is used only
    // in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvTitle, "field 'tvCommonTitle'");
    // ivRight is both stored and given a click listener, so this single lookup serves the field
    // and the onClick routing.
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // The debouncing listener drops a repeat click that arrives before it re-arms on the next
    // main-thread pass, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yse, "field 'mTvYse'");
    target.mTvYse = finder.castView(view, R.id.tv_yse, "field 'mTvYse'");
    view = finder.findRequiredView(source, R.id.tv_xye, "field 'mTvXye'");
    target.mTvXye = finder.castView(view, R.id.tv_xye, "field 'mTvXye'");
    view = finder.findRequiredView(source, R.id.tv_sxb, "field 'mTvSxb'");
    target.mTvSxb = finder.castView(view, R.id.tv_sxb, "field 'mTvSxb'");
    view = finder.findRequiredView(source, R.id.tv_xyb, "field 'mTvXyb'");
    target.mTvXyb = finder.castView(view, R.id.tv_xyb, "field 'mTvXyb'");
    view = finder.findRequiredView(source, R.id.tv_zhk, "field 'mTvZhk'");
    target.mTvZhk = finder.castView(view, R.id.tv_zhk, "field 'mTvZhk'");
    view = finder.findRequiredView(source, R.id.tv_htye, "field 'mTvHtye'");
    target.mTvHtye = finder.castView(view, R.id.tv_htye, "field 'mTvHtye'");
    view = finder.findRequiredView(source, R.id.tv_yfye, "field 'mTvYfye'");
    target.mTvYfye = finder.castView(view, R.id.tv_yfye, "field 'mTvYfye'");
    view = finder.findRequiredView(source, R.id.tv_htzt, "field 'mTvHtzt'");
    target.mTvHtzt = finder.castView(view, R.id.tv_htzt, "field 'mTvHtzt'");
    view = finder.findRequiredView(source, R.id.tv_sqb, "field 'mTvSqb'");
    target.mTvSqb = finder.castView(view, R.id.tv_sqb, "field 'mTvSqb'");
    view = finder.findRequiredView(source, R.id.tv_sxq, "field 'mTvSxq'");
    target.mTvSxq = finder.castView(view, R.id.tv_sxq, "field 'mTvSxq'");
    view = finder.findRequiredView(source, R.id.iv_info, "field 'mIvInfo'");
    target.mIvInfo = finder.castView(view, R.id.iv_info, "field 'mIvInfo'");
    // ivLeft has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every stored view reference; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvCommonTitle = null;
    target.ivRight = null;
    target.mTvYse = null;
    target.mTvXye = null;
    target.mTvSxb = null;
    target.mTvXyb = null;
    target.mTvZhk = null;
    target.mTvHtye = null;
    target.mTvYfye = null;
    target.mTvHtzt = null;
    target.mTvSqb = null;
    target.mTvSxq = null;
    target.mIvInfo = null;
  }
}
