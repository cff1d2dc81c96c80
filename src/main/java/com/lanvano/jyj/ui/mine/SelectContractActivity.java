/*
 * Picker for contract templates. launch passes a store id, and initPresenter sends it through the
 * inherited load. onLoaded appends the parsed templates to the adapter, after which the base class
 * shows the empty notice if no rows arrived. Tapping a row posts that template object on the
 * default EventBus and closes the page, so whichever page subscribes to ShopContract.DatasBean
 * receives it.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.SelectContractAdapter;
import com.lanvano.jyj.bean.ShopContract;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新建合同的合同文本选择：列出店铺（卖家）的合同模板，行内“查看详情”打开模板详情；点一行把该模板
 * 经 EventBus 发给新建合同页并关闭。
 */
public class SelectContractActivity extends SelectListActivity {

    /**
     * Intent extra key. It matches the request parameter name used in initPresenter.
     */
    private static final String STORE_ID = "store_id";

    /**
     * Starts empty and is filled only by onLoaded.
     */
    private SelectContractAdapter mAdapter;

    public static void launch(Context context, String storeId) {
        Intent intent = new Intent(context, SelectContractActivity.class);
        intent.putExtra(STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("选择合同模板");
        setListEmpty(R.drawable.nc_icon_order, "该店铺暂无合同模板", "可以选择上传合同文本");
        // Stored in the inherited mListView because load's callback reads this list's adapter
        // count to decide whether to show the empty notice.
        mListView = (ListView) findViewById(R.id.lv_contract);
        mAdapter = new SelectContractAdapter(mActivity, new ArrayList<ShopContract.DatasBean>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event is posted before finish, so a subscriber receives the template while
                // this page is closing.
                EventBus.getDefault().post(mAdapter.getItem(position));
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", getIntent().getStringExtra(STORE_ID));
        load("https://www.shop.example/mobile/index.php?act=member_contracts&op=getTemplet_list", params);
    }

    @Override
    protected boolean onLoaded(String result) {
        ShopContract shopContract = JsonMananger.jsonToBean(result, ShopContract.class);
        if (shopContract == null) {
            // Returning false makes load skip the empty check, so an unparsable reply leaves the
            // list empty without the notice.
            return false;
        }
        // Returning true after adding lets load count the rows and show the empty notice when
        // there are none.
        mAdapter.addAll(shopContract.getDatas());
        return true;
    }
}
