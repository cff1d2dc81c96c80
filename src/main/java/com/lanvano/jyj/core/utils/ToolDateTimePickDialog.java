/*
 * Chains two platform dialogs: a date picker whose OK opens a time picker. Both share one Calendar
 * that first holds the start value. Each step writes its own fields into that Calendar, so the
 * time dialog opens on the stored hour and minute, and the final text is formatted from it. Only
 * the time dialog's OK writes the target and calls the listener. Cancelling either dialog leaves
 * the target unchanged.
 */
package com.lanvano.jyj.core.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 简述：日期+时间选择：先选日期，再选时间，结果写成 yyyy-MM-dd HH:mm 放进目标 TextView。
 * 从给定的初始值（为空时取目标里已有的值）开始，读不出时从当前时间开始。
 */
public class ToolDateTimePickDialog {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 选定后回调，参数为写入目标的值
     */
    public interface SelectListener {
        void onOkListerner(String dateTime);
    }

    private final Context context;
    private final String initDateTime;

    public ToolDateTimePickDialog(Context context, String initDateTime) {
        this.context = context;
        this.initDateTime = initDateTime;
    }

    public void dateTimePicKDialog(final TextView target, final SelectListener listener) {
        // Starts at the current time and is replaced only when the start text parses as yyyy-MM-dd
        // HH:mm.
        final Calendar calendar = Calendar.getInstance();
        try {
            String start = TextUtils.isEmpty(initDateTime) ? target.getText().toString() : initDateTime;
            calendar.setTime(new SimpleDateFormat(FORMAT).parse(start));
        } catch (ParseException e) {
            // Not a value yet (a prompt such as 请选择日期+时间): start from now.
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Month is zero-based, as the picker reports it. Hour and minute keep their parsed
                // or current values until the time dialog sets them.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        String value = new SimpleDateFormat(FORMAT).format(calendar.getTime());
                        target.setText(value);
                        // A null listener is allowed; the target is written either way.
                        if (listener != null) {
                            listener.onOkListerner(value);
                        }
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
