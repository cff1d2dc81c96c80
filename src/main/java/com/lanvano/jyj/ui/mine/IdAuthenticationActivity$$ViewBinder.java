/*
 * Wires the activity's views and click handling: bind looks up each view by id in source through
 * the finder and casts it into the matching field of target. For five of the views it attaches a
 * listener that forwards the click to target.onClick, which tells the views apart by id. unbind
 * sets the same fields back to null. bind has to run before the activity reads any of these
 * fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class IdAuthenticationActivity$$ViewBinder<T extends IdAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. The last argument of findRequiredView is the
        // description ButterKnife puts in its error when the id is missing from source, so a
        // layout without any of these ids fails at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
        target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'mTvMobile'");
        target.mTvMobile = finder.castView(view, R.id.tvMobile, "field 'mTvMobile'");
        view = finder.findRequiredView(source, R.id.etCode, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.etCode, "field 'mEtCode'");
        view = finder.findRequiredView(source, R.id.ivCode, "field 'mIvCode' and method 'onClick'");
        target.mIvCode = finder.castView(view, R.id.ivCode, "field 'mIvCode'");
        // DebouncingOnClickListener ignores a click that arrives straight after one it has just
        // handled, so a quick double tap reaches onClick once. Every listener here calls the same
        // target.onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etSmsCaptcha, "field 'mEtSmsCaptcha'");
        target.mEtSmsCaptcha = finder.castView(view, R.id.etSmsCaptcha, "field 'mEtSmsCaptcha'");
        view = finder.findRequiredView(source, R.id.btnGetSmsCaptcha, "field 'mBtnGetSmsCaptcha' and method 'onClick'");
        target.mBtnGetSmsCaptcha = finder.castView(view, R.id.btnGetSmsCaptcha, "field 'mBtnGetSmsCaptcha'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMoreId, "field 'mTvMoreId' and method 'onClick'");
        target.mTvMoreId = finder.castView(view, R.id.tvMoreId, "field 'mTvMoreId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = finder.castView(view, R.id.btnNext, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUbindMobile, "field 'mTvUbindMobile'");
        target.mTvUbindMobile = finder.castView(view, R.id.tvUbindMobile, "field 'mTvUbindMobile'");
        // btnBack has no field, so only its listener is set, and unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvCommonTitle = null;
        target.mTvTitle = null;
        target.mTvMobile = null;
        target.mEtCode = null;
        target.mIvCode = null;
        target.mEtSmsCaptcha = null;
        target.mBtnGetSmsCaptcha = null;
        target.mTvMoreId = null;
        target.mBtnNext = null;
        target.mTvUbindMobile = null;
    }
}
