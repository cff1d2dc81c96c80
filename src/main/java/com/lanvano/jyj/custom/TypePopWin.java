/*
 * Shows a popup list of selectable items and reports the tapped item through a callback before
 * closing itself. One constructor builds the list from a SearchType's names and codes; the other
 * builds it from a string-array resource. Both inflate the same layout, make the popup focusable
 * and closable by an outside touch, and give it a transparent background. The show methods place
 * the popup relative to an anchor view: as a drop-down that toggles, above the anchor, or below
 * the anchor unless there is too little space underneath.
 */
package com.lanvano.jyj.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.TypeAdapter;
import com.lanvano.jyj.bean.SearchType;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.Arrays;
import java.util.List;

public class TypePopWin extends PopupWindow {

	private View mConentView;
	private Context mContext;

	@SuppressLint("InflateParams")
	public TypePopWin(final Activity context, final SearchType popWinType, final PopWinEvent popWinEvent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mConentView = inflater.inflate(R.layout.popwin_type, null);
		mContext = context;
		// 设置弹出窗体的View
		setContentView(mConentView);
		// 设置弹出窗体的宽
		setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		setFocusable(true);
		setOutsideTouchable(true);
		this.update();

		// Colour 0 is fully transparent, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0

		);
		setBackgroundDrawable(dw);

		ListView listView = (ListView) mConentView.findViewById(R.id.listview);

		listView.setAdapter(new TypeAdapter(context, popWinType.getTypeName()));
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Names and codes are read at the same index, so the code list must line up with
				// the name list and be at least as long.
				popWinEvent.onItemClick(popWinType.getTypeName().get(i), popWinType.getTypeCode().get(i));
				closePopup();
			}
		});
	}

	@SuppressLint("InflateParams")
	public TypePopWin(final Activity context, final int menuId, final PopWinMenuEvent popWinMenuEvent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mConentView = inflater.inflate(R.layout.popwin_type, null);
		mContext = context;
		// 设置弹出窗体的View
		setContentView(mConentView);
		// 设置弹出窗体的宽
		setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		setFocusable(true);
		setOutsideTouchable(true);
		this.update();

		ColorDrawable dw = new ColorDrawable(0

		);
		// Only the menu variant draws its content at half opacity.
		mConentView.setAlpha((float) 0.5);
		setBackgroundDrawable(dw);

		ListView listView = (ListView) mConentView.findViewById(R.id.listview);

		// menuId must name a string-array resource; its entries are shown and also returned by
		// position on a tap.
		final List<String> menuName = Arrays.asList(context.getResources().getStringArray(menuId));
		listView.setAdapter(new TypeAdapter(context, menuName, true));
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				popWinMenuEvent.onItemClick(menuName.get(i));
				closePopup();
			}
		});
	}

	public void closePopup() {
		this.dismiss();
	}

	public void showPopupWindow(View parent) {

		// Calling this while the popup is showing closes it instead, so one anchor tap opens the
		// popup and the next tap closes it.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent);
		} else {
			this.dismiss();
		}
	}

	public void showUp(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		// Measuring with zero specs (UNSPECIFIED) gives the content's natural height before it is
		// shown, which the vertical offset needs.
		mConentView.measure(0, 0);
		// The top edge is placed so the popup's bottom meets the anchor's top; an anchor at y=800
		// with 300px of content shows at y=500.
		this.showAtLocation(v, 0, location[0], location[1] - mConentView.getMeasuredHeight());
	}

	public void showDown(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		// With a 1920px screen, 600px of content and a 100px anchor, an anchor whose top is below
		// y=1220 opens upward; otherwise it drops down.
		mConentView.measure(0, 0);

		// 下方空间不足时显示在上方
		if (location[1] > ToolScreen.getCurrentScreenHeight() - mConentView.getMeasuredHeight() - v.getMeasuredHeight())
			this.showAtLocation(v, 0, location[0], location[1] - mConentView.getMeasuredHeight());
		else this.showAsDropDown(v, 0, 0);
	}

	public interface PopWinEvent {
		/**
		 * 列表项点击事件监听接口
		 */
		public void onItemClick(String typeName, String typeCode);
	}

	public interface PopWinMenuEvent {
		public void onItemClick(String menuName);
	}

}
