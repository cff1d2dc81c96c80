/*
 * Opens the more-brands screen from home, where the recommended grid holds two brands, and checks
 * that a recommended brand and a brand under a class each list only their own goods.
 */
package com.lanvano.jyj.ui.home;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.lanvano.jyj.ui.type.GoodsRows.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods browsing: browse the recommended brands and the brands by class; a brand opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class MoreBrandActivityTest {

    @Test
    public void aRecommendedBrandAndABrandOfAClassOpenTheirGoods() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("tvMoreBrand");
        assertEquals(2, phone.<android.widget.GridView>view("gridview_brand").getCount());

        // The second recommended brand's goods list holds one goods.
        phone.tap("gridview_brand", 1, "llBrandItem");
        assertTrue(phone.current() instanceof GoodsListFragmentManager);
        assertEquals(Arrays.asList("冲击钻 650W"), names(phone, "lvGoods"));

        // Back to the brands screen, then the brand at position 5 of the class list opens its own
        // single goods.
        phone.back().tap("expList_brand", 5, "llBrandItem");
        assertEquals(Arrays.asList("客厅抛光砖 800x800"), names(phone, "lvGoods"));
    }
}
