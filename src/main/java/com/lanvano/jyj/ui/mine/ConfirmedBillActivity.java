/*
 * Shows the logged-in member's statements in one list with two tabs, pending and confirmed.
 * initView builds the adapter and its row actions, and initPresenter loads the pending tab. Each
 * tab button resets state, marks its own tab activated and fetches that tab's list; each response
 * handler checks the activated flag before touching the adapter. Agreeing to or refusing a row
 * posts the row's rec_id and then reloads the pending list. An EventBus subscription, registered
 * in initView and removed in onDestroy, lets other screens trigger reloads through
 * onEventMainThread.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ConfirmedBillAdapter;
import com.lanvano.jyj.bean.ConfirmedBill;
import com.lanvano.jyj.bean.UnassureEntity;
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
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已经确认对账单
 */
public class ConfirmedBillActivity extends BaseActivity {
    private MyShopApplication mApplication;
    /**
     * Starts the screen with no extras; it always opens on the pending tab.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, ConfirmedBillActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The fields below are filled by the generated ViewBinder, so they must keep non-private
     * access for it to assign them.
     */
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.tvCommonTitleBorder)
    TextView mTvCommonTitleBorder;
    @Bind(R.id.btnNoConfirmation)
    Button mBtnNoConfirmation;
    @Bind(R.id.btnHasConfirmed)
    Button mBtnHasConfirmed;
    @Bind(R.id.xListView)
    XListView mXListView;

    /**
     * Shared by both tabs; each load empties it before adding the new response's rows.
     */
    private ConfirmedBillAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_confirm_bill;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before any request, since every request reads the login key from it.
        mApplication= (MyShopApplication) mActivity.getApplicationContext();
        //默认 待对帐
        mBtnNoConfirmation.setActivated(true);
        adapter = new ConfirmedBillAdapter(mActivity, new ArrayList<UnassureEntity.DatasBean>());
        mXListView.setAdapter(adapter);
        //同意对帐
        adapter.setOnInViewClickListener(R.id.tvAgree, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                loadOnclickAssure(adapter.getList().get(position).getRec_id());
            }
        });
        //不同意对帐
        adapter.setOnInViewClickListener(R.id.tvDisagree, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                loadOnclickRefuse(adapter.getList().get(position).getRec_id());
            }
        });
        //查看详情
        adapter.setOnInViewClickListener(R.id.tvSee, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                SeeBillActivity.launch(mActivity,adapter.getList().get(position).getRec_id(),adapter.getList().get(position).getContracts_id(),adapter.getList().get(position).getStore_name());
            }
        });
        // Both pull gestures are off, so each tab holds only what a single request returns.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(false);
        TextView tvBrows = (TextView) findViewById(R.id.tvBrows);
        tvBrows.setVisibility(View.VISIBLE);
        tvBrows.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Broadcasts action "133" and closes this screen; ConsumptionFragment's
                // empty-state link sends the same action.
                sendBroadcast(new Intent("133"));
                finish();
            }
        });
        setListEmpty(R.drawable.nc_icon_order, "您还没有相关对账单", "可以去逛逛购买一单");
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen opens only when isControl returns false for this key;
                // otherwise a tip is shown. Position is shifted down by one for the adapter, so
                // list position 1 reads adapter entry 0.
                if(!UPMSUtil.isControl("member_contracts&rec_detail")){
                    SeeBillActivity.launch(mActivity,adapter.getList().get(position-1).getRec_id(),adapter.getList().get(position-1).getContracts_id(),adapter.getList().get(position-1).getStore_name());
                }else {
                    UPMSUtil.showTip(mActivity);
                }
            }
        });
        // Registering makes onEventMainThread receive ConfirmedBill events; onDestroy must
        // unregister, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(mActivity);
    }

    @Override
    public void initPresenter() {
        loadUnassure();
    }

    /**
     * Fetches pending statements; the loading dialog shown here is cancelled in both callbacks.
     */
    private void loadUnassure() {
        mLoadingDialog.show();
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=unassure";
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", mApplication.getMemberID());
        params.put("key", mApplication.getLoginKey());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // Drops the response if the user switched to the confirmed tab while it was in
                // flight, so late pending data never replaces the confirmed list.
                if (!mBtnNoConfirmation.isActivated()) {
                    return;
                }
                // Clearing comes before parsing, so a parsed but empty response leaves an empty
                // list with the empty-state view. A null parse result leaves the list cleared and
                // changes nothing else.
                adapter.removeAll();
                UnassureEntity respone = JsonMananger.jsonToBean(result, UnassureEntity.class);
                if (respone != null) {
                    if (respone.getDatas() != null&&respone.getDatas().size()>0) {
                        mXListView.setVisibility(View.VISIBLE);
                        hideListEmpty();
                        adapter.addAll(respone.getDatas());
                        adapter.notifyDataSetChanged();
                    } else {
                        mXListView.setVisibility(View.GONE);
                        showListEmpty();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败");
            }
        });
    }
    /**
     * Same flow as loadUnassure for confirmed statements, guarded by the confirmed button instead.
     * Visibility is not restored on success here, because resetTabs, run by the tab click
     * beforehand, has already shown the list and hidden the empty view.
     */
    private void loadAssured() {
        mLoadingDialog.show();
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=assured";
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", mApplication.getMemberID());
        params.put("key", mApplication.getLoginKey());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                if (!mBtnHasConfirmed.isActivated()) {
                    return;
                }
                adapter.removeAll();
                UnassureEntity respone = JsonMananger.jsonToBean(result, UnassureEntity.class);
                if (respone != null) {
                    if (respone.getDatas() != null&&respone.getDatas().size()!=0) {
                        adapter.addAll(respone.getDatas());
                        adapter.notifyDataSetChanged();
                    } else {
                        mXListView.setVisibility(View.GONE);
                        showListEmpty();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败");
            }
        });
    }
    /**
     * 同意对帐
     * */
    private void loadOnclickAssure(String recId) {
        // Any response that parses counts as success, and the pending list is then reloaded. If
        // the confirmed tab is active, that reload's guard discards the result.
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=onclick_assure";
        HashMap<String, String> params = new HashMap<>();
        params.put("rec_id", recId);
        params.put("key", mApplication.getLoginKey());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                BaseRespose respone = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respone != null) {
                    ShopHelper.showMessage(mActivity, "同意对账单操作成功");
                    loadUnassure();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Only shows a message; the list is left as it is.
                ShopHelper.showMessage(mActivity, "同意对账单操作失败");
            }
        });
    }
	/**
     * 不同意对帐
     * */
    private void loadOnclickRefuse(String recId) {
        // The refusal is not sent here but in the dialog's confirm callback. That callback reads
        // the reason from the dialog's edit field at that moment, so an empty field is sent as an
        // empty reason.
        final NCDialog delNCDialog = new NCDialog(mActivity);
        delNCDialog.setText1("拒绝理由");
        delNCDialog.showEdt();
        delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=onclick_refuse";
                HashMap<String, String> params = new HashMap<>();
                params.put("rec_id", recId);
                params.put("refuse_reason", delNCDialog.edText3.getText().toString());
                params.put("key", mApplication.getLoginKey());
                HttpUtil.doPost(url, params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        BaseRespose respone = JsonMananger.jsonToBean(result, BaseRespose.class);
                        if (respone != null) {
                            ShopHelper.showMessage(mActivity, "不同意对账单操作成功");
                            loadUnassure();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        ShopHelper.showMessage(mActivity, "不同意对账单操作失败");
                    }
                });
            }
        });
        delNCDialog.showPopupWindow();
    }
	/**
     * 设置控件的hide和show
     * */
    private void resetTabs() {
        // Shows the list and clears both tab flags. Callers must then activate exactly one button
        // before loading, or both load handlers discard their responses.
        mXListView.setVisibility(View.VISIBLE);
        hideListEmpty();
        mBtnNoConfirmation.setActivated(false);
        mBtnHasConfirmed.setActivated(false);
    }

    /**
     * Runs on the main thread. "unassure" reloads the pending list in place, and "assure" taps the
     * confirmed tab so the full tab switch runs through onClick. Other flags are ignored.
     */
    public void onEventMainThread(ConfirmedBill confirmedBill) {
        switch (confirmedBill.getFlag()){
            case "unassure":
                loadUnassure();
                break;
            case "assure":
                mBtnHasConfirmed.performClick();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }

    /**
     * The tab cases follow the same order: reset, activate, load, scroll to top. Activation must
     * come before the load so the response passes its tab guard.
     */
    @OnClick({R.id.btnBack, R.id.btnNoConfirmation, R.id.btnHasConfirmed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoConfirmation:
                resetTabs();
                mBtnNoConfirmation.setActivated(true);
                loadUnassure();
                mXListView.setSelection(0);
                break;
            case R.id.btnHasConfirmed:
                resetTabs();
                mBtnHasConfirmed.setActivated(true);
                loadAssured();
                mXListView.setSelection(0);
                break;
        }
    }
}
