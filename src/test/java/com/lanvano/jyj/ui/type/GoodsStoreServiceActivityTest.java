package com.lanvano.jyj.ui.type;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stores that serve a goods and their details, picking the goods up at a store chosen in
 * the order confirmation (the choice comes back to the order through EventBus), and a virtual goods'
 * branches and their places.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStoreServiceActivityTest {

    @Test
    public void chooseAPickupStoreForTheOrder() {
        Phone phone = logIn();
        phone.row("gvGoods", 5).tap("ll_store_service"); // 滚筒刷套装 9寸, served by the store's branches
        phone.row("listView", 1);
        assertTrue(phone.current() instanceof GoodsStoreDtActivity);
        assertEquals("020-38880101", text(phone, "tv_chain_phone"));
        phone.back().back();

        phone.tap("buyStepID").tap("buyStepID").tap("llAddress").tap("ll_store_service");
        pickUp(phone, "张三", "13800138000", "");
        assertTrue(phone.current() instanceof BuyStep1Activity); // the store list and the address list closed
        assertEquals("天河体育西门店（广东省 广州市 天河区 体育西路101号）\n提货人：张三 13800138000", text(phone, "tvChainInfo"));
        phone.tap("btnSubmit");
        List<JSONObject> orders = Phone.server().db().filter("orders", "chain_id", "1");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).getString("buyer_id"));
    }

    @Test
    public void thePickupContactNeedsANameAndAMobileOrLandline() {
        Phone phone = logIn();
        phone.row("gvGoods", 5).tap("buyStepID").tap("buyStepID").tap("llAddress").tap("ll_store_service");
        pickUp(phone, "", "13800138000", "");
        assertEquals("请输入收货人", phone.toast());
        pickUp(phone, "张三", "", "");
        assertEquals("请输入手机号码或固定号码", phone.toast());
        pickUp(phone, "张三", "1380013", "020-88880000");
        assertEquals("请输入正确的手机号码", phone.toast());
        pickUp(phone, "张三", "", "020-88880000"); // a landline is not checked
        assertEquals("天河体育西门店（广东省 广州市 天河区 体育西路101号）\n提货人：张三 020-88880000", text(phone, "tvChainInfo"));

        phone.tap("llChain").tap("ll_store_service");
        pickUp(phone, "李四", "13800138000", "020-88880000");
        assertEquals("天河体育西门店（广东省 广州市 天河区 体育西路101号）\n提货人：李四 13800138000/020-88880000", text(phone, "tvChainInfo"));
    }

    @Test
    public void aVirtualGoodsShowsItsBranchesAndTheirPlaces() {
        Phone phone = logIn();
        phone.row("gvGoods", 4); // 墙面翻新施工服务券
        assertEquals("查看全部2家分店地址", text(phone, "btnStoreO2oAllAddress"));
        phone.tap("btnStoreO2oAllAddress");
        assertTrue(phone.current() instanceof StoreO2oAddressActivity);
        phone.row("listView", 1);
        assertTrue(phone.current() instanceof BaiduMapActivity);
        assertEquals("天河门店", text(phone, "tv_name"));
        assertEquals("经度 113.3245，纬度 23.1371", text(phone, "tv_gps"));
    }

    /** In the store list: the first store, then the contact in the pickup dialog, confirmed. */
    private static void pickUp(Phone phone, String name, String mobile, String landline) {
        if (!phone.screen().contains("-- 对话框")) {
            phone.row("listView", 1);
        }
        phone.type("edt_buyer_name", name).type("edt_mob_phone", mobile).type("edt_tel_phone", landline).tap("tv_confirm");
    }

    private static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }

    private static Phone logIn() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("btnHomeID");
        return phone;
    }
}
