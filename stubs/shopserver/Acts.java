package shopserver;

import shopserver.acts.AreaAct;
import shopserver.acts.GoodsAct;
import shopserver.acts.GoodsBuyAttrlogAct;
import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberCartAct;
import shopserver.acts.MemberFavoritesAct;
import shopserver.acts.MemberVoucherAct;

/**
 * Stand-in shop server (replaces the app's backend): the list of act classes, one line each,
 * alphabetical. A new act gets its file {@code acts/<ActInCamelCase>Act.java} and one line here.
 */
final class Acts {

    private Acts() {
    }

    static void register(Ops ops) {
        AreaAct.register(ops);
        GoodsAct.register(ops);
        GoodsBuyAttrlogAct.register(ops);
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MemberCartAct.register(ops);
        MemberFavoritesAct.register(ops);
        MemberVoucherAct.register(ops);
    }
}
