/*
 * Holds one area-list response: an int code plus datas with a list of areas, each an id and a name
 * as strings. The nesting mirrors the JSON shape, one static class per level.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 地区列表接口（area/area_list）的返回：某一地区的下级地区。
 */
public class AreaListEntity {

    /**
     * Stays 0 when the key is absent.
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
         * Null rather than empty when the response omits the list.
         */
        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public void setArea_list(List<AreaListBean> area_list) {
            this.area_list = area_list;
        }

        /**
         * Static nested, so it can be created without an outer instance, as a reflective parser
         * needs.
         */
        public static class AreaListBean {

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
