/*
 * Builds a full-screen popup once, in the constructor; callers then fill it with setStoreName and
 * setVoucherList and call showPopupWindow. Each row is drawn by VoucherAdapter. Its take button is
 * routed through the adapter's internal click hook to takeVoucher, which posts that voucher's id
 * as the logged-in member and reports the result as a message.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsDetailStoreVoucherInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺代金券弹出层：列出店铺可领的代金券（面额、使用门槛、有效期），“领取”领一张
 * （member_voucher/voucher_freeex，需登录）。
 */
public class NCStoreVoucherPopupWindow {

    private final Context context;
    private final View popupView;
    private final PopupWindow mPopupWindow;
    private final TextView tvVoucherStoreName;
    private final VoucherAdapter adapter;

    public NCStoreVoucherPopupWindow(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_store_voucher, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // With a background set, even an empty bitmap, the popup closes on the back key and on
        // outside taps.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupView.findViewById(R.id.flBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvVoucherStoreName = (TextView) popupView.findViewById(R.id.tvVoucherStoreName);
        adapter = new VoucherAdapter(context);
        // The adapter hands the row's value back as an Object; it is cast to a voucher and taken.
        adapter.setOnInViewClickListener(R.id.btnVoucherTake, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                takeVoucher((GoodsDetailStoreVoucherInfo) values);
            }
        });
        ((ListView) popupView.findViewById(R.id.lvVoucher)).setAdapter(adapter);
    }

    public void setVoucherList(ArrayList<GoodsDetailStoreVoucherInfo> voucherList) {
        adapter.setList(voucherList);
    }

    public void setStoreName(String storeName) {
        // The store name is followed by a space and the voucher label.
        tvVoucherStoreName.setText(storeName + " 代金券");
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    private void takeVoucher(GoodsDetailStoreVoucherInfo voucher) {
        MyShopApplication app = (MyShopApplication) context.getApplicationContext();
        // When isLogin reports false, no request is sent.
        if (!ShopHelper.isLogin(context, app.getLoginKey())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // getVoucher_t_id is the only value sent, under the key tid, to identify the voucher.
        params.put("tid", voucher.getVoucher_t_id());
        RemoteDataHandler.asyncLoginPostDataString("https://www.shop.example/mobile/index.php?act=member_voucher&op=voucher_freeex",
                params, app, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // A 200 code shows a success message; any other code passes the response
                        // JSON to showApiError.
                        if (data.getCode() == 200) {
                            ShopHelper.showMessage(context, "领取成功");
                        } else {
                            ShopHelper.showApiError(context, data.getJson());
                        }
                    }
                });
    }

    /**
     * Static, so it holds no reference to the popup; it reads list and mContext from
     * BaseListAdapter.
     */
    private static class VoucherAdapter extends BaseListAdapter<GoodsDetailStoreVoucherInfo> {

        VoucherAdapter(Context context) {
            // Starts empty until setVoucherList supplies the vouchers.
            super(context, new ArrayList<GoodsDetailStoreVoucherInfo>());
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and every text is set on each bind, so nothing from an
            // earlier voucher is left behind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_voucher, null);
            }
            // Each of the four fields is read from the voucher at this position; the end date goes
            // through ShopHelper.time2Date before it is shown.
            GoodsDetailStoreVoucherInfo data = list.get(position);
            ((TextView) convertView.findViewById(R.id.tvVoucherPrice)).setText("¥" + data.getVoucher_t_price());
            ((TextView) convertView.findViewById(R.id.tvVoucherTitle)).setText(data.getVoucher_t_title());
            ((TextView) convertView.findViewById(R.id.tvVoucherLimit)).setText("满" + data.getVoucher_t_limit() + "元可用");
            ((TextView) convertView.findViewById(R.id.tvVoucherEndDate)).setText("有效期至：" + ShopHelper.time2Date(data.getVoucher_t_end_date()));
            return convertView;
        }
    }
}
