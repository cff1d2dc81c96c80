/*
 * Single-method callback with no arguments, invoked through onDialogConfirm.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnDialogConfirm {
    void onDialogConfirm();
}
