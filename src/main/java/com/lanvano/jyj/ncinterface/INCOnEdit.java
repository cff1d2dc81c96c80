/*
 * Single-method callback that passes a string item id to onEdit.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnEdit {
    void onEdit(String itemId);
}
