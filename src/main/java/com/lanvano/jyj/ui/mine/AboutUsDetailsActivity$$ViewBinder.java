/*
 * Finds the web view that shows an article body and stores it in the detail activity's field, then
 * nulls it on unbind. Binding fails with the field description if the id is missing.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

public class AboutUsDetailsActivity$$ViewBinder<T extends AboutUsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_content, "field 'mWebContent'");
    target.mWebContent = (WebView) finder.castView(view, R.id.web_content, "field 'mWebContent'");
  }

  @Override public void unbind(T target) {
    target.mWebContent = null;
  }
}
