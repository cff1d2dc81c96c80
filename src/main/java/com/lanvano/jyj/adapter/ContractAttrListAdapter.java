/*
 * Binds contract attribute definitions into item_attr rows, showing the name, a type label, the
 * content and two yes/no flags. The type label comes from the attribute_type string array, indexed
 * by attr_typename minus one. Type "4" turns its content code into a date/time mode label. When
 * the type name is empty, the bind writes "1" back into the Attribute itself, so objects in the
 * list change as they are shown.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class ContractAttrListAdapter extends BaseListAdapter<Attribute> {
    public ContractAttrListAdapter(Context context, List<Attribute> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attr, null);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tv_necessary = (TextView) convertView.findViewById(R.id.tv_necessary);
        TextView tv_share = (TextView) convertView.findViewById(R.id.tv_share);
        Attribute attribute = list.get(position);
        tv_title.setText(attribute.getAttr_name());
        // This check runs before the empty default below, so a null type name takes the else
        // branch here. For type "4", only rq_11, rq_22 and rq_33 set the content
        // text; other values leave it unchanged.
        if ("4".equals(attribute.getAttr_typename())) {
            // getAttr_typecontent is called with no null check on this path, so a type "4"
            // attribute with null content throws.
            if (attribute.getAttr_typecontent().equals("rq_11")) {
                tv_content.setText("仅时间");
            } else if (attribute.getAttr_typecontent().equals("rq_22")) {
                tv_content.setText("仅日期");
            } else if (attribute.getAttr_typecontent().equals("rq_33")) {
                tv_content.setText("日期+时间");
            }
        } else {
            tv_content.setText(attribute.getAttr_typecontent());
        }
        // For example, attr_typename "3" picks type[2]. A name that does not parse as an integer
        // throws NumberFormatException. A number below 1 or above the array length throws
        // ArrayIndexOutOfBoundsException.
        String[] type = mContext.getResources().getStringArray(R.array.attribute_type);
        // The default is stored into the Attribute rather than a local, so later binds and any
        // other reader of the list see "1".
        if(TextUtils.isEmpty(attribute.getAttr_typename()))
            attribute.setAttr_typename("1");
        tv_sort.setText(type[Integer.parseInt(attribute.getAttr_typename())-1]);
        // When the flag is empty, tv_necessary is cleared. tv_share below behaves the
        // same way.
        if (!TextUtils.isEmpty(attribute.getAttr_type_ischeck())) {
            // Only exactly "1" shows 是. Any other non-empty value, such as "0" or "2", shows 否.
            if (attribute.getAttr_type_ischeck().equals("1")) {
                tv_necessary.setText("是");
            } else {
                tv_necessary.setText("否");
            }
        } else {
            tv_necessary.setText("");
        }
        if (!TextUtils.isEmpty(attribute.getAttr_type_ischange())) {
            if (attribute.getAttr_type_ischange().equals("1")) {
                tv_share.setText("是");
            } else {
                tv_share.setText("否");
            }
        } else {
            tv_share.setText("");
        }

        return convertView;
    }
}
