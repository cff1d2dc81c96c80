/*
 * Shows the combo bundles offered with a promotion item and adds the main item plus the goods
 * marked selected in those bundles to the cart in one request. launch packs the PromotionGoods and
 * the combo JSON text into the intent; initView reads them back and parses the text into
 * GoodsCombo objects, and initPresenter hands both to ComboAdapter. addCar later walks the same
 * GoodsCombo objects, checking each item's select flag.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ComboAdapter;
import com.lanvano.jyj.bean.CartEvnet;
import com.lanvano.jyj.bean.GoodsCombo;
import com.lanvano.jyj.bean.PromotionGoods;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ComboActivity extends BaseActivity{
    private static final String GOODS_ID = "goods_id";
    private static final String GCOMBO = "gcombo";
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private PromotionGoods mPromotionGoods;
    private List<GoodsCombo> mGoodsCombo;

    /**
     * The GOODS_ID key carries the whole parcelable PromotionGoods, not just an id; initView reads
     * it back with getParcelableExtra.
     */
    public static void launch(Context context, PromotionGoods promotionGoods, String gcombo) {
        Intent intent = new Intent(context, ComboActivity.class);
        intent.putExtra(GOODS_ID, promotionGoods);
        intent.putExtra(GCOMBO, gcombo);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_goods_combo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("推荐组合");
        mPromotionGoods = getIntent().getParcelableExtra(GOODS_ID);
        String gcombo = getIntent().getStringExtra(GCOMBO);
        mGoodsCombo = JSON.parseArray(gcombo, GoodsCombo.class);
    }

    @Override
    public void initPresenter() {
        // Uses mGoodsCombo as parsed in initView; with a null or empty list the RecyclerView gets
        // neither a layout manager nor an adapter.
        if (mGoodsCombo != null && mGoodsCombo.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(new ComboAdapter(mActivity, mPromotionGoods, mGoodsCombo));
        }
    }

    /**
     * 添加商品到购物车
     */
    private void addCar() {
        // With no combos nothing is sent and no dialog is shown.
        if (mGoodsCombo != null && mGoodsCombo.size() > 0) {
            // Each id is prefixed with a pipe: main item 10 with selected items 11 and 12 builds
            // "|10|11|12".
            String goodsIds = "|" + mPromotionGoods.getGoods_id();
            for (GoodsCombo goodsCombo : mGoodsCombo) {
                List<GoodsCombo.GoodsBean> goods = goodsCombo.getGoods();
                for (GoodsCombo.GoodsBean goodsBean : goods) {
                    if (goodsBean.isSelect()) {
                        goodsIds += "|" + goodsBean.getGoods_id();
                    }
                }
            }
            mLoadingDialog.show();
            HashMap<String, String> params = new HashMap<>();
            // substring(1) drops the leading pipe, so the example above is sent as "10|11|12".
            params.put("goods_ids", goodsIds.substring(1));
            params.put("key", ((MyShopApplication) mActivity.getApplicationContext()).getLoginKey());
            HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_cart&op=add_comb", params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    BaseRespose respone = JsonMananger.jsonToBean(result, BaseRespose.class);
                    // The success message appears only when the reply parses into a BaseRespose; a
                    // null parse closes the dialog silently.
                    if (respone != null) {
                        ShopHelper.showMessage(mActivity, "添加购物车成功");
                    }
                }

                @Override
                public void onFailed(Exception ex) {
                    mLoadingDialog.cancel();
                    ShopHelper.showMessage(mActivity, "添加购物车失败");
                }
            });
        }
    }

    @OnClick({R.id.btnBack, R.id.tv_show_cart, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_show_cart://查看购物车
                Intent intent = new Intent(mActivity, MainFragmentManager.class);
                // Sends a broadcast whose action is "3" and posts CartEvnet(true) before this
                // screen finishes and MainFragmentManager is started.
                mActivity.sendBroadcast(new Intent("3"));
                EventBus.getDefault().post(new CartEvnet(true));
                mActivity.finish();
                startActivity(intent);
                break;
            case R.id.btn_add://加入购物车
                addCar();
                break;
        }
    }
}
