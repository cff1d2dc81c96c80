/*
 * Lists express companies for the shipping dialog, taking each row's text from the bean's express
 * name through NameListAdapter's name hook in the single-text-row layout.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShipForm;

import java.util.List;

/**
 * 物流公司列表（ShipFormDialog）：每行一家物流公司。
 */
public class ShipFormAdapter extends NameListAdapter<ShipForm.DatasBean.ExpressListBean> {

    public ShipFormAdapter(Context context, List<ShipForm.DatasBean.ExpressListBean> list) {
        super(context, list, R.layout.item_dialog_text);
    }

    @Override
    protected String getName(ShipForm.DatasBean.ExpressListBean item) {
        return item.getExpress_name();
    }
}
