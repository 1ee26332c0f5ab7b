/*
 * Part of the stand-in backend server (see StandInServer): a community's secretariat (its
 * activities and their approvals), following and joining a community from its page, and the finance hub's
 * pending-payment dot.
 * Records read: communities, members {assonId, account, ispower 0 manager}, follows {assonId,
 * account} (CommunityArea); activities {id, assonId, title, photofile, typeId, money, paytype,
 * buildTime, ...} (PublishArea); signups {activityId, account} (DetailArea); promotions {kind
 * "activities", itemId, assonId, status 2 waiting, 0 agreed, 1 refused} (DetailArea, decided by
 * its act_approval_url); orders {account, payerAssonId, status 0 unpaid} (PayArea).
 * Records written: follows, members and orders, through CommunityArea's follow_asson_url,
 * join_asson_url and pay_vip_url, which attention_url, submit_apply_url and apply_vip_pay_url are.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.CommunityArea.pick;
import static backend.Store.str;

class SecretariatArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // MyGroupMeActivity's follow button: the same toggle as the community profile's.
        server.on("attention_url", server.endpoint("follow_asson_url"));
        // and its join button: how to join, joining by code (stype 0) or directly (stype 4),
        // and the dues order, as the community profile's.
        server.on("apply_vip_info_url", server.endpoint("apply_vip_url"));
        server.on("submit_apply_url", server.endpoint("join_asson_url"));
        server.on("apply_vip_pay_url", server.endpoint("pay_vip_url"));

        // ActManagerActivity (asson_id): the community's activities (Goverlist) and the
        // activities put forward to it (ActivityInfo, style 0 waiting, 1 agreed, 2 refused);
        // other callers go on to HomeArea's promotion list.
        StandInServer.Endpoint promoted = server.endpoint("act_manager_list");
        server.on("act_manager_list", r -> {
            if (!r.body.has("asson_id")) return promoted.handle(r);
            String assonId = r.str("asson_id");
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            JsonObject manager = CommunityArea.member(store, assonId, r.str("account"));
            if (manager == null || !"0".equals(str(manager, "ispower"))) return Store.fail("您没有管理权限");
            int page = r.num("page", 1), size = r.num("pagesize", 10);
            JsonArray own = new JsonArray();
            for (JsonElement e : Store.page(store.list("activities", a -> assonId.equals(str(a, "assonId"))), page, size)) {
                own.add(activity(store, e.getAsJsonObject()));
            }
            JsonArray asked = new JsonArray();
            for (JsonElement e : Store.page(store.list("promotions", p -> assonId.equals(str(p, "assonId"))
                    && "activities".equals(str(p, "kind"))), page, size)) {
                JsonObject promotion = e.getAsJsonObject();
                JsonObject a = store.byField("activities", "id", str(promotion, "itemId"));
                if (a == null) continue;
                JsonObject item = activity(store, a);
                String status = str(promotion, "status");
                item.addProperty("style", "2".equals(status) ? 0 : "0".equals(status) ? 1 : 2);
                asked.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("Goverlist", own);
            reply.add("ActivityInfo", asked);
            reply.addProperty("total", own.size());
            reply.addProperty("total2", asked.size());
            return reply;
        });

        // FinanceCenterActivity's dot: ispay 1 while the person (type 0) or community (type 1)
        // user_id has an unpaid order.
        server.on("wait_pay_status", r -> {
            String who = r.str("user_id");
            boolean community = r.num("type", 0) == 1;
            boolean unpaid = false;
            for (JsonObject o : PayArea.payerOrders(store, community ? "" : who, community ? who : "")) {
                unpaid |= "0".equals(str(o, "status"));
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("ispay", unpaid ? 1 : 0);
            return reply;
        });
    }

    /** An activity as ActSecretManagerBean's lists read it. */
    private static JsonObject activity(Store store, JsonObject a) {
        JsonObject item = pick(a, "title", "subtitle", "photofile", "typeId", "typeName", "paytype", "buildTime",
                "startTime", "assonId", "address");
        String id = str(a, "id");
        item.addProperty("activityId", Integer.parseInt(id));
        double money = 0;
        try {
            money = Double.parseDouble(str(a, "money"));
        } catch (NumberFormatException e) {
            // no fee given: free
        }
        item.addProperty("money", (int) money);
        item.addProperty("empcount", store.list("signups", s -> id.equals(str(s, "activityId"))).size());
        return item;
    }
}
