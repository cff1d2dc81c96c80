/*
 * Lists the member's stores that can be invoiced, on the SelectListActivity base: initPresenter
 * loads the store_list URL and onLoaded turns the response into rows. Tapping a store posts its
 * ShopInfo.DatasBean on the default EventBus and closes the screen. The choice therefore reaches
 * any subscriber as an event rather than an activity result.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.NameListAdapter;
import com.lanvano.jyj.bean.ShopInfo;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开票申请选择店铺：列出会员有可开票订单的店铺（member_kp/store_list），点选一个后发出该店铺（ShopInfo.DatasBean）并关闭。
 */
public class BillSelectShopActivity extends SelectListActivity {

    private BaseListAdapter<ShopInfo.DatasBean> adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BillSelectShopActivity.class));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bill_select_shop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("选择店铺");
        setListEmpty(R.drawable.nc_icon_order, "您还没有可开票的店铺", "");
        mListView = (ListView) findViewById(R.id.listView);
        // Rows show only the store name, supplied through NameListAdapter's getName.
        adapter = new NameListAdapter<ShopInfo.DatasBean>(mActivity, new ArrayList<ShopInfo.DatasBean>(), R.layout.item_contract_spinner) {
            @Override
            protected String getName(ShopInfo.DatasBean store) {
                return store.getStore_name();
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into the adapter list, and the event
                // is posted before finish is called.
                EventBus.getDefault().post(adapter.getList().get(position));
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Only an empty parameter map is passed here.
        load("https://www.shop.example/mobile/index.php?act=member_kp&op=store_list", new HashMap<String, String>());
    }

    @Override
    protected boolean onLoaded(String result) {
        JSONObject respose = JsonMananger.jsonToBean(result, JSONObject.class);
        // A null parse returns false to the base class and leaves the list unchanged.
        if (respose == null) {
            return false;
        }
        // datas must be an array of store objects; each becomes a ShopInfo.DatasBean, and together
        // they replace the whole list.
        adapter.setList(respose.getJSONArray("datas").toJavaList(ShopInfo.DatasBean.class));
        return true;
    }
}
