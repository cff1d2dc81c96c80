/*
 * Multi-select goods picker. launch passes the goods already chosen, as a parcelable list, plus a
 * store id. initPresenter loads the store's goods through the inherited load, and onLoaded merges
 * them with the chosen list so earlier choices come back checked with their own data. Row taps
 * toggle each item's check flag in place, and the OK button posts the checked rows as one List on
 * the default EventBus before closing.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.SelectGoodsAdapter;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新建合同的商品选择：列出店铺在售的商品，已选的商品（连同填好的数量）预先勾选；点一行勾选或取消，
 * “确定”把勾选的商品列表经 EventBus 发给新建合同页并关闭。
 */
public class SelectGoodsActivity extends SelectListActivity {

    private static final String GOODS = "goods";
    private static final String STORE_ID = "store_id";

    private SelectGoodsAdapter mAdapter;

    /**
     * goods is wrapped in an ArrayList because putParcelableArrayListExtra takes that type. This
     * means goods cannot be null.
     */
    public static void launch(Context context, List<GoodsInfo.DatasBean> goods, String storeId) {
        Intent intent = new Intent(context, SelectGoodsActivity.class);
        intent.putParcelableArrayListExtra(GOODS, new ArrayList<>(goods));
        intent.putExtra(STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("选择商品");
        setListEmpty(R.drawable.nc_icon_order, "该店铺暂无可签约的商品", "可以换个店铺试试");
        mListView = (ListView) findViewById(R.id.lv_goods);
        mAdapter = new SelectGoodsAdapter(mActivity, new ArrayList<GoodsInfo.DatasBean>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsInfo.DatasBean goods = mAdapter.getItem(position);
                // The flag is stored on the row object, so it survives scrolling and is what the
                // OK handler reads.
                goods.setCheck(!goods.isCheck());
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list is posted even when nothing is checked, so the receiver gets an empty
                // selection instead of no event.
                List<GoodsInfo.DatasBean> selects = new ArrayList<>();
                for (GoodsInfo.DatasBean goods : mAdapter.getList()) {
                    if (goods.isCheck()) {
                        selects.add(goods);
                    }
                }
                EventBus.getDefault().post(selects);
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", getIntent().getStringExtra(STORE_ID));
        load("https://www.shop.example/mobile/index.php?act=member_contracts&op=getGoods_list", params);
    }

    @Override
    protected boolean onLoaded(String result) {
        GoodsInfo goodsInfo = JsonMananger.jsonToBean(result, GoodsInfo.class);
        // A failed parse and a missing data list both return false, so load shows no empty notice
        // for either.
        if (goodsInfo == null || goodsInfo.getDatas() == null) {
            return false;
        }
        // Read from the intent on each load. launch always supplies this list, though it may be
        // empty.
        List<GoodsInfo.DatasBean> chosen = getIntent().getParcelableArrayListExtra(GOODS);
        for (GoodsInfo.DatasBean goods : goodsInfo.getDatas()) {
            // 已选的商品保留其合同数量
            GoodsInfo.DatasBean row = goods;
            // The scan covers the whole chosen list without breaking, so if two chosen entries
            // share a goods id, the last one wins. A server row with no match is kept as it is.
            for (GoodsInfo.DatasBean old : chosen) {
                if (old.getGoods_id().equals(goods.getGoods_id())) {
                    row = old;
                }
            }
            // A row is checked exactly when it was replaced by a chosen entry. For example, server
            // ids [5, 7] with chosen [7] give an unchecked 5 and the chosen 7 object checked. This
            // also clears any stale flag on fresh server rows.
            row.setCheck(row != goods);
            mAdapter.getList().add(row);
        }
        // Rows were added straight into the adapter's list, so one notify refreshes all of them.
        mAdapter.notifyDataSetChanged();
        return true;
    }
}
