/*
 * Drop-down menu anchored under a view that offers three actions. The constructor inflates the
 * menu layout and wires each row. One row opens a ContractAttrDialog, one launches
 * AttrTemplateActivity for the given storeId, and one calls the caller's onSaveListener. Each row
 * then dismisses the window. showPopupWindow toggles the menu open or closed.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvano.jyj.R;
import com.lanvano.jyj.ui.mine.AttrTemplateActivity;

public class AttrPopWindow extends PopupWindow {

    private View mConentView;
    public AttrPopWindow(final Activity context, final String storeId, final onSaveListener onSaveListener){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mConentView = inflater.inflate(R.layout.attr_pop_window, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(mConentView);
        // The window wraps its content, so the menu is only as large as the inflated layout. Being
        // focusable and outside-touchable lets a tap elsewhere or the back key close it.
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Sets a fully transparent background; on older platform versions PopupWindow dismisses on
        // outside touches only when a background is set.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        LinearLayout ll_add_attr = (LinearLayout) mConentView.findViewById(R.id.ll_add_attr);
        ll_add_attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ContractAttrDialog().show(context);
                dismiss();
            }
        });
        LinearLayout ll_select_template = (LinearLayout) mConentView.findViewById(R.id.ll_select_template);
        ll_select_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttrTemplateActivity.launch(context, storeId);
                dismiss();
            }
        });
        LinearLayout ll_save_template = (LinearLayout) mConentView.findViewById(R.id.ll_save_template);
        ll_save_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveListener.onClick();
                dismiss();
            }
        });
    }

    /**
     * Toggles the menu: the first call shows it below parent, and a second call while it is still
     * showing closes it instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
    /**
     * Callback for the save row; it receives no arguments, and the window is dismissed right after
     * it returns.
     */
    public interface onSaveListener {
        public  void onClick();
    }
}
