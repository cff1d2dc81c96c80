/*
 * Binds contract rows in a list, showing the serial number and name, and wires three actions on
 * each row. The info icon opens ContractInfoActivity with a ContractsDetails built from the row.
 * The order label opens ContractGoodsListActivity. The star icon adds the contract to favorites or
 * removes it, through ShopHelper. Child views are looked up again on every bind because
 * convertView may be reused, so each visible property must be set on each call.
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
import com.lanvano.jyj.bean.ContractsDetails;
import com.lanvano.jyj.bean.ContractsList;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.ui.mine.ContractGoodsListActivity;
import com.lanvano.jyj.ui.mine.ContractInfoActivity;

import java.text.DecimalFormat;
import java.util.List;

public class ContractListAdapter extends BaseListAdapter<ContractsList.DatasBean>{
    /**
     * 构造方法
     *
     * @param context  上下文
     */
    public ContractListAdapter(Context context, List<ContractsList.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract, null);
        }
        // data is final so that the click listeners created below capture this row's bean.
        final ContractsList.DatasBean data = list.get(position);

        TextView tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
        TextView tv_contract_sn = (TextView) convertView.findViewById(R.id.tv_contract_sn);
        TextView tv_contract_name = (TextView) convertView.findViewById(R.id.tv_contract_name);

        ImageView iv_info = (ImageView) convertView.findViewById(R.id.iv_info);
        final ImageView ivCollectOrders = (ImageView) convertView.findViewById(R.id.ivCollectOrders);

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the usage ratio for the info screen: days used over credit days, to two
                // decimals. For days 15 and credit_day "30" the text becomes "15/30=0.50". When
                // credit days is zero or negative the text stays "0/0", so there is no division by
                // zero.
                DecimalFormat df  = new DecimalFormat("0.00");
                String sqb = "0/0";
                double creditDay = Double.valueOf(data.getCredit_day());
                if(Double.compare(creditDay, 0) > 0){
                    sqb = df.format(data.getDays() / creditDay);
                    sqb = data.getDays() + "/" + data.getCredit_day()+"="+sqb;
                }
                ContractInfoActivity.launch(mContext,data.getContracts_name(),data.getContracts_id(),
                        new ContractsDetails(data.getStore_name(),data.getReceivable_sum(),data.getGoods_money_sum(),
                                data.getCredit_amount(),data.getCredit_available(),data.getOn_credit(),sqb,
                                data.getCredit_proportion(),data.getCredit_day(),data.getState_desc(),
                                data.getContracts_state(),data.getShow_money_c()));
            }
        });

        tv_goods_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean from the list at click time, using the captured position rather
                // than the bean captured at bind.
                ContractsList.DatasBean data = list.get(position);
                ContractGoodsListActivity.launch(mContext,data.getContracts_name(),data.getContracts_id(),
                        data.getContracts_sn());
            }
        });

        ivCollectOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected star means the contract is already a favorite, so the click removes
                // it; otherwise the click adds it. Each action runs only when
                // UPMSUtil.isControlTip returns false for the matching permission key. The icon's
                // selected state is not changed here; it is set only from is_fav at bind time.
                if(ivCollectOrders.isSelected()){
                    if(!UPMSUtil.isControlTip(mContext,"member_favorites_contracts&favorites_del")){
                        ShopHelper.favoritesDel(mContext,data.getContracts_id());
                        ShopHelper.showMessage(mContext,mContext.getResources().getString(R.string.collection_no));
                    }
                }else{
                    if(!UPMSUtil.isControlTip(mContext,"member_favorites_contracts&favorites_add")){
                        ShopHelper.favoritesAdd(mContext,data.getContracts_id());
                        ShopHelper.showMessage(mContext,mContext.getResources().getString(R.string.collection));
                    }
                }
            }
        });
        ShopHelper.showState(data.getContracts_state(),iv_info);
        // A null or empty is_fav, or any value other than "1", leaves the star unselected. Setting
        // false explicitly clears the state left on a reused view.
        if(!TextUtils.isEmpty(data.getIs_fav())){
            if(data.getIs_fav().equals("1")){
                ivCollectOrders.setSelected(true);
            } else{
                ivCollectOrders.setSelected(false);
            }
        } else{
            ivCollectOrders.setSelected(false);
        }
        tv_contract_sn.setText(data.getContracts_sn());
        tv_contract_name.setText(data.getContracts_name());
        // The label is fixed text for the order action, not a goods count.
        tv_goods_num.setText("下单");
        return convertView;
    }
}
