package shopserver;

import shopserver.acts.AboutUsAct;
import shopserver.acts.BrandAct;
import shopserver.acts.ConnectAct;
import shopserver.acts.EmailFindPwAct;
import shopserver.acts.GoodsAct;
import shopserver.acts.GoodsClassAct;
import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MbHelpAct;
import shopserver.acts.MemberAccountAct;
import shopserver.acts.MemberEmailAct;
import shopserver.acts.MemberGoodsbrowseAct;
import shopserver.acts.MemberInformationAct;
import shopserver.acts.SeccodeAct;
import shopserver.acts.StoreAct;

/**
 * Stand-in shop server (replaces the app's backend): the list of act classes, one line each,
 * alphabetical. A new act gets its file {@code acts/<ActInCamelCase>Act.java} and one line here.
 */
final class Acts {

    private Acts() {
    }

    static void register(Ops ops) {
        AboutUsAct.register(ops);
        BrandAct.register(ops);
        ConnectAct.register(ops);
        EmailFindPwAct.register(ops);
        GoodsAct.register(ops);
        GoodsClassAct.register(ops);
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MbHelpAct.register(ops);
        MemberAccountAct.register(ops);
        MemberEmailAct.register(ops);
        MemberGoodsbrowseAct.register(ops);
        MemberInformationAct.register(ops);
        SeccodeAct.register(ops);
        StoreAct.register(ops);
    }
}
