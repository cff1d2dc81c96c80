package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_return, the buyer's returns (rows of
 * {@code refunds} with refund_type 2, see {@link MemberRefundAct}): the list, the details, the
 * shipment of the goods back to the seller (companies in {@code expresses}) and the request for more
 * time when the seller says the goods did not arrive.
 */
public final class MemberReturnAct {

    private MemberReturnAct() {
    }

    public static void register(Ops ops) {
        // POST key, type (order_sn | refund_sn | goods_name), k, curpage, page: newest first
        ops.add("member_return", "get_return_list", req -> {
            Page page = Page.of(req, MemberRefundAct.search(req, "2"));
            JSONArray list = new JSONArray();
            for (JSONObject refund : page.rows()) {
                JSONObject view = MemberRefundAct.listView(req, refund);
                JSONObject line = MemberRefundAct.lines(req.db(), refund).get(0);
                view.put("ship_state", awaitingShipment(refund) ? "1" : "0");
                view.put("delay_state", "3".equals(refund.getString("goods_state")) ? "1" : "0");
                view.put("goods_id", line.getString("goods_id"));
                view.put("goods_name", line.getString("goods_name"));
                view.put("goods_num", refund.getString("goods_num"));
                view.put("goods_spec", line.getString("goods_spec"));
                view.put("remark", line.getString("remark"));
                view.put("goods_img_360", req.url(line.getString("goods_image")));
                list.add(view);
            }
            return page.datas(new JSONObject().fluentPut("return_list", list));
        });

        // POST key, return_id
        ops.add("member_return", "get_return_info", req -> {
            JSONObject refund = MemberRefundAct.own(req, req.param("return_id"), "2");
            JSONObject view = MemberRefundAct.infoView(req, refund);
            JSONObject express = req.db().find("expresses", "express_id", refund.get("express_id"));
            view.put("goods_num", refund.getString("goods_num"));
            view.put("return_type", refund.getString("return_type"));
            view.put("goods_state_v", refund.getString("goods_state"));
            view.put("express_name", express == null ? "" : express.getString("express_name"));
            view.put("invoice_no", refund.getString("invoice_no"));
            return new JSONObject(true).fluentPut("return_info", view).fluentPut("pic_list", MemberRefundAct.picList(req, refund))
                    .fluentPut("detail_array", MemberRefundAct.detail(refund));
        });

        // POST key, return_id: the seller says the goods did not arrive; the wait for them starts again
        ops.add("member_return", "delay_post", req -> {
            JSONObject refund = MemberRefundAct.own(req, req.param("return_id"), "2");
            if (!"3".equals(refund.getString("goods_state"))) {
                throw new ApiError("该退货不能延时");
            }
            refund.put("goods_state", "2");
            refund.put("delay_time", Values.now());
            return "1";
        });

        // POST key, return_id: the companies to ship with
        ops.add("member_return", "ship_form", req -> {
            toShip(req);
            return new JSONObject(true).fluentPut("express_list", req.db().table("expresses"));
        });

        // POST key, return_id, and express_id with invoice_no (the tracking number), or neither when
        // the goods go back without a company
        ops.add("member_return", "ship_post", req -> {
            JSONObject refund = toShip(req);
            String expressId = req.param("express_id");
            String invoiceNo = req.param("invoice_no").trim();
            if (!expressId.isEmpty() || !invoiceNo.isEmpty()) {
                if (req.db().find("expresses", "express_id", expressId) == null) {
                    throw new ApiError("请选择物流公司");
                }
                if (invoiceNo.isEmpty()) {
                    throw new ApiError("请填写物流单号");
                }
            }
            refund.put("express_id", expressId);
            refund.put("invoice_no", invoiceNo);
            refund.put("goods_state", "2");
            refund.put("ship_time", Values.now());
            return "1";
        });
    }

    /** Whether the seller agreed to take the goods back and waits for the buyer to ship them. */
    private static boolean awaitingShipment(JSONObject refund) {
        return "2".equals(refund.getString("seller_state")) && "2".equals(refund.getString("return_type"))
                && "1".equals(refund.getString("goods_state"));
    }

    /** The buyer's return named by return_id, awaiting shipment, or the refusal. */
    private static JSONObject toShip(Req req) {
        JSONObject refund = MemberRefundAct.own(req, req.param("return_id"), "2");
        if (!awaitingShipment(refund)) {
            throw new ApiError("该退货不需要发货");
        }
        return refund;
    }
}
