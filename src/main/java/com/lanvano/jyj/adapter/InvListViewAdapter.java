/*
 * Lists saved invoices. Each row shows a type label, a title, content, and a default marker. An
 * empty or "1" inv_state is treated as an ordinary invoice, which uses inv_title as its title; any
 * other state is treated as a VAT invoice, which uses inv_company. A null bean leaves the reused
 * row showing whatever it showed before.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.InvoiceList;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

public class InvListViewAdapter extends BaseListAdapter<InvoiceList.DatasBean.InvoiceListBean> {

    public InvListViewAdapter(Activity context, ArrayList<InvoiceList.DatasBean.InvoiceListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_invoice_item,null);
        }

        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tvContet);
        CheckBox cbDefault = (CheckBox) convertView.findViewById(R.id.cbDefault);
        LinearLayout llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
        // A reused convertView still holds the previous row's texts and visibility until the
        // branches below overwrite them.
        InvoiceList.DatasBean.InvoiceListBean bean = list.get(position);

        if (bean != null){
            // Example: inv_state "" or "1" takes the ordinary branch, while "2" takes the VAT
            // branch.
            if (TextUtils.isEmpty(bean.getInv_state()) || bean.getInv_state().equals("1")){
                tv_type.setText("普通发票");
                if (TextUtils.isEmpty(bean.getInv_title())){//如果没有设置普通发票抬头，则 普通发票抬头 不显示
                    tvTitle.setVisibility(View.GONE);
                }else {
                    tvTitle.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(bean.getInv_content())){//如果没有设置普通发票内容，则 发票内容 不显示
                    llContent.setVisibility(View.GONE);
                }else{
                    llContent.setVisibility(View.VISIBLE);
                }
                // Visibility is already decided above, so the text is set even when the view is
                // hidden. A null title is turned into empty text.
                tvTitle.setText(bean.getInv_title() == null?"":bean.getInv_title());
                tvContent.setText(bean.getInv_content() == null?"":bean.getInv_content());
            }else{//增值发票
                tv_type.setText("增值税发票");
                // For VAT invoices, the company name decides whether the title view is shown.
                if(TextUtils.isEmpty(bean.getInv_company())){
                    tvTitle.setVisibility(View.GONE);
                }else{
                    tvTitle.setVisibility(View.VISIBLE);
                }
                if(TextUtils.isEmpty(bean.getInv_content())){
                    llContent.setVisibility(View.GONE);
                }else{
                    llContent.setVisibility(View.VISIBLE);
                }
                tvTitle.setText(bean.getInv_company() == null ? "" : bean.getInv_company());
                tvContent.setText(bean.getInv_content() == null?"":bean.getInv_content());
            }

            //发票默认
            if(!TextUtils.isEmpty(bean.getIs_default())){
                // Shown only when is_default is non-empty. "0" marks it unselected and any other
                // value marks it selected. This uses the selected state, not the checked state.
                cbDefault.setVisibility(View.VISIBLE);
                if(bean.getIs_default().equals("0")){
                    cbDefault.setSelected(false);
                }else{
                    cbDefault.setSelected(true);
                }
            }else {
                cbDefault.setVisibility(View.GONE);
            }
            // Invoice ids "-1" and "-2" hide tvContent even when content text was set above.
            // llContent's own visibility is left as the branches set it.
            if(bean.getInv_id().equals("-1") || bean.getInv_id().equals("-2")){
                tvContent.setVisibility(View.GONE);
            }else{
                tvContent.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }
}
