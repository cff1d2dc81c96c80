package com.lanvano.jyj.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;

/**
 * What a list shows when it has no rows: an image, a title, a subtitle and a button
 * ({@link #tvBrows}, hidden until a caller shows it and gives it its action). Callers show and
 * hide the whole view themselves.
 */
public class MyListEmpty extends LinearLayout {
    private final ImageView ivListEmpty;
    private final TextView tvListEmptyTitle;
    public final TextView tvListEmptySubTitle;
    public final TextView tvBrows;

    public MyListEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_empty_view, this, true);
        ivListEmpty = (ImageView) findViewById(R.id.ivListEmpty);
        tvListEmptyTitle = (TextView) findViewById(R.id.tvListEmptyTitle);
        tvListEmptySubTitle = (TextView) findViewById(R.id.tvListEmptySubTitle);
        tvBrows = (TextView) findViewById(R.id.tvBrows);
    }

    public void setListEmpty(int drawableRes, String title, String subtitle) {
        ivListEmpty.setImageResource(drawableRes);
        tvListEmptyTitle.setText(title);
        tvListEmptySubTitle.setText(subtitle);
    }
}
