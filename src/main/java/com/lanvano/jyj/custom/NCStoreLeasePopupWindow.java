/*
 * Shows a full-screen popup in which the user picks lease time slots for a date and then confirms
 * or clears them. The constructor parses the price and time lists into list and the per-date
 * selections into checklist. It hands both, the date text and the which period flag to a new
 * LeaseAdapter on the grid, and every date change, period switch or cancel rebuilds that adapter
 * the same way. Confirm copies each entry that has a check_time into SureChecklist, which
 * getCheckDate returns, and passes the joined price string to the OnDialogListener.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.LeaseAdapter;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.LeaseEntity;
import com.lanvano.jyj.common.DateUtil;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.core.utils.ToolDateTimePicker.RetrunListener;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品租赁时间段选择
 */
public class NCStoreLeasePopupWindow {

    /**
     * Created once in the constructor as a focusable popup. Every dismiss in this class goes
     * through it, and the fields below are not reset on dismiss, so selections persist between
     * showings.
     */
    PopupWindow mPopupWindow;
    View popupView;
    Context context;
    private ImageView img_cancle;
    private TextView tv_date;
    private Button tv_test1;
    private Button tv_test2;
    private TextView tv_sure;
    private TextView tv_cancel;
    private GridView gv_time;
    LeaseAdapter adapter;
    /**
     * Grid rows built from lease_json in the constructor, one LeaseEntity per price. CheckTime
     * also indexes into this list.
     */
    List<LeaseEntity> list = new ArrayList<LeaseEntity>();
    /**
     * Per-date selections, replaced wholesale by the parsed lease_disable array at the end of the
     * constructor. The listeners read this field when clicked, so they see that parsed list rather
     * than the empty one created here.
     */
    List<LeaseCheckEntity> checklist = new ArrayList<LeaseCheckEntity>();
    /**
     * Confirmed copies handed out by getCheckDate. Rebuilt from scratch on each confirm and
     * emptied on cancel.
     */
    List<LeaseCheckEntity> SureChecklist = new ArrayList<LeaseCheckEntity>();
    private String lease_json;
    private String lease_disable;
    private String lease_tab;
    private String lease_time;
    /**
     * Period flag: 1 after the first button, 2 after the second. It is passed to every
     * LeaseAdapter built here.
     */
    private int which = 1;
    /**
     * Receives the joined price string on confirm and an empty string on cancel.
     */
    private final OnDialogListener customDialogListener;
    /**
     * 构造方法
     *
     * @param context 上下文
     *                商品详情
     */
    public NCStoreLeasePopupWindow(Context context, String lease_json, String lease_disable, String lease_tab, String lease_time, OnDialogListener customDialogListener) {
        this.context = context;
        this.lease_json = lease_json;
        this.lease_disable = lease_disable;
        this.lease_tab = lease_tab;
        this.lease_time = lease_time;
        this.customDialogListener = customDialogListener;
        // 弹出层视图
        popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_goods_detail_lease_view, null);
        // MATCH_PARENT in both directions makes the popup cover the whole screen, and the true
        // argument makes it focusable.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow外部区域是否可触摸
        mPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        mPopupWindow.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        // 如果没有背景，默认popupwindow是不能获取焦点的，因此不能弹出软键盘，
        // 必须设置背景才能获取焦点，弹出软键盘
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //bitmap为null
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        //单击弹出框以外区域，弹出框消失
        FrameLayout flBack = (FrameLayout) popupView.findViewById(R.id.flBack);
        flBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        //绑定控件
        img_cancle = (ImageView) popupView.findViewById(R.id.img_cancle);
        tv_date = (TextView) popupView.findViewById(R.id.tv_date);
        tv_test1 = (Button) popupView.findViewById(R.id.tv_test1);
        tv_test2 = (Button) popupView.findViewById(R.id.tv_test2);
        tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        gv_time = (GridView) popupView.findViewById(R.id.gv_time);
        //取消弹窗
        img_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //切换时间段
        tv_test1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to GoodsDetailsActivity, as the other button-styling lines do.
                // This popup must therefore be built from that activity, or these clicks throw
                // ClassCastException.
                tv_test1.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.app_white));
                tv_test1.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_bg_blue));
                tv_test2.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.bg_lease_blue));
                tv_test2.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_nobg_blue));
                which = 1;
                // The adapter is rebuilt rather than updated, with the current list, checklist,
                // date text and the new which.
                adapter = new LeaseAdapter(context, list, checklist, tv_date.getText().toString(), which);
                gv_time.setAdapter(adapter);
            }
        });
        //切换时间段
        tv_test2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_test1.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.bg_lease_blue));
                tv_test1.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_nobg_blue));
                tv_test2.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.app_white));
                tv_test2.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_bg_blue));
                which = 2;
                adapter = new LeaseAdapter(context, list, checklist, tv_date.getText().toString(), which);
                gv_time.setAdapter(adapter);
            }
        });
        //判断上午下午按钮
        if (which == 1) {
            tv_test1.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.app_white));
            tv_test1.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_bg_blue));
            tv_test2.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.bg_lease_blue));
            tv_test2.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_nobg_blue));
        } else {
            tv_test1.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.bg_lease_blue));
            tv_test1.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_nobg_blue));
            tv_test2.setTextColor(((GoodsDetailsActivity) context).getResources().getColor(R.color.app_white));
            tv_test2.setBackground(((GoodsDetailsActivity) context).getResources().getDrawable(R.drawable.btn_bg_blue));
        }

        //获取当前时间作为默认查询时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as yyyy-MM-dd. It is kept final so the picker callback can fall back to it.
        final String oldDate = df.format(new Date());
        tv_date.setText(oldDate);
        //时间选择器
        tv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolDateTimePicker util =
                        new ToolDateTimePicker(context, tv_date, 01);
                util.show(
                        new RetrunListener() {
                            @Override
                            public void onOkListerner(String Time) {
                                //比较时间，用户选择的时间不能比当前时间小
                                if (DateUtil.compare_date(oldDate, Time) > 0) {
                                    tv_date.setText(oldDate);
                                }
                                adapter = new LeaseAdapter(context, list, checklist, tv_date.getText().toString(), which);
                                gv_time.setAdapter(adapter);
                            }
                        });
            }
        });
        //商城确定按钮
        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts empty so each confirm reflects only the current selections.
                SureChecklist.clear();
                String price = "";
                for (int i = 0; i < checklist.size(); i++) {
                    if (!TextUtils.isEmpty(checklist.get(i).getCheck_time())) {
                        LeaseCheckEntity entity = new LeaseCheckEntity();
                        // Drops the last character of check_time and remaps the rest through
                        // CheckTime, so the stored value is CheckTime's output, which ends with a
                        // comma.
                        entity.setCheck_time(CheckTime(checklist.get(i).getCheck_time().substring(0, checklist.get(i).getCheck_time().length() - 1)));
                        entity.setCheck_time_price(checklist.get(i).getCheck_time_price());
                        entity.setLo_date(checklist.get(i).getLo_date());
                        entity.setLo_id(checklist.get(i).getLo_id());
                        entity.setLab_id(checklist.get(i).getLab_id());
                        entity.setLease_time(checklist.get(i).getLease_time());
                        SureChecklist.add(entity);
                        // Prices are concatenated as stored; for example, entries holding "10,"
                        // and "20," give "10,20,".
                        price = price + checklist.get(i).getCheck_time_price();
                    }
                }
                // Removes the final character. Continuing the example, "10,20," becomes "10,20";
                // with no selections the result stays empty.
                price = price.equals("") ? "" : price.substring(0, price.length() - 1);
                customDialogListener.back(price);
                mPopupWindow.dismiss();
            }
        });
        //商城取消按钮
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears each entry in place rather than replacing the list, so the same objects
                // go to the rebuilt adapter.
                for (int i = 0; i < checklist.size(); i++) {
                    checklist.get(i).setCheck_time("");
                    checklist.get(i).setCheck_time_price("");
                }
                SureChecklist.clear();
                customDialogListener.back("");
                // Unlike confirm, cancel leaves the popup open and redraws the grid from the
                // cleared entries.
                adapter = new LeaseAdapter(context, list, checklist, tv_date.getText().toString(), which);
                gv_time.setAdapter(adapter);
            }
        });

        // lease_price and lease_time are parallel comma-separated lists, and times needs at least
        // as many entries as prices or the loop throws. Each lease_time value is also looked up as
        // a key in the lease_time JSON; a missing key gives null.
        list.clear();
        JSONObject jsonObject = JSON.parseObject(lease_json);
        String[] prices = jsonObject.getString("lease_price").split(",");
        String[] times = jsonObject.getString("lease_time").split(",");
        JSONObject obj = JSONObject.parseObject(lease_time);
        for (int i = 0; i < prices.length; i++) {
            LeaseEntity entity = new LeaseEntity(prices[i], times[i], obj.getString(times[i]));
            list.add(entity);
        }
        checklist = JSON.parseArray(lease_disable, LeaseCheckEntity.class);
        // The first adapter is built only after list and checklist are filled. The date text is
        // already today's because tv_date was set above.
        adapter = new LeaseAdapter(context, list, checklist, tv_date.getText().toString(), which);
        gv_time.setAdapter(adapter);
    }

    /**
     * 显示菜单
     */
    public void showPopupWindow() {
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns the live list, not a copy, so a later confirm or cancel changes what the caller
     * holds.
     */
    public List<LeaseCheckEntity> getCheckDate() {
        return SureChecklist;
    }

    /**
     * Maps each comma-separated number in Checktime to a lease_time string from list, using index
     * = number − list[0] lease_time + 1. With list lease times 8, 9, 10, the input "8" gives index
     * 1 and the output "9,". Each part must parse as an integer and the index must fall inside
     * list, or parseInt or get throws.
     */
    private String CheckTime(String Checktime) {
        String newTime = "";
        String[] item = Checktime.split(",");
        for (int i = 0; i < item.length; i++) {
            newTime = newTime + list.get(Integer.parseInt(item[i]) - Integer.parseInt(list.get(0).getLease_time()) + 1).getLease_time() + ",";
        }
        return newTime;
    }

    /**
     * Implemented by the caller to receive the selected price text.
     */
    public interface OnDialogListener {
        /*回调选中的价格*/
        void back(String price);
    }
}
