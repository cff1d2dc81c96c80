// Stands in for IPagerIndicator of the MagicIndicator library (net.lucode.hackware.magicindicator),
// which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the selected title (an Android View laid over the row of titles). */
public interface IPagerIndicator {

    /** Bounds of the titles, left to right, in the indicator's own coordinates. */
    void setTitleBounds(List<Rect> bounds);

    /** The pager shows page {@code position}, moved {@code positionOffset} (0 to 1) towards the next. */
    void onPageScrolled(int position, float positionOffset);
}
