/*
 * Wires the return-goods screen's views into its annotated fields and routes five click targets to
 * its single onClick method, which then switches on the view id. bind looks up each id in the
 * given source and must run before the fields are used, while unbind clears the seven stored
 * fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ReturnGoodsActivity$$ViewBinder<T extends ReturnGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from the layout, so every id bound here must exist.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany' and method 'onClick'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it after the last one, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_track_no, "field 'mEtTrackNo'");
    target.mEtTrackNo = finder.castView(view, R.id.et_track_no, "field 'mEtTrackNo'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yes, "field 'mIvYes'");
    target.mIvYes = finder.castView(view, R.id.iv_yes, "field 'mIvYes'");
    view = finder.findRequiredView(source, R.id.iv_no, "field 'mIvNo'");
    target.mIvNo = finder.castView(view, R.id.iv_no, "field 'mIvNo'");
    view = finder.findRequiredView(source, R.id.ll_logistics, "field 'mLlLogistics'");
    target.mLlLogistics = finder.castView(view, R.id.ll_logistics, "field 'mLlLogistics'");
    // ivLeft, ll_yes and ll_no are looked up only to attach listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are dropped; the listeners set in bind stay on the views.
    target.mTvTitle = null;
    target.mTvCompany = null;
    target.mEtTrackNo = null;
    target.mBtnSend = null;
    target.mIvYes = null;
    target.mIvNo = null;
    target.mLlLogistics = null;
  }
}
