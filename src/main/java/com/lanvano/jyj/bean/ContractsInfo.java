/*
 * Holds a list of record beans and lets each record, with its two nested attribute lists, be
 * flattened into and rebuilt from an Android Parcel. The outer ContractsInfo only wraps the list
 * through a getter and setter and does not itself implement Parcelable; ContractsInfoBean and its
 * two nested classes do. Each Parcelable class writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in exactly that order. The static
 * CREATOR of each class hands the parcel to that constructor. A record writes its scalar fields
 * first, then its add-attribute list tagged by class name, then its goods-attribute list as a
 * typed list, so writer and reader must agree on both list formats as well as on field order.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper whose only state is the record list. It does not implement Parcelable, so only the
 * ContractsInfoBean items, not this wrapper, can be written to a Parcel through the code shown
 * here.
 */
public class ContractsInfo {

    /**
     * Neither constructor assigns this field, so it stays null until setContracts_info is called.
     */
    private List<ContractsInfoBean> contracts_info;

    /**
     * Private, so code outside this class cannot create an empty wrapper through it; the list
     * starts null.
     */
    private ContractsInfo() {

    }

    /**
     * Takes a Parcel but reads nothing from it. A wrapper built here also has a null list, and the
     * parcel's read position is left where it was.
     */
    protected ContractsInfo(Parcel in) {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * wrapper; the result may be null.
     */
    public List<ContractsInfoBean> getContracts_info() {
        return contracts_info;
    }

    /**
     * Stores the caller's reference as is, so later changes to that list show through the getter.
     */
    public void setContracts_info(List<ContractsInfoBean> contracts_info) {
        this.contracts_info = contracts_info;
    }

    /**
     * One record. Every scalar field is a String except show_money_c, so numeric-looking values
     * such as price, credit_day or the coordinates are kept as text and must be parsed by any
     * caller that needs them as numbers. Nothing here checks or converts them, and null is a valid
     * value for each.
     */
    public static class ContractsInfoBean implements Parcelable {

        private String contracts_id;
        private String contracts_sn;
        private String contracts_code;
        private String contracts_name;
        private String store_id;
        private String store_name;
        private String buyer_id;
        private String buyer_name;
        private String buyer_email;
        private String project_addr;
        private String pro_addr_lng;
        private String pro_addr_lat;
        /**
         * The only primitive field. It defaults to 0 when never set and travels in the parcel as
         * an int, the 13th value after twelve strings.
         */
        private int show_money_c;
        private String distance;
        private String word_path;
        private String word_name;
        private String word_rename;
        private String settle_type;
        private String initial_amount;
        private String contracts_quantity;
        private String contracts_state;
        private String contracts_amount;
        private String repayment;
        private String sign_time;
        private String content;
        private String remarks;
        private String paid_money;
        private String add_time;
        private String close_time;
        private String close_reason;
        private String credit_amount;
        private String amount_available;
        private String credit_day;
        private String canOverCredit;
        private String canOverData;
        private String cg_id;
        private String goods_id;
        private String preferential;
        private String price;
        private String discount;
        private String goods_amount;
        private String totalmoney;
        private String promotion_price;
        /**
         * Written with writeList, so each element is tagged with its class name in the parcel; the
         * constructor therefore needs a class loader to read it back.
         */
        private List<ContractsAddAttrBean> contracts_add_attr;
        /**
         * Written with writeTypedList, which stores no class name per element, so the reader must
         * supply GoodsContractsAttrBean.CREATOR.
         */
        private List<GoodsContractsAttrBean> goods_contracts_attr;

        public int getShow_money_c() {
            return show_money_c;
        }

        public void setShow_money_c(int show_money_c) {
            this.show_money_c = show_money_c;
        }

        public String getContracts_id() {
            return contracts_id;
        }

        public void setContracts_id(String contracts_id) {
            this.contracts_id = contracts_id;
        }

        public String getContracts_sn() {
            return contracts_sn;
        }

        public void setContracts_sn(String contracts_sn) {
            this.contracts_sn = contracts_sn;
        }

        public String getContracts_code() {
            return contracts_code;
        }

        public void setContracts_code(String contracts_code) {
            this.contracts_code = contracts_code;
        }

        public String getContracts_name() {
            return contracts_name;
        }

        public void setContracts_name(String contracts_name) {
            this.contracts_name = contracts_name;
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

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuyer_email() {
            return buyer_email;
        }

        public void setBuyer_email(String buyer_email) {
            this.buyer_email = buyer_email;
        }

        public String getProject_addr() {
            return project_addr;
        }

        public void setProject_addr(String project_addr) {
            this.project_addr = project_addr;
        }

        public String getPro_addr_lng() {
            return pro_addr_lng;
        }

        public void setPro_addr_lng(String pro_addr_lng) {
            this.pro_addr_lng = pro_addr_lng;
        }

        public String getPro_addr_lat() {
            return pro_addr_lat;
        }

        public void setPro_addr_lat(String pro_addr_lat) {
            this.pro_addr_lat = pro_addr_lat;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWord_path() {
            return word_path;
        }

        public void setWord_path(String word_path) {
            this.word_path = word_path;
        }

        public String getWord_name() {
            return word_name;
        }

        public void setWord_name(String word_name) {
            this.word_name = word_name;
        }

        public String getWord_rename() {
            return word_rename;
        }

        public void setWord_rename(String word_rename) {
            this.word_rename = word_rename;
        }

        public String getSettle_type() {
            return settle_type;
        }

        public void setSettle_type(String settle_type) {
            this.settle_type = settle_type;
        }

        public String getInitial_amount() {
            return initial_amount;
        }

        public void setInitial_amount(String initial_amount) {
            this.initial_amount = initial_amount;
        }

        public String getContracts_quantity() {
            return contracts_quantity;
        }

        public void setContracts_quantity(String contracts_quantity) {
            this.contracts_quantity = contracts_quantity;
        }

        public String getContracts_state() {
            return contracts_state;
        }

        public void setContracts_state(String contracts_state) {
            this.contracts_state = contracts_state;
        }

        public String getContracts_amount() {
            return contracts_amount;
        }

        public void setContracts_amount(String contracts_amount) {
            this.contracts_amount = contracts_amount;
        }

        public String getRepayment() {
            return repayment;
        }

        public void setRepayment(String repayment) {
            this.repayment = repayment;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public String getClose_reason() {
            return close_reason;
        }

        public void setClose_reason(String close_reason) {
            this.close_reason = close_reason;
        }

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }

        public String getAmount_available() {
            return amount_available;
        }

        public void setAmount_available(String amount_available) {
            this.amount_available = amount_available;
        }

        public String getCredit_day() {
            return credit_day;
        }

        public void setCredit_day(String credit_day) {
            this.credit_day = credit_day;
        }

        public String getCanOverCredit() {
            return canOverCredit;
        }

        public void setCanOverCredit(String canOverCredit) {
            this.canOverCredit = canOverCredit;
        }

        public String getCanOverData() {
            return canOverData;
        }

        public void setCanOverData(String canOverData) {
            this.canOverData = canOverData;
        }

        public String getCg_id() {
            return cg_id;
        }

        public void setCg_id(String cg_id) {
            this.cg_id = cg_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        /**
         * Returns the live list. A bean rebuilt from a Parcel always has a non-null list here,
         * because its constructor creates one before filling it; a bean from the no-argument
         * constructor has null until the setter is called.
         */
        public List<ContractsAddAttrBean> getContracts_add_attr() {
            return contracts_add_attr;
        }

        /**
         * Keeps the given reference without copying, so a later writeToParcel writes whatever that
         * list holds at that moment.
         */
        public void setContracts_add_attr(List<ContractsAddAttrBean> contracts_add_attr) {
            this.contracts_add_attr = contracts_add_attr;
        }

        /**
         * After a parcel round trip this is null if the list was null when written, because
         * createTypedArrayList returns null for the null-list marker.
         */
        public List<GoodsContractsAttrBean> getGoods_contracts_attr() {
            return goods_contracts_attr;
        }

        public void setGoods_contracts_attr(List<GoodsContractsAttrBean> goods_contracts_attr) {
            this.goods_contracts_attr = goods_contracts_attr;
        }

        /**
         * Attribute entry held in contracts_add_attr. Its parcel order differs from its field
         * declaration order: attr_sort comes first, and attr_type_ischange and attr_val come last.
         */
        public static class ContractsAddAttrBean implements Parcelable {

            private String attr_type_ischange;
            private String attr_val;
            private String attr_sort;
            private String attr_name;
            private String attr_typename;
            private String attr_typecontent;
            private String attr_type_ischeck;


            public String getAttr_type_ischange() {
                return attr_type_ischange;
            }

            public void setAttr_type_ischange(String attr_type_ischange) {
                this.attr_type_ischange = attr_type_ischange;
            }

            public String getAttr_val() {
                return attr_val;
            }

            public void setAttr_val(String attr_val) {
                this.attr_val = attr_val;
            }

            public String getAttr_sort() {
                return attr_sort;
            }

            public void setAttr_sort(String attr_sort) {
                this.attr_sort = attr_sort;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getAttr_typename() {
                return attr_typename;
            }

            public void setAttr_typename(String attr_typename) {
                this.attr_typename = attr_typename;
            }

            public String getAttr_typecontent() {
                return attr_typecontent;
            }

            public void setAttr_typecontent(String attr_typecontent) {
                this.attr_typecontent = attr_typecontent;
            }

            public String getAttr_type_ischeck() {
                return attr_type_ischeck;
            }

            public void setAttr_type_ischeck(String attr_type_ischeck) {
                this.attr_type_ischeck = attr_type_ischeck;
            }

            /**
             * Lets instances be created empty and filled by setters; all seven fields start null.
             */
            public ContractsAddAttrBean() {
            }

            /**
             * Returns 0 because no field holds a file descriptor, so the parcel carries no special
             * objects for this entry.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.attr_sort);
                dest.writeString(this.attr_name);
                dest.writeString(this.attr_typename);
                dest.writeString(this.attr_typecontent);
                dest.writeString(this.attr_type_ischeck);
                dest.writeString(this.attr_type_ischange);
                dest.writeString(this.attr_val);
            }

            /**
             * Reads the seven strings in the same order writeToParcel wrote them. It relies on the
             * parcel being positioned at this entry's first value, which readList arranges after
             * consuming the class name.
             */
            protected ContractsAddAttrBean(Parcel in) {
                this.attr_sort = in.readString();
                this.attr_name = in.readString();
                this.attr_typename = in.readString();
                this.attr_typecontent = in.readString();
                this.attr_type_ischeck = in.readString();
                this.attr_type_ischange = in.readString();
                this.attr_val = in.readString();
            }

            /**
             * Static field that the Parcelable contract looks up by the exact name CREATOR;
             * readList in ContractsInfoBean reaches it through the class loader passed there.
             */
            public static final Creator<ContractsAddAttrBean> CREATOR = new Creator<ContractsAddAttrBean>() {
                @Override
                public ContractsAddAttrBean createFromParcel(Parcel source) {
                    return new ContractsAddAttrBean(source);
                }

                @Override
                public ContractsAddAttrBean[] newArray(int size) {
                    return new ContractsAddAttrBean[size];
                }
            };

        }

        /**
         * Attribute entry held in goods_contracts_attr. Unlike ContractsAddAttrBean, it carries
         * two id fields and has no value or ischange field, and its parcel order follows its field
         * declaration order.
         */
        public static class GoodsContractsAttrBean implements Parcelable {

            private String goods_define_attrid;
            private String  goods_commonid;
            private String attr_sort;
            private String attr_name;
            private String attr_typename;
            private String attr_typecontent;

            private String attr_type_ischeck;



            public String getGoods_define_attrid() {
                return goods_define_attrid;
            }

            public void setGoods_define_attrid(String goods_define_attrid) {
                this.goods_define_attrid = goods_define_attrid;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public void setGoods_commonid(String goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public String getAttr_sort() {
                return attr_sort;
            }

            public void setAttr_sort(String attr_sort) {
                this.attr_sort = attr_sort;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getAttr_typename() {
                return attr_typename;
            }

            public void setAttr_typename(String attr_typename) {
                this.attr_typename = attr_typename;
            }

            public String getAttr_typecontent() {
                return attr_typecontent;
            }

            public void setAttr_typecontent(String attr_typecontent) {
                this.attr_typecontent = attr_typecontent;
            }

            public String getAttr_type_ischeck() {
                return attr_type_ischeck;
            }

            public void setAttr_type_ischeck(String attr_type_ischeck) {
                this.attr_type_ischeck = attr_type_ischeck;
            }

            /**
             * Returns 0 because the entry holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goods_define_attrid);
                dest.writeString(this.goods_commonid);
                dest.writeString(this.attr_sort);
                dest.writeString(this.attr_name);
                dest.writeString(this.attr_typename);
                dest.writeString(this.attr_typecontent);
                dest.writeString(this.attr_type_ischeck);
            }


            public GoodsContractsAttrBean() {
            }

            /**
             * Reads back exactly what writeToParcel wrote. The list is typed, so no class name
             * precedes each entry, and reading starts directly at goods_define_attrid.
             */
            protected GoodsContractsAttrBean(Parcel in) {
                this.goods_define_attrid = in.readString();
                this.goods_commonid = in.readString();
                this.attr_sort = in.readString();
                this.attr_name = in.readString();
                this.attr_typename = in.readString();
                this.attr_typecontent = in.readString();
                this.attr_type_ischeck = in.readString();
            }

            /**
             * Passed to createTypedArrayList by ContractsInfoBean, which calls createFromParcel
             * once for each non-null element in the list.
             */
            public static final Parcelable.Creator<GoodsContractsAttrBean> CREATOR = new Parcelable.Creator<GoodsContractsAttrBean>() {
                @Override
                public GoodsContractsAttrBean createFromParcel(Parcel source) {
                    return new GoodsContractsAttrBean(source);
                }

                @Override
                public GoodsContractsAttrBean[] newArray(int size) {
                    return new GoodsContractsAttrBean[size];
                }
            };
        }

        /**
         * Creates an empty record with every String and list null and show_money_c at 0; fields
         * are then filled by setters.
         */
        public ContractsInfoBean() {
        }

        /**
         * Returns 0 because neither the record nor its nested entries hold file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.contracts_id);
            dest.writeString(this.contracts_sn);
            dest.writeString(this.contracts_code);
            dest.writeString(this.contracts_name);
            dest.writeString(this.store_id);
            dest.writeString(this.store_name);
            dest.writeString(this.buyer_id);
            dest.writeString(this.buyer_name);
            dest.writeString(this.buyer_email);
            dest.writeString(this.project_addr);
            dest.writeString(this.pro_addr_lng);
            dest.writeString(this.pro_addr_lat);
            // Must stay an int write, since the constructor reads this slot with readInt; writing
            // it as a string would misalign every value after it.
            dest.writeInt(this.show_money_c);
            dest.writeString(this.distance);
            dest.writeString(this.word_path);
            dest.writeString(this.word_name);
            dest.writeString(this.word_rename);
            dest.writeString(this.settle_type);
            dest.writeString(this.initial_amount);
            dest.writeString(this.contracts_quantity);
            dest.writeString(this.contracts_state);
            dest.writeString(this.contracts_amount);
            dest.writeString(this.repayment);
            dest.writeString(this.sign_time);
            dest.writeString(this.content);
            dest.writeString(this.remarks);
            dest.writeString(this.paid_money);
            dest.writeString(this.add_time);
            dest.writeString(this.close_time);
            dest.writeString(this.close_reason);
            dest.writeString(this.credit_amount);
            dest.writeString(this.amount_available);
            dest.writeString(this.credit_day);
            dest.writeString(this.canOverCredit);
            dest.writeString(this.canOverData);
            dest.writeString(this.cg_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.preferential);
            dest.writeString(this.price);
            dest.writeString(this.discount);
            dest.writeString(this.goods_amount);
            dest.writeString(this.totalmoney);
            dest.writeString(this.promotion_price);
            // Writes the element count, or -1 for a null list, then each element with its class
            // name followed by its own writeToParcel output.
            dest.writeList(this.contracts_add_attr);
            // Writes the count, or -1 for a null list, then for each element a presence marker and
            // its fields, with no class name.
            dest.writeTypedList(this.goods_contracts_attr);
        }

        /**
         * Rebuilds a record from a parcel positioned at its first value. Each read consumes
         * exactly one value written by writeToParcel, in the same order, so the reads must stay in
         * step with the writes.
         */
        protected ContractsInfoBean(Parcel in) {
            this.contracts_id = in.readString();
            this.contracts_sn = in.readString();
            this.contracts_code = in.readString();
            this.contracts_name = in.readString();
            this.store_id = in.readString();
            this.store_name = in.readString();
            this.buyer_id = in.readString();
            this.buyer_name = in.readString();
            this.buyer_email = in.readString();
            this.project_addr = in.readString();
            this.pro_addr_lng = in.readString();
            this.pro_addr_lat = in.readString();
            this.show_money_c = in.readInt();
            this.distance = in.readString();
            this.word_path = in.readString();
            this.word_name = in.readString();
            this.word_rename = in.readString();
            this.settle_type = in.readString();
            this.initial_amount = in.readString();
            this.contracts_quantity = in.readString();
            this.contracts_state = in.readString();
            this.contracts_amount = in.readString();
            this.repayment = in.readString();
            this.sign_time = in.readString();
            this.content = in.readString();
            this.remarks = in.readString();
            this.paid_money = in.readString();
            this.add_time = in.readString();
            this.close_time = in.readString();
            this.close_reason = in.readString();
            this.credit_amount = in.readString();
            this.amount_available = in.readString();
            this.credit_day = in.readString();
            this.canOverCredit = in.readString();
            this.canOverData = in.readString();
            this.cg_id = in.readString();
            this.goods_id = in.readString();
            this.preferential = in.readString();
            this.price = in.readString();
            this.discount = in.readString();
            this.goods_amount = in.readString();
            this.totalmoney = in.readString();
            this.promotion_price = in.readString();
            // A fresh list is created because readList appends into an existing list instead of
            // returning one. If the writer's list was null, the stored count is -1 and nothing is
            // added, so a null list comes back as an empty one.
            this.contracts_add_attr = new ArrayList<ContractsAddAttrBean>();
            // The class loader lets the parcel resolve the class name stored with each element and
            // reach ContractsAddAttrBean.CREATOR.
            in.readList(this.contracts_add_attr, ContractsAddAttrBean.class.getClassLoader());
            // Returns a new list built with CREATOR, or null when the writer's list was null; null
            // elements written into the list come back as null.
            this.goods_contracts_attr = in.createTypedArrayList(GoodsContractsAttrBean.CREATOR);
        }

        /**
         * Used by Parcel readers to rebuild records; it only delegates to the Parcel constructor,
         * so all format rules live there.
         */
        public static final Creator<ContractsInfoBean> CREATOR = new Creator<ContractsInfoBean>() {
            @Override
            public ContractsInfoBean createFromParcel(Parcel source) {
                return new ContractsInfoBean(source);
            }

            @Override
            public ContractsInfoBean[] newArray(int size) {
                return new ContractsInfoBean[size];
            }
        };
    }

}
