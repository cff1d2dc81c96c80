/*
 * Holds the app-wide login state and shared services. onCreate records the single instance for
 * getContext, opens the default SharedPreferences, rebuilds the no-right map from the stored JSON
 * list, sets up the image loader to download through the shared OkHttp client, and starts fetching
 * the search hot word. The login key, member id, user name, child account id and name, and the
 * no-right list are written straight to preferences, so they survive a restart. The no-right list
 * is also mirrored in an in-memory map for quick lookups. The IM socket is created lazily on first
 * request and, on each connect, reports the current member to the server.
 */
package com.lanvano.jyj.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用：保存登录状态（登录 key、会员、子账号及其无权操作的接口），持有 IM 连接、搜索热词和所选地区，
 * 初始化图片加载。登录状态存入 SharedPreferences，重启后仍在。
 */
public class MyShopApplication extends Application {

    /**
     * Preference keys. put stores null as an empty string, so the getters return "" both when
     * logged out and when a value was never set.
     */
    private static final String PREF_LOGIN_KEY = "loginKey";
    private static final String PREF_MEMBER_ID = "memberID";
    private static final String PREF_USER_NAME = "userName";
    private static final String PREF_CHILD_ID = "childid";
    private static final String PREF_CHILD_NAME = "childname";
    private static final String PREF_NO_RIGHT = "no_right";

    /**
     * Set in onCreate, so getContext returns null if it is called before the Application has been
     * created.
     */
    private static MyShopApplication instance;

    private SharedPreferences mPrefs;
    /**
     * Each no-right interface name maps to itself, so callers can test membership with containsKey
     * or get. setRights keeps this map in step with the stored list.
     */
    private final Map<String, String> mRightsManagement = new HashMap<>();
    private Socket mSocket;
    /**
     * Kept in memory only: it is set true by loadingUserInfo and on logout, and it starts false on
     * each launch.
     */
    private boolean isLoadAvator;
    private String searchHotName;
    private String searchHotValue;
    private String areaId;
    private String areaName;
    private Object select;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored value is a JSON array of strings. The default "[]" gives an empty list on
        // first launch, and setRights also accepts null.
        List<String> noRight = JSON.parseArray(mPrefs.getString(PREF_NO_RIGHT, "[]"), String.class);
        setRights(noRight);
        // Images are fetched through ClientImageDownloader, so they use the same OkHttp client as
        // the API calls.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new ClientImageDownloader(this)).build());
        // Fetched once per process start. The hot word fields stay null until a 200 response with
        // hot_info arrives.
        loadSearchHot();
    }

    public static Context getContext() {
        return instance;
    }

    public String getLoginKey() {
        return mPrefs.getString(PREF_LOGIN_KEY, "");
    }

    public void setLoginKey(String loginKey) {
        put(PREF_LOGIN_KEY, loginKey);
    }

    public String getMemberID() {
        return mPrefs.getString(PREF_MEMBER_ID, "");
    }

    public void setMemberID(String memberID) {
        put(PREF_MEMBER_ID, memberID);
    }

    public String getUserName() {
        return mPrefs.getString(PREF_USER_NAME, "");
    }

    public void setUserName(String userName) {
        put(PREF_USER_NAME, userName);
    }

    public String getChildid() {
        return mPrefs.getString(PREF_CHILD_ID, "");
    }

    public void setChildid(String childid) {
        put(PREF_CHILD_ID, childid);
    }

    public void setChildname(String childname) {
        put(PREF_CHILD_NAME, childname);
    }

    /** 子账号无权操作的接口（"act&op"），UPMSUtil 据此置灰或拦截对应功能 */
    public void setNo_right(List<String> noRight) {
        // The list is written to preferences first and then mirrored into the map. A null list
        // clears the in-memory map.
        put(PREF_NO_RIGHT, JSON.toJSONString(noRight));
        setRights(noRight);
    }

    public Map<String, String> getRightsManagement() {
        return mRightsManagement;
    }

    private void setRights(List<String> noRight) {
        // Clearing first replaces the entries rather than merging them, so a shorter list after a
        // new login drops stale ones. Duplicate names collapse to one key.
        mRightsManagement.clear();
        if (noRight != null) {
            for (String menuId : noRight) {
                mRightsManagement.put(menuId, menuId);
            }
        }
    }

    private void put(String key, String value) {
        // apply writes to disk asynchronously, but SharedPreferences updates its in-memory copy at
        // once, so a getter called right after a setter sees the new value.
        mPrefs.edit().putString(key, value == null ? "" : value).apply();
    }

    /** 登录后保存会员的 key 和 id，“我的”页面随后重新加载会员信息和头像 */
    public void loadingUserInfo(String key, String userId) {
        // Only the key and the id are stored here. The user name used in the IM report is set
        // separately with setUserName.
        setLoginKey(key);
        setMemberID(userId);
        setIsLoadAvator(true);
    }

    /** 向 IM 服务报告当前登录的会员 */
    public void UpDateUser() {
        // Skipped when no socket exists yet, when it is not connected, or when no one is logged
        // in. The connect listener in getmSocket calls this again, so a report missed here is sent
        // on the next connect.
        if (mSocket != null && mSocket.connected() && !TextUtils.isEmpty(getLoginKey())) {
            JSONObject user = new JSONObject();
            user.put("u_id", getMemberID());
            user.put("u_name", getUserName());
            user.put("key", getLoginKey());
            // fastjson's JSONObject is copied into an org.json JSONObject, the type that socket.io
            // emits as a JSON object.
            mSocket.emit("update_user", new org.json.JSONObject(user));
        }
    }

    public boolean isLoadAvator() {
        return isLoadAvator;
    }

    public void setIsLoadAvator(boolean isLoadAvator) {
        this.isLoadAvator = isLoadAvator;
    }

    /** IM 连接（socket.io），经应用的 HTTP 客户端连到 IM 服务 */
    public Socket getmSocket() {
        // Created once and then reused. connect is not called here, so the caller starts the
        // connection.
        if (mSocket == null) {
            IO.Options options = new IO.Options();
            options.callFactory = OkHttpUtils.getInstance().getOkHttpClient();
            options.webSocketFactory = OkHttpUtils.getInstance().getOkHttpClient();
            // Only HTTP long-polling is listed, so no WebSocket transport is used even though a
            // WebSocket factory is set.
            options.transports = new String[]{"polling"};
            try {
                mSocket = IO.socket(Constants.IM_HOST, options);
            } catch (URISyntaxException e) {
                // Constants.IM_HOST is fixed, so a bad URI is rethrown unchecked rather than
                // leaving mSocket null.
                throw new IllegalStateException(e);
            }
            mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Runs on every connect and reconnect, so the server learns the member again
                    // after a dropped connection.
                    UpDateUser();
                }
            });
        }
        return mSocket;
    }

    /**
     * False before getmSocket has first been called.
     */
    public boolean isIMConnect() {
        return mSocket != null && mSocket.connected();
    }

    public String getSearchHotName() {
        return searchHotName;
    }

    public String getSearchHotValue() {
        return searchHotValue;
    }

    /** 搜索框的热词：显示 name，搜索 value */
    private void loadSearchHot() {
        RemoteDataHandler.asyncDataStringGet(Constants.URL_SEARCH_HOT,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // A non-200 response, or a body without hot_info, leaves the previous hot
                        // word untouched.
                        if (data.getCode() == 200) {
                            JSONObject hot = JSON.parseObject(data.getJson()).getJSONObject("hot_info");
                            if (hot != null) {
                                searchHotName = hot.getString("name");
                                searchHotValue = hot.getString("value");
                            }
                        }
                    }
                });
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setSelect(Object select) {
        this.select = select;
    }

    /** 图片经应用的 HTTP 客户端下载（与接口同一路由） */
    private static class ClientImageDownloader extends BaseImageDownloader {
        ClientImageDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // Runs synchronously on the image loader's worker thread. The open body stream is
            // returned for the loader to read.
            Response response = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(imageUri).build()).execute();
            // On failure the response is closed before throwing, so its connection is released.
            // The IOException makes the loader report a failed load.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + imageUri);
            }
            return response.body().byteStream();
        }
    }
}
