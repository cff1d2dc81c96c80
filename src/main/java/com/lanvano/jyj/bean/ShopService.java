/*
 * Nests a shop's customer-service data three levels deep: the response wraps a data object, which
 * wraps the sales block holding the shop name, working hours and two contact lists. Pre-sale and
 * after-sale contacts have identical fields but are separate types, so code that handles both must
 * treat them separately or duplicate its logic. Every member is a plain field with a getter and
 * setter, and nothing validates, filters or sorts the lists.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 店铺客服（custom_service/getServiceList）：店铺名、工作时间、售前与售后客服。
 */
public class ShopService {

    /**
     * Null until set, so reaching the contacts means checking datas and then store_sales for null
     * before touching the lists.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * The only field at this level; it adds nesting but carries no data of its own.
         */
        private StoreSalesBean store_sales;

        public StoreSalesBean getStore_sales() {
            return store_sales;
        }

        public void setStore_sales(StoreSalesBean store_sales) {
            this.store_sales = store_sales;
        }

        public static class StoreSalesBean {

            private String store_name;
            /**
             * Working hours are kept as free text and are not parsed into times.
             */
            private String work_time;
            /**
             * Either list may be null or empty when unset, and the getters return the stored list
             * itself, so changes made through a returned list change this object.
             */
            private List<StorePresalesBean> store_presales;
            private List<StoreAftersalesBean> store_aftersales;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getWork_time() {
                return work_time;
            }

            public void setWork_time(String work_time) {
                this.work_time = work_time;
            }

            public List<StorePresalesBean> getStore_presales() {
                return store_presales;
            }

            public void setStore_presales(List<StorePresalesBean> store_presales) {
                this.store_presales = store_presales;
            }

            public List<StoreAftersalesBean> getStore_aftersales() {
                return store_aftersales;
            }

            public void setStore_aftersales(List<StoreAftersalesBean> store_aftersales) {
                this.store_aftersales = store_aftersales;
            }

            /** 售前客服：type 1 为 QQ（num 为 QQ 号），3 为站内 IM（num 为会员 ID），2 不显示 */
            public static class StorePresalesBean {

                private String name;
                /**
                 * Held as an int, so an unset type reads as 0, which matches none of the
                 * documented values.
                 */
                private int type;
                /**
                 * Whether num is a QQ number or a member ID depends on type, so read type before
                 * using it.
                 */
                private String num;
                /**
                 * Sits alongside name; nothing here ties one to the other or requires either to be
                 * set.
                 */
                private String member_name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getMember_name() {
                    return member_name;
                }

                public void setMember_name(String member_name) {
                    this.member_name = member_name;
                }
            }

            /** 售后客服：type 1 为 QQ（num 为 QQ 号），3 为站内 IM（num 为会员 ID），2 不显示 */
            public static class StoreAftersalesBean {

                private String name;
                /**
                 * Same int default as the pre-sale type: an unset value reads as 0.
                 */
                private int type;
                private String num;
                private String member_name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getMember_name() {
                    return member_name;
                }

                public void setMember_name(String member_name) {
                    this.member_name = member_name;
                }
            }
        }
    }
}
