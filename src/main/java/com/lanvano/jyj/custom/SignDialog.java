package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.CustomDialog;

/**
 * Shows a centred sign dialog whose width is the default display width minus 250. Both btn_ok and
 * flBack close it through cancel(), which can also be called from outside.
 */
public class SignDialog {
    private CustomDialog dialog;
    private Context mContext;
    public void show(Context context) {
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width comes from the default display through WindowManager, unlike the other
        // dialogs, which use ToolScreen.
        int width = wm.getDefaultDisplay().getWidth();
        dialog = new CustomDialog(context, R.style.AlertDialogStyle, R.layout.dialog_sign,
                width-250, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.findViewById(R.id.flBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing if show() has never been called, because the dialog field is still null.
     */
    public void cancel() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

}
