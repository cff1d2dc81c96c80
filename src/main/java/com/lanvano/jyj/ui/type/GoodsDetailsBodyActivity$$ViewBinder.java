/*
 * Connects three views from the inflated layout to the activity's bound fields and clears them
 * again. Each lookup is required, so bind must run after the content view exists.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

public class GoodsDetailsBodyActivity$$ViewBinder<T extends com.lanvano.jyj.ui.type.GoodsDetailsBodyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each id in source and casts it to the field's type. The quoted field name only labels
   * the error if the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.ivMenu, "field 'ivMenu'");
    target.ivMenu = finder.castView(view, R.id.ivMenu, "field 'ivMenu'");
    view = finder.findRequiredView(source, R.id.btnGoodsDetail, "field 'btnGoodsDetail'");
    target.btnGoodsDetail = finder.castView(view, R.id.btnGoodsDetail, "field 'btnGoodsDetail'");
  }

  /**
   * Nulls the same three fields so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.ivCollect = null;
    target.ivMenu = null;
    target.btnGoodsDetail = null;
  }
}
