/*
 * Gates member-centre features with a per-user rights map held by MyShopApplication. isControl
 * returns true only when a login key exists and the map holds a non-null entry for the given
 * "module&action" key, and true here means the function is restricted. The rightControl* and
 * rightBorder* helpers use that answer to hide, grey or re-border views. The rightControlAsset,
 * Predeposit, Recharge, Voucher, Redpacket and Fav checks combine several keys into "all
 * restricted" answers. The cotrol* methods use those answers to pick an activity to open or to
 * show the no-right dialog. Nothing is cached, so each call reflects the current login key and
 * map.
 */
package com.lanvano.jyj.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.FavContractListActivity;
import com.lanvano.jyj.ui.mine.FavGoodsListActivity;
import com.lanvano.jyj.ui.mine.FavOrderListActivity;
import com.lanvano.jyj.ui.mine.FavStoreListActivity;
import com.lanvano.jyj.ui.mine.MyAssetActivity;
import com.lanvano.jyj.ui.mine.OrderListActivity;
import com.lanvano.jyj.ui.mine.VirtualListActivity;
import com.lanvano.jyj.ui.type.GoodsBrowseActivity;

/**
 * The constants below are the "module&action" keys, each named after its key. isControl looks
 * them up in the rights map, so they must match that map's keys exactly.
 */
public class UPMSUtil {
	/** 订单列表***/
	public static final String MEMBER_ORDER_ORDER_LIST = "member_order&order_list";
	/** 虚拟订单列表***/
	public static final String MEMBER_VR_ORDER_ORDER_LIST = "member_vr_order&order_list";
	/** 收货***/
	public static final String MEMBER_ORDER_ORDER_RECEIVE = "member_order&order_receive";
	/** 取消收货***/
	public static final String MEMBER_ORDER_ORDER_RECEIVE_BACK = "member_order&order_receive_back";
	/** 订单详情***/
	public static final String MEMBER_ORDER_ORDER_INFO = "member_order&order_info";
	/** 评价，追评列表***/
	public static final String MEMBER_EVALUATE_INDEX = "member_evaluate&index";
	/** 追加评价***/
	public static final String MEMBER_EVALUATE_AGAIN = "member_evaluate&again";
	/** 添加收藏订单addfav***/
	public static final String MEMBER_FAVORITES_ORDER_ADDFAV = "member_favorites_order&addfav";
	/** 删除收藏订单delfav***/
	public static final String MEMBER_FAVORITES_ORDER_DELFAV = "member_favorites_order&delfav";
	/** 获取店铺列表getStore_list***/
	public static final String MEMBER_CONTRACTS_GET_STORE_LIST = "member_contracts&getStore_list";
	/** 获取合约信息getContractsInfo***/
	public static final String MEMBER_CONTRACTS_GET_CONTRACTS_INFO_BY_ID = "member_contracts&getContractsInfoById";
	/** 新增合约add_contracts***/
	public static final String MEMBER_CONTRACTS_ADD_CONTRACTS = "member_contracts&add_contracts";
	/** 修改合约versionstate***/
	public static final String MEMBER_CONTRACTS_VERSIONSTATE = "member_contracts&versionstate";
	/** 修改合约状态***/
	public static final String MEMBER_CONTRACTS_CHANGE_STATE = "member_contracts&change_state";
	/** 添加收藏合约***/
	public static final String MEMBER_FAVORITES_CONTRACTS_FAVORITES_ADD = "member_favorites_contracts&favorites_add";
	/** 删除收藏合约***/
	public static final String MEMBER_FAVORITES_CONTRACTS_FAVORITES_DEL = "member_favorites_contracts&favorites_del";
	/** 提交充值卡充值申请***/
	public static final String MEMBER_CONTRACTS_RECHARGE_ADD = "member_contracts&recharge_add";
	/** 收藏订单***/
	public static final String MEMBER_FAVORITES_ORDER_INDEX = "member_favorites_order&index";
	/** 我的协议收藏列表***/
	public static final String MEMBER_FAVORITES_CONTRACTS_FAVORITES_LIST = "member_favorites_contracts&favorites_list";
	/** 商品收藏列表***/
	public static final String MEMBER_FAVORITES_FAVORITES_LIST = "member_favorites&favorites_list";
	/** 店铺收藏列表***/
	public static final String MEMBER_FAVORITES_STORE_FAVORITES_LIST = "member_favorites_store&favorites_list";
	/** 地址管理***/
	public static final String MEMBER_ADDRESS_ADDRESS_LIST = "member_address&address_list";
	/** 添加地址***/
	public static final String MEMBER_ADDRESS_ADDRESS_ADD = "member_address&address_add";
	/** 最近浏览***/
	public static final String MEMBER_GOODSBROWSE_BROWSE_LIST = "member_goodsbrowse&browse_list";
	/** 資金明細***/
	public static final String MEMBER_FUND_PREDEPOSITLOG = "member_fund&predepositlog";
	/** 充值***/
	public static final String MEMBER_FUND_PDRECHARGELIST = "member_fund&pdrechargelist";
	/** 提现***/
	public static final String MEMBER_FUND_PDCASHLIST = "member_fund&pdcashlist";
	/** 充值卡列表***/
	public static final String MEMBER_FUND_RCBLOG = "member_fund&rcblog";
	/** 添加充值卡***/
	public static final String MEMBER_FUND_RECHARGECARD_ADD = "member_fund&rechargecard_add";
	/** 代金券***/
	public static final String MEMBER_VOUCHER_VOUCHER_LIST = "member_voucher&voucher_list";
	/** 代金券密码兑换***/
	public static final String MEMBER_VOUCHER_VOUCHER_PWEX = "member_voucher&voucher_pwex";
	/** 可用红包***/
	public static final String MEMBER_REDPACKET_REDPACKET_LIST = "member_redpacket&redpacket_list";
	/** 红包密码兑换***/
	public static final String MEMBER_REDPACKET_RP_PWEX = "member_redpacket&rp_pwex";
	/** 我的积分***/
	public static final String MEMBER_POINTS_POINTSLOG = "member_points&pointslog";
	/** 不确认下单***/
	public static final String MEMBER_CONTRACTS_UNASSURE = "member_contracts&unassure";
	/** 确认下单***/
	public static final String MEMBER_CONTRACTS_ONCLICK_ASSURE = "member_contracts&onclick_assure";
	/** 拒绝下单***/
	public static final String MEMBER_CONTRACTS_ONCLICK_REFUSE = "member_contracts&onclick_refuse";
	/** 拒绝记录***/
	public static final String MEMBER_CONTRACTS_REC_DETAIL = "member_contracts&rec_detail";
	/** 消费记录***/
	public static final String CONSUME_INDEX = "consume&index";
	/** 发票列表***/
	public static final String MEMBER_INVOICE_INVOICE_LIST = "member_invoice&invoice_list";
	/** 发票添加***/
	public static final String MEMBER_INVOICE_INVOICE_ADD = "member_invoice&invoice_add";
	/** 发票删除***/
	public static final String MEMBER_INVOICE_INVOICE_DEL = "member_invoice&invoice_del";
	/** 发票列表***/
	public static final String MEMBER_KP_KP_LIST= "member_kp&kp_list";
	/** 可开发票待开发票列表***/
	public static final String MEMBER_KP_ORDER_LIST= "member_kp&order_list";
	/** 删除发票***/
	public static final String MEMBER_KP_KP_DEL= "member_kp&kp_del";
	/** 申请开发票***/
	public static final String MEMBER_KP_APPLY= "member_kp&apply";
	/** 订单申请退款***/
	public static final String MEMBER_REFUND_REFUND_ALL_POST = "member_refund&refund_all_post";
	/** 订单申请退款信息***/
	public static final String MEMBER_REFUND_REFUND_FORM = "member_refund&refund_form";
	/** 退款列表***/
	public static final String MEMBER_REFUND_GET_REFUND_LIST = "member_refund&get_refund_list";
	/** 退货列表***/
	public static final String MEMBER_RETURN_GET_RETURN_LIST = "member_return&get_return_list";
	/** 未处理的退款详情***/
	public static final String MEMBER_REFUND_GET_REFUND_INFO = "member_refund&get_refund_info";
	/** 未处理的退货详情***/
	public static final String MEMBER_RETURN_GET_RETURN_INFO = "member_return&get_return_info";
	/** 个人信息***/
	public static final String MEMBER_INFORMATION_MEMBER = "member_information&member";
	/** 获取商铺信息***/
	public static final String STORE_STORE_INFO = "store&store_info";

	/** 收藏商铺***/
	public static final String MEMBER_FAVORITES_STORE_FAVORITES_ADD = "member_favorites_store&favorites_add";
	/** 取消收藏商铺***/
	public static final String MEMBER_FAVORITES_STORE_FAVORITES_DEL = "member_favorites_store&favorites_del";
	/** 收藏商品***/
	public static final String MEMBER_FAVORITES_FAVORITES_ADD = "member_favorites&favorites_add";
	/** 取消收藏***/
	public static final String MEMBER_FAVORITES_FAVORITES_DEL = "member_favorites&favorites_del";
	/** 商品详情***/
	public static final String GOODS_GOODS_DETAIL = "goods&goods_detail";
	/** 商品评价***/
	public static final String GOODS_GOODS_EVALUATE = "goods&goods_evaluate";
	/** 更新用户购买商品属性***/
	public static final String GOODS_BUY_ATTRLOG_SAVE_GOODS_BUY_ATTRLOG = "goods_buy_attrlog&save_goods_buy_attrlog";
	/** 提取用户购买商品属性***/
	public static final String GOODS_BUY_ATTRLOG_READ_GOODS_BUY_ATTRLOG = "goods_buy_attrlog&read_goods_buy_attrlog";
	/** 添加购物车***/
	public static final String MEMBER_CART_CART_ADD = "member_cart&cart_add";
	/** 购买第一步***/
	public static final String MEMBER_BUY_BUY_STEP1 = "member_buy&buy_step1";
	/** 支付***/
	public static final String MEMBER_PAYMENT_PAY_NEW = "member_payment&pay_new";
	/** 聊天用户列表***/
	public static final String MEMBER_CHAT_GET_USER_LIST = "member_chat&get_user_list";
	/** 在线客服列表***/
	public static final String CUSTOM_SERVICE_GET_SERVICE_LIST = "custom_service&getServiceList";
	/**签到列表***/
	public static final String MEMBER_SIGNIN_SIGNIN_LIST = "member_signin&signin_list";
	/**添加开发票记录***/
	public static final String MEMBER_KP_KP_ADD_SAVE = "member_kp&kp_add_save";
	/**编辑发票记录***/
	public static final String MEMBER_KP_KP_EDIT_SAVE = "member_kp&kp_edit_save";
	/**权限管理控制**/
	public static boolean isControl(String menuId) {
		// The cast relies on MyShopApplication.getContext() returning the application instance;
		// any other Context type would throw ClassCastException here.
		MyShopApplication app = (MyShopApplication)MyShopApplication.getContext();
		// Logged-out users are never restricted, so every helper below leaves views enabled and
		// visible until a login key is set.
		if (TextUtils.isEmpty(app.getLoginKey()))
			return false;
		// A key absent from the map, or mapped to null, counts as allowed; any non-null value
		// counts as restricted. Example: a map holding only MEMBER_FUND_RCBLOG makes
		// isControl(MEMBER_FUND_RCBLOG) true and every other key false.
		if (app.getRightsManagement().isEmpty() || app.getRightsManagement().get(menuId)==null) {
			return false;
		}
		return true;
	}
	/**
	 * Runs the same test as isControl, and when the function is restricted it also shows the
	 * no-right dialog before returning true, so a caller can write "if (isControlTip(ctx, key))
	 * return;" to abort an action with feedback.
	 */
	public static boolean isControlTip(Context mContext,String menuId) {
		MyShopApplication app = (MyShopApplication)MyShopApplication.getContext();
		boolean flag  = false;
		if (TextUtils.isEmpty(app.getLoginKey()))
			return flag;
		if (app.getRightsManagement().isEmpty() || app.getRightsManagement().get(menuId)==null) {
			return flag;
		}
		showTip(mContext);
		flag = true;
		return flag;
	}
	/**
	 * Builds a one-button NCDialog: the title text is fixed, the body comes from
	 * R.string.no_right, and the Cancel button is hidden. The confirm callback is empty, so
	 * confirming does only what NCDialog itself does on confirm.
	 */
	public static  void showTip(Context mContext){
		final NCDialog delNCDialog = new NCDialog(mContext);
		delNCDialog.setText1("提示");
		// The message is read through the application context, while the dialog itself is built on
		// the caller's mContext.
		delNCDialog.setText2(MyShopApplication.getContext().getString(R.string.no_right));
		delNCDialog.btnCancel.setVisibility(View.GONE);
		delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
			@Override
			public void onDialogConfirm() {
			}
		});
		delNCDialog.showPopupWindow();
	}
	/**
	 * Both branches set a colour (grey when restricted, normal when allowed), so a button reused
	 * for a different key is always brought back to the right state.
	 */
	public static  void rightControlMine(String mKey,Button btnMenu){
		if(isControl(mKey))
			btnMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt));
		else
			btnMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.nc_text));
	}

	public static  void rightControlMine(String mKey,ImageView ivMenu,TextView tvMenu){
		if(isControl(mKey)){
			tvMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt));
			// SRC_ATOP paints the grey only over the drawable's opaque pixels, keeping the icon's
			// shape. The else branch clears the filter again.
			ivMenu.getDrawable().setColorFilter(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt), PorterDuff.Mode.SRC_ATOP);
		}
		else{
			tvMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.nc_text));
			ivMenu.getDrawable().clearColorFilter();
		}
	}

	/**
	 * INVISIBLE is used rather than GONE, so a hidden item keeps its space and neighbouring views
	 * do not shift.
	 */
	public static  void rightControl(String mKey,TextView tvMenu){
		if(isControl(mKey))
			tvMenu.setVisibility(View.INVISIBLE);
		else
			tvMenu.setVisibility(View.VISIBLE);
	}

	public static  void rightControl(String mKey,ImageView ivMenu){
		if(isControl(mKey))
			ivMenu.setVisibility(View.INVISIBLE);
		else
			ivMenu.setVisibility(View.VISIBLE);
	}

	public static  void rightControl(String mKey,Button btnMenu){
		if(isControl(mKey))
			btnMenu.setVisibility(View.INVISIBLE);
		else
			btnMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * The TextView, ImageView and Button overloads above behave identically to this View version:
	 * invisible when restricted, visible otherwise.
	 */
	public static  void rightControl(String mKey,View vMenu){
		if(isControl(mKey))
			vMenu.setVisibility(View.INVISIBLE);
		else
			vMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the restricted case is handled. Nothing clears the tint when the key is allowed, so a
	 * view reused for an allowed key stays grey unless the caller resets it.
	 */
	public static  void rightControlColor(String mKey,ImageView ivMenu){
		if(isControl(mKey))
			ivMenu.getDrawable().setColorFilter(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt), PorterDuff.Mode.SRC_ATOP);

	}

	/**
	 * Like the ImageView version this is one-way. The btn_no_right background is applied when the
	 * key is restricted and never removed here.
	 */
	public static  void rightControlColor(String mKey,TextView tvMenu){
		if(isControl(mKey))
			tvMenu.setBackgroundResource(R.drawable.btn_no_right);
	}
	public static  void rightControlColor(String mKey,Button btnMenu){
		if(isControl(mKey))
			btnMenu.setBackgroundResource(R.drawable.btn_no_right);
	}
	/**
	 * Swaps in the grey-bordered background and grey text for a restricted key. An allowed key
	 * leaves the view untouched.
	 */
	public static  void rightBorderColor(String mKey,TextView tvMenu){
		if(isControl(mKey)){
			tvMenu.setBackgroundResource(R.drawable.text_border_gray_white);
			tvMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt));
		}
	}
	public static  void rightBorderColors(String mKey,TextView tvMenu){
		if(isControl(mKey)){
			tvMenu.setBackgroundResource(R.drawable.text_border_gray_white);
			// The padding is set after the background because setBackgroundResource can replace a
			// view's padding with the drawable's own padding. The values are raw pixels, so the
			// visible inset varies with screen density.
			tvMenu.setPadding(10,2,10,2);
			tvMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt));
		}
	}
	public static  void rightBorderColor(String mKey,Button btnMenu){
		if(isControl(mKey)){
			btnMenu.setBackgroundResource(R.drawable.text_border_gray_white);
			btnMenu.setTextColor(MyShopApplication.getContext().getResources()
					.getColor(R.color.no_right_txt));
		}

	}
	/**
	 * True only when every asset function is restricted. For example, if only MEMBER_FUND_PDRECHARGELIST is
	 * allowed, rightControlPredeposit is false, this is false, and cotrolMyAsset opens
	 * MyAssetActivity.
	 */
	public static  boolean rightControlAsset(){
		// The asset entry is blocked only if all five groups are restricted. Example: if only
		// MEMBER_POINTS_POINTSLOG is allowed, the last test is true and flag becomes false.
		boolean flag = true;
		if(!rightControlPredeposit()||!rightControlRecharge()||!rightControlVoucher()||
				!rightControlRedpacket()||!isControl(UPMSUtil.MEMBER_POINTS_POINTSLOG))
			flag = false;
		return flag;
	}
	public static  boolean rightControlPredeposit(){
		boolean flag = true;
		// True only when all three fund keys are restricted. Example: if predepositlog and
		// pdcashlist are restricted but pdrechargelist is allowed, the second test is true and the
		// result is false.
		if(!isControl(UPMSUtil.MEMBER_FUND_PREDEPOSITLOG)||!isControl(UPMSUtil.MEMBER_FUND_PDRECHARGELIST)||!isControl(UPMSUtil.MEMBER_FUND_PDCASHLIST))
			flag = false;
		return flag;
	}
	public static  boolean rightControlRecharge(){
		boolean flag = true;
		// Same all-restricted rule as above, applied to the two recharge-card keys.
		if(!isControl(UPMSUtil.MEMBER_FUND_RCBLOG)||!isControl(UPMSUtil.MEMBER_FUND_RECHARGECARD_ADD))
			flag = false;
		return flag;
	}
	public static  boolean rightControlVoucher(){
		boolean flag = true;
		// Same all-restricted rule, applied to the voucher list and the voucher password exchange.
		if(!isControl(UPMSUtil.MEMBER_VOUCHER_VOUCHER_LIST)||!isControl(UPMSUtil.MEMBER_VOUCHER_VOUCHER_PWEX))
			flag = false;
		return flag;
	}
	public static  boolean rightControlRedpacket(){
		boolean flag = true;
		// Same all-restricted rule, applied to the red-packet list and the red-packet password
		// exchange.
		if(!isControl(UPMSUtil.MEMBER_REDPACKET_REDPACKET_LIST)||!isControl(UPMSUtil.MEMBER_REDPACKET_RP_PWEX))
			flag = false;
		return flag;
	}
	public static  boolean rightControlFav(){
		boolean flag = true;
		// True only when all five favourites and browse keys are restricted. This is exactly the
		// case in which cotrolFav reaches its tip dialog.
		if(!isControl(UPMSUtil.MEMBER_FAVORITES_ORDER_INDEX)||!isControl(UPMSUtil.MEMBER_FAVORITES_CONTRACTS_FAVORITES_LIST)||
				!isControl(UPMSUtil.MEMBER_FAVORITES_FAVORITES_LIST)||!isControl(UPMSUtil.MEMBER_FAVORITES_STORE_FAVORITES_LIST)||
				!isControl(UPMSUtil.MEMBER_GOODSBROWSE_BROWSE_LIST))
			flag = false;
		return flag;
	}
	public static  void cotrolOrder(Context mContext){
		// Tries the normal order list first, passing an empty "state_type" extra. If that list is
		// restricted it falls back to the virtual order list, and if both are restricted it shows
		// the no-right tip. Example: with only MEMBER_ORDER_ORDER_LIST restricted,
		// VirtualListActivity opens.
		if(!isControl(UPMSUtil.MEMBER_ORDER_ORDER_LIST)){
			Intent mIntent = new Intent(mContext,OrderListActivity.class);
			mIntent.putExtra("state_type","");
			mContext.startActivity(mIntent);
		}else{
			if(!isControl(UPMSUtil.MEMBER_VR_ORDER_ORDER_LIST)){
				mContext.startActivity(new Intent(mContext,VirtualListActivity.class));
			}else{
				UPMSUtil.showTip(mContext);
			}
		}
	}
	public static  void cotrolFav(Context mContext){
		// Opens the first allowed screen in this fixed order: favourite orders, browse history,
		// favourite stores, favourite goods, favourite contracts. Example: with only
		// MEMBER_FAVORITES_ORDER_INDEX restricted, GoodsBrowseActivity opens.
		if(!isControl(UPMSUtil.MEMBER_FAVORITES_ORDER_INDEX)){
			mContext.startActivity(new Intent(mContext,FavOrderListActivity.class));
		}else{
			if(!isControl(UPMSUtil.MEMBER_GOODSBROWSE_BROWSE_LIST)){
				mContext.startActivity(new Intent(mContext,GoodsBrowseActivity.class));
			}else{
				if(!isControl(UPMSUtil.MEMBER_FAVORITES_STORE_FAVORITES_LIST)){
					mContext.startActivity(new Intent(mContext,FavStoreListActivity.class));
				}else{
					if(!isControl(UPMSUtil.MEMBER_FAVORITES_FAVORITES_LIST)){
						mContext.startActivity(new Intent(mContext,FavGoodsListActivity.class));
					}else{
						if(!isControl(UPMSUtil.MEMBER_FAVORITES_CONTRACTS_FAVORITES_LIST)){
							mContext.startActivity(new Intent(mContext,FavContractListActivity.class));
						}
						else{
							showTip(mContext);
						}
					}

				}
			}
		}
	}
	public static  void cotrolMyAsset(Context mContext){
		// MyAssetActivity opens when at least one asset function is allowed. The tip appears only
		// when every one is restricted.
		if(!rightControlAsset()){
			mContext.startActivity(new Intent(mContext,MyAssetActivity.class));
		}else
			UPMSUtil.showTip(mContext);
	}
	/**
	 * Each button is checked on its own key, greyed, and made non-clickable. Allowed buttons are
	 * left unchanged, and nothing here re-enables them. View.setOnClickListener sets clickable
	 * back to true, so this must run after the listeners are attached.
	 */
	public static  void rightFavBtn(Context mContext,Button btn_order,Button btnContract,Button btnGoods,
			Button btnShop,Button btn_recder){
		if(isControl(UPMSUtil.MEMBER_FAVORITES_ORDER_INDEX)){
			btn_order.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
			btn_order.setClickable(false);
		}
		if(isControl(UPMSUtil.MEMBER_FAVORITES_CONTRACTS_FAVORITES_LIST)){
			btnContract.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
			btnContract.setClickable(false);
		}
		if(isControl(UPMSUtil.MEMBER_FAVORITES_FAVORITES_LIST)){
			btnGoods.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
			btnGoods.setClickable(false);
		}
		if(isControl(UPMSUtil.MEMBER_FAVORITES_STORE_FAVORITES_LIST)){
			btnShop.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
			btnShop.setClickable(false);
		}
		if(isControl(UPMSUtil.MEMBER_GOODSBROWSE_BROWSE_LIST)){
			btn_recder.setTextColor(mContext.getResources().getColor(R.color.no_right_txt));
			btn_recder.setClickable(false);
		}
	}
}
