/*
 * Models a detailed statement response as nested plain objects: a String status code on top, a
 * DatasBean with header text, money figures and three lists, and inner beans for each listed
 * order, its goods lines and each log entry. Nothing computes or checks anything; each value is
 * stored as given and returned by its getter, so totals such as goods_money are not recomputed
 * from the listed goods. Both order lists share NormalOrderBean, so one reader can walk either
 * normal_order or refund_orders the same way. Lists and strings stay null until set, and the int
 * and long fields stay 0.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class RecDetailEntity {

    /**
     * Unlike the int code fields of OrderRefund, ReceiverSum and ShowChainEntity, this status is a
     * String, so a check must use equals, as in "200".equals(getCode()), not an int comparison.
     */
    private String code;

    private DatasBean datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Header, totals and lists of one statement; money values are Strings in whatever format was
     * stored, and pairs such as before_debt and before_debt_ch are separate fields that nothing
     * keeps in step.
     */
    public static class DatasBean {
        private String customer_name;
        private String customer_true_name;
        private String rec_number;
        private String make_time;
        private String gys_name;
        /**
         * Start and end of the covered span as long values; no unit or order is enforced, so
         * during_start may exceed during_end if set that way.
         */
        private long during_start;
        private long during_end;
        private String before_debt;
        private String before_debt_ch;
        private String this_month_pay;
        private String this_month_pay_ch;
        private String this_month_debt;
        /**
         * Spelled thismonth_debt_ch, without the underscore of this_month_debt; the accessors keep
         * that spelling, so look it up by this exact name.
         */
        private String thismonth_debt_ch;
        private String goods_sum;
        private String refuse_reason;
        private String sum_addition_fee;
        private String goods_money;
        private String goods_money_ch;
        private String shipping_fee;
        private String orders_money;
        /**
         * An int, so it reads 0 when never set; no code here interprets its values.
         */
        private int show_money_c;
        /**
         * Orders of the statement; null rather than empty when never set, so iterate only after a
         * null check.
         */
        private List<NormalOrderBean> normal_order;
        /**
         * Same element type as normal_order, so refund entries carry the same fields and nested
         * goods lists.
         */
        private List<NormalOrderBean> refund_orders;

        /**
         * Log entries in the order they were stored; null until setLog_info is called.
         */
        private List<LogInfoBean> log_info;
        /**
         * State kept as a String; this class gives no meaning to particular values.
         */
        private String rec_state;

        public int getShow_money_c() {
            return show_money_c;
        }

        public void setShow_money_c(int show_money_c) {
            this.show_money_c = show_money_c;
        }

        public String getRec_state() {
            return rec_state;
        }

        public void setRec_state(String rec_state) {
            this.rec_state = rec_state;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public void setRefuse_reason(String refuse_reason) {
            this.refuse_reason = refuse_reason;
        }

        public String getSum_addition_fee() {
            return sum_addition_fee;
        }

        public void setSum_addition_fee(String sum_addition_fee) {
            this.sum_addition_fee = sum_addition_fee;
        }

        public String getOrders_money() {
            return orders_money;
        }

        public void setOrders_money(String orders_money) {
            this.orders_money = orders_money;
        }

        public String getGoods_sum() {
            return goods_sum;
        }

        public void setGoods_sum(String goods_sum) {
            this.goods_sum = goods_sum;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getGoods_money_ch() {
            return goods_money_ch;
        }

        public void setGoods_money_ch(String goods_money_ch) {
            this.goods_money_ch = goods_money_ch;
        }

        public String getBefore_debt() {
            return before_debt;
        }

        public void setBefore_debt(String before_debt) {
            this.before_debt = before_debt;
        }

        public String getBefore_debt_ch() {
            return before_debt_ch;
        }

        public void setBefore_debt_ch(String before_debt_ch) {
            this.before_debt_ch = before_debt_ch;
        }

        public String getThis_month_pay() {
            return this_month_pay;
        }

        public void setThis_month_pay(String this_month_pay) {
            this.this_month_pay = this_month_pay;
        }

        public String getThis_month_pay_ch() {
            return this_month_pay_ch;
        }

        public void setThis_month_pay_ch(String this_month_pay_ch) {
            this.this_month_pay_ch = this_month_pay_ch;
        }

        public String getThis_month_debt() {
            return this_month_debt;
        }

        public void setThis_month_debt(String this_month_debt) {
            this.this_month_debt = this_month_debt;
        }

        public String getThismonth_debt_ch() {
            return thismonth_debt_ch;
        }

        public void setThismonth_debt_ch(String thismonth_debt_ch) {
            this.thismonth_debt_ch = thismonth_debt_ch;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_true_name() {
            return customer_true_name;
        }

        public void setCustomer_true_name(String customer_true_name) {
            this.customer_true_name = customer_true_name;
        }

        public String getRec_number() {
            return rec_number;
        }

        public void setRec_number(String rec_number) {
            this.rec_number = rec_number;
        }

        public String getMake_time() {
            return make_time;
        }

        public void setMake_time(String make_time) {
            this.make_time = make_time;
        }

        public String getGys_name() {
            return gys_name;
        }

        public void setGys_name(String gys_name) {
            this.gys_name = gys_name;
        }

        public long getDuring_start() {
            return during_start;
        }

        public void setDuring_start(long during_start) {
            this.during_start = during_start;
        }

        public long getDuring_end() {
            return during_end;
        }

        public void setDuring_end(long during_end) {
            this.during_end = during_end;
        }

        public List<NormalOrderBean> getNormal_order() {
            return normal_order;
        }

        /**
         * Stores the passed list itself, not a copy, so the caller and this bean share it and
         * later changes to it show through getNormal_order.
         */
        public void setNormal_order(List<NormalOrderBean> normal_order) {
            this.normal_order = normal_order;
        }

        public List<NormalOrderBean> getRefund_orders() {
            return refund_orders;
        }

        public void setRefund_orders(List<NormalOrderBean> refund_orders) {
            this.refund_orders = refund_orders;
        }

        public List<LogInfoBean> getLog_info() {
            return log_info;
        }

        public void setLog_info(List<LogInfoBean> log_info) {
            this.log_info = log_info;
        }

        /**
         * One log entry: who, what, when, a phone string and two id_info strings, all plain
         * Strings with no format checks.
         */
        public static class LogInfoBean {
            private String member_name;
            private String content;
            private String time;
            private String phone;
            private String id_info1;
            private String id_info2;

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getId_info1() {
                return id_info1;
            }

            public void setId_info1(String id_info1) {
                this.id_info1 = id_info1;
            }

            public String getId_info2() {
                return id_info2;
            }

            public void setId_info2(String id_info2) {
                this.id_info2 = id_info2;
            }
        }

        /**
         * One order in a statement with its header values and its goods lines; shipping_fee and
         * order_money are stored as given, not summed from order_list.
         */
        public static class NormalOrderBean {

            private String order_id;
            private String title;
            private String start_time;
            private String order_sn;
            private String shipping_fee;
            private String order_money;
            /**
             * Goods lines of this order; null until setOrder_list is called.
             */
            private List<OrderListBean> order_list;
            /**
             * A boolean flag read through isRefund_num; it is false until set.
             */
            private boolean refund_num;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public boolean isRefund_num() {
                return refund_num;
            }

            public void setRefund_num(boolean refund_num) {
                this.refund_num = refund_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getOrder_money() {
                return order_money;
            }

            public void setOrder_money(String order_money) {
                this.order_money = order_money;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public void setOrder_list(List<OrderListBean> order_list) {
                this.order_list = order_list;
            }

            /**
             * One goods line; goods_money is stored, not derived from goods_price and goods_num,
             * so with a price of "5" and a quantity of "3" it is only "15" if whoever filled the
             * bean set it that way, and addition_fee is kept apart from it.
             */
            public static class OrderListBean {

                private String goods_name;
                private String goods_price;
                private String goods_num;
                private String addition_fee;
                private String goods_money;
                private String goods_image;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getAddition_fee() {
                    return addition_fee;
                }

                public void setAddition_fee(String addition_fee) {
                    this.addition_fee = addition_fee;
                }

                public String getGoods_money() {
                    return goods_money;
                }

                public void setGoods_money(String goods_money) {
                    this.goods_money = goods_money;
                }

                /**
                 * Image reference as a String; no path or link form is checked here.
                 */
                public String getGoods_image() {
                    return goods_image;
                }

                public void setGoods_image(String goods_image) {
                    this.goods_image = goods_image;
                }
            }
        }
    }
}
