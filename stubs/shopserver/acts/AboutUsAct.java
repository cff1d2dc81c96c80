package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=about_us, the about-us articles (table
 * {@code about_us}).
 */
public final class AboutUsAct {

    private AboutUsAct() {
    }

    public static void register(Ops ops) {
        ops.add("about_us", "about_us", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject article : req.db().table("about_us")) {
                list.add(new JSONObject(true).fluentPut("article_title", article.getString("article_title"))
                        .fluentPut("article_content", article.getString("article_content")));
            }
            return list;
        });
    }
}
