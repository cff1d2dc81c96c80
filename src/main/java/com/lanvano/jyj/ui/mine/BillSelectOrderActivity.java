/*
 * Lets the user pick orders to include in an invoice. launch passes a store id, an invoice type, a
 * contract list and earlier picks through the Intent, and initView and initPresenter read them,
 * seed the list and trigger the first page load. Every filter change posts a page request built
 * from the shared fields type, contractsId, goodsName and currentPage. The list is then rebuilt so
 * checked rows stay in front and new rows with unseen order ids follow. loadMoreKpAddOrder appends
 * later pages through oldOrders, and kpMoney fills each missing invoice amount. Save validates
 * each checked order's amount, posts the picked list on the EventBus and closes.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BillSelectOrderAdapter;
import com.lanvano.jyj.bean.BillSelectInvEntity;
import com.lanvano.jyj.bean.BillSelectOrderEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.custom.BillSelectOrderDialog;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开发票选择订单
 */

public class BillSelectOrderActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * These Intent extra keys are shared by launch and initView, so a key renamed in one place
     * must be renamed in the other.
     */
    public static String STOREID = "storeId";
    public static String KP_TYPE = "kp_type";
    public static String CONTRACTSBEAN = "contractsBean";
    public static String SELECT_BILLS = "select_bills";
    private static String NOCONTRACT = "暂无合同信息";

    @Bind(R.id.listView)
    XListView listView;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.etSearchText)
    EditText etSearchText;
    @Bind(R.id.tvQType)
    TextView mTvQType;
    @Bind(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @Bind(R.id.iv_no_kp_order)
    ImageView mIvNoKpOrder;

    private BillSelectOrderAdapter mAdapter;
    private BillSelectOrderEntity respose;
    /**
     * The first-page load rebuilds this list to match the shown rows, and load-more appends to it.
     * Load-more therefore depends on a successful first load having set it.
     */
    private ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> oldOrders;//旧数据
    private String storeId;
    private String mKpType;
    private ArrayList<BillSelectInvEntity.ContractsBean> contractsBean;//合同类型
    private ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> mSelectOrders;//已经选中的订单
    /**
     * Sent as the "type" request parameter and toggled by the no-invoice row.
     */
    private String type = "0";//0:待开发票订单列表 1:未开发票已完成订单列表
    /**
     * An empty value means no contract filter, and it matches the empty id of the "all" entry
     * added in initView.
     */
    private String contractsId = "";//成交合同ID
    /**
     * Holds the search text, which is sent as the order_sn parameter.
     */
    private String goodsName = "";//搜索
    /**
     * Reset to 1 on every filter change, raised by onLoadMore, and lowered again when a load-more
     * request fails.
     */
    private int currentPage = 1;//页数

    /**
     * selectBills is cast to ArrayList to fit the Intent, so callers must pass an ArrayList or the
     * cast throws ClassCastException.
     */
    public static void launch(Context context, String storeId, String kpType, ArrayList<BillSelectInvEntity.ContractsBean> contractsBean,//合同数据
                              List<BillSelectOrderEntity.DatasBean.OrderListBean> selectBills) {
        Intent intent = new Intent(context, BillSelectOrderActivity.class);
        intent.putExtra(STOREID, storeId);
        intent.putExtra(KP_TYPE, kpType);
        intent.putParcelableArrayListExtra(CONTRACTSBEAN, contractsBean);
        intent.putParcelableArrayListExtra(SELECT_BILLS, (ArrayList<? extends Parcelable>) selectBills);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bill_select_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        storeId = getIntent().getStringExtra(STOREID);
        mKpType = getIntent().getStringExtra(KP_TYPE);
        contractsBean = getIntent().getParcelableArrayListExtra(CONTRACTSBEAN);
        mSelectOrders = getIntent().getParcelableArrayListExtra(SELECT_BILLS);

        // Puts an "all" entry with an empty id first, so picking it clears the contract filter.
        // Without a contract list the label shows the no-contract text and the label click does
        // nothing.
        if (contractsBean != null) {
            BillSelectInvEntity.ContractsBean allContracts = new BillSelectInvEntity.ContractsBean();
            allContracts.setContracts_id("");
            allContracts.setContracts_name("全部");
            contractsBean.add(0, allContracts);
        } else {
            mTvQType.setText(NOCONTRACT);
        }
        // The filter icon starts off, matching type "0".
        mIvNoKpOrder.setSelected(false);
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "您还没有相关开票订单", "");
    }

    @Override
    public void initPresenter() {
        //加载列表数据
        listView.setXListViewListener(this);
        // Load-more stays off until a response shows that further pages exist.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        mAdapter = new BillSelectOrderAdapter(mActivity, mKpType, new ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean>());
        listView.setAdapter(mAdapter);
        // Earlier picks appear before the network reply. The first load keeps them only if their
        // isChek flag is set.
        if (mSelectOrders.size() != 0) {
            mAdapter.getList().addAll(mSelectOrders);
        }

        // Flips isChek for the tapped row only. The loop just finds the matching index.
        // setOrderTotal then keeps the select-all icon in step.
        mAdapter.setOnInViewClickListener(R.id.llSelectOrder, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (position == i) {
                        if (mAdapter.getList().get(position).isChek()) {
                            mAdapter.getList().get(i).setIsChek(false);
                        } else {
                            mAdapter.getList().get(i).setIsChek(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                setOrderTotal();
            }
        });
        loadKpAddOrderList();


        // On the keyboard search action this hides the keyboard, stores the text as the order
        // number filter and reloads from page 1. Returning false for other actions leaves them to
        // the default handling.
        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    goodsName = etSearchText.getText().toString();
                    currentPage = 1;
                    loadKpAddOrderList();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /***
     * 设置订单统计
     */
    private void setOrderTotal() {
        // Counts the checked rows. The select-all icon is on only when at least one row exists and
        // all are checked: 3 of 3 turns it on, while 2 of 3 or 0 of 0 turns it off.
        int selectNum = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getList().get(i).isChek()) {
                selectNum++;
            }
        }
        if (selectNum != 0 && selectNum == mAdapter.getCount()) {
            mIvSelectAll.setSelected(true);
        } else {
            mIvSelectAll.setSelected(false);
        }
    }

    /****
     * 获取可加入发票的订单列表
     */
    private void loadKpAddOrderList() {
        // Both callbacks cancel this dialog, on success and on failure.
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
        params.put("store_id", storeId);
        params.put("type", type);
        params.put("contracts_id", contractsId);
        params.put("order_sn", goodsName);
        params.put("curpage", "" + currentPage);
        // Pages hold 20 orders. curpage is sent as text.
        params.put("page", "20");
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=add_order_list", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // Cleared first, so load-more is only re-enabled below when the reply reports more
                // pages.
                listView.setPullLoadEnable(false);
                respose = JsonMananger.jsonToBean(result, BillSelectOrderEntity.class);
                // oldOrders is rebuilt from the currently checked rows, so picks survive searches
                // and filter changes even when the new page lacks them.
                oldOrders = new ArrayList<>();
                if (respose != null) {

                    //加载之前的数据
                    if (mAdapter.getList() != null) {
                        for (int i = 0; i < mAdapter.getList().size(); i++) {
                            if (mAdapter.getList().get(i).isChek()) {
                                oldOrders.add(mAdapter.getList().get(i));
                            }
                        }
                        ToolLog.d("旧数据数量：" + mAdapter.getCount());
                    }
                    // Resets the shown list to the checked rows alone, with kpMoney filling any
                    // empty amounts.
                    mAdapter.getList().clear();
                    mAdapter.addAll(kpMoney(oldOrders));


                    List<BillSelectOrderEntity.DatasBean.OrderListBean> newOrders = respose.getDatas().getOrder_list();
                    if (newOrders != null) {
                        //总页数为1的时候不会走loadMoreKpAddOrder，要让加载控件消失
                        int pageTotal = respose.getPage_total();
                        // For example, currentPage 1 and page_total 3 enable load-more, while
                        // page_total 1 leaves it off.
                        if (currentPage < pageTotal) {
                            listView.setPullLoadEnable(true);
                        }
                        // With nothing checked, the page is shown as is and copied into oldOrders
                        // so that load-more can append after it.
                        if (mAdapter.getList().size() == 0) {//没有已勾选的订单
                            mAdapter.addAll(kpMoney(newOrders));
                            oldOrders.addAll(newOrders);
                        } else {
                            // Skips any new order whose id is already among the checked rows, so
                            // those rows keep their state and edited amount. For example, checked
                            // A and B plus a page of A, C and D gives A, B, C, D.
                            for (BillSelectOrderEntity.DatasBean.OrderListBean data : newOrders) {
                                boolean isAdd = true;
                                for (int i = 0; i < mAdapter.getList().size(); i++) {
                                    if (mAdapter.getList().get(i).getOrder_id().equals(data.getOrder_id())) {
                                        isAdd = false;
                                    }
                                }
                                if (isAdd) {
                                    oldOrders.add(data);
                                }
                            }
                            mAdapter.getList().clear();
                            mAdapter.addAll(kpMoney(oldOrders));
                        }
                        ToolLog.d("新数据数量：" + mAdapter.getCount());
                    }
                    // Refreshes the rows, re-syncs the select-all icon, and swaps the list and the
                    // empty view by row count.
                    mAdapter.notifyDataSetChanged();
                    setOrderTotal();
                    if (mAdapter.getCount() != 0) {
                        mMyListEmpty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed first load hides the list even if rows were shown before.
                mMyListEmpty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listView.setPullLoadEnable(false);
                mLoadingDialog.cancel();
            }
        });
    }

    /****
     * 加载更多
     */
    private void loadMoreKpAddOrder() {
        // Sends the same request as the first load, but with the page number onLoadMore already
        // raised.
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
        params.put("store_id", storeId);
        params.put("type", type);
        params.put("contracts_id", contractsId);
        params.put("order_sn", goodsName);
        params.put("curpage", "" + currentPage);
        params.put("page", "20");
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=add_order_list", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                respose = JsonMananger.jsonToBean(result, BillSelectOrderEntity.class);
                listView.setPullLoadEnable(false);
                if (respose != null) {
                    List<BillSelectOrderEntity.DatasBean.OrderListBean> newOrders = respose.getDatas().getOrder_list();
                    if (newOrders != null) {
                        int pageTotal = respose.getPage_total();
                        if (currentPage < pageTotal) {
                            listView.setPullLoadEnable(true);
                        }
                        // After every load oldOrders holds the same objects the list shows, so
                        // appending unseen ids to it and redisplaying it keeps existing rows and
                        // their checked state.
                        for (BillSelectOrderEntity.DatasBean.OrderListBean data : newOrders) {
                            boolean isAdd = true;
                            for (int i = 0; i < mAdapter.getList().size(); i++) {
                                if (mAdapter.getList().get(i).getOrder_id().equals(data.getOrder_id())) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                oldOrders.add(data);
                            }
                        }
                        mAdapter.getList().clear();
                        mAdapter.addAll(kpMoney(oldOrders));
                        ToolLog.d("新数据数量：" + mAdapter.getCount());
                    }
                    mAdapter.notifyDataSetChanged();
                    setOrderTotal();
                    if (mAdapter.getCount() != 0) {
                        mMyListEmpty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Undoes the page increment so the next load-more retries the same page, and
                // re-enables load-more for that retry. The empty view appears only if no rows are
                // listed.
                currentPage--;
                if (mAdapter.getCount() == 0) {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                listView.setPullLoadEnable(true);
                mLoadingDialog.cancel();
            }
        });
    }


    /****
     * 精准处理可开票金额
     */
    private ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> kpMoney(List<BillSelectOrderEntity.DatasBean.OrderListBean> beanList) {
        // Returns a new list holding the same order objects. It fills kpAmount only when it is
        // empty, so amounts the user already entered survive reloads.
        ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> orderList = new ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean>();
        for (BillSelectOrderEntity.DatasBean.OrderListBean data : beanList) {
            try {
                // Each string goes through Double.toString before BigDecimal to avoid binary
                // fraction noise. For example, 100.1 minus 30.05 minus 0 gives 70.05, not
                // 70.0499….
                BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(data.getOrder_amount())));
                BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(data.getKp_money())));
                BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(data.getRefund_amount())));
                if (TextUtils.isEmpty(data.getKpAmount())) {//如果为空，自动赋值
                    data.setKpAmount(bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount).toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            orderList.add(data);
        }
        return orderList;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * currentPage is raised before the request, and a failed request lowers it again.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        loadMoreKpAddOrder();
    }

    @OnClick({R.id.btnSave, R.id.btnBack, R.id.tvQType, R.id.ll_select_all, R.id.ll_no_kp_order})
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks every checked row in list order. The first bad amount shows a message and
            // returns, so nothing is posted and the screen stays open.
            case R.id.btnSave:
                int num = 0;
                ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> selectedOrders;
                selectedOrders = new ArrayList<>();
                for (BillSelectOrderEntity.DatasBean.OrderListBean bean : mAdapter.getList()) {
                    if (bean.isChek()) {
                        try {
                            BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(bean.getOrder_amount())));
                            BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(bean.getKp_money())));
                            BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(bean.getRefund_amount())));
                            // The amount still available is order amount minus invoiced amount
                            // minus refund. For example, 100.1, 30.05 and 0 leave 70.05, so 80 is
                            // rejected below while 70.05 passes.
                            String kpMoney = bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount) + "";

                            if (TextUtils.isEmpty(bean.getKpAmount())) {
                                ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn() + "开票金额不能为空");
                                return;
                            }

                            // Rejects amounts typed with a leading dot, such as ".5".
                            if (bean.getKpAmount().substring(0, 1).equals(".")) {
                                ShopHelper.showMessage(mActivity, "输入金额有误，请重新输入");
                                return;
                            }

                            if (TextUtils.isEmpty(kpMoney)) {
                                ShopHelper.showMessage(mActivity, "该开票金额异常");
                            } else {
                                double kpAmount = Double.valueOf(bean.getKpAmount());
                                double money = Double.valueOf(kpMoney);
                                // Zero or negative amounts are refused. Double.compare(0,
                                // kpAmount) is at least 0 whenever kpAmount is at most 0.
                                if (Double.compare(0, kpAmount) >= 0) {
                                    ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn() + "开票金额不能小于等于0");
                                    return;
                                }
                                if (Double.compare(kpAmount, money) > 0) {
                                    ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn() + "开票金额不能大于可开票金额");
                                    return;
                                }
                                selectedOrders.add(bean);
                            }

                            // Counts checked rows that passed, so an empty selection can be told
                            // apart below.
                            num = num + 1;
                        } catch (NumberFormatException e) {
                            ShopHelper.showMessage(mActivity, "输入金额有误，请重新输入");
                            e.printStackTrace();
                            return;
                        }
                    }
                }

                if (num == 0) {
                    ShopHelper.showMessage(mActivity, "未勾选订单");
                    return;
                }

                // Subscribers to ArrayList events on the default bus receive the picked orders,
                // and the screen then closes.
                EventBus.getDefault().post(selectedOrders);
                finish();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvQType:
                // The picker opens only when a contract list was passed. Choosing a contract sets
                // the label and filter and reloads from page 1, and checked rows are kept by the
                // merge in the first load.
                if (contractsBean != null) {
                    new BillSelectOrderDialog().show(mActivity, contractsBean, new BillSelectOrderDialog.OnContractListener() {
                        @Override
                        public void onClick(BillSelectInvEntity.ContractsBean v) {
                            mTvQType.setText(v.getContracts_name());
                            contractsId = v.getContracts_id();
                            currentPage = 1;
                            loadKpAddOrderList();
                        }
                    });
                }

                break;
            case R.id.ll_select_all://全选
                // Flips the icon, then copies its new state onto every row, so every row ends up
                // either checked or unchecked.
                mIvSelectAll.setSelected(!mIvSelectAll.isSelected());
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    mAdapter.getList().get(i).setIsChek(mIvSelectAll.isSelected());
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_no_kp_order://未开发票已完成订单
                // Switches type between "1" (completed, not yet invoiced) and "0", scrolls to the
                // top and reloads from page 1.
                mIvNoKpOrder.setSelected(!mIvNoKpOrder.isSelected());
                currentPage = 1;
                if (mIvNoKpOrder.isSelected()) {
                    type = "1";
                } else {
                    type = "0";
                }
                listView.setSelection(0);
                loadKpAddOrderList();
                break;
            default:
                break;
        }
    }

}
