/*
 * Renders invoice application rows. The kp_status value chooses which parts of a row are visible
 * and which timestamp is shown. Status "0" shows the apply button. Statuses "1" to "3" show the
 * application, review or issue time, and only status "3" also shows the invoice number. bindView
 * stores several row views in instance fields and then calls initKp, which changes visibility
 * through those same fields. initKp must therefore run only after bindView has assigned the fields
 * for the current row. The timestamps are stored in seconds and multiplied by 1000 before being
 * formatted as milliseconds.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.KpListEntity;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolDateTime;

import java.util.ArrayList;

/**
 * 我的订单 申请开票 列表
 */
public class BillApplyAdapter extends BaseListAdapter<KpListEntity.DatasBean.KpListBean> {


    /**
     * Reassigned on each bindView call, so they always refer to the views of the row most recently
     * bound. initKp depends on this.
     */
    private TextView tvInvNoKey, tvInvNo, tvKpMoney;
    private LinearLayout llApplyBtn, llAllTime;
    private View vLine;
    /**
     * Also overwritten on each bind. It holds only the current row's bean while bindView runs.
     */
    private KpListEntity.DatasBean.KpListBean data;

    public BillApplyAdapter(Activity context, ArrayList<KpListEntity.DatasBean.KpListBean> mData) {
        super(context, mData);
    }


    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill_apply, null);
        }

        TextView tvInvType = (TextView) convertView.findViewById(R.id.tvInvType);
        TextView tvInvContent = (TextView) convertView.findViewById(R.id.tvInvContent);
        tvKpMoney = (TextView) convertView.findViewById(R.id.tvKpMoney);
        tvInvNoKey = (TextView) convertView.findViewById(R.id.tvInvNoKey);
        tvInvNo = (TextView) convertView.findViewById(R.id.tvInvNo);
        TextView tvAllTimeKey = (TextView) convertView.findViewById(R.id.tvAllTimeKey);
        TextView tvAllTime = (TextView) convertView.findViewById(R.id.tvAllTime);
        TextView tvKpState = (TextView) convertView.findViewById(R.id.tvKpState);
        LinearLayout llKeFu = (LinearLayout) convertView.findViewById(R.id.llKeFu);
        ImageView ivKefu = (ImageView) convertView.findViewById(R.id.ivKefu);
        // The customer-service icon's state is handed to UPMSUtil.rightControl, keyed by this
        // permission string.
        UPMSUtil.rightControl("custom_service&getServiceList", ivKefu);

        llApplyBtn = (LinearLayout) convertView.findViewById(R.id.llApplyBtn);
        llAllTime = (LinearLayout) convertView.findViewById(R.id.llAllTime);
        vLine = convertView.findViewById(R.id.vLine);

        data = list.get(position);
        tvInvType.setText(data.getInv_type());
        tvInvContent.setText(data.getContent());
        tvKpMoney.setText("¥" + data.getKp_money());

        // A status outside "0" to "3" matches no case. No visibility or state text is changed, so
        // a recycled row keeps what it showed before.
        switch (data.getKp_status()) { // 0-> 待申请,1->待审核,2->待开票，3->已开票
            case "0":
                initKp(true, false);
                tvKpState.setText("待申请");
                break;
            case "1":
                initKp(false, false);
                tvKpState.setText("待审核");
                tvAllTimeKey.setText("申请时间：");
                // The stored time is in seconds. For example, "120" becomes 120000 ms before it is
                // formatted.
                tvAllTime.setText(ToolDateTime.formatDateTime(Long.parseLong(data.getShenqing_time()) * 1000));
                break;
            case "2":
                initKp(false, false);
                tvKpState.setText("待开票");
                tvAllTimeKey.setText("审核时间：");
                tvAllTime.setText(ToolDateTime.formatDateTime(Long.parseLong(data.getCheck_time()) * 1000));
                break;
            case "3":
                // Only this status passes isShowInvNo as true, so the invoice number row appears
                // only for issued invoices.
                initKp(false, true);
                tvKpState.setText("已开票");
                tvAllTimeKey.setText("开票时间：");
                tvAllTime.setText(ToolDateTime.formatDateTime(Long.parseLong(data.getKp_time()) * 1000));
                tvInvNo.setText(data.getInv_no());
                break;
        }

        return convertView;
    }

    /**
     * When isShowBtn is true, only the apply button and the divider are shown, and isShowInvNo is
     * ignored. When it is false, the time row is shown and the invoice number follows isShowInvNo.
     * It acts on the view fields set by the latest bindView call.
     */
    private void initKp(Boolean isShowBtn, Boolean isShowInvNo) {
        if (isShowBtn) {
            llApplyBtn.setVisibility(View.VISIBLE);
            llAllTime.setVisibility(View.GONE);
            tvInvNoKey.setVisibility(View.GONE);
            tvInvNo.setVisibility(View.GONE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            llApplyBtn.setVisibility(View.GONE);
            llAllTime.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.GONE);
            if (isShowInvNo) {
                tvInvNoKey.setVisibility(View.VISIBLE);
                tvInvNo.setVisibility(View.VISIBLE);
            } else {
                tvInvNoKey.setVisibility(View.GONE);
                tvInvNo.setVisibility(View.GONE);
            }
        }
    }
}
