package shopserver;

import shopserver.acts.CustomServiceAct;
import shopserver.acts.GoodsAct;
import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberCartAct;
import shopserver.acts.MemberChatAct;
import shopserver.acts.MemberSnsfriendAct;

/**
 * Stand-in shop server (replaces the app's backend): the list of act classes, one line each,
 * alphabetical. A new act gets its file {@code acts/<ActInCamelCase>Act.java} and one line here.
 */
final class Acts {

    private Acts() {
    }

    static void register(Ops ops) {
        CustomServiceAct.register(ops);
        GoodsAct.register(ops);
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MemberCartAct.register(ops);
        MemberChatAct.register(ops);
        MemberSnsfriendAct.register(ops);
    }
}
