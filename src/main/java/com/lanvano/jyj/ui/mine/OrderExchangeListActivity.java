/*
 * Shows the signed-in member's refund records or return records in one paged pull-to-refresh list,
 * with mType choosing the mode. initPresenter creates both adapters, applies the permission checks
 * that may switch to return mode, and starts the first load. loadingExchangeListData rebuilds the
 * search-type popup, then requests a page built from mType, mCode, mInput and mPageno. On success
 * it parses the reply into the mode's bean, clears and reattaches the adapter on page 1, appends
 * rows and shows the empty placeholder when nothing is listed. Mode buttons, search, popup choice,
 * row actions and ReturnGoods events all reload from page 1 through fristLoad.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.RefundAdapter;
import com.lanvano.jyj.adapter.ReturnAdapter;
import com.lanvano.jyj.bean.RefundList;
import com.lanvano.jyj.bean.ReturnGoods;
import com.lanvano.jyj.bean.ReturnList;
import com.lanvano.jyj.bean.SearchType;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.TypePopWin;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款列表
 */

public class OrderExchangeListActivity extends BaseActivity {

    /**
     * The two mode values for mType; each selects the endpoint, bean class and adapter used by a
     * load.
     */
    private static final int TYPE_REFUND = 1;
    private static final int TYPE_RETURN = 2;
    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.btn_refund)
    Button mBtnRefund;
    @Bind(R.id.btn_return_goods)
    Button mBtnReturnGoods;
    @Bind(R.id.llReturn)
    LinearLayout llReturn;
    @Bind(R.id.ivListEmpty)
    ImageView mIvListEmpty;
    @Bind(R.id.tvListEmptyTitle)
    TextView mTvListEmptyTitle;
    @Bind(R.id.tvListEmptySubTitle)
    TextView mTvListEmptySubTitle;
    @Bind(R.id.llListEmpty)
    LinearLayout mLlListEmpty;
    @Bind(R.id.lv_order_exchange)
    XListView mLvOrderExchange;
    @Bind(R.id.tvQType)
    TextView mTvQType;
    @Bind(R.id.etOrderSearch)
    EditText mEtOrderSearch;
    /**
     * Delays the pull-to-refresh and load-more work by 1000 ms on the thread that created it.
     */
    private Handler mXLHandler;
    /**
     * 1-based page sent as curpage. Refresh, search, type choice and mode switch set it back to 1,
     * and a page-1 reply replaces the list instead of appending.
     */
    private int mPageno = 1;
    boolean isHasMore = true;
    private int mType = TYPE_REFUND;
    /**
     * Search-field code sent as the type parameter; the default matches the popup's first entry.
     */
    private String mCode = "order_sn";
    /**
     * Keyword sent as k. It changes only on the keyboard search action or a mode switch, so text
     * typed without pressing search is not sent.
     */
    private String mInput = "";
    /**
     * Replaced on every load by initSearch.
     */
    private TypePopWin mTypePopWin;
    private RefundAdapter mRefundAdapter;
    private ReturnAdapter mReturnAdapter;
    private MyShopApplication myApplication;

    public static void launch(Context context) {
        Intent intent = new Intent(context, OrderExchangeListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ReturnGoods events reach
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_exchange_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Button states match the default refund mode until initPresenter's permission check
        // changes them.
        mBtnRefund.setActivated(true);
        mBtnReturnGoods.setActivated(false);
        mXLHandler = new Handler();
        mLvOrderExchange.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // After 1 s the page goes back to 1 and pull-up loading is re-enabled, because a
                // last page with no more rows turned it off.
                mXLHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPageno = 1;
                        mLvOrderExchange.setPullLoadEnable(true);
                        loadingExchangeListData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                mXLHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The page is advanced before the request, so the reply is appended to the
                        // rows already listed.
                        mPageno = mPageno + 1;
                        loadingExchangeListData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Builds three search choices whose second label follows the current mode while its code stays
     * refund_sn in both modes. Picking a choice keeps the keyword and reloads from page 1. The
     * editor listener is set again on each call.
     */
    private void initSearch() {
        List<String> name = new ArrayList<>();
        List<String> code = new ArrayList<>();
        name.add("订单编号");
        code.add("order_sn");
        if (mType == TYPE_REFUND) {
            name.add("退款编号");
        } else {
            name.add("退货编号");
        }
        code.add("refund_sn");
        name.add("商品名称");
        code.add("goods_name");
        mTypePopWin = new TypePopWin(mActivity, new SearchType(name, code), new TypePopWin.PopWinEvent() {
            @Override
            public void onItemClick(String name, String code) {
                mTvQType.setText(name);
                mCode = code;
                mPageno = 1;
                mLvOrderExchange.smoothScrollToPosition(0);
                fristLoad();
            }
        });

        mEtOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    mInput = mEtOrderSearch.getText().toString();
                    mPageno = 1;
                    mLvOrderExchange.smoothScrollToPosition(0);
                    fristLoad();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both adapters are created once and kept; a page-1 reply puts the current mode's adapter on
     * the list.
     */
    @Override
    public void initPresenter() {
        myApplication = (MyShopApplication) getApplicationContext();
        mRefundAdapter = new RefundAdapter(mActivity, new ArrayList<RefundList.DatasBean.RefundListBean>());
        mReturnAdapter = new ReturnAdapter(mActivity, new ArrayList<ReturnList.DatasBean.ReturnListBean>());
        // A tv_delay tap in a return row asks for confirmation, then posts delay_post with the
        // login key and that row's refund id as return_id. Code 200 shows a success message and
        // reloads; any other parsed reply only closes the loading dialog.
        mReturnAdapter.setOnInViewClickListener(R.id.tv_delay, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {

                NCDialog delNCDialog = new NCDialog(OrderExchangeListActivity.this.mActivity);
                delNCDialog.setText1("提示");
                delNCDialog.setText2("商家选择没收到已经发货的商品，请联系物流进行确认，提交后将重新计时，商家可以再次确认收货。");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        mLoadingDialog.show();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("key", myApplication.getLoginKey());
                        params.put("return_id",
                                mReturnAdapter.getList().get(position).getRefund_id());
                        String url = "https://www.shop.example/mobile/index.php?act=member_return&op=delay_post";

                        HttpUtil.doPost(url, params, new JsonCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                mLoadingDialog.cancel();
                                BaseRespose baseRespose = JsonMananger.jsonToBean(result, BaseRespose.class);
                                if (baseRespose != null && baseRespose.getCode() == 200) {
                                    ShopHelper.showMessage(OrderExchangeListActivity.this.mActivity, "操作成功");
                                    fristLoad();
                                }
                            }

                            @Override
                            public void onFailed(Exception e) {
                                mLoadingDialog.cancel();
                                ShopHelper.showMessage(OrderExchangeListActivity.this.mActivity, "操作失败");
                            }
                        });


                    }
                });
                delNCDialog.showPopupWindow();
            }
        });
        // When the first permission check passes, rightControl is applied to llReturn and the
        // screen switches to return mode and loads. The load at the end of this method runs
        // whatever the checks decide.
        if (UPMSUtil.isControl("member_refund&get_refund_list")) {
            UPMSUtil.rightControl("member_refund&get_refund_list", llReturn);
            tvCommonTitle.setText("退货列表");
            mBtnRefund.setActivated(false);
            mBtnReturnGoods.setActivated(true);
            mType = TYPE_RETURN;
            fristLoad();
        }
        if(UPMSUtil.isControl("member_return&get_return_list")){
            UPMSUtil.rightControl("member_return&get_return_list", llReturn);
            tvCommonTitle.setText("退款列表");
        }
        mLoadingDialog.show();
        loadingExchangeListData();
    }

    /**
     * EventBus calls this method on the main thread because of its name; it reloads only when the
     * event reports isSend.
     */
    public void onEventMainThread(ReturnGoods refresh) {
        if (refresh.isSend())
            fristLoad();
    }

    /**
     * Example: refund mode, page 2, keyword "A B" gives ...&type=order_sn&k=A%20B&curpage=2&page=
     * followed by Constants.PAGESIZE. Uri.encode makes spaces and symbols safe inside the query.
     */
    private void loadingExchangeListData() {
        // Rebuilt on every load so the popup's second label matches the current mode.
        initSearch();
        String url = null;
        if (mType == TYPE_REFUND) {
            url = "https://www.shop.example/mobile/index.php?act=member_refund&op=get_refund_list&key=" + myApplication.getLoginKey() + "&type=" + mCode + "&k=" + Uri.encode(mInput) + "&curpage=" + mPageno + "&page=" + Constants.PAGESIZE;
        } else if (mType == TYPE_RETURN) {
            url = "https://www.shop.example/mobile/index.php?act=member_return&op=get_return_list&key=" + myApplication.getLoginKey() + "&type=" + mCode + "&k=" + Uri.encode(mInput) + "&curpage=" + mPageno + "&page=" + Constants.PAGESIZE;
        }
        // The refresh time shown is when this request started, not when the reply arrives.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        mLvOrderExchange.setRefreshTime(updataTime);
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both indicators are stopped because either gesture, or neither, may have started
                // this load.
                mLvOrderExchange.stopLoadMore();
                mLvOrderExchange.stopRefresh();
                mLoadingDialog.cancel();
                if (mType == TYPE_REFUND) {
                    RefundList refundList = JsonMananger.jsonToBean(result, RefundList.class);
                    if (refundList != null) {
                        // A reply that reports no more pages turns pull-up loading off; a refresh
                        // turns it back on.
                        if (!refundList.isHasmore()) {
                            mLvOrderExchange.setPullLoadEnable(false);
                        } else {
                            mLvOrderExchange.setPullLoadEnable(true);
                        }
                        // On page 1 the adapter is emptied and set on the list again, which also
                        // swaps in the right adapter after a mode switch.
                        if (mPageno == 1) {
                            mRefundAdapter.removeAll();
                            mLvOrderExchange.setAdapter(mRefundAdapter);
                        }
                        ArrayList<RefundList.DatasBean.RefundListBean> data = refundList.getDatas().getRefund_list();
                        if (data != null) {
                            mRefundAdapter.addAll(data);
                        }
                        // The check uses the whole list, so an empty later page keeps the rows
                        // already listed.
                        if (mRefundAdapter.getList().size() == 0) {
                            isListEmpty();
                        }
                    } else {
                        // A reply that cannot be parsed hides the list even if earlier pages were
                        // loaded.
                        isListEmpty();
                    }
                } else if (mType == TYPE_RETURN) {
                    ReturnList returnList = JsonMananger.jsonToBean(result, ReturnList.class);
                    if (returnList != null) {
                        if (!returnList.isHasmore()) {
                            mLvOrderExchange.setPullLoadEnable(false);
                        } else {
                            mLvOrderExchange.setPullLoadEnable(true);
                        }
                        if (mPageno == 1) {
                            mReturnAdapter.removeAll();
                            mLvOrderExchange.setAdapter(mReturnAdapter);
                        }
                        List<ReturnList.DatasBean.ReturnListBean> data = returnList.getDatas().getReturn_list();
                        if (data != null) {
                            mReturnAdapter.addAll(data);
                        }
                        if (mReturnAdapter.getList().size() == 0) {
                            isListEmpty();
                        }
                    } else {
                        isListEmpty();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mLvOrderExchange.stopLoadMore();
                mLvOrderExchange.stopRefresh();
                isListEmpty();
            }
        });
    }

    /**
     * Makes the list visible and hides the placeholder before loading, since isListEmpty hid the
     * list and nothing else shows it again.
     */
    private void fristLoad() {
        mLoadingDialog.show();
        mLvOrderExchange.stopLoadMore();
        mLvOrderExchange.stopRefresh();
        mLvOrderExchange.setVisibility(View.VISIBLE);
        mLlListEmpty.setVisibility(View.GONE);
        mPageno = 1;
        loadingExchangeListData();
    }

    /**
     * The same placeholder image and texts are used in both modes.
     */
    private void isListEmpty() {
        mLvOrderExchange.setVisibility(View.GONE);
        mLlListEmpty.setVisibility(View.VISIBLE);
        mIvListEmpty.setImageResource(R.drawable.nc_icon_order);
        mTvListEmptyTitle.setText("您还没有相关退款订单");
        mTvListEmptySubTitle.setText("随便逛逛吧");
    }

    @OnClick({R.id.btnBack, R.id.btn_refund, R.id.btn_return_goods, R.id.tvQType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvQType:
                // The popup is the one built by initSearch during the most recent load.
                mTypePopWin.showPopupWindow(mTvQType);
                break;
            case R.id.btn_refund:
                mBtnRefund.setActivated(true);
                mBtnReturnGoods.setActivated(false);
                mType = TYPE_REFUND;
                // Switching mode clears the keyword but keeps mCode and its label; each code also
                // appears in the other mode's popup.
                mEtOrderSearch.setText("");
                mInput = "";
                fristLoad();
                break;
            case R.id.btn_return_goods:
                mBtnRefund.setActivated(false);
                mBtnReturnGoods.setActivated(true);
                mType = TYPE_RETURN;
                mEtOrderSearch.setText("");
                mInput = "";
                fristLoad();
                break;
        }
    }
}
