/*
 * Loads one order's delivery tracking when the screen starts and shows the courier name, the
 * tracking number and the tracking lines. initView binds the views and sets the empty view's text;
 * initPresenter posts the order id from the intent and fills the views from the response. A failed
 * request or an empty tracking list shows the empty view.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看物流：订单（extra "order_id"）的物流公司、运单号和物流跟踪记录（member_order/search_deliver），最新的在前。
 */
public class OrderDeliverDetailsActivity extends BaseActivity {

    private TextView tvExpressName;
    private TextView tvShippingCode;
    private ListView lvDeliver;

    @Override
    public int initContentView() {
        return R.layout.order_deliver_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("物流详情");
        tvExpressName = (TextView) findViewById(R.id.tv_express_name);
        tvShippingCode = (TextView) findViewById(R.id.tv_shipping_code);
        lvDeliver = (ListView) findViewById(R.id.lv_deliver);
        // The empty view's subtitle is an empty string.
        setListEmpty(R.drawable.nc_icon_order, "暂无物流信息", "");
    }

    @Override
    public void initPresenter() {
        MyShopApplication application = (MyShopApplication) getApplicationContext();
        HashMap<String, String> params = new HashMap<String, String>();
        // The order id comes only from the intent extra; it is sent as given.
        params.put("order_id", getIntent().getStringExtra("order_id"));
        // The dialog is closed first thing in the callback, before the code check, so it ends on
        // error too.
        mLoadingDialog.show();
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_QUERY_DELIVER, params, application,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        mLoadingDialog.cancel();
                        // On an error, the courier name and tracking number keep their layout
                        // values, and the list is left without an adapter.
                        if (data.getCode() != 200) {
                            ShopHelper.showApiError(mActivity, data.getJson());
                            showListEmpty();
                            return;
                        }
                        JSONObject datas = JSON.parseObject(data.getJson());
                        tvExpressName.setText(datas.getString("express_name"));
                        tvShippingCode.setText(datas.getString("shipping_code"));
                        JSONArray deliverInfo = datas.getJSONArray("deliver_info");
                        // A missing deliver_info array becomes an empty list, so the adapter still
                        // gets a non-null list and the empty view is shown below.
                        List<String> lines = deliverInfo == null ? new ArrayList<String>()
                                : deliverInfo.toJavaList(String.class);
                        lvDeliver.setAdapter(new ArrayAdapter<String>(mActivity,
                                android.R.layout.simple_list_item_1, lines));
                        if (lines.isEmpty()) {
                            showListEmpty();
                        }
                    }
                });
    }
}
