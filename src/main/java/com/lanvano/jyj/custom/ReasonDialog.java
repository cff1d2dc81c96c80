/*
 * Shows a full-width, bottom-anchored list of Reason items through ReasonListAdapter. Tapping a
 * row passes that row's position to the caller's listener and then dismisses the dialog. The
 * caller maps the position back into its own list.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ReasonListAdapter;
import com.lanvano.jyj.bean.Reason;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.List;

public class ReasonDialog  {
    private CustomDialog dialog;

    public void show(Context context, List<Reason> lists,onSelectListener onSelectListener) {
        // The width is the full current screen width, and the height wraps the list.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort,
                ToolScreen.getCurrentScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ListView lv_attr = dialog.findViewById(R.id.lv_attr);
        ReasonListAdapter adapter = new ReasonListAdapter(context, lists);
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the index is passed, so it refers to the order of lists as it was given to
                // the adapter.
                onSelectListener.onClick(position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public interface onSelectListener {
        void onClick(int position);
    }
}
