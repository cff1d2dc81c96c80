package shopserver;

import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MemberIndexAct;
import shopserver.acts.MemberTipsAct;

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
        MemberIndexAct.register(ops);
        MemberTipsAct.register(ops);
    }
}
