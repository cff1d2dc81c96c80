/*
 * Shows a store's goods classes as an expanded two-level list and turns each choice into a goods
 * search. onCreate reads the store id from the launching intent, wires the keyboard search action,
 * the search and back buttons, an all-goods header and the group and child clicks, then calls
 * getData. getData loads the class tree asynchronously, appends it to mData, which the adapter
 * shares, and expands every group. Each search path opens the goods list screen with the store id
 * plus a keyword or a class id, then finishes this activity.
 */
package com.lanvano.jyj.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.StoreGoodsClassExpandableListAdapter;
import com.lanvano.jyj.bean.StoreGoodsClass;
import com.lanvano.jyj.bean.StoreGoodsClassList;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺搜索
 */
public class StoreSearchActivity  extends BaseActivity implements View.OnClickListener{
	private ExpandableListView elistViewID;
	private EditText editSearchID;
	
	/**
	 * The adapter is given this list itself, so getData fills it and then notifies the adapter
	 * instead of building a new list.
	 */
	private List<StoreGoodsClass> mData = new ArrayList<StoreGoodsClass>();
	private StoreGoodsClassExpandableListAdapter adapter;
	
	/**
	 * Read once in onCreate and sent with every search so that results stay within this store.
	 */
	private String store_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_search_view);
		store_id = this.getIntent().getStringExtra("store_id");
		
		elistViewID = (ExpandableListView) findViewById(R.id.elistViewID);
		editSearchID = (EditText) findViewById(R.id.editSearchID);
		Button btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		editSearchID.setOnEditorActionListener(new TextView.OnEditorActionListener() { 
			@Override
	    	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
	    		// Only the keyboard search action is handled; returning false for other actions
	    		// leaves them to the editor's default handling.
	    		if (actionId == EditorInfo.IME_ACTION_SEARCH) { 
	    			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);//关闭输入法
	    			imm.hideSoftInputFromWindow(StoreSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    			Intent intent = new Intent(StoreSearchActivity.this,GoodsListFragmentManager.class);
	    			intent.putExtra("keyword", editSearchID.getText().toString());
	    			intent.putExtra("store_id", store_id);
	    			StoreSearchActivity.this.startActivity(intent);
	    			StoreSearchActivity.this.finish();
	    			return true; 
	    		} 
				return false; 
			} 
		});
		adapter = new StoreGoodsClassExpandableListAdapter(this, mData);
		
		// The header reuses the group row layout, and its title starts a search with an empty
		// class id instead of a class id.
		View headView = LayoutInflater.from(mActivity).inflate(R.layout.expandable_listview_type_next_group_item, null);
		TextView tvTitle = (TextView) headView.findViewById(R.id.textTitleName);
		tvTitle.setText("全部商品");
		tvTitle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				startSearch("");
			}
		});
		
		// Older ListView versions require header views to be added before setAdapter, so this
		// order must be kept.
		elistViewID.addHeaderView(headView);
		
		elistViewID.setAdapter(adapter);
		
		elistViewID.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
				// Returning true consumes the click, so tapping a group searches its class instead
				// of collapsing the group.
				startSearch(mData.get(groupPosition).getId());
				return true;
			}
		});
		
		elistViewID.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				// Children are StoreGoodsClassList items; the null check skips positions for which
				// the adapter returns no item.
				StoreGoodsClassList item = (StoreGoodsClassList) adapter.getChild(groupPosition,childPosition);
				if (item != null) {
					startSearch(item.getId());
				}
				return true;
			}
		});
		getData(store_id);
	}
	
	public void getData(String store_id) {
		mLoadingDialog.show();
		// The store id is appended to the query without URL encoding.
		String url = "http://www.shop.example/mobile/index.php" + "?act=store&op=store_goods_class"+"&store_id="+store_id;

		RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				
				// The dialog is closed before the code is checked, so it is dismissed on success
				// and on error alike.
				mLoadingDialog.cancel();
				
				if (data.getCode() == 200) {
					String json = data.getJson();
					String gClassJson = "";
					try {
						JSONObject jo = new JSONObject(json);
						String namePath = "store_goods_class";
						gClassJson = jo.getString(namePath);
						
						ArrayList<StoreGoodsClassList> glist = StoreGoodsClassList.newInstanceGList(gClassJson);
						for (StoreGoodsClassList item : glist) {
							StoreGoodsClass gcItem = new StoreGoodsClass();
							gcItem.setId(item.getId());
							gcItem.setLevel(item.getLevel());
							gcItem.setName(item.getName());
							gcItem.setPid(item.getPid());
							// Children come from the same JSON, selected with the parent's id
							// parsed as an int, so ids must be numeric strings or parseInt throws.
							gcItem.setChilds(StoreGoodsClassList.newInstanceCList(gClassJson, Integer.parseInt(item.getId())));
							mData.add(gcItem);
						}
						adapter.notifyDataSetChanged();
						// This runs after notifyDataSetChanged so that getGroupCount counts the
						// new groups; expanding them all shows every child, because group clicks
						// never toggle a group.
						for (int i = 0; i < adapter.getGroupCount(); i++) {
							elistViewID.expandGroup(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Any code other than 200 passes the raw response body to ShopHelper for
					// display.
					ShopHelper.showApiError(mActivity, data.getJson());
				}
			}
		});
	}
	
	private void startSearch(String stcId) {
		Intent intent = new Intent(this,GoodsListFragmentManager.class);
		intent.putExtra("stc_id", stcId);
		intent.putExtra("store_id", store_id);
		startActivity(intent);
		this.finish();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btn_search:
			// Sending the search action to the editor reuses the keyboard listener, so the button
			// also hides the keyboard, starts the keyword search and finishes.
			editSearchID.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			break;
		default:
			break;
		}
	}
}
