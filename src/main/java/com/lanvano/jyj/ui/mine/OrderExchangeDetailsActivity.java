/*
 * Shows the details of one refund or one return request. Callers start it with launchRefund or
 * launchReturn, which put a type flag and the request id into the Intent. initView reads these,
 * adjusts the title and headings, shows the loading dialog and sends a POST request to the
 * endpoint for that type. The callback dismisses the dialog and fills the bound views from the
 * parsed RefundInfo or ReturnInfo. That includes up to three thumbnails, whose full list is kept
 * in picList so that tapping a thumbnail opens the image viewer at index 0, 1 or 2. Each money
 * field gets a yuan sign and is then handed to ShopHelper.hideContractPrice along with the
 * show_money_c value.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.RefundInfo;
import com.lanvano.jyj.bean.ReturnInfo;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsDetailsImgActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderExchangeDetailsActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the two launch methods and initView; changing one side without
     * the other breaks the handoff.
     */
    private static final String TYPE = "type";
    private static final String ID = "id";
    /**
     * TYPE_REFUND also serves as the default in initView when the extra is absent.
     */
    private static final int TYPE_REFUND = 1;
    private static final int TYPE_RETURN = 2;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tv_refund_id)
    TextView mTvRefundId;
    @Bind(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @Bind(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @Bind(R.id.tv_refund_des)
    TextView mTvRefundDes;
    @Bind(R.id.tv_pic)
    TextView tv_pic;
    @Bind(R.id.iv_pic1)
    ImageView mIvPic1;
    @Bind(R.id.iv_pic2)
    ImageView mIvPic2;
    @Bind(R.id.iv_pic3)
    ImageView mIvPic3;
    @Bind(R.id.tv_shop_state)
    TextView mTvShopState;
    @Bind(R.id.tv_shop_des)
    MTextView mTvShopDes;
    @Bind(R.id.tv_platform_state)
    TextView mTvPlatformState;
    @Bind(R.id.tv_platform_des)
    MTextView mTvPlatformDes;
    @Bind(R.id.tv_return_state)
    TextView mTvReturnState;
    @Bind(R.id.tv_logistics)
    TextView mTvLogistics;
    @Bind(R.id.ll_turn)
    LinearLayout mLlTurn;
    @Bind(R.id.tv_refund_code)
    TextView mTvRefundCode;
    @Bind(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @Bind(R.id.tv_pd_amount)
    TextView mTvPdAmount;
    @Bind(R.id.tv_rcb_amount)
    TextView mTvRcbAmount;
    @Bind(R.id.ll_refund)
    LinearLayout mLlRefund;
    @Bind(R.id.ll_goods_num)
    LinearLayout mLlGoodsNum;
    @Bind(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @Bind(R.id.tv_str_apply)
    TextView mTvStrApply;
    @Bind(R.id.tv_str_id)
    TextView mTvStrId;
    @Bind(R.id.tv_str_reason)
    TextView mTvStrReason;
    @Bind(R.id.tv_str_des)
    TextView mTvStrDes;
    @Bind(R.id.tv_str_handle)
    TextView mTvStrHandle;
    @Bind(R.id.tv_logistics_info)
    TextView mTvLogisticsInfo;
    @Bind(R.id.ll_logistics_info)
    LinearLayout mLlLogisticsInfo;
    @Bind(R.id.tv_contracts_amount)
    TextView mTvContractsAmount;

    private MyShopApplication mShopApplication;
    private int mType;
    private String mId;
    /**
     * Starts as an empty list in initView and is replaced by the server's picture list in either
     * callback; onClick hands it to the image viewer as an ArrayList.
     */
    private List<String> picList;

    /**
     * Opens the screen in refund mode; id is sent as refund_id to the refund info endpoint.
     */
    public static void launchRefund(Context context, String id) {
        Intent intent = new Intent(context, OrderExchangeDetailsActivity.class);
        intent.putExtra(TYPE, TYPE_REFUND);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in return mode; id is sent as return_id to the return info endpoint.
     */
    public static void launchReturn(Context context, String id) {
        Intent intent = new Intent(context, OrderExchangeDetailsActivity.class);
        intent.putExtra(TYPE, TYPE_RETURN);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_exchange_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The application object supplies the login key that both requests append to their URL.
        mShopApplication = (MyShopApplication) mActivity.getApplicationContext();
        // A missing type extra falls back to refund mode; any value other than 1 or 2 matches
        // neither branch below, so no request is sent.
        mType = getIntent().getIntExtra(TYPE, TYPE_REFUND);
        mId = getIntent().getStringExtra(ID);
        picList = new ArrayList<>();
        // The dialog is shown before the request, and both onSuccess and onFailed cancel it.
        mLoadingDialog.show();
        if (mType == TYPE_REFUND) {
            mTvCommonTitle.setText("退款详情");
            // mLlTurn is hidden only in refund mode, so the return-specific section stays in the
            // layout for returns.
            mLlTurn.setVisibility(View.GONE);
            refund();
        } else if (mType == TYPE_RETURN) {
            mTvCommonTitle.setText("退货详情");
            // Both modes share one layout, so return mode replaces the section headings with
            // return-and-refund wording before loading.
            mTvStrApply.setText("我的退货退款申请");
            mTvStrId.setText("退货退款编号");
            mTvStrReason.setText("退货退款原因");
            mTvStrDes.setText("退货退款说明");
            mTvStrHandle.setText("商家退货退款处理");
            returnGoods();
        }
    }

    @Override
    public void initPresenter() {

    }

    private void refund() {
        String url = "https://www.shop.example/mobile/index.php?act=" + "member_refund&op=get_refund_info" +
                "&key=" + mShopApplication.getLoginKey() +
                "&refund_id=" + mId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // The dialog is cancelled before parsing, so it closes even when the parse fails
                // and the method returns early.
                mLoadingDialog.cancel();
                RefundInfo refundInfo = JsonMananger.jsonToBean(json, RefundInfo.class);
                // On a null parse result the views keep the text and visibility they had in the
                // layout.
                if (refundInfo == null) {
                    return;
                }
                RefundInfo.DatasBean.RefundBean refund = refundInfo.getDatas().getRefund();
                String detailArray = refundInfo.getDatas().getDetail_array();
                mTvRefundId.setText(refund.getRefund_sn());
                mTvRefundReason.setText(refund.getReason_info());
                mTvRefundMoney.setText("¥" + refund.getRefund_amount());
                // show_money_c from the refund record governs every amount on this screen,
                // including the detail amounts below.
                ShopHelper.hideContractPrice(refund.getShow_money_c(), mTvRefundMoney);
                // An empty buyer message keeps the layout's default text instead of blanking it;
                // the seller and admin fields below follow the same rule.
                if (!TextUtils.isEmpty(refund.getBuyer_message())) {
                    mTvRefundDes.setText(refund.getBuyer_message());
                }
                picList = refundInfo.getDatas().getPic_list();
                // Thumbnails fill in order; for example, a two-item list shows pic1 and pic2 and
                // leaves pic3 as laid out. A list longer than three shows only three, but the
                // viewer still gets the whole list. A null or empty list shows tv_pic instead.
                if (picList != null && picList.size() != 0) {
                    ToolImage.loadSmallImage(picList.get(0), mIvPic1);
                    mIvPic1.setVisibility(View.VISIBLE);
                    if (picList.size() > 1) {
                        ToolImage.loadSmallImage(picList.get(1), mIvPic2);
                        mIvPic2.setVisibility(View.VISIBLE);
                    }
                    if (picList.size() > 2) {
                        ToolImage.loadSmallImage(picList.get(2), mIvPic3);
                        mIvPic3.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_pic.setVisibility(View.VISIBLE);
                }
                mTvShopState.setText(refund.getSeller_state());
                if (!TextUtils.isEmpty(refund.getSeller_message())) {
                    mTvShopDes.setText(refund.getSeller_message());
                }
                if (!TextUtils.isEmpty(refund.getAdmin_state())) {
                    mTvPlatformState.setText(refund.getAdmin_state());
                }
                if (!TextUtils.isEmpty(refund.getAdmin_message())) {
                    mTvPlatformDes.setText(refund.getAdmin_message());
                }
                // The server sends "[]" or "{}" when there are no refund details
                if (!detailArray.equals("[]") && !detailArray.equals("{}")) {
                    mLlRefund.setVisibility(View.VISIBLE);
                    // detail_array arrives as a JSON string and is parsed separately with
                    // jsonToBeanNor; refund mode reuses the return model's DetailArrayBean for it.
                    ReturnInfo.DatasBean.DetailArrayBean bean = JsonMananger.jsonToBeanNor(detailArray, ReturnInfo.DatasBean.DetailArrayBean.class);
                    mTvRefundCode.setText(bean.getRefund_code());
                    mTvPayAmount.setText("¥" + bean.getPay_amount());
                    ShopHelper.hideContractPrice(refund.getShow_money_c(), mTvPayAmount);
                    mTvContractsAmount.setText("¥" + bean.getContracts_amount());
                    ShopHelper.hideContractPrice(refund.getShow_money_c(), mTvContractsAmount);
                    mTvPdAmount.setText("¥" + bean.getPd_amount());
                    ShopHelper.hideContractPrice(refund.getShow_money_c(), mTvPdAmount);
                    mTvRcbAmount.setText("¥" + bean.getRcb_amount());
                    ShopHelper.hideContractPrice(refund.getShow_money_c(), mTvRcbAmount);
                } else {
                    // Hiding the block when there are no details keeps empty amount rows off the
                    // screen.
                    mLlRefund.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    private void returnGoods() {
        String url = "https://www.shop.example/mobile/index.php?act=" + "member_return&op=get_return_info" +
                "&key=" + mShopApplication.getLoginKey() +
                "&return_id=" + mId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                ReturnInfo returnInfo = JsonMananger.jsonToBean(json, ReturnInfo.class);
                if (returnInfo == null) {
                    return;
                }
                ReturnInfo.DatasBean.ReturnInfoBean bean = returnInfo.getDatas().getReturn_info();
                // Return mode fills the same refund-labelled views as refund mode, with headings
                // already changed in initView.
                mTvRefundId.setText(bean.getRefund_sn());
                mTvRefundReason.setText(bean.getReason_info());
                mTvRefundMoney.setText("¥" + bean.getRefund_amount());
                ShopHelper.hideContractPrice(bean.getShow_money_c(), mTvRefundMoney);
                // The goods count row appears only in return mode.
                mLlGoodsNum.setVisibility(View.VISIBLE);
                // The converted count is shown first and then overwritten with the "no goods" text
                // when return_type is "1".
                mTvGoodsNum.setText(ShopHelper.convertInteger(bean.getGoods_num()));
                if (!TextUtils.isEmpty(bean.getReturn_type())) {
                    if (bean.getReturn_type().equals("1")) {
                        mTvGoodsNum.setText("无");
                    }
                }
                if (!TextUtils.isEmpty(bean.getBuyer_message())) {
                    mTvRefundDes.setText(bean.getBuyer_message());
                }
                picList = returnInfo.getDatas().getPic_list();
                if (picList != null && picList.size() != 0) {
                    ToolImage.loadSmallImage(picList.get(0), mIvPic1);
                    mIvPic1.setVisibility(View.VISIBLE);
                    if (picList.size() > 1) {
                        ToolImage.loadSmallImage(picList.get(1), mIvPic2);
                        mIvPic2.setVisibility(View.VISIBLE);
                    }
                    if (picList.size() > 2) {
                        ToolImage.loadSmallImage(picList.get(2), mIvPic3);
                        mIvPic3.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_pic.setVisibility(View.VISIBLE);
                }
                // When return_type is "1", the seller_state string resource is appended to the
                // seller state.
                if ("1".equals(bean.getReturn_type())) {
                    mTvShopState.setText(bean.getSeller_state() + mActivity.getResources().getString(R.string.seller_state));
                } else {
                    mTvShopState.setText(bean.getSeller_state());
                }
                if (!TextUtils.isEmpty(bean.getSeller_message())) {
                    mTvShopDes.setText(bean.getSeller_message());
                }
                // The logistics row is shown only when there is an invoice number, as "express
                // name,invoice number"; otherwise it is hidden.
                if (!TextUtils.isEmpty(bean.getInvoice_no())) {
                    mLlLogisticsInfo.setVisibility(View.VISIBLE);
                    mTvLogisticsInfo.setText(bean.getExpress_name() + "," + bean.getInvoice_no());
                } else {
                    mLlLogisticsInfo.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getAdmin_state())) {
                    mTvPlatformState.setText(bean.getAdmin_state());
                }
                if (!TextUtils.isEmpty(bean.getAdmin_message())) {
                    mTvPlatformDes.setText(bean.getAdmin_message());
                }
                // An empty return_type leaves the layout's text in place; "1" and every other
                // value choose between the two labels.
                if (!TextUtils.isEmpty(bean.getReturn_type())) {
                    if (bean.getReturn_type().equals("1")) {
                        mTvReturnState.setText("不用退货");
                    } else {
                        mTvReturnState.setText("需要退货");
                    }
                }
                if (!TextUtils.isEmpty(bean.getGoods_state_v())) {
                    String goods_state = bean.getGoods_state_v();
                    // Codes "0" to "4" each map to a label; any other non-empty code falls back to
                    // the same label as "1".
                    if (goods_state.equals("0")) {
                        mTvLogistics.setText("无");
                    } else if (goods_state.equals("1")) {
                        mTvLogistics.setText("待发货");
                    } else if (goods_state.equals("2")) {
                        mTvLogistics.setText("待收货");
                    } else if (goods_state.equals("3")) {
                        mTvLogistics.setText("未收到");
                    } else if (goods_state.equals("4")) {
                        mTvLogistics.setText("已收货");
                    } else {
                        mTvLogistics.setText("待发货");
                    }
                }

                String detailArray = returnInfo.getDatas().getDetail_array();
                // Handled the same way as in refund mode, except that each amount uses the return
                // record's show_money_c.
                if (!detailArray.equals("[]") && !detailArray.equals("{}")) {
                    mLlRefund.setVisibility(View.VISIBLE);
                    ReturnInfo.DatasBean.DetailArrayBean detail = JsonMananger.jsonToBeanNor(detailArray, ReturnInfo.DatasBean.DetailArrayBean.class);
                    mTvRefundCode.setText(detail.getRefund_code());
                    mTvPayAmount.setText("¥" + detail.getPay_amount());
                    ShopHelper.hideContractPrice(bean.getShow_money_c(), mTvPayAmount);
                    mTvPdAmount.setText("¥" + detail.getPd_amount());
                    ShopHelper.hideContractPrice(bean.getShow_money_c(), mTvPdAmount);
                    mTvContractsAmount.setText("¥" + detail.getContracts_amount());
                    ShopHelper.hideContractPrice(bean.getShow_money_c(), mTvContractsAmount);
                    mTvRcbAmount.setText("¥" + detail.getRcb_amount());
                    ShopHelper.hideContractPrice(bean.getShow_money_c(), mTvRcbAmount);
                } else {
                    mLlRefund.setVisibility(View.GONE);
                }
            }

            // On failure only the dialog is closed, so the views keep their layout state.
            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3})
    public void onClick(View view) {
        // The back button closes the screen. Each thumbnail opens GoodsDetailsImgActivity at its
        // own index in picList, so thumbnail 2 starts at picList.get(1).
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iv_pic1:
                GoodsDetailsImgActivity.launch(mActivity, 0, (ArrayList<String>) picList);
                break;
            case R.id.iv_pic2:
                GoodsDetailsImgActivity.launch(mActivity, 1, (ArrayList<String>) picList);
                break;
            case R.id.iv_pic3:
                GoodsDetailsImgActivity.launch(mActivity, 2, (ArrayList<String>) picList);
                break;
        }
    }
}
