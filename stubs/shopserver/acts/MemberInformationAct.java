package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_information, the member's profile
 * (read and saved) and avatar. A new avatar is uploaded (kept in the table {@code uploads} under a new
 * file name), then cut, which makes it the member's avatar.
 */
public final class MemberInformationAct {

    private static final String[] PROFILE = {"member_name", "member_email", "member_mobile", "member_truename",
            "member_sex", "member_birthday", "member_areainfo", "member_qq", "member_ww"};

    private MemberInformationAct() {
    }

    public static void register(Ops ops) {
        // key (MyAccountActivity, SettingActivity)
        ops.add("member_information", "member", req -> {
            JSONObject member = req.member();
            JSONObject datas = new JSONObject(true);
            for (String field : PROFILE) {
                datas.put(field, text(member, field));
            }
            return datas;
        });
        // POST key, member_truename, member_sex, member_qq, member_ww, region, birthday
        ops.add("member_information", "memberSave", req -> {
            JSONObject member = req.member();
            member.put("member_truename", req.param("member_truename"));
            member.put("member_sex", req.param("member_sex"));
            member.put("member_qq", req.param("member_qq"));
            member.put("member_ww", req.param("member_ww"));
            member.put("member_areainfo", req.param("region"));
            member.put("member_birthday", req.param("birthday"));
            return "1";
        });
        // key: the avatar's address (a default one until the member has one)
        ops.add("member_information", "avatar", req -> {
            String avatar = text(req.member(), "member_avatar");
            return new JSONObject().fluentPut("member_avatar_src", req.url(avatar.isEmpty() ? "/img/avatar/default.png" : avatar));
        });
        // multipart key, pic
        ops.add("member_information", "upload", req -> {
            JSONObject member = req.member();
            Req.Upload pic = req.file("pic");
            if (pic == null || pic.data.length == 0) {
                throw new ApiError("请选择图片");
            }
            JSONObject upload = new JSONObject(true);
            upload.put("member_id", member.getString("member_id"));
            upload.put("size", String.valueOf(pic.data.length));
            req.db().insert("uploads", "upload_id", upload);
            upload.put("newfile", "avatar_" + member.getString("member_id") + "_" + upload.getString("upload_id") + ".png");
            return new JSONObject().fluentPut("newfile", upload.getString("newfile"));
        });
        // POST key, newfile, x1, y1, x2, y2, w, h
        ops.add("member_information", "cut", req -> {
            JSONObject member = req.member();
            JSONObject upload = req.db().find("uploads", "newfile", req.param("newfile"));
            if (upload == null || !upload.getString("member_id").equals(member.getString("member_id"))) {
                throw new ApiError("图片不存在");
            }
            member.put("member_avatar", "/img/avatar/" + upload.getString("newfile"));
            return "1";
        });
    }

    private static String text(JSONObject row, String field) {
        String value = row.getString(field);
        return value == null ? "" : value;
    }
}
