/*
 * Exercises the favourites screens reached from the Mine tab, checking both the lists and the
 * server's favourites tables. The first test removes each tab's favourite and expects the tables
 * emptied. The second makes favourites on other screens and finds them in the tabs. The third uses
 * buyer01sub, whose no_right list decides which tab opens first, which tabs are greyed and which
 * removals are refused.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.Button;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.store.StoreInFoActivity;
import com.lanvano.jyj.ui.type.GoodsBrowseActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import shopserver.Db;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.loggedIn;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Favourites: the Mine tab's 我的收藏 opens the first favourites screen the account may see; the tab bar
 * links the favourite orders, stores, goods, contracts and the browse history; each lists and removes; favourites
 * made on the order, contract and goods screens show there.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFavoritesTest {

    /**
     * The refusal dialog's message, read from its tvText2.
     */
    private static final String NO_RIGHT = "您没有该操作的权限，请联系管理员";

    @Test
    public void eachFavouritesTabListsOpensAndRemoves() {
        Db db = Phone.server().db();
        Phone phone = loggedIn("buyer01").tap("llMyFav");
        assertTrue(phone.current() instanceof FavOrderListActivity);
        assertTrue(phone.screen().contains("textOrderSN=订单编号：8000000000000102"));
        phone.tap("listViewID", 1, "llCollectOrders");
        assertEquals("您还没有收藏任何订单", text(phone, "tvListEmptyTitle"));
        assertTrue(db.table("favorites_order").isEmpty());

        assertTrue(phone.tap("btn_shop").screen().contains("tvFavName=五金工具专营店"));
        assertTrue(phone.row("listViewID", 1).current() instanceof StoreInFoActivity);
        phone.back().tap("listViewID", 1, "btnFavDel");
        assertEquals("您还没有收藏任何店铺", text(phone, "tvListEmptyTitle"));

        assertTrue(phone.tap("btn_goods").screen().contains("tvFavName=内墙乳胶漆 18L 白色"));
        assertTrue(phone.row("listViewID", 1).current() instanceof GoodsDetailsActivity);
        phone.back().tap("listViewID", 1, "btnFavDel");
        assertEquals("您还没有收藏任何商品", text(phone, "tvListEmptyTitle"));
        // Store and goods favourites share the favorites table, so it is checked empty only after
        // both tabs are cleared.
        assertTrue(db.table("favorites").isEmpty());

        assertTrue(phone.tap("btn_contract").screen().contains("tv_contract_name=五金工具采购合同"));
        phone.tap("expList", 1, "ivCollectOrders");
        assertEquals("您还没有收藏任何合同", text(phone, "tvListEmptyTitle"));
        assertTrue(db.table("favorites_contracts").isEmpty());
        assertTrue(phone.tap("btn_recder").current() instanceof GoodsBrowseActivity);
        // The contract favourites list must have been fetched over https only.
        assertEquals("[https]", Phone.schemes("act=member_favorites_contracts&op=favorites_list").toString());
    }

    @Test
    public void favouritesMadeOnTheOrderContractAndGoodsScreensShowInTheirTabs() {
        // Emptying favorites_order first means the order found later can only come from the
        // favourite made in this test.
        Phone.server().db().table("favorites_order").clear();
        Phone phone = loggedIn("buyer01");
        phone.row("gvOrderState", 4).tap("listViewID", 1, "llCollectOrders").back(); // 待评价: order ...102
        phone.tap("llContract").tap("expList", 1, "ivCollectOrders").back(); // 年度涂料采购合同

        phone.tap("llMyFav");
        assertTrue(phone.screen().contains("textOrderSN=订单编号：8000000000000102"));
        phone.tap("btn_recder").row("lvBrowse", 2).tap("ll_goods_fav").back(); // 冲击钻 650W
        assertTrue(phone.tap("btn_goods").screen().contains("tvFavName=冲击钻 650W"));
        assertTrue(phone.tap("btn_contract").row("expList", 2).screen().contains("tv_contract_name=年度涂料采购合同"));
    }

    @Test
    public void theFirstFavouritesScreenTheAccountMaySeeOpensAndItsForbiddenTabsAndRemovalsAreRefused() {
        Phone phone = loggedIn("buyer01sub").tap("llMyFav"); // no right to favourite orders nor browse history
        assertTrue(phone.current() instanceof FavStoreListActivity);
        Button order = phone.view("btn_order");
        // Forbidden tabs stay on screen but are not clickable and use the no_right_txt colour.
        assertFalse(order.isClickable() || phone.view("btn_recder").isClickable());
        assertEquals(phone.current().getResources().getColor(R.color.no_right_txt), order.getCurrentTextColor());
        phone.tap("listViewID", 1, "btnFavDel"); // nor to remove a favourite store
        assertEquals(NO_RIGHT, text(phone, "tvText2"));
        // The store favourite is still in the favorites table, so the refused removal never
        // reached the server.
        assertNotNull(Phone.server().db().find("favorites", "fav_type", "store"));
        assertTrue(phone.tap("btnConfirm").tap("btn_goods").current() instanceof FavGoodsListActivity);

        // Adds the three remaining list rights to the member's no_right list, which already denied
        // orders and browse history; the test then logs in again before tapping 我的收藏.
        Phone.server().db().find("members", "member_name", "buyer01sub").getJSONArray("no_right").addAll(Arrays.asList(
                "member_favorites_contracts&favorites_list", "member_favorites&favorites_list",
                "member_favorites_store&favorites_list"));
        phone.back().start(LoginActivity.class);
        phone.type("etUserName", "buyer01sub").type("etPassword", "abc12345").tap("btnLogin").tap("llMyFav");
        // With no favourites list allowed, the Mine tab stays current and shows the refusal.
        assertTrue(phone.current() instanceof MainFragmentManager);
        assertEquals(NO_RIGHT, text(phone, "tvText2"));
    }
}
