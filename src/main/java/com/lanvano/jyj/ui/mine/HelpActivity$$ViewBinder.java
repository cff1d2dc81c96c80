/*
 * Wires HelpActivity's title text and help list fields to views found in the source, and sends
 * back-button clicks through a debouncing listener to the activity's onClick. Each lookup is
 * required, so a missing id fails binding with the quoted field or method name in the error.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class HelpActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.lvHelp, "field 'mLvHelp'");
    target.mLvHelp = finder.castView(view, R.id.lvHelp, "field 'mLvHelp'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared here; the back-button listener stays attached to its
    // view.
    target.mTvCommonTitle = null;
    target.mLvHelp = null;
  }
}
