/*
 * Holds the response that lists selectable invoice content texts: a status code and a DatasBean
 * whose list holds the texts.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

/**
 * member_invoice/invoice_content_list 的返回：可选的发票内容。
 */
public class InvoiceContentEntity {

    /**
     * Status code as received; nothing here interprets it.
     */
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * Declared as ArrayList rather than List, so it can be passed straight to APIs that
         * require ArrayList, such as Bundle string-list extras; it is null until set.
         */
        private ArrayList<String> invoice_content_list;

        public ArrayList<String> getInvoice_content_list() {
            return invoice_content_list;
        }

        public void setInvoice_content_list(ArrayList<String> invoice_content_list) {
            this.invoice_content_list = invoice_content_list;
        }
    }
}
