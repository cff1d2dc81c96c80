/*
 * Hosts the detail body of one product. onCreate inflates the layout and binds the header views,
 * relabels the header button and hides the collect and menu icons. It then reads goods_id from the
 * launching intent and passes it to a new body fragment placed in the main container. The activity
 * also serves as the listener for three detail fragments but ignores their callbacks.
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

public class GoodsDetailsBodyActivity extends BaseActivity implements GoodsDetailFragment.OnFragmentInteractionListener,
        GoodsDetailBodyFragment.OnFragmentInteractionListener, GoodsDetailEvaluateFragment.OnFragmentInteractionListener{

    private String goods_id;

    @Bind(R.id.btnGoodsDetail)Button btnGoodsDetail;
    @Bind(R.id.ivCollect)ImageView ivCollect;
    @Bind(R.id.ivMenu)ImageView ivMenu;

    private MyShopApplication myApplication;
    /**
     * Initialized when the activity object is constructed, before onCreate runs.
     */
    FragmentManager fragmentManager = getFragmentManager();
    private GoodsDetailBodyFragment goodsDetailBodyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_details_view);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        btnGoodsDetail.setText("图文详情");
        ivCollect.setVisibility(View.GONE);
        ivMenu.setVisibility(View.GONE);
        myApplication = (MyShopApplication) getApplicationContext();
        goods_id = getIntent().getStringExtra("goods_id");
        // Adds the fragment only on a first launch, because after recreation the manager restores
        // the old fragment. The field then stays null.
        if (savedInstanceState == null) {
        goodsDetailBodyFragment = GoodsDetailBodyFragment.newInstance(goods_id);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //转入
        transaction.add(R.id.llMain, goodsDetailBodyFragment).show(goodsDetailBodyFragment).commit();
        }
    }

    /**
     * Empty, so fragment events are dropped.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public void btnBackClick(View view){
        finish();
    }
}
