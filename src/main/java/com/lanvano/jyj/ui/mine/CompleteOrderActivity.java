/*
 * Shows a paged list of completed-order statistics, with totals in a list header, filtered by an
 * order type chosen from a popup and a remark typed into a search box. Search, filter selection,
 * pull-to-refresh and load-more each set mOrderType, mConsumeRemark or currentPage and then call
 * loadIndex. loadIndex builds a query URL from that state and posts it. Its success callback
 * updates the header totals and switches between the list and the empty view. It also decides
 * whether more pages can be pulled, and on page 1 it replaces the rows instead of appending them.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.CompleteOrderAdapter;
import com.lanvano.jyj.bean.Statistics;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.CompleteOrderWindow;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnOrder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CompleteOrderActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvQType)
    TextView mTvQType;
    @Bind(R.id.etOrderSearch)
    EditText mEtOrderSearch;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.listViewID)
    XListView mListViewID;

    /**
     * Holds every row shown so far; a page-1 response clears it and later pages append to it.
     */
    private CompleteOrderAdapter adapter;
    /**
     * Inflated once; its two text views show the totals from the latest non-empty response.
     */
    private View mHeadView;
    private TextView mTvAmount;
    private TextView mTvMoney;

    private MyShopApplication mApplication;
    /**
     * One-based page number sent as curpage; onLoadMore raises it and onFailed rolls it back.
     */
    private int currentPage = 1;
    /**
     * Both start empty, so the first load sends empty order_type and consume_remark values.
     */
    private String mOrderType = "";
    private String mConsumeRemark = "";

    public static void launch(Context context) {
        Intent intent = new Intent(context, CompleteOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_complete_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("完成订单统计");
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "没有符合条件的记录", "");
        adapter = new CompleteOrderAdapter(mActivity, new ArrayList<>());
        mListViewID.setAdapter(adapter);
        // 头部
        mHeadView = getLayoutInflater().inflate(R.layout.activity_complete_order_head, null);
        mTvAmount = (TextView) mHeadView.findViewById(R.id.tv_amount);
        mTvMoney = (TextView) mHeadView.findViewById(R.id.tv_money);
        mListViewID.addHeaderView(mHeadView);

        mListViewID.setXListViewListener(this);
        // Load-more starts off and is turned on only by onRefresh or by a response holding a full
        // page.
        mListViewID.setPullLoadEnable(false);

        mEtOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    CompleteOrderActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // The remark is captured at search time and reused by every later load until
                    // the next search. Resetting to page 1 and scrolling to the top makes the
                    // results replace the list.
                    mConsumeRemark = mEtOrderSearch.getText().toString();
                    mLoadingDialog.show();
                    mListViewID.scrollTo(0, 0);
                    currentPage = 1;
                    loadIndex();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initPresenter() {
        // Set before the first loadIndex, which reads the login key from it.
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mLoadingDialog.show();
        loadIndex();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadIndex();
        // Load-more is re-enabled at once; the response turns it off again if fewer than a full
        // page arrives.
        mListViewID.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onFailed decrements it so the next
        // load-more asks for the same page.
        currentPage++;
        loadIndex();
    }

    /*
   * 请求列表
   */
    private void loadIndex() {
        String consumeRemark;
        try {
            // Encoded so spaces and non-ASCII text survive in the query string; for example "a b"
            // becomes "a+b".
            consumeRemark = URLEncoder.encode(mConsumeRemark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            consumeRemark = mConsumeRemark;
        }
        // The page size sent is twice Constants.PAGESIZE, and the same doubled value is used below
        // to judge whether another page exists.
        String url = "https://www.shop.example/mobile/index.php?act=member_statistics&op=statistics_list" + "&order_type=" + mOrderType
                + "&consume_remark=" + consumeRemark + "&curpage=" + currentPage + "&page=" + Constants.PAGESIZE * 2 + "&key=" + mApplication.getLoginKey();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = format.format(new Date(System.currentTimeMillis()));
        // The refresh time shown is when the request was sent, not when it answered.
        mListViewID.setRefreshTime(updataTime);
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                // Both indicators are stopped whichever gesture started the load.
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
                Statistics bean = JsonMananger.jsonToBean(json, Statistics.class);
                if (bean != null) {
                    Statistics.DatasBean data = bean.getDatas();
                    if (data != null && data.getConsume_list() != null && data.getConsume_list().size() > 0) {
                        mMyListEmpty.setVisibility(View.GONE);
                        mListViewID.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(data.getSum_amount())) {
                            mTvMoney.setText(data.getSum_amount());
                        }
                        if (!TextUtils.isEmpty(data.getCount_num())) {
                            mTvAmount.setText(data.getCount_num());
                        }


                        // A page shorter than the requested size is taken as the last. If PAGESIZE
                        // were 10, the request asks for 20: 20 rows keeps load-more on, and 13
                        // rows turns it off.
                        if (data.getConsume_list().size() < Constants.PAGESIZE * 2) {
                            mListViewID.setPullLoadEnable(false);
                        } else {
                            mListViewID.setPullLoadEnable(true);
                        }
                        // Clearing only on page 1 lets later pages append to the rows already
                        // shown.
                        if (currentPage == 1) {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.addAll(data.getConsume_list());
                    } else if (currentPage > 1) {
                        mListViewID.setPullLoadEnable(false);
                    } else {
                        mListViewID.setVisibility(View.GONE);
                        mMyListEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                if (currentPage > 1) {
                    currentPage--;
                }
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tvQType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvQType:
                // The popup returns a display label and a state value: the label goes into
                // tvQType, and the value becomes order_type for a fresh page-1 load.
                CompleteOrderWindow completepwind = new CompleteOrderWindow(mActivity, new INCOnOrder() {
                    @Override
                    public void onOrder(String nType, String select_state) {
                        mTvQType.setText(nType);
                        mOrderType = select_state;
                        // 重新请求
                        mLoadingDialog.show();
                        mListViewID.scrollTo(0, 0);
                        currentPage = 1;
                        loadIndex();
                    }
                });
                completepwind.showPopupWindow(view);
                break;
        }
    }
}
