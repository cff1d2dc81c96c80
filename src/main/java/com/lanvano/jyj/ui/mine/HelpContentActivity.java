/*
 * Shows one help topic. The launcher puts the topic id and name in the intent, and onCreate uses
 * the name as the title. It then posts the id as help_id, without a login key, and loads the
 * returned "help_content" HTML into a WebView.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 帮助中心的一个主题：标题为主题名称，内容（HTML）按主题编号从服务器读取。
 */
public class HelpContentActivity extends BaseActivity {

    /**
     * Extra keys shared by lunach and onCreate; both sides must use these constants.
     */
    private static final String ID = "id";
    private static final String NAME = "name";

    public static void lunach(Context context, String id, String name) {
        Intent intent = new Intent(context, HelpContentActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about_details);
        setCommonHeader(getIntent().getStringExtra(NAME));
        final WebView webView = (WebView) findViewById(R.id.web_content);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("help_id", getIntent().getStringExtra(ID));
        RemoteDataHandler.asyncPostDataString(Constants.URL_MB_HELP_CONTENT, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(mActivity, data.getJson());
                    return;
                }
                try {
                    // loadData treats its text as URL-encoded, so a raw "%" or "#" would be
                    // misread. "%" is escaped first, because escaping "#" first would turn its
                    // "%23" into "%2523". For example, "50% #1" becomes "50%25 %231".
                    webView.loadData(new JSONObject(data.getJson()).getString("help_content").replace("%", "%25").replace("#", "%23"), "text/html;charset=UTF-8", null);
                } catch (JSONException e) {
                    // A reply without help_content leaves the page blank and shows this message
                    // instead.
                    ShopHelper.showMessage(mActivity, "返回参数有误，请稍后重试");
                }
            }
        });
    }
}
