/*
 * Binds contract text rows with serial number, name and a validity range from begin time to close
 * time. It picks the read button's label from if_read and styles the confirm view by permission.
 * The static timeStamp2Date turns a seconds timestamp string into a yyyy-MM-dd date and is used
 * for both ends of the range.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.VersionState;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ContractTextAdapter extends BaseListAdapter<VersionState.DatasBean>{

    public ContractTextAdapter(Context context, List<VersionState.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_text, null);
        }
        VersionState.DatasBean data = list.get(position);
        TextView tv_contract_sn = (TextView) convertView.findViewById(R.id.tv_contract_sn);
        TextView tv_contract_name = (TextView) convertView.findViewById(R.id.tv_contract_name);
        TextView tv_contract_date = (TextView) convertView.findViewById(R.id.tv_contract_date);
        TextView tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);
        TextView tv_read = (TextView) convertView.findViewById(R.id.tv_read);
        tv_contract_sn.setText(data.getContracts_sn());
        tv_contract_name.setText(data.getContracts_name());
        tv_contract_date.setText(timeStamp2Date(data.getBegin_time())
                + " — " + timeStamp2Date(data.getClose_time()));
        // A true if_read shows the read label; otherwise the row shows the attachment label.
        if(data.isIf_read()){
            tv_read.setText("阅读");
        } else {
            tv_read.setText("附件");
        }
        // Colours tv_ok through UPMSUtil.rightControlColor, keyed by the change_state permission.
        UPMSUtil.rightControlColor("member_contracts&change_state",tv_ok);
        return convertView;
    }

    /**
     * An empty input or "0" returns "1970-01-01" without any formatting.
     */
    public static String timeStamp2Date(String seconds) {
        String date = "1970-01-01";
        if (TextUtils.isEmpty(seconds) || seconds.equals("0")) {
            return date;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Appending "000" turns seconds into milliseconds by string concatenation. For example,
        // "86400" becomes 86400000, one day after the epoch, formatted in the device's default
        // time zone. A non-numeric string makes Long.valueOf throw NumberFormatException.
        date = sdf.format(new Date(Long.valueOf(seconds + "000")));
        return date;
    }
}
