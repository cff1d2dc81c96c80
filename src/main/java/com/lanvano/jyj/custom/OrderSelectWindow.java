/*
 * Drop-down popup that lists six order status filters. Tapping a row sends that row's display
 * title and status key to the INCOnOrder callback and then closes the popup. Every row runs
 * ShopHelper.isLogin first; when that returns false, the handler returns and the popup stays open.
 * showPopupWindow opens the popup below an anchor view when it is hidden and closes it when it is
 * already showing.
 */
package com.lanvano.jyj.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.ncinterface.INCOnOrder;

/**
 *  完成点击列表呈现订单状态选择的窗口.
 */

public class OrderSelectWindow extends PopupWindow{


    public String getqType() {
        return qType;
    }

    public void setqType(String qType) {
        this.qType = qType;
    }

    /**
     * Status keys passed as the second argument of onOrder. They are private, so callers see only
     * the values delivered through the callback.
     */
    private static final String STATE_All = "";
    private static final String STATE_NEW = "state_new";
    private static final String STATE_SEND = "state_send";
    private static final String STATE_ARRIVE = "state_arrive";
    private static final String STATE_NOTAKES = "state_notakes";
    private static final String STATE_NOEVAL = "state_noeval";

    /**
     * Titles passed as the first argument of onOrder; each pairs with the status key of the same
     * suffix.
     */
    public static String T_STATE_All = "全部";
    public static String T_STATE_NEW = "待付款";
    public static String T_STATE_SEND = "待到货";
    public static String T_STATE_ARRIVE = "待收货";
    public static String T_STATE_NOTAKES = "待自提";
    public static String T_STATE_NOEVAL = "待评价";

    /**
     * Layout inflated from order_select_dialog; every row below is looked up inside it.
     */
    private View conentView;
    private MyShopApplication myApplication;
    /**
     * Callback shared by all six rows; it is set once in the constructor.
     */
    private INCOnOrder incOnOrder;
    private String qType;


    public OrderSelectWindow(final Activity context, final INCOnOrder incOnOrder) {
        // Requires the application object to be MyShopApplication. The login key is fetched on
        // each click, not cached here.
        myApplication = (MyShopApplication) context.getApplicationContext();
        this.incOnOrder = incOnOrder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.order_select_dialog, null);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With the background drawable set below, an outside touch dismisses the popup.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //全部
        LinearLayout llytAll = (LinearLayout) conentView
                .findViewById(R.id.llytAll);
        // The row listeners capture context and incOnOrder as final parameters, and myApplication
        // as a field, for use at click time.
        llytAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed login check returns early, skipping both the callback and the dismiss.
                // The remaining five rows repeat this check.
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                // Reports the pair first and dismisses second, so the callback runs while the
                // popup is still showing.
                incOnOrder.onOrder(T_STATE_All,STATE_All);
                dismiss();
            }
        });

        //未付款
        LinearLayout llytNew = (LinearLayout) conentView.findViewById(R.id.llytNew);
        llytNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_STATE_NEW,STATE_NEW);
                dismiss();
            }
        });

        //未发货
        LinearLayout llytSend = (LinearLayout) conentView.findViewById(R.id.llytSend);
        llytSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_STATE_SEND,STATE_SEND);
                dismiss();
            }
        });

        //没有签收
        LinearLayout llytArrive = (LinearLayout) conentView.findViewById(R.id.llytArrive);
        llytArrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_STATE_ARRIVE,STATE_ARRIVE);
                dismiss();
            }
        });
        //自提
        LinearLayout llytNoTakes = (LinearLayout) conentView.findViewById(R.id.llytNoTakes);
        llytNoTakes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_STATE_NOTAKES,STATE_NOTAKES);
                dismiss();
            }
        });
        //没有评价
        LinearLayout llytNovel = (LinearLayout) conentView.findViewById(R.id.llytNovel);
        llytNovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                // The last row sends the pending-review pair and closes the popup like the others.
                incOnOrder.onOrder(T_STATE_NOEVAL,STATE_NOEVAL);
                dismiss();
            }
        });
    }
    /**
     * 关闭弹窗
     */
    public void closePopup(Activity context){
        // The activity argument is ignored; this only dismisses.
        dismiss();
    }


    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggles visibility: a second call with the popup open closes it instead of showing it
        // again.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
