// Stands in for Menu of the SlideAndDragListView library (com.yydcdut.sdlv), which no registry
// serves: the buttons every row of the list offers.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu's buttons, in the order added (that order is the buttonPosition given to the click
 * listener).
 */
public class Menu {

    /**
     * A click listener's answer asking for the row's menu to close. In this plain list the buttons
     * stay shown under each row, so nothing more is done for it (nor for 0, "nothing").
     */
    public static final int ITEM_SCROLL_BACK = 1;

    final List<MenuItem> items = new ArrayList<>();

    /**
     * The two options and the view type tune the sliding of the original; this plain list shows
     * the one menu under every row and has no use for them.
     */
    public Menu(boolean slideOption, boolean dragOption, int viewType) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
