/*
 * Bottom sheet that lists strings and reports the one tapped. show builds a new dialog on each
 * call and fills its list through an InvvoiceSpinnerAdapter. On a tap it passes the adapter's item
 * at that position to the OnContractListener, then dismisses.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.InvvoiceSpinnerAdapter;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.List;

public class BillApplyDialog {

    private CustomDialog dialog;

    public void show(Context context, List<String> list, final OnContractListener onContractListener) {
        // Width comes from ToolScreen's current screen width rather than MATCH_PARENT, and the
        // height wraps the list rows.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort,
                ToolScreen.getCurrentScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);
        final InvvoiceSpinnerAdapter adapter = new InvvoiceSpinnerAdapter(context, list);
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's list, and the dialog closes only after the
                // listener returns.
                onContractListener.onClick(adapter.getList().get(i));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnContractListener {
        public void onClick(String contract);
    }
}
