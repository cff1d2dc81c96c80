package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in shop server (replaces the app's backend): one page of a list, as the app asks for it with
 * {@code curpage} (1-based page number, default 1) and {@code page} (page size, default 10, the app's
 * {@code Constants.PAGESIZE}). A handler returning a Page gets {@code "hasmore"} (a later page exists)
 * and {@code "page_total"} (number of pages) beside {@code code} and {@code datas} at the top level:
 * <pre>
 * Page page = Page.of(req, req.db().filter("orders", "buyer_id", member.get("member_id")));
 * JSONArray list = new JSONArray();
 * for (JSONObject order : page.rows()) list.add(view(order));
 * return page.datas(new JSONObject().fluentPut("order_group_list", list));
 * </pre>
 * Without {@link #datas(Object)} the datas is the page's rows as a JSON array.
 */
public final class Page {

    private final List<JSONObject> rows;
    private final boolean hasmore;
    private final int pageTotal;
    private Object datas;

    private Page(List<JSONObject> rows, boolean hasmore, int pageTotal) {
        this.rows = rows;
        this.hasmore = hasmore;
        this.pageTotal = pageTotal;
        this.datas = new JSONArray(new ArrayList<Object>(rows));
    }

    /** The page of {@code all} that the request's {@code curpage} and {@code page} select. */
    public static Page of(Req req, List<JSONObject> all) {
        int size = req.intParam("page", 10);
        if (size < 1) {
            size = 10;
        }
        int current = Math.max(1, req.intParam("curpage", 1));
        int total = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new Page(all.subList(from, to), current < total, total);
    }

    /** The rows of this page. */
    public List<JSONObject> rows() {
        return rows;
    }

    /** Sets the datas answered with this page; returns this page. */
    public Page datas(Object datas) {
        this.datas = datas;
        return this;
    }

    Object datas() {
        return datas;
    }

    boolean hasmore() {
        return hasmore;
    }

    int pageTotal() {
        return pageTotal;
    }
}
