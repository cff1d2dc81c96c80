/*
 * Wires ConfirmedBillActivity's annotated fields to the views in its layout and routes clicks on
 * three buttons to its onClick. bind looks up each id in the given source and casts the view into
 * the matching field. For the back button and both tab buttons it also attaches a listener. unbind
 * only nulls the seven fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.XListView;

public class ConfirmedBillActivity$$ViewBinder<T extends ConfirmedBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with the
   * quoted field description instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, then calls doClick. doClick passes the view to target.onClick, where its id picks
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    target.mTvCommonTitleBorder = finder.castView(view, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    view = finder.findRequiredView(source, R.id.btnNoConfirmation, "field 'mBtnNoConfirmation' and method 'onClick'");
    target.mBtnNoConfirmation = finder.castView(view, R.id.btnNoConfirmation, "field 'mBtnNoConfirmation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnHasConfirmed, "field 'mBtnHasConfirmed' and method 'onClick'");
    target.mBtnHasConfirmed = finder.castView(view, R.id.btnHasConfirmed, "field 'mBtnHasConfirmed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
  }

  /**
   * Clears only the references that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mTvCommonTitleBorder = null;
    target.mBtnNoConfirmation = null;
    target.mBtnHasConfirmed = null;
    target.mXListView = null;
  }
}
