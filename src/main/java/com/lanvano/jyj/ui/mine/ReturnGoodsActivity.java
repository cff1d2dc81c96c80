/*
 * Lets a user report sending a returned item back. It loads the courier list for the return id
 * passed in the intent, then lets the user either pick a courier and enter a tracking number or
 * choose not to ship by courier, and posts to the same ship endpoint in both cases. initView reads
 * the intent and prepares the dialog, and initPresenter starts the courier load, which needs
 * mApplication and mReturnId already set by initView. A successful post broadcasts a ReturnGoods
 * event on EventBus and closes the screen, while a failed request only dismisses the loading
 * dialog.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ReturnGoods;
import com.lanvano.jyj.bean.ShipForm;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.ShipFormDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 我的 退货发货
* */

public class ReturnGoodsActivity extends BaseActivity {

    private static final String RETURN_ID = "return_id";

    /**
     * The return id travels as an intent extra under RETURN_ID, and initView reads it back into
     * mReturnId.
     */
    public static void launch(Context mActivity, String returnId) {
        Intent intent = new Intent(mActivity, ReturnGoodsActivity.class);
        intent.putExtra(RETURN_ID, returnId);
        mActivity.startActivity(intent);
    }


    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.et_track_no)
    EditText mEtTrackNo;
    @Bind(R.id.btn_send)
    Button mBtnSend;
    @Bind(R.id.iv_yes)
    ImageView mIvYes;
    @Bind(R.id.iv_no)
    ImageView mIvNo;
    @Bind(R.id.ll_logistics)
    LinearLayout mLlLogistics;
    private String mReturnId;
    private ShipFormDialog mShipFormDialog;
    /**
     * Holds the courier list from the ship-form response. It stays null until that request
     * succeeds, which blocks opening the courier picker.
     */
    private List<ShipForm.DatasBean.ExpressListBean> mData;
    /**
     * Set only from a picker selection; shipPost refuses to send while it is empty.
     */
    private String mExpressId;
    private MyShopApplication mApplication;

    @Override
    public int initContentView() {
        return R.layout.activity_return_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("退货发货");
        mBtnSend.setActivated(true);
        // Defaults to the courier option, so a send made without touching the toggle goes through
        // shipPost.
        mIvYes.setSelected(true);
        mApplication = (MyShopApplication) getApplicationContext();
        mReturnId = getIntent().getStringExtra(RETURN_ID);
        mShipFormDialog = new ShipFormDialog();
    }

    @Override
    public void initPresenter() {
        shipForm();
    }

    private void shipForm() {
        mLoadingDialog.show();
        // The login key and return id are appended to the query, and the only part of the response
        // kept is the courier list stored in mData.
        String url = "https://www.shop.example/mobile/index.php?act=member_return&op=ship_form&" +
                "key=" + mApplication.getLoginKey() + "&return_id=" + mReturnId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                ShipForm data = JsonMananger.jsonToBean(result, ShipForm.class);
                if (data != null) {
                    mData = data.getDatas().getExpress_list();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Validates the courier first, then the tracking number; each missing value shows a message
     * and returns before the loading dialog appears. For example, a chosen courier with an empty
     * tracking box stops at the second check.
     */
    private void shipPost() {
        if (TextUtils.isEmpty(mExpressId)) {
            ShopHelper.showMessage(mActivity, "请选择物流公司");
            return;
        }
        String invoice_no = mEtTrackNo.getText().toString();
        if (TextUtils.isEmpty(invoice_no)) {
            ShopHelper.showMessage(mActivity, "请填写物流单号");
            return;
        }
        mLoadingDialog.show("正在确认");
        String url = "https://www.shop.example/mobile/index.php?act=member_return&op=ship_post&" +
                "key=" + mApplication.getLoginKey();
        // Passed to doPost separately from the URL, which already carries the login key.
        Map<String, String> params = new HashMap<>();
        params.put("return_id", mReturnId);
        params.put("express_id", mExpressId);
        params.put("invoice_no", invoice_no);
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose data = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (data != null) {
                    ShopHelper.showMessage(mActivity, "退货发货成功");
                    // Subscribers to ReturnGoods on EventBus are told of the success before this
                    // screen closes.
                    EventBus.getDefault().post(new ReturnGoods(true));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Same endpoint as shipPost but with only return_id, so no courier or tracking number is sent,
     * and nothing needs validating because no input is read.
     */
    private void noShipPost() {
        mLoadingDialog.show("正在确认");
        String url = "https://www.shop.example/mobile/index.php?act=member_return&op=ship_post&" +
                "key=" + mApplication.getLoginKey();
        Map<String, String> params = new HashMap<>();
        params.put("return_id", mReturnId);
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose data = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (data != null) {
                    ShopHelper.showMessage(mActivity, "退货发货成功");
                    EventBus.getDefault().post(new ReturnGoods(true));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.ll_yes, R.id.ll_no, R.id.tv_company, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_yes:
                // ll_yes and ll_no act as a two-way choice: each selects its own icon, clears the
                // other, and shows or hides the courier and tracking inputs.
                mIvYes.setSelected(true);
                mIvNo.setSelected(false);
                mLlLogistics.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_no:
                mIvNo.setSelected(true);
                mIvYes.setSelected(false);
                mLlLogistics.setVisibility(View.GONE);
                break;
            case R.id.tv_company:
                // An empty or unloaded list shows a retry message instead of the picker, for
                // example when the ship-form request failed.
                if (mData != null && mData.size() > 0) {
                    mShipFormDialog.show(mActivity, mData, new ShipFormDialog.OnContractListener() {
                        @Override
                        public void onClick(ShipForm.DatasBean.ExpressListBean data) {
                            mExpressId = data.getExpress_id();
                            mTvCompany.setText(data.getExpress_name());
                        }
                    });
                } else {
                    ShopHelper.showMessage(mActivity, "当前物流不可用，请稍后重试");
                }
                break;
            case R.id.btn_send:
                // The selected icon, not the visibility of the inputs, decides which post runs.
                if (mIvYes.isSelected()) {
                    shipPost();
                } else {
                    noShipPost();
                }
                break;
        }
    }

}
