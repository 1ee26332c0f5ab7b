/*
 * Part of the stand-in backend server (see StandInServer): the search screens of the community
 * pages, the people and member searches and the actions taken on what they find. It keeps no
 * records of its own; it matches the keyword against the records of the other areas:
 * activities (typeId 1 goods), coops, services (HomeArea, PublishArea), notices {assonId, title,
 * detail, bdate, type 0 notice / 1 vote}, dynamics, news, forums {assonId, account, title,
 * detail, buildTime} (CommunityContentArea), spaceDynamics {account, assonId, text, imgfile,
 * buildTime} (a community's shares, HomeArea), unions {assonId, title, photofile, buildTime,
 * startTime, endTime} (AssociationArea), communities, members {assonId, account, ispower},
 * follows (CommunityArea), users (UserArea). Written here: friendRequests {account, friend,
 * status 0 waiting} (ChatArea's).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static backend.CommunityArea.pick;
import static backend.Store.str;

class SearchArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // A community page's search by type: 3 its activities, 8 its dynamics, 11 cooperation
        // projects (all of them when no community is named).
        server.on("search", r -> {
            switch (r.num("type", 0)) {
                case 3: return found(r, matches(store, "activities", r, o -> true));
                case 8: return found(r, matches(store, "dynamics", r, o -> true));
                case 11: return found(r, matches(store, "coops", r, o -> true));
                default: return Store.fail("未知的搜索类型");
            }
        });
        // A community's notices (type 4) or votes (type 5).
        server.on("search_friend_or_asson", r -> found(r, matches(store, "notices", r,
                n -> (r.num("type", 4) == 5 ? "1" : "0").equals(str(n, "type").isEmpty() ? "0" : str(n, "type")))));
        server.on("search_share_url", r -> found(r, matches(store, "spaceDynamics", r, s -> !str(s, "assonId").isEmpty())));
        server.on("search_zixun", r -> found(r, matches(store, "news", r, o -> true)));
        server.on("search_forum", r -> found(r, matches(store, "forums", r, o -> true)));
        server.on("search_act_server", r -> found(r, matches(store, "services", r, o -> true)));
        // Unions, answered under paramArray.allianrecruit.
        server.on("search_union", r -> {
            JsonArray rows = matches(store, "unions", r, o -> true);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                JsonObject union = store.byField("unions", "id", str(row, "id"));
                // 0 not started, 1 recruiting, 2 over, by its dates (yyyy-MM-dd ...)
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                String start = str(union, "startTime"), end = str(union, "endTime");
                row.addProperty("status", !start.isEmpty() && start.compareTo(today) > 0 ? 0
                        : !end.isEmpty() && end.compareTo(today) < 0 ? 2 : 1);
            }
            JsonObject reply = Store.ok("");
            JsonObject groups = new JsonObject();
            groups.add("allianrecruit", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            reply.add("paramArray", groups);
            return reply;
        });

        // One user by account: infoMsg "1" and the user under "list", else infoMsg "0".
        server.on("search_user", r -> {
            JsonObject user = store.byField("users", "account", r.str("account").trim());
            if (user == null) return Store.fail("0");
            JsonObject reply = Store.ok("1");
            reply.add("list", pick(user, "account", "name", "facefile"));
            return reply;
        });
        // A friend request from the people search: friendRequests {account, friend, status 0}.
        server.on("friend_request", r -> {
            String account = r.str("account"), friend = r.str("Friend_id");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (store.byField("users", "account", friend) == null) return Store.fail("该用户不存在");
            if (account.equals(friend)) return Store.fail("不能添加自己为好友");
            if (store.find("friends", f -> account.equals(str(f, "account")) && friend.equals(str(f, "friend"))
                    || friend.equals(str(f, "account")) && account.equals(str(f, "friend"))) != null) return Store.fail("你们已经是好友了");
            if (store.find("friendRequests", q -> account.equals(str(q, "account")) && friend.equals(str(q, "friend"))
                    && "0".equals(str(q, "status"))) != null) return Store.fail("已发送过好友请求");
            JsonObject request = new JsonObject();
            request.addProperty("account", account);
            request.addProperty("friend", friend);
            request.addProperty("status", "0");
            store.add("friendRequests", request);
            return Store.ok("请求已发送");
        });
    }

    /** The page the request asks for, under paramArray. */
    private static JsonObject found(StandInServer.Request r, JsonArray rows) {
        JsonObject reply = Store.ok("");
        reply.add("paramArray", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
        return reply;
    }

    /**
     * The records of the kind in the request's community (any, when it names none) whose title,
     * text or detail holds its keyword, as the result rows read them.
     */
    static JsonArray matches(Store store, String kind, StandInServer.Request r, Predicate<JsonObject> which) {
        String key = r.str("KeyInfo").trim(), assonId = r.str("assonId");
        JsonArray out = new JsonArray();
        for (JsonObject o : store.all(kind)) {
            if (!assonId.isEmpty() && !assonId.equals(str(o, "assonId")) || !which.test(o)) continue;
            if (!(str(o, "title") + "\n" + str(o, "text") + "\n" + str(o, "detail")).contains(key)) continue;
            out.add(row(store, o));
        }
        return out;
    }

    /** A record as a result row: its text fields, its counts as numbers, and its publisher. */
    static JsonObject row(Store store, JsonObject o) {
        JsonObject row = pick(o, "assonId", "title", "text", "detail", "photofile", "imgfile", "buildTime", "bdate",
                "provinceName", "cityName", "address", "startTime", "label", "sonName", "holdTime", "linkman");
        for (String key : new String[]{"id", "skipcount", "commentcount", "zan", "typeId", "sonTypeId", "supplydemand", "money"}) {
            row.addProperty(key, number(str(o, key)));
        }
        row.addProperty("activityId", number(str(o, "id")));
        row.addProperty("status", str(o, "status").matches("\\d+") ? str(o, "status") : "0");
        row.addProperty("content", str(o, "detail"));
        row.addProperty("userId", str(o, "account"));
        JsonObject asson = store.byField("communities", "assonId", str(o, "assonId"));
        JsonObject user = store.byField("users", "account", str(o, "account"));
        row.addProperty("name", user != null ? str(user, "name") : asson != null ? str(asson, "name") : "");
        row.addProperty("assonName", asson != null ? str(asson, "name") : "");
        row.addProperty("logofile", asson != null ? str(asson, "logofile") : "");
        row.addProperty("facefile", user != null ? str(user, "facefile") : asson != null ? str(asson, "logofile") : "");
        row.addProperty("faceFile", str(row, "facefile"));
        row.addProperty("imgFile", str(o, "imgfile"));
        return row;
    }

    /** A stored value as a JSON number (0 when it is none), for the rows' int and double fields. */
    static Number number(String value) {
        try {
            double d = Double.parseDouble(value);
            return d == Math.rint(d) ? (Number) (long) d : d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
