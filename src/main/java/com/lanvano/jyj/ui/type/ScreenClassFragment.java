/*
 * Shows the top-level goods classes fetched from the server. Tapping one slides a
 * ScreenTypeFragment for that class over this one, while the "all" entry posts a catch-all class
 * on EventBus and goes back. initPresenter attaches an empty adapter, sets the row handler and
 * starts initClass, whose success callback fills the adapter.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ScreenClassAdapter;
import com.lanvano.jyj.bean.ClassList;
import com.lanvano.jyj.bean.SreenClass;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScreenClassFragment extends BaseFragment {


	@Bind(R.id.tvTitle)
	TextView mTvTitle;
	@Bind(R.id.tv_all)
	TextView mTvAll;
	@Bind(R.id.lv_class)
	ListView mLvClass;

	private ScreenClassAdapter mAdapter;


	@Override
	public int initContentView() {
		return R.layout.fragment_screen_class;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mTvTitle.setText("全部分类");
	}

	@Override
	public void initPresenter() {
		mAdapter = new ScreenClassAdapter(mActivity, new ArrayList<>());
		mLvClass.setAdapter(mAdapter);
		mLvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's gc_name and gc_id go to the next fragment.
				showNext(ScreenTypeFragment.newInstance(mAdapter.getList().get(position).getGc_name(), mAdapter.getList().get(position).getGc_id()), R.id.fl_screen_content);
			}
		});
		initClass();
	}

	/**
	 * Adds rather than replaces, so this fragment stays in the container under the new one, which
	 * is tagged "type". The back stack entry lets a pop remove the added fragment and reveal this
	 * list again.
	 */
	@Override
	protected void showNext(Fragment fragment, int containerViewId) {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.screen_push_left_in, R.anim.screen_push_left_out);
		transaction.add(containerViewId, fragment, "type").show(fragment);
		transaction.addToBackStack(null);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Allowing state loss lets the push go through even after the activity has saved its
		// state, but the push can then be missing after a restore.
		transaction.commitAllowingStateLoss();
	}

	private void initClass() {
		HttpUtil.doPost("http://www.shop.example/mobile/index.php?act=goods_class", new JsonCallBack() {
			@Override
			public void onSuccess(String result) {
				SreenClass respose = JsonMananger.jsonToBean(result, SreenClass.class);
				// A null parse result leaves the list unchanged.
				if(respose != null){
					List<SreenClass.DatasBean.ClassListBean> data = respose.getDatas().getClass_list();
					mAdapter.addAll(data);
				}
			}

			@Override
			public void onFailed(Exception e) {
				Toast.makeText(mActivity, "分类加载失败", Toast.LENGTH_SHORT).show();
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
				// The catch-all posts a ClassList bean named 全部, which is a different type from
				// the SreenClass beans the list holds. Subscribers must therefore listen for
				// ClassList.DatasBean.ClassListBean to receive it.
				ClassList.DatasBean.ClassListBean bean = new ClassList.DatasBean.ClassListBean();
				bean.setGc_name("全部");
				EventBus.getDefault().post(bean);
				back();
				break;
			default:
				break;
		}
	}
	
}
