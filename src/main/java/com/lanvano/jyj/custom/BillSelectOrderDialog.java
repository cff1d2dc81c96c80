/*
 * Bottom sheet for picking one contract from a BillSelectInvEntity result. show creates a fresh
 * dialog on each call and binds the contracts to a BillSelectOrdSpinnerAdapter. It hands the
 * tapped ContractsBean to the OnContractListener, then dismisses.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BillSelectOrdSpinnerAdapter;
import com.lanvano.jyj.bean.BillSelectInvEntity;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.ArrayList;

public class BillSelectOrderDialog {

    private CustomDialog dialog;

    public void show(Context context, ArrayList<BillSelectInvEntity.ContractsBean> contractsBeen, final OnContractListener onContractListener) {
        // Height is fixed at half the screen, e.g. 960 px on a 1920 px tall screen, so a long
        // contract list scrolls inside the ListView instead of growing the sheet.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort,
                ToolScreen.getCurrentScreenWidth(), ToolScreen.getCurrentScreenHeight() / 2, Gravity.BOTTOM);
        ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);
        final BillSelectOrdSpinnerAdapter adapter = new BillSelectOrdSpinnerAdapter(context, contractsBeen);
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The value comes from the adapter's list at the tapped position, and the listener
                // runs before the sheet is dismissed.
                onContractListener.onClick(adapter.getList().get(i));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnContractListener {
        public void onClick(BillSelectInvEntity.ContractsBean contractsBean);
    }
}
