/*
 * Lists chosen goods with an editable count per row and writes typed counts back into the row
 * beans. One focus listener and one text watcher are shared by every row: bindView tags each count
 * field with its position, gaining focus copies that tag into the watcher, and the watcher stores
 * each edit as goods_num on the bean at that position.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

/**
 * 选择商品
 *
 */
public class SelectGoodsListAdapter extends BaseListAdapter<GoodsInfo.DatasBean> {
    /**
     * Single instances for all rows; the watcher's position field is the only link between a
     * focused field and its bean.
     */
    private MFoucus mFoucus = new MFoucus();
    private MWatch mWatch = new MWatch();
    public SelectGoodsListAdapter(Context context, List<GoodsInfo.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_goods_list, null);
        }

        ImageView ivGoodsPic = (ImageView) convertView.findViewById(R.id.ivGoodsPic);
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
        TextView tvGoodsStock = (TextView) convertView.findViewById(R.id.tvGoodsStock);
        EditText etNum = (EditText) convertView.findViewById(R.id.etNum);

        GoodsInfo.DatasBean data = list.get(position);


        ToolImage.loadSmallImage(data.getGoods_image(), ivGoodsPic);

        tvGoodsName.setText(data.getGoods_name());

        tvGoodsPrice.setText("原价：¥" + data.getGoods_price());
        tvGoodsStock.setText("库存:"+ShopHelper.convertInteger(data.getGoods_storage()));

        etNum.setOnFocusChangeListener(mFoucus);
        // The tag is what MFoucus reads to tell which row gained focus.
        etNum.setTag(position);

        // Detached before the text is filled in, so filling a recycled field does not write into
        // whichever bean the watcher points at; re-adding afterwards keeps one registration per
        // field.
        etNum.removeTextChangedListener(mWatch);
        String goodsNum = data.getGoods_num();
        if (!TextUtils.isEmpty(goodsNum)) {
            etNum.setText(goodsNum);
        } else {
            etNum.setText("");
        }
        etNum.addTextChangedListener(mWatch);

        return convertView;
    }





    class MWatch implements TextWatcher {

        /**
         * Starts at 0 and changes only when a count field gains focus, so edits go to the row
         * focused last.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Stores the raw text, so clearing the field saves an empty string as goods_num.
            list.get(position).setGoods_num(s.toString());
        }
    }

    class MFoucus implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Reads back the Integer tag set in bindView, e.g. focusing the field of row 3
                // sets position to 3.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }
}
