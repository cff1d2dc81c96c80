/*
 * Binds each order goods item to an editable review row where the user sets a star rating, toggles
 * anonymity, types review text and clears any of five attached pictures. Every change is written
 * straight back into the item bean in the adapter's list. bindView reads the bean at the row's
 * position to fill the views, then wires listeners that close over that same bean. Review text
 * goes through one TextWatcher and one focus listener shared by all rows: the focus listener
 * points the watcher at the row that gains focus, and the watcher copies the full text into the
 * bean at that position.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Review;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

/**
 * 评论列表
 *
 */
public class OrderReviewAdapter extends BaseListAdapter<Review.DatasBean.OrderGoodsBean> {
    /**
     * Used as both width and height for the five attached picture slots; the goods image itself is
     * loaded without a size.
     */
    private static final int GOODS_W_H = 100;
    /**
     * One focus listener shared by every row's EditText; it reads the row position back from the
     * EditText's tag.
     */
    private MFoucus mFoucus;
    /**
     * One text watcher shared by every row; its position field decides which bean receives typed
     * text, so it must be set before text changes reach it.
     */
    private MWatch mWatch;

    public OrderReviewAdapter(Context context, List<Review.DatasBean.OrderGoodsBean> list) {
        super(context, list);
        mFoucus = new MFoucus();
        mWatch = new MWatch();
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every view below is rebound and every listener replaced, leaving
        // nothing from the previous position behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_review, null);
        }

        TextView tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
        ImageView iv_goods_pic = convertView.findViewById(R.id.iv_goods_pic);
        ImageView iv_pic1 = convertView.findViewById(R.id.iv_pic1);
        ImageView iv_pic2 = convertView.findViewById(R.id.iv_pic2);
        ImageView iv_pic3 = convertView.findViewById(R.id.iv_pic3);
        ImageView iv_pic4 = convertView.findViewById(R.id.iv_pic4);
        ImageView iv_pic5 = convertView.findViewById(R.id.iv_pic5);

        ImageView iv_pic1_del = convertView.findViewById(R.id.iv_pic1_del);
        ImageView iv_pic2_del = convertView.findViewById(R.id.iv_pic2_del);
        ImageView iv_pic3_del = convertView.findViewById(R.id.iv_pic3_del);
        ImageView iv_pic4_del = convertView.findViewById(R.id.iv_pic4_del);
        ImageView iv_pic5_del = convertView.findViewById(R.id.iv_pic5_del);


        EditText et_content = convertView.findViewById(R.id.et_content);
        RatingBar ratingBar = convertView.findViewById(R.id.ratingBar2);
        LinearLayout layout = convertView.findViewById(R.id.ll_xing);
        final CheckBox checkBox = convertView.findViewById(R.id.checkBox);

        final Review.DatasBean.OrderGoodsBean data = list.get(position);
        tv_goods_name.setText(data.getGoods_name());
        ToolImage.loadSmallImage(data.getGoods_image_url(), iv_goods_pic);


        // 传递 tag position
        et_content.setOnFocusChangeListener(mFoucus);
        // The tag carries this row's position to MFoucus; a recycled EditText gets its new
        // position here, so the next focus gain targets the right bean.
        et_content.setTag(position);
        // A reused EditText that already has focus fires no new focus change, so the watcher is
        // pointed at this position directly; otherwise typing would keep updating the bean this
        // view showed before.
        if (et_content.hasFocus()) {
            mWatch.position = position;
        }

        // Detached before setText below so that loading the saved text does not fire
        // afterTextChanged and copy it into whatever item mWatch.position names; removing first
        // also keeps the same watcher from being added twice to a reused view.
        et_content.removeTextChangedListener(mWatch);

        // Attached before setRating so that any callback setRating triggers writes to this row's
        // bean, not to the bean captured by a listener from an earlier bind of this view.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates rather than rounds: a rating of 3.5 is stored as 3.
                int star = (int) rating;
                data.setRating(star);
            }
        });
        ratingBar.setRating(data.getRating());

        // Anonymity is shown with the selected state, not the checked state; the click flips the
        // bean's flag first and then copies it back, so the view always follows the bean.
        checkBox.setSelected(data.isAnony());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setAnony(!data.isAnony());
                checkBox.setSelected(data.isAnony());
            }
        });

        String content = data.getContent();
        // Null and empty content both clear the field, so a recycled view never keeps the previous
        // row's text.
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
        } else {
            et_content.setText("");
        }
        // Reattached only after the text is set, so from here on only user edits reach the
        // watcher.
        et_content.addTextChangedListener(mWatch);


        //显示图片
        if (!TextUtils.isEmpty(data.getPic1())) {
            // All five slots follow one rule: a non-empty picture value shows the delete icon and
            // loads the picture at 100 by 100, while null or empty shows the add placeholder and
            // hides the icon, so both states are set on every bind.
            iv_pic1_del.setVisibility(View.VISIBLE);
            ToolImage.loadSmallImage(data.getPic1(), iv_pic1, GOODS_W_H, GOODS_W_H);
        } else {
            iv_pic1_del.setVisibility(View.GONE);
            iv_pic1.setImageResource(R.drawable.ic_add_pic);
        }

        if (!TextUtils.isEmpty(data.getPic2())) {
            iv_pic2_del.setVisibility(View.VISIBLE);
            ToolImage.loadSmallImage(data.getPic2(), iv_pic2, GOODS_W_H, GOODS_W_H);
        } else {
            iv_pic2_del.setVisibility(View.GONE);
            iv_pic2.setImageResource(R.drawable.ic_add_pic);
        }

        if (!TextUtils.isEmpty(data.getPic3())) {
            iv_pic3_del.setVisibility(View.VISIBLE);
            ToolImage.loadSmallImage(data.getPic3(), iv_pic3, GOODS_W_H, GOODS_W_H);
        } else {
            iv_pic3_del.setVisibility(View.GONE);
            iv_pic3.setImageResource(R.drawable.ic_add_pic);
        }

        if (!TextUtils.isEmpty(data.getPic4())) {
            iv_pic4_del.setVisibility(View.VISIBLE);
            ToolImage.loadSmallImage(data.getPic4(), iv_pic4, GOODS_W_H, GOODS_W_H);
        } else {
            iv_pic4_del.setVisibility(View.GONE);
            iv_pic4.setImageResource(R.drawable.ic_add_pic);
        }

        if (!TextUtils.isEmpty(data.getPic5())) {
            iv_pic5_del.setVisibility(View.VISIBLE);
            ToolImage.loadSmallImage(data.getPic5(), iv_pic5, GOODS_W_H, GOODS_W_H);
        } else {
            iv_pic5_del.setVisibility(View.GONE);
            iv_pic5.setImageResource(R.drawable.ic_add_pic);
        }


        // 删除图片
        iv_pic1_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both the picture and its name to empty strings sends the next bind of
                // this row into the placeholder branch; the views are updated here too so the
                // change shows without a rebind.
                iv_pic1_del.setVisibility(View.GONE);
                iv_pic1.setImageResource(R.drawable.ic_add_pic);
                data.setPic1("");
                data.setPic1Name("");
            }
        });
        iv_pic2_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pic2_del.setVisibility(View.GONE);
                iv_pic2.setImageResource(R.drawable.ic_add_pic);
                data.setPic2("");
                data.setPic2Name("");
            }
        });
        iv_pic3_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pic3_del.setVisibility(View.GONE);
                iv_pic3.setImageResource(R.drawable.ic_add_pic);
                data.setPic3("");
                data.setPic3Name("");
            }
        });
        iv_pic4_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pic4_del.setVisibility(View.GONE);
                iv_pic4.setImageResource(R.drawable.ic_add_pic);
                data.setPic4("");
                data.setPic4Name("");
            }
        });
        iv_pic5_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pic5_del.setVisibility(View.GONE);
                iv_pic5.setImageResource(R.drawable.ic_add_pic);
                data.setPic5("");
                data.setPic5Name("");
            }
        });

        return convertView;
    }

    /**
     * After each change the whole current text replaces the content of the item at position; the
     * other two callbacks do nothing.
     */
    class MWatch implements TextWatcher {
        /**
         * Starts at 0 and is changed by MFoucus or by bindView when a reused EditText already has
         * focus; it must be a valid index into the current list.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            list.get(position).setContent(editable.toString());
        }
    }

    class MFoucus implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The tag holds the Integer set in bindView; it is turned into a string and parsed
                // back to an int. Losing focus leaves the position unchanged.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }
}
