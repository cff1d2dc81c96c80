/*
 * Holds one page of shipment records for an order, together with the order's per-goods totals and
 * pallet counts, as getter-and-setter beans. The top level keeps a status code, paging fields and
 * a DatasBean; DatasBean keeps the shipment list, the goods_sum lines, one goods_total and the
 * tray strings. ShipmentListBean, ShipmentDetailBean, GoodsSumBean and GoodsTotalBean implement
 * Parcelable: each writes its fields to a Parcel and reads them back in the same order through a
 * protected Parcel constructor reached via its CREATOR. A shipment parcels its detail lines with
 * writeList and readList, so one parcelled shipment carries all its lines. Quantities and amounts
 * stay strings, and nothing here parses or adds them.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of shipment records (member_order/shipment_list). Unlike ContractsList, datas is a single
 * object that holds the list, and page_total carries the page count. datas also carries the
 * order's per-goods sums (goods_sum), their total (goods_total) and the pallet counts (tray).
 */
public class ShipmentListEntity {

    /**
     * A primitive int, so a response without it reads 0. Nothing in this class checks its value.
     */
    private int code;
    /**
     * False when unset, which reads as no further page.
     */
    private boolean hasmore;
    /**
     * The page count as an int, 0 when absent. It and hasmore are stored independently and are not
     * checked against each other.
     */
    private int page_total;

    /**
     * Null until set, so getDatas().getShipment_list() throws NullPointerException when the
     * response lacks datas.
     */
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Not Parcelable itself, so a whole page cannot go into a Parcel as one object; only the
     * nested beans can be parcelled.
     */
    public static class DatasBean {
        /**
         * A primitive boolean, so it reads as false when unset.
         */
        private boolean is_LYZGS;

        /**
         * Shipments in the order received. The getter returns this same list, so sorting or
         * removing through it changes the bean.
         */
        private List<ShipmentListBean> shipment_list;
        /**
         * One GoodsSumBean per goods line. These beans are Parcelable, although the class that
         * holds the list is not.
         */
        private List<GoodsSumBean> goods_sum;
        /**
         * A single object, not a list. Nothing here recomputes it from goods_sum or checks that
         * the two agree.
         */
        private GoodsTotalBean goods_total;
        /**
         * Strings read by position. List.get past the end throws IndexOutOfBoundsException, so a
         * list shorter than six entries breaks reads by index.
         */
        private List<String> tray;

        public List<ShipmentListBean> getShipment_list() {
            return shipment_list;
        }

        public void setShipment_list(List<ShipmentListBean> shipment_list) {
            this.shipment_list = shipment_list;
        }

        /**
         * Returns the same field as isIsLYZGS(), so both getters always give the same answer.
         */
        public boolean is_LYZGS() {
            return is_LYZGS;
        }

        /**
         * The only setter for the flag; both getters read what it stores.
         */
        public void setIs_LYZGS(boolean is_LYZGS) {
            this.is_LYZGS = is_LYZGS;
        }

        /** Whether the order's contract counts pallets (wooden and iron) with its shipments. */
        public boolean isIsLYZGS() {
            return is_LYZGS;
        }

        public List<GoodsSumBean> getGoods_sum() {
            return goods_sum;
        }

        public void setGoods_sum(List<GoodsSumBean> goods_sum) {
            this.goods_sum = goods_sum;
        }

        public GoodsTotalBean getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(GoodsTotalBean goods_total) {
            this.goods_total = goods_total;
        }

        /**
         * Six pallet counts: wooden sent, received, not received, then iron sent, received, not
         * received.
         */
        public List<String> getTray() {
            // Returns the stored list itself, not a copy.
            return tray;
        }

        public void setTray(List<String> tray) {
            this.tray = tray;
        }

        /**
         * Shipment that can travel between Android components in a Parcel. The write order and the
         * read order below must match field for field.
         */
        public static class ShipmentListBean implements Parcelable {
            /**
             * All eighteen String fields are parcelled with writeString, which keeps null: a null
             * written here reads back as null.
             */
            private String shipment_id;
            private String order_id;
            private String store_id;
            private String store_name;
            /**
             * send_time and out_time are kept as text. Nothing here parses or compares them.
             */
            private String send_time;
            private String out_time;
            private String send_no;
            private String car_no;
            private String drivers;
            /**
             * Quantity and amount are strings for the whole shipment. This bean does not add up
             * its detail lines to check them.
             */
            private String quantity;
            private String amount;
            /**
             * Held as a string. if_sign and if_confirm arrive as separate flags, and nothing here
             * derives them from status, so the flags and status are never cross-checked.
             */
            private String status;
            private String remark;
            /**
             * Four pallet counts for this shipment, a sent-and-received pair and a second pair
             * with the suffix 1, all strings with no numeric check.
             */
            private String send_tray;
            private String recv_tray;
            private String send_tray1;
            private String recv_tray1;
            /**
             * A count held as a string; it is not derived from the size of shipment_detail.
             */
            private String goods_count;
            /** The buyer may confirm or return the signing (status 3). */
            private boolean if_confirm;
            /** The buyer may sign for the shipment (status 2). */
            private boolean if_sign;

            /**
             * Parcelled as one list, with each element written by ShipmentDetailBean itself.
             */
            private List<ShipmentDetailBean> shipment_detail;

            public String getShipment_id() {
                return shipment_id;
            }

            /**
             * Setters in this bean store the value as given, null included, and never validate it.
             */
            public void setShipment_id(String shipment_id) {
                this.shipment_id = shipment_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getOut_time() {
                return out_time;
            }

            public void setOut_time(String out_time) {
                this.out_time = out_time;
            }

            public String getSend_no() {
                return send_no;
            }

            public void setSend_no(String send_no) {
                this.send_no = send_no;
            }

            public String getCar_no() {
                return car_no;
            }

            public void setCar_no(String car_no) {
                this.car_no = car_no;
            }

            public String getDrivers() {
                return drivers;
            }

            public void setDrivers(String drivers) {
                this.drivers = drivers;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSend_tray() {
                return send_tray;
            }

            public void setSend_tray(String send_tray) {
                this.send_tray = send_tray;
            }

            public String getRecv_tray() {
                return recv_tray;
            }

            public void setRecv_tray(String recv_tray) {
                this.recv_tray = recv_tray;
            }

            public String getSend_tray1() {
                return send_tray1;
            }

            public void setSend_tray1(String send_tray1) {
                this.send_tray1 = send_tray1;
            }

            public String getRecv_tray1() {
                return recv_tray1;
            }

            public void setRecv_tray1(String recv_tray1) {
                this.recv_tray1 = recv_tray1;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public boolean isIf_confirm() {
                return if_confirm;
            }

            public void setIf_confirm(boolean if_confirm) {
                this.if_confirm = if_confirm;
            }

            public boolean isIf_sign() {
                return if_sign;
            }

            public void setIf_sign(boolean if_sign) {
                this.if_sign = if_sign;
            }

            /**
             * Returns the stored list itself. A bean made with the no-argument constructor holds
             * null here until setShipment_detail is called.
             */
            public List<ShipmentDetailBean> getShipment_detail() {
                return shipment_detail;
            }

            public void setShipment_detail(List<ShipmentDetailBean> shipment_detail) {
                this.shipment_detail = shipment_detail;
            }

            /**
             * 0 means the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order: 18 strings, then the two flags as bytes, then the detail list. The
                // Parcel constructor reads in exactly this sequence, so a new field needs a write
                // here and a read there at the same position.
                dest.writeString(this.shipment_id);
                dest.writeString(this.order_id);
                dest.writeString(this.store_id);
                dest.writeString(this.store_name);
                dest.writeString(this.send_time);
                dest.writeString(this.out_time);
                dest.writeString(this.send_no);
                dest.writeString(this.car_no);
                dest.writeString(this.drivers);
                dest.writeString(this.quantity);
                dest.writeString(this.amount);
                dest.writeString(this.status);
                dest.writeString(this.remark);
                dest.writeString(this.send_tray);
                dest.writeString(this.recv_tray);
                dest.writeString(this.send_tray1);
                dest.writeString(this.recv_tray1);
                dest.writeString(this.goods_count);
                // Each flag is stored as one byte: true writes 1 and false writes 0.
                dest.writeByte(this.if_confirm ? (byte) 1 : (byte) 0);
                dest.writeByte(this.if_sign ? (byte) 1 : (byte) 0);
                // writeList records each element's class along with its data, so readList can
                // rebuild ShipmentDetailBean instances.
                dest.writeList(this.shipment_detail);
            }

            /**
             * Needed because declaring the Parcel constructor removes the implicit no-argument
             * constructor.
             */
            public ShipmentListBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel wrote them.
             */
            protected ShipmentListBean(Parcel in) {
                // Eighteen readString calls mirror the eighteen writeString calls. Swapping two
                // lines here would silently put one field's value into another.
                this.shipment_id = in.readString();
                this.order_id = in.readString();
                this.store_id = in.readString();
                this.store_name = in.readString();
                this.send_time = in.readString();
                this.out_time = in.readString();
                this.send_no = in.readString();
                this.car_no = in.readString();
                this.drivers = in.readString();
                this.quantity = in.readString();
                this.amount = in.readString();
                this.status = in.readString();
                this.remark = in.readString();
                this.send_tray = in.readString();
                this.recv_tray = in.readString();
                this.send_tray1 = in.readString();
                this.recv_tray1 = in.readString();
                this.goods_count = in.readString();
                // Any nonzero byte reads as true, so the 1 written for true comes back true and
                // the 0 for false comes back false.
                this.if_confirm = in.readByte() != 0;
                this.if_sign = in.readByte() != 0;
                // Starts as a fresh list that readList fills. A null list written by writeList
                // comes back empty, not null.
                this.shipment_detail = new ArrayList<>();
                // Passing ShipmentDetailBean's class loader lets readList resolve the element
                // class and its CREATOR.
                in.readList(this.shipment_detail, ShipmentDetailBean.class.getClassLoader());
            }

            /**
             * Parcel finds this public static field by the name CREATOR. Renaming it breaks
             * unparcelling.
             */
            public static final Parcelable.Creator<ShipmentListBean> CREATOR = new Parcelable.Creator<ShipmentListBean>() {
                @Override
                public ShipmentListBean createFromParcel(Parcel source) {
                    // Builds one bean from the parcel's current read position, consuming exactly
                    // the values writeToParcel wrote.
                    return new ShipmentListBean(source);
                }

                @Override
                public ShipmentListBean[] newArray(int size) {
                    // Used for typed arrays. Every slot stays null until it is filled.
                    return new ShipmentListBean[size];
                }
            };

            /**
             * One line of a shipment. Sent and signed quantities come in basic and display units
             * plus unit_trans, all as strings. Nothing here converts between the units.
             */
            public static class ShipmentDetailBean implements Parcelable {
                /**
                 * Fourteen String fields, all parcelled with writeString in declaration order, so
                 * null values survive the round trip.
                 */
                private String detail_id;
                /**
                 * Repeats the parent shipment's id. Nothing checks that it matches the
                 * ShipmentListBean holding this line.
                 */
                private String shipment_id;
                private String rec_id;
                private String goods_id;
                private String goods_name;
                /**
                 * The price is kept as text; nothing here multiplies it by the quantities.
                 */
                private String goods_price;
                private String basic_unit;
                private String display_unit;
                private String unit_trans;
                /**
                 * Sent and signed counts are stored independently, each in basic and display
                 * units, and are never compared here.
                 */
                private String send_basic_num;
                private String send_display_num;
                private String sign_basic_num;
                private String sign_display_num;
                private String remark;

                public String getDetail_id() {
                    return detail_id;
                }

                public void setDetail_id(String detail_id) {
                    this.detail_id = detail_id;
                }

                public String getShipment_id() {
                    return shipment_id;
                }

                public void setShipment_id(String shipment_id) {
                    this.shipment_id = shipment_id;
                }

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

                public String getBasic_unit() {
                    return basic_unit;
                }

                public void setBasic_unit(String basic_unit) {
                    this.basic_unit = basic_unit;
                }

                public String getDisplay_unit() {
                    return display_unit;
                }

                public void setDisplay_unit(String display_unit) {
                    this.display_unit = display_unit;
                }

                public String getUnit_trans() {
                    return unit_trans;
                }

                public void setUnit_trans(String unit_trans) {
                    this.unit_trans = unit_trans;
                }

                public String getSend_basic_num() {
                    return send_basic_num;
                }

                public void setSend_basic_num(String send_basic_num) {
                    this.send_basic_num = send_basic_num;
                }

                public String getSend_display_num() {
                    return send_display_num;
                }

                public void setSend_display_num(String send_display_num) {
                    this.send_display_num = send_display_num;
                }

                public String getSign_basic_num() {
                    return sign_basic_num;
                }

                public void setSign_basic_num(String sign_basic_num) {
                    this.sign_basic_num = sign_basic_num;
                }

                public String getSign_display_num() {
                    return sign_display_num;
                }

                public void setSign_display_num(String sign_display_num) {
                    this.sign_display_num = sign_display_num;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                @Override
                public int describeContents() {
                    // No file descriptors are written, so there are no special contents to report.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Fourteen strings, with no flags and no nested list, written in the order the
                    // fields are declared.
                    dest.writeString(this.detail_id);
                    dest.writeString(this.shipment_id);
                    dest.writeString(this.rec_id);
                    dest.writeString(this.goods_id);
                    dest.writeString(this.goods_name);
                    dest.writeString(this.goods_price);
                    dest.writeString(this.basic_unit);
                    dest.writeString(this.display_unit);
                    dest.writeString(this.unit_trans);
                    dest.writeString(this.send_basic_num);
                    dest.writeString(this.send_display_num);
                    dest.writeString(this.sign_basic_num);
                    dest.writeString(this.sign_display_num);
                    dest.writeString(this.remark);
                }

                /**
                 * Kept explicitly because the Parcel constructor suppresses the default
                 * constructor.
                 */
                public ShipmentDetailBean() {
                }

                protected ShipmentDetailBean(Parcel in) {
                    // Reads the fourteen strings back in write order. ShipmentListBean's readList
                    // reaches this constructor through CREATOR once for each detail line.
                    this.detail_id = in.readString();
                    this.shipment_id = in.readString();
                    this.rec_id = in.readString();
                    this.goods_id = in.readString();
                    this.goods_name = in.readString();
                    this.goods_price = in.readString();
                    this.basic_unit = in.readString();
                    this.display_unit = in.readString();
                    this.unit_trans = in.readString();
                    this.send_basic_num = in.readString();
                    this.send_display_num = in.readString();
                    this.sign_basic_num = in.readString();
                    this.sign_display_num = in.readString();
                    this.remark = in.readString();
                }

                /**
                 * Must stay public, static and named CREATOR for Parcel to find it.
                 */
                public static final Parcelable.Creator<ShipmentDetailBean> CREATOR = new Parcelable.Creator<ShipmentDetailBean>() {
                    @Override
                    public ShipmentDetailBean createFromParcel(Parcel source) {
                        // Called once for each parcelled detail line.
                        return new ShipmentDetailBean(source);
                    }

                    @Override
                    public ShipmentDetailBean[] newArray(int size) {
                        // Every slot of the new array starts null.
                        return new ShipmentDetailBean[size];
                    }
                };
            }
        }

        /**
         * One ordered goods line: ordered quantity and amount (goods_pay_price), and what the order's shipments sent and the buyer signed for, in display units and money.
         */
        public static class GoodsSumBean implements Parcelable {
            /**
             * Eight String fields, parcelled in declaration order. None is parsed here, so no
             * totals across lines are computed in this bean.
             */
            private String goods_name;
            private String goods_display_unit;
            private String goods_num;
            /**
             * Named goods_pay_price here but goods_price in GoodsTotalBean, so code that reads
             * both must use the two names.
             */
            private String goods_pay_price;
            private String send_display_num;
            private String sign_display_num;
            private String send_price_amount;
            private String sign_price_amount;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_display_unit() {
                return goods_display_unit;
            }

            public void setGoods_display_unit(String goods_display_unit) {
                this.goods_display_unit = goods_display_unit;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_pay_price() {
                return goods_pay_price;
            }

            public void setGoods_pay_price(String goods_pay_price) {
                this.goods_pay_price = goods_pay_price;
            }

            public String getSend_display_num() {
                return send_display_num;
            }

            public void setSend_display_num(String send_display_num) {
                this.send_display_num = send_display_num;
            }

            public String getSign_display_num() {
                return sign_display_num;
            }

            public void setSign_display_num(String sign_display_num) {
                this.sign_display_num = sign_display_num;
            }

            public String getSend_price_amount() {
                return send_price_amount;
            }

            public void setSend_price_amount(String send_price_amount) {
                this.send_price_amount = send_price_amount;
            }

            public String getSign_price_amount() {
                return sign_price_amount;
            }

            public void setSign_price_amount(String sign_price_amount) {
                this.sign_price_amount = sign_price_amount;
            }

            @Override
            public int describeContents() {
                // None of the fields is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eight strings in declaration order; the Parcel constructor below reads them back
                // in the same order.
                dest.writeString(this.goods_name);
                dest.writeString(this.goods_display_unit);
                dest.writeString(this.goods_num);
                dest.writeString(this.goods_pay_price);
                dest.writeString(this.send_display_num);
                dest.writeString(this.sign_display_num);
                dest.writeString(this.send_price_amount);
                dest.writeString(this.sign_price_amount);
            }

            /**
             * Needed for an empty bean, because declaring the Parcel constructor removes the
             * implicit no-argument one.
             */
            public GoodsSumBean() {
            }

            /**
             * Reads the eight strings in write order; any mismatch shifts every later field by
             * one.
             */
            protected GoodsSumBean(Parcel in) {
                this.goods_name = in.readString();
                this.goods_display_unit = in.readString();
                this.goods_num = in.readString();
                this.goods_pay_price = in.readString();
                this.send_display_num = in.readString();
                this.sign_display_num = in.readString();
                this.send_price_amount = in.readString();
                this.sign_price_amount = in.readString();
            }

            /**
             * Parcel finds this field by name, so it must stay public, static and named CREATOR.
             */
            public static final Parcelable.Creator<GoodsSumBean> CREATOR = new Parcelable.Creator<GoodsSumBean>() {
                @Override
                public GoodsSumBean createFromParcel(Parcel source) {
                    // Delegates to the protected Parcel constructor.
                    return new GoodsSumBean(source);
                }

                @Override
                public GoodsSumBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new GoodsSumBean[size];
                }
            };
        }

        /**
         * The goods_sum lines added up (goods_price is the ordered amount).
         */
        public static class GoodsTotalBean implements Parcelable {
            /**
             * Six String fields. Unlike GoodsSumBean, it has no goods_name or goods_display_unit
             * field.
             */
            private String goods_num;
            /**
             * The totals' counterpart of GoodsSumBean.goods_pay_price, under a different key name.
             */
            private String goods_price;
            private String send_display_num;
            private String sign_display_num;
            private String send_price_amount;
            private String sign_price_amount;

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getSend_display_num() {
                return send_display_num;
            }

            public void setSend_display_num(String send_display_num) {
                this.send_display_num = send_display_num;
            }

            public String getSign_display_num() {
                return sign_display_num;
            }

            public void setSign_display_num(String sign_display_num) {
                this.sign_display_num = sign_display_num;
            }

            public String getSend_price_amount() {
                return send_price_amount;
            }

            public void setSend_price_amount(String send_price_amount) {
                this.send_price_amount = send_price_amount;
            }

            public String getSign_price_amount() {
                return sign_price_amount;
            }

            public void setSign_price_amount(String sign_price_amount) {
                this.sign_price_amount = sign_price_amount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Six strings written in declaration order.
                dest.writeString(this.goods_num);
                dest.writeString(this.goods_price);
                dest.writeString(this.send_display_num);
                dest.writeString(this.sign_display_num);
                dest.writeString(this.send_price_amount);
                dest.writeString(this.sign_price_amount);
            }

            /**
             * An empty bean for code that sets the fields one by one.
             */
            public GoodsTotalBean() {
            }

            /**
             * Reads the six strings back in write order.
             */
            protected GoodsTotalBean(Parcel in) {
                this.goods_num = in.readString();
                this.goods_price = in.readString();
                this.send_display_num = in.readString();
                this.sign_display_num = in.readString();
                this.send_price_amount = in.readString();
                this.sign_price_amount = in.readString();
            }

            /**
             * Parcel finds this creator through the static field named CREATOR.
             */
            public static final Parcelable.Creator<GoodsTotalBean> CREATOR = new Parcelable.Creator<GoodsTotalBean>() {
                @Override
                public GoodsTotalBean createFromParcel(Parcel source) {
                    // Delegates to the protected Parcel constructor.
                    return new GoodsTotalBean(source);
                }

                @Override
                public GoodsTotalBean[] newArray(int size) {
                    // A typed array with every slot null.
                    return new GoodsTotalBean[size];
                }
            };
        }
    }
}
