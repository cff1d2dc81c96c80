/*
 * Shows recommended brands in a grid and all brands grouped by class in an expandable list.
 * initPresenter attaches an empty grid adapter, shows the loading dialog and fires two POST
 * requests one after the other. recommendList appends its results to the existing grid adapter,
 * while brandList builds a new expandable adapter once its data arrives and expands every group.
 * Both callbacks cancel the shared loading dialog on success and on failure, so the first callback
 * to run closes it.
 */
package com.lanvano.jyj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BrandExpAdapter;
import com.lanvano.jyj.adapter.BrandGvAdapter;
import com.lanvano.jyj.bean.BrandList;
import com.lanvano.jyj.bean.RemandBrand;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyExpandableListView;
import com.lanvano.jyj.custom.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌推荐
 */
public class MoreBrandActivity extends BaseActivity {

    @Bind(R.id.tvTitle)
    TextView mTvTitle;

    @Bind(R.id.gridview_brand)
    MyGridView mGridviewBrand;

    @Bind(R.id.expList_brand)
    MyExpandableListView mExpListBrand;

    private BrandGvAdapter mBrandGvAdapter;
    private BrandExpAdapter mBrandExpAdapter;
    private MyShopApplication mApplication;

    /**
     * 启动意图
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MoreBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_more_brand;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("品牌推荐");
        mApplication = (MyShopApplication) getApplicationContext();
    }

    @Override
    public void initPresenter() {
        // The grid starts with an empty list so it can be attached at once; recommendList later
        // appends to this same adapter through addAll.
        mBrandGvAdapter = new BrandGvAdapter(mActivity, new ArrayList<RemandBrand.DatasBean.BrandListBean>());
        mGridviewBrand.setAdapter(mBrandGvAdapter);

        mExpListBrand.setFocusable(false);
        // The dialog is shown once for both requests, and each of the four callbacks cancels it.
        mLoadingDialog.show();
        recommendList();
        brandList();

        // Returning true marks every group click as handled, so tapping a group never collapses
        // it; together with expandGroup in brandList, all groups stay open.
        mExpListBrand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * 接口：品牌推荐
     */
    private void recommendList() {
        HttpUtil.doPost("http://www.mall.example/mobile/index.php?act=brand&op=recommend_list", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // Both the parsed bean and its list are checked for null before reaching the
                // adapter; an empty list adds nothing to the grid.
                RemandBrand respose = JsonMananger.jsonToBean(result, RemandBrand.class);
                if (respose != null) {
                    List<RemandBrand.DatasBean.BrandListBean> data = respose.getDatas().getBrand_list();
                    if (data != null) {
                        mBrandGvAdapter.addAll(data);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 接口：品牌列表
     */
    private void brandList() {
        HttpUtil.doPost("http://www.mall.example/mobile/index.php?act=brand&op=brandlist", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BrandList respose = JsonMananger.jsonToBean(result, BrandList.class);
                if (respose != null) {
                    List<BrandList.DatasBean.BrandClassListBean> data = respose.getDatas().getBrand_class_list();
                    if (data != null) {
                        // A new adapter is built per response because the expandable list receives
                        // its data only here, not in initPresenter.
                        mBrandExpAdapter = new BrandExpAdapter(mActivity, data);
                        mExpListBrand.setAdapter(mBrandExpAdapter);
                        // Groups are expanded after setAdapter so that the indexes refer to this
                        // data; for example, three brand classes give expandGroup(0),
                        // expandGroup(1) and expandGroup(2).
                        for (int i = 0; i < data.size(); i++) {
                            mExpListBrand.expandGroup(i);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        // Only ivLeft is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }

    }
}
