/*
 * Checks my page in the Mine tab: the log-in redirect, the member name, the counters and where
 * each entry leads, then how a sub-account's forbidden entries behave. Counters are compared with
 * counts computed from the server db rather than with fixed numbers. The sub-account test writes a
 * no_right list into the member row before the app starts and logs in.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.InvoiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: my page's member, counters and entries, each entry gated by the sub-account's rights. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private final Phone phone = new Phone();

    @Test
    public void myPageAsksToLogInThenShowsTheCountersAndEachEntryOpensItsScreen() {
        phone.start(MainFragmentManager.class);
        // A visitor tapping an entry is sent to LoginActivity first, and logIn fills that screen.
        phone.tap("btnMineID").tap("llAllOrder");
        assertTrue(phone.current() instanceof LoginActivity);
        logIn("buyer01");
        assertEquals("buyer01", phone.<TextView>view("tvMemberName").getText().toString());
        GridView states = phone.view("gvOrderState");
        // Builds item 0 of the order-state grid from its adapter to read the count, which must
        // equal buyer 1's undeleted orders in state 10.
        TextView unpaid = (TextView) states.getAdapter().getView(0, null, states).findViewById(R.id.tvOdQuan);
        assertEquals(String.valueOf(Phone.server().db().filter("orders", o -> "1".equals(o.getString("buyer_id"))
                && "10".equals(o.getString("order_state")) && !"1".equals(o.getString("delete_state"))).size()), unpaid.getText());
        // The bill counter equals buyer 1's contracts_rec rows with rec_state 1.
        assertEquals(String.valueOf(Phone.server().db().filter("contracts_rec", r -> "1".equals(r.getString("buyer_id"))
                && "1".equals(r.getString("rec_state"))).size()), phone.<TextView>view("tvBillQuan").getText().toString());

        // Each pair is an entry view and the exact activity it opens.
        Object[][] entries = {{"llAllOrder", OrderListActivity.class}, {"llMyAsset", MyAssetActivity.class},
                {"llMyFav", FavOrderListActivity.class}, {"llContract", ContractStoreActivity.class},
                {"llContractText", ContractTextActivity.class}, {"llBill", ConfirmedBillActivity.class},
                {"llBillApply", BillApplyActivity.class}, {"llInvoice", InvoiceListActivity.class},
                {"llCompleteOrder", CompleteOrderActivity.class}, {"llMemberInfo", MyAccountActivity.class},
                {"ivSetting", SettingActivity.class}};
        for (Object[] entry : entries) {
            phone.tap((String) entry[0]);
            // This uses getClass equality, so a subclass of the expected activity would fail.
            assertEquals(entry[1], phone.current().getClass());
            phone.back();
        }
        // Grid item 5 opens the exchange list.
        phone.row("gvOrderState", 5);
        assertTrue(phone.current() instanceof OrderExchangeListActivity);
    }

    @Test
    public void aSubAccountsForbiddenEntriesAreGreyAndShowTheNoRightTip() {
        JSONObject member = Phone.server().db().find("members", "member_name", "buyer01sub");
        // Each no_right entry joins act and op with &; here the contract store list and the goods
        // order list are forbidden.
        member.put("no_right", Arrays.asList("member_contracts&getStore_list", "member_order&order_list"));
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        logIn("buyer01sub");
        assertEquals("buyer01sub", phone.<TextView>view("tvMemberName").getText().toString());
        // Child 1 of the entry is its label, drawn in the no_right_txt colour when the entry is
        // forbidden.
        TextView contracts = (TextView) phone.<ViewGroup>view("llContract").getChildAt(1);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.no_right_txt), contracts.getCurrentTextColor());
        phone.tap("llContract");
        assertNoRight(MainFragmentManager.class);
        // Grid item 0, the unpaid orders, is refused with the same tip.
        phone.row("gvOrderState", 0);
        assertNoRight(MainFragmentManager.class);

        phone.tap("llAllOrder"); // the goods orders are forbidden, the virtual ones are not
        assertTrue(phone.current() instanceof VirtualListActivity);
    }

    /**
     * Fills the log-in screen that is already open, with the password these tests use for every
     * user.
     */
    private void logIn(String name) {
        phone.type("etUserName", name).type("etPassword", "abc12345").tap("btnLogin");
    }

    /**
     * Checks that the tip dialog shows the no_right string, dismisses it, and expects to remain on
     * the given activity.
     */
    private void assertNoRight(Class<? extends Activity> stays) {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_right),
                phone.<TextView>view("tvText2").getText().toString());
        phone.tap("btnConfirm");
        assertEquals(stays, phone.current().getClass());
    }
}
