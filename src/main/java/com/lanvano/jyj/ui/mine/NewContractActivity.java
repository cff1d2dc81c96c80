/*
 * Fills in a new contract form and submits it to the add-contract endpoint. The form takes its
 * start values from launch extras, and it gets shop, goods, attributes, template and delivery
 * address back from other screens as EventBus events. initView reads the extras and creates both
 * adapters, initPresenter attaches them to their lists, and the onEventMainThread overloads
 * replace the state those screens choose. The current store id gates picking goods, attributes and
 * a template, and switching to a different store drops the chosen goods and template. On submit
 * the checked radio button decides the extra payload: a template id for sell, the uploaded file's
 * rename and path for buy, neither otherwise.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.AttributeAdapter;
import com.lanvano.jyj.adapter.SelectGoodsListAdapter;
import com.lanvano.jyj.bean.AddressList;
import com.lanvano.jyj.bean.AddressListEvnet;
import com.lanvano.jyj.bean.AllAttrs;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.bean.ContractPic;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.bean.NewContractInfo;
import com.lanvano.jyj.bean.ShopContract;
import com.lanvano.jyj.bean.ShopInfo;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.core.utils.ToolPhoto;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.NCAddressDialog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.type.AddressListActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewContractActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the launch methods and initView. CONTRACT_INFO carries a whole
     * prefilled contract, the other three a store and optionally one preselected good.
     */
    private static final String CONTRACT_INFO = "contract_info";
    private static final String STORE_ID = "store_id";
    private static final String STORE_NAME = "store_name";
    private static final String GOODS_INFO = "goods_info";
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvShop)
    TextView tvShop;
    @Bind(R.id.btnAddDate)
    Button btnAddDate;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.lv_tmp)
    MyListView mLvTmp;
    @Bind(R.id.tvNoInfo)
    TextView tvNoInfo;
    @Bind(R.id.btnSelectContract)
    Button btnSelectContract;
    @Bind(R.id.tvContract)
    TextView tvContract;
    @Bind(R.id.tv_no_tmp)
    TextView tv_no_tmp;
    @Bind(R.id.etNum)
    EditText etNum;
    @Bind(R.id.etPrice)
    EditText etPrice;
    @Bind(R.id.etRemarks)
    EditText etRemarks;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.iv_del)
    ImageView iv_del;


    /**
     * Store the form depends on. It comes from extras or from a ShopInfo event, and while it is
     * empty, adding goods, attributes or a template is refused.
     */
    private String mStoreId;
    private SelectGoodsListAdapter mAdapter;
    private String mStoreName;
    /**
     * Template picked for sell mode. It stays null until a ShopContract event arrives and goes
     * back to null when the store changes, and a sell-mode submit is refused while it is null.
     */
    private ShopContract.DatasBean mShopContract;
    private AttributeAdapter mAttributeAdapter;
    @Bind(R.id.rdoBtnNo)
    RadioButton rdoBtnNo;
    @Bind(R.id.rdoBtnBuy)
    RadioButton rdoBtnBuy;
    @Bind(R.id.rdoBtnSell)
    RadioButton rdoBtnSell;
    private MyShopApplication mApplication;
    @Bind(R.id.et_goods_name)
    EditText mEtGoodsName;
    @Bind(R.id.et_goods_phone)
    EditText mEtGoodsPhone;
    @Bind(R.id.et_goods_address)
    EditText mEtGoodsAddress;
    @Bind(R.id.btn_addr)
    Button mBtnAddr;
    /**
     * Region ids sent with the contract. They are set by the area dialog or by a selected saved
     * address, and submit requires area_id to be non-empty.
     */
    private String city_id;
    private String area_id;
    private NCAddressDialog mAddressDialog;
    /**
     * Server-side name and path of the uploaded file, set only after a successful upload and
     * cleared by iv_del. A buy-mode submit needs both.
     */
    private String mWordRename;
    private String mWordPath;
    /**
     * This text is a user message, the label of btnSelectContract in buy mode, and the marker
     * onClick checks to tell buy mode from template selection.
     */
    private static final String UPLOAD_IMG = "请上传图片";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEventMainThread overloads below receive results from the shop,
        // goods, attribute, template and address screens. The unregister in onDestroy stops events
        // from reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewContractActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the form from a full NewContractInfo. initView then lets its store, contact, address,
     * attributes and goods take precedence over the separate store extras.
     */
    public static void launchStore(Context context, NewContractInfo info) {
        Intent intent = new Intent(context, NewContractActivity.class);
        intent.putExtra(CONTRACT_INFO, info);
        context.startActivity(intent);
    }

    public static void launchStore(Context context, String id, String name) {
        Intent intent = new Intent(context, NewContractActivity.class);
        intent.putExtra(STORE_ID, id);
        intent.putExtra(STORE_NAME, name);
        context.startActivity(intent);
    }

    public static void launchStore(Context context, String id, String name, GoodsInfo.DatasBean bean) {
        Intent intent = new Intent(context, NewContractActivity.class);
        intent.putExtra(STORE_ID, id);
        intent.putExtra(STORE_NAME, name);
        intent.putExtra(GOODS_INFO, bean);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_new_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("新建合同");
        ivRight.setImageResource(R.drawable.ic_contract_home);
        ivRight.setVisibility(View.VISIBLE);
        mStoreId = getIntent().getStringExtra(STORE_ID);
        mStoreName = getIntent().getStringExtra(STORE_NAME);
        // A single good passed by the four-argument launchStore becomes the first entry of the
        // goods list.
        GoodsInfo.DatasBean bean = getIntent().getParcelableExtra(GOODS_INFO);
        mApplication = (MyShopApplication) getApplicationContext();
        mAdapter = new SelectGoodsListAdapter(mActivity, new ArrayList<GoodsInfo.DatasBean>());
        mAttributeAdapter = new AttributeAdapter(mActivity, new ArrayList<Attribute>());
        if (bean != null) {
            mAdapter.add(bean);
            tvNoInfo.setVisibility(View.INVISIBLE);
        }
        // Prefill from a contract info comes after the single good, so that good stays in the list
        // and the info's goods are appended to it.
        NewContractInfo info = getIntent().getParcelableExtra(CONTRACT_INFO);
        if (info != null) {
            mStoreId = info.getStoreId();
            mStoreName = info.getStoreName();
            if (!TextUtils.isEmpty(info.getLinkName())) {
                mEtGoodsName.setText(info.getLinkName());
            }
            if (!TextUtils.isEmpty(info.getLinkPhone())) {
                mEtGoodsPhone.setText(info.getLinkPhone());
            }
            // The area text and its ids are copied together, so the button label always matches
            // the ids sent on submit.
            if (!TextUtils.isEmpty(info.getArea_info())) {//地区Info
                mBtnAddr.setText(info.getArea_info());
                city_id = info.getCity_id();
                area_id = info.getArea_id();
            }
            if (!TextUtils.isEmpty(info.getProject_addr())) {
                mEtGoodsAddress.setText(info.getProject_addr());
            }
            if (info.getAttrs() != null && info.getAttrs().size() != 0) {
                mAttributeAdapter.addAll(info.getAttrs());
                mLvTmp.setVisibility(View.VISIBLE);
            }
            if (info.getGoods() != null && info.getGoods().size() != 0) {
                mAdapter.addAll(info.getGoods());
                tvNoInfo.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mStoreName)) {
            tvShop.setText(mStoreName);
        }

        // The area dialog reports the chosen ids and label through this callback. That is one of
        // two ways, with the address-list event, that city_id and area_id get set.
        mAddressDialog = new NCAddressDialog(mActivity, "");
        mAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
            @Override
            public void onAddressDialogConfirm(String cityId, String areaId, String area_info) {
                city_id = cityId;
                area_id = areaId;
                mBtnAddr.setText(area_info);
            }
        });
    }

    /**
     * Uses mAdapter and mAttributeAdapter, which are created in initView, so it must run after
     * initView.
     */
    @Override
    public void initPresenter() {
        mAdapter.setOnInViewClickListener(R.id.ivDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {
                NCDialog delNCDialog = new NCDialog(mActivity);
                delNCDialog.setText1("确认删除?");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        mAdapter.remove(position);
                        // The empty-state text tracks the goods list. It is shown again once the
                        // last good is deleted.
                        if (mAdapter.getList().size() == 0) {
                            tvNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvNoInfo.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                delNCDialog.showPopupWindow();
            }
        });
        myListView.setAdapter(mAdapter);
        mAttributeAdapter.setOnInViewClickListener(R.id.ivDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                Attribute bean = mAttributeAdapter.getList().get(position);
                AddAttributesActivity.launchChange(mActivity, position, bean);
            }
        });
        mLvTmp.setAdapter(mAttributeAdapter);
    }


    /**
     * 商铺选择事件
     */
    public void onEventMainThread(ShopInfo.DatasBean info) {
        // Only a different store resets the form. Re-selecting the same store keeps the chosen
        // goods and template. This is why the change-shop warning in onClick does not clear
        // anything itself.
        if (!info.getStore_id().equals(mStoreId)) {
            mStoreId = info.getStore_id();
            tvShop.setText(info.getStore_name());
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
            tvNoInfo.setVisibility(View.VISIBLE);
            // The old template belongs to the previous store, so a sell-mode submit must pick a
            // new one.
            mShopContract = null;
        }
    }

    /**
     * 合同自定义选择
     */
    public void onEventMainThread(AllAttrs allAttrs) {
        if (allAttrs.getAttributes().size() != 0) {
            Log.e("data", allAttrs.getAttributes().get(0).getAttr_type_ischange()+"---"+
                    allAttrs.getAttributes().get(0).getAttr_type_ischeck()+"---"+
                    allAttrs.getAttributes().get(0).getAttr_type_isshare());
        }
        // The incoming list replaces the attributes rather than merging with them. An empty list
        // hides the attribute list completely.
        mAttributeAdapter.removeAll();
        if (allAttrs.getAttributes().size() != 0) {
            mAttributeAdapter.addAll(allAttrs.getAttributes());
            mLvTmp.setVisibility(View.VISIBLE);
        } else {
            mLvTmp.setVisibility(View.GONE);
        }
    }


    /**
     * 合同商品选择事件
     */
    public void onEventMainThread(List<GoodsInfo.DatasBean> selectGoods) {
        // Replaces the goods list as a whole with the selection screen's result, which was started
        // with the current list.
        mAdapter.getList().clear();
        mAdapter.addAll(selectGoods);
        mAdapter.notifyDataSetChanged();
        if (selectGoods.size() == 0) {
            tvNoInfo.setVisibility(View.VISIBLE);
        } else {
            tvNoInfo.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(ShopContract.DatasBean bean) {
        mShopContract = bean;
        tvContract.setText("合同文本名称：" + bean.getCt_name());
    }

    public void onEventMainThread(AddressListEvnet event) {
        if (event.isSelect()) {
            AddressList bean = event.getBean();
            // The address id is read but not stored. Only the region ids and the text fields are
            // kept.
            bean.getAddress_id();
            city_id = bean.getCity_id();
            area_id = bean.getArea_id();
            String userName = bean.getTrue_name();
            String area_info = bean.getArea_info();
            String address = bean.getAddress();
            String phone = bean.getMob_phone();
            mBtnAddr.setText(area_info == null ? "" : area_info);
            mEtGoodsAddress.setText(address == null ? "" : address);
            mEtGoodsName.setText(userName == null ? "" : userName);
            // A phone that is empty, or that reads as the literal word null after trimming, leaves
            // the field blank instead.
            mEtGoodsPhone.setText(TextUtils.isEmpty(phone) || phone.trim().equals("null") ? "" : phone);
        }
    }


    /**
     * 确认合同
     */
    private void confirmationContract() {
        // Validation runs in a fixed order and stops at the first failing check with a message.
        // The request is only sent when every check passes.
        String num = etNum.getText().toString();
        String price = etPrice.getText().toString();
        String remarks = etRemarks.getText().toString();
        String goods_name = mEtGoodsName.getText().toString();
        String goods_phone = mEtGoodsPhone.getText().toString();
        String goods_address = mEtGoodsAddress.getText().toString();
        String date = btnAddDate.getText().toString();
        String goods = "";
        if (TextUtils.isEmpty(mStoreId)) {
            ShopHelper.showMessage(mActivity, R.string.contract_no_shop);
        } else if (TextUtils.isEmpty(num)) {
            ShopHelper.showMessage(mActivity, R.string.contract_no_num);
        } else if (TextUtils.isEmpty(price)) {
            ShopHelper.showMessage(mActivity, R.string.contract_no_price);
        } else if (date.equals("请选择供货期限终止日期")) {
            ShopHelper.showMessage(mActivity, R.string.contract_no_date);
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            boolean dateOk = true;
            try {
                Date returnDate = format.parse(date);
                String nowDate = ToolDateTime.formatDateTime(ToolDateTime
                        .gainCurrentDate(), "yyyy-MM-dd");
                String selectDate = ToolDateTime.formatDateTime(returnDate,
                        "yyyy-MM-dd");
                // Both sides are zero-padded yyyy-MM-dd strings, so comparing them as strings
                // gives calendar order. Only a date before today is rejected, and today itself
                // passes.
                if (selectDate.compareTo(nowDate) < 0) {
                    dateOk = false;
                }
            } catch (Exception e) {
            }
            if (!dateOk) {
                ShopHelper.showMessage(mActivity, "终止日期不能小于今天");
                return;
            } else {
                ToolLog.d(date);

            }

            if (TextUtils.isEmpty(goods_name)) {
                ShopHelper.showMessage(mActivity, "请输入收货人");
                return;
            }

            if (TextUtils.isEmpty(goods_phone)) {
                ShopHelper.showMessage(mActivity, "请输入联系电话");
                return;
            }

            if (TextUtils.isEmpty(area_id)) {
                ShopHelper.showMessage(mActivity, "请选择收货地区");
                return;
            }

            if (TextUtils.isEmpty(goods_address)) {
                ShopHelper.showMessage(mActivity, "请输入收货地址");
                return;
            }
            // An attribute whose ischeck flag is "1" must have a value.
            for (Attribute bean : mAttributeAdapter.getList()) {
                if (bean.getAttr_type_ischeck().equals("1") &&
                        TextUtils.isEmpty(bean.getAttr_val())) {
                    ShopHelper.showMessage(mActivity, "请填写" + bean.getAttr_name());
                    return;
                }
                // Each attribute checked so far has its sort set to "10" before the list is
                // serialized below. This change stays on the beans even when a later check stops
                // the submit.
                bean.setAttr_sort(10+"");
            }

            // Checked before the goods loop, so goods holds at least one entry later and
            // substring(1) on it cannot fail.
            if (mAdapter.getList().size() == 0) {
                ShopHelper.showMessage(mActivity, R.string.contract_no_goods);
                return;
            }

            for (GoodsInfo.DatasBean info : mAdapter.getList()) {
                if (TextUtils.isEmpty(info.getGoods_num())) {
                    ShopHelper.showMessage(mActivity, R.string.contract_no_goods_num);
                    return;
                }
                try {
                    // The amount must parse as a number above zero. For example, "0" and "-2" are
                    // rejected as not positive, and "abc" is rejected by the catch.
                    double resultGoodsNum = Double.valueOf(info.getGoods_num());
                    if (Double.compare(resultGoodsNum, 0) <= 0) {
                        ShopHelper.showMessage(mActivity, "合同商品数量不能小于等于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ShopHelper.showMessage(mActivity, "输入合同商品数量有误");
                    return;
                }
                // Each good adds a leading comma. For two goods A and B the string is ",{A},{B}",
                // which becomes "[{A},{B}]" once the first comma is removed.
                goods += ",{\"goods_id\":\"" + info.getGoods_id() + "\",\"goods_amount\":\"" + info
                        .getGoods_num() + "\"}";
            }
            // Sell mode needs a template with a non-empty ct_id, and buy mode needs a finished
            // upload. When neither button is checked, neither check applies.
            if (rdoBtnSell.isChecked()) {
                if (mShopContract == null || TextUtils
                        .isEmpty(mShopContract.getCt_id())) {
                    ShopHelper.showMessage(mActivity, R.string.contract_no_contract);
                    return;
                }
            }
            if (rdoBtnBuy.isChecked()) {
                if (TextUtils.isEmpty(mWordRename) || TextUtils.isEmpty(mWordPath)) {
                    ShopHelper.showMessage(mActivity, UPLOAD_IMG);
                    return;
                }
            }
            mLoadingDialog.show("正在新增");
            String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=add_contracts&key=" +
                    mApplication.getLoginKey();
            // Every parameter is a string. The attributes go as one JSON array made by
            // JsonMananger, and the goods as the hand-built array.
            Map<String, String> params = new HashMap<>();
            params.put("store_id", mStoreId);
            params.put("close_time", date);
            params.put("remarks", remarks);
            params.put("contractsNum", num);
            params.put("contractsTotal", price);
            params.put("contracts_add_attr", JsonMananger.beanToJson(mAttributeAdapter.getList()));
            params.put("link_name", goods_name);
            params.put("link_phone", goods_phone);
            params.put("area_id", area_id);
            params.put("city_id", city_id);
            params.put("area_info", mBtnAddr.getText().toString());
            params.put("project_addr", goods_address);

            // The mode sets s_m_c, "1" for sell with the template id or "0" for buy with the
            // uploaded file's fields. With neither checked, no s_m_c is sent.
            if (rdoBtnSell.isChecked()) {//卖
                params.put("s_m_c", "1");
                params.put("ct_id", mShopContract.getCt_id());
            }
            if (rdoBtnBuy.isChecked()) {//买
                params.put("s_m_c", "0");
                params.put("file_name", "移动端上传文件_" + ToolDateTime
                        .gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
                params.put("word_rename", mWordRename);
                params.put("word_path", mWordPath);
            }
            params.put("goods_data", "[" + goods.substring(1) + "]");
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    // Success is judged only by the response parsing to a non-null BaseRespose. It
                    // then posts a refresh event for other contract screens, opens the contract
                    // list and closes this form. Otherwise the form stays open once the loading
                    // dialog is closed.
                    BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                    if (respose != null) {
                        ShopHelper.showMessage(mActivity, "新增成功");
                        EventBus.getDefault().post(new ContractUpdate(ContractUpdate.REFRESH));
                        ContractStoreActivity.launch(mActivity, "all", "contract");
                        finish();
                    }
                }

                @Override
                public void onFailed(Exception ex) {
                    mLoadingDialog.cancel();
                }
            });
        }
    }

    /**
     * Sends the login key and the file as the multipart part named word. On HTTP 200 with a
     * parsable body, it shows the bitmap on iv_add and keeps the server's rename and path for a
     * buy-mode submit. Any other code goes to the API error display.
     */
    private void uploadImage(String img_path, final Bitmap mBitmap) {
        mLoadingDialog.show("正在上传");
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=uplodefile";
        File file = new File(img_path);
        HashMap<String, String> params = new HashMap<>();// 请求参数
        params.put("key", mApplication.getLoginKey());
        HashMap<String, File> files = new HashMap<>();// 上传的图片
        files.put("word", file);
        RemoteDataHandler.asyncMultipartPostString(url, params, files,
                new RemoteDataHandler.Callback() {

                    @Override
                    public void dataLoaded(ResponseData data) {
                        mLoadingDialog.cancel();// 加载完毕，关闭进度条
                        String jsonData = data.getJson();
                        if (data.getCode() == 200) {
                            ContractPic bean = JsonMananger.jsonToBeanNor(jsonData, ContractPic.class);
                            if (bean != null) {
                                iv_add.setImageBitmap(mBitmap);
                                mWordRename = bean.getWord_rename();
                                mWordPath = bean.getWord_path();
                                ShopHelper.showMessage(mActivity, "上传成功");
                            }
                        } else {
                            ShopHelper.showApiError(mActivity, jsonData);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes 256 and 512 match the ones passed to ToolPhoto.selectPicture in
        // onClick, for a gallery pick and a camera shot. Both paths make a thumbnail and upload
        // that, not the full image.
        if (resultCode == RESULT_OK) {
            String addPicPath;
            switch (requestCode) {
                case 256:
                    addPicPath = ToolPhoto.getResultPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG);
                    addPicPath = ToolPhoto.saveThumbNail(addPicPath);//生成缩略图
                    uploadImage(addPicPath, ToolPhoto.loadFilePath(addPicPath));
                    break;
                case 512:
                    addPicPath = ToolPhoto.getCameraPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG);
                    addPicPath = ToolPhoto.saveThumbNail(addPicPath);//生成缩略图
                    uploadImage(addPicPath, ToolPhoto.loadFilePath(addPicPath));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ivLeft,R.id.ivRight, R.id.llytAddShop, R.id.btn_addr, R.id.btnAddGoods, R.id.btnSelectContract, R.id.iv_del, R.id.iv_select_add,
            R.id.rdoBtnBuy, R.id.rdoBtnSell, R.id.rdoBtnNo, R.id.iv_add, R.id.btnAddDate, R.id.btnOk, R.id.tv_add_attr, R.id.btn_add_tmp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                confirmationContract();
                break;
            case R.id.ivLeft:
                this.finish();
                break;
            case R.id.ivRight:
                sendBroadcast(new Intent("9"));
                Intent intent = new Intent(mActivity, MainFragmentManager.class);
                startActivity(intent);
                finish();
                break;
            case R.id.llytAddShop:
                // The warning is only shown when goods are already chosen. Confirming just opens
                // shop selection, and the goods are dropped later by the ShopInfo handler, and
                // only if a different store comes back.
                if (mAdapter.getList().size() != 0) {
                    NCDialog delNCDialog = new NCDialog(mActivity);
                    delNCDialog.setText1("更改店铺将会删除已选商品，\n确定继续吗？");
                    delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            SelectShopActivity.launch(mActivity);
                        }
                    });
                    delNCDialog.showPopupWindow();
                } else {
                    SelectShopActivity.launch(mActivity);
                }
                break;
            case R.id.btn_add_tmp:
            case R.id.tv_add_attr:
                if (TextUtils.isEmpty(mStoreId)) {
                    ShopHelper.showMessage(mActivity, R.string.contract_no_shop);
                } else {
                    // The cast assumes the attribute adapter's list is an ArrayList, which holds
                    // while it is the one created in initView.
                    ContractAttrListActivity.launch(mActivity, (ArrayList<Attribute>) mAttributeAdapter.getList(), mStoreId);
                }
                break;
            case R.id.btnAddDate:
                // confirmationContract later reads the end date from this button's text.
                new ToolDateTimePicker(this, btnAddDate, 1).show();
                break;
            case R.id.iv_select_add:
                Intent noAddressIntent = new Intent(mActivity, AddressListActivity.class);
                // The addressFlag extra is passed to the address list. The chosen address comes
                // back as an AddressListEvnet.
                noAddressIntent.putExtra("addressFlag", "1");
                startActivity(noAddressIntent);
                break;
            case R.id.btn_addr:
                mAddressDialog.show();
                break;
            case R.id.btnAddGoods:
                if (TextUtils.isEmpty(mStoreId)) {
                    ShopHelper.showMessage(mActivity, R.string.contract_no_shop);
                } else {
                    SelectGoodsActivity.launch(mActivity, mAdapter.getList(), mStoreId);
                }
                break;
            case R.id.btnSelectContract:
                if (TextUtils.isEmpty(mStoreId)) {
                    ShopHelper.showMessage(mActivity, R.string.contract_no_shop);
                } else {
                    // The button's label tells the modes apart. In buy mode it reads UPLOAD_IMG
                    // and picks a picture to upload, otherwise it opens template selection for the
                    // current store.
                    if (btnSelectContract.getText().toString().equals(UPLOAD_IMG)) {
                        ToolPhoto.selectPicture(mActivity, 256, 512);
                    } else {
                        SelectContractActivity.launch(mActivity, mStoreId);
                    }
                }
                break;
            // The three radio cases only switch which controls are visible and which label the
            // select button shows. Choices already made, such as the template or the upload, are
            // kept and are checked again on submit.
            case R.id.rdoBtnSell:
                btnSelectContract.setVisibility(View.VISIBLE);
                btnSelectContract.setText("请选择合同模板");
                iv_add.setVisibility(View.GONE);
                tvContract.setVisibility(View.VISIBLE);
                break;
            case R.id.rdoBtnBuy:
                btnSelectContract.setText(UPLOAD_IMG);
                btnSelectContract.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.VISIBLE);
                tvContract.setVisibility(View.GONE);
                break;
            case R.id.rdoBtnNo:
                btnSelectContract.setVisibility(View.INVISIBLE);
                iv_add.setVisibility(View.GONE);
                tvContract.setVisibility(View.GONE);
                break;
            case R.id.iv_add:
                ToolPhoto.selectPicture(mActivity, 256, 512);
                break;
            case R.id.iv_del:
                // Clearing the rename and path means a buy-mode submit is refused until another
                // file is uploaded.
                iv_del.setVisibility(View.INVISIBLE);
                iv_add.setImageResource(R.drawable.ic_add_pic);
                mWordRename = null;
                mWordPath = null;
                break;

        }
    }
}
