package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=seller_contracts, what the buyer's
 * write-off screens ask of the seller's contract side: whether a contract takes write-offs
 * ({@code is_lyzgs} 1: it does not), the repayment methods, and the voucher upload (kept in
 * {@code recharge_pics}; its picture is served as the server's placeholder image).
 */
public final class SellerContractsAct {

    /** Repayment methods: the code sent as recharge_type, and its name. */
    static final Map<String, String> RECHARGE_TYPES = new LinkedHashMap<>();

    static {
        RECHARGE_TYPES.put("cash", "现金");
        RECHARGE_TYPES.put("bank", "银行承兑汇票");
        RECHARGE_TYPES.put("bussiness", "商业承兑汇票");
        RECHARGE_TYPES.put("agri_bank", "农行电子银行承兑汇票");
    }

    private SellerContractsAct() {
    }

    public static void register(Ops ops) {
        // ContractRechFragment: contracts_id may be absent (all the member's write-offs)
        ops.add("seller_contracts", "recharge_list_info", req -> {
            JSONObject member = req.member();
            int lyzgs = req.param("contracts_id").isEmpty() ? 0 : MemberContractsAct.own(req, member).getIntValue("is_lyzgs");
            return new JSONObject(true).fluentPut("is_lyzgs", lyzgs);
        });

        ops.add("seller_contracts", "recharge_type_list", req -> {
            MemberContractsAct.own(req, req.member());
            JSONArray types = new JSONArray();
            for (Map.Entry<String, String> type : RECHARGE_TYPES.entrySet()) {
                types.add(new JSONObject(true).fluentPut("name", type.getKey()).fluentPut("value", type.getValue()));
            }
            return types;
        });

        // ContrAddRepActivity: multipart key and the picture in field "word"
        ops.add("seller_contracts", "upload_pic", req -> {
            JSONObject member = req.member();
            Req.Upload file = req.file("word");
            if (file == null || file.data.length == 0) {
                throw new ApiError("请选择上传图片");
            }
            String name = file.filename == null ? "" : file.filename;
            String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
            JSONObject upload = new JSONObject(true);
            upload.put("member_id", member.getString("member_id"));
            upload.put("size", String.valueOf(file.data.length));
            req.db().insert("recharge_pics", "upload_id", upload);
            upload.put("file_name", "recharge_" + upload.getString("upload_id") + extension);
            upload.put("pic", "/img/recharge/" + upload.getString("file_name"));
            return new JSONObject(true).fluentPut("file_name", upload.getString("file_name"))
                    .fluentPut("pic", req.url(upload.getString("pic")));
        });
    }
}
