/*
 * Fills each row of an address list from an AddressList bean: the contact name, a combined phone
 * string, the area and street joined by a tab, and whether the default-address icon is selected.
 * Rows reuse convertView, so every field is set on each bind and no stale text carries over. The
 * phone string is built from the landline and the mobile number. Either value counts as missing
 * when it is empty or the literal text "null".
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AddressList;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

public class AddressListViewAdapter extends BaseListAdapter<AddressList> {

    public AddressListViewAdapter(Activity context, ArrayList<AddressList> mData) {
        super(context, mData);
    }


    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_address_item, null);

        }
        TextView textAddressName = (TextView) convertView.findViewById(R.id.textAddressName);
        TextView textAddressPhone = (TextView) convertView.findViewById(R.id.textAddressPhone);
        TextView textAddressAddress = (TextView) convertView.findViewById(R.id.textAddressAddress);

        TextView btnEdit = (TextView) convertView.findViewById(R.id.btnEdit);
        TextView btnDel = (TextView) convertView.findViewById(R.id.btnDel);
        LinearLayout llAddress = (LinearLayout) convertView.findViewById(R.id.ll_address);
        ImageView btnDefaultAddress = (ImageView) convertView.findViewById(R.id.btnDefaultAddress);

        AddressList bean = list.get(position);

        String addressId = bean.getAddress_id();
        // Phone examples: tel "123" and mob "456" give "123/456". An empty tel with mob "456"
        // gives "/456", and the slash is then stripped to leave "456". If both are missing the
        // result is "".
        String addressPhone = "";
        String tel_phone = TextUtils.isEmpty(bean.getTel_phone()) ? "" : bean.getTel_phone();
        if (tel_phone.equals("null")) {
            tel_phone = "";
        }
        String mob_phone = TextUtils.isEmpty(bean.getMob_phone()) || bean.getMob_phone().equals("null") ? "" : "/" + bean.getMob_phone();
        if (TextUtils.isEmpty(tel_phone)) {
            addressPhone = mob_phone.replace("/", "");
        } else {
            addressPhone = tel_phone + mob_phone;
        }


        textAddressName.setText(TextUtils.isEmpty(bean.getTrue_name()) ? "" : bean.getTrue_name());
        textAddressPhone.setText(addressPhone);
        textAddressAddress.setText(bean.getArea_info() + "\t" + bean.getAddress());
        // Only the exact value "1" marks the default address. Any other value clears the
        // selection, so a recycled row never keeps a previous selected state.
        if(bean.getIs_default().equals("1")){
            btnDefaultAddress.setSelected(true);
        }else{
            btnDefaultAddress.setSelected(false);

        }

        return convertView;
    }
}
