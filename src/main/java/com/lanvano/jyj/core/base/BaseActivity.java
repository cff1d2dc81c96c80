/*
 * Runs page setup in a fixed order inside onCreate: the layout from initContentView is set,
 * ButterKnife binds the annotated views, and then initView and initPresenter run, so subclasses
 * can use bound views in both. The header and empty-list helpers look up views by fixed ids, so
 * the layout must contain them.
 */
package com.lanvano.jyj.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.custom.MyListEmpty;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局、绑定控件，再由子类初始化界面与数据；提供加载框和空列表提示。
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Activity mActivity;
    protected LoadingDialog mLoadingDialog;
    /** 日志标签：页面类名 */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mLoadingDialog = new LoadingDialog(this);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; binding earlier would leave them null.
        setContentView(initContentView());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initPresenter();
    }

    /** 页面布局 */
    public abstract int initContentView();

    /** 初始化控件 */
    public abstract void initView(Bundle savedInstanceState);

    /** 加载数据 */
    public abstract void initPresenter();

    /** 通用标题栏：标题 tvCommonTitle，返回键 btnBack 关闭本页 */
    public void setCommonHeader(String title) {
        ((TextView) findViewById(R.id.tvCommonTitle)).setText(title);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 设置空列表提示的图片、标题与副标题（布局中的 myListEmpty） */
    public void setListEmpty(int drawableRes, String title, String subtitle) {
        // findViewById returns null if the layout lacks myListEmpty, and the cast fails if that
        // view is not a MyListEmpty.
        MyListEmpty listEmpty = (MyListEmpty) findViewById(R.id.myListEmpty);
        listEmpty.setListEmpty(drawableRes, title, subtitle);
    }

    public void showListEmpty() {
        findViewById(R.id.myListEmpty).setVisibility(View.VISIBLE);
    }

    public void hideListEmpty() {
        findViewById(R.id.myListEmpty).setVisibility(View.GONE);
    }
}
