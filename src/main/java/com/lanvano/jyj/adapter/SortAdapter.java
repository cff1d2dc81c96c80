/*
 * Lists sort options and marks the option whose index equals selectSort.getPosition(). That row
 * gets a blue title and, unless it is row 0, a direction arrow chosen by its SortState state. All
 * other rows get black titles and no arrow. selectSort is the caller's object, held by reference,
 * so changing its position and refreshing the list moves the highlight.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.SelectSort;
import com.lanvano.jyj.bean.SortState;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class SortAdapter extends BaseListAdapter<SortState> {
    private SelectSort selectSort;

    public SortAdapter(Context context, SelectSort selectSort,
                       List<SortState> list) {
        super(context, list);
        this.selectSort = selectSort;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sort, null);
        }
        SortState data = list.get(position);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        ImageView iv_state = (ImageView) convertView
                .findViewById(R.id.iv_state);
        // Row 0 never shows an arrow, even when selected. For other selected rows, state 1 picks
        // order_top and state 2 picks order_up; any other state leaves the image view visible with
        // whatever image it already had.
        if (position == 0) {
            iv_state.setVisibility(View.GONE);
        } else {
            if (position == selectSort.getPosition()) {
                iv_state.setVisibility(View.VISIBLE);
                if (data.getState() == 1) {
                    iv_state.setImageResource(R.drawable.order_top);
                } else if (data.getState() == 2) {
                    iv_state.setImageResource(R.drawable.order_up);
                }
            } else {
                iv_state.setVisibility(View.GONE);
            }
        }

        // The color is set on every bind so a recycled row that was once selected turns black
        // again.
        if (position == selectSort.getPosition()) {
            tv_title.setTextColor(mContext.getResources().getColor(
                    R.color.nc_blue));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(
                    R.color.black));
        }
        tv_title.setText(data.getTitle());
        return convertView;
    }
}
