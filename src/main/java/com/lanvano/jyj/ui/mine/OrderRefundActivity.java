/*
 * Lets a buyer request a refund of a whole order, a refund of one item, or a return of one item,
 * as chosen by the type extra that the three static launchers set. initView reads the extras,
 * adjusts labels and hides rows by type, then starts refundAll or refund, which fill the shared
 * adapter, store name and store id. refund also records the maximum amount and count and the
 * selectable reasons. Pictures are uploaded one slot at a time and their server file names kept.
 * submit checks the inputs against the recorded maxima, posts them, then broadcasts, posts an
 * event and closes.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderDetailsAdapter;
import com.lanvano.jyj.bean.ImageFileBean;
import com.lanvano.jyj.bean.OrderInfo;
import com.lanvano.jyj.bean.OrderRefund;
import com.lanvano.jyj.bean.Reason;
import com.lanvano.jyj.bean.RefundChange;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.core.utils.ToolPhoto;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.ReasonDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.store.StoreInFoActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundActivity extends BaseActivity {

    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.lvDetails)
    MyListView lvDetails;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvReason)
    TextView tvReason;
    @Bind(R.id.tvAllPrice)
    TextView tvAllPrice;
    @Bind(R.id.tvMaxPrice)
    TextView tvMaxPrice;
    @Bind(R.id.tvMaxNum)
    TextView tvMaxNum;
    @Bind(R.id.llytRefundPrice)
    LinearLayout llytRefundPrice;
    @Bind(R.id.llytRufundNum)
    LinearLayout llytRufundNum;
    @Bind(R.id.llytRefundMoney)
    LinearLayout llytRefundMoney;
    @Bind(R.id.etMoney)
    EditText etMoney;
    @Bind(R.id.etNum)
    EditText etNum;
    @Bind(R.id.etReason)
    EditText etReason;
    @Bind(R.id.ivPic1)
    ImageView ivPic1;
    @Bind(R.id.ivPic2)
    ImageView ivPic2;
    @Bind(R.id.ivPic3)
    ImageView ivPic3;
    @Bind(R.id.ivClear1)
    ImageView ivClear1;
    @Bind(R.id.ivClear2)
    ImageView ivClear2;
    @Bind(R.id.ivClear3)
    ImageView ivClear3;
    @Bind(R.id.lineRefund)
    View lineRefund;
    @Bind(R.id.lineRufundNum)
    View lineRufundNum;
    @Bind(R.id.lineRefundPrice)
    View lineRefundPrice;
    /**
     * 全部退款退货标志
     */
    private static final int TYPE_REFUND_ALL = 0x01;
    /**
     * 单个商品退货标志
     */
    private static final int TYPE_RETURN = 0x02;
    /**
     * 单个商品退款标志
     */
    private static final int TYPE_REFUND = 0x03;
    private static final String GOODS_ID = "goods_id";
    private static final String TYPE = "type";
    private static final String ORDER_ID = "order_id";
    private static final String ISOWNSHOP = "isownshop";
    private static final int GOODS_W_H = 100;//商品图标的宽高
    /**
     * Holds TYPE_REFUND_ALL, TYPE_RETURN or TYPE_REFUND from the launch intent, or 0 when the
     * extra is missing. It selects both the setup branch in initView and the checks in submit.
     */
    private int mType;
    private String mOrderId;
    private String mGoodsId;
    private MyShopApplication mApplication;
    private boolean isOwnshop;
    /**
     * Remains null until one of the two loads succeeds; the store link passes it as the store_id
     * extra.
     */
    private String mStoreId;
    private OrderDetailsAdapter mAdapter;

    //启动退款页面方法
    public static void launchRefund(Context context, String orderId, String goodsId, boolean isOwnshop) {
        // TYPE_REFUND makes initView hide the quantity row, and makes submit send refund_type 1
        // without goods_num.
        context.startActivity(new Intent(context, OrderRefundActivity.class)
                .putExtra(ORDER_ID, orderId)
                .putExtra(GOODS_ID, goodsId)
                .putExtra(TYPE, TYPE_REFUND)
                .putExtra(ISOWNSHOP, isOwnshop));
    }

    //启动退货页面方法
    public static void launchReturnGoods(Context context, String orderId, String goodsId, boolean isOwnshop) {
        // TYPE_RETURN keeps the quantity row visible, and makes submit check and send goods_num
        // with refund_type 2.
        context.startActivity(new Intent(context, OrderRefundActivity.class)
                .putExtra(ORDER_ID, orderId)
                .putExtra(GOODS_ID, goodsId)
                .putExtra(TYPE, TYPE_RETURN)
                .putExtra(ISOWNSHOP, isOwnshop));
    }

    //启动整体退款页面方法
    public static void launchRefundAll(Context context, String orderId, boolean isOwnshop) {
        // No goods id is passed, so mGoodsId stays null. The screen then lists every item of the
        // order, and submit posts to the whole-order endpoint.
        context.startActivity(new Intent(context, OrderRefundActivity.class)
                .putExtra(ORDER_ID, orderId)
                .putExtra(TYPE, TYPE_REFUND_ALL)
                .putExtra(ISOWNSHOP, isOwnshop));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_refund;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //页面初始化
        mType = getIntent().getIntExtra(TYPE, 0);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mGoodsId = getIntent().getStringExtra(GOODS_ID);
        // Defaults to false, so the store link stays active unless a launcher passed true.
        isOwnshop = getIntent().getBooleanExtra(ISOWNSHOP, false);
        mApplication = (MyShopApplication) getApplicationContext();
        // The adapter starts with an empty list and is filled by refundAll or refund once their
        // response arrives.
        mAdapter = new OrderDetailsAdapter(mActivity, new ArrayList(), true, false);
        lvDetails.setAdapter(mAdapter);
        lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When isControl returns true the goods page is blocked for this user and a tip is
                // shown instead. position indexes the adapter's list, which holds a single item in
                // the per-item modes.
                if (!UPMSUtil.isControl("goods&goods_detail")) {
                    Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id",
                            mAdapter.getList().get(position).getGoods_id());
                    mActivity.startActivity(intent);
                } else {
                    UPMSUtil.showTip(mActivity);
                }
            }
        });
        // The dialog is cancelled in the success and failure callbacks of refundAll and refund.
        // With a type of 0 no case below matches and no load is started.
        mLoadingDialog.show();
        switch (mType) {

            // Whole-order refund hides the amount and quantity inputs and their dividers. submit
            // checks only the explanation in this mode, and the reason label is made
            // non-clickable.
            case TYPE_REFUND_ALL://订单退款
                tvCommonTitle.setText("订单退款");
                tvReason.setClickable(false);
                llytRefundMoney.setVisibility(View.GONE);
                llytRufundNum.setVisibility(View.GONE);
                lineRefund.setVisibility(View.GONE);
                lineRufundNum.setVisibility(View.GONE);
                tvReasonTitle.setText("退款原因");
                tvExplainTitle.setText("退款说明");
                etReason.setHint("请输入您要退款的说明文字");
                refundAll();
                break;
            // A return hides the order-total row but keeps both the refund amount and the quantity
            // editable.
            case TYPE_RETURN://退货
                tvCommonTitle.setText("商品退货");
                tvReason.setText("请选择退货退款原因");
                etReason.setHint("请输入您要退货退款的说明文字");
                llytRefundPrice.setVisibility(View.GONE);
                lineRefundPrice.setVisibility(View.GONE);
                tvReason.setTextColor(getResources().getColor(R.color.nc_text));
                refund();
                break;
            // A single-item refund is set up like a return except that the quantity row is also
            // hidden.
            case TYPE_REFUND://退款
                tvCommonTitle.setText("商品退款");
                tvReason.setText("请选择退款原因");
                llytRefundPrice.setVisibility(View.GONE);
                lineRefundPrice.setVisibility(View.GONE);
                llytRufundNum.setVisibility(View.GONE);
                lineRefund.setVisibility(View.GONE);
                tvReason.setTextColor(getResources().getColor(R.color.nc_text));
                tvReasonTitle.setText("退款原因");
                tvExplainTitle.setText("退款说明");
                etReason.setHint("请输入您要退款的说明文字");
                refund();
                break;
        }
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 订单退款
     */
    private void refundAll() {
        // Loads the whole order with the login key. On code 200 every goods line goes into the
        // adapter and the order amount fills tvAllPrice, which hideContractPrice may then change
        // according to show_money_c. A null parse or any other code leaves the screen unfilled,
        // and a failure only closes the dialog.
        String url = "https://www.shop.example/mobile/index.php?act=member_order&op=order_info&key=" + mApplication.getLoginKey()
                + "&order_id=" + mOrderId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                OrderInfo orderInfo = JsonMananger.jsonToBean(result, OrderInfo.class);
                if (orderInfo != null && orderInfo.getCode() == 200) {
                    OrderInfo.DatasBean.OrderInfoBean orderInfoBean = orderInfo.getDatas().getOrder_info();
                    List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> mGoodsListBean = orderInfoBean.getGoods_list();
                    mAdapter.addAll(mGoodsListBean);
                    mAdapter.setInfo(orderInfoBean);
                    // The same show_money_c value is given to the adapter and to hideContractPrice
                    // for the total.
                    mAdapter.setShow_money_c(orderInfoBean.getShow_money_c());
                    mAdapter.notifyDataSetChanged();
                    mStoreId = orderInfoBean.getStore_id();
                    tvStoreName.setText(orderInfoBean.getStore_name());
                    tvAllPrice.setText("¥" + orderInfoBean.getOrder_amount());
                    ShopHelper.hideContractPrice(orderInfoBean.getShow_money_c(), tvAllPrice);
                }
            }

            @Override
            public void onFailed(Exception ex) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 单个商品退款或退货
     */
    private void refund() {
        // Loads the refund form for the single order line given by mGoodsId, which only the
        // per-item launchers supply.
        String url = "https://www.shop.example/mobile/index.php?act=member_refund&op=refund_form&key="
                + mApplication.getLoginKey() + "&order_id=" + mOrderId + "&order_goods_id=" + mGoodsId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                OrderRefund orderInfo = JsonMananger.jsonToBean(result, OrderRefund.class);
                if (orderInfo != null && orderInfo.getCode() == 200) {
                    OrderRefund.DatasEntity.GoodsEntity goods = orderInfo.getDatas().getGoods();
                    // The form's goods entry has a different shape from the order goods list, so
                    // its fields are copied into a GoodsListBean that the adapter can display.
                    // getGoods_img_360 supplies the image url.
                    OrderInfo.DatasBean.OrderInfoBean.GoodsListBean goodsListBean = new OrderInfo.DatasBean.OrderInfoBean.GoodsListBean();
                    goodsListBean.setGoods_id(goods.getGoods_id());
                    goodsListBean.setGoods_name(goods.getGoods_name());
                    goodsListBean.setGoods_price(goods.getGoods_price());
                    goodsListBean.setImage_url(goods.getGoods_img_360());
                    goodsListBean.setGoods_num(ShopHelper.convertInteger(goods.getGoods_num()));
                    mAdapter.add(goodsListBean);
                    int showMoneyC = orderInfo.getDatas().getOrder().getShow_money_c();
                    mAdapter.setShow_money_c(showMoneyC);
                    // mAllNum and mAllPrice become the upper bounds that submit checks against.
                    // For example, with a goods_pay_price of 59.90, an entered amount of 60 is
                    // rejected.
                    mAllNum = goods.getGoods_num();
                    mAllPrice = goods.getGoods_pay_price();
                    tvMaxPrice.setText("¥" + mAllPrice);
                    ShopHelper.hideContractPrice(showMoneyC, tvMaxPrice);
                    // The amount box starts at the full payable amount. When the adapter's
                    // show_money_c is non-zero the text is masked as ****, which submit maps back
                    // to mAllPrice, so the full amount is requested unless the buyer types a
                    // number.
                    etMoney.setText(mAllPrice);
                    if (mAdapter.getShow_money_c() != 0) {
                        etMoney.setText("****");
                    }
                    if (mType == TYPE_RETURN) {//只有退货才有商品的个数
                        tvMaxNum.setText(ShopHelper.convertInteger(mAllNum));
                        etNum.setText(ShopHelper.convertInteger(mAllNum));
                    }
                    try {
                        // reason_list arrives as a JSON object string whose values are themselves
                        // JSON strings holding reason_id and reason_info. Each value becomes a
                        // Reason in key iteration order. A parse error is logged and ends the
                        // loop, and the reasons already added are kept.
                        JSONObject reasonObj = new JSONObject(orderInfo.getDatas().getReason_list());
                        Iterator itReason = reasonObj.keys();
                        while (itReason.hasNext()) {
                            String reasonKey = itReason.next().toString();
                            String reason = reasonObj.getString(reasonKey);
                            JSONObject jsonObj = new JSONObject(reason);
                            String reasonId = jsonObj.getString("reason_id");
                            String reasonInfo = jsonObj.getString("reason_info");
                            mReasons.add(new Reason(reasonId, reasonInfo));
                        }
                    } catch (JSONException e) {
                        ToolLog.d(e.getMessage());
                        e.printStackTrace();
                    }
                    // This entry is appended after the loop whether or not parsing succeeded.
                    // submit accepts it by its label, and because its id is empty, reason_id is
                    // left out of the request.
                    mReasons.add(new Reason("", "其他"));//用来放空原因ID
                    mStoreId = orderInfo.getDatas().getOrder().getStore_id();
                    tvStoreName.setText(orderInfo.getDatas().getOrder().getStore_name());
                }
            }

            @Override
            public void onFailed(Exception ex) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Set only by refund from the single-item form; in whole-order mode they stay null, and submit
     * does not read them there.
     */
    private String mAllNum, mAllPrice;
    /**
     * Slot 1 to 3 that the next upload result belongs to. onClick sets it just before opening the
     * picker, and uploadImage's callback reads it when the response arrives.
     */
    private int mPicType;

    /**
     * Posts the file as multipart field refund_pic along with the login key. On code 200 the
     * preview loads from getPic into the slot named by mPicType, the file name is kept for submit,
     * and the clear icon appears. Any other code shows the server's message.
     */
    private void uploadImage(String url) {
        mLoadingDialog.show("正在上传");
        File file = new File(url);
        HashMap<String, String> textParams = new HashMap<String, String>();
        textParams.put("key", mApplication.getLoginKey());
        HashMap<String, File> fileParams = new HashMap<String, File>();
        fileParams.put("refund_pic", file);
        RemoteDataHandler.asyncMultipartPostString(
                "https://www.shop.example/mobile/index.php?act=member_refund&op=upload_pic",
                textParams, fileParams, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData responseData) {
                        mLoadingDialog.cancel();
                        String str = responseData.getJson();
                        if (responseData.getCode() == 200) {
                            ImageFileBean fileBean = JsonMananger.jsonToBeanNor(str, ImageFileBean.class);
                            ShopHelper.showMessage(mActivity, "上传成功");
                            if (mPicType == 1) {
                                ToolImage.loadBigImage(fileBean.getPic(), ivPic1, GOODS_W_H, GOODS_W_H);
                                mPic1Url = fileBean.getFile_name();
                                ivClear1.setVisibility(View.VISIBLE);
                            } else if (mPicType == 2) {
                                ToolImage.loadBigImage(fileBean.getPic(), ivPic2, GOODS_W_H, GOODS_W_H);
                                mPic2Url = fileBean.getFile_name();
                                ivClear2.setVisibility(View.VISIBLE);
                            } else if (mPicType == 3) {
                                ToolImage.loadBigImage(fileBean.getPic(), ivPic3, GOODS_W_H, GOODS_W_H);
                                mPic3Url = fileBean.getFile_name();
                                ivClear3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ShopHelper.showApiError(mActivity, str);
                        }
                    }
                });
    }

    /**
     * 申请退款退货的提交方法
     */
    private void submit() {
        // Checks run by type and return early with a message at the first failure, so nothing is
        // posted until every check for that type passes. Whole-order mode requires only the
        // explanation.
        String reason = etReason.getText().toString();
        String money = etMoney.getText().toString();
        String num = etNum.getText().toString();
        String url;
        if (mType == TYPE_REFUND_ALL) {
            if (TextUtils.isEmpty(reason)) {
                ShopHelper.showMessage(mActivity, "请输入退款的说明");
                return;
            }
            url = "https://www.shop.example/mobile/index.php?act=member_refund&op=refund_all_post";
        } else {
            url = "https://www.shop.example/mobile/index.php?act=member_refund&op=refund_post";
        }
        // These fields are sent for every type. Picture slots that are unused or cleared to an
        // empty string are skipped, so a single picture in slot 3 is sent only as refund_pic[2].
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", mApplication.getLoginKey());
        params.put("order_id", mOrderId);
        params.put("buyer_message", reason);
        //放入第一张图
        if (!TextUtils.isEmpty(mPic1Url)) {
            params.put("refund_pic[0]", mPic1Url);
        }
        //放入第二张图
        if (!TextUtils.isEmpty(mPic2Url)) {
            params.put("refund_pic[1]", mPic2Url);
        }
        //放入第三张图
        if (!TextUtils.isEmpty(mPic3Url)) {
            params.put("refund_pic[2]", mPic3Url);
        }
        // Double.valueOf throws NumberFormatException for text that is not a number, such as 12a.
        // The catch below turns that into one message for both the amount and the count.
        try {
            if (mType == TYPE_RETURN) {
                // A reason counts as chosen when it has an id or when the label reads 其他. That
                // entry has an empty id, so the label check is what lets it through.
                if (TextUtils.isEmpty(mReasonId) && !tvReason.getText().toString().equals("其他")) {
                    ShopHelper.showMessage(mActivity, "请选择退货退款原因");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    ShopHelper.showMessage(mActivity, "请输入退货退款的金额");
                    return;
                }
                // The masked default **** stands for the full payable amount, so it is replaced
                // before the numeric comparison.
                if ("****".equals(money)) {
                    money = mAllPrice;
                }
                // Double.compare returns 1 here only when the entered amount is larger; an equal
                // amount passes, for example 59.90 against 59.90 gives 0.
                if (Double.compare(Double.valueOf(money), Double.valueOf(mAllPrice)) == 1) {
                    ShopHelper.showMessage(mActivity, "输入的退货退款金额大于总金额");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ShopHelper.showMessage(mActivity, "请输入退货退款的数量");
                    return;
                }
                // The count is also compared as a double, so 2.5 against a maximum of 3 passes
                // this check.
                if (Double.compare(Double.valueOf(num), Double.valueOf(mAllNum)) == 1) {
                    ShopHelper.showMessage(mActivity, "输入的退货退款数量大于总数量");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    ShopHelper.showMessage(mActivity, "请输入退货退款的说明");
                    return;
                }
                params.put("order_goods_id", mGoodsId);
                params.put("refund_amount", money);
                params.put("goods_num", num);
                if (!TextUtils.isEmpty(mReasonId)) {
                    params.put("reason_id", mReasonId);
                }
                params.put("refund_type", "2");//退款类型 1为退款 2为退货
            }
            // Runs the same checks as a return but without the quantity, so goods_num is not sent.
            if (mType == TYPE_REFUND) {
                if (TextUtils.isEmpty(mReasonId) && !tvReason.getText().toString().equals("其他")) {
                    ShopHelper.showMessage(mActivity, "请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    ShopHelper.showMessage(mActivity, "请输入退款的金额");
                    return;
                }
                if ("****".equals(money)) {
                    money = mAllPrice;
                }
                if (Double.compare(Double.valueOf(money), Double.valueOf(mAllPrice)) == 1) {
                    ShopHelper.showMessage(mActivity, "输入的退款金额大于总金额");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    ShopHelper.showMessage(mActivity, "请输入退款的说明");
                    return;
                }
                params.put("order_goods_id", mGoodsId);
                params.put("refund_amount", money);
                if (!TextUtils.isEmpty(mReasonId)) {
                    params.put("reason_id", mReasonId);
                }
                params.put("refund_type", "1");//退款类型 1为退款 2为退货
            }
        } catch (NumberFormatException e) {
            ShopHelper.showMessage(mActivity, "请输入退款金额有误");
            return;
        }
        // Reached only after every check for the current type has passed.
        mLoadingDialog.show("正在提交");

        // Success depends only on the response parsing to a non-null BaseRespose. Then a message
        // is shown, a broadcast with action 7 is sent, a RefundChange event is posted, and the
        // activity closes.
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respose != null) {
                    ShopHelper.showMessage(mActivity, "提交成功");
                    Intent mIntent = new Intent("7");//自己定义特殊标识
                    mActivity.sendBroadcast(mIntent);
                    EventBus.getDefault().post(new RefundChange(true));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception ex) {
                // The form stays open with its inputs intact, so the user can submit again.
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "提交失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers an upload. The two request codes are the ones onClick passes to
        // selectPicture, and each case gets its path from a different ToolPhoto helper before a
        // thumbnail is saved and uploaded into the slot recorded in mPicType.
        if (resultCode == Activity.RESULT_OK) {
            String filePath = null;
            switch (requestCode) {
                case 256:
                    filePath = ToolPhoto.getResultPhotoPath(this, data,
                            Constants.CACHE_DIR_UPLOAD_IMG);
                    filePath = ToolPhoto.saveThumbNail(filePath);
                    ToolPhoto.loadFilePath(filePath);
                    uploadImage(filePath);
                    break;
                case 512:
                    filePath = ToolPhoto.getCameraPhotoPath(this, data,
                            Constants.CACHE_DIR_UPLOAD_IMG);
                    filePath = ToolPhoto.saveThumbNail(filePath);
                    ToolPhoto.loadFilePath(filePath);
                    uploadImage(filePath);
                    break;
            }
        }
        // super runs for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filled by refund in server order with 其他 last, then shown by the reason dialog; it stays
     * empty in whole-order mode.
     */
    private List<Reason> mReasons = new ArrayList<>();
    /**
     * Null until a reason is picked; picking 其他 sets it to an empty string.
     */
    private String mReasonId;
    /**
     * Server file names of the uploaded pictures for slots 1 to 3; null or empty means the slot is
     * not sent.
     */
    private String mPic1Url;
    private String mPic2Url;
    private String mPic3Url;
    @Bind(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @Bind(R.id.tv_explain_title)
    TextView tvExplainTitle;

    /**
     * One handler serves every clickable view, with dispatch done by view id.
     */
    @OnClick({R.id.btnSubmit, R.id.btnBack, R.id.llytShop, R.id.tvReason, R.id.ivPic1, R.id.ivClear1,
            R.id.ivPic2, R.id.ivClear2, R.id.ivPic3, R.id.ivClear3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.llytShop:
                // Links to the user's own store are refused before the permission check runs.
                if (isOwnshop) {
                    ShopHelper.showMessage(mActivity, "不能跳转自家的商铺");
                    return;
                }
                // As with the goods list, isControl returning true blocks the store page and shows
                // a tip instead.
                if (!UPMSUtil.isControl("store&store_info")) {
                    Intent intent = new Intent(mActivity, StoreInFoActivity.class);
                    intent.putExtra("store_id", mStoreId);
                    startActivity(intent);
                } else {
                    UPMSUtil.showTip(mActivity);
                }
                break;
            case R.id.tvReason:
                // The dialog lists mReasons, and the chosen position updates both the label and
                // mReasonId, which submit reads.
                new ReasonDialog().show(mActivity, mReasons, new ReasonDialog.onSelectListener() {
                    @Override
                    public void onClick(int position) {
                        tvReason.setText(mReasons.get(position).getReason_info());
                        mReasonId = mReasons.get(position).getReason_id();
                    }
                });
                break;
            case R.id.ivPic1:
                // mPicType must be set before the picker opens because the upload that follows
                // uses it to pick the slot. 256 and 512 are the request codes that
                // onActivityResult handles.
                mPicType = 1;
                ToolPhoto.selectPicture(mActivity, 256, 512);
                break;
            case R.id.ivClear1:
                // The name is set to an empty string so that submit skips refund_pic[0], and the
                // add-picture placeholder is restored.
                mPic1Url = "";
                ivClear1.setVisibility(View.INVISIBLE);
                ivPic1.setImageResource(R.drawable.ic_add_pic);
                break;
            case R.id.ivPic2:
                mPicType = 2;
                ToolPhoto.selectPicture(mActivity, 256, 512);
                break;
            case R.id.ivClear2:
                mPic2Url = "";
                ivClear2.setVisibility(View.INVISIBLE);
                ivPic2.setImageResource(R.drawable.ic_add_pic);
                break;
            case R.id.ivPic3:
                mPicType = 3;
                ToolPhoto.selectPicture(mActivity, 256, 512);
                break;
            case R.id.ivClear3:
                mPic3Url = "";
                ivClear3.setVisibility(View.INVISIBLE);
                ivPic3.setImageResource(R.drawable.ic_add_pic);
                break;
        }
    }
}
