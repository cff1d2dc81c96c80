/*
 * One review as four text fields with getters and setters; no field is converted or checked here.
 */
package com.lanvano.jyj.bean;

/**
 * 商品评价：评价人、评分（1-5）、内容与评价时间（秒）。
 */
public class EvaluateInfo {

    private String geval_frommembername;
    /**
     * Held as text, so star display needs parsing, e.g. Integer.parseInt("4") gives 4.
     */
    private String geval_scores;
    private String geval_content;
    /**
     * Seconds as text; multiply the parsed value by 1000 for millisecond APIs, e.g. "90" gives
     * 90000.
     */
    private String geval_addtime;

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    public void setGeval_frommembername(String geval_frommembername) {
        this.geval_frommembername = geval_frommembername;
    }

    public String getGeval_scores() {
        return geval_scores;
    }

    public void setGeval_scores(String geval_scores) {
        this.geval_scores = geval_scores;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public void setGeval_content(String geval_content) {
        this.geval_content = geval_content;
    }

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public void setGeval_addtime(String geval_addtime) {
        this.geval_addtime = geval_addtime;
    }
}
