/*
 * Drop-down filter menu for an order list. The constructor inflates the menu and wires four rows.
 * Each row calls INCOnOrder.onOrder with a display label and a code string, then dismisses the
 * menu; the codes are empty for the first row and 1, 2 and 3 for the others. showPopupWindow opens
 * the menu under an anchor view, or closes it if it is already open.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvano.jyj.R;
import com.lanvano.jyj.ncinterface.INCOnOrder;

public class CompleteOrderWindow extends PopupWindow {

    public CompleteOrderWindow(final Activity context, final INCOnOrder listener){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popwin_complete_order, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // The window wraps its content and is focusable and outside-touchable, so a tap elsewhere
        // or the back key closes the menu.
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Sets a transparent background; on older platform versions PopupWindow dismisses on
        // outside touch only when a background is set.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        conentView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets both the label to display and the code, and the menu closes
                // after the listener returns.
                listener.onOrder("全部", "");
                dismiss();
            }
        });
        conentView.findViewById(R.id.ll_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrder("下单订单", "1");
                dismiss();
            }
        });
        conentView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrder("取消订单", "2");
                dismiss();
            }
        });
        conentView.findViewById(R.id.ll_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrder("退款订单", "3");
                dismiss();
            }
        });
    }

    /**
     * Toggles the menu: a second call while it is showing hides it, so the same anchor tap both
     * opens and closes the menu.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
