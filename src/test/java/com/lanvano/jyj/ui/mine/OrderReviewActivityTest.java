/*
 * Robolectric tests of reviews, reached through OrderListActivityTest's helpers, where row 7 is
 * order 2 and its goods is 201. They check the evaluate_goods row the server writes and the
 * follow-up that fills the same row. They also check the refusals made before sending, and that a
 * reused list row shows its own goods' rating.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.OrderListActivityTest.order;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.orders;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Orders: review a done order from its row, follow the review up; the review shows on the goods details. */
@RunWith(RobolectricTestRunner.class)
public class OrderReviewActivityTest {

    @Test
    public void reviewFollowUpAndTheReviewOnTheGoodsDetails() {
        Phone phone = orders().tap("listViewID", 7, "tvFuKuan");
        // checkBox makes the review anonymous; the stars are left untouched and arrive as score 5.
        phone.type("et_content", "钻头很稳，做工不错").tap("checkBox").tap("btn_submit");
        assertEquals("评价成功", phone.toast());
        // find returns the stored row, which is why geval_content_again can be read from this same
        // object after the follow-up.
        JSONObject review = Phone.server().db().find("evaluate_goods", "geval_orderid", "2");
        assertEquals("201", review.getString("geval_goodsid"));
        assertEquals("1", review.getString("geval_frommemberid"));
        assertEquals("5", review.getString("geval_scores"));
        assertEquals("1", review.getString("geval_isanonymous"));
        assertEquals("钻头很稳，做工不错", review.getString("geval_content"));

        // The same button opens the follow-up form this time, and afterwards the row ends with
        // logistics only.
        phone.tap("listViewID", 7, "tvFuKuan").type("et_content", "用了一个月，依然好用").tap("btn_submit");
        assertEquals("追加评价成功", phone.toast());
        assertEquals("用了一个月，依然好用", review.getString("geval_content_again"));
        assertTrue(row(phone, 7).endsWith("tvLogistics=查看物流"));

        // Goods 201's details show the review under the anonymous name with five stars.
        phone.tap("listViewID", 7, "tv_buy_again");
        assertTrue(phone.screen().contains("tvEvaluateName=匿名用户 tvEvaluateScores=★★★★★"));
        assertTrue(phone.screen().contains("tvEvaluateContent=钻头很稳，做工不错"));
    }

    @Test
    public void noStarsAndAnEmptyFollowUpAreRefused() {
        Phone phone = OrderListActivityTest.loggedIn();
        // Without its follow-up mark, order 8 in row 9 offers 追加评价, which is used below for the
        // empty follow-up.
        order("8").remove("evaluation_again_state");
        orders(phone).tap("listViewID", 7, "tvFuKuan");
        ((RatingBar) phone.view("ratingBar2")).setRating(0);
        // Zero stars is refused before anything is sent, so no evaluate_goods row exists.
        phone.tap("btn_submit");
        assertEquals("请为商品评分", phone.toast());
        assertNull(Phone.server().db().find("evaluate_goods", "geval_orderid", "2"));
        // An empty follow-up on row 9 is refused and the form stays open.
        phone.back().tap("listViewID", 9, "tvFuKuan").tap("btn_submit");
        assertEquals("请填写追加评价内容", phone.toast());
        assertTrue(phone.current() instanceof OrderReviewActivity);
    }

    @Test
    public void aRecycledRowShowsItsOwnGoodsStars() {
        Phone phone = OrderListActivityTest.loggedIn();
        JSONObject second = (JSONObject) Phone.server().db().find("order_goods", "order_id", "8").clone();
        // A clone of order 8's goods line is added to order 2, so the review form lists two goods.
        Phone.server().db().insert("order_goods", "order_goods_id", second.fluentPut("order_id", "2"));
        orders(phone).tap("listViewID", 7, "tvFuKuan");
        ((RatingBar) phone.view("ratingBar2")).setRating(2);
        // Row 0 is set to 2 stars, then its view is passed as the reused view for row 1 and back
        // again. Row 1 shows 5 and row 0 shows 2 again, so each row's rating is kept apart from
        // the view.
        ListView list = phone.view("lv_review");
        View row = list.getChildAt(0);
        list.getAdapter().getView(1, row, list); // the list reuses row 0's view for row 1
        assertEquals(5, ((RatingBar) row.findViewById(com.lanvano.jyj.R.id.ratingBar2)).getRating(), 0);
        list.getAdapter().getView(0, row, list);
        assertEquals(2, ((RatingBar) row.findViewById(com.lanvano.jyj.R.id.ratingBar2)).getRating(), 0);
    }
}
