/*
 * Shows the signed-in member's shopping cart as nested views and turns the checked goods into an
 * order request. The views nest as stores, then contract groups, then goods. loadCartData posts
 * the cart query and, on success, rebuilds everything through getCartListItemView, contFloor and
 * goodsFloor, which register each group and its goods in contInfos. Every later click, quantity
 * change and total reads that map rather than the JSON. The selection handlers share tempOutContID
 * and four flags to keep checks inside one contract at a time, asking before switching, and each
 * ends with setCartTotal. Quantity and delete actions call the server, then refresh the row or
 * reload the whole cart.
 */
package com.lanvano.jyj.ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.CartEvnet;
import com.lanvano.jyj.bean.CartGoodsItem;
import com.lanvano.jyj.bean.ContractInfoItem;
import com.lanvano.jyj.bean.GoodsDetailStoreVoucherInfo;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.CartGoodsNumDialog;
import com.lanvano.jyj.custom.LeaseCheckDialog;
import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.NCStoreVoucherPopupWindow;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.LoginActivity;
import com.lanvano.jyj.ui.type.BuyStep1Activity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all cart state in fields that loadCartData resets on each successful load. The listeners
 * created in onCreateView read these fields, and contFirstId and contGoodsArray are only set once
 * a non-empty cart has been parsed.
 */
public class CartFragment extends Fragment {

	/**
	 * Supplies the login key and is passed to every RemoteDataHandler request.
	 */
	private MyShopApplication myApplication;
	/**
	 * Outer panels switched by loadCartData. llytCart wraps both the cart and the not-logged-in
	 * panel, and llytHttp is the retry panel shown after a failed request.
	 */
	private LinearLayout llytCart, llNoLogin, llytHttp;

	private LoadingDialog mLoadingDialog; // 加载dialog
	/**
	 * Holds the cart list and its footer; it is shown only when cart_list has entries, with
	 * llNoData as its empty-cart counterpart.
	 */
	private RelativeLayout rlytCart;
	private LinearLayout llNoData, llCartList, llytSelectAll;
	/**
	 * Footer select-all box. setCartTotal recomputes its state after every change, so it reflects
	 * the current checks and not only the last tap.
	 */
	private ImageView btnSelectAll;
	private TextView tvSum;// 合计
	/**
	 * Submit button. loadCartData greys it when UPMSUtil.isControl restricts the buy step, and its
	 * listener repeats that check before opening BuyStep1Activity.
	 */
	private Button btnSubmit;

	/**
	 * Contract id used for goods without a contract. Ids equal to it take the no-contract
	 * branches, and their groups get synthetic keys in contFloor.
	 */
	private static String CONTNULLFLAG = "0";
	private static String CONTITLE = "提示";
	/**
	 * Confirmation text shown before a tap moves the selection to another contract group.
	 */
	private static String CONTTEXT = "不同合同无法生成订单，点击确定将取消其他勾选的合同";
	/**
	 * Notice shown, with its cancel button hidden, before select-all checks the first contract's
	 * goods.
	 */
	private static String CONT_FIRST_TEXT = "不同合同无法生成订单，默认勾选第一条合同";
	/**
	 * Value stored in tempOutContID when nothing is checked; any contract or goods may then be
	 * picked without a confirmation dialog.
	 */
	private static String EMPTYCONT = "emptyCont";

	/**
	 * contracts_id of the first contract group of the first store. selectAll and setCartTotal
	 * treat that contract as the default one.
	 */
	private String contFirstId;// 第一条合同id
	/**
	 * Key of the contract whose goods are currently checked, or EMPTYCONT. Each contract or goods
	 * tap compares against it to decide whether to ask before switching.
	 */
	private String tempOutContID;// 中间使用的合同编号
	/**
	 * isHaveCont and isHaveGoods describe a selection inside a real contract; isNoCont and
	 * isNoGoods describe one among no-contract goods. Taps read isNoCont and isNoGoods directly to
	 * skip confirmation, while the have-flags are recomputed from tempOutContID at the start of
	 * each tap.
	 */
	private boolean isHaveCont;// 点击合同复选框时 进行判断
	private boolean isNoCont;// 点击合同复选框时 进行判断
	private boolean isHaveGoods;// 点击商品时 判断
	private boolean isNoGoods;// 点击商品时 判断

	/**
	 * Counter behind the keys n0, n1 and so on given to no-contract groups. It is not reset on
	 * reload, so keys from one load never repeat in the next.
	 */
	private int outContIdNull = 0;

	/**
	 * Contract groups of the first store. Select-all checks that its length is above zero before
	 * changing any goods.
	 */
	private JSONArray contGoodsArray;// 第一个店铺的合同商品数组

	private ArrayList<String> goodsList;
	// 购物车 加减 的 dialog
	private CartGoodsNumDialog cartGoodsNumDialog;

	/**
	 * Created on the first goods with lease data and reused by every lease row after that.
	 */
	private LeaseCheckDialog mLeaseCheckDialog;
	// 存放商品数量列表
	private HashMap<String, String> goodsNumMap;

	/**
	 * Every contract group under its key, each holding its goods under cart_id. It is cleared and
	 * refilled on each successful load, and all selection, total and submit code works from it.
	 */
	private HashMap<String, ContractInfoItem> contInfos;

	// 由 CartEvnet 传入的确认订单标志
	private boolean isConfirmOrder = false;

	private String error;

	/**
	 * Inflates the layout and registers for CartEvnet on EventBus, which onDestroy undoes. It then
	 * wires the footer, login, browse and retry buttons and starts the first load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_cart, container, false);
		myApplication = (MyShopApplication) getActivity().getApplicationContext();
		EventBus.getDefault().register(this);

		mLoadingDialog = new LoadingDialog(getActivity());

		contInfos = new HashMap<String, ContractInfoItem>();

		llNoData = (LinearLayout) layout.findViewById(R.id.llNoData);
		llNoLogin = (LinearLayout) layout.findViewById(R.id.llNoLogin);
		llCartList = (LinearLayout) layout.findViewById(R.id.llCartList);
		llytCart = (LinearLayout) layout.findViewById(R.id.llytCart);
		llytHttp = (LinearLayout) layout.findViewById(R.id.llytHttp);
		rlytCart = (RelativeLayout) layout.findViewById(R.id.rlytCart);
		tvSum = (TextView) layout.findViewById(R.id.tvSum);
		btnSelectAll = (ImageView) layout.findViewById(R.id.btnSelectAll);
		// Starts checked to match the default selection that loadCartData applies.
		btnSelectAll.setSelected(true);
		llytSelectAll = (LinearLayout) layout.findViewById(R.id.llytSelectAll);
		llytSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The box is flipped before branching, so the branches below read the new state:
				// selected means the user is checking all.
				btnSelectAll.setSelected(!btnSelectAll.isSelected());
				// With a real first contract, only that contract's goods can be checked together.
				// With no contract, every group is switched at once.
				if (!contFirstId.equals(CONTNULLFLAG)) {
					// An empty group array leaves nothing to select, so the tap only flips the
					// box.
					if (contGoodsArray.length() > 0) {
						// 默认勾选第一条购物车
						if (btnSelectAll.isSelected()) {
							// Checking all is announced first. The flags and tempOutContID are
							// moved to the first contract inside the confirm callback, together
							// with the call to selectAll.
							final NCDialog delNCDialog = new NCDialog(getActivity());
							delNCDialog.setText1(CONTITLE);
							delNCDialog.setText2(CONT_FIRST_TEXT);
							delNCDialog.btnCancel.setVisibility(View.GONE);
							delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
								@Override
								public void onDialogConfirm() {
									isHaveCont = true;
									isHaveGoods = true;
									isNoCont = false;
									isNoGoods = false;
									tempOutContID = contFirstId;
									selectAll(btnSelectAll);
								}
							});
							delNCDialog.showPopupWindow();
						} else {
							// Unchecking needs no notice: selectAll with an unselected box clears
							// every goods.
							selectAll(btnSelectAll);
						}
					}
				} else {
					// 没有合同时 全选
					Iterator<Map.Entry<String, ContractInfoItem>> contIt = contInfos.entrySet().iterator();
					while (contIt.hasNext()) {
						Map.Entry<String, ContractInfoItem> entry = contIt.next();
						ContractInfoItem infoItem = entry.getValue();
						infoItem.getIbContract().setSelected(btnSelectAll.isSelected());

						Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
						while (goodsIt.hasNext()) {
							Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
							CartGoodsItem item = goodsEntry.getValue();

							item.getCheckBtn().setSelected(btnSelectAll.isSelected());
						}
					}
					setCartTotal();
				}

			}
		});
		btnSubmit = (Button) layout.findViewById(R.id.btnSubmit);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 生成subStr
				String subStr = "";
				// Contract id of the first checked goods. Every later checked goods must carry the
				// same id, or submission stops.
				String conSection = "";
				Iterator<Map.Entry<String, ContractInfoItem>> it = contInfos.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, ContractInfoItem> entry = it.next();
					ContractInfoItem infoItem = entry.getValue();
					// 购物车
					Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
					while (goodsIt.hasNext()) {
						Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
						CartGoodsItem item = goodsEntry.getValue();
						String cartId = item.cartId;
						ImageButton btn = item.getCheckBtn();
						EditText tvGoodsNum = item.getTvGoodsNum();

						// 如果数量为空时 设为1
						if (TextUtils.isEmpty(tvGoodsNum.getText().toString())) {
							tvGoodsNum.setText("1");
							item.setGoodsNum("1");
						}
						// 如果数量为. 时 设为1
						if (tvGoodsNum.getText().toString().equals(".")) {
							tvGoodsNum.setText("1");
							item.setGoodsNum("1");
						}
						// 如果数量<=0时 设为1
						if (Double.parseDouble(tvGoodsNum.getText().toString()) <= 0) {
							tvGoodsNum.setText("1");
							item.setGoodsNum("1");
						}
						// Only checked goods are validated and added. An invalid goods, or one
						// whose storage compares equal to 0, aborts the whole submission with a
						// message.
						if (btn.isSelected()) {
							if (!item.isState()) {
								ShopHelper.showMessage(getActivity(), "选中商品存在无效或库存不足的商品");
								return;
							}
							if (!TextUtils.isEmpty(item.getGoodsStorage())) {

								if (BigDecimalUtils.compareTo(item.getGoodsStorage(), "0") == 0) {
									ShopHelper.showMessage(getActivity(), "选中商品存在无效或库存不足的商品");
									return;
								}
							}

							// Example: checked goods with contract ids 5, 5 and 7 pass on the
							// first two and stop on the third. Goods without a contract carry 0,
							// which is not empty, so they group the same way.
							if (TextUtils.isEmpty(conSection)) {
								conSection = item.getGoodsContractId();
							} else {
								if (!conSection.equals(item.getGoodsContractId())) {
									ShopHelper.showMessage(getActivity(), "不同合同的产品无法生成订单");
									return;
								}
							}
							// goods_price 是 string 价格 contract_id 是 string 合同 id（没有则传0）
							subStr += cartId + "|" + item.getGoodsNum() + "|" + item.getGoodsContractId() + "|" + item.getGoodsPrice() + "||";
						}
					}
				}

				// With nothing checked, subStr stays empty. Otherwise the last character is cut,
				// so 12|2|5|9.90||13|1|5|3.00|| is sent as 12|2|5|9.90||13|1|5|3.00| in cart_id,
				// with ifcart set to 1.
				if (subStr.equals("")) {
					ShopHelper.showMessage(getActivity(), "请选择想要购买的商品");
				} else {
					// isControl returning true means the buy step is restricted for this member,
					// so a tip is shown instead of opening the order screen.
					if (!UPMSUtil.isControl("member_buy&buy_step1")) {
						Intent intent = new Intent(getActivity(), BuyStep1Activity.class);
						intent.putExtra("ifcart", "1");
						intent.putExtra("cart_id", subStr.substring(0, subStr.length() - 1));
						startActivity(intent);
					} else {
						UPMSUtil.showTip(getActivity());
					}
				}
			}
		});

		// 登录按钮
		Button btnLogin = (Button) layout.findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
		});

		// 去逛逛按钮
		Button btnGoShop = (Button) layout.findViewById(R.id.btnGoShop);
		btnGoShop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Browsing is started by an application-wide broadcast rather than by launching an
				// activity from here.
				Intent newIntent = new Intent("9");
				myApplication.sendBroadcast(newIntent);
			}
		});

		// 重试按钮
		Button btnHttp = (Button) layout.findViewById(R.id.btnHttp);
		btnHttp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry repeats the whole load, including the login-key check.
				loadCartData();
			}
		});

		// Initial load; its response arrives later through the callback in loadCartData.
		loadCartData();

		return layout;
	}

	/**
	 * 加载购物车数据
	 */
	public void loadCartData() {
		// The button colour is refreshed on every load, so a change in buy permission shows
		// without recreating the view.
		if (UPMSUtil.isControl("member_buy&buy_step1")) {
			btnSubmit.setBackgroundColor(getActivity().getResources().getColor(R.color.no_right_img));
		} else {
			btnSubmit.setBackgroundColor(getActivity().getResources().getColor(R.color.nc_sort_title_blue));
		}
		// The branches below cancel this dialog when they finish, including after a JSON parse
		// error.
		mLoadingDialog.show();
		String loginKey = myApplication.getLoginKey();
		// Without a login key no request is made: the not-logged-in panel is shown and the cart,
		// empty and retry panels are hidden.
		if (loginKey == null || loginKey.equals("")) {
			llNoData.setVisibility(View.GONE);
			rlytCart.setVisibility(View.GONE);
			llytHttp.setVisibility(View.GONE);
			llytCart.setVisibility(View.VISIBLE);
			llNoLogin.setVisibility(View.VISIBLE);

			mLoadingDialog.cancel();
		} else {
			String url = "https://www.shop.example/mobile/index.php?act=member_cart&op=cart_list";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("key", myApplication.getLoginKey());
			// This callback runs after the request completes, so all view state below comes from
			// the response.
			RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
				@Override
				public void dataLoaded(ResponseData data) {
					String json = data.getJson();

					if (data.getCode() == 200) {
						llytCart.setVisibility(View.VISIBLE);
						llNoLogin.setVisibility(View.GONE);
						llytHttp.setVisibility(View.GONE);

						try {
							// Old rows and groups are dropped before parsing, so a reload never
							// keeps views or map entries from the last response. goodsNumMap is
							// replaced too, making it the rollback source for this load's
							// quantities only.
							llCartList.removeAllViews();
							contInfos.clear();

							// 由于cart_ids 需要在http中 初始化完成之后 才能得到 需要用map存一下全局变量 （在http之中 此数据 会 最为最新的修改）
							JSONObject obj = new JSONObject(json);
							goodsNumMap = new HashMap<String, String>();
							String cartListString = obj.getString("cart_list");

							// An empty cart can arrive as an empty string, the text null or an
							// empty array, and all three show the empty panel.
							if (!TextUtils.isEmpty(cartListString) && !cartListString.equals("null") && !cartListString.equals("[]")) {
								rlytCart.setVisibility(View.VISIBLE);
								llNoData.setVisibility(View.GONE);

								JSONArray cartListObj = new JSONArray(cartListString);
								// The first store's first contract group sets contFirstId and
								// tempOutContID, which makes that contract the default selection.
								JSONObject contFirstObj = (JSONObject) cartListObj.get(0);
								contGoodsArray = new JSONArray(contFirstObj.getString("contracts_goods"));
								JSONObject contGoodsobj = (JSONObject) contGoodsArray.get(0);
								contFirstId = contGoodsobj.getString("contracts_id");
								tempOutContID = contFirstId;

								JSONArray goodsArray = new JSONArray(contGoodsobj.getString("goods"));
								goodsList = new ArrayList<String>();

								// A single quantity dialog is shared by every goods row;
								// goodsFloor rebinds its buttons each time it opens.
								if (cartGoodsNumDialog == null) {
									cartGoodsNumDialog = new CartGoodsNumDialog(getActivity());
								}

								for (int k = 0; k < goodsArray.length(); k++) {
									JSONObject goodsObj = (JSONObject) goodsArray.get(k);
									goodsList.add(goodsObj.getString("cart_id"));
								}
								// 门店加载
								for (int i = 0; i < cartListObj.length(); i++) {
									JSONObject cartItemObj = (JSONObject) cartListObj.get(i);
									View cartListItemView = getCartListItemView(cartItemObj);
									llCartList.addView(cartListItemView);
								}

								btnSelectAll.setSelected(true);
								// With a real first contract, every goods box is cleared and then
								// re-checked only if its contract id matches. A group box is
								// rewritten for each of its goods, so it ends with the result of
								// the last goods visited.
								if (!contFirstId.equals(CONTNULLFLAG)) {
									Iterator<Map.Entry<String, ContractInfoItem>> it = contInfos.entrySet().iterator();
									while (it.hasNext()) {
										Map.Entry<String, ContractInfoItem> entry = it.next();
										ContractInfoItem item = entry.getValue();
										Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = item.getCartGoodsItem().entrySet().iterator();
										while (goodsIt.hasNext()) {
											Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
											CartGoodsItem goodsItem = goodsEntry.getValue();
											goodsItem.getCheckBtn().setSelected(false);
											if (goodsItem.getGoodsContractId().equals(contFirstId)) {
												item.getIbContract().setSelected(true);
												goodsItem.getCheckBtn().setSelected(true);
											} else {
												item.getIbContract().setSelected(false);
											}
										}
									}
									isHaveCont = true;
									isHaveGoods = true;
									isNoCont = false;
									isNoGoods = false;
								} else {
									isHaveCont = false;
									isHaveGoods = false;
									isNoCont = true;
									isNoGoods = true;
								}
							} else {
								// 购物车无数据显示
								rlytCart.setVisibility(View.GONE);
								llNoData.setVisibility(View.VISIBLE);
							}

							// Runs for both empty and filled carts, so the sum and the footer box
							// match the new content.
							setCartTotal();
						} catch (JSONException e) {
							// A parse error leaves whatever rows were built so far; the loading
							// dialog is still cancelled after this block.
							e.printStackTrace();
						}
					} else {
						// A failed request may follow a lost login. If the key is gone by now, the
						// not-logged-in panel is shown instead of the retry panel and error.
						String loginKey = myApplication.getLoginKey();
						if (loginKey == null || loginKey.equals("")) {
							llNoData.setVisibility(View.GONE);
							rlytCart.setVisibility(View.GONE);
							llytHttp.setVisibility(View.GONE);
							llytCart.setVisibility(View.VISIBLE);
							llNoLogin.setVisibility(View.VISIBLE);

							mLoadingDialog.cancel();
							return;
						}
						llytCart.setVisibility(View.GONE);
						llytHttp.setVisibility(View.VISIBLE);
						ShopHelper.showApiError(getActivity(), json);
					}

					mLoadingDialog.cancel();
				}
			});
		}
	}

	/**
	 * 门店加载
	 */
	private View getCartListItemView(JSONObject cartItemObj) {
		// Builds one store card: name, voucher popup, free-freight text, promotion rows and the
		// store box. It then hands the card to contFloor to add its contract groups.
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View cartListItemView = inflater.inflate(R.layout.cart_list_item, null);

		String storeName = cartItemObj.optString("store_name");
		TextView tvStoreName = (TextView) cartListItemView.findViewById(R.id.tvStoreName);
		tvStoreName.setText(storeName);
		// 店铺内的购物车id
		final ArrayList storeCardId = new ArrayList<String>();

		// 店铺代金券
		String voucherString = cartItemObj.optString("voucher");
		LinearLayout llVoucher = (LinearLayout) cartListItemView.findViewById(R.id.llVoucher);
		// optString gives an empty string when voucher is absent, which hides the voucher row.
		// Otherwise the parsed list goes into a popup opened by tapping the row.
		if (voucherString.equals("")) {
			llVoucher.setVisibility(View.GONE);
		} else {
			final NCStoreVoucherPopupWindow ncStoreVoucherPopupWindow = new NCStoreVoucherPopupWindow(getActivity());
			ArrayList<GoodsDetailStoreVoucherInfo> voucherList = GoodsDetailStoreVoucherInfo.newInstanceList(voucherString);
			ncStoreVoucherPopupWindow.setVoucherList(voucherList);
			ncStoreVoucherPopupWindow.setStoreName(storeName);

			llVoucher.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ncStoreVoucherPopupWindow.showPopupWindow();
				}
			});
		}

		// 免运费提醒
		LinearLayout llFreight = (LinearLayout) cartListItemView.findViewById(R.id.llFreight);
		TextView tvFreight = (TextView) cartListItemView.findViewById(R.id.tvFreight);
		String freightString = cartItemObj.optString("free_freight");
		if (freightString.equals("")) {
			llFreight.setVisibility(View.GONE);
		} else {
			tvFreight.setText(freightString);
		}
		// 优惠活动
		LinearLayout llMansong = (LinearLayout) cartListItemView.findViewById(R.id.llMansong);

		String mansongString = cartItemObj.optString("mansong");
		// Promotions are hidden when absent or an empty array. Otherwise each entry adds a row
		// with its desc text and url image, and a parse error stops adding rows but keeps the
		// card.
		if (mansongString.equals("") || mansongString.equals("[]")) {
			llMansong.setVisibility(View.GONE);
		} else {
			LinearLayout llMansongList = (LinearLayout) cartListItemView.findViewById(R.id.llMansongList);

			try {
				JSONArray mansongArray = new JSONArray(mansongString);
				for (int i = 0; i < mansongArray.length(); i++) {
					JSONObject mansongObj = (JSONObject) mansongArray.get(i);

					View mansongView = inflater.inflate(R.layout.cart_list_mansong_item, null);

					TextView tvMansongDesc = (TextView) mansongView.findViewById(R.id.tvMansongDesc);
					ImageView ivMansongImage = (ImageView) mansongView.findViewById(R.id.ivMansongImage);
					tvMansongDesc.setText(mansongObj.optString("desc"));
					ShopHelper.loadImage(ivMansongImage, mansongObj.optString("url"));
					llMansongList.addView(mansongView);

				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// 全选按钮
		final ImageButton btnSelectStore = (ImageButton) cartListItemView.findViewById(R.id.btnSelectStore);
		// The store box starts checked, matching the goods' default state; later goods taps set it
		// from their counts.
		btnSelectStore.setSelected(true);
		btnSelectStore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips only this store's box and recomputes the total; the goods boxes keep their
				// state.
				if (btnSelectStore.isSelected()) {
					btnSelectStore.setSelected(false);
				} else {
					btnSelectStore.setSelected(true);
				}
				for (String storeCardIdItem : (ArrayList<String>) storeCardId) {
				}

				setCartTotal();
			}
		});

		// Contract groups are added after the header views exist, so the store box and the id list
		// can be passed to their listeners.
		contFloor(cartItemObj, cartListItemView, inflater, storeCardId, btnSelectStore);
		return cartListItemView;
	}

	/**
	 * 合同数据添加
	 * @param cartItemObj
	 * @param cartListItemView
	 * @param inflater
	 * @param storeCardId
	 * @param btnSelectStore
     */
	private void contFloor(JSONObject cartItemObj, View cartListItemView, LayoutInflater inflater, final ArrayList storeCardId, final ImageButton btnSelectStore) {
		// For each entry of contracts_goods, inflates a group view, titles it, picks its key and
		// tap handler, adds its goods through goodsFloor and appends it to the card. A
		// JSONException ends the loop, so groups after a malformed one are not added.
		try {
			String contractsListString = cartItemObj.optString("contracts_goods");
			JSONArray contractsArray = new JSONArray(contractsListString);
			for (int k = 0; k < contractsArray.length(); k++) {
				// 新建一个cart_id数组
				final ArrayList<String> contIdArr = new ArrayList<String>();

				LinearLayout llContractList = (LinearLayout) cartListItemView.findViewById(R.id.llContractList);
				// 合同 布局
				View contractView = inflater.inflate(R.layout.cart_list_contract_item, null);
				LinearLayout llCartGoodsList = (LinearLayout) contractView.findViewById(R.id.llCartGoodsList);

				JSONObject contractObj = (JSONObject) contractsArray.get(k);
				/**合同名称*/
				final String outContName = contractObj.getString("contracts_name");
				/**合同编号*/
				final String outContID = contractObj.getString("contracts_id");
				/**合同内商品*/
				JSONArray goodsArray = new JSONArray(contractObj.getString("goods"));
				int showMoneyC = contractObj.getInt("show_money_c");

				TextView tvContractName = (TextView) contractView.findViewById(R.id.tvContractName);
				// An id equal to CONTNULLFLAG means no contract, shown with a fixed no-contract
				// title.
				if (!outContID.equals(CONTNULLFLAG)) {
					tvContractName.setText(outContName);
				} else {
					tvContractName.setText("无合同");
				}
				// 编号过滤
				final String contKey;
				// All no-contract groups share id 0, so each gets its own key, n plus the counter,
				// while real contracts use their id. Example: two no-contract groups become n0 and
				// n1 on the first load, then n2 and n3 on the next.
				if(outContID.equals(CONTNULLFLAG)){
					contKey="n"+ outContIdNull++;
				}else {
					contKey=outContID;
				}
				LinearLayout llytSelectContract = (LinearLayout) contractView.findViewById(R.id.llytSelectContract);
				final ImageView btnSelectContract = (ImageView) contractView.findViewById(R.id.btnSelectContract);
				// Starts checked like every goods box; loadCartData adjusts it after all groups
				// are built.
				btnSelectContract.setSelected(true);
				llytSelectContract.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A real contract toggles directly when it is the current contract or
						// nothing is checked. Otherwise the user confirms first, and havaContract
						// clears the other selection.
						if (!outContID.equals(CONTNULLFLAG)) {
							if (tempOutContID.equals(outContID) || tempOutContID.equals(EMPTYCONT)) {
								isHaveCont = true;
							} else {
								isHaveCont = false;
							}

							if (isHaveCont) {
								havaContract(outContID);
							} else {
								final NCDialog delNCDialog = new NCDialog(getActivity());
								delNCDialog.setText1(CONTITLE);
								delNCDialog.setText2(CONTTEXT);
								delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
									@Override
									public void onDialogConfirm() {
										havaContract(outContID);
									}
								});
								delNCDialog.showPopupWindow();
							}
						} else {
							// A no-contract group toggles directly while isNoCont is set;
							// havaContract clears that flag when a real contract gets checked.
							// Otherwise confirmation comes first.
							if (isNoCont) {
								noContract(contKey);
							} else {
								final NCDialog delNCDialog = new NCDialog(getActivity());
								delNCDialog.setText1(CONTITLE);
								delNCDialog.setText2(CONTTEXT);
								delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
									@Override
									public void onDialogConfirm() {
										noContract(contKey);
									}
								});
								delNCDialog.showPopupWindow();
							}
						}
					}
				});
				// 循环商品
				goodsFloor(goodsArray.length(), goodsArray, storeCardId ,btnSelectStore ,inflater, llCartGoodsList, contIdArr, btnSelectContract, contKey,showMoneyC);
				llContractList.addView(contractView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 商品数据添加
	 * @param goodsCount
	 * @param goodsArray
	 * @param storeCardId
	 * @param btnSelectStore
     * @param inflater
     * @param llCartGoodsList
     * @param contIdArr
     * @param btnSelectContract
     * @param contKey
     * @param showMoneyC
     */
	private void goodsFloor(int goodsCount, final JSONArray goodsArray, final ArrayList storeCardId, final ImageButton btnSelectStore
			, LayoutInflater inflater, LinearLayout llCartGoodsList, final ArrayList<String> contIdArr, final ImageView btnSelectContract, final String contKey, int showMoneyC) {
		// Registers this group in contInfos, then inflates one row per goods, wiring its
		// selection, quantity, lease, detail and delete actions, and records a CartGoodsItem under
		// its cart_id. A JSONException in the main loop stops the remaining goods; the first loop
		// skips only the bad item.
		try {
			// Cart ids of this group only; the full-contract link counts checked goods among them.
			final ArrayList<String> tmpStoreCardId = new ArrayList<String>();
			for (int i = 0; i < goodsCount; i++) {
				try {
					JSONObject goodsObj = (JSONObject) goodsArray.get(i);
					final String cartId = goodsObj.getString("cart_id");
					tmpStoreCardId.add(cartId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 商品
			HashMap<String, CartGoodsItem> cartGoodsItem = new HashMap<String, CartGoodsItem>();
			// The group is registered before its goods, so the last line of each iteration can add
			// to it by key.
			contInfos.put(contKey, new ContractInfoItem(btnSelectContract, contKey, cartGoodsItem,showMoneyC));
			for (int i = 0; i < goodsCount; i++) {
				JSONObject goodsObj = (JSONObject) goodsArray.get(i);
				final String cartId = goodsObj.getString("cart_id");
				// Each id goes both to the store-wide list and to this group's list.
				storeCardId.add(cartId);
				contIdArr.add(cartId);

				final String goodsId = goodsObj.getString("goods_id");
				final String goodsPrice = goodsObj.getString("goods_price");
				final String goodsNum = goodsObj.getString("goods_num");
				final String goodsTotal = goodsObj.getString("goods_total");
				final String goodsName = goodsObj.optString("goods_name");
				final String goodsSpec = goodsObj.optString("goods_spec");
				final String goodsImage = goodsObj.optString("goods_image_url");
				final String goodsStorage = goodsObj.optString("goods_storage");
				// state false marks the goods invalid. state true with goods_storage equal to 0
				// marks it out of stock, and an empty storage leaves the row's default visibility.
				final boolean state = goodsObj.optBoolean("state");
				final boolean storageState = goodsObj.optBoolean("storage_state");
				final String goodsRemark = goodsObj.optString("remark");
				final String goodsRemarkStr = goodsObj.optString("remark_json");
				final String contractsName = goodsObj.optString("contracts_name");
				final String contractsId = goodsObj.optString("contracts_id");

				// 租赁信息
				final String leaseStr = goodsObj.optString("lease_str");
				View goodsView = inflater.inflate(R.layout.cart_list_goods_item, null);

				final ImageButton btnSelect = (ImageButton) goodsView.findViewById(R.id.btnSelect);
				View include_add_and_minus = goodsView.findViewById(R.id.include_add_and_minus);
				TextView tv_invalid = (TextView) goodsView.findViewById(R.id.tv_invalid);
				// Invalid or out-of-stock goods hide the quantity controls and show a label
				// instead. The submit handler rejects the same two cases if such goods are
				// checked.
				if (state) {
					if (!TextUtils.isEmpty(goodsStorage)) {
						if (BigDecimalUtils.compareTo(goodsStorage, "0") == 0) {
							include_add_and_minus.setVisibility(View.INVISIBLE);
							tv_invalid.setVisibility(View.VISIBLE);
							tv_invalid.setText("库存不足");
						} else {
							include_add_and_minus.setVisibility(View.VISIBLE);
							tv_invalid.setVisibility(View.GONE);
						}
					}
				} else {
					include_add_and_minus.setVisibility(View.INVISIBLE);
					tv_invalid.setVisibility(View.VISIBLE);
					tv_invalid.setText("无效");
				}

				// Every goods starts checked; loadCartData narrows this to the first contract once
				// all stores are built.
				btnSelect.setSelected(true);
				btnSelect.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Same pattern as the group tap: goods of the current contract, or any
						// goods when nothing is checked, toggle directly, and switching contracts
						// asks first.
						if (!contractsId.equals(CONTNULLFLAG)) {
							if (tempOutContID.equals(contractsId) || tempOutContID.equals(EMPTYCONT)) {
								isHaveGoods = true;
							} else {
								isHaveGoods = false;
							}
							if (isHaveGoods) {
								havaGoods(contractsId, cartId, goodsArray, btnSelectContract, btnSelectStore);
							} else {
								final NCDialog delNCDialog = new NCDialog(getActivity());
								delNCDialog.setText1(CONTITLE);
								delNCDialog.setText2(CONTTEXT);
								delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
									@Override
									public void onDialogConfirm() {
										havaGoods(contractsId, cartId, goodsArray, btnSelectContract, btnSelectStore);
									}
								});
								delNCDialog.showPopupWindow();
							}
						} else {
							if (isNoGoods) {
								noGoods(contKey, cartId, goodsArray, btnSelectContract, btnSelectStore);
							} else {
								final NCDialog delNCDialog = new NCDialog(getActivity());
								delNCDialog.setText1(CONTITLE);
								delNCDialog.setText2(CONTTEXT);
								delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
									@Override
									public void onDialogConfirm() {
										noGoods(contKey, cartId, goodsArray, btnSelectContract, btnSelectStore);
									}
								});
								delNCDialog.showPopupWindow();
							}
						}
					}
				});
				ImageView ivGoodsImage = (ImageView) goodsView.findViewById(R.id.ivGoodsImage);
				TextView tvGoodsName = (TextView) goodsView.findViewById(R.id.tvGoodsName);
				TextView tvGoodsSpec = (TextView) goodsView.findViewById(R.id.tvGoodsSpec);
				//租赁合同
				final LinearLayout llLease = (LinearLayout) goodsView.findViewById(R.id.ll_lease);

				TextView tvGoodsPrice = (TextView) goodsView.findViewById(R.id.tvGoodsPrice);
				TextView tvLine = (TextView) goodsView.findViewById(R.id.tvLine);
				TextView tvGoodsRemark = (TextView) goodsView.findViewById(R.id.tvGoodsRemark);
				TextView tvGoodsContract = (TextView) goodsView.findViewById(R.id.tvGoodsContract);
				LinearLayout ll_all_contract = (LinearLayout) goodsView.findViewById(R.id.ll_all_contract);// 全合同
				ImageButton button = (ImageButton) goodsView.findViewById(R.id.imgbtn_select);
				// Checks every goods of this contract in all groups and clears all others. The
				// store box is then checked only if all of this group's cart ids are found
				// checked; for example, a group of 3 with all 3 checked gives selectNum 3, equal
				// to the length.
				ll_all_contract.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ShopHelper.showMessage(getActivity(), "仅勾选当前合同全部商品");
						Iterator<Map.Entry<String, ContractInfoItem>> checkCartIt = contInfos.entrySet().iterator();
						while (checkCartIt.hasNext()) {
							Map.Entry<String, ContractInfoItem> entry = checkCartIt.next();

							for (CartGoodsItem item : entry.getValue().getCartGoodsItem().values()) {
								if (item.getGoodsContractId().equals(contractsId)) {
									item.checkBtn.setSelected(true);
								} else {
									item.checkBtn.setSelected(false);
								}
							}
						}

						// 选中个数
						int selectNum = 0;
						// Each id is looked up in every group, so it is counted once for each
						// group that holds it.
						for (String cartId : (ArrayList<String>) tmpStoreCardId) {
							Iterator<Map.Entry<String, ContractInfoItem>> contInfoIt = contInfos.entrySet().iterator();
							while (contInfoIt.hasNext()) {
								Map.Entry<String, ContractInfoItem> entry = contInfoIt.next();
								ContractInfoItem infoItem = entry.getValue();
								CartGoodsItem cartGoodsItem = infoItem.getCartGoodsItem().get(cartId);
								if (cartGoodsItem != null && cartGoodsItem.getCheckBtn().isSelected()) {
									selectNum++;
								}
							}
						}
						if (selectNum == goodsArray.length()) {
							btnSelectStore.setSelected(true);
						} else {
							btnSelectStore.setSelected(false);
						}
						setCartTotal();
					}
				});
				ToolImage.loadSmallImage(goodsImage, ivGoodsImage, 110, 110);
				tvGoodsName.setText(goodsName);
				tvGoodsPrice.setText(getResources().getString(R.string.text_rmb) + goodsPrice);
				// The price text is set first and then passed with show_money_c to
				// ShopHelper.hideContractPrice, so any masking applies to the final text.
				ShopHelper.hideContractPrice(showMoneyC,tvGoodsPrice);
				/*隐藏合同文字*/
				if (!TextUtils.isEmpty(contractsName) && !contractsName.equals("null")) {
					tvGoodsContract.setVisibility(View.VISIBLE);
					ll_all_contract.setVisibility(View.VISIBLE);
					tvGoodsContract.setText("合同：" + contractsName);
				} else {
					tvGoodsContract.setVisibility(View.GONE);
					ll_all_contract.setVisibility(View.GONE);
				}

				/*隐藏规格*/
				if (!TextUtils.isEmpty(goodsSpec) && !goodsSpec.equals("null")) {
					tvGoodsSpec.setVisibility(View.VISIBLE);
					tvGoodsSpec.setText(goodsSpec);
				} else {
					tvGoodsSpec.setVisibility(View.GONE);
				}
				/*隐藏备注*/
				if (!TextUtils.isEmpty(goodsRemark) && !goodsRemark.equals("null")) {
					tvGoodsRemark.setVisibility(View.VISIBLE);
					tvGoodsRemark.setText(Html.fromHtml(goodsRemark));
				} else {
					tvGoodsRemark.setVisibility(View.GONE);
				}
				/*隐藏横线*/
				if ((goodsCount - 1) <= i) {
					tvLine.setVisibility(View.GONE);
				}
				final EditText tvGoodsNum = (EditText) goodsView.findViewById(R.id.tvAppCommonCount);
				final TextView tvEdit = (TextView) goodsView.findViewById(R.id.tvEdit);
				final LinearLayout llytEdit = (LinearLayout) goodsView.findViewById(R.id.llyt_edit);
				final Button btnMinus = (Button) goodsView.findViewById(R.id.btnAppCommonMinus);
				Button btnAdd = (Button) goodsView.findViewById(R.id.btnAppCommonAdd);
				// The server count is shown through convertInteger, and that text is stored in
				// goodsNumMap as the value to restore if a later edit fails.
				double newgGoodsNum = Double.valueOf(goodsNum);
				tvGoodsNum.setText(ShopHelper.convertInteger(newgGoodsNum));
				String num = tvGoodsNum.getText().toString();
				goodsNumMap.put(cartId, num);
				// 取消焦点，购物车 编辑部分】初始数据不能获得焦点
				tvGoodsNum.setFocusable(false);

				final List<LeaseCheckEntity> datas;

				// Lease data is parsed with fastjson only when present; an empty string leaves
				// datas null.
				if (TextUtils.isEmpty(leaseStr)) {
					datas = null;
				} else {
					datas = JSON.parseArray(leaseStr, LeaseCheckEntity.class);
				}
				// Lease goods get the lease row and lose the plus and minus buttons, and the text
				// null counts as no lease. Other goods keep the buttons, and their count opens the
				// quantity dialog instead of the keyboard.
				if (!TextUtils.isEmpty(leaseStr) && !leaseStr.equals("null")) {
					llLease.setVisibility(View.VISIBLE);
					if (mLeaseCheckDialog == null) {
						mLeaseCheckDialog = new LeaseCheckDialog();

					}
					btnAdd.setVisibility(View.GONE);
					btnMinus.setVisibility(View.GONE);
				} else {
					llLease.setVisibility(View.GONE);
					btnAdd.setVisibility(View.VISIBLE);
					btnMinus.setVisibility(View.VISIBLE);
					// 禁止手动输入
					tvGoodsNum.setKeyListener(null);
					//快捷编辑框
					tvGoodsNum.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The shared dialog's buttons are rebound on every open, so they act
							// on this row's cartId. Plus and minus update the dialog's own count
							// field through the server, and confirm sends the dialog value to this
							// row's field.
							cartGoodsNumDialog.setText1("修改购买数量");
							cartGoodsNumDialog.setGoodNum(tvGoodsNum.getText().toString());

							cartGoodsNumDialog.tvAppCommonAdd.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									changeCartGoodsQuantity(cartId, cartGoodsNumDialog.tvAppCommonCount, "add");
								}
							});

							cartGoodsNumDialog.tvAppCommonMinus.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									changeCartGoodsQuantity(cartId, cartGoodsNumDialog.tvAppCommonCount, "minus");
								}
							});
							cartGoodsNumDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
								@Override
								public void onDialogConfirm() {
									cartEditQuantity(cartId, tvGoodsNum, cartGoodsNumDialog.getGoodNum());
								}
							});
							cartGoodsNumDialog.showPopupWindow();
						}
					});
				}
				// Attached to every row, but the lease row is only visible for lease goods, which
				// are also the only ones that create mLeaseCheckDialog.
				llLease.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mLeaseCheckDialog.show(getActivity(), datas);
					}
				});
				// Tapping the row opens goods details, passing the contract id when the goods has
				// a contract name.
				goodsView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// 有合同的
						if (!TextUtils.isEmpty(contractsName) && !contractsName.equals("null")) {
							ShopHelper.contract2Goods(getActivity(), goodsId, goodsRemarkStr, contractsId);
						} else {
							ShopHelper.car2Goods(getActivity(), goodsId, goodsRemarkStr);
						}

					}
				});
				ImageButton btnDel = (ImageButton) goodsView.findViewById(R.id.btnDel);
				btnDel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						tvGoodsNum.clearFocus();
						// Deletion asks for confirmation inside delCartGoods, and a successful
						// delete rebuilds the whole cart.
						delCartGoods(cartId);
					}
				});
				// The edit link opens the same details screen as the row, with the cart id added.
				llytEdit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 有合同的
						if (!TextUtils.isEmpty(contractsName) && !contractsName.equals("null")) {
							ShopHelper.contract2Goods(getActivity(), goodsId, goodsRemarkStr, contractsId, cartId);
						} else {
							ShopHelper.car2Goods(getActivity(), goodsId, goodsRemarkStr, cartId);
						}
					}
				});

				// Both buttons go through changeCartGoodsQuantity, which only changes the field
				// after the server accepts.
				btnMinus.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						changeCartGoodsQuantity(cartId, tvGoodsNum, "minus");
					}
				});
				btnAdd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						changeCartGoodsQuantity(cartId, tvGoodsNum, "add");
					}
				});
				llCartGoodsList.addView(goodsView);

				LinearLayout llGift = (LinearLayout) goodsView.findViewById(R.id.llGift);
				LinearLayout llGiftList = (LinearLayout) goodsView.findViewById(R.id.llGiftList);
				String giftListString = goodsObj.optString("gift_list");
				// Gifts are hidden when absent or an empty array. Each entry adds a row reading
				// gift_goodsname, an x, then gift_amount, so an amount of 2 ends in x2.
				if (giftListString.equals("") || giftListString.equals("[]")) {
					llGift.setVisibility(View.GONE);
				} else {
					JSONArray giftArray = new JSONArray(giftListString);
					for (int j = 0; j < giftArray.length(); j++) {
						View giftView = inflater.inflate(R.layout.cart_list_gift_item, null);
						TextView tvGiftInfo = (TextView) giftView.findViewById(R.id.tvGiftInfo);
						JSONObject giftObj = (JSONObject) giftArray.get(j);
						tvGiftInfo.setText(giftObj.optString("gift_goodsname") + "x" + giftObj.optString("gift_amount"));
						llGiftList.addView(giftView);
					}
				}
				// The row is registered last, after its views and listeners exist. CartGoodsItem
				// keeps the check button and count field, so later code reads selection and
				// quantity from the live views.
				contInfos.get(contKey).getCartGoodsItem().put(cartId, new CartGoodsItem(goodsPrice, goodsNum, goodsTotal, contractsId, btnSelect, tvGoodsNum, cartId, goodsStorage, state, storageState, leaseStr));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击合同按钮时的逻辑
	 * @param outContID 合同 ID
     */
	private void havaContract(String outContID) {
		// Toggles the group whose key equals outContID and clears every other group box. Checking
		// it sets tempOutContID to the contract and lowers the no-contract flags; unchecking
		// stores EMPTYCONT, so any next pick is direct.
		Iterator<Map.Entry<String, ContractInfoItem>> contInfoIt = contInfos.entrySet().iterator();
		while (contInfoIt.hasNext()) {
			Map.Entry<String, ContractInfoItem> entry = contInfoIt.next();
			ContractInfoItem infoItem = entry.getValue();

			if (infoItem.getOutContID().equals(outContID)) {
				infoItem.getIbContract().setSelected(!infoItem.getIbContract().isSelected());
				if (infoItem.getIbContract().isSelected()) {
					isNoCont = false;
					isNoGoods = false;
					tempOutContID = outContID;
				} else {
					isNoCont = true;
					isNoGoods = true;
					tempOutContID = EMPTYCONT;
				}
			} else {
				infoItem.getIbContract().setSelected(false);
			}

			// 选中购物车本合同商品，其他合同购物车部选
			Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
			while (goodsIt.hasNext()) {
				Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
				CartGoodsItem goodsItem = goodsEntry.getValue();

				// Goods are matched by their own contract id, so goods of outContID follow their
				// group's new state and every other goods is cleared.
				if (goodsItem.getGoodsContractId().equals(outContID)) {
					if (infoItem.getIbContract().isSelected()) {
						goodsItem.getCheckBtn().setSelected(true);
					} else {
						goodsItem.getCheckBtn().setSelected(false);
					}
				} else {
					goodsItem.getCheckBtn().setSelected(false);
				}
			}
		}
		setCartTotal();
	}

	/**
	 * 没有合同时的点击事件
	 */
	private void noContract(String contKey) {
		// Toggles the no-contract group with this key, and its id-0 goods follow. In other groups
		// only goods with a real contract, and their group box, are cleared, so other no-contract
		// groups keep their checks; for example, with n0 and n1 checked, tapping n0 unchecks n0
		// and leaves n1.
		Iterator<Map.Entry<String, ContractInfoItem>> contInfoIt = contInfos.entrySet().iterator();
		while (contInfoIt.hasNext()) {
			Map.Entry<String, ContractInfoItem> entry = contInfoIt.next();
			ContractInfoItem infoItem = entry.getValue();

			if (infoItem.getOutContID().equals(contKey)) {
				infoItem.getIbContract().setSelected(!infoItem.getIbContract().isSelected());

				if (infoItem.getIbContract().isSelected()) {
					isHaveCont = false;
					isHaveGoods = false;
					tempOutContID = contKey;
				} else {
					isHaveCont = true;
					isHaveGoods = true;
					tempOutContID = EMPTYCONT;
				}
			}

			// 选中购物车本合同商品，其他合同购物车部选
			Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
			while (goodsIt.hasNext()) {
				Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
				CartGoodsItem goodsItem = goodsEntry.getValue();
				if (infoItem.getOutContID().equals(contKey)) {
					if (goodsItem.getGoodsContractId().equals(CONTNULLFLAG)) {
						if (infoItem.getIbContract().isSelected()) {
							goodsItem.getCheckBtn().setSelected(true);
						} else {
							goodsItem.getCheckBtn().setSelected(false);
						}
					}
				} else {
					if (!goodsItem.getGoodsContractId().equals(CONTNULLFLAG)) {
						infoItem.getIbContract().setSelected(false);
						goodsItem.getCheckBtn().setSelected(false);
					}
				}
			}
		}
		// Whatever was toggled, both no-contract flags end set, so the next no-contract tap needs
		// no confirmation.
		isNoCont = true;
		isNoGoods = true;
		setCartTotal();
	}

	/**
	 * 点击商品时的逻辑
	 *
	 * @param contractsId 合同ID
	 * @param cartId      购物车ID
	 * @param goodsArray  商品列表
     */
	private void havaGoods(String contractsId, String cartId, JSONArray goodsArray, ImageView btnSelectContract, ImageButton btnSelectStore) {
		// 切换当前商品，取消其他合同的商品
		Iterator<Map.Entry<String, ContractInfoItem>> contInfoIt = contInfos.entrySet().iterator();
		// 选中个数
		int selectNum = 0;
		// Clears every group box, toggles the tapped goods, clears goods of other contracts and
		// counts checked goods of this contract across all groups. Example: in a group of 2 with
		// one left checked, selectNum 1 makes tempOutContID this contract, but 1 is not 2, so the
		// store and group boxes are cleared.
		while (contInfoIt.hasNext()) {
			Map.Entry<String, ContractInfoItem> entry = contInfoIt.next();
			ContractInfoItem infoItem = entry.getValue();
			infoItem.getIbContract().setSelected(false);
			Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
			while (goodsIt.hasNext()) {
				Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
				CartGoodsItem items = goodsEntry.getValue();
				if (items.getGoodsContractId().equals(contractsId)) {

					if (items.getCartId().equals(cartId)) {
						items.checkBtn.setSelected(!items.checkBtn.isSelected());
					}
					if (items.getCheckBtn().isSelected()) {
						selectNum++;
					}
				} else {
					items.checkBtn.setSelected(false);
				}
			}
		}
		if (selectNum > 0) {
			isNoCont = false;
			isNoGoods = false;
			isHaveCont = true;
			tempOutContID = contractsId;
		} else {
			isNoCont = true;
			isNoGoods = true;
			tempOutContID = EMPTYCONT;
		}
		if (selectNum == goodsArray.length()) {
			btnSelectStore.setSelected(true);
			btnSelectContract.setSelected(true);
		} else {
			btnSelectStore.setSelected(false);
			btnSelectContract.setSelected(false);
		}
		isHaveGoods = true;
		setCartTotal();
	}

	/**
	 * 点击没有合同商品时的逻辑
	 */
	private void noGoods(String contKey, String cartId, JSONArray goodsArray, ImageView btnSelectContract, ImageButton btnSelectStore) {
		// 选中个数
		int selectNum = 0;
		// 选中购物车本合同商品，其他合同购物车部选
		Iterator<Map.Entry<String, ContractInfoItem>> contInfoIt = contInfos.entrySet().iterator();
		// Toggles the tapped goods inside the group with this key and counts its checked goods,
		// while clearing real-contract goods and their group box elsewhere. The flags and two
		// boxes are rewritten after each goods of the group, so the final values reflect the whole
		// group's count.
		while (contInfoIt.hasNext()) {
			Map.Entry<String, ContractInfoItem> entry = contInfoIt.next();
			ContractInfoItem infoItem = entry.getValue();
			Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
			while (goodsIt.hasNext()) {
				Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
				CartGoodsItem items = goodsEntry.getValue();
				if (infoItem.getOutContID().equals(contKey)) {
					if (items.getCartId().equals(cartId)) {
						items.checkBtn.setSelected(!items.checkBtn.isSelected());
					}
					if (items.getCheckBtn().isSelected()) {
						selectNum++;
					}

					if (selectNum > 0) {
						isHaveCont = false;
						isHaveGoods = false;
						isNoCont = true;
						tempOutContID = contKey;
					} else {
						isHaveCont = true;
						isHaveGoods = true;
						tempOutContID = EMPTYCONT;
					}
					if (selectNum == goodsArray.length()) {
						btnSelectStore.setSelected(true);
						btnSelectContract.setSelected(true);
					} else {
						btnSelectStore.setSelected(false);
						btnSelectContract.setSelected(false);
					}
				} else {
					if (!items.getGoodsContractId().equals(CONTNULLFLAG)) {
						infoItem.getIbContract().setSelected(false);
						items.checkBtn.setSelected(false);
					}
				}
			}
		}
		// Ends with the no-contract goods flag set, as noContract does.
		isNoGoods = true;
		setCartTotal();
	}

	/**
	 * 全部按钮
	 *
	 * @param btnSelectAll
     */
	private void selectAll(ImageView btnSelectAll) {
		// Applies the footer box to the first contract only: its group box and goods take the box
		// state, and every other group and goods is cleared. Example: unchecking the footer clears
		// all goods, so the total shown becomes 0.
		Iterator<Map.Entry<String, ContractInfoItem>> it = contInfos.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ContractInfoItem> entry = it.next();
			ContractInfoItem item = entry.getValue();

			if (item.getOutContID().equals(contFirstId)) {
				item.getIbContract().setSelected(btnSelectAll.isSelected());
			} else {
				item.getIbContract().setSelected(false);
			}

			Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = item.getCartGoodsItem().entrySet().iterator();
			while (goodsIt.hasNext()) {
				Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
				CartGoodsItem goodsItem = goodsEntry.getValue();
				if (goodsItem.getGoodsContractId().equals(contFirstId)) {
					goodsItem.getCheckBtn().setSelected(btnSelectAll.isSelected());
				} else {
					goodsItem.getCheckBtn().setSelected(false);
				}
			}
		}
		setCartTotal();
	}

	/**
	 * 删除购物车商品
	 */
	private void delCartGoods(final String cartId) {
		// Nothing is sent until the user confirms. A successful delete reloads the whole cart,
		// which rebuilds contInfos and resets the selection to its defaults.
		final NCDialog delNCDialog = new NCDialog(getActivity());
		delNCDialog.setText1("操作提示");
		delNCDialog.setText2("确认要删除该商品吗?");
		delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
			@Override
			public void onDialogConfirm() {
				String url = "https://www.shop.example/mobile/index.php?act=member_cart&op=cart_del";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("key", myApplication.getLoginKey());
				params.put("cart_id", cartId);
				RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
						String json = data.getJson();
						if (data.getCode() == 200) {
							loadCartData();
						} else {
							// On failure the error is shown and the rows stay as they were.
							ShopHelper.showApiError(getActivity(), json);
						}
					}
				});
			}
		});
		delNCDialog.showPopupWindow();
	}

	/**
	 * 改变购物车商品数量
	 *
	 * @param cartId
	 * @param type   add 递增 minus 递减
     */
	private void changeCartGoodsQuantity(String cartId, EditText tvNum, String type) {
		// An empty field or a lone dot is only reset to 1 locally, with the caret at the end; no
		// request is sent for that tap.
		if (TextUtils.isEmpty(tvNum.getText().toString())) {
			tvNum.setText("1");
			Editable etext = tvNum.getText();
			Selection.setSelection(etext, tvNum.length());
		} else if (tvNum.getText().toString().equals(".")) {
			tvNum.setText("1");
			Editable etext = tvNum.getText();
			Selection.setSelection(etext, tvNum.length());
		} else {
			// Example: 2 with minus gives 1.0, sent as ShopHelper.convertInteger(1.0). 1 with
			// minus gives 0, which sends nothing, so these buttons never take the count below 1.
			double newNum = Double.valueOf(tvNum.getText().toString());
			if (type.equals("add")) {
				newNum++;
			} else {
				newNum--;
			}
			if (newNum <= 0) {
			} else {
				cartEditQuantity(cartId, tvNum, ShopHelper.convertInteger(newNum));
			}
		}
	}

	/**
	 * 编辑购物车数量
	 *
	 * @param cartId
	 * @param quantity
     */
	private void cartEditQuantity(final String cartId, final EditText tvNum, final String quantity) {
		// Posts the new quantity. On success, the server's goods_price, quantity and total_price
		// update every CartGoodsItem with this cart id; on failure, the field returns to the value
		// in goodsNumMap.
		String url = "https://www.shop.example/mobile/index.php?act=member_cart&op=cart_edit_quantity";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", myApplication.getLoginKey());
		params.put("cart_id", cartId);
		params.put("quantity", quantity);

		RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				String json = data.getJson();

				if (data.getCode() == 200) {
					try {
						JSONObject obj = new JSONObject(json);
						String goodsPrice = obj.optString("goods_price");
						String goodsNum = obj.optString("quantity");
						String goodsTotal = obj.optString("total_price");
						Iterator<Map.Entry<String, ContractInfoItem>> cartIt = contInfos.entrySet().iterator();
						while (cartIt.hasNext()) {
							Map.Entry<String, ContractInfoItem> entry = cartIt.next();
							ContractInfoItem infoItem = entry.getValue();
							Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
							while (goodsIt.hasNext()) {
								Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
								CartGoodsItem item = goodsEntry.getValue();
								if (item.getCartId().equals(cartId)) {
									item.setGoodsNum(goodsNum);
									item.setGoodsPrice(goodsPrice);
									item.setGoodsTotal(goodsTotal);
								}
							}
						}
						// goodsNumMap and the field take the requested text, while the item keeps
						// the server's quantity string.
						goodsNumMap.put(cartId, quantity);
						tvNum.setText(quantity);
						Editable etext = tvNum.getText();
						// Moves the caret to the end of the new text.
						Selection.setSelection(etext, tvNum.length());
						setCartTotal();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ShopHelper.showApiError(getActivity(), json);
					// Restores the last accepted count for this cart id.
					tvNum.setText(goodsNumMap.get(cartId));
					tvNum.setSelectAllOnFocus(true);
				}
			}
		});
	}

	/**
	 * 设置合计
	 */
	private void setCartTotal() {
		// Sums goods_total over checked goods and recomputes the footer. In the group keyed by
		// contFirstId, only goods of that contract add to contFirNum while contFirSize takes the
		// group's full size. Checked goods in other groups add to selectNum, and goodsSize counts
		// all goods.
		double total = 0.0;
		int selectNum = 0;
		int goodsSize = 0;
		int contFirNum = 0;
		int contFirSize = 0;
		boolean isHideTotal =false;
		Iterator<Map.Entry<String, ContractInfoItem>> it = contInfos.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ContractInfoItem> entry = it.next();
			ContractInfoItem infoItem = entry.getValue();
			if (infoItem.getOutContID().equals(contFirstId)) {
				Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
				while (goodsIt.hasNext()) {
					Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
					CartGoodsItem item = goodsEntry.getValue();
					if (item.getGoodsContractId().equals(contFirstId)) {
						if(item.getCheckBtn().isSelected()){
							// isHideTotal is set once any selected line belongs to a group whose
							// show_money_c masks the sum.
							isHideTotal = isHideTotal || infoItem.getShowMoneyC()!=0;

							// Totals are parsed from the stored strings, which cartEditQuantity
							// replaces after each accepted quantity change.
							total += Double.valueOf(item.getGoodsTotal());
							contFirNum++;
						}
					}
				}
				contFirSize+=infoItem.getCartGoodsItem().size();
			} else {
				Iterator<Map.Entry<String, CartGoodsItem>> goodsIt = infoItem.getCartGoodsItem().entrySet().iterator();
				while (goodsIt.hasNext()) {
					Map.Entry<String, CartGoodsItem> goodsEntry = goodsIt.next();
					CartGoodsItem item = goodsEntry.getValue();
					if (item.getCheckBtn().isSelected()) {
						isHideTotal = isHideTotal || infoItem.getShowMoneyC()!=0;
						total += Double.valueOf(item.getGoodsTotal());
						selectNum++;
					}
				}
			}
			goodsSize+=infoItem.getCartGoodsItem().size();
		}
		// A single checked goods from a group whose show_money_c is not 0 masks the whole sum.
		if(isHideTotal){
			tvSum.setText("****");
		}else {
			tvSum.setText("¥"+ ShopHelper.getPriceString(total));
		}

		// Example: a first contract group of 3 with all 3 checked gives contFirNum 3, equal to
		// contFirSize, so the box is checked. With no first contract no key equals 0, so every
		// group feeds selectNum, and the box is checked only when all goods are.
		if((selectNum!=0&&selectNum==goodsSize) || ((contFirNum!=0)&&(contFirSize==contFirNum))){
			btnSelectAll.setSelected(true);
		}else {
			btnSelectAll.setSelected(false);
		}
	}

	/**
	 * 收到购物车事件时重新加载
	 * @param even
     */
	public void onEventMainThread(CartEvnet even) {
		// Only events flagged isSelect cause a reload. The confirm-order flag is copied from the
		// same event first, and EventBus delivers this handler on the main thread, so it may touch
		// views.
		if (even.isSelect()) {
			isConfirmOrder = even.isConfirmOrder();
			loadCartData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the register call in onCreateView, so the bus stops delivering events to this
		// fragment.
		EventBus.getDefault().unregister(this);
	}
}
