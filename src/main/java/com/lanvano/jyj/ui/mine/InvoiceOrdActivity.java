/*
 * Lets the user create or edit an ordinary (non-VAT) invoice header by choosing a person or
 * company title, typing a company name, picking a content line from a list fetched from the
 * server, and saving. The two launch overloads send different extras: one carries a select flag
 * and invoice state that can hide the type tabs, and the other carries an existing invoice's id,
 * default flag and bean to prefill the form. initView reads these extras, initPresenter fetches
 * the content list into content_list, and onClick checks the form and calls
 * loadingSaveInvoiceData, which posts EventBus events on success and finishes. The field
 * inv_title_select holds the person or company choice and decides whether a title is sent.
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
import android.widget.ImageView;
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
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通发票
 */
public class InvoiceOrdActivity extends BaseActivity {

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
    @Bind(R.id.llytTButton)
    LinearLayout mLlytTButton;
    @Bind(R.id.btnSave)
    Button mBtnSave;
    @Bind(R.id.ivPerson)
    ImageView mIvPerson;
    @Bind(R.id.ivCompany)
    ImageView mIvCompany;
    @Bind(R.id.tvContext)
    TextView tvContext;
    @Bind(R.id.invTitle)
    EditText mInvTitle;
    @Bind(R.id.llytTitle)
    LinearLayout mLlytTitle;
    private MyShopApplication myApplication;
    /**
     * These statics serve as Intent extra keys, except PERSON and COMPANY, which are the values
     * sent as inv_title_select.
     */
    private static String SELECT = "select";
    private static String INVSTATE = "invState";
    private static String PERSON = "person";// 个人
    private static String COMPANY = "company";// 公司
    private static String INV_ID = "inv_id";
    private static String EDITBEAN = "editBean";
    private static String ISDEFAULT = "isdefault";
    private boolean mSelect;
    private String mInvState;
    /**
     * Starts as PERSON to match mIvPerson being selected in initView; it changes through the
     * llytPerson and llytCompany clicks and through the edit prefill.
     */
    public String inv_title_select = PERSON;
    /**
     * Stays null until a content fetch succeeds; while it is null, tapping tvContext fetches again
     * instead of opening the dialog.
     */
    private ArrayList<String> content_list;
    private String inv_id;
    /**
     * Sent as invoice_type with every save and copied into the bean that is posted after an edit.
     */
    private static String INVOICETYPE = "1";
    private String isdefault;
    /**
     * Set only when the activity is started through the edit overload of launch.
     */
    private InvoiceList.DatasBean.InvoiceListBean editBean;

    /**
     * Example: launch(ctx, true, null) or launch(ctx, true, "1") hides the type tabs, while
     * launch(ctx, true, "2") or any call with select false keeps them.
     */
    public static void launch(Context context, boolean select, String invState) {
        Intent intent = new Intent(context, InvoiceOrdActivity.class);
        intent.putExtra(SELECT, select);
        intent.putExtra(INVSTATE, invState);
        context.startActivity(intent);
    }

    /**
     * This overload sends no SELECT extra, so mSelect stays false and it is the editBean extra
     * alone that hides the tabs in initView.
     */
    public static void launch(Context context, String inv_id, InvoiceList.DatasBean.InvoiceListBean editBean, String isDefault) {
        Intent intent = new Intent(context, InvoiceOrdActivity.class);
        intent.putExtra(INV_ID, inv_id);
        intent.putExtra(ISDEFAULT, isDefault);
        intent.putExtra(EDITBEAN, editBean);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_invoice_ord;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These defaults (ordinary tab active, person selected, title row hidden) match the
        // initial inv_title_select of PERSON.
        mBtnOrdInvoice.setActivated(true);
        mIvPerson.setSelected(true);
        mLlytTitle.setVisibility(View.GONE);
        myApplication = (MyShopApplication) getApplicationContext();
        mSelect = getIntent().getBooleanExtra(SELECT, false);
        mInvState = getIntent().getStringExtra(INVSTATE);
        if (mSelect && (TextUtils.isEmpty(mInvState) || mInvState.equals("1"))) {
            mLlytTButton.setVisibility(View.GONE);
            mTvCommonTitle.setText("普通发票");
        }
        inv_id = getIntent().getStringExtra(INV_ID);
        isdefault = getIntent().getStringExtra(ISDEFAULT);
        if (getIntent().getSerializableExtra(EDITBEAN) != null) {
            editBean = (InvoiceList.DatasBean.InvoiceListBean) getIntent().getSerializableExtra(EDITBEAN);
            mLlytTButton.setVisibility(View.GONE);
            mTvCommonTitle.setText("普通发票");
            // Any title other than "个人" counts as a company, so the title row is shown and filled
            // and the save sends the company name.
            if (!editBean.getInv_title().equals("个人")) {
                inv_title_select = COMPANY;
                imgSelect(mIvCompany);
                mInvTitle.setText(editBean.getInv_title());
                mLlytTitle.setVisibility(View.VISIBLE);
            }
            tvContext.setText(editBean.getInv_content());
        }
    }

    @Override
    public void initPresenter() {
        // The fetch is asynchronous, so a tap on tvContext before it completes sees a null list
        // and starts another fetch.
        getInvoiceContextData();
    }

    /**
     * Clearing both icons before selecting one keeps exactly one marked, provided iv is mIvPerson
     * or mIvCompany.
     */
    private void imgSelect(ImageView iv) {
        mIvPerson.setSelected(false);
        mIvCompany.setSelected(false);
        iv.setSelected(true);
    }

    /**
     * 获取普通发票明细内容
     */
    public void getInvoiceContextData() {
        String url = "https://shop.example/mobile/index.php?act=member_invoice&op=invoice_content_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                InvoiceContentEntity resone = JsonMananger.jsonToBean(result, InvoiceContentEntity.class);
                if (resone != null) {
                    content_list = resone.getDatas().getInvoice_content_list();
                    // Each successful fetch replaces the list, so putting "明细" first never
                    // produces a duplicate; it becomes the first choice in the dialog.
                    content_list.add(0, "明细");
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failure leaves content_list as it was, so the next tvContext tap retries while
                // the list is still null.
                ShopHelper.showMessage(mActivity, "获取发票内容失败");
            }
        });

    }

    /**
     * 保存并使用
     */
    public void loadingSaveInvoiceData(String inv_title_select, String inv_title, String inv_content, String inv_id) {
        // The inv_title_select and inv_id parameters shadow fields of the same name; onClick
        // passes in the field values.
        String url = "https://shop.example/mobile/index.php?act=member_invoice&op=invoice_add";
        // The loading dialog is cancelled at the start of dataLoaded, whatever the outcome.
        mLoadingDialog.show("正在保存");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        // A non-empty id marks an edit, so only then are id and is_default sent, with is_default
        // falling back to "0" when no extra was given.
        if (!TextUtils.isEmpty(inv_id)) {
            params.put("id", inv_id);
            params.put("is_default", isdefault == null ? "0" : isdefault);// 是否设置为默认发票
        }
        params.put("inv_title_select", inv_title_select);// 公司 个人
        params.put("invoice_type", INVOICETYPE);
        // Person saves leave out inv_title entirely; only the company choice sends the typed name.
        if (inv_title_select.equals(COMPANY)) {
            params.put("inv_title", inv_title);// 公司名称
        }
        params.put("inv_content", inv_content);// 内容
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {

            @Override
            public void dataLoaded(ResponseData data) {
                JSONObject obj;
                try {
                    mLoadingDialog.cancel();
                    String json = data.getJson();
                    if (data.getCode() == 200) {// 成功取消页面
                        EventBus.getDefault().post(new InVoiceListEntity(false, "state_ord"));
                        // For an edit, builds a bean from the current form and posts it; an empty
                        // title box means the person case, because onClick cleared it, so "个人" is
                        // used.
                        if (!TextUtils.isEmpty(inv_id)) {
                            String s = TextUtils.isEmpty(mInvTitle.getText().toString()) ? "个人" : mInvTitle.getText().toString();
                            InvoiceList.DatasBean.InvoiceListBean editBean = new InvoiceList.DatasBean.InvoiceListBean(
                                    inv_id, s, tvContext.getText().toString(), INVOICETYPE);
                            EventBus.getDefault().post(new InvoiceSelectEvent(editBean, inv_id, false, false, true));
                        }
                        finish();
                    } else {
                        // A non-200 reply is expected to be JSON with an "error" key; bad JSON or
                        // a missing key ends in the catch and shows the generic failure message.
                        obj = new JSONObject(json);
                        ShopHelper.showMessage(mActivity, obj.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShopHelper.showMessage(mActivity, "保存失败");
                }
            }
        });

    }

    @OnClick({R.id.btnSave, R.id.btnBack, R.id.btnOrdInvoice, R.id.btnVatInvoice, R.id.llytPerson, R.id.llytCompany, R.id.tvContext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // A title is required only while the title row is visible, that is, for a company.
                // Otherwise it is cleared so that text left from an earlier company choice neither
                // gets sent nor stops dataLoaded from falling back to "个人".
                if (mLlytTitle.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mInvTitle.getText().toString())) {
                        ShopHelper.showMessage(mActivity, "请输入发票抬头");
                        break;
                    }
                } else {
                    mInvTitle.setText("");
                }
                // Content is required because tvContext is filled only from the picker dialog or
                // the edit prefill.
                if (TextUtils.isEmpty(tvContext.getText().toString())) {
                    ShopHelper.showMessage(mActivity, "请选择发票内容");
                    break;
                }
                loadingSaveInvoiceData(inv_title_select, mInvTitle.getText().toString(), tvContext.getText().toString(), inv_id);
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.llytPerson:
                inv_title_select = PERSON;
                imgSelect(mIvPerson);
                mLlytTitle.setVisibility(View.GONE);
                break;
            case R.id.llytCompany:
                inv_title_select = COMPANY;
                imgSelect(mIvCompany);
                mLlytTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.tvContext:
                if (content_list == null) {
                    getInvoiceContextData();
                    break;
                }
                InvContextDialog contextDialog = new InvContextDialog();
                // The dialog writes the chosen entry into tvContext, which is the text the save
                // reads.
                contextDialog.show(mActivity, content_list, new InvContextDialog.OnContractListener() {
                    @Override
                    public void onClick(String s) {
                        tvContext.setText(s);
                    }
                });
                break;
            case R.id.btnVatInvoice:
                // Switching to VAT opens the other screen with no transition animation and
                // finishes this one, so Back does not return to it.
                InvoiceVatActivity.launch(mActivity);
                overridePendingTransition(0, 0);
                finish();
                break;
        }
    }


}
