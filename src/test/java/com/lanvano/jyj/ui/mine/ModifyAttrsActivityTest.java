/*
 * Drives the order list from DepartRecordActivityTest's orders() into the attribute editor and the
 * change-request screen, and checks results both on screen and in the server's tables. The last
 * test changes the attr_apply row's state between list loads to show that the request link depends
 * on that state.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.DepartRecordActivityTest.ORDER_5;
import static com.lanvano.jyj.ui.mine.DepartRecordActivityTest.orders;
import static com.lanvano.jyj.ui.mine.DepartRecordActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ordered-item attributes: change an item's custom attributes from its modify icon in 我的订单,
 * and see the buyer's change request; then the required attributes and the request link of an item
 * whose request was answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyAttrsActivityTest {

    private static final int ORDER_3 = 6;

    /**
     * Reads the row's remark_json string from the server database and parses it on each call, so
     * it reflects what the server stored at that moment rather than what the screen shows.
     */
    private static JSONObject attributesOfOrder5() {
        return JSON.parseObject(Phone.server().db().find("order_goods", "order_goods_id", "5").getString("remark_json"));
    }

    @Test
    public void changeAnItemsAttributesAndTheOrderShowsTheNewValues() {
        Phone phone = orders().tap("listViewID", ORDER_5, "iv_modify_attr");
        assertEquals("订单编号：8000000000000105", text(phone, "tv_order_sn"));
        assertEquals("3楼", text(phone, "et_options"));
        phone.type("et_options", "6楼").tap("lv_attr", 2, "tv_options").row("lv_attr", 1); // 包装: 袋装
        phone.tap("btn_submit");

        assertEquals("操作成功", phone.toast());
        assertTrue(phone.current() instanceof OrderListActivity);
        // wait(1) lets the reloaded list settle before its text is searched; the remark line joins
        // all four attributes, and only the floor and packaging differ from the seed.
        assertTrue(phone.wait(1).screen().contains("tvGoodsRemark=施工楼层：6楼 包装：袋装 施工面积：120.5 项目名称：体育西路办公楼"));
        assertEquals("6楼", attributesOfOrder5().getString("施工楼层"));
        assertEquals("袋装", attributesOfOrder5().getString("包装"));
        // The change_attr request must have been sent over https and no other scheme.
        assertEquals("[https]", Phone.schemes("act=member_order&op=change_attr").toString());
    }

    @Test
    public void seeTheBuyersRequestBesideTheCurrentValues() {
        Phone phone = orders().tap("listViewID", ORDER_5, "tv_apply_attr");
        assertTrue(phone.current() instanceof ApplyAttrsActivity);
        assertTrue(text(phone, "tv_apply_date").startsWith("申请时间：2024-02-1"));
        String screen = phone.screen();
        assertTrue(screen.contains("tv_attr_name=施工楼层 tv_old_attr=3楼 tv_new_attr=5楼"));
        assertTrue(screen.contains("tv_attr_name=施工面积 tv_old_attr=120.5 tv_new_attr=150"));
    }

    @Test
    public void aRequiredAttributeLeftEmptyIsNamedAndNothingIsSaved() {
        Phone phone = orders().tap("listViewID", ORDER_5, "iv_modify_attr").type("et_options", "").tap("btn_submit");
        assertEquals("请填写施工楼层", phone.toast());
        assertTrue(phone.current() instanceof ModifyAttrsActivity);
        assertEquals("3楼", attributesOfOrder5().getString("施工楼层"));
    }

    @Test
    public void anItemOffersTheRequestOnlyWhileOneWaitsAndOneAnsweredMeanwhileSaysSo() {
        JSONObject request = Phone.server().db().find("attr_apply", "order_goods_id", "3"); // answered
        Phone phone = orders();
        assertEquals(View.GONE, applyLink(phone).getVisibility());
        // The test relies on find returning the server's own row, so state 0 makes the request
        // pending again; the list is reopened through back and llAllOrder so the row is built from
        // the new state.
        request.put("state", "0");
        phone.back().tap("llAllOrder");
        assertEquals(View.VISIBLE, applyLink(phone).getVisibility());
        request.put("state", "1"); // answered while the list shows
        phone.tap("listViewID", ORDER_3, "tv_apply_attr");
        // The list still shows the link from before the change, so the tap opens
        // ApplyAttrsActivity, which finds no pending request, toasts, and returns to the order
        // list once wait(2) has passed.
        assertEquals("买家当前没有自定义属性修改申请！", phone.toast());
        assertTrue(phone.current() instanceof ApplyAttrsActivity);
        assertTrue(phone.wait(2).current() instanceof OrderListActivity);
    }

    /**
     * Builds a fresh row view from the adapter at ORDER_3 rather than reading a child of the
     * ListView, so the link's visibility comes from the adapter's current data.
     */
    private static View applyLink(Phone phone) {
        ListView list = phone.view("listViewID");
        return list.getAdapter().getView(ORDER_3, null, list).findViewById(R.id.tv_apply_attr);
    }
}
