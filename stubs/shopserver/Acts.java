package shopserver;

import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberAddressAct;
import shopserver.acts.MemberBuyAct;
import shopserver.acts.MemberCartAct;
import shopserver.acts.MemberInvoiceAct;
import shopserver.acts.MemberOrderAct;
import shopserver.acts.MemberPaymentAct;

/**
 * Stand-in shop server (replaces the app's backend): the list of act classes, one line each,
 * alphabetical. A new act gets its file {@code acts/<ActInCamelCase>Act.java} and one line here.
 */
final class Acts {

    private Acts() {
    }

    static void register(Ops ops) {
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MemberAddressAct.register(ops);
        MemberBuyAct.register(ops);
        MemberCartAct.register(ops);
        MemberInvoiceAct.register(ops);
        MemberOrderAct.register(ops);
        MemberPaymentAct.register(ops);
    }
}
