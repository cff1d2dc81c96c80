package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

/**
 * The app's confirm box, a full-screen popup: a title, an optional message, an optional input
 * field, and cancel and confirm buttons. Confirm calls the listener given to
 * {@link #setOnDialogConfirm} and closes; cancel, the back key and a tap outside the box close.
 * Callers may hide a button, rename it or give it their own click action.
 */
public class NCDialog {
    private final Context context;
    private final View popupView;
    public final PopupWindow mPopupWindow;
    private final TextView tvText1;
    private final TextView tvText2;
    public final EditText edText3;
    public final Button btnCancel;
    public final Button btnConfirm;
    private INCOnDialogConfirm incOnDialogConfirm;

    public NCDialog(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.nc_dialog_view, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // With a background, even an empty one, the back key closes the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvText1 = (TextView) popupView.findViewById(R.id.tvText1);
        tvText2 = (TextView) popupView.findViewById(R.id.tvText2);
        edText3 = (EditText) popupView.findViewById(R.id.edText3);
        btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
        btnConfirm = (Button) popupView.findViewById(R.id.btnConfirm);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        };
        popupView.findViewById(R.id.flBack).setOnClickListener(close);
        btnCancel.setOnClickListener(close);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (incOnDialogConfirm != null) {
                    incOnDialogConfirm.onDialogConfirm();
                }
                mPopupWindow.dismiss();
            }
        });
    }

    /** The title. */
    public void setText1(String text) {
        tvText1.setText(text);
    }

    /** The message under the title, shown once set. */
    public void setText2(String text) {
        tvText2.setText(text);
        tvText2.setVisibility(View.VISIBLE);
    }

    /** Shows the input field ({@link #edText3}) under the title. */
    public void showEdt() {
        edText3.setVisibility(View.VISIBLE);
    }

    public void setOnDialogConfirm(INCOnDialogConfirm incOnDialogConfirm) {
        this.incOnDialogConfirm = incOnDialogConfirm;
    }

    public void showPopupWindow() {
        View parent = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : popupView;
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
