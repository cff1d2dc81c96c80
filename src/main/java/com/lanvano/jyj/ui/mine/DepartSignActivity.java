/*
 * Screen for signing off a shipment: it fetches the shipment header and its detail lines over
 * HTTP, shows the header in a list header view and the lines in the list, and posts the signed
 * quantities back. Tapping a row's edit icon opens DepartSignEditorActivity with that row's bean,
 * and ShipmentDetailBean events arriving on the EventBus are merged into the list by detail id
 * before the signed totals are recomputed. The adapter's list is the shared state that loading,
 * merging, totalling and saving all read. addHeadView runs before the load fills its fields, and
 * saving does nothing until a load has set the shipment header.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.DepartSignAdapter;
import com.lanvano.jyj.bean.BaseSuccess;
import com.lanvano.jyj.bean.DetailArrayEntity;
import com.lanvano.jyj.bean.ShowShipmentEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.custom.ClearEditText;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DepartSignActivity extends BaseActivity {

    private MyShopApplication mApplication;
    /**
     * Intent extra keys shared by launch and initView.
     */
    private static final String ORDER_ID = "order_id";
    private static final String SHIPMENT_ID = "shipment_id";
    private static final String ISLYZGS = "isLYZGS";
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.listViewID)
    XListView mListViewID;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    private DepartSignAdapter mAdapter;
    /**
     * Read from the ISLYZGS extra; when true the tray section is shown and filled on load, and the
     * tray counts are sent with the save.
     */
    private boolean mIs_LYZGS;
    private String mShipmentId;
    private String mOrderId;
    private TextView mTvSendNo;
    private TextView mTvDrivers;
    private TextView mTvCarNo;
    private TextView mTvSendTime;
    private TextView mTvTotalNum;
    private TextView mTvTotalMoney;
    private TextView mTvSignAmount;
    private TextView mTvSignMoney;
    private TextView mTvSumSendWood;
    private ClearEditText mEtSumSignWood;
    private TextView mTvSumSendIron;
    private ClearEditText mEtSumSignIron;
    private ClearEditText mEtRemark;
    /**
     * Header from the last load; stays null until a response with at least one detail line
     * arrives, which loadStep2Save checks before posting.
     */
    private ShowShipmentEntity.DatasBean.ShipmentInfoBean shipment;
    private LinearLayout mLlTray;

    /**
     * initView reads all three values back under the same keys, and the load request sends both
     * ids.
     */
    public static void launch(Context context, String order_id, String shipment_id, boolean islyzgs) {
        Intent intent = new Intent(context, DepartSignActivity.class);
        intent.putExtra(ORDER_ID, order_id);
        intent.putExtra(SHIPMENT_ID, shipment_id);
        intent.putExtra(ISLYZGS, islyzgs);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_depart_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration lets onEventMainThread receive edited lines; it is paired with unregister
        // in onDestroy, without which the bus would keep holding this activity after it is
        // destroyed.
        EventBus.getDefault().register(mActivity);
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mIs_LYZGS = getIntent().getBooleanExtra(ISLYZGS, false);
        mShipmentId = getIntent().getStringExtra(SHIPMENT_ID);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mTvCommonTitle.setText("发车签收");
        // The adapter starts with an empty list that a successful load replaces.
        mAdapter = new DepartSignAdapter(mActivity, new ArrayList<ShowShipmentEntity.DatasBean.ShipmentDetailBean>());
        // The header is added before setAdapter, because older ListView implementations reject
        // addHeaderView once an adapter is set.
        addHeadView();
        mListViewID.setAdapter(mAdapter);
        mListViewID.setPullLoadEnable(false);
        mListViewID.setPullRefreshEnable(false);
        // A tap on a row's edit icon opens the editor with the flag and that row's bean.
        mAdapter.setOnInViewClickListener(R.id.iv_editor, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                DepartSignEditorActivity.launch(mActivity, mIs_LYZGS, mAdapter.getList().get(position));
            }
        });
    }

    @Override
    public void initPresenter() {
        // This is the only load; pull-to-refresh and load-more are disabled, so the data is
        // fetched once per screen instance.
        loadShowShipment();
    }

    /**
     * Inflates the shipment header and keeps references to its views for loadShowShipment to fill
     * and for loadStep2Save to read.
     */
    private void addHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.activity_depart_sign_head, null);
        mTvSendNo = (TextView) headView.findViewById(R.id.tv_send_no);
        mTvDrivers = (TextView) headView.findViewById(R.id.tv_drivers);
        mTvCarNo = (TextView) headView.findViewById(R.id.tv_car_no);
        mTvSendTime = (TextView) headView.findViewById(R.id.tv_send_time);
        mTvTotalNum = (TextView) headView.findViewById(R.id.tv_total_num);
        mTvTotalMoney = (TextView) headView.findViewById(R.id.tv_total_money);
        mTvSignAmount = (TextView) headView.findViewById(R.id.tv_sign_amount);
        mTvSignMoney = (TextView) headView.findViewById(R.id.tv_sign_money);
        mTvSumSendWood = (TextView) headView.findViewById(R.id.tv_sum_send_wood);
        mEtSumSignWood = (ClearEditText) headView.findViewById(R.id.et_sum_sign_wood);
        // Both tray inputs start at 0 and are overwritten with the loaded received counts only
        // when the flag is set.
        mEtSumSignWood.setText("0");
        mTvSumSendIron = (TextView) headView.findViewById(R.id.tv_sum_send_iron);
        mEtSumSignIron = (ClearEditText) headView.findViewById(R.id.et_sum_sign_iron);
        mEtSumSignIron.setText("0");
        mEtRemark = (ClearEditText) headView.findViewById(R.id.et_remark);
        mLlTray = (LinearLayout) headView.findViewById(R.id.ll_tray);
        mListViewID.addHeaderView(headView);
    }

    /**
     * Sums the signed quantity, and signed quantity times price, over the lines; a line with an
     * empty sign quantity adds nothing. The money product comes back as a double and is turned
     * into a string before it is added. Example: lines (qty 2, price 10.5) and (qty 3, price 4)
     * give a quantity of 5 before convertInteger and money of 21 + 12 = 33 before getPriceString.
     */
    private void total() {
        String num = "0.00";
        String money = "0.00";
        for (ShowShipmentEntity.DatasBean.ShipmentDetailBean bean : mAdapter.getList()) {
            if (!TextUtils.isEmpty(bean.getSign_display_num())) {
                ToolLog.d(bean.getSign_display_num());
                num = ShopHelper.convertInteger(String.valueOf(BigDecimalUtils.add(num, bean.getSign_display_num())));
                double mul = BigDecimalUtils.mul(bean.getGoods_price(), bean.getSign_display_num());
                money = ShopHelper.getPriceString(BigDecimalUtils.add(money, String.valueOf(mul)));
            }
        }
        mTvSignAmount.setText(num);
        mTvSignMoney.setText(money + "元");
    }

    private void loadShowShipment() {
        mLoadingDialog.show();
        // The login key and both ids are sent in the query string of the POST.
        HttpUtil.doPost("https://shop.example/mobile/index.php?act=member_order&op=show_shipment&key=" + mApplication.getLoginKey()
                + "&order_id=" + mOrderId + "&shipment_id=" + mShipmentId, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingDialog.cancel();
                // If parsing yields null the screen is left as it was, with the loading dialog
                // already closed.
                ShowShipmentEntity respose = JsonMananger.jsonToBeanNor(response, ShowShipmentEntity.class);
                if (respose != null) {
                    // The header is filled only when there is at least one detail line; an empty
                    // list shows the empty view instead and leaves shipment null, which blocks
                    // saving.
                    if (respose.getDatas().getShipment_detail().size() > 0) {
                        shipment = respose.getDatas().getShipment_info();
                        mTvSendNo.setText(shipment.getSend_no());
                        mTvDrivers.setText(shipment.getDrivers());
                        mTvCarNo.setText(shipment.getCar_no());
                        mTvSendTime.setText(ShopHelper.time2Date(shipment.getSend_time()));
                        mTvTotalNum.setText(ShopHelper.convertInteger(shipment.getQuantity()));
                        mTvTotalMoney.setText(shipment.getAmount() + "元");
                        mEtRemark.setText(shipment.getRemark());
                        // The tray section is made visible and filled only for the flagged case;
                        // otherwise the inputs keep their initial 0.
                        if (mIs_LYZGS) {
                            mLlTray.setVisibility(View.VISIBLE);
                            mTvSumSendWood.setText(shipment.getSend_tray());
                            mEtSumSignWood.setText(shipment.getRecv_tray());
                            mTvSumSendIron.setText(shipment.getSend_tray1());
                            mEtSumSignIron.setText(shipment.getRecv_tray1());
                        }
                        // The list is replaced before total() runs, since total reads the
                        // adapter's list.
                        mAdapter.setList(respose.getDatas().getShipment_detail());
                        mAdapter.notifyDataSetChanged();
                        total();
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
                // A failed request shows the empty view in place of the list; the header stays as
                // it was and shipment is not set.
                mMyListEmpty.setVisibility(View.VISIBLE);
                mListViewID.setVisibility(View.GONE);
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
            }
        });

    }

    /**
     * Checks every line first, then posts the remark, the per-line sign data as a JSON array, the
     * optional tray counts and the header amount.
     */
    private void loadStep2Save() {

        for (ShowShipmentEntity.DatasBean.ShipmentDetailBean bean : mAdapter.getList()) {
            // A line blocks saving if its sign quantity is empty or below zero; zero is accepted.
            // The message names the line by its 1-based position, so the third line reports 3.
            if (TextUtils.isEmpty(bean.getSign_display_num()) || BigDecimalUtils.compareTo(bean.getSign_display_num(), "0") < 0) {
                ShopHelper.showMessage(mActivity, "请填写商品" + (mAdapter.getList().indexOf(bean) + 1) + "的签收数量");
                return;
            }
        }

        // Shipment info is not loaded yet (or loading failed), nothing to save
        if (shipment == null) {
            return;
        }

        mLoadingDialog.show();
        // Empty unless the flag is set, so the tray parameters are sent only in that case.
        String tray = "";
        if (mIs_LYZGS) {
            tray = "&recv_tray=" + encodeParam(mEtSumSignWood.getText().toString()) + "&recv_tray1=" + encodeParam(mEtSumSignIron.getText().toString());
        }
        // Each line contributes only its id, its remark (sent under the name remark2) and its two
        // sign quantities.
        ArrayList<DetailArrayEntity> list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            DetailArrayEntity entity = new DetailArrayEntity();
            entity.setDetail_id(mAdapter.getList().get(i).getDetail_id());
            entity.setRemark2(mAdapter.getList().get(i).getRemark());
            entity.setSign_basic_num(mAdapter.getList().get(i).getSign_basic_num());
            entity.setSign_display_num(mAdapter.getList().get(i).getSign_display_num());
            list.add(entity);
        }
        HttpUtil.doPost("https://shop.example/mobile/index.php?act=member_order&op=step2_save&key=" + mApplication.getLoginKey()
                + "&shipment_id=" + mShipmentId + "&remark=" + encodeParam(mEtRemark.getText().toString()) + "&detail_array="
                + encodeParam(JsonMananger.beanToJson(list)) + tray + "&amount=" + shipment.getAmount(), new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingDialog.cancel();
                BaseSuccess respose = JsonMananger.jsonToBean(response, BaseSuccess.class);
                if (respose != null) {
                    // datas equal to 1 means success; any other value shows the retry message and
                    // keeps the screen open for another attempt.
                    if (respose.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity, "签收成功");
                        finish();
                        // Boolean true is posted on the default bus for any subscriber to react to
                        // the completed sign; finish() only schedules teardown, so this post still
                        // runs.
                        EventBus.getDefault().post(true);
                    } else {
                        ShopHelper.showMessage(mActivity, "签收失败，请重试");
                    }
                }
            }


            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "签收失败，请重试");
            }
        });

    }

    /**
     * String.valueOf turns a null value into the text "null" instead of failing. UTF-8 is a
     * charset every Java platform must support, so the raw-text fallback is not expected to run.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Copies sign quantities, remark and price from the incoming bean onto every list entry with
     * the same detail id, then refreshes the rows and the totals. A bean that matches no entry
     * changes no row but still triggers a recompute; each list entry must have a non-null detail
     * id for the comparison.
     */
    public void onEventMainThread(ShowShipmentEntity.DatasBean.ShipmentDetailBean bean) {
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (mAdapter.getList().get(i).getDetail_id().equals(bean.getDetail_id())) {
                mAdapter.getList().get(i).setSign_display_num(bean.getSign_display_num());
                mAdapter.getList().get(i).setSign_basic_num(bean.getSign_basic_num());
                mAdapter.getList().get(i).setRemark(bean.getRemark());
                mAdapter.getList().get(i).setGoods_price(bean.getGoods_price());
            }
        }
        mAdapter.notifyDataSetChanged();
        total();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(mActivity);
    }

    @OnClick({R.id.btnBack, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                back();
                break;
            case R.id.btn_confirm:
                loadStep2Save();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The screen finishes only when the dialog's confirm is tapped; otherwise it stays open with
     * its edits.
     */
    private void back() {
        NCDialog ncDialog = new NCDialog(mActivity);
        ncDialog.setText1("提示");
        ncDialog.setText2("签收尚未保存，是否退出编辑?");
        ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                DepartSignActivity.this.finish();
            }
        });
        ncDialog.showPopupWindow();
    }
}
