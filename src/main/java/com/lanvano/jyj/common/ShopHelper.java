/*
 * Static helpers used across pages. showMessage toasts through the Application Context, and the
 * dialogs go through NCDialog. The login helpers read and clear state held in MyShopApplication
 * and ToolSharedPre. The number and time formatters turn server strings into display text and
 * return the input unchanged when it is not a number. The network helpers post through HttpUtil or
 * RemoteDataHandler and report success by posting ContractUpdate or CartEvnet on EventBus, so
 * lists update without holding a reference to each other. The goods-detail openers all end in the
 * five-argument contract2Goods, which puts every id as an intent extra, null when it is not given.
 */
package com.lanvano.jyj.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.bean.CartEvnet;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.bean.GpsInfo;
import com.lanvano.jyj.bean.MineCornerEntity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.custom.CustomServeDialog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.ContractGoodsActivity;
import com.lanvano.jyj.ui.mine.LoginActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 全应用共用的帮助方法：提示、登录状态、金额与时间格式、输入框、价格隐藏、合同状态与角标。
 */
public class ShopHelper {

    /** 保存登录信息的键，MainFragmentManager 启动时据此静默登录并检查授权期限 */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    /**
     * DEADLINE holds the login time as yyyy-MM-dd HH:mm:ss text, written by saveLoginInfo.
     */
    public static final String DEADLINE = "deadline";

    /**
     * Countdown length used by the two-argument btnSmsCaptchaCountDown.
     */
    private static final int SMS_SECONDS = 60;

    /** 弹出提示；context 可为空，提示用应用的 Context 显示 */
    public static void showMessage(Context context, String message) {
        // Because the Application Context is used, a toast raised from a network callback still
        // shows after the calling page has closed.
        Toast.makeText(MyShopApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        showMessage(context, MyShopApplication.getContext().getString(resId));
    }

    /** 显示接口返回的错误：datas 形如 {"error":"..."} */
    public static void showApiError(Context context, String json) {
        // A parse exception, a non-object body, or a missing or empty error field all fall back to
        // the generic message. For example, both "{}" and "oops" show it.
        String error = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            error = obj == null ? null : obj.getString("error");
        } catch (RuntimeException e) {
            error = null;
        }
        showMessage(context, TextUtils.isEmpty(error) ? "返回参数有误，请稍后重试" : error);
    }

    /** 只有确定按钮的提示框 */
    public static void showDialog(Context context, String message) {
        NCDialog dialog = new NCDialog(context);
        dialog.setText1("提示");
        dialog.setText2(message);
        // Hiding cancel leaves confirm as the only button.
        dialog.btnCancel.setVisibility(View.GONE);
        dialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
            }
        });
        dialog.showPopupWindow();
    }

    /** 确认框：确定后执行 confirm */
    public static void delDialog(Context context, String message, INCOnDialogConfirm confirm) {
        NCDialog dialog = new NCDialog(context);
        dialog.setText1("提示");
        dialog.setText2(message);
        dialog.setOnDialogConfirm(confirm);
        dialog.showPopupWindow();
    }

    /** 已登录返回 true；未登录打开登录页并返回 false */
    public static boolean isLogin(Context context, String loginKey) {
        if (TextUtils.isEmpty(loginKey)) {
            // Callers should pass an Activity: the intent has no FLAG_ACTIVITY_NEW_TASK, which
            // Android needs in order to start an activity from any other kind of context.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /** 保存用户名、密码和登录时间（授权期限从此时算起） */
    public static void saveLoginInfo(String username, String password) {
        ToolSharedPre.putString(USERNAME, username);
        ToolSharedPre.putString(PASSWORD, password);
        // Stored as text in this pattern, so any reader must parse it with the same pattern.
        ToolSharedPre.putString(DEADLINE, ToolDateTime.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
    }

    /** 退出登录：清除登录 key、会员与权限信息和保存的密码，断开 IM */
    public static void loginOut(Activity activity, MyShopApplication app) {
        // Each setter writes "" to preferences, and setNo_right(null) empties the rights map. The
        // user name is kept. setIsLoadAvator(true) marks the member info and avatar for reloading.
        app.setLoginKey("");
        app.setMemberID("");
        app.setChildid("");
        app.setChildname("");
        app.setNo_right(null);
        app.setIsLoadAvator(true);
        // Only the password is blanked. USERNAME and DEADLINE stay stored.
        ToolSharedPre.putString(PASSWORD, "");
        // getmSocket creates the socket if none exists yet, so disconnect always has a target.
        app.getmSocket().disconnect();
    }

    /** 整数去掉小数部分，小数去掉末尾的 0，例如 "10.00" 为 "10"，"2.50" 为 "2.5" */
    public static String convertInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            // stripTrailingZeros followed by toPlainString avoids exponent form. For example,
            // "100" stays "100" rather than becoming "1E+2", and "0.50" becomes "0.5". Text that
            // is not a number comes back unchanged.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String convertInteger(double value) {
        // String.valueOf can give exponent text such as "1.0E7". BigDecimal still parses it, so
        // 1.0E7 prints as "10000000".
        return convertInteger(String.valueOf(value));
    }

    /** 金额保留两位小数 */
    public static String getPriceString(double price) {
        // DecimalFormat rounds HALF_EVEN by default, unlike format(String), which rounds half up.
        // For example, 0.125 gives "0.12" here but "0.13" there.
        return new DecimalFormat("0.00").format(price);
    }

    /** 金额字符串保留两位小数；不是数字时原样返回 */
    public static String format(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            // Rounds half up from the decimal text itself. For example, "3.005" becomes "3.01" and
            // "7" becomes "7.00".
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** 运费金额，没有时为 0.00 */
    public static String formatShippingFee(String shippingFee) {
        return format(shippingFee);
    }

    /** 空值显示为空字符串 */
    public static String isEmpty(String value) {
        // The text "null" counts as empty too, so it never reaches the screen.
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }

    /** 秒级时间戳转 yyyy-MM-dd */
    public static String formatDate(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /** 秒级时间戳转 yyyy-MM-dd HH:mm */
    public static String formatDateTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 秒级时间戳转 yyyy-MM-dd */
    public static String time2Date(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /** 秒级时间戳转 yyyy-MM-dd HH:mm:ss */
    public static String timeStamp2Date(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    private static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // The input is Unix seconds. Multiplying by 1000L works in long, which avoids int
            // overflow and gives Date its milliseconds; "0" shows 1970-01-01 UTC in the device's
            // time zone. A new SimpleDateFormat is made per call because the class is not
            // thread-safe. Text such as "1.5" fails parseLong and is returned as is.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** show_money_c 不为 0 时合同价格对买家隐藏 */
    public static boolean hidePrice(int showMoneyC) {
        return showMoneyC != 0;
    }

    /** 合同价格隐藏时金额显示为 **** */
    public static void hideContractPrice(int showMoneyC, TextView textView) {
        // When the price is not hidden the view is left untouched, so the caller must set the
        // amount first.
        if (hidePrice(showMoneyC)) {
            textView.setText("¥****");
        }
    }

    /**
     * 合同状态图标：生效过的合同（40 已生效、50 已停用、60 已终止）才有合同统计，显示入口图标，其他状态隐藏。
     */
    public static void showState(String contractsState, ImageView imageView) {
        // equals is called on the constants, so a null state hides the icon instead of throwing.
        if ("40".equals(contractsState) || "50".equals(contractsState) || "60".equals(contractsState)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /** 角标数字：空为 "0"，超过 99 显示 "99+" */
    public static String showQaun(String count) {
        // A count of at most 99 comes back trimmed, so "  5 " becomes "5", while "100" becomes
        // "99+". Non-numeric text such as "abc" comes back unchanged.
        if (TextUtils.isEmpty(count) || "null".equals(count)) {
            return "0";
        }
        try {
            return Integer.parseInt(count.trim()) > 99 ? "99+" : count.trim();
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** 取收藏合同数显示在角标上，为 0 时隐藏 */
    public static void loadCorner(MyShopApplication app, final TextView textView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", app.getLoginKey());
        // Sends the current login key. The badge changes only when the response parses, and a
        // failed request leaves it as it was.
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_tips&op=index", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                MineCornerEntity respose = JsonMananger.jsonToBean(result, MineCornerEntity.class);
                if (respose != null) {
                    String count = showQaun(respose.getDatas().getFavorites_htcount());
                    textView.setText(count);
                    // The test uses the showQaun result, so an empty or null count also gives "0"
                    // and hides the badge.
                    textView.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    /** 输入金额最多两位小数 */
    public static void setPriceLimit(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Counts the digits after the first dot and cuts them back to two, so typing
                // "12.345" leaves "12.34". The delete fires this watcher again, and on that pass
                // there is nothing left to cut.
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }

    public static boolean isEdtEmpty(EditText editText) {
        return TextUtils.isEmpty(getEdtText(editText));
    }

    public static String getEdtText(EditText editText) {
        // Trimmed, so a field holding only spaces counts as empty in isEdtEmpty.
        return editText.getText().toString().trim();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void loadImage(ImageView imageView, String url) {
        ToolImage.loadSmallImage(url, imageView);
    }

    /** 获取验证码按钮倒计时 60 秒 */
    public static void btnSmsCaptchaCountDown(Context context, Button button) {
        btnSmsCaptchaCountDown(context, button, SMS_SECONDS);
    }

    /** 打开合同详情（合同信息与合同商品） */
    public static void launchContactDetail(Context context, String contractsName, String contractsId) {
        ContractGoodsActivity.launch(context, contractsName, contractsId);
    }

    /** 收藏合同；成功后发出 ContractUpdate.FAV_ADD，合同列表据此标为已收藏 */
    public static void favoritesAdd(Context context, String contractsId) {
        favorites(context, Constants.URL_FAVORITES_ADD, contractsId, ContractUpdate.FAV_ADD);
    }

    /** 取消收藏合同；成功后发出 ContractUpdate.FAV_CAL，合同列表与收藏列表据此更新 */
    public static void favoritesDel(Context context, String contractsId) {
        favorites(context, Constants.URL_FAVORITES_DEL, contractsId, ContractUpdate.FAV_CAL);
    }

    private static void favorites(Context context, String url, final String contractsId, final int updateType) {
        HashMap<String, String> params = new HashMap<>();
        // The application context is cast to MyShopApplication to read the login key, so the
        // context must belong to this app.
        params.put("key", ((MyShopApplication) context.getApplicationContext()).getLoginKey());
        params.put("contracts_id", contractsId);
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // Any response that parses as BaseRespose is treated as success. The event carries
                // the contract id so that lists can find the row.
                if (JsonMananger.jsonToBean(result, BaseRespose.class) != null) {
                    EventBus.getDefault().post(new ContractUpdate(updateType, contractsId));
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Shown only when the request itself fails. A response that does not parse shows
                // nothing.
                showMessage(context, "操作失败");
            }
        });
    }

    /** 联系店铺客服：弹出店铺的售前、售后客服列表（QQ 或站内 IM） */
    public static void showIm(Context context, MyShopApplication app, String storeId) {
        new CustomServeDialog(context, app, storeId).showPopupWindow();
    }

    /**
     * 获取验证码按钮倒计时 seconds 秒（接口返回的 sms_time）。按钮保持激活（调用方据此才发送），
     * 倒计时期间由 enabled 挡住点击，结束后恢复原文字，可再次获取。
     */
    public static void btnSmsCaptchaCountDown(Context context, final Button button, int seconds) {
        // The original label is captured before it changes, so onFinish can restore it.
        final CharSequence text = button.getText();
        button.setActivated(true);
        button.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so a 60-second countdown first shows
                // 59 or 60. The last tick may stop before 0, and onFinish then restores the label.
                button.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
            }
        }.start();
    }

    /** 打开拨号界面 */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 打开商品详情，带上购物车或订单里的自定义属性 remark（JSON 对象文本） */
    public static void car2Goods(Context context, String goodsId, String remark) {
        car2Goods(context, goodsId, remark, null);
    }

    /** 打开商品详情修改购物车的一行：cartId 为该行，加入购物车时改写这一行 */
    public static void car2Goods(Context context, String goodsId, String remark, String cartId) {
        contract2Goods(context, goodsId, remark, null, cartId);
    }

    /** 按合同打开商品详情：选中合同 contractsId，显示合同价 */
    public static void contract2Goods(Context context, String goodsId, String remark, String contractsId) {
        contract2Goods(context, goodsId, remark, contractsId, null);
    }

    public static void contract2Goods(Context context, String goodsId, String remark, String contractsId, String cartId) {
        // All four extras are put every time, so a value that is not given arrives as a null
        // extra.
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("remark", remark);
        intent.putExtra("contracts_id", contractsId);
        intent.putExtra("cart_id", cartId);
        context.startActivity(intent);
    }

    /**
     * 加入购物车（member_cart/cart_add）：数量、合同与合同价、自定义属性 "[{名称:值}]"、租赁时段 JSON；
     * cartId 不为空时改写购物车的这一行。成功后提示并让购物车重新加载。
     */
    public static void addCart(final Context context, MyShopApplication app, String goodsId, String quantity,
                               String contractsId, String htprice, String remark, String cartId, String leaseTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        params.put("contracts_id", contractsId);
        params.put("htprice", htprice);
        params.put("remark", remark);
        params.put("cart_id", cartId);
        params.put("lease_time", leaseTime);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_ADD_CART, params, app, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // CartEvnet(true) is posted only on code 200, so the cart reloads only after the
                // server accepted the change. Any other code shows the server's error text, or the
                // generic message when there is none.
                if (data.getCode() == 200) {
                    showMessage(context, "加入购物车成功");
                    EventBus.getDefault().post(new CartEvnet(true));
                } else {
                    showApiError(context, data.getJson());
                }
            }
        });
    }

    /** 手机最近一次定位的经纬度；没有定位或没有定位权限时为 (0, 0) */
    public static GpsInfo getGpsInfo(Context context) {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Checks every enabled provider and keeps the newest fix by time, so a stale fix from
            // one provider loses to a fresher one from another.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        // GpsInfo takes longitude first, then latitude.
        return location == null ? new GpsInfo(0, 0) : new GpsInfo(location.getLongitude(), location.getLatitude());
    }
}
