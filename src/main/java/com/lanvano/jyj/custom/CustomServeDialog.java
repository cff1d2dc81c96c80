/*
 * Builds a full-screen popup listing a store's customer-service contacts and fills it from a
 * network request started in the constructor. The POST sends the store id and login key. On
 * success, the pre-sales and after-sales lists, minus entries of type 2, go into a
 * ShopServeAdapter, and the store name and working hours are shown. An empty result or a failed
 * request shows the no-service message instead of the list. showPopupWindow only displays the
 * window, so the request may finish before or after the popup is shown.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ShopServeAdapter;
import com.lanvano.jyj.bean.ShopService;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomServeDialog {
    private Context context;
    private View popupView;
    /**
     * Public so callers can reach the window directly.
     */
    public PopupWindow mPopupWindow;
    public CustomServeDialog(final Context context, MyShopApplication myApplication, String storeId) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.custom_serve_dialog, null);
        // A focusable PopupWindow that fills the whole parent, so it takes input, including
        // soft-keyboard input, and resizes when the keyboard opens.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // PopupWindow needs a background drawable, even one without a bitmap, to react to outside
        // taps and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        FrameLayout flBack = (FrameLayout) popupView.findViewById(R.id.flBack);
        final TextView tvStoreName = (TextView) popupView.findViewById(R.id.tvStoreName);
        final TextView tvWorkTime = (TextView) popupView.findViewById(R.id.tv_work_time);
        final TextView tvNoServe = (TextView) popupView.findViewById(R.id.tv_no_serve);
        final ListView listView = (ListView) popupView.findViewById(R.id.listView);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }});
        String url = "https://www.shop.example/mobile/index.php?act=custom_service&op=getServiceList";
        Map<String, String> params = new HashMap<>();
        params.put("store_id", storeId);
        params.put("key", myApplication.getLoginKey());
        // Shown as soon as the object is constructed and closed in both callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.cancel();
                // If the reply does not parse, only the loading dialog is closed and the popup
                // keeps its layout defaults.
                ShopService respose = JsonMananger.jsonToBean(result, ShopService.class);
                if (respose != null) {
                    // Filtering removes entries from a copy while looping over the original list,
                    // so the list being iterated never changes. For types [1, 2, 1], the copy ends
                    // with the two type-1 entries.
                    List<ShopService.DatasBean.StoreSalesBean.StoreAftersalesBean> afterSales = new ArrayList<>();
                    if (respose.getDatas().getStore_sales().getStore_aftersales() != null) {
                        afterSales.addAll(respose.getDatas().getStore_sales().getStore_aftersales());
                        for(ShopService.DatasBean.StoreSalesBean.StoreAftersalesBean storeAftersalesBean:respose.getDatas().getStore_sales().getStore_aftersales()){
                            if(storeAftersalesBean.getType() == 2){
                                afterSales.remove(storeAftersalesBean);
                            }
                        }
                    }
                    List<ShopService.DatasBean.StoreSalesBean.StorePresalesBean> preSales = new ArrayList<>();
                    if (respose.getDatas().getStore_sales().getStore_presales() != null) {
                        preSales.addAll(respose.getDatas().getStore_sales().getStore_presales());
                        for(ShopService.DatasBean.StoreSalesBean.StorePresalesBean storePresalesBean:respose.getDatas().getStore_sales().getStore_presales()){
                            if(storePresalesBean.getType() == 2){
                                preSales.remove(storePresalesBean);
                            }
                        }
                    }
                    listView.setAdapter(new ShopServeAdapter(context, afterSales, preSales));
                    tvStoreName.setText(respose.getDatas().getStore_sales().getStore_name());
                    String workTime = respose.getDatas().getStore_sales().getWork_time();
                    // The literal text "null" is treated like an empty value and replaced with a
                    // notice that no working hours are set.
                    if("null".equals(workTime) || TextUtils.isEmpty(workTime)){
                        tvWorkTime.setText("暂无设置工作时间");
                    }else {
                        tvWorkTime.setText(workTime);
                    }

                    // The list is swapped for the no-service message only when both filtered lists
                    // are empty, which also happens when every contact a store has is of type 2.
                    if(afterSales.size() == 0
                            && preSales.size() == 0){
                        tvNoServe.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                loadingDialog.cancel();
                tvNoServe.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });

    }

    public void showPopupWindow() {
        // 居中显示
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

    }
}
