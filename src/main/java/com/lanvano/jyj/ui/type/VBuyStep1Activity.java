/*
 * Builds and submits an instant-buy order for a virtual goods item. initView joins the cart_id and
 * goodscount extras into one cart_id value. initPresenter sends it to buy_step1 with ifcart 0 and
 * renders the returned goods and total, closing on an error reply. The submit button validates the
 * phone number and sends the same cart_id to buy_step2, whose pay_sn opens the payment screen.
 * Both requests carry the login key held by the application.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BuyStep2;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.utils.ToolValidate;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.mine.PayAffirmActivity;

import java.util.HashMap;

/**
 * 虚拟商品的确认订单（立即购买）：商品 cart_id（商品 id）买 goodscount 件，不需收货地址，填写接收消费码的手机号码；
 * 提交订单（member_buy/buy_step2）后打开支付页面。
 */
public class VBuyStep1Activity extends BaseActivity {

    private MyShopApplication myApplication;
    private String cartId;
    private LinearLayout llGoodsList;
    private TextView tvOrderAmount;
    private EditText etBuyerPhone;

    @Override
    public int initContentView() {
        return R.layout.activity_vbuy_step1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myApplication = (MyShopApplication) getApplicationContext();
        // The server receives goods and quantity joined by a bar: cart_id "100" and goodscount "2"
        // give "100|2".
        cartId = getIntent().getStringExtra("cart_id") + "|" + getIntent().getStringExtra("goodscount");
        setCommonHeader("确认订单");
        llGoodsList = (LinearLayout) findViewById(R.id.llGoodsList);
        tvOrderAmount = (TextView) findViewById(R.id.tvOrderAmount);
        etBuyerPhone = (EditText) findViewById(R.id.etBuyerPhone);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    @Override
    public void initPresenter() {
        mLoadingDialog.show();
        String url = "https://www.shop.example/mobile/index.php?act=member_buy&op=buy_step1";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("ifcart", "0");
        params.put("cart_id", cartId);
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                if (data.getCode() == 200) {
                    JSONObject datas = JSON.parseObject(data.getJson());
                    JSONArray stores = datas.getJSONArray("store_cart_list");
                    // Every goods row of every store in store_cart_list is added to the one
                    // llGoodsList. show_money_c is read as an int and passed to each row builder.
                    for (int i = 0; i < stores.size(); i++) {
                        JSONArray goodsList = stores.getJSONObject(i).getJSONArray("goods_list");
                        for (int j = 0; j < goodsList.size(); j++) {
                            llGoodsList.addView(BuyStep1Activity.goodsView(mActivity, getLayoutInflater(), llGoodsList,
                                    goodsList.getJSONObject(j), datas.getIntValue("show_money_c")));
                        }
                    }
                    // order_amount is shown as sent, after the currency string resource.
                    tvOrderAmount.setText(getString(R.string.text_rmb) + datas.getString("order_amount"));
                } else {
                    // Any code other than 200 shows the API error and closes the screen, since
                    // there is no order to confirm.
                    ShopHelper.showApiError(mActivity, data.getJson());
                    finish();
                }
            }
        });
    }

    private void submitOrder() {
        String phone = ShopHelper.getEdtText(etBuyerPhone);
        // Empty input is checked before the format, so the user sees which of the two messages
        // applies.
        if (phone.isEmpty()) {
            ShopHelper.showMessage(mActivity, "请输入手机号码");
        } else if (!ToolValidate.isMobilePhone(phone)) {
            ShopHelper.showMessage(mActivity, "请输入正确的手机号码");
        } else {
            String url = "https://www.shop.example/mobile/index.php?act=member_buy&op=buy_step2";
            HashMap<String, String> params = new HashMap<>();
            params.put("key", myApplication.getLoginKey());
            params.put("ifcart", "0");
            params.put("cart_id", cartId);
            params.put("buyer_phone", phone);
            // The loading dialog stays up until the step-2 reply arrives.
            mLoadingDialog.show("正在提交");
            RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    mLoadingDialog.cancel();
                    if (data.getCode() == 200) {
                        // On success only pay_sn is read from the reply. Finishing takes the
                        // confirm screen off the back stack once payment has started.
                        PayAffirmActivity.launch(mActivity, JSON.parseObject(data.getJson(), BuyStep2.class).getPay_sn());
                        finish();
                    } else {
                        // On error the screen stays open with the phone number still entered, so
                        // the user can submit again.
                        ShopHelper.showApiError(mActivity, data.getJson());
                    }
                }
            });
        }
    }
}
