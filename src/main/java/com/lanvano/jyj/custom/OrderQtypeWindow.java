/*
 * Drop-down popup that lists five order search fields. Tapping a row reports that row's display
 * title and query key to the INCOnOrder callback, then closes the popup. Each row first checks
 * login through ShopHelper.isLogin; if that returns false, the handler stops and the popup stays
 * open. showPopupWindow toggles the popup: it anchors below the given view when hidden and
 * dismisses when shown.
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
 * 点击实现订单查询的popupwindow.
 */
public class OrderQtypeWindow extends PopupWindow {
    private String qType;

    public String getqType() {
        return qType;
    }

    public void setqType(String qType) {
        this.qType = qType;
    }

    /**
     * Query keys sent as the second argument of onOrder, each paired with the T_ title of the same
     * field below.
     */
    public static String ORDER_SN = "order_sn";
    public static String GOODS_NAME = "goods_name";
    public static String STORE_NAME = "store_name";
    public static String CONTRACTS_NAME = "contracts_name";
    public static String CONTRACTS_SN ="contracts_sn";

    /**
     * Display titles sent as the first argument of onOrder, alongside the matching key above.
     */
    public static String T_ORDER_SN = "订单编号";
    public static String T_STORE_NAME = "店铺名称";
    public static String T_GOODS_NAME = "商品名称";
    public static String T_CONTRACTS_NAME = "合同名称";
    public static String T_CONTRACTS_SN = "合同编号";

    private View conentView;
    private MyShopApplication myApplication;
    private INCOnOrder incOnOrder;

    public OrderQtypeWindow(final Activity context, final INCOnOrder incOnOrder) {
        // Requires the application object to be MyShopApplication. The login key is read from it
        // at click time, so a login that happens after construction is still seen.
        myApplication = (MyShopApplication) context.getApplicationContext();
        this.incOnOrder = incOnOrder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.order_qtype_dialog, null);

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
        // Together with the background drawable set below, this lets a touch outside the popup
        // dismiss it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //订单编号
        LinearLayout llytOrder = (LinearLayout) conentView
                .findViewById(R.id.llytOrder);
        llytOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed login check returns before onOrder, so neither the callback nor the
                // dismiss happens. The other four rows follow the same pattern.
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_ORDER_SN,ORDER_SN);
                dismiss();
            }
        });

        //店铺名称
        LinearLayout llytShop = (LinearLayout) conentView.findViewById(R.id.llytShop);
        llytShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_STORE_NAME,STORE_NAME);
                dismiss();
            }
        });

        //商品名称
        LinearLayout llytGoods = (LinearLayout) conentView.findViewById(R.id.llytGoods);
        llytGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_GOODS_NAME,GOODS_NAME);
                dismiss();
            }
        });

        //合同名称
        LinearLayout llytContract = (LinearLayout) conentView.findViewById(R.id.llytContract);
        llytContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context,myApplication.getLoginKey())){
                    return;
                }
                incOnOrder.onOrder(T_CONTRACTS_NAME,CONTRACTS_NAME);
                dismiss();
            }
        });
        //合同编号
        LinearLayout llytContractSn = (LinearLayout) conentView.findViewById(R.id.llytContractSn);
        llytContractSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShopHelper.isLogin(context, myApplication.getLoginKey())) {
                    return;
                }
                // Sends the contract-number pair, then closes the popup, as the other rows do.
                incOnOrder.onOrder(T_CONTRACTS_SN, CONTRACTS_SN);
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
        // Calling this twice with the same anchor opens and then closes the popup.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
