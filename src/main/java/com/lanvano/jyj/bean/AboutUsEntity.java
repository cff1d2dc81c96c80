/*
 * Holds the parsed about-us response: a list of articles, each with a title and its content,
 * behind plain getters and setters.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 关于我们的文章列表：每篇的标题与 HTML 内容。
 */
public class AboutUsEntity {

    /**
     * Stays null until set, so an absent datas key gives null rather than an empty list.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String article_title;
        private String article_content;

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }
    }
}
