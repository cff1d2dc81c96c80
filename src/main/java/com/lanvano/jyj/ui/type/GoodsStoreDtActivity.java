/*
 * Store detail screen. launch puts a store's JSON text into the intent under the showChain key,
 * and initPresenter parses it into a chain list bean and fills in the name, address, phone and
 * opening hours. The back button finishes the activity.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShowChainEntity;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.parse.JsonMananger;

public class GoodsStoreDtActivity extends BaseActivity {
    /**
     * Intent extra key; launch and initPresenter must use the same key for the JSON to arrive.
     */
    private static String SHOWCHAIN = "showChain";
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tv_chain_name)
    MTextView mTvChainName;
    @Bind(R.id.tv_chain_address)
    MTextView mTvChainAddress;
    @Bind(R.id.tv_chain_phone)
    TextView mTvChainPhone;
    @Bind(R.id.tv_chain_opening_hours)
    TextView mTvChainOpeningHours;

    /**
     * 启动方法
     *
     * @param context
     * @param shopChain
     */
    public static void launch(Context context, String shopChain) {
        // The caller passes the store as JSON text, which is parsed only when the screen starts.
        Intent intent = new Intent(context, GoodsStoreDtActivity.class);
        intent.putExtra(SHOWCHAIN, shopChain);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_goods_store_dt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("门店详情");
    }

    @Override
    public void initPresenter() {
        // 获取传入的门店Json
        String mShowChain = getIntent().getStringExtra(SHOWCHAIN);
        // jsonToBeanNor turns the extra into the bean; the setters below read its fields as they
        // are.
        ShowChainEntity.DatasBean.ChainListBean chainListBean = JsonMananger.jsonToBeanNor(mShowChain, ShowChainEntity.DatasBean.ChainListBean.class);
        mTvChainName.setText(chainListBean.getChain_name());
        mTvChainAddress.setText(chainListBean.getChain_address());
        mTvChainPhone.setText(chainListBean.getChain_phone());
        // This second write is what the address line shows: area info, a space, then the street
        // address, so area X and address Y give "X Y".
        mTvChainAddress.setText(chainListBean.getArea_info() + " " + chainListBean.getChain_address());
        mTvChainOpeningHours.setText(chainListBean.getChain_opening_hours());
    }

    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        // Only the back button is routed here.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

}
