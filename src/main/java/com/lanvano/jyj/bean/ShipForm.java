/*
 * Wraps the courier choices: the outer object holds a DatasBean, whose list holds ExpressListBean
 * entries of an id and a name.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 退货发货的表单（member_return/ship_form）：可选的物流公司。
 */
public class ShipForm {
    /**
     * Null until set, so getDatas().getExpress_list() throws NullPointerException when the
     * response lacks datas.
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
         * Null when absent. Nothing here turns it into an empty list.
         */
        private List<ExpressListBean> express_list;

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        /** 一家物流公司 */
        public static class ExpressListBean {
            /**
             * express_id keys the entry and express_name is its readable name. Both are strings,
             * and neither is checked.
             */
            private String express_id;
            private String express_name;

            public String getExpress_id() {
                return express_id;
            }

            public void setExpress_id(String express_id) {
                this.express_id = express_id;
            }

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }
        }
    }
}
