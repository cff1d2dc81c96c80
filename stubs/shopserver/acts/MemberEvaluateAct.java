package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_evaluate, the buyer's reviews of a
 * done order. One row of {@code evaluate_goods} (which the goods details list) per reviewed goods line:
 * geval_goodsid, geval_frommemberid, geval_scores
 * (1 to 5), geval_content, geval_isanonymous, geval_image (uploaded file names, comma separated),
 * geval_addtime, the follow-up geval_content_again / geval_image_again / geval_addtime_again, and the
 * order, goods and store it came from; the goods details list them. The order keeps
 * evaluation_state and evaluation_again_state ("1" once done). Uploaded pictures are recorded in
 * {@code evaluate_images} and served as placeholders under /img/evaluate/.
 */
public final class MemberEvaluateAct {

    private MemberEvaluateAct() {
    }

    public static void register(Ops ops) {
        // POST key, order_id: the goods to review
        ops.add("member_evaluate", "index", req -> {
            JSONObject order = toReview(req);
            JSONArray goodsList = new JSONArray();
            for (JSONObject goods : req.db().filter("order_goods", "order_id", order.get("order_id"))) {
                goodsList.add(new JSONObject(true).fluentPut("rec_id", goods.getString("order_goods_id"))
                        .fluentPut("goods_id", goods.getString("goods_id")).fluentPut("goods_name", goods.getString("goods_name"))
                        .fluentPut("goods_image_url", req.url(goods.getString("goods_image"))));
            }
            return new JSONObject(true).fluentPut("order_goods", goodsList);
        });

        // POST key, order_id, and per goods line goods[rec_id][score|comment|anony|evaluate_image]
        ops.add("member_evaluate", "save", req -> {
            JSONObject order = toReview(req);
            JSONObject member = req.member();
            List<JSONObject> goodsList = req.db().filter("order_goods", "order_id", order.get("order_id"));
            for (JSONObject goods : goodsList) {
                int score = req.intParam(field(goods.getString("order_goods_id"), "score"), 0);
                if (score < 1 || score > 5) {
                    throw new ApiError("请为商品评分");
                }
            }
            for (JSONObject goods : goodsList) {
                String id = goods.getString("order_goods_id");
                JSONObject row = new JSONObject(true);
                row.put("geval_goodsid", goods.getString("goods_id"));
                row.put("geval_frommemberid", member.getString("member_id"));
                row.put("geval_frommembername", member.getString("member_name"));
                row.put("geval_orderid", order.getString("order_id"));
                row.put("geval_orderno", order.getString("order_sn"));
                row.put("geval_ordergoodsid", id);
                row.put("geval_goodsname", goods.getString("goods_name"));
                row.put("geval_goodsprice", goods.getString("goods_price"));
                row.put("geval_goodsimage", goods.getString("goods_image"));
                row.put("geval_storeid", order.getString("store_id"));
                row.put("geval_storename", order.getString("store_name"));
                row.put("geval_scores", String.valueOf(req.intParam(field(id, "score"), 0)));
                row.put("geval_content", req.param(field(id, "comment")).trim());
                row.put("geval_isanonymous", "1".equals(req.param(field(id, "anony"))) ? "1" : "0");
                row.put("geval_image", req.param(field(id, "evaluate_image")));
                row.put("geval_addtime", Values.now());
                req.db().insert("evaluate_goods", "geval_id", row);
            }
            order.put("evaluation_state", "1");
            return "1";
        });

        // POST key, order_id: the reviews to follow up
        ops.add("member_evaluate", "again", req -> {
            JSONObject order = toReviewAgain(req);
            JSONArray goodsList = new JSONArray();
            for (JSONObject row : req.db().filter("evaluate_goods", "geval_orderid", order.get("order_id"))) {
                goodsList.add(new JSONObject(true).fluentPut("geval_id", row.getString("geval_id"))
                        .fluentPut("geval_goodsname", row.getString("geval_goodsname"))
                        .fluentPut("geval_goodsimage", req.url(row.getString("geval_goodsimage")))
                        .fluentPut("geval_content", row.getString("geval_content")));
            }
            return new JSONObject(true).fluentPut("evaluate_goods", goodsList);
        });

        // POST key, order_id, and per review goods[geval_id][comment|evaluate_image]
        ops.add("member_evaluate", "save_again", req -> {
            JSONObject order = toReviewAgain(req);
            List<JSONObject> reviews = req.db().filter("evaluate_goods", "geval_orderid", order.get("order_id"));
            boolean written = false;
            for (JSONObject row : reviews) {
                written |= !req.param(field(row.getString("geval_id"), "comment")).trim().isEmpty();
            }
            if (!written) {
                throw new ApiError("请填写追加评价内容");
            }
            for (JSONObject row : reviews) {
                String id = row.getString("geval_id");
                String comment = req.param(field(id, "comment")).trim();
                if (!comment.isEmpty()) {
                    row.put("geval_content_again", comment);
                    row.put("geval_image_again", req.param(field(id, "evaluate_image")));
                    row.put("geval_addtime_again", Values.now());
                }
            }
            order.put("evaluation_again_state", "1");
            return "1";
        });

        // multipart key, file: a review picture; answers its file name and address
        ops.add("member_evaluate", "upload_pic", req -> {
            JSONObject member = req.member();
            Req.Upload file = req.file("file");
            if (file == null || file.data.length == 0) {
                throw new ApiError("请选择图片");
            }
            String name = "evaluate_" + member.getString("member_id") + "_"
                    + (req.db().table("evaluate_images").size() + 1) + ".jpg";
            req.db().table("evaluate_images").add(new JSONObject(true).fluentPut("file_name", name)
                    .fluentPut("member_id", member.getString("member_id")).fluentPut("size", file.data.length));
            return new JSONObject(true).fluentPut("file_name", name).fluentPut("pic", req.url("/img/evaluate/" + name));
        });
    }

    private static String field(String id, String name) {
        return "goods[" + id + "][" + name + "]";
    }

    /** The buyer's done order not yet reviewed, or the refusal. */
    private static JSONObject toReview(Req req) {
        JSONObject order = MemberOrderAct.own(req);
        if (!"40".equals(order.getString("order_state"))) {
            throw new ApiError("订单未完成，不能评价");
        }
        if ("1".equals(order.getString("evaluation_state"))) {
            throw new ApiError("该订单已经评价过了");
        }
        return order;
    }

    /** The buyer's reviewed order without a follow-up yet, or the refusal. */
    private static JSONObject toReviewAgain(Req req) {
        JSONObject order = MemberOrderAct.own(req);
        if (!"1".equals(order.getString("evaluation_state")) || "1".equals(order.getString("evaluation_again_state"))) {
            throw new ApiError("该订单不能追加评价");
        }
        return order;
    }
}
