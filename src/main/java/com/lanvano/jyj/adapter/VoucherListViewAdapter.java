/*
 * Renders voucher cards whose look depends on one state string shared by all rows. "1" gives a red
 * card with no overlay, "2" a grey card with the ic_use overlay, and "3" a grey card with the
 * ic_invalid overlay. Each row then gets its own store avatar, name, price, usage threshold and
 * end date from its VoucherList. A null text field becomes an empty string.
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
import com.lanvano.jyj.bean.VoucherList;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoucherListViewAdapter extends BaseListAdapter<VoucherList> {
    /**
     * Fixed at construction, so every row of one adapter uses the same styling. Showing a
     * different voucher state needs a new adapter.
     */
    private final String state;

    public VoucherListViewAdapter(Context context, List<VoucherList> list, String state) {
        super(context, list);
        this.state = state;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listivew_voucher_list_item, null);
        }
        VoucherList bean = list.get(position);

        ImageView ivStoreAvatar = (ImageView) convertView.findViewById(R.id.ivStoreAvatar);
        TextView storeNameID = (TextView) convertView.findViewById(R.id.storeNameID);
        TextView priceID = (TextView) convertView.findViewById(R.id.priceID);
        TextView manID = (TextView) convertView.findViewById(R.id.manID);
        TextView endTimeID = (TextView) convertView.findViewById(R.id.endTimeID);
        ImageView ivInvalid = (ImageView) convertView.findViewById(R.id.ivInvalid);
        LinearLayout llVoucher = (LinearLayout) convertView.findViewById(R.id.llVoucher);
        // A String switch compares with equals. A value other than "1", "2" or "3" leaves the
        // background and overlay as the inflated or recycled view already had them.
        switch (state) {
            case "1"://未使用
                llVoucher.setBackgroundColor(mContext.getResources().getColor(R.color.nc_red_dark));
                ivInvalid.setVisibility(View.GONE);
                break;
            case "2"://已使用
                llVoucher.setBackgroundColor(mContext.getResources().getColor(R.color.nc_fg));
                ivInvalid.setVisibility(View.VISIBLE);
                ivInvalid.setImageResource(R.drawable.ic_use);
                break;
            case "3"://已过期
                llVoucher.setBackgroundColor(mContext.getResources().getColor(R.color.nc_fg));
                ivInvalid.setVisibility(View.VISIBLE);
                ivInvalid.setImageResource(R.drawable.ic_invalid);
                break;
        }

        ToolImage.loadSmallImage(bean.getVoucher_t_customimg(), ivStoreAvatar);
        storeNameID.setText(bean.getStore_name() == null ? "" : bean.getStore_name());

        priceID.setText("¥" + (bean.getVoucher_price() == null ? "" : bean.getVoucher_price()));
        // Builds the threshold text around the limit. For example, a limit of "100" gives 满100可用,
        // and a null limit leaves just the prefix and suffix.
        manID.setText("满" + (bean.getVoucher_limit() == null ? "" : bean.getVoucher_limit()) + "可用");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The end date is a string of seconds since the epoch, multiplied by 1000 for Date's
        // milliseconds. For example, "86400" becomes 86,400,000 ms, one day after the epoch. A
        // null date becomes "0", the epoch itself, and the formatter uses the device's default
        // time zone.
        String endTime = "有效期至：" + sdf.format(new Date(Long.parseLong(bean.getVoucher_end_date() == null ? "0" : bean.getVoucher_end_date()) * 1000));
        endTimeID.setText(endTime);
        return convertView;
    }
}
