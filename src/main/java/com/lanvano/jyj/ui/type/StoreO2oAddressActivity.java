/*
 * Lists the branch addresses handed over as a JSON string in the address extra and lets the user
 * open one on a map or call it. The list is parsed once in initPresenter and shared by the adapter
 * and the click listener, so a row position indexes both. The map screen gets a one-point gps_list
 * plus the branch name and address.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GpsInfo;
import com.lanvano.jyj.bean.StoreO2oAddressInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分店地址：商品详情传入的店铺分店（goods/store_o2o_addr 的 addr_list），点分店看它的位置，点电话拨号。
 */
public class StoreO2oAddressActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_store_o2o_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("分店地址");
    }

    @Override
    public void initPresenter() {
        // Parsed from the string extra; this final list is captured by the click listener below.
        final ArrayList<StoreO2oAddressInfo> addressList = StoreO2oAddressInfo.newInstanceList(getIntent().getStringExtra("address"));
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new AddressAdapter(mActivity, addressList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreO2oAddressInfo address = addressList.get(position);
                ArrayList<GpsInfo> gpsList = new ArrayList<GpsInfo>();
                // GpsInfo takes longitude first, then latitude. Both strings go through
                // Double.valueOf, which throws NumberFormatException on text that is not a number.
                gpsList.add(new GpsInfo(Double.valueOf(address.getLng()), Double.valueOf(address.getLat())));
                Intent intent = new Intent(mActivity, BaiduMapActivity.class);
                intent.putParcelableArrayListExtra("gps_list", gpsList);
                intent.putExtra("name", address.getName());
                intent.putExtra("address", address.getAddress());
                startActivity(intent);
            }
        });
    }

    /** 一行一家分店：名称、地址、电话 */
    private static class AddressAdapter extends BaseListAdapter<StoreO2oAddressInfo> {

        AddressAdapter(Context context, List<StoreO2oAddressInfo> list) {
            super(context, list);
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_o2o_address, null);
            }
            final StoreO2oAddressInfo address = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(address.getName());
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(address.getAddress());
            TextView tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            tvPhone.setText(address.getPhone());
            // A new listener is attached on each bind because it captures this position's address.
            // An old one would dial the branch the view was first bound to.
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopHelper.call(mContext, address.getPhone());
                }
            });
            return convertView;
        }
    }
}
