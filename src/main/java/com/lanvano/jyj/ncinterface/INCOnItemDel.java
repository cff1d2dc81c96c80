/*
 * Callback that passes a string item id and a group position to onDel.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnItemDel {
    void onDel(String itemId, int group_position);
}
