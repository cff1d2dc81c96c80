/*
 * Creates or edits a delivery address. An "address_id" extra selects edit mode, which fetches that
 * address and fills the visible form plus the hidden city, area, phone and default fields. Without
 * the extra, those fields keep their empty or "0" starting values. The area dialog writes cityId
 * and areaId when confirmed. saveAddress validates the form and posts to address_add or
 * address_edit with every field. It then builds an AddressList from the values it sent and posts
 * it on EventBus, so listeners update without refetching, and closes with RESULT_OK.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AddressList;
import com.lanvano.jyj.bean.AddressListEvnet;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.utils.ToolValidate;
import com.lanvano.jyj.custom.NCAddressDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 新增 / 编辑收货地址：收货人、手机号码、所在地区（地区选择框）和详细地址。带 address_id 打开时为编辑，
 * 先取回该地址。保存成功后发出 AddressListEvnet（新增或编辑），地址列表据此刷新。
 */
public class AddressADDActivity extends BaseActivity {

    private MyShopApplication myApplication;
    private EditText etTrueName;
    private EditText etMobPhone;
    private TextView tvAreaInfo;
    private EditText etAddress;
    private NCAddressDialog addressDialog;

    /**
     * Null or empty means a new address. It decides the header text, whether loadAddress runs,
     * which operation the save URL names, and whether address_id is sent on save.
     */
    private String addressId;
    /**
     * Set by the area dialog or by loadAddress, and sent unchanged on save. Validation checks only
     * the visible area text, not these ids.
     */
    private String cityId = "";
    private String areaId = "";
    /**
     * Has no field on the form. It is carried over from a loaded address so an edit resends it,
     * and stays empty for a new address.
     */
    private String telPhone = "";
    /**
     * "0" for a new address. An edit resends the loaded value, so saving leaves the default status
     * as the server had it.
     */
    private String isDefault = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_add_view);
        myApplication = (MyShopApplication) getApplicationContext();
        addressId = getIntent().getStringExtra("address_id");

        etTrueName = (EditText) findViewById(R.id.etTrueName);
        etMobPhone = (EditText) findViewById(R.id.etMobPhone);
        tvAreaInfo = (TextView) findViewById(R.id.tvAreaInfo);
        etAddress = (EditText) findViewById(R.id.etAddress);

        tvAreaInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards, so a second tap
                // reopens the same dialog with its state.
                if (addressDialog == null) {
                    addressDialog = new NCAddressDialog(mActivity, "");
                    addressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                        @Override
                        public void onAddressDialogConfirm(String city_id, String area_id, String area_info) {
                            cityId = city_id;
                            areaId = area_id;
                            tvAreaInfo.setText(area_info);
                        }
                    });
                }
                addressDialog.show();
            }
        });
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });

        if (TextUtils.isEmpty(addressId)) {
            setCommonHeader("新增收货地址");
        } else {
            setCommonHeader("编辑收货地址");
            loadAddress();
        }
    }

    /** 编辑时取回地址填入表单 */
    private void loadAddress() {
        mLoadingDialog.show();
        String url = "https://www.shop.example/mobile/index.php?act=member_address&op=address_info";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("address_id", addressId);
        // Sends the login key with the address id. The loading dialog is cancelled before either
        // branch runs, so it closes on success and on error.
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                if (data.getCode() == 200) {
                    AddressList address = JSON.parseObject(data.getJson()).getObject("address_info", AddressList.class);
                    etTrueName.setText(address.getTrue_name());
                    etMobPhone.setText(address.getMob_phone());
                    tvAreaInfo.setText(address.getArea_info());
                    etAddress.setText(address.getAddress());
                    cityId = address.getCity_id();
                    areaId = address.getArea_id();
                    // A null tel phone is stored as an empty string, so saveAddress sends an empty
                    // value for it.
                    telPhone = address.getTel_phone() == null ? "" : address.getTel_phone();
                    isDefault = address.getIs_default();
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    private void saveAddress() {
        final String trueName = ShopHelper.getEdtText(etTrueName);
        final String mobPhone = ShopHelper.getEdtText(etMobPhone);
        final String areaInfo = tvAreaInfo.getText().toString();
        final String address = ShopHelper.getEdtText(etAddress);
        // Checks run in this order and stop at the first failure, so only one message shows: name,
        // mobile present, mobile format via ToolValidate.isMobilePhone, area text, then detailed
        // address.
        if (TextUtils.isEmpty(trueName)) {
            ShopHelper.showMessage(mActivity, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(mobPhone)) {
            ShopHelper.showMessage(mActivity, "请输入手机号码");
        } else if (!ToolValidate.isMobilePhone(mobPhone)) {
            ShopHelper.showMessage(mActivity, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(areaInfo)) {
            ShopHelper.showMessage(mActivity, "请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {
            ShopHelper.showMessage(mActivity, "请输入详细地址");
        } else {
            // Final so the callback below can read it after the request returns.
            final boolean isEdit = !TextUtils.isEmpty(addressId);
            String url = "https://www.shop.example/mobile/index.php?act=member_address&op="
                    + (isEdit ? "address_edit" : "address_add");
            HashMap<String, String> params = new HashMap<>();
            params.put("key", myApplication.getLoginKey());
            if (isEdit) {
                params.put("address_id", addressId);
            }
            params.put("true_name", trueName);
            params.put("mob_phone", mobPhone);
            params.put("tel_phone", telPhone);
            params.put("city_id", cityId);
            params.put("area_id", areaId);
            params.put("area_info", areaInfo);
            params.put("address", address);
            params.put("is_default", isDefault);
            mLoadingDialog.show("正在保存");
            RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    mLoadingDialog.cancel();
                    if (data.getCode() == 200) {
                        // An edit keeps its existing id. An add takes the new "address_id" from
                        // the response, so the posted bean carries the server's id.
                        String id = isEdit ? addressId : JSONObject.parseObject(data.getJson()).getString("address_id");
                        AddressList bean = new AddressList();
                        bean.setAddress_id(id);
                        bean.setTrue_name(trueName);
                        bean.setMob_phone(mobPhone);
                        bean.setTel_phone(telPhone);
                        bean.setCity_id(cityId);
                        bean.setArea_id(areaId);
                        bean.setArea_info(areaInfo);
                        bean.setAddress(address);
                        bean.setIs_default(isDefault);
                        ShopHelper.showMessage(mActivity, "保存成功");
                        // The third argument is true for an add and the fifth for an edit. The
                        // fourth is always false here. The bean is built from the submitted
                        // values, not from a server reply.
                        EventBus.getDefault().post(new AddressListEvnet(bean, id, !isEdit, false, isEdit));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ShopHelper.showApiError(mActivity, data.getJson());
                    }
                }
            });
        }
    }
}
