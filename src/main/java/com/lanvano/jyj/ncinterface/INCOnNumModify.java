/*
 * Single-method callback that passes a modified number as a double.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnNumModify {
    void onModify(double modifiedNum);
}
