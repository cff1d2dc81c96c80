/*
 * Shows one platform picker for a TextView, chosen by mode. Mode 2 opens a time dialog that writes
 * HH:mm; any other value opens a date dialog that writes yyyy-MM-dd. The dialog starts from the
 * target's current text when that text parses in the chosen format. On OK, picked writes the value
 * into the target, then notifies the listener passed to show and, after it, the SelectListener
 * given to the constructor. Cancelling does nothing.
 */
package com.lanvano.jyj.core.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 简述：日期或时间选择对话框，选中的值写入目标 TextView。
 * 模式 1：日期，写成 yyyy-MM-dd；模式 2：时间，写成 HH:mm。
 * 对话框从目标里已有的值开始，读不出时从当前时间开始。
 */
public class ToolDateTimePicker {

    /**
     * 选定后回调，参数为写入目标的值
     */
    public interface RetrunListener {
        void onOkListerner(String dateTime);
    }

    private final Context context;
    private final TextView target;
    private final int mode;
    /**
     * Stays null with the three-argument constructor, and picked then skips it.
     */
    private ToolDateTimePickDialog.SelectListener selectListener;

    public ToolDateTimePicker(Context context, TextView target, int mode) {
        this.context = context;
        this.target = target;
        this.mode = mode;
    }

    public ToolDateTimePicker(Context context, TextView target, ToolDateTimePickDialog.SelectListener listener, int mode) {
        this(context, target, mode);
        this.selectListener = listener;
    }

    public void show() {
        show(null);
    }

    /**
     * Shows the picker; on OK writes the value into the target, then tells the listener given
     * here and the one given to the constructor.
     */
    public void show(final RetrunListener listener) {
        final String format = mode == 2 ? "HH:mm" : "yyyy-MM-dd";
        final Calendar calendar = Calendar.getInstance();
        try {
            // In time mode the text has no day, so the parsed Calendar gets the epoch's date. Only
            // hour and minute are read back from it, so that does not matter.
            calendar.setTime(new SimpleDateFormat(format).parse(target.getText().toString()));
        } catch (ParseException e) {
            // Not a value yet (a prompt such as 请选择日期): start from now.
        }
        if (mode == 2) {
            new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    picked(new SimpleDateFormat(format).format(calendar.getTime()), listener);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else {
            new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Only year, month and day change. Any time fields left from parsing or from
                    // now are dropped by the date-only format.
                    calendar.set(year, month, dayOfMonth);
                    picked(new SimpleDateFormat(format).format(calendar.getTime()), listener);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * The target is written before either listener runs, so a listener that reads the TextView
     * sees the new value.
     */
    private void picked(String value, RetrunListener listener) {
        target.setText(value);
        if (listener != null) {
            listener.onOkListerner(value);
        }
        if (selectListener != null) {
            selectListener.onOkListerner(value);
        }
    }
}
