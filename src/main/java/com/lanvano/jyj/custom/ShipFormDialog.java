/*
 * Shows a bottom-anchored list of express options at full screen width and half the screen height,
 * using ShipFormAdapter. Tapping a row takes that item from the adapter's list, hands it to the
 * caller's listener and then dismisses the dialog.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ShipFormAdapter;
import com.lanvano.jyj.bean.ShipForm;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.List;

public class ShipFormDialog  {
    private CustomDialog dialog;

    public void show(Context context, List<ShipForm.DatasBean.ExpressListBean> lists,final OnContractListener onContractListener) {
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort,
                ToolScreen.getCurrentScreenWidth(), ToolScreen.getCurrentScreenHeight()/2, Gravity.BOTTOM);
        ListView lv_attr = dialog.findViewById(R.id.lv_attr);
        final ShipFormAdapter adapter = new ShipFormAdapter(context, lists);
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item comes from adapter.getList() at the tapped position, not from the lists
                // parameter, so the callback receives whatever the adapter currently holds.
                onContractListener.onClick(adapter.getList().get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public interface OnContractListener {
        void onClick(ShipForm.DatasBean.ExpressListBean express);
    }
}
