/*
 * Tests checkout. One path runs from the cart tab through BuyStep1Activity, with a voucher and a
 * message, to PayAffirmActivity. The other buys virtual goods through VBuyStep1Activity for a
 * buyer's mobile. Each test logs in first, then checks the rows the server's db holds for the new
 * order, its lines, the voucher, the cart and the goods stock.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.mine.LoginActivity;
import com.lanvano.jyj.ui.mine.PayAffirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cart: checking out the ticked lines with a store voucher and a message; virtual goods with the buyer's mobile. */
@RunWith(RobolectricTestRunner.class)
public class BuyStep1ActivityTest {

    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void settlingTheContractsLinesPlacesTheOrderWithTheVoucherAndMessageThenOpensThePayment() {
        logIn();
        phone.start(MainFragmentManager.class);
        // The cart's submit takes only the ticked lines to the confirmation, which shows the
        // default address and the contract.
        phone.tap("btnCartID").tap("btnSubmit");
        assertTrue(phone.current() instanceof BuyStep1Activity);
        assertEquals("张三", text("tvAddressName"));
        assertEquals("年度涂料采购合同", text("tvContractName"));
        assertEquals("￥1156.00", text("tvOrderAmount"));

        phone.tap("llVoucher").row("select_dialog_listview", 1);
        assertEquals("-￥50.00", text("tvVoucherTotal"));
        // Voucher row 1 takes ¥50.00 off: ¥1156.00 − ¥50.00 = ¥1106.00.
        assertEquals("￥1106.00", text("tvOrderAmount"));
        phone.type("etMessage", "请尽快发货").tap("btnSubmit");

        assertTrue(phone.current() instanceof PayAffirmActivity);
        // The new order is found by its unique message, so the test does not depend on the order
        // id.
        JSONObject order = db.find("orders", "order_message", "请尽快发货");
        assertEquals("1106.00", order.getString("order_amount"));
        assertEquals("10", order.getString("order_state"));
        assertEquals("1", order.getString("contracts_id"));
        assertEquals("1", order.getString("address_id"));
        assertEquals(2, db.filter("order_goods", "order_id", order.getString("order_id")).size());
        assertEquals("2", db.find("vouchers", "voucher_id", "1").getString("voucher_state"));
        assertNull(db.find("cart", "cart_id", "1"));
        assertNotNull(db.find("cart", "cart_id", "3")); // not ticked: stays in the cart
        // The payment screen shows the same amount that was stored on the order.
        assertEquals("1106.00", text("tv_money"));
    }

    @Test
    public void virtualGoodsAreBoughtForTheBuyersMobileThroughVBuyStep1() {
        logIn();
        // as the goods details' buy now starts it for a virtual goods
        phone.start(new Intent(RuntimeEnvironment.getApplication(), VBuyStep1Activity.class)
                .putExtra("ifcart", "0").putExtra("cart_id", "401").putExtra("goodscount", "2"));
        // Two units come to ¥1600.00, that is ¥800.00 each.
        assertEquals("￥1600.00", text("tvOrderAmount"));
        phone.type("etBuyerPhone", "1390013").tap("btnSubmit");
        // A seven-digit buyer mobile is refused and no order is made.
        assertEquals("请输入正确的手机号码", phone.toast());

        phone.type("etBuyerPhone", "13900139000").tap("btnSubmit");
        assertTrue(phone.current() instanceof PayAffirmActivity);
        JSONObject order = db.find("vr_orders", "buyer_phone", "13900139000");
        assertEquals("1600.00", order.getString("order_amount"));
        // Stock of goods 401 drops by the two units bought, to 98.
        assertEquals("98", db.find("goods", "goods_id", "401").getString("goods_storage"));
    }

    private void logIn() {
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
    }

    private String text(String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }
}
