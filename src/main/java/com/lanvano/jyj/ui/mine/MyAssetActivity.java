/*
 * Shows the member's balances, loaded once from the my-asset endpoint, and a lower area that
 * switches between voucher lists, red-packet lists and the withdrawal list. Voucher and red-packet
 * lists are fragments cached in mFragments under kind plus state (for example "voucher2"), and the
 * three state buttons pick that state. The withdrawal list is an XListView paged by pdcashPage,
 * where onRefresh and onLoadMore drive loadPdcash. mKind records which area is showing; the state
 * buttons and the withdrawal empty view read it. Each entry button acts only when
 * UPMSUtil.isControlTip returns false.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的财产：预存款、充值卡、代金券、红包和积分（member_index/my_asset），消费记录入口，以及代金券、
 * 红包（按状态分页，VoucherUseFragment、RedpacketUseFragment）和提现记录（member_fund/pdcashlist，
 * 点一条打开提现详情）；每项在有权限时才打开。
 */
public class MyAssetActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * VOUCHER and REDPACKET are both the kind values passed to showList and the prefixes of the
     * mFragments keys.
     */
    private static final String VOUCHER = "voucher";
    private static final String REDPACKET = "redpacket";

    private MyShopApplication mApplication;
    private Button btnVoucher;
    private Button btnRedpacket;
    private Button btnPdcash;
    /**
     * Button at index i stands for state String.valueOf(i + 1), so the three buttons map to states
     * "1", "2" and "3".
     */
    private Button[] btnStates;
    private View llStateBar;
    private XListView lvPdcash;
    private MyListEmpty pdcashEmpty;
    private BaseListAdapter<JSONObject> mPdcashAdapter;
    /**
     * Current withdrawal page, starting at 1: onRefresh resets it, onLoadMore increments it, and a
     * failed load of a later page steps it back.
     */
    private int pdcashPage = 1;
    /** 正在显示的代金券或红包（VOUCHER / REDPACKET），显示提现记录时为 null */
    private String mKind;
    /** 已创建的列表页，键为种类加状态 */
    private final Map<String, Fragment> mFragments = new HashMap<String, Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_asset);
        setCommonHeader("我的财产");
        mApplication = (MyShopApplication) getApplicationContext();

        Button btnConsume = (Button) findViewById(R.id.btnConsume);
        btnVoucher = (Button) findViewById(R.id.btnVoucher);
        btnRedpacket = (Button) findViewById(R.id.btnRedpacket);
        btnPdcash = (Button) findViewById(R.id.btnPdcash);
        // Array order matters: the click and activation loops derive each button's state from its
        // index.
        btnStates = new Button[] {(Button) findViewById(R.id.btnState1), (Button) findViewById(R.id.btnState2),
                (Button) findViewById(R.id.btnState3)};
        llStateBar = findViewById(R.id.llStateBar);
        btnConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry button runs UPMSUtil.isControlTip with its own permission key and
                // does its action only when that returns false.
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.CONSUME_INDEX)) {
                    ConsumptionRecordActivity.launch(mActivity, "all");
                }
            }
        });
        btnVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.MEMBER_VOUCHER_VOUCHER_LIST)) {
                    // Opening a kind always starts at state "1", whatever state was last shown.
                    showList(VOUCHER, "1");
                }
            }
        });
        btnRedpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.MEMBER_REDPACKET_REDPACKET_LIST)) {
                    showList(REDPACKET, "1");
                }
            }
        });
        btnPdcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.MEMBER_FUND_PDCASHLIST)) {
                    showPdcash();
                }
            }
        });
        // state is a new final local on each pass, so every listener keeps its own value ("1",
        // "2", "3") instead of the loop counter.
        for (int i = 0; i < btnStates.length; i++) {
            final String state = String.valueOf(i + 1);
            btnStates[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses the kind currently shown; showPdcash sets mKind to null and hides the
                    // state bar at the same time.
                    showList(mKind, state);
                }
            });
        }
        // Each of the four buttons is paired with the same permission key its click handler
        // checks.
        UPMSUtil.rightControlColor(UPMSUtil.CONSUME_INDEX, btnConsume);
        UPMSUtil.rightControlColor(UPMSUtil.MEMBER_VOUCHER_VOUCHER_LIST, btnVoucher);
        UPMSUtil.rightControlColor(UPMSUtil.MEMBER_REDPACKET_REDPACKET_LIST, btnRedpacket);
        UPMSUtil.rightControlColor(UPMSUtil.MEMBER_FUND_PDCASHLIST, btnPdcash);

        // 消费记录为空时"去逛逛"发出广播 "133"（主页切到分类）：本页随之关闭，露出分类页
        registerReceiver(mShowTypeReceiver, new IntentFilter("133"));
        // Must run before any showList or showPdcash call, since both touch lvPdcash and
        // pdcashEmpty.
        initPdcashList();
        // The balance request runs on its own; it does not depend on which list is shown.
        loadAsset();
        // 先显示第一个有权限的列表
        if (!UPMSUtil.isControl(UPMSUtil.MEMBER_VOUCHER_VOUCHER_LIST)) {
            // Voucher is tried before red packet, and red packet before withdrawals; if none is
            // permitted, no list is selected.
            showList(VOUCHER, "1");
        } else if (!UPMSUtil.isControl(UPMSUtil.MEMBER_REDPACKET_REDPACKET_LIST)) {
            showList(REDPACKET, "1");
        } else if (!UPMSUtil.isControl(UPMSUtil.MEMBER_FUND_PDCASHLIST)) {
            showPdcash();
        }
    }

    /** 余额：服务器记录的预存款、充值卡余额、积分，未使用的代金券和红包数 */
    private void loadAsset() {
        // Sends an empty parameter map; the login call is given mApplication alongside the
        // callback.
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_MY_ASSET, new HashMap<String, String>(), mApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Any code other than 200 leaves the balance views as they were and shows
                        // the API error.
                        if (data.getCode() == 200) {
                            JSONObject asset = JSON.parseObject(data.getJson());
                            ((TextView) findViewById(R.id.tvPredeposit)).setText(asset.getString("available_predeposit"));
                            ((TextView) findViewById(R.id.tvRcBalance)).setText(asset.getString("available_rc_balance"));
                            ((TextView) findViewById(R.id.tvVoucherCount)).setText(asset.getString("voucher_count"));
                            ((TextView) findViewById(R.id.tvRedpacketCount)).setText(asset.getString("redpacket_count"));
                            ((TextView) findViewById(R.id.tvPoints)).setText(asset.getString("member_points"));
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    /** 显示一种（代金券或红包）一个状态的列表，每个列表页只创建一次 */
    private void showList(String kind, String state) {
        // Sets mKind first so that later state-button clicks and the withdrawal empty check see
        // the new kind.
        mKind = kind;
        btnVoucher.setActivated(VOUCHER.equals(kind));
        btnRedpacket.setActivated(REDPACKET.equals(kind));
        btnPdcash.setActivated(false);
        for (int i = 0; i < btnStates.length; i++) {
            btnStates[i].setActivated(state.equals(String.valueOf(i + 1)));
        }
        // Showing a voucher or red-packet list hides the withdrawal list and its empty view, which
        // share the area.
        llStateBar.setVisibility(View.VISIBLE);
        lvPdcash.setVisibility(View.GONE);
        pdcashEmpty.setVisibility(View.GONE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Every cached fragment is hidden in the same transaction, so only the one chosen below is
        // visible after the commit.
        for (Fragment fragment : mFragments.values()) {
            transaction.hide(fragment);
        }
        // Example: the first showList(VOUCHER, "2") finds no "voucher2", creates it and adds it; a
        // later call with the same pair only shows the existing fragment.
        Fragment fragment = mFragments.get(kind + state);
        if (fragment == null) {
            // Any kind other than VOUCHER creates a RedpacketUseFragment.
            fragment = VOUCHER.equals(kind) ? VoucherUseFragment.newInstance(state) : RedpacketUseFragment.newInstance(state);
            mFragments.put(kind + state, fragment);
            transaction.add(R.id.llFragmentContent, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    /** 显示提现记录（每次显示时重新加载第一页） */
    private void showPdcash() {
        mKind = null;
        btnVoucher.setActivated(false);
        btnRedpacket.setActivated(false);
        btnPdcash.setActivated(true);
        llStateBar.setVisibility(View.GONE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Hides every cached fragment without adding or removing any, so each one keeps its state
        // for the next showList.
        for (Fragment fragment : mFragments.values()) {
            transaction.hide(fragment);
        }
        transaction.commit();
        lvPdcash.setVisibility(View.VISIBLE);
        // The dialog opened here is closed in loadPdcash's callback.
        mLoadingDialog.show();
        // Goes through onRefresh so pdcashPage resets to 1 and the adapter is cleared when the
        // response arrives.
        onRefresh();
    }

    private void initPdcashList() {
        lvPdcash = (XListView) findViewById(R.id.lvPdcash);
        pdcashEmpty = (MyListEmpty) findViewById(R.id.pdcashEmpty);
        // pdcashEmpty is not shown here; loadPdcash decides its visibility after each response.
        pdcashEmpty.setListEmpty(R.drawable.nc_icon_predeposit_white, "您尚未有提现记录", "申请提现后可在这里查看");
        mPdcashAdapter = new BaseListAdapter<JSONObject>(mActivity, new ArrayList<JSONObject>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Rows are reused when the list passes a convertView; only a fresh row is
                // inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_pdcash_item, null);
                }
                JSONObject pdcash = list.get(position);
                ((TextView) convertView.findViewById(R.id.tvPdcSn)).setText("提现编号：" + pdcash.getString("pdc_sn"));
                ((TextView) convertView.findViewById(R.id.tvPdcAmount)).setText("¥" + pdcash.getString("pdc_amount"));
                ((TextView) convertView.findViewById(R.id.tvPdcAddTime)).setText(pdcash.getString("pdc_add_time_text"));
                ((TextView) convertView.findViewById(R.id.tvPdcState)).setText(pdcash.getString("pdc_payment_state_text"));
                return convertView;
            }
        };
        lvPdcash.setAdapter(mPdcashAdapter);
        lvPdcash.setXListViewListener(this);
        // Pull-to-load stays off until a response reports more data through isHasMore.
        lvPdcash.setPullLoadEnable(false);
        lvPdcash.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list's own getItemAtPosition, and the instanceof check below ignores
                // any item that is not a JSONObject, so such a click opens nothing.
                Object pdcash = parent.getItemAtPosition(position);
                if (pdcash instanceof JSONObject) {
                    PdcashDtActivity.launch(mActivity, ((JSONObject) pdcash).getString("pdc_id"));
                }
            }
        });
    }

    private void loadPdcash() {
        // Example: with pdcashPage 3 the URL ends in "&curpage=3&page=" followed by
        // Constants.PAGESIZE.
        String url = Constants.URL_MEMBER_FUND_PDCASHLIST + "&curpage=" + pdcashPage + "&page=" + Constants.PAGESIZE;
        RemoteDataHandler.asyncLoginPostDataString(url, new HashMap<String, String>(), mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The dialog and both pull indicators are stopped before the code check, so they
                // end on success and on error alike.
                mLoadingDialog.cancel();
                lvPdcash.stopRefresh();
                lvPdcash.stopLoadMore();
                if (data.getCode() == 200) {
                    lvPdcash.setPullLoadEnable(data.isHasMore());
                    // Page 1 replaces the list; later pages are appended to it.
                    if (pdcashPage == 1) {
                        mPdcashAdapter.removeAll();
                    }
                    mPdcashAdapter.addAll(JSON.parseObject(data.getJson()).getJSONArray("list").toJavaList(JSONObject.class));
                    // 加载期间可能已切换到代金券或红包
                    pdcashEmpty.setVisibility(mKind == null && mPdcashAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Example: loading page 3 fails, pdcashPage goes back to 2, and the next
                    // onLoadMore asks for page 3 again. Page 1 is never decremented.
                    if (pdcashPage > 1) {
                        pdcashPage--;
                    }
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    /**
     * Any broadcast with action "133" closes this screen.
     */
    private final BroadcastReceiver mShowTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(mShowTypeReceiver);
    }

    @Override
    public void onRefresh() {
        pdcashPage = 1;
        loadPdcash();
    }

    @Override
    public void onLoadMore() {
        pdcashPage++;
        loadPdcash();
    }
}
