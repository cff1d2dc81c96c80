/*
 * Fills each row of a refund list from one ReturnListBean. bindView reuses or inflates the row and
 * wires its detail and return buttons to the bean. It sets the return and delay badges from state
 * strings, then rebuilds the nested order block by inflating a fresh sub-layout and handing it to
 * initUIOrderList. initUIOrderList writes the store, order and refund numbers, state, date and
 * amount, then appends one goods item with name, count, spec, remark and image. The click handlers
 * open other screens, some of them only after a UPMSUtil permission check.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ReturnList;
import com.lanvano.jyj.common.AnimateFirstDisplayListener;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.SystemHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.ui.mine.OrderExchangeDetailsActivity;
import com.lanvano.jyj.ui.mine.ReturnGoodsActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.List;

/**
 * @类描述：退款列表适配器
 */
public class ReturnAdapter extends BaseListAdapter<ReturnList.DatasBean.ReturnListBean> {
	/**
	 * Created once in the constructor and used for the nested order block and goods item; bindView
	 * inflates the outer row with a new LayoutInflater from mContext instead.
	 */
	private LayoutInflater inflater;
	/**
	 * One listener instance shared by every image load this adapter starts.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ReturnAdapter(Context context, List<ReturnList.DatasBean.ReturnListBean> list) {
		super(context, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund, null);
		}
		// Final so the click listeners below can capture it; the listeners are set anew on each
		// bind, so a recycled row never opens the refund it showed before.
		final ReturnList.DatasBean.ReturnListBean bean = list.get(position);
		TextView tv_details = (TextView) convertView.findViewById(R.id.tv_details);
		TextView tv_delay = (TextView) convertView.findViewById(R.id.tv_delay);

		//退款单详情权限提示
		UPMSUtil.rightBorderColor("member_return&get_return_info", tv_details);

		tv_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refund detail opens only when isControlTip returns false for this permission
				// key; otherwise nothing is launched here.
				if (!UPMSUtil.isControlTip(mContext, "member_return&get_return_info")) {
					OrderExchangeDetailsActivity.launchReturn(mContext, bean.getRefund_id());
				}
			}
		});

		LinearLayout addViewID = (LinearLayout) convertView.findViewById(R.id.addViewID);
		TextView tv_return = (TextView) convertView.findViewById(R.id.tv_return);
		tv_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReturnGoodsActivity.launch(mContext, bean.getRefund_id());
			}
		});
		// tv_return is shown only for "1". An empty value or any other value hides it.
		if (!TextUtils.isEmpty(bean.getShip_state())) {
			if (bean.getShip_state().equals("1")) {
				tv_return.setVisibility(View.VISIBLE);
			} else {
				tv_return.setVisibility(View.GONE);
			}
		} else {
			tv_return.setVisibility(View.GONE);
		}
		// The delay badge follows the same rule as the return button: visible only when
		// delay_state equals "1".
		if (!TextUtils.isEmpty(bean.getDelay_state()) && bean.getDelay_state().equals("1")) {
			tv_delay.setVisibility(View.VISIBLE);
		} else {
			tv_delay.setVisibility(View.GONE);
		}
		// Clearing first matters because convertView may be recycled; without it each bind would
		// stack another order block under the old ones.
		addViewID.removeAllViews();
		View orderListView = inflater.inflate(R.layout.item_refund_listview, null);
		// initUIOrderList looks up its views inside orderListView, not inside the row, so it fills
		// the new block before the block is attached.
		initUIOrderList(orderListView, bean);
		addViewID.addView(orderListView);
		return convertView;
	}

	public void initUIOrderList(View view, final ReturnList.DatasBean.ReturnListBean orderList) {

		//商店名字
		TextView textOrderStoreName = (TextView) view.findViewById(
				R.id.textOrderStoreName);
		//订单编号
		TextView textOrderSN = (TextView) view.findViewById(R.id.textOrderSN);
		//退款编号
		TextView textRefundSN = (TextView) view.findViewById(R.id.textRefundSN);
		//状态
		TextView tvState = (TextView) view.findViewById(R.id.tvState);
		//日期
		TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
		//金额
		TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
		// This addViewID is the one inside the freshly inflated order block, not the row container
		// with the same id that bindView clears.
		LinearLayout addViewID = (LinearLayout) view.findViewById(R.id.addViewID);

		//商店名称
		textOrderStoreName.setText(orderList.getStore_name());

		textOrderSN.setText("订单编号：" + orderList.getOrder_sn());
		textRefundSN.setText("退货编号：" + orderList.getRefund_sn());

		tvState.setText(orderList.getSeller_state());
		tvDate.setText("申请时间：" + orderList.getAdd_time());
		// The amount is "¥" plus the raw refund_amount string, e.g. "12.50" becomes "¥12.50";
		// hideContractPrice runs after the text is set and gets this bean's show_money_c.
		tv_money.setText("¥" + orderList.getRefund_amount());
		ShopHelper.hideContractPrice(orderList.getShow_money_c(), tv_money);


		//加载子类商品数据
		View orderGoodsListView = inflater.inflate(R.layout.listivew_order_goods_item, null);
		// One goods item is appended per refund, because a refund bean carries a single goods id,
		// name and count.
		addViewID.addView(orderGoodsListView);

		LinearLayout ll_goods=(LinearLayout)orderGoodsListView.findViewById(R.id.ll_goods);
		//商品图片
		ImageView imageGoodsPic = (ImageView) orderGoodsListView.findViewById(
                R.id.imageGoodsPic);
		//商品名字
		TextView textGoodsName = (TextView) orderGoodsListView.findViewById(
                R.id.textGoodsName);
		//商品价格
		TextView textGoodsPrice = (TextView) orderGoodsListView.findViewById(R.id.textGoodsPrice);
		//商品数量
		TextView textGoodsNUM = (TextView) orderGoodsListView.findViewById(R.id.textGoodsNUM);


        TextView tv_add = (TextView) orderGoodsListView.findViewById(R.id.tv_add);
        //商品规格
		TextView tvGoodsSpec = (TextView) orderGoodsListView.findViewById(R.id.tvGoodsSpec);
		final TextView tvGoodsRemark = (TextView) orderGoodsListView.findViewById(R.id.tvGoodsRemark);
		//分割线
		View vLine = orderGoodsListView.findViewById(R.id.vLine);


		// Unlike the row's detail button, this uses isControl and shows the tip itself when the
		// check returns true; otherwise it opens the goods page with goods_id.
		ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情权限提示
                if (!UPMSUtil.isControl("goods&goods_detail")) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", orderList.getGoods_id());
                    mContext.startActivity(intent);
                } else {
                    UPMSUtil.showTip(mContext);
                }
            }
        });

		textGoodsName.setText(orderList.getGoods_name());
		// The unit price is left blank for refunds; only the refund amount is shown in the order
		// block.
		textGoodsPrice.setText("");
		textGoodsNUM.setText(ShopHelper.convertInteger(orderList.getGoods_num()));

        final  TextView tv_fee= (TextView) orderGoodsListView.findViewById(R.id.tv_fee);
        final  TextView tv_modify_price= (TextView) orderGoodsListView.findViewById(R.id.tv_modify_price);
        final  TextView tv_modify_num= (TextView) orderGoodsListView.findViewById(R.id.tv_modify_num);
        TextView tv_explain= (TextView) orderGoodsListView.findViewById(R.id.tv_explain);
        final   TextView tvBuyAgain= (TextView) orderGoodsListView.findViewById(R.id.tv_buy_again);
        // In this goods layout the fee and explanation views are hidden and the modify-price and
        // modify-count views are forced visible.
        tv_fee.setVisibility(View.GONE);
        tv_explain.setVisibility(View.GONE);
        tv_modify_price.setVisibility(View.VISIBLE);
        tv_modify_num.setVisibility(View.VISIBLE);


		//商品规格
		if (!TextUtils.isEmpty(orderList.getGoods_spec()) && !orderList.getGoods_spec().equals("null")) {
			tvGoodsSpec.setText(orderList.getGoods_spec());
		} else {
			tvGoodsSpec.setText("");
		}
		//商品备注
		if (!TextUtils.isEmpty(orderList.getRemark()) && !orderList.getRemark().equals("null")) {
			tvGoodsRemark.setVisibility(View.VISIBLE);
			// The remark is parsed as HTML, so tags in it render as styling rather than appearing
			// as text.
			tvGoodsRemark.setText(Html.fromHtml(orderList.getRemark()));
		}else{
			tvGoodsRemark.setVisibility(View.GONE);
		}

		// With a single goods item there is nothing to separate, so the divider stays hidden.
		vLine.setVisibility(View.GONE);
		//加载图片
		ImageLoader.getInstance().displayImage(orderList.getGoods_img_360(), imageGoodsPic, SystemHelper.getDisplayImageOptions(), animateFirstListener);
	}
}
