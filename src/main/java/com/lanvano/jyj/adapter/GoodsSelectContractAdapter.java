/*
 * Lists contracts to pick from, marking the one whose id equals the id passed to the constructor.
 * Each row shows the contract id, serial and name, plus a price or discount text chosen by the
 * preferential value. Tapping the serial or tv_contract opens the contract detail screen through
 * ShopHelper. Every path through bindView sets the background and all six text colours, so
 * recycled rows never keep another row's highlight.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractsInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class GoodsSelectContractAdapter extends BaseListAdapter<ContractsInfo.ContractsInfoBean> {
    /**
     * The contract id to highlight. When it is null or empty, every row gets the plain white
     * style.
     */
    private final String mContractId;

    public GoodsSelectContractAdapter(Context context, List<ContractsInfo.ContractsInfoBean> list,String contractId) {
        super(context, list);
        mContractId = contractId;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the list passes back and inflates only when there is none. That is why
        // the styling below must set every colour on every bind.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_select_contract,null);
        }

        final LinearLayout llytCont = (LinearLayout) convertView.findViewById(R.id.llytCont);
        final TextView tvContractsId = (TextView) convertView.findViewById(R.id.tvContractsId);
        final TextView tvTcontSn = (TextView) convertView.findViewById(R.id.tvTcontSn);
        final TextView tvContractsSn = (TextView) convertView.findViewById(R.id.tvContractsSn);
        final TextView tvTcontName = (TextView) convertView.findViewById(R.id.tvTcontName);
        final TextView tvContractsName = (TextView) convertView.findViewById(R.id.tvContractsName);
        final TextView tvTdiscount = (TextView) convertView.findViewById(R.id.tvTdiscount);
        final TextView tvDiscount = (TextView) convertView.findViewById(R.id.tvDiscount);
        final TextView tvContractPrice = (TextView) convertView.findViewById(R.id.tvContractPrice);
        final TextView tvContract = (TextView) convertView.findViewById(R.id.tv_contract);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);



        // The click listeners capture this final row object, so each tap opens the contract bound
        // at the time of the tap.
        final ContractsInfo.ContractsInfoBean data = list.get(position);

        imageView.setVisibility(View.VISIBLE);
        tvContractsId.setText(data.getContracts_id());
        // The serial text and tv_contract both open the same detail screen, passing this row's
        // contract name and id.
        tvContractsSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShopHelper.launchContactDetail(mContext,data.getContracts_name(),data.getContracts_id());

            }
        });
        tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopHelper.launchContactDetail(mContext,data.getContracts_name(),data.getContracts_id());
            }
        });
        tvContractsSn.setText(data.getContracts_sn());
        tvContractsName.setText(data.getContracts_name());
        // Example: with mContractId "12", only the row whose contracts_id is exactly "12" gets the
        // orange background and white text. The match is plain string equality, so "012" does not
        // match.
        if (!TextUtils.isEmpty(mContractId)){
            if (data.getContracts_id().equals(mContractId)) {
                llytCont.setBackground(ContextCompat.getDrawable(mContext, R.color.goods_orange));
                tvTcontSn.setTextColor(mContext.getResources().getColor(R.color.nc_white));
                tvContractsSn.setTextColor(mContext.getResources().getColor(R.color.nc_white));
                tvTcontName.setTextColor(mContext.getResources().getColor(R.color.nc_white));
                tvContractsName.setTextColor(mContext.getResources().getColor(R.color.nc_white));
                tvTdiscount.setTextColor(mContext.getResources().getColor(R.color.nc_white));
                tvDiscount.setTextColor(mContext.getResources().getColor(R.color.nc_white));
            } else {
                llytCont.setBackground(ContextCompat.getDrawable(mContext, R.color.nc_white));
                tvTcontSn.setTextColor(mContext.getResources().getColor(R.color.nc_text));
                tvContractsSn.setTextColor(mContext.getResources().getColor(R.color.nc_text));
                tvTcontName.setTextColor(mContext.getResources().getColor(R.color.nc_text));
                tvContractsName.setTextColor(mContext.getResources().getColor(R.color.nc_text));
                tvTdiscount.setTextColor(mContext.getResources().getColor(R.color.nc_text));
                tvDiscount.setTextColor(mContext.getResources().getColor(R.color.nc_text));
            }
        }else{
            llytCont.setBackground(ContextCompat.getDrawable(mContext, R.color.nc_white));
            tvTcontSn.setTextColor(mContext.getResources().getColor(R.color.nc_text));
            tvContractsSn.setTextColor(mContext.getResources().getColor(R.color.nc_text));
            tvTcontName.setTextColor(mContext.getResources().getColor(R.color.nc_text));
            tvContractsName.setTextColor(mContext.getResources().getColor(R.color.nc_text));
            tvTdiscount.setTextColor(mContext.getResources().getColor(R.color.nc_text));
            tvDiscount.setTextColor(mContext.getResources().getColor(R.color.nc_text));
        }



        // Preferential "0" shows ¥0.00 and "1" shows the price with a ¥ prefix. Any other value
        // shows the discount divided by ten, so "85" becomes "8.5折" and "90" becomes "9.0折".
        if(data.getPreferential().equals("0")){
            tvDiscount.setText("¥0.00");
        }else if(data.getPreferential().equals("1")){
            tvDiscount.setText("¥"+data.getPrice());
        }else{

            double discount = 0;
            // If the discount string cannot be parsed, the trace is printed and discount stays 0,
            // so the row shows "0.0折".
            try {
                discount = Double.valueOf(data.getDiscount())/ 10;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvDiscount.setText(discount+"折");
        }

        // Receives the row's show_money_c value and tvDiscount only after its text has been set,
        // so it sees the final text for this row.
        ShopHelper.hideContractPrice(data.getShow_money_c(), tvDiscount);

        return convertView;
    }
}
