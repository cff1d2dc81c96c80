/*
 * Drives the Cart tab on a simulated phone against a test server whose Db the tests both seed and
 * read back. Each test changes the seed rows it needs before opening the cart, then logs in as
 * buyer01 and switches Home and back to Cart so the lines show. Each test then taps views by id
 * name and checks both the shown text and the server's cart, contract and voucher rows. Cart lines
 * repeat their view ids, so all walks the shown view tree depth first and tapNth clicks one by its
 * index.
 */
package com.lanvano.jyj.ui.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.BuyStep1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cart: the Cart tab's lines, quantities, deleting and vouchers; then its totals, quantity and ticking rules. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private final Phone phone = new Phone();
    /**
     * The server's store, read back to see what the app sent and edited before openCart to change
     * what the cart will load.
     */
    private final Db db = Phone.server().db();

    @Test
    public void theCartAsksToLogInThenChangesQuantitiesDeletesAfterConfirmingAndTakesAStoreVoucher() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnCartID");
        // Before login the cart shows only its not-logged-in panel.
        assertTrue(phone.view("llNoLogin").isShown());
        phone.tap("btnLogin").type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        // Leaving the tab and coming back shows the cart again after the login screen closes.
        phone.tap("btnHomeID").tap("btnCartID");
        assertEquals("建材旗舰店", text("tvStoreName"));
        assertEquals("年度涂料采购合同", text("tvContractName"));
        assertEquals("¥1156.00", text("tvSum")); // the contract's lines ticked: 2 × 380 + 396

        phone.tap("btnAppCommonAdd");
        assertEquals("3", db.find("cart", "cart_id", "1").getString("goods_num"));
        assertEquals("¥1536.00", text("tvSum"));
        // Typing 1 in the count dialog sets the quantity outright: 1 × 380 + 396 = 776.
        phone.tap("tvAppCommonCount").type("tvAppCommonCount", "1").tap("btnConfirm");
        assertEquals("1", db.find("cart", "cart_id", "1").getString("goods_num"));
        assertEquals("¥776.00", text("tvSum"));

        // Delete only asks; the row stays until the dialog is confirmed, leaving the other ticked
        // line's 396.
        phone.tap("btnDel");
        assertEquals("确认要删除该商品吗?", text("tvText2"));
        phone.tap("btnConfirm");
        assertNull(db.find("cart", "cart_id", "1"));
        assertEquals("¥396.00", text("tvSum"));

        // Opens the store's vouchers and takes the first; the server then holds exactly one
        // voucher of template 1 for member 1.
        phone.tap("llVoucher").tap("lvVoucher", 0, "btnVoucherTake");
        assertEquals("领取成功", phone.toast());
        assertEquals(1, db.filter("vouchers", v -> "1".equals(v.getString("member_id")) && "1".equals(v.getString("voucher_t_id"))).size());
    }

    @Test
    public void totalsComeFromTheServersPricesBundlePriceIncludedAndAreHiddenUnderAContractThatHidesMoney() {
        // A contract with show_money_c set masks the sum as **** while its lines are ticked.
        db.find("contracts", "contracts_id", "1").put("show_money_c", 1);
        JSONObject bundleLine = new JSONObject(true); // as cart_add writes a bundle's goods: at the bundle's price
        bundleLine.fluentPut("member_id", "1").fluentPut("store_id", "1").fluentPut("store_name", "建材旗舰店")
                .fluentPut("goods_id", "601").fluentPut("goods_name", "滚筒刷套装 9寸").fluentPut("goods_image", "")
                .fluentPut("goods_price", "30.00").fluentPut("goods_num", "2").fluentPut("contracts_id", "0")
                .fluentPut("remark", "").fluentPut("remark_json", "").fluentPut("lease_str", "").fluentPut("bl_id", "1");
        db.insert("cart", "cart_id", bundleLine);
        openCart();
        assertEquals("****", text("tvSum"));

        tapNth(R.id.llytSelectContract, 1); // the store's lines under no contract: another contract, so it asks first
        assertEquals("不同合同无法生成订单，点击确定将取消其他勾选的合同", text("tvText2"));
        phone.tap("btnConfirm");
        // The fourth shown price is the bundle line, at the bundle's 30 rather than the goods' own
        // price; line prices use the full-width ￥ while tvSum uses ¥.
        assertEquals("￥30.00", ((TextView) all(R.id.tvGoodsPrice).get(3)).getText().toString());
        assertEquals("¥480.00", text("tvSum")); // 420 + 2 × 30

        // The order screen's amount matches the cart's sum for the same ticked lines.
        phone.tap("btnSubmit");
        assertTrue(phone.current() instanceof BuyStep1Activity);
        assertEquals("￥480.00", text("tvOrderAmount"));
    }

    @Test
    public void minusAtOneSendsNothingDecimalsCountAndAQuantityBeyondTheStockIsRefusedAndPutBack() {
        // Set before the cart opens, so the line loads at quantity 1.
        db.find("cart", "cart_id", "1").put("goods_num", "1");
        openCart();
        phone.tap("btnAppCommonMinus"); // sending 0 would be refused with a message
        assertNull(phone.toast());
        assertEquals("1", db.find("cart", "cart_id", "1").getString("goods_num"));

        // The typed 2.5 is kept, and the add button then steps it by 1 to 3.5.
        phone.tap("tvAppCommonCount").type("tvAppCommonCount", "2.5").tap("btnConfirm").tap("btnAppCommonAdd");
        assertEquals("3.5", db.find("cart", "cart_id", "1").getString("goods_num"));
        assertEquals("¥1726.00", text("tvSum")); // 3.5 × 380 + 396

        // 999 is beyond the stock, so the server refuses it; both the count field and the row keep
        // 3.5.
        phone.tap("tvAppCommonCount").type("tvAppCommonCount", "999").tap("btnConfirm");
        assertEquals("库存不足", phone.toast());
        assertEquals("3.5", text("tvAppCommonCount"));
        assertEquals("3.5", db.find("cart", "cart_id", "1").getString("goods_num"));
    }

    @Test
    public void settlingNeedsTickedLinesThatAreInStock() {
        openCart();
        // The first contract header starts ticked, so tapping it unticks every line and submitting
        // has nothing chosen.
        phone.tap("llytSelectContract").tap("btnSubmit");
        assertEquals("请选择想要购买的商品", phone.toast());

        tapNth(R.id.llytSelectContract, 2); // the other store's line, out of stock
        phone.tap("btnSubmit");
        assertEquals("选中商品存在无效或库存不足的商品", phone.toast());
        // A refused submit stays on the main screen.
        assertTrue(phone.current() instanceof MainFragmentManager);
    }

    /**
     * Logs in through the cart's own login button, then re-enters the tab.
     */
    private void openCart() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnCartID").tap("btnLogin").type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("btnHomeID").tap("btnCartID");
    }

    private String text(String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }

    /** Taps the n-th shown view with that id on the cart (the lines repeat their ids). */
    private void tapNth(int id, int n) {
        // performClick skips phone.tap, so phone.settle is called afterwards before the test reads
        // the screen.
        all(id).get(n).performClick();
        phone.settle();
    }

    /**
     * Views come back in depth-first order, so indexes follow the cart's order on screen.
     */
    private List<View> all(int id) {
        List<View> found = new ArrayList<>();
        collect(phone.current().getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // A hidden view drops its whole subtree, so indexes count shown views only.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
