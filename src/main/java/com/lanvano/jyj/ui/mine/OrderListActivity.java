/*
 * Shows the member's orders as six ViewPager tabs, one OrderListFragment per order state, under a
 * MagicIndicator title strip whose badges come from a counts request. The parallel arrays
 * mDatalist and mStateList map each tab index to its title and state string, and seachOrderType
 * maps a state back to its tab. Search text, selected state, query type and sort choice are held
 * in fields and posted together as one OrderEvnet on EventBus whenever the user searches or picks
 * a sort. loadCorner fills the badge counts at creation and again when the registered broadcast
 * arrives; EventBus registration happens in onCreate and is undone in onDestroy.
 */
package com.lanvano.jyj.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderListAdapter;
import com.lanvano.jyj.bean.MineCornerEntity;
import com.lanvano.jyj.bean.OrderCornerEvnet;
import com.lanvano.jyj.bean.OrderEvnet;
import com.lanvano.jyj.bean.SelectSort;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.OrderQtypeWindow;
import com.lanvano.jyj.custom.OrderSelectWindow;
import com.lanvano.jyj.custom.SortDialog;
import com.lanvano.jyj.ncinterface.INCOnOrder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 订单列表页
 *
 */

public class OrderListActivity extends BaseActivity {
    /**
     * State strings passed to OrderListFragment and matched in seachOrderType; the all-orders tab
     * uses the empty string instead of a constant.
     */
    private static final String STATE_NEW = "state_new";
    private static final String STATE_SEND = "state_send";
    public static final String STATE_ARRIVE = "state_arrive";
    private static final String STATE_NOTAKES = "state_notakes";
    private static final String STATE_NOEVAL = "state_noeval";
    private static final String STATE_CONFIRM_ORDER = "state_pay";

    private MagicIndicator magicIdt;
    private ViewPager mPager;
    private OrderListAdapter orderListAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Tab titles; index i here, in mStateList, in fragmentList and in mQuanList refers to the same
     * tab, so these must keep the same length and order.
     */
    private String[] mDatalist = {"全部", "待付款", "待到货", "待收货", "待自提", "待评价"};
    private String[] mStateList = {"", STATE_NEW, STATE_SEND, STATE_ARRIVE, STATE_NOTAKES, STATE_NOEVAL};
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter adapter;
    private TextView tvSearchType;
    private String state_type;
    private OrderSelectWindow orderSearchWindow;
    private String selectType = "";
    private TextView tvQType;
    private OrderQtypeWindow orderQtypeWindow;
    /**
     * Query type sent with every search; it starts as "order_sn" and is replaced by an
     * OrderQtypeWindow pick, or by CONTRACTS_SN when the activity is opened with a contracts_sn
     * extra.
     */
    private String qType = "order_sn";
    private boolean isSearch;
    private String orderKey;
    private EditText etOrderSearch;
    private MyShopApplication myApplication;

    /**
     * Badge texts per tab, empty until loadCorner succeeds; getItemView reads it by tab index.
     */
    private ArrayList<String> mQuanList;
    /**
     * Both sort fields stay null until the sort dialog is used, so searches posted before that
     * carry null for them.
     */
    private String mOrder;
    private String mGjz;
    private SelectSort mSelectSort;
    private String[] mSort;

    private String mContracts_sn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_view);
        EventBus.getDefault().register(this);
        // The application object supplies the login key used by loadCorner.
        myApplication = (MyShopApplication) mActivity.getApplicationContext();
        // The state_type extra picks the initial tab through seachOrderType; a missing or empty
        // extra means the all-orders tab.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("state_type"))) {
            state_type = getIntent().getStringExtra("state_type");
        } else {
            state_type = "";
        }
        setCommonHeader("");
        setCombinButton();
        fragmentList = new ArrayList<>();
        etOrderSearch = (EditText) findViewById(R.id.etOrderSearch);

        tvQType = (TextView) findViewById(R.id.tvQType);

        // With a contracts_sn extra the search box is prefilled and every fragment is created
        // already filtered by that value under CONTRACTS_SN, instead of unfiltered.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("contracts_sn"))) {
            mContracts_sn = getIntent().getStringExtra("contracts_sn");

            etOrderSearch.setText(mContracts_sn);
            qType = OrderQtypeWindow.CONTRACTS_SN;
            tvQType.setText(OrderQtypeWindow.T_CONTRACTS_SN);
            // orderKey is read back from the box so it equals the extra, and later sort posts
            // reuse it.
            orderKey = etOrderSearch.getText().toString();

            fragmentList.add(OrderListFragment.newInstance("", qType, orderKey));
            fragmentList.add(OrderListFragment.newInstance(STATE_NEW, qType, orderKey));
            fragmentList.add(OrderListFragment.newInstance(STATE_SEND, qType, orderKey));
            fragmentList.add(OrderListFragment.newInstance(STATE_ARRIVE, qType, orderKey));
            fragmentList.add(OrderListFragment.newInstance(STATE_NOTAKES, qType, orderKey));
            fragmentList.add(OrderListFragment.newInstance(STATE_NOEVAL, qType, orderKey));


        } else {
            // Fragment order must follow mStateList so that tab i lists orders in state
            // mStateList[i].
            fragmentList.add(OrderListFragment.newInstance(""));
            fragmentList.add(OrderListFragment.newInstance(STATE_NEW));
            fragmentList.add(OrderListFragment.newInstance(STATE_SEND));
            fragmentList.add(OrderListFragment.newInstance(STATE_ARRIVE));
            fragmentList.add(OrderListFragment.newInstance(STATE_NOTAKES));
            fragmentList.add(OrderListFragment.newInstance(STATE_NOEVAL));
        }
        mQuanList = new ArrayList<>();
        mPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter receives the same fragmentList, so tab positions equal list positions.
        orderListAdapter = new OrderListAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(orderListAdapter);
        tvSearchType = (TextView) findViewById(R.id.tvSearchType);
        magicIdt = (MagicIndicator) findViewById(R.id.magic_idt);
        // A limit equal to the tab count keeps all six fragments alive, so switching tabs does not
        // recreate them.
        mPager.setOffscreenPageLimit(mDatalist.length);
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setEnablePivotScroll(true);
        // With pivot scrolling on, the strip scrolls so the selected title sits at 15% of its
        // width from the left.
        commonNavigator.setScrollPivotX(0.15f);
        adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDatalist.length;
            }

            @Override
            public IPagerTitleView getItemView(Context context, final int index) {
                // Each title view is built from item_order_title, holding the title, an underline
                // and a count badge.
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                commonPagerTitleView.setContentView(R.layout.item_order_title);

                final TextView tvOdTitle = (TextView) commonPagerTitleView.findViewById(R.id.tvOdTitle);
                final View vLine = commonPagerTitleView.findViewById(R.id.vLine);

                tvOdTitle.setText(mDatalist[index]);

                TextView tvOdQuan = (TextView) commonPagerTitleView.findViewById(R.id.tvOdQuan);


                // getItemView runs again after notifyDataSetChanged, so badge text is set only
                // once loadCorner has filled all six entries; before that the layout's own badge
                // state stays.
                if (mQuanList.size() != 0) {

                    tvOdQuan.setText(ShopHelper.showQaun(mQuanList.get(index)));
                    // If showQaun yields "0" the badge is hidden; any other text shows it.
                    if (tvOdQuan.getText().toString().equals("0")) {
                        tvOdQuan.setVisibility(View.GONE);
                    } else {
                        tvOdQuan.setVisibility(View.VISIBLE);

                    }


                }
                // The selected tab gets a blue title and underline; deselection restores the
                // default text colour and a white underline.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index) {

                        tvOdTitle.setTextColor(getResources().getColor(R.color.nc_sort_title_blue));
                        vLine.setBackgroundColor(getResources().getColor(R.color.nc_sort_title_blue));
                    }

                    @Override
                    public void onDeselected(int index) {
                        tvOdTitle.setTextColor(getResources().getColor(R.color.nc_text));
                        vLine.setBackgroundColor(getResources().getColor(R.color.nc_white));
                    }

                    @Override
                    public void onLeave(int index, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the page listener then updates the
                        // label and filter.
                        mPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A one-entry colour list gives the indicator line the same colour on every tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                List<String> colorList = new ArrayList<>();
                colorList.add("#30a7e5");
                indicator.setColorList(colorList);
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIdt.setNavigator(commonNavigator);
        // Forwarding all three callbacks keeps the indicator in step with swipes as well as taps.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIdt.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                magicIdt.onPageSelected(position);
                // Swiping also changes the state filter, so the next search uses the visible tab's
                // state.
                tvSearchType.setText(mDatalist[position]);
                selectType = mStateList[position];

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIdt.onPageScrollStateChanged(state);


            }
        });
        // Called after the page listener is attached, so moving to a tab other than 0 also runs
        // onPageSelected before seachOrderType writes its own label.
        seachOrderType(state_type);
        loadCorner();
        //订单搜索
        tvSearchType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // orderSearchWindow is assigned further down in onCreate; it is only read when the
                // label is clicked.
                orderSearchWindow.showPopupWindow(tvSearchType);
            }
        });
        tvQType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderQtypeWindow.showPopupWindow(tvQType);
            }
        });
        etOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean isOK = false;
                // Returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // For the search key, hide the keyboard, then post the current box text with
                    // the held filters; returning true marks the action handled.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(OrderListActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    orderKey = etOrderSearch.getText().toString();
                    EventBus.getDefault().post(new OrderEvnet(orderKey, selectType, qType, mOrder, mGjz));
                    isOK = true;
                }
                return isOK;
            }
        });
        //各种订单状态
        orderSearchWindow = new OrderSelectWindow(OrderListActivity.this, new INCOnOrder() {
            @Override
            public void onOrder(String nType, String select_state) {

                // Picking a state in the window updates the label and filter, then seachOrderType
                // moves the pager to that state's tab.
                tvSearchType.setText(nType);
                selectType = select_state;
                seachOrderType(select_state);

            }
        });
        //订单搜索类型
        orderQtypeWindow = new OrderQtypeWindow(OrderListActivity.this, new INCOnOrder() {
            @Override
            public void onOrder(String nType, String qtype_state) {
                tvQType.setText(nType);
                // Changing the query type posts nothing; it takes effect with the next search.
                qType = qtype_state;
            }
        });


        //排序
        mSelectSort = new SelectSort(0, 0);
        // mSort holds the labels for SortDialog, and mSelectSort is passed back in so the dialog
        // reopens on the last pick.
        mSort = mActivity.getResources().getStringArray(R.array.order_sort);
        LinearLayout llSort = (LinearLayout) findViewById(R.id.ll_sort);
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SortDialog().show(mActivity, mSort, mSelectSort, new SortDialog.OnContractListener() {
                    @Override
                    public void onClick(SelectSort selectSort) {
                        mSelectSort = selectSort;

                        // mOrder carries the dialog's state as text and mGjz the chosen row; for
                        // example row 2 with state 1 gives mOrder "1" and mGjz "2". Row 0 clears
                        // both, and a row above 4 keeps the previous mGjz.
                        mOrder = selectSort.getState() + "";

                        switch (selectSort.getPosition()) {
                            case 0:
                                mOrder = "";
                                mGjz = "";
                                break;
                            case 1:
                                mGjz = "1";
                                break;
                            case 2:
                                mGjz = "2";
                                break;
                            case 3:
                                mGjz = "3";
                                break;
                            case 4:
                                mGjz = "4";
                                break;
                        }
                        // Sorting posts the whole filter set at once, including the key from the
                        // last search.
                        EventBus.getDefault().post(new OrderEvnet(orderKey, selectType, qType, mOrder, mGjz));


                    }
                });
            }
        });
    }

    /**
     * Sets up the two order-kind buttons: this screen's button is shown activated, and the other
     * replaces this activity with VirtualListActivity with no transition animation.
     */
    private void setCombinButton() {

        //实物订单
        Button btnOrder = (Button) findViewById(R.id.btnOrder);

        ImageView iv_contract = (ImageView) findViewById(R.id.iv_contract);
        iv_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContractStoreActivity.launch(mActivity, "all", "contract");
            }
        });
        // The contract icon's state is left to UPMSUtil.rightControl for that key.
        UPMSUtil.rightControl("member_contracts&getStore_list", iv_contract);
        btnOrder.setActivated(true);

        //虚拟订单
        Button btnVirtualOrder = (Button) findViewById(R.id.btnVirtualOrder);
        btnVirtualOrder.setActivated(false);
        btnVirtualOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderListActivity.this, VirtualListActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // If UPMSUtil.isControl is true for either order-list key, both buttons are hidden and the
        // header shows one list name: the first when the member_order key is not controlled,
        // otherwise the second.
        if (UPMSUtil.isControl("member_order&order_list") || UPMSUtil.isControl("member_vr_order&order_list")) {

            btnOrder.setVisibility(View.GONE);
            btnVirtualOrder.setVisibility(View.GONE);

            if (!UPMSUtil.isControl("member_order&order_list")) {
                setCommonHeader("实物订单");
            } else {
                setCommonHeader("虚拟订单");
            }

        }
    }

    public void onEventMainThread(OrderCornerEvnet evnet) {
        if (evnet.isRefresh()) {
        }
    }

    /**
     * Requests the tip counts with the login key and rebuilds mQuanList in tab order; tabs 0 and 4
     * get a fixed "0", which hides their badges.
     */
    public void loadCorner() {

        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_tips&op=index", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                MineCornerEntity respose = JsonMananger.jsonToBean(result, MineCornerEntity.class);
                if (respose != null) {


                    // Clearing first keeps the list at exactly six entries across repeated loads.
                    mQuanList.clear();

                    mQuanList.add("0");
                    mQuanList.add(respose.getDatas().getOrder_nopay_count());
                    mQuanList.add(respose.getDatas().getDaohuo());
                    mQuanList.add(respose.getDatas().getShuohuo());
                    mQuanList.add("0");

                    mQuanList.add(respose.getDatas().getOrder_noeval_count());

                    // Both notifications make the navigator rebuild its title views, so
                    // getItemView reads the new counts.
                    commonNavigator.notifyDataSetChanged();

                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the loading dialog is closed and the badges keep their previous
                // values.
                mLoadingDialog.cancel();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered here and unregistered in onDestroy.
        registerBoradcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mActivity.unregisterReceiver(mBroadcastReceiver);
    }


    //MARK:BroadcastReceiver
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the "7" action is handled, and it reloads the badge counts.
            if (action.equals("7")) {

                loadCorner();
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The filter accepts just this one action, matching the check in onReceive.
        myIntentFilter.addAction("7");
        // 注册广播
        mActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Same steps as the keyboard search action: hide the keyboard, read the box and post the full
     * filter set.
     */
    public void btnOrderSearchClick(View view) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(OrderListActivity.this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        orderKey = etOrderSearch.getText().toString();
        EventBus.getDefault().post(new OrderEvnet(orderKey, selectType, qType, mOrder, mGjz));
    }


    /**
     * Maps a state string to its tab and sets the label from OrderSelectWindow's constants; the
     * parameter shadows the field, hence this.selectType. A state not listed changes nothing, so
     * an unknown state_type extra leaves tab 0 and selectType "".
     */
    private void seachOrderType(String selectType) {
        switch (selectType) {
            case "":
                mPager.setCurrentItem(0);
                tvSearchType.setText(OrderSelectWindow.T_STATE_All);
                this.selectType = selectType;
                break;
            case STATE_NEW:
                mPager.setCurrentItem(1);
                tvSearchType.setText(OrderSelectWindow.T_STATE_NEW);
                this.selectType = selectType;
                break;
            case STATE_SEND:
                mPager.setCurrentItem(2);
                tvSearchType.setText(OrderSelectWindow.T_STATE_SEND);
                this.selectType = selectType;
                break;
            case STATE_ARRIVE:
                mPager.setCurrentItem(3);
                tvSearchType.setText(OrderSelectWindow.T_STATE_ARRIVE);
                this.selectType = selectType;
                break;
            case STATE_NOTAKES:
                mPager.setCurrentItem(4);
                tvSearchType.setText(OrderSelectWindow.T_STATE_NOTAKES);
                this.selectType = selectType;
                break;
            case STATE_NOEVAL:
                mPager.setCurrentItem(5);
                tvSearchType.setText(OrderSelectWindow.T_STATE_NOEVAL);
                this.selectType = selectType;
                break;
        }
    }

}
