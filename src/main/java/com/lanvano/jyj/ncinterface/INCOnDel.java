/*
 * Single-method callback that hands an AddressList to onDel.
 */
package com.lanvano.jyj.ncinterface;

import com.lanvano.jyj.bean.AddressList;

public interface INCOnDel {
    void onDel(AddressList addressList);
}
