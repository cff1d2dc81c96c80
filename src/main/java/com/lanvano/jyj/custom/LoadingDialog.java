/*
 * Wraps a ProgressDialog that shows a custom spinner layout, optionally with a message, and hides
 * it again through cancel(). A new ProgressDialog is made on each show call while none is on
 * screen. A show call while one is visible does nothing, so the message of a visible dialog is not
 * changed.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvano.jyj.R;

public class LoadingDialog {
    /**
     * Holds the most recently created dialog; cancel() acts only on this one.
     */
    private ProgressDialog mProgressDialog;
    private Context mContext;

    public LoadingDialog(Context context) {
        mContext = context;
    }

    public void show() {
        if (null == mProgressDialog || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(mContext, R.style.LodingDialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The back key can dismiss it, but touching outside cannot.
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
            View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
            // The custom layout is set after show(), once the dialog has been created, so it
            // replaces ProgressDialog's default content.
            mProgressDialog.setContentView(v);
        }
    }

    public void show(String msg) {
        if (null == mProgressDialog || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(mContext, R.style.LodingDialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
            View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
            TextView txvMessage = (TextView) v.findViewById(R.id.txv_dialog_progress_content);
            txvMessage.setText(msg);
            mProgressDialog.setContentView(v);
        }
    }

    public void cancel() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            // Dismissal is skipped while the activity is finishing; the context is cast to
            // Activity, so it must be one.
            if (null != mContext && !((Activity) mContext).isFinishing()) {
                mProgressDialog.dismiss();
            }
        }
    }

}
