/*
 * Checks the home tab against the server's seed, with most expected counts computed from the Db
 * rather than written in. It compares the brand strip to the brands table and caps the goods grid
 * at eight of the goods both on sale and verified. The counts panel stays hidden until login.
 * Tapping a brand opens the goods list with that brand's id as the b_id extra. After login through
 * the Mine tab the order count reads ongoing/total over buyer 1's undeleted orders.
 */
package com.lanvano.jyj.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the home page's brands and goods, a brand's goods, and the member's counts once logged in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsBrandsAndGoodsOpensABrandAndShowsTheCountsOnlyWhenLoggedIn() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        List<JSONObject> brands = Phone.server().db().table("brands");
        assertEquals(brands.size(), phone.<RecyclerView>view("rvBrand").getAdapter().getItemCount());
        int onSale = Phone.server().db().filter("goods", g -> "1".equals(g.getString("goods_state"))
                && "1".equals(g.getString("goods_verify"))).size();
        // With 12 such goods the grid shows 8; with 5 it shows 5.
        assertEquals(Math.min(8, onSale), phone.<GridView>view("gvGoods").getCount());
        // Logged out, the member's counts panel is gone, not just empty.
        assertEquals(View.GONE, phone.current().findViewById(R.id.llCount).getVisibility());
        ListView scroll = phone.view("lvHomeScroll"); // a row per class group, showing its first goods (101)
        // Builds the first row straight from the adapter, so no scrolling is needed to read it.
        View row = scroll.getAdapter().getView(0, null, scroll);
        assertEquals("内墙乳胶漆 18L 白色", ((TextView) row.findViewById(R.id.tvGoodsName)).getText().toString());
        assertEquals("¥420.00", ((TextView) row.findViewById(R.id.tvGoodsPrice)).getText().toString());

        phone.tap("rvBrand", 0, "llBrandItem");
        assertTrue(phone.current() instanceof GoodsListFragmentManager);
        assertEquals(brands.get(0).getString("brand_id"), phone.current().getIntent().getStringExtra("b_id"));
        // Back from the goods list to home before logging in.
        phone.back();

        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("btnHomeID");
        List<JSONObject> orders = Phone.server().db().filter("orders", o -> "1".equals(o.getString("buyer_id"))
                && !"1".equals(o.getString("delete_state")));
        // States 10, 20, 30 and 35 count as ongoing; e.g. 3 such among 7 undeleted orders shows
        // 3/7.
        long going = orders.stream().filter(o -> Arrays.asList("10", "20", "30", "35").contains(o.getString("order_state"))).count();
        assertEquals(going + "/" + orders.size(), phone.<TextView>view("tvOrderCount").getText().toString());
    }
}
