/*
 * Runs the search screen: a grid of hot keywords fetched from the server, and a list of past
 * searches stored through an ORMLite DAO. onCreate wires every view. The history list sList is
 * read once there and shared by the keyboard action, the search button and the clear button, and
 * each of them changes the database from that snapshot. A search submitted from typed text, the
 * hint fallback, the grid or the history ends in showGoodsList, which opens the goods list with
 * the keyword and finishes this activity, so the snapshot is never reused after a search.
 * searchDAO must be set before queryAll runs.
 */
package com.lanvano.jyj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.SearchGridViewAdapter;
import com.lanvano.jyj.adapter.SearchListViewAdapter;
import com.lanvano.jyj.bean.Search;
import com.lanvano.jyj.common.DatabaseHelper;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.SystemStatusManager;
import com.lanvano.jyj.custom.MyGridView;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends OrmLiteBaseActivity<DatabaseHelper> {
	private EditText etSearchText;
	private TextView tvNoSearch;
	private Button btnSearch;
	private MyGridView gvSearchKeyList;
	private MyShopApplication myApplication;
	
	private SearchGridViewAdapter searchKeyListAdapter;
	private ArrayList<String> searchKeyList;
	private MyListView searchListView;
	
	private String searchHotName = "";
	private String searchHotValue = "";
	
	// 这是数据库操作
	private RuntimeExceptionDao<Search, Integer> searchDAO;
	private SearchListViewAdapter adapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view);
		
		myApplication = (MyShopApplication)getApplicationContext();

		// Translucent status and navigation bars exist only from KitKat on; the tint manager then
		// colours the status bar area, and fitsSystemWindows keeps content out from under it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
			SystemStatusManager tintManager = new SystemStatusManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.nc_sort_title_blue);
			Window w = getWindow(); 
			w.getDecorView().setFitsSystemWindows(true);
		}
		
		
		ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.this.finish();
			}
		});
				
		
		etSearchText = (EditText)findViewById(R.id.etSearchText);
		btnSearch = (Button)findViewById(R.id.btnSearch);
		
		gvSearchKeyList = (MyGridView) findViewById(R.id.gvSearchKeyList);
		searchKeyListAdapter = new SearchGridViewAdapter(this);  
		gvSearchKeyList.setAdapter(searchKeyListAdapter);
		gvSearchKeyList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// arg2 indexes searchKeyList, the same list handed to the grid adapter in
				// getSearchKeyList.
				showGoodsList(searchKeyList.get(arg2));
			}
		});
		
		getSearchKeyList();
		
		
		
		
		searchListView = (MyListView) findViewById(R.id.searchListView);
		tvNoSearch = (TextView) findViewById(R.id.tvNoSearch);
		
		adapter = new SearchListViewAdapter(this);
		// 初始化searchDAO
		searchDAO = getHelper().getSearchDataDao();
		searchListView.setAdapter(adapter);
		// sList is this activity's only snapshot of the stored history; the listeners below delete
		// rows taken from it and never reload it.
		final List<Search> sList = queryAll();
		Collections.reverse(sList);  //将list中的元素顺序逆转，先进行逆转再显示
		adapter.setSearchLists(sList);
		adapter.notifyDataSetChanged();
		
		// An empty history shows the placeholder text instead.
		if( sList.size() <= 0 ){
			tvNoSearch.setVisibility(View.VISIBLE);//空结果
			}else{
			tvNoSearch.setVisibility(View.GONE);
			}
		
		
		
		// The hot name becomes the hint, and the hot value is what an empty submission searches
		// for; with no hot name, the default string resource is used as the hint.
		searchHotName = myApplication.getSearchHotName();
		searchHotValue = myApplication.getSearchHotValue();
		if (searchHotName != null && !searchHotName.equals("")) {
			etSearchText.setHint(searchHotName);
		}
		else{
			etSearchText.setHint(R.string.default_search_text);
		}
		
		etSearchText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;  
				// Only the search IME action is handled; every other action returns false, so the
				// editor processes it as usual.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				    
					//隐藏软键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);     
					imm. hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					
					String searchText = etSearchText.getText().toString();
					
					
					// An empty box falls back to the hot value; if there is no hot value either, a
					// message is shown and false is returned.
					if (TextUtils.isEmpty(searchText)) {
						if (TextUtils.isEmpty(searchHotValue)) {
			            	ShopHelper.showMessage(SearchActivity.this,
			            			"内容不能为空");
							return handled;
						}
						else{
							searchText = searchHotValue;
						}
					}
					
					if (TextUtils.isEmpty(searchText)) {
		            	ShopHelper.showMessage(SearchActivity.this,
		            			"内容不能为空");
					}
					else{
						// Stored rows with the same keyword are deleted so the new entry replaces
						// them instead of appearing twice.
						for (Search search : sList) {
							if (searchText.equals(search.getSearchKeyWord())) {
								searchDAO.delete(search);
							}
						}
						
						// History is capped: with more than 7 snapshot entries, the last one in
						// reversed order, which is the first row queryForAll returned, is deleted
						// before the insert; for example, 8 stored rows lose one and gain one,
						// staying at 8.
						if (sList.size() > 7) {
							Search lastSearch = sList.get(sList.size() - 1);
							searchDAO.delete(lastSearch);
						}
						
						Search searchString = new Search(searchText);
						// The keyword is stored as a new Search row.
						searchDAO.createIfNotExists(searchString);
						
						showGoodsList(searchText);
						
						// handled becomes true only once a search has been started.
						handled = true;
					}
				}

		        return handled;
			}
		});
		
		
		
		Button btnClearHistory = (Button) findViewById(R.id.btnClearHistory);
		btnClearHistory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Deletes the rows of the snapshot taken in onCreate and hides the list; the
				// adapter's data is left unchanged.
				searchDAO.delete(sList);
				tvNoSearch.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);//空结果
				
			}
		});
		
		
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follows the same steps as the keyboard path, but with its own empty-input
				// message and nothing to return.
				String searchText = etSearchText.getText().toString();
				if (TextUtils.isEmpty(searchText)) {
					if (TextUtils.isEmpty(searchHotValue)) {
		            	ShopHelper.showMessage(SearchActivity.this,
		            			"关键字不能为空");
						return;
					}
					else{
						searchText = searchHotValue;
					}
				}
				
				if (TextUtils.isEmpty(searchText)) {
	            	ShopHelper.showMessage(SearchActivity.this,
	            			"关键字不能为空");
				}
				else{
					// As on the keyboard path, rows with the same keyword are deleted so the new
					// entry replaces them.
					for (Search search : sList) {
						if (searchText.equals(search.getSearchKeyWord())) {
							searchDAO.delete(search);
						}
					}
					
					// Same cap as the keyboard path: with more than 7 entries, the last entry of
					// the reversed snapshot is dropped.
					if (sList.size() > 7) {
						Search lastSearch = sList.get(sList.size() - 1);
						searchDAO.delete(lastSearch);
					}
					
					Search searchString = new Search(searchText);
					searchDAO.createIfNotExists(searchString);
					
					showGoodsList(searchText);
					
				}
			}
		});    
		
		
		//搜索历史的点击事件
		searchListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// The adapter's item at the clicked position is a Search row, and its keyword is
				// searched again without touching the stored history.
				Search bean = (Search)searchListView.getItemAtPosition(arg2);
				
				showGoodsList(bean.getSearchKeyWord());
				
			}

		});
		
		
		
	}
	
	
	// Get请求
	private void getSearchKeyList() {
		String url = "http://www.mall.example/mobile/index.php?act=index&op=search_key_list";
		RemoteDataHandler.asyncDataStringGet(url,
				new RemoteDataHandler.Callback() {

					@Override
					public void dataLoaded(ResponseData data) {
						
						// Only a 200 response is parsed; any other code leaves the grid as it was.
						if (data.getCode() == 200) {
							String json = data.getJson();

							try {
								// A fresh list replaces any earlier one, so the grid shows exactly
								// this response.
								searchKeyList = new ArrayList<String>();
								JSONObject datas = new JSONObject(json);
								String keyListString = datas.getString("list");
								
								// A literal empty-array string skips parsing and leaves the list
								// empty; a JSON error at any point here is printed, and the
								// adapter is then not updated.
								if (!keyListString.equals("[]")) {
									
									JSONArray keyListArray = new JSONArray(keyListString);
									int listCount = (keyListArray == null ? 0 : keyListArray.length());
									for (int i = 0; i < listCount; i++) {
										
										String key = keyListArray.getString(i);
										searchKeyList.add(key);
										
									}
								}
								
								searchKeyListAdapter.setSearchLists(searchKeyList);
								searchKeyListAdapter.notifyDataSetChanged();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				});
		
		
	}
	
	
	/**
	 * Passes the keyword under the "keyword" extra and finishes this screen, so going back from
	 * the goods list skips the search page.
	 */
	private void showGoodsList(String keyword) {
		
		Intent intent = new Intent(this, GoodsListFragmentManager.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
		finish();
		
	}

	/**
	 * Reads every stored row in the order the DAO returns them; searchDAO must already be
	 * assigned.
	 */
	private List<Search> queryAll() {
		return searchDAO.queryForAll();
	}

	

}
