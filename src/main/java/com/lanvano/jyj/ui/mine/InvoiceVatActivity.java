/*
 * Shows a form for a VAT-type invoice profile, either empty for a new one or filled from an
 * existing record passed in through the launching intent. initView reads the intent extras and
 * fills the fields, and initPresenter starts a request for the list of allowed invoice-content
 * entries. That list is kept for the content-picker dialog. The save button checks every field in
 * form order and, only if all are filled, posts the form to the server. On success it posts
 * EventBus events for other screens and closes this one. The region field and the content field
 * are filled from dialogs rather than typed text.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.InVoiceListEntity;
import com.lanvano.jyj.bean.InvoiceContentEntity;
import com.lanvano.jyj.bean.InvoiceList;
import com.lanvano.jyj.bean.InvoiceSelectEvent;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.InvContextDialog;
import com.lanvano.jyj.custom.NCAddressDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增值税发票
 */

public class InvoiceVatActivity extends BaseActivity {
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.btnOrdInvoice)
    Button mBtnOrdInvoice;
    @Bind(R.id.btnVatInvoice)
    Button mBtnVatInvoice;
    @Bind(R.id.btnSave)
    Button mBtnSave;
    @Bind(R.id.llytTButton)
    LinearLayout mLlytTButton;
    @Bind(R.id.edt_inv_company)
    EditText mEdtInvCompany;
    @Bind(R.id.edt_inv_code)
    EditText mEdtInvCode;
    @Bind(R.id.edt_inv_reg_addr)
    EditText mEdtInvRegAddr;
    @Bind(R.id.edt_inv_reg_phone)
    EditText mEdtInvRegPhone;
    @Bind(R.id.edt_inv_reg_bname)
    EditText mEdtInvRegBname;
    @Bind(R.id.edt_inv_reg_baccount)
    EditText mEdtInvRegBaccount;
    @Bind(R.id.edt_inv_rec_name)
    EditText mEdtInvRecName;
    @Bind(R.id.edt_inv_rec_mobphone)
    EditText mEdtInvRecMobphone;
    @Bind(R.id.edt_vregion)
    EditText mEdtVregion;
    @Bind(R.id.edt_inv_goto_addr)
    EditText mEdtInvGotoAddr;
    @Bind(R.id.tvContext)
    TextView tvContext;
    /**
     * Intent-extra keys shared by the launch methods and initView, so both sides read and write
     * the same names.
     */
    private static String INV_ID = "inv_id";
    private static String EDITBEAN = "editBean";
    //      专票
    private static String INVOICETYPE = "2";
    /**
     * Id of the invoice being edited, or null when the screen was opened to create one. When it is
     * set, it is sent as "id" on save and triggers the InvoiceSelectEvent after a successful save.
     */
    private String inv_id;
    private MyShopApplication myApplication;
    /**
     * Content options for the picker dialog. It stays null until getInvoiceContextData succeeds,
     * and tapping the content field while it is null refetches instead of opening the dialog.
     */
    private ArrayList<String> content_list;
    private InvoiceList.DatasBean.InvoiceListBean editBean;
    /**
     * Starts the screen with no extras, so getExtras returns null, initView skips the prefill and
     * inv_id stays null. Saving therefore sends no id.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, InvoiceVatActivity.class);
        context.startActivity(intent);
    }
    /**
     * Starts the screen in edit mode. The bean travels as a Serializable in the extras bundle, and
     * initView casts it back to the same type.
     */
    public static void launch(Context context, String inv_id, InvoiceList.DatasBean.InvoiceListBean editBean) {
        Intent intent = new Intent(context, InvoiceVatActivity.class);
        intent.putExtra(INV_ID, inv_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EDITBEAN,editBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_invoice_vat;
    }

    @Override
    public void initView(Bundle bundle) {
        // Marks the VAT button as the active tab in the type-switch row.
        mBtnVatInvoice.setActivated(true);
        myApplication = (MyShopApplication) getApplicationContext();
        inv_id = getIntent().getStringExtra(INV_ID);
        Bundle mBundle=getIntent().getExtras();
        // Any extras mean edit mode. The type-switch row is hidden, so the invoice type cannot be
        // switched while editing an existing record, and each field is prefilled from the passed
        // bean.
        if (mBundle!=null){
            mLlytTButton.setVisibility(View.GONE);
            mTvCommonTitle.setText("增值税发票");
            editBean  = (InvoiceList.DatasBean.InvoiceListBean) mBundle.getSerializable(EDITBEAN);
            mEdtInvCompany.setText(editBean.getInv_company());
            mEdtInvCode.setText(editBean.getInv_code());
            mEdtInvRegAddr.setText(editBean.getInv_reg_addr());
            mEdtInvRegPhone.setText(editBean.getInv_reg_phone());
            mEdtInvRegBname.setText(editBean.getInv_reg_bname());
            mEdtInvRegBaccount.setText(editBean.getInv_reg_baccount());
            tvContext.setText(editBean.getInv_content());
            mEdtInvRecName.setText(editBean.getInv_rec_name());
            mEdtInvRecMobphone.setText(editBean.getInv_rec_mobphone());
            // The stored province text goes into the region field, and on save it is sent back
            // unchanged as vregion unless the user picks a new area.
            mEdtVregion.setText(editBean.getInv_rec_province());
            mEdtInvGotoAddr.setText(editBean.getInv_goto_addr());
        }
    }


    @Override
    public void initPresenter() {
        // This screen's presenter setup only starts the fetch of content options; it does not wait
        // for the result.
        getInvoiceContextData();
    }

    public void getInvoiceContextData() {
        String url = "https://www.shop.example/mobile/index.php?act=member_invoice&op=invoice_content_list";
        HashMap<String, String> params = new HashMap<>();
        // The login key taken from the application object identifies the member to the server.
        params.put("key", myApplication.getLoginKey());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // Parsing returns null when the body does not map to the entity. In that case
                // content_list keeps its earlier value, which is null on first load.
                InvoiceContentEntity resone = JsonMananger.jsonToBean(result, InvoiceContentEntity.class);
                if (resone != null) {
                    content_list = resone.getDatas().getInvoice_content_list();
                    // Inserts an extra entry at index 0, ahead of the server's entries, so it
                    // appears first in the picker dialog.
                    content_list.add(0, "明细");
                }
            }

            @Override
            public void onFailed(Exception ex) {
                // Only shows a message; content_list is left as it was, and a later tap on the
                // content field retries.
                ShopHelper.showMessage(mActivity, "获取发票内容失败");
            }
        });
    }

    /**
     * 保存发票信息
     */
    public void loadingSaveInvoiceData() {
        String url = "https://www.shop.example/mobile/index.php?act=member_invoice&op=invoice_add";
        // The loading dialog stays open until the callback cancels it, which is the first step in
        // dataLoaded.
        mLoadingDialog.show("正在保存");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        // Sent only when editing; a new invoice's request has no id parameter.
        if (!TextUtils.isEmpty(inv_id)) {
            params.put("id", inv_id);
        }
        // Always type "2" on this screen.
        params.put("invoice_type", INVOICETYPE);
        params.put("inv_company", mEdtInvCompany.getText().toString());
        params.put("inv_code", mEdtInvCode.getText().toString());
        params.put("inv_reg_addr", mEdtInvRegAddr.getText().toString());
        params.put("inv_reg_phone", mEdtInvRegPhone.getText().toString());
        params.put("inv_reg_bname", mEdtInvRegBname.getText().toString());
        params.put("inv_reg_baccount", mEdtInvRegBaccount.getText().toString());
        // The content choice goes under the key inv_content2, taken from the text view set by the
        // picker dialog.
        params.put("inv_content2", tvContext.getText().toString());
        params.put("inv_rec_name", mEdtInvRecName.getText().toString());
        params.put("inv_rec_mobphone", mEdtInvRecMobphone.getText().toString());
        // Sends the area text shown in the field.
        params.put("vregion", mEdtVregion.getText().toString());
        params.put("inv_goto_addr", mEdtInvGotoAddr.getText().toString());

        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                try {
                    mLoadingDialog.cancel();
                    String json = data.getJson();
                    // Only a response code of 200 counts as success; any other code falls through
                    // to the error branch below.
                    if (data.getCode() == 200) {
                        // Tells the invoice list screen to refresh; the arguments are false and
                        // "state_vat".
                        EventBus.getDefault().post(new InVoiceListEntity(false,"state_vat"));
                        // In edit mode, builds a fresh bean from the current field values so that
                        // subscribers of InvoiceSelectEvent receive the record as saved. inv_state
                        // is set to the VAT type value.
                        if (!TextUtils.isEmpty(inv_id)&& !TextUtils.isEmpty(inv_id)) {
                            InvoiceList.DatasBean.InvoiceListBean editBean = new InvoiceList.DatasBean.InvoiceListBean();
                            editBean.setInv_id(inv_id);
                            editBean.setInv_state(INVOICETYPE);
                            editBean.setInv_company(mEdtInvCompany.getText().toString());
                            editBean.setInv_code(mEdtInvCode.getText().toString());
                            editBean.setInv_reg_addr(mEdtInvRegAddr.getText().toString());
                            editBean.setInv_reg_phone(mEdtInvRegPhone.getText().toString());
                            editBean.setInv_reg_bname(mEdtInvRegBname.getText().toString());
                            editBean.setInv_reg_baccount(mEdtInvRegBaccount.getText().toString());
                            editBean.setInv_content(tvContext.getText().toString());
                            editBean.setInv_rec_name(mEdtInvRecName.getText().toString());
                            editBean.setInv_rec_mobphone(mEdtInvRecMobphone.getText().toString());
                            editBean.setInv_rec_province(mEdtVregion.getText().toString());
                            editBean.setInv_goto_addr(mEdtInvGotoAddr.getText().toString());
                            EventBus.getDefault().post(new InvoiceSelectEvent(editBean,inv_id,false,false,true));
                        }
                        // Closes the form only after the events are posted, on both the create and
                        // edit paths.
                        finish();
                    } else {
                        // The error text is read from the "error" key of the reply body. A body
                        // that is not JSON shows "保存失败".
                        JSONObject obj = new JSONObject(json);
                        ShopHelper.showMessage(mActivity, obj.getString("error"));
                    }
                } catch (JSONException e) {
                    // Reached when the error body is not JSON or has no "error" key. The user sees
                    // the generic failure message and the screen stays open for another try.
                    e.printStackTrace();
                    ShopHelper.showMessage(mActivity, "保存失败");
                }
            }
        });
    }


    @OnClick({R.id.btnBack, R.id.btnSave, R.id.btnOrdInvoice, R.id.btnVatInvoice, R.id.edt_vregion, R.id.tvContext})
    public void onClick(View view) {
        // Dispatches clicks forwarded from the view binder, using the id of the clicked view.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOrdInvoice:
                // Switches to the ordinary-invoice form, turns off the transition animation and
                // finishes this screen, so the change looks like switching tabs rather than
                // opening a new page.
                InvoiceOrdActivity.launch(mActivity, false,"");
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.btnSave:
                // Checks the fields top to bottom and shows a message for the first empty one
                // only. Save runs only when all eleven fields are non-empty. isEmpty treats text
                // made only of spaces as filled.
                if (TextUtils.isEmpty(mEdtInvCompany.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入单位名称");
                } else if (TextUtils.isEmpty(mEdtInvCode.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入纳税人识别号");
                } else if (TextUtils.isEmpty(mEdtInvRegAddr.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入注册地址");
                } else if (TextUtils.isEmpty(mEdtInvRegPhone.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入注册电话");
                } else if (TextUtils.isEmpty(mEdtInvRegBname.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入开户银行");
                } else if (TextUtils.isEmpty(mEdtInvRegBaccount.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入银行账户");
                } else if (TextUtils.isEmpty(tvContext.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请选择发票内容");
                } else if (TextUtils.isEmpty(mEdtInvRecName.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入收票人姓名");
                } else if (TextUtils.isEmpty(mEdtInvRecMobphone.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入收票人手机号");
                } else if (TextUtils.isEmpty(mEdtVregion.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请选择收票人省份");
                } else if (TextUtils.isEmpty(mEdtInvGotoAddr.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请输入送票地址");
                } else {
                    loadingSaveInvoiceData();
                }
                break;
            case R.id.tvContext:
                // If the content options are not loaded yet, the tap only refetches them and no
                // dialog opens, so the user has to tap again once the fetch succeeds.
                if (content_list == null) {
                    getInvoiceContextData();
                    break;
                }
                InvContextDialog contextDialog = new InvContextDialog();
                contextDialog.show(mActivity, content_list, new InvContextDialog.OnContractListener() {
                    @Override
                    public void onClick(String text) {
                        // The chosen entry becomes the field text that validation checks and that
                        // save sends as inv_content2.
                        tvContext.setText(text);
                    }
                });
                break;
            case R.id.edt_vregion:
                // Opens the area picker. On confirm, the listener stores the city and area ids on
                // the activity and shows the area description in the region field.
                NCAddressDialog myAddressDialog = new NCAddressDialog(mActivity, "");
                myAddressDialog.show();
                myAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                    @Override
                    public void onAddressDialogConfirm(String city_id, String area_id, String area_info) {
                        InvoiceVatActivity.this.city_id = city_id;
                        InvoiceVatActivity.this.area_id = area_id;
                        mEdtVregion.setText(area_info);
                    }
                });
                break;

        }
    }

    /**
     * Hold the ids from the most recent address-dialog confirmation. They stay null until the user
     * confirms an area at least once.
     */
    private String city_id;
    private String area_id;
}
