package shopserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in shop server (replaces the app's backend): the table of operations, one handler per
 * act/op. Each act's class in {@code shopserver.acts} adds its handlers in
 * {@code static void register(Ops ops)}:
 * <pre>
 * ops.add("member_address", "address_list", req -&gt; {
 *     JSONObject member = req.member();                        // refuses a missing or unknown key
 *     return new JSONObject().fluentPut("address_list",
 *             req.db().filter("addresses", "member_id", member.get("member_id")));
 * });
 * </pre>
 * A handler returns the {@code datas} value (a JSONObject, a JSONArray, or a string such as
 * {@code "1"} for a plain success), or a {@link Page} for a paged list, or a PNG's bytes served as the
 * image; it throws {@link ApiError} to refuse. Handlers run one at a time.
 */
public final class Ops {

    /** One operation: reads the request and the state, changes the state, returns the datas. */
    public interface Handler {
        Object handle(Req req);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    /** Registers the handler for {@code act=act&op=op}. An op the URL leaves out is "index". */
    public void add(String act, String op, Handler handler) {
        if (handlers.put(act + "/" + op, handler) != null) {
            throw new IllegalStateException("two handlers for " + act + "/" + op);
        }
    }

    Handler get(String act, String op) {
        return handlers.get(act + "/" + op);
    }
}
