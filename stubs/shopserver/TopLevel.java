package shopserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in shop server (replaces the app's backend): an answer whose fields stand at the top level
 * beside {@code code}, with no {@code datas}, for the operations whose callers read the whole answer
 * as their bean (member_kp/kp_add_list and kp_edit_list).
 */
public final class TopLevel {

    final JSONObject fields;

    public TopLevel(JSONObject fields) {
        this.fields = fields;
    }
}
