/*
 * Shows a plain list of category names, one per row. The three-argument constructor can turn on
 * menu mode, which sets the text to size 14. A divider view shows on every row except the first.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 类别适配器
 * 
 */
public class TypeAdapter extends BaseListAdapter<String> {
	/**
	 * Stays false when the two-argument constructor is used, so those lists keep the layout's text
	 * size.
	 */
	private boolean isMenu;
	public TypeAdapter(Context context, List<String> list) {
		super(context, list);
	}
	
	public TypeAdapter(Context context, List<String> list, boolean isMenu) {
		super(context, list);
		this.isMenu = isMenu;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_type, null);
		}
		View div = convertView.findViewById(R.id.div);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(list.get(position));
		if (isMenu) {
			// TextView.setTextSize with one argument uses scaled pixels, so this is 14sp. It is
			// only applied in menu mode.
			tvName.setTextSize(14);
		}
		// The divider is hidden above the first row only; INVISIBLE keeps its space, so all rows
		// stay the same height.
		div.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}
}
