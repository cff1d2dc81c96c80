/*
 * Lets the user edit the custom attributes of one ordered item and save them to the shop server.
 * launch passes a ModifyAttrs in the intent. initView reads it, fills a list header with order and
 * goods details, and attaches an empty adapter. initPresenter posts the order ids, merges the
 * returned attribute definitions with their add-on settings and last saved values, and fills the
 * adapter. On submit, required entries are checked, the adapter's list is written as a one-object
 * JSON array and posted. A success result is broadcast on EventBus and the screen closes.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ModifyAttrsAdapter;
import com.lanvano.jyj.bean.BaseSuccess;
import com.lanvano.jyj.bean.GoodsAttrs;
import com.lanvano.jyj.bean.ModifyAttrs;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义属性
 */
public class ModifyAttrsActivity extends BaseActivity {

    /**
     * Intent extra key shared by launch and initView. The value is read back with
     * getParcelableExtra.
     */
    private static final String ATTRS = "attrs";
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.lv_attr)
    ListView mListViewID;
    @Bind(R.id.ll_attr)
    LinearLayout mllAttr;
    private ModifyAttrsAdapter mAttrsAdapter;
    private MyShopApplication mApplication;
    /**
     * Holds the ids and display names from the intent. addHeadView, initPresenter and the submit
     * handler all read it, so it must be set before any of them run.
     */
    private ModifyAttrs mModifyAttrs;

    public static void launch(Context context, ModifyAttrs modifyAttrs) {
        Intent intent = new Intent(context, ModifyAttrsActivity.class);
        intent.putExtra(ATTRS, modifyAttrs);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_modify_attrs;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("修改自定义属性");
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mModifyAttrs = getIntent().getParcelableExtra(ATTRS);
        mAttrsAdapter = new ModifyAttrsAdapter(mActivity, new ArrayList<GoodsAttrs.DatasBean.GoodsDefineAttrListBean>());
        // The header is added before setAdapter, which older ListView versions require. It comes
        // after mModifyAttrs is read because the header text comes from it.
        addHeadView();
        mListViewID.setAdapter(mAttrsAdapter);
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "暂无数据", "");
    }

    @Override
    public void initPresenter() {
        // Uses mApplication and mModifyAttrs set in initView. The dialog is cancelled in both
        // callbacks.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("order_id", mModifyAttrs.getOrderId());
        params.put("order_goods_id", mModifyAttrs.getOrder_goods_id());
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_order&op=change_attr", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // A null parse result leaves the screen as it was, apart from the closed dialog.
                GoodsAttrs respose = JsonMananger.jsonToBeanNor(result, GoodsAttrs.class);
                if (respose != null) {
                    // Only a non-empty definition list fills the adapter. An empty list shows the
                    // empty view and hides the attribute area, the same as a failed request.
                    if (respose.getDatas().getGoods_define_attr_list().size() > 0) {
                        GoodsAttrs.DatasBean data = respose.getDatas();
                        List<GoodsAttrs.DatasBean.GoodsDefineAttrListBean> defineAttrs = data.getGoods_define_attr_list();
                        String GoodsAddAttr = data.getContracts_add_attr();

                        // contracts_add_attr holds a JSON array of the same bean type. It
                        // supplies, per attribute name, overrides for the change flag, the type
                        // content and the required flag.
                        List<GoodsAttrs.DatasBean.GoodsDefineAttrListBean> addList = JSON.parseArray(GoodsAddAttr, GoodsAttrs.DatasBean.GoodsDefineAttrListBean.class);
                        if (!TextUtils.isEmpty(GoodsAddAttr)) {
                            // Matching is by attr_name, and each definition is checked against
                            // every add-on entry, so when two entries share a name the later one
                            // wins. For example, a definition named size matched by an add-on size
                            // entry with ischeck 1 becomes required at submit.
                            for (int i = 0; i < defineAttrs.size(); i++) {
                                GoodsAttrs.DatasBean.GoodsDefineAttrListBean userAttr = defineAttrs.get(i);
                                for (int j = 0; j < addList.size(); j++) {
                                    GoodsAttrs.DatasBean.GoodsDefineAttrListBean addAttr = addList.get(j);
                                    if (addAttr.getAttr_name().equals(userAttr.getAttr_name())) {
                                        defineAttrs.get(i).setAttr_type_ischange(addAttr.getAttr_type_ischange());
                                        defineAttrs.get(i).setAttr_typecontent(addAttr.getAttr_typecontent());
                                        defineAttrs.get(i).setAttr_type_ischeck(addAttr.getAttr_type_ischeck());
                                    }
                                }
                            }
                        }
                        // last_goods_attr is expected to carry one wrapping character on each
                        // side. Stripping them turns [{"color":"red"}] into {"color":"red"}. A
                        // null or one-character value becomes an empty object, so no saved values
                        // are applied.
                        String goodsAttr = data.getLast_goods_attr();
                        if (goodsAttr != null && goodsAttr.length() > 1) {
                            goodsAttr = goodsAttr.substring(1, goodsAttr.length() - 1);
                        } else {
                            goodsAttr = "{}";
                        }
                        // If the stripped text is not a JSON object, the exception is printed and
                        // the list is still shown without saved values. For example, [] leaves an
                        // empty string.
                        try {
                            JSONObject jsonOj = new JSONObject(goodsAttr);
                            Iterator<?> keys = jsonOj.keys();
                            while (keys.hasNext()) {
                                Object next = keys.next();
                                String key = next.toString();
                                // Each saved key sets attr_val on every definition with that name.
                                // Keys that match no definition are ignored.
                                for (int i = 0; i < defineAttrs.size(); i++) {
                                    if (key.equals(defineAttrs.get(i).getAttr_name())) {
                                        String value = jsonOj.getString(key);
                                        defineAttrs.get(i).setAttr_val(value);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The merged definitions go to the adapter, and the submit handler later
                        // reads them back through getList.
                        mAttrsAdapter.addAll(defineAttrs);
                        mMyListEmpty.setVisibility(View.GONE);
                        mllAttr.setVisibility(View.VISIBLE);
                    } else {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mllAttr.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mMyListEmpty.setVisibility(View.VISIBLE);
                mllAttr.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The header is inflated with a null parent and added as a ListView header view. It scrolls
     * with the attribute rows but is not part of the adapter's list.
     */
    private void addHeadView() {
        View view = getLayoutInflater().inflate(R.layout.activity_modify_attrs_head, null);
        TextView tvOrderSn = (TextView) view.findViewById(R.id.tv_order_sn);
        TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tvContractName = (TextView) view.findViewById(R.id.tv_contract_name);
        tvOrderSn.setText("订单编号：" + mModifyAttrs.getOrderSn());
        // The contract line is made visible only when a contract name exists. Otherwise it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(mModifyAttrs.getContractName())) {
            tvContractName.setVisibility(View.VISIBLE);
            tvContractName.setText("合同名称：" + mModifyAttrs.getContractName());
        }
        tvGoodsName.setText("商品名称：" + mModifyAttrs.getGoodsName());
        mListViewID.addHeaderView(view);
    }

    /**
     * Both the back and submit buttons route here, through the annotation and through the binder's
     * listeners.
     */
    @OnClick({R.id.btnBack, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_submit:
                // Validation runs before any dialog or request. The first attribute whose ischeck
                // is exactly "1" and whose value is empty stops the submit, with a prompt naming
                // that attribute.
                for (GoodsAttrs.DatasBean.GoodsDefineAttrListBean attribute : mAttrsAdapter.getList()) {
                    if (!TextUtils.isEmpty(attribute.getAttr_type_ischeck()) && attribute.getAttr_type_ischeck().equals("1") && TextUtils.isEmpty(attribute.getAttr_val())) {
                        ShopHelper.showMessage(mActivity, "请填写" + attribute.getAttr_name());
                        return;
                    }
                }
                mLoadingDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("key", mApplication.getLoginKey());
                params.put("order_id", mModifyAttrs.getOrderId());
                params.put("order_goods_id", mModifyAttrs.getOrder_goods_id());

                JSONObject jsonObj;
                String json = "";
                try {
                    jsonObj = new JSONObject();
                    // Builds one object that maps each attr_name to its attr_val, so a repeated
                    // name keeps the last value. With Android's JSONObject, putting a null value
                    // removes that key instead of storing null.
                    for (int i = 0; i < mAttrsAdapter.getList().size(); i++) {
                        jsonObj.put(mAttrsAdapter.getList().get(i).getAttr_name(), mAttrsAdapter.getList().get(i).getAttr_val());
                    }

                    // The brackets give the same one-element array form that initPresenter strips
                    // from last_goods_attr, for example [{"size":"L"}].
                    json = "[" + jsonObj.toString()
                            + "]";


                } catch (JSONException e) {
                    // If put throws, json keeps its initial empty string, and that is what is sent
                    // as define_attr_json.
                    e.printStackTrace();
                }
                params.put("define_attr_json", json);

                HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_order&op=chage_attr_save", params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        mLoadingDialog.cancel();
                        BaseSuccess respose = JsonMananger.jsonToBeanNor(result, BaseSuccess.class);
                        if (respose != null) {
                            // Only a datas value of 1 counts as success. Any other value just
                            // closes the dialog and leaves the screen open for another try.
                            if (respose.getDatas() == 1) {
                                ShopHelper.showMessage(mActivity, "操作成功");
                                // The string "1" is posted so any EventBus subscriber for String
                                // events can react to the saved change before this screen
                                // finishes.
                                EventBus.getDefault().post("1");
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        mLoadingDialog.cancel();

                    }
                });


                break;
        }
    }
}
