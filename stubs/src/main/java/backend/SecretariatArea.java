/*
 * Part of the stand-in backend server (see StandInServer): a community's secretariat (its
 * activities and their approvals, the sign-up forms, its cooperation projects and their approvals,
 * its fees), following and joining a community from its page, the sign-up voucher's refund state,
 * and the finance screens: the pending-payment dot, statistics, ledger entries, invoice requests
 * and payment notices.
 * Records read: communities, members {assonId, account, ispower 0 manager}, follows {assonId,
 * account} (CommunityArea); activities {id, assonId, account, title, photofile, typeId, money,
 * paytype, buildTime, ...} (PublishArea); signups {activityId, account, params [{name, value}]:
 * the form's answers} (DetailArea); promotions {kind "activities" / "coops" / "services", itemId,
 * assonId, status 2 waiting, 0 agreed, 1 refused} and joins {kind, itemId, account, asson_id,
 * status} (DetailArea, decided by its act_approval_url); coops, services (HomeArea); orders
 * {account, payerAssonId, assonId, payee, kind, typeId, money, genre, status 0 unpaid / 1 paid,
 * paytype, resTime, invoiceId, noticeDeleted} and invoices (PayArea); systemMessages {type 0 a refund request,
 * userId: who asks, activityId, status 0 waiting, 1 refunded, 2 refused} (ChatArea); users.
 * Records kept here: refundReasons {name} (seeded: the reasons a refund is asked for); fees
 * {assonId, model 0 activities / 1 cooperation / 2 services, type 0-2 the tier, allmoney,
 * halfmoney, isInvoice}.
 * Records written through other areas: follows, members and orders, by CommunityArea's
 * follow_asson_url, join_asson_url and pay_vip_url, which attention_url, submit_apply_url and
 * apply_vip_pay_url are; promotions, by DetailArea's act_approval_url, which
 * activity_approval_url is.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import static backend.CommunityArea.pick;
import static backend.Store.str;

class SecretariatArea {

    static void register(StandInServer server) {
        Store store = server.store;
        // the departments a community is offered to choose from
        for (String name : new String[]{"会长", "副会长", "秘书长", "理事", "会员"}) {
            JsonObject d = new JsonObject();
            d.addProperty("assonId", "");
            d.addProperty("name", name);
            d.addProperty("money", 0);
            store.add("departments", d);
        }
        // the reasons a refund is asked for, as the platform gives them
        for (String reason : new String[]{"行程有变", "活动信息有误", "其他原因"}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", reason);
            store.add("refundReasons", o);
        }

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

        // MyBmpzActivity (user_id, id: the activity): the sign-up voucher's refund state, TuiKuanBean
        // {type 0 may ask, 1 asked, 2 refunded, 3 refused; money; listInfo: the reasons to pick}.
        server.on("refund_status_url", r -> {
            String account = r.str("user_id"), id = r.str("id");
            JsonObject activity = store.byField("activities", "id", id);
            if (activity == null) return Store.fail("活动不存在");
            if (store.find("signups", s -> id.equals(str(s, "activityId")) && account.equals(str(s, "account"))) == null) {
                return Store.fail("您没有报名该活动");
            }
            JsonObject asked = store.find("systemMessages", m -> "0".equals(str(m, "type"))
                    && id.equals(str(m, "activityId")) && account.equals(str(m, "userId")));
            JsonObject reply = Store.ok("");
            reply.addProperty("type", asked == null ? 0 : 1 + Integer.parseInt(str(asked, "status")));
            reply.addProperty("money", str(activity, "money").isEmpty() ? "0" : str(activity, "money"));
            JsonArray reasons = new JsonArray();
            for (JsonObject reason : store.all("refundReasons")) {
                JsonObject o = pick(reason, "name");
                o.addProperty("typeId", Integer.parseInt(str(reason, "id")));
                reasons.add(o);
            }
            reply.add("listInfo", reasons);
            return reply;
        });
        // CountActivity (account or assonId, staDate yyyy-MM or yyyy-13 the whole year, model 0 yuan,
        // 1 points): the paid orders of the month summed by category, detailInfo0 spent and
        // detailInfo1 earned, [{typeId 0 sign-up, 1 dues, 2 promotion, 3 points bought, 4 hive points, money}].
        server.on("count_statistics", r -> {
            String account = r.str("account"), assonId = r.str("assonId"), date = r.str("staDate");
            List<JsonObject> spent = PayArea.payerOrders(store, account, assonId);
            double[][] sums = new double[2][5];
            for (JsonObject o : store.all("orders")) {
                if (!"1".equals(str(o, "status")) || !String.valueOf(r.num("model", 0)).equals(str(o, "genre").isEmpty() ? "0" : str(o, "genre"))) continue;
                String paid = str(o, "resTime");
                if (!(date.endsWith("-13") ? paid.startsWith(date.substring(0, 4)) : paid.startsWith(date))) continue;
                int category = category(o);
                if (category < 0) continue;
                boolean earned = assonId.isEmpty() ? !account.isEmpty() && account.equals(str(o, "payee")) : assonId.equals(str(o, "assonId"));
                if (earned) sums[1][category] += PayArea.amount(o);
                if (spent.contains(o)) sums[0][category] += PayArea.amount(o);
            }
            JsonObject reply = Store.ok("");
            for (int side = 0; side < 2; side++) {
                JsonArray rows = new JsonArray();
                for (int i = 0; i < 5; i++) {
                    if (sums[side][i] == 0) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("typeId", i);
                    row.addProperty("money", sums[side][i]);
                    rows.add(row);
                }
                reply.add("detailInfo" + side, rows);
            }
            return reply;
        });

        // MxChildActivity (account, type 0 spent / 1 earned, document_no): the entry with the other
        // party and the invoice asked for, CountMxBean {detailInfo [...]}.
        server.on("countMxDetail", r -> {
            JsonObject order = store.byField("orders", "documentNo", r.str("document_no"));
            String account = r.str("account");
            if (order == null || !account.isEmpty() && !account.equals(str(order, "account")) && !account.equals(str(order, "payee"))
                    && !manages(store, str(order, "assonId"), account) && !manages(store, str(order, "payerAssonId"), account)) {
                return Store.fail("单据不存在");
            }
            JsonArray rows = new JsonArray();
            rows.add(invoiced(store, order, r.num("type", 0) == 1));
            JsonObject reply = Store.ok("");
            reply.add("detailInfo", rows);
            return reply;
        });

        // WaitFaPiaoActivity (asson_id, else account): the paid orders to it whose payers asked for
        // an invoice (bind_invoice, PayArea), WaitFaPiaoBean {list [...]}.
        server.on("wait_fapiao_list_url", r -> {
            String assonId = r.str("asson_id"), account = r.str("account");
            if (!assonId.isEmpty() && !manages(store, assonId, account)) return Store.fail("您没有管理权限");
            JsonArray rows = new JsonArray();
            for (JsonObject o : store.all("orders")) {
                boolean mine = assonId.isEmpty() ? account.equals(str(o, "payee")) : assonId.equals(str(o, "assonId"));
                if (mine && "1".equals(str(o, "status")) && !str(o, "invoiceId").isEmpty()) rows.add(invoiced(store, o, true));
            }
            JsonObject reply = Store.ok("");
            reply.add("list", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        });

        // JFMsgActivity (account, type 4): the account's unpaid orders as payment notices, but those
        // whose notice the payer deleted (noticeDeleted, PayArea's delete_message), PayBean
        // {paylist [{id, name, buildTime, assonId, logofile, documentNo, money, isInvoice, typename, style}]}.
        server.on("pay_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : PayArea.payerOrders(store, r.str("account"), "")) {
                if (!"0".equals(str(o, "status")) || "1".equals(str(o, "noticeDeleted"))) continue;
                JsonObject row = pick(o, "id", "buildTime", "assonId", "documentNo", "isInvoice");
                row.addProperty("money", PayArea.amount(o));
                JsonObject asson = store.byField("communities", "assonId", str(o, "assonId"));
                row.addProperty("name", asson == null ? str(o, "title") : str(asson, "name"));
                row.addProperty("logofile", asson == null ? "" : str(asson, "logofile"));
                row.addProperty("typename", "dues".equals(str(o, "kind")) ? "会费" : "promotion".equals(str(o, "kind")) ? "平台推广费" : str(o, "name"));
                row.addProperty("style", str(o, "title"));
                rows.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("paylist", Store.page(rows, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });
        // ShenPiActivityDetail and the editor of an activity's page (DetailArea's appdetailedit): an
        // activity, ActivityDetailBean {asson {..., holdUnit and handUnit [{name}]: its organisers
        // and co-organisers as its form sent them}, list, list1: its rich text's parts and the
        // images between them, whole, commentList}; its owner flags as DetailArea gives them; and
        // the decision, DetailArea's act_approval_url (type 0 activities).
        server.on("activity_detail_url", r -> {
            JsonObject a = store.byField("activities", "id", r.str("id"));
            if (a == null) return Store.fail("活动不存在");
            JsonObject asson = pick(a, "photofile", "title", "assonId", "typeName", "subtitle", "startTime", "address",
                    "linkman", "buildTime", "paytype", "number", "detailweb", "provinceId", "cityId", "publicmoney");
            asson.addProperty("activityId", str(a, "id"));
            asson.addProperty("endTime", str(a, "end_time"));
            asson.addProperty("signupEndTime", str(a, "signup_end_time"));
            asson.addProperty("contactParam", str(a, "contact_param"));
            asson.addProperty("money", (int) PayArea.amount(a));
            asson.addProperty("userId", str(a, "account"));
            asson.addProperty("status", "1".equals(str(a, "closed")) ? "1" : "0");
            if (!asson.has("number")) asson.addProperty("number", -1);
            for (String[] units : new String[][]{{"hold_unit", "holdUnit"}, {"handlist", "handUnit"}}) {
                if (str(a, units[0]).startsWith("[")) asson.add(units[1], JsonParser.parseString(str(a, units[0])));
            }
            JsonObject publisher = str(a, "assonId").isEmpty() ? null : store.byField("communities", "assonId", str(a, "assonId"));
            JsonObject user = store.byField("users", "account", str(a, "account"));
            asson.addProperty("kindId", publisher == null ? "0" : "1");
            asson.addProperty("facefile", publisher != null ? str(publisher, "logofile") : user == null ? "" : str(user, "facefile"));
            asson.addProperty("name", publisher != null ? str(publisher, "name") : user == null ? "" : str(user, "name"));
            JsonObject reply = Store.ok("");
            reply.add("asson", asson);
            JsonArray text = new JsonArray(), images = new JsonArray();
            String[] parts = str(a, "detail").replaceAll("^\"?\\[|\\]\"?$", "").split(",", -1), webimg = str(a, "web_img").split(",", -1);
            for (int i = 0; !str(a, "detail").isEmpty() && i < parts.length; i++) {
                text.add(parts[i]);
                images.add(i < webimg.length && !"null".equals(webimg[i]) ? server.whole(webimg[i]) : "");
            }
            reply.add("list", text);
            reply.add("list1", images);
            reply.add("commentList", store.list("comments", c -> "0".equals(str(c, "type")) && str(a, "id").equals(str(c, "itemId"))));
            return reply;
        });
        server.on("activity_detail_more_url", server.endpoint("detail_more_url"));
        server.on("activity_approval_url", server.endpoint("act_approval_url"));
        // ApplyZiliaoActivity (id: the activity, account: who signed up): the sign-up form's answers,
        // the signup's params [{name, value}], ApplyZiliaoBean {listInfo}.
        server.on("applyZiliaoUrl", r -> {
            JsonObject signup = store.find("signups", s -> r.str("id").equals(str(s, "activityId")) && r.str("account").equals(str(s, "account")));
            if (signup == null) return Store.fail("报名不存在");
            JsonObject reply = Store.ok("");
            reply.add("listInfo", signup.has("params") ? signup.get("params") : new JsonArray());
            return reply;
        });
        // CoopManagerActivity (asson_id, account its manager; type 0 all, 3 approvals, 4 joined):
        // CoopManagerBean {Goverlist: its services, Memberlist: its cooperation projects,
        // ActivityInfo: those put forward to it (promotions, style 0 waiting, 1 agreed, 2 refused),
        // emplInfo: those it takes part in (joins with its asson_id)}.
        server.on("coopListUrl", r -> {
            String assonId = r.str("asson_id");
            if (!manages(store, assonId, r.str("account"))) return Store.fail("您没有管理权限");
            int type = r.num("type", 0), page = r.num("page", 1), size = r.num("pagesize", 5);
            JsonObject reply = Store.ok("");
            if (type == 0) {
                reply.add("Goverlist", coopRows(store, "services", Store.page(store.list("services", o -> assonId.equals(str(o, "assonId"))), page, size)));
                reply.add("Memberlist", coopRows(store, "coops", Store.page(store.list("coops", o -> assonId.equals(str(o, "assonId"))), page, size)));
            }
            if (type == 0 || type == 3) {
                JsonArray asked = new JsonArray();
                for (JsonElement e : Store.page(store.list("promotions", p -> assonId.equals(str(p, "assonId"))
                        && ("coops".equals(str(p, "kind")) || "services".equals(str(p, "kind")))), page, size)) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject item = store.byField(str(p, "kind"), "id", str(p, "itemId"));
                    if (item == null) continue;
                    JsonObject row = coopRow(store, str(p, "kind"), item);
                    String status = str(p, "status");
                    row.addProperty("style", "2".equals(status) ? 0 : "0".equals(status) ? 1 : 2);
                    asked.add(row);
                }
                reply.add("ActivityInfo", asked);
            }
            if (type == 0 || type == 4) {
                JsonArray joined = new JsonArray();
                for (JsonElement e : Store.page(store.list("joins", j -> assonId.equals(str(j, "asson_id"))
                        && ("coops".equals(str(j, "kind")) || "services".equals(str(j, "kind")))), page, size)) {
                    JsonObject j = e.getAsJsonObject();
                    JsonObject item = store.byField(str(j, "kind"), "id", str(j, "itemId"));
                    if (item != null) joined.add(coopRow(store, str(j, "kind"), item));
                }
                reply.add("emplInfo", joined);
            }
            return reply;
        });
        // FinanceSetActivity (asson_id): the community's fees, fees {assonId, model 0 activities,
        // 1 cooperation, 2 services, type 0-2 the tier, allmoney: full price, halfmoney: member
        // price, isInvoice 0 invoiced, 1 not}, all at zero until set; SecretSqFinanceBean {activlist,
        // cooperlist, servlist}.
        server.on("finance_set_info", r -> {
            String assonId = r.str("asson_id");
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            if (store.find("fees", f -> assonId.equals(str(f, "assonId"))) == null) {
                for (int model = 0; model < 3; model++) {
                    for (int tier = 0; tier < 3; tier++) {
                        JsonObject fee = new JsonObject();
                        fee.addProperty("assonId", assonId);
                        fee.addProperty("model", model);
                        fee.addProperty("type", tier);
                        fee.addProperty("allmoney", 0);
                        fee.addProperty("halfmoney", 0);
                        fee.addProperty("isInvoice", 1);
                        store.add("fees", fee);
                    }
                }
            }
            JsonObject reply = Store.ok("");
            String[] lists = {"activlist", "cooperlist", "servlist"};
            for (int model = 0; model < 3; model++) {
                String m = String.valueOf(model);
                JsonArray fees = new JsonArray();
                for (JsonElement e : store.list("fees", f -> assonId.equals(str(f, "assonId")) && m.equals(str(f, "model")))) {
                    JsonObject fee = e.getAsJsonObject().deepCopy();
                    fee.addProperty("id", Integer.parseInt(str(fee, "id")));
                    fees.add(fee);
                }
                reply.add(lists[model], fees);
            }
            return reply;
        });

        // a tier's prices (inMoney full, outMoney member), or the invoice option (is_invoice) of
        // the fee's kind
        server.on("finance_set_modify", r -> {
            JsonObject fee = store.find("fees", f -> r.str("id").equals(str(f, "id")) && r.str("asson_id").equals(str(f, "assonId")));
            if (fee == null) return Store.fail("费用项不存在");
            if (r.body.has("is_invoice")) {
                for (JsonObject f : store.all("fees")) {
                    if (str(fee, "assonId").equals(str(f, "assonId")) && str(fee, "model").equals(str(f, "model"))) {
                        f.addProperty("isInvoice", r.num("is_invoice", 1));
                    }
                }
                return Store.ok("设置成功");
            }
            if (r.num("inMoney", -1) < 0 || r.num("outMoney", -1) < 0) return Store.fail("请填写正确的金额");
            fee.addProperty("allmoney", r.num("inMoney", 0));
            fee.addProperty("halfmoney", r.num("outMoney", 0));
            return Store.ok("修改成功");
        });
        // JiGouSetActivity (assonId): the departments to choose from, DepartmentSetBean
        // {departParArrray [{id, name, money, number}], isone 1 once the community has its own
        // (AssociationArea's departments), else the platform's proposals (departments of assonId "");
        // assondep {assonname, logofile} and isInvoice, the community's, for JiGouDetailsActivity}.
        server.on("department_set", r -> {
            String assonId = r.str("assonId");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            boolean set = store.find("departments", d -> assonId.equals(str(d, "assonId"))) != null;
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("departments", d -> (set ? assonId : "").equals(str(d, "assonId")))) {
                JsonObject d = pick(e.getAsJsonObject(), "name", "money", "number");
                d.addProperty("id", Integer.parseInt(str(e.getAsJsonObject(), "id")));
                out.add(d);
            }
            JsonObject reply = Store.ok("");
            reply.add("departParArrray", out);
            reply.addProperty("isone", set ? 1 : 0);
            JsonObject dep = new JsonObject();
            dep.addProperty("assonname", str(asson, "name"));
            dep.addProperty("logofile", str(asson, "logofile"));
            reply.add("assondep", dep);
            reply.addProperty("isInvoice", asson.has("isInvoice") ? asson.get("isInvoice").getAsInt() : 1);
            return reply;
        });
        // a department of its own, checked before the list takes it (saved with the ticked ones)
        server.on("add_department_fee", r -> {
            if (r.str("depart_name").trim().isEmpty()) return Store.fail("请填写名称");
            if (r.num("member_money", -1) < 0) return Store.fail("请填写正确的金额");
            return Store.ok("添加成功");
        });
        // the ticked departments (deplist [{name, money}]) become the community's
        server.on("save_department_set", r -> {
            String assonId = r.str("assonId");
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            JsonArray chosen = r.body.has("deplist") && r.body.get("deplist").isJsonArray() ? r.body.getAsJsonArray("deplist") : new JsonArray();
            if (chosen.size() == 0) return Store.fail("请选择组织");
            int number = 0;
            for (JsonElement e : chosen) {
                JsonObject d = new JsonObject();
                d.addProperty("assonId", assonId);
                d.addProperty("name", str(e.getAsJsonObject(), "name"));
                d.addProperty("money", e.getAsJsonObject().has("money") ? e.getAsJsonObject().get("money").getAsInt() : 0);
                d.addProperty("number", number++);
                store.add("departments", d);
            }
            return Store.ok("保存成功");
        });

        // ShouQuanManageActivity → SqSetManageActivity (assonId, type: the area on the list, its
        // role on adding and removing): the administrators of one area, areaManagers {assonId,
        // account, role, status: 0 until the account agrees on its notice (ChatArea), 1 agreed,
        // 2 refused}; the picker (VipFormActivity) lists the members as the member centre does.
        server.on("asson_manager_list", r -> {
            String assonId = r.str("assonId"), role = String.valueOf(ROLES[Math.max(0, Math.min(9, r.num("type", 0)))]);
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("areaManagers", m -> assonId.equals(str(m, "assonId")) && role.equals(str(m, "role")))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject user = store.byField("users", "account", str(m, "account"));
                JsonObject row = pick(m, "id");
                row.addProperty("name", user == null ? str(m, "account") : str(user, "name"));
                row.addProperty("facefile", user == null ? "" : str(user, "facefile"));
                row.addProperty("status", m.has("status") ? m.get("status").getAsInt() : 0);
                out.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("pmArray", out);
            return reply;
        });
        server.on("asson_manager_add", r -> {
            String assonId = r.str("assonId"), who = r.str("User_id"), role = r.str("type");
            JsonObject asson = store.byField("communities", "assonId", assonId);
            if (asson == null) return Store.fail("社群不存在");
            if (!r.str("account").equals(str(asson, "createId"))) return Store.fail("你没有权限");
            if (CommunityArea.member(store, assonId, who) == null) return Store.fail("该用户不是本社群会员");
            if (store.find("areaManagers", m -> assonId.equals(str(m, "assonId")) && who.equals(str(m, "account"))
                    && role.equals(str(m, "role")) && !"2".equals(str(m, "status"))) != null) return Store.fail("已是管理员");
            JsonObject m = new JsonObject();
            m.addProperty("assonId", assonId);
            m.addProperty("account", who);
            m.addProperty("role", role);
            m.addProperty("status", 0);
            store.add("areaManagers", m);
            return Store.ok("添加成功");
        });
        server.on("asson_manager_delete", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (!r.str("account").equals(str(asson, "createId"))) return Store.fail("你没有权限");
            JsonObject m = store.find("areaManagers", x -> r.str("id").equals(str(x, "id")) && r.str("assonId").equals(str(x, "assonId")));
            if (m == null) return Store.fail("管理员不存在");
            store.all("areaManagers").remove(m);
            return Store.ok("删除成功");
        });
        server.on("asson_vip_list", server.endpoint("vip_center_list"));
        // SqRenZhengActivity (multipart): a unit's certification, as PublishArea's
        // normalSqCertification (the manager, the ID card photos fileName2/3, the fee's unpaid
        // order) with its certificate photo (fileName1) and settlement account kept on the record.
        StandInServer.Endpoint certify = server.endpoint("normalSqCertification");
        server.on("asson_renzheng_url", r -> {
            if (!r.files.containsKey("fileName1")) return Store.fail("请上传证书图片");
            JsonObject reply = certify.handle(r);
            JsonObject made = store.byField("certifications", "documentNo", str(reply, "documentNo"));
            if (made != null) {
                for (String f : new String[]{"register_no", "card_name", "card_no", "card_type_name", "address"}) {
                    made.addProperty(f, r.str(f));
                }
                made.addProperty("fileName1", r.files.get("fileName1"));
            }
            return reply;
        });
    }

    /** The role each area of the administrators' screen (its type 0-9) adds and removes. */
    private static final int[] ROLES = {0, 2, 5, 7, 8, 3, 4, 6, 10, 9};

    private static JsonArray coopRows(Store store, String kind, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(coopRow(store, kind, e.getAsJsonObject()));
        return out;
    }

    /** A service or cooperation project as CoopManagerBean's lists read it. */
    private static JsonObject coopRow(Store store, String kind, JsonObject o) {
        JsonObject row = pick(o, "title", "photofile", "assonId", "buildTime", "provinceName", "cityName", "typeName");
        row.addProperty("activityId", Integer.parseInt(str(o, "id")));
        row.addProperty("holdTime", str(o, "startTime"));
        row.addProperty("model", "coops".equals(kind) ? 1 : 0);
        row.addProperty("iscoop", "coops".equals(kind) ? 0 : 1);
        row.addProperty("status", "1".equals(str(o, "closed")) ? 1 : 0);
        row.addProperty("consultcount", store.list("joins", j -> kind.equals(str(j, "kind")) && str(o, "id").equals(str(j, "itemId"))).size());
        JsonObject asson = store.byField("communities", "assonId", str(o, "assonId"));
        JsonObject user = store.byField("users", "account", str(o, "account"));
        row.addProperty("name", asson != null ? str(asson, "name") : user != null ? str(user, "name") : "");
        row.addProperty("facefile", asson != null ? str(asson, "logofile") : user != null ? str(user, "facefile") : "");
        return row;
    }

    /** Whether the account is a manager (ispower 0) of the community. */
    static boolean manages(Store store, String assonId, String account) {
        JsonObject m = assonId.isEmpty() ? null : CommunityArea.member(store, assonId, account);
        return m != null && "0".equals(str(m, "ispower"));
    }

    /** The statistics category of a paid order, or -1. */
    private static int category(JsonObject o) {
        switch (str(o, "kind")) {
            case "promotion": return 2;
            case "recharge": return 3;
            case "points": return 4;
            default: return "2".equals(str(o, "typeId")) ? 0 : "1".equals(str(o, "typeId")) ? 1 : -1;
        }
    }

    /**
     * An order with its payer (isuser 0 a person: account; 1 a community: assonId), whom to
     * contact (userId: the payer when earned, else the payee or its manager) and its invoice.
     */
    private static JsonObject invoiced(Store store, JsonObject o, boolean earned) {
        JsonObject e = PayArea.entry(store, o);
        e.addProperty("payType", str(o, "paytype").isEmpty() ? 0 : Integer.parseInt(str(o, "paytype")));
        String payerAsson = str(o, "payerAssonId");
        if (payerAsson.isEmpty()) {
            JsonObject user = store.byField("users", "account", str(o, "account"));
            e.addProperty("isuser", 0);
            e.addProperty("facefile", user == null ? "" : str(user, "facefile"));
            e.addProperty("assname", user == null ? str(o, "account") : str(user, "name"));
            e.addProperty("assuser", str(o, "account"));
        } else {
            JsonObject community = store.byField("communities", "assonId", payerAsson);
            e.addProperty("isuser", 1);
            e.addProperty("assonId", payerAsson);
            e.addProperty("asslogo", community == null ? "" : str(community, "logofile"));
            e.addProperty("assname", community == null ? "" : str(community, "name"));
            e.addProperty("assuser", payerAsson);
        }
        String asson = earned ? payerAsson : str(o, "assonId");
        JsonObject owner = store.find("members", m -> asson.equals(str(m, "assonId")) && "0".equals(str(m, "ispower")));
        e.addProperty("userId", asson.isEmpty() ? (earned ? str(o, "account") : str(o, "payee")) : owner == null ? "" : str(owner, "account"));
        JsonObject invoice = store.byField("invoices", "id", str(o, "invoiceId"));
        if (invoice != null) {
            e.addProperty("isInvoice", 1);
            e.addProperty("inType", invoice.get("type").getAsInt());
            e.addProperty("inName", str(invoice, "name"));
            e.addProperty("address", str(invoice, "province") + str(invoice, "address"));
            for (String f : new String[]{"invoicename", "taxNumber", "mobile", "regAddress", "regMobile", "bankName", "cardNo"}) {
                e.addProperty(f, str(invoice, f));
            }
        }
        return e;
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
