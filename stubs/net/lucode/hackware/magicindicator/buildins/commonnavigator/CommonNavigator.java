// Stands in for CommonNavigator of the MagicIndicator library (net.lucode.hackware.magicindicator),
// which no registry serves: a small working tab strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row with one title view per adapter item (they share any spare width) and the
 * adapter's indicator laid over it. Selection follows {@link #onPageSelected}; taps are the title
 * views' own click listeners. The row scrolls to the selected title: with pivot scroll, the
 * title's centre goes to scrollPivotX of the width, otherwise just into view; with follow touch,
 * it also moves while the pager is dragged.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final FrameLayout strip;
    private final LinearLayout titles;
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    private boolean followTouch = true;
    private boolean enablePivotScroll;
    private float scrollPivotX = 0.5f;
    private int selected;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        strip = new FrameLayout(context);
        titles = new LinearLayout(context);
        strip.addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Setting the adapter that is already set rebuilds the strip in this stub. The library's
     * CommonNavigator returns at once in that case.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
    }

    /** Builds the titles and the indicator again from the adapter, keeping the selection. */
    public void notifyDataSetChanged() {
        titles.removeAllViews();
        titleViews.clear();
        if (indicator != null) {
            strip.removeView((View) indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getItemView(getContext(), i);
            titleViews.add(title);
            // Every title gets weight 1 here, so with fillViewport the titles always share any
            // spare width. The library's CommonNavigator does that only in adjust mode
            // (setAdjustMode); otherwise it lays titles out at their own width.
            titles.addView((View) title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = Math.max(0, Math.min(selected, titleViews.size() - 1));
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == selected) {
                titleViews.get(i).onSelected(i);
            } else {
                titleViews.get(i).onDeselected(i);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(selected, 0);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        if (position != selected) {
            titleViews.get(selected).onDeselected(selected);
            selected = position;
            titleViews.get(position).onSelected(position);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, 0);
        }
        scrollToTitle(position, 0, true);
    }

    /**
     * The library's navigator also takes positionOffsetPixels as a third argument. This stub takes
     * two, and its MagicIndicator drops the pixels before calling it.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        boolean leftToRight = position + positionOffset >= lastScroll;
        lastScroll = position + positionOffset;
        if (positionOffset > 0 && position + 1 < titleViews.size()) {
            if (leftToRight) {
                titleViews.get(position).onLeave(position, positionOffset, true);
                titleViews.get(position + 1).onEnter(position + 1, positionOffset, true);
            } else {
                titleViews.get(position + 1).onLeave(position + 1, 1 - positionOffset, false);
                titleViews.get(position).onEnter(position, 1 - positionOffset, false);
            }
        }
        if (followTouch) {
            scrollToTitle(position, positionOffset, false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View title = titles.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (indicator != null) {
            indicator.setTitleBounds(bounds);
        }
        scrollToTitle(selected, 0, false);
    }

    /** Scrolls the row to the title at {@code position}, moved {@code offset} towards the next. */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (position >= titles.getChildCount()) {
            return;
        }
        View from = titles.getChildAt(position);
        View to = position + 1 < titles.getChildCount() ? titles.getChildAt(position + 1) : from;
        int left = (int) (from.getLeft() + (to.getLeft() - from.getLeft()) * offset);
        int right = (int) (from.getRight() + (to.getRight() - from.getRight()) * offset);
        int width = scrollView.getWidth();
        int x;
        if (enablePivotScroll) {
            x = (left + right) / 2 - (int) (width * scrollPivotX);
        } else if (left < scrollView.getScrollX()) {
            x = left;
        } else if (right > scrollView.getScrollX() + width) {
            x = right - width;
        } else {
            return;
        }
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }
}
