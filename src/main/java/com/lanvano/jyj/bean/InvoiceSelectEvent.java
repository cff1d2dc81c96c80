/*
 * Event that cannot change and carries an invoice, its id and three action flags, all set only by
 * the constructor; a receiver reads the flags to choose what to do with the invoice.
 */
package com.lanvano.jyj.bean;

/**
 * 发票事件：select 为选中（确认订单使用该发票），del 为删除，edit 为编辑后的新内容。
 */
public class InvoiceSelectEvent {

    private InvoiceList.DatasBean.InvoiceListBean bean;
    private String inv_id;
    private boolean select;
    private boolean del;
    private boolean edit;

    /**
     * The three flags are independent booleans, so nothing prevents several being true or all
     * being false, and nothing checks that bean and inv_id refer to the same invoice or that
     * either is non-null.
     */
    public InvoiceSelectEvent(InvoiceList.DatasBean.InvoiceListBean bean, String inv_id, boolean select, boolean del, boolean edit) {
        this.bean = bean;
        this.inv_id = inv_id;
        this.select = select;
        this.del = del;
        this.edit = edit;
    }

    public InvoiceList.DatasBean.InvoiceListBean getBean() {
        return bean;
    }

    public String getInv_id() {
        return inv_id;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isDel() {
        return del;
    }

    public boolean isEdit() {
        return edit;
    }
}
