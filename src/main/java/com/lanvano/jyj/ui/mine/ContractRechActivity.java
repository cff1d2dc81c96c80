/*
 * Lists contract write-off records in one tab per entry of two parallel string arrays, with a
 * ContractRechFragment for each tab. Every fragment gets the same optional contract JSON. The
 * search box posts a ContractRechEvent carrying the current search type and the typed text on
 * EventBus. Incoming ContractRechTypeEvent and RechargeListInfoEvnet events update the search type
 * and the showMoneyC value. The add icon passes that value to ContrAddRepActivity. Event
 * registration happens in initView and is undone in onDestroy.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractGoodsInfo;
import com.lanvano.jyj.bean.ContractRechEvent;
import com.lanvano.jyj.bean.ContractRechTypeEvent;
import com.lanvano.jyj.bean.RechargeListInfoEvnet;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseFragmentAdapter;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolTabs;
import com.lanvano.jyj.custom.ClearEditText;
import com.lanvano.jyj.custom.ContractRechPopWin;
import com.lanvano.jyj.custom.CustomViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
 * 合同冲账Activity
 */
public class ContractRechActivity extends BaseActivity {

    /**
     * Intent extra key written by launch and read in initView; its value is the contract as a
     * ContractGoodsInfo.DatasBean JSON string, or null.
     */
    private static String BEAN = "bean";


    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.view_pager)
    CustomViewPager mViewPager;
    @Bind(R.id.ivRight)
    ImageView mIvRight;
    @Bind(R.id.tv_pull_down)
    TextView mTvPullDown;
    @Bind(R.id.et_input)
    ClearEditText mEtInput;
    @Bind(R.id.tabs)
    TabLayout mTabs;

    private ContractRechPopWin mContractRechPopWin;
    private String mBean;
    private ContractGoodsInfo.DatasBean mData;
    /**
     * Search type sent with every search; it starts as CONTRACTS_SN to match the "合同编号" label set
     * in initView, and is replaced when a ContractRechTypeEvent arrives.
     */
    private String mType = ContractRechPopWin.CONTRACTS_SN;
    /**
     * Stays 0 until a RechargeListInfoEvnet supplies a value; it is forwarded to the add screen.
     */
    private int showMoneyC = 0;


    /**
     * bean may be null; initView then hides the add icon and each fragment receives null.
     */
    public static void launch(Context context, String bean) {
        Intent intent = new Intent(context, ContractRechActivity.class);
        intent.putExtra(BEAN, bean);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_contract_rech;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes first so the onEventMainThread handlers receive events while this
        // screen lives.
        EventBus.getDefault().register(mActivity);
        mTvTitle.setText("合同冲账");
        mIvRight.setImageResource(R.drawable.ic_attr_add);
        mTvPullDown.setText("合同编号");

        String[] tabNames = mActivity.getResources().getStringArray(R.array.contrrech_tabs_name);
        String[] tabIds = mActivity.getResources().getStringArray(R.array.contrrech_tabs_id);
        List<String> channelNames = new ArrayList<>();
        List<Fragment> mNewsFragmentList = new ArrayList<Fragment>();
        mBean = getIntent().getStringExtra(BEAN);
        // Without a contract JSON the add icon is hidden. With one, the icon is made visible only
        // when is_lyzgs is not 1; otherwise it keeps the visibility the layout gives it.
        if (mBean == null) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mData = JsonMananger.jsonToBeanNor(mBean, ContractGoodsInfo.DatasBean.class);
            if (mData.getIs_lyzgs() != 1) {
                mIvRight.setVisibility(View.VISIBLE);
            }
        }

        // tabIds is read by the same index as tabNames, so it needs at least as many entries; for
        // example, three names give three fragments built with tabIds[0] to tabIds[2].
        for (int i = 0; i < tabNames.length; i++) {
            channelNames.add(tabNames[i]);
            mNewsFragmentList.add(ContractRechFragment.newInstance(tabIds[i], mBean));

        }
        BaseFragmentAdapter mAdpter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
        mViewPager.setAdapter(mAdpter);
        // 所有标签页都保留在内存中
        mViewPager.setOffscreenPageLimit(tabNames.length);
        // setupWithViewPager takes the tab titles from the adapter, so it must run after
        // setAdapter.
        mTabs.setupWithViewPager(mViewPager);
        ToolTabs.dynamicSetTabLayoutMode(mTabs);


        setPageChangeListener();
        initSearch();
    }

    @Override
    public void initPresenter() {

    }

    private void initSearch() {
        // The popup is built once here and reused by every tv_pull_down click in onClick.
        mContractRechPopWin = new ContractRechPopWin(mActivity);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the IME search action is handled. For any other action the method returns
                // false, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of whichever view currently has
                    // focus.
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
                    );
                    String key = mEtInput.getText().toString();
                    // The raw text is posted as is, so an empty box still sends a search with an
                    // empty key.
                    EventBus.getDefault().post(new ContractRechEvent(mType, key));
                }
                return handled;
            }
        });
    }

    private void setPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void onEventMainThread(RechargeListInfoEvnet event) {
        showMoneyC = event.getShow_money_c();

    }

    public void onEventMainThread(ContractRechTypeEvent event) {
        // Updating both the stored type and the label keeps the next search consistent with what
        // the user sees.
        mType = event.getType();
        mTvPullDown.setText(event.getTypeName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }


    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tv_pull_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // ivRight is hidden when mBean is null, so a click here normally carries the
                // contract JSON along with the latest showMoneyC.
                ContrAddRepActivity.launchAdd(mActivity, mBean,showMoneyC);
                break;
            case R.id.tv_pull_down:
                //点击筛选
                mContractRechPopWin.showPopupWindow(mTvPullDown);
                break;
        }
    }
}
