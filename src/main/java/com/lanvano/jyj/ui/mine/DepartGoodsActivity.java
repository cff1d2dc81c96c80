/*
 * Shows the detail lines of a single shipment, which arrives as a JSON string in the launching
 * intent. initPresenter parses it, puts the send number in the title and fills an XListView
 * through DepartGoodsAdapter. It then shows either the list or the empty view, depending on
 * whether there are detail lines. Tapping a row opens DepartDetailsActivity with that row's goods
 * name, the row itself and the shipment's remark. initPresenter relies on the bound view fields
 * already being set.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.DepartGoodsAdapter;
import com.lanvano.jyj.bean.ShipmentListEntity;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolCollection;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

import java.util.ArrayList;

public class DepartGoodsActivity extends BaseActivity {

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.listViewID)
    XListView mListViewID;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;

    /**
     * Intent extra key, written by launch and read back in initPresenter.
     */
    private static final String SHIPMENTLIST = "shipmentList";
    private DepartGoodsAdapter mAdapter;

    /**
     * shipmentList must be the JSON of one ShipmentListBean, because initPresenter parses it back
     * into that type.
     */
    public static void launch(Context context, String shipmentList) {
        Intent intent = new Intent(context, DepartGoodsActivity.class);
        intent.putExtra(SHIPMENTLIST, shipmentList);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_depart_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {
        String mShipmentList = getIntent().getStringExtra(SHIPMENTLIST);
        ShipmentListEntity.DatasBean.ShipmentListBean shipmentListBean = JsonMananger.jsonToBeanNor(mShipmentList, ShipmentListEntity.DatasBean.ShipmentListBean.class);

        mTvCommonTitle.setText("编号：" + shipmentListBean.getSend_no());
        // The cast only succeeds if the parser produced an ArrayList for the detail list; any
        // other List type throws ClassCastException here.
        mAdapter = new DepartGoodsAdapter(mActivity, (ArrayList<ShipmentListEntity.DatasBean.ShipmentListBean.ShipmentDetailBean>) shipmentListBean.getShipment_detail());
        mListViewID.setAdapter(mAdapter);
        // Both pull gestures are turned off because the whole list comes from the intent and there
        // is nothing to reload.
        mListViewID.setPullLoadEnable(false);
        mListViewID.setPullRefreshEnable(false);

        // Positions are shifted by one to skip the header, so tapping the third row passes
        // position 3 and reads list index 2.
        mListViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view's header takes position 0
                DepartDetailsActivity.launch(mActivity, mAdapter.getList().get(position - 1).getGoods_name(), mAdapter.getList().get(position - 1), shipmentListBean.getRemark());
            }
        });
        // The empty view replaces the list when the bean is null or ToolCollection.isNullOrEmpty
        // reports the detail list; otherwise the list is shown.
        if (shipmentListBean != null) {
            if (ToolCollection.isNullOrEmpty(shipmentListBean.getShipment_detail())) {
                mMyListEmpty.setVisibility(View.VISIBLE);
                mListViewID.setVisibility(View.GONE);
            } else {
                mMyListEmpty.setVisibility(View.GONE);
                mListViewID.setVisibility(View.VISIBLE);
            }
        } else {
            mMyListEmpty.setVisibility(View.VISIBLE);
            mListViewID.setVisibility(View.GONE);
        }
    }


    /**
     * Only the back button is handled; it closes this screen, and any other id does nothing.
     */
    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
