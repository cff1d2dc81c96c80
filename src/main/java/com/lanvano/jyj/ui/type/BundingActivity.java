/*
 * Lists a product's bundles. launch() puts the raw bundle JSON array string into the intent,
 * initView parses it into GoodsBundling objects, and initPresenter hands them to a BundingAdapter
 * inside a vertical RecyclerView.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BundingAdapter;
import com.lanvano.jyj.bean.GoodsBundling;
import com.lanvano.jyj.core.base.BaseActivity;

import java.util.List;

/**
 * 搭配套餐：列出商品的各个套餐（商品详情的 bundling_array），每个套餐可整套加入购物车。
 */
public class BundingActivity extends BaseActivity {

    private static final String BUNDLING = "bundling";

    private List<GoodsBundling> mGoodsBundlings;

    public static void launch(Context context, String bundlingArray) {
        Intent intent = new Intent(context, BundingActivity.class);
        intent.putExtra(BUNDLING, bundlingArray);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bunding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("搭配套餐");
        mGoodsBundlings = JSON.parseArray(getIntent().getStringExtra(BUNDLING), GoodsBundling.class);
    }

    @Override
    public void initPresenter() {
        // If parsing gives null or no items, the RecyclerView gets no layout manager or adapter
        // and shows nothing.
        if (mGoodsBundlings != null && mGoodsBundlings.size() > 0) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(new BundingAdapter(mActivity, mGoodsBundlings));
        }
    }
}
