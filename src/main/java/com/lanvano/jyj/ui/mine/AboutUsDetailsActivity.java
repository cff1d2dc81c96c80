package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;

public class AboutUsDetailsActivity extends BaseActivity {

    private String title;
    private String aboutContent;
    private String content;

    private static String TITLE="title";
    private static String CONTENT="content";
    @Bind(R.id.web_content)
    WebView mWebContent;

    /**
     * The title and content travel as intent extras under TITLE and CONTENT, and onCreate reads
     * them back under the same keys.
     */
    public static void lunach(Context context, String title,String content){
        Intent i=new Intent(context,AboutUsDetailsActivity.class);
        i.putExtra(TITLE,title);
        i.putExtra(CONTENT,content);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about_details);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(TITLE);
        aboutContent = getIntent().getStringExtra(CONTENT);
        setCommonHeader(title);
        // Setting the default encoding and putting the charset in the MIME type keep non-ASCII
        // article text from being read in another charset. A null encoding means the data is
        // read as URL-encoded, so "%" and "#" are escaped.
        mWebContent.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebContent.loadData(aboutContent.replace("%", "%25").replace("#", "%23"), "text/html;charset=UTF-8", null);
    }
}
