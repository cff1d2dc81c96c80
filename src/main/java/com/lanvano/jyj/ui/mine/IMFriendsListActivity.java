/*
 * Lists the members the user has chatted with. onResume fetches the list each time the page comes
 * to the front, so coming back from a chat shows fresh rows. Tapping a row opens
 * IMSendMsgActivity, passing that member's u_id and u_name as t_id and t_name. A row's delete link
 * opens a confirmation dialog, then posts the u_id. On success the list is fetched again rather
 * than the row being removed locally.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的消息：和我聊过天的会员（member_chat/get_user_list），点一行进入聊天，点“删除”删除该联系人和聊天记录。
 */
public class IMFriendsListActivity extends BaseActivity {

    private MyShopApplication myApplication;
    /**
     * Created empty in initView and filled by loadFriends. The item click listener reads rows from
     * it by position.
     */
    private FriendAdapter mAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_im_friends_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myApplication = (MyShopApplication) getApplicationContext();
        setCommonHeader("我的消息");
        // Sets up the empty placeholder that loadFriends shows or hides by row count.
        setListEmpty(R.drawable.nc_icon_order, "您还没有聊天记录", "可以在商品详情中联系客服");
        mAdapter = new FriendAdapter(mActivity, new ArrayList<JSONObject>());
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject friend = mAdapter.getItem(position);
                Intent intent = new Intent(mActivity, IMSendMsgActivity.class);
                intent.putExtra("t_id", friend.getString("u_id"));
                intent.putExtra("t_name", friend.getString("u_name"));
                startActivity(intent);
            }
        });
    }

    /** 删除前先确认 */
    private void confirmDelete(final String uId) {
        // Nothing is sent unless the dialog is confirmed.
        ShopHelper.delDialog(mActivity, "确定删除该联系人及聊天记录吗？", new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                deleteFriend(uId);
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume also covers the first display, since onResume follows creation.
        loadFriends();
    }

    /** 聊天联系人，最近聊过的在前 */
    private void loadFriends() {
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_CHAT_GET_USER_LIST, new HashMap<String, String>(),
                myApplication, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (data.getCode() == 200) {
                            // setList replaces the rows with the reply's "list" array, so repeated
                            // loads do not add duplicates.
                            mAdapter.setList(JSON.parseObject(data.getJson()).getJSONArray("list").toJavaList(JSONObject.class));
                            // An empty reply shows the placeholder; otherwise it is hidden.
                            if (mAdapter.getCount() == 0) {
                                showListEmpty();
                            } else {
                                hideListEmpty();
                            }
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    private void deleteFriend(String uId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("u_id", uId);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_IM_FRIENDS_DELETE, params, myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (data.getCode() == 200) {
                            ShopHelper.showMessage(mActivity, "删除成功");
                            // Re-fetching removes the deleted member and brings back the
                            // placeholder if the list is now empty.
                            loadFriends();
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    /** 一行一个联系人：头像、名称、最后一条消息和时间，及删除 */
    private class FriendAdapter extends BaseListAdapter<JSONObject> {

        FriendAdapter(Context context, List<JSONObject> list) {
            super(context, list);
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with a null parent. A recycled row keeps its views, and every text,
                // image and listener is set again below.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_im_friend, null);
            }
            JSONObject friend = list.get(position);
            ToolImage.loadAvator(friend.getString("avatar"), (ImageView) convertView.findViewById(R.id.iv_avatar));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(friend.getString("u_name"));
            ((TextView) convertView.findViewById(R.id.tv_msg)).setText(friend.getString("t_msg"));
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(ShopHelper.formatDateTime(friend.getString("time")));
            // Captured on each bind, and the delete listener is replaced on each bind too. A
            // recycled row therefore deletes the member it now shows, not the one it showed
            // before.
            final String uId = friend.getString("u_id");
            convertView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(uId);
                }
            });
            return convertView;
        }
    }
}
