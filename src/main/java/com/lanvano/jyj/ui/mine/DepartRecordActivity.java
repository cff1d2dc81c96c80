/*
 * Shows the dispatch records of one order in a pull-to-refresh list and lets the user open, sign,
 * confirm or return each record. The order id arrives in the launch helpers' intent; initView
 * wires the list, a clickable header and the per-row buttons, and initPresenter fires the first
 * loadShipmentList. Each load replaces the adapter's rows and keeps the parsed response in
 * respose, which header and row taps read later. A confirmed dialog runs loadUpdateStatus, which
 * reloads on success, and a posted Boolean true from EventBus also reloads.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.DepartRecordAdapter;
import com.lanvano.jyj.bean.ShipmentListEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发车记录
 */
public class DepartRecordActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the launch helpers and initView.
     */
    private static final String ORDER_ID = "order_id";
    private static final String IS_OP = "is_op";
    private String mOrderId;
    /**
     * Values sent as the type parameter of the updateStatus request and compared in its callback
     * to pick the message text.
     */
    private static final String CONFIRM = "confirm";
    private static final String RETURN = "return";
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.listViewID)
    XListView mListViewID;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    /**
     * Page number sent as curpage; each refresh resets it to 1.
     */
    private int mCurpage = 1;
    private DepartRecordAdapter mAdapter;
    private MyShopApplication mApplication;
    /**
     * Last parsed list response, null until a load succeeds; header and item taps read from it.
     */
    private ShipmentListEntity respose;

    /**
     * Both launch helpers differ only in the IS_OP flag, true here and false in launchExamine.
     */
    public static void launchOperate(Context context, String orderId){
        Intent intent = new Intent(context,DepartRecordActivity.class);
        intent.putExtra(ORDER_ID,orderId);
        intent.putExtra(IS_OP,true);
        context.startActivity(intent);
    }

    public static void launchExamine(Context context, String orderId){
        Intent intent = new Intent(context,DepartRecordActivity.class);
        intent.putExtra(ORDER_ID,orderId);
        intent.putExtra(IS_OP,false);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_depart_record;
    }

    @OnClick({R.id.btnBack})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while this screen exists.
        EventBus.getDefault().register(mActivity);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        getIntent().getBooleanExtra(IS_OP,true);
        mApplication = (MyShopApplication) mActivity.getApplicationContext();

        mTvCommonTitle.setText("发车记录");
        mAdapter = new DepartRecordAdapter(mActivity,new ArrayList<ShipmentListEntity.DatasBean.ShipmentListBean>());
        mListViewID.setAdapter(mAdapter);

        // Load-more is off from the start and is switched off again on each refresh.
        mListViewID.setPullLoadEnable(false);
        addHeadView();
        mListViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are treated as header rows, the one from addHeadView among
                // them, so list position p maps to shipment index p - 2; position 3, for example,
                // opens the second record.
                if (position < 2) {
                    return;
                }
                String json = JsonMananger.beanToJson(respose.getDatas().getShipment_list().get(position - 2));
                DepartGoodsActivity.launch(mActivity,json);
            }
        });
        // The row-button callbacks get the row's adapter position, which indexes
        // mAdapter.getList() directly with no header offset.
        mAdapter.setOnInViewClickListener(R.id.tv_sign, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                DepartSignActivity.launch(mActivity, mAdapter.getList().get(position).getOrder_id(),mAdapter.getList().get(position).getShipment_id(),respose.getDatas().isIsLYZGS());
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_confirm, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                NCDialog ncDialog = new NCDialog(mActivity);
                ncDialog.setText1("提示");
                ncDialog.setText2("是否签收？");
                // The status request is sent only from the dialog's confirm callback.
                ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        loadUpdateStatus(CONFIRM,mAdapter.getList().get(position).getShipment_id());
                    }
                });
                ncDialog.showPopupWindow();
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_return, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                NCDialog ncDialog = new NCDialog(mActivity);
                ncDialog.setText1("提示");
                ncDialog.setText2("是否退回签收?");
                ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        loadUpdateStatus(RETURN,mAdapter.getList().get(position).getShipment_id());

                    }
                });
                ncDialog.showPopupWindow();
            }
        });
        mAdapter.setOnInViewClickListener(R.id.iv_stock, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                DepartDetailsActivity.launch(mActivity,"托盘数",mAdapter.getList().get(position));
            }
        });

        mListViewID.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh always reloads from the first page.
                mCurpage = 1;
                mListViewID.setPullLoadEnable(false);
                loadShipmentList();
            }
            @Override
            public void onLoadMore() {
                mCurpage++;
            }
        });
    }

    @Override
    public void initPresenter() {
        loadShipmentList();
    }

    private void addHeadView(){
        View headView = getLayoutInflater().inflate(R.layout.activity_depart_record_head,null);
        LinearLayout ll_depart_info = (LinearLayout) headView.findViewById(R.id.ll_depart_info);
        ll_depart_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first successful load do nothing, since there is no response to
                // serialise.
                if (respose == null) {
                    return;
                }
                String json = JsonMananger.beanToJson(respose);
                DepartInfoActivity.launch(mActivity,json);
            }
        });
        mListViewID.addHeaderView(headView);
    }

    /**
     * 获取发车记录
     */
    private void loadShipmentList(){
        mLoadingDialog.show();
        // Stamps the refresh header with the current time in yyyy-MM-dd HH:mm:ss before the
        // request goes out.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        mListViewID.setRefreshTime(format);
        // The login key, order id and paging values travel as query parameters; with mCurpage 1
        // the request asks for the first page of Constants.PAGESIZE rows.
        final String url = "https://www.shop.example/mobile/index.php?act=member_order&op=shipment_list&key=" + mApplication.getLoginKey() + "&order_id=" + mOrderId + "&curpage=" + mCurpage + "&page=" + Constants.PAGESIZE;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // Both pull indicators are stopped on success and on failure alike, so the list
                // does not stay in a loading state after a reply.
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
                // If parsing yields null, respose becomes null while the visible rows stay as they
                // were, so header taps then do nothing.
                respose = JsonMananger.jsonToBeanNor(result, ShipmentListEntity.class);
                if (respose != null) {
                    List<ShipmentListEntity.DatasBean.ShipmentListBean> shipment_list = respose.getDatas().getShipment_list();
                    // A page with no records shows the empty view in place of the list; otherwise
                    // the adapter's rows are replaced, not appended, together with the IsLYZGS
                    // flag.
                    if (shipment_list.size() > 0) {
                        mAdapter.setList(respose.getDatas().getShipment_list());
                        mAdapter.setIs_LYZGS(respose.getDatas().isIsLYZGS());
                        mAdapter.notifyDataSetChanged();
                        mMyListEmpty.setVisibility(View.GONE);
                        mListViewID.setVisibility(View.VISIBLE);
                    } else {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mListViewID.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // Any request failure hides the list and shows the empty view, even when rows from
                // an earlier load were present.
                mMyListEmpty.setVisibility(View.VISIBLE);
                mListViewID.setVisibility(View.GONE);
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
            }
        });
    }

    /**
     * 确认签收 退回签收
     * type: confirm 表示确认签收 return 表示退回签收
     */
    private void loadUpdateStatus(final String type,String shipmentId){
        mLoadingDialog.show();
        final String url = "https://www.shop.example/mobile/index.php?act=member_order&op=updateStatus&key=" + mApplication.getLoginKey() + "&shipment_id=" + shipmentId + "&type=" + type;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose baseRespose = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (baseRespose != null) {
                    // type is CONFIRM or RETURN as passed from the row dialogs; any value other
                    // than CONFIRM gets the return message.
                    if(type.equals(CONFIRM)) {
                        ShopHelper.showMessage(mActivity, "签收成功");
                    }else{
                        ShopHelper.showMessage(mActivity, "退回成功");
                    }
                    // Reloads with the current mCurpage so the row's changed status appears.
                    loadShipmentList();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // On failure the list is not reloaded and keeps its previous rows.
                ShopHelper.showMessage(mActivity, "操作失败");
            }

        });
    }

    /**
     * EventBus calls this on the main thread for each posted Boolean; true reloads the list and
     * false is ignored.
     */
    public void onEventMainThread(Boolean change_state) {
        if (change_state) {
            loadShipmentList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView so the bus no longer calls into
        // this destroyed activity.
        EventBus.getDefault().unregister(mActivity);
    }
}
