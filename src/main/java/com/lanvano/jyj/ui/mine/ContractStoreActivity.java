/*
 * Contract list screen with six tabs, each held in a fragment that shares one container and is
 * switched by hiding and showing. The sort dialog and the search box update shared filter fields
 * (state type, search key, order, sort field). Each time, they post all four together as a
 * ContractSortEvent on EventBus. Badge counts on two tabs come from a POST with the login key, and
 * they reload whenever a ContractQuanEvent asks for an update. initPresenter uses flag, type and
 * mLlSort, which are all set in initView, so it must run after initView.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractQuanEvent;
import com.lanvano.jyj.bean.ContractSortEvent;
import com.lanvano.jyj.bean.MineCornerEntity;
import com.lanvano.jyj.bean.SelectSort;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.ContractTypePopWindow;
import com.lanvano.jyj.custom.SortDialog;
import com.lanvano.jyj.ncinterface.INCOnOrder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * =======================================
 * desc : 合同仓库
 * =======================================
 */

public class ContractStoreActivity extends BaseActivity {
    /**
     * Intent extra keys. launch writes them and initView reads them back.
     */
    private static final String FLAG = "flag";
    private static final String TYPE = "type";
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.ivRight)
    ImageView mIvRight;
    @Bind(R.id.llFragmentContent)
    LinearLayout mLlFragmentContent;
    @Bind(R.id.btnAll)
    Button mBtnAll;
    @Bind(R.id.btnEnable)
    Button mBtnEnable;
    @Bind(R.id.btnToEnable)
    Button mBtnToEnable;
    @Bind(R.id.btnDisable)
    Button mBtnDisable;
    @Bind(R.id.btnTermination)
    Button mBtnTermination;
    @Bind(R.id.btnConfirmation)
    Button mBtnConfirmation;
    @Bind(R.id.tvDisableQuan)
    TextView mTvDisableQuan;
    @Bind(R.id.tvConfirmationQuan)
    TextView mTvConfirmationQuan;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.et_contract_search)
    EditText etContractSearch;
    /**
     * Five list fragments differ only by the state string given to newInstance. The sixth tab uses
     * a ContractTextFragment.
     */
    private ContractStoreFragment allFragment;
    private ContractStoreFragment enableFragment;
    private ContractStoreFragment toEnableFragment;
    private ContractStoreFragment disableFragment;
    private ContractStoreFragment terminationFragment;
    private ContractTextFragment confirmationFragment;
    private FragmentManager fragmentManager;
    /**
     * Names the tab to open first. initPresenter compares it with "all", "enable", "toEnable",
     * "disable", "termination" and "confirmation".
     */
    private String flag;
    private MyShopApplication mApplication;
    private LinearLayout mLlSort;
    /**
     * The last selection made in the sort dialog. It is passed back to the dialog, so the dialog
     * reopens with that choice.
     */
    private SelectSort mSelectSort;
    private String[] mSort;
    /**
     * mOrder, mGjz and mKey stay null until the sort dialog or the search box sets them, so an
     * early event may carry nulls.
     */
    private String mOrder;
    private String mGjz;
    private String mKey;
    private String type;
    /**
     * Set only by the contract-type popup. The new value is sent with the next sort or search
     * event, not when the popup is picked.
     */
    private String mSelectState = ContractTypePopWindow.CONTRACTS_SN;

    /**
     * Starts the screen. flag picks the first tab, and type picks the title and is passed to every
     * list fragment.
     */
    public static void launch(Context context, String flag, String type) {
        Intent intent = new Intent(context, ContractStoreActivity.class);
        intent.putExtra(FLAG, flag);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_mine_contract_store;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The add-contract icon is made visible first, then handed to UPMSUtil.rightControl
        // together with its permission key.
        mIvRight.setImageResource(R.drawable.ic_contract_new);
        mIvRight.setVisibility(View.VISIBLE);

        UPMSUtil.rightControl("member_contracts&add_contracts",mIvRight);

        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        // Registration lets onEventMainThread receive ContractQuanEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);

        flag = getIntent().getStringExtra(FLAG);
        type = getIntent().getStringExtra(TYPE);
        // Any type other than "contract" gets the collected-contracts title.
        if (type.equals("contract")) {
            mTvTitle.setText("合同管理");
        } else {
            mTvTitle.setText("收藏合同");
        }

        // Starting selection handed to SortDialog before the user has chosen anything.
        mSelectSort = new SelectSort(0, 0);
        mSort = mActivity.getResources().getStringArray(R.array.contract_sort);

        mLlSort = (LinearLayout) findViewById(R.id.ll_sort);
        mLlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SortDialog().show(mActivity, mSort, mSelectSort, new SortDialog.OnContractListener() {
                    @Override
                    public void onClick(SelectSort selectSort) {
                        mSelectSort  = selectSort;
                        // The dialog's state becomes the order string. For example, state 1 at
                        // position 2 gives mOrder "1" and mGjz "2". Position 0 then overwrites
                        // both with "".
                        mOrder =  selectSort.getState()+  "";
                        // position 0 clears the sort, the others select the sort field
                        switch (selectSort.getPosition()){

                            case 0:
                                mOrder = "";
                                mGjz = "";
                                break;
                            case 1:
                                mGjz = "1";
                                break;
                            case 2:
                                mGjz =  "2";
                                break;
                            case 3:
                                mGjz =  "3";
                                break;
                        }
                        // The current type and search key go out with the new sort, so sorting
                        // keeps the last search term.
                        EventBus.getDefault().post(new ContractSortEvent(mSelectState,mKey,mOrder,mGjz));
                    }
                });
            }
        });

        etContractSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search action is consumed, by returning true. Other actions
                // return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard, using the window token of whatever view currently
                    // has focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The key is read at submit time. An empty box posts an empty key, together
                    // with the current sort.
                    mKey = etContractSearch.getText().toString();
                    EventBus.getDefault().post(new ContractSortEvent(mSelectState,mKey,mOrder,mGjz));
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public void initPresenter() {
        // All six fragments go into the same container in one transaction. Tabs only hide and
        // show them afterwards, so each keeps its own list state. showTab hides all six, so this
        // commit must come before the flag switch below.
        fragmentManager = getSupportFragmentManager();
        allFragment = ContractStoreFragment.newInstance("", type);
        enableFragment = ContractStoreFragment.newInstance("state_success", type);
        toEnableFragment = ContractStoreFragment.newInstance("", type);
        disableFragment = ContractStoreFragment.newInstance("state_stop", type);
        terminationFragment = ContractStoreFragment.newInstance("state_cancel", type);
        confirmationFragment = new ContractTextFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.llFragmentContent, allFragment);
        transaction.add(R.id.llFragmentContent, enableFragment);
        transaction.add(R.id.llFragmentContent, toEnableFragment);
        transaction.add(R.id.llFragmentContent, disableFragment);
        transaction.add(R.id.llFragmentContent, terminationFragment);
        transaction.add(R.id.llFragmentContent, confirmationFragment);
        transaction.commit();
        // flag comes from the launch intent and picks the first visible tab. "confirmation" shows
        // the contract texts to confirm and hides the sort bar, as the confirmation tab button does.
        switch (flag) {
            case "all":
                showTab(mBtnAll, allFragment);
                break;
            case "enable":
                showTab(mBtnEnable, enableFragment);

                break;
            case "toEnable":
                showTab(mBtnToEnable, toEnableFragment);

                break;
            case "disable":
                showTab(mBtnDisable, disableFragment);

                break;
            case "termination":
                showTab(mBtnTermination, terminationFragment);

                break;
            case "confirmation":
                mLlSort.setVisibility(View.INVISIBLE);
                showTab(mBtnConfirmation, confirmationFragment);
                break;
        }

        loadCorner();
    }

    /**
     * Every fragment is hidden and the chosen one shown in one transaction, so exactly one is
     * visible after the commit. The matching button is marked active first.
     */
    private void showTab(Button mBtn, Fragment fragment) {
        setTabButtonState(mBtn);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(allFragment);
        transaction.hide(enableFragment);
        transaction.hide(toEnableFragment);
        transaction.hide(disableFragment);
        transaction.hide(terminationFragment);
        transaction.hide(confirmationFragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Reached through the binder's listeners for every id listed here. List tabs set the sort bar
     * back to VISIBLE, because the confirmation tab makes it INVISIBLE, which keeps its space in
     * the layout.
     */
    @OnClick({R.id.tv_contract_type,R.id.ivLeft, R.id.ivRight, R.id.btnAll, R.id.btnEnable, R.id.btnToEnable, R.id.btnDisable, R.id.btnTermination, R.id.btnConfirmation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                NewContractActivity.launch(mActivity);
                break;
            case R.id.tv_contract_type:
                // Picking an entry only stores the state value and shows its label. The next sort
                // or search event carries it.
                new ContractTypePopWindow(mActivity, new INCOnOrder() {
                    @Override
                    public void onOrder(String nType, String select_state) {
                        mSelectState = select_state;
                        mTvContractType.setText(nType);

                    }
                }).showPopupWindow(v);
                break;
            case R.id.btnAll:
                mLlSort.setVisibility(View.VISIBLE);
                showTab(mBtnAll, allFragment);
                break;
            case R.id.btnEnable:
                mLlSort.setVisibility(View.VISIBLE);
                showTab(mBtnEnable, enableFragment);
                break;
            case R.id.btnToEnable:
                mLlSort.setVisibility(View.VISIBLE);
                showTab(mBtnToEnable, toEnableFragment);
                break;
            case R.id.btnDisable:
                mLlSort.setVisibility(View.VISIBLE);
                showTab(mBtnDisable, disableFragment);
                break;
            case R.id.btnTermination:
                mLlSort.setVisibility(View.VISIBLE);
                showTab(mBtnTermination, terminationFragment);
                break;
            case R.id.btnConfirmation:

                mLlSort.setVisibility(View.INVISIBLE);
                showTab(mBtnConfirmation, confirmationFragment);
                break;
        }
    }

    /**
     * Clears the activated state on all six buttons and then sets it on one, so only the current
     * tab looks selected.
     */
    private void setTabButtonState(Button btn) {
        mBtnAll.setActivated(false);
        mBtnEnable.setActivated(false);
        mBtnToEnable.setActivated(false);
        mBtnDisable.setActivated(false);
        mBtnTermination.setActivated(false);
        mBtnConfirmation.setActivated(false);
        btn.setActivated(true);
    }

    /**
     * Fetches the counts for the disabled and awaiting-confirmation badges. A null parse result or
     * a failed request leaves both badges as they were.
     */
    public void loadCorner() {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", mApplication.getLoginKey());
        // The form sends only the login key.
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_tips&op=index", map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                MineCornerEntity respose = JsonMananger.jsonToBean(json, MineCornerEntity.class);
                if (respose != null) {
                    // ShopHelper.showQaun turns each raw count into the badge text. The check
                    // below reads that text back.
                    mTvDisableQuan.setText(ShopHelper.showQaun(respose.getDatas().getStop_contracts()));
                    mTvConfirmationQuan.setText(ShopHelper.showQaun(respose.getDatas().getHt_assure_count()));

                    // A badge whose shown text is exactly "0" is removed with GONE; any other text
                    // shows it.
                    if (mTvDisableQuan.getText().toString().equals("0")) {
                        mTvDisableQuan.setVisibility(View.GONE);
                    } else {
                        mTvDisableQuan.setVisibility(View.VISIBLE);
                    }

                    if (mTvConfirmationQuan.getText().toString().equals("0")) {
                        mTvConfirmationQuan.setVisibility(View.GONE);
                    } else {
                        mTvConfirmationQuan.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }


    /**
     * Posted events arrive on the main thread, so loadCorner may touch views. Events with isUpdate
     * false are ignored.
     */
    public void onEventMainThread(ContractQuanEvent event) {
        if (event.isUpdate()) {
            loadCorner();
        }
    }

    /**
     * Unregistering stops EventBus from delivering to a destroyed activity. ButterKnife.unbind
     * then clears the bound view fields through the binder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
