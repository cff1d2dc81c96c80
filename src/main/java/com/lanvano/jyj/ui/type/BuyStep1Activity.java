/*
 * Order confirmation screen. initPresenter posts the cart ids to buy_step1, and showOrder renders
 * the reply: the delivery address (or none), the default invoice, an optional contract row, one
 * section per store, and the server's goods and freight totals. Each store section has its goods,
 * freight, subtotal, message box and voucher picker. Choices made on other screens return through
 * EventBus: address-list picks, a pickup store, and invoice changes. showTotals recomputes the
 * payable amount whenever a voucher changes. submitOrder sends the address or pickup store,
 * invoice, voucher ids and per-store messages to buy_step2, then opens the payment screen. The
 * activity registers on the bus in initView and unregisters in onDestroy.
 */
package com.lanvano.jyj.ui.type;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AddressList;
import com.lanvano.jyj.bean.AddressListEvnet;
import com.lanvano.jyj.bean.BuyStep2;
import com.lanvano.jyj.bean.CartEvnet;
import com.lanvano.jyj.bean.InvoiceList;
import com.lanvano.jyj.bean.InvoiceSelectEvent;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.ShowChainEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.custom.LeaseCheckDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.mine.PayAffirmActivity;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单：购物车（ifcart=1）或立即购买（ifcart=0）带来的 cart_id 串中的商品，按店铺列出；选择收货地址或门店自提、
 * 发票、店铺代金券，填写给卖家的留言；合计由服务器算出的商品金额、运费减去所选代金券。提交订单（member_buy/buy_step2）
 * 后打开支付页面。
 */
public class BuyStep1Activity extends BaseActivity {

    private MyShopApplication myApplication;
    /**
     * Sent unchanged to both buy_step1 and buy_step2. The value "1" also triggers a cart reload
     * after a successful submit.
     */
    private String ifCart;
    private String cartId;
    /**
     * This and goodsId are only forwarded to the address list when the user picks an address.
     */
    private String ifChain;
    private String goodsId;

    private LinearLayout llAddress;
    private TextView tvAddressName;
    private TextView tvAddressPhone;
    private TextView tvAddressInfo;
    private TextView tvNoAddress;
    private LinearLayout llChain;
    private TextView tvChainInfo;
    private LinearLayout llContract;
    private TextView tvContractName;
    private LinearLayout llStoreList;
    private TextView tvInvoice;
    private TextView tvGoodsTotal;
    private TextView tvFreightTotal;
    private TextView tvVoucherTotal;
    private TextView tvOrderAmount;

    /**
     * Empty means no delivery address is chosen. submitOrder refuses to continue when this is
     * empty and no pickup store is set.
     */
    private String addressId = "";
    /**
     * Non-null once a pickup store event arrives, and while set it replaces the address in the
     * submit params. showAddress resets it to null, so picking an address switches back to
     * delivery.
     */
    private ShowChainEntity.DatasBean.ChainListBean chain;
    /**
     * "0" means no invoice. It starts from the server's default and is then changed by invoice
     * events.
     */
    private String invId = "0";
    /**
     * Read from "inv_state" and passed to InvoiceListActivity when the invoice row is tapped.
     */
    private String invState = "";
    /**
     * Read from "show_money_c" and passed to ShopHelper.hideContractPrice for each price view it
     * governs.
     */
    private int showMoneyC;
    /**
     * Kept as the server's strings and parsed as BigDecimal only in showTotals, so they must be
     * plain decimal text.
     */
    private String goodsTotal = "0";
    private String freightTotal = "0";
    /** 每个店铺的留言框，按 store_id */
    private final Map<String, EditText> messages = new LinkedHashMap<>();
    /** 每个店铺选用的代金券（voucher_id、voucher_price），按 store_id */
    private final Map<String, JSONObject> chosenVouchers = new HashMap<>();

    @Override
    public int initContentView() {
        return R.layout.activity_buy_step1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        myApplication = (MyShopApplication) getApplicationContext();
        ifCart = getIntent().getStringExtra("ifcart");
        cartId = getIntent().getStringExtra("cart_id");
        ifChain = getIntent().getStringExtra("ifchain");
        goodsId = getIntent().getStringExtra("goodsId");

        setCommonHeader("确认订单");
        llAddress = (LinearLayout) findViewById(R.id.llAddress);
        tvAddressName = (TextView) findViewById(R.id.tvAddressName);
        tvAddressPhone = (TextView) findViewById(R.id.tvAddressPhone);
        tvAddressInfo = (TextView) findViewById(R.id.tvAddressInfo);
        tvNoAddress = (TextView) findViewById(R.id.tvNoAddress);
        llChain = (LinearLayout) findViewById(R.id.llChain);
        tvChainInfo = (TextView) findViewById(R.id.tvChainInfo);
        llContract = (LinearLayout) findViewById(R.id.llContract);
        tvContractName = (TextView) findViewById(R.id.tvContractName);
        llStoreList = (LinearLayout) findViewById(R.id.llStoreList);
        tvInvoice = (TextView) findViewById(R.id.tvInvoice);
        tvGoodsTotal = (TextView) findViewById(R.id.tvGoodsTotal);
        tvFreightTotal = (TextView) findViewById(R.id.tvFreightTotal);
        tvVoucherTotal = (TextView) findViewById(R.id.tvVoucherTotal);
        tvOrderAmount = (TextView) findViewById(R.id.tvOrderAmount);

        // One listener serves both rows, so tapping the address or the pickup store opens the
        // address list with "addressFlag" "1". The choice comes back by EventBus, not by an
        // activity result.
        View.OnClickListener pickAddress = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddressListActivity.class);
                intent.putExtra("addressFlag", "1");
                intent.putExtra("ifchain", ifChain);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            }
        };
        llAddress.setOnClickListener(pickAddress);
        llChain.setOnClickListener(pickAddress);
        findViewById(R.id.llInvoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceListActivity.launch(mActivity, true, invState);
            }
        });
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
        params.put("ifcart", ifCart);
        params.put("cart_id", cartId);
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // On failure the error is shown and the screen closes, leaving nothing to confirm.
                mLoadingDialog.cancel();
                if (data.getCode() == 200) {
                    showOrder(JSON.parseObject(data.getJson()));
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                    finish();
                }
            }
        });
    }

    private void showOrder(JSONObject datas) {
        JSONObject address = datas.getJSONObject("address_info");
        // An address object without an address_id is treated the same as no address.
        if (address != null && !TextUtils.isEmpty(address.getString("address_id"))) {
            showAddress(address.toJavaObject(AddressList.class));
        } else {
            showAddress(null);
        }
        JSONObject invInfo = datas.getJSONObject("inv_info");
        invId = invInfo.getString("inv_id");
        tvInvoice.setText(invInfo.getString("content"));
        invState = datas.getString("inv_state");
        showMoneyC = datas.getIntValue("show_money_c");
        // The contract row is hidden only when contracts_id is exactly "0". Any other value,
        // including a missing one, shows it.
        if ("0".equals(datas.getString("contracts_id"))) {
            llContract.setVisibility(View.GONE);
        } else {
            llContract.setVisibility(View.VISIBLE);
            tvContractName.setText(datas.getString("contracts_name"));
        }
        LayoutInflater inflater = getLayoutInflater();
        // Views and both maps are cleared before rebuilding, so old store sections, message boxes
        // and voucher choices do not survive a reload.
        llStoreList.removeAllViews();
        messages.clear();
        chosenVouchers.clear();
        JSONArray stores = datas.getJSONArray("store_cart_list");
        for (int i = 0; i < stores.size(); i++) {
            llStoreList.addView(storeView(inflater, stores.getJSONObject(i)));
        }
        // Goods and freight totals come from the server. The client only subtracts vouchers from
        // them.
        goodsTotal = datas.getString("goods_total");
        freightTotal = datas.getString("freight_total");
        showTotals();
    }

    private View storeView(LayoutInflater inflater, JSONObject store) {
        final String storeId = store.getString("store_id");
        View storeView = inflater.inflate(R.layout.buy_step1_store_item, llStoreList, false);
        ((TextView) storeView.findViewById(R.id.tvStoreName)).setText(store.getString("store_name"));
        LinearLayout llGoodsList = (LinearLayout) storeView.findViewById(R.id.llGoodsList);
        JSONArray goodsList = store.getJSONArray("goods_list");
        for (int i = 0; i < goodsList.size(); i++) {
            llGoodsList.addView(goodsView(this, inflater, llGoodsList, goodsList.getJSONObject(i), showMoneyC));
        }
        TextView tvFreight = (TextView) storeView.findViewById(R.id.tvFreight);
        tvFreight.setText(getString(R.string.text_rmb) + store.getString("freight"));
        TextView tvStoreTotal = (TextView) storeView.findViewById(R.id.tvStoreTotal);
        tvStoreTotal.setText(getString(R.string.text_rmb) + store.getString("store_goods_total"));
        ShopHelper.hideContractPrice(showMoneyC, tvStoreTotal);
        // Each message box is registered under its store_id, and submitOrder later reads every box
        // through this map.
        messages.put(storeId, (EditText) storeView.findViewById(R.id.etMessage));

        final JSONArray vouchers = store.getJSONArray("store_voucher_list");
        final TextView tvVoucher = (TextView) storeView.findViewById(R.id.tvVoucher);
        // The label starts at "不使用代金券" even when vouchers exist, which matches this store having
        // no entry in chosenVouchers.
        tvVoucher.setText(vouchers.isEmpty() ? "暂无可用代金券" : "不使用代金券");
        storeView.findViewById(R.id.llVoucher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vouchers.isEmpty()) {
                    ShopHelper.showMessage(mActivity, "暂无可用代金券");
                    return;
                }
                // Item 0 is the "no voucher" choice, so the voucher at index i appears as item i +
                // 1. For example, tapping item 2 picks vouchers[1], and tapping item 0 removes the
                // store's entry.
                final String[] items = new String[vouchers.size() + 1];
                items[0] = "不使用代金券";
                for (int i = 0; i < vouchers.size(); i++) {
                    items[i + 1] = voucherText(vouchers.getJSONObject(i));
                }
                new AlertDialog.Builder(mActivity).setTitle("选择店铺代金券").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            chosenVouchers.remove(storeId);
                        } else {
                            chosenVouchers.put(storeId, vouchers.getJSONObject(which - 1));
                        }
                        // Shows the exact text that was tapped, then recomputes the totals so the
                        // payable amount follows the choice.
                        tvVoucher.setText(items[which]);
                        showTotals();
                    }
                }).show();
            }
        });
        return storeView;
    }

    private static String voucherText(JSONObject voucher) {
        // Builds "title（满limit减price）" and passes both amounts through ShopHelper.convertInteger.
        return voucher.getString("voucher_title") + "（满" + ShopHelper.convertInteger(voucher.getString("voucher_limit"))
                + "减" + ShopHelper.convertInteger(voucher.getString("voucher_price")) + "）";
    }

    /** 一行商品：图片、名称、规格、单价、数量、买家填写的属性和租赁时段（VBuyStep1Activity 也用） */
    static View goodsView(final android.app.Activity activity, LayoutInflater inflater, LinearLayout parent, JSONObject goods, int showMoneyC) {
        // Static, so it relies only on its arguments. The activity is used for the currency string
        // and as the host of the lease dialog.
        View goodsView = inflater.inflate(R.layout.buy_step1_goods_item, parent, false);
        ShopHelper.loadImage((ImageView) goodsView.findViewById(R.id.ivGoodsImage), goods.getString("goods_image_url"));
        ((TextView) goodsView.findViewById(R.id.tvGoodsName)).setText(goods.getString("goods_name"));
        TextView tvGoodsSpec = (TextView) goodsView.findViewById(R.id.tvGoodsSpec);
        tvGoodsSpec.setText(goods.getString("goods_spec"));
        tvGoodsSpec.setVisibility(TextUtils.isEmpty(goods.getString("goods_spec")) ? View.GONE : View.VISIBLE);
        TextView tvGoodsPrice = (TextView) goodsView.findViewById(R.id.tvGoodsPrice);
        tvGoodsPrice.setText(activity.getString(R.string.text_rmb) + goods.getString("goods_price"));
        ShopHelper.hideContractPrice(showMoneyC, tvGoodsPrice);
        ((TextView) goodsView.findViewById(R.id.tvGoodsNum)).setText("x" + goods.getString("goods_num"));
        TextView tvGoodsRemark = (TextView) goodsView.findViewById(R.id.tvGoodsRemark);
        String remark = goods.getString("remark");
        // The remark is rendered as HTML. A null remark becomes an empty string before
        // Html.fromHtml, and the view is then hidden.
        tvGoodsRemark.setText(Html.fromHtml(remark == null ? "" : remark));
        tvGoodsRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        TextView tvLease = (TextView) goodsView.findViewById(R.id.tvLease);
        String leaseStr = goods.getString("lease_str");
        // The text "null" counts as absent, like an empty value. Otherwise the label shows the
        // count of parsed periods, e.g. two entries give "租赁时段：2个，点击查看", and a tap lists them in
        // LeaseCheckDialog.
        if (TextUtils.isEmpty(leaseStr) || "null".equals(leaseStr)) {
            tvLease.setVisibility(View.GONE);
        } else {
            final List<LeaseCheckEntity> leases = JSON.parseArray(leaseStr, LeaseCheckEntity.class);
            tvLease.setText("租赁时段：" + leases.size() + "个，点击查看");
            tvLease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new LeaseCheckDialog().show(activity, leases);
                }
            });
        }
        return goodsView;
    }

    /** 商品金额 + 运费 - 所选代金券 */
    private void showTotals() {
        // Example: goods "100.00", freight "10.00" and vouchers of 5 and 20 give 100 + 10 − 25 =
        // 85. If the vouchers exceeded goods plus freight, max(ZERO) would show 0 instead of a
        // negative amount.
        BigDecimal voucherTotal = BigDecimal.ZERO;
        for (JSONObject voucher : chosenVouchers.values()) {
            voucherTotal = voucherTotal.add(new BigDecimal(voucher.getString("voucher_price")));
        }
        BigDecimal amount = new BigDecimal(goodsTotal).add(new BigDecimal(freightTotal)).subtract(voucherTotal).max(BigDecimal.ZERO);
        String rmb = getString(R.string.text_rmb);
        tvGoodsTotal.setText(rmb + goodsTotal);
        tvFreightTotal.setText(rmb + freightTotal);
        tvVoucherTotal.setText("-" + rmb + ShopHelper.getPriceString(voucherTotal.doubleValue()));
        tvOrderAmount.setText(rmb + ShopHelper.getPriceString(amount.doubleValue()));
        // Only the goods total and the order amount pass through hideContractPrice. The freight
        // and voucher lines are always set as computed.
        ShopHelper.hideContractPrice(showMoneyC, tvGoodsTotal);
        ShopHelper.hideContractPrice(showMoneyC, tvOrderAmount);
    }

    private void showAddress(AddressList address) {
        // Showing any address, or none, clears the pickup store and switches the visible row back
        // to delivery, so the two never both stay active.
        chain = null;
        llChain.setVisibility(View.GONE);
        llAddress.setVisibility(View.VISIBLE);
        if (address == null) {
            addressId = "";
            tvNoAddress.setVisibility(View.VISIBLE);
            tvAddressName.setText("");
            tvAddressPhone.setText("");
            tvAddressInfo.setText("");
        } else {
            addressId = address.getAddress_id();
            tvNoAddress.setVisibility(View.GONE);
            tvAddressName.setText(address.getTrue_name());
            String phone = address.getMob_phone();
            // Falls back to the tel phone when the mobile number is empty or the text "null".
            tvAddressPhone.setText(TextUtils.isEmpty(phone) || "null".equals(phone) ? address.getTel_phone() : phone);
            tvAddressInfo.setText(address.getArea_info() + " " + address.getAddress());
        }
    }

    private void submitOrder() {
        // An order needs either a pickup store or an address id.
        if (chain == null && TextUtils.isEmpty(addressId)) {
            ShopHelper.showMessage(mActivity, "请选择收货地址");
            return;
        }
        String url = "https://www.shop.example/mobile/index.php?act=member_buy&op=buy_step2";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("ifcart", ifCart);
        params.put("cart_id", cartId);
        params.put("inv_id", invId);
        // A pickup store sends chain_id plus the pickup person's name and phone instead of
        // address_id. Only one of the two is sent.
        if (chain != null) {
            params.put("chain_id", chain.getChain_id());
            params.put("buyer_name", chain.getBuyer_name());
            params.put("buyer_phone", chain.getPhone());
        } else {
            params.put("address_id", addressId);
        }
        List<String> voucherIds = new ArrayList<>();
        for (JSONObject voucher : chosenVouchers.values()) {
            voucherIds.add(voucher.getString("voucher_id"));
        }
        // Voucher ids are comma-joined, e.g. "12,34". With no voucher chosen, the value is an
        // empty string.
        params.put("voucher", TextUtils.join(",", voucherIds));
        // Maps each store_id to its trimmed message, including empty ones, and is sent as a JSON
        // string.
        JSONObject payMessage = new JSONObject();
        for (Map.Entry<String, EditText> message : messages.entrySet()) {
            payMessage.put(message.getKey(), message.getValue().getText().toString().trim());
        }
        params.put("pay_message", payMessage.toJSONString());
        mLoadingDialog.show("正在提交");
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                if (data.getCode() == 200) {
                    BuyStep2 buyStep2 = JSON.parseObject(data.getJson(), BuyStep2.class);
                    if ("1".equals(ifCart)) {
                        // 购物车中已下单的商品没有了，购物车重新加载
                        EventBus.getDefault().post(new CartEvnet(true, true));
                    }
                    // The pay_sn from buy_step2 goes to PayAffirmActivity, and this screen closes
                    // so going back skips the confirmation.
                    PayAffirmActivity.launch(mActivity, buyStep2.getPay_sn());
                    finish();
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    /** 地址列表中选中地址；当前地址被删除时清空 */
    public void onEventMainThread(AddressListEvnet event) {
        // A selection replaces the address and, through showAddress, clears any pickup store. A
        // deletion clears the address only when delivery is active and the deleted id matches the
        // current one.
        if (event.isSelect()) {
            showAddress(event.getBean());
        } else if (event.isDel() && chain == null && addressId.equals(event.getAddress_id())) {
            showAddress(null);
        }
    }

    /** 选中自提门店（地址列表头部进入门店列表，填写提货人后发出） */
    public void onEventMainThread(ShowChainEntity.DatasBean.ChainListBean event) {
        // Setting chain makes submitOrder use pickup. addressId is kept but ignored while chain is
        // non-null.
        chain = event;
        llAddress.setVisibility(View.GONE);
        llChain.setVisibility(View.VISIBLE);
        tvChainInfo.setText(event.getChain_name() + "（" + event.getArea_info() + " " + event.getChain_address() + "）\n提货人："
                + event.getBuyer_name() + " " + event.getPhone());
    }

    /** 发票列表中选中、编辑或删除发票 */
    public void onEventMainThread(InvoiceSelectEvent event) {
        // A selection always applies. An edit applies only to the invoice currently in use, and
        // deleting that invoice returns to "0" with the "不需要发票" label.
        if (event.isSelect() || (event.isEdit() && event.getInv_id().equals(invId))) {
            invId = event.getInv_id();
            tvInvoice.setText(invoiceText(event.getBean()));
        } else if (event.isDel() && event.getInv_id().equals(invId)) {
            invId = "0";
            tvInvoice.setText("不需要发票");
        }
    }

    private static String invoiceText(InvoiceList.DatasBean.InvoiceListBean bean) {
        boolean vat = "2".equals(bean.getInv_state());
        // Ids starting with "-" get a short label: the company for VAT invoices (inv_state "2"),
        // otherwise the title. Other ids also get the invoice type and content.
        if (bean.getInv_id().startsWith("-")) {
            return vat ? bean.getInv_company() : bean.getInv_title();
        }
        return vat ? "增值税发票 " + bean.getInv_company() + " " + bean.getInv_content()
                : "普通发票 " + bean.getInv_title() + " " + bean.getInv_content();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus stops calling this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
