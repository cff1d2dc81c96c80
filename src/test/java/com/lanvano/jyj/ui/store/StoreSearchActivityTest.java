/*
 * Tests a store's home and its search, reached from goods 101's details via tvStoreName. The store
 * home must list all seven goods. The search must narrow the list by a class row, by a keyword
 * submitted with the keyboard's enter, and by one submitted with btn_search. GoodsRows.names reads
 * the goods names shown in a list or grid.
 */
package com.lanvano.jyj.ui.store;

import android.content.Intent;
import android.widget.TextView;

import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.lanvano.jyj.ui.type.GoodsRows.names;
import static org.junit.Assert.assertEquals;

/** Goods browsing: visit a goods' store and search its goods by class or keyword. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchActivityTest {

    @Test
    public void theStoreHomeShowsItsGoodsAndItsSearchFindsByClassAndByTypedKeyword() {
        Phone phone = new Phone();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", "101"));
        phone.tap("tvStoreName");
        assertEquals("建材旗舰店", text(phone, "tvStoreName"));
        // The count label and the grid must agree: seven goods in each.
        assertEquals("全部商品 7", text(phone, "tvGoodsCount"));
        assertEquals(7, names(phone, "gvGoods").size());

        // Row 2 of the class list yields the two latex paint goods in the order shown.
        phone.tap("tvStoreSearch").row("elistViewID", 2);
        assertEquals(Arrays.asList("内墙乳胶漆 18L 米黄", "内墙乳胶漆 18L 白色"), names(phone, "lvGoods"));

        // The keyword path is exercised twice: once through the enter key and once through the
        // search button. The searched word is echoed in tvSearch.
        phone.back().tap("tvStoreSearch").type("editSearchID", "刷").enter("editSearchID");
        assertEquals(Arrays.asList("滚筒刷套装 9寸"), names(phone, "lvGoods"));
        phone.back().tap("tvStoreSearch").type("editSearchID", "胶带").tap("btn_search");
        assertEquals(Arrays.asList("美纹纸胶带 5卷装"), names(phone, "lvGoods"));
        assertEquals("胶带", text(phone, "tvSearch"));
    }

    private static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }
}
