/*
 * Ties the contract-details activity to its layout. bind finds each required view by resource id,
 * casts it and stores it in the matching target field, then gives the back button a debounced
 * listener that forwards to the activity's onClick. unbind nulls those six fields but leaves the
 * listener in place.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ContractDetailsActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing from the layout,
    // and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tv_ct_id, "field 'mTvCtId'");
    target.mTvCtId = finder.castView(view, R.id.tv_ct_id, "field 'mTvCtId'");
    view = finder.findRequiredView(source, R.id.tv_ct_name, "field 'mTvCtName'");
    target.mTvCtName = finder.castView(view, R.id.tv_ct_name, "field 'mTvCtName'");
    view = finder.findRequiredView(source, R.id.tv_ct_content, "field 'mTvCtContent'");
    target.mTvCtContent = finder.castView(view, R.id.tv_ct_content, "field 'mTvCtContent'");
    view = finder.findRequiredView(source, R.id.tv_ct_desc, "field 'mTvCtDesc'");
    target.mTvCtDesc = finder.castView(view, R.id.tv_ct_desc, "field 'mTvCtDesc'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.web_content, "field 'mWebContent'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    // The debouncing listener ignores a rapid repeat click, so a double tap on back reaches
    // onClick once.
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
    target.mTvCtId = null;
    target.mTvCtName = null;
    target.mTvCtContent = null;
    target.mTvCtDesc = null;
    target.mWebContent = null;
  }
}
