/*
 * Wraps a JSON array of name/value pairs. fastjson builds the list and each element through the
 * setters, and the list stays null if its key is absent.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 还款方式列表（seller_contracts/recharge_type_list）：name 为方式代码，value 为显示名称。
 */
public class RechTypeEntity {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一种还款方式。 */
    public static class DatasBean {

        /**
         * Branch on name, which is the code; value is only for display.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
