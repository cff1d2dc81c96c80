/*
 * Walks from the Mine tab's settings into About Us and Help and checks each against the server's
 * about_us and help tables. It compares the version label with the installed version name and each
 * list's row count with its table. It also checks that the second row of each list opens a page
 * whose title and web content equal that row's fields. shown reads what the page's WebView was
 * last given through Robolectric's shadow.
 */
package com.lanvano.jyj.ui.mine;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.common.SystemHelper;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account: about us (the version and the articles) and the help topics, from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private final Phone phone = new Phone();

    @Test
    public void theArticlesAndTheHelpTopicsListAndOpenWithTheirContent() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("ivSetting").tap("llAboutUs");
        // The label joins a fixed prefix with the version name the app reports for itself.
        assertEquals("版本：" + SystemHelper.getAppVersionName(phone.current()), text("txt_version"));
        List<JSONObject> articles = Phone.server().db().table("about_us");
        assertEquals(articles.size(), phone.<ListView>view("lvAbout").getCount());
        // Opening the second article puts its title in the common title bar.
        phone.row("lvAbout", 1);
        assertEquals(articles.get(1).getString("article_title"), text("tvCommonTitle"));
        assertEquals(articles.get(1).getString("article_content"), shown());

        // Two backs return to settings, where Help is reached.
        phone.back().back().tap("llHelp");
        List<JSONObject> topics = Phone.server().db().table("help");
        assertEquals(topics.size(), phone.<ListView>view("lvHelp").getCount());
        phone.row("lvHelp", 1);
        assertEquals(topics.get(1).getString("name"), text("tvCommonTitle"));
        assertEquals(topics.get(1).getString("help_content"), shown());
    }

    private String text(String id) {
        return phone.<TextView>view(id).getText().toString();
    }

    /**
     * The data string of the WebView's last loadData call, i.e. the HTML body it was asked to
     * show.
     */
    private String shown() {
        return shadowOf(phone.<WebView>view("web_content")).getLastLoadData().data;
    }
}
