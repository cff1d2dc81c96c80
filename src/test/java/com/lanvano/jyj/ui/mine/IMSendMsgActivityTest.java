/*
 * Checks the store's customer service page from the first goods on the home tab, chats with its IM
 * contact and manages chat contacts, reading the chat_msg table on the server. The first test, as
 * buyer01, sends one message to seller01, then deletes that contact from the brand list's IM
 * entry. The second logs in as seller01 and checks that chatting with oneself and empty messages
 * are refused. It also checks that a store without service settings shows its placeholders.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store's customer service from the goods details, a chat with its IM contact (the IM
 * socket connected), then my chat contacts from a goods list, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSendMsgActivityTest {

    @Test
    public void chatWithTheStoresServiceThenDeleteTheContact() {
        Phone phone = logIn("buyer01");
        phone.row("gvGoods", 0).tap("llKeFu"); // goods of 建材旗舰店
        assertEquals("周一至周六 9:00-18:00", phone.<TextView>view("tv_work_time").getText().toString());
        // Row 1 offers the pre-sales contact.
        phone.tap("listView", 1, "tv_pre_sales"); // 在线咨询, the IM contact seller01
        // Opening the chat must have connected the IM socket in the application.
        assertTrue(((MyShopApplication) RuntimeEnvironment.getApplication()).isIMConnect());
        assertTrue(phone.current() instanceof IMSendMsgActivity);
        assertEquals("seller01（建材旗舰店）", phone.<TextView>view("tvCommonTitle").getText().toString());

        phone.type("edt_msg", "请问乳胶漆有现货吗？").tap("btn_send");
        // Exactly one stored message must go from member 1 to member 11, holding the typed text.
        List<JSONObject> sent = Phone.server().db().filter("chat_msg", m -> "1".equals(m.getString("f_id"))
                && "11".equals(m.getString("t_id")));
        assertEquals(1, sent.size());
        assertEquals("请问乳胶漆有现货吗？", sent.get(0).getString("t_msg"));
        // After the send the list holds two entries and the input is cleared.
        assertEquals(2, phone.<ListView>view("listView").getCount());
        assertEquals("", phone.<TextView>view("edt_msg").getText().toString());

        // Three backs return to the home tab, whose first brand's btnIm opens the contact list.
        phone.back().back().back().tap("rvBrand", 0, "llBrandItem").tap("btnIm");
        assertTrue(phone.current() instanceof IMFriendsListActivity);
        assertEquals(1, phone.<ListView>view("listView").getCount());
        phone.tap("listView", 0, "tv_del").tap("btnConfirm");
        assertEquals("删除成功", phone.toast());
        assertEquals(View.VISIBLE, phone.view("myListEmpty").getVisibility());
        // After deleting, no message that member 1 sent or received may remain without his delete
        // flag. && binds tighter than ||, so each half pairs a sender or receiver id with its own
        // flag.
        assertTrue(Phone.server().db().filter("chat_msg", m -> "1".equals(m.getString("f_id")) && !"1".equals(m.getString("f_del"))
                || "1".equals(m.getString("t_id")) && !"1".equals(m.getString("t_del"))).isEmpty());
    }

    @Test
    public void customerServiceRefusesMyOwnAccountAnEmptyMessageAndShowsMissingHours() {
        Phone phone = logIn("seller01"); // the IM contact of 建材旗舰店 himself
        phone.row("gvGoods", 0).tap("llKeFu").tap("listView", 1, "tv_pre_sales");
        assertEquals("对不起，您不可以和自己聊天", phone.toast());
        assertTrue(phone.current() instanceof com.lanvano.jyj.ui.type.GoodsDetailsActivity);
        // Row 0's after-sales contact is seller01 as well, with the same refusal.
        phone.tap("listView", 0, "tv_after_sales"); // also himself
        assertEquals("对不起，您不可以和自己聊天", phone.toast());

        phone.back().back().tap("rvBrand", 0, "llBrandItem").tap("btnIm").row("listView", 0).tap("btn_send");
        assertEquals("请输入消息内容", phone.toast());
        // The empty send stored nothing, leaving chat_msg at one row.
        assertEquals(1, Phone.server().db().table("chat_msg").size());

        Phone.server().db().table("store_service").clear(); // a store with no service set
        // The page is reopened after the table is cleared, so its new load finds no service
        // settings.
        phone.back().back().back().row("gvGoods", 0).tap("llKeFu");
        assertEquals("暂无设置工作时间", phone.<TextView>view("tv_work_time").getText().toString());
        assertEquals(View.VISIBLE, phone.view("tv_no_serve").getVisibility());
    }

    /**
     * Logs in through the Mine tab and returns to the home tab, where the goods grid and brands
     * are.
     */
    private static Phone logIn(String user) {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", user).type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("btnHomeID");
        return phone;
    }
}
