/*
 * Binds the views of ContractShopInfoActivity's layout to its fields and click handler for
 * ButterKnife. bind finds each view by id, casts it to the field's type and stores it on the
 * target. It then gives llKeFu and ivLeft listeners that both call the target's single onClick.
 * unbind clears the same ten fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ContractShopInfoActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // inflated layout, so every id here must exist in activity_contract_shop_info. The string is
    // used only for that message.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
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
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'mTvYs'");
    target.mTvYs = finder.castView(view, R.id.tv_ys, "field 'mTvYs'");
    // llKeFu is both stored and given a listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.llKeFu, "field 'llKefu' and method 'onClick'");
    target.llKefu = finder.castView(view, R.id.llKeFu, "field 'llKefu'");
    // DebouncingOnClickListener drops quick repeat taps, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // ivLeft gets no field, only the listener.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners set in bind stay on their views.
    target.mTvTitle = null;
    target.mTvYse = null;
    target.mTvXye = null;
    target.mTvSxb = null;
    target.mTvXyb = null;
    target.mTvZhk = null;
    target.mTvHtye = null;
    target.mTvYfye = null;
    target.mTvYs = null;
    target.llKefu = null;
  }
}
