package shopserver;

import shopserver.acts.BrandAct;
import shopserver.acts.GoodsAct;
import shopserver.acts.GoodsClassAct;
import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberEvaluateAct;
import shopserver.acts.MemberFavoritesOrderAct;
import shopserver.acts.MemberGoodsbrowseAct;
import shopserver.acts.MemberOrderAct;
import shopserver.acts.MemberRefundAct;
import shopserver.acts.MemberReturnAct;
import shopserver.acts.MemberStatisticsAct;
import shopserver.acts.MemberVrOrderAct;
import shopserver.acts.StoreAct;

/**
 * Stand-in shop server (replaces the app's backend): the list of act classes, one line each,
 * alphabetical. A new act gets its file {@code acts/<ActInCamelCase>Act.java} and one line here.
 */
final class Acts {

    private Acts() {
    }

    static void register(Ops ops) {
        BrandAct.register(ops);
        GoodsAct.register(ops);
        GoodsClassAct.register(ops);
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MemberEvaluateAct.register(ops);
        MemberFavoritesOrderAct.register(ops);
        MemberGoodsbrowseAct.register(ops);
        MemberOrderAct.register(ops);
        MemberRefundAct.register(ops);
        MemberReturnAct.register(ops);
        MemberStatisticsAct.register(ops);
        MemberVrOrderAct.register(ops);
        StoreAct.register(ops);
    }
}
