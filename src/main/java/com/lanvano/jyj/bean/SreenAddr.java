/*
 * Bean tree for the location filter reply, three levels deep: the outer object holds datas, datas
 * holds area_list, and each AreaListBean holds an id and a name as Strings. Each level is null
 * until its setter runs, so readers check datas and area_list before looping.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 筛选用的商品所在地（index/search_adv）：datas.area_list。
 */
public class SreenAddr {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public void setArea_list(List<AreaListBean> area_list) {
            this.area_list = area_list;
        }

        /** 一个地区（省）；“不限”只有名称，编号为空 */
        public static class AreaListBean {

            /**
             * Kept as a String, not a number, so it is passed on exactly as received.
             */
            private String area_id;
            private String area_name;

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }
        }
    }
}
