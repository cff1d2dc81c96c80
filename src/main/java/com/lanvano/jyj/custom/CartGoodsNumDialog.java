/*
 * Full-screen popup for editing a cart item's quantity. The constructor inflates the layout and
 * wires the cancel, confirm and backdrop taps to dismiss. It also attaches a text watcher that
 * cleans up the quantity field and enables the minus and confirm controls only for a non-zero
 * value. Callers set the label and quantity, register an INCOnDialogConfirm with
 * setOnDialogConfirm, then call showPopupWindow. Confirm reads nothing itself, so the caller
 * fetches the value with getGoodNum.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

public class CartGoodsNumDialog {
	private View popupView;
	private Context context;
	public PopupWindow mPopupWindow;
	/** 第一个text */
	private TextView tv1;
	/** 商品数量布局 */
	private final LinearLayout llGoodsNum;
	/** 商品数量 */
	public final EditText tvAppCommonCount;
	/** 商品数量减号 */
	public final TextView tvAppCommonMinus;
	/** 商品数量加号 */
	public final TextView tvAppCommonAdd;
	public Button btnCancel;
	public Button btnConfirm;
	/**
	 * This field is set only through setOnDialogConfirm, and the confirm button calls it, so it
	 * has to be set before the user can press confirm.
	 */
	INCOnDialogConfirm incOnDialogConfirm;

	public CartGoodsNumDialog(Context context) {
		this.context = context;
		popupView = LayoutInflater.from(context).inflate(
				R.layout.cart_goods_num_dialog, null);
		// 获取弹出层对象
		mPopupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置PopupWindow弹出窗体可点击
		mPopupWindow.setTouchable(true);
		// A BitmapDrawable with a null bitmap gives the window an empty background; on older
		// platform versions PopupWindow needs a background for outside touches to dismiss it.
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context
				.getResources(), (Bitmap) null));
		// ADJUST_RESIZE lets the popup shrink when the soft keyboard opens for the quantity field,
		// keeping the buttons reachable.
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// The layout's outer frame acts as a backdrop, so tapping it closes the popup.
		FrameLayout flBack = (FrameLayout) popupView.findViewById(R.id.flBack);
		flBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
			}
		});
		/** 第一个text */
		tv1 = (TextView) popupView.findViewById(R.id.tvText1);
		/** 商品数量布局 */
		llGoodsNum = (LinearLayout) popupView.findViewById(R.id.llGoodsNum);
		/** 商品数量 */
		tvAppCommonCount = (EditText) popupView
				.findViewById(R.id.tvAppCommonCount);
		/** 商品数量减号 */
		tvAppCommonMinus = (TextView) popupView
				.findViewById(R.id.tvAppCommonMinus);
		/** 商品数量加号 */
		tvAppCommonAdd = (TextView) popupView
				.findViewById(R.id.tvAppCommonAdd);

		btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
			}
		});
		btnConfirm = (Button) popupView.findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The callback runs before dismiss, so the field still holds the entered quantity
				// when the caller reads getGoodNum.
				incOnDialogConfirm.onDialogConfirm();
				mPopupWindow.dismiss();
			}
		});
		/** 设置PopupWindow消失事件监听 */
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		/** 消费点击事件，避免触发背景的关闭 */
		llGoodsNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// 文本框点击全部选中
		tvAppCommonCount.setSelectAllOnFocus(true);

		// 文本框输入监听
		tvAppCommonCount.addTextChangedListener(new TextWatcher() {
			// Runs on every edit, including the setText calls below. Those calls re-enter this
			// method with the changed text before the outer pass continues.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String money = s.toString();
				if (!TextUtils.isEmpty(tvAppCommonCount
						.getText().toString())) {
					// A leading dot clears the whole field, not just the dot.
					if (money.substring(0, 1).equals(".")) {
						tvAppCommonCount.setText("");// 先去掉第一个小数点
						return;
					}
				}

				if (money.contains(".")) {
					int dot = money.indexOf(".");

					// Keeps at most four digits after the dot. For 1.234567 the dot is at 1, and
					// 1+5=6 is less than 7, so the text becomes 1.2345 and the cursor moves to its
					// end.
					if (dot + 5 < money.length()) {
						String mm = money.substring(0, dot + 5);
						tvAppCommonCount.setText(mm);
						tvAppCommonCount.setSelection(mm.length()); // 将光标移动到最后
					}
				}

				// Checks the live field text rather than s, because the steps above may have
				// replaced it. An empty field disables minus and confirm.
				if (TextUtils.isEmpty(
						tvAppCommonCount.getText().toString())) {
					/** 设置减号不可用，背景色置灰 */
					tvAppCommonMinus.setEnabled(false);
					/** 设置确定不可用，背景色置灰 */
					btnConfirm.setEnabled(false);
					tvAppCommonMinus
							.setTextColor(context.getResources()
									.getColor(R.color.no_right_txt));
					btnConfirm
							.setBackgroundResource(R.drawable.btn_no_right);
				} else if (!TextUtils.isEmpty(
						tvAppCommonCount.getText().toString())) {
					// A value that parses to zero, such as 0 or 0.000, is treated the same as an
					// empty field.
					if (Double
							.parseDouble(tvAppCommonCount
									.getText().toString()) == 0) {
						/** 设置减号不可用，背景色置灰 */
						tvAppCommonMinus.setEnabled(false);
						/** 设置确定不可用，背景色置灰 */
						btnConfirm.setEnabled(false);
						tvAppCommonMinus.setTextColor(context
								.getResources().getColor(
										R.color.no_right_txt));
						btnConfirm
								.setBackgroundResource(R.drawable.btn_no_right);
					} else {
						/** 设置减号可用 */
						tvAppCommonMinus.setEnabled(true);
						/** 设置确定可用 */
						btnConfirm.setEnabled(true);
						tvAppCommonMinus.setTextColor(context
								.getResources()
								.getColor(R.color.nc_text));
						btnConfirm
								.setBackgroundResource(R.drawable.nc_btn_bg_on);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void setOnDialogConfirm(INCOnDialogConfirm incOnDialogConfirm) {
		this.incOnDialogConfirm = incOnDialogConfirm;
	}

	/**
	 * 设置第一个text
	 */
	public void setText1(String text1) {
		this.tv1.setText(text1);
	}

	/**
	 * 设置商品数量
	 */
	public void setGoodNum(String goodNum) {
		this.tvAppCommonCount.setText(goodNum);
	}

	/**
	 * 获取商品数量
	 */
	public String getGoodNum() {
		return this.tvAppCommonCount.getText().toString();
	}

	/**
	 * 显示弹出层
	 */
	public void showPopupWindow() {
		// 显示PopupWindow
		mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
	}
}
