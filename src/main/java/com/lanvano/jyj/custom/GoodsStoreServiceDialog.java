/*
 * Lets the buyer confirm pickup at one store. show() fills a centered dialog with the store's
 * area, name and address plus three input fields. Its confirm button checks the inputs, copies
 * them onto the store bean, posts that bean on the default EventBus and finishes the hosting
 * activity. show() only builds the dialog, so showDialog() must be called afterwards to display
 * it, and showDialog() or dismiss() called before show() would hit a null dialog.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShowChainEntity;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolValidate;

import de.greenrobot.event.EventBus;

public class GoodsStoreServiceDialog {
    private CustomDialog dialog;
    /**
     * The bean passed to show(); confirm writes the entered name and numbers into this same object
     * before posting it.
     */
    private ShowChainEntity.DatasBean.ChainListBean mBean;
    /**
     * Cast to Activity on confirm, so show() must receive an Activity.
     */
    private Context mContext;

    public GoodsStoreServiceDialog() {
    }

    public void show(Context context, ShowChainEntity.DatasBean.ChainListBean bean) {
        this.mContext = context;
        this.mBean = bean;
        dialog = new CustomDialog(context, R.style.AlertDialogStyle, R.layout.dialog_store_service, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        MTextView tv_chain_address = (MTextView) dialog.findViewById(R.id.tv_chain_address);
        final EditText edt_buyer_name = (EditText) dialog.findViewById(R.id.edt_buyer_name);
        final EditText edt_mob_phone = (EditText) dialog.findViewById(R.id.edt_mob_phone);
        final EditText edt_tel_phone = (EditText) dialog.findViewById(R.id.edt_tel_phone);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        // Rendered as the area, a space, the chain name, then the address in parentheses.
        tv_chain_address.setText(mBean.getArea_info() + " " + mBean.getChain_name() + "(" + mBean.getChain_address() + ")");

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: a name must be present, at
                // least one of the two numbers must be present, and a mobile number, if given,
                // must pass ToolValidate.isMobilePhone; the landline gets no format check.
                if (ShopHelper.isEdtEmpty(edt_buyer_name)) {
                    ShopHelper.showMessage(mContext, "请输入收货人");
                } else if (ShopHelper.isEdtEmpty(edt_mob_phone) && ShopHelper.isEdtEmpty(edt_tel_phone)) {
                    ShopHelper.showMessage(mContext, "请输入手机号码或固定号码");
                } else if (!ShopHelper.isEdtEmpty(edt_mob_phone) && !ToolValidate.isMobilePhone(edt_mob_phone.getText().toString())) {
                    ShopHelper.showMessage(mContext, "请输入正确的手机号码");
                } else {
                    // No copy is made: entity and mBean are the same object, so the caller's bean
                    // also carries the new values.
                    ShowChainEntity.DatasBean.ChainListBean entity = mBean;
                    entity.setBuyer_name(ShopHelper.getEdtText(edt_buyer_name));
                    entity.setMob_phone(ShopHelper.getEdtText(edt_mob_phone));
                    entity.setTel_phone(ShopHelper.getEdtText(edt_tel_phone));

                    // Combines the numbers for display: if both are given the result is
                    // "mobile/landline", otherwise it is whichever one is present; the earlier
                    // checks guarantee that at least one is non-empty.
                    String phone = "";
                    if (!ShopHelper.isEdtEmpty(edt_mob_phone) && !ShopHelper.isEdtEmpty(edt_tel_phone)) {
                        phone = edt_mob_phone.getText().toString() + "/" + edt_tel_phone.getText().toString();
                    } else if (!ShopHelper.isEdtEmpty(edt_mob_phone) && ShopHelper.isEdtEmpty(edt_tel_phone)) {
                        phone = edt_mob_phone.getText().toString();
                    } else if (ShopHelper.isEdtEmpty(edt_mob_phone) && !ShopHelper.isEdtEmpty(edt_tel_phone)) {
                        phone = edt_tel_phone.getText().toString();
                    }
                    entity.setPhone(phone);
                    // Subscribers receive the updated bean; the dialog is dismissed before the
                    // activity is finished.
                    EventBus.getDefault().post(entity);
                    dialog.dismiss();
                    ((Activity) mContext).finish();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
