/*
 * Binds the orders chosen for an invoice application to editable rows, and keeps each row's
 * requested amount (KpAmount) in its order bean as the user types. bindView computes the available
 * amount from the order, already-invoiced and refunded totals, adding back this application's
 * amount when editing. It then fills an EditText whose text is written back through one shared
 * TextWatcher. The focus listener tells that watcher which list position to write to, using the
 * position stored in the EditText's tag. kpType and state must both be non-null before the first
 * bind, because bindView calls equals on them.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BillSelectOrderEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolDateTime;

import java.math.BigDecimal;
import java.util.List;

public class BillOrderListAdapter extends BaseListAdapter<BillSelectOrderEntity.DatasBean.OrderListBean> {

    private MWatch mWatch;
    private MFoucus mFoucus;


    /**
     * kpType "1" lets the user type an amount for each order; any other value locks the field to
     * the full available amount.
     */
    private static String  KP_MONEY = "1";//按金额申请
    private static String  KP_ORDER = "2";//按订单申请开票
    /**
     * bindView compares state with CREATE_STATE for a new application; any other value is handled
     * as editing an existing one.
     */
    private static String CREATE_STATE = "0";	// 新建申请
    private static String EDIT_STATE = "1";	// 修改申请

    private String kpType;
    private String state;

    public String getKpType() {
        return kpType;
    }

    /**
     * Returns this so calls can be chained.
     */
    public BillOrderListAdapter setKpType(String kpType) {
        this.kpType = kpType;
        return this;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public BillOrderListAdapter(Context context, String kpType, List<BillSelectOrderEntity.DatasBean.OrderListBean> list) {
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

        LinearLayout llHasBillMoney = (LinearLayout) convertView.findViewById(R.id.llHasBillMoney);
        TextView tvHasBillMoney = (TextView) convertView.findViewById(R.id.tvHasBillMoney);
        LinearLayout llCheck = (LinearLayout) convertView.findViewById(R.id.llCheck);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
        TextView mTvOrderSn = (TextView) convertView.findViewById(R.id.tvOrderSn);
        TextView mTvAddTime = (TextView) convertView.findViewById(R.id.tvAddTime);
        TextView mTvCanKpMoney = (TextView) convertView.findViewById(R.id.tvCanKpMoney);
        EditText mEdtKpMoney = (EditText) convertView.findViewById(R.id.edtKpMoney);
        ImageView ivDel = (ImageView) convertView.findViewById(R.id.iv_del);

        BillSelectOrderEntity.DatasBean.OrderListBean data = list.get(position);

        // The check area is hidden in this list; the delete icon starts out visible, and edit mode
        // hides it below.
        llCheck.setVisibility(View.GONE);
        ivDel.setVisibility(View.VISIBLE);

        mTvOrderSn.setText(data.getOrder_sn());
        // add_time is multiplied by 1000 before formatting, so it is read as seconds.
        mTvAddTime.setText(ToolDateTime.formatDateTime(Long.parseLong(data.getAdd_time())*1000));

        // 可开票金额
        String    kpMoney = "";
        if(data.getOnceKpMoney()!=null) {

            if(state.equals(CREATE_STATE)) {
                kpMoney = availableKpMoney(data);

            }else{
                ivDel.setVisibility(View.GONE);
                llHasBillMoney.setVisibility(View.VISIBLE);
                tvHasBillMoney.setText("¥" + data.getKp_money());

                try {
                    BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(data.getOrder_amount())));
                    BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(data.getKp_money())));//已开票
                    BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(data.getRefund_amount())));
                    BigDecimal bOnceKpMoney = new BigDecimal(Double.toString(Double.parseDouble(data.getOnceKpMoney())));//本次申请

                    // Editing adds back this application's own amount. Example: order 100,
                    // kp_money 30, refund 10 and OnceKpMoney 20 give 100.0 − 30.0 − 10.0 + 20.0 =
                    // 80.0.
                    kpMoney = "" + (bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount).add(bOnceKpMoney));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }else{
            //新建
            if(state.equals(CREATE_STATE)) {
               kpMoney = availableKpMoney(data);
            }else{//编辑
                // Editing an order without OnceKpMoney leaves kpMoney empty. The already-issued
                // block is shown with the order's Kp_money.
                ivDel.setVisibility(View.GONE);
                llHasBillMoney.setVisibility(View.VISIBLE);
                tvHasBillMoney.setText("¥" + data.getKp_money());
            }
        }

        mTvCanKpMoney.setText("¥" + kpMoney);

        if(kpType.equals(KP_MONEY)) {
            mEdtKpMoney.setEnabled(true);
            mEdtKpMoney.setBackground(ContextCompat.getDrawable(mContext, R.drawable.text_border));
        }else{
            // In order mode, every bind sets the requested amount to the whole available amount,
            // overwriting whatever was stored.
            data.setKpAmount(kpMoney);
            mEdtKpMoney.setEnabled(false);
            mEdtKpMoney.setBackground(ContextCompat.getDrawable(mContext, R.drawable.text_border_full_gray));
        }

        mEdtKpMoney.setOnFocusChangeListener(mFoucus);
        mEdtKpMoney.setTag(position);
        // The watcher is detached before setText so that filling the field does not write this
        // text into whatever position the watcher currently holds; it is reattached afterwards for
        // user edits.
        mEdtKpMoney.removeTextChangedListener(mWatch);
        if(state.equals(CREATE_STATE)) {
            mEdtKpMoney.setText(data.getKpAmount());
        } else{
             // On the first edit bind KpAmount is empty, so it is seeded from OnceKpMoney. After
             // that, both modes show KpAmount.
             if(TextUtils.isEmpty(data.getKpAmount())){
                mEdtKpMoney.setText(data.getOnceKpMoney());
                data.setKpAmount(data.getOnceKpMoney());
            }else{
                mEdtKpMoney.setText(data.getKpAmount());
            }
        }

        mEdtKpMoney.addTextChangedListener(mWatch);

        return convertView;
    }

    /**
     * Returns order_amount − kp_money − refund_amount as text. Each value passes through double
     * and Double.toString, so "100", "30" and "10" give "60.0". Returns empty text on a
     * NumberFormatException.
     */
    private String availableKpMoney(BillSelectOrderEntity.DatasBean.OrderListBean data) {
        String    kpMoney = "";
        try {
            BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(data.getOrder_amount())));
            BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(data.getKp_money())));//已开票
            BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(data.getRefund_amount())));
            kpMoney = "" + (bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

         return kpMoney;
    }

    /**
     * A single instance serves all rows; its position changes only when MFoucus sees a field gain
     * focus.
     */
    class MWatch implements TextWatcher {

        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Writes the raw text, including empty or partial input, to the bean at the focused
            // position.
            list.get(position).setKpAmount(editable.toString());
        }
    }


    class MFoucus implements View.OnFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The tag set in bindView carries the row position, so the watcher now writes to
                // this row.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }
}
