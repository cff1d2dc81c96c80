/*
 * Shows the details of one contract template. launch starts the activity with the template id as
 * an intent extra, and initView reads that id, configures the WebView and prepares an HTML head
 * with a fixed viewport. loadContracts posts a request built from that id and the login key. On
 * success the parsed fields fill the text views, and the template body appears twice: as
 * Html-rendered text, and in the WebView between the prepared head and closing tags. On failure a
 * message is shown.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractDetails;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

public class ContractDetailsActivity extends BaseActivity {

    /**
     * launch writes the id under this key and initView reads it back, so both must use the same
     * key.
     */
    private final static String CONTRACT_ID = "contract_id";

    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.tv_ct_id)
    TextView mTvCtId;
    @Bind(R.id.tv_ct_name)
    TextView mTvCtName;
    @Bind(R.id.tv_ct_content)
    TextView mTvCtContent;
    @Bind(R.id.tv_ct_desc)
    TextView mTvCtDesc;
    @Bind(R.id.web_content)
    WebView mWebContent;

    private String mContractId;
    private String content;

    public static void launch(Context context, String Id) {
        Intent intent = new Intent(context, ContractDetailsActivity.class);
        intent.putExtra(CONTRACT_ID, Id);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCommonTitle.setText("合同模板详情");
        // This is null if the activity was started without the extra, and the request then carries
        // the text "null" as the id.
        mContractId = getIntent().getStringExtra(CONTRACT_ID);
        //支持javascript
        mWebContent.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        mWebContent.getSettings().setSupportZoom(true);
        //扩大比例的缩放
        mWebContent.getSettings().setUseWideViewPort(true);
        mWebContent.getSettings().setLoadWithOverviewMode(true);
        //自适应屏幕
        mWebContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebContent.getSettings().setLoadWithOverviewMode(true);

        // onSuccess completes this document by appending the template body and the closing tags.
        // The viewport fixes the scale at 0.56 and turns off user zoom.
        content = " <!DOCTYPE HTML><html><body><meta name=\"viewport\" " +
                "content=\"width=device-width,initial-scale=0.56, " +
                "minimum-scale=0.56, maximum-scale=0.56, " +
                "user-scalable=no\"/> ";
    }

    @Override
    public void initPresenter() {
        // loadContracts reads mContractId and content, so it depends on initView having set both.
        loadContracts();
    }

    private void loadContracts() {

        // The session key from the application object is sent beside the contract id as a query
        // parameter.
        String LoginKgy=((MyShopApplication) getApplicationContext()).getLoginKey();
        String url ="https://www.mall.example/mobile/index.php?act=member_contracts" +
                "&op=getTempletContent&ct_id="+mContractId + "&key="+LoginKgy;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String data) {
                ContractDetails contractDetails = JsonMananger
                        .jsonToBean(data, ContractDetails.class);
                // When parsing yields null, nothing is filled in and no message is shown.
                if (contractDetails != null) {
                    ContractDetails.DatasBean bean = contractDetails.getDatas();

                    mTvCtId.setText(bean.getCt_code());
                    mTvCtName.setText(bean.getCt_name());
                    mTvCtContent.setText(Html.fromHtml(bean.getCt_content()));

                    mWebContent.getSettings().setDefaultTextEncodingName("UTF-8");

                    // Both the base URL and the history URL are null, so the page is built only
                    // from the head string plus the raw template HTML, decoded as UTF-8.
                    mWebContent.loadDataWithBaseURL(null, content + bean.getCt_content() +
                            "</body></html>", "text/html", "UTF-8", null);


                    mTvCtDesc.setText(bean.getCt_desc());
                }
            }

            @Override
            public void onFailed(Exception ex) {
                ShopHelper.showMessage(mActivity, "加载失败");
            }
        });
    }


    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            // btnBack is the only id bound to this handler, and any other id leaves the switch
            // without effect.
            case R.id.btnBack:
                finish();
                break;
        }
    }

}
