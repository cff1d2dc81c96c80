/*
 * Gives subclass pages shared helpers: onCreate keeps the page in mActivity and builds one
 * LoadingDialog for it. The other methods look up fixed view ids (tvCommonTitle, btnBack,
 * myListEmpty) in whatever layout the subclass has set, so they only work after setContentView.
 */
package com.lanvano.jyj;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.custom.MyListEmpty;

/**
 * 页面基类（子类自己设置布局）：提供加载框、通用标题栏和空列表提示。
 */
public class BaseActivity extends FragmentActivity {

    protected Activity mActivity;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Created once per page here; subclasses must call super.onCreate before they use
        // mLoadingDialog.
        mLoadingDialog = new LoadingDialog(this);
    }

    /** 通用标题栏：标题 tvCommonTitle，返回键 btnBack 关闭本页 */
    public void setCommonHeader(String title) {
        // Needs a layout with tvCommonTitle and btnBack; if either is missing, findViewById
        // returns null and the call on it throws.
        TextView tvCommonTitle = (TextView) findViewById(R.id.tvCommonTitle);
        tvCommonTitle.setText(title);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes this page; it returns no result.
                finish();
            }
        });
    }

    /** 设置空列表提示的图片、标题与副标题（布局中的 myListEmpty） */
    public void setListEmpty(int drawableRes, String title, String subtitle) {
        MyListEmpty listEmpty = (MyListEmpty) findViewById(R.id.myListEmpty);
        listEmpty.setListEmpty(drawableRes, title, subtitle);
    }

    public void showListEmpty() {
        // Only shows the hint; nothing here hides it again, so a page that reloads data sets the
        // visibility itself.
        findViewById(R.id.myListEmpty).setVisibility(View.VISIBLE);
    }
}
