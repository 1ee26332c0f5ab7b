/*
 * Part of the stand-in backend server (see StandInServer): the current community as the Group tab
 * shows it, its profile (follow, the ways of joining, the join form), adding members, the owner's
 * settings, its co-op centre lists, and the Messages tab's application, promotion and
 * participation notices. It starts with the platform community "fengwo", managed by account
 * 13800000001, and the representatives' community "xs", managed by account 13800000000 (users
 * records). Records read here, kept
 * by the endpoints that make them: communities {assonId, name, logofile, and the other assonInfo
 * keys; typeId (PublishArea's communityTypes); applyType: 0 by its code checkCode, 2 by the form (paramArray [{name}], the fee tiers:
 * departments {assonId, name, money}, AssociationArea's), 3 by paying its dues "money", 4 directly;
 * status 1 certified, type its certification kind (0 ordinary, 1 unit: PublishArea's certification forms); address,
 * provinceId, cityId, provinceName, cityName}, members {assonId, account, ispower: 0 manager,
 * 1 member}, follows {assonId, account}, notices {assonId, title, detail, bdate, zan, skipcount,
 * type: 0 notice, 1 vote}, activities {assonId, typeId: 1 goods, else activity; the keys the list
 * beans read}, services and coops (HomeArea; their types: PublishArea's serviceTypes and
 * coopTypes), applications {assonId, account, level, money,
 * remark, paramList [{name, paramvalue}], images, status: 0 waiting, buildTime}, friends and
 * friendRequests (ChatArea), promotions and joins (DetailArea), users (UserArea), orders (PayArea),
 * unions, unionMembers and transfers (AssociationArea), invitations (MemberArea), unionInvites (DetailArea).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.str;

class CommunityArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // the platform community "fengwo", whose manager 13800000001 runs its promotions
        // (SecretManagerActivity's promotion management)
        if (seed(store, "fengwo", "示例社群总部")) seedManager(store, "fengwo", "13800000001");
        // the representatives' community "xs", whose manager 13800000000 invites into it whoever
        // joins their group chat (MainActivity)
        if (seed(store, "xs", "样板农庄联盟")) seedManager(store, "xs", "13800000000");

        server.on("group_detail", r -> groupDetail(store, r.str("account"), r.str("assonId")));

        // The Messages tab asks for its chat groups' logos (type 3, "num": [{"num": groupId}]);
        // a community's screen asks for the community itself by assonId.
        server.on("group_info_url", r -> {
            if (!r.body.has("num")) return groupDetail(store, r.str("account"), r.str("assonId"));
            JsonObject logos = new JsonObject();
            for (JsonElement e : r.body.getAsJsonArray("num")) {
                String groupId = e.getAsJsonObject().get("num").getAsString();
                JsonObject asson = store.byField("communities", "groupId", groupId);
                if (asson != null) logos.addProperty(groupId, str(asson, "logofile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("assonchat", logos);
            return reply;
        });

        server.on("my_asson_list", r -> {
            String account = r.str("account");
            JsonArray created = new JsonArray(), joined = new JsonArray(), followed = new JsonArray();
            for (JsonObject m : store.all("members")) {
                if (!account.equals(str(m, "account"))) continue;
                JsonObject entry = listEntry(store, str(m, "assonId"));
                if (entry != null) ("0".equals(str(m, "ispower")) ? created : joined).add(entry);
            }
            for (JsonObject f : store.all("follows")) {
                JsonObject entry = listEntry(store, str(f, "assonId"));
                if (entry != null && account.equals(str(f, "account"))) followed.add(entry);
            }
            JsonObject reply = Store.ok("");
            reply.add("createAsson", created);
            reply.add("myasson", joined);
            reply.add("gz", followed);
            return reply;
        });

        server.on("sq_left_detail", r -> leftDetail(store, r));
        server.on("asson_detail_url", r -> leftDetail(store, r));

        // The reply's gzid is 1 when the follow was removed, 0 when it was made.
        server.on("follow_asson_url", r -> {
            String assonId = r.str("assonId"), account = r.str("account");
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            if (account.isEmpty()) return Store.fail("请先登录");
            JsonObject follow = store.find("follows", f -> assonId.equals(str(f, "assonId")) && account.equals(str(f, "account")));
            JsonObject reply = Store.ok(follow != null ? "已取消关注" : "关注成功");
            reply.addProperty("gzid", follow != null ? 1 : 0);
            if (follow != null) {
                store.all("follows").remove(follow);
            } else {
                follow = new JsonObject();
                follow.addProperty("assonId", assonId);
                follow.addProperty("account", account);
                store.add("follows", follow);
            }
            return reply;
        });
        // the Home tab's community list (InnerGroupAdapter's 关注 and 已关注): the same toggle
        server.on("followAsson", server.endpoint("follow_asson_url"));

        // The profile's followers (SqGzDetailActivity): the community's logo, name and number of
        // followers, and a page of them (follows, newest first) as people.
        server.on("assonDetail", r -> {
            String assonId = r.str("asson_id");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            JsonArray follows = store.list("follows", f -> assonId.equals(str(f, "assonId")));
            JsonObject head = pick(asson, "logofile", "name");
            head.addProperty("count", String.valueOf(follows.size()));
            JsonArray people = new JsonArray();
            for (JsonElement f : Store.page(follows, r.num("page", 1), r.num("pagesize", 20))) {
                people.add(DetailArea.person(store, str(f.getAsJsonObject(), "account")));
            }
            JsonObject reply = Store.ok("");
            reply.add("asson", head);
            reply.add("arrayInfo", people);
            return reply;
        });

        // How one joins: the community's applyType (0 by its code, 2 by the form, 3 by paying
        // its dues "money", 4 directly), or 5 while the account's application waits.
        server.on("apply_vip_url", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (member(store, r.str("assonId"), r.str("account")) != null) return Store.fail("您已是该社群会员");
            JsonObject reply = Store.ok("");
            boolean waiting = store.find("applications", a -> r.str("assonId").equals(str(a, "assonId"))
                    && r.str("account").equals(str(a, "account")) && "0".equals(str(a, "status"))) != null;
            reply.addProperty("applyType", waiting ? 5 : asson.has("applyType") ? asson.get("applyType").getAsInt() : 4);
            reply.addProperty("money", asson.has("money") ? asson.get("money").getAsDouble() : 0);
            for (String key : new String[]{"listunit", "paramArray"}) {
                reply.add(key, asson.has(key) ? asson.get(key) : new JsonArray());
            }
            reply.add("listdepart", AssociationArea.departments(store, r.str("assonId")));
            return reply;
        });

        // The join form (applyType 2, multipart): the fields of the community's paramArray
        // filled in (paramList), the level (an id of its departments), remark, fileName[n] images.
        server.on("request_asson_vip_url", r -> {
            String assonId = r.str("Asson_Id"), account = r.str("account");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (member(store, assonId, account) != null) return Store.fail("您已是该社群会员");
            if (!asson.has("applyType") || asson.get("applyType").getAsInt() != 2) return Store.fail("该社群不支持此加入方式");
            if (store.find("applications", a -> assonId.equals(str(a, "assonId")) && account.equals(str(a, "account"))
                    && "0".equals(str(a, "status"))) != null) return Store.fail("正在申请中");
            JsonArray params = r.str("paramList").isEmpty() ? new JsonArray() : JsonParser.parseString(r.str("paramList")).getAsJsonArray();
            for (JsonElement p : params) {
                if (str(p.getAsJsonObject(), "paramvalue").trim().isEmpty()) return Store.fail("请填写完整信息");
            }
            JsonObject application = pick(r.body, "account", "level", "money", "remark");
            application.addProperty("assonId", assonId);
            application.add("paramList", params);
            JsonArray images = new JsonArray();
            for (int i = 1; r.files.containsKey("fileName[" + i + "]"); i++) images.add(r.files.get("fileName[" + i + "]"));
            application.add("images", images);
            application.addProperty("status", 0);
            application.addProperty("buildTime", PayArea.now());
            store.add("applications", application);
            return Store.ok("申请已提交");
        });

        // Joining by the community's code (stype 0) or directly (stype 4), as its applyType allows.
        server.on("join_asson_url", r -> {
            String assonId = r.str("Asson_Id"), account = r.str("account");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            if (account.isEmpty()) return Store.fail("请先登录");
            if (member(store, assonId, account) != null) return Store.fail("您已是该社群会员");
            int applyType = asson.has("applyType") ? asson.get("applyType").getAsInt() : 4;
            if (applyType != r.num("stype", -1)) return Store.fail("该社群不支持此加入方式");
            if (applyType == 0 && !r.str("check").equals(str(asson, "checkCode"))) return Store.fail("验证码错误");
            addMember(store, assonId, account);
            return Store.ok("加入成功");
        });

        // Dues for joining (applyType 3): the order the payment screens pay (orders, PayArea);
        // paying it makes the account a member.
        server.on("pay_vip_url", r -> {
            String assonId = r.str("assonId"), account = r.str("account");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            if (account.isEmpty()) return Store.fail("请先登录");
            if (member(store, assonId, account) != null) return Store.fail("您已是该社群会员");
            if (!asson.has("applyType") || asson.get("applyType").getAsInt() != 3) return Store.fail("该社群无需缴费加入");
            JsonObject order = PayArea.order(store, account, assonId, asson.get("money").getAsDouble(), "入会费", 1);
            order.addProperty("joins", 1);
            JsonObject reply = Store.ok("订单已生成");
            reply.addProperty("documentNo", str(order, "documentNo"));
            return reply;
        });
        // The Messages tab's application notices (type 3): friend requests to the account
        // (friendRequests, ChatArea) and applications to join the communities it manages, or their
        // unions, the communities offered to it and its invitations. Other
        // types of this path (a community's notices) are answered by CommunityContentArea.
        server.on("notice_list", r -> {
            String account = r.str("account");
            JsonArray users = new JsonArray(), assons = new JsonArray();
            for (JsonObject q : store.all("friendRequests")) {
                if (!account.equals(str(q, "friend"))) continue;
                JsonObject item = DetailArea.person(store, str(q, "account"));
                item.addProperty("buildTime", str(q, "buildTime"));
                item.addProperty("status", q.get("status").getAsInt());
                item.addProperty("id", str(q, "id"));
                users.add(item);
            }
            for (JsonObject a : store.all("applications")) {
                JsonObject m = member(store, str(a, "assonId"), account);
                JsonObject asson = store.byField("communities", "assonId", str(a, "assonId"));
                if (m == null || !"0".equals(str(m, "ispower")) || asson == null) continue;
                JsonObject item = pick(a, "id", "account", "assonId", "buildTime", "status");
                JsonObject applicant = DetailArea.person(store, str(a, "account"));
                item.addProperty("logofile", str(applicant, "facefile"));
                item.addProperty("name", str(applicant, "name"));
                item.addProperty("bname", str(asson, "name"));
                item.addProperty("title", str(asson, "name"));
                item.addProperty("pmtype", 9);
                item.addProperty("modle", 0);
                item.addProperty("pid", str(a, "id"));
                assons.add(item);
            }
            // and (pmtype 16) communities' applications (unionMembers, AssociationArea) to join the
            // unions of the communities it manages; pid the union, id the application
            for (JsonObject u : store.all("unionMembers")) {
                JsonObject union = store.byField("unions", "id", str(u, "unionId"));
                JsonObject m = union == null ? null : member(store, str(union, "assonId"), account);
                JsonObject asson = store.byField("communities", "assonId", str(u, "assonId"));
                if (m == null || !"0".equals(str(m, "ispower")) || asson == null || !u.has("status") || "4".equals(str(u, "status"))) continue;
                JsonObject item = noticeRow(u, str(asson, "logofile"), str(asson, "name"), str(union, "title"), 16, 0);
                item.addProperty("bname", str(asson, "name"));
                item.addProperty("pid", str(union, "id"));
                assons.add(item);
            }
            // (pmtype 8) a community its owner offers the account (transfers, AssociationArea)
            for (JsonObject t : store.all("transfers")) {
                JsonObject asson = store.byField("communities", "assonId", str(t, "assonId"));
                if (!account.equals(str(t, "account")) || asson == null) continue;
                assons.add(noticeRow(t, str(asson, "logofile"), str(DetailArea.person(store, str(t, "from")), "name"), str(asson, "name"), 8, 0));
            }
            // (pmtype 9, modle 1) the account's invitations into communities (invitations, MemberArea)
            for (JsonObject i : store.all("invitations")) {
                JsonObject asson = store.byField("communities", "assonId", str(i, "assonId"));
                if (!account.equals(str(i, "account")) || asson == null) continue;
                JsonObject item = noticeRow(i, str(asson, "logofile"), str(DetailArea.person(store, str(i, "from")), "name"), str(asson, "name"), 9, 1);
                item.addProperty("account", account);
                assons.add(item);
            }
            // (pmtype 15) unions' invitations (unionInvites, DetailArea) of the communities it manages
            for (JsonObject i : store.all("unionInvites")) {
                JsonObject union = store.byField("unions", "id", str(i, "unionId"));
                JsonObject m = member(store, str(i, "assonId"), account);
                JsonObject asson = store.byField("communities", "assonId", str(i, "assonId"));
                if (union == null || m == null || !"0".equals(str(m, "ispower")) || asson == null) continue;
                JsonObject founder = store.byField("communities", "assonId", str(union, "assonId"));
                JsonObject item = noticeRow(i, str(union, "photofile"), founder == null ? "" : str(founder, "name"), str(union, "title"), 15, 0);
                item.addProperty("bname", str(asson, "name"));
                item.addProperty("pid", str(union, "id"));
                assons.add(item);
            }
            ChatArea.grants(store, account, assons);
            JsonObject reply = Store.ok("");
            reply.add("userlist", Store.page(users, r.num("page", 1), r.num("pagesize", 20)));
            reply.add("assonlist", Store.page(assons, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });

        // Promotion requests (promotions, DetailArea) to the communities the account manages:
        // type 1 all three lists, 6 activities and goods, 7 services, 8 cooperations. A request's
        // status is answered as the list reads it: 0 waiting, 1 agreed, 2 refused.
        server.on("xmtg_list", r -> {
            int type = r.num("type", 1);
            JsonObject reply = Store.ok("");
            String[][] lists = {{"activities", "actlist", "6"}, {"services", "serlist", "7"}, {"coops", "cooplist", "8"}};
            for (String[] list : lists) {
                if (type != 1 && !list[2].equals(String.valueOf(type))) continue;
                JsonArray items = new JsonArray();
                for (JsonObject p : store.all("promotions")) {
                    JsonObject m = member(store, str(p, "assonId"), r.str("account"));
                    JsonObject item = store.byField(list[0], "id", str(p, "itemId"));
                    JsonObject asson = store.byField("communities", "assonId", str(p, "assonId"));
                    if (!list[0].equals(str(p, "kind")) || m == null || !"0".equals(str(m, "ispower")) || item == null || asson == null) continue;
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", str(item, "id"));
                    entry.addProperty("assonId", str(p, "assonId"));
                    entry.addProperty("title", str(item, "title"));
                    entry.addProperty("name", str(asson, "name"));
                    entry.addProperty("status", reviewStatus(p));
                    items.add(entry);
                }
                reply.add(list[1], Store.page(items, r.num("page", 1), r.num("pagesize", 20)));
            }
            return reply;
        });

        // Who takes part (joins, DetailArea) in the services and cooperations the account owns.
        server.on("xmcy_uplist", r -> {
            JsonArray services = new JsonArray(), coops = new JsonArray();
            for (JsonObject j : store.all("joins")) {
                JsonObject item = store.byField(str(j, "kind"), "id", str(j, "itemId"));
                if (item == null || !DetailArea.owns(store, item, r.str("account"))) continue;
                JsonObject entry = pick(j, "id", "name", "buildTime");
                entry.addProperty("facefile", str(DetailArea.person(store, str(j, "account")), "facefile"));
                entry.addProperty("assonId", str(j, "asson_id"));
                entry.addProperty("title", str(item, "title"));
                entry.addProperty("status", reviewStatus(j));
                ("coops".equals(str(j, "kind")) ? coops : services).add(entry);
            }
            JsonObject reply = Store.ok("");
            reply.add("servUplist", Store.page(services, r.num("page", 1), r.num("pagesize", 20)));
            reply.add("coopUplist", Store.page(coops, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });
        // The co-op centre's lists: the community's services (ActServiceList) and cooperation
        // projects, filtered by the type, sub-type, province and supply pickers (0: any); the
        // pickers offer the types (PublishArea's serviceTypes, coopTypes) and provinces they are in.
        server.on("act_service_list", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : centre(store, "services", r.str("asson_id"), r.str("type_id"), r.str("son_type_id"), r.str("province_id"))) {
                if (r.num("Supply_status", 2) != 2 && !r.str("Supply_status").equals(str(o, "supplydemand"))) continue;
                JsonObject item = pick(o, "id", "title", "photofile", "startTime", "provinceName", "cityName", "skipcount",
                        "commentcount", "holdTime", "supplydemand", "assonId");
                item.addProperty("holdType", 1);
                item.addProperty("facefile", logo(store, o));
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("listActivity", Store.page(items, r.num("page", 1), r.num("pagesize", 10)));
            JsonArray[] pickers = pickers(store, "services", "serviceTypes", r.str("asson_id"), "id");
            reply.add("listType", pickers[0]);
            reply.add("listProvince", pickers[1]);
            return reply;
        });

        server.on("project_cooperation_list", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : centre(store, "coops", r.str("asson_id"), r.str("Type_id"), r.str("Son_type_id"), r.str("Province_id"))) {
                JsonObject item = pick(o, "title", "photofile", "provinceName", "cityName", "skipcount", "commentcount",
                        "holdTime", "assonId");
                item.addProperty("activityId", Integer.parseInt(str(o, "id")));
                item.addProperty("holdType", 1);
                item.addProperty("facefile", logo(store, o));
                item.addProperty("name", publisherName(store, o));
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("total", items.size());
            reply.add("CooperProject", Store.page(items, r.num("page", 1), r.num("pagesize", 10)));
            JsonArray[] pickers = pickers(store, "coops", "coopTypes", r.str("asson_id"), "provinceId");
            reply.add("typeList", pickers[0]);
            reply.add("provList", pickers[1]);
            return reply;
        });

        // The owner's settings (multipart): the area (provinceId, cityId) or the logo (fileName).
        server.on("update_asson_url", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("asson_id"));
            if (asson == null) return Store.fail("社群不存在");
            if (r.files.containsKey("fileName")) {
                asson.addProperty("logofile", r.files.get("fileName"));
                JsonObject reply = Store.ok("修改成功");
                reply.addProperty("logofile", r.files.get("fileName"));
                return reply;
            }
            if (!r.str("provinceId").matches("\\d+") || !r.str("cityId").matches("\\d+")) return Store.fail("请选择地区");
            asson.addProperty("provinceId", r.str("provinceId"));
            asson.addProperty("cityId", r.str("cityId"));
            for (String kind : new String[]{"activities", "coops", "services", "communities"}) {
                JsonObject same = store.find(kind, o -> r.str("cityId").equals(str(o, "cityId")) && !str(o, "cityName").isEmpty());
                if (same != null) {
                    asson.addProperty("cityName", str(same, "cityName"));
                    asson.addProperty("provinceName", str(same, "provinceName"));
                    break;
                }
            }
            return Store.ok("修改成功");
        });

        server.on("update_sq_address_url", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("asson_id"));
            if (asson == null) return Store.fail("社群不存在");
            if (r.str("address").trim().isEmpty()) return Store.fail("请输入详细地址");
            asson.addProperty("address", r.str("address").trim());
            return Store.ok("修改成功");
        });

        // Adding members (GroupAddVipActivity): whether each of the account's friends (friends,
        // ChatArea's) is a member, and adding the ticked ones; who is recommended: recommended().
        server.on("asson_members", r -> {
            if (r.num("type", 0) == 3) return MemberArea.blockList(store, r.str("assonId"));
            if (r.num("type", 0) == 1) return MemberArea.memberList(store, r.str("assonId"), "", 1, Integer.MAX_VALUE);
            JsonArray info = new JsonArray();
            for (String friend : friendsOf(store, r.str("account"))) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", friend);
                f.addProperty("isjoin", member(store, r.str("asson_id"), friend) != null ? 1 : 0);
                info.add(f);
            }
            JsonObject reply = Store.ok("");
            reply.add("ArrayInfo", info);
            return reply;
        });
        // the group chat's member picker (SelVipFormActivity) asks for the members as type 1 does
        server.on("vip_form_list", r -> server.endpoint("asson_members").handle(r));

        // The manager adds the accounts user_id [{user_id}]; with dues ("money") each is billed
        // (orders, PayArea) and joins once the bill is paid.
        server.on("add_asson_members", r -> {
            String assonId = r.str("asson_id");
            JsonObject m = member(store, assonId, r.str("account"));
            if (m == null || !"0".equals(str(m, "ispower"))) return Store.fail("您没有权限添加社群会员！");
            if (!r.body.has("user_id") || !r.body.get("user_id").isJsonArray() || r.body.getAsJsonArray("user_id").size() == 0) {
                return Store.fail("请选择要添加的好友");
            }
            double money = r.str("money").isEmpty() ? 0 : Double.parseDouble(r.str("money"));
            for (JsonElement e : r.body.getAsJsonArray("user_id")) {
                String account = str(e.getAsJsonObject(), "user_id");
                if (store.byField("users", "account", account) == null || member(store, assonId, account) != null) continue;
                if (money > 0) {
                    PayArea.order(store, account, assonId, money, "入会费", 1).addProperty("joins", 1);
                } else {
                    addMember(store, assonId, account);
                }
            }
            return Store.ok(money > 0 ? "已发送缴费通知" : "添加成功");
        });
    }

    /**
     * The community's recommended members (recommend_friends with the community as "account",
     * registered by PayArea after HomeArea's people to befriend): its followers who are not
     * members, and its dues.
     */
    static JsonObject recommended(Store store, JsonObject asson) {
        JsonArray people = new JsonArray();
        for (JsonObject f : store.all("follows")) {
            if (!str(asson, "assonId").equals(str(f, "assonId")) || member(store, str(f, "assonId"), str(f, "account")) != null) continue;
            JsonObject p = DetailArea.person(store, str(f, "account"));
            p.addProperty("status", 0);
            people.add(p);
        }
        JsonObject reply = Store.ok("");
        reply.add("friendMess", people);
        reply.addProperty("money", asson.has("money") ? str(asson, "money") : "0");
        return reply;
    }

    /** The account's friends, either way round (friends {account, friend}). */
    static List<String> friendsOf(Store store, String account) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : store.all("friends")) {
            if (account.equals(str(f, "account"))) out.add(str(f, "friend"));
            else if (account.equals(str(f, "friend"))) out.add(str(f, "account"));
        }
        return out;
    }

    /** A community's items of the kind, by the pickers' type, sub-type and province (empty or 0: any). */
    private static List<JsonObject> centre(Store store, String kind, String assonId, String typeId, String sonTypeId, String provinceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all(kind)) {
            if (!assonId.equals(str(o, "assonId"))) continue;
            if (!typeId.isEmpty() && !"0".equals(typeId) && !typeId.equals(str(o, "typeId"))) continue;
            if (!sonTypeId.isEmpty() && !"0".equals(sonTypeId) && !sonTypeId.equals(str(o, "sonTypeId"))) continue;
            if (!provinceId.isEmpty() && !"0".equals(provinceId) && !provinceId.equals(str(o, "provinceId"))) continue;
            out.add(o);
        }
        return out;
    }

    /** Adds the platform's community of that id and name unless the store has it; whether it did. */
    private static boolean seed(Store store, String assonId, String name) {
        if (store.byField("communities", "assonId", assonId) != null) return false;
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", assonId);
        asson.addProperty("name", name);
        asson.addProperty("logofile", "");
        store.add("communities", asson);
        return true;
    }

    /** The community's manager, an account that signs in by the code texted to it. */
    private static void seedManager(Store store, String assonId, String account) {
        JsonObject manager = new JsonObject();
        manager.addProperty("assonId", assonId);
        manager.addProperty("account", account);
        manager.addProperty("ispower", "0");
        store.add("members", manager);
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("name", account);
        store.add("users", user);
    }

    /** The types (with their kinds) of the catalogue and the provinces (their id under idKey) of the community's items. */
    private static JsonArray[] pickers(Store store, String kind, String catalogue, String assonId, String idKey) {
        List<JsonObject> items = centre(store, kind, assonId, "", "", "");
        JsonArray types = new JsonArray(), provinces = new JsonArray();
        for (JsonObject t : store.all(catalogue)) {
            if (items.stream().anyMatch(o -> str(t, "typeId").equals(str(o, "typeId")))) types.add(t);
        }
        for (JsonElement p : HomeArea.provinces(idKey, "name")) {
            if (items.stream().anyMatch(o -> str(p.getAsJsonObject(), idKey).equals(str(o, "provinceId")))) provinces.add(p);
        }
        return new JsonArray[]{types, provinces};
    }

    private static String logo(Store store, JsonObject item) {
        JsonObject asson = store.byField("communities", "assonId", str(item, "assonId"));
        return asson == null ? "" : str(asson, "logofile");
    }

    /** A request kept as 2 waiting, 0 agreed, 1 refused (DetailArea), as the lists read it. */
    private static int reviewStatus(JsonObject request) {
        return (Integer.parseInt(str(request, "status")) + 1) % 3;
    }

    private static String publisherName(Store store, JsonObject item) {
        JsonObject asson = store.byField("communities", "assonId", str(item, "assonId"));
        return asson != null ? str(asson, "name") : str(DetailArea.person(store, str(item, "account")), "name");
    }

    static JsonObject addMember(Store store, String assonId, String account) {
        JsonObject m = new JsonObject();
        m.addProperty("assonId", assonId);
        m.addProperty("account", account);
        m.addProperty("ispower", "1");
        return store.add("members", m);
    }

    /** SqLeftDetailBean: the community's assonInfo (its contact userId: its creator; its typeName), counts and the viewer's rights. */
    private static JsonObject leftDetail(Store store, StandInServer.Request r) {
        String assonId = r.str("assonId"), account = r.str("account");
        JsonObject asson = store.byField("communities", "assonId", assonId);
        if (asson == null) return Store.fail("社群不存在");
        JsonObject info = asson.deepCopy();
        info.addProperty("count", String.valueOf(members(store, assonId).size()));
        info.addProperty("gzNum", String.valueOf(store.list("follows", f -> assonId.equals(str(f, "assonId"))).size()));
        if (!info.has("listIntro")) info.add("listIntro", new JsonArray());
        info.addProperty("userId", str(asson, "createId"));
        info.addProperty("typeName", PublishArea.typeName(store, str(asson, "typeId")));
        JsonObject member = member(store, assonId, account);
        JsonObject reply = Store.ok("");
        reply.add("assonInfo", info);
        reply.addProperty("ispower", member != null && "0".equals(str(member, "ispower")) ? 0 : 1);
        reply.addProperty("joinid", member != null ? 1 : 0);
        reply.addProperty("gzid", following(store, assonId, account) ? 1 : 0);
        return reply;
    }

    /** GroupBean: the viewer's rights and the community's notices, promoted goods and activities. */
    private static JsonObject groupDetail(Store store, String account, String assonId) {
        JsonObject asson = store.byField("communities", "assonId", assonId);
        if (asson == null) return Store.fail("社群不存在");
        JsonObject member = member(store, assonId, account);
        JsonObject reply = Store.ok("");
        reply.addProperty("ispower", member != null && "0".equals(str(member, "ispower")) ? 1 : 0);
        reply.addProperty("join", member != null ? 1 : 0);
        reply.addProperty("logofile", str(asson, "logofile"));

        JsonArray notices = new JsonArray();
        for (JsonElement e : Store.page(store.list("notices", n -> assonId.equals(str(n, "assonId"))), 1, 3)) {
            JsonObject n = pick(e.getAsJsonObject(), "id", "title", "detail", "bdate", "zan", "skipcount", "type");
            n.addProperty("name", str(asson, "name"));
            n.addProperty("facefile", str(asson, "logofile"));
            notices.add(n);
        }
        JsonArray goods = new JsonArray(), activities = new JsonArray();
        for (JsonElement e : Store.page(store.list("activities", a -> assonId.equals(str(a, "assonId"))), 1, 20)) {
            JsonObject a = e.getAsJsonObject();
            if ("1".equals(str(a, "typeId"))) {
                if (goods.size() < 3) goods.add(pick(a, "id", "photofile", "title", "status", "skipcount", "zan"));
            } else if (activities.size() < 3) {
                JsonObject item = pick(a, "title", "cityName", "buildTime", "skipcount", "commentcount",
                        "status", "paymark", "photofile", "typeId");
                item.addProperty("activityId", str(a, "id"));
                item.addProperty("kindId", 1);
                item.addProperty("facefile", str(asson, "logofile"));
                activities.add(item);
            }
        }
        reply.add("noticeArray", notices);
        reply.add("listPromote", goods);
        reply.add("activityArray", activities);
        return reply;
    }

    /** An entry of my_asson_list's three lists. */
    private static JsonObject listEntry(Store store, String assonId) {
        JsonObject asson = store.byField("communities", "assonId", assonId);
        if (asson == null) return null;
        JsonObject entry = new JsonObject();
        entry.addProperty("assonId", assonId);
        entry.addProperty("name", str(asson, "name"));
        entry.addProperty("logoFile", str(asson, "logofile"));
        entry.addProperty("count", members(store, assonId).size());
        return entry;
    }

    static JsonArray members(Store store, String assonId) {
        return store.list("members", m -> assonId.equals(str(m, "assonId")));
    }

    static JsonObject member(Store store, String assonId, String account) {
        return store.find("members", m -> assonId.equals(str(m, "assonId")) && account.equals(str(m, "account")));
    }

    static boolean following(Store store, String assonId, String account) {
        return store.find("follows", f -> assonId.equals(str(f, "assonId")) && account.equals(str(f, "account"))) != null;
    }

    /** The given keys of the record, those it has. */
    static JsonObject pick(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (record.has(key)) out.add(key, record.get(key));
        }
        return out;
    }

    /** A row of notice_list's assonlist: the record's assonId, buildTime, id and status, and who and what it tells of. */
    private static JsonObject noticeRow(JsonObject record, String logofile, String name, String title, int pmtype, int modle) {
        JsonObject item = pick(record, "assonId", "buildTime");
        item.addProperty("id", record.get("id").getAsInt());
        item.addProperty("status", record.get("status").getAsInt());
        item.addProperty("logofile", logofile);
        item.addProperty("name", name);
        item.addProperty("title", title);
        item.addProperty("pmtype", pmtype);
        item.addProperty("modle", modle);
        return item;
    }
}
