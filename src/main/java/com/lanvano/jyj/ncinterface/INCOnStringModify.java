/*
 * Single-method callback that passes a modified string to onModify.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnStringModify {
    void onModify(String modifiedStr);
}
