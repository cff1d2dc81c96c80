/*
 * Tests goods details: its content, favouriting, delivery region, the cart, buy now, saved order
 * attributes, contracts and lease slots. Each test drives one Phone and reads the server's db
 * through helpers. details builds the start intent for a goods id. last returns a table's newest
 * row, which is how the cart line a tap just added is checked. logIn must run first for anything
 * needing a member.
 */
package com.lanvano.jyj.ui.type;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.ui.mine.LoginActivity;
import com.lanvano.jyj.ui.mine.NewContractActivity;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods details: view, favourite, delivery region, cart, buy now, saved attributes, contract, lease. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    /**
     * One Phone per test. The text and rows helpers read its current screen.
     */
    private final Phone phone = new Phone();

    @Test
    public void aHomeCellShowsTheGoodsWithBodyReviewsAndImagesAndAnOffShelfGoodsClosesOnOk() {
        phone.start(MainFragmentManager.class);
        // The first home grid cell opens goods 101.
        phone.row("gvGoods", 0);
        assertEquals("内墙乳胶漆 18L 白色", text("goodsNameID"));
        assertEquals("¥420.00", text("goodsPriceID"));
        assertEquals("有货", text("tvHairIfStoreCn"));
        assertEquals("建材旗舰店", text("tvStoreName"));
        assertEquals(2, rows("lvManSong"));
        // The review list shows as many rows as the db holds for goods 101, and the counter reads
        // 2.
        assertEquals(Phone.server().db().filter("evaluate_goods", "geval_goodsid", "101").size(), rows("lvEvaluateList"));
        assertEquals("(2人评价)", text("tvEvaluateCount"));
        assertEquals(6, rows("gridViewCommend"));

        phone.tap("btnShowGoodsDetail");
        WebView body = phone.view("wvGoodsBody");
        // The body is loaded into the WebView as HTML data, so it is checked through the shadow's
        // last loaded data.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("漆膜细腻耐擦洗"));
        phone.back().tap("rlEvaluate");
        // One good review out of two gives the 50% rating.
        assertEquals("好评率 50%  (2人评价)", text("tvEvaluateSummary"));
        assertTrue(phone.screen().contains("颜色和图片略有差别。"));
        phone.back().tap("ivGoodsImage");
        assertEquals("1/2", text("tvImgIndex"));
        phone.back();

        // Goods 103 is off the shelf. Confirming the dialog closes it and returns to goods 101's
        // details underneath.
        phone.start(details("103"));
        assertEquals("商品已下架或违规销售", text("tvText2"));
        phone.tap("btnConfirm");
        assertEquals("内墙乳胶漆 18L 白色", text("goodsNameID"));
    }

    @Test
    public void anAnonymousReviewIsListedWithoutItsReviewersName() {
        // Adds a third, anonymous review of goods 101 before the details load.
        Phone.server().db().table("evaluate_goods").add(new JSONObject().fluentPut("geval_goodsid", "101")
                .fluentPut("geval_frommembername", "buyer02").fluentPut("geval_isanonymous", "1").fluentPut("geval_scores", "4")
                .fluentPut("geval_content", "颜色正").fluentPut("geval_addtime", "1707091200"));
        phone.start(details("101"));
        // The anonymous review shows a placeholder name, and a score of 4 draws four filled stars
        // and one empty one.
        assertTrue(phone.screen().contains("tvEvaluateName=匿名用户 tvEvaluateScores=★★★★☆"));
        assertEquals("(3人评价)", text("tvEvaluateCount"));
    }

    @Test
    public void favouritingAsksAGuestToLogInThenAddsAndTakesBackTheGoods() {
        int before = favourites();
        phone.start(details("102"));
        phone.tap("ll_goods_fav");
        // A guest's tap opens login and adds no favourite. After login the app returns to the
        // details, where the tap is repeated.
        assertTrue(phone.current() instanceof LoginActivity);
        assertEquals(before, favourites());
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");

        phone.tap("ll_goods_fav");
        assertEquals("已收藏", text("tv_goods_fav"));
        assertTrue(phone.view("ivCollect").isSelected());
        assertEquals(before + 1, favourites());
        // Tapping the icon again removes the favourite, bringing the count back to where it
        // started.
        phone.tap("ivCollect");
        assertEquals("收藏", text("tv_goods_fav"));
        assertEquals(before, favourites());
    }

    @Test
    public void theRegionDialogGoesDownToADistrictAndShowsDeliveryThere() {
        phone.start(details("101"));
        assertEquals("免运费", text("tvHairContent"));
        // Row 1 at province level is Beijing. btnAddressUp goes back one level to the province
        // prompt.
        phone.tap("llHairInfo").row("lvArea", 1);
        assertEquals("北京市", text("tvAddressPath"));
        phone.tap("btnAddressUp");
        assertEquals("请选择省份", text("tvAddressPath"));
        // Three picks go province, city, district. The district's freight then replaces the
        // free-shipping text.
        phone.row("lvArea", 1).row("lvArea", 0).row("lvArea", 0);
        assertEquals("北京市 北京市 朝阳区", text("btnHairAreaName"));
        assertEquals("运费：¥10.00", text("tvHairContent"));
        phone.tap("llHairInfo");
        // Reopening the dialog resumes at the chosen city's level rather than at the provinces.
        assertEquals("北京市 北京市", text("tvAddressPath"));
    }

    @Test
    public void addingToTheCartWantsTheRequiredAttributeThenTheCartListsTheLine() {
        logIn();
        phone.start(details("101"));
        int lines = Phone.server().db().table("cart").size();
        // The quantity is raised to 2 before the second add. That add lacks the required floor
        // attribute, so it is refused and the cart size is unchanged.
        phone.tap("addCartID").tap("btnAppCommonAdd").tap("addCartID");
        assertEquals("请填写施工楼层", phone.toast());
        assertEquals(lines, Phone.server().db().table("cart").size());

        phone.type("edAttrTypecontent", "5楼").tap("addCartID");
        assertEquals("加入购物车成功", phone.toast());
        JSONObject line = last("cart");
        assertEquals("101", line.getString("goods_id"));
        assertEquals("2", line.getString("goods_num"));
        // The attribute is stored in the cart line's remark as JSON and shown again on the cart
        // screen.
        assertTrue(line.getString("remark").contains("\"施工楼层\":\"5楼\""));
        phone.tap("showCart").tap("btnCartID");
        assertTrue(phone.screen().contains("施工楼层：5楼"));
    }

    @Test
    public void buyNowRefusesMoreThanTheStockThenOpensTheOrderConfirmation() {
        logIn();
        phone.start(details("101"));
        phone.tap("buyStepID").type("edAttrTypecontent", "5楼");
        // 60 exceeds the limit of 50, so it is refused and the count falls back to 1.
        phone.tap("tvAppCommonCount").type("tvAppCommonCount", "60").tap("btnConfirm");
        assertEquals("最多购买50件", phone.toast());
        assertEquals("1", text("tvAppCommonCount"));

        phone.tap("tvAppCommonCount").type("tvAppCommonCount", "3").tap("btnConfirm").tap("buyStepID");
        assertTrue(phone.current() instanceof BuyStep1Activity);
        String cartId = phone.current().getIntent().getStringExtra("cart_id");
        // Buy now passes the goods, quantity and price with the attributes as the cart_id extra,
        // so the confirmation shows x3.
        assertTrue(cartId, cartId.startsWith("101|3|0|420.00|[{\"施工楼层\":\"5楼\""));
        assertEquals("x3", text("tvGoodsNum"));
    }

    @Test
    public void orderAttributesAreSavedForTheGoodsAndPastedBackLater() {
        logIn();
        phone.start(details("101"));
        // With nothing saved, btn_copy has nothing to restore. btn_paste saves the typed
        // attributes as a goods_buy_attrlog row.
        phone.tap("addCartID").tap("btn_copy");
        assertEquals("暂无保存下单信息", phone.toast());
        phone.type("edAttrTypecontent", "5楼").tap("btn_paste");
        assertEquals("下单信息保存成功", phone.toast());
        assertTrue(last("goods_buy_attrlog").getString("attr_list").contains("5楼"));

        phone.tap("ivTypeClose").back();
        phone.start(details("101"));
        // Reopening the goods and tapping btn_copy fills the attribute field from the saved row.
        phone.tap("addCartID").tap("btn_copy");
        assertEquals("下单信息粘贴成功", phone.toast());
        assertEquals("5楼", text("edAttrTypecontent"));
        assertEquals("[https]", Phone.schemes("act=goods_buy_attrlog&op=save_goods_buy_attrlog").toString());
        assertEquals("[https]", Phone.schemes("act=goods&op=goods_detail").toString());
    }

    @Test
    public void aChosenContractShowsItsPriceAndGoesWithTheCartLineAndDeletingAsksFirst() {
        logIn();
        phone.start(details("101"));
        phone.tap("llytContract");
        // Only contracts in effect are listed.
        assertEquals(2, rows("lvContract")); // contracts 1 and 6; contract 2 is not in effect
        phone.tap("tvNewContract");
        assertTrue(phone.current() instanceof NewContractActivity);
        phone.back().row("lvContract", 1);
        assertEquals("墙面涂料框架合同", text("tvContractName"));
        assertEquals("¥395.00", text("goodsPriceID"));
        // Picking a contract shows its ¥395.00 price, with the ¥420.00 price kept as the market
        // price.
        assertEquals("¥420.00", text("tvGoodsMarketPrice"));

        phone.tap("addCartID");
        // The chosen contract fills in its floor, so the add succeeds and the line carries
        // contract 6 and its price.
        assertEquals("8楼", text("edAttrTypecontent"));
        phone.tap("addCartID");
        JSONObject line = last("cart");
        assertEquals("6", line.getString("contracts_id"));
        assertEquals("395.00", line.getString("goods_price"));

        // Deleting the contract asks first. Confirming restores the ¥420.00 price.
        phone.tap("ivDeleteContract");
        assertEquals("确认删除?", text("tvText1"));
        phone.tap("btnConfirm");
        assertEquals("¥420.00", text("goodsPriceID"));
    }

    @Test
    public void leaseSlotsMustBeChosenThenTheirPriceAndTimesGoWithTheCartLine() {
        logIn();
        phone.start(details("302"));
        phone.tap("img_detail");
        // Viewing details without a lease slot is refused.
        assertEquals("您还没有选择租赁时段", phone.toast());

        phone.tap("tv_check_time").wait(1).tap("tv_date");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 1);
        phone.tap("button1").tap("gv_time", 2, "rl_bg"); // 09:01~09:30 is taken that day
        // Slots 4 and 5 are picked and priced together at ¥150.00. The quantity becomes 2, one per
        // slot.
        phone.tap("gv_time", 4, "rl_bg").tap("gv_time", 5, "rl_bg").tap("tv_sure");
        assertEquals("¥150.00", text("goodsPriceID"));
        phone.tap("img_detail");
        assertTrue(phone.screen().contains("10:01~10:30,10:31~11:00"));
        phone.back().tap("addCartID");
        assertEquals("2", text("tvAppCommonCount"));
        phone.tap("addCartID");
        JSONObject line = last("cart");
        assertEquals("302", line.getString("goods_id"));
        // The cart line's lease_str carries the chosen slots and the date.
        assertTrue(line.getString("lease_str"), line.getString("lease_str").contains("\"lease_time\":\"21,22\""));
        assertTrue(line.getString("lease_str").contains("2030-01-01"));
    }

    private void logIn() {
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
    }

    /** The intent the goods lists and the home grid build. */
    private static Intent details(String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
    }

    private String text(String id) {
        return phone.<TextView>view(id).getText().toString();
    }

    private int rows(String id) {
        // Counts the adapter rows of any AdapterView, whether a list or a grid.
        return phone.<AdapterView<?>>view(id).getCount();
    }

    private static int favourites() {
        // Counts member 1's favourites on the server, so tests compare counts before and after.
        return Phone.server().db().filter("favorites", "member_id", "1").size();
    }

    private static JSONObject last(String table) {
        // Returns the newest row of a table. The table must not be empty, or get fails.
        List<JSONObject> rows = Phone.server().db().table(table);
        return rows.get(rows.size() - 1);
    }
}
