/*
 * Lets a user add a repayment record for a contract, or edit an existing one, and submit it to the
 * server. The launch helpers pick the mode with the ADDEDIT extra and pass a JSON bean whose type
 * depends on that mode; initView parses it and fills the form. initPresenter then starts a
 * two-request chain that loads the selectable repayment methods and then the contract's receivable
 * sum. A voucher picture is uploaded on its own through onActivityResult and uploadImage, and only
 * the returned file name is sent when submitRechargeAdd posts the validated form.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BaseSuccess;
import com.lanvano.jyj.bean.ContRechUpdateEvent;
import com.lanvano.jyj.bean.ContractGoodsInfo;
import com.lanvano.jyj.bean.ContractRechEntity;
import com.lanvano.jyj.bean.ContraddRepEntity;
import com.lanvano.jyj.bean.ReceiverSum;
import com.lanvano.jyj.bean.RechTypeEntity;
import com.lanvano.jyj.bean.UploadPicEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.core.utils.ToolPhoto;
import com.lanvano.jyj.custom.ClearEditText;
import com.lanvano.jyj.custom.ContrAddRepDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.GoodsDetailsImgActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContrAddRepActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the layout returned by initContentView, which must contain every
     * id bound here.
     */
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.tv_member_name)
    MTextView mTvMemberName;
    @Bind(R.id.tv_contracts_name)
    MTextView mTvContractsName;
    @Bind(R.id.tv_amount_available)
    TextView mTvAmountAvailable;
    @Bind(R.id.tv_writeoff_time)
    TextView mTvWriteoffTime;
    @Bind(R.id.edt_amount)
    ClearEditText mEdtAmount;
    @Bind(R.id.edt_password)
    ClearEditText mEdtPassword;
    @Bind(R.id.edt_drawer)
    ClearEditText mEdtDrawer;
    @Bind(R.id.edt_issuing_bank)
    ClearEditText mEdtIssuingBank;
    @Bind(R.id.edt_draft_no)
    ClearEditText mEdtDraftNo;
    @Bind(R.id.tv_issuing_time)
    TextView mTvIssuingTime;
    @Bind(R.id.tv_acceptance_time)
    TextView mTvAcceptanceTime;
    @Bind(R.id.edt_endorsee)
    ClearEditText mEdtEndorsee;
    @Bind(R.id.tv_endorsement_time)
    TextView mTvEndorsementTime;
    @Bind(R.id.tv_recharge_type)
    TextView mTvRechargeType;
    @Bind(R.id.iv_recharge_pic)
    ImageView mIvRechargePic;
    @Bind(R.id.iv_del_recharge)
    ImageView mIvDelRecharge;


    /**
     * In add mode mData holds the parsed bean and in edit mode mRechBean does, leaving the other
     * null; mContractsId comes from whichever was parsed and goes with every request.
     */
    private ContractGoodsInfo.DatasBean mData;
    private ContractRechEntity.DatasBean mRechBean;
    private String mContractsId;

    /**
     * Intent extra keys shared by the launch helpers and initView; ADDEDIT carries "0" for add and
     * "1" for edit, and mAddEdit keeps that string for later checks.
     */
    private static final String RECHBEAN = "rechBean";
    private static final String SHOWMONEYC = "showMoneyC";
    private String mAddEdit;
    private static final String ADDEDIT = "addEdit";

    /**
     * 新增还款，rechBean 为合同数据的 JSON
     */
    public static void launchAdd(Context context, String rechBean, int showMoneyC) {
        // Add mode: initView reads this JSON as ContractGoodsInfo.DatasBean when ADDEDIT is "0".
        Intent intent = new Intent(context, ContrAddRepActivity.class);
        intent.putExtra(ADDEDIT, "0");
        intent.putExtra(SHOWMONEYC, showMoneyC);
        intent.putExtra(RECHBEAN, rechBean);
        context.startActivity(intent);
    }
    /**
     * Edit mode: the JSON must parse as ContractRechEntity.DatasBean, an existing repayment whose
     * id, dates, amount and voucher prefill the form.
     */
    public static void launchEdit(Context context, String rechBean, int showMoneyC) {
        Intent intent = new Intent(context, ContrAddRepActivity.class);
        intent.putExtra(RECHBEAN, rechBean);
        intent.putExtra(ADDEDIT,"1");
        intent.putExtra(SHOWMONEYC, showMoneyC);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contr_add_rep;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("添加还款");
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        // The extra is read without a default and compared with equals, so the activity has to be
        // started through launchAdd or launchEdit.
        mAddEdit = getIntent().getStringExtra(ADDEDIT);
        if (mAddEdit.equals("0")){
            String str = getIntent().getStringExtra(RECHBEAN);
            mData = JsonMananger.jsonToBeanNor(str, ContractGoodsInfo.DatasBean.class);
            mContractsId = mData.getContracts_id();
            mTvMemberName.setText(mData.getStore_name());
            mTvContractsName.setText(mData.getContracts_name());
            // A new record starts with all four dates set to today as yyyy-MM-dd; mFileName and
            // mRechargeType stay null until a voucher is uploaded and a method is chosen.
            mTvWriteoffTime.setText(ToolDateTime.gainCurrentDate("yyyy-MM-dd"));
            mTvIssuingTime.setText(ToolDateTime.gainCurrentDate("yyyy-MM-dd"));
            mTvAcceptanceTime.setText(ToolDateTime.gainCurrentDate("yyyy-MM-dd"));
            mTvEndorsementTime.setText(ToolDateTime.gainCurrentDate("yyyy-MM-dd"));
        }else {
            String str = getIntent().getStringExtra(RECHBEAN);
            mRechBean = JsonMananger.jsonToBeanNor(str, ContractRechEntity.DatasBean.class);
            mContractsId = mRechBean.getContracts_id();
            mTvMemberName.setText(mRechBean.getStore_name());
            mTvContractsName.setText(mRechBean.getContracts_name());
            // mId is sent back only as the id parameter when submitting in edit mode.
            mId = mRechBean.getId();
            mTvWriteoffTime.setText(ShopHelper.formatDate(mRechBean.getWriteoff_time()));
            mEdtAmount.setText(ShopHelper.convertInteger(mRechBean.getAmount()));
            mEdtDrawer.setText(mRechBean.getDrawer());
            mEdtIssuingBank.setText(mRechBean.getIssuing_bank());
            mEdtDraftNo.setText(mRechBean.getDraft_no());
            mTvIssuingTime.setText(ShopHelper.formatDate(mRechBean.getIssuing_time()));
            mTvAcceptanceTime.setText(ShopHelper.formatDate(mRechBean.getAcceptance_time()));
            mEdtEndorsee.setText(mRechBean.getEndorsee().toString());
            mTvEndorsementTime.setText(ShopHelper.formatDate(mRechBean.getEndorsement_time()));

            // Maps the stored method code to its display label; a code outside the four constants
            // leaves the label empty, which stops submitRechargeAdd at the repayment-method check
            // until the user picks one.
            switch (mRechBean.getRecharge_method()){
                case CASH:
                    mTvRechargeType.setText(CASH_STRING);
                    break;
                case BANK:
                    mTvRechargeType.setText(BANK_STRING);
                    break;
                case BUSSINESS:
                    mTvRechargeType.setText(BUSSINESS_STRING);
                    break;
                case AGRI_BANK:
                    mTvRechargeType.setText(AGRI_BANK_STRING);
                    break;
            }
            // Slot 0 of uploadPicList holds the current voucher URL for the full-size viewer;
            // uploadImage later replaces that slot rather than appending.
            uploadPicList.add(0,mRechBean.getRecharge_pic());
            ToolImage.loadBigImage(mRechBean.getRecharge_pic(),mIvRechargePic,GOODS_W_H, GOODS_W_H);

            // Prefilling mFileName lets an unchanged voucher pass the upload check on submit;
            // mRechargeType comes from the bean's recharge_type and is what gets sent as
            // recharge_type.
            mFileName = mRechBean.getFile_name();
            mRechargeType = mRechBean.getRecharge_type();

            // The visible delete icon marks that a voucher exists, so a tap on the image opens the
            // viewer instead of the picker.
            mIvDelRecharge.setVisibility(View.VISIBLE);
        }
        // Defaults to 0 when absent; loadContractOrderInfo passes it to
        // ShopHelper.hideContractPrice after showing the sum.
        mShowMoneyC = getIntent().getIntExtra(SHOWMONEYC,0);
        ShopHelper.setPriceLimit(mEdtAmount);

    }

    @Override
    public void initPresenter() {
        // The loading dialog is cancelled in initData's callback and, after a successful first
        // request, again in loadContractOrderInfo's.
        mLoadingDialog.show();
        initData();
    }

    private MyShopApplication mApplication;
    private int mShowMoneyC;

    /**
     * First step of the load chain: fetches this contract's repayment methods and starts
     * loadContractOrderInfo only after a reply that parses. A failed or unparseable reply ends the
     * chain with repEntities null and the available amount unset.
     */
    private void initData(){

            Map<String, String> params = new HashMap<>();
            params.put("key", mApplication.getLoginKey());
            params.put("contracts_id", mContractsId);
            HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=seller_contracts&op=recharge_type_list",
                    params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    RechTypeEntity respose = JsonMananger.jsonToBeanNor(result, RechTypeEntity.class);
                    if (respose != null) {
                        List<RechTypeEntity.DatasBean> bean = respose.getDatas();
                        // Rebuilt on each successful reply; each server entry becomes a
                        // ContraddRepEntity built from its name and value, and this list is what
                        // the recharge-type dialog in onClick offers.
                        repEntities = new ArrayList<>();
                        for (int i = 0;i < bean.size();i++){
                            ContraddRepEntity contraddRep = new ContraddRepEntity(
                                    bean.get(i).getName(),bean.get(i).getValue());
                            repEntities.add(contraddRep);
                        }
                        loadContractOrderInfo();
                    }
                }
                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                }
            });

    }

    /**
     * Stays null until initData succeeds, so the recharge-type dialog receives null if opened
     * earlier.
     */
    private ArrayList<ContraddRepEntity> repEntities;

    /**
     * Second step of the load chain: puts key and contract id in the query string instead of form
     * fields and shows the receivable sum.
     */
    private void loadContractOrderInfo(){
        String url = "https://www.shop.example/mobile/index.php?act=member_recharges&op=getContractOrderInfo"
                + "&key=" + mApplication.getLoginKey()+
                "&contracts_id=" + mContractsId ;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                ReceiverSum respose = JsonMananger.jsonToBeanNor(result, ReceiverSum.class);
                if (respose != null) {

                    // An empty sum leaves the label untouched; otherwise a sum of "1200.00" is
                    // shown as "¥1200.00" before hideContractPrice applies mShowMoneyC.
                    if (!TextUtils.isEmpty(respose.getDatas().getReceivable_sum())){
                        mTvAmountAvailable.setText("\u00a5"+ respose.getDatas().getReceivable_sum());
                        ShopHelper.hideContractPrice(mShowMoneyC,mTvAmountAvailable);
                    }

                }

            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Checks the form from top to bottom and stops at the first problem with a message for that
     * field; a request is built only after every check passes.
     */
    private void submitRechargeAdd() {

        String writeoffTime = mTvWriteoffTime.getText().toString();
        if (TextUtils.isEmpty(writeoffTime)) {
            ShopHelper.showMessage(mActivity, "请选择收票日期");
            return;
        }
        if (TextUtils.isEmpty(mEdtAmount.getText().toString())) {
            ShopHelper.showMessage(mActivity,"请输入还款金额");
            return;
        }
        // Rejects an amount that compares equal to zero through BigDecimalUtils.
        if(BigDecimalUtils.compareTo(ShopHelper.getEdtText(mEdtAmount),"0") == 0){
            ShopHelper.showMessage(mActivity,"还款金额必须大于0");
            return;
        }

        if (ShopHelper.isEdtEmpty(mEdtPassword)){
            ShopHelper.showMessage(mActivity,"请输入支付密码");
            return;
        }
        if (ShopHelper.isEdtEmpty(mEdtDrawer)){
            ShopHelper.showMessage(mActivity,"请输入开票人");
            return;
        }
        if (ShopHelper.isEdtEmpty(mEdtIssuingBank)){
            ShopHelper.showMessage(mActivity,"请输入开票银行");
            return;
        }
        if (ShopHelper.isEdtEmpty(mEdtDraftNo)){
            ShopHelper.showMessage(mActivity,"请输入汇票号");
            return;
        }
        String issuingTime = mTvIssuingTime.getText().toString();
        if (TextUtils.isEmpty(issuingTime)) {
            ShopHelper.showMessage(mActivity, "请选择开票日期");
            return;
        }
        String acceptanceTime = mTvAcceptanceTime.getText().toString();
        if (TextUtils.isEmpty(acceptanceTime)) {
            ShopHelper.showMessage(mActivity, "请选择承兑日期");
            return;
        }
        if (ShopHelper.isEdtEmpty(mEdtEndorsee)){
            ShopHelper.showMessage(mActivity,"请输入被背书人");
            return;
        }
        String endorsementTime = mTvEndorsementTime.getText().toString();
        if (TextUtils.isEmpty(endorsementTime)) {
            ShopHelper.showMessage(mActivity, "请选择背书时间");
            return;
        }
        if (TextUtils.isEmpty(mTvRechargeType.getText().toString())){
            ShopHelper.showMessage(mActivity,"请选择还款方式");
            return;
        }
        // mFileName is null before any upload in add mode and "" after the delete icon is tapped;
        // TextUtils.isEmpty catches both.
        if (TextUtils.isEmpty(mFileName)) {
            ShopHelper.showMessage(mActivity, "请选择上传凭证");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only edit mode sends id to identify the record being changed; add and edit post to the
        // same endpoint.
        if(mAddEdit.equals("1")){
            params.put("id" , mId);
        }
        params.put("key", mApplication.getLoginKey());
        params.put("contracts_id", mContractsId);
        params.put("ct_amount", mEdtAmount.getText().toString());
        params.put("password", mEdtPassword.getText().toString());
        // Sends the method key chosen in the dialog, or the stored one in edit mode, not the label
        // shown in mTvRechargeType.
        params.put("recharge_type", mRechargeType);
        params.put("writeoff_time", mTvWriteoffTime.getText().toString());
        params.put("drawer", mEdtDrawer.getText().toString());
        params.put("Issuing_bank", mEdtIssuingBank.getText().toString());
        params.put("draft_no", mEdtDraftNo.getText().toString());
        params.put("Issuing_time", mTvIssuingTime.getText().toString());
        params.put("acceptance_time", mTvAcceptanceTime.getText().toString());
        params.put("endorsee", mEdtEndorsee.getText().toString());
        params.put("endorsement_time", mTvEndorsementTime.getText().toString());
        // The voucher is referenced by the file name the upload returned, not by a local path.
        params.put("recharge_pic", mFileName);

        mLoadingDialog.show();
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_recharges&op=recharge_add", params,
                new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseSuccess respose = JsonMananger.jsonToBean(result, BaseSuccess.class);
                // Only a datas value of 1 counts as success; any other reply just closes the
                // dialog and keeps the form open with no message.
                if (respose != null && respose.getDatas() == 1) {
                    if (mAddEdit.equals("1")){
                        ShopHelper.showMessage(mActivity, "修改成功");
                        // Edit mode posts an extra empty String event before the
                        // ContRechUpdateEvent that both modes post.
                        EventBus.getDefault().post("");

                    }else {
                        ShopHelper.showMessage(mActivity, "添加成功");
                    }
                    EventBus.getDefault().post(new ContRechUpdateEvent(1));

                    finish();

                }

            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "提交失败，请重试");
            }
        });

    }

    /**
     * Method codes that the edit-mode switch in initView turns into the labels below.
     */
    private static final String CASH = "cash";
    private static final String BANK = "bank";
    private static final String BUSSINESS = "bussiness";
    private static final String AGRI_BANK = "agri_bank";
    private static final String CASH_STRING = "现金";
    private static final String BANK_STRING = "银行承兑汇票";
    private static final String BUSSINESS_STRING = "商业承兑汇票";
    private static final String AGRI_BANK_STRING = "农行电子银行承兑汇票";

    private String mId;

    private ArrayList<String> uploadPicList = new ArrayList<>();
    /**
     * Width and height passed to ToolImage.loadBigImage for the voucher preview.
     */
    private static final int GOODS_W_H = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 256 and 512 are the ones passed to ToolPhoto.selectPicture in onClick; the
        // branches differ only in how the result path is obtained, then both shrink the picture
        // with saveThumbNail and upload it. Results that are not RESULT_OK do nothing here, and
        // super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    String path = ToolPhoto.getResultPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG);
                    path = ToolPhoto.saveThumbNail(path);
                    mUploadPic = ToolPhoto.loadFilePath(path);
                    uploadImage(path);
                    break;
                case 512:
                    String path1 = ToolPhoto.getCameraPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG);
                    path1 = ToolPhoto.saveThumbNail(path1);
                    mUploadPic = ToolPhoto.loadFilePath(path1);
                    uploadImage(path1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private String mFileName, mRechargeType;
    private Bitmap mUploadPic;

    /**
     * Uploads the picture as multipart field "word" along with the login key; the voucher is
     * stored only after a 200 reply that parses, and any other status shows the API error from the
     * reply body.
     */
    private void uploadImage(String uri) {
        mLoadingDialog.show("正在上传");
        File file = new File(uri);

        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());

        HashMap<String, File> files = new HashMap<>();
        files.put("word", file);
        RemoteDataHandler.asyncMultipartPostString(
                "https://www.shop.example/mobile/index.php?act=seller_contracts&op=upload_pic", params, files,
                new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                mLoadingDialog.cancel();
                String json = responseData.getJson();
                if (responseData.getCode() == 200) {
                    UploadPicEntity data = JsonMananger.jsonToBeanNor(json, UploadPicEntity.class);
                    if (data != null) {
                        ShopHelper.showMessage(mActivity, "图片上传成功");
                        // From here submitRechargeAdd can pass its voucher check; keeping
                        // uploadPicList at one entry means the viewer opens the newest voucher at
                        // index 0.
                        mFileName = data.getFile_name();
                        if (uploadPicList.size() > 0){
                            uploadPicList.set(0,data.getPic());
                        }else {
                            uploadPicList.add(0,data.getPic());
                        }
                        ToolImage.loadBigImage(data.getPic(),mIvRechargePic,GOODS_W_H,GOODS_W_H);
                        mIvDelRecharge.setVisibility(View.VISIBLE);

                    }

                } else {
                    ShopHelper.showApiError(mActivity, json);
                }

            }
        });


    }

    @OnClick({R.id.btnBack, R.id.tv_writeoff_time, R.id.tv_issuing_time, R.id.tv_acceptance_time, R.id.tv_endorsement_time,R.id.tv_recharge_type,  R.id.iv_recharge_pic,R.id.iv_del_recharge, R.id.btnPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_writeoff_time:
                // Each picker is given its date TextView, and submitRechargeAdd reads the date
                // from that view's text.
                new ToolDateTimePicker(this, mTvWriteoffTime, 1).show();
                break;
            case R.id.tv_issuing_time:
                new ToolDateTimePicker(this, mTvIssuingTime, 1).show();
                break;
            case R.id.tv_acceptance_time:
                new ToolDateTimePicker(this, mTvAcceptanceTime, 1).show();
                break;
            case R.id.tv_endorsement_time:
                new ToolDateTimePicker(this, mTvEndorsementTime, 1).show();
                break;
            case R.id.tv_recharge_type:
                ContrAddRepDialog dialog = new ContrAddRepDialog();
                // The choice sets both the submitted key and the visible label; the label is what
                // the empty check in submitRechargeAdd looks at.
                dialog.show(mActivity, repEntities, new ContrAddRepDialog.OnContractListener() {
                    @Override
                    public void onClick(ContraddRepEntity data) {
                        mRechargeType = data.getKey();
                        mTvRechargeType.setText(data.getValue());
                    }
                });
                break;
            case R.id.iv_recharge_pic:
                // 无凭证图时选择图片，已有图时查看大图
                if(mIvDelRecharge.getVisibility() == View.GONE){
                    ToolPhoto.selectPicture(mActivity, 256, 512);
                }else {
                    GoodsDetailsImgActivity.launch(mActivity, 0,uploadPicList);
                }

                break;
            case R.id.iv_del_recharge:
                // Clearing mFileName to "" blocks submission at the voucher check until a new
                // picture uploads. uploadPicList keeps the old URL until the next upload
                // overwrites slot 0, and hiding the icon makes the next image tap open the picker.
                mFileName = "";
                mIvRechargePic.setImageResource(R.drawable.ic_add_pic);
                mIvDelRecharge.setVisibility(View.GONE);
                break;
            case R.id.btnPay:
                submitRechargeAdd();
                break;
        }
    }

}
