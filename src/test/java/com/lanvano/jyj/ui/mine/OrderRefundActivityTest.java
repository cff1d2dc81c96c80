/*
 * Robolectric tests of refunds and returns. Each test reaches an order's details through the Mine
 * tab and the full order list, fills a refund form, and checks the toast along with the refunds
 * rows the server stores. Refused submits are checked to leave no row, and a temporary folder
 * supplies a real PNG for the photo upload.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Refunds and returns: apply for a refund of one line, a return of one line or a refund of the whole
 * order from the order details (我的订单 on the Mine tab); the reason, amount and quantity checks before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundActivityTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards; it holds the picked
     * photo.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The same server database the app writes to, so assertions read what was actually sent.
     */
    private final Db db = Phone.server().db();

    /** Logged in as buyer01 on the Mine tab. */
    static Phone loggedIn() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        return phone.tap("btnMineID").tap("btnLogin").type("etUserName", "buyer01").type("etPassword", "abc12345")
                .tap("btnLogin");
    }

    static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }

    /** The details of the order in row n of 我的订单 (all orders, newest first). */
    private static Phone orderDetails(int n, String orderSn) {
        Phone phone = loggedIn().tap("llAllOrder").tap("listViewID", n, "llOrderItem");
        // The order-number check fails early if row n is not the expected order.
        assertEquals(orderSn, text(phone, "tvOrderSn"));
        return phone;
    }

    private static List<JSONObject> refunds(Db db, String orderId) {
        return db.filter("refunds", "order_id", orderId);
    }

    @Test
    public void refundOneLineWithAReasonAndAPhotoThenTheOrderOffersNoMoreAndTheListShowsIt() throws Exception {
        Phone phone = orderDetails(5, "8000000000000104").tap("lvDetails", 0, "tvRefund");
        assertEquals("¥598.00", text(phone, "tvMaxPrice"));
        // Reason row 1 is stored as 商品质量问题, and the amount 500 comes back formatted as 500.00.
        phone.tap("tvReason").row("lv_attr", 1).type("etMoney", "500").type("etReason", "商品有瑕疵");
        File photo = folder.newFile("photo.png");
        // A blank 40×40 RGB image is enough for the upload; picture() hands the file to the
        // chooser.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        phone.picture(photo).tap("ivPic1").row("select_dialog_listview", 0); // 从相册选择
        assertEquals("上传成功", phone.toast());
        phone.tap("btnSubmit");

        assertEquals("提交成功", phone.toast());
        assertTrue(phone.current() instanceof OrderDetailsActivity);
        // After submitting, the app is back on the details and the line no longer offers 申请退款.
        assertFalse(phone.screen().contains("申请退款"));
        JSONObject refund = refunds(db, "4").get(0);
        // refund_type 1 is a refund of money only; the return in the next test stores 2.
        assertEquals("1", refund.getString("refund_type"));
        assertEquals("商品质量问题", refund.getString("reason_info"));
        assertEquals("500.00", refund.getString("refund_amount"));
        assertEquals("商品有瑕疵", refund.getString("buyer_message"));
        assertEquals(1, refund.getJSONArray("pic_info").size());

        // Two backs reach the Mine tab; grid cell 5 lists refunds, and the text before "[2]" is
        // row 1.
        phone.back().back().row("gvOrderState", 5);
        String row = phone.screen().split("\\[2]")[0];
        assertTrue(row.contains("退款编号：" + refund.getString("refund_sn")) && row.contains("tvState=待审核"));
    }

    @Test
    public void reasonAmountAndQuantityAreCheckedAgainstTheLineBeforeSending() {
        // Each refused submit only toasts, and the empty refunds check below confirms that nothing
        // was sent.
        Phone phone = orderDetails(7, "8000000000000102").tap("lvDetails", 0, "tvRefund"); // one drill, ¥299
        phone.type("etReason", "不想要了").tap("btnSubmit");
        assertEquals("请选择退款原因", phone.toast());
        // 299.01 is one cent over the line's ¥299, and a non-numeric amount gets the input-error
        // message.
        phone.tap("tvReason").row("lv_attr", 0).type("etMoney", "299.01").tap("btnSubmit");
        assertEquals("输入的退款金额大于总金额", phone.toast());
        phone.type("etMoney", "2元").tap("btnSubmit");
        assertEquals("请输入退款金额有误", phone.toast());

        // The return form has its own messages and also checks the quantity: 2 is more than the
        // line's 1.
        phone.back().tap("lvDetails", 0, "tvReturnedGoods");
        phone.type("etReason", "不想要了").tap("btnSubmit");
        assertEquals("请选择退货退款原因", phone.toast());
        phone.tap("tvReason").row("lv_attr", 5).type("etMoney", "300").tap("btnSubmit"); // 其他, no reason id
        assertEquals("输入的退货退款金额大于总金额", phone.toast());
        phone.type("etMoney", "299").type("etNum", "2").tap("btnSubmit");
        assertEquals("输入的退货退款数量大于总数量", phone.toast());
        assertTrue(refunds(db, "2").isEmpty());

        // With quantity 1 the return goes through, and reason 其他 is stored as its text.
        phone.type("etNum", "1").tap("btnSubmit");
        assertEquals("提交成功", phone.toast());
        JSONObject ret = refunds(db, "2").get(0);
        assertEquals("2", ret.getString("refund_type"));
        assertEquals("其他", ret.getString("reason_info"));
        assertEquals("299.00", ret.getString("refund_amount"));
        assertEquals("1", ret.getString("goods_num"));
    }

    @Test
    public void theWholeOrderIsRefundedWithAnExplanationFromTheDetailsTitleButton() {
        // The title button opens the whole-order refund, showing the order's full total.
        Phone phone = orderDetails(6, "8000000000000103").tap("tvCommonRight"); // 订单退款
        assertEquals("¥440.00", text(phone, "tvAllPrice"));
        phone.tap("btnSubmit");
        assertEquals("请输入退款的说明", phone.toast());
        phone.type("etReason", "不需要了").tap("btnSubmit");

        assertEquals("提交成功", phone.toast());
        assertTrue(phone.current() instanceof OrderListActivity);
        JSONObject refund = refunds(db, "3").get(0);
        // A whole-order refund is stored with order_goods_id 0 and the full amount, and the order
        // gets lock_state 1.
        assertEquals("0", refund.getString("order_goods_id"));
        assertEquals("440.00", refund.getString("refund_amount"));
        assertEquals("1", db.find("orders", "order_id", "3").getString("lock_state"));
    }
}
