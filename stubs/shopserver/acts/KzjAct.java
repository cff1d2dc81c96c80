package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): the app-version service under
 * {@code /kzj/index.php?m=Api&c=Index&a=...} (act "kzj", op = a).
 */
public final class KzjAct {

    private KzjAct() {
    }

    public static void register(Ops ops) {
        // MainFragmentManager.versionUpdate: the newest row of the version table
        ops.add("kzj", "jyj_android_checkUpdate", req -> {
            List<JSONObject> versions = req.db().table("version");
            if (versions.isEmpty()) {
                throw new ApiError("暂无版本信息");
            }
            JSONObject newest = versions.get(versions.size() - 1);
            JSONObject datas = new JSONObject(true);
            datas.put("version", newest.getString("version"));
            datas.put("url", req.url(newest.getString("url")));
            datas.put("updateContent", newest.getString("updateContent"));
            datas.put("forceInstall", newest.getString("forceInstall"));
            return datas;
        });
    }
}
