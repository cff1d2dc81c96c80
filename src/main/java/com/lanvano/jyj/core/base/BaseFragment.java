/*
 * Base for the app's fragments. onCreateView inflates the layout id that initContentView returns,
 * binds its annotated views with ButterKnife, then calls initView and initPresenter in that order,
 * so both can use the bound views. onDestroyView unbinds them again. showNext and back push and
 * pop child pages on the activity's fragment back stack.
 */
package com.lanvano.jyj.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvano.jyj.custom.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，再由子类初始化界面与数据；提供加载框和子页面的前进后退。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mLoadingDialog = new LoadingDialog(mActivity);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /** 页面布局 */
    public abstract int initContentView();

    /** 初始化控件 */
    public abstract void initView(Bundle savedInstanceState);

    /** 加载数据 */
    public abstract void initPresenter();

    /** 在 containerViewId 中打开下一级页面，返回键可回到本页 */
    protected void showNext(Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        // Recording the add lets back() or the back key undo it and show this page again.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /** 回到上一级页面 */
    protected void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
