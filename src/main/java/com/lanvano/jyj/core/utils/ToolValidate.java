/*
 * Checks text against fixed regular expressions. Every check returns false for null rather than
 * throwing. The password check first limits length and characters, then counts how many kinds of
 * character are used.
 */
package com.lanvano.jyj.core.utils;

import java.util.regex.Pattern;

/**
 * 简述：输入格式校验：手机号、邮箱、密码
 */
public class ToolValidate {

    /** 中国大陆手机号：1 开头的 11 位数字，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A local part of word characters, dots, plus or minus; an @; then domain labels ending in a
     * top-level part of two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 6-20 位，只含字母、数字和符号（不含空格） */
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[\\x21-\\x7E]{6,20}$");

    public static boolean isMobilePhone(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * update_password_prompt: 6 to 20 letters, digits or symbols, combining at least two of the
     * three kinds.
     */
    public static boolean isPassword3(String password) {
        if (password == null || !PASSWORD_CHARS.matcher(password).matches()) {
            return false;
        }
        // Example: "abc123" has letters and digits, two kinds, and passes; "abcdef" has one kind
        // and fails.
        int kinds = 0;
        if (password.matches(".*[A-Za-z].*")) kinds++;
        if (password.matches(".*\\d.*")) kinds++;
        if (password.matches(".*[^A-Za-z\\d].*")) kinds++;
        return kinds >= 2;
    }
}
