/*
 * Shows one bill for a contract and lets the user accept or refuse it. launch passes the bill id,
 * contract id and store name as extras. initView builds the list with a header and footer and
 * wires two expand toggles, and initPresenter then posts the detail request. A successful reply
 * fills the header and footer, the manager log list and the accept/refuse visibility, and the
 * fetched datasBean is kept so the order toggle can rebuild rows from it later. Accept and refuse
 * each post one request, then on a parsed reply close the screen and announce the result on
 * EventBus as a ConfirmedBill.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.SeeBillAdapter;
import com.lanvano.jyj.adapter.SeeBillManagersAdapter;
import com.lanvano.jyj.bean.ConfirmedBill;
import com.lanvano.jyj.bean.RecDetailEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class SeeBillActivity extends BaseActivity {
    private MyShopApplication mApplication;
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    private SeeBillAdapter mAdapter;
    @Bind(R.id.myListView)
    ListView myListView;
    private MyListView lvManagers;

    private TextView mTvCustomerName;
    private TextView mTvCustomerTrueName;
    private TextView mTvRecNumber;
    private TextView mTvDuringStart;
    private TextView mTvDuringEnd;
    private TextView mTvBeforeDebt;
    private TextView mTvGoodsMoney;
    private TextView mTvMonthPay;
    private TextView mTvMonthDebt;
    private TextView mTvCustomerNames;
    private TextView mTvGysName;
    /**
     * Bill id, read from the intent in initPresenter and reused by the accept and refuse handlers.
     */
    private String recId;
    private String mContractsId;
    /**
     * Starts as an empty DatasBean so the order toggle has an object to read before the detail
     * reply arrives; it is replaced by the server's data on success.
     */
    private RecDetailEntity.DatasBean datasBean;
    private SeeBillManagersAdapter managersAdapter;
    private TextView tvHideOrder;
    private TextView tvSeeDetailed;
    @Bind(R.id.tvAgree)
    TextView tvAgree;
    @Bind(R.id.tvDisagree)
    TextView tvDisagree;
    @Bind(R.id.tvRefuseReason)
    TextView tvRefuseReason;
    @Bind(R.id.llytRefuseReason)
    LinearLayout llytRefuseReason;

    /**
     * The three extra keys written here must match the strings read back in initView and
     * initPresenter.
     */
    public static void launch(Context mContext, String recId, String contractId,String storeName) {
        Intent intent = new Intent(mContext, SeeBillActivity.class);
        intent.putExtra("recId", recId);
        intent.putExtra("contractsId", contractId);
        intent.putExtra("storeName", storeName);
        mContext.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_see_bill;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mContractsId = getIntent().getStringExtra("contractsId");
        mTvCommonTitle.setText(getIntent().getStringExtra("storeName") + "-对账单");
        // The adapter starts empty and rows are added only by the order toggle; the contract id is
        // passed through to it.
        mAdapter = new SeeBillAdapter(mActivity, new ArrayList<RecDetailEntity.DatasBean.NormalOrderBean>(), mContractsId);

        //对账管理按钮权限判断
        UPMSUtil.rightBorderColor("member_contracts&onclick_assure", tvAgree);
        // Each button is styled from its own permission key, and the same keys gate the requests
        // in onClick.
        UPMSUtil.rightBorderColor("member_contracts&onclick_refuse", tvDisagree);

        /**header*/
        View mListHead = LayoutInflater.from(this).inflate(R.layout.activity_see_bill_head, null);
        // Headers and footers are added before setAdapter below, which older ListView versions
        // require. They also count in getCount, which the detail toggle relies on.
        myListView.addHeaderView(mListHead);
        mTvCustomerName = (TextView) mListHead.findViewById(R.id.tvCustomerName);
        mTvCustomerTrueName = (TextView) mListHead.findViewById(R.id.tvCustomerTrueName);
        mTvRecNumber = (TextView) mListHead.findViewById(R.id.tvRecNumber);
        mTvDuringStart = (TextView) mListHead.findViewById(R.id.tvDuringStart);
        mTvDuringEnd = (TextView) mListHead.findViewById(R.id.tvDuringEnd);
        tvHideOrder = (TextView) mListHead.findViewById(R.id.tvHideOrder);


        /*foot*/
        View mListFoot = LayoutInflater.from(this).inflate(R.layout.activity_see_bill_foot, null);
        myListView.addFooterView(mListFoot);
        mTvBeforeDebt = (TextView) mListFoot.findViewById(R.id.tvBeforeDebt);
        mTvGoodsMoney = (TextView) mListFoot.findViewById(R.id.tvGoodsMoney);
        mTvMonthPay = (TextView) mListFoot.findViewById(R.id.tvMonthPay);
        mTvMonthDebt = (TextView) mListFoot.findViewById(R.id.tvMonthDebt);
        mTvCustomerNames = (TextView) mListFoot.findViewById(R.id.tvCustomerNames);
        mTvGysName = (TextView) mListFoot.findViewById(R.id.tvGysName);
        tvSeeDetailed = (TextView) mListFoot.findViewById(R.id.tvSeeDetailed);

        // List nested inside the footer that shows the log entries; the detail toggle shows or
        // hides it.
        lvManagers = (MyListView) mListFoot.findViewById(R.id.lvManagers);


        myListView.setAdapter(mAdapter);
        managersAdapter = new SeeBillManagersAdapter(mActivity, new ArrayList<RecDetailEntity.DatasBean.LogInfoBean>());
        lvManagers.setAdapter(managersAdapter);

        datasBean = new RecDetailEntity.DatasBean();

        // The toggle is keyed on the label's current text. Every tap clears the rows first, so the
        // hide branch leaves the list empty, and the show branch rebuilds normal orders and then
        // refund orders from the stored datasBean.
        tvHideOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.removeAll();
                if (tvHideOrder.getText().toString().equals("显示清单")) {
                    tvHideOrder.setText("隐藏清单");
                    if (datasBean.getNormal_order() != null) {
                        for (RecDetailEntity.DatasBean.NormalOrderBean normalOrderBean : datasBean.getNormal_order()) {
                            // The title prefix and refund flag are written into the stored beans
                            // themselves, so they stay set across later rebuilds; refund rows are
                            // told apart only by that flag.
                            normalOrderBean.setTitle("订单号：");
                            mAdapter.add(normalOrderBean);
                        }
                    }
                    if (datasBean.getRefund_orders() != null) {
                        for (RecDetailEntity.DatasBean.NormalOrderBean normalOrderBean : datasBean.getRefund_orders()) {
                            normalOrderBean.setTitle("退货号：");
                            normalOrderBean.setRefund_num(true);
                            mAdapter.add(normalOrderBean);
                        }
                    }
                } else {
                    tvHideOrder.setText("显示清单");
                }
            }
        });

        // Shows or hides the log list inside the footer. getCount includes the one header and one
        // footer, so a count of 2 means no order rows. Otherwise the selection jumps to the last
        // position, the footer: three orders give a count of 5 and setSelection(4), which brings
        // the log list into view.
        tvSeeDetailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSeeDetailed.getText().toString().equals("查看详细")) {
                    tvSeeDetailed.setText("隐藏详细");
                    lvManagers.setVisibility(View.VISIBLE);
                    if (myListView.getCount() != 2) {
                        myListView.setSelection(myListView.getCount() - 1);
                    }
                } else {
                    tvSeeDetailed.setText("查看详细");
                    lvManagers.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void initPresenter() {

        // recId is read here rather than in initView, and the request relies on mContractsId
        // having already been set by initView.
        recId = getIntent().getStringExtra("recId");

        loadRecDetail(recId, mContractsId);

    }

    /**
     * 对账单详情
     *
     * @param rec_id
     */
    private void loadRecDetail(String rec_id, String contracts_id) {
        // The dialog is cancelled in onSuccess and onFailed.
        mLoadingDialog.show();
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=rec_detail";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("rec_id", rec_id);
        maps.put("contracts_id", contracts_id);
        // The login key goes with every request in this class, alongside the bill id.
        maps.put("key", mApplication.getLoginKey());
        HttpUtil.doPost(url, maps, new JsonCallBack() {

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                RecDetailEntity respone = JsonMananger.jsonToBean(result, RecDetailEntity.class);
                // A null parse or missing datas leaves every view and datasBean unchanged and
                // shows no message; only transport failures reach onFailed.
                if (respone != null && respone.getDatas() != null) {
                    datasBean = respone.getDatas();

                    // The adapter gets the price flag before any rows exist, since rows are only
                    // added later by the order toggle.
                    mAdapter.setShow_money_c(datasBean.getShow_money_c());
                    mTvCustomerName.setText(datasBean.getCustomer_name());
                    mTvCustomerTrueName.setText(datasBean.getCustomer_true_name());
                    mTvRecNumber.setText(datasBean.getRec_number());
                    // Server times are in seconds, and multiplying by 1000L gives milliseconds in
                    // long arithmetic, e.g. 1500000000 s becomes 1500000000000 ms.
                    mTvDuringStart.setText(ToolDateTime.formatDateTime(datasBean.getDuring_start() * 1000L));
                    mTvDuringEnd.setText(ToolDateTime.formatDateTime(datasBean.getDuring_end() * 1000L));
                    mTvBeforeDebt.setText("¥" + datasBean.getBefore_debt());
                    // Each amount is written first and then handed to hideContractPrice with the
                    // same show_money_c flag, so that call acts on the filled-in view.
                    ShopHelper.hideContractPrice(datasBean.getShow_money_c(), mTvBeforeDebt);
                    mTvGoodsMoney.setText("¥" + datasBean.getGoods_money());
                    ShopHelper.hideContractPrice(datasBean.getShow_money_c(), mTvGoodsMoney);
                    mTvMonthPay.setText("¥" + datasBean.getThis_month_pay());
                    ShopHelper.hideContractPrice(datasBean.getShow_money_c(), mTvMonthPay);
                    mTvMonthDebt.setText("¥" + datasBean.getThis_month_debt());
                    ShopHelper.hideContractPrice(datasBean.getShow_money_c(), mTvMonthDebt);
                    mTvCustomerNames.setText(datasBean.getCustomer_name());
                    mTvGysName.setText(datasBean.getGys_name());
                    // rec_state picks which controls show. "1" shows accept, refuse and the reason
                    // row, with the reason text invisible but still taking space. "2" hides all of
                    // them. "3" hides the buttons and the row but makes the reason text visible.
                    // "0", "4" and "5" only hide the row, and any other value changes nothing.
                    switch (datasBean.getRec_state()) {
                        case "0":
                            llytRefuseReason.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvAgree.setVisibility(View.VISIBLE);
                            tvDisagree.setVisibility(View.VISIBLE);
                            tvRefuseReason.setVisibility(View.INVISIBLE);
                            llytRefuseReason.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            tvAgree.setVisibility(View.GONE);
                            tvDisagree.setVisibility(View.GONE);
                            tvRefuseReason.setVisibility(View.INVISIBLE);
                            llytRefuseReason.setVisibility(View.GONE);
                            break;
                        case "3":
                            tvAgree.setVisibility(View.GONE);
                            tvDisagree.setVisibility(View.GONE);
                            tvRefuseReason.setVisibility(View.VISIBLE);
                            llytRefuseReason.setVisibility(View.GONE);
                            break;
                        case "4":
                            llytRefuseReason.setVisibility(View.GONE);
                            break;
                        case "5":
                            llytRefuseReason.setVisibility(View.GONE);
                            break;
                    }
                    // Log entries are appended, not replaced; the only caller of this method is
                    // initPresenter.
                    managersAdapter.addAll(datasBean.getLog_info());
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the header and footer stay unfilled and only a message is shown.
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败");
            }
        });
    }

    /**
     * Has no confirmation step and no loading dialog. Success here means only that the reply
     * parsed into a BaseRespose; the screen then closes and ConfirmedBill("assure") is posted to
     * subscribers.
     */
    private void loadOnclickAssure(String rec_id) {
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=onclick_assure";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("rec_id", rec_id);
        maps.put("key", mApplication.getLoginKey());
        HttpUtil.doPost(url, maps, new JsonCallBack() {

            @Override
            public void onSuccess(String result) {
                BaseRespose respone = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respone != null) {
                    ShopHelper.showMessage(mActivity, "同意对账单操作成功");
                    // finish comes before the post, and the post still runs because finish only
                    // schedules the close.
                    finish();
                    EventBus.getDefault().post(new ConfirmedBill("assure"));
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the screen stays open, so the user can tap again.
                ShopHelper.showMessage(mActivity, "操作失败");
            }
        });
    }


    /**
     * rec_id is final so the dialog callback can capture it. Nothing is sent until the user
     * confirms with a non-empty reason.
     */
    private void loadOnclickRefuse(final String rec_id) {
        final NCDialog delNCDialog = new NCDialog(mActivity);
        delNCDialog.setText1("拒绝理由");
        delNCDialog.showEdt();
        delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                // An empty reason only shows a prompt and skips the request. The text is read
                // again below when the request parameters are built.
                if (TextUtils.isEmpty(delNCDialog.edText3.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入拒绝理由");
                } else {
                    String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=onclick_refuse";
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("rec_id", rec_id);
                    maps.put("refuse_reason", delNCDialog.edText3.getText().toString());
                    maps.put("key", mApplication.getLoginKey());
                    HttpUtil.doPost(url, maps, new JsonCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            BaseRespose respone = JsonMananger.jsonToBean(result, BaseRespose.class);
                            if (respone != null) {
                                ShopHelper.showMessage(mActivity, "不同意对账单操作成功");
                                finish();
                                // Posts "unassure" so subscribers can tell a refusal from the
                                // "assure" event.
                                EventBus.getDefault().post(new ConfirmedBill("unassure"));
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {
                            ShopHelper.showMessage(mActivity, "操作失败");
                        }
                    });

                }
            }
        });
        // The dialog is shown only after its confirm handler is attached.
        delNCDialog.showPopupWindow();
    }

    /**
     * The view binder calls this for these three ids through debounced listeners. Each bill action
     * runs only when UPMSUtil.isControl returns false for that action's key; otherwise showTip is
     * shown and nothing is sent.
     */
    @OnClick({R.id.btnBack, R.id.tvAgree, R.id.tvDisagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();

                break;
            case R.id.tvAgree:
                if (!UPMSUtil.isControl("member_contracts&onclick_assure")) {
                    loadOnclickAssure(recId);
                } else {
                    UPMSUtil.showTip(mActivity);
                }
                break;
            case R.id.tvDisagree:
                if (!UPMSUtil.isControl("member_contracts&onclick_refuse")) {
                    loadOnclickRefuse(recId);
                } else {
                    UPMSUtil.showTip(mActivity);
                }
                break;
        }
    }
}
