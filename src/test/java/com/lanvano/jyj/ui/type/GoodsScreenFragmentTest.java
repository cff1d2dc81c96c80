/*
 * Tests the filter drawer over the goods of the Category tab's first child class. Each test starts
 * from drawerOverPaints, which opens the drawer and waits a second. It then types or taps filter
 * fields and taps btnScreenSave, and reads the result through GoodsRows.names. A failed check
 * shows a toast and leaves all seven goods listed. A save that passes reloads the list, closes the
 * drawer and marks btnScreen selected. btnReset puts the price, area, class and flag fields back
 * to their defaults.
 */
package com.lanvano.jyj.ui.type;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.lanvano.jyj.ui.type.GoodsRows.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods browsing: filter a goods list in the right drawer; save reloads the list, reset clears. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreenFragmentTest {

    /** The Category tab's 涂料 goods, with the filter drawer open over them. */
    private static Phone drawerOverPaints() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // wait(1) gives the drawer time to open before any field in it is touched.
        phone.tap("btnClassID").row("lvChildClass", 0).tap("btnScreen").wait(1);
        return phone;
    }

    @Test
    public void priceAreaClassFlagAndServiceNarrowTheListAndResetClearsThem() {
        Phone phone = drawerOverPaints();
        // Bounds of 300 and 10 are refused before any reload, so the count stays at seven.
        phone.type("etPriceFrom", "300").type("etPriceTo", "10").tap("btnScreenSave");
        assertEquals("最低价不能高于最高价，请重新输入", phone.toast());
        assertEquals(7, names(phone, "lvGoods").size());

        phone.type("etPriceFrom", "10").type("etPriceTo", "500");
        // Row 0 of lv_addr is 广东省; the two taps on row 0 of lv_class leave 涂料 as the class.
        phone.tap("tvArea").row("lv_addr", 0);
        phone.tap("ll_class").row("lv_class", 0).row("lv_class", 0);
        assertEquals("广东省", text(phone, "tvArea"));
        assertEquals("涂料", text(phone, "tv_class"));
        // The 显示 flag, the first service, the price range, the area and the class must all match,
        // which leaves only 米黄.
        phone.tap("btnXianshi").tap("gvContract", 0, "btnContract").tap("btnScreenSave").wait(1);
        assertEquals(Arrays.asList("内墙乳胶漆 18L 米黄"), names(phone, "lvGoods"));
        assertTrue(phone.view("btnScreen").isSelected());
        DrawerLayout drawer = phone.view("drawer_layout");
        // A successful save closes the drawer as well as reloading the list.
        assertFalse(drawer.isDrawerVisible(phone.current().findViewById(R.id.drawer_content)));

        // Reopening the drawer keeps the earlier choices until btnReset clears them; saving after
        // the reset brings back all seven goods.
        phone.tap("btnScreen").wait(1).tap("btnReset");
        assertEquals("", text(phone, "etPriceFrom"));
        assertEquals("不限", text(phone, "tvArea"));
        assertEquals("全部", text(phone, "tv_class"));
        assertFalse(phone.view("btnXianshi").isActivated());
        phone.tap("btnScreenSave");
        assertEquals(7, names(phone, "lvGoods").size());
    }

    @Test
    public void aPriceRangeNeedsBothNumbersAndEqualBoundsPass() {
        Phone phone = drawerOverPaints();
        // A lone "." is caught as an invalid number before the empty-bound checks run.
        phone.type("etPriceFrom", ".").tap("btnScreenSave");
        assertEquals("请输入有效数字", phone.toast());
        // Each bound is required once the other is filled.
        phone.type("etPriceFrom", "").type("etPriceTo", "100").tap("btnScreenSave");
        assertEquals("最低价不能为空", phone.toast());
        phone.type("etPriceFrom", "100").type("etPriceTo", "").tap("btnScreenSave");
        assertEquals("最高价不能为空", phone.toast());
        // Equal bounds pass, and only the goods priced exactly 420 remains.
        phone.type("etPriceFrom", "420").type("etPriceTo", "420").tap("btnScreenSave");
        assertEquals(Arrays.asList("内墙乳胶漆 18L 白色"), names(phone, "lvGoods"));
    }

    @Test
    public void everyTickedServiceAndFlagMustHoldAndNoMatchShowsTheEmptyList() {
        Phone phone = drawerOverPaints();
        // Service 0 keeps two goods, and adding service 1 leaves one, so ticked services combine
        // as "all must hold". The first tick survives the drawer being closed and reopened.
        phone.tap("gvContract", 0, "btnContract").tap("btnScreenSave");
        assertEquals(Arrays.asList("内墙乳胶漆 18L 米黄", "内墙乳胶漆 18L 白色"), names(phone, "lvGoods"));
        phone.tap("btnScreen").wait(1).tap("gvContract", 1, "btnContract").tap("btnScreenSave");
        assertEquals(Arrays.asList("内墙乳胶漆 18L 白色"), names(phone, "lvGoods"));

        // After the reset, the gift flag alone keeps 白色; adding the group-buy flag matches
        // nothing, which shows the empty view and its title.
        phone.tap("btnScreen").wait(1).tap("btnReset").tap("btnGift").tap("btnScreenSave");
        assertEquals(Arrays.asList("内墙乳胶漆 18L 白色"), names(phone, "lvGoods"));
        phone.tap("btnScreen").wait(1).tap("btnGroupbuy").tap("btnScreenSave");
        assertEquals(Collections.emptyList(), names(phone, "lvGoods"));
        assertEquals(View.VISIBLE, phone.view("myListEmpty").getVisibility());
        assertEquals("没有找到符合条件的商品", text(phone, "tvListEmptyTitle"));
    }

    private static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }
}
