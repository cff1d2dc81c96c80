/*
 * Checks two rules through the running application: JsonMananger parses only a code-200 envelope
 * and toasts an error otherwise, and UPMSUtil forbids an operation only for a logged-in account
 * that lists it.
 */
package com.lanvano.jyj.core;

import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.parse.JsonMananger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The core every screen stands on: the envelope and the rights. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void aCode200IsParsedAndAnyOtherCodeShowsTheServersErrorOrTheGenericOne() {
        assertEquals(200, JsonMananger.jsonToBean("{\"code\":200,\"datas\":{}}", BaseRespose.class).getCode());

        // A non-200 code gives null, and the toast shows datas.error.
        assertNull(JsonMananger.jsonToBean("{\"code\":400,\"datas\":{\"error\":\"请登录\"}}", BaseRespose.class));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertNull(JsonMananger.jsonToBean("{\"code\":400}", BaseRespose.class));
        assertEquals("返回参数有误，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The next expected toast has the same text as the last one, so clearing the toasts first
        // makes sure the non-JSON parse shows its own toast.
        ShadowToast.reset();
        assertNull(JsonMananger.jsonToBean("<html>", BaseRespose.class));
        assertEquals("返回参数有误，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyALoggedInAccountsListedOperationsAreForbidden() {
        MyShopApplication app = (MyShopApplication) RuntimeEnvironment.getApplication();
        // The operation is listed, but no login key is set yet, so it is not controlled.
        app.setNo_right(Arrays.asList("member_order&order_list"));
        assertFalse(UPMSUtil.isControl("member_order&order_list"));

        app.setLoginKey("k1");
        assertTrue(UPMSUtil.isControl("member_order&order_list"));
        assertFalse(UPMSUtil.isControl("member_cart&cart_add"));
        // A null list forbids nothing and does not throw.
        app.setNo_right(null);
        assertFalse(UPMSUtil.isControl("member_order&order_list"));
    }
}
