/*
 * Covers goods search from the home search box: hot keywords, typed keywords sent by the enter
 * key, the history list and its clearing. Only typed keywords enter the history, which keeps the
 * newest first, holds at most eight and moves a repeated keyword to the front instead of adding it
 * twice. An empty box searches the application's hot word. NoHotWordApp starts the application
 * with no goods, so there is no hot word and an empty search is refused.
 */
package com.lanvano.jyj.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.bean.Search;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.lanvano.jyj.ui.type.GoodsRows.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods browsing: search goods by keyword, with the hot keywords and the history kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotKeywordsAndTypedKeywordsOpenTheirGoodsAndTheHistoryKeepsTypedOnesUntilCleared() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // Tapping the second hot keyword searches it without going into the history.
        phone.tap("tvSearch").row("gvSearchKeyList", 1);
        assertEquals(Arrays.asList("冲击钻 650W"), names(phone, "lvGoods"));

        // The enter key on the box runs the search; two paints match this keyword.
        phone.back().tap("tvSearch").type("etSearchText", "乳胶漆").enter("etSearchText");
        assertTrue(phone.current() instanceof GoodsListFragmentManager);
        assertEquals(Arrays.asList("内墙乳胶漆 18L 米黄", "内墙乳胶漆 18L 白色"), names(phone, "lvGoods"));

        phone.back().tap("tvSearch");
        // Only the typed keyword is listed; the hot keyword tapped earlier is not.
        assertEquals(Arrays.asList("乳胶漆"), history(phone));
        // Tapping a history row searches that keyword again.
        phone.row("searchListView", 0);
        assertEquals(2, names(phone, "lvGoods").size());

        // Clearing shows the empty-history label at once and the history stays empty on reopening.
        phone.back().tap("tvSearch").tap("btnClearHistory");
        assertEquals(View.VISIBLE, phone.view("tvNoSearch").getVisibility());
        phone.back().tap("tvSearch");
        assertEquals(Collections.emptyList(), history(phone));
    }

    @Test
    public void historyShowsTheEightNewestFirstOnceEachAndAnEmptyBoxSearchesTheHotWord() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // Nine different keywords, each searched and backed out of.
        for (int i = 1; i <= 9; i++) {
            phone.tap("tvSearch").type("etSearchText", "词" + i).enter("etSearchText").back();
        }
        phone.tap("tvSearch");
        // Eight newest first: the oldest, 词1, is dropped.
        assertEquals(Arrays.asList("词9", "词8", "词7", "词6", "词5", "词4", "词3", "词2"), history(phone));

        // Searching 词5 again moves it to the front with no second copy.
        phone.type("etSearchText", "词5").enter("etSearchText").back().tap("tvSearch");
        assertEquals(Arrays.asList("词5", "词9", "词8", "词7", "词6", "词4", "词3"), history(phone));

        String hot = ((MyShopApplication) phone.current().getApplication()).getSearchHotValue();
        // The search button with an empty box searches the hot word.
        phone.tap("btnSearch");
        assertEquals(Arrays.asList(hot), names(phone, "lvGoods"));
        // The enter key with an empty box does the same.
        phone.back().tap("tvSearch").enter("etSearchText");
        assertEquals(Arrays.asList(hot), names(phone, "lvGoods"));
    }

    @Test
    @Config(application = NoHotWordApp.class)
    public void anEmptyBoxWithNoHotWordIsRefused() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // With no hot word, the button and the enter key each refuse with their own message and
        // the screen stays open.
        phone.tap("tvSearch").tap("btnSearch");
        assertEquals("关键字不能为空", phone.toast());
        phone.enter("etSearchText");
        assertEquals("内容不能为空", phone.toast());
        assertTrue(phone.current() instanceof SearchActivity);
    }

    /** The app started while the shop had no goods on sale, so it got no hot word. */
    public static class NoHotWordApp extends MyShopApplication {
        @Override
        public void onCreate() {
            // Runs before super.onCreate so the application starts seeing a shop with no goods on
            // sale.
            Phone.server().reset();
            Phone.server().db().table("goods").clear();
            super.onCreate();
        }
    }

    /**
     * Reads the history's Search items in list order, which is the order shown.
     */
    private static List<String> history(Phone phone) {
        AdapterView<?> list = phone.view("searchListView");
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            keywords.add(((Search) list.getItemAtPosition(i)).getSearchKeyWord());
        }
        return keywords;
    }
}
