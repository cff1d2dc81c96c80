/*
 * Lets the user pick one invoice record from a list passed in by the caller, with an extra first
 * entry for entering new invoice details. launch puts the list and the current invoice id into the
 * intent, initView reads them and builds the adapter, and initPresenter adds the extra entry at
 * the top and fills the adapter. Tapping a row posts that row's bean on EventBus and closes the
 * screen, so the caller receives the choice through an EventBus subscriber, not through an
 * activity result.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BillSelectInvAdapter;
import com.lanvano.jyj.bean.BillSelectInvEntity;
import com.lanvano.jyj.core.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BillSelectInvActivity extends BaseActivity implements AdapterView.OnItemClickListener{


    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.listView)
    ListView mListView;

    /**
     * Intent keys; USENEWINV is also the inv_state text of the added first entry.
     */
    public static String INVLISTBEAN = "invListBean";
    public static String USENEWINV = "使用新的发票信息";
    public static String INVID = "invId";
    private BillSelectInvAdapter adapter;

    private ArrayList<BillSelectInvEntity.InvListBean> invListBean;
    private String invId;

    public static void launch(Context context,ArrayList<BillSelectInvEntity.InvListBean> invListBean,String invId) {
        Intent intent = new Intent(context, BillSelectInvActivity.class);
        intent.putParcelableArrayListExtra(INVLISTBEAN, invListBean);
        intent.putExtra(INVID, invId);
        context.startActivity(intent);

    }

    @Override
    public int initContentView() {
        return R.layout.activity_bill_select_inv;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        invListBean = getIntent().getParcelableArrayListExtra(INVLISTBEAN);
        invId = getIntent().getStringExtra(INVID);
        mTvCommonTitle.setText("发票选择");
        // The adapter receives the caller's invId along with an empty list, which initPresenter
        // fills.
        adapter = new BillSelectInvAdapter(mActivity,new ArrayList<BillSelectInvEntity.InvListBean>(),invId);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initPresenter() {
        // list is the same object read from the intent, so the new entry is added to invListBean
        // itself; that entry has inv_id "0" and an empty title and content.
        List<BillSelectInvEntity.InvListBean> list = invListBean;
        BillSelectInvEntity.InvListBean bean = new BillSelectInvEntity.InvListBean();
        bean.setInv_state(USENEWINV);
        bean.setInv_title("");
        bean.setInv_content("");
        bean.setInv_id("0");
        list.add(0,bean);

        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Posts the tapped bean unchanged; choosing the added first entry sends inv_id "0".
        EventBus.getDefault().post(adapter.getList().get(position));
        finish();
    }
}
