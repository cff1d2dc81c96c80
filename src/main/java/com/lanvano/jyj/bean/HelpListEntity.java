/*
 * Holds a help-center topic list: a list of DatasBean entries, each with a string id and a name,
 * behind plain getters and setters.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 帮助中心的主题列表：每个主题的编号与名称。
 */
public class HelpListEntity {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One topic; nothing checks that ids are unique, so duplicates in the list are kept as given.
     */
    public static class DatasBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
