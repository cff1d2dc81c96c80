/*
 * Offers three search options in a drop-down popup. Tapping one posts a ContractRechTypeEvent on
 * the default EventBus with the option's key and its displayed text, then dismisses the popup.
 * Subscribers to that event receive the choice, since there is no direct callback. showPopupWindow
 * toggles the popup under an anchor view.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractRechTypeEvent;

import de.greenrobot.event.EventBus;

public class ContractRechPopWin extends PopupWindow {
    /**
     * Keys placed in the posted event so subscribers can tell which of the three options was
     * chosen.
     */
    public static String CONTRACTS_SN = "contracts_sn";
    public static String STORE_NAME = "store_name";
    public static String CONTRACTS_NAME = "contracts_name";

    public ContractRechPopWin(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popwin_contract_rech, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background, together with setFocusable and setOutsideTouchable, lets
        // a tap outside the popup or the back key dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        final TextView tv_contract_sn = (TextView) conentView.findViewById(R.id.tv_contract_sn);
        tv_contract_sn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the label as currently shown on screen rather than a fixed
                // string, so changing the layout text changes what subscribers receive.
                EventBus.getDefault().post(new
                        ContractRechTypeEvent(CONTRACTS_SN,tv_contract_sn.getText().toString()));
                dismiss();
            }
        });

        final TextView tv_store_name = (TextView) conentView.findViewById(R.id.tv_store_name);
        tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        ContractRechTypeEvent(STORE_NAME,tv_store_name.getText().toString()));
                dismiss();
            }
        });

        final TextView tv_contracts_name = (TextView) conentView.findViewById(R.id.tv_contracts_name);
        tv_contracts_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        ContractRechTypeEvent(CONTRACTS_NAME,tv_contracts_name.getText().toString()));
                dismiss();
            }
        });


    }
    public void closePopup(){
        this.dismiss();
    }
    /**
     *显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a second call while the popup is open closes it instead of showing it
        // again.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

}
