/*
 * Part of the stand-in backend server (see StandInServer): buying a promotion's goods and the
 * buyer's shipping addresses.
 * Records read: activities {id, assonId, typeId 1 goods; postMoney, isPost, isFull, fullMoney the
 * postage} (CommunityArea, PublishArea), goods {actId: the promotion, title, photofile, money,
 * memMoney (the member price), paytype 0 points / 1 yuan, model 3 (no colour or size), count (in
 * stock), maxCount} (a promotion's goods rows), members (CommunityArea), users (UserArea),
 * pointAccounts {owner, balance, payPassword} (CommunityContentArea).
 * Records written: addresses {account, name, mobile, province, address, flag 0 the one in use,
 * 1 another}; orders (PayArea's) with kind "goods", typeId 3, activityId, items [{pid, count, cid,
 * sid}], name, mobile, address, post_money, state 0 to ship, 1 shipped, 2 received, logistics; a
 * paid points order takes its goods' stock and the buyer's points. The seller's lists of a
 * promotion's paid orders by state read them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.Store.str;

class MarketArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // GoodsBean {listPromote [ListPromoteBean], proPost {postMoney, isPost, isFull, fullMoney}}
        server.on("goods_select_list", r -> {
            JsonObject act = store.byField("activities", "id", r.str("id"));
            if (act == null) return Store.fail("活动不存在");
            int isjoin = CommunityArea.member(store, str(act, "assonId"), r.str("account")) != null ? 1 : 0;
            JsonArray goods = new JsonArray();
            for (JsonElement e : store.list("goods", g -> r.str("id").equals(str(g, "actId")))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("isjoin", isjoin);
                goods.add(g);
            }
            JsonObject post = new JsonObject();
            for (String key : new String[]{"postMoney", "isPost", "isFull", "fullMoney"}) {
                post.addProperty(key, act.has(key) ? act.get(key).getAsInt() : 0);
            }
            JsonObject reply = Store.ok("");
            reply.add("listPromote", goods);
            reply.add("proPost", post);
            return reply;
        });

        // AdreesBean {list [{id, name, mobile, province, address, flag}]}
        server.on("addressList", r -> {
            JsonObject reply = Store.ok("");
            reply.add("list", store.list("addresses", a -> r.str("user_id").equals(str(a, "account"))));
            return reply;
        });

        server.on("address_save", r -> {
            String account = r.str("user_id");
            if (store.byField("users", "account", account) == null) return Store.fail("用户不存在");
            if (r.str("name").isEmpty() || r.str("mobile").length() != 11 || r.str("address").isEmpty())
                return Store.fail("收货地址不完整");
            JsonObject a = store.byField("addresses", "id", r.str("id"));
            if (a != null && !account.equals(str(a, "account"))) return Store.fail("地址不存在");
            if ("0".equals(r.str("flag"))) {
                for (JsonObject other : store.all("addresses")) {
                    if (account.equals(str(other, "account"))) other.addProperty("flag", 1);
                }
            }
            if (a == null) a = store.add("addresses", new JsonObject());
            a.addProperty("account", account);
            for (String key : new String[]{"name", "mobile", "province", "address"}) a.addProperty(key, r.str(key));
            a.addProperty("flag", r.num("flag", 1));
            return Store.ok("保存成功");
        });

        // the order of the picked goods: cash (paytype 1) is billed unpaid, points are taken at once
        server.on("marketOrderSubmit", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("用户不存在");
            JsonObject act = store.byField("activities", "id", r.str("activityId"));
            if (act == null) return Store.fail("活动不存在");
            if (r.str("name").isEmpty() || r.str("mobile").isEmpty() || r.str("address").isEmpty())
                return Store.fail("请选择收货地址");
            boolean member = "1".equals(r.str("is_join"))
                    && CommunityArea.member(store, str(act, "assonId"), account) != null;
            JsonArray items = JsonParser.parseString(r.str("promotearray")).getAsJsonArray();
            double money = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = store.byField("goods", "id", str(item, "pid"));
                int count = item.get("count").getAsInt();
                if (g == null || !r.str("activityId").equals(str(g, "actId"))) return Store.fail("商品不存在");
                if (count <= 0 || count > g.get("count").getAsInt()) return Store.fail(str(g, "title") + "库存不足");
                money += count * g.get(member ? "memMoney" : "money").getAsDouble();
            }
            boolean points = "0".equals(r.str("paytype"));
            if (points) {
                JsonObject wallet = store.find("pointAccounts", p -> account.equals(str(p, "owner")));
                JsonObject fail = Store.fail("支付失败");
                if (wallet == null || str(wallet, "payPassword").isEmpty()) fail.addProperty("isUp", 0);
                else if (!str(wallet, "payPassword").equals(r.str("password"))) fail.addProperty("isUp", 1);
                else if (wallet.get("balance").getAsDouble() < money) fail.addProperty("isUp", 2);
                else {
                    wallet.addProperty("balance", wallet.get("balance").getAsDouble() - money);
                    fail = null;
                }
                if (fail != null) return fail;
            }
            JsonObject order = PayArea.order(store, account, str(act, "assonId"), money, str(act, "title"), 3);
            order.addProperty("kind", "goods");
            order.addProperty("genre", points ? 1 : 0);
            order.addProperty("status", points ? 1 : 0);
            order.addProperty("activityId", r.str("activityId"));
            order.add("items", items);
            for (String key : new String[]{"name", "mobile", "address", "post_money"}) order.addProperty(key, r.str(key));
            order.addProperty("state", 0);
            if (points) {
                for (JsonElement e : items) {
                    JsonObject g = store.byField("goods", "id", str(e.getAsJsonObject(), "pid"));
                    g.addProperty("count", g.get("count").getAsInt() - e.getAsJsonObject().get("count").getAsInt());
                }
            }
            JsonObject reply = Store.ok("下单成功");
            reply.addProperty("documentNo", str(order, "documentNo"));
            return reply;
        });

        // UndeliveredPromoteGoodsBean {proList}: a promotion's paid orders in one state (type)
        StandInServer.Endpoint byState = r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("orders", o -> "goods".equals(str(o, "kind")) && "1".equals(str(o, "status"))
                    && r.str("id").equals(str(o, "activityId")) && r.str("type").equals(str(o, "state")))) {
                JsonObject o = e.getAsJsonObject();
                JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
                JsonObject g = store.byField("goods", "id", str(first, "pid"));
                JsonObject row = CommunityArea.pick(o, "documentNo", "money", "buildTime", "id", "logistics");
                row.addProperty("title", g == null ? "" : str(g, "title"));
                row.addProperty("photofile", g == null ? "" : str(g, "photofile"));
                row.addProperty("count", str(first, "count"));
                row.addProperty("postMoney", (int) Double.parseDouble("0" + str(o, "post_money")));
                row.addProperty("paytype", "1".equals(str(o, "genre")) ? 0 : 1);
                row.addProperty("status", o.get("state").getAsInt());
                rows.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("proList", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        };
        server.on("undelivered_goods_url", byState);
        server.on("promote_goods_list", byState);
        server.on("promote_order_list", byState);
    }
}
