/*
 * Callback that passes an order type and an order id, both as strings.
 */
package com.lanvano.jyj.ncinterface;

public interface INCOnOrder {
    void onOrder(String orderType, String orderId);
}
