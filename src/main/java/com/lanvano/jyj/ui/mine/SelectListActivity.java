/*
 * Base for the picker pages. A subclass sets mListView and its adapter in initView, then calls
 * load from initPresenter. load adds the login key, posts the request and hands the reply to
 * onLoaded. The empty notice is shown and the list hidden only when onLoaded returns true and the
 * adapter then holds zero rows.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;

import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;

import java.util.HashMap;

/**
 * 选择页（新建合同的店铺、商品、合同模板，开票申请的店铺）共用：带登录 key 请求一次列表，列表为空时显示空提示。
 */
abstract class SelectListActivity extends BaseActivity {

    /**
     * Must be set with an adapter before load's reply arrives, because the callback reads
     * mListView.getAdapter().
     */
    protected ListView mListView;

    /** 把回答中的行填入列表；回答不可用时返回 false */
    protected abstract boolean onLoaded(String result);

    /** 带登录 key 把 params 发到 url，回答交给 onLoaded；填入后列表为空时显示空提示并隐藏列表 */
    protected void load(String url, HashMap<String, String> params) {
        mLoadingDialog.show();
        // Writes the key into the caller's map, so a map reused across calls keeps it.
        params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                if (onLoaded(result) && mListView.getAdapter().getCount() == 0) {
                    showListEmpty();
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request only closes the dialog and is not retried.
                mLoadingDialog.cancel();
            }
        });
    }
}
