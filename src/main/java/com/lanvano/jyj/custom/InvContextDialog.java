/*
 * Shows a bottom list of string options and hands the tapped one back through OnContractListener,
 * closing the dialog after the callback. Each show() call builds a new dialog.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.InvvoiceSpinnerAdapter;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.List;

public class InvContextDialog {
    private CustomDialog dialog;

    public void show(Context context, List<String> options, final OnContractListener onContractListener) {
        // Nothing is created or shown when ShopHelper.isNullOrEmpty reports the list as null or
        // empty, so the listener is not called in that case.
        if (!ShopHelper.isNullOrEmpty(options)) {
            dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort, ToolScreen.getCurrentScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);
            final InvvoiceSpinnerAdapter adapter = new InvvoiceSpinnerAdapter(context, options);
            lv_attr.setAdapter(adapter);
            lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the choice from the adapter's list at the clicked position; the
                    // listener must be non-null by the time an item is tapped.
                    onContractListener.onClick(adapter.getList().get(i));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * Callback that receives the chosen option string.
     */
    public interface OnContractListener {
        public void onClick(String t);
    }
}
