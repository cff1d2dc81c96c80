/*
 * Shows a full-width bottom menu with a share entry and two close areas; every entry ends by
 * calling cancel(). Each show() call builds a fresh dialog and stores the context for the share
 * action.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.ui.type.ShareDialog;

public class MoreDialog {

    private CustomDialog dialog;
    private Context mContext;

    public void show(Context context) {

        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, so the dialog spans the whole screen.
        int width = wm.getDefaultDisplay().getWidth();

        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_more, width, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        dialog.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is opened first, then this menu is closed.
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.initShareDialog(mContext);
                cancel();
            }
        });

        View flBack = dialog.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        LinearLayout llytClose = (LinearLayout) dialog.findViewById(R.id.llytClose);
        llytClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        dialog.show();
    }

    /**
     * The null check lets this be called before show() with no effect.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
