/*
 * A screen for creating or editing an invoice application: the user chooses a store, the orders
 * and an invoice, then the form is posted to the server. Data arrives three ways: launch extras
 * read in initView, EventBus events from the store, invoice and order pickers handled by the
 * onEventMainThread overloads, and HTTP callbacks that fill fields and lists. initPresenter reads
 * the state and kpId that initView stored, so it needs initView to run first. Saving goes through
 * onClick, which picks one of three form validators. Each validator then calls either the add or
 * the edit request, and both check every order row's amount before posting.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BillOrderListAdapter;
import com.lanvano.jyj.bean.AttrLog;
import com.lanvano.jyj.bean.BillApplyEvent;
import com.lanvano.jyj.bean.BillSelectInvEntity;
import com.lanvano.jyj.bean.BillSelectOrderEntity;
import com.lanvano.jyj.bean.InvOrder;
import com.lanvano.jyj.bean.InvoiceContentEntity;
import com.lanvano.jyj.bean.KpEditEntity;
import com.lanvano.jyj.bean.KpListEntity;
import com.lanvano.jyj.bean.ShopInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.BillApplyDialog;
import com.lanvano.jyj.custom.InvContextDialog;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.NCAddressDialog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 新增发票管理
 */

public class BillApplyAddActivity extends BaseActivity {
    /**
     * INVORD and INVVAT are shown to the user and also compared against view text to choose the
     * invoice type. Changing either string changes that matching as well.
     */
    public static String INVORD = "普通发票";
    public static String INVVAT = "增值税发票";
    /**
     * Serves as the store row's placeholder and as the "no store chosen" marker that onClick
     * compares mTvStoreName against.
     */
    public static String SOTRESELECT = "请选择店铺";
    public static String INVSELECT = "请选择发票";
    /**
     * BILLAMOUNT and BILLORDER are the two bill-type options. onClick maps BILLAMOUNT to kpType
     * "1" and any other choice to "2".
     */
    public static String BILLAMOUNT = "按金额开票";
    public static String BILLORDER = "按订单开票";
    /**
     * STATE and KPID are the intent extra keys written by launch and read back in initView.
     */
    public static String STATE = "state";
    public static String KPID = "kpId";
    /**
     * As the value of inv, "0" means the invoice details come from this screen's form, not from a
     * saved invoice. The save requests then send inv_type and the full form fields.
     */
    public static String NEWBILL = "0";

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;

    /**
     * mVOrd and mVVat hold the ordinary and VAT invoice forms. Exactly one of them is made
     * visible, depending on the invoice type selected.
     */
    @Bind(R.id.vOrd)
    View mVOrd;
    /**
     * Holds the delivery address fields (the *Add views) filled from a chosen saved invoice.
     * saveOrdAddress validates only these.
     */
    @Bind(R.id.vOrdAddress)
    View mVOrdAddress;
    @Bind(R.id.vVat)
    View mVVat;

    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;

    @Bind(R.id.tvCommonTitleBorder)
    TextView mTvCommonTitleBorder;

    @Bind(R.id.llShopName)
    LinearLayout mLlShopName;
    @Bind(R.id.llInvContent)
    LinearLayout mLlInvContent;

    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_select_type)
    TextView mTvSelectType;

    @Bind(R.id.edt_ord_header)
    EditText mEdtOrdHeader;
    @Bind(R.id.tv_ord_content)
    TextView mTvOrdContent;
    @Bind(R.id.edt_ord_name)
    EditText mEdtOrdName;
    @Bind(R.id.edt_ord_phone)
    EditText mEdtOrdPhone;
    @Bind(R.id.tv_ord_province)
    TextView mTvOrdProvince;
    @Bind(R.id.edt_ord_address)
    EditText mEdtOrdAddress;
    @Bind(R.id.edt_ord_name_add)
    EditText mEdtOrdNameAdd;
    @Bind(R.id.edt_ord_phone_add)
    EditText mEdtOrdPhoneAdd;
    @Bind(R.id.tv_ord_province_add)
    TextView mTvOrdProvinceAdd;
    @Bind(R.id.edt_ord_address_add)
    EditText mEdtOrdAddressAdd;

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
    @Bind(R.id.tv_context)
    TextView mTvContext;
    @Bind(R.id.edt_inv_rec_name)
    EditText mEdtInvRecName;
    @Bind(R.id.edt_inv_rec_mobphone)
    EditText mEdtInvRecMobphone;
    @Bind(R.id.tv_vregion)
    TextView mTvVregion;
    @Bind(R.id.edt_inv_goto_addr)
    EditText mEdtInvGotoAddr;
    @Bind(R.id.tv_postage_amount)
    TextView mTvPostageAmount;
    @Bind(R.id.tv_bill_type)
    TextView mTvBillType;
    /**
     * Tapping it opens the order picker. In edit mode it is disabled so the order set cannot be
     * changed.
     */
    @Bind(R.id.llOrderInfo)
    LinearLayout mLlOrderInfo;

    @Bind(R.id.btnSave)
    Button mBtnSave;

    @Bind(R.id.llInvSelect)
    LinearLayout mLlInvSelect;
    @Bind(R.id.vInvSelect)
    View mVInvSelect;

    @Bind(R.id.vInvLine)
    View mVInvLine;

    @Bind(R.id.vInvValue)
    View mVInvValue;

    @Bind(R.id.tv_inv_value)
    TextView mTvInvValue;
    @Bind(R.id.llInvValue)
    LinearLayout mLlInvValue;

    /**
     * Its visibility is the switch btnSave uses. When visible, a full invoice form is validated;
     * when hidden, only the delivery address is.
     */
    @Bind(R.id.llOrdVat)
    LinearLayout mLlOrdVat;

    @Bind(R.id.myListView)
    MyListView myListView;
    /**
     * The empty-state row for the order list. The code shows it instead of myListView whenever no
     * orders are selected.
     */
    @Bind(R.id.llOrderList)
    LinearLayout mLlOrderList;
    @Bind(R.id.llPostageAmount)
    LinearLayout mLlPostageAmount;
    @Bind(R.id.vPostageAmount)
    View mVPostageAmount;

    @Bind(R.id.tvAddOrderText)
    TextView mTvAddOrderText;

    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * 发票类型
     */
    private List<String> invTypeList;
    /**
     * 开票类型
     */
    private List<String> billTypeList;

    /**
     * 店铺Id
     */
    private String storeId;
    /**
     * Filled by loadKpAddList. Only its kp_limit_money is read, for the postage amount text.
     */
    private BillSelectInvEntity.StoreInfoBean storeInfoBean;
    /**
     * 发票列表
     */
    private ArrayList<BillSelectInvEntity.InvListBean> beanList;
    /**
     * 发票信息id, 0为新增发票
     */
    private String inv;
    /**
     * 开票状态(新增开票申请，编辑开票申请)
     */
    private String state;
    /**
     * 开票流水单ID
     */
    private String kpId;
    /**
     * 开票类型， 1.普通发票 2.增值税发票
     */
    private String invType = "1";
    /**
     * 开票金额类型 1:按金额开票 2按订单开票
     */
    private String kpType = "1";

    /**
     * Its list holds the selected order rows with the amounts typed for each. Both save requests
     * build orders_data from this list.
     */
    private BillOrderListAdapter adapter;
    /**
     * The store's contracts from loadKpAddList. They are handed to the order picker unchanged.
     */
    private ArrayList<BillSelectInvEntity.ContractsBean> contractsBean;

    /**
     * Provides the login key sent as "key" with every request on this screen.
     */
    private MyShopApplication mApplication;

    /**
     * state "0" opens a new application. initPresenter enters edit mode only for state "1"
     * together with a non-empty kpId.
     */
    public static void launch(Context context, String state, String kpId) {
        Intent intent = new Intent(context, BillApplyAddActivity.class);
        intent.putExtra(STATE, state);
        intent.putExtra(KPID, kpId);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bill_apply_add;
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy. The picker screens' results only
     * arrive through onEventMainThread while registered.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(mActivity);

        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mTvCommonTitle.setText("新增开票申请");
        mTvStoreName.setText(SOTRESELECT);
        mTvSelectType.setText(INVORD);
        // The list order is the order the options appear in BillApplyDialog.
        invTypeList = new ArrayList<>();
        invTypeList.add(INVORD);
        invTypeList.add(INVVAT);

        billTypeList = new ArrayList<>();
        billTypeList.add(BILLAMOUNT);
        billTypeList.add(BILLORDER);

        // state must be present. initPresenter, exitDialog and the save paths call state.equals on
        // it directly.
        state = getIntent().getStringExtra(STATE);
        kpId = getIntent().getStringExtra(KPID);
    }

    @Override
    public void initPresenter() {
        // The scroll view takes focus before its children and grabs focus on every touch. Touching
        // outside a field therefore moves focus off the focused EditText. onTouch returns false so
        // the touch still scrolls normally.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        // The adapter starts empty with kpType "1". Later kp type changes are pushed to it through
        // setKpType.
        adapter = new BillOrderListAdapter(mActivity, kpType, new ArrayList<>());
        myListView.setAdapter(adapter);

        // Edit mode: hides the store row, postage row and invoice picker, and shows the form and
        // the order list. The order rows and field values are then loaded by loadkpEditList.
        if (state.equals("1") && !TextUtils.isEmpty(kpId)) {
            mTvCommonTitle.setText("编辑开票申请");
            mLlShopName.setVisibility(View.GONE);
            mLlInvContent.setVisibility(View.VISIBLE);
            mLlPostageAmount.setVisibility(View.GONE);
            mVPostageAmount.setVisibility(View.GONE);
            mTvAddOrderText.setVisibility(View.INVISIBLE);


            mVInvValue.setVisibility(View.GONE);
            mLlInvSelect.setVisibility(View.GONE);
            mVInvSelect.setVisibility(View.GONE);
            mVInvLine.setVisibility(View.VISIBLE);

            mLlOrderList.setVisibility(View.GONE);
            mLlOrdVat.setVisibility(View.VISIBLE);
            myListView.setVisibility(View.VISIBLE);

            // Disabling the row keeps taps from reaching onClick, so orders cannot be re-picked
            // while editing.
            mLlOrderInfo.setEnabled(false);
            myListView.setSelection(0);

            adapter.setState(state);
            mBtnSave.setText("保存");

            loadkpEditList();
        }

        // Deleting a row needs a confirmation. Once confirmed, the row at the captured position is
        // removed and the list or the empty-state row is shown depending on what remains.
        adapter.setOnInViewClickListener(R.id.iv_del, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV,View v, final Integer position,Object values) {
                NCDialog delNCDialog = new NCDialog(mActivity);
                delNCDialog.setText1("提示");
                delNCDialog.setText2("确认删除?");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        adapter.remove(position);
                        if (adapter.getList().size() == 0) {
                            myListView.setVisibility(View.GONE);
                            mLlOrderList.setVisibility(View.VISIBLE);
                        } else {
                            myListView.setVisibility(View.VISIBLE);
                            mLlOrderList.setVisibility(View.GONE);
                        }
                    }
                });
                delNCDialog.showPopupWindow();
            }
        });

        // The local entry is placed at index 0. getInvoiceContextData later inserts the server
        // entries from index 1, so this entry stays first. If a content picker opens before that
        // response arrives, it shows only this entry.
        content_list = new ArrayList<>();
        content_list.add(0,"明细");
        getInvoiceContextData();
    }

    /**
     * Receives the chosen store. Rows picked for the previous store are cleared and the bill type
     * is reset to by-amount (kpType "1"). The empty-state row is shown, and then the new store's
     * invoices and contracts are loaded.
     */
    public void onEventMainThread(ShopInfo.DatasBean event){
        mTvStoreName.setText(event.getStore_name());
        storeId = event.getStore_id();

        adapter.removeAll();
        adapter.notifyDataSetChanged();

        mTvBillType.setText(BILLAMOUNT);
        kpType = "1";
        adapter.setKpType(kpType);

        myListView.setVisibility(View.GONE);
        mLlOrderList.setVisibility(View.VISIBLE);

        loadKpAddList();
    }

    /**
     * Receives the chosen invoice; an event with an empty inv_id changes nothing. The new-invoice
     * state shows the form and sets inv to "0". Any other state hides the form, keeps the invoice
     * id and fills the delivery fields from it.
     */
    public void onEventMainThread(BillSelectInvEntity.InvListBean event){
        if(!TextUtils.isEmpty(event.getInv_id())){
            if(event.getInv_state().equals(BillSelectInvActivity.USENEWINV)){
                mLlOrdVat.setVisibility(View.VISIBLE);

                inv = NEWBILL;
                mVInvSelect.setVisibility(View.GONE);
                mLlInvValue.setVisibility(View.GONE);
                mVInvLine.setVisibility(View.VISIBLE);

                mVOrdAddress.setVisibility(View.GONE);
            }else{
                mLlOrdVat.setVisibility(View.GONE);

                inv = event.getInv_id();
                mVInvSelect.setVisibility(View.VISIBLE);
                mLlInvValue.setVisibility(View.VISIBLE);
                mVInvLine.setVisibility(View.GONE);

                mVOrdAddress.setVisibility(View.VISIBLE);
                mEdtOrdNameAdd.setText(event.getInv_rec_name());
                mEdtOrdPhoneAdd.setText(event.getInv_rec_mobphone());
                mTvOrdProvinceAdd.setText(event.getInv_rec_province());
                mEdtOrdAddressAdd.setText(event.getInv_goto_addr());
            }
            // Works out invType. A VAT state gives "2". Otherwise, a new invoice with the type
            // selector on INVVAT also gives "2", and everything else gives "1". For example, inv
            // "0" with the selector showing INVVAT yields "2", while a saved ordinary invoice
            // yields "1".
            if(event.getInv_state().equals("增值税发票")){
                invType = "2";
                mTvInvValue.setText(event.getInv_state() + " " +
                        event.getInv_title() + " " + event.getInv_content() + " " + event.getInv_company() + " " +
                        event.getInv_code() + " " + event.getInv_reg_addr());
            }else{
                invType = NEWBILL.equals(inv) && INVVAT.equals(mTvSelectType.getText().toString()) ? "2" : "1";
                mTvInvValue.setText(event.getInv_state() + " " +
                        event.getInv_title() + " " + event.getInv_content());
            }
        }
    }

    /**
     * Receives the rows picked in the order picker and replaces the current list with them,
     * setting the adapter state to "0". An empty result also brings back the empty-state row.
     */
    public void onEventMainThread(ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> event){
        myListView.setVisibility(View.VISIBLE);
        mLlOrderList.setVisibility(View.GONE);

        adapter.removeAll();
        adapter.setState("0");
        adapter.addAll(event);
        adapter.notifyDataSetChanged();

        if(event.size() == 0){
            mLlOrderList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(mActivity);
    }

    /**
     * Checks the six ordinary-invoice fields in order and shows the message for the first empty
     * one only. When all are filled, it calls the add request for state "0" and the edit request
     * otherwise.
     */
    private void saveOrdInvoice(){
        if(TextUtils.isEmpty(mEdtOrdHeader.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入发票抬头");
        }else if(TextUtils.isEmpty(mTvOrdContent.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入发票内容");
        }else if(TextUtils.isEmpty(mEdtOrdName.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人姓名");
        }else if(TextUtils.isEmpty(mEdtOrdPhone.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人电话");
        }else if(TextUtils.isEmpty(mTvOrdProvince.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人省份");
        }else if(TextUtils.isEmpty(mEdtOrdAddress.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入送票地址");
        }else{
            if(state.equals("0")){
                loadkpAddSave();
            }else{
                loadkpEditSave();
            }

        }
    }

    /**
     * For a saved invoice, only the four delivery fields in the address block are required before
     * the same add-or-edit dispatch.
     */
    private void saveOrdAddress(){
        if(TextUtils.isEmpty(mEdtOrdNameAdd.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人姓名");
        }else if(TextUtils.isEmpty(mEdtOrdPhoneAdd.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人电话");
        }else if(TextUtils.isEmpty(mTvOrdProvinceAdd.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人省份");
        }else if(TextUtils.isEmpty(mEdtOrdAddressAdd.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入送票地址");
        }else{
            if(state.equals("0")){
                loadkpAddSave();
            }else{
                loadkpEditSave();
            }

        }
    }

    /**
     * The VAT form has eleven required fields, checked in screen order. The first empty one stops
     * the save with its message.
     */
    private void saveVatInvoice(){
        if(TextUtils.isEmpty(mEdtInvCompany.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入注册公司");
        }else if(TextUtils.isEmpty(mEdtInvCode.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入纳税人识别号");
        }else if(TextUtils.isEmpty(mEdtInvRegAddr.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入注册地址");
        }else if(TextUtils.isEmpty(mEdtInvRegPhone.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入注册电话");
        }else if(TextUtils.isEmpty(mEdtInvRegBname.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入开户银行");
        }else if(TextUtils.isEmpty(mEdtInvRegBaccount.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入银行账户");
        }else if(TextUtils.isEmpty(mTvContext.getText().toString())){
            ShopHelper.showMessage(mActivity, "请选择发票内容");
        }else if(TextUtils.isEmpty(mEdtInvRecName.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人姓名");
        }else if(TextUtils.isEmpty(mEdtInvRecMobphone.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入收票人手机号");
        }else if(TextUtils.isEmpty(mTvVregion.getText().toString())){
            ShopHelper.showMessage(mActivity, "请选择收票人省份");
        }else if(TextUtils.isEmpty(mEdtInvGotoAddr.getText().toString())){
            ShopHelper.showMessage(mActivity, "请输入送票地址");
        }else{
            if(state.equals("0")){
                loadkpAddSave();
            }else{
                loadkpEditSave();
            }

        }
    }

    /**
     * Closing goes through a confirmation whose text depends on state. Only the confirm button
     * calls finish.
     */
    private void exitDialog(){
        NCDialog backDialog = new NCDialog(mActivity);
        backDialog.setText1("退出提示");
        if(state.equals("0")){
            backDialog.setText2("新增开票未提交，确定退出吗？");
        }else{
            backDialog.setText2("编辑开票未提交，确定退出吗？");
        }
        backDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                finish();
            }
        });
        backDialog.showPopupWindow();
    }
    /**
     * 添加开票申请列表
     */
    private void loadKpAddList() {
        // Posts the login key and storeId. On success it stores the invoice list, store info and
        // contracts and shows the postage limit with a ¥ prefix. The casts to ArrayList require
        // the parser to return ArrayList instances. On failure it only hides the loading dialog.
        String url = "https://www.shop.example/mobile/index.php?act=member_kp&op=kp_add_list";
        mLoadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("store_id", storeId);

        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BillSelectInvEntity respose = JsonMananger.jsonToBeanNor(result, BillSelectInvEntity.class);
                if(respose != null){
                    beanList = (ArrayList<BillSelectInvEntity.InvListBean>)respose.getInv_list();
                    storeInfoBean = respose.getStore_info();
                    contractsBean = (ArrayList<BillSelectInvEntity.ContractsBean>)respose.getContracts();

                    mTvPostageAmount.setText("¥" + storeInfoBean.getKp_limit_money());
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 添加开票申请保存
     */
    private void loadkpAddSave() {
        // Validates every row before any request is sent; the first bad row shows a message and
        // returns. With no rows it only asks the user to pick orders.
        String url = "https://www.shop.example/mobile/index.php?act=member_kp&op=kp_add_save";


        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("store_id", storeId);
        params.put("inv", inv);
        params.put("kp_type", kpType);

        if(adapter.getList().size() != 0){
            List<InvOrder> invOrders = new ArrayList<>();
            for(BillSelectOrderEntity.DatasBean.OrderListBean bean : adapter.getList()){
                try {
                    // A row needs a typed amount. An amount starting with "." (such as ".5") is
                    // rejected even though it would parse.
                    if(TextUtils.isEmpty(bean.getKpAmount())){
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "开票金额不能为空");
                        return;
                    }

                    if(bean.getKpAmount().substring(0, 1).equals(".")){
                        ShopHelper.showMessage(mActivity, "输入金额有误，请重新输入");
                        return;
                    }

                    String kpMoney = "";
                    try {
                        // The available amount is order_amount − kp_money − refund_amount. Each
                        // value goes through Double.toString into BigDecimal so the subtraction is
                        // exact in decimal. For example, 100 − 30.5 − 10 gives 59.5, so 60 is
                        // rejected and 59.5 passes. If any part fails to parse, kpMoney stays
                        // empty and the row is refused.
                        BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(bean.getOrder_amount())));
                        BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(bean.getKp_money())));
                        BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(bean.getRefund_amount())));
                        BigDecimal result = bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount);

                        kpMoney = result + "";
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if(TextUtils.isEmpty(kpMoney)){
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "开票金额不能为空");
                        return;
                    }

                    double kpAmount = Double.valueOf(bean.getKpAmount());
                    double money = Double.valueOf(kpMoney);

                    // Double.compare(0, kpAmount) >= 0 rejects zero and negative amounts. An
                    // amount that does not parse throws NumberFormatException, which the outer
                    // catch turns into the bad-input message.
                    if (Double.compare(0, kpAmount) >= 0) {
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "开票金额不能小于等于0");
                        return;
                    }

                    if (Double.compare(kpAmount, money) > 0) {
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "开票金额不能大于可开票金额");
                        return;
                    }

                    InvOrder invOrder = new InvOrder();
                    invOrder.setOrder_id(bean.getOrder_id());
                    invOrder.setKp_money(bean.getKpAmount());

                    invOrders.add(invOrder);
            } catch (NumberFormatException e) {
                    ShopHelper.showMessage(mActivity, "输入金额有误，请重新输入");
                    e.printStackTrace();
                    return;
                }
            }

            // orders_data is the JSON list of order_id and kp_money pairs. With inv "0" the form
            // fields for the chosen invType go along with inv_type. With a saved invoice, only the
            // delivery address fields are sent.
            params.put("orders_data", JsonMananger.beanToJson(invOrders));
            if(inv.equals(NEWBILL)){
                params.put("inv_type", invType);
                if(invType.equals("1")){
                    params.put("inv_title", mEdtOrdHeader.getText().toString());
                    params.put("inv_content", mTvOrdContent.getText().toString());
                    params.put("inv_rec_name", mEdtOrdName.getText().toString());
                    params.put("inv_rec_mobphone", mEdtOrdPhone.getText().toString());
                    params.put("inv_rec_province", mTvOrdProvince.getText().toString());
                    params.put("inv_goto_addr", mEdtOrdAddress.getText().toString());
                }else{
                    params.put("inv_company", mEdtInvCompany.getText().toString());
                    params.put("inv_code", mEdtInvCode.getText().toString());
                    params.put("inv_reg_addr", mEdtInvRegAddr.getText().toString());
                    params.put("inv_reg_phone", mEdtInvRegPhone.getText().toString());
                    params.put("inv_reg_bname", mEdtInvRegBname.getText().toString());
                    params.put("inv_reg_baccount", mEdtInvRegBaccount.getText().toString());
                    params.put("inv_content", mTvContext.getText().toString());
                    params.put("inv_rec_name", mEdtInvRecName.getText().toString());
                    params.put("inv_rec_mobphone", mEdtInvRecMobphone.getText().toString());
                    params.put("inv_rec_province", mTvVregion.getText().toString());
                    params.put("inv_goto_addr", mEdtInvGotoAddr.getText().toString());
                }
            }else{
                params.put("inv_rec_name", mEdtOrdNameAdd.getText().toString());
                params.put("inv_rec_mobphone", mEdtOrdPhoneAdd.getText().toString());
                params.put("inv_rec_province", mTvOrdProvinceAdd.getText().toString());
                params.put("inv_goto_addr", mEdtOrdAddressAdd.getText().toString());
            }

            mLoadingDialog.show();
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Success is only a datas value of "1". A BillApplyEvent is posted for other
                    // screens before finishing. Any other datas value just closes the loading
                    // dialog.
                    mLoadingDialog.cancel();
                    AttrLog respose = JsonMananger.jsonToBean(result, AttrLog.class);
                    if(respose != null){
                        if(respose.getDatas().equals("1")){
                            ShopHelper.showMessage(mActivity, "开票申请提交成功");
                            EventBus.getDefault().post(new BillApplyEvent(false, false, true));
                            finish();
                        }
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                    ShopHelper.showMessage(mActivity, "开票申请提交失败，请稍后重试");
                }
            });
        }else{
            ShopHelper.showMessage(mActivity, "请选择订单信息");
        }
    }

    /**
     * 编辑开票申请列表
     */
    private void loadkpEditList() {
        // Loads the application being edited. Each returned order becomes an OrderListBean so the
        // same adapter and validation apply, and once_kp_money is kept on the row for the edit
        // check.
        String url = "https://www.shop.example/mobile/index.php?act=member_kp&op=kp_edit_list";
        mLoadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kpId);

        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                KpEditEntity respose = JsonMananger.jsonToBeanNor(result, KpEditEntity.class);
                if(respose != null){
                    ArrayList<BillSelectOrderEntity.DatasBean.OrderListBean> listBeans = new ArrayList<>();
                    for(int i = 0; i < respose.getExtend_order_info().size(); i++){
                        BillSelectOrderEntity.DatasBean.OrderListBean bean = new BillSelectOrderEntity.DatasBean.OrderListBean();

                        bean.setOrder_id(respose.getExtend_order_info().get(i).getOrder_id());
                        bean.setOrder_sn(respose.getExtend_order_info().get(i).getOrder_sn());
                        bean.setAdd_time(respose.getExtend_order_info().get(i).getAdd_time());
                        bean.setOrder_amount(respose.getExtend_order_info().get(i).getOrder_amount());
                        bean.setKp_money(respose.getExtend_order_info().get(i).getKp_money());
                        bean.setModify_amount_diff(respose.getExtend_order_info().get(i).getModify_amount_diff());
                        bean.setOnceKpMoney(respose.getExtend_order_info().get(i).getOnce_kp_money());
                        bean.setRefund_amount(respose.getExtend_order_info().get(i).getRefund_amount());

                        listBeans.add(bean);
                    }
                    adapter.addAll(listBeans);
                    adapter.notifyDataSetChanged();

                    // inv is forced to "0", so the edit save always sends inv_type and the full
                    // form fields.
                    inv = "0";
                    storeId = respose.getStore_id();
                    kpType = respose.getKp_type();
                    invType = respose.getInv_type();

                    if(respose.getInv_type().equals("1")){
                        mTvSelectType.setText(INVORD);

                        mVOrd.setVisibility(View.VISIBLE);
                        mVVat.setVisibility(View.GONE);
                    }else{
                        mTvSelectType.setText(INVVAT);

                        mVOrd.setVisibility(View.GONE);
                        mVVat.setVisibility(View.VISIBLE);
                    }

                    // Both forms are filled from the same response. Only the one matching inv_type
                    // is visible, and mTvContext reuses inv_content for the VAT form.
                    mEdtOrdHeader.setText(respose.getInv_title());
                    mTvOrdContent.setText(respose.getInv_content());
                    mEdtOrdName.setText(respose.getInv_rec_name());
                    mEdtOrdPhone.setText(respose.getInv_rec_mobphone());
                    mTvOrdProvince.setText(respose.getInv_rec_province());
                    mEdtOrdAddress.setText(respose.getInv_goto_addr());

                    mEdtInvCompany.setText(respose.getInv_company());
                    mEdtInvCode.setText(respose.getInv_code());
                    mEdtInvRegAddr.setText(respose.getInv_reg_addr());
                    mEdtInvRegPhone.setText(respose.getInv_reg_phone());
                    mEdtInvRegBname.setText(respose.getInv_reg_bname());
                    mEdtInvRegBaccount.setText(respose.getInv_reg_baccount());
                    mTvContext.setText(respose.getInv_content());

                    mEdtInvRecName.setText(respose.getInv_rec_name());
                    mEdtInvRecMobphone.setText(respose.getInv_rec_mobphone());
                    mTvVregion.setText(respose.getInv_rec_province());
                    mEdtInvGotoAddr.setText(respose.getInv_goto_addr());

                    if(respose.getKp_type().equals("1")){
                        mTvBillType.setText(BILLAMOUNT);
                    }else{
                        mTvBillType.setText(BILLORDER);
                    }
                    adapter.setKpType(respose.getKp_type());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 编辑开票申请保存
     */
    private void loadkpEditSave() {
        // Sends kp_id instead of store_id and inv. Every row must carry once_kp_money because the
        // available amount adds it back.
        String url = "https://www.shop.example/mobile/index.php?act=member_kp&op=kp_edit_save";


        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kpId);
        params.put("kp_type", kpType);

        if(adapter.getList().size() != 0){
            List<InvOrder> invOrders = new ArrayList<>();
            for(BillSelectOrderEntity.DatasBean.OrderListBean bean : adapter.getList()){
                try {
                    if(TextUtils.isEmpty(bean.getOnceKpMoney())){
                        ShopHelper.showMessage(mActivity, "该开票金额异常");
                        return;
                    }

                    if(TextUtils.isEmpty(bean.getKpAmount())){
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "开票金额不能为空");
                        return;
                    }

                    if(bean.getKpAmount().substring(0, 1).equals(".")){
                        ShopHelper.showMessage(mActivity, "输入金额有误，请重新输入");
                        return;
                    }

                    String kpMoney = "";
                    try {
                        BigDecimal bOrderAmount = new BigDecimal(Double.toString(Double.parseDouble(bean.getOrder_amount())));
                        BigDecimal bKpMoney = new BigDecimal(Double.toString(Double.parseDouble(bean.getKp_money())));
                        BigDecimal bRefund_amount = new BigDecimal(Double.toString(Double.parseDouble(bean.getRefund_amount())));
                        // The available amount is order_amount − kp_money − refund_amount +
                        // once_kp_money. For example, 100 − 60 − 0 + 40 = 80, so an amount up to
                        // 80 passes.
                        BigDecimal bOnceKpMoney = new BigDecimal(Double.toString(Double.parseDouble(bean.getOnceKpMoney())));

                        BigDecimal result = bOrderAmount.subtract(bKpMoney).subtract(bRefund_amount).add(bOnceKpMoney);

                        kpMoney = result + "";
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if(TextUtils.isEmpty(kpMoney)){
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "开票金额不能为空");
                        return;
                    }

                    double kpAmount = Double.valueOf(bean.getKpAmount());
                    double money = Double.valueOf(kpMoney);

                    if (Double.compare(0, kpAmount) >= 0) {
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "输入金额不能小于等于0");
                        return;
                    }

                    if (Double.compare(kpAmount, money) > 0) {
                        ShopHelper.showMessage(mActivity, "订单号" + bean.getOrder_sn()+ "输入金额不能大于可开票金额");
                        return;
                    }

                    InvOrder invOrder = new InvOrder();
                    invOrder.setOrder_id(bean.getOrder_id());
                    invOrder.setKp_money(bean.getKpAmount());
                    invOrder.setOnce_kp_money(bean.getOnceKpMoney());

                    invOrders.add(invOrder);
                } catch (NumberFormatException e) {
                    ShopHelper.showMessage(mActivity, "输入金额有误，请重新输入");
                    e.printStackTrace();
                    return;
                }
            }

            params.put("orders_data", JsonMananger.beanToJson(invOrders));
            if(inv.equals(NEWBILL)){
                params.put("inv_type", invType);
                if(invType.equals("1")){
                    params.put("inv_title", mEdtOrdHeader.getText().toString());
                    params.put("inv_content", mTvOrdContent.getText().toString());
                    params.put("inv_rec_name", mEdtOrdName.getText().toString());
                    params.put("inv_rec_mobphone", mEdtOrdPhone.getText().toString());
                    params.put("inv_rec_province", mTvOrdProvince.getText().toString());
                    params.put("inv_goto_addr", mEdtOrdAddress.getText().toString());
                }else{
                    params.put("inv_company", mEdtInvCompany.getText().toString());
                    params.put("inv_code", mEdtInvCode.getText().toString());
                    params.put("inv_reg_addr", mEdtInvRegAddr.getText().toString());
                    params.put("inv_reg_phone", mEdtInvRegPhone.getText().toString());
                    params.put("inv_reg_bname", mEdtInvRegBname.getText().toString());
                    params.put("inv_reg_baccount", mEdtInvRegBaccount.getText().toString());
                    params.put("inv_content", mTvContext.getText().toString());
                    params.put("inv_rec_name", mEdtInvRecName.getText().toString());
                    params.put("inv_rec_mobphone", mEdtInvRecMobphone.getText().toString());
                    params.put("inv_rec_province", mTvVregion.getText().toString());
                    params.put("inv_goto_addr", mEdtInvGotoAddr.getText().toString());
                }
            }else{
                params.put("inv_rec_name", mEdtOrdNameAdd.getText().toString());
                params.put("inv_rec_mobphone", mEdtOrdPhoneAdd.getText().toString());
                params.put("inv_rec_province", mTvOrdProvinceAdd.getText().toString());
                params.put("inv_goto_addr", mEdtOrdAddressAdd.getText().toString());
            }

            mLoadingDialog.show();
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    AttrLog respose = JsonMananger.jsonToBean(result, AttrLog.class);
                    if(respose != null){
                        if(respose.getDatas().equals("1")){
                            ShopHelper.showMessage(mActivity, "编辑成功");
                            EventBus.getDefault().post(new BillApplyEvent(false, false, true));

                            // After success, a list summary is posted. Its content is the header
                            // plus the content for an ordinary invoice, or the VAT content
                            // otherwise.
                            KpListEntity.DatasBean.KpListBean kpListBean = new KpListEntity.DatasBean.KpListBean();
                            if(invType.equals("1")){
                                kpListBean.setContent(mEdtOrdHeader.getText().toString() + " " + mTvOrdContent.getText().toString());
                                kpListBean.setInv_type(INVORD);
                            }else{
                                kpListBean.setContent(mTvContext.getText().toString());
                                kpListBean.setInv_type(INVVAT);
                            }
                            // Sums the rows' amounts as doubles. For example, "12.5" and "7.5"
                            // give 20.0, sent as "20.0".
                            Double kpAmout = 0.0;
                            for(BillSelectOrderEntity.DatasBean.OrderListBean bean : adapter.getList()){
                                kpAmout = kpAmout + Double.parseDouble(bean.getKpAmount());
                            }
                            kpListBean.setKp_money(kpAmout + "");
                            EventBus.getDefault().post(kpListBean);

                            finish();
                        }
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                    ShopHelper.showMessage(mActivity, "编辑失败，请稍后重试");
                }
            });
        }else{
            ShopHelper.showMessage(mActivity, "请选择订单信息");
        }
    }

    /**
     * Fetches the invoice content options without a loading dialog. A failed request is ignored
     * and leaves only the local first entry.
     */
    public void getInvoiceContextData(){
        String url = "https://www.shop.example/mobile/index.php?act=member_invoice&op=invoice_content_list";

        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());

        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                InvoiceContentEntity resone = JsonMananger.jsonToBean(result, InvoiceContentEntity.class);
                if (resone != null) {
                    content_list.addAll(1,resone.getDatas().getInvoice_content_list());
                }
            }


            @Override
            public void onFailed(Exception e) {

            }
        });
    }
    /**
     * Shared by both content pickers (tv_ord_content and tv_context).
     */
    private List<String> content_list;
    /**
     * A fresh back press opens the exit dialog and skips super, so the default back handling does
     * not close the screen. Only confirming the dialog does. Auto-repeat events go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK  && event.getRepeatCount() == 0) {
            exitDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * storeName and invValue are read once up front and used by several cases. Every id listed
     * here must also get a case below, or its click does nothing.
     */
    @OnClick({R.id.llShopName, R.id.tv_bill_type, R.id.tv_select_type, R.id.llOrderInfo,
            R.id.btnSave, R.id.btnBack, R.id.llInvSelect, R.id.tv_ord_content, R.id.tv_ord_province,
            R.id.tv_ord_province_add, R.id.tv_context, R.id.tv_vregion})
    public void onClick(View view) {
        String storeName = mTvStoreName.getText().toString();
        String invValue = mTvInvValue.getText().toString();

        switch (view.getId()){

            case R.id.llShopName:
                // Changing the store clears the selected rows through the store event handler, so
                // a confirmation is shown first when rows exist.
                if(adapter.getCount() != 0){
                    NCDialog delNCDialog = new NCDialog(mActivity);
                    delNCDialog.setText1("操作提示");
                    delNCDialog.setText2("更改店铺将会删除已选订单，\n确定继续吗？");
                    delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            BillSelectShopActivity.launch(mActivity);
                        }
                    });
                    delNCDialog.showPopupWindow();
                }else{
                    BillSelectShopActivity.launch(mActivity);
                }
                break;
            case R.id.llInvSelect:
                // Picking an invoice needs a store, since beanList comes from that store's list
                // request. The current inv is passed along too.
                if(storeName.equals(SOTRESELECT) || TextUtils.isEmpty(storeId)){
                    ShopHelper.showMessage(mActivity, SOTRESELECT);
                }else{
                    BillSelectInvActivity.launch(mActivity, beanList, inv);
                }
                break;
            case R.id.tv_bill_type:
                new BillApplyDialog().show(mActivity, billTypeList, new BillApplyDialog.OnContractListener() {
                    @Override
                    public void onClick(String v) {
                        mTvBillType.setText(v);

                        // Any choice other than BILLAMOUNT maps to kpType "2". The adapter is told
                        // so its rows redraw for the new type.
                        if(mTvBillType.getText().toString().equals(BILLAMOUNT)){
                            kpType = "1";
                        }else{
                            kpType = "2";
                        }
                        adapter.setKpType(kpType);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_select_type:
                new BillApplyDialog().show(mActivity, invTypeList, new BillApplyDialog.OnContractListener() {
                    @Override
                    public void onClick(String v) {
                        mTvSelectType.setText(v);

                        // Switches which form is visible and sets invType to match. This is "1"
                        // for INVORD and "2" for anything else.
                        if(v.equals(INVORD)){
                            mVOrd.setVisibility(View.VISIBLE);
                            mVVat.setVisibility(View.GONE);

                            invType = "1";
                        }else{
                            mVOrd.setVisibility(View.GONE);
                            mVVat.setVisibility(View.VISIBLE);

                            invType = "2";
                        }
                    }
                });
                break;
            case R.id.llOrderInfo:
                if(storeName.equals(SOTRESELECT) || TextUtils.isEmpty(storeId)){
                    ShopHelper.showMessage(mActivity, SOTRESELECT);
                }else{
                    // Needs a store. The picker gets the current rows and kp type, and its result
                    // comes back through the ArrayList event handler.
                    BillSelectOrderActivity.launch(mActivity, storeId, kpType, contractsBean, adapter.getList());
                }
                break;
            case R.id.btnSave:
                // In add mode, a store and an invoice must be chosen first. The visibility of
                // mLlOrdVat then picks the validator. In edit mode that section was made visible
                // in initPresenter, so the form matching the selected type is what gets validated.
                if(state.equals("0")){
                    if(storeName.equals(SOTRESELECT) || TextUtils.isEmpty(storeName)){
                        ShopHelper.showMessage(mActivity, SOTRESELECT);
                    }else if(TextUtils.isEmpty(invValue )){
                        ShopHelper.showMessage(mActivity, INVSELECT);
                    }else{
                        if(mLlOrdVat.getVisibility() == View.VISIBLE){
                            if(mTvSelectType.getText().toString().equals(INVORD)){
                                saveOrdInvoice();
                            }else{
                                saveVatInvoice();
                            }
                        }else{
                            saveOrdAddress();
                        }
                    }
                }else{
                    if(mLlOrdVat.getVisibility() == View.VISIBLE){
                        if(mTvSelectType.getText().toString().equals(INVORD)){
                            saveOrdInvoice();
                        }else{
                            saveVatInvoice();
                        }
                    }else{
                        saveOrdAddress();
                    }
                }

                break;
            case R.id.btnBack:
                exitDialog();
                break;

            case R.id.tv_ord_content:

                new InvContextDialog().show(mActivity, content_list, new InvContextDialog.OnContractListener() {
                    @Override
                    public void onClick(String v) {
                        mTvOrdContent.setText(v);

                    }
                });
                break;

            case R.id.tv_ord_province:
                // The listener is attached after show(). Only areaInfo is kept; cityId and areaId
                // are dropped, so only the region text is sent.
                NCAddressDialog ordAddressDialog = new NCAddressDialog(mActivity, "");
                ordAddressDialog.show();
                ordAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                    @Override
                    public void onAddressDialogConfirm(String cityId, String areaId, String areaInfo) {
                        mTvOrdProvince.setText(areaInfo);
                    }
                });
                break;

            case R.id.tv_ord_province_add:
                NCAddressDialog ordAddressDialogAdd = new NCAddressDialog(mActivity, "");
                ordAddressDialogAdd.show();
                ordAddressDialogAdd.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                    @Override
                    public void onAddressDialogConfirm(String cityId, String areaId, String areaInfo) {
                        mTvOrdProvinceAdd.setText(areaInfo);
                    }
                });
                break;

            case R.id.tv_context:
                new InvContextDialog().show(mActivity, content_list, new InvContextDialog.OnContractListener() {
                    @Override
                    public void onClick(String v) {
                        mTvContext.setText(v);

                    }
                });
                break;
            case R.id.tv_vregion:
                NCAddressDialog myAddressDialog = new NCAddressDialog(mActivity, "");
                myAddressDialog.show();
                myAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                    @Override
                    public void onAddressDialogConfirm(String cityId, String areaId, String areaInfo) {
                        mTvVregion.setText(areaInfo);
                    }
                });
                break;

        }
    }
}
