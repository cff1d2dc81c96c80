/*
 * Tests the address list opened from the order confirmation, and the shared db it changes.
 * openConfirmation logs buyer01 in and starts BuyStep1Activity as the cart would. The first test
 * makes an address the default, adds, edits and deletes addresses, picks one for the order, then
 * empties the list. The second test fills the list to its 30-address limit, then shows the order
 * refusing to submit without an address.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cart: the shipping addresses from the order confirmation (default, add, edit, delete, pick), and their limits. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void addressesAreMadeDefaultAddedEditedDeletedAndPickedForTheOrder() {
        openConfirmation();
        phone.tap("llAddress");
        assertEquals("选择收货地址", text("tvCommonTitle"));
        // Setting row 1 as default moves is_default from address 1 to address 2, so only one
        // address is the default.
        phone.tap("listViewID", 1, "llytDefault");
        assertEquals("1", db.find("addresses", "address_id", "2").getString("is_default"));
        assertEquals("0", db.find("addresses", "address_id", "1").getString("is_default"));

        // A seven-digit mobile is rejected before saving.
        phone.tap("tvCommonRight").type("etTrueName", "李四").type("etMobPhone", "1380013").tap("btnSave");
        assertEquals("请输入正确的手机号码", phone.toast());
        // The area is picked at three levels (province, city, district). The district chosen is
        // saved as both the area text and its area_id.
        phone.type("etMobPhone", "13800138001").tap("tvAreaInfo").row("lvArea", 0).row("lvArea", 0).row("lvArea", 1);
        phone.type("etAddress", "天河路3号").tap("btnSave");
        JSONObject added = db.find("addresses", "true_name", "李四");
        assertEquals("广东省 广州市 天河区", added.getString("area_info"));
        assertEquals("440106", added.getString("area_id"));

        // The new address is row 2 of the list, so editing it changes the same db row that added
        // refers to.
        phone.tap("listViewID", 2, "btnEdit").type("etAddress", "天河路5号").tap("btnSave");
        assertEquals("天河路5号", added.getString("address"));
        phone.tap("listViewID", 0, "btnDel").tap("btnConfirm");
        assertEquals("删除成功", phone.toast());
        // Deleting row 0 removes address 1 from the db.
        assertNull(db.find("addresses", "address_id", "1"));

        // Tapping a row picks it for the order and returns to the confirmation showing its name
        // and full address.
        phone.row("listViewID", 1);
        assertTrue(phone.current() instanceof BuyStep1Activity);
        assertEquals("李四", text("tvAddressName"));
        assertEquals("广东省 广州市 天河区 天河路5号", text("tvAddressInfo"));

        // Two deletes at row 0 remove the remaining addresses, leaving the adapter with no rows.
        phone.tap("llAddress").tap("listViewID", 0, "btnDel").tap("btnConfirm").tap("listViewID", 0, "btnDel").tap("btnConfirm");
        assertEquals(0, phone.<ListView>view("listViewID").getAdapter().getCount());
    }

    @Test
    public void thirtyAddressesAreTheMostAndTheOrderNeedsOneAfterItsAddressIsDeleted() {
        // Adds 28 more addresses for member 1. Together with the member's seeded addresses this
        // reaches the limit the add button enforces.
        for (int i = 0; i < 28; i++) {
            db.insert("addresses", "address_id", JSONObject.parseObject("{\"member_id\":\"1\",\"true_name\":\"收货人" + i
                    + "\",\"mob_phone\":\"13800138000\",\"area_info\":\"广东省 广州市 天河区\",\"address\":\"体育西路\",\"is_default\":\"0\"}"));
        }
        openConfirmation();
        phone.tap("llAddress").tap("btn_add_addrs");
        assertEquals("有效收货地址不能超过30个", phone.toast());
        assertTrue(phone.current() instanceof AddressListActivity);

        // Deleting the row 0 address and going back leaves the confirmation with no address, so
        // submitting is refused.
        phone.tap("listViewID", 0, "btnDel").tap("btnConfirm").back();
        assertTrue(phone.view("tvNoAddress").isShown());
        phone.tap("btnSubmit");
        assertEquals("请选择收货地址", phone.toast());
    }

    /** The order confirmation as the cart opens it for its two contract lines. */
    private void openConfirmation() {
        // Logging in comes before the confirmation is started, so it opens under buyer01's
        // session.
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class)
                .putExtra("ifcart", "1").putExtra("cart_id", "1|2|1|380.00||2|1|1|396.00|"));
    }

    private String text(String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }
}
