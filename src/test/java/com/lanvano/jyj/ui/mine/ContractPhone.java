package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

/**
 * Where the contract tests start: the app's tabs, the Mine tab, logged in as buyer01 through the log-in screen
 * that the 合同管理 entry opens for a visitor; and what they read back.
 */
final class ContractPhone {

    private ContractPhone() {
    }

    static Phone onMineTab() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("llContract");
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        return phone;
    }

    /** The text the view with that id name shows. */
    static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }

    /** The server's row of that table whose field holds the value. */
    static JSONObject row(String table, String field, String value) {
        return Phone.server().db().find(table, field, value);
    }
}
