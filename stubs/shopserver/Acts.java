package shopserver;

import shopserver.acts.AboutUsAct;
import shopserver.acts.AreaAct;
import shopserver.acts.BrandAct;
import shopserver.acts.ConnectAct;
import shopserver.acts.ConsumeAct;
import shopserver.acts.CustomServiceAct;
import shopserver.acts.EmailFindPwAct;
import shopserver.acts.GoodsAct;
import shopserver.acts.GoodsBuyAttrlogAct;
import shopserver.acts.GoodsClassAct;
import shopserver.acts.IndexAct;
import shopserver.acts.KzjAct;
import shopserver.acts.LoginAct;
import shopserver.acts.MbHelpAct;
import shopserver.acts.MemberAccountAct;
import shopserver.acts.MemberAddressAct;
import shopserver.acts.MemberBuyAct;
import shopserver.acts.MemberCartAct;
import shopserver.acts.MemberChatAct;
import shopserver.acts.MemberContractsAct;
import shopserver.acts.MemberEmailAct;
import shopserver.acts.MemberEvaluateAct;
import shopserver.acts.MemberFavoritesAct;
import shopserver.acts.MemberFavoritesContractsAct;
import shopserver.acts.MemberFavoritesOrderAct;
import shopserver.acts.MemberFavoritesStoreAct;
import shopserver.acts.MemberFundAct;
import shopserver.acts.MemberGoodsbrowseAct;
import shopserver.acts.MemberIndexAct;
import shopserver.acts.MemberInformationAct;
import shopserver.acts.MemberInvoiceAct;
import shopserver.acts.MemberKpAct;
import shopserver.acts.MemberOrderAct;
import shopserver.acts.MemberPaymentAct;
import shopserver.acts.MemberRechargesAct;
import shopserver.acts.MemberRedpacketAct;
import shopserver.acts.MemberRefundAct;
import shopserver.acts.MemberReturnAct;
import shopserver.acts.MemberSnsfriendAct;
import shopserver.acts.MemberStatisticsAct;
import shopserver.acts.MemberTipsAct;
import shopserver.acts.MemberVoucherAct;
import shopserver.acts.MemberVrOrderAct;
import shopserver.acts.SeccodeAct;
import shopserver.acts.SellerContractsAct;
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
        AreaAct.register(ops);
        BrandAct.register(ops);
        ConnectAct.register(ops);
        ConsumeAct.register(ops);
        CustomServiceAct.register(ops);
        EmailFindPwAct.register(ops);
        GoodsAct.register(ops);
        GoodsBuyAttrlogAct.register(ops);
        GoodsClassAct.register(ops);
        IndexAct.register(ops);
        KzjAct.register(ops);
        LoginAct.register(ops);
        MbHelpAct.register(ops);
        MemberAccountAct.register(ops);
        MemberAddressAct.register(ops);
        MemberBuyAct.register(ops);
        MemberCartAct.register(ops);
        MemberChatAct.register(ops);
        MemberContractsAct.register(ops);
        MemberEmailAct.register(ops);
        MemberEvaluateAct.register(ops);
        MemberFavoritesAct.register(ops);
        MemberFavoritesContractsAct.register(ops);
        MemberFavoritesOrderAct.register(ops);
        MemberFavoritesStoreAct.register(ops);
        MemberFundAct.register(ops);
        MemberGoodsbrowseAct.register(ops);
        MemberIndexAct.register(ops);
        MemberInformationAct.register(ops);
        MemberInvoiceAct.register(ops);
        MemberKpAct.register(ops);
        MemberOrderAct.register(ops);
        MemberPaymentAct.register(ops);
        MemberRechargesAct.register(ops);
        MemberRedpacketAct.register(ops);
        MemberRefundAct.register(ops);
        MemberReturnAct.register(ops);
        MemberSnsfriendAct.register(ops);
        MemberStatisticsAct.register(ops);
        MemberTipsAct.register(ops);
        MemberVoucherAct.register(ops);
        MemberVrOrderAct.register(ops);
        SeccodeAct.register(ops);
        SellerContractsAct.register(ops);
        StoreAct.register(ops);
    }
}
