/*
 * Shows one contract text in a web view and lets the buyer confirm it; the text is chosen by an id
 * passed in the launching intent. initView prepares the views, reads the id and builds an HTML
 * prefix, and then initPresenter calls loadMember, which fetches the text and wraps it in that
 * prefix. The right-hand button opens a confirmation dialog, and only the dialog's confirm path
 * calls sellConfirm. sellConfirm posts a ConfirmText event so the contract text list reloads, then
 * closes the screen.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ConfirmText;
import com.lanvano.jyj.bean.ContractsText;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

public class ContractTextDetailsActivity extends BaseActivity {
    /**
     * Intent extra key written by lunach and read back into mCtId by initView.
     */
    private static final String CT_ID = "ct_id";
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.webView)
    WebView mWebView;
    private MyShopApplication mApplication;
    private String mCtId;
    private String content;


    /**
     * Starts this screen for the contract text with the given id, which later goes unchanged into
     * both request URLs.
     */
    public static void lunach(Context context, String ctId) {
        Intent intent = new Intent(context, ContractTextDetailsActivity.class);
        intent.putExtra(CT_ID, ctId);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_text_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("合同文本详情");
        mTvCommonRight.setText("确认");
        UPMSUtil.rightControl("member_contracts&add_contracts", mTvCommonRight);
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mCtId = getIntent().getStringExtra(CT_ID);
        // 网页显示设置
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // HTML prefix put before the fetched text. Its viewport meta pins the scale at 0.56 and
        // turns off user zoom. loadMember adds the closing body and html tags.
        content = " <!DOCTYPE HTML><html><body><meta name=\"viewport\" content=\"width=device-width," +
                "initial-scale=0.56, minimum-scale=0.56, maximum-scale=0.56, user-scalable=no\"/> ";


    }

    @Override
    public void initPresenter() {
        loadMember();
    }

    /**
     * Relies on mApplication, mCtId and content having been set in initView. The loading dialog is
     * cancelled on both outcomes. A failure, or a reply that jsonToBean turns into null, leaves
     * the web view blank with no message.
     */
    private void loadMember() {
        mLoadingDialog.show();
        // 合同文本详情
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=get_contracts_text&key=" + mApplication.getLoginKey() + "&ct_id=" + mCtId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                ContractsText respose = JsonMananger.jsonToBean(result, ContractsText.class);
                if (respose != null) {
                    mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // loadData reads its data as URL-encoded, so % must be escaped before #. In
                    // the reverse order, the %23 just added would become %2523. For example, the
                    // text 50% #1 is sent as 50%25 %231.
                    mWebView.loadData((content + respose.getDatas() + "</body></html>").replace("%", "%25").replace("#", "%23"), "text/html;charset=UTF-8", null);
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });


    }

    /**
     * Asks the server to set this contract to buyer_confirm. On a non-null parsed reply it posts
     * ConfirmText(true), which ContractTextFragment handles by reloading its first page, and then
     * finishes. On failure the screen stays open.
     */
    private void sellConfirm() {
        mLoadingDialog.show("正在确认");
        // 买家确认
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=change_state&key=" + mApplication.getLoginKey() + "&state_type=buyer_confirm&ct_id=" + mCtId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respose != null) {
                    EventBus.getDefault().post(new ConfirmText(true));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tvCommonRight})
    public void onClick(View view) {
        // The back button just closes the screen. The right-hand button only asks for
        // confirmation, and the request is sent from the dialog's confirm callback.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvCommonRight:
                NCDialog delNCDialog = new NCDialog(mActivity);
                delNCDialog.setText1("是否确认合同文本？");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        sellConfirm();
                    }
                });
                delNCDialog.showPopupWindow();
                break;
        }
    }


}
