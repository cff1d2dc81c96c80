/*
 * Event value that cannot change and tells an invoice list to refresh: a flag and the name of the
 * tab that posted it, both set only by the constructor.
 */
package com.lanvano.jyj.bean;

/**
 * 发票列表刷新事件：isSetDefualt 为设置默认发票后（另一标签页刷新），state 为发出事件的标签页（state_ord / state_vat）。
 */
public class InVoiceListEntity {

    private boolean isSetDefualt;
    /**
     * Free-form string; this class enforces no fixed set of tab names.
     */
    private String state;

    public InVoiceListEntity(boolean isSetDefualt, String state) {
        this.isSetDefualt = isSetDefualt;
        this.state = state;
    }

    public boolean isSetDefualt() {
        return isSetDefualt;
    }

    public String getState() {
        return state;
    }
}
