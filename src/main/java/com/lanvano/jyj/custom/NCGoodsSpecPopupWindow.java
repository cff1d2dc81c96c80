/*
 * Builds and drives a full-screen PopupWindow in which a shopper picks a goods variant, fills the
 * seller's custom order attributes and sets a quantity. From there the shopper can buy now, add to
 * cart, open a new contract, or save and restore the filled attributes on the server. The host
 * fills it through setGoodsInfo, setSpecInfo, setGoodsAttr and the setters, then calls
 * showPopupWindow. setGoodsInfo must run before any button is used, because the click paths read
 * the price, storage and limit it stores. Spec choices go back through the string callback and
 * quantity steps through the number callback, while the attribute rows share defineStrList, which
 * the click handlers validate and serialize.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsDefineAttrListAdapter;
import com.lanvano.jyj.adapter.GoodsSpecAdapter;
import com.lanvano.jyj.adapter.TagAdapter;
import com.lanvano.jyj.bean.AttrLog;
import com.lanvano.jyj.bean.DefineStrEntiy;
import com.lanvano.jyj.bean.GoodsDefineAttrList;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.bean.GoodsSpec;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.ReadGoodsAttrs;
import com.lanvano.jyj.bean.SaveGoodsAttrs;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolArith;
import com.lanvano.jyj.core.utils.ToolDateTimePickDialog;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ncinterface.INCOnNumModify;
import com.lanvano.jyj.ncinterface.INCOnStringModify;
import com.lanvano.jyj.ui.mine.NewContractActivity;
import com.lanvano.jyj.ui.type.BuyStep1Activity;
import com.lanvano.jyj.ui.type.VBuyStep1Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NCGoodsSpecPopupWindow {
    /**
     * Holds the spec grids, the presale row, the reservation row and the attribute list. It is
     * inflated once in the constructor and attached again into llGoodsSpec by each setSpecInfo
     * call.
     */
    private LinearLayout goodSpecListView;
    private Context context;
    /**
     * Told the new quantity each time a plus or minus step changes it. The confirm path of the
     * quantity dialog sets the field without calling it.
     */
    private INCOnNumModify incOnNumModify;
    /**
     * Receives the goods id that a spec-list key maps to, when the shopper's chosen spec values
     * match that key.
     */
    private INCOnStringModify incOnStringModify;
    /**
     * A new dialog is created by each setGoodsInfo call. Its plus, minus and confirm listeners are
     * attached again every time the quantity field is tapped.
     */
    private CartGoodsNumDialog cartGoodsNumDialog;

    private ImageView ivGoodsImage;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsStorng;
    private LinearLayout llGoodsSpec;
    private LinearLayout llPresell;
    private TextView tvSendTime;

    private LinearLayout llReserve;
    private Button btnAppCommonAdd;
    private Button btnAppCommonMinus;
    private EditText tvAppCommonCount;
    private Button btnPaste;
    private Button btnCopy;
    private final LinearLayout llKeFu;
    private final ImageView ivKefu;
    private TextView imID;
    private TextView showCartLayoutID;
    private TextView tvNewContract;
    private Button buyStepID;
    private Button addCartID;
    private MyListView myListView;
    private View popupView;
    private PopupWindow mPopupWindow;
    private MyShopApplication myApplication;
    private LayoutInflater inflater;
    /**
     * True for goods booked by time slot. Buying and adding to cart then need at least one entry
     * in LeaseCheckList, the buy string gets a lease segment, and changeBuyColor hides the
     * contract button.
     */
    private boolean isShow;
    private String storeId;
    private String storeName;
    private String storeMemberId;
    private String storeMemberName;
    /**
     * Passed unchanged to ShopHelper.addCart. The buy-now handler builds its own local cartId,
     * which shadows this field inside that handler.
     */
    private String cartId;
    private String defineStr;
    private int[] specListSort;
    /**
     * One entry per custom attribute row, rebuilt by setGoodsAttr. The row listeners update the
     * entries' contents in place, and isEmpty, getGoodsAttr and getCustomProperties read them.
     */
    private List<DefineStrEntiy> defineStrList = new ArrayList<>();
    /**
     * Lease slots handed in through setLeaseCheckList and serialized by getLeaseTime.
     */
    private List<LeaseCheckEntity> LeaseCheckList = new ArrayList<>();
    private HashMap<String, View> viewsSpec = new HashMap<>();
    private String goodsId;
    private double goodsNum;
    private String ifCart;
    private String isFcode;
    private String isVirtual;
    private String isChain;
    private HashMap<String, Integer> hashMap = new HashMap<>();
    /**
     * Maximum quantity that may be bought. It comes from setGoodsInfo's limit, but is replaced by
     * the parsed storage count whenever a non-empty contract id is present. The plus and confirm
     * paths report a value of zero or less as out of stock.
     */
    private double mGoodsLimit;
    /**
     * Flag handed to ShopHelper.hideContractPrice together with the price view. It is applied
     * again after setGoodsInfo rewrites the price text.
     */
    private int mShowMoneyC;
    private String mGoodsImg;
    private String mGoodsPrice;
    private String mGoodsStorage;
    /**
     * Attribute definitions parsed in setGoodsAttr. The read handler writes saved values into them
     * and then re-renders every row from them.
     */
    private List<GoodsDefineAttrList.GoodsDefineAttrListBean> mAttrListBean;
    private GoodsDefineAttrListAdapter listAdapter;
    private LinearLayout llytList;
    /**
     * Contract price. It goes into the buy string instead of mGoodsPrice only when contractsId is
     * also non-empty.
     */
    private String htprice;
    private LoadingDialog mLoadingDialog;
    /**
     * A non-empty value ties the purchase to a contract. It goes into the buy string, the save and
     * read requests (sent as "0" when empty) and the add-cart call, and it raises the limit to the
     * storage count.
     */
    private String contractsId;

    /**
     * Inflates the popup and wires every listener that does not depend on goods data; the quantity
     * controls are wired later by setGoodsInfo. Here views are only looked up, so the popup shows
     * nothing useful until the setters have filled it.
     */
    public NCGoodsSpecPopupWindow(Context context, INCOnNumModify incOnNumModify, INCOnStringModify incOnStringModify, String storeMemberId, String storeMemberName, String storeId, String storeName, String cartId, String isChain) {
        this.context = context;
        this.incOnNumModify = incOnNumModify;
        this.incOnStringModify = incOnStringModify;
        this.storeMemberId = storeMemberId;
        this.storeMemberName = storeMemberName;
        this.storeId = storeId;
        this.storeName = storeName;
        this.cartId = cartId;
        this.isChain = isChain;
        // One loading dialog is shared by the save and read requests, each of which cancels it in
        // both callbacks.
        this.mLoadingDialog = new LoadingDialog(context);
        myApplication = (MyShopApplication) context.getApplicationContext();
        popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_goods_spec_view, null);
        // The last argument makes the popup focusable, so the quantity and attribute EditTexts can
        // take keyboard input while it shows.
        mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow handles outside touches through its background, so an empty bitmap drawable
        // is set rather than none.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Lets the soft keyboard open over the popup, and pans the window so that a focused
        // attribute field stays in view.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        FrameLayout flBack = (FrameLayout) popupView.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the backdrop closes the popup but keeps the application's current
                // selection, unlike the close icon below.
                mPopupWindow.dismiss();
            }
        });
        ImageView ivTypeClose = (ImageView) popupView.findViewById(R.id.ivTypeClose);
        ivTypeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the application-wide selection before closing.
                myApplication.setSelect(null);
                mPopupWindow.dismiss();
            }
        });
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the system inflater and no parent. llPresell, tvSendTime, llReserve,
        // llSpecGv and llytList are found inside this view, not in popupView.
        goodSpecListView = (LinearLayout) inflater.inflate(R.layout.goods_spec_list_view, null);
        ivGoodsImage = (ImageView) popupView.findViewById(R.id.ivGoodsImage);
        tvGoodsName = (TextView) popupView.findViewById(R.id.tvGoodsName);
        tvGoodsPrice = (TextView) popupView.findViewById(R.id.tvGoodsPrice);
        tvGoodsStorng = (TextView) popupView.findViewById(R.id.tvGoodsStrong);
        llGoodsSpec = (LinearLayout) popupView.findViewById(R.id.llGoodsSpec);

        llPresell = (LinearLayout) goodSpecListView.findViewById(R.id.ll_presell);
        tvSendTime = (TextView) goodSpecListView.findViewById(R.id.tv_sendtime);

        llReserve = (LinearLayout) goodSpecListView.findViewById(R.id.ll_reserve);
        btnAppCommonAdd = (Button) popupView.findViewById(R.id.btnAppCommonAdd);
        btnAppCommonMinus = (Button) popupView.findViewById(R.id.btnAppCommonMinus);
        tvAppCommonCount = (EditText) popupView.findViewById(R.id.tvAppCommonCount);
        btnPaste = (Button) popupView.findViewById(R.id.btn_paste);
        btnCopy = (Button) popupView.findViewById(R.id.btn_copy);
        // Uploads the filled attribute values as a saved order record for this member, store,
        // goods and contract.
        btnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isControl returns true the action is restricted for this account, so only
                // the tip is shown.
                if (UPMSUtil.isControl("goods_buy_attrlog&save_goods_buy_attrlog")) {
                    UPMSUtil.showTip(context);
                } else {
                    // With no attribute rows there is nothing to save.
                    if (defineStrList.size() == 0) {
                        ShopHelper.showMessage(context, "该商品暂无下单信息");
                    } else {
                        mLoadingDialog.show("正在复制");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", myApplication.getLoginKey());
                        params.put("store_id", storeId);
                        params.put("goods_id", goodsId);
                        params.put("member_id", myApplication.getMemberID());
                        // The contract id defaults to "0", so the field is always sent.
                        if (!TextUtils.isEmpty(contractsId)) {
                            params.put("contracts_id", contractsId);
                        } else {
                            params.put("contracts_id", "0");
                        }
                        // Sent as a JSON array of name/content pairs. Choice attributes are sent
                        // as their option index, as built by getGoodsAttr.
                        params.put("attr_list", getGoodsAttr());
                        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=goods_buy_attrlog&op=save_goods_buy_attrlog", params, new JsonCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                mLoadingDialog.cancel();
                                try {
                                    // A parse failure is caught and shows the no-record message.
                                    // Success is reported only when datas equals "1"; any other
                                    // value stays silent.
                                    AttrLog respose = JsonMananger.jsonToBeanNor(result, AttrLog.class);
                                    if (respose != null) {
                                        if (respose.getDatas().equals("1")) {
                                            ShopHelper.showMessage(context, "下单信息保存成功");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ShopHelper.showMessage(context, "该商品暂无下单信息");
                                }
                            }

                            @Override
                            public void onFailed(Exception e) {
                                mLoadingDialog.cancel();
                            }
                        });
                    }
                }
            }
        });
        // Reads the saved attribute record for the same member, store, goods and contract, and
        // fills it into the attribute rows.
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UPMSUtil.isControl("goods_buy_attrlog&read_goods_buy_attrlog")) {
                    UPMSUtil.showTip(context);
                } else {
                    if (defineStrList.size() == 0) {
                        ShopHelper.showMessage(context, "该商品暂无下单信息");
                    } else {
                        mLoadingDialog.show("正在粘贴");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", myApplication.getLoginKey());
                        params.put("store_id", storeId);
                        params.put("goods_id", goodsId);
                        params.put("member_id", myApplication.getMemberID());
                        if (!TextUtils.isEmpty(contractsId)) {
                            params.put("contracts_id", contractsId);
                        } else {
                            params.put("contracts_id", "0");
                        }
                        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=goods_buy_attrlog&op=read_goods_buy_attrlog", params, new JsonCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                mLoadingDialog.cancel();
                                ReadGoodsAttrs respose = JsonMananger.jsonToBean(result, ReadGoodsAttrs.class);
                                if (respose != null) {
                                    // Here datas is a JSON array string, which fastjson parses
                                    // into name/content pairs.
                                    List<SaveGoodsAttrs> attrsList = JSON.parseArray(respose.getDatas(), SaveGoodsAttrs.class);
                                    // An empty array shows the nothing-saved message and leaves
                                    // the rows as they are.
                                    if (attrsList.size() != 0) {
                                        ShopHelper.showMessage(context, "下单信息粘贴成功");
                                        // Saved entries are matched to definitions by attribute
                                        // name. An entry with an empty name on either side is
                                        // skipped, and a name with no match is ignored.
                                        for (SaveGoodsAttrs saveAttrs : attrsList) {
                                            for (int i = 0; i < mAttrListBean.size(); i++) {
                                                GoodsDefineAttrList.GoodsDefineAttrListBean goodsAttr = mAttrListBean.get(i);
                                                if (!TextUtils.isEmpty(saveAttrs.getAttr_name()) && !TextUtils.isEmpty(goodsAttr.getAttr_name())) {
                                                    if (saveAttrs.getAttr_name().equals(goodsAttr.getAttr_name())) {
                                                        // Choice attributes were saved as an index, so the
                                                        // index is turned back into the option text. For
                                                        // example, content "1" with options "S,M,L" becomes
                                                        // "M".
                                                        if (goodsAttr.getAttr_typename().equals("2")) {
                                                            mAttrListBean.get(i).setAttr_val(getGoodsAttrName(saveAttrs.getAttr_content(), goodsAttr.getAttr_typecontent()));
                                                        } else {
                                                            mAttrListBean.get(i).setAttr_val(saveAttrs.getAttr_content());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Serializes the updated definitions again and rebuilds
                                        // all rows, which also recreates defineStrList from the
                                        // restored values.
                                        setGoodsAttr(JsonMananger.beanToJson(mAttrListBean));
                                    } else {
                                        ShopHelper.showMessage(context, "暂无保存下单信息");
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Exception e) {
                                mLoadingDialog.cancel();
                            }
                        });
                    }
                }
            }
        });

        llKeFu = (LinearLayout) popupView.findViewById(R.id.llKeFu);
        ivKefu = (ImageView) popupView.findViewById(R.id.ivKefu);
        imID = (TextView) popupView.findViewById(R.id.imID);
        // Sets the look of the customer-service icon and label according to the permission.
        UPMSUtil.rightControlMine("custom_service&getServiceList", ivKefu, imID);
        imID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isControlTip returns true when the action is restricted, so the chat opens only
                // when it returns false.
                if (!UPMSUtil.isControlTip(context, "custom_service&getServiceList")) {
                    ShopHelper.showIm(context, myApplication, storeId);
                }
            }
        });

        showCartLayoutID = (TextView) popupView.findViewById(R.id.showCartLayoutID);
        showCartLayoutID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainFragmentManager.class);
                // Sends a broadcast with action "3", then opens the main screen activity.
                myApplication.sendBroadcast(new Intent("3"));
                context.startActivity(intent);
            }
        });
        tvNewContract = (TextView) popupView.findViewById(R.id.tvNewContract);
        tvNewContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UPMSUtil.isControlTip(context, "member_contracts&add_contracts")) {
                    // Passes this goods' name, id, list price, image and storage to the contract
                    // form, with setCheck(true).
                    GoodsInfo.DatasBean goodsInfo = new GoodsInfo.DatasBean();
                    goodsInfo.setCheck(true);
                    goodsInfo.setGoods_name(tvGoodsName.getText().toString());
                    goodsInfo.setGoods_id(goodsId);
                    goodsInfo.setGoods_price(mGoodsPrice);
                    goodsInfo.setGoods_image(mGoodsImg);
                    goodsInfo.setGoods_storage(mGoodsStorage);
                    NewContractActivity.launchStore(context, storeId, storeName, goodsInfo);
                }
            }
        });
        buyStepID = (Button) popupView.findViewById(R.id.buyStepID);
        buyStepID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label is the no-reservation text, the button only closes the popup.
                if (buyStepID.getText().toString().equals(context.getString(R.string.no_reserve))) {
                    mPopupWindow.dismiss();
                } else {
                    // Checks run in this order and stop at the first one that fails: price,
                    // required attributes, login, permission, then quantity.
                    if (!checkBuy()) {
                        return;
                    }
                    if (isEmpty()) {
                        return;
                    }
                    if (!ShopHelper.isLogin(context, myApplication.getLoginKey())) {
                        return;
                    }
                    if (UPMSUtil.isControl("member_buy&buy_step1")) {
                        UPMSUtil.showTip(context);
                    } else {
                        // isCheck returns true for a count of "", "." or "0". It has already reset
                        // the field to 1 when the limit is above zero, so this click ends here and
                        // the shopper must tap again.
                        if (isCheck(tvAppCommonCount)) {
                            if (ToolArith.compare(mGoodsLimit, 0) <= 0) {
                                //库存不足
                                ShopHelper.showMessage(context, "库存不足");
                            }
                        } else {
                            // Virtual goods skip the limit and lease checks, and pass only the
                            // goods id and count to the virtual checkout.
                            if (isVirtual.equals("1")) {
                                Intent intent = new Intent(context, VBuyStep1Activity.class);
                                intent.putExtra("is_fcode", isFcode);
                                intent.putExtra("ifcart", "0");
                                intent.putExtra("goodscount", tvAppCommonCount.getText().toString());
                                intent.putExtra("cart_id", goodsId);
                                context.startActivity(intent);
                            } else {
                                // Builds goodsId|count|contract|price|attributes. For example,
                                // goods 105, count 2, no contract, price 12.50 and no attribute
                                // rows give "105|2|0|12.50|[{}]".
                                String cartId = goodsId + "|" + tvAppCommonCount.getText().toString();
                                cartId += "|";
                                if (!TextUtils.isEmpty(contractsId)){
                                    cartId += contractsId;
                                } else {
                                    cartId += "0";
                                }
                                cartId += "|";
                                // The contract price is used only when both it and the contract id
                                // are set; otherwise the list price is used.
                                if (!TextUtils.isEmpty(htprice) && !TextUtils.isEmpty(contractsId)) {
                                    cartId += htprice;
                                } else {
                                    cartId += mGoodsPrice;
                                }
                                cartId += "|";
                                // getCustomProperties returns null when there are no rows, and
                                // TextUtils.isEmpty treats null as empty, so "[{}]" is appended.
                                if (!TextUtils.isEmpty(getCustomProperties())) {
                                    cartId += getCustomProperties();
                                } else {
                                    cartId += "[{}]";
                                }
                                double goodsNum = Double.parseDouble(tvAppCommonCount.getText().toString());
                                // A count above the limit, for example 6 with a limit of 5, shows
                                // the limit dialog and nothing is submitted.
                                if (ToolArith.compare(goodsNum, mGoodsLimit) > 0) {
                                    ShopHelper.showDialog(context, "超出限购数或库存不足");
                                } else {
                                    //商品租赁过来的,需提交当前选择的时间
                                    if (isShow) {
                                        // Leased goods need at least one chosen slot. The slots
                                        // are appended as a sixth segment holding a JSON array.
                                        if (LeaseCheckList.size() <= 0) {
                                            ShopHelper.showMessage(context, "您还没有选择租赁时段");
                                            return;
                                        } else {
                                            cartId += "|";
                                            cartId += getLeaseTime();
                                        }
                                    }
                                    Intent intent = new Intent(context, BuyStep1Activity.class);
                                    intent.putExtra("is_fcode", isFcode);
                                    intent.putExtra("ifcart", "0");
                                    intent.putExtra("cart_id", cartId);
                                    intent.putExtra("ifchain", isChain);
                                    intent.putExtra("goodsId", goodsId);
                                    context.startActivity(intent);
                                    // The popup closes only after the checkout activity has been
                                    // started.
                                    mPopupWindow.dismiss();
                                }
                            }
                        }
                    }
                }
            }
        });
        addCartID = (Button) popupView.findViewById(R.id.addCartID);
        addCartID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here login is checked before permission and before the price and attribute
                // checks, which is a different order from the buy path.
                if (ShopHelper.isLogin(context, myApplication.getLoginKey())) {
                    if (!UPMSUtil.isControlTip(context, "member_cart&cart_add")) {
                        if (!checkBuy()) {
                            return;
                        }
                        if (isEmpty()) {
                            return;
                        }
                        if (isCheck(tvAppCommonCount)) {
                            if (ToolArith.compare(mGoodsLimit, 0) <= 0) {
                                //库存不足
                                ShopHelper.showMessage(context, "库存不足");
                            }
                        } else {
                            double goodsNum = Double.parseDouble(tvAppCommonCount.getText().toString());
                            if (ToolArith.compare(goodsNum, mGoodsLimit) > 0) {
                                ShopHelper.showDialog(context, "超出限购数或库存不足");
                            } else {
                                if (isShow) {
                                    if (LeaseCheckList.size() <= 0) {
                                        ShopHelper.showMessage(context, "您还没有选择租赁时段");
                                        return;
                                    }
                                }
                                // The lease time is passed even when isShow is false; getLeaseTime
                                // returns null when no slots are stored.
                                ShopHelper.addCart(context, myApplication, goodsId, tvAppCommonCount.getText().toString(), getContractsId(), getHtprice(), getCustomProperties(), cartId, getLeaseTime());
                                mPopupWindow.dismiss();
                            }
                        }
                    } else {
                        UPMSUtil.showTip(context);
                    }
                }

            }
        });

        // Sets the contract button colour once here. showPopupWindow repeats this each time the
        // popup opens.
        if (UPMSUtil.isControl("member_contracts&add_contracts")) {
            tvNewContract.setBackgroundColor(context.getResources().getColor(R.color.no_right_txt));
        } else {
            tvNewContract.setBackgroundColor(context.getResources().getColor(R.color.nc_red));
        }
    }

    public String getHtprice() {
        return htprice;
    }

    public void setHtprice(String htprice) {
        this.htprice = htprice;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<LeaseCheckEntity> getLeaseCheckList() {
        return LeaseCheckList;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up in
     * getLeaseTime.
     */
    public void setLeaseCheckList(List<LeaseCheckEntity> leaseCheckList) {
        LeaseCheckList = leaseCheckList;
    }

    public String getContractsId() {
        return contractsId;
    }

    /**
     * With a non-empty contract id, this shows add-to-cart and replaces the limit with the storage
     * count. mGoodsStorage must already be set by setGoodsInfo, or the parse fails.
     */
    public void setContractsId(String contractsId) {
        this.contractsId = contractsId;
        if (!TextUtils.isEmpty(contractsId)) {
            if (addCartID.getVisibility() == View.GONE) {
                addCartID.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(contractsId)) {
            mGoodsLimit = Double.parseDouble(mGoodsStorage);
        }
    }

    public int getShowMoneyC() {
        return mShowMoneyC;
    }

    public void setShowMoneyC(int showMoneyC) {
        this.mShowMoneyC = showMoneyC;
        ShopHelper.hideContractPrice(mShowMoneyC, tvGoodsPrice);
    }

    /**
     * Replaces the whole price text. Unlike setGoodsInfo, it adds no currency sign and does not
     * apply hideContractPrice again.
     */
    public void setPrice(String price) {
        tvGoodsPrice.setText(price);
    }

    /**
     * Fixes the quantity at the given number, hides both steppers and disables the field, so the
     * shopper cannot change it.
     */
    public void setNum(String num) {
        tvAppCommonCount.setText(ShopHelper.convertInteger(num));
        btnAppCommonAdd.setVisibility(View.GONE);
        btnAppCommonMinus.setVisibility(View.GONE);
        tvAppCommonCount.setEnabled(false);
    }

    /**
     * Returns true, meaning the caller must stop, when a required row (ischeck "1") has empty
     * content; it shows a message naming that row first. It returns false when there are no rows
     * or every required row is filled.
     */
    private boolean isEmpty() {
        if (defineStrList.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < defineStrList.size(); i++) {
                if (!TextUtils.isEmpty(defineStrList.get(i).getArrtIscheck())) {
                    if (TextUtils.isEmpty(defineStrList.get(i).getArrtContext())) {
                        // Only the first missing required row is reported.
                        if (defineStrList.get(i).getArrtIscheck().equals("1")) {
                            if (TextUtils.isEmpty(defineStrList.get(i).getArrtNmae())) {
                                ShopHelper.showMessage(context, "请填写*必填项");
                            } else {
                                ShopHelper.showMessage(context, "请填写" + defineStrList.get(i).getArrtNmae());
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the attr_list JSON for the save request. Rows with a non-empty ArrtContextList, which
     * setGoodsAttr sets only for choice rows, send the chosen option's index instead of its text.
     * Returns null when there are no rows.
     */
    private String getGoodsAttr() {
        String goodsAttrsString;
        if (defineStrList.size() == 0) {
            goodsAttrsString = null;
        } else {
            List<SaveGoodsAttrs> goodsAttrsList = new ArrayList<>();
            for (int i = 0; i < defineStrList.size(); i++) {
                SaveGoodsAttrs goodsAttrs = new SaveGoodsAttrs();
                goodsAttrs.setAttr_name(defineStrList.get(i).getArrtNmae());
                if (!TextUtils.isEmpty(defineStrList.get(i).getArrtContextList())) {
                    goodsAttrs.setAttr_content(getGoodsAttrPoistion(defineStrList.get(i).getArrtContext(), defineStrList.get(i).getArrtContextList()));
                } else {
                    goodsAttrs.setAttr_content(defineStrList.get(i).getArrtContext());
                }
                goodsAttrsList.add(goodsAttrs);
            }
            goodsAttrsString = JsonMananger.beanToJson(goodsAttrsList);
        }
        return goodsAttrsString;
    }

    /**
     * Returns the index of ArrtContext among the options, split on an ASCII or full-width comma.
     * For example, "M" in "S,M,L" gives "1". A value that matches no option falls back to "0", the
     * first option.
     */
    private String getGoodsAttrPoistion(String ArrtContext, String ArrtContextList) {
        String[] list = ArrtContextList.split(",|\\，");
        for (int i = 0; i < list.length; i++) {
            String strsItem = list[i];
            if (strsItem.equals(ArrtContext)) {
                return String.valueOf(i);
            }
        }
        return "0";
    }

    /**
     * Reverses getGoodsAttrPoistion. An empty option list gives "", an empty index gives the first
     * option, and otherwise the result is the option at the parsed index.
     */
    private String getGoodsAttrName(String ArrtContext, String ArrtContextList) {
        String attrName = "";
        if (TextUtils.isEmpty(ArrtContextList)) {
            return attrName;
        } else {
            String[] list = ArrtContextList.split(",|\\，");
            if (!TextUtils.isEmpty(ArrtContext)) {
                return list[Integer.parseInt(ArrtContext)];
            } else {
                return list[0];
            }
        }
    }

    /**
     * Serializes the rows as a one-element JSON array of name to content, for example
     * [{"Size":"M","Note":"gift"}]. A repeated name keeps only its last value. Returns null when
     * there are no rows.
     */
    private String getCustomProperties() {
        String defineStrString = "";
        if (defineStrList.size() == 0) {
            defineStrString = null;
        } else {
            try {
                JSONObject jsonObj = new JSONObject();
                for (int i = 0; i < defineStrList.size(); i++) {
                    jsonObj.put(defineStrList.get(i).getArrtNmae(), defineStrList.get(i).getArrtContext());
                }
                defineStrString = "[" + jsonObj.toString() + "]";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defineStrString;
    }

    /**
     * Turns the stored slots into a JSON array with one object per slot, holding the date, the
     * normalized slot list, the price and the lab id. Returns null for an empty list.
     */
    private String getLeaseTime() {
        String checkList = "";
        if (LeaseCheckList.size() == 0) {
            checkList = null;
        } else {
            try {
                // One JSONObject is reused across passes. Each pass overwrites all four keys and
                // takes the object's text before the next pass, so each entry holds only its own
                // slot's values.
                JSONObject jsonObj = new JSONObject();
                for (int i = 0; i < LeaseCheckList.size(); i++) {
                    jsonObj.put("lo_date", LeaseCheckList.get(i).getLo_date());
                    jsonObj.put("lease_time", normalizeSlots(LeaseCheckList.get(i).getCheck_time()));
                    jsonObj.put("lease_price", LeaseCheckList.get(i).getCheck_time_price());
                    jsonObj.put("lab_id", LeaseCheckList.get(i).getLab_id());
                    checkList += jsonObj.toString() + ",";
                }
                // Drops the comma that was appended after the last object.
                checkList = "[" + checkList.substring(0, checkList.length() - 1) + "]";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return checkList;
    }

    /** Keeps each attribute entry once in defineStrList, however often its value changes. */
    private void addDefineStr(DefineStrEntiy entity) {
        if (!defineStrList.contains(entity)) {
            defineStrList.add(entity);
        }
    }

    /**
     * Parses each comma-separated slot as an integer and joins them again, which removes leading
     * zeros. For example, "08,09,10" becomes "8,9,10". Every piece must be an integer.
     */
    private String normalizeSlots(String time) {
        String[] position = time.split(",");
        String data = "";
        for (String item : position) {
            data += Integer.parseInt(item) + ",";
        }
        return data.substring(0, data.length() - 1);
    }

    /**
     * Stores the goods data that the click paths rely on, fills the header, and wires the quantity
     * field and steppers. An ifCart of "1" shows add-to-cart and any other value hides it; ifCart
     * must not be null.
     */
    public void setGoodsInfo(String goodsName, String goodsImage, String goodsPrice, String goodsStorage, String goodsId, String ifCart, double goodsNum, double goodsLimit, String isFcode, String isVirtual) {
        this.goodsId = goodsId;
        this.ifCart = ifCart;
        this.goodsNum = goodsNum;
        this.isFcode = isFcode;
        this.isVirtual = isVirtual;
        this.mGoodsLimit = goodsLimit;
        this.mGoodsImg = goodsImage;
        this.mGoodsPrice = goodsPrice;
        this.mGoodsStorage = goodsStorage;
        // Same rule as setContractsId: when a contract is set, the limit becomes the storage
        // count.
        if (!TextUtils.isEmpty(contractsId)) {
            mGoodsLimit = Double.parseDouble(goodsStorage);
        }
        ShopHelper.loadImage(ivGoodsImage, goodsImage);
        tvGoodsName.setText(goodsName);
        tvGoodsPrice.setText(context.getText(R.string.text_rmb) + goodsPrice);
        // Applied again because the setText above replaces whatever hideContractPrice did to the
        // price view.
        ShopHelper.hideContractPrice(mShowMoneyC, tvGoodsPrice);
        tvGoodsStorng.setText("库存:" + goodsStorage + "件");
        tvAppCommonCount.setText(ShopHelper.convertInteger(goodsNum));

        cartGoodsNumDialog = new CartGoodsNumDialog(context);
        // The field takes no keyboard input; a tap opens the quantity dialog instead.
        tvAppCommonCount.setFocusable(false);
        tvAppCommonCount.setKeyListener(null);
        tvAppCommonCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMenuLimit shows its own message and returns true when the label is the F-code
                // text, and then the count stays unchanged.
                if (setMenuLimit()) {
                } else {
                    cartGoodsNumDialog.setText1("修改购买数量");
                    cartGoodsNumDialog.setGoodNum(tvAppCommonCount.getText().toString());

                    // The listeners are set each time the dialog opens, so they always read the
                    // current limit.
                    cartGoodsNumDialog.tvAppCommonAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isCheck(cartGoodsNumDialog.tvAppCommonCount)) {
                                return;
                            }
                            double num = Double.valueOf(cartGoodsNumDialog.getGoodNum());
                            // Steps up only while the count is below the limit. With a limit of 5,
                            // a count of 4 becomes 5, but at 5 the at-most message naming 5 is
                            // shown.
                            if (ToolArith.compare(mGoodsLimit, 0) > 0 && ToolArith.compare(mGoodsLimit, num) > 0) {
                                num += 1;
                                incOnNumModify.onModify(num);
                                tvAppCommonCount.setText(ShopHelper.convertInteger(num));
                                cartGoodsNumDialog.setGoodNum(ShopHelper.convertInteger(num));
                                // Both fields hold the same text at this point, so the outer
                                // field's length puts the dialog's cursor at the end.
                                Selection.setSelection(cartGoodsNumDialog.tvAppCommonCount.getText(), tvAppCommonCount.length());
                            } else {
                                if (ToolArith.compare(mGoodsLimit, 0) <= 0) {
                                    //库存不足
                                    ShopHelper.showMessage(context, "库存不足");
                                } else {
                                    ShopHelper.showMessage(context, "最多购买" + ShopHelper.convertInteger(mGoodsLimit) + "件");
                                }
                            }
                        }
                    });
                    cartGoodsNumDialog.tvAppCommonMinus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isCheck(cartGoodsNumDialog.tvAppCommonCount)) {
                                return;
                            }
                            double num = Double.valueOf(cartGoodsNumDialog.getGoodNum());
                            // The count never drops below 1 through this button.
                            if (num > 1) {
                                num -= 1;
                                incOnNumModify.onModify(num);
                                tvAppCommonCount.setText(ShopHelper.convertInteger(num));
                                cartGoodsNumDialog.setGoodNum(ShopHelper.convertInteger(num));
                                Selection.setSelection(cartGoodsNumDialog.tvAppCommonCount.getText(), tvAppCommonCount.length());
                            }
                        }
                    });

                    cartGoodsNumDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            double num = Double.valueOf(cartGoodsNumDialog.getGoodNum());
                            // Unlike the plus button, this check uses >=, so a typed count equal
                            // to the limit is accepted. It also does not notify incOnNumModify.
                            if (ToolArith.compare(mGoodsLimit, 0) >= 0 && ToolArith.compare(mGoodsLimit, num) >= 0) {
                                tvAppCommonCount.setText(ShopHelper.convertInteger(num));
                            } else {
                                if (ToolArith.compare(mGoodsLimit, 0) <= 0) {
                                    //库存不足
                                    ShopHelper.showMessage(context, "库存不足");
                                } else {
                                    ShopHelper.showMessage(context, "最多购买" + ShopHelper.convertInteger(mGoodsLimit) + "件");
                                }
                            }
                        }
                    });

                    cartGoodsNumDialog.showPopupWindow();
                }
            }
        });
        btnAppCommonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setMenuLimit()) {
                } else {
                    if (isCheck(tvAppCommonCount)) {
                        return;
                    }
                    double num = Double.valueOf(tvAppCommonCount.getText().toString());
                    if (ToolArith.compare(mGoodsLimit, 0) > 0 && ToolArith.compare(mGoodsLimit, num) > 0) {
                        num += 1;
                        incOnNumModify.onModify(num);
                        tvAppCommonCount.setText(ShopHelper.convertInteger(num));
                    } else {
                        if (ToolArith.compare(mGoodsLimit, 0) <= 0) {
                            //库存不足
                            ShopHelper.showMessage(context, "库存不足");
                        } else {
                            ShopHelper.showMessage(context, "最多购买" + ShopHelper.convertInteger(mGoodsLimit) + "件");
                        }
                    }
                    // Keeps the cursor at the end after the text changes.
                    Editable etext = tvAppCommonCount.getText();
                    Selection.setSelection(etext, tvAppCommonCount.length());
                }
            }
        });
        btnAppCommonMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setMenuLimit()) {
                } else {
                    if (isCheck(tvAppCommonCount)) {
                        return;
                    }
                    double num = Double.valueOf(tvAppCommonCount.getText().toString());
                    if (num > 1) {
                        num -= 1;
                        incOnNumModify.onModify(num);
                        tvAppCommonCount.setText(ShopHelper.convertInteger(num));
                    }
                    Editable etext = tvAppCommonCount.getText();
                    Selection.setSelection(etext, tvAppCommonCount.length());
                }
            }
        });
        if (!ifCart.equals("1")) {
            addCartID.setVisibility(View.GONE);
        } else {
            addCartID.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats "", "." and "0" as invalid. It resets the field to "1" when the limit is above zero
     * and returns true so the caller stops; any other text returns false and is left as it is.
     */
    private boolean isCheck(EditText tvAppCommonCount) {
        String appCommonCount = tvAppCommonCount.getText().toString();
        if (TextUtils.isEmpty(appCommonCount) || appCommonCount.equals(".") || appCommonCount.equals("0")) {
            if (ToolArith.compare(mGoodsLimit, 0) > 0) {
                tvAppCommonCount.setText("1");
                Editable etext = tvAppCommonCount.getText();
                Selection.setSelection(etext, tvAppCommonCount.length());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the spec grids. specNameString maps spec ids to group titles, specValueString maps
     * the same ids to objects of value id to value text, and specListString maps keys of value ids
     * joined by |, such as "12|34", to goods ids. The literal text "null" in either of the first
     * two skips the grids.
     */
    public void setSpecInfo(final String specListString, String specNameString, final String specValueString, String goodsSpecString, final String goodsId) {
        // goodSpecListView is added again below, and a view can have only one parent, so the old
        // container is emptied first.
        llGoodsSpec.removeAllViews();
        final LinearLayout llSpecGv = (LinearLayout) goodSpecListView.findViewById(R.id.llSpecGv);
        llSpecGv.removeAllViews();
        if (specNameString.equals("null") || specValueString.equals("null")) {
            llGoodsSpec.addView(goodSpecListView);
        } else {
            // Maps each group title to its chosen value id. It is shared by every group's click
            // handler, so one click is matched against all the groups' choices.
            final Map<String, String> selectValue = new HashMap<>();
            try {
                JSONObject jsonObjName = new JSONObject(specNameString);
                JSONObject jsonObjValue = new JSONObject(specValueString);
                for (Iterator<?> itName = jsonObjName.keys(); itName.hasNext(); ) {
                    final String oneKey = itName.next().toString();
                    final String oneValue = jsonObjName.getString(oneKey);

                    String specValueName = jsonObjValue.getString(oneKey);
                    JSONObject jsonObj = new JSONObject(specValueName);
                    Iterator<?> iterator = jsonObj.keys();
                    LinearLayout llGridview = (LinearLayout) inflater.inflate(R.layout.item_goods_spec_gridview, null);
                    TextView specNameID = (TextView) llGridview.findViewById(R.id.specNameID);
                    specNameID.setText(oneValue);

                    MyGridView myGridView = (MyGridView) llGridview.findViewById(R.id.myGridView);
                    final GoodsSpecAdapter goodsSpecAdapter = new GoodsSpecAdapter(context, new ArrayList<GoodsSpec>());
                    myGridView.setAdapter(goodsSpecAdapter);
                    myGridView.setFocusable(false);
                    goodsSpecAdapter.setGoodsId(goodsId);
                    myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Records the tapped value for its group, then looks for the spec-list
                            // key whose ids equal the full selection.
                            selectValue.put(oneValue, goodsSpecAdapter.getList().get(position).getSpecValue());
                            List<String> selects = new ArrayList<>();
                            for (Map.Entry<String, String> entry : selectValue.entrySet()) {
                                selects.add(entry.getValue());
                            }
                            if (selects.size() == 0) {
                                ShopHelper.showMessage(context, "自定义异常，请联系客服");
                                return;
                            }
                            try {
                                JSONObject selcet = new JSONObject(specListString);
                                for (Iterator<?> specListIter = selcet.keys(); specListIter.hasNext(); ) {
                                    String threeKey = specListIter.next().toString();
                                    String threeValue = selcet.getString(threeKey);
                                    String[] value = threeKey.split("\\|");
                                    List<String> defSelects = Arrays.asList(value);
                                    ToolLog.d(threeKey);
                                    for (String i : defSelects) {
                                        ToolLog.d(threeValue + "：" + i);
                                    }
                                    // The match ignores order: a selection of ["34","12"] matches
                                    // key "12|34". compare sorts both lists in place.
                                    boolean isFind = compare(defSelects, selects);
                                    if (isFind) {
                                        // Passes the matched goods id to the string callback and
                                        // refreshes this group's grid.
                                        incOnStringModify.onModify(threeValue);
                                        goodsSpecAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    while (iterator.hasNext()) {
                        String twoKey = iterator.next().toString();
                        String twoValue = jsonObj.getString(twoKey);

                        GoodsSpec goodsSpec = new GoodsSpec();
                        goodsSpec.setSpecName(twoValue);
                        goodsSpec.setSelect(false);

                        // The spec list is parsed again for every value.
                        JSONObject specListObj = new JSONObject(specListString);
                        for (Iterator<?> specListIter = specListObj.keys(); specListIter.hasNext(); ) {
                            String threeKey = specListIter.next().toString();
                            String threeValue = specListObj.getString(threeKey);
                            // Only the entry for the current goods id marks values. A value whose
                            // id appears in that key starts selected and seeds selectValue, so a
                            // later click in one group still matches on the other groups' current
                            // values. setSpecGood and setSpecValue are set only when such an entry
                            // exists.
                            if (threeValue.equals(goodsId)) {
                                goodsSpec.setSpecGood(threeValue);
                                goodsSpec.setSpecValue(twoKey);
                                if (Arrays.asList(threeKey.split("\\|")).contains(twoKey)) {
                                    selectValue.put(oneValue, twoKey);
                                    goodsSpec.setSelect(true);
                                }
                            }
                        }
                        goodsSpecAdapter.add(goodsSpec);
                        goodsSpecAdapter.notifyDataSetChanged();
                    }
                    llSpecGv.addView(llGridview);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            llGoodsSpec.addView(goodSpecListView);
        }
    }

    /**
     * True when both lists have the same size and equal elements after sorting; for example,
     * ["b","a"] and ["a","b"] compare equal. Both arguments are sorted in place, so they must be
     * lists that allow their elements to be set.
     */
    public <T extends Comparable<T>> boolean compare(List<T> first, List<T> second) {
        if (first.size() == second.size()) {
            Collections.sort(first);
            Collections.sort(second);
            for (int i = 0; i < first.size(); i++) {
                if (!first.get(i).equals(second.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds one row per attribute definition from a JSON array. An empty or "[]" input hides the
     * save and read buttons and leaves the existing rows and defineStrList unchanged.
     */
    public void setGoodsAttr(String goodsDefineAttr) {
        if (TextUtils.isEmpty(goodsDefineAttr) || goodsDefineAttr.equals("[]")) {
            btnPaste.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
        } else {
            //有操作粘贴与复制按钮
            btnPaste.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
            ToolLog.d("商品规格：" + goodsDefineAttr);
            // attr_typename selects the kind of row: "1" and "5" are text, "2" is an option list,
            // "3" is a number, and "4" is a date or time.
            mAttrListBean = JSON.parseArray(goodsDefineAttr, GoodsDefineAttrList.GoodsDefineAttrListBean.class);
            llytList = (LinearLayout) goodSpecListView.findViewById(R.id.llytList);
            llytList.removeAllViews();
            // A new list, so entries from an earlier call are dropped.
            defineStrList = new ArrayList<>();
            for (int i = 0; i < mAttrListBean.size(); i++) {
                LinearLayout llytAttr = (LinearLayout) inflater.inflate(R.layout.item_goods_define_attr, null);
                TextView tvAttrName = (TextView) llytAttr.findViewById(R.id.tvAttrName);
                TextView tvStars = (TextView) llytAttr.findViewById(R.id.tvStars);
                FlowTagLayout layout = (FlowTagLayout) llytAttr.findViewById(R.id.ftlModel);
                TextView tvDatebirth = (TextView) llytAttr.findViewById(R.id.tvDatebirth);
                EditText edAttrTypecontent = (EditText) llytAttr.findViewById(R.id.edAttrTypecontent);
                LinearLayout llytFtl = (LinearLayout) llytAttr.findViewById(R.id.llytFtl);
                tvAttrName.setText(mAttrListBean.get(i).getAttr_name());
                final DefineStrEntiy defineStrEntiy = new DefineStrEntiy();
                //判断是否必填
                if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_type_ischeck())) {
                    // An ischeck of "1" marks the row as required: the star shows and isEmpty
                    // enforces it.
                    if (mAttrListBean.get(i).getAttr_type_ischeck().equals("1")) {
                        tvStars.setVisibility(View.VISIBLE);
                    } else {
                        tvStars.setVisibility(View.GONE);
                    }
                } else {
                    tvStars.setVisibility(View.GONE);
                }
                // An ischange of "1" makes the row read-only; this block only changes its
                // background.
                if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_type_ischange())) {
                    if (mAttrListBean.get(i).getAttr_type_ischange().equals("1")) {
                        tvDatebirth.setBackground(context.getResources().getDrawable(R.drawable.btn_nobg_grag));
                        edAttrTypecontent.setBackground(context.getResources().getDrawable(R.drawable.btn_nobg_grag));
                    }
                }

                switch (mAttrListBean.get(i).getAttr_typename()) {
                    case "1":
                        setTextType(edAttrTypecontent, mAttrListBean.get(i), llytFtl, defineStrEntiy);
                        break;
                    case "2":
                        //type 类型
                        setShow(edAttrTypecontent, llytFtl);
                        tvDatebirth.setVisibility(View.VISIBLE);
                        String[] typecont;
                        if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_typecontent())) {
                            typecont = mAttrListBean.get(i).getAttr_typecontent().split(",|\\，");
                            int flag = 0;    //判断是否是只读,只读为1
                            // flag becomes 1 when ischange is empty or anything other than "1",
                            // meaning the row is editable. Only then does a tap open the option
                            // sheet.
                            if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_type_ischange())) {
                                if (!mAttrListBean.get(i).getAttr_type_ischange().equals("1")) {
                                    flag++;
                                }
                            } else {
                                flag++;
                            }
                            if (flag > 0) {
                                final String[] finalTypecont = typecont;
                                tvDatebirth.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new BottomDialog(context, java.util.Arrays.asList(finalTypecont),
                                                new BottomDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(int position) {
                                                        // Shows the picked option and stores it. The entity
                                                        // is already in defineStrList from below, so
                                                        // addDefineStr adds no second copy.
                                                        tvDatebirth.setText(finalTypecont[position]);
                                                        defineStrEntiy.setArrtContext(finalTypecont[position]);
                                                        addDefineStr(defineStrEntiy);
                                                    }
                                                })
                                                .show();
                                    }
                                });
                            }
                            tvDatebirth.setText(typecont[0]);
                            //默认值为第一个
                            if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_val())) {
                                // A saved value that is not one of the options is ignored, and the
                                // first option stays.
                                boolean isHad = false;
                                for (int j = 0; j < typecont.length; j++) {
                                    if (typecont[j].equals(mAttrListBean.get(i).getAttr_val())) {
                                        isHad = true;
                                    }
                                }
                                if (isHad) {
                                    tvDatebirth.setText(mAttrListBean.get(i).getAttr_val());
                                }
                            }
                        }
                        // Registered whether or not the row is editable. The full option text is
                        // kept so that getGoodsAttr can turn the choice into an index.
                        defineStrEntiy.setArrtContext(tvDatebirth.getText().toString());
                        defineStrEntiy.setArrtNmae(mAttrListBean.get(i).getAttr_name());
                        defineStrEntiy.setArrtIscheck(mAttrListBean.get(i).getAttr_type_ischeck());
                        defineStrEntiy.setArrtContextList(mAttrListBean.get(i).getAttr_typecontent());
                        defineStrList.add(defineStrEntiy);
                        break;
                    case "3":
                        setTextType(edAttrTypecontent, mAttrListBean.get(i), llytFtl, defineStrEntiy);
                        // For number rows, attr_typecontent holds the number of decimal places
                        // allowed.
                        final String num = mAttrListBean.get(i).getAttr_typecontent();
                        edAttrTypecontent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        edAttrTypecontent.setHint("请填写整数位的" + mAttrListBean.get(i).getAttr_name());
                        // The whole-number hint is replaced when decimals are allowed.
                        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
                            edAttrTypecontent.setHint("请填写" + num + "位小数的" + mAttrListBean.get(i).getAttr_name());
                        }
                        int maxLenght = 0;
                        try {
                            // Non-numeric content leaves this at 0, which limits input to digits
                            // only.
                            maxLenght = Integer.valueOf(num);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (maxLenght > 0) {
                            edAttrTypecontent.setFilters(new InputFilter[]{
                                    new InputFilter() {
                                        @Override
                                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                            // Deletions arrive as an empty source and are always
                                            // allowed.
                                            if ("".equals(source.toString())) {
                                                return null;
                                            }
                                            //在已存在的字符串中取小数点后的部分
                                            String dotValue = dest.toString();
                                            String[] splitArray = dotValue.split("\\.");
                                            // Only text that already contains a dot is limited.
                                            // With 2 places and "3.14" in the field, typing "5"
                                            // gives diff 2+1-2=1, so the returned slice is empty
                                            // and the key is dropped; with "3.1", typing "5" gives
                                            // diff 0 and it passes.
                                            if (splitArray.length > 1) {
                                                dotValue = splitArray[1];
                                                //将本次插入的字符串，算入在已存在的字符长度中，保证本次插入不会超出最大小数位数
                                                int diff = dotValue.length() + (end - start) - Integer.valueOf(num);
                                                if (diff > 0) {
                                                    //如果本次插入后，超出了最大小数位数，则未插入的部分，就不能再输入
                                                    return source.subSequence(start, Math.max(start, end - diff));
                                                }
                                            }
                                            return null;
                                        }
                                    }
                            });

                        } else {
                            // Without decimals, only the digits 0 to 9 can be typed.
                            edAttrTypecontent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        }
                        break;
                    case "4":
                        setShow(edAttrTypecontent, llytFtl);
                        tvDatebirth.setVisibility(View.VISIBLE);
                        //日期
                        int flag = 0;
                        // Uses the same editability rule as the option rows. A read-only row gets
                        // no picker and no current date or time.
                        if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_type_ischange())) {
                            if (!mAttrListBean.get(i).getAttr_type_ischange().equals("1")) {
                                flag++;
                            }
                        } else {
                            flag++;
                        }
                        if (flag > 0) {
                            switch (mAttrListBean.get(i).getAttr_typecontent()) {
                                // rq_11 shows the current time as HH:mm and opens
                                // ToolDateTimePicker with mode 2. The stored value is read back
                                // from the view's text.
                                case "rq_11":
                                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                    tvDatebirth.setText(timeFormat.format(new Date()));
                                    tvDatebirth.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new ToolDateTimePicker(context, tvDatebirth, 2).show(new ToolDateTimePicker.RetrunListener() {
                                                @Override
                                                public void onOkListerner(String dateTime) {
                                                    defineStrEntiy.setArrtContext(tvDatebirth.getText().toString());
                                                    addDefineStr(defineStrEntiy);
                                                }
                                            });
                                        }
                                    });
                                    break;
                                // rq_22 shows today as yyyy-MM-dd, and stores the string that the
                                // picker returns.
                                case "rq_22":
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    tvDatebirth.setText(dateFormat.format(new Date()));
                                    tvDatebirth.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new ToolDateTimePicker(context, tvDatebirth, 1).show(new ToolDateTimePicker.RetrunListener() {
                                                @Override
                                                public void onOkListerner(String dateTime) {
                                                    defineStrEntiy.setArrtContext(dateTime);
                                                    addDefineStr(defineStrEntiy);
                                                }
                                            });
                                        }
                                    });
                                    break;
                                // rq_33 shows the date and time to the minute, and uses the
                                // combined picker dialog.
                                case "rq_33":
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    tvDatebirth.setText(df.format(new Date()));
                                    tvDatebirth.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToolDateTimePickDialog dateTimePicKDialog = new ToolDateTimePickDialog(context, "");
                                            dateTimePicKDialog.dateTimePicKDialog(tvDatebirth, new ToolDateTimePickDialog.SelectListener() {
                                                @Override
                                                public void onOkListerner(String dateTime) {
                                                    defineStrEntiy.setArrtContext(dateTime);
                                                    addDefineStr(defineStrEntiy);
                                                }
                                            });
                                        }
                                    });
                                    break;
                            }
                        }
                        // A saved value replaces the current-time default.
                        if (!TextUtils.isEmpty(mAttrListBean.get(i).getAttr_val())) {
                            tvDatebirth.setText(mAttrListBean.get(i).getAttr_val());
                        }
                        defineStrEntiy.setArrtContext(tvDatebirth.getText().toString());
                        defineStrEntiy.setArrtNmae(mAttrListBean.get(i).getAttr_name());
                        defineStrEntiy.setArrtIscheck(mAttrListBean.get(i).getAttr_type_ischeck());
                        // An empty option list, so getGoodsAttr sends the text as it is.
                        defineStrEntiy.setArrtContextList("");
                        defineStrList.add(defineStrEntiy);
                        break;
                    case "5":
                        setTextType(edAttrTypecontent, mAttrListBean.get(i), llytFtl, defineStrEntiy);
                        break;
                }
                llytList.addView(llytAttr);
            }
        }

    }

    /**
     * TAG布局(最多选择类型)
     */
    private void setType(EditText edAttrTypecontent, GoodsDefineAttrList.GoodsDefineAttrListBean data, int num, FlowTagLayout ftlModel, LinearLayout llytFtl, final DefineStrEntiy defineStrEntiy) {
        setShow(edAttrTypecontent, llytFtl);
        llytFtl.setVisibility(View.VISIBLE);
        final ArrayList<GoodsSpec> goodsSpecList = new ArrayList<>();
        TagAdapter mModelAdapter = new TagAdapter(context, new ArrayList<GoodsSpec>());
        // 1 单选，2 多选
        if (num == 1) {
            ftlModel.setTagCheckedMode(1);
        } else {
            ftlModel.setTagCheckedMode(2);
        }
        ftlModel.setAdapter(mModelAdapter);
        if (!TextUtils.isEmpty(data.getAttr_typecontent())) {
            // Splits on the ASCII comma only, unlike the option rows.
            String[] typecont = data.getAttr_typecontent().split(",");
            for (int i = 0; i < typecont.length; i++) {
                GoodsSpec goodsSpec = new GoodsSpec();
                goodsSpec.setSpecName(typecont[i]);
                if (TextUtils.isEmpty(data.getAttr_val())) {
                    if (i == 0) {
                        goodsSpec.setSelect(true);
                        defineStrEntiy.setArrtContext(typecont[0]);
                    }
                } else {
                    if (typecont[i].equals(data.getAttr_val())) {
                        goodsSpec.setSelect(true);
                        defineStrEntiy.setArrtContext(typecont[i]);
                    }
                }
                goodsSpecList.add(goodsSpec);
                mModelAdapter.add(goodsSpec);
            }
        }

        ftlModel.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (null != selectedList && selectedList.size() > 0) {
                    String value = "";
                    // Selected indices map to tag names; for example, indices [0,2] of "A,B,C"
                    // give "A,C".
                    for (int index : selectedList) {
                        value += goodsSpecList.get(index).getSpecName() + ",";
                    }
                    if (!value.equals("")) {
                        defineStrEntiy.setArrtContext(value.substring(0, value.length() - 1));
                    }
                } else {
                    // Clearing every tag empties the content, so a required row then fails
                    // isEmpty.
                    defineStrEntiy.setArrtContext("");
                }
            }
        });
    }

    /**
     * EditText文本输入
     */
    private void setTextType(final EditText edAttrTypecontent, GoodsDefineAttrList.GoodsDefineAttrListBean data, LinearLayout llytFtl, final DefineStrEntiy defineStrEntiy) {
        // Shows a plain text field for the row, disabled when ischange is "1" and filled with the
        // saved value. The entity is registered in defineStrList, and every later edit updates its
        // content.
        setShow(edAttrTypecontent, llytFtl);
        edAttrTypecontent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getAttr_type_ischange())) {
            if (data.getAttr_type_ischange().equals("1")) {
                edAttrTypecontent.setEnabled(false);
            } else {
                edAttrTypecontent.setEnabled(true);
            }
        } else {
            edAttrTypecontent.setEnabled(true);
        }
        edAttrTypecontent.setTextColor(context.getResources().getColor(R.color.nc_text));
        // Set before the watcher is added, so this prefill does not trigger it.
        edAttrTypecontent.setText(data.getAttr_val());
        edAttrTypecontent.setHint("请填写" + data.getAttr_name());
        edAttrTypecontent.setHintTextColor(context.getResources().getColor(R.color.nc_text_hint));
        edAttrTypecontent.setPadding(5, 0, 0, 5);
        edAttrTypecontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                defineStrEntiy.setArrtContext(edAttrTypecontent.getText().toString());
                // The entity was already added below and an object always equals itself, so this
                // call never adds a second copy.
                addDefineStr(defineStrEntiy);
                ToolLog.d(defineStrEntiy.toString());
            }
        });
        defineStrEntiy.setArrtNmae(data.getAttr_name());
        defineStrEntiy.setArrtContext(data.getAttr_val());
        defineStrEntiy.setArrtIscheck(data.getAttr_type_ischeck());
        defineStrEntiy.setArrtContextList("");
        defineStrList.add(defineStrEntiy);
    }

    /**
     * Hides both kinds of input, so each row type turns on only the one it uses.
     */
    private void setShow(EditText edAttrTypecontent, LinearLayout llytFtl) {
        edAttrTypecontent.setVisibility(View.GONE);
        llytFtl.setVisibility(View.GONE);
    }

    /**
     * Sets the button colours from the permissions each time the popup is shown, then centres it.
     * changeBuyColor runs after the buy permission colour, so the buy button ends up with
     * changeBuyColor's orange or grey.
     */
    public void showPopupWindow() {
        if (UPMSUtil.isControl("member_cart&cart_add")) {
            addCartID.setBackgroundColor(context.getResources().getColor(R.color.no_right_txt));
        } else {
            addCartID.setBackgroundColor(context.getResources().getColor(R.color.goods_blue));
        }
        if (UPMSUtil.isControl("member_buy&buy_step1")) {
            buyStepID.setBackgroundColor(context.getResources().getColor(R.color.no_right_txt));
        } else {
            buyStepID.setBackgroundColor(context.getResources().getColor(R.color.goods_orange));
        }
        changeBuyColor();
        if (UPMSUtil.isControl("member_contracts&add_contracts")) {
            tvNewContract.setBackgroundColor(context.getResources().getColor(R.color.no_right_txt));
        } else {
            tvNewContract.setBackgroundColor(context.getResources().getColor(R.color.nc_red));
        }
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Blocks buying only when the price text is exactly "0.00". mGoodsPrice must already be set by
     * setGoodsInfo.
     */
    private boolean checkBuy() {
        boolean isIn = true;
        if (!mGoodsPrice.equals("0.00")) {
            isIn = true;
        } else {
            ShopHelper.showMessage(context, "商品价格异常，无法购买");
            isIn = false;
        }
        return isIn;
    }

    /**
     * Hides the presale row for an empty or "0" send time. Otherwise it shows the date from
     * ShopHelper.time2Date followed by the ship-day label.
     */
    public void setPresell(String sendTime) {
        if (TextUtils.isEmpty(sendTime) || sendTime.equals("0")) {
            llPresell.setVisibility(View.GONE);
        } else {
            llPresell.setVisibility(View.VISIBLE);
            tvSendTime.setText(ShopHelper.time2Date(sendTime) + "  日发货");
        }
    }

    /**
     * The buy-now label shows add-to-cart and, unless jjgInfo is set, the contract button; any
     * other label hides both. A non-empty jjgInfo also hides the buy button.
     */
    public void setPresellMenu(String menuName, String jjgInfo) {
        buyStepID.setText(menuName);
        if (menuName.equals(context.getString(R.string.buy_now))) {
            if (TextUtils.isEmpty(jjgInfo)) {
                tvNewContract.setVisibility(View.VISIBLE);
            } else {
                tvNewContract.setVisibility(View.GONE);
            }
            addCartID.setVisibility(View.VISIBLE);
        } else {
            tvNewContract.setVisibility(View.GONE);
            addCartID.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(jjgInfo)) {
            buyStepID.setVisibility(View.VISIBLE);
        } else {
            buyStepID.setVisibility(View.GONE);
        }
        changeBuyColor();
    }

    /**
     * Greys the buy button for the no-reservation label and makes it orange otherwise. It also
     * hides the contract button for leased goods.
     */
    private void changeBuyColor() {
        if (buyStepID.getText().toString().equals(context.getString(R.string.no_reserve))) {
            buyStepID.setBackgroundColor(context.getResources().getColor(R.color.no_right_txt));
        } else {
            buyStepID.setBackgroundColor(context.getResources().getColor(R.color.goods_orange));
        }
        if (isShow) {
            tvNewContract.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true, after showing a message, when the buy label is the F-code text, and that
     * blocks every quantity change.
     */
    private boolean setMenuLimit() {
        if (buyStepID.getText().toString().equals(context.getString(R.string.btn_f_code))) {
            ShopHelper.showMessage(context, "每个F码可优先购买一件商品");
            return true;
        } else {
            return false;
        }
    }

}
