/*
 * Lets the user pick a goods location from a server-supplied area list and reports the choice by
 * posting it on EventBus before going back. initPresenter attaches an empty adapter, wires row
 * taps, then starts the request that fills the adapter.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ScreenAddrAdapter;
import com.lanvano.jyj.bean.SreenAddr;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScreenAddrFragment extends BaseFragment {

	@Bind(R.id.tvTitle)
	TextView mTvTitle;
	@Bind(R.id.tv_all)
	TextView mTvAll;
	@Bind(R.id.lv_addr)
	ListView mLvAddr;

	private ScreenAddrAdapter mAdapter;
	@Override
	public int initContentView() {
		return R.layout.fragment_screen_addr;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mTvTitle.setText("商品所在地");
	}

	@Override
	public void initPresenter() {
		// Starts empty; the list only gets rows once initAdds succeeds.
		mAdapter = new ScreenAddrAdapter(mActivity, new ArrayList<>());
		mLvAddr.setAdapter(mAdapter);
		mLvAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Posts the tapped row's AreaListBean, and the post happens before back() leaves
				// this fragment.
				EventBus.getDefault().post(mAdapter.getList().get(position));
				back();
			}
		});
		initAdds();
	}

	private void initAdds() {
		HttpUtil.doPost("http://www.shop.example/mobile/index.php?act=index&op=search_adv", new JsonCallBack() {
			@Override
			public void onSuccess(String result) {
				SreenAddr respose = JsonMananger.jsonToBean(result, SreenAddr.class);
				// A null parse result leaves the list unchanged.
				if(respose != null){
					List<SreenAddr.DatasBean.AreaListBean> data = respose.getDatas().getArea_list();
					mAdapter.addAll(data);
				}
			}

			@Override
			public void onFailed(Exception e) {
				// The toast is skipped when the fragment no longer has an activity.
				if (mActivity != null) {
					Toast.makeText(mActivity, "地区列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@OnClick({R.id.ivLeft, R.id.tv_all})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.ivLeft:
				back();
				break;
				case R.id.tv_all:
					// The 不限 choice is a fresh AreaListBean with only its name set, posted the
					// same way as a tapped row.
					SreenAddr.DatasBean.AreaListBean bean = new SreenAddr.DatasBean.AreaListBean();
					bean.setArea_name("不限");
					EventBus.getDefault().post(bean);
				back();
				break;
			default:
				break;
		}
	}
	
}
