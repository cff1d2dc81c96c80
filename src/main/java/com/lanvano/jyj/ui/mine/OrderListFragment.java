/*
 * Shows a paged list of the member's orders, fetched from the member_order order_list endpoint and
 * filtered by state type plus optional query type, order key, sort field and keyword. newInstance
 * arguments set the starting filters. The first load runs once both initPresenter has marked the
 * fragment prepared and setUserVisibleHint has marked it visible, in whichever order they come.
 * Every load goes through loadingListData, which reads the shared pageno and filter fields.
 * Pull-to-refresh sets pageno to 1 and sends a broadcast with action "7", which this fragment's
 * own receiver answers by reloading; load-more raises pageno, and EventBus filter events reload
 * from page 1.
 */
package com.lanvano.jyj.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderGroupListViewAdapter;
import com.lanvano.jyj.bean.OrderEvnet;
import com.lanvano.jyj.bean.OrderGroupList;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFragment implements XListView.IXListViewListener {

	@Bind(R.id.ivListEmpty)
	ImageView mIvListEmpty;
	@Bind(R.id.tvListEmptyTitle)
	TextView mTvListEmptyTitle;
	@Bind(R.id.tvListEmptySubTitle)
	TextView mTvListEmptySubTitle;
	@Bind(R.id.tvBrows)
	TextView tvBrows;
	@Bind(R.id.llListEmpty)
	LinearLayout mLlListEmpty;
	@Bind(R.id.listViewID)
	XListView listViewID;

	/**
	 * Sent as state_type with every request; only the arguments set it.
	 */
	private String stateType;
	private String qType;
	private String mOrder; //搜索排序字段
	private String orderKey;
	private String mGjz; //搜索关键字字段
	private String select_state;
	private OrderGroupListViewAdapter adapter;
	private ArrayList<OrderGroupList> groupList;
	private MyShopApplication myApplication;
	/**
	 * 1-based page to request. It is reset to 1 before any refresh so the response clears the
	 * list, and lowered again when a later page fails.
	 */
	private int pageno = 1;
	/**
	 * Runs the one-second delays before refresh, load-more and filter reloads; it is created in
	 * initView, so those paths need initView to have run.
	 */
	private Handler mXLHandler;
	/**
	 * Set in initPresenter and cleared as soon as the lazy load starts, so together with isVisible
	 * it makes that first load fire once.
	 */
	private boolean isPrepared;
	protected boolean isVisible;
 	
	public static OrderListFragment newInstance(String stateType) {
		// Only stateType is stored, so qType and orderKey stay null after initView reads the
		// arguments.
		OrderListFragment newFragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("stateType", stateType);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	public static OrderListFragment newInstance(String stateType, String qType, String orderKey) {
		OrderListFragment newFragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("stateType", stateType);
		bundle.putString("qType", qType);
		bundle.putString("orderKey", orderKey);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public int initContentView() {
		return R.layout.order_list_fragment;
	}
 
	@Override
	public void initView(Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			stateType = b.getString("stateType");
			qType = b.getString("qType");
			orderKey = b.getString("orderKey");
		}
		// From here until onDestroy, both onEventMainThread overloads receive EventBus posts.
		EventBus.getDefault().register(this);
		myApplication = (MyShopApplication) mActivity.getApplicationContext();
		mIvListEmpty.setImageResource(R.drawable.nc_icon_order);
		mTvListEmptyTitle.setText("没有找到符合条件的订单");
		mTvListEmptySubTitle.setText("可以去看看哪些想要买的");
		adapter = new OrderGroupListViewAdapter(mActivity,new ArrayList<OrderGroupList>());
		mXLHandler = new Handler();
		listViewID.setAdapter(adapter);//设置listView适配器
		listViewID.setXListViewListener(this);//设置下拉刷新回调
		// Load-more stays off until a response reports more pages.
		listViewID.setPullLoadEnable(false);//一开始设置不能加载更多
		tvBrows.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a broadcast with action "9", then opens MainFragmentManager and finishes
				// the host activity.
				mActivity.sendBroadcast(new Intent("9"));
				Intent intent = new Intent(mActivity,MainFragmentManager .class);
				startActivity(intent);
				mActivity.finish();
			}
		});
	}

	@Override
	public void initPresenter() {
		isPrepared = true;
		// Whichever of this and setUserVisibleHint runs second sees both flags true. For example,
		// if the page is already visible when initPresenter runs, the load starts here; otherwise
		// it starts in setUserVisibleHint.
		if(isVisible && isPrepared) {
			isPrepared = false;
			mLoadingDialog.show();
			loadingListData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reads back the hint that super just stored; hiding the page only clears isVisible and
		// never cancels a load.
		if (getUserVisibleHint()) {
			isVisible = true;
			if(isPrepared && isVisible) {
				isPrepared = false;
				mLoadingDialog.show();
				loadingListData();
			}
		}else {
			isVisible = false;
		}
	}

	//EventBus更新搜索条件并刷新列表
	public void onEventMainThread(OrderEvnet evnet){
		// The event replaces the order key, query type, sort field and keyword that
		// loadingListData reads.
		orderKey = evnet.getOrderKey();
		select_state = evnet.getStateType();
		qType = evnet.getqTyep();
		mOrder = evnet.getOrder();
		mGjz = evnet.getGjz();
		mLoadingDialog.show();
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reset inside the delayed run so the response is treated as page 1 and replaces
				// the list instead of appending.
				pageno=1;
				loadingListData();
			}
		}, 1000);
	}

	//收到字符串事件时刷新列表
	public void onEventMainThread(String flag){
		// Any String posted on EventBus triggers a refresh, whatever its content.
		onRefresh();
	}

	/**
	 * 网络获取列表数据
	 */
	public void loadingListData(){
		// curpage carries pageno and page carries Constants.PAGESIZE, so pageno 3 asks for the
		// third page of that size.
		String url = "https://www.shop.example/mobile/index.php?act=member_order&op=order_list&curpage="+pageno+"&page="+Constants.PAGESIZE;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", myApplication.getLoginKey());
		map.put("state_type", stateType);
		map.put("qtype", qType);
		// The order key, sort field and keyword are sent only when non-empty, while state_type and
		// qtype are put even when null.
		if (!TextUtils.isEmpty(orderKey)) {
			map.put("order_key", orderKey);
		}
		if (!TextUtils.isEmpty(mOrder)) {
			map.put("order", mOrder);
		}
		if (!TextUtils.isEmpty(mGjz)) {
			map.put("gjz", mGjz);
		}
		//设置更新时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String updataTime =sdf.format(new Date(System.currentTimeMillis()));
		// The refresh-time label shows when the request was sent, not when it answered.
		listViewID.setRefreshTime(updataTime);
		RemoteDataHandler.asyncLoginPostDataString(url,
				map,myApplication,new RemoteDataHandler.Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
						// Once the views are unbound, listViewID is null and the whole response is
						// ignored, including closing the dialog.
						if(listViewID != null){
							mLoadingDialog.cancel();
							listViewID.stopLoadMore();
							listViewID.stopRefresh();
							String json = data.getJson();
							if(data.getCode() == 200) {
								// The server's hasMore flag alone decides whether pull-up loading
								// is offered after this page.
								if(!data.isHasMore()){
									listViewID.setPullLoadEnable(false);
								}else{
									listViewID.setPullLoadEnable(true);
								}
								// Page 1 replaces the adapter contents and hides the empty state,
								// while later pages are appended to what is already shown.
								if(pageno ==1){
									adapter.removeAll();
									mLlListEmpty.setVisibility(View.GONE);
								}
								try {
									JSONObject jsonObObject = new JSONObject(json);
									String order_group_list = jsonObObject.getString("order_group_list");
									groupList = OrderGroupList.newInstanceList(order_group_list);
									if(groupList.size() >0){
										adapter.addAll(groupList);
										adapter.notifyDataSetChanged();
									}else{
										// A page with no orders shows the empty-state layout; for
										// page 1 the adapter was already emptied above.
										mLlListEmpty.setVisibility(View.VISIBLE);
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}else{
								// Undoes the increment from onLoadMore, so the next pull-up asks
								// for the same page again; page 1 stays at 1.
								if(pageno > 1){
									pageno--;
								}
								ShopHelper.showApiError(mActivity, json);
							}
						}
					}
				});

	}

	@Override
	public void onStart() {
		super.onStart();
		registerBoradcastReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the action "7" receiver added in onStart and the EventBus subscription added in
		// initView.
		mActivity.unregisterReceiver(mBroadcastReceiver);
		EventBus.getDefault().unregister(this);
	}

	//动态注册广播接收器
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("7");
		// The receiver reacts only to action "7", which this fragment also sends itself from
		// onRefresh.
		mActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	//广播接收器
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads immediately from page 1, with no loading dialog and no delay.
			if(intent.getAction().equals("7")){
				pageno=1;
				loadingListData();
			}
		}
	};

	//下拉
	@Override
	public void onRefresh() {
		// Refresh does not load directly. It broadcasts action "7", so every receiver registered
		// for it reloads, this fragment's included.
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listViewID != null) {
					pageno=1;
					// Load-more is turned back on before the response arrives; the response then
					// sets it from hasMore.
					listViewID.setPullLoadEnable(true);
					Intent mIntent = new Intent("7");
					mActivity.sendBroadcast(mIntent);
				}
			}
		}, 1000);

	}

	//上拉
	@Override
	public void onLoadMore() {
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// pageno rises before the request, and a failed response lowers it again.
				pageno++;
				loadingListData();
			}
		}, 1000);
	}
}
