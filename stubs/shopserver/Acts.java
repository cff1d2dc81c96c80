package shopserver;

import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberContractsAct;
import shopserver.acts.MemberFavoritesContractsAct;
import shopserver.acts.MemberRechargesAct;
import shopserver.acts.SellerContractsAct;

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
        MemberContractsAct.register(ops);
        MemberFavoritesContractsAct.register(ops);
        MemberRechargesAct.register(ops);
        SellerContractsAct.register(ops);
    }
}
