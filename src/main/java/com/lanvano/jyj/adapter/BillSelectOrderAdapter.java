/*
 * Binds candidate orders for an invoice request to rows that show a check mark, order number,
 * date, available invoice amount and an amount field. The amount the user types is stored back in
 * each order's bean through one shared TextWatcher. A focus listener sets the watcher's target
 * position from the EditText's tag. kpType "1" makes the field editable; any other value disables
 * it. This class writes KpAmount only from the watcher, so a disabled field shows whatever the
 * bean already holds.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BillSelectOrderEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolDateTime;

import java.math.BigDecimal;
import java.util.List;

public class BillSelectOrderAdapter extends BaseListAdapter<BillSelectOrderEntity.DatasBean.OrderListBean> {

    private MWatch mWatch;
    private MFoucus mFoucus;

    private String kpType;

    public BillSelectOrderAdapter(Context context, String kpType, List<BillSelectOrderEntity.DatasBean.OrderListBean> list) {
        super(context, list);
        this.kpType = kpType;
        mFoucus = new MFoucus();
        mWatch = new MWatch();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill_select_order, null);
        }

        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
        TextView mTvOrderSn = (TextView) convertView.findViewById(R.id.tvOrderSn);
        TextView mTvAddTime = (TextView) convertView.findViewById(R.id.tvAddTime);
        TextView mTvCanKpMoney = (TextView) convertView.findViewById(R.id.tvCanKpMoney);
        EditText mEdtKpMoney = (EditText) convertView.findViewById(R.id.edtKpMoney);

        BillSelectOrderEntity.DatasBean.OrderListBean data = list.get(position);

        // The check mark mirrors isChek and is set in both cases, so a recycled row never keeps
        // another order's mark.
        if (data.isChek()) {
            ivCheck.setSelected(true);
        } else {
            ivCheck.setSelected(false);
        }

        mTvOrderSn.setText(data.getOrder_sn());
        // add_time is multiplied by 1000 before formatting, so it is read as seconds.
        mTvAddTime.setText(ToolDateTime.formatDateTime(Long.parseLong(data.getAdd_time()) * 1000));

        // 可开票金额
        String kpMoney = "";
        try {
            BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(data.getOrder_amount())));
            BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(data.getKp_money())));//已开票
            BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(data.getRefund_amount())));

            // Available amount is order_amount − kp_money − refund_amount. Example: "200", "50"
            // and "0" give 200.0 − 50.0 − 0.0 = 150.0. On a NumberFormatException the amount stays
            // empty and the label shows just ¥.
            kpMoney = "" + (bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        mTvCanKpMoney.setText("¥" + kpMoney);

        if (kpType.equals("1")) {
            mEdtKpMoney.setEnabled(true);
            mEdtKpMoney.setBackground(ContextCompat.getDrawable(mContext, R.drawable.text_border));
        } else {
            mEdtKpMoney.setEnabled(false);
            mEdtKpMoney.setBackground(ContextCompat.getDrawable(mContext, R.drawable.text_border_full_gray));
        }

        mEdtKpMoney.setOnFocusChangeListener(mFoucus);
        mEdtKpMoney.setTag(position);
        // The watcher is detached during setText so that loading the stored amount does not
        // overwrite the bean at the watcher's last focused position; it is reattached right after.
        mEdtKpMoney.removeTextChangedListener(mWatch);
        mEdtKpMoney.setText(data.getKpAmount());
        mEdtKpMoney.addTextChangedListener(mWatch);

        return convertView;
    }

    class MWatch implements TextWatcher {

        /**
         * Starts at 0 and is changed only by MFoucus when a field gains focus.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Stores the raw text, which may be empty or a partial number.
            list.get(position).setKpAmount(editable.toString());
        }
    }


    class MFoucus implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Reads back the row position that bindView put in the tag.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }
}
