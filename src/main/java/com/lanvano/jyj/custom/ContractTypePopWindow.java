/*
 * Presents four search fields in a drop-down popup. Tapping a row calls INCOnOrder.onOrder with
 * the row's display label and its query key, then dismisses the popup. Labels and keys are paired
 * per row; for example, the seller-name row sends T_MEMBER_NAME with MEMBER_NAME. qType is kept
 * for callers to set and read and is not used inside this class. showPopupWindow toggles the popup
 * beneath an anchor.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvano.jyj.R;
import com.lanvano.jyj.ncinterface.INCOnOrder;

public class ContractTypePopWindow extends PopupWindow {

	public static String STORE_NAME="store_name";
	public static String CONTRACTS_NAME="contracts_name";
	public static String CONTRACTS_SN="contracts_sn";
	public static String MEMBER_NAME="member_name";
	/**
	 * Display labels for store name, seller name, contract name and contract number, each paired
	 * with the key constant used on the same row.
	 */
	public static String T_STORE_NAME="店铺名称";
	public static String T_MEMBER_NAME="卖家名称";
	public static String T_CONTRACTS_NAME="合同名称";
	public static String T_CONTRACTS_SN="合同编号";




	private INCOnOrder incOnOrder;
	/**
	 * Read and written only through getqType and setqType.
	 */
	private String qType;
	private View conentView;


	public String getqType() {
		return qType;
	}

	public void setqType(String qType) {
		this.qType = qType;
	}

	public ContractTypePopWindow(Activity context, final INCOnOrder incOnOrder) {
		this.incOnOrder=incOnOrder;
		initPopRegion(context);
	}

	/**
	 * 初始化popwindow
	 **/
	private void initPopRegion(final Activity context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popwin_contract_type, null);

		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();

		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// Together with setFocusable and the transparent background set below, this lets outside
		// taps and the back key close the popup.
		this.setOutsideTouchable(true);

		// 刷新状态
		this.update();
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 点back键和其他地方使其消失
		this.setBackgroundDrawable(dw);

		/** 店铺名称 */
		LinearLayout llytShop = (LinearLayout) conentView
				.findViewById(R.id.llytShop);
		llytShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Label first, key second; all four rows use this argument order, so onOrder can
				// read both the same way.
				incOnOrder.onOrder(T_STORE_NAME,STORE_NAME);
				ContractTypePopWindow.this.dismiss();
			}
		});

		/** 卖家名称 */
		LinearLayout llytSellName = (LinearLayout) conentView
				.findViewById(R.id.llytSellName);
		llytSellName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				incOnOrder.onOrder(T_MEMBER_NAME, MEMBER_NAME);
				ContractTypePopWindow.this.dismiss();
			}
		});

		/** 合同名称 */
		LinearLayout llytContract = (LinearLayout) conentView
				.findViewById(R.id.llytContract);
		llytContract.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				incOnOrder.onOrder(T_CONTRACTS_NAME, CONTRACTS_NAME);
				ContractTypePopWindow.this.dismiss();
			}
		});


		/** 合同编号 */
		LinearLayout llytContractSn = (LinearLayout) conentView
				.findViewById(R.id.llytContractSn);
		llytContractSn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				incOnOrder.onOrder(T_CONTRACTS_SN, CONTRACTS_SN);
				ContractTypePopWindow.this.dismiss();
			}
		});

	}

	/**
	 * 关闭popupwindow
	 *
	 */
	public void closePopup(Activity context) {
		this.dismiss();
	}

	/**
	 * 显示popupWindow
	 *
	 */
	public void showPopupWindow(View parent) {
		// A call while the popup is already showing closes it, so one anchor button can both open
		// and close it.
		if (!this.isShowing()) {
			// 显示窗口
			this.showAsDropDown(parent);

		} else {
			this.dismiss();
		}
	}
}
