/*
 * Chat with one member. The intent supplies t_id and t_name; initView builds the views, and
 * initPresenter then requests the partner's info and the chat log. tId stays fixed for the page's
 * life and goes with each request. tName starts as the intent value and is replaced by member_name
 * when get_info answers, and sendMsg sends whatever tName holds at that moment. After a successful
 * send the whole log is fetched again. The adapter marks each message as mine or theirs by
 * comparing its f_id with the logged-in member id.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天：和会员 t_id 的聊天记录（member_chat/get_chat_log），发送消息（send_msg）；标题为对方的名称，
 * 对方是商家时加上店铺名（get_info）。
 */
public class IMSendMsgActivity extends BaseActivity {

    private MyShopApplication myApplication;
    private String tId;
    /**
     * Shown as the title and sent as t_name; loadInfo may overwrite it.
     */
    private String tName;
    private TextView mTvCommonTitle;
    private ListView mListView;
    private EditText mEdtMsg;
    private MsgAdapter mAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_im_send_msg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myApplication = (MyShopApplication) getApplicationContext();
        tId = getIntent().getStringExtra("t_id");
        tName = getIntent().getStringExtra("t_name");
        mTvCommonTitle = (TextView) findViewById(R.id.tvCommonTitle);
        mTvCommonTitle.setText(tName);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The member id is read once here. The mine/theirs split therefore uses the id of whoever
        // was logged in when the page opened.
        mAdapter = new MsgAdapter(mActivity, new ArrayList<JSONObject>(), myApplication.getMemberID());
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        mEdtMsg = (EditText) findViewById(R.id.edt_msg);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });
    }

    @Override
    public void initPresenter() {
        // The two requests are independent, and their replies may arrive in either order.
        loadInfo();
        loadChatLog();
    }

    /**
     * Builds a new map on each call, so sendMsg can add its own keys without affecting other
     * requests.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("t_id", tId);
        return params;
    }

    /** 对方的名称和店铺 */
    private void loadInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("u_id", tId);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_CHAT_GET_USER_INFO, params, myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (data.getCode() == 200) {
                            JSONObject info = JSON.parseObject(data.getJson());
                            tName = info.getString("member_name");
                            String storeName = info.getString("store_name");
                            // With member name M and store S the title becomes "M（S）"; an empty or
                            // missing store name leaves just M. A failed reply keeps the intent's
                            // name and shows no error.
                            mTvCommonTitle.setText(TextUtils.isEmpty(storeName) ? tName : tName + "（" + storeName + "）");
                        }
                    }
                });
    }

    private void loadChatLog() {
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_CHAT_GET_LOG_INFO, params(), myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (data.getCode() == 200) {
                            // setList swaps in the full log, replacing what was shown.
                            mAdapter.setList(JSON.parseObject(data.getJson()).getJSONArray("list").toJavaList(JSONObject.class));
                            // Scrolls to the last row of the log.
                            mListView.setSelection(mAdapter.getCount() - 1);
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    private void sendMsg() {
        String msg = ShopHelper.getEdtText(mEdtMsg);
        // Empty input stops here with a prompt, and nothing is sent.
        if (TextUtils.isEmpty(msg)) {
            ShopHelper.showMessage(mActivity, "请输入消息内容");
            return;
        }
        HashMap<String, String> params = params();
        params.put("t_name", tName);
        params.put("t_msg", msg);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_CHAT_SEND_MSG, params, myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (data.getCode() == 200) {
                            // The input is cleared only on success, so a failed send keeps the
                            // text for another try.
                            mEdtMsg.setText("");
                            // The sent message appears through this reload, not by being added
                            // locally.
                            loadChatLog();
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    /** 一行一条消息：我发的靠右，对方发的靠左 */
    private static class MsgAdapter extends BaseListAdapter<JSONObject> {
        /**
         * Id of the logged-in member, compared with each message's f_id.
         */
        private final String memberId;

        MsgAdapter(Context context, List<JSONObject> list, String memberId) {
            super(context, list);
            this.memberId = memberId;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_im_msg, null);
            }
            JSONObject msg = list.get(position);
            boolean mine = memberId.equals(msg.getString("f_id"));
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText((mine ? "我" : msg.getString("f_name"))
                    + "  " + ShopHelper.formatDateTime(msg.getString("add_time")));
            ((TextView) convertView.findViewById(R.id.tv_msg)).setText(msg.getString("t_msg"));
            return convertView;
        }
    }
}
