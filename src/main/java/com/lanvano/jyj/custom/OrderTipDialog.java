/*
 * Shows a centred cancel-order dialog that displays the order number and lets the user pick a
 * cancel reason from a radio group. The radio listener writes the chosen type code and preset text
 * into two instance fields, and the confirm listener reads them back. The fourth option clears the
 * preset text and shows a text field, whose trimmed content becomes the reason at confirm time.
 * Confirm passes both values to the caller's callback and then dismisses the dialog.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

public class OrderTipDialog {
    private CustomDialog dialog;
    /**
     * Starts at "1", paired with the first preset reason below, so confirming with no new
     * selection reports type "1". Both fields live on the instance, so a second show() on the same
     * object starts from the last selection.
     */
    private String mReasonType = "1";
    private String mReason = "改买其他商品";

    public void show(Context context, String order_sn, final OnDialogCancelConfirm onDialogCancelConfirm) {
        // Width is the current screen width minus 200, the height wraps the content, and the
        // dialog is centred.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_order_tip,
                ToolScreen.getCurrentScreenWidth() - 200, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        LinearLayout ll_cancel = dialog.findViewById(R.id.ll_cancel);
        TextView tv_order_sn = dialog.findViewById(R.id.tv_order_sn);
        TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        final EditText et_reason = dialog.findViewById(R.id.et_reason);
        final RadioGroup rdo_group = dialog.findViewById(R.id.rdo_group);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        tv_title.setText("取消订单");
        tv_order_sn.setText(order_sn);
        // Puts the layout into its reason-picking form by hiding tv_tips and showing ll_cancel.
        tv_tips.setVisibility(View.GONE);
        ll_cancel.setVisibility(View.VISIBLE);
        rdo_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdo_one:
                        et_reason.setVisibility(View.GONE);
                        mReason = "改买其他商品";
                        mReasonType = "1";
                        break;
                    case R.id.rdo_two:
                        et_reason.setVisibility(View.GONE);
                        mReason = "改用其他配送方式";
                        mReasonType = "2";
                        break;
                    case R.id.rdo_three:
                        et_reason.setVisibility(View.GONE);
                        mReason = "从其他店铺购买";
                        mReasonType = "3";
                        break;
                    // Free-text case: the reason is left empty here and is filled from et_reason
                    // only when confirm is pressed.
                    case R.id.rdo_four:
                        mReason = "";
                        mReasonType = "4";
                        et_reason.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type "4" reads the text field. For example, typing "  too slow " yields the
                // reason "too slow", and an empty field yields an empty reason.
                if (mReasonType.equals("4")) {
                    mReason = et_reason.getText().toString().trim();
                }
                // The callback runs before the dismiss, so it receives the values while the dialog
                // is still showing.
                onDialogCancelConfirm.onClick(mReasonType, mReason);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnDialogCancelConfirm {
        void onClick(String reasonType, String reason);
    }
}
