/*
 * Shows the details of one order. It reads the order group, its list entry, an optional contract
 * id and a customer-service flag from the launching Intent, then posts an order_info request and
 * fills the screen from the parsed OrderInfo. On success, initData builds the goods-list adapter
 * and the gift-image strip, initView fills the status, amounts, invoice, address and timeline
 * rows, and getContant fetches the first item's goods detail to learn the store that the
 * customer-service button needs. mOrderInfoBean and mStoreInfo stay null until those replies
 * arrive, which is why click handlers check them. An EventBus subscription, registered in
 * initView(Bundle) and dropped in onDestroy, either refreshes the adapter or reloads the whole
 * order.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderDetailsAdapter;
import com.lanvano.jyj.bean.Donation;
import com.lanvano.jyj.bean.OrderGroupList;
import com.lanvano.jyj.bean.OrderInfo;
import com.lanvano.jyj.bean.OrderList;
import com.lanvano.jyj.bean.RefundChange;
import com.lanvano.jyj.bean.StoreInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolBigDecimal;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.OrderUtil;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.store.StoreInFoActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launch and initView(Bundle). Changing one side alone makes the
     * extras read back as null or false.
     */
    private static final String ORDER = "order";
    private static final String ORDER_LIST = "order_list";
    private static final String CONTRACT_ID = "contract_id";
    private static final String ISKEFU = "iskefu";

    @Bind(R.id.btnBack)
    ImageButton btnBack;
    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView tvCommonRight;
    @Bind(R.id.tvStateDesc)
    TextView tvStateDesc;
    @Bind(R.id.tvPaymentName)
    TextView tvPaymentName;
    @Bind(R.id.tv_order_message)
    TextView tvOrderMessage;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;
    @Bind(R.id.tv_close_reason)
    TextView tvCloseReason;
    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;
    @Bind(R.id.ll_order_code)
    LinearLayout llOrderCode;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.lvDetails)
    MyListView lvDetails;
    @Bind(R.id.tvShippingFee)
    TextView tvShippingFee;
    @Bind(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_new_order_amount)
    TextView tvNewOrderAmount;
    @Bind(R.id.tvOrderSn)
    TextView tvOrderSn;
    @Bind(R.id.ll_contract_name)
    LinearLayout mLlContractName;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.ll_contract_sn)
    LinearLayout mLlContractSn;
    @Bind(R.id.tv_contract_sn)
    TextView mTvContractSn;
    @Bind(R.id.tvAddTime)
    TextView tvAddTime;
    @Bind(R.id.tvReciverName)
    TextView tvReciverName;
    @Bind(R.id.tvReciverPhone)
    TextView tvReciverPhone;
    @Bind(R.id.tvReciverAddr)
    TextView tvReciverAddr;
    @Bind(R.id.tvOrderTips)
    TextView tvOrderTips;
    @Bind(R.id.tvPayTime)
    TextView tvPayTime;
    @Bind(R.id.tvOrderTakeTime)
    TextView tvOrderTakeTime;
    @Bind(R.id.tvSendTime)
    TextView tvSendTime;
    @Bind(R.id.tvComplateTime)
    TextView tvComplateTime;
    @Bind(R.id.tvAcceptTime)
    TextView tvAcceptTime;
    @Bind(R.id.tvPayTitle)
    TextView tvPayTitle;
    @Bind(R.id.tvOrderTakeTitle)
    TextView tvOrderTakeTitle;
    @Bind(R.id.tvSendTitle)
    TextView tvSendTitle;
    @Bind(R.id.tvComplateTitle)
    TextView tvComplateTitle;
    @Bind(R.id.tvAcceptTitle)
    TextView tvAcceptTitle;
    @Bind(R.id.iv_store_info)
    ImageView ivStoreInfo;
    @Bind(R.id.ll_promotion)
    LinearLayout llPromotion;
    @Bind(R.id.ll_donation_all)
    LinearLayout ll_donation_all;
    @Bind(R.id.ll_donation)
    LinearLayout ll_donation;
    @Bind(R.id.linearLayoutFLag)
    LinearLayout linearLayoutFLag;
    @Bind(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvPay)
    TextView tvPay;
    @Bind(R.id.tvLogistics)
    TextView tvLogistics;
    @Bind(R.id.tvShipment)
    TextView tvShipment;

    /**
     * Replaced by initData on each load that returns goods; RefundChange events act on it.
     */
    private OrderDetailsAdapter mAdapter;
    /**
     * Order data from the latest order_info reply; it is null until the first reply is parsed,
     * which is why onClick checks it.
     */
    private OrderInfo.DatasBean.OrderInfoBean mOrderInfoBean;
    private MyShopApplication myApplication;
    private String mOrderId;
    /**
     * Store found through the first goods item in getContant. It is null until that reply arrives
     * or when the goods lookup yields no store, and in those cases the customer-service button
     * shows the delisted message.
     */
    private StoreInfo mStoreInfo;
    private String mContractId;
    /**
     * When true, getContant opens the store's chat on its own once the store is known.
     */
    private boolean isKefu;
    private OrderList mOrderList;
    private OrderGroupList mOrder;

    /**
     * orderList is required because its order id drives the request. bean may be null, which hides
     * the action-button row. contracts_id may be null or empty for an order outside a contract.
     */
    public static void launch(Context context, String contracts_id, OrderList orderList, OrderGroupList bean, boolean isKefu) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(ORDER, bean);
        intent.putExtra(ORDER_LIST, orderList);
        intent.putExtra(CONTRACT_ID, contracts_id);
        intent.putExtra(ISKEFU, isKefu);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myApplication = (MyShopApplication) getApplicationContext();
        tvCommonTitle.setText("订单详情");
        UPMSUtil.rightControl("member_refund&refund_all_post", tvCommonRight);
        // Registered here and unregistered in onDestroy; the two onEventMainThread methods below
        // are the subscriptions.
        EventBus.getDefault().register(this);
        mOrder = getIntent().getParcelableExtra(ORDER);
        mOrderList = getIntent().getParcelableExtra(ORDER_LIST);
        mContractId = getIntent().getStringExtra(CONTRACT_ID);
        isKefu = getIntent().getBooleanExtra(ISKEFU, false);
        // The order id comes from the list entry, not the group bean, so it is present even when
        // bean is null.
        mOrderId = mOrderList.getOrder_id();
        // With a group bean, OrderUtil.orderOp receives the cancel, pay and logistics views and
        // the button row. Without one, the whole row is hidden.
        if (mOrder != null) {
            OrderUtil oderUtil = new OrderUtil(mActivity, true);
            oderUtil.orderOp(mOrderList, mOrder, tvCancel, tvPay, tvLogistics, null, linearLayoutFLag);
        } else {
            linearLayoutFLag.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the order_info request using mOrderId and myApplication, both set in initView(Bundle).
     * The String event also re-runs it to reload the screen.
     */
    @Override
    public void initPresenter() {
        // The dialog is cancelled in both callbacks, so it does not stay up after either a reply
        // or a failure.
        mLoadingDialog.show();
        String url = "https://www.shop.example/mobile/index.php?act=member_order&op=order_info&key=" + myApplication.getLoginKey() + "&order_id=" + mOrderId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                OrderInfo respose = JsonMananger.jsonToBean(result, OrderInfo.class);
                // A reply that does not parse gives null here and leaves the screen unfilled, with
                // no message shown.
                if (respose != null) {
                    mOrderInfoBean = respose.getDatas().getOrder_info();
                    // Own-shop orders hide the store arrow, which matches onClick, where their
                    // store row only shows a message.
                    if (mOrderInfoBean.isOwnshop()) {
                        ivStoreInfo.setVisibility(View.INVISIBLE);
                    }
                    // initData runs before initView; both read mOrderInfoBean, which is set just
                    // above.
                    initData(mOrderInfoBean.getGoods_list(), mOrderInfoBean.getZengpin_list());
                    initView();
                    // Started only at this point because it needs the first goods id from this
                    // reply.
                    getContant();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败，请检查网络");
            }
        });
    }

    /**
     * Any RefundChange posted on the default bus turns on the adapter's show flag and redraws the
     * goods rows without reloading the order.
     */
    public void onEventMainThread(RefundChange refundChange) {
        mAdapter.setIsShow(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Any String posted on the default bus, whatever its value, reloads the whole order.
     */
    public void onEventMainThread(String flag) {
        initPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each branch only makes rows visible or fills them, so a row that is not touched keeps the
     * visibility it already had.
     */
    private void initView() {
        // A locked order gets the "return/refund in progress" suffix after its state text.
        if (mOrderInfoBean.isIf_lock()) {
            tvStateDesc.setText(mOrderInfoBean.getState_desc() + "/退货退款中");
        } else {
            tvStateDesc.setText(mOrderInfoBean.getState_desc());
        }
        tvPaymentName.setText(mOrderInfoBean.getPayment_name());
        tvStoreName.setText(mOrderInfoBean.getStore_name());
        try {
            // The comparison is numeric, so "0.00" also counts as zero. For example, "0.00" shows
            // the free-shipping text and "12.5" shows ¥12.5. A fee that ToolBigDecimal cannot
            // parse lands in the catch and is also shown as free shipping.
            if (TextUtils.isEmpty(mOrderInfoBean.getShipping_fee()) || ToolBigDecimal.compareTo(mOrderInfoBean.getShipping_fee(), "0") == 0) {
                tvShippingFee.setText("免运费");
            } else {
                tvShippingFee.setText("¥" + mOrderInfoBean.getShipping_fee());
            }
        } catch (Exception e) {
            tvShippingFee.setText("免运费");
        }
        // 订单备注
        if (!TextUtils.isEmpty(mOrderInfoBean.getOrder_message())) {
            llMessage.setVisibility(View.VISIBLE);
            tvOrderMessage.setText(mOrderInfoBean.getOrder_message());
        }
        // 发票信息
        if (!TextUtils.isEmpty(mOrderInfoBean.getKp_is_unite()) && mOrderInfoBean.getKp_is_unite().equals("1")) {
            llInvoice.setVisibility(View.VISIBLE);
            tvInvoice.setText("统一开票");
        } else if (!TextUtils.isEmpty(mOrderInfoBean.getInvoice())) {
            llInvoice.setVisibility(View.VISIBLE);
            tvInvoice.setText(mOrderInfoBean.getInvoice());
        }
        // 关闭原因
        if (mOrderInfoBean.getClose_info() != null) {
            llCancel.setVisibility(View.VISIBLE);
            // Built as role + "于" (at) + converted log time + message, with no spaces between the
            // parts.
            tvCloseReason.setText(mOrderInfoBean.getClose_info().getLog_role() + "于" + ShopHelper.timeStamp2Date(mOrderInfoBean.getClose_info().getLog_time()) + mOrderInfoBean.getClose_info().getLog_msg());
        }

        // A chain code of "0" counts as no code, the same as an empty one.
        if (!TextUtils.isEmpty(mOrderInfoBean.getChain_code()) && !mOrderInfoBean.getChain_code().equals("0")) {
            llOrderCode.setVisibility(View.VISIBLE);
            tvOrderCode.setText(mOrderInfoBean.getChain_code());
        }

        tvOrderAmount.setText("¥" + mOrderInfoBean.getOrder_amount());
        // When the amount was modified (flag 1), tvNewOrderAmount holds the new amount and
        // tvOrderAmount becomes the original-price note, masked as **** when ShopHelper.hidePrice
        // is true for show_money_c. Otherwise tvOrderAmount keeps the amount and hideContractPrice
        // applies to it.
        if (mOrderInfoBean.getShow_modify_amount() == 1) {
            tvNewOrderAmount.setText("¥" + mOrderInfoBean.getNew_order_amount());
            ShopHelper.hideContractPrice(mOrderInfoBean.getShow_money_c(), tvNewOrderAmount);
            if (!ShopHelper.hidePrice(mOrderInfoBean.getShow_money_c())) {
                tvOrderAmount.setText("（原价¥" + mOrderInfoBean.getOrder_amount() + ")");
            } else {
                tvOrderAmount.setText("（原价¥****)");
            }
        } else {
            tvOrderAmount.setText("¥" + mOrderInfoBean.getOrder_amount());
            ShopHelper.hideContractPrice(mOrderInfoBean.getShow_money_c(), tvOrderAmount);
        }

        List<OrderInfo.DatasBean.OrderInfoBean.Promotion> promotions = mOrderInfoBean.getPromotion_info_list();
        if (promotions != null && promotions.size() > 0) {
            // Cleared first because a reload runs initView again and would otherwise append a
            // second set of promotion lines.
            llPromotion.removeAllViews();
            for (OrderInfo.DatasBean.OrderInfoBean.Promotion promotion : promotions) {
                TextView tvPromotion = new TextView(mActivity);
                tvPromotion.setGravity(Gravity.RIGHT);
                tvPromotion.setTextSize(14f);
                tvPromotion.setTextColor(ContextCompat.getColor(mActivity, R.color.tv_default));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvPromotion.setLayoutParams(layoutParams);
                // Promotion descriptions are parsed as HTML, so server markup is rendered rather
                // than shown as text.
                tvPromotion.setText(Html.fromHtml(promotion.getDesc()));
                llPromotion.addView(tvPromotion);
            }
        }
        tvOrderSn.setText(mOrderInfoBean.getOrder_sn());
        tvAddTime.setText(mOrderInfoBean.getAdd_time());
        tvReciverName.setText(mOrderInfoBean.getReciver_name());
        tvReciverPhone.setText(mOrderInfoBean.getReciver_phone());
        tvReciverAddr.setText(mOrderInfoBean.getReciver_addr());

        if (!TextUtils.isEmpty(mOrderInfoBean.getOrder_tips())) {
            tvOrderTips.setText(mOrderInfoBean.getOrder_tips());
        } else {
            tvOrderTips.setVisibility(View.GONE);
        }

        // The contract rows appear only for a non-empty contract id other than "0".
        if (!TextUtils.isEmpty(mOrderInfoBean.getContracts_id()) && !"0".equals(mOrderInfoBean.getContracts_id())) {
            mLlContractName.setVisibility(View.VISIBLE);
            mLlContractSn.setVisibility(View.VISIBLE);
            mTvContractName.setText(mOrderInfoBean.getContracts_name());
            mTvContractSn.setText(mOrderInfoBean.getContracts_sn());
        }

        // Each timeline entry shows its title only when the server sent that time.
        if (!TextUtils.isEmpty(mOrderInfoBean.getPayment_time())) {
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayTime.setText(mOrderInfoBean.getPayment_time());
        }
        if (!TextUtils.isEmpty(mOrderInfoBean.getConfirm_order_time())) {
            tvOrderTakeTitle.setVisibility(View.VISIBLE);
            tvOrderTakeTime.setText(mOrderInfoBean.getConfirm_order_time());
        }
        if (!TextUtils.isEmpty(mOrderInfoBean.getShipping_time())) {
            tvSendTitle.setVisibility(View.VISIBLE);
            tvSendTime.setText(mOrderInfoBean.getShipping_time());
        }
        if (!TextUtils.isEmpty(mOrderInfoBean.getFinnshed_time())) {
            tvComplateTitle.setVisibility(View.VISIBLE);
            tvComplateTime.setText(mOrderInfoBean.getFinnshed_time());
        }
        if (!TextUtils.isEmpty(mOrderInfoBean.getConfirm_order_time())) {
            tvAcceptTitle.setVisibility(View.VISIBLE);
            tvAcceptTime.setText(mOrderInfoBean.getConfirm_order_time());
        }

        // Only orders the server marks as cancel-refundable get the order-refund label on the
        // right title button.
        if (mOrderInfoBean.isIf_refund_cancel()) {
            tvCommonRight.setText("订单退款");
        }

        // Shown only for a refund above zero. The figure is refund_amount plus modify_amount_diff
        // as a double; for example, "20" and "-5" give 15.0, which is passed to ShopHelper.format
        // as "15.0".
        if (!TextUtils.isEmpty(mOrderInfoBean.getRefund_amount()) && BigDecimalUtils.compareTo(mOrderInfoBean.getRefund_amount(), "0") > 0) {
            if (!ShopHelper.hidePrice(mOrderInfoBean.getShow_money_c())) {
                double total = BigDecimalUtils.add(mOrderInfoBean.getRefund_amount(), mOrderInfoBean.getModify_amount_diff());
                mTvRefundMoney.setText("(退款：¥" + ShopHelper.format(String.valueOf(total)) + ")");
            } else {
                mTvRefundMoney.setText("(退款：¥****)");
            }
            mTvRefundMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the goods list is empty it does nothing: no adapter is set, no item clicks are wired
     * and the gift strip is not updated.
     */
    private void initData(final List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> mGoodsListBean, List<Donation> zengpin_list) {
        if (mGoodsListBean.size() != 0) {
            mAdapter = new OrderDetailsAdapter(mActivity, mGoodsListBean);
            mAdapter.setInfo(mOrderInfoBean);
            mAdapter.setContractId(mContractId);
            mAdapter.setShow_money_c(mOrderInfoBean.getShow_money_c());
            // Refund and return clicks go ahead only when UPMSUtil.isControlTip returns false for
            // the refund_form key. The row's rec_id is read from the adapter's list at the clicked
            // position.
            mAdapter.setOnInViewClickListener(R.id.tvRefund, new BaseListAdapter.onInternalClickListener() {
                @Override
                public void OnClickListener(View parentV, View v, Integer position, Object values) {
                    if (!UPMSUtil.isControlTip(mActivity, "member_refund&refund_form")) {
                        OrderInfo.DatasBean.OrderInfoBean.GoodsListBean data = mAdapter.getList().get(position);
                        OrderRefundActivity.launchRefund(mActivity, mOrderId, data.getRec_id(), mOrderInfoBean.isOwnshop());
                    }
                }
            });
            mAdapter.setOnInViewClickListener(R.id.tvReturnedGoods, new BaseListAdapter.onInternalClickListener() {
                @Override
                public void OnClickListener(View parentV, View v, Integer position, Object values) {
                    if (!UPMSUtil.isControlTip(mActivity, "member_refund&refund_form")) {
                        OrderInfo.DatasBean.OrderInfoBean.GoodsListBean data = mAdapter.getList().get(position);
                        OrderRefundActivity.launchReturnGoods(mActivity, mOrderId, data.getRec_id(), mOrderInfoBean.isOwnshop());
                    }
                }
            });
            mAdapter.setOnInViewClickListener(R.id.tvCheckRefund, new BaseListAdapter.onInternalClickListener() {
                @Override
                public void OnClickListener(View parentV, View v, Integer position, Object values) {
                    // Viewing refund progress has no permission check, unlike the two buttons
                    // above.
                    OrderExchangeDetailsActivity.launchRefund(mActivity, mAdapter.getList().get(position).getRec_id());
                }
            });
            lvDetails.setAdapter(mAdapter);
            // position indexes the same list the adapter was built from, so it matches the tapped
            // row.
            lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String goodsId = mGoodsListBean.get(position).getGoods_id();
                    mGoodsListBean.get(position).getRemark_json();
                    // Orders without a contract id open the goods through car2Goods; contract
                    // orders go through contract2Goods.
                    if (TextUtils.isEmpty(mContractId)) {
                        ShopHelper.car2Goods(mActivity,goodsId,"");
                    } else {
                        ShopHelper.contract2Goods(mActivity,goodsId,"","");
                    }
                }
            });

            // Cleared on each load so that repeated loads do not stack gift images.
            ll_donation.removeAllViews();
            if (zengpin_list.size() != 0) {
                ll_donation_all.setVisibility(View.VISIBLE);
                for (final Donation donation : zengpin_list) {
                    ImageView ivDonation = new ImageView(mActivity);
                    ivDonation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own donation, so a tap opens that gift's
                            // goods page.
                            Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", donation.getGoods_id());
                            startActivity(intent);
                        }
                    });
                    // LayoutParams sizes are in pixels, so each gift image is 88 by 88 px with a
                    // 10 px end margin and does not scale with screen density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(88, 88);
                    layoutParams.setMarginEnd(10);
                    ivDonation.setLayoutParams(layoutParams);
                    ToolImage.loadBigImage(donation.getGoods_image_url(), ivDonation);
                    ll_donation.addView(ivDonation);
                }
            } else {
                ll_donation_all.setVisibility(View.GONE);
            }

        }
    }


    public void loadNewWuLiuInfo() {
    }

    /**
     * Only the first goods item is used to look up the store, so an order with no goods never sets
     * mStoreInfo.
     */
    private void getContant() {
        if (mOrderInfoBean.getGoods_list().size() != 0) {
            String contantUrl = "https://www.shop.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + mOrderInfoBean.getGoods_list().get(0).getGoods_id() + "&key=" + myApplication.getLoginKey();
            RemoteDataHandler.asyncDataStringGet(contantUrl, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    // Replies with a code other than 200 are ignored silently, even when isKefu is
                    // set.
                    if (data.getCode() == 200) {
                        try {
                            // getString throws JSONException when store_info is absent, which
                            // falls into the catch below.
                            String store_info = new JSONObject(json).getString("store_info");
                            mStoreInfo = StoreInfo.newInstance(store_info);
                            // When the screen was launched for customer service, the chat opens as
                            // soon as the store is known, without a tap.
                            if (isKefu) {
                                if (mStoreInfo != null) {
                                    ShopHelper.showIm(mActivity, myApplication, mStoreInfo.getStoreId());
                                } else {
                                    ShopHelper.showMessage(mActivity, "该商品已下架，无法联系客服");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isKefu) {
                                ShopHelper.showMessage(mActivity, "该商品已下架，无法联系客服");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * One handler serves five views, told apart by id.
     */
    @OnClick({R.id.llKeFu, R.id.btnBack, R.id.tvPhone, R.id.tvCommonRight, R.id.llStoreName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.llKeFu:
                // Customer service goes ahead only when isControlTip returns false for the
                // service-list key, and it needs getContant to have set mStoreInfo first.
                if (!UPMSUtil.isControlTip(mActivity, "custom_service&getServiceList")) {
                    if (mStoreInfo != null) {
                        ShopHelper.showIm(mActivity, myApplication, mStoreInfo.getStoreId());
                    } else {
                        ShopHelper.showMessage(mActivity, "该商品已下架，无法联系客服");
                    }
                }
                break;
            case R.id.tvCommonRight:
                // Before the order reply arrives, this button and the phone button do nothing.
                if (mOrderInfoBean == null) {
                    break;
                }
                OrderRefundActivity.launchRefundAll(mActivity, mOrderId, mOrderInfoBean.isOwnshop());
                // Finishing here means that going back from the refund screen does not return to
                // this order screen.
                finish();
                break;
            case R.id.tvPhone:
                if (mOrderInfoBean == null) {
                    break;
                }
                if (TextUtils.isEmpty(mOrderInfoBean.getStore_phone())) {
                    ShopHelper.showMessage(mActivity, "该商家暂无电话");
                } else {
                    ShopHelper.call(mActivity, mOrderInfoBean.getStore_phone());
                }
                break;
            case R.id.llStoreName:
                // Own-shop orders never open the store page; other orders need the store_info
                // permission check to pass and the order to be loaded.
                if (mOrderInfoBean != null && mOrderInfoBean.isOwnshop()) {
                    ShopHelper.showMessage(mActivity, "不能跳转自家的商铺");
                } else if (!UPMSUtil.isControlTip(mActivity, "store&store_info") && mOrderInfoBean != null) {
                    Intent intent = new Intent(mActivity, StoreInFoActivity.class);
                    intent.putExtra("store_id", mOrderInfoBean.getStore_id());
                    startActivity(intent);
                }
                break;
        }
    }

}
