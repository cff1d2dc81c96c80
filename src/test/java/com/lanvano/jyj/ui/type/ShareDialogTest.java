package com.lanvano.jyj.ui.type;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.common.ToolButton;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Share a goods from its details. The share services are stand-ins that never succeed:
 * WeChat and QQ are not installed, Weibo refuses to register the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void sharingAGoodsReportsEachMissingClient() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.row("gvGoods", 0);
        share(phone, "llytWx");
        assertEquals("抱歉，您未安装微信客户端", phone.toast());
        share(phone, "llytWxPy");
        assertEquals("抱歉，您未安装微信客户端", phone.toast());
        share(phone, "llytQQ");
        assertEquals("抱歉，您未安装QQ客户端", phone.toast());
        share(phone, "llytWeiBo");
        assertEquals("应用注册到微博失败，请稍后重试", phone.toast());
        assertFalse(phone.screen().contains("-- 对话框")); // each choice closes the sheet
    }

    /** Opens the share sheet and taps a service, after the sheet's 2 s guard against double taps; no toast yet. */
    private static void share(Phone phone, String service) {
        ReflectionHelpers.setStaticField(ToolButton.class, "lastClickTime", 0L);
        ShadowToast.reset();
        phone.tap("ll_goods_share").tap(service);
    }
}
