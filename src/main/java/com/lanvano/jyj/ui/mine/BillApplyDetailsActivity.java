/*
 * Shows one request record passed in as JSON through the launch extras: initView decodes it, fills
 * a list header with its fields and picks which rows and buttons show from its status string.
 * initPresenter then fetches the related order list from the server into the adapter. The delete
 * and apply buttons each ask for confirmation before posting a request; on a parsed reply they
 * post a BillApplyEvent and close the screen. While the screen is alive it is registered on the
 * default EventBus, which reloads the list on BillApplyEvent and rewrites three header fields on a
 * KpListBean event.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BillApplyDetailsAdapter;
import com.lanvano.jyj.bean.BillApplyEvent;
import com.lanvano.jyj.bean.KpListEntity;
import com.lanvano.jyj.bean.KpOrderListEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolCollection;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class BillApplyDetailsActivity extends BaseActivity {
    /**
     * Intent extra keys shared by launch and initView; both must use the same names for the values
     * to round-trip.
     */
    public static String KPID = "kpId";
    public static String KPLISTBEAN = "kpListBean";
    public static String ISKEFU = "isKefu";

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.listViewID)
    ListView mListViewID;
    @Bind(R.id.llApplyBtn)
    LinearLayout mLlApplyBtn;
    @Bind(R.id.llKeFu)
    LinearLayout llKeFu;
    @Bind(R.id.ivKefu)
    ImageView ivKefu;

    private BillApplyDetailsAdapter adapter;
    private String kpId;
    private KpListEntity.DatasBean.KpListBean kpListBean;
    private MyShopApplication mApplication;
    /**
     * When true, the IM screen for the record's store opens after every order-list load, whether
     * it succeeds with a parsed reply or fails.
     */
    private boolean isKefu; //是否跳转客服

    //HeadView定义
    private TextView tvInvType;
    private TextView tvInvContent;
    private TextView tvKpMoney;
    private TextView tvAllTimeKey;
    private TextView tvAllTime;
    private LinearLayout llKpTime;
    private LinearLayout llInvNo;

    /**
     * The record is sent as a JSON string, not as an object, and initView parses it back into the
     * same bean type.
     */
    public static void launch(Context context, String kpId, KpListEntity.DatasBean.KpListBean kpListBean, boolean isKefu) {
        Intent intent = new Intent(context, BillApplyDetailsActivity.class);
        intent.putExtra(KPID, kpId);
        intent.putExtra(KPLISTBEAN, JsonMananger.beanToJson(kpListBean));
        intent.putExtra(ISKEFU, isKefu);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bill_apply_details;
    }

    @Override
    public void initView(Bundle bundle) {
        // Registered first so no event is missed while the screen is set up; onDestroy must
        // unregister it, or the bus keeps the finished activity alive.
        EventBus.getDefault().register(this);
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        //获取控制显示信息
        UPMSUtil.rightControl("custom_service&getServiceList",ivKefu);
        kpId = getIntent().getStringExtra(KPID);
        String kpData = getIntent().getStringExtra(KPLISTBEAN);
        kpListBean = JsonMananger.jsonToBeanNor(kpData, KpListEntity.DatasBean.KpListBean.class);
        isKefu = getIntent().getBooleanExtra(ISKEFU, false);
        mTvCommonTitle.setText("开票详情");

        View headView = LinearLayout.inflate(mActivity, R.layout.activity_bill_apply_details_head, null);
        tvInvType = (TextView) headView.findViewById(R.id.tvInvType);
        TextView tvInvNo = (TextView) headView.findViewById(R.id.tvInvNo);
        tvInvContent = (TextView) headView.findViewById(R.id.tvInvContent);
        tvKpMoney = (TextView) headView.findViewById(R.id.tvKpMoney);
        TextView tvExpressName = (TextView) headView.findViewById(R.id.tvExpressName);
        TextView tvExpressNo = (TextView) headView.findViewById(R.id.tvExpressNo);
        tvAllTimeKey = (TextView) headView.findViewById(R.id.tvAllTimeKey);
        tvAllTime = (TextView) headView.findViewById(R.id.tvAllTime);
        llKpTime = (LinearLayout) headView.findViewById(R.id.llKpTime);
        llInvNo = (LinearLayout) headView.findViewById(R.id.llInvNo);
        // Null or empty values show the fallback text; the money gets its ¥ prefix only when a
        // value is present.
        tvInvType.setText(TextUtils.isEmpty(kpListBean.getInv_type()) ? "暂无信息" : kpListBean.getInv_type());
        tvInvContent.setText(TextUtils.isEmpty(kpListBean.getContent()) ? "暂无信息" : kpListBean.getContent());
        tvKpMoney.setText(TextUtils.isEmpty(kpListBean.getKp_money()) ? "暂无信息" : "¥" + kpListBean.getKp_money());
        tvExpressName.setText(TextUtils.isEmpty(kpListBean.getExpress_name()) ? "暂无信息" : kpListBean.getExpress_name());
        tvExpressNo.setText(TextUtils.isEmpty(kpListBean.getExpress_no()) ? "暂无信息" : kpListBean.getExpress_no());
        // Status "0" shows the action buttons and hides the time and number rows; "1", "2" and "3"
        // hide the buttons and show a time row with a different label and timestamp; only "3" also
        // shows the number row. Any other status leaves every row as the layout declares it.
        switch (kpListBean.getKp_status()) {
            case "0":
                initKp(true, false);
                break;
            case "1":
                initKp(false, false);
                tvAllTimeKey.setText("申请时间：");
                // Timestamps arrive as seconds in a string and are turned into milliseconds:
                // "1500000000" becomes 1500000000000.
                tvAllTime.setText(ToolDateTime.formatDateTime(Long.parseLong(kpListBean.getShenqing_time())*1000));
                break;
            case "2":
                initKp(false, false);
                tvAllTimeKey.setText("审核时间：");
                tvAllTime.setText(ToolDateTime.formatDateTime(Long.parseLong(kpListBean.getCheck_time())*1000));
                break;
            case "3":
                initKp(false, true);
                tvAllTimeKey.setText("开票时间：");
                tvAllTime.setText(ToolDateTime.formatDateTime(Long.parseLong(kpListBean.getKp_time())*1000));
                // The number text is set only here, because initKp(false, true) is the only call
                // that makes its row visible.
                tvInvNo.setText(kpListBean.getInv_no());
                break;
        }
        // The header is added before setAdapter, since ListView on older platform versions rejects
        // headers added after an adapter is set.
        mListViewID.addHeaderView(headView);
        // Starts empty; loadKpOrderList fills it once the server replies.
        adapter = new BillApplyDetailsAdapter(mActivity, new ArrayList<>());
        mListViewID.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // loadKpOrderList reads kpId and the adapter, so this call depends on initView having set
        // both.
        loadKpOrderList();
    }

    /**
     * Only events whose isApply flag is true reload the order list; other BillApplyEvents are
     * ignored here.
     */
    public void onEventMainThread(BillApplyEvent event) {
        if (event.isApply()) {
            loadKpOrderList();
        }
    }

    /**
     * Updates only the type, content and money text; kpListBean keeps its original values, so
     * later store id lookups use the record from launch.
     */
    public void onEventMainThread(KpListEntity.DatasBean.KpListBean event) {
        //修改发票信息
        tvInvType.setText(TextUtils.isEmpty(event.getInv_type()) ? "暂无信息" : event.getInv_type());
        tvInvContent.setText(TextUtils.isEmpty(event.getContent()) ? "暂无信息" : event.getContent());
        tvKpMoney.setText(TextUtils.isEmpty(event.getKp_money()) ? "暂无信息" : "¥" + event.getKp_money());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnBack, R.id.tvEdit, R.id.tvDel, R.id.tvApply, R.id.llKeFu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llKeFu:
                //检测权限
                if(!UPMSUtil.isControlTip(mActivity,"custom_service&getServiceList")){
                    ShopHelper.showIm(mActivity, mApplication, kpListBean.getStore_id());
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvEdit:
                // Opens the edit screen with the mode string "1" and this record's id.
                BillApplyAddActivity.launch(mActivity, "1", kpId);
                break;
            case R.id.tvDel:
                // The delete request is sent only when the user confirms the dialog; dismissing it
                // sends nothing.
                final NCDialog delDialog = new NCDialog(mActivity);
                delDialog.setText1("操作提示");
                delDialog.setText2("确认要删除该申请吗？");
                delDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        loadKpDel(kpId);
                    }
                });
                delDialog.showPopupWindow();
                break;
            case R.id.tvApply:
                // As with delete, the apply request runs only from the dialog's confirm callback.
                final NCDialog ApplyDialog = new NCDialog(mActivity);
                ApplyDialog.setText1("操作提示");
                ApplyDialog.setText2("确认该开票申请吗？");
                ApplyDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        loadApply(kpId);
                    }
                });
                ApplyDialog.showPopupWindow();
                break;
        }
    }

    /**
     * Posts the login key and record id and replaces the adapter's list only when the returned
     * order list is non-empty, so a reload with no orders keeps the rows already shown.
     */
    private void loadKpOrderList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kpId);
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=order_list", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                KpOrderListEntity respose = JsonMananger.jsonToBeanNor(result, KpOrderListEntity.class);
                // A reply that fails to parse is dropped silently, and then the IM screen does not
                // open even when isKefu is set.
                if (respose != null) {
                    if (!ToolCollection.isNullOrEmpty(respose.getDatas().getOrder_list())) {
                        adapter.setList(respose.getDatas().getOrder_list());
                    }

                    if (isKefu) {
                        ShopHelper.showIm(mActivity, mApplication, kpListBean.getStore_id());
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the IM screen still opens when isKefu is set, so that path does not
                // depend on the list loading.
                ShopHelper.showMessage(mActivity, "加载失败");
                if (isKefu) {
                    ShopHelper.showIm(mActivity, mApplication, kpListBean.getStore_id());
                }
            }
        });
    }

    /**
     * The loading dialog is dismissed in both callbacks; when the reply does not parse, only the
     * dialog closes and the screen stays open with no message.
     */
    private void loadApply(String kpId) {
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kpId);
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=apply", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respose != null) {
                    // Tells other registered screens that an apply happened; this screen then
                    // shows a message and finishes.
                    EventBus.getDefault().post(new BillApplyEvent(false, false, true));
                    ShopHelper.showMessage(mActivity, "申请开票成功");
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "申请开票失败");
            }
        });
    }

    /**
     * Follows the same path as loadApply against the delete endpoint, with a different event flag
     * and different messages.
     */
    private void loadKpDel(String kpId) {
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kpId);
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=kp_del", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respose != null) {
                    // The second event flag is set here, where apply sets the third, so listeners
                    // can tell a delete from an apply.
                    EventBus.getDefault().post(new BillApplyEvent(false, true, false));
                    ShopHelper.showMessage(mActivity, "删除开票成功");
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "删除开票失败");
            }
        });
    }

    /**
     * With isShowBtn true the buttons show, the time and number rows are hidden, and isShowInvNo
     * is ignored; with it false the buttons hide, the time row shows, and the number row follows
     * isShowInvNo.
     */
    private void initKp(Boolean isShowBtn, Boolean isShowInvNo) {
        if (isShowBtn) {
            llKpTime.setVisibility(View.GONE);
            mLlApplyBtn.setVisibility(View.VISIBLE);
            llInvNo.setVisibility(View.GONE);
        } else {
            llKpTime.setVisibility(View.VISIBLE);
            mLlApplyBtn.setVisibility(View.GONE);
            if (isShowInvNo) {
                llInvNo.setVisibility(View.VISIBLE);
            } else {
                llInvNo.setVisibility(View.GONE);
            }
        }
    }
}
