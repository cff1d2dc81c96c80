/*
 * Shows one store's page. The "store_id" extra drives two things: a goods grid fragment whose list
 * URL is filtered by that id, and an asynchronous store-info request whose result fills in the
 * name, goods count, avatar and three rating scores. The search box passes the same id on to
 * StoreSearchActivity. The fragment is committed before the info request starts, so the two load
 * independently and neither waits for the other.
 */
package com.lanvano.jyj.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.StoreInfo;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.GoodsGridFragment;

/**
 * 店铺首页：店铺信息（store/store_info：名称、头像、商品数、三项评分）和店铺的全部商品（商品表格，goods_list 按
 * store_id）；搜索框打开店内搜索。
 */
public class StoreInFoActivity extends BaseActivity {

    /**
     * Read once in onCreate. It is appended as-is to both request URLs and forwarded to the store
     * search screen.
     */
    private String store_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_info_view);
        store_id = getIntent().getStringExtra("store_id");

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvStoreSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, StoreSearchActivity.class);
                intent.putExtra("store_id", store_id);
                startActivity(intent);
            }
        });

        // The fragment is configured through its public fields before the transaction commits. It
        // starts at page 1 of the goods list filtered to this store.
        GoodsGridFragment goodsGridFragment = new GoodsGridFragment();
        goodsGridFragment.url = Constants.URL_GOODSLIST + "&store_id=" + store_id;
        goodsGridFragment.pageno = 1;
        getSupportFragmentManager().beginTransaction().replace(R.id.flStoreGoods, goodsGridFragment).commit();

        loadStoreInfo();
    }

    private void loadStoreInfo() {
        RemoteDataHandler.asyncDataStringGet(Constants.URL_STORE_INFO + "&store_id=" + store_id,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Any code other than 200 is reported through ShopHelper.showApiError with
                        // the raw body. On success, the "store_info" value is taken as a string
                        // and given to StoreInfo.newInstance, and a null result leaves the header
                        // unchanged.
                        if (data.getCode() == 200) {
                            StoreInfo storeInfo = StoreInfo.newInstance(
                                    JSON.parseObject(data.getJson()).getString("store_info"));
                            if (storeInfo != null) {
                                showStoreInfo(storeInfo);
                            }
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    private void showStoreInfo(StoreInfo storeInfo) {
        ((TextView) findViewById(R.id.tvStoreName)).setText(storeInfo.getStoreName());
        ((TextView) findViewById(R.id.tvGoodsCount)).setText("全部商品 " + storeInfo.getGoodsCount());
        ToolImage.loadSmallImage(storeInfo.getStoreAvatar(), (ImageView) findViewById(R.id.ivStoreAvatar));
        // The ratings arrive as a JSON string inside the store info. Each of the three scores is
        // looked up by key through credit().
        JSONObject credit = JSON.parseObject(storeInfo.getStoreCredit());
        ((TextView) findViewById(R.id.tvStoreCredit)).setText("描述相符 " + credit(credit, "store_desccredit")
                + "  服务态度 " + credit(credit, "store_servicecredit")
                + "  发货速度 " + credit(credit, "store_deliverycredit"));
    }

    /** 评分中一项的分数 */
    private static String credit(JSONObject credit, String name) {
        // Returns "-" when the credit object or the named rating is absent. For example, with no
        // "store_servicecredit" entry the line reads "服务态度 -".
        JSONObject item = credit == null ? null : credit.getJSONObject(name);
        return item == null ? "-" : item.getString("credit");
    }
}
