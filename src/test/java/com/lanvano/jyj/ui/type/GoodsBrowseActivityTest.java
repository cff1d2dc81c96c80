/*
 * Tests browse history. loggedIn opens the main screen and logs buyer01 in from the Mine tab.
 * Viewing a goods from a search adds it to history, which is then seen from my favourites and
 * cleared. A member whose no_right list holds the browse right instead gets only a permission
 * message from the goods list's history icon.
 */
package com.lanvano.jyj.ui.type;

import com.alibaba.fastjson.JSONArray;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.lanvano.jyj.ui.type.GoodsRows.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods browsing: see my browse history from my favourites, and clear it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseActivityTest {

    /**
     * Logs in from the Mine tab and leaves the phone there, so each test can navigate onward.
     */
    private static Phone loggedIn() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        return phone;
    }

    @Test
    public void myFavouritesShowTheGoodsIViewedLatestFirstAndClearingEmptiesThem() {
        Phone phone = loggedIn();
        // Opening row 1 of the search results for 胶带 records that goods as the newest viewed.
        phone.tap("btnHomeID").tap("tvSearch").type("etSearchText", "胶带").enter("etSearchText").row("lvGoods", 1);
        phone.back().back().tap("btnMineID").tap("llMyFav").tap("btn_recder");
        // History is listed newest first, so the goods just viewed leads, ahead of the seeded
        // entries.
        assertEquals(Arrays.asList("美纹纸胶带 5卷装", "内墙乳胶漆 18L 白色", "冲击钻 650W"), names(phone, "lvBrowse"));

        phone.tap("btnClearBrowse").tap("btnConfirm");
        assertEquals("浏览记录已清空", phone.toast());
        assertEquals("您还没有浏览过任何商品", phone.<android.widget.TextView>view("tvListEmptyTitle").getText().toString());
        // Clearing removes member 1's goods_browse rows on the server, not only the list.
        assertTrue(Phone.server().db().filter("goods_browse", "member_id", "1").isEmpty());
    }

    @Test
    public void withoutTheBrowseRightTheListsHistoryIconOnlyTellsSo() {
        // The right is withdrawn on member 1's row before logging in, so the session starts
        // without it.
        Phone.server().db().find("members", "member_id", "1").put("no_right", JSONArray.parseArray("[\"member_goodsbrowse&browse_list\"]"));
        Phone phone = loggedIn();
        phone.tap("btnHomeID").tap("tvSearch").type("etSearchText", "漆").enter("etSearchText").tap("ivFoot");
        assertTrue(phone.current() instanceof GoodsListFragmentManager);
        // The app stays on the goods list and shows the permission message instead of opening
        // history.
        assertEquals("您没有该操作的权限，请联系管理员", phone.<android.widget.TextView>view("tvText2").getText().toString());
    }
}
