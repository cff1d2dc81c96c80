/*
 * Callback for onRefresh that passes a flag named for hiding the footer.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnRefresh {
    void onRefresh(boolean isHideFooter);
}
