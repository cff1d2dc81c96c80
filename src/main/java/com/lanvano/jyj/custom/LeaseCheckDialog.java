/*
 * Shows a list of LeaseCheckEntity rows in a centered dialog that reuses the dialog_contract_sort
 * layout. It returns no result: a tap on any row or on the cancel area just closes it. Each show()
 * call builds a fresh dialog.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.LeaseCheckAdapter;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import java.util.List;

public class LeaseCheckDialog {
    private CustomDialog dialog;

    public void show(Context context, List<LeaseCheckEntity> datas) {
        // Width is the screen width minus 100 px and height is half the screen, so a 1080 x 1920
        // screen gives 980 x 960.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_contract_sort,
                ToolScreen.getCurrentScreenWidth() - 100, ToolScreen.getCurrentScreenHeight() / 2, Gravity.CENTER);
        ListView lv_attr = (ListView) dialog.findViewById(R.id.lv_attr);
        LinearLayout ll_cancel = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
        final LeaseCheckAdapter adapter = new LeaseCheckAdapter(context, datas);
        lv_attr.setAdapter(adapter);
        lv_attr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row tap carries no selection back to the caller; it only dismisses the dialog.
                dialog.dismiss();
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
