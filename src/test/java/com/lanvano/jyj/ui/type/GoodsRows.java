package com.lanvano.jyj.ui.type;

import android.widget.AdapterView;

import com.lanvano.jyj.bean.GoodsListItem;
import com.lanvano.jyj.support.Phone;

import java.util.ArrayList;
import java.util.List;

/** The goods a shown goods list (list, grid or browse history) holds, by name, in its order. */
public final class GoodsRows {

    private GoodsRows() {
    }

    public static List<String> names(Phone phone, String listIdName) {
        AdapterView<?> list = phone.view(listIdName);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof GoodsListItem) {
                names.add(((GoodsListItem) item).getGoods_name());
            }
        }
        return names;
    }
}
