/*
 * Shows a bottom sheet listing the given strings and reports the tapped row's index to an
 * OnContractListener before dismissing. Each show call builds a new CustomDialog and replaces the
 * dialog field.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractSpinnerAdapter;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.Arrays;

public class ContractSortDialog {


    private CustomDialog dialog;
    /**
     * @param context
     * @param atrrs           属性
     * @param onContractListener 监听
     */
    public void show(Context context, String[] atrrs,
                     final OnContractListener onContractListener) {
        // Spans the current screen width and sits at the bottom edge.
        dialog = new CustomDialog(context, R.style.custom_dialog,
                R.layout.dialog_contract_sort, ToolScreen.getCurrentScreenWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);

        ContractSpinnerAdapter adapter = new ContractSpinnerAdapter(context, Arrays.asList(atrrs));
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the row position, which equals the index into atrrs because
                // the adapter is built directly from that array in the same order.
                onContractListener.onClick(position);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface OnContractListener {
        void onClick(int position);
    }

}
