/*
 * Shows the evaluation list for a single goods item. It reads goods_id from the launching intent
 * and reuses the goods detail layout, hiding the collect and menu icons and retitling the header
 * button. On a fresh start it adds a GoodsDetailEvaluateFragment to the llMain container. When the
 * activity is re-created, it looks up the fragment already held there instead.
 */
package com.lanvano.jyj.ui.type;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MyShopApplication;

public class GoodsDetailsEvaluateActivity extends BaseActivity implements
		GoodsDetailFragment.OnFragmentInteractionListener,
		GoodsDetailBodyFragment.OnFragmentInteractionListener,
		GoodsDetailEvaluateFragment.OnFragmentInteractionListener {

	private MyShopApplication myApplication;
	private GoodsDetailEvaluateFragment goodsDetailEvaluateFragment;
	private String goods_id;
	FragmentManager fragmentManager = getFragmentManager();
	@Bind(R.id.ivCollect)
	ImageView ivCollect;
	@Bind(R.id.ivMenu)
	ImageView ivMenu;
	@Bind(R.id.btnGoodsDetail)
	Button btnGoodsDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details_view);
		ButterKnife.bind(this);
		btnGoodsDetail.setText("商品评价");

		ivCollect.setVisibility(View.GONE);
		ivMenu.setVisibility(View.GONE);

		myApplication = (MyShopApplication) this.getApplicationContext();
		goods_id = getIntent().getStringExtra("goods_id");
		// Only a fresh start adds the fragment, because the framework restores it after
		// re-creation and adding it again would put a second copy in llMain.
		if (savedInstanceState == null) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		goodsDetailEvaluateFragment = GoodsDetailEvaluateFragment
				.newInstance(goods_id);
		fragmentTransaction.add(R.id.llMain, goodsDetailEvaluateFragment);
		fragmentTransaction.show(goodsDetailEvaluateFragment);
		fragmentTransaction.commit();
		} else {
			// On re-creation, the restored fragment is fetched from llMain so the field points at
			// the instance on screen.
			goodsDetailEvaluateFragment = (GoodsDetailEvaluateFragment) fragmentManager
					.findFragmentById(R.id.llMain);
		}

	}

	/**
	 * Present only to satisfy the three fragment listener interfaces; the callback is ignored.
	 */
	@Override
	public void onFragmentInteraction(Uri uri) {

	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void btnBackClick(View view) {
		this.finish();
	}

}
