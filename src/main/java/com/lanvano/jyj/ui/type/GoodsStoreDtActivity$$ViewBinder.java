/*
 * Binds the store detail screen's five text views by resource id into the activity's fields. It
 * attaches a debounced listener to the back button that forwards to onClick, without keeping that
 * button in a field. unbind nulls the same five fields.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MTextView;

public class GoodsStoreDtActivity$$ViewBinder<T extends GoodsStoreDtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking one of these ids makes bind fail with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tv_chain_name, "field 'mTvChainName'");
    target.mTvChainName = finder.castView(view, R.id.tv_chain_name, "field 'mTvChainName'");
    view = finder.findRequiredView(source, R.id.tv_chain_address, "field 'mTvChainAddress'");
    target.mTvChainAddress = finder.castView(view, R.id.tv_chain_address, "field 'mTvChainAddress'");
    view = finder.findRequiredView(source, R.id.tv_chain_phone, "field 'mTvChainPhone'");
    target.mTvChainPhone = finder.castView(view, R.id.tv_chain_phone, "field 'mTvChainPhone'");
    view = finder.findRequiredView(source, R.id.tv_chain_opening_hours, "field 'mTvChainOpeningHours'");
    target.mTvChainOpeningHours = finder.castView(view, R.id.tv_chain_opening_hours, "field 'mTvChainOpeningHours'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    // Debounced, so a double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvChainName = null;
    target.mTvChainAddress = null;
    target.mTvChainPhone = null;
    target.mTvChainOpeningHours = null;
  }
}
