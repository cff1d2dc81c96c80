/*
 * Drop-down menu for an activity, offering home, search, cart, mine, messages and orders. Home,
 * cart and mine broadcast an Intent whose action is the string shown, then closePopup() dismisses
 * the menu, opens MainFragmentManager and finishes the activity. Messages and orders first require
 * a login and a permission check through UPMSUtil. shopOrder() should be called beforehand to set
 * the contract number passed to the order list and to show or hide the order row.
 * showPopupWindow() toggles the menu's display.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.ui.home.SearchActivity;
import com.lanvano.jyj.ui.mine.IMFriendsListActivity;
import com.lanvano.jyj.ui.mine.OrderListActivity;
import com.lanvano.jyj.ui.mine.VirtualListActivity;

/**
 * 更多彈窗
 * 首页、搜索、购物、我的、消息
 */
public class MorePopWindow extends PopupWindow {

    private MyShopApplication myApplication;
    private View conentView;

    /**
     * Extra key under which the contract number is passed to OrderListActivity.
     */
    private static final String CONTRACTS_SN = "contracts_sn";
    /**
     * Set only by shopOrder(); until then it is null and is sent as a null extra.
     */
    private String mContracts_sn;

    /**
     * Assigned once in the constructor; shopOrder() toggles it together with its divider.
     */
    private final LinearLayout llytShopOrder;
    private View div_shop_order;

    public MorePopWindow(final Activity context) {
        myApplication = (MyShopApplication) context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.more_popup_dialog, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background drawable set, lets the back key or a
        // tap outside dismiss the popup; ColorDrawable(0) is fully transparent.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        //首页
        conentView.findViewById(R.id.llytHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The broadcast is sent before closePopup finishes the activity.
                myApplication.sendBroadcast(new Intent("9"));
                closePopup(context);
            }
        });

        //搜索
        conentView.findViewById(R.id.llytSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closePopup runs first, starting MainFragmentManager and finishing this activity;
                // SearchActivity is then started on top.
                closePopup(context);
                context.startActivity(new Intent(context, SearchActivity.class));
            }
        });

        //购物
        conentView.findViewById(R.id.llytCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.sendBroadcast(new Intent("3"));
                closePopup(context);
            }
        });

        //我的
        conentView.findViewById(R.id.llytMine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.sendBroadcast(new Intent("33"));
                closePopup(context);
            }
        });

        //消息
        conentView.findViewById(R.id.llytMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds only when ShopHelper.isLogin accepts the login key and
                // UPMSUtil.isControlTip returns false; otherwise the popup stays open.
                if (ShopHelper.isLogin(context, myApplication.getLoginKey())) {
                    if (!UPMSUtil.isControlTip(context, "member_chat&get_user_list")) {
                        closePopup(context);
                        context.startActivity(new Intent(context, IMFriendsListActivity.class));
                    }
                }
            }
        });

        //订单
        llytShopOrder = (LinearLayout) conentView.findViewById(R.id.llytShopOrder);
        div_shop_order = conentView.findViewById(R.id.div_shop_order);
        llytShopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShopHelper.isLogin(context, myApplication.getLoginKey())) {
                    // The regular order list is tried first. If that permission is controlled, the
                    // virtual order list is tried, and it opens without closing the popup or this
                    // activity. If both are controlled, UPMSUtil.showTip is shown instead.
                    if (!UPMSUtil.isControl("member_order&order_list")) {
                        closePopup(context);
                        Intent intent = new Intent(context, OrderListActivity.class);
                        // state_type is empty, and the contract number is the one stored by
                        // shopOrder().
                        intent.putExtra("state_type", "");
                        intent.putExtra(CONTRACTS_SN, mContracts_sn);
                        context.startActivity(intent);
                    } else if (!UPMSUtil.isControl("member_vr_order&order_list")) {
                        context.startActivity(new Intent(context, VirtualListActivity.class));
                    } else {
                        UPMSUtil.showTip(context);
                    }
                }
            }
        });
    }

    /**
     * Dismisses the popup, starts MainFragmentManager and finishes the given activity; every
     * navigation in this menu except the virtual order list goes through here.
     */
    public void closePopup(final Activity context) {
        dismiss();
        Intent intent = new Intent(context, MainFragmentManager.class);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // A call while the popup is showing dismisses it instead, so repeated calls alternate; the
        // popup drops down below parent.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Stores the contract number for the next order-list launch and shows or hides the order row
     * together with its divider.
     */
    public void shopOrder(String contracts_sn, boolean isShow) {
        mContracts_sn = contracts_sn;
        if (isShow) {
            llytShopOrder.setVisibility(View.VISIBLE);
            div_shop_order.setVisibility(View.VISIBLE);
        } else {
            llytShopOrder.setVisibility(View.GONE);
            div_shop_order.setVisibility(View.GONE);
        }
    }

}
