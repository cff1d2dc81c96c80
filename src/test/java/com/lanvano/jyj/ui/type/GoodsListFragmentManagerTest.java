/*
 * Drives the app from the main screen into the first child class of the Category tab and checks
 * the goods list there. Sorting by price and then by sales reorders the same seven goods.
 * Switching to the grid keeps the current order, and the rocket button scrolls back to the top in
 * both the grid and the list. One test carries the whole flow, so each step depends on the screen
 * the previous tap left open. The test never logs in, and at the end the details screen's ivFoot
 * leads to LoginActivity.
 */
package com.lanvano.jyj.ui.type;

import android.widget.AbsListView;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.lanvano.jyj.ui.type.GoodsRows.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods browsing: browse a category's goods, sort them, switch list and grid, back to top. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentManagerTest {

    /**
     * The seven goods in the order the list shows when it opens, and again after btnSort restores
     * the default sort, so the test reuses this list for both checks.
     */
    private static final List<String> NEWEST_FIRST = Arrays.asList("美纹纸胶带 5卷装", "滚筒刷套装 9寸", "墙面翻新施工服务券",
            "涂装施工培训课程 电子券", "涂料检测实验室租用", "内墙乳胶漆 18L 米黄", "内墙乳胶漆 18L 白色");

    @Test
    public void aCategorysGoodsSortByPriceAndSalesShowAsAGridAndGoBackToTop() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnClassID").row("lvChildClass", 0);
        assertEquals(NEWEST_FIRST, names(phone, "lvGoods"));

        // Price order puts the service voucher first and the tape last.
        phone.tap("btnPrice");
        assertEquals(Arrays.asList("墙面翻新施工服务券", "内墙乳胶漆 18L 米黄", "内墙乳胶漆 18L 白色", "涂料检测实验室租用",
                "涂装施工培训课程 电子券", "滚筒刷套装 9寸", "美纹纸胶带 5卷装"), names(phone, "lvGoods"));
        phone.tap("btnSale");
        List<String> bySales = Arrays.asList("美纹纸胶带 5卷装", "内墙乳胶漆 18L 白色", "滚筒刷套装 9寸", "内墙乳胶漆 18L 米黄",
                "墙面翻新施工服务券", "涂料检测实验室租用", "涂装施工培训课程 电子券");
        assertEquals(bySales, names(phone, "lvGoods"));
        // Only the last-tapped sort button stays selected; selecting btnSale clears btnPrice.
        assertTrue(phone.view("btnSale").isSelected());
        assertFalse(phone.view("btnPrice").isSelected());

        phone.tap("ivListType");
        // The grid holds the same adapter order as the list, so the sales order carries over
        // unchanged.
        assertEquals(bySales, names(phone, "gvGoods"));
        AbsListView grid = phone.view("gvGoods");
        // Position 6 is the last of the seven goods; settle lets the layout run so that
        // getFirstVisiblePosition reflects the jump before the rocket is tapped.
        grid.setSelection(6);
        phone.settle();
        assertTrue(grid.getFirstVisiblePosition() > 0);
        phone.tap("ivRocket");
        assertEquals(0, grid.getFirstVisiblePosition());

        // Back to the list, where btnSort returns to the newest-first order.
        phone.tap("ivListType").tap("btnSort");
        assertEquals(NEWEST_FIRST, names(phone, "lvGoods"));
        AbsListView list = phone.view("lvGoods");
        // The target is 7 rather than 6 because the list's row 0 is its header, which shifts every
        // goods down by one.
        list.setSelection(7);
        phone.settle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        phone.tap("ivRocket");
        assertTrue(list.getFirstVisiblePosition() <= 1); // row 0 is the pull-to-refresh header, of no height

        // Because of that header, row 1 is the first goods, 美纹纸胶带 5卷装.
        phone.row("lvGoods", 1);
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
        assertEquals("美纹纸胶带 5卷装", phone.<android.widget.TextView>view("goodsNameID").getText().toString());

        phone.back().tap("ivFoot");
        assertTrue(phone.current() instanceof LoginActivity);
    }
}
