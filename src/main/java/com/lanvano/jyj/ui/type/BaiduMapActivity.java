/*
 * Shows a store location as text. The optional "name" and "address" extras are each hidden when
 * empty, followed by one longitude/latitude line for each GpsInfo in the "gps_list" extra. The
 * layout comes from initContentView, the header is set in initView, and all extras are read in
 * initPresenter.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GpsInfo;
import com.lanvano.jyj.core.base.BaseActivity;

import java.util.ArrayList;

/**
 * 门店位置：地图服务没有接入，只列出门店（名称、地址，如有）和传入的每个位置的经纬度（extra gps_list）。
 */
public class BaiduMapActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_baidu_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("门店位置");
    }

    @Override
    public void initPresenter() {
        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        tvName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        tvName.setText(name);
        tvAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        tvAddress.setText(address);

        ArrayList<GpsInfo> gpsList = getIntent().getParcelableArrayListExtra("gps_list");
        StringBuilder places = new StringBuilder();
        if (gpsList != null) {
            for (GpsInfo gps : gpsList) {
                // A newline goes before every entry except the first, so two positions give two
                // lines with no trailing break. A null or empty list leaves the text empty.
                if (places.length() > 0) {
                    places.append('\n');
                }
                places.append("经度 ").append(gps.getLng()).append("，纬度 ").append(gps.getLat());
            }
        }
        ((TextView) findViewById(R.id.tv_gps)).setText(places);
    }
}
