/*
 * Part of the stand-in backend server (see StandInServer): a community's administration, joining
 * and leaving it, unions, cooperation requests and web sign-in.
 * Records read: users (UserArea), activities, follows (CommunityArea), coops (HomeArea), joins
 * (DetailArea: a request to take part in a service or a cooperation), spaceDynamics (HomeArea).
 * Records read and written: communities (CommunityArea's, with PublishArea's keys: createId the
 * owner's account, asson_explain, typeId, isInvoice; applyType the join mode 0 code, 2 application,
 * 3 paid, 4 open; checkCode, money; status 0 being certified, 1 certified, 2 / 3 not certified, 4 fee unpaid; verifyCode the
 * certification code sent to it, checkmoney the certification fee; backgroundfile, address,
 * paramArray [{name}] its membership form, listunit [{name}] the same asked of units, and the keys
 * the edit form sends);
 * members (CommunityArea's, with card {name, company, position, mobile, email, address,
 * publicmodel, friendmodel, managemodel, facefile} and applyData {paramArray, remark, imgfile}); applications {assonId, account, status 0 waiting} (a membership asked for);
 * orders (PayArea's, made by PayArea.order; a certification fee also with kind "certification"
 * as PublishArea's); departments {assonId,
 * name, money, number} (fee tiers); unions {assonId the community that made it, title, detail,
 * photofile, startTime, endTime, openComment / openapply 0 open, 1 closed, paramArray [{param,
 * status 0 asked}]}; unionMembers {unionId, assonId, status 0 applied, 1 member (also when
 * absent, as DetailArea's invitation leaves it), 2 refused (the blacklist), 4 struck off,
 * paramlist [{name, value}]}; unionNotices {assonId, title, detail,
 * images, buildTime}; transfers {assonId, account: the member offered it, from: its owner, status
 * 0 waiting, 1 agreed (handed over), 2 refused, buildTime} (listed to that member as a notice by
 * CommunityArea's notice_list); webLogins {fw_key, status 0 waiting, 1 approved, 2 declined, account}
 * (a key the web page shows as a QR code).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Store.str;

class AssociationArea {

    /** The admin hub's sections, by the pmtype each checks. */
    private static final int[] MANAGER_PERMS = {0, 1, 11, 12, 17, 3};

    static void register(StandInServer server) {
        Store store = server.store;

        // the Group tab's "my circle" tile: the community's header and the viewer's place in it
        server.on("sq_detail_url", r -> {
            JsonObject asson = asson(store, r.str("asson_id"));
            if (asson == null) return Store.fail("社群不存在");
            JsonObject member = CommunityArea.member(store, r.str("asson_id"), r.str("account"));
            JsonObject reply = Store.ok("");
            reply.add("selectLogo", selectLogo(store, asson));
            reply.addProperty("ispower", member != null && "0".equals(str(member, "ispower")) ? 1 : 0);
            reply.addProperty("join", member != null ? 1 : 0);
            reply.addProperty("gz", CommunityArea.following(store, r.str("asson_id"), r.str("account")) ? 1 : 0);
            return reply;
        });

        server.on("my_permission", r -> {
            JsonObject member = CommunityArea.member(store, r.str("asson_id"), r.str("account"));
            if (member == null) return Store.fail("您不是该社群成员");
            JsonObject entry = new JsonObject();
            entry.addProperty("assonId", r.str("asson_id"));
            entry.addProperty("userId", r.str("account"));
            entry.addProperty("roleId", isOwner(store, r.str("asson_id"), r.str("account")) ? 4 : 1);
            JsonArray perms = new JsonArray();
            if ("0".equals(str(member, "ispower"))) {
                for (int pmtype : MANAGER_PERMS) {
                    JsonObject perm = new JsonObject();
                    perm.addProperty("assonId", r.str("asson_id"));
                    perm.addProperty("pmtype", pmtype);
                    perms.add(perm);
                }
            }
            entry.add("personPerm", perms);
            JsonObject reply = Store.ok("");
            reply.add("Permission", new JsonArray());
            reply.getAsJsonArray("Permission").add(entry);
            reply.addProperty("ispower", "0".equals(str(member, "ispower")) ? 0 : 1);
            return reply;
        });

        server.on("sq_introduce", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            JsonObject reply = Store.ok("");
            reply.addProperty("userId", str(asson, "createId"));
            reply.add("listIntro", asson.has("listIntro") ? asson.get("listIntro") : new JsonArray());
            return reply;
        });

        // which way the viewer joins: the community's join mode, or 5 while an application waits
        server.on("check_vip_apply", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (CommunityArea.member(store, r.str("assonId"), r.str("account")) != null) return Store.fail("您已是会员");
            JsonObject reply = Store.ok("");
            reply.addProperty("applyType", pending(store, r.str("assonId"), r.str("account")) != null ? 5 : joinType(asson));
            reply.addProperty("money", asson.has("money") ? asson.get("money").getAsDouble() : 0);
            reply.add("paramArray", asson.has("paramArray") ? asson.get("paramArray") : new JsonArray());
            reply.add("listunit", asson.has("listunit") ? asson.get("listunit") : new JsonArray());
            reply.add("listdepart", departments(store, r.str("assonId")));
            return reply;
        });

        // stype 0 joins by the community's code, stype 4 joins an open community
        server.on("apply_member", r -> {
            String assonId = r.str("Asson_Id"), account = r.str("account");
            JsonObject asson = asson(store, assonId);
            if (asson == null) return Store.fail("社群不存在");
            if (CommunityArea.member(store, assonId, account) != null) return Store.fail("您已是会员");
            String type = String.valueOf(joinType(asson));
            if ("0".equals(r.str("stype"))) {
                if (!"0".equals(type)) return Store.fail("该社群不能用验证码加入");
                if (!r.str("check").equals(str(asson, "checkCode"))) return Store.fail("验证码错误");
            } else if (!"4".equals(r.str("stype")) || !"4".equals(type)) {
                return Store.fail("该社群不能直接加入");
            }
            addMember(store, assonId, account, "1");
            return Store.ok("加入成功");
        });

        server.on("quit_asson", r -> {
            JsonObject member = CommunityArea.member(store, r.str("asson_id"), r.str("account"));
            if (member == null) return Store.fail("您不是该社群成员");
            if (isOwner(store, r.str("asson_id"), r.str("account"))) return Store.fail("群主不能退出社群");
            store.all("members").remove(member);
            return Store.ok("已退出社群");
        });

        // a paid community's join fee: an unpaid order the payment screen takes
        server.on("vip_pay_order", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (joinType(asson) != 3) return Store.fail("该社群无需付费加入");
            JsonObject order = PayArea.order(store, r.str("account"), r.str("assonId"), asson.get("money").getAsDouble(), "会员费", 3);
            order.addProperty("joins", 1);
            JsonObject reply = Store.ok("订单已生成");
            reply.addProperty("documentNo", str(order, "documentNo"));
            return reply;
        });
        // ---- a community's administration

        // the edit form (multipart): the join mode is type 0 open / 1 code or paid (stype 0 / 2) / 2 application
        server.on("modify_sq_url", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (!isManager(store, r.str("assonId"), r.str("account"))) return Store.fail("您没有权限");
            if (r.str("name").isEmpty()) return Store.fail("请填写社群名称");
            asson.addProperty("name", r.str("name"));
            asson.addProperty("asson_explain", r.str("asson_explain"));
            asson.addProperty("model", r.num("model", 0));
            asson.addProperty("publicperson", r.num("public_person", 0));
            asson.addProperty("publicunion", r.num("public_union", 0));
            asson.addProperty("provinceId", r.num("province_id", 0));
            asson.addProperty("cityId", r.num("city_id", 0));
            if (!r.str("typeId").isEmpty()) asson.addProperty("typeId", r.str("typeId"));
            String type = r.str("type"), stype = r.str("stype");
            asson.addProperty("applyType", "0".equals(type) ? 4 : "2".equals(type) ? 2 : "2".equals(stype) ? 3 : 0);
            if ("1".equals(type) && "0".equals(stype)) asson.addProperty("checkCode", r.str("text"));
            if ("1".equals(type) && "2".equals(stype)) asson.addProperty("money", r.num("money", 0));
            if (r.files.containsKey("photofile")) asson.addProperty("logofile", r.files.get("photofile"));
            return Store.ok("修改成功");
        });

        server.on("upload_sq_logo", r -> upload(store, r, "logofile"));
        server.on("upload_sq_background", r -> upload(store, r, "backgroundfile"));

        server.on("asson_verify_code", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (!"0".equals(str(asson, "status"))) return Store.fail("社群不在审核中");
            if (!r.str("ramdom").equals(str(asson, "verifyCode"))) return Store.fail("验证码错误");
            asson.addProperty("status", 1);
            asson.remove("verifyCode");
            return Store.ok("认证成功");
        });

        // the certification fee (type 5) of a community waiting for it, as an unpaid order
        server.on("create_order", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (!"5".equals(r.str("type")) || !"4".equals(str(asson, "status"))) return Store.fail("没有待支付的费用");
            JsonObject order = store.find("orders", o -> "certification".equals(str(o, "kind")) && "0".equals(str(o, "status"))
                    && (r.str("assonId").equals(str(o, "assonId")) || r.str("assonId").equals(str(o, "payerAssonId"))));
            if (order == null) {
                // the community pays the platform
                order = PayArea.order(store, "", "", Double.parseDouble(str(asson, "checkmoney").isEmpty() ? "0" : str(asson, "checkmoney")), "社群认证费", 5);
                order.addProperty("payerAssonId", r.str("assonId"));
                order.addProperty("kind", "certification");
            }
            JsonObject docu = new JsonObject();
            docu.addProperty("documentNo", str(order, "documentNo"));
            docu.addProperty("money", str(order, "money").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(str(order, "money")) : 0);
            docu.addProperty("isInvoice", asson.has("isInvoice") ? asson.get("isInvoice").getAsInt() : 0);
            JsonObject reply = Store.ok("");
            reply.add("CooperDocuId", docu);
            return reply;
        });

        // dissolving: type 0 asks what still stands in the way, type 1 dissolves when nothing does
        server.on("sq_dissolve", r -> dissolve(store, r.str("asson_id"), r.str("account"), false));
        server.on("dismiss_asson", r -> dissolve(store, r.str("asson_id"), r.str("account"), true));

        // the members a community's owner can hand it to, grouped by role; the owner left out
        server.on("vip_center_list", r -> {
            if (r.num("type", 0) == 2) return MemberArea.listFor(store, r);
            if (r.num("type", 0) == 4) return MemberArea.duesByMonth(store, r);
            // by the page: the oldest member centre's list
            if (r.body.has("page")) return MemberArea.listFor(store, r);
            if (asson(store, r.str("assonId")) == null) return Store.fail("社群不存在");
            JsonArray managers = new JsonArray(), plain = new JsonArray(), flat = new JsonArray();
            for (com.google.gson.JsonElement e : CommunityArea.members(store, r.str("assonId"))) {
                JsonObject m = e.getAsJsonObject();
                if (isOwner(store, r.str("assonId"), str(m, "account"))) continue;
                JsonObject user = store.byField("users", "account", str(m, "account"));
                JsonObject p = new JsonObject();
                p.addProperty("id", str(m, "id"));
                p.addProperty("userId", str(m, "account"));
                p.addProperty("name", user != null ? str(user, "name") : str(m, "account"));
                p.addProperty("facefile", user != null ? str(user, "facefile") : "");
                p.addProperty("mobile", str(m, "account"));
                ("0".equals(str(m, "ispower")) ? managers : plain).add(p);
                flat.add(p);
            }
            JsonArray groups = new JsonArray();
            if (managers.size() > 0) groups.add(group("管理员", managers));
            if (plain.size() > 0) groups.add(group("会员", plain));
            JsonObject reply = Store.ok("");
            reply.add("arrayInfo", groups);
            reply.add("arrayList", flat);
            return reply;
        });

        // The owner (account) offers the community to a member (User_id): a transfer notice (pmtype 8)
        // to that member, who agrees (status 0) or refuses (1) it as User_id, from the notices
        // (asson_transfer_reply) or the permission notices (this path, with the status)
        server.on("transfer_asson", r -> {
            if (r.body.has("status")) return server.endpoint("asson_transfer_reply").handle(r);
            String assonId = r.str("asson_id");
            if (!isOwner(store, assonId, r.str("account"))) return Store.fail("只有群主才能转让社群");
            JsonObject heir = CommunityArea.member(store, assonId, r.str("User_id"));
            if (heir == null || r.str("account").equals(r.str("User_id"))) return Store.fail("请选择本社群的会员");
            if (store.find("transfers", t -> assonId.equals(str(t, "assonId")) && "0".equals(str(t, "status"))) != null) {
                return Store.fail("已有待对方确认的转让");
            }
            JsonObject transfer = new JsonObject();
            transfer.addProperty("assonId", assonId);
            transfer.addProperty("account", r.str("User_id"));
            transfer.addProperty("from", r.str("account"));
            transfer.addProperty("status", 0);
            transfer.addProperty("buildTime", CommunityContentArea.now());
            store.add("transfers", transfer);
            return Store.ok("已发送转让请求，等待对方同意");
        });
        server.on("asson_transfer_reply", r -> {
            String assonId = r.str("asson_id"), account = r.str("User_id");
            JsonObject transfer = waitingTransfer(store, assonId, account);
            if (transfer == null) return Store.fail("转让请求不存在或已处理");
            int status = r.num("status", -1);
            if (status != 0 && status != 1) return Store.fail("参数错误");
            JsonObject heir = CommunityArea.member(store, assonId, account);
            if (status == 0 && (heir == null || !isOwner(store, assonId, str(transfer, "from")))) {
                return Store.fail("转让已失效");
            }
            transfer.addProperty("status", status == 0 ? 1 : 2);
            if (status == 1) return Store.ok("已拒绝");
            heir.addProperty("ispower", "0");
            asson(store, assonId).addProperty("createId", account);
            return Store.ok("社群已转让给你");
        });

        // a community's or a user's request to take part in a service (model 0) or a cooperation
        // (model 1): DetailArea's joins, as CoopInfoMainBean {coopInfo [{paramname, paramvalue}], type}
        server.on("coop_detail_info", r -> {
            String kind = "0".equals(r.str("model")) ? "services" : "coops";
            JsonObject join = store.find("joins", j -> kind.equals(str(j, "kind")) && r.str("coopid").equals(str(j, "itemId"))
                    && (r.str("asson_id").isEmpty() ? r.str("user_id").equals(str(j, "account")) : r.str("asson_id").equals(str(j, "asson_id"))));
            if (join == null) return Store.fail("没有合作申请");
            JsonArray info = new JsonArray();
            String[][] labels = {{"unitname", "单位名称"}, {"asson_name", "社群名称"}, {"name", "联系人"}, {"contactList", "联系方式"}, {"content", "可提供资源描述"}};
            for (String[] label : labels) {
                if (str(join, label[0]).isEmpty()) continue;
                info.add(param(label[1], str(join, label[0])));
            }
            java.util.List<String> images = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : join.has("images") ? join.getAsJsonArray("images") : new JsonArray()) images.add(e.getAsString());
            if (!images.isEmpty()) info.add(param("图片", String.join(",", images)));
            JsonObject reply = Store.ok("");
            reply.add("coopInfo", info);
            reply.addProperty("type", join.get("status").getAsInt());
            return reply;
        });

        // ---- fee tiers: departments {assonId, name, money, number}; the invoice switch is the community's isInvoice

        server.on("get_department_set", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            JsonObject reply = Store.ok("");
            reply.add("departParArrray", departments(store, r.str("assonId")));
            JsonObject dep = new JsonObject();
            dep.addProperty("assonname", str(asson, "name"));
            dep.addProperty("logofile", str(asson, "logofile"));
            reply.add("assondep", dep);
            reply.addProperty("isInvoice", asson.has("isInvoice") ? asson.get("isInvoice").getAsInt() : 1);
            return reply;
        });

        // id 0 (or unknown) adds a tier, else changes it
        server.on("save_department", r -> {
            if (asson(store, r.str("assonId")) == null) return Store.fail("社群不存在");
            if (r.str("depart_name").trim().isEmpty()) return Store.fail("请填写名称");
            if (r.num("member_money", -1) < 0) return Store.fail("请填写正确的金额");
            JsonObject dep = store.find("departments", d -> r.str("id").equals(str(d, "id")) && r.str("assonId").equals(str(d, "assonId")));
            if (dep == null) {
                dep = new JsonObject();
                dep.addProperty("assonId", r.str("assonId"));
                store.add("departments", dep);
            }
            dep.addProperty("name", r.str("depart_name"));
            dep.addProperty("money", r.num("member_money", 0));
            dep.addProperty("number", r.num("number", 0));
            return Store.ok("保存成功");
        });

        server.on("delete_department", r -> {
            JsonObject dep = store.find("departments", d -> r.str("id").equals(str(d, "id")) && r.str("assonId").equals(str(d, "assonId")));
            if (dep == null) return Store.fail("该组织不存在");
            store.all("departments").remove(dep);
            return Store.ok("删除成功");
        });

        server.on("set_invoice", r -> {
            JsonObject asson = asson(store, r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            asson.addProperty("isInvoice", r.num("is_invoice", 1));
            return Store.ok("设置成功");
        });

        // ---- my card in a community: the member's card {name, company, position, mobile, email,
        // address, publicmodel, friendmodel, managemodel, facefile}

        server.on("get_asson_card", r -> {
            JsonObject member = CommunityArea.member(store, r.str("assonId"), r.str("account"));
            if (member == null) return Store.fail("您不是该社群成员");
            JsonObject card = member.has("card") ? member.getAsJsonObject("card").deepCopy() : new JsonObject();
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (!card.has("name")) card.addProperty("name", user != null ? str(user, "name") : "");
            if (!card.has("mobile")) card.addProperty("mobile", r.str("account"));
            if (!card.has("facefile")) card.addProperty("facefile", user != null ? str(user, "facefile") : "");
            JsonObject reply = Store.ok("");
            reply.add("personCardInfo", card);
            return reply;
        });

        server.on("save_asson_card", r -> {
            JsonObject member = CommunityArea.member(store, r.str("assonId"), r.str("account"));
            if (member == null) return Store.fail("您不是该社群成员");
            if (r.str("name").trim().isEmpty()) return Store.fail("请填写姓名");
            JsonObject card = member.has("card") ? member.getAsJsonObject("card") : new JsonObject();
            for (String key : new String[]{"name", "company", "position", "mobile", "email", "address"}) card.addProperty(key, r.str(key));
            for (String key : new String[]{"publicmodel", "friendmodel", "managemodel"}) card.addProperty(key, r.num(key, 1));
            if (r.files.containsKey("fileName1")) card.addProperty("facefile", r.files.get("fileName1"));
            member.add("card", card);
            return Store.ok("名片已保存");
        });

        // ---- a member's application data: the community's form (paramArray [{name}]) with the
        // member's answers, kept on the member as applyData {paramArray, remark, imgfile}

        server.on("perfect_vip_data", r -> {
            JsonObject member = CommunityArea.member(store, r.str("assonId"), r.str("account"));
            JsonObject asson = asson(store, r.str("assonId"));
            if (member == null || asson == null) return Store.fail("您不是该社群成员");
            JsonObject data = member.has("applyData") ? member.getAsJsonObject("applyData") : new JsonObject();
            JsonArray answers = data.has("paramArray") ? data.getAsJsonArray("paramArray") : new JsonArray();
            JsonArray fields = new JsonArray();
            for (com.google.gson.JsonElement e : asson.has("paramArray") ? asson.getAsJsonArray("paramArray") : new JsonArray()) {
                String name = str(e.getAsJsonObject(), "name");
                JsonObject f = new JsonObject();
                f.addProperty("name", name);
                for (com.google.gson.JsonElement a : answers) {
                    if (name.equals(str(a.getAsJsonObject(), "name"))) f.addProperty("paramValue", str(a.getAsJsonObject(), "paramvalue"));
                }
                fields.add(f);
            }
            JsonObject reply = Store.ok("");
            reply.add("paramArray", fields);
            reply.addProperty("model", member.has("model") ? member.get("model").getAsInt() : 0);
            reply.addProperty("remark", str(data, "remark"));
            reply.addProperty("imgfile", str(data, "imgfile"));
            return reply;
        });

        server.on("submit_perfect_vip_data", r -> {
            JsonObject member = CommunityArea.member(store, r.str("asson_id"), r.str("account"));
            if (member == null) return Store.fail("您不是该社群成员");
            JsonObject data = new JsonObject();
            data.add("paramArray", com.google.gson.JsonParser.parseString(r.str("paramList")));
            data.addProperty("remark", r.str("remark"));
            data.addProperty("imgfile", r.str("fileName"));
            member.add("applyData", data);
            JsonObject reply = Store.ok("资料已提交");
            reply.addProperty("isDate", dataMissing(store, r.str("asson_id"), member));
            return reply;
        });

        // ---- web sign-in: the web page's key {fw_key, status 0 waiting, 1 approved, 2 declined, account}
        server.on("web_login_auth", r -> {
            JsonObject key = store.byField("webLogins", "fw_key", r.str("fw_key"));
            if (key == null || !"0".equals(str(key, "status"))) return Store.fail("二维码已失效");
            if (store.byField("users", "account", r.str("user_id")) == null) return Store.fail("账号不存在");
            key.addProperty("status", "1".equals(r.str("status")) ? "1" : "2");
            key.addProperty("account", r.str("user_id"));
            return Store.ok("1".equals(r.str("status")) ? "网页登录已授权" : "已取消登录");
        });

        // ---- unions: unions {assonId the creator, title, photofile, startTime, endTime, openComment,
        // openapply (0 open, 1 closed), paramArray}; unionMembers {unionId, assonId, status 0 applied,
        // 1 member, 2 refused (the blacklist), 4 struck off, paramlist}; unionNotices {assonId, title, detail}

        server.on("union_center_url", r -> {
            String assonId = r.str("asson_id");
            JsonObject reply = Store.ok("");
            JsonArray published = new JsonArray(), joined = new JsonArray();
            for (com.google.gson.JsonElement e : Store.page(store.list("unions", u -> assonId.equals(str(u, "assonId"))),
                    r.num("page", 1), r.num("pagesize", 10))) {
                published.add(unionEntry(store, e.getAsJsonObject()));
            }
            for (com.google.gson.JsonElement e : Store.page(store.list("unionMembers", m -> assonId.equals(str(m, "assonId"))
                    && "1".equals(unionStatus(m))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject union = store.byField("unions", "id", str(e.getAsJsonObject(), "unionId"));
                if (union != null) joined.add(unionEntry(store, union));
            }
            reply.add("unionlegue", published);
            reply.add("unionlist", joined);
            // the latest notice among the communities that share a union with this one
            java.util.Set<String> partners = partners(store, assonId);
            JsonArray notices = store.list("unionNotices", n -> partners.contains(str(n, "assonId")));
            if (notices.size() > 0) reply.add("unionnotice", noticeEntry(store, notices.get(notices.size() - 1).getAsJsonObject()));
            return reply;
        });

        // a community profile's 加入联盟 (SelectUnionActivity, asson_id): the unions it published that
        // take applications (openapply not 1), with its logo, as union_center_url's rows
        server.on("union_list_url", r -> {
            JsonObject asson = asson(store, r.str("asson_id"));
            if (asson == null) return Store.fail("社群不存在");
            JsonArray rows = new JsonArray();
            for (com.google.gson.JsonElement e : Store.page(store.list("unions", u -> r.str("asson_id").equals(str(u, "assonId"))
                    && !"1".equals(str(u, "openapply"))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject row = unionEntry(store, e.getAsJsonObject());
                row.addProperty("assonId", r.str("asson_id"));
                row.addProperty("logofile", str(asson, "logofile"));
                rows.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("unionlegue", rows);
            return reply;
        });

        // the union notice's menu: ispower 0 for a manager of the community that published it;
        // openapply / opencomment as set (union_switch) on the union of that community which the
        // reader's community (asson_id) is in, else on its first
        server.on("more_options", r -> {
            JsonObject notice = store.byField("unionNotices", "id", r.str("id"));
            if (notice == null) return Store.fail("公告不存在");
            JsonObject shared = store.find("unions", u -> str(notice, "assonId").equals(str(u, "assonId"))
                    && store.find("unionMembers", m -> str(u, "id").equals(str(m, "unionId"))
                    && r.str("asson_id").equals(str(m, "assonId")) && "1".equals(unionStatus(m))) != null);
            JsonObject union = shared != null ? shared : store.byField("unions", "assonId", str(notice, "assonId"));
            JsonObject reply = Store.ok("");
            reply.addProperty("ispower", isManager(store, str(notice, "assonId"), r.str("account")) ? 0 : 1);
            reply.addProperty("openapply", union == null ? 0 : DetailArea.flag(union, "openapply"));
            reply.addProperty("opencomment", union == null ? 0 : DetailArea.flag(union, "openComment"));
            return reply;
        });

        // applying: publicunion 0 opens the form with my own communities, 1 says why not, 2 asks me to create one
        server.on("union_join", r -> {
            JsonObject union = store.byField("unions", "id", r.str("union_id"));
            if (union == null) return Store.fail("联盟不存在");
            if (windowOf(union) != 1 || "1".equals(str(union, "openapply"))) return Store.fail("联盟报名已关闭");
            JsonArray mine = applicants(store, union, r.str("account"));
            JsonObject reply = Store.ok("");
            if (mine.size() == 0) {
                boolean owns = store.byField("communities", "createId", r.str("account")) != null;
                reply.addProperty("publicunion", owns ? 1 : 2);
                reply.addProperty("infoMsg", owns ? "您的社群已申请过该联盟" : "您还没有创建社群，去创建一个吧");
                return reply;
            }
            reply.addProperty("publicunion", 0);
            reply.add("createAsson", mine);
            reply.add("unionInfo", unionForm(union));
            return reply;
        });

        // the filled form (multipart): UnionArray [{param, paramValue}], paramid the union, images fileName[n]
        server.on("joinUnionUrl", r -> {
            JsonObject union = store.byField("unions", "id", r.str("paramid"));
            if (union == null) return Store.fail("联盟不存在");
            if (!isOwner(store, r.str("assonId"), r.str("account"))) return Store.fail("只有群主才能申请加入联盟");
            if (store.find("unionMembers", u -> r.str("paramid").equals(str(u, "unionId")) && r.str("assonId").equals(str(u, "assonId"))) != null) {
                return Store.fail("您的社群已申请过该联盟");
            }
            JsonArray params = new JsonArray();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.str("UnionArray")).getAsJsonArray()) {
                JsonObject p = new JsonObject();
                p.addProperty("name", str(e.getAsJsonObject(), "param"));
                p.addProperty("value", str(e.getAsJsonObject(), "paramValue"));
                params.add(p);
            }
            java.util.List<String> images = new java.util.ArrayList<>();
            for (int i = 1; r.files.containsKey("fileName[" + i + "]"); i++) images.add(r.files.get("fileName[" + i + "]"));
            if (!images.isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("name", "图片");
                p.addProperty("value", String.join(",", images));
                params.add(p);
            }
            JsonObject application = new JsonObject();
            application.addProperty("unionId", r.str("paramid"));
            application.addProperty("assonId", r.str("assonId"));
            application.addProperty("status", "0");
            application.addProperty("buildTime", now());
            application.add("paramlist", params);
            store.add("unionMembers", application);
            return Store.ok("申请已提交");
        });

        server.on("union_notice_detail", r -> {
            JsonObject notice = store.byField("unionNotices", "id", r.str("id"));
            if (notice == null) return Store.fail("公告不存在");
            JsonObject detail = noticeEntry(store, notice);
            JsonObject reply = Store.ok("");
            reply.add("unionDetail", detail);
            reply.add("list1", detail.get("list"));
            reply.add("list2", detail.get("list1"));
            return reply;
        });

        server.on("delete_union_notice", r -> {
            JsonObject notice = store.byField("unionNotices", "id", r.str("id"));
            if (notice == null) return Store.fail("公告不存在");
            if (!isManager(store, str(notice, "assonId"), r.str("account"))) return Store.fail("您没有权限");
            store.all("unionNotices").remove(notice);
            return Store.ok("删除成功");
        });

        // ispower 0: a manager of the union's community, 2: a manager of a member community, 1: anyone else
        server.on("union_detail", r -> {
            JsonObject union = store.byField("unions", "id", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            JsonObject asson = asson(store, str(union, "assonId"));
            JsonObject detail = union.deepCopy();
            detail.remove("paramArray");
            detail.addProperty("name", asson != null ? str(asson, "name") : "");
            detail.addProperty("logofile", asson != null ? str(asson, "logofile") : "");
            detail.addProperty("number", unionMembers(store, str(union, "id"), "1").size() + 1);
            detail.addProperty("applynum", unionMembers(store, str(union, "id"), "0").size());
            detail.addProperty("blacknum", unionMembers(store, str(union, "id"), "2").size());
            detail.addProperty("time", windowOf(union));
            // its likes and collections (DetailArea's, types 7 and 9) and its shares into a space (UserArea's, type 2)
            String id = str(union, "id"), account = r.str("account");
            detail.addProperty("zan", DetailArea.praises(store, "7:" + id));
            detail.addProperty("iszan", store.find("praises", p -> ("7:" + id).equals(str(p, "commentId")) && account.equals(str(p, "account"))) != null ? 0 : 1);
            detail.addProperty("collectcount", DetailArea.collects(store, "9", id));
            detail.addProperty("iscollect", DetailArea.collected(store, "9", id, account) ? 0 : 1);
            detail.addProperty("sharecount", store.list("spaceDynamics", d -> "2".equals(str(d, "type")) && id.equals(str(d, "actId"))).size());
            detail.addProperty("url", server.baseUrl() + "union_detail_h5?id=" + id);
            JsonObject reply = Store.ok("");
            reply.add("unionDetail", detail);
            reply.add("list", textParts(str(union, "detail")));
            reply.add("list1", new JsonArray());
            reply.addProperty("ispower", unionPower(store, union, r.str("account")));
            return reply;
        });

        server.on("union_switch", r -> {
            JsonObject union = store.byField("unions", "id", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            if (!isManager(store, str(union, "assonId"), r.str("account"))) return Store.fail("您没有权限");
            if (!"2".equals(r.str("isComment"))) union.addProperty("openComment", r.num("isComment", 0));
            if (!"2".equals(r.str("isApply"))) union.addProperty("openapply", r.num("isApply", 0));
            return Store.ok("设置成功");
        });

        server.on("union_dissolve", r -> {
            JsonObject union = store.byField("unions", "id", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            if (!isManager(store, str(union, "assonId"), r.str("account"))) return Store.fail("您没有权限");
            store.all("unionMembers").removeIf(m -> str(union, "id").equals(str(m, "unionId")));
            store.all("unions").remove(union);
            return Store.ok("联盟已解散");
        });

        server.on("union_exit", r -> {
            JsonObject m = store.find("unionMembers", u -> r.str("id").equals(str(u, "unionId"))
                    && r.str("assonId").equals(str(u, "assonId")) && "1".equals(unionStatus(u)));
            if (m == null) return Store.fail("您的社群不在该联盟中");
            store.all("unionMembers").remove(m);
            return Store.ok("已退出联盟");
        });

        // the union's community, and in allance the same again (the list drops its first row) before its members
        server.on("unionListUrl", r -> {
            JsonObject union = store.byField("unions", "id", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            JsonObject head = assonEntry(store, str(union, "assonId"));
            JsonArray allies = new JsonArray();
            allies.add(head.deepCopy());
            for (com.google.gson.JsonElement e : Store.page(unionMembers(store, str(union, "id"), "1"), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject ally = assonEntry(store, str(e.getAsJsonObject(), "assonId"));
                ally.addProperty("allianId", str(union, "id"));
                allies.add(ally);
            }
            head.add("allance", allies);
            JsonObject reply = Store.ok("");
            reply.add("listArray", new JsonArray());
            reply.getAsJsonArray("listArray").add(head);
            return reply;
        });

        // 0 for a visitor, 1 for a member or manager of the community
        server.on("sqPowerCheckUrl", r -> {
            JsonObject reply = Store.ok("");
            reply.addProperty("ispower", CommunityArea.member(store, r.str("assonId"), r.str("account")) != null ? 1 : 0);
            return reply;
        });

        server.on("union_apply_power", r -> {
            JsonObject reply = isManager(store, r.str("assonId"), r.str("account")) ? Store.ok("") : Store.fail("您没有权限");
            reply.addProperty("ispower", isManager(store, r.str("assonId"), r.str("account")) ? 1 : 0);
            return reply;
        });

        server.on("union_apply_list", r -> {
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : Store.page(store.list("unionMembers", m -> r.str("id").equals(str(m, "unionId"))
                    && !"4".equals(unionStatus(m))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject entry = CommunityArea.pick(m, "id", "assonId", "unionId", "buildTime");
                entry.addProperty("status", m.get("status").getAsInt());
                JsonObject asson = asson(store, str(m, "assonId"));
                entry.addProperty("name", asson != null ? str(asson, "name") : "");
                entry.addProperty("logofile", asson != null ? str(asson, "logofile") : "");
                list.add(entry);
            }
            JsonObject reply = Store.ok("");
            reply.add("applist", list);
            return reply;
        });

        server.on("union_apply_detail", r -> {
            JsonObject m = store.find("unionMembers", u -> r.str("id").equals(str(u, "unionId")) && r.str("asson_id").equals(str(u, "assonId")));
            if (m == null) return Store.fail("申请不存在");
            JsonObject reply = Store.ok("");
            reply.add("paramlist", m.has("paramlist") ? m.get("paramlist") : new JsonArray());
            return reply;
        });

        // type 0 agrees, type 1 refuses (the community goes to the union's blacklist)
        server.on("union_apply_audit", r -> {
            JsonObject m = store.byField("unionMembers", "id", r.str("id"));
            if (m == null || !r.str("assonId").equals(str(m, "assonId"))) return Store.fail("申请不存在");
            if (!"0".equals(unionStatus(m))) return Store.fail("该申请已处理");
            m.addProperty("status", "0".equals(r.str("type")) ? "1" : "2");
            return Store.ok("0".equals(r.str("type")) ? "已同意" : "已拒绝");
        });

        server.on("union_black_list", r -> {
            JsonObject union = store.byField("unions", "id", r.str("union_id"));
            if (union == null) return Store.fail("联盟不存在");
            if (!isManager(store, str(union, "assonId"), r.str("account"))) return Store.fail("您没有权限");
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : Store.page(unionMembers(store, r.str("union_id"), "2"), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject entry = assonEntry(store, str(e.getAsJsonObject(), "assonId"));
                entry.addProperty("unionId", r.str("union_id"));
                list.add(entry);
            }
            JsonObject reply = Store.ok("");
            reply.add("listInfo", list);
            return reply;
        });

        // type 6 takes the community off the blacklist (it may apply again), type 7 strikes it off for good
        server.on("union_black_operate", r -> {
            JsonObject m = store.find("unionMembers", u -> r.str("id").equals(str(u, "unionId"))
                    && r.str("assonId").equals(str(u, "assonId")) && "2".equals(unionStatus(u)));
            if (m == null) return Store.fail("该社群不在黑名单中");
            if ("6".equals(r.str("type"))) store.all("unionMembers").remove(m);
            else m.addProperty("status", "4");
            return Store.ok("6".equals(r.str("type")) ? "已移除" : "已删除");
        });

        server.on("union_info_params", r -> {
            JsonObject union = store.byField("unions", "id", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            JsonObject reply = Store.ok("");
            reply.add("paramArray", unionParams(union));
            return reply;
        });

        server.on("save_union_info_params", r -> {
            JsonObject union = store.byField("unions", "id", r.str("id"));
            if (union == null || !r.str("assonId").equals(str(union, "assonId"))) return Store.fail("联盟不存在");
            union.add("paramArray", com.google.gson.JsonParser.parseString(r.str("paramList")));
            return Store.ok("保存成功");
        });
    }

    /** A union notice (publishNoticeUrl with type "1", multipart): the text parts in detail, images as fileName0..n. */
    static JsonObject publishUnionNotice(Store store, StandInServer.Request r) {
        if (!isManager(store, r.str("assonId"), r.str("account"))) return Store.fail("您没有权限");
        if (r.str("title").isEmpty()) return Store.fail("请输入公告标题");
        JsonObject notice = new JsonObject();
        notice.addProperty("assonId", r.str("assonId"));
        notice.addProperty("title", r.str("title"));
        notice.addProperty("detail", r.str("detail").replaceAll("^\"\\[|\\]\"$", "").replace("2fq1|s3b5g4", ","));
        notice.addProperty("buildTime", now());
        JsonArray images = new JsonArray();
        for (int i = 0; r.files.containsKey("fileName" + i); i++) images.add(r.files.get("fileName" + i));
        notice.add("images", images);
        store.add("unionNotices", notice);
        return Store.ok("发布成功");
    }

    /** The communities the account created that may apply to the union (createAsson): not its founder, not in it yet. */
    static JsonArray applicants(Store store, JsonObject union, String account) {
        JsonArray mine = new JsonArray();
        for (JsonObject m : store.all("members")) {
            String assonId = str(m, "assonId");
            if (!account.equals(str(m, "account")) || !isOwner(store, assonId, account)
                    || assonId.equals(str(union, "assonId"))) continue;
            if (store.find("unionMembers", u -> str(union, "id").equals(str(u, "unionId")) && assonId.equals(str(u, "assonId"))) != null) continue;
            JsonObject entry = assonEntry(store, assonId);
            entry.addProperty("logoFile", str(entry, "logofile"));
            entry.addProperty("count", String.valueOf(CommunityArea.members(store, assonId).size()));
            mine.add(entry);
        }
        return mine;
    }

    /** The form an applying community fills (unionInfo): the fields asked for (status 0), empty. */
    static JsonArray unionForm(JsonObject union) {
        JsonArray fields = new JsonArray();
        for (com.google.gson.JsonElement e : unionParams(union)) {
            if (e.getAsJsonObject().get("status").getAsInt() != 0) continue;
            JsonObject f = new JsonObject();
            f.addProperty("param", str(e.getAsJsonObject(), "param"));
            f.addProperty("paramvalue", "");
            fields.add(f);
        }
        return fields;
    }

    /** The union's application form (status 0: asked for): its own fields, else the three every form starts with. */
    private static JsonArray unionParams(JsonObject union) {
        if (union.has("paramArray")) return union.getAsJsonArray("paramArray");
        JsonArray fields = new JsonArray();
        for (String name : new String[]{"社群名称", "社群号", "联系电话"}) {
            JsonObject f = new JsonObject();
            f.addProperty("param", name);
            f.addProperty("status", 0);
            fields.add(f);
        }
        return fields;
    }

    private static String now() {
        return CommunityContentArea.now().substring(0, 16);
    }

    /** A union member's state; a community brought in by an invitation (DetailArea's) has none and is a member. */
    private static String unionStatus(JsonObject m) {
        return str(m, "status").isEmpty() ? "1" : str(m, "status");
    }

    private static JsonArray unionMembers(Store store, String unionId, String status) {
        return store.list("unionMembers", m -> unionId.equals(str(m, "unionId")) && status.equals(unionStatus(m)));
    }

    /** The community's transfer offered to the account that waits for its answer, or null. */
    static JsonObject waitingTransfer(Store store, String assonId, String account) {
        return store.find("transfers", t -> assonId.equals(str(t, "assonId"))
                && account.equals(str(t, "account")) && "0".equals(str(t, "status")));
    }

    /** 0 before the union's window, 1 within it, 2 after it. */
    private static int windowOf(JsonObject union) {
        String today = CommunityContentArea.now().substring(0, 10);
        if (today.compareTo(str(union, "startTime")) < 0) return 0;
        return str(union, "endTime").isEmpty() || today.compareTo(str(union, "endTime")) <= 0 ? 1 : 2;
    }

    private static int unionPower(Store store, JsonObject union, String account) {
        if (isManager(store, str(union, "assonId"), account)) return 0;
        for (com.google.gson.JsonElement e : unionMembers(store, str(union, "id"), "1")) {
            if (isManager(store, str(e.getAsJsonObject(), "assonId"), account)) return 2;
        }
        return 1;
    }

    /** The communities in a union with this one, itself included. */
    private static java.util.Set<String> partners(Store store, String assonId) {
        java.util.Set<String> unions = new java.util.HashSet<>(), partners = new java.util.HashSet<>();
        partners.add(assonId);
        for (JsonObject u : store.all("unions")) if (assonId.equals(str(u, "assonId"))) unions.add(str(u, "id"));
        for (JsonObject m : store.all("unionMembers")) {
            if (assonId.equals(str(m, "assonId")) && "1".equals(unionStatus(m))) unions.add(str(m, "unionId"));
        }
        for (JsonObject u : store.all("unions")) if (unions.contains(str(u, "id"))) partners.add(str(u, "assonId"));
        for (JsonObject m : store.all("unionMembers")) {
            if (unions.contains(str(m, "unionId")) && "1".equals(unionStatus(m))) partners.add(str(m, "assonId"));
        }
        return partners;
    }

    private static JsonObject unionEntry(Store store, JsonObject union) {
        JsonObject entry = CommunityArea.pick(union, "id", "photofile", "title", "buildTime", "skipcount", "commentcount");
        entry.addProperty("time", windowOf(union));
        entry.addProperty("num", unionMembers(store, str(union, "id"), "1").size() + 1);
        return entry;
    }

    private static JsonObject noticeEntry(Store store, JsonObject notice) {
        JsonObject entry = CommunityArea.pick(notice, "title", "detail", "buildTime");
        entry.addProperty("id", notice.get("id").getAsInt());
        JsonObject asson = asson(store, str(notice, "assonId"));
        entry.addProperty("name", asson != null ? str(asson, "name") : "");
        entry.addProperty("logofile", asson != null ? str(asson, "logofile") : "");
        entry.add("list", textParts(str(notice, "detail")));
        entry.add("list1", notice.has("images") ? notice.get("images") : new JsonArray());
        return entry;
    }

    private static JsonArray textParts(String text) {
        JsonArray parts = new JsonArray();
        if (!text.isEmpty()) parts.add(text);
        return parts;
    }

    private static JsonObject assonEntry(Store store, String assonId) {
        JsonObject asson = asson(store, assonId);
        JsonObject entry = new JsonObject();
        entry.addProperty("assonId", assonId);
        entry.addProperty("name", asson != null ? str(asson, "name") : "");
        entry.addProperty("logofile", asson != null ? str(asson, "logofile") : "");
        return entry;
    }

    /** The owner: the account that made the community (PublishArea's createId), or was handed it. */
    static boolean isOwner(Store store, String assonId, String account) {
        JsonObject asson = asson(store, assonId);
        return asson != null && !account.isEmpty() && account.equals(str(asson, "createId"));
    }

    private static boolean isManager(Store store, String assonId, String account) {
        JsonObject m = CommunityArea.member(store, assonId, account);
        return m != null && "0".equals(str(m, "ispower"));
    }

    private static JsonObject upload(Store store, StandInServer.Request r, String field) {
        JsonObject asson = asson(store, r.str("asson_id"));
        if (asson == null) return Store.fail("社群不存在");
        if (!r.files.containsKey("fileName")) return Store.fail("请选择图片");
        asson.addProperty(field, r.files.get("fileName"));
        return Store.ok("上传成功");
    }

    private static JsonObject param(String name, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("paramname", name);
        p.addProperty("paramvalue", value);
        return p;
    }

    /** The community's tier (department) of that name, made when it has none. */
    static JsonObject department(Store store, String assonId, String name) {
        JsonObject tier = store.find("departments", d -> assonId.equals(str(d, "assonId")) && name.equals(str(d, "name")));
        if (tier == null) {
            tier = new JsonObject();
            tier.addProperty("assonId", assonId);
            tier.addProperty("name", name);
            store.add("departments", tier);
        }
        return tier;
    }

    static JsonArray departments(Store store, String assonId) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : store.list("departments", d -> assonId.equals(str(d, "assonId")))) {
            JsonObject d = CommunityArea.pick(e.getAsJsonObject(), "name", "money", "number");
            d.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            out.add(d);
        }
        return out;
    }

    private static JsonObject group(String name, JsonArray people) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("perman", people);
        return g;
    }

    /** JieSanBean: what keeps the community from being dissolved; dissolves it when nothing does. */
    private static JsonObject dissolve(Store store, String assonId, String account, boolean really) {
        JsonObject asson = asson(store, assonId);
        if (asson == null) return Store.fail("社群不存在");
        if (!isOwner(store, assonId, account)) return Store.fail("只有群主才能解散社群");
        JsonObject owner = CommunityArea.member(store, assonId, account);
        int persons = CommunityArea.members(store, assonId).size() - 1;
        int unions = store.list("unionMembers", u -> assonId.equals(str(u, "assonId")) && "1".equals(unionStatus(u))).size()
                + store.list("unions", u -> assonId.equals(str(u, "assonId"))).size();
        int acts = store.list("activities", a -> assonId.equals(str(a, "assonId"))).size();
        int coops = store.list("coops", c -> assonId.equals(str(c, "assonId"))).size();
        // what the community itself still has to pay
        int pays = store.list("orders", o -> "0".equals(str(o, "status")) && (assonId.equals(str(o, "payerAssonId"))
                || "certification".equals(str(o, "kind")) && assonId.equals(str(o, "assonId")))).size();
        if (really) {
            if (persons + unions + acts + coops + pays > 0) return Store.fail("有未完成的事项，不能解散");
            store.all("members").remove(owner);
            store.all("communities").remove(asson);
            return Store.ok("社群已解散");
        }
        JsonObject reply = Store.ok("");
        reply.addProperty("personcou", persons);
        reply.addProperty("unioncou", unions);
        reply.addProperty("actcou", acts);
        reply.addProperty("coopcou", coops);
        reply.addProperty("paycou", pays);
        return reply;
    }

    /** 1 while the member has left a field of the community's form unanswered (the member centre's red dot), else 0. */
    static int dataMissing(Store store, String assonId, JsonObject member) {
        JsonObject asson = asson(store, assonId);
        JsonArray answers = member.has("applyData") ? member.getAsJsonObject("applyData").getAsJsonArray("paramArray") : new JsonArray();
        for (com.google.gson.JsonElement e : asson != null && asson.has("paramArray") ? asson.getAsJsonArray("paramArray") : new JsonArray()) {
            boolean answered = false;
            for (com.google.gson.JsonElement a : answers) {
                answered |= str(e.getAsJsonObject(), "name").equals(str(a.getAsJsonObject(), "name"))
                        && !str(a.getAsJsonObject(), "paramvalue").isEmpty();
            }
            if (!answered) return 1;
        }
        return 0;
    }

    /** The join mode: the community's applyType, else open (4). */
    private static int joinType(JsonObject asson) {
        return asson.has("applyType") ? asson.get("applyType").getAsInt() : 4;
    }

    static JsonObject asson(Store store, String assonId) {
        return store.byField("communities", "assonId", assonId);
    }

    static JsonObject addMember(Store store, String assonId, String account, String ispower) {
        JsonObject m = new JsonObject();
        m.addProperty("assonId", assonId);
        m.addProperty("account", account);
        m.addProperty("ispower", ispower);
        return store.add("members", m);
    }

    private static JsonObject pending(Store store, String assonId, String account) {
        return store.find("applications", a -> assonId.equals(str(a, "assonId"))
                && account.equals(str(a, "account")) && "0".equals(str(a, "status")));
    }

    /** SecretSqBean.selectLogo. */
    private static JsonObject selectLogo(Store store, JsonObject asson) {
        String assonId = str(asson, "assonId");
        JsonObject logo = CommunityArea.pick(asson, "name", "assonId", "backgroundfile");
        logo.addProperty("assonExplain", str(asson, "asson_explain"));
        logo.addProperty("logoFile", str(asson, "logofile"));
        logo.addProperty("count", CommunityArea.members(store, assonId).size());
        logo.addProperty("status", asson.has("status") ? asson.get("status").getAsInt() : 0);
        logo.addProperty("dynamicrt", store.list("spaceDynamics", d -> assonId.equals(str(d, "assonId"))).size());
        return logo;
    }
}
