/*
 * Part of the stand-in backend server (see StandInServer): the search screens of the community
 * pages, the people and member searches and the actions taken on what they find. It keeps no
 * records of its own; it matches the keyword against the records of the other areas:
 * activities (typeId 1 goods), coops, services (HomeArea, PublishArea), notices {assonId, title,
 * detail, bdate, type 0 notice / 1 vote}, dynamics, news, forums {assonId, account, title,
 * detail, buildTime} (CommunityContentArea), spaceDynamics {account, assonId, text, imgfile,
 * buildTime} (a community's shares, HomeArea), unions {assonId: the founding community, title,
 * photofile, buildTime, startTime, endTime} (AssociationArea), communities, members {assonId,
 * account, ispower 0 manager / 1 member}, follows (CommunityArea), users (UserArea). Where another
 * area answers the unfiltered list it passes the request on and keeps the matches: search_url
 * (HomeArea) for the directory, my_asson_list (CommunityArea), select_sq (CommunityContentArea),
 * add_asson_members (CommunityArea) for adding a found user.
 * Written here: friendRequests {account, friend, status 0 waiting} (ChatArea's), unionMembers
 * {unionId, assonId, status 1 member} (AssociationArea's); members removed (delete_vip).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
                // with home_type: the community directory, as the home search answers it
                case 3: return r.body.has("home_type") ? server.endpoint("search_url").handle(r)
                        : found(r, matches(store, "activities", r, o -> true));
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
                String today = CommunityContentArea.now().substring(0, 10);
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
        // A friend request from the people search: the same as the home screen's add_friend.
        server.on("friend_request", server.endpoint("add_friend"));

        // My communities (number 1 created, 2 joined, else followed) whose name holds keyInfo, in
        // the lists my_asson_list answers.
        server.on("search_my_asson", r -> {
            JsonObject reply = server.endpoint("my_asson_list").handle(r);
            for (String list : new String[]{"createAsson", "myasson", "gz"}) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : reply.getAsJsonArray(list)) {
                    if (str(e.getAsJsonObject(), "name").contains(r.str("keyInfo").trim())) kept.add(e);
                }
                reply.add(list, kept);
            }
            return reply;
        });
        // The communities of my community's unions (as select_sq lists them) whose name holds keyInfo.
        server.on("search_transform_sq", r -> {
            JsonObject reply = server.endpoint("select_sq").handle(r);
            if (!"1".equals(str(reply, "status"))) return reply;
            for (String list : new String[]{"ListUnion", "UnionEmpl"}) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : reply.getAsJsonArray(list)) {
                    JsonArray found = new JsonArray();
                    for (JsonElement a : e.getAsJsonObject().getAsJsonArray("allance")) {
                        if (str(a.getAsJsonObject(), "name").contains(r.str("keyInfo").trim())) found.add(a);
                    }
                    e.getAsJsonObject().add("allance", found);
                    if (found.size() > 0) kept.add(e);
                }
                reply.add(list, kept);
            }
            return reply;
        });
        // A union's founding community's manager adds the chosen communities to it as members:
        // unionMembers {unionId, assonId, status 1}. asson_id is the JSON text of [{asson_id}].
        server.on("add_union_asson", r -> {
            JsonObject union = store.byField("unions", "id", r.str("union_id"));
            String main = r.str("main_asson_id");
            if (union == null) return Store.fail("联盟不存在");
            if (!main.equals(str(union, "assonId"))) return Store.fail("您没有权限添加社群");
            JsonArray chosen;
            try {
                chosen = JsonParser.parseString(r.str("asson_id")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Store.fail("未选择社群");
            }
            int added = 0;
            for (JsonElement e : chosen) {
                String assonId = str(e.getAsJsonObject(), "asson_id");
                if (store.byField("communities", "assonId", assonId) == null || assonId.equals(main)) continue;
                JsonObject member = store.find("unionMembers", m -> str(union, "id").equals(str(m, "unionId")) && assonId.equals(str(m, "assonId")));
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("unionId", str(union, "id"));
                    member.addProperty("assonId", assonId);
                    store.add("unionMembers", member);
                } else if ("1".equals(str(member, "status"))) {
                    continue;
                }
                member.addProperty("status", "1");
                added++;
            }
            return added == 0 ? Store.fail("所选社群已在联盟中") : Store.ok("添加成功");
        });

        // Users to add to a community ("account" is the community): friendMess, status 1 a member.
        server.on("search_friend", r -> {
            String assonId = r.str("account"), key = r.str("keyInfo").trim();
            if (key.isEmpty()) return Store.fail("请输入搜索内容");
            JsonArray people = new JsonArray();
            for (JsonObject u : store.all("users")) {
                if (!str(u, "name").contains(key) && !str(u, "account").contains(key)) continue;
                JsonObject p = pick(u, "account", "name", "facefile");
                p.addProperty("status", CommunityArea.member(store, assonId, str(u, "account")) != null ? 1 : 0);
                people.add(p);
            }
            JsonObject reply = Store.ok(people.size() == 0 ? "没有找到该用户" : "搜索成功");
            reply.add("friendMess", people);
            return reply;
        });
        // the search screen's add is the add-members form's
        server.on("add_asson_user", r -> server.endpoint("add_asson_members").handle(r));

        // A community's members whose name or account holds keyInfo, in the shapes of the member
        // pickers and lists: arrayInfo [{name, id, perman}] and memberArray [{name, count, list}],
        // role 1 a manager as the member list has it.
        server.on("search_vip_url", r -> grouped(store, r, r.str("assonId"), "arrayInfo", "perman"));
        server.on("search_vip", r -> grouped(store, r, r.str("assonId"), "arrayInfo", "perman"));
        server.on("search_vip_members", r -> grouped(store, r, r.str("assonId"), "memberArray", "list"));
        server.on("search_asson_member", r -> grouped(store, r, r.str("assonId"), "memberArray", "list"));
        // A member's card as the member search shows it (userId in assonId): personDetail from the
        // member's card {name, company, position, mobile, email, address}, status 1 when already
        // friends, else 0; a card by its id goes on to UserArea's.
        StandInServer.Endpoint cards = server.endpoint("card_detail");
        server.on("card_detail", r -> {
            if (r.str("userId").isEmpty()) return cards.handle(r);
            JsonObject member = CommunityArea.member(store, r.str("assonId"), r.str("userId"));
            JsonObject user = store.byField("users", "account", r.str("userId"));
            if (member == null || user == null) return Store.fail("该会员不存在");
            JsonObject card = member.has("card") && member.get("card").isJsonObject() ? member.getAsJsonObject("card") : new JsonObject();
            JsonObject person = new JsonObject();
            person.addProperty("name", str(card, "name").isEmpty() ? str(user, "name") : str(card, "name"));
            person.addProperty("facefile", str(user, "facefile"));
            person.addProperty("positionname", str(card, "position"));
            person.addProperty("depname", "0".equals(str(member, "ispower")) ? "管理员" : "会员");
            person.addProperty("email", str(card, "email"));
            person.addProperty("mobile", str(card, "mobile").isEmpty() ? r.str("userId") : str(card, "mobile"));
            person.addProperty("company", str(card, "company"));
            person.addProperty("address", str(card, "address"));
            String me = r.str("account"), other = r.str("userId");
            person.addProperty("status", store.find("friends", f -> me.equals(str(f, "account")) && other.equals(str(f, "friend"))
                    || other.equals(str(f, "account")) && me.equals(str(f, "friend"))) != null ? 1 : 0);
            JsonObject reply = Store.ok("");
            reply.add("personDetail", person);
            return reply;
        });
        // A manager strikes a member (status 4) off: the member record, by its id, is removed.
        server.on("delete_vip", r -> {
            String assonId = r.str("asson_id");
            JsonObject me = CommunityArea.member(store, assonId, r.str("account"));
            if (me == null || !"0".equals(str(me, "ispower"))) return Store.fail("您没有权限删除会员");
            JsonObject member = store.find("members", m -> assonId.equals(str(m, "assonId")) && r.str("id").equals(str(m, "id")));
            if (member == null) return Store.fail("该会员不存在");
            if (member == me) return Store.fail("不能删除自己");
            store.all("members").remove(member);
            return Store.ok("删除成功");
        });
    }

    /** The matching members, paged, in groups of managers and members. */
    private static JsonObject grouped(Store store, StandInServer.Request r, String assonId, String groupsKey, String peopleKey) {
        if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
        String key = r.str("keyInfo").trim();
        JsonArray found = new JsonArray();
        for (JsonObject m : store.all("members")) {
            if (!assonId.equals(str(m, "assonId"))) continue;
            JsonObject user = store.byField("users", "account", str(m, "account"));
            String name = user != null && !str(user, "name").isEmpty() ? str(user, "name") : str(m, "account");
            if (!name.contains(key) && !str(m, "account").contains(key)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", str(m, "id"));
            p.addProperty("userId", str(m, "account"));
            p.addProperty("name", name);
            p.addProperty("facefile", user != null ? str(user, "facefile") : "");
            p.addProperty("mobile", str(m, "account"));
            p.addProperty("beeNo", user != null ? str(user, "beeno") : "");
            p.addProperty("role", "0".equals(str(m, "ispower")) ? 1 : 0);
            p.addProperty("type", 0);
            found.add(p);
        }
        JsonArray managers = new JsonArray(), plain = new JsonArray();
        for (JsonElement e : r.body.has("page") ? Store.page(found, r.num("page", 1), r.num("pagesize", 10)) : found) {
            (e.getAsJsonObject().get("role").getAsInt() == 1 ? managers : plain).add(e);
        }
        JsonArray groups = new JsonArray();
        String[] names = {"管理员", "会员"};
        JsonArray[] lists = {managers, plain};
        for (int i = 0; i < 2; i++) {
            if (lists[i].size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("name", names[i]);
            g.addProperty("id", String.valueOf(i));
            g.addProperty("count", String.valueOf(lists[i].size()));
            g.add(peopleKey, lists[i]);
            groups.add(g);
        }
        JsonObject reply = Store.ok("");
        reply.add(groupsKey, groups);
        return reply;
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
