package com.lanvano.jyj.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.lanvano.jyj.bean.MineCornerEntity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.LoginActivity;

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
    public static final String DEADLINE = "deadline";

    private static final int SMS_SECONDS = 60;

    /** 弹出提示；context 可为空，提示用应用的 Context 显示 */
    public static void showMessage(Context context, String message) {
        Toast.makeText(MyShopApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        showMessage(context, MyShopApplication.getContext().getString(resId));
    }

    /** 显示接口返回的错误：datas 形如 {"error":"..."} */
    public static void showApiError(Context context, String json) {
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
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /** 保存用户名、密码和登录时间（授权期限从此时算起） */
    public static void saveLoginInfo(String username, String password) {
        ToolSharedPre.putString(USERNAME, username);
        ToolSharedPre.putString(PASSWORD, password);
        ToolSharedPre.putString(DEADLINE, ToolDateTime.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
    }

    /** 退出登录：清除登录 key、会员与权限信息和保存的密码，断开 IM */
    public static void loginOut(Activity activity, MyShopApplication app) {
        app.setLoginKey("");
        app.setMemberID("");
        app.setChildid("");
        app.setChildname("");
        app.setNo_right(null);
        app.setIsLoadAvator(true);
        ToolSharedPre.putString(PASSWORD, "");
        app.getmSocket().disconnect();
    }

    /** 整数去掉小数部分，小数去掉末尾的 0，例如 "10.00" 为 "10"，"2.50" 为 "2.5" */
    public static String convertInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String convertInteger(double value) {
        return convertInteger(String.valueOf(value));
    }

    /** 金额保留两位小数 */
    public static String getPriceString(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /** 金额字符串保留两位小数；不是数字时原样返回 */
    public static String format(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** 运费金额，没有时为 0.00 */
    public static String isShipping_fee(String shippingFee) {
        return format(shippingFee);
    }

    /** 空值显示为空字符串 */
    public static String isEmpty(String value) {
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
        if (hidePrice(showMoneyC)) {
            textView.setText("¥****");
        }
    }

    /**
     * 合同状态图标：已生效的合同（6 履行中、7 已完成、9 已终止）才有合同统计，显示入口图标，其他状态隐藏。
     */
    public static void showState(String contractsState, ImageView imageView) {
        if ("6".equals(contractsState) || "7".equals(contractsState) || "9".equals(contractsState)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /** 角标数字：空为 "0"，超过 99 显示 "99+" */
    public static String showQaun(String count) {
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
        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_tips&op=index", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                MineCornerEntity respose = JsonMananger.jsonToBean(result, MineCornerEntity.class);
                if (respose != null) {
                    String count = showQaun(respose.getDatas().getFavorites_htcount());
                    textView.setText(count);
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
        return editText.getText().toString().trim();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void loadImage(ImageView imageView, String url) {
        ToolImage.loadSmallImage(url, imageView);
    }

    /** 获取验证码按钮倒计时 60 秒，期间不可点 */
    public static void btnSmsCaptchaCountDown(Context context, Button button) {
        btnSmsCaptchaCountDown(context, button, String.valueOf(SMS_SECONDS));
    }

    /** 获取验证码按钮倒计时 seconds 秒，期间不可点，结束后恢复原文字 */
    public static void btnSmsCaptchaCountDown(Context context, final Button button, String seconds) {
        int total = SMS_SECONDS;
        try {
            total = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            total = SMS_SECONDS;
        }
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(total * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
            }
        }.start();
    }

    /**
     * 获取验证码按钮倒计时 seconds 秒（接口返回的 sms_time）。按钮保持激活（调用方据此才发送），
     * 倒计时期间由 enabled 挡住点击，结束后可再次获取。
     */
    public static void btnSmsCaptchaCountDown(Context context, Button button, int seconds) {
        button.setActivated(true);
        btnSmsCaptchaCountDown(context, button, String.valueOf(seconds));
    }

    /** 打开拨号界面 */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
