/*
 * Part of the stand-in backend server (see StandInServer): chat partners, contacts and chat groups.
 * Records read here, kept by the endpoints that make them: users (UserArea); friends {account,
 * friend} (HomeArea's); friendRequests {account: who asks, friend: who is asked, status: 0 waiting,
 * 1 agreed, 2 refused, buildTime}; communities and members (CommunityArea's).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.Store.str;

class ChatArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // HxUserCardActivity: NewHxUserCard {person {...}, dynamicList [{imgfile}]}
        server.on("user_card", r -> {
            JsonObject user = store.byField("users", "account", r.str("user_id"));
            if (user == null) return Store.fail("用户不存在");
            JsonObject person = new JsonObject();
            person.addProperty("facefile", str(user, "facefile"));
            person.addProperty("name", str(user, "name"));
            person.addProperty("beeNo", str(user, "hidename"));
            person.addProperty("province", str(user, "region"));
            person.addProperty("wechat", str(user, "wechat"));
            person.addProperty("sex", str(user, "sex").matches("\\d+") ? Integer.parseInt(str(user, "sex")) : 0);
            JsonObject remark = remark(store, r.str("account"), r.str("user_id"));
            person.addProperty("remark", remark == null ? "" : str(remark, "remark"));
            JsonArray asson = new JsonArray();
            for (JsonObject m : store.all("members")) {
                JsonObject c = store.byField("communities", "assonId", str(m, "assonId"));
                if (c != null && r.str("user_id").equals(str(m, "account"))) {
                    asson.add(CommunityArea.pick(c, "assonId", "logofile", "name"));
                }
            }
            person.add("asson", asson);
            JsonObject power = store.find("chatPowers", p -> r.str("user_id").equals(str(p, "account"))
                    && r.str("asson_id").equals(str(p, "assonId")));
            person.addProperty("power", power == null ? 0 : Integer.parseInt(str(power, "power")));
            JsonArray dynamics = new JsonArray();
            for (JsonObject d : store.all("spaceDynamics")) {
                if (r.str("user_id").equals(str(d, "account"))) dynamics.add(CommunityArea.pick(d, "imgfile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("person", person);
            reply.add("dynamicList", Store.page(dynamics, 1, 1));
            return reply;
        });

        // a request to become friends, made from the user card (status 0)
        server.on("friend_request", r -> {
            String account = r.str("account"), friend = r.str("Friend_id");
            if (store.byField("users", "account", friend) == null) return Store.fail("用户不存在");
            if (account.equals(friend)) return Store.fail("不能添加自己为好友");
            if (friends(store, account, friend)) return Store.fail("你们已经是好友了");
            JsonObject request = store.find("friendRequests", q -> account.equals(str(q, "account"))
                    && friend.equals(str(q, "friend")) && "0".equals(str(q, "status")));
            if (request == null) {
                request = new JsonObject();
                request.addProperty("account", account);
                request.addProperty("friend", friend);
                request.addProperty("status", "0");
                store.add("friendRequests", request);
            }
            request.addProperty("buildTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return Store.ok("好友请求已发送");
        });

        // the requests made to the account: SqTzMsgBean {personPm [...]}
        server.on("friend_apply_list", r -> {
            JsonArray people = new JsonArray();
            for (JsonObject q : store.all("friendRequests")) {
                if (!r.str("account").equals(str(q, "friend"))) continue;
                JsonObject user = store.byField("users", "account", str(q, "account"));
                JsonObject row = CommunityArea.pick(q, "account", "status", "buildTime", "id");
                row.addProperty("name", user == null ? "" : str(user, "name"));
                row.addProperty("logofile", user == null ? "" : str(user, "facefile"));
                row.addProperty("beeNo", user == null ? "" : str(user, "hidename"));
                people.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("personPm", Store.page(people, r.num("page", 1), 1000));
            return reply;
        });

        // the asked account agrees (1) or refuses (2) the request of Friend_id
        server.on("friendRequestReply", r -> {
            String account = r.str("account"), asker = r.str("Friend_id"), status = r.str("status");
            JsonObject request = store.find("friendRequests", q -> asker.equals(str(q, "account"))
                    && account.equals(str(q, "friend")) && "0".equals(str(q, "status")));
            if (request == null) return Store.fail("该请求已处理");
            if (!"1".equals(status) && !"2".equals(status)) return Store.fail("参数错误");
            request.addProperty("status", status);
            if ("1".equals(status) && !friends(store, account, asker)) {
                JsonObject f = new JsonObject();
                f.addProperty("account", asker);
                f.addProperty("friend", account);
                store.add("friends", f);
            }
            return Store.ok("1".equals(status) ? "已同意" : "已拒绝");
        });

        server.on("friendRequestDelete", r -> {
            JsonObject request = store.find("friendRequests", q -> r.str("id").equals(str(q, "id"))
                    && r.str("account").equals(str(q, "friend")));
            if (request == null) return Store.fail("记录不存在");
            store.all("friendRequests").remove(request);
            return Store.ok("删除成功");
        });
    }

    static boolean friends(Store store, String a, String b) {
        return store.find("friends", f -> a.equals(str(f, "account")) && b.equals(str(f, "friend"))
                || b.equals(str(f, "account")) && a.equals(str(f, "friend"))) != null;
    }

    private static JsonObject remark(Store store, String account, String friend) {
        return store.find("remarks", m -> account.equals(str(m, "account")) && friend.equals(str(m, "friend")));
    }
}
