/*
 * Shows a bottom-anchored dialog listing sort attributes and reports the chosen attribute and sort
 * direction through a callback. show builds one SortState per attribute and binds the list to the
 * list view. On a tap it works out the next state, passes a new SelectSort to the listener and
 * then dismisses the dialog. The dialog field is replaced on every show call.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.SortAdapter;
import com.lanvano.jyj.bean.SelectSort;
import com.lanvano.jyj.bean.SortState;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortDialog {
	private CustomDialog		dialog;

	public void show(Context context, String[] atrrs, SelectSort selectSort, final OnContractListener onContractListener) {

		// The dialog spans the full screen width, fits its height to the list and sits at the bottom.
		dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort, ToolScreen.getCurrentScreenWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);
		List<String> attrsList = Arrays.asList(atrrs);
		final List<SortState> list = new ArrayList<SortState>();
		for (int i = 0; i < attrsList.size(); i++) {
			SortState sort = new SortState();
			sort.setTitle(attrsList.get(i));
			// Only the entry at the previously selected position keeps its state; every other
			// entry resets to 0, so a position outside the array leaves all entries at 0.
			if (i == selectSort.getPosition())
				sort.setState(selectSort.getState());
			else sort.setState(0);
			list.add(sort);
		}

		SortAdapter adapter = new SortAdapter(context, selectSort, list);

		lv_attr.setAdapter(adapter);
		lv_attr.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				SortState sortState = list.get(i);
				// Example: tapping an entry at state 1 reports state 2, and an entry at 0 reports
				// 1; a value other than 0, 1 or 2 is passed on unchanged.
				int state = sortState.getState();
				// 0: unsorted, 1 and 2 toggle between the two sort directions
				if (state == 0) state = 1;
				else if (state == 1) state = 2;
				else if (state == 2) state = 1;
				onContractListener.onClick(new SelectSort(i, state));
				// The listener runs before the dialog closes, so it still receives the selection
				// if it opens another view.
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public interface OnContractListener {
		void onClick(SelectSort selectSort);
	}
}
