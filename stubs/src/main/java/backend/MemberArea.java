/*
 * Part of the stand-in backend server (see StandInServer): the member centre of a community (its
 * entry check, member list grouped by identity tier), the notifications its managers send
 * to chosen members (new and old screens), the management tabs (a member's data, notify, delete,
 * block and restore, applications and their history, identity tiers and their fees, dues by month
 * with fee changes and kicking out), and the old centre's member list.
 * Records read: communities, follows (CommunityArea); users (UserArea); chatGroups (ChatArea).
 * Records read and written: members {assonId, account, ispower: 0 manager, 1 member} (CommunityArea's),
 * with departId (the identity tier, absent: plain member), blocked ("1": on the block list, listed
 * nowhere else until restored) and card {name, company, position, mobile, sex} (AssociationArea's
 * card, made from the user when absent); applications {assonId, account, level: a tier id, remark,
 * paramList [{name, paramvalue}], images, status 0 waiting, 1 agreed, 2 refused, buildTime}
 * (CommunityArea's, decided by ChatArea.decide); departments {assonId, name, money} (AssociationArea's
 * fee tiers); orders of kind "dues" {account, assonId, money, status 0 unpaid / 1 paid, buildTime}
 * (PayArea's): money changed here.
 * Records kept here: memberNotices {assonId, account: the sender, title, content: the text as the
 * app sends it ("[piece,,piece]" for the rich editor, "" pieces where images stand), images [url],
 * userArray [account]: whom it tells, readBy [account], buildTime}; notify_vip files one as a
 * manager's reminder to the member to complete its data; invitations {assonId, account: the
 * person invited, from: the manager, money: the dues, status 0 waiting, 1 agreed, 2 refused,
 * buildTime}, filed by send_invite, listed to the person by CommunityArea's notice_list and
 * answered through ChatArea's asson_permission_reply.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CommunityArea.member;
import static backend.Store.str;

class MemberArea {

    static void register(StandInServer server) {
        Store store = server.store;
        more(server, store);

        // The Group tab's member-centre tile: isjoin 1 for a member, ispower 1 for a manager.
        server.on("sq_join_check_url", r -> {
            JsonObject m = member(store, r.str("assonId"), r.str("account"));
            JsonObject reply = Store.ok("");
            reply.addProperty("isjoin", m != null && !blocked(m) ? 1 : 0);
            reply.addProperty("ispower", m != null && manager(m) ? 1 : 0);
            return reply;
        });

        // NewVipTwoBean: the caller's own line, the first page of the grouped list, the count of
        // waiting applications (managers) and of unread notifications.
        server.on("new_vip_center_two_url", r -> {
            String assonId = r.str("assonId"), account = r.str("account");
            JsonObject m = member(store, assonId, account);
            if (m == null || blocked(m)) return Store.fail("不是会员无法查看");
            JsonObject reply = memberList(store, assonId, "", r.num("page", 1), r.num("pagesize", 10));
            JsonObject mine = DetailArea.person(store, account);
            mine.addProperty("depName", tierName(store, m));
            reply.add("mineInfo", mine);
            reply.addProperty("isApply", manager(m) ? waiting(store, assonId).size() : 0);
            reply.addProperty("isDate", AssociationArea.dataMissing(store, assonId, m));
            reply.addProperty("notice", unread(store, assonId, account));
            return reply;
        });

        // One page of the grouped member list; "name" narrows it to the names holding it.
        server.on("vip_member_list", r -> listFor(store, r));
        // (the member centre's search, search_vip_members, is SearchArea's)
        server.on("member_list_url", r -> {
            JsonObject m = member(store, r.str("assonId"), r.str("account"));
            if (m == null || blocked(m)) return Store.fail("不是会员无法查看");
            return memberList(store, r.str("assonId"), r.str("name"), r.num("page", 1), r.num("pagesize", 10));
        });

        // The notifications sent to the caller (or by the caller), newest first; "notice" unread.
        server.on("vip_notification_list", r -> {
            String assonId = r.str("assonId"), account = r.str("account");
            JsonArray array = new JsonArray();
            for (JsonElement e : Store.page(told(store, assonId, account), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject n = e.getAsJsonObject();
                JsonObject sender = DetailArea.person(store, str(n, "account"));
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(str(n, "id")));
                item.addProperty("title", str(n, "title"));
                item.addProperty("text", String.join(" ", pieces(str(n, "content"))).trim().replace("2fq1|s3b5g4", ","));
                item.addProperty("name", str(sender, "name"));
                item.addProperty("facefile", str(sender, "facefile"));
                item.addProperty("buildTime", str(n, "buildTime"));
                item.addProperty("none", readBy(n, account) ? 1 : 0);
                array.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("noticeArray", array);
            reply.addProperty("notice", unread(store, assonId, account));
            return reply;
        });

        // A notification's detail, read by the caller from now on: list the text pieces, list1
        // the image in each empty piece's place.
        server.on("vip_notice_detail", r -> {
            String account = r.str("account");
            JsonObject n = store.byField("memberNotices", "id", r.str("id"));
            if (n == null || !mayRead(n, account)) return Store.fail("通知不存在");
            if (!readBy(n, account)) n.getAsJsonArray("readBy").add(account);
            JsonObject asson = store.byField("communities", "assonId", str(n, "assonId"));
            JsonObject info = new JsonObject();
            info.addProperty("logofile", asson == null ? "" : str(asson, "logofile"));
            info.addProperty("title", str(n, "title"));
            info.addProperty("name", str(DetailArea.person(store, str(n, "account")), "name"));
            info.addProperty("buildTime", str(n, "buildTime"));
            JsonArray list = new JsonArray(), list1 = new JsonArray();
            List<String> texts = pieces(str(n, "content"));
            int image = 0;
            JsonArray images = n.getAsJsonArray("images");
            for (String text : texts) {
                list.add(text);
                list1.add(text.isEmpty() && image < images.size() ? images.get(image++).getAsString() : "");
            }
            JsonObject reply = Store.ok("");
            reply.add("noticeInfo", info);
            reply.add("list", list);
            reply.add("list1", list1);
            return reply;
        });

        // The old notice centre (VipCenterMessageBean): the notices told to the caller, with their text
        server.on("vip_notice_list", r -> {
            String assonId = r.str("asson_id"), account = r.str("account");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            JsonArray array = new JsonArray();
            for (JsonElement e : Store.page(told(store, assonId, account), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject n = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", str(n, "title"));
                item.addProperty("buildTime", str(n, "buildTime"));
                item.addProperty("name", str(DetailArea.person(store, str(n, "account")), "name"));
                item.addProperty("detail", String.join(" ", pieces(str(n, "content"))).trim().replace("2fq1|s3b5g4", ","));
                item.addProperty("assonId", assonId);
                item.addProperty("imgfile", n.getAsJsonArray("images").size() > 0 ? n.getAsJsonArray("images").get(0).getAsString() : "");
                item.addProperty("logofile", asson == null ? "" : str(asson, "logofile"));
                array.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("noticeArray", array);
            return reply;
        });

        // The member centre's chat-group tab (and the group list of my messages): the chat groups
        // filed on the server (ChatArea's chatGroups), {"assonlist": [{"num": groupId}]} ->
        // {"assonlist": {groupId: {assonId, type, isApply, isInvite}}, "namelist": {groupId: the community's name}}
        server.on("asson_list_url", r -> {
            JsonObject groups = new JsonObject(), names = new JsonObject();
            JsonArray nums = r.body.has("assonlist") && r.body.get("assonlist").isJsonArray() ? r.body.getAsJsonArray("assonlist") : new JsonArray();
            for (JsonElement e : nums) {
                JsonObject g = store.byField("chatGroups", "groupId", str(e.getAsJsonObject(), "num"));
                if (g == null || !str(g, "closed").isEmpty()) continue;
                groups.add(str(g, "groupId"), CommunityArea.pick(g, "assonId", "type", "isApply", "isInvite"));
                JsonObject asson = store.byField("communities", "assonId", str(g, "assonId"));
                names.addProperty(str(g, "groupId"), asson == null ? "" : str(asson, "name"));
            }
            JsonObject reply = Store.ok("");
            reply.add("assonlist", groups);
            reply.add("namelist", names);
            return reply;
        });

        // A recommended person invited from the invite screen (user_id [{user_id}], with the dues
        // "money"): an invitation each, which the person agrees to or refuses in the notices
        server.on("send_invite", r -> {
            String assonId = r.str("asson_id");
            JsonObject m = CommunityArea.member(store, assonId, r.str("account"));
            if (m == null || !"0".equals(str(m, "ispower"))) return Store.fail("您没有邀请成员的权限");
            if (!r.body.has("user_id") || !r.body.get("user_id").isJsonArray()) return Store.fail("请选择要邀请的人");
            int filed = 0;
            for (JsonElement e : r.body.getAsJsonArray("user_id")) {
                String account = str(e.getAsJsonObject(), "user_id");
                if (store.byField("users", "account", account) == null || CommunityArea.member(store, assonId, account) != null
                        || waitingInvitation(store, assonId, account) != null) continue;
                JsonObject invitation = new JsonObject();
                invitation.addProperty("assonId", assonId);
                invitation.addProperty("account", account);
                invitation.addProperty("from", r.str("account"));
                invitation.addProperty("money", r.str("money").isEmpty() ? "0" : r.str("money"));
                invitation.addProperty("status", 0);
                invitation.addProperty("buildTime", CommunityContentArea.now());
                store.add("invitations", invitation);
                filed++;
            }
            return filed == 0 ? Store.fail("已邀请过此用户") : Store.ok("邀请已发送");
        });

        // A manager tells the chosen members (userArray [{userId}]); fileName[n] the images.
        // dG: the old form, its content plain text.
        server.on("dG", r -> publish(store, r));
        server.on("publish_vip_notice", r -> publish(store, r));
    }

    /** The account's invitation into the community that waits for its answer, or null. */
    static JsonObject waitingInvitation(Store store, String assonId, String account) {
        return store.find("invitations", i -> assonId.equals(str(i, "assonId"))
                && account.equals(str(i, "account")) && "0".equals(str(i, "status")));
    }

    private static JsonObject publish(Store store, StandInServer.Request r) {
        {
            String assonId = r.str("assonId");
            JsonObject m = member(store, assonId, r.str("account"));
            if (m == null || !manager(m)) return Store.fail("您没有权限");
            if (r.str("title").trim().isEmpty()) return Store.fail("请输入主题");
            JsonArray to = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.str("userArray").isEmpty() ? "[]" : r.str("userArray")).getAsJsonArray()) {
                String account = str(e.getAsJsonObject(), "userId");
                JsonObject target = member(store, assonId, account);
                if (target != null && !blocked(target)) to.add(account);
            }
            if (to.size() == 0) return Store.fail("请选择通知对象");
            JsonObject n = CommunityArea.pick(r.body, "account", "assonId", "title", "content");
            JsonArray images = new JsonArray();
            for (int i = 1; r.files.containsKey("fileName" + i); i++) images.add(r.files.get("fileName" + i));
            file(store, n, images, to);
            return Store.ok("发布成功");
        }
    }

    private static void more(StandInServer server, Store store) {
        memberActions(server, store);
        applications(server, store);
        tiers(server, store);
        dues(server, store);
    }

    /**
     * Dues: the community's orders of kind "dues" (PayArea's {account, assonId, money, status 0
     * unpaid / 1 paid, buildTime "yyyy-MM-dd ..."}), by the month they were billed.
     */
    private static void dues(StandInServer server, Store store) {
        // PayAllListBean: the month's (datetime "yyyy-MM") bills, type 1 the unpaid ones only, status 0 paid
        StandInServer.Endpoint month = r -> {
            String assonId = r.str("asson_id");
            JsonArray array = new JsonArray();
            for (JsonObject o : duesOf(store, assonId)) {
                if (!str(o, "buildTime").startsWith(r.str("datetime"))) continue;
                if (r.num("type", 0) == 1 && !"0".equals(str(o, "status"))) continue;
                JsonObject m = member(store, assonId, str(o, "account"));
                JsonObject item = DetailArea.person(store, str(o, "account"));
                item.addProperty("depname", m == null ? "" : tierName(store, m));
                item.addProperty("money", Double.parseDouble(str(o, "money")));
                // as the payers' list reads it: 0 paid, 1 not yet
                item.addProperty("status", "1".equals(str(o, "status")) ? 0 : 1);
                item.addProperty("id", str(o, "id"));
                array.add(item);
            }
            JsonObject reply = Store.ok("");
            JsonArray pageOf = Store.page(array, r.num("page", 1), r.num("pagesize", 10));
            reply.add("arrayInfo", pageOf);
            return reply;
        };
        server.on("pay_all_list", month);
        server.on("no_pay_member_list", month);
        // an unpaid bill's amount changed (dj: the old screen's)
        StandInServer.Endpoint adjust = r -> {
            JsonObject o = store.byField("orders", "id", r.str("id"));
            if (o == null || !"dues".equals(str(o, "kind"))) return Store.fail("账单不存在");
            if (!"0".equals(str(o, "status"))) return Store.fail("该会员已缴费");
            double money;
            try {
                money = Double.parseDouble(r.str("money"));
            } catch (NumberFormatException e) {
                return Store.fail("请输入正确的金额");
            }
            o.addProperty("money", money);
            return Store.ok("调整成功");
        };
        server.on("adjustMoney", adjust);
        server.on("dj", adjust);
        // userlist [{a: account}] out of the community (ea: the old screen's)
        StandInServer.Endpoint kick = r -> {
            String assonId = r.str("assonId");
            JsonObject me = member(store, assonId, r.str("account"));
            if (me == null || !manager(me)) return Store.fail("您没有权限");
            int out = 0;
            for (JsonElement e : JsonParser.parseString(r.str("userlist").isEmpty() ? "[]" : r.str("userlist")).getAsJsonArray()) {
                JsonObject target = member(store, assonId, str(e.getAsJsonObject(), "a"));
                if (target == null || target == me) continue;
                store.all("members").remove(target);
                out++;
            }
            return out == 0 ? Store.fail("请选择会员") : Store.ok("已踢出" + out + "人");
        };
        server.on("kick_out_members", kick);
        server.on("ea", kick);
        // the old dues screens: the months (FeePayBean), a month's unpaid bills (PayDetailBean)
        server.on("feePayUrl", r -> oldMonths(store, r.str("assonId")));
        server.on("di", r -> {
            String assonId = r.str("assonId");
            JsonArray array = new JsonArray();
            for (JsonObject o : duesOf(store, assonId)) {
                if (!str(o, "buildTime").startsWith(r.str("datetime")) || !"0".equals(str(o, "status"))) continue;
                JsonObject m = member(store, assonId, str(o, "account"));
                JsonObject item = new JsonObject();
                item.addProperty("name", str(DetailArea.person(store, str(o, "account")), "name"));
                item.addProperty("departname", m == null ? "" : tierName(store, m));
                item.addProperty("money", str(o, "money"));
                item.addProperty("id", str(o, "id"));
                item.addProperty("account", str(o, "account"));
                array.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("arrayInfo", Store.page(array, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        });
    }

    /** FeePayBean's ArrayInfo: per month billed, newest first, {id, buildTime, time, sumPay, noPay}. */
    static JsonObject oldMonths(Store store, String assonId) {
        Map<String, int[]> months = new java.util.TreeMap<>();
        for (JsonObject o : duesOf(store, assonId)) {
            String time = str(o, "buildTime");
            if (time.length() < 7) continue;
            int[] counts = months.computeIfAbsent(time.substring(0, 7), k -> new int[2]);
            counts[0]++;
            if ("0".equals(str(o, "status"))) counts[1]++;
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, int[]> m : months.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(m.getKey().replace("-", "")));
            item.addProperty("buildTime", m.getKey() + "-01");
            item.addProperty("time", Integer.parseInt(m.getKey().substring(5)));
            item.addProperty("sumPay", m.getValue()[0]);
            item.addProperty("noPay", m.getValue()[1]);
            item.addProperty("assonId", assonId);
            item.addProperty("typeId", 1);
            all.add(item);
        }
        JsonObject reply = Store.ok("");
        reply.add("ArrayInfo", Store.page(all, 1, Integer.MAX_VALUE));
        return reply;
    }

    /** The community's dues bills of those still its members (one kicked out leaves the lists). */
    static List<JsonObject> duesOf(Store store, String assonId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all("orders")) {
            if ("dues".equals(str(o, "kind")) && assonId.equals(str(o, "assonId"))
                    && member(store, assonId, str(o, "account")) != null) out.add(o);
        }
        return out;
    }

    /** VipDuesPayBean (vip_center_list type 4): per year, newest first, its months' bills and unpaid ones. */
    static JsonObject duesByMonth(Store store, StandInServer.Request r) {
        String assonId = r.str("assonId");
        JsonObject me = member(store, assonId, r.str("account"));
        if (me == null || !manager(me)) return Store.fail("您没有权限");
        // oldest year first: Store.page walks from the end
        Map<String, Map<String, int[]>> years = new java.util.TreeMap<>();
        for (JsonObject o : duesOf(store, assonId)) {
            String time = str(o, "buildTime");
            if (time.length() < 7) continue;
            int[] counts = years.computeIfAbsent(time.substring(0, 4), k -> new java.util.TreeMap<>(java.util.Comparator.reverseOrder()))
                    .computeIfAbsent(time.substring(5, 7), k -> new int[2]);
            counts[0]++;
            if ("0".equals(str(o, "status"))) counts[1]++;
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, Map<String, int[]>> y : years.entrySet()) {
            JsonObject year = new JsonObject();
            year.addProperty("year", y.getKey());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, int[]> m : y.getValue().entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("time", m.getKey());
                item.addProperty("sumPay", String.valueOf(m.getValue()[0]));
                item.addProperty("noPay", m.getValue()[1]);
                list.add(item);
            }
            year.add("list", list);
            all.add(year);
        }
        JsonObject reply = Store.ok("");
        reply.add("arrayInfo", Store.page(all, r.num("page", 1), r.num("pagesize", 10)));
        return reply;
    }

    /** Identity tiers: departments {assonId, name, money} (AssociationArea's), and a member's departId. */
    private static void tiers(StandInServer server, Store store) {
        // SqNewApartBean (depart_list: the old screen's ApartBean)
        StandInServer.Endpoint tiers = r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("departments", d -> r.str("assonId").equals(str(d, "assonId")))) {
                JsonObject d = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", str(d, "id"));
                item.addProperty("name", str(d, "name"));
                item.addProperty("money", str(d, "money").isEmpty() ? 0 : (int) Double.parseDouble(str(d, "money")));
                list.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("departParArrray", list);
            return reply;
        };
        server.on("get_apart_list", tiers);
        server.on("depart_list", tiers);
        // the old screen: the member (id, its account) of asson_id takes the tier (type)
        server.on("set_member_depart", r -> {
            JsonObject target = store.byField("members", "id", r.str("id"));
            if (target == null || !r.str("account").equals(str(target, "account")) || !r.str("asson_id").equals(str(target, "assonId"))) {
                return Store.fail("该会员不存在");
            }
            JsonObject tier = store.find("departments", d -> r.str("type").equals(str(d, "id")) && r.str("asson_id").equals(str(d, "assonId")));
            if (tier == null) return Store.fail("该身份不存在");
            target.addProperty("departId", r.str("type"));
            return Store.ok("设置成功");
        });
        // paramlist [{name, money}]: the tiers as edited, a new name making a new tier
        server.on("save_apart_list", r -> {
            String assonId = r.str("assonId");
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            for (JsonElement e : JsonParser.parseString(r.str("paramlist").isEmpty() ? "[]" : r.str("paramlist")).getAsJsonArray()) {
                String name = str(e.getAsJsonObject(), "name");
                if (name.trim().isEmpty()) continue;
                AssociationArea.department(store, assonId, name).addProperty("money", str(e.getAsJsonObject(), "money"));
            }
            return Store.ok("保存成功");
        });
        // its members become plain members
        server.on("delete_apart", r -> {
            JsonObject tier = store.find("departments", d -> r.str("id").equals(str(d, "id")) && r.str("assonId").equals(str(d, "assonId")));
            if (tier == null) return Store.fail("该身份不存在");
            store.all("departments").remove(tier);
            for (JsonObject m : store.all("members")) {
                if (r.str("id").equals(str(m, "departId"))) m.remove("departId");
            }
            return Store.ok("删除成功");
        });
        // status 6: the member (id) takes the tier (type)
        server.on("set_member_apart", r -> {
            JsonObject target = store.byField("members", "id", r.str("id"));
            JsonObject me = target == null ? null : member(store, str(target, "assonId"), r.str("account"));
            if (me == null || !manager(me)) return Store.fail("您没有权限");
            JsonObject tier = store.find("departments", d -> r.str("type").equals(str(d, "id")) && str(target, "assonId").equals(str(d, "assonId")));
            if (tier == null) return Store.fail("该身份不存在");
            target.addProperty("departId", r.str("type"));
            return Store.ok("设置成功");
        });
    }

    /** The management tabs' applications (CommunityArea's, decided by ChatArea.decide). */
    private static void applications(StandInServer server, Store store) {
        // ApplyInfoBean: the community's applications, newest first, for its manager
        server.on("apply_list", r -> {
            String assonId = r.str("assonId");
            JsonObject me = member(store, assonId, r.str("account"));
            if (me == null || !manager(me)) return Store.fail("您没有权限");
            JsonArray array = new JsonArray();
            for (JsonElement e : Store.page(store.list("applications", a -> assonId.equals(str(a, "assonId"))),
                    r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = DetailArea.person(store, str(a, "account"));
                item.addProperty("userId", str(a, "account"));
                item.addProperty("id", Integer.parseInt(str(a, "id")));
                item.addProperty("status", Integer.parseInt(str(a, "status")));
                item.addProperty("buildTime", str(a, "buildTime"));
                array.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("applyArray", array);
            return reply;
        });
        // VipApplyDetailBean: one application (the applicant user_id's in asson_id) in full
        server.on("vip_apply_detail", r -> {
            JsonObject a = store.find("applications", x -> r.str("asson_id").equals(str(x, "assonId")) && r.str("user_id").equals(str(x, "account")));
            if (a == null) return Store.fail("申请不存在");
            JsonObject reply = Store.ok("");
            reply.add("applyArray", applicationDetail(store, a));
            return reply;
        });
        // ApplyDataHistoryBean: every form the account user_id sent to asson_id, newest first
        server.on("apply_data_history", r -> {
            JsonArray forms = new JsonArray();
            for (JsonElement e : Store.page(store.list("applications", x -> r.str("asson_id").equals(str(x, "assonId"))
                    && r.str("user_id").equals(str(x, "account"))), 1, Integer.MAX_VALUE)) {
                forms.add(applicationDetail(store, e.getAsJsonObject()));
            }
            JsonObject reply = Store.ok("");
            reply.add("applyArray", forms);
            return reply;
        });
        // status 0 agrees, 1 refuses; isApply the applications still waiting
        StandInServer.Endpoint audit = r -> {
            String assonId = r.str("assonId");
            JsonObject me = member(store, assonId, r.str("account"));
            if (me == null || !manager(me)) return Store.fail("您没有权限");
            JsonObject a = store.find("applications", x -> r.str("id").equals(str(x, "id")) && assonId.equals(str(x, "assonId")));
            JsonObject reply = ChatArea.decide(store, a, r.num("status", -1));
            JsonObject joined = a == null ? null : member(store, assonId, str(a, "account"));
            if (joined != null && !str(a, "level").isEmpty() && !joined.has("departId")) joined.addProperty("departId", str(a, "level"));
            reply.addProperty("isApply", waiting(store, assonId).size());
            return reply;
        };
        server.on("audit_apply", audit);
        server.on("vip_apply_audit", audit);
        server.on("vipWaitAuditUrl", audit);
        // the old management tabs: type 0 the applications waiting, 1 the members (VipCenterBean), 2 the dues months
        server.on("vip_manage_url", r -> r.num("type", 0) == 1
                ? memberList(store, r.str("assonId"), "", r.num("page", 1), r.num("pagesize", 10))
                : r.num("type", 0) == 2 ? oldMonths(store, r.str("assonId")) : pending(store, r.str("assonId")));
        server.on("pending_approvals", r -> pending(store, r.str("assonId")));
        // VipWaitDetailBean: the form's fields, then the remark
        server.on("vipWaitDetailUrl", r -> {
            JsonObject a = store.find("applications", x -> r.str("id").equals(str(x, "id")) && r.str("assonId").equals(str(x, "assonId")));
            if (a == null) return Store.fail("申请不存在");
            JsonArray list = a.has("paramList") ? a.getAsJsonArray("paramList").deepCopy() : new JsonArray();
            JsonObject remark = new JsonObject();
            remark.addProperty("name", "备注");
            remark.addProperty("paramvalue", str(a, "remark"));
            list.add(remark);
            JsonObject reply = Store.ok("");
            reply.add("list", list);
            return reply;
        });
    }

    /** NormalVipDataActivity's actions on a member (id: its members record), the caller a manager. */
    private static void memberActions(StandInServer server, Store store) {
        server.on("notify_vip", r -> {
            JsonObject target = member(store, r.str("asson_id"), r.str("user_id"));
            if (target == null) return Store.fail("该会员不存在");
            // the reminder goes to the member's notifications, from a manager of the community
            JsonObject manager = store.find("members", m -> r.str("asson_id").equals(str(m, "assonId")) && manager(m));
            JsonObject n = new JsonObject();
            n.addProperty("assonId", r.str("asson_id"));
            n.addProperty("account", manager == null ? "" : str(manager, "account"));
            n.addProperty("title", "完善资料提醒");
            n.addProperty("content", "[请完善你的会员资料]");
            JsonArray to = new JsonArray();
            to.add(r.str("user_id"));
            file(store, n, new JsonArray(), to);
            return Store.ok("已通知" + str(DetailArea.person(store, r.str("user_id")), "name") + "完善资料");
        });
        // NewApplyDataBean: the member's data, from its card (AssociationArea's), else its user
        // (apply_data_detail: VipDataDetailActivity's, for a manager's row)
        StandInServer.Endpoint data = r -> {
            JsonObject target = store.byField("members", "id", r.str("id"));
            if (target == null || !r.str("assonId").equals(str(target, "assonId"))) return Store.fail("该会员不存在");
            JsonObject card = card(store, target);
            JsonObject reply = Store.ok("");
            for (String key : FIELDS) reply.addProperty(key, str(card, key));
            reply.addProperty("depname", tierName(store, target));
            return reply;
        };
        server.on("vip_apply_data", data);
        server.on("apply_data_detail", data);
        // One field of the member account's card: type 0 name, 1 company, 2 position, 3 mobile, 4 sex
        // (update_vip_info: the old screen's, which may empty a field)
        for (String path : new String[]{"update_vip_data", "update_vip_info", "modify_apply_data"}) {
            server.on(path, r -> {
                JsonObject target = member(store, r.str("assonId"), r.str("account"));
                int type = r.num("type", -1);
                if (target == null || type < 0 || type >= FIELDS.length) return Store.fail("该会员不存在");
                if (!path.equals("update_vip_info") && r.str("param").trim().isEmpty()) return Store.fail("内容不能为空");
                card(store, target).addProperty(FIELDS[type], r.str("param"));
                return Store.ok("修改成功");
            });
        }
        // status 4: out of the community, as SearchArea's delete_vip does (update_member_status,
        // update_vip_status: the old centres')
        StandInServer.Endpoint delete = r -> {
            JsonObject target = managed(store, r);
            if (target == null) return Store.fail("您没有权限");
            store.all("members").remove(target);
            return Store.ok("删除成功");
        };
        server.on("update_member_status", delete);
        server.on("del_vip_member", delete);
        server.on("update_vip_status", delete);
        // the oldest centre's member card, as the member search shows it
        server.on("vip_card_detail", r -> server.endpoint("card_detail").handle(r));
        // status 3: onto the block list (add_vip_blacklist: the old screen's)
        StandInServer.Endpoint block = r -> {
            JsonObject target = managed(store, r);
            if (target == null) return Store.fail("您没有权限");
            target.addProperty("blocked", "1");
            return Store.ok("已移入屏蔽");
        };
        server.on("move_vip_to_block", block);
        server.on("add_vip_blacklist", block);
        // status 5: back from the block list
        server.on("block_member_status", r -> {
            JsonObject target = managed(store, r);
            if (target == null || !blocked(target)) return Store.fail("您没有权限");
            target.remove("blocked");
            return Store.ok("已恢复");
        });
    }

    /** The members record "id" of community asson_id, when the caller manages it and it is not the caller. */
    private static JsonObject managed(Store store, StandInServer.Request r) {
        JsonObject me = member(store, r.str("asson_id"), r.str("account"));
        JsonObject target = store.byField("members", "id", r.str("id"));
        if (me == null || !manager(me) || target == null || !r.str("asson_id").equals(str(target, "assonId"))
                || r.str("account").equals(str(target, "account"))) return null;
        return target;
    }

    /** BlockBean's ArrayInfo (asson_members type 3): the community's blocked members. */
    static JsonObject blockList(Store store, String assonId) {
        JsonArray info = new JsonArray();
        for (JsonElement e : CommunityArea.members(store, assonId)) {
            JsonObject m = e.getAsJsonObject();
            if (!blocked(m)) continue;
            JsonObject p = DetailArea.person(store, str(m, "account"));
            p.addProperty("id", Integer.parseInt(str(m, "id")));
            p.addProperty("userId", str(m, "account"));
            p.addProperty("mobile", str(m, "account"));
            p.addProperty("depname", tierName(store, m));
            info.add(p);
        }
        JsonObject reply = Store.ok("");
        reply.add("ArrayInfo", info);
        return reply;
    }

    /** vip_member_list, and vip_center_list type 2: the list, with the waiting applications for a manager. */
    static JsonObject listFor(Store store, StandInServer.Request r) {
        String assonId = r.str("assonId");
        JsonObject m = member(store, assonId, r.str("account"));
        if (m == null || blocked(m)) return Store.fail("不是会员无法查看");
        JsonObject reply = memberList(store, assonId, r.str("name"), r.num("page", 1), r.num("pagesize", 10));
        reply.addProperty("isApply", manager(m) ? waiting(store, assonId).size() : 0);
        return reply;
    }

    static JsonArray waiting(Store store, String assonId) {
        return store.list("applications", a -> assonId.equals(str(a, "assonId")) && "0".equals(str(a, "status")));
    }

    private static final String[] FIELDS = {"name", "company", "position", "mobile", "sex"};

    /** The member's card {name, company, position, mobile, sex}, made from its user when it has none. */
    static JsonObject card(Store store, JsonObject member) {
        if (!member.has("card")) {
            JsonObject card = new JsonObject();
            card.addProperty("name", str(DetailArea.person(store, str(member, "account")), "name"));
            card.addProperty("mobile", str(member, "account"));
            card.addProperty("sex", "");
            member.add("card", card);
        }
        return member.getAsJsonObject("card");
    }

    /** VipShenpiBean: the community's applications waiting. */
    private static JsonObject pending(Store store, String assonId) {
        JsonObject asson = store.byField("communities", "assonId", assonId);
        JsonArray array = new JsonArray();
        for (JsonElement e : waiting(store, assonId)) {
            JsonObject a = e.getAsJsonObject();
            JsonObject item = applicationDetail(store, a);
            item.addProperty("id", str(a, "id"));
            item.addProperty("assonName", asson == null ? "" : str(asson, "name"));
            array.add(item);
        }
        JsonObject reply = Store.ok("");
        reply.add("arrayInfo", array);
        return reply;
    }

    /** An application as VipApplyDetailBean's applyArray and ApplyDataHistoryBean's entries read it. */
    private static JsonObject applicationDetail(Store store, JsonObject a) {
        JsonObject detail = DetailArea.person(store, str(a, "account"));
        JsonObject user = store.byField("users", "account", str(a, "account"));
        detail.addProperty("beeNo", user == null ? "" : str(user, "beeno"));
        detail.addProperty("buildTime", str(a, "buildTime"));
        JsonObject tier = store.byField("departments", "id", str(a, "level"));
        detail.addProperty("depName", tier == null ? "普通会员" : str(tier, "name"));
        detail.addProperty("remark", str(a, "remark"));
        JsonArray list = new JsonArray();
        if (a.has("paramList")) {
            for (JsonElement e : a.getAsJsonArray("paramList")) {
                JsonObject p = new JsonObject();
                p.addProperty("name", str(e.getAsJsonObject(), "name"));
                p.addProperty("value", str(e.getAsJsonObject(), "paramvalue"));
                list.add(p);
            }
        }
        detail.add("list", list);
        List<String> images = new ArrayList<>();
        if (a.has("images")) a.getAsJsonArray("images").forEach(e -> images.add(e.getAsString()));
        detail.addProperty("imgfile", String.join(",", images));
        return detail;
    }

    static boolean manager(JsonObject member) {
        return "0".equals(str(member, "ispower"));
    }

    static boolean blocked(JsonObject member) {
        return "1".equals(str(member, "blocked"));
    }

    static String tierName(Store store, JsonObject member) {
        JsonObject tier = store.byField("departments", "id", str(member, "departId"));
        return tier == null ? "普通会员" : str(tier, "name");
    }

    /**
     * NewVipTwoBean's memberArray: one page of the community's members (not blocked, name holding
     * the search text), grouped by tier {name, count: the tier's whole count, list [{userId, id,
     * name, facefile, role: 1 manager, type: 0 a personal member, beeNo}]}.
     */
    static JsonObject memberList(Store store, String assonId, String search, int page, int size) {
        // in the order they joined: Store.page walks from the end
        List<JsonObject> joined = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : CommunityArea.members(store, assonId)) {
            JsonObject m = e.getAsJsonObject();
            if (blocked(m)) continue;
            JsonObject p = DetailArea.person(store, str(m, "account"));
            if (!search.isEmpty() && !str(p, "name").contains(search) && !str(m, "account").contains(search)) continue;
            counts.merge(tierName(store, m), 1, Integer::sum);
            joined.add(0, m);
        }
        JsonArray all = new JsonArray();
        for (JsonObject m : joined) all.add(m);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : Store.page(all, page, size)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject p = DetailArea.person(store, str(m, "account"));
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(m, "account"));
            row.addProperty("id", str(m, "id"));
            row.addProperty("name", str(p, "name"));
            row.addProperty("facefile", str(p, "facefile"));
            row.addProperty("role", manager(m) ? 1 : 0);
            row.addProperty("type", 0);
            JsonObject user = store.byField("users", "account", str(m, "account"));
            row.addProperty("beeNo", user == null ? "" : str(user, "beeno"));
            groups.computeIfAbsent(tierName(store, m), k -> new JsonArray()).add(row);
        }
        // memberArray as NewVipTwoBean reads it; arrayInfo {name, perman} and arrayList (the
        // managers) as the old centre's VipCenterBean does
        JsonArray memberArray = new JsonArray(), arrayInfo = new JsonArray(), managers = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", g.getKey());
            group.addProperty("count", counts.get(g.getKey()) + " 人");
            group.add("list", g.getValue());
            memberArray.add(group);
            JsonArray perman = new JsonArray();
            for (JsonElement e : g.getValue()) {
                JsonObject row = e.getAsJsonObject();
                JsonObject card = card(store, store.byField("members", "id", str(row, "id")));
                JsonObject p = CommunityArea.pick(row, "id", "name", "facefile", "userId");
                p.addProperty("company", str(card, "company"));
                p.addProperty("positionname", str(card, "position"));
                p.addProperty("mobile", str(card, "mobile"));
                p.addProperty("depname", g.getKey());
                perman.add(p);
                if (row.get("role").getAsInt() == 1) managers.add(CommunityArea.pick(row, "name", "facefile", "userId"));
            }
            JsonObject old = new JsonObject();
            old.addProperty("name", g.getKey());
            old.add("perman", perman);
            arrayInfo.add(old);
        }
        JsonObject reply = Store.ok("");
        reply.add("memberArray", memberArray);
        reply.add("arrayInfo", arrayInfo);
        reply.add("arrayList", managers);
        return reply;
    }

    /** Files the notice n of a sender to the accounts told, with its images, unread by them. */
    private static void file(Store store, JsonObject n, JsonArray images, JsonArray told) {
        n.add("images", images);
        n.add("userArray", told);
        n.add("readBy", new JsonArray());
        n.addProperty("buildTime", PayArea.now());
        store.add("memberNotices", n);
    }

    private static boolean mayRead(JsonObject notice, String account) {
        return account.equals(str(notice, "account")) || notice.getAsJsonArray("userArray").contains(new JsonPrimitive(account));
    }

    private static boolean readBy(JsonObject notice, String account) {
        return !notice.getAsJsonArray("userArray").contains(new JsonPrimitive(account))
                || notice.getAsJsonArray("readBy").contains(new JsonPrimitive(account));
    }

    private static JsonArray told(Store store, String assonId, String account) {
        return store.list("memberNotices", n -> assonId.equals(str(n, "assonId")) && mayRead(n, account));
    }

    private static int unread(Store store, String assonId, String account) {
        int count = 0;
        for (JsonElement e : told(store, assonId, account)) {
            if (!readBy(e.getAsJsonObject(), account)) count++;
        }
        return count;
    }

    /** The rich text's pieces as the app sends them: "[text,,text]" in quotes, "" where an image stands. */
    private static List<String> pieces(String content) {
        String body = content.replaceAll("^\"?\\[", "").replaceAll("]\"?$", "");
        List<String> out = new ArrayList<>();
        if (body.isEmpty()) return out;
        for (String piece : body.split(",", -1)) out.add(piece);
        return out;
    }
}
