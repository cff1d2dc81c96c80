/*
 * Shows the signed-in member's delivery addresses in a swipe-menu list and lets the user delete,
 * edit, add or mark one as default, sending each change to the shop's member_address endpoints.
 * onCreate builds the list, its swipe menu and in-row buttons, then loadAddressList fetches the
 * addresses and refills the shared adapter and arrAddress; a successful delete reloads the list,
 * and add or edit events arriving over EventBus reload it too. When the addressFlag extra is
 * anything other than null, empty or "0", tapping a row posts the chosen address on EventBus and
 * closes the screen. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.AddressListViewAdapter;
import com.lanvano.jyj.bean.AddressList;
import com.lanvano.jyj.bean.AddressListEvnet;
import com.lanvano.jyj.bean.ShowChainEntity;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDel;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ncinterface.INCOnEdit;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity {

    private MyShopApplication myApplication;
    private SlideAndDragListView listViewID;
    private LinearLayout llNoResult;
    private AddressListViewAdapter adapter;
    /**
     * The same list object is handed to the adapter after each load, and loadDefault edits its
     * entries in place by row position; it stays null until a load returns code 200.
     */
    private ArrayList<AddressList> arrAddress;
    private NCDialog ncDialog;
    private INCOnEdit incOnEdit;
    private INCOnDel incOnDel;
    private TextView tvCommonRight;
    /**
     * Intent extra; the value "1" adds a header row, which shifts every swipe-menu item position
     * by one.
     */
    private String ifChain;
    /**
     * Passed on to GoodsStoreServiceActivity when the header row is tapped.
     */
    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list_view);

        ifChain = getIntent().getStringExtra("ifchain");
        mGoodsId = getIntent().getStringExtra("goodsId");

        // Must stay paired with the unregister in onDestroy; the onEventMainThread methods receive
        // events only while this registration is active.
        EventBus.getDefault().register(mActivity);

        myApplication = (MyShopApplication) getApplicationContext();

        llNoResult = (LinearLayout) findViewById(R.id.llNoResult);

        listViewID = (SlideAndDragListView) findViewById(R.id.listViewID);
        // 添加按钮
        adapter = new AddressListViewAdapter(this, new ArrayList<>());
        Menu menu = new Menu(false, false, 0);
        // Both buttons sit on the right side: the first added (index 0, "删除") deletes and the
        // second (index 1, "编辑") edits, matching the buttonPosition switch in the menu listener
        // below.
        menu.addItem(new MenuItem.Builder().setWidth(150)
                .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_red)))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setTextSize(14)
                .build());
        menu.addItem(new MenuItem.Builder().setWidth(150)
                .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_yellow)))
                .setText("编辑")
                .setTextColor(Color.WHITE)
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setTextSize(14)
                .build());
        listViewID.setMenu(menu);

        // The header is built only for the "1" case, and both menu handlers below repeat this same
        // test to decide whether to subtract one from the position.
        if (!TextUtils.isEmpty(ifChain) && ifChain.equals("1")) {
            View head = getLayoutInflater().inflate(R.layout.listview_address_item_head, null);
            LinearLayout ll_store_service = (LinearLayout) head.findViewById(R.id.ll_store_service);
            ll_store_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsStoreServiceActivity.launch(mActivity, mGoodsId, "1");
                }
            });

            // The header is added before setAdapter, the order ListView requires for header views
            // on older platform versions.
            listViewID.addHeaderView(head);
        }
        listViewID.setAdapter(adapter);

        listViewID.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {

            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // Returns 0 for any direction or button not handled; handled buttons return
                // ITEM_SCROLL_BACK so the swiped row closes its menu.
                int state = 0;
                switch (direction) {
                    case MenuItem.DIRECTION_RIGHT:
                        switch (buttonPosition) {
                            case 0:
                                //有头部时列表位置要减去头部
                                if (!TextUtils.isEmpty(ifChain) && ifChain.equals("1")) {
                                    // With the header present the first address sits at
                                    // itemPosition 1, so it maps to index 0 of the adapter list.
                                    detAddress(adapter.getList().get(itemPosition - 1));
                                } else {
                                    detAddress(adapter.getList().get(itemPosition));
                                }
                                state = Menu.ITEM_SCROLL_BACK;
                                break;
                            case 1:
                                // The edit screen opens only when UPMSUtil.isControlTip returns
                                // false for the add-address key; request code 3 is used for every
                                // add and edit launch in this class.
                                if (!UPMSUtil.isControlTip(mActivity, "member_address&address_add")) {
                                    Intent intent = new Intent(AddressListActivity.this, AddressADDActivity.class);
                                    if (!TextUtils.isEmpty(ifChain) && ifChain.equals("1")) {
                                        intent.putExtra("address_id", adapter.getList().get(itemPosition - 1).getAddress_id());
                                    } else {
                                        intent.putExtra("address_id", adapter.getList().get(itemPosition).getAddress_id());
                                    }

                                    startActivityForResult(intent, 3);
                                }

                                state = Menu.ITEM_SCROLL_BACK;
                                break;
                        }
                        break;
                }
                return state;
            }
        });
        adapter.setOnInViewClickListener(R.id.btnEdit, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                //编辑
                if (!UPMSUtil.isControlTip(mActivity, "member_address&address_add")) {
                    Intent intent = new Intent(AddressListActivity.this, AddressADDActivity.class);
                    intent.putExtra("address_id", adapter.getList().get(position).getAddress_id());
                    startActivityForResult(intent, 3);
                }
            }
        });
        adapter.setOnInViewClickListener(R.id.btnDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                //删除
                detAddress(adapter.getList().get(position));
            }
        });

        // Reads from arrAddress rather than the adapter list; after a load both refer to the same
        // object.
        adapter.setOnInViewClickListener(R.id.llytDefault, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                loadDefault(arrAddress.get(position), position);
            }
        });
        // The dialog shown here is cancelled inside loadAddressList's callback, whatever the
        // response code.
        mLoadingDialog.show();
        loadAddressList();

        String addFlag = getIntent().getStringExtra("addressFlag");
        // Null, empty or "0" means plain management mode; any other value switches to pick mode
        // and enables row selection.
        if (addFlag == null || addFlag.equals("") || addFlag.equals("0")) {
            setCommonHeader("地址管理");
        } else {
            setCommonHeader("选择收货地址");
            setCartCallBack();
        }

        tvCommonRight = (TextView) findViewById(R.id.tvCommonRight);
        tvCommonRight.setText("添加");
        tvCommonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAddClick(v);
            }
        });
        UPMSUtil.rightControl("member_address&address_add", tvCommonRight);

        Button btn_add_addrs = (Button) findViewById(R.id.btn_add_addrs);
        // When UPMSUtil.isControl is true for the add key, this only greys the bottom button's
        // text colour.
        if (UPMSUtil.isControl("member_address&address_add")) {
            btn_add_addrs.setTextColor(getResources().getColor(R.color.no_right_txt));
        }
    }

    public void setCartCallBack() {
        listViewID.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // getItemAtPosition accounts for the header, and the null check skips rows with no
                // item behind them, such as a header added without data.
                AddressList addressList = (AddressList) listViewID.getItemAtPosition(position);

                if (addressList != null) {
                    // Sends the picked address and its id to subscribers, then closes this screen.
                    EventBus.getDefault().post(new AddressListEvnet(addressList, addressList.getAddress_id(), true));
                    finish();
                }
            }
        });
    }

    public void btnAddClick(View view) {
        if (!UPMSUtil.isControlTip(mActivity, "member_address&address_add")) {
            // The count comes from the adapter list, not the ListView, so the header is not
            // counted; with 30 addresses loaded the message is shown and the add screen is not
            // opened.
            if (adapter.getCount() >= 30) {
                ShopHelper.showMessage(AddressListActivity.this, "有效收货地址不能超过30个");
            } else {
                Intent intent = new Intent(this, AddressADDActivity.class);
                startActivityForResult(intent, 3);
            }
        }
    }

    //加载地址列表
    public void loadAddressList() {
        String url = "https://www.shop.example/mobile/index.php?act=member_address&op=address_list";
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        // Posts only the login key; the reply is read as a JSON object whose "address_list" field
        // holds the array text.
        RemoteDataHandler.asyncLoginPostDataString(url, map, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        JSONObject objectJson = new JSONObject(json);
                        String strAddressList = objectJson.getString("address_list");
                        // A non-empty array replaces the adapter data; "[]" clears it and shows
                        // the empty view.
                        if (strAddressList != null && !strAddressList.equals("[]")) {
                            llNoResult.setVisibility(View.GONE);
                            arrAddress = AddressList.newInstanceList(strAddressList);
                            adapter.setList(arrAddress);
                            adapter.notifyDataSetChanged();
                        } else {
                            arrAddress = new ArrayList<>();
                            adapter.setList(arrAddress);
                            adapter.notifyDataSetChanged();
                            llNoResult.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a non-200 code the previous adapter data is kept while the empty view is
                    // shown over it.
                    ShopHelper.showApiError(mActivity, json);
                    llNoResult.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    public void detAddress(final AddressList addressList) {
        // Nothing is sent until the user confirms; a new NCDialog is built on every call.
        ncDialog = new NCDialog(this);
        ncDialog.setText1("操作提示");
        ncDialog.setText2("确认要删除该地址吗?");
        ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                mLoadingDialog.show("正在删除");
                String url = "https://www.shop.example/mobile/index.php?act=member_address&op=address_del";
                HashMap<String, String> map = new HashMap<>();
                map.put("key", myApplication.getLoginKey());
                map.put("address_id", addressList.getAddress_id());
                RemoteDataHandler.asyncLoginPostDataString(url, map, myApplication, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        mLoadingDialog.cancel();
                        String json = data.getJson();
                        if (data.getCode() == 200) {
                            // Only a body of exactly "1" counts as success: a message is shown, an
                            // event is posted and the list is reloaded; any other 200 body does
                            // nothing visible.
                            if (json.equals("1")) {
                                ShopHelper.showMessage(AddressListActivity.this, "删除成功");
                                EventBus.getDefault().post(new AddressListEvnet(addressList, addressList.getAddress_id(), false, true, false));
                                loadAddressList();
                            }
                        } else {
                            ShopHelper.showApiError(AddressListActivity.this, json);
                        }
                    }
                });
            }
        });
        ncDialog.showPopupWindow();


    }

    /**
     * Re-submits every field of the address with is_default set to "1" through the edit endpoint,
     * then updates the flags locally instead of reloading the list.
     */
    public void loadDefault(final AddressList addressList, final Integer position) {
        String url = "https://www.shop.example/mobile/index.php?act=member_address&op=address_edit";
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        map.put("true_name", addressList.getTrue_name());
        map.put("city_id", addressList.getCity_id());
        map.put("area_id", addressList.getArea_id());
        map.put("area_info", addressList.getArea_info());
        map.put("address", addressList.getAddress());
        // The literal text "null" in either phone field is replaced with an empty string before
        // sending.
        map.put("tel_phone", addressList.getTel_phone().equals("null") ? "" : addressList.getTel_phone());
        map.put("mob_phone", addressList.getMob_phone().equals("null") ? "" : addressList.getMob_phone());
        map.put("address_id", addressList.getAddress_id());
        map.put("is_default", "1");
        HttpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose baseRespose = JsonMananger.jsonToBean(result, BaseRespose.class);
                // Any response that parses into a BaseRespose counts as success; the loop clears
                // is_default on every entry and sets "1" only at position, so position 2 of four
                // entries leaves flags 0, 0, 1, 0.
                if (baseRespose != null) {
                    for (int i = 0; i < arrAddress.size(); i++) {
                        arrAddress.get(i).setIs_default("0");
                        if (position == i) {
                            arrAddress.get(position).setIs_default("1");
                        }
                    }
                    adapter.setList(arrAddress);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception ex) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Any chain-list event closes this screen.
     */
    public void onEventMainThread(ShowChainEntity.DatasBean.ChainListBean event) {
        finish();
    }

    /**
     * Edit and add flags are checked separately, so an event with both set triggers two reloads.
     */
    public void onEventMainThread(AddressListEvnet event) {
        if (event.isEdit()) {
            loadAddressList();
        }
        if (event.isAdd()) {
            loadAddressList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }
}
