package com.lanvano.jyj.ncinterface;

/**
 * Callback carrying the city id, the last area id and the area's "省 市 区" text, all as strings.
 */
public interface INCOnAddressDialogConfirm {
    void onAddressDialogConfirm(String cityId, String areaId, String areaInfo);
}
