package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Stand-in shop server (replaces the app's backend): the state, in memory. Named tables of rows; a
 * row is a fastjson JSONObject whose fields are named as the app reads them (PHP style: ids, money
 * and counts as strings). {@code seed.json} holds one array of rows per table; a table that the
 * seed lacks starts empty. Rows are live: a handler changes a row by putting into it.
 * <p>
 * Values are compared as strings, so {@code find("goods", "goods_id", req.param("goods_id"))}
 * matches the seed's {@code "goods_id":"100"} as well as a number. A member's own rows are
 * {@code filter(table, "member_id", member.get("member_id"))} (orders and contracts use
 * {@code buyer_id}). Tables the server itself keeps: {@code sessions} (key, member_id, client),
 * {@code codes} (the SMS and e-mail codes sent, see {@link #sendCode}), {@code app_updates}.
 */
public final class Db {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Random random = new Random();

    /** Replaces the whole state with the tables of the seed text. */
    void load(String seed) {
        tables.clear();
        JSONObject all = JSON.parseObject(seed, Feature.OrderedField);
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            List<JSONObject> rows = table(entry.getKey());
            for (Object row : (JSONArray) entry.getValue()) {
                rows.add((JSONObject) row);
            }
        }
    }

    /** The live rows of a table (created empty if absent). */
    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field equals value, or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field equals value, in table order (a new list of the live rows). */
    public List<JSONObject> filter(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (same(row.get(field), value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows that pass the test, in table order. */
    public List<JSONObject> filter(String table, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds the row with a new id in idField (one more than the largest), and returns it. */
    public JSONObject insert(String table, String idField, JSONObject row) {
        long max = 0;
        for (JSONObject other : table(table)) {
            max = Math.max(max, other.getLongValue(idField));
        }
        row.put(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /**
     * The row whose idField equals id and whose ownerField holds the member's id; refuses the request
     * with the message otherwise (a missing row and another member's alike).
     */
    public JSONObject own(String table, String idField, Object id, String ownerField, JSONObject member, String message) {
        JSONObject row = find(table, idField, id);
        if (row == null || !same(row.get(ownerField), member.get("member_id"))) {
            throw new ApiError(message);
        }
        return row;
    }

    /** Puts the changes into the first row whose field equals value; returns that row, or null. */
    public JSONObject update(String table, String field, Object value, Map<String, Object> changes) {
        JSONObject row = find(table, field, value);
        if (row != null) {
            row.putAll(changes);
        }
        return row;
    }

    /** Removes the rows whose field equals value; returns how many. */
    public int delete(String table, String field, Object value) {
        int count = 0;
        for (Iterator<JSONObject> it = table(table).iterator(); it.hasNext(); ) {
            if (same(it.next().get(field), value)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    /**
     * "Sends" a new 6-digit code by SMS or e-mail (outside services the server does not have): records
     * it in the {@code codes} table, prints it on the console for a user to type in, and returns it.
     */
    public String sendCode(String channel, String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject row = new JSONObject(true);
        row.put("channel", channel);
        row.put("to", to);
        row.put("code", code);
        row.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        table("codes").add(row);
        System.out.println("[shop server] " + channel + " to " + to + ": code " + code);
        return code;
    }

    /** The last code sent to that mobile or e-mail address, or null. */
    public String lastCode(String to) {
        String code = null;
        for (JSONObject row : filter("codes", "to", to)) {
            code = row.getString("code");
        }
        return code;
    }

    /**
     * Starts a session: a new random login key (32 hex digits) tied to the member, recorded in
     * {@code sessions}; {@link Req#member()} accepts it from then on.
     */
    public String login(JSONObject member, String client) {
        JSONObject session = new JSONObject(true);
        session.put("key", String.format("%016x%016x", random.nextLong(), random.nextLong()));
        session.put("member_id", member.getString("member_id"));
        session.put("client", client);
        table("sessions").add(session);
        return session.getString("key");
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(a.toString(), b.toString());
    }
}
