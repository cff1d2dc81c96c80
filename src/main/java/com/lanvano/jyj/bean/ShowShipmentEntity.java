/*
 * Models a shipment response as an int status code plus a data object that pairs one header with a
 * list of goods lines. The goods-line type is the only Parcelable one: it writes its twelve string
 * fields to a Parcel in a fixed order and reads them back in that same order through its protected
 * constructor, which CREATOR calls, so a line can be passed to another screen and rebuilt there.
 * The response, data and header types are plain beans and cannot be parcelled as they stand.
 * Quantities, prices and amounts are all strings, so any arithmetic needs parsing first.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One shipment to sign for (member_order/show_shipment): its header (shipment_info) and its goods
 * lines (shipment_detail) with the sent and, once entered, the signed quantities.
 */
public class ShowShipmentEntity {

    /**
     * An int, so a missing code reads as 0; nothing here says which values mean success.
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

    /**
     * Groups one header with its goods lines; either may be null until set.
     */
    public static class DatasBean {
        private ShipmentInfoBean shipment_info;
        /**
         * May be null or empty, and the getter returns the stored list itself, so edits made
         * through it change this object.
         */
        private List<ShipmentDetailBean> shipment_detail;

        public ShipmentInfoBean getShipment_info() {
            return shipment_info;
        }

        public void setShipment_info(ShipmentInfoBean shipment_info) {
            this.shipment_info = shipment_info;
        }

        public List<ShipmentDetailBean> getShipment_detail() {
            return shipment_detail;
        }

        public void setShipment_detail(List<ShipmentDetailBean> shipment_detail) {
            this.shipment_detail = shipment_detail;
        }

        /**
         * The shipment: number, drivers, plate, dispatch time (seconds), sent quantity and amount,
         * remark, and the wooden (send_tray, recv_tray) and iron (send_tray1, recv_tray1) pallets.
         */
        public static class ShipmentInfoBean {
            private String send_no;
            private String drivers;
            private String car_no;
            /**
             * Kept as a string, so turning it into a date means parsing it to a number first.
             */
            private String send_time;
            private String quantity;
            private String amount;
            private String remark;
            /**
             * Pallet counts are strings like the other quantities and may be null, so compare sent
             * against received only after parsing.
             */
            private String send_tray;
            private String recv_tray;
            private String send_tray1;
            private String recv_tray1;

            public String getSend_no() {
                return send_no;
            }

            public void setSend_no(String send_no) {
                this.send_no = send_no;
            }

            public String getDrivers() {
                return drivers;
            }

            public void setDrivers(String drivers) {
                this.drivers = drivers;
            }

            public String getCar_no() {
                return car_no;
            }

            public void setCar_no(String car_no) {
                this.car_no = car_no;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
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
        }

        /**
         * One goods line of the shipment. unit_trans basic units make one display unit; the signed
         * quantities are empty until entered. Parcelled to the signing editor, which hands it back edited.
         */
        public static class ShipmentDetailBean implements Parcelable {
            /**
             * Each field here has a matching writeString in writeToParcel and a matching
             * readString in the Parcel constructor, at the same position.
             */
            private String detail_id;
            private String goods_name;
            private String goods_img;
            private String goods_price;
            private String display_unit;
            private String basic_unit;
            /**
             * A string factor. Converting between display and basic quantities means parsing it
             * and the counts, and nothing here does that or guards against zero or non-numeric
             * text.
             */
            private String unit_trans;
            private String send_display_num;
            private String send_basic_num;
            /**
             * Null until set, so check for null or empty before parsing, or the parse fails when
             * no value has been entered.
             */
            private String sign_display_num;
            private String sign_basic_num;
            /**
             * Per-line remark, separate from the shipment header's remark.
             */
            private String remark;

            public String getDetail_id() {
                return detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getDisplay_unit() {
                return display_unit;
            }

            public void setDisplay_unit(String display_unit) {
                this.display_unit = display_unit;
            }

            public String getBasic_unit() {
                return basic_unit;
            }

            public void setBasic_unit(String basic_unit) {
                this.basic_unit = basic_unit;
            }

            public String getUnit_trans() {
                return unit_trans;
            }

            public void setUnit_trans(String unit_trans) {
                this.unit_trans = unit_trans;
            }

            public String getSend_display_num() {
                return send_display_num;
            }

            public void setSend_display_num(String send_display_num) {
                this.send_display_num = send_display_num;
            }

            public String getSend_basic_num() {
                return send_basic_num;
            }

            public void setSend_basic_num(String send_basic_num) {
                this.send_basic_num = send_basic_num;
            }

            public String getSign_display_num() {
                return sign_display_num;
            }

            public void setSign_display_num(String sign_display_num) {
                this.sign_display_num = sign_display_num;
            }

            public String getSign_basic_num() {
                return sign_basic_num;
            }

            public void setSign_basic_num(String sign_basic_num) {
                this.sign_basic_num = sign_basic_num;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Returns 0 because no field is a file descriptor; all twelve fields are strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.detail_id);
                dest.writeString(this.goods_name);
                dest.writeString(this.goods_img);
                dest.writeString(this.goods_price);
                dest.writeString(this.display_unit);
                dest.writeString(this.basic_unit);
                dest.writeString(this.unit_trans);
                dest.writeString(this.send_display_num);
                dest.writeString(this.send_basic_num);
                dest.writeString(this.sign_display_num);
                dest.writeString(this.sign_basic_num);
                dest.writeString(this.remark);
            }

            /**
             * Needed because declaring the Parcel constructor removes the implicit default one; it
             * leaves every field null.
             */
            public ShipmentDetailBean() {
            }

            /**
             * Reads the twelve strings in exactly the order writeToParcel wrote them, detail_id
             * first and remark last. It is protected, so the CREATOR below is the normal way to
             * rebuild a line from a Parcel.
             */
            protected ShipmentDetailBean(Parcel in) {
                this.detail_id = in.readString();
                this.goods_name = in.readString();
                this.goods_img = in.readString();
                this.goods_price = in.readString();
                this.display_unit = in.readString();
                this.basic_unit = in.readString();
                this.unit_trans = in.readString();
                this.send_display_num = in.readString();
                this.send_basic_num = in.readString();
                this.sign_display_num = in.readString();
                this.sign_basic_num = in.readString();
                this.remark = in.readString();
            }

            /**
             * Android looks up this public static CREATOR field to unmarshal the type; without it,
             * reading a ShipmentDetailBean from a Parcel, Intent or Bundle fails at runtime.
             */
            public static final Parcelable.Creator<ShipmentDetailBean> CREATOR = new Parcelable.Creator<ShipmentDetailBean>() {
                @Override
                public ShipmentDetailBean createFromParcel(Parcel source) {
                    return new ShipmentDetailBean(source);
                }

                @Override
                public ShipmentDetailBean[] newArray(int size) {
                    return new ShipmentDetailBean[size];
                }
            };
        }
    }
}
