/*
 * Sets up the action views of one order row and wires their clicks. orderOp picks the visibility,
 * label and greyed style of tvCancel and tvFuKuan from the order state, the payment code, the
 * contract and the evaluation flags, and it sets the logistics and shipment views from their own
 * flags. The click handlers then act on whatever label orderOp left on the view: they open an
 * activity, a cancel-reason dialog or a confirm dialog. Each of the three request methods posts
 * the login key and the order id, cancels the shared loading dialog when the response arrives,
 * shows a message and broadcasts an Intent with action "7". When isFinish is set, they also finish
 * the hosting activity.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.OrderGoodsList;
import com.lanvano.jyj.bean.OrderGroupList;
import com.lanvano.jyj.bean.OrderList;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.DepartRecordActivity;
import com.lanvano.jyj.ui.mine.OrderDeliverDetailsActivity;
import com.lanvano.jyj.ui.mine.OrderReviewActivity;
import com.lanvano.jyj.ui.mine.PayAffirmActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderUtil {

    /**
     * Shared by all actions. Each one shows it just before its request, and each response callback
     * cancels it.
     */
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    /**
     * False unless the second constructor sets it. When true, mContext must be an Activity,
     * because it is cast and finished after a pay or review launch and after a successful request.
     */
    private boolean isFinish;
    /**
     * These label constants also act as action keys. The click handlers compare the view's current
     * text against them, so the text set in orderOp and the branch that handles it must use the
     * same constant.
     */
    private final static String ORDER_CANCLE = "取消订单";
    private final static String ORDER_RETURN = "退回修改";
    private final static String ORDER_LOGISTICS = "查看物流";
    private final static String ORDER_PAY = "订单支付";
    private final static String ORDER_RECEIVE = "确认收货";
    private final static String ORDER_EVAL = "评价订单";
    private final static String ORDER_EVAL_AGAIN = "追加评价";

    public OrderUtil(Context context) {
        mContext = context;
        mLoadingDialog = new LoadingDialog(context);
    }

    public OrderUtil(Context context, boolean isFinish) {
        mContext = context;
        this.isFinish = isFinish;
        mLoadingDialog = new LoadingDialog(context);
    }

    //点击事件
    public void orderOp(final OrderList orderList, final OrderGroupList bean, final TextView tvCancel,
                        final TextView tvFuKuan, final TextView tvLogistics,
                        ImageView ivShipment, LinearLayout linearLayoutFLag) {
        // Compared with equals below, so the order state must not be null.
        String order_state = orderList.getOrder_state();
        // Used only by the state "35" check, where an order with no goods gets no return button.
        ArrayList<OrderGoodsList> goodsDatas = OrderGoodsList.newInstanceList(orderList.getExtend_order_goods());
        // The logistics view is shown only when if_deliver is exactly "true".
        if (!TextUtils.isEmpty(orderList.getIf_deliver())
                && orderList.getIf_deliver().equals("true")) {
            tvLogistics.setVisibility(View.VISIBLE);
        } else {
            tvLogistics.setVisibility(View.GONE);
        }
        if (ivShipment != null) {
            // if_shipment is parsed as an int. A value of "0" or less hides the icon, and a
            // non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(orderList.getIf_shipment()) && Integer.parseInt(orderList.getIf_shipment()) > 0) {
                ivShipment.setVisibility(View.VISIBLE);
            } else {
                ivShipment.setVisibility(View.GONE);
            }
        }
        if (order_state.equals("10")) {//待付款
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(ORDER_CANCLE);
            tvFuKuan.setText(ORDER_PAY);
            // Greying changes only the colour and background. The view stays clickable, and the
            // isControlTip check in the click handler decides whether the action runs.
            if (UPMSUtil.isControl("member_payment&pay_new")) {
                tvFuKuan.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
                tvFuKuan.setBackgroundResource(R.drawable.text_border_no_right);
            }
            // The cancel button is greyed under the order_receive key, the same key its click
            // handler checks before opening the reason dialog.
            if (UPMSUtil.isControl("member_order&order_receive")) {
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
                tvCancel.setBackgroundResource(R.drawable.text_border_no_right);
            }
            // The pay button appears only when BigDecimalUtils.compareTo(pay_amount, "0") returns
            // exactly 1. An empty amount hides it.
            if (!TextUtils.isEmpty(bean.getPay_amount()) && BigDecimalUtils.compareTo(bean.getPay_amount(), "0") == 1) {
                tvFuKuan.setVisibility(View.VISIBLE);
            } else {
                tvFuKuan.setVisibility(View.GONE);
            }
        } else if (order_state.equals("20")) {//待发货
            // In state "20", cancelling is offered only for payment_code "offline". Any other
            // code, or an empty one, hides the cancel button.
            if (!TextUtils.isEmpty(orderList.getPayment_code())) {
                if (orderList.getPayment_code().equals("offline")) {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(ORDER_CANCLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            } else {
                tvCancel.setVisibility(View.GONE);
            }
            tvFuKuan.setVisibility(View.GONE);
        } else if (order_state.equals("0")) {//交易关闭
            tvCancel.setVisibility(View.GONE);
            tvFuKuan.setVisibility(View.GONE);
        } else if (order_state.equals("30")) {
            tvCancel.setVisibility(View.GONE);
            tvFuKuan.setVisibility(View.GONE);
        } else if (order_state.equals("35")) {//订单合同签完
            // The return option needs at least one goods entry and a contracts_id that is neither
            // empty nor "0". The receive button below is shown either way.
            if (goodsDatas.size() == 0
                    || TextUtils.isEmpty(orderList.getContracts_id())
                    || orderList.getContracts_id().equals("0")) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(ORDER_RETURN);
                if (UPMSUtil.isControl("member_order&order_receive_back")) {
                    tvCancel.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
                    tvCancel.setBackgroundResource(R.drawable.text_border_no_right);
                }
            }
            tvFuKuan.setVisibility(View.VISIBLE);
            tvFuKuan.setText(ORDER_RECEIVE);
            if (UPMSUtil.isControl("member_order&order_receive")) {
                tvFuKuan.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
                tvFuKuan.setBackgroundResource(R.drawable.text_border_no_right);
            }
        } else if (order_state.equals("40")) {//交易完成
            tvCancel.setVisibility(View.GONE);

            // The first evaluation wins: if both flags are "true", the ORDER_EVAL label is used.
            // Using "true".equals means a null flag is read as false.
            if ("true".equals(orderList.getIf_evaluation())) {
                tvFuKuan.setText(ORDER_EVAL);
                tvFuKuan.setVisibility(View.VISIBLE);
                if (UPMSUtil.isControl("member_evaluate&index")) {
                    tvFuKuan.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
                    tvFuKuan.setBackgroundResource(R.drawable.text_border_no_right);
                }
            } else if ("true".equals(orderList.getIf_evaluation_again())) {
                tvFuKuan.setText(ORDER_EVAL_AGAIN);
                tvFuKuan.setVisibility(View.VISIBLE);
                if (UPMSUtil.isControl("member_evaluate&again")) {
                    tvFuKuan.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
                    tvFuKuan.setBackgroundResource(R.drawable.text_border_no_right);
                }
            } else {
                tvFuKuan.setVisibility(View.GONE);
            }
        } else {
            tvCancel.setVisibility(View.GONE);
            tvFuKuan.setVisibility(View.GONE);
        }
        // Listeners are set on every call and replace whatever the same views had before.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by the label orderOp set. Text that matches none of these
                // constants does nothing.
                String key = tvCancel.getText().toString();
                if (key.equals(ORDER_CANCLE)) {
                    // If isControlTip returns true, the handler stops before any dialog opens.
                    if (UPMSUtil.isControlTip(mContext, "member_order&order_receive")) {
                        return;
                    }
                    OrderTipDialog orderTipDialog = new OrderTipDialog();
                    orderTipDialog.show(mContext, orderList.getOrder_sn(), new OrderTipDialog.OnDialogCancelConfirm() {
                        @Override
                        public void onClick(String reasonType, String reason) {
                            // Only the reason text is forwarded, as state_info. The reasonType
                            // chosen in the dialog is not sent.
                            mLoadingDialog.show("正在取消");
                            cancelOrder(orderList.getOrder_id(),reason);
                        }
                    });

                } else if (key.equals(ORDER_LOGISTICS)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderDeliverDetailsActivity.class);
                    intent.putExtra("order_id", orderList.getOrder_id());
                    mContext.startActivity(intent);
                } else if (key.equals(ORDER_RETURN)) {
                    if (UPMSUtil.isControlTip(mContext, "member_order&order_receive_back")) {
                        return;
                    }
                    // A return needs a yes in this confirmation dialog before the request is made.
                    ShopHelper.delDialog(mContext, "是否退回修改", new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            mLoadingDialog.show("正在退回");
                            returnChange(orderList.getOrder_id());
                        }
                    });
                }
            }
        });
        tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OrderDeliverDetailsActivity.class);
                intent.putExtra("order_id", orderList.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        // ivShipment may be null, meaning the row has no shipment icon; it is guarded here and
        // above.
        if (ivShipment != null) {
            ivShipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DepartRecordActivity.launchExamine(mContext, orderList.getOrder_id());
                }
            });
        }
        tvFuKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = tvFuKuan.getText().toString();
                if (key.equals(ORDER_PAY)) {
                    if (UPMSUtil.isControlTip(mContext, "member_payment&pay_new")) {
                        return;
                    }
                    // Payment uses the pay_sn of the group bean, not the order id.
                    PayAffirmActivity.launch(mContext, bean.getPay_sn());
                    // The hosting activity finishes only after the next activity has been
                    // launched.
                    if (isFinish) {
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                } else if (key.equals(ORDER_RECEIVE)) {
                    if (UPMSUtil.isControlTip(mContext, "member_order&order_receive")) {
                        return;
                    }
                    final NCDialog delNCDialog = new NCDialog(mContext);
                    delNCDialog.setText1("操作提示");
                    delNCDialog.setText2("是否确认收货");
                    delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            mLoadingDialog.show("正在确认");
                            // confirmReceipt takes the endpoint as a parameter; here it is given
                            // the order_receive operation.
                            confirmReceipt("https://www.shop.example/mobile/index.php?act=member_order&op=order_receive",
                                    orderList.getOrder_id());
                        }
                    });
                    delNCDialog.showPopupWindow();

                } else if (key.equals(ORDER_EVAL)) {
                    if (UPMSUtil.isControlTip(mContext, "member_evaluate&index")) {
                        return;
                    }
                    // Review mode "1" is the first evaluation, and the branch below uses "2" for a
                    // follow-up evaluation.
                    OrderReviewActivity.launch(mContext, "1", orderList);
                    if (isFinish) {
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                } else if (key.equals(ORDER_EVAL_AGAIN)) {
                    if (UPMSUtil.isControlTip(mContext, "member_evaluate&again")) {
                        return;
                    }
                    OrderReviewActivity.launch(mContext, "2", orderList);
                    if (isFinish) {
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                }
            }
        });

    }

    //确认收货
    public void confirmReceipt(String url, String order_id) {
        // The application context must be a MyShopApplication; its login key is sent as "key".
        final MyShopApplication myApplication = (MyShopApplication) mContext.getApplicationContext();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("order_id", order_id);
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Cancelled first, whatever the outcome, so the loading dialog never stays on
                // screen after a response.
                mLoadingDialog.cancel();
                String json = data.getJson();
                if (data.getCode() == 200) {
                    // Success requires code 200 and a body of exactly "1". A 200 with any other
                    // body only closes the loading dialog, with no message and no broadcast.
                    if (json.equals("1")) {
                        ShopHelper.showMessage(mContext, "确认收货成功");
                        if (isFinish) {
                            Activity activity = (Activity) mContext;
                            activity.finish();
                        }
                        // The broadcast is sent after the optional finish. The mContext reference
                        // is still used after finish().
                        Intent mIntent = new Intent("7");
                        mContext.sendBroadcast(mIntent);
                    }
                } else {
                    ShopHelper.showApiError(mContext, json);
                }
            }
        });
    }

    //取消交易
    public void cancelOrder(String order_id,  String reason) {
        final MyShopApplication myApplication = (MyShopApplication) mContext.getApplicationContext();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("order_id", order_id);
        // For the free-text reason this can be an empty string if the user typed nothing.
        params.put("state_info", reason);
        RemoteDataHandler.asyncLoginPostDataString("https://www.shop.example/mobile/index.php?act=member_order&op=order_cancel",
                params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                String json = data.getJson();
                if (data.getCode() == 200) {
                    if (json.equals("1")) {
                        ShopHelper.showMessage(mContext, "取消订单成功");
                        if (isFinish) {
                            Activity activity = (Activity) mContext;
                            activity.finish();
                        }
                        Intent mIntent = new Intent("7");
                        mContext.sendBroadcast(mIntent);
                    }
                } else {
                    ShopHelper.showApiError(mContext, json);
                }
            }
        });
    }
    //退回修改
    public void returnChange(String order_id) {
        final MyShopApplication myApplication = (MyShopApplication) mContext.getApplicationContext();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("order_id", order_id);
        // Unlike the other two requests, this one goes through HttpUtil.doPost with a JsonCallBack
        // instead of RemoteDataHandler.
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_order&op=order_receive_back", params,
                new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                // Any result that parses into a BaseRespose is treated as success, and no status
                // code is checked. Here the broadcast comes before the finish.
                if (respose != null) {
                    ShopHelper.showMessage(mContext, "退回修改成功");
                    Intent mIntent = new Intent("7");
                    mContext.sendBroadcast(mIntent);
                    if (isFinish) {
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request closes the loading dialog and shows a failure message, with no
                // broadcast and no finish.
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mContext, "退回修改失败");
            }
        });
    }
}
