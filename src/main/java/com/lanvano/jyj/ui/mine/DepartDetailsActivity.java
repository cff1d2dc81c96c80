/*
 * Shows one of four detail views of shipment data on a single screen. A caller picks a launch
 * overload, which packs a title, the matching data bean or tray string, and a TYPE tag into the
 * Intent. initView then reads the tag, fills the matching text views and switches layout sections
 * between visible and gone. The private string constants are the extra keys and tag values shared
 * by launch and initView, so both sides must use the same ones. The back button closes the screen.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShipmentListEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.utils.ToolCollection;

public class DepartDetailsActivity extends BaseActivity {
    private static final String TITLE = "title";
    private static final String TOTAL = "total";
    private static final String TRAY = "tray";
    private static final String TYPE = "type";
    /**
     * Tag values stored under TYPE; each launch overload sets exactly one of them, and that value
     * decides which case of initView runs.
     */
    private static final String TYPE_TOTAL = "type_1";
    private static final String TYPE_GOODS_SUM = "type_2";
    private static final String TYPE_SHIPMENT = "type_3";
    private static final String TYPE_SHIPMENT_LIST = "type_4";
    private static final String GOODS = "goods";
    private static final String SHIPMENT = "shipment";
    /**
     * SHIPMENT_LiST is the key for a whole shipment list bean, distinct from SHIPMENT, which
     * carries a single shipment detail.
     */
    private static final String SHIPMENT_LiST = "shipment_list";
    private static final String REMARK = "remark";
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.ll_unit)
    LinearLayout mLlUnit;
    @Bind(R.id.tv_order_num)
    TextView mTvOrderNum;
    @Bind(R.id.tv_send_display_num)
    TextView mTvSendDisplayNum;
    @Bind(R.id.tv_sign_display_num)
    TextView mTvSignDisplayNum;
    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @Bind(R.id.ll_goods_price)
    LinearLayout mLlGoodsPrice;
    @Bind(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @Bind(R.id.tv_send_amount)
    TextView mTvSendAmount;
    @Bind(R.id.tv_sign_amount)
    TextView mTvSignAmount;
    @Bind(R.id.ll_depart_details)
    LinearLayout mLlDepartDetails;
    @Bind(R.id.tv_basic_unit)
    TextView mTvBasicUnit;
    @Bind(R.id.tv_send_num)
    TextView mTvSendNum;
    @Bind(R.id.tv_sign_num)
    TextView mTvSignNum;
    @Bind(R.id.tv_unit_trans)
    TextView mTvUnitTrans;
    @Bind(R.id.tv_send_num_trans)
    TextView mTvSendNumTrans;
    @Bind(R.id.tv_sign_num_trans)
    TextView mTvSignNumTrans;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.ll_depart_goods)
    LinearLayout mLlDepartGoods;
    @Bind(R.id.ll_base_info)
    LinearLayout mLlBaseInfo;
    @Bind(R.id.tv_sum_send_wood)
    TextView mTvSumSendWood;
    @Bind(R.id.tv_sum_recv_wood)
    TextView mTvSumRecvWood;
    @Bind(R.id.tv_sum_unrecv_wood)
    TextView mTvSumUnrecvWood;
    @Bind(R.id.ll_unrecv_wood)
    LinearLayout mLlUnrecvWood;
    @Bind(R.id.ll_wood)
    LinearLayout mLlWood;
    @Bind(R.id.tv_sum_send_iron)
    TextView mTvSumSendIron;
    @Bind(R.id.tv_sum_recv_iron)
    TextView mTvSumRecvIron;
    @Bind(R.id.tv_sum_unrecv_iron)
    TextView mTvSumUnrecvIron;
    @Bind(R.id.ll_unrecv_iron)
    LinearLayout mLlUnrecvIron;
    @Bind(R.id.ll_iron)
    LinearLayout mLlIron;
    @Override
    public int initContentView() {
        return R.layout.activity_depart_details;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Opens the totals view; tray is kept as a raw string and is only parsed as a JSON array
     * later, in initView.
     */
    public static void launch(Context context, String title, ShipmentListEntity.DatasBean.GoodsTotalBean totalSum, String tray) {
        Intent intent = new Intent(context, DepartDetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TOTAL, totalSum);
        intent.putExtra(TRAY, tray);
        intent.putExtra(TYPE, TYPE_TOTAL);
        context.startActivity(intent);
    }

    /**
     * Opens the per-goods totals view; no tray data goes along, so the wood and iron rows are not
     * filled for this type.
     */
    public static void launch(Context context, String title, ShipmentListEntity.DatasBean.GoodsSumBean goodsSum) {
        Intent intent = new Intent(context, DepartDetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(GOODS, goodsSum);
        intent.putExtra(TYPE, TYPE_GOODS_SUM);
        context.startActivity(intent);
    }

    /**
     * Opens the single-shipment view; remark travels separately from the shipment bean and is
     * shown in its own text view beside the bean's own remark.
     */
    public static void launch(Context context, String title, ShipmentListEntity.DatasBean.ShipmentListBean.ShipmentDetailBean shipment, String remark) {
        Intent intent = new Intent(context, DepartDetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHIPMENT, shipment);
        intent.putExtra(REMARK, remark);
        intent.putExtra(TYPE, TYPE_SHIPMENT);
        context.startActivity( intent );
    }

    /**
     * Opens the tray-count view of one shipment list; only its send and received tray getters are
     * read.
     */
    public static void launch(Context context, String title, ShipmentListEntity.DatasBean.ShipmentListBean shipmentList) {
        Intent intent = new Intent(context, DepartDetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHIPMENT_LiST, shipmentList);
        intent.putExtra(TYPE, TYPE_SHIPMENT_LIST);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are read as Strings; type must be present, because a switch on a null String
        // throws NullPointerException.
        String title = getIntent().getStringExtra(TITLE);
        String  type = getIntent().getStringExtra(TYPE);
        mTvCommonTitle.setText(title);
        // Only the four TYPE values fill anything. Any other value leaves just the title set.
        switch (type){
            case TYPE_TOTAL:
                // totalSum may be null here; the null check below then skips the count and amount
                // views, while the tray part still runs.
                ShipmentListEntity.DatasBean.GoodsTotalBean totalSum = getIntent().getParcelableExtra(TOTAL);
                //托筐
                    String mTary = getIntent().getStringExtra(TRAY);
                    // When the parsed array has content it needs at least six elements, since
                    // indexes 0 to 5 are read and a shorter array throws
                    // IndexOutOfBoundsException.
                    JSONArray tray = JSON.parseArray(mTary);
                    mLlUnit.setVisibility(View.GONE);
                    if (!ToolCollection.isNullOrEmpty(tray)){
                        mLlWood.setVisibility(View.VISIBLE);
                        mLlIron.setVisibility(View.VISIBLE);
                        // Example: a tray of [10,8,2,6,6,0] puts 10, 8 and 2 into the wood send,
                        // received and unreceived views and 6, 6 and 0 into the iron ones; each
                        // element goes through toString before convertInteger.
                        mTvSumSendWood.setText(ShopHelper.convertInteger(tray.get(0).toString()));
                        mTvSumRecvWood.setText(ShopHelper.convertInteger(tray.get(1).toString()));
                        mTvSumUnrecvWood.setText(ShopHelper.convertInteger(tray.get(2).toString()));
                        mTvSumSendIron.setText(ShopHelper.convertInteger(tray.get(3).toString()));
                        mTvSumRecvIron.setText(ShopHelper.convertInteger(tray.get(4).toString()));
                        mTvSumUnrecvIron.setText(ShopHelper.convertInteger(tray.get(5).toString()));
                    }
                if (totalSum != null){
                    mTvOrderNum.setText(ShopHelper.convertInteger(totalSum.getGoods_num()));
                    mTvSendDisplayNum.setText(ShopHelper.convertInteger(totalSum.getSend_display_num()));
                    mTvSignDisplayNum.setText(ShopHelper.convertInteger(totalSum.getSign_display_num()));
                    // Prefixing "" converts the getter result to a String before formatting.
                    // TYPE_GOODS_SUM passes its send and sign amounts to format directly.
                    mTvOrderAmount.setText("¥" + ShopHelper.format(""+totalSum.getGoods_price()));
                    mTvSendAmount.setText("¥" + ShopHelper.format(""+totalSum.getSend_price_amount()));
                    mTvSignAmount.setText("¥" + ShopHelper.format(""+totalSum.getSign_price_amount()));
                }
                break;
            case TYPE_GOODS_SUM:
                // Unlike the totals case, goodsSum is used without a null check, so this type must
                // be launched with a non-null bean.
                ShipmentListEntity.DatasBean.GoodsSumBean goodsSum = getIntent().getParcelableExtra(GOODS);
                mTvUnit.setText(goodsSum.getGoods_display_unit());
                mTvOrderNum.setText(ShopHelper.convertInteger(goodsSum.getGoods_num()));
                mTvSendDisplayNum.setText(ShopHelper.convertInteger(goodsSum.getSend_display_num()));
                mTvSignDisplayNum.setText(ShopHelper.convertInteger(goodsSum.getSign_display_num()));
                // The order amount here comes from getGoods_pay_price, not from getGoods_price as
                // in the totals case.
                mTvOrderAmount.setText("¥" + ShopHelper.format(""+goodsSum.getGoods_pay_price()));
                mTvSendAmount.setText("¥" + ShopHelper.format(goodsSum.getSend_price_amount()));
                mTvSignAmount.setText("¥" + ShopHelper.format(goodsSum.getSign_price_amount()));
                break;
            case TYPE_SHIPMENT:
                // shipment is also dereferenced without a check, so the SHIPMENT extra must be
                // present.
                ShipmentListEntity.DatasBean.ShipmentListBean.ShipmentDetailBean shipment = getIntent().getParcelableExtra(SHIPMENT);
                String  remark = getIntent().getStringExtra(REMARK);
                // Swaps the summary block for the goods block and the price row, where the
                // display-unit counts and the basic-unit counts each get their own rows.
                mLlDepartDetails.setVisibility(View.GONE);
                mLlGoodsPrice.setVisibility(View.VISIBLE);
                mLlDepartGoods.setVisibility(View.VISIBLE);
                mTvBasicUnit.setText(shipment.getDisplay_unit());
                mTvSendNum.setText(ShopHelper.convertInteger(shipment.getSend_display_num()));
                mTvSignNum.setText(ShopHelper.convertInteger(shipment.getSign_display_num()));
                mTvGoodsPrice.setText("¥" + ShopHelper.format(shipment.getGoods_price()));
                mTvUnitTrans.setText(shipment.getBasic_unit());
                mTvGoodsPrice.setText("¥" + ShopHelper.format(shipment.getGoods_price()));
                mTvSendNumTrans.setText(ShopHelper.convertInteger(shipment.getSend_basic_num()));
                mTvSignNumTrans.setText(ShopHelper.convertInteger(shipment.getSign_basic_num()));
                // getRemark is the bean's own text and goes to the explain view; the separately
                // passed remark goes to the remark view, both through ShopHelper.isEmpty.
                mTvExplain.setText(ShopHelper.isEmpty(shipment.getRemark()));
                mTvRemark.setText(ShopHelper.isEmpty(remark));
                break;
            case TYPE_SHIPMENT_LIST:
                ShipmentListEntity.DatasBean.ShipmentListBean shipmentList = getIntent().getParcelableExtra(SHIPMENT_LiST);
                // Only tray counts are shown for a list: the base info block and both unreceived
                // rows are hidden, and the wood and iron rows are shown.
                mLlBaseInfo.setVisibility(View.GONE);
                mLlUnrecvWood.setVisibility(View.GONE);
                mLlUnrecvIron.setVisibility(View.GONE);
                mLlWood.setVisibility(View.VISIBLE);
                mLlIron.setVisibility(View.VISIBLE);
                // getSend_tray and getRecv_tray fill the wood views; the getters ending in 1 fill
                // the iron views.
                mTvSumSendWood.setText(ShopHelper.convertInteger(shipmentList.getSend_tray()));
                mTvSumRecvWood.setText(ShopHelper.convertInteger(shipmentList.getRecv_tray()));
                mTvSumSendIron.setText(ShopHelper.convertInteger(shipmentList.getSend_tray1()));
                mTvSumRecvIron.setText(ShopHelper.convertInteger(shipmentList.getRecv_tray1()));
                break;
        }
    }

    /**
     * Wired to the back button by the generated ViewBinder; any other id falls through the switch
     * with no action.
     */
    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // finish closes this screen and returns to whatever started it.
                finish();
                break;
        }
    }
}
