/*
 * Wires three views of the goods evaluation screen into the activity's fields by resource id, and
 * clears those fields again in unbind. Each lookup is required, so bind must run after a layout
 * containing all three ids is set.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

public class GoodsDetailsEvaluateActivity$$ViewBinder<T extends com.lanvano.jyj.ui.type.GoodsDetailsEvaluateActivity> implements ButterKnife.ViewBinder<T> {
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
   * Nulls the same three fields, so the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCollect = null;
    target.ivMenu = null;
    target.btnGoodsDetail = null;
  }
}
