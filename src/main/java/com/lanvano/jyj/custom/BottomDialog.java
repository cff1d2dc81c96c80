/*
 * Bottom option sheet built once in the constructor and shown later with show. Rows come from a
 * BottomAdapter over the given strings, and tapping one passes its position to OnClickListener.
 * Tapping the empty_other or empty_more views only dismisses the sheet, with no callback.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BottomAdapter;
import com.lanvano.jyj.core.base.CustomDialog;

import java.util.List;

public class BottomDialog {

    private CustomDialog dialog;

    public BottomDialog(Context context, List<String> data, final OnClickListener onClickListener) {
        // The dialog is created here rather than in show, so show can be called repeatedly on the
        // same instance.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_bottom,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ListView lvSort = (ListView) dialog.findViewById(R.id.lv_sort);
        final BottomAdapter adapter = new BottomAdapter(context, data);
        lvSort.setAdapter(adapter);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the row index is reported, so the caller maps it back to the data list it
                // passed in.
                onClickListener.onClick(i);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.empty_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.empty_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Calls show on the dialog built by the constructor and does nothing if the dialog field is
     * null.
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
