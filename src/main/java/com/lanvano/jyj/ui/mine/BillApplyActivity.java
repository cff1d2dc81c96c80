/*
 * Shows invoice applications as five tabs, each a BillApplyFragment built with a different status
 * argument. All of them are shown in the same container. Tapping a tab button marks that button as
 * the only activated one and replaces the container's content with the matching fragment. The
 * fragments are created once in initView and kept in fields, so switching back reuses the same
 * instance. The right-hand title button opens the add screen, and the back button closes this one.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;

/**
 * 开票申请
 */
public class BillApplyActivity extends BaseActivity {
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.btn_all)
    Button mBtnAll;
    @Bind(R.id.btn_for_apply)
    Button mBtnForApply;
    @Bind(R.id.btn_to_apply)
    Button mBtnToApply;
    @Bind(R.id.btn_for_bill)
    Button mBtnForBill;
    @Bind(R.id.btn_has_bill)
    Button mBtnHasBill;
    /**
     * Set in initView and reused by every showFragment call.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * One fragment per tab, with filter values "", "0", "1", "2" and "3", in the order of the tab
     * buttons.
     */
    private BillApplyFragment allFragment;
    private BillApplyFragment forApplyFragment;
    private BillApplyFragment toApplyFragment;
    private BillApplyFragment forBillFragment;
    private BillApplyFragment hasBillFragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BillApplyActivity.class);

        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bill_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("开票申请");
        mTvCommonRight.setText("添加");

        // Hands the add button to UPMSUtil.rightControl along with a key string.
        UPMSUtil.rightControl("member_kp&kp_add_save", mTvCommonRight);

        fragmentManager = getSupportFragmentManager();

        allFragment = new BillApplyFragment();
        allFragment = BillApplyFragment.newInstance("", 1);
        forApplyFragment = new BillApplyFragment();
        forApplyFragment = BillApplyFragment.newInstance("0", 1);
        toApplyFragment = new BillApplyFragment();
        toApplyFragment = BillApplyFragment.newInstance("1", 1);
        forBillFragment = new BillApplyFragment();
        forBillFragment = BillApplyFragment.newInstance("2", 1);
        hasBillFragment = new BillApplyFragment();
        hasBillFragment = BillApplyFragment.newInstance("3", 1);


        // Puts the "all" fragment into the container, then selects the "all" button through
        // showFragment.
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.llFragmentContent, allFragment);
        transaction.commit();
        showFragment(mBtnAll, allFragment);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Uses replace, so whatever fragment is in the container is swapped for the given one. The
     * button state is updated first.
     */
    private void showFragment(Button btn, BillApplyFragment fragment) {
        setBtn(btn);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.llFragmentContent, fragment);
        transaction.commit();
    }

    /**
     * Clears all five buttons before activating the given one, so exactly one tab appears active.
     */
    private void setBtn(Button btn) {
        mBtnAll.setActivated(false);
        mBtnForApply.setActivated(false);
        mBtnToApply.setActivated(false);
        mBtnForBill.setActivated(false);
        mBtnHasBill.setActivated(false);
        btn.setActivated(true);
    }


    @OnClick({R.id.btnBack, R.id.tvCommonRight, R.id.btn_all, R.id.btn_for_apply,
            R.id.btn_to_apply, R.id.btn_for_bill, R.id.btn_has_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Opens the add screen; this screen stays on the back stack.
            case R.id.tvCommonRight:

                //添加
                BillApplyAddActivity.launch(mActivity, "0", "");
                break;

            // Each tab button passes its own button and fragment, keeping the highlight in step
            // with the content shown.
            case R.id.btn_all:
                showFragment(mBtnAll, allFragment);
                break;
            case R.id.btn_for_apply:
                showFragment(mBtnForApply, forApplyFragment);
                break;
            case R.id.btn_to_apply:
                showFragment(mBtnToApply, toApplyFragment);
                break;
            case R.id.btn_for_bill:
                showFragment(mBtnForBill, forBillFragment);
                break;
            case R.id.btn_has_bill:
                showFragment(mBtnHasBill, hasBillFragment);
                break;
        }
    }
}
