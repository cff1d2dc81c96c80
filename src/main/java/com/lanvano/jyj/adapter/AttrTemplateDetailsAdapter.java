/*
 * Shows the fields of an attribute template as list rows: title, type label, content, required
 * flag, shared flag and a selection icon. The numeric typename is used as a 1-based index into the
 * attribute_type string array to get the type label. For date attributes (typename "4"), the
 * content codes are turned into readable labels. The required and shared flags are "1" for yes and
 * any other non-empty value for no.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.TempContent;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class AttrTemplateDetailsAdapter extends BaseListAdapter<TempContent> {

    public AttrTemplateDetailsAdapter(Context context, List<TempContent> data) {
        super(context, data);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_attr_template_details, null);
        }

        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tv_necessary = (TextView) convertView.findViewById(R.id.tv_necessary);
        TextView tv_share = (TextView) convertView.findViewById(R.id.tv_share);
        ImageView iv_select = (ImageView)convertView.findViewById(R.id.iv_select);

        TempContent data = list.get(position);
        tv_title.setText(data.getName());
        // For typename "4", typecontent holds a date mode code: rq_11 is time only, rq_22 is date
        // only, rq_33 is date plus time. An unknown code leaves tv_content unchanged. Every other
        // type shows typecontent as it is.
        if (!TextUtils.isEmpty(data.getTypename())) {
            if (data.getTypename().equals("4")) {
                if (data.getTypecontent().equals("rq_11")) tv_content.setText("仅时间");
                else if (data.getTypecontent().equals("rq_22")) tv_content.setText("仅日期");
                else if (data.getTypecontent().equals("rq_33")) tv_content.setText("日期+时间");
            } else {
                tv_content.setText(data.getTypecontent());
            }
        }

        // typename is 1-based, so "3" selects type[2]. A value that is not a number falls back to
        // type[0], the first label.
        String type[] = mContext.getResources().getStringArray(R.array.attribute_type);
        try {
            tv_sort.setText(type[Integer.parseInt(data.getTypename()) - 1]);
        } catch (NumberFormatException e) {
            tv_sort.setText(type[0]);
            e.printStackTrace();
        }

        iv_select.setSelected(data.isSelect());

        // An empty sfbt or sfxg leaves the matching text view as it was. For a non-empty value,
        // only "1" shows yes.
        if (!TextUtils.isEmpty(data.getSfbt())) {
            if (data.getSfbt().equals("1")) {
                tv_necessary.setText("是");
            } else {
                tv_necessary.setText("否");
            }
        }
        if (!TextUtils.isEmpty(data.getSfxg())) {
            if (data.getSfxg().equals("1")) {
                tv_share.setText("是");
            } else {
                tv_share.setText("否");
            }
        }


        return convertView;
    }
}
