/*
 * Holds the order detail response as nested plain beans. OrderInfo carries a numeric code and a
 * DatasBean, whose order_info holds the order's header fields, receiver, times and amounts, plus
 * lists of promotions, goods lines and Donation gifts. There is no parsing logic: values arrive
 * through setters and leave through getters, which hand back the stored references themselves.
 * Unset strings, objects and lists stay null, booleans false and ints 0, so an absent value cannot
 * be told from a real false or 0.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 订单详情（member_order/order_info）。
 */
public class OrderInfo {
    /**
     * An int, so a missing code reads as 0; nothing here checks it before datas is used.
     */
    private int code;
    /**
     * Null until set; callers reach the order through getDatas().getOrder_info() and must check
     * each step for null.
     */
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
         * The only member of DatasBean; it holds the whole order detail.
         */
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        /** 订单详情；时间为已格式化的文本，close_info 只在订单已取消时有 */
        public static class OrderInfoBean {
            /**
             * The ids and the order number are text, so compare them with equals rather than as
             * numbers.
             */
            private String order_id;
            private String order_sn;
            /**
             * A primitive boolean, so an absent value and an explicit false look the same.
             */
            private boolean ownshop;
            /**
             * Like ownshop, this reads false when never set.
             */
            private boolean if_lock;
            /**
             * A ready-made description; this class keeps no numeric state code to derive it from.
             */
            private String state_desc;
            /**
             * A display name only; no payment code is kept beside it here.
             */
            private String payment_name;
            /**
             * store_id is text, so compare it with equals.
             */
            private String store_id;
            private String store_name;
            private String store_phone;
            /**
             * A text amount, separate from order_amount; nothing here adds the two together.
             */
            private String shipping_fee;
            private String order_message;
            private String kp_is_unite;
            /**
             * Kept as one text value; no parts are split out here.
             */
            private String invoice;
            /**
             * Read its role, time and message only after a null check.
             */
            private CloseInfoBean close_info;
            private String chain_code;
            /**
             * order_amount and new_order_amount are stored side by side; this class never picks
             * one, so callers decide which total to show.
             */
            private String order_amount;
            /**
             * An int, so an absent value reads as 0, the same as an explicit 0.
             */
            private int show_modify_amount;
            private String new_order_amount;
            /**
             * Also an int that reads 0 when absent.
             */
            private int show_money_c;
            /**
             * Null until set; each Promotion holds one desc text.
             */
            private List<Promotion> promotion_info_list;
            /**
             * Because these times are text, comparing two of them compares characters, not moments
             * in time.
             */
            private String add_time;
            /**
             * The receiver's name, phone and address are three separate texts; no combined form
             * exists here.
             */
            private String reciver_name;
            private String reciver_phone;
            private String reciver_addr;
            private String order_tips;
            /**
             * The three contract fields are held independently; nothing ties them together or
             * checks that all are present.
             */
            private String contracts_id;
            private String contracts_name;
            private String contracts_sn;
            /**
             * Each of these four times is set on its own, and any one that was never set stays
             * null.
             */
            private String payment_time;
            private String confirm_order_time;
            private String shipping_time;
            private String finnshed_time;
            /**
             * A primitive boolean like ownshop, so it reads false when never set.
             */
            private boolean if_refund_cancel;
            /**
             * An amount kept as received; nothing here sums the goods lines' refund_money to
             * produce it.
             */
            private String refund_amount;
            /**
             * Stored as text; nothing here recomputes it from order_amount and new_order_amount.
             */
            private String modify_amount_diff;
            private boolean if_modify_attr;
            /**
             * Null until set; each element is one goods line with its own refund and modification
             * fields.
             */
            private List<GoodsListBean> goods_list;
            /**
             * Gift entries held as Donation objects; null until set.
             */
            private List<Donation> zengpin_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public boolean isOwnshop() {
                return ownshop;
            }

            public void setOwnshop(boolean ownshop) {
                this.ownshop = ownshop;
            }

            public boolean isIf_lock() {
                return if_lock;
            }

            public void setIf_lock(boolean if_lock) {
                this.if_lock = if_lock;
            }

            public String getState_desc() {
                return state_desc;
            }

            public void setState_desc(String state_desc) {
                this.state_desc = state_desc;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_phone() {
                return store_phone;
            }

            public void setStore_phone(String store_phone) {
                this.store_phone = store_phone;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getOrder_message() {
                return order_message;
            }

            public void setOrder_message(String order_message) {
                this.order_message = order_message;
            }

            public String getKp_is_unite() {
                return kp_is_unite;
            }

            public void setKp_is_unite(String kp_is_unite) {
                this.kp_is_unite = kp_is_unite;
            }

            public String getInvoice() {
                return invoice;
            }

            public void setInvoice(String invoice) {
                this.invoice = invoice;
            }

            public CloseInfoBean getClose_info() {
                return close_info;
            }

            public void setClose_info(CloseInfoBean close_info) {
                this.close_info = close_info;
            }

            public String getChain_code() {
                return chain_code;
            }

            public void setChain_code(String chain_code) {
                this.chain_code = chain_code;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public int getShow_modify_amount() {
                return show_modify_amount;
            }

            public void setShow_modify_amount(int show_modify_amount) {
                this.show_modify_amount = show_modify_amount;
            }

            public String getNew_order_amount() {
                return new_order_amount;
            }

            public void setNew_order_amount(String new_order_amount) {
                this.new_order_amount = new_order_amount;
            }

            public int getShow_money_c() {
                return show_money_c;
            }

            public void setShow_money_c(int show_money_c) {
                this.show_money_c = show_money_c;
            }

            public List<Promotion> getPromotion_info_list() {
                return promotion_info_list;
            }

            public void setPromotion_info_list(List<Promotion> promotion_info_list) {
                this.promotion_info_list = promotion_info_list;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getReciver_name() {
                return reciver_name;
            }

            public void setReciver_name(String reciver_name) {
                this.reciver_name = reciver_name;
            }

            public String getReciver_phone() {
                return reciver_phone;
            }

            public void setReciver_phone(String reciver_phone) {
                this.reciver_phone = reciver_phone;
            }

            public String getReciver_addr() {
                return reciver_addr;
            }

            public void setReciver_addr(String reciver_addr) {
                this.reciver_addr = reciver_addr;
            }

            public String getOrder_tips() {
                return order_tips;
            }

            public void setOrder_tips(String order_tips) {
                this.order_tips = order_tips;
            }

            public String getContracts_id() {
                return contracts_id;
            }

            public void setContracts_id(String contracts_id) {
                this.contracts_id = contracts_id;
            }

            public String getContracts_name() {
                return contracts_name;
            }

            public void setContracts_name(String contracts_name) {
                this.contracts_name = contracts_name;
            }

            public String getContracts_sn() {
                return contracts_sn;
            }

            public void setContracts_sn(String contracts_sn) {
                this.contracts_sn = contracts_sn;
            }

            public String getPayment_time() {
                return payment_time;
            }

            public void setPayment_time(String payment_time) {
                this.payment_time = payment_time;
            }

            public String getConfirm_order_time() {
                return confirm_order_time;
            }

            public void setConfirm_order_time(String confirm_order_time) {
                this.confirm_order_time = confirm_order_time;
            }

            public String getShipping_time() {
                return shipping_time;
            }

            public void setShipping_time(String shipping_time) {
                this.shipping_time = shipping_time;
            }

            public String getFinnshed_time() {
                return finnshed_time;
            }

            public void setFinnshed_time(String finnshed_time) {
                this.finnshed_time = finnshed_time;
            }

            public boolean isIf_refund_cancel() {
                return if_refund_cancel;
            }

            public void setIf_refund_cancel(boolean if_refund_cancel) {
                this.if_refund_cancel = if_refund_cancel;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(String refund_amount) {
                this.refund_amount = refund_amount;
            }

            public String getModify_amount_diff() {
                return modify_amount_diff;
            }

            public void setModify_amount_diff(String modify_amount_diff) {
                this.modify_amount_diff = modify_amount_diff;
            }

            public boolean isIf_modify_attr() {
                return if_modify_attr;
            }

            public void setIf_modify_attr(boolean if_modify_attr) {
                this.if_modify_attr = if_modify_attr;
            }

            /**
             * Returns the stored list itself, so a caller's edits change this bean.
             */
            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public List<Donation> getZengpin_list() {
                return zengpin_list;
            }

            public void setZengpin_list(List<Donation> zengpin_list) {
                this.zengpin_list = zengpin_list;
            }

            /** 订单享受的促销说明（HTML） */
            public static class Promotion {
                /**
                 * Holds HTML, so showing it as plain text would also show the tags.
                 */
                private String desc;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /** 订单关闭记录：操作人、时间戳与原因 */
            public static class CloseInfoBean {
                /**
                 * All three values are text; log_time stays a raw timestamp string, which nothing
                 * here turns into a date.
                 */
                private String log_role;
                private String log_time;
                private String log_msg;

                public String getLog_role() {
                    return log_role;
                }

                public void setLog_role(String log_role) {
                    this.log_role = log_role;
                }

                public String getLog_time() {
                    return log_time;
                }

                public void setLog_time(String log_time) {
                    this.log_time = log_time;
                }

                public String getLog_msg() {
                    return log_msg;
                }

                public void setLog_msg(String log_msg) {
                    this.log_msg = log_msg;
                }
            }

            /** 订单中的一行商品；refund 为 1 时可申请退款、退货 */
            public static class GoodsListBean {
                /**
                 * OrderGoodsList also models an order's goods line, with overlapping names, but
                 * this class uses image_url where that one uses goods_image_url, so the two need
                 * mapping before one can stand in for the other.
                 */
                private String rec_id;
                private String goods_id;
                private String image_url;
                private String goods_name;
                private String goods_price;
                private String goods_num;
                /**
                 * The fee and its explanation are kept apart from goods_price; no total is
                 * computed here.
                 */
                private String addition_fee;
                private String addition_explain;
                /**
                 * The modified price and count sit beside goods_price and goods_num; callers
                 * choose which pair to show.
                 */
                private String modify_goods_price;
                private String modify_goods_num;
                private String goods_spec;
                private String remark;
                /**
                 * Raw JSON text, not parsed here.
                 */
                private String remark_json;
                /**
                 * An int that reads 0 when absent, so a missing value never equals 1.
                 */
                private int refund;
                /**
                 * False when unset.
                 */
                private boolean is_apply_attr;
                /**
                 * This and is_refund_all are ints that read 0 when absent.
                 */
                private int is_extend_refund;
                private int is_refund_all;
                /**
                 * Money kept as text; parse it before adding it to refund_amount or any other
                 * value.
                 */
                private String refund_money;
                /**
                 * Kept as a single text value.
                 */
                private String lease_display;

                public String getRec_id() {
                    return rec_id;
                }

                public void setRec_id(String rec_id) {
                    this.rec_id = rec_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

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

                public String getAddition_explain() {
                    return addition_explain;
                }

                public void setAddition_explain(String addition_explain) {
                    this.addition_explain = addition_explain;
                }

                public String getModify_goods_price() {
                    return modify_goods_price;
                }

                public void setModify_goods_price(String modify_goods_price) {
                    this.modify_goods_price = modify_goods_price;
                }

                public String getModify_goods_num() {
                    return modify_goods_num;
                }

                public void setModify_goods_num(String modify_goods_num) {
                    this.modify_goods_num = modify_goods_num;
                }

                public String getGoods_spec() {
                    return goods_spec;
                }

                public void setGoods_spec(String goods_spec) {
                    this.goods_spec = goods_spec;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getRemark_json() {
                    return remark_json;
                }

                public void setRemark_json(String remark_json) {
                    this.remark_json = remark_json;
                }

                public int getRefund() {
                    return refund;
                }

                public void setRefund(int refund) {
                    this.refund = refund;
                }

                /**
                 * Named is_apply_attr(), not the usual is-prefixed form, so a caller looking for a
                 * getter with that prefix will not find one.
                 */
                public boolean is_apply_attr() {
                    return is_apply_attr;
                }

                public void setIs_apply_attr(boolean is_apply_attr) {
                    this.is_apply_attr = is_apply_attr;
                }

                public int getIs_extend_refund() {
                    return is_extend_refund;
                }

                public void setIs_extend_refund(int is_extend_refund) {
                    this.is_extend_refund = is_extend_refund;
                }

                public int getIs_refund_all() {
                    return is_refund_all;
                }

                public void setIs_refund_all(int is_refund_all) {
                    this.is_refund_all = is_refund_all;
                }

                public String getRefund_money() {
                    return refund_money;
                }

                public void setRefund_money(String refund_money) {
                    this.refund_money = refund_money;
                }

                public String getLease_display() {
                    return lease_display;
                }

                public void setLease_display(String lease_display) {
                    this.lease_display = lease_display;
                }
            }
        }
    }
}
