/*
 * Connects MyAccountActivity to its inflated layout. bind looks up each view by resource id in
 * source through the finder, stores fifteen of them in the activity's fields and attaches click
 * listeners to eight, which all forward to the single onClick that then switches on the view id.
 * unbind clears the same fifteen fields. bind must run after the layout exists, since every lookup
 * here is required.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

/**
 * T is bounded to MyAccountActivity so the binder can write the activity's package-private view
 * fields directly.
 */
public class MyAccountActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one reused view local holds each lookup in turn until it is cast into a field or given a
   * listener.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the id is absent, so bind
    // stops at that view instead of leaving a null field. castView casts the view to the field's
    // declared type and fails with the given description on a mismatch.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // Every listener calls the same target.onClick with the tapped view, so the activity tells the
    // views apart by id. The debouncing base class suppresses rapid repeat taps before doClick
    // runs.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.ivHeadPortrait, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = finder.castView(view, R.id.ivHeadPortrait, "field 'mIvHeadPortrait'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tvUsername, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tvMember_email, "field 'mTvMemberEmail'");
    target.mTvMemberEmail = finder.castView(view, R.id.tvMember_email, "field 'mTvMemberEmail'");
    view = finder.findRequiredView(source, R.id.EdtMember_truename, "field 'mEdtMemberTruename'");
    target.mEdtMemberTruename = finder.castView(view, R.id.EdtMember_truename, "field 'mEdtMemberTruename'");
    view = finder.findRequiredView(source, R.id.tvDatebirth, "field 'mTvDatebirth'");
    target.mTvDatebirth = finder.castView(view, R.id.tvDatebirth, "field 'mTvDatebirth'");
    view = finder.findRequiredView(source, R.id.tvMember_areainfo, "field 'mTvMember_areainfo'");
    target.mTvMember_areainfo = finder.castView(view, R.id.tvMember_areainfo, "field 'mTvMember_areainfo'");
    view = finder.findRequiredView(source, R.id.edtMember_qq, "field 'mEdtMemberQq'");
    target.mEdtMemberQq = finder.castView(view, R.id.edtMember_qq, "field 'mEdtMemberQq'");
    view = finder.findRequiredView(source, R.id.edtMember_ww, "field 'mEdtMemberWw'");
    target.mEdtMemberWw = finder.castView(view, R.id.edtMember_ww, "field 'mEdtMemberWw'");
    // The radio buttons get click listeners rather than a checked-change listener. onClick
    // therefore sees only taps, and not the setChecked calls made while the member data loads.
    view = finder.findRequiredView(source, R.id.rdbSecrecy, "field 'mRdbSecrecy' and method 'onClick'");
    target.mRdbSecrecy = finder.castView(view, R.id.rdbSecrecy, "field 'mRdbSecrecy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSecrecy, "field 'mTvSecrecy'");
    target.mTvSecrecy = finder.castView(view, R.id.tvSecrecy, "field 'mTvSecrecy'");
    view = finder.findRequiredView(source, R.id.rdbWoman, "field 'mRdbWoman' and method 'onClick'");
    target.mRdbWoman = finder.castView(view, R.id.rdbWoman, "field 'mRdbWoman'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdbMan, "field 'mRdbMan' and method 'onClick'");
    target.mRdbMan = finder.castView(view, R.id.rdbMan, "field 'mRdbMan'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three ids are bound for clicks only. No field holds them, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.llDatebirth, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMember_areainfo, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_changes, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind filled back to null so the activity no longer holds the views. The
   * click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mIvHeadPortrait = null;
    target.mTvUsername = null;
    target.mTvMemberEmail = null;
    target.mEdtMemberTruename = null;
    target.mTvDatebirth = null;
    target.mTvMember_areainfo = null;
    target.mEdtMemberQq = null;
    target.mEdtMemberWw = null;
    target.mRdbSecrecy = null;
    target.mTvSecrecy = null;
    target.mRdbWoman = null;
    target.mRdbMan = null;
  }
}
