// Stands in for IPagerTitleView of the MagicIndicator library (net.lucode.hackware.magicindicator),
// which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of the strip (an Android View). The navigator tells it when it becomes selected or
 * deselected, and how far it leaves or enters while the pager is dragged (percent 0 to 1;
 * leftToRight is true while the selection moves towards higher indices).
 */
public interface IPagerTitleView {

    void onSelected(int index);

    void onDeselected(int index);

    void onLeave(int index, float leavePercent, boolean leftToRight);

    void onEnter(int index, float enterPercent, boolean leftToRight);
}
