/*
 * Renders a list whose rows are groups of orders. bindView expands each group's stored order-list
 * JSON into one child view per order, and initUIOrderList fills that child with its header,
 * prices, gift thumbnails, goods rows and action buttons. Click handlers first pass a UPMSUtil
 * permission key and return early when isControlTip reports true; otherwise they open detail
 * screens or call the order favorite and delete endpoints. The favorite calls write the new
 * fav_state back into the group's JSON so the next bind reflects it. Each of the three requests
 * broadcasts an intent with action "7" when the response parses.
 */
package com.lanvano.jyj.adapter;

import android.app.AlertDialog;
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

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Donation;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.ModifyAttrs;
import com.lanvano.jyj.bean.OrderGoodsList;
import com.lanvano.jyj.bean.OrderGroupList;
import com.lanvano.jyj.bean.OrderList;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolBigDecimal;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.LeaseCheckDialog;
import com.lanvano.jyj.custom.OrderUtil;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.ApplyAttrsActivity;
import com.lanvano.jyj.ui.mine.ModifyAttrsActivity;
import com.lanvano.jyj.ui.mine.OrderDetailsActivity;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderGroupListViewAdapter extends BaseListAdapter<OrderGroupList> {
	public CustomDialog dialog;
	private LayoutInflater inflater;
	private View menuView;
	private AlertDialog menuDialog;// menu菜单Dialog
	/**
	 * When null or empty, a successful favorite toggle calls notifyDataSetChanged before
	 * broadcasting; when set to anything else, the toggle only broadcasts.
	 */
	private String isFavOrder;

	public String getIsFavOrder() {
		return isFavOrder;
	}

	public void setIsFavOrder(String isFavOrder) {
		this.isFavOrder = isFavOrder;
	}

	/**
	 * The menu layout and its AlertDialog are created once per adapter, not per row.
	 */
	public OrderGroupListViewAdapter(Context context, List<OrderGroupList> list) {
		super(context, list);
		inflater = LayoutInflater.from(context);
		menuView = View.inflate(context, R.layout.gridview_menu, null);
		menuDialog = new AlertDialog.Builder(context).create();
		menuDialog.setView(menuView);

	}

	@Override
	public View bindView(final int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.listivew_order_item, null);
		}
		LinearLayout addViewID = ((LinearLayout) view.findViewById(R.id.addViewID));

		final OrderGroupList bean = list.get(position);
		final ArrayList<OrderList> orderLists = OrderList.newInstanceList(bean.getOrder_list());
		// 先清空之前的数据
		addViewID.removeAllViews();

		for (int i = 0; i < orderLists.size(); i++) {
			OrderList orderList = orderLists.get(i);
			View viewChildren = inflater.inflate(R.layout.listivew_order2_item, null);
			// i is the order's index inside this group, not the list position; it is passed on to
			// loadAddfav/loadDelfav, which use it to find the same order in the re-parsed list.
			initUIOrderList(viewChildren, orderList, bean, i);
			addViewID.addView(viewChildren);
		}

		return view;
	}

	/**
	 * Created lazily the first time a goods row with lease data is bound, then shared by every
	 * row's lease click.
	 */
	private LeaseCheckDialog		mLeaseCheckDialog;

	/**
	 * Fills one freshly inflated order view, so containers such as ll_donation and addViewID start
	 * empty here. The orderList and bean captured by the click listeners are this bind's objects;
	 * a later favorite change replaces the bean's JSON rather than these objects.
	 */
	public void initUIOrderList(View view, final OrderList orderList, final OrderGroupList bean, final int position) {

		TextView tvFuKuan = (TextView) view.findViewById(R.id.tvFuKuan);
		TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		TextView tvLogistics = (TextView) view.findViewById(R.id.tvLogistics);
		TextView tvShipment = (TextView) view.findViewById(R.id.tvShipment);
		LinearLayout linearLayoutFLag = (LinearLayout) view.findViewById(R.id.linearLayoutFLag);
		LinearLayout ll_donation = (LinearLayout) view.findViewById(R.id.ll_donation);

		LinearLayout ll_donation_all = (LinearLayout) view.findViewById(R.id.ll_donation_all);

		TextView textOrderStoreName = (TextView) view.findViewById(R.id.textOrderStoreName);// 店铺
		TextView tv_contract_id = (TextView) view.findViewById(R.id.tv_contract_id);// 合同号
		TextView textOrderSN = (TextView) view.findViewById(R.id.textOrderSN);// 订单号
		TextView textOrderAllPrice = (TextView) view.findViewById(R.id.textOrderAllPrice);// 总价
		TextView textOrderShippingFee = (TextView) view.findViewById(R.id.textOrderShippingFee);// 运费
		TextView tvState = (TextView) view.findViewById(R.id.tvState);// 状态
		LinearLayout addViewID = (LinearLayout) view.findViewById(R.id.addViewID);
		TextView tvGoodsNum = ((TextView) view.findViewById(R.id.tvGoodsNum));
		ImageView ivDel = ((ImageView) view.findViewById(R.id.ivDel));
		ImageView ivShipment = (ImageView) view.findViewById(R.id.iv_shipment);
		final LinearLayout ll_collect_order = ((LinearLayout) view.findViewById(R.id.llCollectOrders));
		final ImageView iv_collect_order = ((ImageView) view.findViewById(R.id.ivCollectOrders));

		final LinearLayout llKeFu = ((LinearLayout) view.findViewById(R.id.llKeFu));
		ImageView ivKefu = ((ImageView) view.findViewById(R.id.ivKefu));
		TextView tvKefu = ((TextView) view.findViewById(R.id.tvKefu));
		UPMSUtil.rightControlMine("custom_service&getServiceList", ivKefu, tvKefu);

		String zengpin_list = orderList.getZengpin_list();
		// The literal "[]" is rejected before parsing, so an empty gift array takes the hidden
		// branch without a parse.
		if (!TextUtils.isEmpty(zengpin_list) && !"[]".equals(zengpin_list)) {
			final List<Donation> donations = JSON.parseArray(zengpin_list, Donation.class);
			if (donations.size() != 0) {
				ll_donation_all.setVisibility(View.VISIBLE);
				for (final Donation donation : donations) {
					ImageView iv_donation = new ImageView(mContext);
					iv_donation.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
							intent.putExtra("goods_id", donation.getGoods_id());
							mContext.startActivity(intent);
						}
					});
					// LinearLayout.LayoutParams takes pixels, so each gift thumbnail is 88x88 px
					// with a 10 px end margin regardless of screen density.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(88, 88);
					params.setMarginEnd(10);

					iv_donation.setLayoutParams(params);

					ToolImage.loadImageNoCache(donation.getGoods_image_url(), iv_donation);
					ll_donation.addView(iv_donation);
				}
			}

		} else {
			ll_donation_all.setVisibility(View.GONE);
		}

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A contract counts as present only when its id is non-empty and is neither "0"
				// nor the text "null"; the same three-part test recurs for the contract label and
				// for buy-again. Both branches run the same permission check; they differ only in
				// whether the contract id or "" is passed to the details screen.
				if (!TextUtils.isEmpty(orderList.getContracts_id()) && !orderList.getContracts_id().equals("0") && !orderList.getContracts_id().equals("null")) {
					if (UPMSUtil.isControlTip(mContext, "member_order&order_info")) {
						return;
					}
					OrderDetailsActivity.launch(mContext, orderList.getContracts_id(), orderList, bean, false);
				} else {
					if (UPMSUtil.isControlTip(mContext, "member_order&order_info")) {
						return;
					}

					OrderDetailsActivity.launch(mContext, "", orderList, bean, false);
				}
			}
		});

		tv_contract_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopHelper.launchContactDetail(mContext, orderList.getContracts_name(), orderList.getContracts_id());
			}
		});

		if (!TextUtils.isEmpty(orderList.getContracts_id()) && !orderList.getContracts_id().equals("0") && !orderList.getContracts_id().equals("null")) {
			// For example, contracts_sn "A1" and contracts_name "B" give the label 合同编号：A1-B.
			tv_contract_id.setText("合同编号：" + orderList.getContracts_sn() + "-" + orderList.getContracts_name());
			tv_contract_id.setVisibility(View.VISIBLE);
		} else {
			tv_contract_id.setVisibility(View.GONE);
		}

		// These controls are made visible before the same views are handed to OrderUtil.orderOp
		// further down.
		tvCancel.setVisibility(View.VISIBLE);
		tvFuKuan.setVisibility(View.VISIBLE);
		linearLayoutFLag.setVisibility(View.VISIBLE);

		OrderUtil oderUtil = new OrderUtil(mContext);
		// Only the exact string "1" marks the order as favorited; loadAddfav stores "1" and
		// loadDelfav stores "2".
		if (orderList.getFav_state().equals("1")) {
			iv_collect_order.setSelected(true);
		} else {
			iv_collect_order.setSelected(false);
		}
		ll_collect_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon's current selection, not the model, decides whether to remove or add.
				// The toast is shown as soon as the request is sent, before the server answers.
				if (iv_collect_order.isSelected()) {
					if (UPMSUtil.isControlTip(mContext, "member_favorites_order&delfav")) {
						return;
					}
					loadDelfav(orderList.getOrder_id(), bean, position);
					ShopHelper.showMessage(mContext, mContext.getResources().getString(R.string.collection_no));
				} else {
					if (UPMSUtil.isControlTip(mContext, "member_favorites_order&addfav")) {
						return;
					}
					loadAddfav(orderList.getOrder_id(), bean, position);
					ShopHelper.showMessage(mContext, mContext.getResources().getString(R.string.collection));
				}
			}
		});

		llKeFu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UPMSUtil.isControlTip(mContext, "custom_service&getServiceList")) {
					return;
				}
				ShopHelper.showIm(mContext, (MyShopApplication) mContext.getApplicationContext(), orderList.getStore_id());
			}
		});

		// The delete icon appears only when if_delete is exactly the string "true".
		if ("true".equals(orderList.getIf_delete())) {
			ivDel.setVisibility(View.VISIBLE);
		} else {
			ivDel.setVisibility(View.GONE);
		}

		ivDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete request is sent only from the dialog's confirm callback.
				ShopHelper.delDialog(mContext, "删除之后可以从电脑端订单回收站恢复", new INCOnDialogConfirm() {
					@Override
					public void onDialogConfirm() {
						loadOrderDelete(orderList.getOrder_id());
					}
				});
			}
		});

		oderUtil.orderOp(orderList, bean, tvCancel, tvFuKuan, tvLogistics, ivShipment, linearLayoutFLag);

		textOrderStoreName.setText(orderList.getStore_name());
		textOrderSN.setText("订单编号：" + orderList.getOrder_sn());

		// When show_modify_amount is 1, the modified amount is shown in red; otherwise the
		// original amount is shown in the default color. hideContractPrice is called after both
		// text and color are set.
		if (orderList.getShow_modify_amount() == 1) {
			textOrderAllPrice.setText("¥" + orderList.getNew_order_amount());
			textOrderAllPrice.setTextColor(mContext.getResources().getColor(R.color.app_red));
		} else {
			textOrderAllPrice.setText("¥" + orderList.getOrder_amount());
			textOrderAllPrice.setTextColor(mContext.getResources().getColor(R.color.tv_default));
		}

		ShopHelper.hideContractPrice(orderList.getShow_money_c(), textOrderAllPrice);
		try {
			// The fee is compared numerically through ToolBigDecimal, so an empty value or one
			// comparing equal to "0" shows the free-shipping text. Any exception during the
			// comparison falls back to that same text.
			if (!TextUtils.isEmpty(orderList.getShipping_fee()) && ToolBigDecimal.compareTo(orderList.getShipping_fee(), "0") != 0) {
				textOrderShippingFee.setText("(含运费¥" + orderList.getShipping_fee() + ")");

			} else {
				textOrderShippingFee.setText("(免运费)");
			}
		} catch (Exception e) {
			textOrderShippingFee.setText("(免运费)");

		}

		tvState.setText(orderList.getState_desc());

		// The count is the number of goods entries, not summed quantities. Two entries with
		// quantities 3 and 5 show 共2件商品.
		ArrayList<OrderGoodsList> goodsDatas = OrderGoodsList.newInstanceList(orderList.getExtend_order_goods());
		tvGoodsNum.setText("共" + goodsDatas.size() + "件商品，合计：");

		for (int j = 0; j < goodsDatas.size(); j++) {
			final OrderGoodsList ordergoodsList = goodsDatas.get(j);
			View viewGoods = inflater.inflate(R.layout.listivew_order_goods_item, null);
			addViewID.addView(viewGoods);
			ImageView imageGoodsPic = (ImageView) viewGoods.findViewById(R.id.imageGoodsPic);// 商品图片
			TextView textGoodsName = (TextView) viewGoods.findViewById(R.id.textGoodsName);
			TextView textGoodsPrice = (TextView) viewGoods.findViewById(R.id.textGoodsPrice);// 商品价格
			TextView textGoodsNUM = (TextView) viewGoods.findViewById(R.id.textGoodsNUM);
			TextView tvGoodsSpec = (TextView) viewGoods.findViewById(R.id.tvGoodsSpec);
			final TextView tvGoodsRemark = (TextView) viewGoods.findViewById(R.id.tvGoodsRemark);
			final TextView tv_fee = (TextView) viewGoods.findViewById(R.id.tv_fee);
			final TextView tv_modify_price = (TextView) viewGoods.findViewById(R.id.tv_modify_price);
			final TextView tv_modify_num = (TextView) viewGoods.findViewById(R.id.tv_modify_num);
			final TextView tv_explain = (TextView) viewGoods.findViewById(R.id.tv_explain);
			final TextView tv_buy_again = (TextView) viewGoods.findViewById(R.id.tv_buy_again);

			final TextView tv_apply_attr = (TextView) viewGoods.findViewById(R.id.tv_apply_attr);

			final ImageView iv_modify_attr = (ImageView) viewGoods.findViewById(R.id.iv_modify_attr);
			final View vLine = viewGoods.findViewById(R.id.vLine);
			LinearLayout ll_lease = (LinearLayout) viewGoods.findViewById(R.id.ll_lease);

			textGoodsName.setText(ordergoodsList.getGoods_name());
			textGoodsPrice.setText("¥" + ordergoodsList.getGoods_price());
			ShopHelper.hideContractPrice(orderList.getShow_money_c(), textGoodsPrice);

			textGoodsNUM.setText(ShopHelper.convertInteger(ordergoodsList.getGoods_num()));

			// The parsed lease list is captured by this row's click listener. The lease row is
			// visible only when lease_json is non-empty and not "null", and the shared dialog is
			// guaranteed to exist before such a row can be clicked.
			final List<LeaseCheckEntity> list;
			if (TextUtils.isEmpty(ordergoodsList.getLease_json())) {
				list = null;
			} else {
				list = JSON.parseArray(ordergoodsList.getLease_json(), LeaseCheckEntity.class);
			}
			if (TextUtils.isEmpty(ordergoodsList.getLease_json()) || ordergoodsList.getLease_json().equals("null")) {
				ll_lease.setVisibility(View.GONE);
			} else {
				ll_lease.setVisibility(View.VISIBLE);
				if (mLeaseCheckDialog == null) {
					mLeaseCheckDialog = new LeaseCheckDialog();
				}
			}
			ll_lease.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mLeaseCheckDialog.show(mContext, list);
				}
			});
			tv_buy_again.setVisibility(View.VISIBLE);
			tv_buy_again.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String goodsId = ordergoodsList.getGoods_id();
					String goodsRemark = ordergoodsList.getRemark_json();
					// Buy-again sends the goods id together with its remark JSON, routed through
					// the contract when one is present and through the plain cart path otherwise.
					if (!TextUtils.isEmpty(orderList.getContracts_id()) && !orderList.getContracts_id().equals("0") && !orderList.getContracts_id().equals("null")) {
						ShopHelper.contract2Goods(mContext, goodsId, goodsRemark, orderList.getContracts_id());
					} else {
						ShopHelper.car2Goods(mContext, goodsId, goodsRemark);
					}

				}
			});

			iv_modify_attr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The modify screen gets order number, order id, goods name, remark, contract
					// name and the goods' rec_id.
					ModifyAttrsActivity.launch(mContext, new ModifyAttrs(orderList.getOrder_sn(), orderList.getOrder_id(), ordergoodsList.getGoods_name(), ordergoodsList
							.getRemark(), orderList.getContracts_name(),ordergoodsList.getRec_id()));
				}
			});

			tv_apply_attr.setVisibility(ordergoodsList.is_apply_attr() ? View.VISIBLE : View.GONE);
			tv_apply_attr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The apply screen gets only the order id and rec_id; the other ModifyAttrs
					// fields are passed as empty strings.
					ApplyAttrsActivity.launch(mContext, new ModifyAttrs("", orderList.getOrder_id(), "", "", "", ordergoodsList.getRec_id()));
				}
			});

			if (!TextUtils.isEmpty(ordergoodsList.getAddition_fee()) && !ordergoodsList.getAddition_fee().equals("null")) {
				// A non-zero show_money_c masks the additional fee and the modified price as
				// ¥****. Unmasked, the fee is shown as received, without a ¥ prefix. The modified
				// quantity further down is never masked.
				if (orderList.getShow_money_c() != 0) {
					tv_fee.setText("附加费用：¥****");
				} else {
					tv_fee.setText("附加费用：" + ordergoodsList.getAddition_fee());
				}
				tv_fee.setVisibility(View.VISIBLE);
			} else {
				tv_fee.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(ordergoodsList.getAddition_explain()) && !ordergoodsList.getAddition_explain().equals("null")) {
				tv_explain.setText("备注：" + ordergoodsList.getAddition_explain());
				tv_explain.setVisibility(View.VISIBLE);
			} else {
				tv_explain.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(ordergoodsList.getModify_goods_price()) && !ordergoodsList.getModify_goods_price().equals("null")) {
				if (orderList.getShow_money_c() != 0) {
					tv_modify_price.setText("修改价格：¥****");
				} else {
					tv_modify_price.setText("修改价格：" + ordergoodsList.getModify_goods_price());
				}
				tv_modify_price.setVisibility(View.VISIBLE);
			} else {
				tv_modify_price.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(ordergoodsList.getModify_goods_num()) && !ordergoodsList.getModify_goods_num().equals("null")) {

				tv_modify_num.setText("修改数量：" + ShopHelper.convertInteger(ordergoodsList.getModify_goods_num()));
				tv_modify_num.setVisibility(View.VISIBLE);
			} else {
				tv_modify_num.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(ordergoodsList.getGoods_spec()) && !ordergoodsList.getGoods_spec().equals("null")) {
				tvGoodsSpec.setText(ordergoodsList.getGoods_spec());
				tvGoodsSpec.setVisibility(View.VISIBLE);
			} else {
				tvGoodsSpec.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(ordergoodsList.getRemark()) && !ordergoodsList.getRemark().equals("null")) {
				// The modify-attribute icon depends on both a non-empty remark and the order-level
				// isIf_modify_attr flag. The remark itself is rendered as HTML.
				iv_modify_attr.setVisibility(orderList.isIf_modify_attr() ? View.VISIBLE : View.GONE);
				tvGoodsRemark.setVisibility(View.VISIBLE);
				tvGoodsRemark.setText(Html.fromHtml(ordergoodsList.getRemark()));
			} else {
				tvGoodsRemark.setVisibility(View.GONE);
			}

			// The separator is hidden under the last goods row. With three goods, j = 0 and 1 show
			// it and j = 2 hides it.
			if (goodsDatas.size() == 1 || j == goodsDatas.size() - 1) {
				vLine.setVisibility(View.GONE);
			} else {
				vLine.setVisibility(View.VISIBLE);
			}
			// 尺寸压缩图片加载
			ToolImage.loadBigImage(ordergoodsList.getGoods_image_url(), imageGoodsPic, 110, 110);

		}

	}

	/**
	 * Posts the login key with the order id as fav_id. Any response that parses to a non-null
	 * BaseRespose counts as success. On success, the group's JSON is re-parsed, the order at
	 * position gets fav_state "1", and the list is serialized back into the bean so the next bind
	 * draws the icon as selected.
	 */
	public void loadAddfav(final String order_id, final OrderGroupList bean, final int position) {
		MyShopApplication myApplication = (MyShopApplication) mContext.getApplicationContext();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", myApplication.getLoginKey());
		params.put("fav_id", order_id);
		HttpUtil.doPost("https://shop.example/mobile/index.php?act=member_favorites_order&op=addfav", params, new JsonCallBack() {
			@Override
			public void onSuccess(String result) {
				BaseRespose respose = JsonMananger.jsonToBeanNor(result, BaseRespose.class);
				if (respose != null) {
					ArrayList<OrderList> arrayOrderList = OrderList.newInstanceList(bean.getOrder_list());
					arrayOrderList.get(position).setFav_state("1");
					String orderList = JsonMananger.beanToJson(arrayOrderList);
					bean.setOrder_list(orderList);
					// Both branches send the same broadcast; only the empty-isFavOrder branch also
					// redraws this adapter.
					if (TextUtils.isEmpty(getIsFavOrder())) {
						notifyDataSetChanged();
						Intent mIntent = new Intent("7");
						mContext.sendBroadcast(mIntent);
					} else {
						Intent mIntent = new Intent("7");
						mContext.sendBroadcast(mIntent);
					}
				}
			}

			@Override
			public void onFailed(Exception e) {
				ShopHelper.showMessage(mContext, "收藏失败");
			}
		});
	}

	/**
	 * Mirrors loadAddfav against the delfav endpoint and stores fav_state "2", which the bind
	 * logic treats as not favorited.
	 */
	public void loadDelfav(final String order_id, final OrderGroupList bean, final int position) {
		MyShopApplication myApplication = (MyShopApplication) mContext.getApplicationContext();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", myApplication.getLoginKey());
		params.put("fav_id", order_id);
		HttpUtil.doPost("https://shop.example/mobile/index.php?act=member_favorites_order&op=delfav", params, new JsonCallBack() {
			@Override
			public void onSuccess(String result) {
				BaseRespose respose = JsonMananger.jsonToBeanNor(result, BaseRespose.class);
				if (respose != null) {
					ArrayList<OrderList> arrayOrderList = OrderList.newInstanceList(bean.getOrder_list());
					arrayOrderList.get(position).setFav_state("2");
					String orderList = JsonMananger.beanToJson(arrayOrderList);
					bean.setOrder_list(orderList);
					if (TextUtils.isEmpty(getIsFavOrder())) {
						notifyDataSetChanged();
						Intent mIntent = new Intent("7");
						mContext.sendBroadcast(mIntent);
					} else {
						Intent mIntent = new Intent("7");
						mContext.sendBroadcast(mIntent);
					}

				}
			}

			@Override
			public void onFailed(Exception e) {
				ShopHelper.showMessage(mContext, "取消收藏失败");
			}
		});
	}

	/**
	 * On success, this only shows a toast and broadcasts. The adapter's list is not changed, so
	 * the deleted order stays on screen until the list data is replaced.
	 */
	public void loadOrderDelete(final String order_id) {
		MyShopApplication myApplication = (MyShopApplication) mContext.getApplicationContext();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", myApplication.getLoginKey());
		params.put("order_id", order_id);
		HttpUtil.doPost("https://shop.example/mobile/index.php?act=member_order&op=order_delete", params, new JsonCallBack() {
			@Override
			public void onSuccess(String result) {
				BaseRespose respose = JsonMananger.jsonToBeanNor(result, BaseRespose.class);
				if (respose != null) {
					ShopHelper.showMessage(mContext, "删除订单成功");
					Intent mIntent = new Intent("7");
					mContext.sendBroadcast(mIntent);
				}

			}

			@Override
			public void onFailed(Exception e) {
				ShopHelper.showMessage(mContext, "删除订单失败");
			}
		});
	}

}
