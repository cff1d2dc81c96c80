/*
 * Checks the Category tab against the goods_class table. The left list shows the classes whose
 * gc_parent_id is "0", with the first one checked, and the right list shows the children of the
 * checked class. Tapping a second top class swaps the right list. Tapping a child opens
 * GoodsListFragmentManager with that child's gc_id as its gc_id extra. The helpers turn table rows
 * and adapter items into lists that assertEquals can compare.
 */
package com.lanvano.jyj.ui.type;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the Category tab lists the top classes and the chosen one's classes; a class opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class OneTypeFragmentTest {

    @Test
    public void categoriesListTheClassesAndAClassOpensItsGoodsList() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnClassID");
        List<JSONObject> tops = classesUnder("0");
        // The adapter items are compared as objects with the names, so the lists are equal only
        // when each item equals its class name as a String, in the same order.
        assertEquals(names(tops), shown(phone.view("lvTopClass")));
        assertEquals(0, phone.<ListView>view("lvTopClass").getCheckedItemPosition());
        assertEquals(names(classesUnder(tops.get(0).getString("gc_id"))), shown(phone.view("lvChildClass")));

        phone.row("lvTopClass", 1);
        List<JSONObject> children = classesUnder(tops.get(1).getString("gc_id"));
        assertEquals(names(children), shown(phone.view("lvChildClass")));
        phone.row("lvChildClass", 0);
        assertTrue(phone.current() instanceof GoodsListFragmentManager);
        assertEquals(children.get(0).getString("gc_id"), phone.current().getIntent().getStringExtra("gc_id"));
    }

    private static List<JSONObject> classesUnder(String gcId) {
        // Both the expected lists and the screen come from goods_class, so the order the filter
        // returns is the order the lists must show.
        return Phone.server().db().filter("goods_class", "gc_parent_id", gcId);
    }

    private static List<String> names(List<JSONObject> classes) {
        List<String> names = new ArrayList<>();
        for (JSONObject goodsClass : classes) {
            names.add(goodsClass.getString("gc_name"));
        }
        return names;
    }

    /**
     * Takes every adapter item, so an extra or missing row fails the comparison.
     */
    private static List<Object> shown(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        return rows;
    }
}
