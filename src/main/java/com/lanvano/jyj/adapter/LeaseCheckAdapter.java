/*
 * Lists checklist entries as a summary, one row per date and lab, showing the date, a lab label
 * and the half-hour ranges involved. bindView takes the entry's chosen slots from check_time, or
 * its lease_time slots when none are chosen. It turns each slot into a 0-based index, sorts the
 * indices numerically and maps each to a time range with getTime. The resulting ranges are joined
 * with commas.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeaseCheckAdapter extends BaseListAdapter<LeaseCheckEntity> {
    /**
     * Reused by every bind as scratch space. It is replaced with a fresh fixed-size list each
     * time.
     */
    private List<String> checkWhich =new ArrayList<>();
    public LeaseCheckAdapter(Context context, List<LeaseCheckEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lease_check, null);
        }

        LeaseCheckEntity entity = list.get(position);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        // lab_id "1" gets the first label, and any other id gets the second.
        tv_title.setText("日期：" + entity.getLo_date() + "        实验室：" + (entity.getLab_id().equals("1") ? "试验1" : "试验2"));
        String time = "";

        List <String> times;
        if(!TextUtils.isEmpty(entity.getCheck_time())) {
            // check_time ends with a comma, which is cut off before splitting. Each stored slot
            // number is lowered by one to get getTime's index, so slot 19 becomes "18".
            checkWhich = Arrays.asList(entity.getCheck_time().substring(0, entity.getCheck_time().length() - 1).split(","));
            for (int j = 0; j < checkWhich.size(); j++)
                checkWhich.set(j,String.valueOf(Integer.parseInt(checkWhich.get(j)) - 1));
            times = checkWhich;
        }else {
            // lease_time is split as it is and must hold integers. An empty lease_time yields one
            // empty string, and parseInt throws on it.
            checkWhich = Arrays.asList(entity.getLease_time().split(","));
            for (int j = 0; j < checkWhich.size(); j++)
                checkWhich.set(j,String.valueOf(Integer.parseInt(checkWhich.get(j)) - 1));
            times = checkWhich;
        }
                //排序
                Collections.sort(times, new Comparator<String>(){
                    @Override
                    public int compare(String a, String b) {
                        if (a == null || b == null) {
                            return -1;
                        }
                        // Shorter strings sort first, and equal lengths compare as text, which
                        // puts unsigned integers without leading zeros in numeric order. For
                        // example, "9" sorts before "10", while plain text order would put "10"
                        // first. A null argument compares as less.
                        return a.length() > b.length() ? 1 :
                                (a.length() < b.length() ? -1 :
                                        (a.compareTo(b) > 0 ? 1 :
                                                (a.compareTo(b) < 0 ? -1 : 0)));
                    }
                });
            for (int i = 0; i < times.size(); i++) {
            time += getTime(times.get(i)) + ",";
        }


        // Drops the comma left after the last range. The list always has at least one element, so
        // the string is never empty here.
        tv_time.setText(time.substring(0, time.length() - 1));

        return convertView;
    }

    /**
     * Index n names the half hour ending at (n + 1) * 30 minutes after midnight. For example, 18
     * gives "09:01~09:30" and 47 gives "23:31~00:00". Any value outside 0..47 gives an empty
     * string.
     */
    private String getTime(String which) {
        String time = "";
        switch (which) {
            case "0":
                time = "00:01~00:30";
                break;
            case "1":
                time = "00:31~01:00";
                break;
            case "2":
                time = "01:01~01:30";
                break;
            case "3":
                time = "01:31~02:00";
                break;
            case "4":
                time = "02:01~02:30";
                break;
            case "5":
                time = "02:31~03:00";
                break;
            case "6":
                time = "03:01~03:30";
                break;
            case "7":
                time = "03:31~04:00";
                break;
            case "8":
                time = "04:01~04:30";
                break;
            case "9":
                time = "04:31~05:00";
                break;
            case "10":
                time = "05:01~05:30";
                break;
            case "11":
                time = "05:31~06:00";
                break;
            case "12":
                time = "06:01~06:30";
                break;
            case "13":
                time = "06:31~07:00";
                break;
            case "14":
                time = "07:01~07:30";
                break;
            case "15":
                time = "07:31~08:00";
                break;
            case "16":
                time = "08:01~08:30";
                break;
            case "17":
                time = "08:31~09:00";
                break;
            case "18":
                time = "09:01~09:30";
                break;
            case "19":
                time = "09:31~10:00";
                break;
            case "20":
                time = "10:01~10:30";
                break;
            case "21":
                time = "10:31~11:00";
                break;
            case "22":
                time = "11:01~11:30";
                break;
            case "23":
                time = "11:31~12:00";
                break;
            case "24":
                time = "12:01~12:30";
                break;
            case "25":
                time = "12:31~13:00";
                break;
            case "26":
                time = "13:01~13:30";
                break;
            case "27":
                time = "13:31~14:00";
                break;
            case "28":
                time = "14:01~14:30";
                break;
            case "29":
                time = "14:31~15:00";
                break;
            case "30":
                time = "15:01~15:30";
                break;
            case "31":
                time = "15:31~16:00";
                break;
            case "32":
                time = "16:01~16:30";
                break;
            case "33":
                time = "16:31~17:00";
                break;
            case "34":
                time = "17:01~17:30";
                break;
            case "35":
                time = "17:31~18:00";
                break;
            case "36":
                time = "18:01~18:30";
                break;
            case "37":
                time = "18:31~19:00";
                break;
            case "38":
                time = "19:01~19:30";
                break;
            case "39":
                time = "19:31~20:00";
                break;
            case "40":
                time = "20:01~20:30";
                break;
            case "41":
                time = "20:31~21:00";
                break;
            case "42":
                time = "21:01~21:30";
                break;
            case "43":
                time = "21:31~22:00";
                break;
            case "44":
                time = "22:01~22:30";
                break;
            case "45":
                time = "22:31~23:00";
                break;
            case "46":
                time = "23:01~23:30";
                break;
            case "47":
                time = "23:31~00:00";
                break;
        }
        return time;
    }
}
