/*
 * Connects the views of ApplyAttrsActivity once its layout exists. bind looks up the title text,
 * attribute list and empty-state view by id, casts each to its field's type and stores it, and
 * sends back-button clicks through a debouncing listener to the activity's onClick. unbind sets
 * the three view fields back to null.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;

public class ApplyAttrsActivity$$ViewBinder<T extends ApplyAttrsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.lv_attr, "field 'mLvAttr'");
    target.mLvAttr = finder.castView(view, R.id.lv_attr, "field 'mLvAttr'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    // The back button is found only so the listener can be attached, and no field keeps it, which
    // is why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mLvAttr = null;
    target.mMyListEmpty = null;
  }
}
