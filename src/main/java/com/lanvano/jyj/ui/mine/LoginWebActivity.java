/*
 * Shows a page whose title and content both come from intent extras. A "data" value starting with
 * "http" is loaded as a URL; anything else, including null, is rendered as UTF-8 HTML text.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;

/**
 * 注册相关的网页（如用户协议）：标题取 extra "title"；extra "data" 是网址时打开该网页，否则作为 HTML 文本显示。
 */
public class LoginWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about_details);
        setCommonHeader(getIntent().getStringExtra("title"));
        String data = getIntent().getStringExtra("data");
        WebView webView = (WebView) findViewById(R.id.web_content);
        if (data != null && data.startsWith("http")) {
            webView.loadUrl(data);
        } else {
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }
}
