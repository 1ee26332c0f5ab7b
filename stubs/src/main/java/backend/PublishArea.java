/*
 * Part of the stand-in backend server (see StandInServer): publishing and editing. Records read
 * and written here: activities {id, account, assonId, kindid, typeId, title, subtitle, photofile,
 * startTime, start_time, end_time, signup_end_time, provinceId, cityId, address, detail_web,
 * paymark, money, publicmodel, issave 0 preview / 1 published, skipcount, commentcount, and the
 * other form fields as sent}; communities {assonId, name, logofile, createId, typeId, countryName,
 * provinceName, cityName, asson_explain, model 0 open / 1 private, applyType (join: 0 check code,
 * 2 application, 3 fee, 4 anyone), checkCode, type (the certification form sent: 0 ordinary,
 * 1 unit), isInvoice, departments {assonId, name, money} (AssociationArea's fee tiers, sent as departArray;
 * those of assonId "", SecretariatArea's, offered to a new community),
 * paramArray and listunit (the fields asked of members and of units, [{name}], sent as memberArray
 * and memberList),
 * status 3 uncertified / 4 unpaid / 0 applying / 1 certified} and their managers in members
 * {assonId, account, ispower 0}; certifications {assonId, account, name, mobile, identity_no,
 * fileName2, fileName3 (the ID card photos), documentNo, paid}; orders {documentNo, account,
 * assonId, kind, money, status 0 unpaid}. Changed by their edit forms: forums, news and dynamics
 * {assonId, account, title, author, photofile, detail, detailweb, webimg, model, status, inside}
 * (CommunityContentArea); notices {title, detail, model 1 all / 0 members, images} (CommunityContentArea).
 * unions {label, publicmodel, photofile, detail, startTime, endTime} and unionNotices {title, detail,
 * images} (AssociationArea). Read: unionMembers {unionId, assonId, status 1 member} (AssociationArea), users (UserArea),
 * fees {assonId, model 0 activities / 1 cooperation / 2 services, type 0 the first tier, allmoney,
 * halfmoney} (SecretariatArea's: a community's fee for pushing a post to all or half of its members),
 * dynamics and activities (counted as a community's activity for the push list). An activity keeps
 * the communities it is pushed to as sent (assonId_array [{assonid, model 0 half / 1 all, money}],
 * mineAsson, allianceList), and published, each of those communities gets a waiting promotions
 * request {kind, itemId, assonId, status 2, money} (DetailArea's), as the services and coops pushed
 * by their forms (otherArray, otherAsson) do; a product promotion is an activity of typeId 1 with
 * its goods [{title, pcount, money, mem_money, discount, detail, pictures}]. Published from their forms: services
 * {account, assonId, title, typeId, sonTypeId, supplydemand, startTime, endTime, photofile, detailweb,
 * the form's fields} and coops {account, assonId, title, typeId, sonTypeId, startTime, endTime,
 * provinceId, cityId, detail, the form's fields} (HomeArea), unions {account, assonId, title, label,
 * publicmodel, startTime, endTime, detailweb, buildTime} (AssociationArea). Seeded
 * at start: the categories the forms offer: actionTypes {typeId, name, type 0 activity, listSon},
 * communityTypes {oneId, onename, listTwo}, serviceTypes {typeId, name, listSon [{id, sonname}]},
 * coopTypes {typeId 41 seeking / 42 offering, name, listSon}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.CommunityArea.pick;
import static backend.Store.str;

class PublishArea {

    /** Activity categories, as the activity form offers them; typeId 1 is goods (product promotion). */
    private static final String[] ACTION_TYPES = {"1产品促销", "2文体活动", "3公益活动", "4交流聚会", "5培训讲座"};

    /** Community categories (top level, no sub-levels), as the create form offers them. */
    private static final String[] COMMUNITY_TYPES = {"1行业协会", "2企业商会", "3公益组织", "4兴趣爱好", "5同学校友"};

    /** Service categories (typeId, name) and their kinds (id, name). */
    private static final String[][] SERVICE_TYPES = {{"1", "技术服务", "11软件开发", "12设计制作"}, {"2", "生活服务", "21家政保洁", "22维修安装"}};

    /** Cooperation categories (41 seeking, 42 offering), each listing "all" first, then its kinds. */
    private static final String[][] COOP_TYPES = {{"41", "寻求合作", "411资金合作", "412技术合作"}, {"42", "提供合作", "421渠道合作", "422场地合作"}};

    /** The application fields a community may ask of members (paramArray) and of units (listunit). */
    private static final String[] MEMBER_FIELDS = {"姓名", "手机", "邮箱", "地址", "公司", "职务"};
    private static final String[] UNIT_FIELDS = {"单位名称", "联系人", "联系电话", "单位地址"};

    /** The join modes: the forms send 0 anyone, 1 by check code, 2 by application; stored as the screens show them. */
    private static final int[] JOIN_TYPE = {4, 0, 2};

    static void register(StandInServer server) {
        Store store = server.store;

        if (store.all("actionTypes").isEmpty()) {
            for (String t : ACTION_TYPES) {
                JsonObject type = new JsonObject();
                type.addProperty("typeId", Integer.parseInt(t.substring(0, 1)));
                type.addProperty("name", t.substring(1));
                type.addProperty("type", 0);
                type.add("listSon", new JsonArray());
                store.all("actionTypes").add(type);
            }
        }

        if (store.all("communityTypes").isEmpty()) {
            for (String t : COMMUNITY_TYPES) {
                JsonObject type = new JsonObject();
                type.addProperty("oneId", Integer.parseInt(t.substring(0, 1)));
                type.addProperty("onename", t.substring(1));
                type.add("listTwo", new JsonArray());
                store.all("communityTypes").add(type);
            }
        }

        if (store.all("serviceTypes").isEmpty()) {
            for (String[] t : SERVICE_TYPES) store.all("serviceTypes").add(catalogue(t, "name", "sonname", false));
            for (String[] t : COOP_TYPES) store.all("coopTypes").add(catalogue(t, "name", "sonname", true));
        }

        // A picked picture, kept and answered by its name on the server (the app puts its base in front).
        for (String path : new String[]{"upload_url", "upload_file", "imageUploadUrl"}) {
            server.on(path, r -> {
                if (r.body.has("identity_no")) return UserArea.certify(store, r);
                if (r.files.isEmpty()) return Store.fail("没有文件");
                JsonObject reply = Store.ok("");
                reply.addProperty("fileName", relative(server, r.files.values().iterator().next()));
                return reply;
            });
        }

        // Who the user may publish as: himself first, then each community he manages.
        StandInServer.Endpoint[] persons = new StandInServer.Endpoint[1];
        server.on("publish_person", r -> persons[0].handle(r));
        server.on("publish_person_list", persons[0] = r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            JsonArray list = new JsonArray();
            if (!"3".equals(r.str("model"))) list.add(person(str(user, "name"), "", "0"));
            for (JsonObject m : store.all("members")) {
                JsonObject asson = store.byField("communities", "assonId", str(m, "assonId"));
                if (asson != null && r.str("account").equals(str(m, "account")) && "0".equals(str(m, "ispower"))) {
                    list.add(person(str(asson, "name"), str(asson, "assonId"), str(asson, "publicmoney").isEmpty() ? "0" : str(asson, "publicmoney")));
                }
            }
            JsonObject reply = Store.ok("");
            reply.add("userlist", list);
            return reply;
        });

        server.on("get_sq_type", r -> communityTypes(store));
        // the type picker's own request (SelectSqTypeActivity, type 5) when its caller sent no types
        server.on("sq_type_list", server.endpoint("get_sq_type"));

        server.on("create_sq", r -> {
            String refusal = saveCommunity(server, store, r);
            if (refusal != null) return Store.fail(refusal);
            JsonObject reply = Store.ok("社群创建成功");
            reply.addProperty("logofile", str(store.byField("communities", "assonId", r.str("assonId")), "logofile"));
            return reply;
        });

        server.on("modify_asson_info", r -> {
            String refusal = saveCommunity(server, store, r);
            return refusal == null ? Store.ok("修改成功") : Store.fail(refusal);
        });

        server.on("asson_basic_info", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            JsonObject reply = Store.ok("");
            reply.add("assonInfo", basicInfo(store, asson));
            return reply;
        });

        // The application fields and departments a community's settings offer; model/check 1 where chosen.
        server.on("asson_vip_type", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("asson_id"));
            if (asson == null) return Store.fail("社群不存在");
            return vipTypes(store, asson, false);
        });
        // The create form's more settings (SqSetMoreActivity) for the number being created: a new
        // community gets the default fields and the departments the platform offers.
        server.on("sq_vip_type_url", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("asson_id"));
            return vipTypes(store, asson, asson == null);
        });

        // An activity's change by its publisher; the form sends the activity's id under an emptied key.
        server.on("activity_edit_url", r -> {
            JsonObject activity = store.byField("activities", "id", r.str(""));
            if (activity == null) return Store.fail("活动不存在");
            if (!r.str("account").equals(str(activity, "account"))) return Store.fail("无权修改");
            for (String key : new String[]{"subtitle", "start_time", "end_time", "signup_end_time", "address", "number",
                    "hold_unit", "handlist", "linkman", "contact_param", "paymark", "paytype", "invoice", "money",
                    "isgroup", "person_param", "detail", "web_img"}) {
                if (r.body.has(key)) activity.add(key, r.body.get(key));
            }
            if (r.body.has("detail_web")) activity.addProperty("detailweb", r.str("detail_web"));
            if (!r.str("filename").isEmpty() && !"null".equals(r.str("filename"))) activity.addProperty("photofile", r.str("filename"));
            activity.addProperty("startTime", r.str("start_time"));
            activity.addProperty("provinceId", r.str("province_id"));
            activity.addProperty("cityId", r.str("city_id"));
            return Store.ok("活动编辑成功");
        });

        // A forum post (its author or a manager), a news article or a dynamic (a manager) changed.
        server.on("edit_forum", r -> editPost(server, store, "forums", r, false, "author", "title", "status", "model"));
        server.on("publishUrl", r -> editPost(server, store, "news", r, true, "author", "title", "status", "inside"));
        server.on("submit_dynamic_url", r -> editPost(server, store, "dynamics", r, true, "author", "title", "model"));

        // A community notice changed by a manager: title, text/image blocks (fileName1..n), who may see it.
        server.on("edit_notice_url", r -> {
            JsonObject notice = store.byField("notices", "id", r.str("id"));
            if (notice == null || !r.str("asson_id").equals(str(notice, "assonId"))) return Store.fail("公告不存在");
            JsonObject member = CommunityArea.member(store, r.str("asson_id"), r.str("account"));
            if (member == null || !"0".equals(str(member, "ispower"))) return Store.fail("您没有权限修改");
            if (r.str("title").trim().isEmpty()) return Store.fail("请输入公告主题");
            notice.addProperty("title", r.str("title").trim());
            notice.addProperty("detail", r.str("detail"));
            notice.addProperty("model", r.num("inmodel", 1));
            JsonArray images = new JsonArray();
            for (int i = 1; r.files.containsKey("fileName" + i); i++) images.add(relative(server, r.files.get("fileName" + i)));
            notice.add("images", images);
            return Store.ok("修改成功");
        });

        // A union post changed by a manager of the community that made it; its id travels under an emptied key.
        server.on("edit_union_activity", r -> {
            JsonObject union = store.byField("unions", "id", r.str(""));
            if (union == null) return Store.fail("联盟不存在");
            JsonObject member = CommunityArea.member(store, str(union, "assonId"), r.str("account"));
            if (member == null || !"0".equals(str(member, "ispower"))) return Store.fail("您没有权限修改");
            if (r.str("labelname").isEmpty() || "null".equals(r.str("labelname"))) return Store.fail("请至少选择一个标签");
            union.addProperty("label", r.str("labelname"));
            union.addProperty("publicmodel", r.num("ispublic", 1));
            if (!"null".equals(r.str("photofile")) && !r.str("photofile").isEmpty()) union.addProperty("photofile", relative(server, r.str("photofile")));
            for (String[] k : new String[][]{{"detail", "detail"}, {"start_time", "startTime"}, {"end_time", "endTime"}}) {
                if (!r.str(k[0]).isEmpty() && !"null".equals(r.str(k[0]))) union.addProperty(k[1], r.str(k[0]));
            }
            return Store.ok("修改成功");
        });

        // A union notice changed by a manager of its community: title and text/image blocks (fileName1..n),
        // sent to the shared upload path with its id and type 1.
        StandInServer.Endpoint upload = server.endpoint("uploadUrl");
        server.on("uploadUrl", r -> {
            if (!"1".equals(r.str("type")) || !r.body.has("title") || !r.body.has("id")) {
                return upload != null ? upload.handle(r) : Store.fail("请选择图片");
            }
            JsonObject notice = store.byField("unionNotices", "id", r.str("id"));
            if (notice == null || !r.str("assonId").equals(str(notice, "assonId"))) return Store.fail("公告不存在");
            JsonObject member = CommunityArea.member(store, r.str("assonId"), r.str("account"));
            if (member == null || !"0".equals(str(member, "ispower"))) return Store.fail("您没有权限修改");
            if (r.str("title").trim().isEmpty()) return Store.fail("请输入公告主题");
            notice.addProperty("title", r.str("title").trim());
            notice.addProperty("detail", r.str("detail"));
            JsonArray images = new JsonArray();
            for (int i = 1; r.files.containsKey("fileName" + i); i++) images.add(relative(server, r.files.get("fileName" + i)));
            notice.add("images", images);
            return Store.ok("修改成功");
        });

        // The communities a post may be pushed to among the user's own: type 0 created, 1 joined;
        // stype 0 any, 1 free, 2 charging (allmoney, halfmoney: a community's push fee, full or to half its members,
        // of the kind model names: money's fees).
        server.on("mine_asson_list", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            int type = r.num("type", 0), stype = r.num("stype", 0);
            JsonArray mine = new JsonArray();
            for (JsonObject m : store.all("members")) {
                JsonObject asson = store.byField("communities", "assonId", str(m, "assonId"));
                if (asson == null || !account.equals(str(m, "account")) || "0".equals(str(m, "ispower")) != (type == 0)) continue;
                int all = money(store, asson, r, "allmoney"), half = money(store, asson, r, "halfmoney");
                if (stype == 1 && all > 0 || stype == 2 && all == 0) continue;
                JsonObject item = pick(asson, "assonId", "name", "logofile");
                item.addProperty("count", CommunityArea.members(store, str(asson, "assonId")).size());
                item.addProperty("allmoney", all);
                item.addProperty("halfmoney", half);
                mine.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("MineArray", Store.page(reverse(mine), r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });

        // The communities a post may be pushed to through the unions of the publishing community
        // (asson_id): those unions (listunion) and their other member communities (UnionArray),
        // of the union "union_id" when one is picked; stype 0 any, 1 free, 2 charging.
        server.on("alliance_list", r -> {
            String assonId = r.str("asson_id");
            JsonArray unions = new JsonArray();
            java.util.List<String> unionIds = new java.util.ArrayList<>();
            for (JsonObject u : store.all("unions")) {
                String id = str(u, "id");
                if (assonId.equals(str(u, "assonId")) || unionMember(store, id, assonId)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("unionName", str(u, "title"));
                    entry.addProperty("unionId", Integer.parseInt(id));
                    unions.add(entry);
                    unionIds.add(id);
                }
            }
            int stype = r.num("stype", 0);
            String picked = r.str("union_id");
            JsonArray communities = new JsonArray();
            for (JsonObject asson : store.all("communities")) {
                String other = str(asson, "assonId");
                if (other.equals(assonId)) continue;
                boolean inUnion = false;
                for (String id : unionIds) {
                    if ((picked.isEmpty() || "0".equals(picked) || picked.equals(id)) && (unionMember(store, id, other)
                            || other.equals(str(store.byField("unions", "id", id), "assonId")))) inUnion = true;
                }
                int all = money(store, asson, r, "allmoney");
                if (!inUnion || stype == 1 && all > 0 || stype == 2 && all == 0) continue;
                JsonObject item = pick(asson, "assonId", "name", "logofile");
                item.addProperty("count", CommunityArea.members(store, other).size());
                item.addProperty("allmoney", all);
                item.addProperty("halfmoney", money(store, asson, r, "halfmoney"));
                communities.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", "我的联盟");
            group.add("list", unions);
            JsonArray listunion = new JsonArray();
            listunion.add(group);
            JsonObject reply = Store.ok("");
            reply.add("listunion", listunion);
            reply.add("UnionArray", Store.page(reverse(communities), r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });

        // The other communities a post may be pushed to (none the user belongs to, nor the publishing one):
        // type 0 free, 2 charging (allmoney, halfmoney), 1 all by their activity (dynamicrt: their
        // activities and dynamics), liveliest first.
        server.on("asson_list", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            int type = r.num("type", 0);
            java.util.List<JsonObject> others = new java.util.ArrayList<>();
            for (JsonObject asson : store.all("communities")) {
                String other = str(asson, "assonId");
                if (other.equals(r.str("asson_id")) || CommunityArea.member(store, other, account) != null) continue;
                int all = money(store, asson, r, "allmoney");
                if (type == 0 && all > 0 || type == 2 && all == 0) continue;
                JsonObject item = pick(asson, "assonId", "name");
                item.addProperty("logoFile", str(asson, "logofile"));
                item.addProperty("count", CommunityArea.members(store, other).size());
                item.addProperty("allmoney", all);
                item.addProperty("halfmoney", money(store, asson, r, "halfmoney"));
                item.addProperty("dynamicrt", store.list("activities", a -> other.equals(str(a, "assonId"))).size()
                        + store.list("dynamics", d -> other.equals(str(d, "assonId"))).size());
                others.add(item);
            }
            if (type == 1) others.sort((a, b) -> b.get("dynamicrt").getAsInt() - a.get("dynamicrt").getAsInt());
            JsonArray list = new JsonArray();
            for (int i = others.size() - 1; i >= 0; i--) list.add(others.get(i));
            JsonObject reply = Store.ok("");
            reply.add("assonInfo", Store.page(list, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });

        // A community's certification: the manager's details and ID card photos, and its fee as an unpaid order.
        server.on("normalSqCertification", r -> {
            String account = r.str("account"), assonId = r.str("assonId");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            JsonObject member = CommunityArea.member(store, assonId, account);
            if (member == null || !"0".equals(str(member, "ispower"))) return Store.fail("只有社群管理员可以申请认证");
            if (!r.files.containsKey("fileName2") || !r.files.containsKey("fileName3")) return Store.fail("请上传身份证正反面照片");
            if (store.find("certifications", c -> assonId.equals(str(c, "assonId")) && "1".equals(str(c, "paid"))) != null) {
                return Store.fail("社群已提交认证");
            }
            JsonObject order = new JsonObject();
            order.addProperty("documentNo", "RZ" + System.currentTimeMillis() + store.nextId());
            order.addProperty("account", account);
            order.addProperty("assonId", assonId);
            order.addProperty("kind", "certification");
            order.addProperty("money", r.str("money"));
            order.addProperty("status", 0);
            store.add("orders", order);
            JsonObject certification = pick(r.body, "assonId", "account", "type", "Asson_type", "Asson_name", "money",
                    "mobile", "name", "identity_no", "fileName2", "fileName3");
            certification.addProperty("documentNo", str(order, "documentNo"));
            certification.addProperty("paid", "0");
            store.add("certifications", certification);
            asson.addProperty("status", 4);
            asson.addProperty("type", r.num("type", 0));
            JsonObject reply = Store.ok("认证申请已提交，请支付认证费");
            reply.addProperty("documentNo", str(order, "documentNo"));
            return reply;
        });

        server.on("act_ser_type", r -> {
            JsonObject reply = Store.ok("");
            reply.add("arrayType", store.list("serviceTypes", t -> true));
            return reply;
        });

        server.on("action_type_list", r -> {
            JsonObject reply = Store.ok("");
            reply.add("listTypeName", store.list("coopTypes", t -> true));
            return reply;
        });

        server.on("action_types", r -> {
            JsonObject reply = Store.ok("");
            reply.add("listTypeName", store.list("actionTypes", t -> true));
            return reply;
        });

        // A service published from its form (issave); the same path takes a join to a cooperation.
        StandInServer.Endpoint join = server.endpoint("submit_url");
        server.on("submit_url", r -> !r.body.has("issave") && join != null ? join.handle(r)
                : publishItem(server, store, "services", r, "assonId", "title", "act_service_h5_url",
                "typeid", "typeId", "kindid", "sonTypeId", "Subdemand", "supplydemand", "start_time", "startTime",
                "end_time", "endTime", "filename", "photofile", "detail_web", "detailweb"));

        // A cooperation project published from its form; the detail comes as content.
        server.on("publish_url", r -> publishItem(server, store, "coops", r, "asson_id", "projectName", "coop_detail_h5_url",
                "type", "typeId", "Type_id", "sonTypeId", "begintime", "startTime", "endtime", "endTime",
                "province_id", "provinceId", "city_id", "cityId", "content", "detail", "detail_web", "detailweb"));

        // A union founded by a community its publisher manages: labels, public switch (ispublic 0 public), times.
        server.on("publish_union_url", r -> {
            if (r.str("assonId").isEmpty() || "null".equals(r.str("assonId"))) return Store.fail("请选择发布社群");
            JsonObject reply = publishItem(server, store, "unions", r, "assonId", "title", "union_detail_h5",
                    "labelname", "label", "ispublic", "publicmodel", "start_time", "startTime", "end_time", "endTime",
                    "detail_web", "detailweb");
            JsonObject union = store.byField("unions", "id", str(reply, "id"));
            if (union != null) union.addProperty("buildTime", CommunityContentArea.now().substring(0, 10));
            return reply;
        });

        // A product promotion: an activity of the goods type with its goods (promote: [{title, pcount,
        // money, mem_money, discount, detail}]) and their detail pictures (comfile<goods>a<n>).
        server.on("publish_activity_url", r -> {
            JsonObject reply = publishItem(server, store, "activities", r, "assonId", "title", "act_detail_url",
                    "start_time", "startTime", "filename", "photofile", "detail_web", "detailweb");
            JsonObject promotion = store.byField("activities", "id", str(reply, "id"));
            if (promotion == null) return reply;
            promotion.addProperty("typeId", 1);
            JsonArray goods = r.str("promote").startsWith("[") ? com.google.gson.JsonParser.parseString(r.str("promote")).getAsJsonArray() : new JsonArray();
            for (int g = 0; g < goods.size(); g++) {
                JsonArray pictures = new JsonArray();
                for (int n = 1; r.files.containsKey("comfile" + (g + 1) + "a" + n); n++) {
                    pictures.add(relative(server, r.files.get("comfile" + (g + 1) + "a" + n)));
                }
                goods.get(g).getAsJsonObject().add("pictures", pictures);
            }
            promotion.add("goods", goods);
            return reply;
        });

        // issave 1 publishes, 0 keeps a preview; an id names the activity saved before.
        server.on("save_activity", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            String refusal = mayPublishAs(store, account, r.str("assonId"));
            if (refusal != null) return Store.fail(refusal);
            if (r.str("title").isEmpty()) return Store.fail("请填写活动主题");
            JsonObject activity = store.byField("activities", "id", r.str("id"));
            if (activity != null && !account.equals(str(activity, "account"))) return Store.fail("无权修改");
            if (activity == null) {
                activity = store.add("activities", new JsonObject());
                activity.addProperty("skipcount", 0);
                activity.addProperty("commentcount", 0);
                activity.addProperty("status", 0);
            }
            for (Map.Entry<String, com.google.gson.JsonElement> e : r.body.entrySet()) {
                if (!e.getKey().equals("id")) activity.add(e.getKey(), e.getValue());
            }
            if ("null".equals(str(activity, "assonId"))) activity.addProperty("assonId", "");
            activity.addProperty("typeId", r.num("typeid", 0));
            activity.addProperty("detailweb", r.str("detail_web"));
            activity.addProperty("photofile", r.str("filename"));
            activity.addProperty("startTime", r.str("start_time"));
            activity.addProperty("provinceId", r.str("province_id"));
            activity.addProperty("cityId", r.str("city_id"));
            if ("1".equals(r.str("issave"))) push(store, "activities", activity, r);
            JsonObject reply = Store.ok("");
            reply.addProperty("id", Integer.parseInt(str(activity, "id")));
            reply.addProperty("shareUrl", server.baseUrl() + "act_detail_url?id=" + str(activity, "id"));
            return reply;
        });
    }

    /**
     * Publishes (issave 1) or keeps for preview (issave 0) an item of the kind from its form, as the
     * account or a community it manages (the form's assonKey): the fields as sent, and under the names
     * the lists and detail pages read them ({sent, kept} pairs). An id names the item saved before.
     * Answers its id and the address of its detail page.
     */
    private static JsonObject publishItem(StandInServer server, Store store, String kind, StandInServer.Request r,
                                          String assonKey, String titleKey, String page, String... names) {
        String account = r.str("account");
        if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
        String assonId = "null".equals(r.str(assonKey)) ? "" : r.str(assonKey);
        String refusal = mayPublishAs(store, account, assonId);
        if (refusal != null) return Store.fail(refusal);
        if (r.str(titleKey).isEmpty() || "null".equals(r.str(titleKey))) return Store.fail("请填写主题");
        JsonObject item = store.byField(kind, "id", r.str("id"));
        if (item != null && !account.equals(str(item, "account"))) return Store.fail("无权修改");
        if (item == null) {
            item = store.add(kind, new JsonObject());
            item.addProperty("skipcount", 0);
            item.addProperty("commentcount", 0);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("id")) item.add(e.getKey(), e.getValue());
        }
        item.addProperty("assonId", assonId);
        item.addProperty("title", r.str(titleKey));
        for (int i = 0; i < names.length; i += 2) item.addProperty(names[i + 1], r.str(names[i]));
        if (!"0".equals(r.str("issave"))) push(store, kind, item, r);
        JsonObject reply = Store.ok("发布成功");
        reply.addProperty("id", Integer.parseInt(str(item, "id")));
        reply.addProperty("shareUrl", server.baseUrl() + page + "?id=" + str(item, "id"));
        return reply;
    }

    /**
     * A waiting request (promotions {kind, itemId, assonId, status 2, money}, DetailArea's) to each
     * community that the published item is pushed to: [{assonid, model, money}] as the activity
     * forms (assonId_array), the service form (otherArray) and the cooperation form (otherAsson) send it.
     */
    private static void push(Store store, String kind, JsonObject item, StandInServer.Request r) {
        for (String key : new String[]{"assonId_array", "otherArray", "otherAsson"}) {
            if (!r.str(key).startsWith("[")) continue;
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.str(key)).getAsJsonArray()) {
                String assonId = str(e.getAsJsonObject(), "assonid");
                if (store.byField("communities", "assonId", assonId) == null || store.find("promotions", p -> kind.equals(str(p, "kind"))
                        && str(item, "id").equals(str(p, "itemId")) && assonId.equals(str(p, "assonId"))) != null) continue;
                JsonObject request = new JsonObject();
                request.addProperty("kind", kind);
                request.addProperty("itemId", str(item, "id"));
                request.addProperty("assonId", assonId);
                request.addProperty("status", "2");
                request.addProperty("money", str(e.getAsJsonObject(), "money").isEmpty() ? "0" : str(e.getAsJsonObject(), "money"));
                store.add("promotions", request);
            }
        }
    }

    /** The type tree and a free community number for a new community. */
    private static JsonObject communityTypes(Store store) {
        String number;
        do {
            number = String.valueOf(100000 + store.nextId());
        } while (store.byField("communities", "assonId", number) != null);
        JsonObject reply = Store.ok("");
        reply.addProperty("assonId", number);
        reply.add("listType", store.list("communityTypes", t -> true));
        return reply;
    }

    /** Creates (issave 0) or changes (issave 1) a community from its form; null when done, else why not. */
    private static String saveCommunity(StandInServer server, Store store, StandInServer.Request r) {
        String account = r.str("userId"), assonId = r.str("assonId");
        if (store.byField("users", "account", account) == null) return "账号不存在";
        if (r.str("name").isEmpty()) return "社群名不能为空";
        JsonObject asson = store.byField("communities", "assonId", assonId);
        if ("0".equals(r.str("issave"))) {
            if (assonId.isEmpty()) return "社群号不能为空";
            if (asson != null) return "社群号已被使用";
            if (store.byField("communities", "name", r.str("name")) != null) return "社群名称已存在";
            asson = new JsonObject();
            asson.addProperty("assonId", assonId);
            asson.addProperty("createId", account);
            asson.addProperty("createTime", CommunityContentArea.now());
            asson.addProperty("status", 3);
            asson.addProperty("logofile", "");
            store.add("communities", asson);
            JsonObject manager = new JsonObject();
            manager.addProperty("assonId", assonId);
            manager.addProperty("account", account);
            manager.addProperty("ispower", "0");
            store.add("members", manager);
        } else {
            if (asson == null) return "社群不存在";
            JsonObject member = CommunityArea.member(store, assonId, account);
            if (member == null || !"0".equals(str(member, "ispower"))) return "无权修改";
        }
        asson.addProperty("name", r.str("name"));
        if (!r.str("typeId").isEmpty() && !"null".equals(r.str("typeId"))) asson.addProperty("typeId", r.str("typeId"));
        String[] place = r.str("address").split(",");
        if (place.length >= 3) {
            asson.addProperty("countryName", place[0]);
            asson.addProperty("provinceName", place[1]);
            asson.addProperty("cityName", place[2]);
        }
        asson.addProperty("asson_explain", r.str("asson_explain"));
        asson.addProperty("model", r.num("model", 0));
        int form = r.num("type", 0);
        asson.addProperty("applyType", JOIN_TYPE[form >= 0 && form < JOIN_TYPE.length ? form : 0]);
        asson.addProperty("checkCode", form == 1 ? r.str("text") : "");
        asson.addProperty("isInvoice", r.num("is_invoice", 0));
        // kept under the names that the joins read (CommunityArea's apply_vip_url)
        String[][] lists = {{"memberArray", "paramArray"}, {"memberList", "listunit"}};
        for (String[] list : lists) {
            if (!r.str(list[0]).isEmpty()) asson.add(list[1], com.google.gson.JsonParser.parseString(r.str(list[0])));
        }
        // the ticked fee tiers are the community's departments (AssociationArea's), matched by name
        if (!r.str("departArray").isEmpty()) {
            JsonArray tiers = com.google.gson.JsonParser.parseString(r.str("departArray")).getAsJsonArray();
            java.util.List<String> names = new java.util.ArrayList<>();
            tiers.forEach(e -> names.add(str(e.getAsJsonObject(), "name")));
            store.all("departments").removeIf(d -> assonId.equals(str(d, "assonId")) && !names.contains(str(d, "name")));
            for (com.google.gson.JsonElement e : tiers) {
                AssociationArea.department(store, assonId, str(e.getAsJsonObject(), "name")).add("money", e.getAsJsonObject().get("money"));
            }
        }
        if (r.files.containsKey("fileName")) asson.addProperty("logofile", r.files.get("fileName"));
        return null;
    }

    /** The catalogue's name of a community's typeId (the picked ids, its own type last); "" when none. */
    static String typeName(Store store, String typeId) {
        String leaf = typeId.substring(typeId.lastIndexOf(',') + 1);
        JsonObject type = store.find("communityTypes", t -> str(t, "oneId").equals(leaf));
        return type == null ? "" : str(type, "onename");
    }

    /** SqBasicBean.AssonInfoBean: the community's settings as the secretariat screens read them. */
    private static JsonObject basicInfo(Store store, JsonObject asson) {
        JsonObject info = pick(asson, "assonId", "name", "countryName", "provinceName", "cityName", "model",
                "isInvoice", "createId", "createTime");
        if (asson.has("applyType")) info.add("type", asson.get("applyType"));
        if (asson.has("checkCode")) info.add("checkcode", asson.get("checkCode"));
        info.addProperty("logoFile", str(asson, "logofile"));
        info.addProperty("assonExplain", str(asson, "asson_explain"));
        String typeId = str(asson, "typeId");
        String leaf = typeId.substring(typeId.lastIndexOf(',') + 1);
        info.addProperty("typeName", typeName(store, typeId));
        if (leaf.matches("\\d+")) info.addProperty("typeId", Integer.parseInt(leaf));
        info.add("listP", AssociationArea.departments(store, str(asson, "assonId")));
        info.addProperty("count", CommunityArea.members(store, str(asson, "assonId")).size());
        return info;
    }

    /**
     * SqVipTypeBean: the application fields (model 1 where chosen) and the community's departments
     * (check where chosen); for a new community (fresh) the first three fields, which the form shows
     * fixed, and the platform's departments, unticked.
     */
    private static JsonObject vipTypes(Store store, JsonObject asson, boolean fresh) {
        JsonArray departs = new JsonArray();
        for (com.google.gson.JsonElement e : AssociationArea.departments(store, fresh ? "" : str(asson, "assonId"))) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("enable", 1);
            d.addProperty("check", !fresh);
            departs.add(d);
        }
        JsonObject reply = Store.ok("");
        reply.add("memberInfo", fields(MEMBER_FIELDS, asson, "paramArray", fresh));
        reply.add("unitInfo", fields(UNIT_FIELDS, asson, "listunit", fresh));
        reply.add("departParArrray", departs);
        return reply;
    }

    /** The fields offered, model 1 where the community's list chose them, or for a new community (fresh) the first three. */
    private static JsonArray fields(String[] offered, JsonObject asson, String list, boolean fresh) {
        JsonArray fields = new JsonArray();
        for (int i = 0; i < offered.length; i++) {
            JsonObject field = new JsonObject();
            field.addProperty("name", offered[i]);
            field.addProperty("model", (fresh ? i < 3 : names(asson, list, offered[i])) ? 1 : 0);
            fields.add(field);
        }
        return fields;
    }

    /** Whether a list of {name} records (paramArray, listunit) names the field. */
    private static boolean names(JsonObject asson, String list, String name) {
        if (!asson.has(list) || !asson.get(list).isJsonArray()) return false;
        for (com.google.gson.JsonElement e : asson.getAsJsonArray(list)) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) return true;
        }
        return false;
    }

    /**
     * Changes the post "id" of the kind from the edit form's fields; a member's own or, where byManager, a manager's
     * of the post's own community (the detail screen sends no asson_id for news and forum posts).
     */
    private static JsonObject editPost(StandInServer server, Store store, String kind, StandInServer.Request r, boolean byManager, String... fields) {
        JsonObject post = store.byField(kind, "id", r.str("id"));
        if (post == null) return Store.fail("内容不存在");
        JsonObject member = CommunityArea.member(store, str(post, "assonId"), r.str("account"));
        boolean manager = member != null && "0".equals(str(member, "ispower"));
        if (!manager && (byManager || !r.str("account").equals(str(post, "account")))) return Store.fail("您没有权限修改");
        if (r.str("detail").isEmpty() || r.str("photofile").isEmpty()) return Store.fail("修改信息不完整");
        for (String key : fields) {
            if (r.body.has(key)) post.addProperty(key, r.str(key));
        }
        post.addProperty("photofile", relative(server, r.str("photofile")));
        post.addProperty("detail", r.str("detail"));
        post.addProperty("detailweb", r.str("detail_web"));
        post.addProperty("webimg", r.str("web_img"));
        return Store.ok("修改成功");
    }

    /** Whether the community is a member (status 1) of the union. */
    private static boolean unionMember(Store store, String unionId, String assonId) {
        return store.find("unionMembers", m -> unionId.equals(str(m, "unionId")) && assonId.equals(str(m, "assonId"))
                && "1".equals(str(m, "status"))) != null;
    }

    /**
     * A community's push fee (allmoney full, halfmoney to half its members): the first tier (type 0)
     * of its fees (SecretariatArea's) of the kind the request's model names (0 activities,
     * 1 cooperation, 2 services), else of activities; 0 until its managers set it.
     */
    private static int money(Store store, JsonObject asson, StandInServer.Request r, String key) {
        String model = String.valueOf(r.num("model", 0));
        JsonObject fee = store.find("fees", f -> str(asson, "assonId").equals(str(f, "assonId"))
                && model.equals(str(f, "model")) && "0".equals(str(f, "type")));
        return fee != null && str(fee, key).matches("\\d+") ? Integer.parseInt(str(fee, key)) : 0;
    }

    /** The records in the reverse order, so that Store.page (newest first) pages them in their own order. */
    private static JsonArray reverse(JsonArray records) {
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) out.add(records.get(i));
        return out;
    }

    /** A category {typeId, name, listSon [{id, sonname}]} from {typeId, name, "id name"...}, "all" first where asked. */
    private static JsonObject catalogue(String[] t, String nameKey, String sonKey, boolean allFirst) {
        JsonObject type = new JsonObject();
        type.addProperty("typeId", Integer.parseInt(t[0]));
        type.addProperty(nameKey, t[1]);
        JsonArray sons = new JsonArray();
        if (allFirst) {
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty(sonKey, "全部");
            sons.add(all);
        }
        for (int i = 2; i < t.length; i++) {
            JsonObject son = new JsonObject();
            son.addProperty("id", Integer.parseInt(t[i].replaceAll("\\D", "")));
            son.addProperty(sonKey, t[i].replaceAll("\\d", ""));
            sons.add(son);
        }
        type.add("listSon", sons);
        return type;
    }

    /** Null when the account may publish as the community (none, or one it manages), else why not. */
    static String mayPublishAs(Store store, String account, String assonId) {
        if (assonId.isEmpty() || "null".equals(assonId)) return null;
        if (store.byField("communities", "assonId", assonId) == null) return "社群不存在";
        JsonObject member = CommunityArea.member(store, assonId, account);
        return member != null && "0".equals(str(member, "ispower")) ? null : "无权以该社群发布";
    }

    private static JsonObject person(String name, String assonId, String money) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("assonId", assonId);
        p.addProperty("money", money);
        return p;
    }

    /** A served file's name on the server, as the app stores it. */
    static String relative(StandInServer server, String url) {
        return url.startsWith(server.baseUrl()) ? url.substring(server.baseUrl().length()) : url;
    }
}
