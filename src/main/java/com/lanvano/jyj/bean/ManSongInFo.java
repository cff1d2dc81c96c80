/*
 * Parses a JSON object into a bean that holds only its rules text.
 */
package com.lanvano.jyj.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺满即送活动，rules 为规则列表的 JSON 文本。
 */
public class ManSongInFo {

    private String rules;

    public static ManSongInFo newInstance(String json) {
        ManSongInFo bean = new ManSongInFo();
        try {
            JSONObject obj = new JSONObject(json);
            bean.rules = obj.optString("rules");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getRules() {
        return rules;
    }
}
