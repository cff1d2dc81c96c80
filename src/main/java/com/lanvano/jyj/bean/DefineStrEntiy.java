/*
 * Holds one attribute entry as four Strings: name, current value, show flag and options text. Only
 * the value getter changes anything.
 */
package com.lanvano.jyj.bean;

import android.text.TextUtils;

public class DefineStrEntiy {
    private String arrtContext;//select的值
    private String arrtNmae;//字段
    private String arrtIscheck;//1、显示，0、不显示
    private String arrtContextList;//下拉

    /**
     * Null or empty becomes "" and is written back, so after setArrtContext(null) this returns ""
     * and the field stays "".
     */
    public String getArrtContext() {
        if (TextUtils.isEmpty(arrtContext))
            arrtContext = "";
        return arrtContext;
    }

    public void setArrtContext(String arrtContext) {
        this.arrtContext = arrtContext;
    }

    public String getArrtNmae() {
        return arrtNmae;
    }

    public void setArrtNmae(String arrtNmae) {
        this.arrtNmae = arrtNmae;
    }

    public String getArrtIscheck() {
        return arrtIscheck;
    }

    public void setArrtIscheck(String arrtIscheck) {
        this.arrtIscheck = arrtIscheck;
    }

    public String getArrtContextList() {
        return arrtContextList;
    }

    public void setArrtContextList(String arrtContextList) {
        this.arrtContextList = arrtContextList;
    }
}
