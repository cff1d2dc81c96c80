/*
 * Connects the email password-reset screen's layout views to the fields of EmailPswStepActivity,
 * and sends taps on the captcha image, the reset button and the back button to its onClick. bind
 * must run after the layout is set, because every lookup is required and fails when the view is
 * absent. unbind then drops the view references so the activity no longer holds them.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class EmailPswStepActivity$$ViewBinder<T extends EmailPswStepActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is looked up, cast to the field's type and stored. The description string
     * is what a missing or wrongly typed view is reported as.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,Object source){
        View view;
        view = finder.findRequiredView(source,R.id.tvCommonTitle,
                "field 'mTvCommonTitle'");
        target.mTvCommonTitle = finder.castView(view,R.id.tvCommonTitle,
                "field 'mTvCommonTitle'");
        view = finder.findRequiredView(source,R.id.et_code,
                "field 'mEtCode'");
        target.mEtCode = finder.castView(view,R.id.et_code,
                "field 'mEtCode'");
        view = finder.findRequiredView(source,R.id.iv_code,
                "field 'mIvCode' and method 'onClick'");
        target.mIvCode = finder.castView(view,R.id.iv_code,
                "field 'mIvCode'");
        // The debouncing wrapper drops taps that arrive before the previous one has been handled,
        // so a quick double tap leads to a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source,R.id.et_username,
                "field 'mEtUsername'");
        target.mEtUsername = finder.castView(view,R.id.et_username,
                "field 'mEtUsername'");
        view = finder.findRequiredView(source,R.id.et_email,
                "field 'mEtEmail'");
        target.mEtEmail = finder.castView(view,R.id.et_email,
                "field 'mEtEmail'");
        view = finder.findRequiredView(source,R.id.btn_reset,
                "field 'mBtnReset' and method 'onClick'");
        target.mBtnReset = finder.castView(view,R.id.btn_reset,
                "field 'mBtnReset'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });
        // The back button is bound only for its click; no field keeps it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source,R.id.btnBack,"method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target){
        target.mTvCommonTitle = null;
        target.mEtCode = null;
        target.mIvCode = null;
        target.mEtUsername = null;
        target.mEtEmail = null;
        target.mBtnReset = null;
    }
}
