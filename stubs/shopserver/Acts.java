package shopserver;

import shopserver.acts.ConsumeAct;
import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberFavoritesAct;
import shopserver.acts.MemberFavoritesContractsAct;
import shopserver.acts.MemberFavoritesOrderAct;
import shopserver.acts.MemberFavoritesStoreAct;
import shopserver.acts.MemberFundAct;
import shopserver.acts.MemberIndexAct;
import shopserver.acts.MemberRedpacketAct;
import shopserver.acts.MemberVoucherAct;

/**
 * Stand-in shop server (replaces the app's backend): the list of act classes, one line each,
 * alphabetical. A new act gets its file {@code acts/<ActInCamelCase>Act.java} and one line here.
 */
final class Acts {

    private Acts() {
    }

    static void register(Ops ops) {
        ConsumeAct.register(ops);
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MemberFavoritesAct.register(ops);
        MemberFavoritesContractsAct.register(ops);
        MemberFavoritesOrderAct.register(ops);
        MemberFavoritesStoreAct.register(ops);
        MemberFundAct.register(ops);
        MemberIndexAct.register(ops);
        MemberRedpacketAct.register(ops);
        MemberVoucherAct.register(ops);
    }
}
