/*
 * Binds each previously evaluated goods item to the shared review row layout for a follow-up
 * review: the goods name, image and earlier review text are shown, the rating bar and anonymity
 * checkbox are hidden, and the user writes new text and manages five picture slots. Edits are
 * written into the bean at the row's position. Typed text flows through one shared TextWatcher
 * whose target position is set either by one shared focus listener, which reads the position from
 * each EditText's tag, or by bindView when a reused EditText already holds focus.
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
import com.lanvano.jyj.bean.ReviewAgain;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

public class OrderReviewAgainAdapter extends BaseListAdapter<ReviewAgain.DatasBean.EvaluateGoodsBean> {
    /**
     * Width and height for the five attached picture slots.
     */
    private static final int GOODS_W_H = 100;
    private MFoucus mFoucus;
    /**
     * Shared by all rows; its position field alone decides which bean the typed text lands in.
     */
    private MWatch mWatch;

    public OrderReviewAgainAdapter(Context context, List<ReviewAgain.DatasBean.EvaluateGoodsBean> list) {
        super(context, list);
        mFoucus = new MFoucus();
        mWatch = new MWatch();
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // A recycled row arrives with the previous item's views and listeners, all of which are
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_review, null);
        }

        TextView tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
        ImageView iv_goods_pic = convertView.findViewById(R.id.iv_goods_pic);
        // Shows the earlier review text, separate from et_content, which holds the new text being
        // written.
        TextView tv_geval_content = convertView.findViewById(R.id.tv_geval_content);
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
        // Both are hidden, yet their listeners and the checkbox's selected state are still set
        // below, so these views stay wired to the bean.
        checkBox.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);

        final ReviewAgain.DatasBean.EvaluateGoodsBean data = list.get(position);
        tv_goods_name.setText(data.getGeval_goodsname());
        tv_geval_content.setText(data.getGeval_content());
        ToolImage.loadSmallImage(data.getGeval_goodsimage(), iv_goods_pic);


        // 传递 tag position
        et_content.setOnFocusChangeListener(mFoucus);
        // Gives MFoucus this row's position; a recycled EditText is retagged on every bind.
        et_content.setTag(position);
        // A reused EditText that keeps focus fires no focus change, so the watcher is redirected
        // here or typing would update the bean this view showed before.
        if (et_content.hasFocus()) {
            mWatch.position = position;
        }

        // Removed before setText so the saved text is not copied by afterTextChanged into the bean
        // at the watcher's current position, and so a reused view never carries the watcher twice.
        et_content.removeTextChangedListener(mWatch);

        // The listener is attached but setRating is never called for this row, so the hidden bar
        // keeps whatever rating the reused view last had.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Truncating cast: a rating of 4.5 is stored as 4.
                int star = (int) rating;
                data.setRating(star);
            }
        });
/**
 * 设置成勾选匿名评论
 *
 * **/
        checkBox.setSelected(data.isAnony());
        // Flips the bean's flag and mirrors it into the selected state; with the checkbox gone it
        // is not reached by touch.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setAnony(!data.isAnony());
                checkBox.setSelected(data.isAnony());
            }
        });

        String content = data.getContent();
        // Null and empty content both clear the field so no stale text survives recycling.
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
        } else {
            et_content.setText("");
        }
        // Reattached after setText so only user edits are copied into the bean.
        et_content.addTextChangedListener(mWatch);


        //显示图片
        if (!TextUtils.isEmpty(data.getPic1())) {
            // A non-empty picture value shows the delete icon and loads the picture at 100 by 100;
            // null or empty shows the add placeholder and hides the icon, and the same rule
            // repeats for slots 2 to 5.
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
                // Emptying both the picture and its name makes the next bind of this row show the
                // placeholder; the views are changed at once so no rebind is needed.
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
     * Copies the EditText's whole text into the content of the item at position after every
     * change; only afterTextChanged does any work.
     */
    class MWatch implements TextWatcher {
        /**
         * Index into list of the row being edited, starting at 0 until a focus change or bindView
         * sets it.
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
                // Parses the Integer tag set in bindView back to an int through its string form;
                // losing focus leaves the position as it was.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }
}
