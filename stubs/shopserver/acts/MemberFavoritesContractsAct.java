package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites_contracts, the member's
 * favourite contracts (table {@code favorites_contracts}: member_id, contracts_id, fav_time), listed
 * as the contract lists are ({@code ContractList}: one group per store with its contracts).
 */
public final class MemberFavoritesContractsAct {

    private MemberFavoritesContractsAct() {
    }

    public static void register(Ops ops) {
        // POST (query) key, state_type, curpage=1, page=100 (FavContractListActivity): all favourite
        // contracts of the key's member (its callers send state_type "", all states)
        ops.add("member_favorites_contracts", "favorites_list", req -> {
            JSONObject member = req.member();
            List<JSONObject> contracts = new ArrayList<>();
            for (JSONObject fav : req.db().filter("favorites_contracts", "member_id", member.get("member_id"))) {
                JSONObject contract = req.db().find("contracts", "contracts_id", fav.get("contracts_id"));
                if (contract != null && contract.getString("buyer_id").equals(member.getString("member_id"))) {
                    contracts.add(contract);
                }
            }
            return MemberContractsAct.storeGroups(req, member, contracts);
        });

        // ShopHelper.favoritesAdd: key, contracts_id (one of the member's contracts)
        ops.add("member_favorites_contracts", "favorites_add", req -> {
            JSONObject member = req.member();
            JSONObject contract = MemberContractsAct.own(req, member);
            if (favorite(req.db().filter("favorites_contracts", "member_id", member.get("member_id")), contract) != null) {
                throw new ApiError("您已经收藏了该合同");
            }
            JSONObject fav = new JSONObject(true);
            fav.put("member_id", member.getString("member_id"));
            fav.put("contracts_id", contract.getString("contracts_id"));
            fav.put("fav_time", Values.now());
            req.db().table("favorites_contracts").add(fav);
            return "1";
        });

        // ShopHelper.favoritesDel: key, contracts_id
        ops.add("member_favorites_contracts", "favorites_del", req -> {
            JSONObject member = req.member();
            JSONObject contract = MemberContractsAct.own(req, member);
            JSONObject fav = favorite(req.db().filter("favorites_contracts", "member_id", member.get("member_id")), contract);
            if (fav == null) {
                throw new ApiError("该合同未收藏");
            }
            req.db().table("favorites_contracts").remove(fav);
            return "1";
        });
    }

    private static JSONObject favorite(Iterable<JSONObject> favorites, JSONObject contract) {
        for (JSONObject fav : favorites) {
            if (fav.getString("contracts_id").equals(contract.getString("contracts_id"))) {
                return fav;
            }
        }
        return null;
    }
}
