/*
 * Bean for the completed-order statistics reply: datas carries the count and sum for the whole
 * query, plus consume_list with the records of the current page only, so the list size is not the
 * total. The totals and every value in a record are Strings, so whoever shows or adds them must
 * parse them.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 完成订单统计（member_statistics/statistics_list）：符合条件的记录数 count_num、金额合计 sum_amount，以及本页的记录。
 */
public class Statistics {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private List<ConsumeListBean> consume_list;
        /**
         * A String, so turn it into a number, for example with BigDecimal, before any sum; "12.50"
         * plus "3.00" as text would concatenate to "12.503.00".
         */
        private String sum_amount;
        /**
         * Counts every matching record, so comparing it with how many records have been loaded
         * tells whether more pages remain.
         */
        private String count_num;

        public List<ConsumeListBean> getConsume_list() {
            return consume_list;
        }

        public void setConsume_list(List<ConsumeListBean> consume_list) {
            this.consume_list = consume_list;
        }

        public String getSum_amount() {
            return sum_amount;
        }

        public void setSum_amount(String sum_amount) {
            this.sum_amount = sum_amount;
        }

        public String getCount_num() {
            return count_num;
        }

        public void setCount_num(String count_num) {
            this.count_num = count_num;
        }

        /** 一条记录：时间戳、金额与说明 */
        public static class ConsumeListBean {
            /**
             * The timestamp is held as text, so it must be parsed before it can be formatted as a
             * date.
             */
            private String consume_time;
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
}
