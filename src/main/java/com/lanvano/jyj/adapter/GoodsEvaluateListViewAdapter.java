/*
 * Binds goods reviews to item_goods_evaluate rows: the reviewer name, a five-star score string
 * from stars, the date from ShopHelper.time2Date and the review text.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.EvaluateInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * 商品评价列表：评价人、评分（实心星为得分）、评价日期与内容。
 */
public class GoodsEvaluateListViewAdapter extends BaseListAdapter<EvaluateInfo> {

    public GoodsEvaluateListViewAdapter(Context context) {
        super(context, new ArrayList<EvaluateInfo>());
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_evaluate, null);
        }
        EvaluateInfo data = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvEvaluateName)).setText(data.getGeval_frommembername());
        ((TextView) convertView.findViewById(R.id.tvEvaluateScores)).setText(stars(data.getGeval_scores()));
        ((TextView) convertView.findViewById(R.id.tvEvaluateTime)).setText(ShopHelper.time2Date(data.getGeval_addtime()));
        ((TextView) convertView.findViewById(R.id.tvEvaluateContent)).setText(data.getGeval_content());
        return convertView;
    }

    private static String stars(String scores) {
        int score;
        try {
            // Clamps the score to 0..5 so the substring indexes below stay in range; 7 becomes 5
            // and -1 becomes 0.
            score = Math.max(0, Math.min(5, Integer.parseInt(scores)));
        } catch (NumberFormatException e) {
            // Scores that are not numbers, or null, fall back to all hollow stars.
            score = 0;
        }
        // A score of 3 gives three filled stars followed by two hollow ones, always five
        // characters in all.
        return "★★★★★".substring(0, score) + "☆☆☆☆☆".substring(score);
    }
}
