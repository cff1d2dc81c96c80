/*
 * Shows the goods of one contract in a pageable list with sort buttons, a keyword box and a filter
 * drawer. The contract id from the launch intent drives two posts: first the contract details,
 * whose state decides whether tapping a goods row may open its detail page, then the goods list
 * itself. Every reload path (sort buttons, Enter in the search box, drawer filters posted through
 * EventBus, pull refresh and load more) resets or moves currentPage and calls loadContractGoods.
 * That method builds the request from the shared fields order, keyword and mSrceenGoods. Page 1
 * replaces the adapter contents; later pages are appended.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractGoodsGridViewAdapter;
import com.lanvano.jyj.bean.ContractGoods;
import com.lanvano.jyj.bean.ContractGoodsInfo;
import com.lanvano.jyj.bean.SrceenGoods;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MorePopWindow;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的合同商品列表
 */
public class ContractGoodsListActivity extends BaseActivity implements XListView.IXListViewListener {

    private static final String CONTRACT_NAME = "contract_name";
    private static final String CONTRACT_ID = "contract_id";
    private static final String CONTRACTS_SN = "contracts_sn";

    private String mContractId;
    /**
     * 1-based page sent as curpage; page 1 also means "clear the list and show the loading
     * dialog".
     */
    private int currentPage = 1;

    @Bind(R.id.listViewID)
    XListView mLvGoods;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;

    @Bind(R.id.etSearchText)
    EditText etSearchText;

    private ContractGoodsGridViewAdapter mAdapter;
    private String mContracts_sn; // 合同编号
    /**
     * Starts empty so, until the contract details load, any state check against "40" fails.
     */
    private String mContractsState="";

    /**
     * Empty means no orderby parameter; the sales and price buttons set it to "1" and "2".
     */
    private String order ="";

    private Button btnSort, btnSale, btnPrice,btnScreen;

    private String keyword;

    private SrceenGoods mSrceenGoods;
    private RelativeLayout mDrawerContent;
    private DrawerLayout mDrawerLayout;


    /**
     * True until the first goods response arrives; only an empty first result swaps in the "no
     * goods on this contract" empty view.
     */
    private boolean firstLoad = true; // 第一次加载

    private MyShopApplication mApplication;


    /**
     * Only the contract id and contract number extras are read back in this class.
     */
    public static void launch(Context context, String contract_name, String contract_id, String contracts_sn) {
        Intent intent = new Intent(context, ContractGoodsListActivity.class);
        intent.putExtra(CONTRACT_NAME, contract_name);
        intent.putExtra(CONTRACT_ID, contract_id);
        intent.putExtra(CONTRACTS_SN, contracts_sn);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The contract id is sent with both requests; the contract number is only passed to the
        // popup opened from the search icon.
        mContractId = getIntent().getStringExtra(CONTRACT_ID);
        mContracts_sn = getIntent().getStringExtra(CONTRACTS_SN);

        // Registered here and unregistered in onDestroy, so filter results from the drawer
        // fragment reach onEventMainThread for the whole life of the screen.
        EventBus.getDefault().register(this);

        // Must run before any load, since loadContractGoods and the event handler read the buttons
        // set up there.
        initScreen();

        mApplication = (MyShopApplication) mActivity.getApplicationContext();

        mLvGoods.setXListViewListener(this);
        mLvGoods.setPullLoadEnable(false);
        mLvGoods.setPullRefreshEnable(false);
        // The adapter starts empty; loadContractGoods fills it once the contract details request
        // finishes.
        mAdapter = new ContractGoodsGridViewAdapter(mActivity, new ArrayList<ContractGoods.DatasBean>());
        mLvGoods.setAdapter(mAdapter);

        mLvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter.getList().size() > 0) {
                    // The click position is reduced by one before indexing the adapter list, so
                    // position 1 selects the first goods item.
                    String state = mAdapter.getList().get(position - 1).getGoods_state();
                    // Goods state "0" or "10" shows the delisted message; only "1" goes on to the
                    // contract check, and any other value does nothing.
                    if (state.equals("0")) {
                        ShopHelper.showMessage(mActivity, "商品已下架");
                    } else if (state.equals("1")) {
                        // 合同审核通过的状态 才能去往 商品详情
                        if (mContractsState.equals("40")){
                            // The detail page opens only when UPMSUtil.isControl returns false for
                            // this key; otherwise its tip is shown instead.
                            if (!UPMSUtil.isControl("goods&goods_detail")){
                                Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                                intent.putExtra("goods_id", mAdapter.getList().get(position - 1).getGoods_id());
                                // The contract id is passed along with the goods id to the detail
                                // page.
                                intent.putExtra("contracts_id", mAdapter.getList().get(position - 1).getContracts_id());
                                mActivity.startActivity(intent);
                            }else {
                                UPMSUtil.showTip(mActivity);
                            }

                        }else {
                            // Shown when the contract state is anything but "40", including the
                            // empty value left when the details request failed or returned
                            // nothing.
                            NCDialog delNCDialog = new NCDialog(mActivity);
                            delNCDialog.setText1("提示");
                            delNCDialog.setText2("本合同未生效，无法通过合同价采购商品");
                            delNCDialog.btnCancel.setVisibility(View.GONE);
                            // The confirm handler is empty, so the dialog only informs and closes.
                            delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                @Override
                                public void onDialogConfirm() {

                                }
                            });
                            delNCDialog.showPopupWindow();
                        }

                    } else if (state.equals("10")) {
                        ShopHelper.showMessage(mActivity, "商品已下架");
                    }
                }
            }
        });

        setListEmpty(R.drawable.nc_icon_order, "没有找到符合条件的商品", "建议换个条件，试试看");

        etSearchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and reloads from page 1; the keyword itself is read
                // from the text box inside loadContractGoods.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ContractGoodsListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    currentPage = 1;
                    loadContractGoods();
                }
                // Returning false leaves the key event to the default handling of the text field.
                return false;
            }
        });
    }

    @Override
    public void initPresenter() {

        mSrceenGoods = new SrceenGoods();

        // The filter drawer starts locked closed, so it opens only through btnScreen; the listener
        // unlocks it while open and locks it again once closed.
        mDrawerContent = (RelativeLayout) findViewById(R.id.drawer_content);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Puts the filter fragment into the drawer; its chosen SrceenGoods comes back through
        // EventBus to onEventMainThread.
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_content, new ContractScreenFragment()).commit();

        // Reads mApplication, which initView assigns, so initView must run before this method.
        loadContractInfo();

    }
    
    /**
     * Called by EventBus on the main thread when a SrceenGoods is posted; it keeps that object as
     * the current filter for all later loads.
     */
    public void onEventMainThread(SrceenGoods srceenGoods) {
        mDrawerLayout.closeDrawer(mDrawerContent);

        // 保存筛选条件
        mSrceenGoods = srceenGoods;

        // The reload from page 1 is posted 300 ms after the close request rather than run at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                loadContractGoods();
            }
        }, 300);
        // The filter button shows as selected when the posted filter reports isCheck.
        btnScreen.setSelected(srceenGoods.isCheck());
    }

    private void initScreen() {

        btnSort = (Button) findViewById(R.id.btnSort);
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSortButtons();
                btnSort.setSelected(true);
                order = "";
                currentPage = 1;
                loadContractGoods();
            }
        });
        // The default sort button starts selected to match the initial empty order.
        btnSort.setSelected(true);

        btnSale = (Button) findViewById(R.id.btnSale);
        btnSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSortButtons();
                btnSale.setSelected(true);
                order = "1";
                currentPage = 1;
                loadContractGoods();
            }
        });

        btnPrice = (Button) findViewById(R.id.btnPrice);
        btnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSortButtons();
                btnPrice.setSelected(true);
                order = "2";
                currentPage = 1;
                loadContractGoods();
            }
        });
        
        btnScreen = (Button) findViewById(R.id.btnScreen);
        btnScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(mDrawerContent);
            }
        });

    }

    /**
     * Keeps exactly one sort button highlighted: each sort click clears all three and then selects
     * its own.
     */
    private void clearSortButtons() {
        btnPrice.setSelected(false);
        btnSale.setSelected(false);
        btnSort.setSelected(false);
    }

    /**
     * 获取合同详情
     */
    private void loadContractInfo() {

        // The login key and contract id are appended to the query string; this request has no body
        // parameters.
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=getContractsInfoById&key="+mApplication.getLoginKey()+"&contracts_id="+mContractId;

        HttpUtil.doPost(url, new JsonCallBack() {

            @Override
            public void onSuccess(String result) {

                // Any successful response leads to loadContractGoods; only a parsed, non-null
                // response updates mContractsState.
                ContractGoodsInfo respose = JsonMananger.jsonToBean(result, ContractGoodsInfo.class);

                if (respose != null){

                    ContractGoodsInfo.DatasBean data = respose.getDatas();
                    mContractsState = data.getContracts_state();
                    loadContractGoods();
                } else {
                    loadContractGoods();
                }
                
            }

            @Override
            public void onFailed(Exception e) {
                ShopHelper.showMessage(mActivity, "合同信息加载失败");
                // A failed details request still loads the goods, leaving mContractsState empty,
                // so every on-shelf item click then shows the "contract not in effect" dialog.
                loadContractGoods();
            }
        });

    }

    /**
     * 合同商品列表
     */
    private void loadContractGoods() {

        // The loading dialog appears only for page 1, not for load-more requests.
        if (currentPage == 1) {
            mLoadingDialog.show();
        }

        keyword = etSearchText.getText().toString();

        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=getContractGoods&key="+mApplication.getLoginKey();

        Map<String, String> params = new HashMap<>();
        params.put("contracts_id",mContractId);
        // The page-size constant goes in the "page" parameter, while the page number goes in
        // curpage.
        params.put("page", Constants.PAGESIZE + "");
        params.put("curpage", currentPage + "");

        if (!TextUtils.isEmpty(order)) {
            // 排序
            params.put("orderby", order);
        }

        if (!TextUtils.isEmpty(keyword)) {
            // 关键词
            params.put("keyword", keyword);
        }

        // Preferential "1" sends the price range as entered; any other non-empty value turns the
        // same two fields into a discount range scaled by ten, so price_from "0.5" becomes
        // discount_from "5.0".
        if (!TextUtils.isEmpty(mSrceenGoods.getPreferential())) {
            // 1 价格区间 2 折扣区间
            params.put("preferential", mSrceenGoods.getPreferential());

            if (mSrceenGoods.getPreferential().equals("1")) {
                params.put("price_from", mSrceenGoods.getPrice_from());
                params.put("price_to", mSrceenGoods.getPrice_to());
            } else {
                try {
                    double discount_to = Double.valueOf(mSrceenGoods.getPrice_to()) * 10;
                    double discount_from = Double.valueOf(mSrceenGoods.getPrice_from()) * 10;
                    params.put("discount_from", discount_from + "");
                    params.put("discount_to", discount_to + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getGift())) {
            // 赠品
            params.put("gift", mSrceenGoods.getGift());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getGroupbuy())) {
            // 团购
            params.put("groupbuy", mSrceenGoods.getGroupbuy());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getXianshi())) {
            // 限时折扣
            params.put("xianshi", mSrceenGoods.getXianshi());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getOwn_shop())) {
            // 平台自营
            params.put("own_shop", mSrceenGoods.getOwn_shop());
        }

        // Any non-empty price_from and price_to are also sent as entered, so in the discount case
        // the request carries both the raw values and the scaled discount ones.
        if (!TextUtils.isEmpty(mSrceenGoods.getPrice_from())) {
            // 最低价格
            params.put("price_from", mSrceenGoods.getPrice_from());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getPrice_to())) {
            // 最高价格
            params.put("price_to", mSrceenGoods.getPrice_to());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getArea_id())) {
            // 经营范围
            params.put("area_id", mSrceenGoods.getArea_id());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getCi())) {
            // 生产厂家
            params.put("ci", mSrceenGoods.getCi());
        }

        if (!TextUtils.isEmpty(mSrceenGoods.getGc_id_2())) {
            // 规格
            params.put("gc_id_2", mSrceenGoods.getGc_id_2());
        }

        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        String updataTime = sdf.format( new Date(System.currentTimeMillis()) );
        // The refresh time shown on the list is the moment the request is sent, not the moment it
        // is answered.
        mLvGoods.setRefreshTime(updataTime);

        HttpUtil.doPost(url,params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {

                mLoadingDialog.cancel();
                mLvGoods.stopRefresh();
                mLvGoods.stopLoadMore();

                ContractGoods contractGoods = JsonMananger.jsonToBean(result, ContractGoods.class);

                if (contractGoods != null) {
                    // Load more is enabled or disabled from the server's hasmore flag on each
                    // successful response.
                    mLvGoods.setPullLoadEnable(contractGoods.isHasmore());
                    if (contractGoods.getDatas() != null) {
                        // Page 1 replaces the list, later pages append; when datas is null the
                        // list is left as it was.
                        if (currentPage == 1) {
                            mAdapter.removeAll();
                        }
                        mAdapter.addAll(contractGoods.getDatas());
                    }
                    // 当新的商品列表没有数据时,就重新设置EmptyView
                    if (mAdapter.getList().size() == 0){
                        // An empty first result switches the empty view to the "no goods on this
                        // contract" message; later empty results keep whatever empty view is set.
                        if (firstLoad) {
                            setListEmpty(R.drawable.nc_icon_order, "当前合同未添加商品信息", "建议重新新建合同信息");
                        }
                        mLvGoods.setVisibility(View.GONE);
                    }else{
                        mLvGoods.setVisibility(View.VISIBLE);
                    }
                    // Only a parsed response clears firstLoad; a failed or unparsable first
                    // response keeps it true.
                    firstLoad = false;
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mLvGoods.stopRefresh();
                mLvGoods.stopLoadMore();
                // Undoes the increment from onLoadMore, so the next load more asks for the same
                // page again; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ivSearch:
                // The search icon opens a popup built with the contract number instead of running
                // a search.
                MorePopWindow morePopWindow = new MorePopWindow(mActivity);
                morePopWindow.shopOrder(mContracts_sn, true);
                morePopWindow.showPopupWindow(ivSearch);
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadContractGoods();
        // Disabled right after the request is sent; a successful response enables it again from
        // hasmore.
        mLvGoods.setPullLoadEnable(false);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading; onFailed moves it back if that request fails.
        currentPage++;
        loadContractGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the whole fragment back stack, then closes an open filter drawer, and
        // only then goes to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count > 0) {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                if (mDrawerLayout.isDrawerOpen(mDrawerContent)) {
                    mDrawerLayout.closeDrawer(mDrawerContent);
                } else
                    return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so no further filter events reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
