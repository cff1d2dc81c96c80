/*
 * Full-width bottom sheet listing ContraddRepEntity items. show builds a new dialog each time and
 * binds the list through a ContrAddRepAdapter. It gives the tapped entity to the
 * OnContractListener before closing.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContrAddRepAdapter;
import com.lanvano.jyj.bean.ContraddRepEntity;
import com.lanvano.jyj.core.base.CustomDialog;

import java.util.ArrayList;

public class ContrAddRepDialog {

    private CustomDialog dialog;

    public void show(Context context, ArrayList<ContraddRepEntity> list, final OnContractListener onContractListener) {
        // sheet is a final local copy of the new dialog. The item listener therefore dismisses the
        // dialog it belongs to, even after a later show call replaces the dialog field.
        final CustomDialog sheet = dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contr_add_rep,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);
        final ContrAddRepAdapter adapter = new ContrAddRepAdapter(context, list);
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's list, and the listener runs before the sheet is
                // dismissed.
                onContractListener.onClick(adapter.getList().get(i));
                sheet.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnContractListener {
        public void onClick(ContraddRepEntity entity);
    }
}
