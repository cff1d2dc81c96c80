package com.lanvano.jyj.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView for long values (names, numbers, addresses, remarks) that breaks its lines at any
 * character instead of between words, so a long number or code after Chinese text fills the line
 * rather than jumping whole to the next one. The text itself stays as set.
 */
public class MTextView extends TextView {
    /** Start and end of each line of the text, from the last measure. */
    private final List<int[]> lines = new ArrayList<int[]>();

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lines.clear();
        CharSequence text = getText();
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (text.length() == 0 || available <= 0) {
            return;
        }
        breakLines(text, available);
        int height = lines.size() * getLineHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, size);
        }
        setMeasuredDimension(getMeasuredWidth(), Math.max(height, getSuggestedMinimumHeight()));
    }

    /** A new text is broken into lines anew at the next measure, even where the TextView keeps its size. */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    /** Fills {@link #lines}: as many characters as fit the width, and a new line at each '\n'. */
    private void breakLines(CharSequence text, int width) {
        TextPaint paint = getPaint();
        int start = 0;
        while (start < text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != '\n') {
                end++;
            }
            if (start == end) {
                lines.add(new int[]{start, start});
            }
            while (start < end) {
                // A character wider than the whole line still takes a line of its own.
                String rest = text.subSequence(start, end).toString();
                int count = Math.max(1, Math.min(rest.length(), paint.breakText(rest, true, width, null)));
                lines.add(new int[]{start, start + count});
                start += count;
            }
            start = end + 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lines.isEmpty()) {
            // Empty text: the TextView draws its hint.
            super.onDraw(canvas);
            return;
        }
        CharSequence text = getText();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int left = getCompoundPaddingLeft();
        int available = getWidth() - left - getCompoundPaddingRight();
        int horizontal = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        float y = getCompoundPaddingTop() - metrics.ascent;
        for (int[] line : lines) {
            float free = available - paint.measureText(text, line[0], line[1]);
            float x = left;
            if (horizontal == Gravity.RIGHT) {
                x += free;
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x += free / 2;
            }
            canvas.drawText(text.subSequence(line[0], line[1]).toString(), x, y, paint);
            y += getLineHeight();
        }
    }
}
