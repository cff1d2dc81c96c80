/*
 * Draws one row per half-hour lease slot for a single date and lab (`date`, `which`) and lets the
 * user pick free slots. The shared `checklist` holds per-date, per-lab entries with
 * comma-terminated slot strings. checkIsHave turns these strings into row positions: `checkWhich`
 * for leased slots and `chooseWhich` for chosen ones. When the date is today, setLocks marks slots
 * that have already started as locked. A click adds or removes the slot in the matching checklist
 * entry through setDataCheck or DeteleDataCheck, which then refresh `chooseWhich` through
 * checkChoose. Slot numbers relate to row positions by slot = first row's lease_time + position -
 * 1.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.LeaseEntity;
import com.lanvano.jyj.common.DateUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LeaseAdapter extends BaseListAdapter<LeaseEntity> {
    /**
     * Shared with the caller and changed in place. Selections made here are added to its entries,
     * or appended as new entries.
     */
    private List<LeaseCheckEntity> checklist;
    /**
     * Row positions, as strings, of slots already leased for this date and lab. They are rebuilt
     * when row 0 is bound.
     */
    private List<String> checkWhich = new ArrayList<>();
    /**
     * Row positions, as strings, of slots the user has chosen. They are derived from the matching
     * entry's check_time.
     */
    private List<String> chooseWhich = new ArrayList<>();
    /**
     * Index in checklist of the entry for this date and lab, or -1 when IsHave found none.
     */
    private int mwhich = -1;
    private String date;
    private int which;
    /**
     * Highest row position found by setLocks whose slot start is at or before now. Rows up to and
     * including this position are drawn as locked. The value stays -1 when the date is not today.
     */
    private int lockWhich = -1;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the adapter is built, so a list left open past midnight keeps comparing
     * against the earlier day.
     */
    String CurDate = df.format(new Date());

    public LeaseAdapter(Context context, List<LeaseEntity> list, List<LeaseCheckEntity> checklist, String date, int which) {
        super(context, list);
        this.checklist = checklist;
        this.date = date;
        this.which = which;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lease, null);
        }

        final LeaseEntity data = list.get(position);
        final RelativeLayout rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        final ImageView img_check = (ImageView) convertView.findViewById(R.id.img_check);
        final ImageView img_old_check = (ImageView) convertView.findViewById(R.id.img_old_check);
        final ImageView img_lock = (ImageView) convertView.findViewById(R.id.img_lock);

        tv_time.setText(data.getTime());
        tv_price.setText("¥" + data.getLease_price());

        // The leased and chosen position lists are rebuilt from checklist each time row 0 is
        // bound. Binding any other row reuses the lists computed then.
        if (position == 0) {
            checkIsHave(checklist);
        }
        // Locks apply only when DateUtil.compare_date returns 0 for today and the lease date.
        if (DateUtil.compare_date(CurDate, date) == 0) {
            setLocks(data.getTime(), position);
        }

        if (lockWhich >= position) {
            img_lock.setVisibility(View.VISIBLE);
        } else {
            img_lock.setVisibility(View.INVISIBLE);
        }
        // A leased slot hides the lock icon, so the leased state takes precedence over locked.
        if (checkWhich.size() > 0 && checkWhich.contains(String.valueOf(position))) {
            img_old_check.setVisibility(View.VISIBLE);
            img_lock.setVisibility(View.INVISIBLE);
        } else {
            img_old_check.setVisibility(View.INVISIBLE);
        }
        if (chooseWhich.size() > 0 && chooseWhich.contains(String.valueOf(position))) {
            img_check.setVisibility(View.VISIBLE);
        } else {
            img_check.setVisibility(View.INVISIBLE);
        }
        // Starts from the default background, then applies the locked, chosen and leased
        // backgrounds in that order. A later match overrides an earlier one, so leased wins over
        // chosen, and chosen wins over locked.
        rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.btn_nobg_rgragn));

        if (img_lock.getVisibility() == View.VISIBLE) {
            rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.btn_nobg_rgragp));

        }
        if (img_check.getVisibility() == View.VISIBLE) {

            rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.btn_nobg_rblue));

        }
        if (img_old_check.getVisibility() == View.VISIBLE) {

            rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.btn_nobg_rred));

        }

        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons' current visibility is the row's state. A slot can be chosen only when
                // it is neither leased nor locked.
                if (img_check.getVisibility() == View.INVISIBLE) {
                    if (img_old_check.getVisibility() != View.VISIBLE&&img_lock.getVisibility()!=View.VISIBLE) {
                        img_check.setVisibility(View.VISIBLE);
                        setDataCheck(position, list.get(position).getLease_price(), rl_bg);
                    }
                } else {
                    img_check.setVisibility(View.INVISIBLE);
                    // Unlike setDataCheck, this passes the slot number and not the row position.
                    // For example, if the first row's lease_time is "17", deselecting position 3
                    // removes slot 19.
                    DeteleDataCheck(position + Integer.parseInt(list.get(0).getLease_time()) - 1, rl_bg);
                }
            }
        });


        return convertView;
    }

    /**
     * For the entry matching date and lab, converts its lease_time slot numbers into row positions
     * by finding the row with the same lease_time. A number with no matching row is kept as it is.
     * Its check_time is converted with slot - first lease_time + 1. For example, "19," with the
     * first row at 17 gives position 3. When no entry matches, both lists keep their previous
     * contents.
     */
    private void checkIsHave(List<LeaseCheckEntity> checklist) {
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).getLo_date().equals(date)&&checklist.get(i).getLab_id().equals(which+"")) {
                if (!TextUtils.isEmpty(checklist.get(i).getLease_time())) {
                    // Arrays.asList gives a fixed-size list backed by the array, so set() below
                    // works in place. String.split drops trailing empty strings, so a closing
                    // comma adds no element.
                    checkWhich = Arrays.asList(checklist.get(i).getLease_time().split(","));
                    for (int j = 0; j < checkWhich.size(); j++) {
                        for (int k = 0; k < list.size(); k++) {
                            if (checkWhich.get(j).equals(list.get(k).getLease_time())) {
                                checkWhich.set(j, String.valueOf(k));
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(checklist.get(i).getCheck_time())) {
                    chooseWhich = Arrays.asList(checklist.get(i).getCheck_time().split(","));
                    for (int j = 0; j < chooseWhich.size(); j++) {
                        chooseWhich.set(j, String.valueOf(Integer.parseInt(chooseWhich.get(j)) - Integer.parseInt(list.get(0).getLease_time()) + 1));
                    }

                } else {
                    checklist.get(i).setCheck_time("");
                    for (int j = 0; j < chooseWhich.size(); j++) {
                        chooseWhich.set(j, "");
                    }
                }
                // No break here, so if several entries match, the last one wins.
                mwhich = i;
            }
        }
    }

    /**
     * Points mwhich at the first entry whose date and lab match. Each entry that does not match
     * before that point sets mwhich to -1. An empty checklist leaves mwhich unchanged.
     */
    private void IsHave(List<LeaseCheckEntity> checklist) {
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).getLo_date().equals(date)&&checklist.get(i).getLab_id().equals(which+"")) {
                mwhich = i;
                break;
            } else {
                mwhich = -1;
            }
        }
    }

    /**
     * Same check_time handling as checkIsHave, without touching the leased list. It runs after
     * each click so that later binds see the new selection.
     */
    private void checkChoose(List<LeaseCheckEntity> checklist) {
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).getLo_date().equals(date)&&checklist.get(i).getLab_id().equals(which+"")) {
                if (!TextUtils.isEmpty(checklist.get(i).getCheck_time())) {
                    chooseWhich = Arrays.asList(checklist.get(i).getCheck_time().split(","));
                    for (int j = 0; j < chooseWhich.size(); j++) {
                        chooseWhich.set(j, String.valueOf(Integer.parseInt(chooseWhich.get(j)) - Integer.parseInt(list.get(0).getLease_time()) + 1));
                    }

                } else {
                    checklist.get(i).setCheck_time("");
                    for (int j = 0; j < chooseWhich.size(); j++) {
                        chooseWhich.set(j, "");
                    }
                }
            }
        }
    }


    @SuppressWarnings("ResourceType")
    private void setDataCheck(int position, String price, RelativeLayout rl_bg) {
        IsHave(checklist);
        if (mwhich == -1) {
            LeaseCheckEntity newEntity = new LeaseCheckEntity("", "", "", which + "", date, "", "", "");
            newEntity.setCheck_time((Integer.parseInt(list.get(0).getLease_time()) + position - 1) + ",");
            newEntity.setCheck_time_price(price + ",");
            checklist.add(newEntity);
        } else {
            checklist.get(mwhich).setCheck_time(checklist.get(mwhich).getCheck_time() + (Integer.parseInt(list.get(0).getLease_time()) + position - 1) + ",");
            checklist.get(mwhich).setCheck_time_price(TextUtils.isEmpty(checklist.get(mwhich).getCheck_time_price()) ? price + "," : checklist.get(mwhich).getCheck_time_price() + price + ",");

        }
        rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.btn_nobg_rblue));
        checkChoose(checklist);
    }

    @SuppressWarnings("ResourceType")
    private void DeteleDataCheck(int position, RelativeLayout rl_bg) {
        IsHave(checklist);
        String[] checkTime = checklist.get(mwhich).getCheck_time().substring(0, checklist.get(mwhich).getCheck_time().length() - 1).split(",");
        String[] checkTimePrice = checklist.get(mwhich).getCheck_time_price().substring(0, checklist.get(mwhich).getCheck_time_price().length() - 1).split(",");
        String Check_time = "";
        String Check_time_price = "";
        for (int i = 0; i < checkTime.length; i++) {
            if (!checkTime[i].equals(String.valueOf(position))) {
                Check_time += checkTime[i] + ",";
                Check_time_price += checkTimePrice[i] + ",";
            }
        }
        checklist.get(mwhich).setCheck_time(Check_time);
        checklist.get(mwhich).setCheck_time_price(Check_time_price);
        rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.btn_nobg_rgragn));
        checkChoose(checklist);
    }


    /**
     * Compares the slot's start time, the part before "~", with the current HH:mm in half-hour
     * steps. For example, slot "09:30~10:00" has index 19, and at 09:45 the current index is 19,
     * so the row is locked. A start time in the same half hour as now counts as started.
     */
    private void setLocks(String time, int position) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String CurTime = df.format(new Date());

        if (halfHourIndex(time.split("~")[0]) <= halfHourIndex(CurTime)) {
            lockWhich = position;
        }
    }

    /**
     * Returns hour * 2 plus 1 when the minutes are 30 or more. For example, 13:45 gives 27 and
     * 00:10 gives 0. An hour outside 0..23 gives -1. The input must be "H:mm" or "HH:mm" with
     * numeric parts, or parseInt throws.
     */
    private int halfHourIndex(String CurTime) {
        int lockWhich = -1;
        String[] times = CurTime.split(":");
        switch (Integer.parseInt(times[0])) {
            case 0:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 1;
                } else {
                    lockWhich = 0;
                }
                break;
            case 1:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 3;
                } else {
                    lockWhich = 2;
                }
                break;
            case 2:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 5;
                } else {
                    lockWhich = 4;
                }
                break;
            case 3:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 7;
                } else {
                    lockWhich = 6;
                }
                break;
            case 4:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 9;
                } else {
                    lockWhich = 8;
                }
                break;
            case 5:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 11;
                } else {
                    lockWhich = 10;
                }
                break;
            case 6:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 13;
                } else {
                    lockWhich = 12;
                }
                break;
            case 7:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 15;
                } else {
                    lockWhich = 14;
                }
                break;
            case 8:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 17;
                } else {
                    lockWhich = 16;
                }
                break;
            case 9:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 19;
                } else {
                    lockWhich = 18;
                }
                break;
            case 10:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 21;
                } else {
                    lockWhich = 20;
                }
                break;
            case 11:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 23;
                } else {
                    lockWhich = 22;
                }
                break;
            case 12:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 25;
                } else {
                    lockWhich = 24;
                }
                break;
            case 13:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 27;
                } else {
                    lockWhich = 26;
                }
                break;
            case 14:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 29;
                } else {
                    lockWhich = 28;
                }
                break;
            case 15:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 31;
                } else {
                    lockWhich = 30;
                }
                break;
            case 16:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 33;
                } else {
                    lockWhich = 32;
                }
                break;
            case 17:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 35;
                } else {
                    lockWhich = 34;
                }
                break;
            case 18:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 37;
                } else {
                    lockWhich = 36;
                }
                break;
            case 19:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 39;
                } else {
                    lockWhich = 38;
                }
                break;
            case 20:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 41;
                } else {
                    lockWhich = 40;
                }
                break;
            case 21:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 43;
                } else {
                    lockWhich = 42;
                }
                break;
            case 22:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 45;
                } else {
                    lockWhich = 44;
                }
                break;
            case 23:
                if (Integer.parseInt(times[1]) >= 30) {
                    lockWhich = 47;
                } else {
                    lockWhich = 46;
                }
                break;
        }
        return lockWhich;
    }

}
