package com.lanvano.jyj.core;

import com.lanvano.jyj.bean.StartupAd;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.base.LocalDataUtil;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The core every screen stands on: the envelope, the routed HTTP client, the stored start data and the rights. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void aCode200IsParsedAndAnyOtherCodeShowsTheServersErrorOrTheGenericOne() {
        assertEquals(200, JsonMananger.jsonToBean("{\"code\":200,\"datas\":{}}", BaseRespose.class).getCode());

        assertNull(JsonMananger.jsonToBean("{\"code\":400,\"datas\":{\"error\":\"请登录\"}}", BaseRespose.class));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertNull(JsonMananger.jsonToBean("{\"code\":400}", BaseRespose.class));
        assertEquals("返回参数有误，请稍后重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(JsonMananger.jsonToBean("<html>", BaseRespose.class));
        assertEquals("返回参数有误，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHttpClientReachesTheStandInServerForAHostTheCodeNames() {
        final String[] body = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("username", "buyer01");
        params.put("password", "wrong");
        HttpUtil.doPost("http://www.app-host.example/mobile/index.php?act=login", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                body[0] = result;
            }

            @Override
            public void onFailed(Exception e) {
                body[0] = "failed: " + e;
            }
        });
        new Phone().settle();
        assertEquals("{\"code\":400,\"datas\":{\"error\":\"用户名或密码错误\"}}", body[0]);
    }

    @Test
    public void theGuideShowsUntilReadAndTheStartUpAdIsKeptAcrossStarts() {
        assertTrue(LocalDataUtil.isReadGuide());
        LocalDataUtil.setReadGuide(false);
        assertFalse(LocalDataUtil.isReadGuide());

        assertNull(LocalDataUtil.getStartupAd().getImageUrl());
        StartupAd ad = new StartupAd();
        ad.setImageUrl("http://shop.example/img/ad.png");
        LocalDataUtil.petStartupAd(ad);
        assertEquals("http://shop.example/img/ad.png", LocalDataUtil.getStartupAd().getImageUrl());
    }

    @Test
    public void onlyALoggedInAccountsListedOperationsAreForbidden() {
        MyShopApplication app = (MyShopApplication) RuntimeEnvironment.getApplication();
        app.setNo_right(Arrays.asList("member_order&order_list"));
        assertFalse(UPMSUtil.isControl("member_order&order_list"));

        app.setLoginKey("k1");
        assertTrue(UPMSUtil.isControl("member_order&order_list"));
        assertFalse(UPMSUtil.isControl("member_cart&cart_add"));
        app.setNo_right(null);
        assertFalse(UPMSUtil.isControl("member_order&order_list"));
    }
}
