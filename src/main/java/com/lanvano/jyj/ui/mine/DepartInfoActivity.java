/*
 * Shows a departure summary for a whole ShipmentListEntity, received as a JSON string in the
 * intent. initView parses it and lists the per-goods sums through DepartInfoAdapter. The
 * right-hand title text opens DepartDetailsActivity with the overall totals and the tray list.
 * Tapping a row opens DepartDetailsActivity for that goods sum instead. All setup happens in
 * initView; initPresenter does nothing.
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

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.DepartInfoAdapter;
import com.lanvano.jyj.bean.ShipmentListEntity;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

import java.util.ArrayList;
import java.util.List;

public class DepartInfoActivity extends BaseActivity {

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.listViewID)
    XListView mListViewID;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    private DepartInfoAdapter mAdapter;
    /**
     * Parsed from the intent in initView; the three fields below are taken from its datas.
     */
    private ShipmentListEntity shipmentList;
    private List<ShipmentListEntity.DatasBean.GoodsSumBean> goodsSumBean;
    private static final String SHIPMENTLIST = "shipmentList";
    private static final String ORDER_ID = "order_id";
    private ShipmentListEntity.DatasBean.GoodsTotalBean mTotalSum;
    /**
     * Kept as a list and turned back into JSON only when the totals view is opened.
     */
    private List<String> mTray;

    /**
     * Unlike DepartGoodsActivity.launch, shipmentList here must be the JSON of a full
     * ShipmentListEntity, not a single shipment.
     */
    public static void launch(Context context, String shipmentList) {
        Intent intent = new Intent(context, DepartInfoActivity.class);
        intent.putExtra(SHIPMENTLIST, shipmentList);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_depart_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String mShipmentList = getIntent().getStringExtra(SHIPMENTLIST);
        // The next three lines need getDatas() to be non-null, so the JSON must contain a datas
        // object.
        shipmentList = JSON.parseObject(mShipmentList, ShipmentListEntity.class);
        goodsSumBean = shipmentList.getDatas().getGoods_sum();
        mTotalSum = shipmentList.getDatas().getGoods_total();
        mTray = shipmentList.getDatas().getTray();
        mTvCommonTitle.setText("发车信息");
        mTvCommonRight.setText("合计");
        // The adapter starts on an empty list and receives the goods sums through addAll once it
        // is attached to the list view.
        mAdapter = new DepartInfoAdapter(mActivity, new ArrayList<ShipmentListEntity.DatasBean.GoodsSumBean>());
        mListViewID.setAdapter(mAdapter);
        mListViewID.setPullRefreshEnable(false);
        mListViewID.setPullLoadEnable(false);

        mAdapter.addAll(goodsSumBean);
        // The "合计" text opens the totals screen, using the four-argument launch with the total
        // bean and the tray JSON.
        mTvCommonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tray = JsonMananger.beanToJson(mTray);
                DepartDetailsActivity.launch(mActivity, "合计", mTotalSum, tray);
            }
        });
        // Rows are offset by the header, so the first goods row arrives as position 1 and maps to
        // list index 0.
        mListViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view's header takes position 0
                DepartDetailsActivity.launch(mActivity, mAdapter.getList().get(position - 1).getGoods_name(), mAdapter.getList().get(position - 1));
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Handles only btnBack, which finishes the activity; any other id falls through the switch.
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
