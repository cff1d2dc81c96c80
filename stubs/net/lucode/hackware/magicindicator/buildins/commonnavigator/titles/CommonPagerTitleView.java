// Stands in for CommonPagerTitleView of the MagicIndicator library
// (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A title showing the caller's own layout; selection changes go to the caller's listener. */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    private OnPagerTitleChangeListener listener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout straight into this view, so the layout root's own params apply. The
     * library's class inflates it detached and adds it filling this view.
     */
    public void setContentView(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this);
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int index) {
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    @Override
    public void onDeselected(int index) {
        if (listener != null) {
            listener.onDeselected(index);
        }
    }

    @Override
    public void onLeave(int index, float leavePercent, boolean leftToRight) {
        if (listener != null) {
            listener.onLeave(index, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, float enterPercent, boolean leftToRight) {
        if (listener != null) {
            listener.onEnter(index, enterPercent, leftToRight);
        }
    }

    public interface OnPagerTitleChangeListener {

        void onSelected(int index);

        void onDeselected(int index);

        void onLeave(int index, float leavePercent, boolean leftToRight);

        void onEnter(int index, float enterPercent, boolean leftToRight);
    }
}
