/*
 * Binds the views of ScreenTypeFragment's layout into its fields and sends clicks on the tv_all
 * and ivLeft views to the fragment's onClick. bind must run before the fields are used, and unbind
 * clears them again.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ScreenTypeFragment$$ViewBinder<T extends com.lanvano.jyj.ui.type.ScreenTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    // A single lookup of tv_all fills the mTvAll field and also gets the click listener, which is
    // why the description names both.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.div, "field 'mDiv'");
    target.mDiv = view;
    view = finder.findRequiredView(source, R.id.lv_class, "field 'mLvClass'");
    target.mLvClass = finder.castView(view, R.id.lv_class, "field 'mLvClass'");
    // ivLeft has no field and is looked up only to attach the listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvAll = null;
    target.mDiv = null;
    target.mLvClass = null;
  }
}
