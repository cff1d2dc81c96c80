/*
 * Renders the member's red packets, with every row sharing one state fixed at construction. Each
 * row is coloured and stamped according to that state. It is then filled from the bean with the
 * price, title, spending threshold and formatted end date. The adapter starts with an empty list,
 * and rows come in through the base adapter's list.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.RedpacketInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * 我的红包列表（RedpacketUseFragment）：整张列表为同一状态，"1" 未使用，"2" 已使用，"3" 已过期。
 */
public class RedpacketListViewAdapter extends BaseListAdapter<RedpacketInfo> {
    /**
     * The state code applied to every row: "1" draws the red unused style, and any other value
     * draws the grey style with a stamp.
     */
    private final String state;

    public RedpacketListViewAdapter(Context context, String state) {
        super(context, new ArrayList<RedpacketInfo>());
        this.state = state;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout_* attributes on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_redpacket_list_item, null);
        }
        RedpacketInfo bean = list.get(position);
        LinearLayout llRedpacket = (LinearLayout) convertView.findViewById(R.id.llRedpacket);
        ImageView ivInvalid = (ImageView) convertView.findViewById(R.id.ivInvalid);
        TextView tvRpPrice = (TextView) convertView.findViewById(R.id.tvRpPrice);
        TextView tvRpTitle = (TextView) convertView.findViewById(R.id.tvRpTitle);
        TextView tvRpLimit = (TextView) convertView.findViewById(R.id.tvRpLimit);
        TextView tvRpEndTime = (TextView) convertView.findViewById(R.id.tvRpEndTime);
        // 未使用的为红色；已使用、已过期的为灰色并盖上对应的印章
        if ("1".equals(state)) {
            llRedpacket.setBackgroundColor(mContext.getResources().getColor(R.color.nc_red));
            ivInvalid.setVisibility(View.GONE);
        } else {
            llRedpacket.setBackgroundColor(mContext.getResources().getColor(R.color.nc_fg));
            ivInvalid.setVisibility(View.VISIBLE);
            // Only "2" gets the used stamp; any other non-"1" value, for example "3", falls
            // through to the expired stamp.
            ivInvalid.setImageResource("2".equals(state) ? R.drawable.ic_use : R.drawable.ic_invalid);
        }
        tvRpPrice.setText("¥" + ShopHelper.isEmpty(bean.getRp_price()));
        tvRpTitle.setText(ShopHelper.isEmpty(bean.getRp_title()));
        tvRpLimit.setText("满" + ShopHelper.isEmpty(bean.getRp_limit()) + "可用");
        tvRpEndTime.setText("有效期至：" + ShopHelper.formatDate(bean.getRp_end_date()));
        return convertView;
    }
}
