/*
 * Paged list of virtual orders, with cancelling and a detail dialog. onCreate builds the header
 * switch, an adapter of raw JSONObject rows and an XListView, then loads page 1. loadList shares
 * pageno with onRefresh, which resets it to 1, and onLoadMore, which increments it; the adapter is
 * cleared only for page 1, and a failed later page steps pageno back. A row's cancel link asks for
 * confirmation and then calls cancelOrder, which broadcasts and reloads from page 1 on success.
 * Tapping a row fetches that order's details and shows them as plain text in a dialog.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import java.util.HashMap;

/**
 * 虚拟订单列表（member_vr_order/order_list，分页）：待付款的可以取消（order_cancel），点一行看订单详情与兑换码
 * （order_info）。标题栏的“实物订单”换回订单列表页，与订单列表页的“虚拟订单”成对切换。
 */
public class VirtualListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Passed to each RemoteDataHandler call in this page.
     */
    private MyShopApplication myApplication;
    private XListView listViewID;
    private VirtualOrderAdapter adapter;
    /**
     * 1-based current page. onLoadMore increments it before the request, and a failed reply undoes
     * that, so after a failure it points back at the last page that loaded.
     */
    private int pageno = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.virtual_list_view);
        myApplication = (MyShopApplication) getApplicationContext();
        setCommonHeader("");
        setCombinButton();
        setListEmpty(R.drawable.nc_icon_order, "您还没有虚拟订单", "");
        listViewID = (XListView) findViewById(R.id.listViewID);
        adapter = new VirtualOrderAdapter();
        listViewID.setAdapter(adapter);
        listViewID.setXListViewListener(this);
        // Load-more stays off until a reply reports that more pages exist.
        listViewID.setPullLoadEnable(false);
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items that are not JSONObject orders, such as null, are ignored instead of
                // failing on the cast.
                Object order = parent.getItemAtPosition(position);
                if (order instanceof JSONObject) {
                    showInfo(((JSONObject) order).getString("order_id"));
                }
            }
        });
        // The dialog is shown only for this first load. Refresh and load-more rely on the list's
        // own indicators, and loadList cancels the dialog on every reply.
        mLoadingDialog.show();
        loadList();
    }

    /** 与订单列表页相同：两种订单都能看时显示切换按钮，否则只留一种并以它为标题 */
    private void setCombinButton() {
        Button btnOrder = (Button) findViewById(R.id.btnOrder);
        Button btnVirtualOrder = (Button) findViewById(R.id.btnVirtualOrder);
        // The activated state marks the virtual-order button as the current one.
        btnOrder.setActivated(false);
        btnVirtualOrder.setActivated(true);
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VirtualListActivity.this, OrderListActivity.class);
                intent.putExtra("state_type", "");
                startActivity(intent);
                // Zero-length transitions make the switch to the order list look like a tab
                // change, and finish removes this page from the back stack.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // Either permission key alone is enough to hide both buttons.
        if (UPMSUtil.isControl("member_order&order_list") || UPMSUtil.isControl("member_vr_order&order_list")) {
            btnOrder.setVisibility(View.GONE);
            btnVirtualOrder.setVisibility(View.GONE);
            setCommonHeader("虚拟订单");
        }
    }

    private void loadList() {
        // For example, pageno 2 gives "&curpage=2&page=" followed by PAGESIZE. curpage is the page
        // number and page is the page size.
        String url = Constants.URL_MEMBER_VR_ORDER + "&curpage=" + pageno + "&page=" + Constants.PAGESIZE;
        RemoteDataHandler.asyncLoginPostDataString(url, new HashMap<String, String>(), myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // The dialog and both list indicators are stopped on every reply, success
                        // or error, so none of them keeps spinning.
                        mLoadingDialog.cancel();
                        listViewID.stopRefresh();
                        listViewID.stopLoadMore();
                        if (data.getCode() != 200) {
                            // Undoes the increment from onLoadMore so the next try asks for the
                            // same page. For example, a failed load from 2 to 3 sets it back to 2.
                            // Page 1 never goes below 1.
                            if (pageno > 1) {
                                pageno--;
                            }
                            ShopHelper.showApiError(mActivity, data.getJson());
                            return;
                        }
                        // Updated from each successful reply, so the last page turns load-more
                        // off.
                        listViewID.setPullLoadEnable(data.isHasMore());
                        if (pageno == 1) {
                            // Clearing only on page 1 means a refresh replaces the rows while
                            // later pages are appended.
                            adapter.removeAll();
                        }
                        // Rows are kept as raw JSONObjects and read by key in the adapter and in
                        // the click handler.
                        JSONArray orders = JSON.parseObject(data.getJson()).getJSONArray("order_list");
                        adapter.addAll(orders.toJavaList(JSONObject.class));
                        // The empty view follows the total row count, so it reappears when a
                        // refresh returns no orders.
                        findViewById(R.id.myListEmpty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void cancelOrder(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        mLoadingDialog.show("正在取消");
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_VR_ORDER_CANCEL, params, myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        mLoadingDialog.cancel();
                        if (data.getCode() == 200) {
                            ShopHelper.showMessage(mActivity, "取消订单成功");
                            // A bare broadcast with action "7" lets pages that registered for it
                            // react to the cancellation.
                            sendBroadcast(new Intent("7"));
                            // Reloads from page 1 so the cancelled order's new state comes from
                            // the server.
                            onRefresh();
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    /** 订单详情：编号、状态、时间、商品、金额与兑换码 */
    private void showInfo(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_VR_ORDER_INFO, params, myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Details load without a loading dialog, and an error reply only shows the
                        // API error.
                        if (data.getCode() != 200) {
                            ShopHelper.showApiError(mActivity, data.getJson());
                            return;
                        }
                        JSONObject info = JSON.parseObject(data.getJson()).getJSONObject("order_info");
                        StringBuilder text = new StringBuilder()
                                .append("订单编号：").append(info.getString("order_sn"))
                                .append("\n订单状态：").append(info.getString("state_desc"))
                                .append("\n下单时间：").append(info.getString("add_time"))
                                .append("\n付款时间：").append(ShopHelper.isEmpty(info.getString("payment_time")))
                                .append("\n商品：").append(info.getString("goods_name"))
                                .append(" ×").append(info.getString("goods_num"))
                                .append("\n订单金额：¥").append(info.getString("order_amount"));
                        // code_list may be missing. The null check in the loop condition then adds
                        // no lines, and two codes add two lines.
                        JSONArray codes = info.getJSONArray("code_list");
                        for (int i = 0; codes != null && i < codes.size(); i++) {
                            JSONObject code = codes.getJSONObject(i);
                            text.append("\n兑换码：").append(code.getString("vr_code"))
                                    .append("（").append(code.getString("vr_state_text")).append("）");
                        }
                        ShopHelper.showDialog(mActivity, text.toString());
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting first makes loadList's reply clear the adapter before adding rows.
        pageno = 1;
        loadList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, and loadList's error path steps it back.
        pageno++;
        loadList();
    }

    /** 虚拟订单的一行：店铺、状态、商品、金额，待付款时有“取消订单” */
    private class VirtualOrderAdapter extends BaseListAdapter<JSONObject> {

        /**
         * Starts with a null list. Rows arrive only through addAll and removeAll in loadList.
         */
        VirtualOrderAdapter() {
            super(VirtualListActivity.this, null);
        }

        @Override
        public View bindView(int position, View view, ViewGroup parent) {
            // A recycled view is reused as it is. Every field is set again below, so it does not
            // keep the previous order's text.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_virtual_order, null);
            }
            // Captured by the cancel listener. The listener is replaced on each bind, so a
            // recycled view cancels the order it currently shows.
            final JSONObject order = list.get(position);
            ((TextView) view.findViewById(R.id.tv_store_name)).setText(order.getString("store_name"));
            ((TextView) view.findViewById(R.id.tv_state)).setText(order.getString("state_desc"));
            ((TextView) view.findViewById(R.id.tv_order_sn)).setText("订单编号：" + order.getString("order_sn"));
            ((TextView) view.findViewById(R.id.tv_goods_name)).setText(order.getString("goods_name"));
            ((TextView) view.findViewById(R.id.tv_goods_price)).setText("¥" + order.getString("goods_price")
                    + " ×" + order.getString("goods_num"));
            ((TextView) view.findViewById(R.id.tv_order_amount)).setText("合计：¥" + order.getString("order_amount"));
            ToolImage.loadSmallImage(order.getString("goods_image_url"), (ImageView) view.findViewById(R.id.iv_goods_pic));
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            // getBooleanValue treats a missing key as false, which hides the cancel link.
            tvCancel.setVisibility(order.getBooleanValue("if_cancel") ? View.VISIBLE : View.GONE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is cancelled only after the user confirms this dialog.
                    ShopHelper.delDialog(mActivity, "是否取消订单", new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            cancelOrder(order.getString("order_id"));
                        }
                    });
                }
            });
            return view;
        }
    }
}
