package com.lanvano.jyj.ncinterface;

/**
 * Callback carrying province, city and area ids, all passed as strings.
 */
public interface INCOnAddressDialogConfirm {
    void onAddressDialogConfirm(String province_id, String city_id, String area_id);
}
