/*
 * Hosts a searchable, sortable goods listing. Category, store, brand, barcode and keyword filters
 * come from the launching intent. The three sort buttons set a sort key, and extra screen filters
 * arrive as a SrceenGoods event over EventBus. loadGoods joins all of these into one query URL and
 * installs a new list or grid fragment for it at page 1, so every filter, sort or layout change
 * restarts the listing. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsTopEvent;
import com.lanvano.jyj.bean.SrceenGoods;
import com.lanvano.jyj.bracode.ui.CaptureActivity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.ui.home.SearchActivity;
import com.lanvano.jyj.ui.mine.IMFriendsListActivity;
import com.lanvano.jyj.ui.store.StoreSearchActivity;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

public class GoodsListFragmentManager extends BaseActivity {

	private FragmentManager fragmentManager;
	private Button btnScreen;
	private String gc_id;
	private String stc_id;
	private String gc_name;
	private String barcode;
	private String keyword;
	private String b_id;
	private RelativeLayout mDrawerContent;
	private DrawerLayout mDrawerLayout;
	private MyShopApplication myApplication;
	/**
	 * True for list layout and false for grid; it decides which fragment loadGoods installs and
	 * which flag the back-to-top event carries.
	 */
	private Boolean isList = true;
	/**
	 * Sort key sent as the key parameter: empty for the default sort, "3" after Price and "1"
	 * after Sale. An empty key leaves the parameter out of the URL.
	 */
	private String key = "";
	private ImageView ivFoot;
	private ImageView ivRocket;
	/**
	 * Starts as a new SrceenGoods so loadGoods can read its getters before any event arrives; it
	 * is replaced each time a SrceenGoods event is received.
	 */
	private SrceenGoods mSrceenGoods;
	/**
	 * The initial "" is overwritten by getStringExtra in onCreate and may become null, which
	 * TextUtils.isEmpty treats like empty. A non-empty value scopes both the search target and the
	 * URL to that store.
	 */
	private String store_id = "";
    /**
     * Every sort button resets this to "2", so it keeps that value throughout this class.
     */
    private String order = "2";
    private Button btnSort;
    private Button btnPrice;
    private Button btnSale;
	
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.goods_fragmentmanager_view);
	
	        myApplication = (MyShopApplication) this.getApplicationContext();
	        // Registers for onEventMainThread; the matching unregister is in onDestroy.
	        EventBus.getDefault().register(this);
	        fragmentManager = getSupportFragmentManager();
	        gc_id = getIntent().getStringExtra("gc_id");
	        stc_id = getIntent().getStringExtra("stc_id");
	        gc_name = getIntent().getStringExtra("gc_name");
	        barcode = getIntent().getStringExtra("barcode");
	        keyword = getIntent().getStringExtra("keyword");
	        b_id = getIntent().getStringExtra("b_id");
	        store_id = getIntent().getStringExtra("store_id");
	        
	        mSrceenGoods = new SrceenGoods();
	        mDrawerContent = (RelativeLayout) findViewById(R.id.drawer_content);
	        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	        // The drawer starts locked closed so a swipe cannot open it, and only the Screen
	        // button opens it. While it is open the listener unlocks it so it can be swiped shut,
	        // then relocks it once it is closed.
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
	        GoodsScreenFragment goodsScreenFragment = new GoodsScreenFragment();
	        // Places the screen filter panel into the drawer once, at creation.
	        fragmentManager.beginTransaction().replace(R.id.drawer_content, goodsScreenFragment).commit();
	
	        //返回按钮
	        ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
	        btnBack.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                finish();
	            }
	        });
	
	        //IM
	        Button btnIm = (Button) findViewById(R.id.btnIm);
	        btnIm.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                if (ShopHelper.isLogin(mActivity, myApplication.getLoginKey())) {
	                    Intent intent = new Intent(mActivity, IMFriendsListActivity.class);
	                    startActivity(intent);
	                }
	            }
	        });
	
	        //搜索
	        TextView tvSearch=(TextView)findViewById(R.id.tvSearch);
	        tvSearch.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // Without a store the global search opens; with one, the store search receives
	                // store_id. In both cases this activity finishes after launching it.
	                if (TextUtils.isEmpty(store_id)) {
	                    Intent intent=new Intent(GoodsListFragmentManager.this, SearchActivity.class);
	                    startActivity(intent);
	                } else {
	                    Intent intent=new Intent(GoodsListFragmentManager.this, StoreSearchActivity.class);
	                    intent.putExtra("store_id", store_id);
	                    startActivity(intent);
	                }
	                finish();
	            }
	        });
	        // A hot search name becomes the hint only outside a store; inside a store the layout's
	        // own hint stays. With no hot name, the default text is used.
	        String searchHotName= myApplication.getSearchHotName();
	        if (searchHotName != null && !searchHotName.equals("")) {
	            if (TextUtils.isEmpty(store_id)) {
	                tvSearch.setHint(searchHotName);
	            }
	        } else {
	            tvSearch.setHint(R.string.default_search_text);
	        }
	        
	        // A keyword from the intent is shown as the search text, and loadGoods also sends it
	        // as a filter.
	        if (keyword!=null && !keyword.equals("")) {
	        	tvSearch.setText(keyword);
	        }

	        //扫码
	        Button btnCamera = (Button) findViewById(R.id.btnCamera);
	        btnCamera.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                Intent intent = new Intent(GoodsListFragmentManager.this, CaptureActivity.class);
	                startActivity(intent);
	            }
	        });
	
	        //综合
	        btnSort = (Button) findViewById(R.id.btnSort);
	        btnSort.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // Restores the default sort by clearing key. loadGoods does not read the
	                // button selection, so calling it before updating the selection gives the same
	                // URL.
	                key = "";
	                order = "2";
	            	loadGoods();
	                clearSortButtons();
	                btnSort.setSelected(true);
	            }
	        });
	        btnSort.setSelected(true);
	
	        //价格
	        btnPrice = (Button) findViewById(R.id.btnPrice);
	        btnPrice.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
		            clearSortButtons();
		            btnPrice.setSelected(true);
		            // Price sort is sent as &key=3.
		            key = "3";
		            order = "2";
	            	loadGoods();
	            }
	        });
	
	        //销量
	        btnSale = (Button) findViewById(R.id.btnSale);
	        btnSale.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	clearSortButtons();
	                btnSale.setSelected(true);
	                // Sales sort is sent as &key=1.
	                key = "1";
	                order = "2";
	            	loadGoods();
	            }
	        });
	
	        //筛选
	        btnScreen = (Button) findViewById(R.id.btnScreen);
	        btnScreen.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The only way the drawer opens, since it is locked closed otherwise.
	                mDrawerLayout.openDrawer(mDrawerContent);
	            }
	        });
	
	        //浏览
	        ivFoot = (ImageView) findViewById(R.id.ivFoot);
	        ivFoot.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	// Browse history opens only for a logged-in user, and only when isControlTip
	            	// returns false for this action.
	            	if (ShopHelper.isLogin(mActivity, myApplication.getLoginKey())) {
		                if (!UPMSUtil.isControlTip(mActivity, "member_goodsbrowse&browse_list")) {
		                    Intent intent = new Intent(mActivity, GoodsBrowseActivity.class);
		                    startActivity(intent);
		                }
	                }
	            }
	        });
	
	        //回到顶部
	        ivRocket = (ImageView) findViewById(R.id.ivRocket);
	        ivRocket.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // The event carries isList, so it matches the fragment type that loadGoods
	                // last installed.
	                if (isList) {
	                    EventBus.getDefault().post(new GoodsTopEvent(true));
	                } else {
	                    EventBus.getDefault().post(new GoodsTopEvent(false));
	                }
	            }
	        });
	
	        //切换列表
	        final ImageView ivListType = (ImageView) findViewById(R.id.ivListType);
	        // Starts in list mode. Each tap flips isList and the icon's selected state, then
	        // rebuilds the fragment in the other layout.
	        ivListType.setSelected(true);
	        isList = true;
	        ivListType.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                if (isList) {
	                    ivListType.setSelected(false);
	                    isList = false;
	                } else {
	                    ivListType.setSelected(true);
	                    isList = true;
	                }
	                loadGoods();
	            }
	        });
	        // First load, using the intent filters, the default sort and empty screen filters.
	        loadGoods();
	    }
	
	 /**
	  * Leaves no sort button selected, so the caller can select the one just pressed.
	  */
	 private void clearSortButtons() {
         btnPrice.setSelected(false);
         btnSale.setSelected(false);
         btnSort.setSelected(false);
	 }
	 
	 /**
	  * Runs on the main thread for each posted SrceenGoods. It closes the drawer, keeps the
	  * filters, reloads, and sets the Screen button's selected state from isCheck.
	  */
	 public void onEventMainThread(SrceenGoods srceenGoods) {
		 mDrawerLayout.closeDrawer(mDrawerContent);
		 this.mSrceenGoods = srceenGoods;
		 loadGoods();
		 btnScreen.setSelected(srceenGoods.isCheck());
	 }
	
	 /**
	  * Builds the query by appending each non-empty intent or sort value, then all nine screen
	  * values unconditionally. For example, with key "3", keyword "tea", order "2" and nothing
	  * else set, the URL is goods_list&key=3&keyword=tea&order=2&gift=… followed by the remaining
	  * screen parameters.
	  */
	 public void loadGoods() {
		String url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list";
		if (!TextUtils.isEmpty(key)) {
			url = url + "&key=" + key;
		}
		if (!TextUtils.isEmpty(keyword)) {
			// Only the keyword is URL-encoded, using the one-argument encode, which uses the
			// platform default charset. The other values are appended as they are.
			String keywordstr = URLEncoder.encode(keyword);
			url = url + "&keyword=" + keywordstr;
		}
		if (!TextUtils.isEmpty(barcode)) {
			url = url + "&barcode=" + barcode;
		}
		if (!TextUtils.isEmpty(gc_id)) {
			url = url + "&gc_id=" + gc_id;
		}
		if (!TextUtils.isEmpty(stc_id)) {
			url = url + "&stc_id=" + stc_id;
		}
		if (!TextUtils.isEmpty(b_id)) {
			url = url + "&b_id=" + b_id;
		}
		if (!TextUtils.isEmpty(order)) {
			url = url + "&order=" + order;
		}
		if (!TextUtils.isEmpty(store_id)) {
			url = url + "&store_id=" + store_id;
		}
		// Screen values are always appended, with each getter's result joined as text, so
		// parameters such as gift and price_from are present even with no filter chosen.
		url = url + "&gift=" + mSrceenGoods.getGift();
		url = url + "&groupbuy=" + mSrceenGoods.getGroupbuy();
		url = url + "&xianshi=" + mSrceenGoods.getXianshi();
		url = url + "&own_shop=" + mSrceenGoods.getOwn_shop();
		url = url + "&price_from=" + mSrceenGoods.getPrice_from();
		url = url + "&price_to=" + mSrceenGoods.getPrice_to();
		url = url + "&area_id=" + mSrceenGoods.getArea_id();
		url = url + "&ci=" + mSrceenGoods.getCi();
		url = url + "&gc_id_2=" + mSrceenGoods.getGc_id_2();

		// isList picks the layout, and both paths rebuild the content from page 1.
		if (isList) {
			loadGoodsList(url);
		} else {
			loadGoodsGrid(url);
		}
	}

	/**
	 * A new fragment replaces whatever is in R.id.content. Its url and pageno are set before
	 * commit, so they are in place when it attaches.
	 */
	private void loadGoodsList(String url) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		GoodsListFragment goodsListFragment = new GoodsListFragment();
		goodsListFragment.url = url;
		goodsListFragment.pageno = 1;
		fragmentTransaction.replace(R.id.content, goodsListFragment);
		fragmentTransaction.commit();
	}

	private void loadGoodsGrid(String url) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		GoodsGridFragment goodsGridFragment = new GoodsGridFragment();
		goodsGridFragment.url = url;
		goodsGridFragment.pageno = 1;
		fragmentTransaction.replace(R.id.content, goodsGridFragment);
		fragmentTransaction.commit();
	}

	/**
	 * Back first pops the whole back stack, then closes an open drawer, and only when neither
	 * applies falls through to default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same support manager as the field, fetched again locally.
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			int count = fragmentManager.getBackStackEntryCount();
			if (count > 0) {
				// Passing null with POP_BACK_STACK_INCLUSIVE pops every entry in one step.
				fragmentManager.popBackStack(null,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} else if (mDrawerLayout.isDrawerOpen(mDrawerContent)) {
				mDrawerLayout.closeDrawer(mDrawerContent);
			} else {
				b = super.onKeyDown(keyCode, event);
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onDestroy() {
		// Unregisters before teardown so EventBus no longer delivers SrceenGoods to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
