/*
 * Wraps one page of consumption records. datas is a list of entries, and each entry holds a time,
 * an amount and a remark as strings. There is no logic: getters return what the setters stored.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 消费记录（consume/index）返回的 datas：一页消费记录，每条有时间、金额与备注。
 */
public class ConsumeEntity {

    /**
     * Null until set, which is different from an empty page.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一条消费记录：时间为可直接显示的文字 */
    public static class DatasBean {

        private String consume_time;
        /**
         * The amount is text, so the caller must parse each one before adding up a page.
         */
        private String consume_amount;
        private String consume_remark;

        public String getConsume_time() {
            return consume_time;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public String getConsume_amount() {
            return consume_amount;
        }

        public void setConsume_amount(String consume_amount) {
            this.consume_amount = consume_amount;
        }

        public String getConsume_remark() {
            return consume_remark;
        }

        public void setConsume_remark(String consume_remark) {
            this.consume_remark = consume_remark;
        }
    }
}
