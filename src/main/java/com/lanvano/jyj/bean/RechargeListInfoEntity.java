/*
 * Wraps a single int flag inside datas; fastjson fills both levels through the setters.
 */
package com.lanvano.jyj.bean;

/**
 * 冲账列表信息（seller_contracts/recharge_list_info）：is_lyzgs 为 1 的合同不能冲账。
 */
public class RechargeListInfoEntity {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /** 合同的冲账设置。 */
    public static class DatasBean {

        /**
         * A missing key leaves 0, which is not the blocking value 1.
         */
        private int is_lyzgs;

        public int getIs_lyzgs() {
            return is_lyzgs;
        }

        public void setIs_lyzgs(int is_lyzgs) {
            this.is_lyzgs = is_lyzgs;
        }
    }
}
