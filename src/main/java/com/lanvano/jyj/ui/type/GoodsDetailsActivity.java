/*
 * Hosts GoodsDetailFragment under a title bar and mirrors its favorite state in the collect icon.
 * onCreate registers with EventBus, picks a fragment factory from the goods_id, remark,
 * contracts_id and cart_id extras, and adds the fragment to llMain. When the activity is
 * recreated, it instead looks up the fragment that the system restored. Favorate events update the
 * icon, taps on the icon are forwarded to the fragment, and onDestroy unregisters from EventBus.
 */
package com.lanvano.jyj.ui.type;

import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Favorate;

import de.greenrobot.event.EventBus;

/**
 * 商品详情页：标题栏下放 GoodsDetailFragment。打开时带 goods_id，另可带购物车或订单里的自定义属性
 * remark、合同 contracts_id 与要改写的购物车行 cart_id（ShopHelper.car2Goods / contract2Goods）。
 * 标题栏的收藏图标随商品的收藏状态（Favorate 事件）变化，点击收藏或取消收藏。
 */
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailFragment.OnFragmentInteractionListener {

    private GoodsDetailFragment goodsDetailFragment;
    private ImageView ivCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_details_view);
        ((Button) findViewById(R.id.btnGoodsDetail)).setText("商品详情");
        findViewById(R.id.ivMenu).setVisibility(View.GONE);
        ivCollect = (ImageView) findViewById(R.id.ivCollect);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorite handling lives in the fragment; this listener only forwards the tap.
                goodsDetailFragment.btnGoodsFavClick(v);
            }
        });
        // Needed for onEventMainThread to receive Favorate events; pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // After recreation the FragmentManager has already restored the fragment, so adding
        // another would stack a second copy; only the reference is recovered.
        if (savedInstanceState != null) {
            goodsDetailFragment = (GoodsDetailFragment) getFragmentManager().findFragmentById(R.id.llMain);
            return;
        }
        String goodsId = getIntent().getStringExtra("goods_id");
        String remark = getIntent().getStringExtra("remark");
        String contractsId = getIntent().getStringExtra("contracts_id");
        String cartId = getIntent().getStringExtra("cart_id");
        // The first matching case wins: cart_id uses the four-argument contract form; remark with
        // contracts_id uses the three-argument contract form and remark alone the cart form;
        // otherwise contracts_id or goods_id alone decide. For example, remark plus cart_id
        // without contracts_id still goes to newInstanceContract with an empty contracts id.
        if (!TextUtils.isEmpty(cartId)) {
            goodsDetailFragment = GoodsDetailFragment.newInstanceContract(goodsId, remark, contractsId, cartId);
        } else if (!TextUtils.isEmpty(remark)) {
            goodsDetailFragment = TextUtils.isEmpty(contractsId) ? GoodsDetailFragment.newInstanceCar(goodsId, remark)
                    : GoodsDetailFragment.newInstanceContract(goodsId, remark, contractsId);
        } else if (!TextUtils.isEmpty(contractsId)) {
            goodsDetailFragment = GoodsDetailFragment.newInstance(goodsId, contractsId);
        } else {
            goodsDetailFragment = GoodsDetailFragment.newInstance(goodsId);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.llMain, goodsDetailFragment).commit();
    }

    /** 收藏状态：已收藏时收藏图标为选中 */
    public void onEventMainThread(Favorate favorate) {
        ivCollect.setSelected(favorate.isFavorate());
    }

    /** 详情里点了推荐商品，页面改显示这件商品 */
    public void changeGoods(String goodsId) {
        // Stores the new goods id only in the goods_id extra of this activity's intent.
        getIntent().putExtra("goods_id", goodsId);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    public void btnBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering Favorate events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
