/*
 * Shows the levels of one GoodsJjgInfo as a vertical list. launch passes the record as a JSON
 * string, initView parses it into mGoodsJjgInfo, and initPresenter builds the RecyclerView from
 * its levels.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.JJGInfoAdapter;
import com.lanvano.jyj.bean.GoodsJjgInfo;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.parse.JsonMananger;

public class JJGInfoActivity extends BaseActivity{


	@Bind(R.id.tvCommonTitle)
	TextView				mTvCommonTitle;
	@Bind(R.id.recyclerView)
	RecyclerView			mRecyclerView;
	private GoodsJjgInfo	mGoodsJjgInfo;
	private static final String JJG_INFO = "jjg_info";

	/**
	 * jjgInfo travels as a string extra and must be JSON that JsonMananger can map to
	 * GoodsJjgInfo.
	 */
	public static void launch(Context context, String jjgInfo){
		Intent intent = new Intent(context, JJGInfoActivity.class);
		intent.putExtra(JJG_INFO, jjgInfo);
		context.startActivity(intent);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_jjg_info;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mTvCommonTitle.setText("加价购商品");
		String jjgInfo = this.getIntent().getStringExtra(JJG_INFO);
		mGoodsJjgInfo = JsonMananger.jsonToBeanNor(jjgInfo, GoodsJjgInfo.class);
	}

	@Override
	public void initPresenter() {


		// Null info, null levels or an empty level list leave the RecyclerView without a layout
		// manager or adapter, so nothing is shown. This reads mGoodsJjgInfo, so it depends on
		// initView having parsed it first.
		if (mGoodsJjgInfo != null && mGoodsJjgInfo.getLevels() != null && mGoodsJjgInfo.getLevels().size() > 0){
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mRecyclerView.setAdapter(new JJGInfoAdapter(mActivity, mGoodsJjgInfo.getLevels()));
		}

	}

	@OnClick({R.id.btnBack})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			default:
				break;
		}
	}
}
