/*
 * Part of the stand-in backend server (see StandInServer): chat partners, contacts and chat groups.
 * Records read here, kept by the endpoints that make them: users (UserArea); friends {account,
 * friend} (HomeArea's); friendRequests {account: who asks, friend: who is asked, status: 0 waiting,
 * 1 agreed, 2 refused, buildTime}; remarks {account, friend, remark, filename: comma-separated
 * image URLs, assonId, assonname, islook, nolook}: what one user notes and sets about another;
 * chatPowers {account, assonId, power: 0-2, who may message the account in that association};
 * chatGroups {groupId: the chat service's group id, account: its owner, assonId, type: 0
 * association, 1 union, 2 private, notice, isApply, isInvite, logofile, closed}; communities and
 * members (CommunityArea's). Reports (ComPlainActivity) are DetailArea's. systemMessages {account:
 * whom it tells ("" everyone), type: 0-2 refund request (2: to be refunded from the chat), 3
 * update, 4/5 community audit, 6 warning, 8 meeting, 9/10 account audit, 11 certification
 * reminder, 12 union notice; title, text, name, buildTime, and what the detail shows: backName,
 * uname, money, remark, assonId, status (refunds: 0 waiting, 1 agreed or refunded, 2 refused),
 * userId: the other party, activityId: the fee's activity, whose points go back when the request
 * is agreed or refunded; updates: url, edition, detail}; applications {id, account, assonId,
 * paramList [{name, paramvalue}], remark, images, status: 0 waiting, 1 agreed, 2 refused}
 * (CommunityArea's): decided here, an agreed one making a member; joins {id, kind, itemId, account,
 * name, contactList, content, unitname, images, status: 2 waiting, 0 agreed, 1 refused}
 * (DetailArea's): read and decided here by the owner of what they join; unionMembers (a
 * community's application to a union, AssociationArea's): read and decided through its endpoints;
 * areaManagers (SecretariatArea's, status 0 waiting, 1 agreed, 2 refused): listed as notices to
 * the account granted and decided by it; invitations (MemberArea's) and unionInvites (DetailArea's):
 * decided by the person or the community invited, an agreed one making a member (or, with dues,
 * its bill in orders, PayArea's) or a union member (unionMembers); transfers (AssociationArea's):
 * a waiting one decided from its notice's screen by the member offered it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Store.str;

class ChatArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // HxUserCardActivity: NewHxUserCard {person {...}, dynamicList [{imgfile}]}; account the viewer, user_id the card's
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
            // VipPersonalCardActivity reads the same card as HxCardBean {ArrayUser, DynamicList, isfriend: 0 friends}
            JsonObject arrayUser = CommunityArea.pick(person, "facefile", "name", "beeNo", "wechat", "sex");
            arrayUser.addProperty("account", r.str("user_id"));
            arrayUser.addProperty("address", str(user, "region"));
            arrayUser.addProperty("assonName", asson.size() > 0 ? str(asson.get(0).getAsJsonObject(), "name") : "");
            reply.add("ArrayUser", arrayUser);
            reply.add("DynamicList", reply.get("dynamicList"));
            reply.addProperty("isfriend", friends(store, r.str("account"), r.str("user_id")) ? 0 : 1);
            return reply;
        });

        // a request to become friends, made from the user card or a profile (status 0)
        for (String path : new String[]{"friend_request", "update_friend_status"}) server.on(path, r -> {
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
            request.addProperty("buildTime", CommunityContentArea.now().substring(0, 16));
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
            // with no requests the list is left out, which the app reads as no more data
            if (people.size() > 0) reply.add("personPm", Store.page(people, r.num("page", 1), 1000));
            return reply;
        });

        // the asked account agrees (1) or refuses (2) the request of Friend_id
        server.on("friendStatusUrl", r -> server.endpoint("friendRequestReply").handle(r));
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


        // the contact list's names and faces: HxFriends {user [{userId, name, facefile, remark}]}
        // the same path lists a buyer's shipping addresses (user_id): MarketArea's
        StandInServer.Endpoint shippingAddresses = server.endpoint("address_list");
        server.on("address_list", r -> {
            if (r.str("account").isEmpty() && !r.str("user_id").isEmpty()) return shippingAddresses.handle(r);
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            JsonArray users = new JsonArray();
            for (JsonObject f : store.all("friends")) {
                String other = account.equals(str(f, "account")) ? str(f, "friend")
                        : account.equals(str(f, "friend")) ? str(f, "account") : null;
                JsonObject user = other == null ? null : store.byField("users", "account", other);
                if (user == null) continue;
                JsonObject row = CommunityArea.pick(user, "name", "facefile", "wechat", "address");
                row.addProperty("userId", other);
                JsonObject remark = remark(store, account, other);
                row.addProperty("remark", remark == null ? "" : str(remark, "remark"));
                users.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("total", users.size());
            reply.add("user", users);
            return reply;
        });

        // the contact list's swipe and the friend settings both end a friendship
        StandInServer.Endpoint unfriend = r -> {
            String account = r.str("account"), other = r.str("User_id");
            JsonObject f = store.find("friends", x -> account.equals(str(x, "account")) && other.equals(str(x, "friend"))
                    || other.equals(str(x, "account")) && account.equals(str(x, "friend")));
            if (f == null) return Store.fail("对方不是你的好友");
            store.all("friends").remove(f);
            return Store.ok("删除成功");
        };
        server.on("delete_friend", unfriend);
        server.on("deleteFriend", unfriend);

        // the friend settings: UserDataSetListBean {remark {...}, assonname [{name, logoFile}]}
        server.on("userDataSet", r -> {
            JsonObject m = remark(store, r.str("account"), r.str("User_id"));
            JsonObject remark = m == null ? new JsonObject() : CommunityArea.pick(m, "remark", "islook", "nolook", "assonname");
            if (m != null) {
                remark.addProperty("facefile", str(m, "filename").split(",")[0]);
                remark.addProperty("imgfile", str(m, "filename"));
            }
            JsonArray assons = new JsonArray();
            for (JsonObject member : store.all("members")) {
                JsonObject c = store.byField("communities", "assonId", str(member, "assonId"));
                if (c != null && r.str("User_id").equals(str(member, "account"))) {
                    JsonObject a = CommunityArea.pick(c, "name");
                    a.addProperty("logoFile", str(c, "logofile"));
                    assons.add(a);
                }
            }
            JsonObject reply = Store.ok("");
            reply.add("remark", remark);
            reply.add("assonname", assons);
            return reply;
        });

        // one setting at a time: islook/nolook 0 or 1 (-1 leaves it), assonname, remarkArray
        server.on("saveUserDataSet", r -> {
            if (store.byField("users", "account", r.str("User_id")) == null) return Store.fail("用户不存在");
            JsonObject m = remarkOf(store, r.str("account"), r.str("User_id"));
            for (String key : new String[]{"islook", "nolook"}) {
                if (r.num(key, -1) == 0 || r.num(key, -1) == 1) m.addProperty(key, r.num(key, 0));
            }
            if (!r.str("assonname").isEmpty()) m.addProperty("assonname", r.str("assonname"));
            if (!r.str("remarkArray").isEmpty()) m.addProperty("remark", r.str("remarkArray"));
            return Store.ok("保存成功");
        });

        server.on("get_remark", r -> {
            JsonObject m = remark(store, r.str("account"), r.str("user_id"));
            JsonObject reply = Store.ok("");
            reply.add("person", m == null ? new JsonObject() : CommunityArea.pick(m, "remark", "filename"));
            return reply;
        });

        // multipart: remarkArray, account, User_id, asson_id, fileName[1..5]
        server.on("save_remark", r -> {
            if (r.str("remarkArray").trim().isEmpty()) return Store.fail("请填写备注");
            if (store.byField("users", "account", r.str("User_id")) == null) return Store.fail("用户不存在");
            JsonObject m = remarkOf(store, r.str("account"), r.str("User_id"));
            m.addProperty("remark", r.str("remarkArray"));
            if (!r.files.isEmpty()) m.addProperty("filename", String.join(",", new java.util.TreeMap<>(r.files).values()));
            if (!r.str("asson_id").isEmpty()) m.addProperty("assonId", r.str("asson_id"));
            return Store.ok("备注成功");
        });

        // who may message the account inside an association: 0, 1 or 2
        server.on("power_update", r -> {
            int power = r.num("power", -1);
            if (power < 0 || power > 2) return Store.fail("参数错误");
            if (CommunityArea.member(store, r.str("asson_id"), r.str("account")) == null) return Store.fail("你不是该社群成员");
            JsonObject p = store.find("chatPowers", x -> r.str("account").equals(str(x, "account"))
                    && r.str("asson_id").equals(str(x, "assonId")));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("account", r.str("account"));
                p.addProperty("assonId", r.str("asson_id"));
                store.add("chatPowers", p);
            }
            p.addProperty("power", String.valueOf(power));
            return Store.ok("设置成功");
        });

        // CreateLtsActivity files the group it made on the chat service, with its face; other
        // uploads to this path (no "num") go on to the handler registered before this one
        StandInServer.Endpoint upload = server.endpoint("uploadUrl");
        server.on("uploadUrl", r -> {
            if (r.str("num").isEmpty()) return upload != null ? upload.handle(r) : Store.fail("请选择图片");
            if (store.byField("users", "account", r.str("account")) == null) return Store.fail("账号不存在");
            if (store.byField("chatGroups", "groupId", r.str("num")) != null) return Store.fail("该群已存在");
            if (r.files.get("fileName") == null) return Store.fail("请选择群头像");
            JsonObject group = new JsonObject();
            group.addProperty("groupId", r.str("num"));
            group.addProperty("account", r.str("account"));
            group.addProperty("assonId", r.str("asson_id"));
            group.addProperty("type", r.str("type"));
            group.addProperty("notice", r.str("notice"));
            group.addProperty("isApply", r.num("is_apply", 0));
            group.addProperty("isInvite", r.num("is_invite", 0));
            group.addProperty("logofile", r.files.get("fileName"));
            if (!r.str("asson_Array").isEmpty()) group.addProperty("assons", r.str("asson_Array"));
            store.add("chatGroups", group);
            return Store.ok("创建成功");
        });

        // My group chats: {"assonlist": [{"num": groupId}]} -> {"assonlist": {groupId: {logofile, isInvite}}}
        server.on("group_info", r -> {
            JsonObject groups = new JsonObject();
            for (JsonObject g : groupsNamed(store, r.body.has("assonlist") ? r.body.getAsJsonArray("assonlist") : new JsonArray())) {
                JsonObject info = CommunityArea.pick(g, "logofile", "isInvite", "isApply");
                groups.add(str(g, "groupId"), info);
            }
            JsonObject reply = Store.ok("");
            reply.add("assonlist", groups);
            return reply;
        });

        // the groups' faces: {"num": [{"num": groupId}]} -> {"assonchat": {groupId: logofile}}
        server.on("group_avatars", r -> {
            JsonObject logos = new JsonObject();
            for (JsonObject g : groupsNamed(store, r.body.has("num") ? r.body.getAsJsonArray("num") : new JsonArray())) {
                logos.addProperty(str(g, "groupId"), str(g, "logofile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("assonchat", logos);
            return reply;
        });

        // an association's group chats, for its members: {"assonchat": {groupId: {logoFile, isInvite, isApply}}}
        server.on("cc", r -> {
            if (CommunityArea.member(store, r.str("asson_id"), r.str("account")) == null) return Store.fail("你不是该社群成员");
            JsonObject groups = new JsonObject();
            for (JsonObject g : store.all("chatGroups")) {
                if (!r.str("asson_id").equals(str(g, "assonId")) || !str(g, "closed").isEmpty()) continue;
                JsonObject info = CommunityArea.pick(g, "isInvite", "isApply");
                info.addProperty("logoFile", str(g, "logofile"));
                groups.add(str(g, "groupId"), info);
            }
            JsonObject reply = Store.ok("");
            reply.add("assonchat", groups);
            return reply;
        });

        server.on("group_settings", r -> {
            JsonObject g = store.byField("chatGroups", "groupId", r.str("num"));
            if (g == null) return Store.fail("该群不存在");
            JsonObject reply = Store.ok("");
            reply.addProperty("isApply", g.get("isApply").getAsInt());
            reply.addProperty("isInvite", g.get("isInvite").getAsInt());
            return reply;
        });

        // the owner's switches and, with "filename", the group's new face
        server.on("upload_group_head", r -> {
            JsonObject g = store.byField("chatGroups", "groupId", r.str("num"));
            if (g == null) return Store.fail("该群不存在");
            if (!r.str("is_invite").isEmpty()) g.addProperty("isInvite", r.num("is_invite", 0));
            if (!r.str("is_apply").isEmpty()) g.addProperty("isApply", r.num("is_apply", 0));
            if (r.files.get("filename") != null) g.addProperty("logofile", r.files.get("filename"));
            return Store.ok("修改成功");
        });

        // model 1: the owner has dissolved the group
        server.on("group_setting_update", r -> {
            JsonObject g = store.byField("chatGroups", "groupId", r.str("num"));
            if (g == null) return Store.fail("该群不存在");
            if (r.num("model", 0) != 1) return Store.fail("参数错误");
            g.addProperty("closed", "1");
            return Store.ok("");
        });

        // may the account join the association or union group? isTrue 0 yes, 1 no
        server.on("check_join_group", r -> {
            JsonObject g = store.byField("chatGroups", "groupId", r.str("num"));
            if (g == null || !str(g, "closed").isEmpty()) return Store.fail("该群不存在");
            boolean may = str(g, "assonId").isEmpty() || CommunityArea.member(store, str(g, "assonId"), r.str("account")) != null;
            JsonObject reply = Store.ok("");
            reply.addProperty("isTrue", may ? 0 : 1);
            return reply;
        });
        // NewXtxxActivity: NewXtxxBean {newlist [{id, type, text, title, buildTime, name}]}
        server.on("new_message_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : store.all("systemMessages")) {
                if (str(m, "account").isEmpty() || r.str("account").equals(str(m, "account"))) {
                    rows.add(CommunityArea.pick(m, "id", "type", "text", "title", "buildTime", "name"));
                }
            }
            JsonObject reply = Store.ok("");
            reply.add("newlist", Store.page(rows, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });

        // a message's detail by id: BackMoneyDetailBean {backInfo {...}, userId}
        for (String path : new String[]{"back_info_detail", "back_detail", "back_money_detail", "message_detail"}) {
            server.on(path, r -> {
                JsonObject m = store.byField("systemMessages", "id", r.str("id"));
                if (m == null) return Store.fail("消息不存在");
                JsonObject info = CommunityArea.pick(m, "id", "assonId", "backName", "buildTime", "money", "name",
                        "remark", "status", "title", "uname");
                JsonObject reply = Store.ok("");
                reply.add("backInfo", info);
                reply.addProperty("userId", str(m, "userId"));
                return reply;
            });
        }

        // the publisher agrees (0) to a refund request or refuses it (1) with a reason; an agreed
        // sign-up fee paid with points goes back to the member (MarketArea.refundFee)
        server.on("back_status", r -> {
            JsonObject m = store.byField("systemMessages", "id", r.str("id"));
            if (m == null || m.get("type").getAsInt() > 2) return Store.fail("申请不存在");
            if (m.get("status").getAsInt() != 0) return Store.fail("该申请已处理");
            if (r.num("status", -1) == 1 && r.str("remark").isEmpty()) return Store.fail("请输入拒绝理由");
            if (r.num("status", -1) != 0 && r.num("status", -1) != 1) return Store.fail("参数错误");
            m.addProperty("status", r.num("status", 0) == 0 ? 1 : 2);
            if (r.num("status", 0) == 1) m.addProperty("refuseRemark", r.str("remark"));
            else MarketArea.refundFee(store, m);
            return Store.ok("操作成功");
        });

        // the chat's refund button: the request of the message id is refunded at once, a fee paid
        // with points as back_status gives it back
        server.on("refund", r -> {
            JsonObject m = store.byField("systemMessages", "id", r.str("id"));
            if (m == null || m.get("type").getAsInt() != 2) return Store.fail("退款申请不存在");
            if (m.get("status").getAsInt() != 0) return Store.fail("该申请已处理");
            m.addProperty("status", 1);
            m.addProperty("refunded", true);
            MarketArea.refundFee(store, m);
            return Store.ok("退款成功");
        });

        // XtxxActivity: the update notices, XtxxBean {assonMess [{buildTime, list [{url, edition, detail, title, photofile}]}]}
        server.on("system_messages", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject m : store.all("systemMessages")) {
                if (m.get("type").getAsInt() != 3 || !str(m, "account").isEmpty() && !r.str("account").equals(str(m, "account"))) continue;
                JsonObject group = CommunityArea.pick(m, "buildTime");
                JsonArray list = new JsonArray();
                list.add(CommunityArea.pick(m, "url", "edition", "detail", "text", "photofile"));
                list.get(0).getAsJsonObject().addProperty("title", str(m, "name"));
                group.add("list", list);
                groups.add(group);
            }
            JsonObject reply = Store.ok("");
            reply.add("assonMess", Store.page(groups, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });
        // a membership application in full: VipSqBean {list [{name, paramvalue}]}, the remark and
        // the images last
        server.on("getAssonDetail", r -> {
            JsonObject a = store.find("applications", x -> r.str("id").equals(str(x, "id")) && r.str("assonId").equals(str(x, "assonId")));
            if (a == null) return Store.fail("申请不存在");
            JsonArray list = a.has("paramList") ? a.getAsJsonArray("paramList").deepCopy() : new JsonArray();
            if (!str(a, "remark").isEmpty()) list.add(param("备注", str(a, "remark")));
            java.util.List<String> images = new java.util.ArrayList<>();
            if (a.has("images")) a.getAsJsonArray("images").forEach(e -> images.add(e.getAsString()));
            if (!images.isEmpty()) list.add(param("图片", String.join(",", images)));
            JsonObject reply = Store.ok("");
            reply.add("list", list);
            return reply;
        });

        // the manager agrees (0) or refuses (1) an application: by the applicant's account ...
        StandInServer.Endpoint byAccount = r -> {
            String account = r.str("account").isEmpty() ? r.str("User_id") : r.str("account");
            String assonId = r.str("asson_id");
            return decide(store, store.find("applications", a -> assonId.equals(str(a, "assonId"))
                    && account.equals(str(a, "account")) && "0".equals(str(a, "status"))), r.num("status", -1));
        };
        for (String path : new String[]{"updateAssonPmStatus", "updateAssonStatus"}) {
            server.on(path, byAccount);
        }
        // SqtzDetailActivity's transfer (pmtype 8): a community offered to the account (User_id)
        // is decided as asson_transfer_reply does (transfers, AssociationArea's), else as above
        server.on("assonUserStatusUrl", r -> AssociationArea.waitingTransfer(store, r.str("asson_id"), r.str("User_id")) == null
                ? byAccount.handle(r) : server.endpoint("asson_transfer_reply").handle(r));
        // SqtzDetailActivity's other notices: a permission granted to the account (areaManagers,
        // SecretariatArea's, by its pmtype) is agreed (0: status 1) or refused (1: status 2) by it;
        // else an invitation to the account (pmtype 9) is decided as asson_permission_reply does
        server.on("assonStatusUrl", r -> {
            JsonObject grant = store.find("areaManagers", m -> r.str("asson_id").equals(str(m, "assonId"))
                    && r.str("account").equals(str(m, "account")) && "0".equals(str(m, "status"))
                    && String.valueOf(grantPmtype(m)).equals(r.str("pmtype")));
            if (grant == null) return server.endpoint("asson_permission_reply").handle(r);
            if (r.num("status", -1) != 0 && r.num("status", -1) != 1) return Store.fail("参数错误");
            grant.addProperty("status", r.num("status", 0) == 0 ? 1 : 2);
            return Store.ok(r.num("status", 0) == 0 ? "已同意" : "已拒绝");
        });
        // ... or by its id, the decision under "type"
        StandInServer.Endpoint byId = r -> decide(store, store.find("applications", a -> r.str("id").equals(str(a, "id"))
                && r.str("assonId").equals(str(a, "assonId"))), r.num("type", -1));
        server.on("updateAssonStatusById", byId);
        // ... SqtzDetailActivity's, where an id that no application has is a union's invitation
        // (pmtype 15) or a community's application to a union (16), decided as alliance_invite_reply does
        server.on("assonApplyUrl", r -> store.byField("applications", "id", r.str("id")) != null
                ? byId.handle(r) : server.endpoint("alliance_invite_reply").handle(r));
        // a community's application to join a union (pmtype 16 of the notices): its form by the
        // union's id and the community, decided by the application's id, type 0 agrees
        server.on("process_params", r -> server.endpoint("union_apply_detail").handle(r));
        server.on("handle_apply_by_id", r -> server.endpoint("union_apply_audit").handle(r));

        // the notice list's own agree buttons: a friend request (1 agrees), a membership application
        // (pmtype 9, the applicant's account; 0 agrees) and a union application (pmtype 16, its id)
        server.on("friend_apply_reply", r -> server.endpoint("friendRequestReply").handle(r));
        // ... or the invitations: a person's to a community (pmtype 9 modle 1, its own account; the
        // dues billed when it agrees, else it becomes a member) and a community's to a union (pmtype 15, its id)
        server.on("asson_permission_reply", r -> {
            JsonObject invitation = MemberArea.waitingInvitation(store, r.str("asson_id"), r.str("account"));
            if (invitation == null) return byAccount.handle(r);
            int status = r.num("status", -1);
            if (status != 0 && status != 1) return Store.fail("参数错误");
            invitation.addProperty("status", status == 0 ? 1 : 2);
            if (status == 1) return Store.ok("已拒绝");
            String assonId = str(invitation, "assonId"), account = str(invitation, "account");
            double money = Double.parseDouble(str(invitation, "money"));
            if (CommunityArea.member(store, assonId, account) != null) return Store.ok("已同意");
            if (money > 0) PayArea.order(store, account, assonId, money, "入会费", 1).addProperty("joins", 1);
            else CommunityArea.addMember(store, assonId, account);
            return Store.ok("已同意");
        });
        server.on("alliance_invite_reply", r -> {
            JsonObject invite = store.byField("unionInvites", "id", r.str("id"));
            if (invite == null) return server.endpoint("union_apply_audit").handle(r);
            if (!r.str("assonId").equals(str(invite, "assonId"))) return Store.fail("邀请不存在");
            if (!"0".equals(str(invite, "status"))) return Store.fail("该邀请已处理");
            int type = r.num("type", -1);
            if (type != 0 && type != 1) return Store.fail("参数错误");
            invite.addProperty("status", type == 0 ? 1 : 2);
            if (type == 0 && !DetailArea.inUnion(store, str(invite, "unionId"), str(invite, "assonId"))) {
                DetailArea.addToUnion(store, str(invite, "unionId"), str(invite, "assonId"));
            }
            return Store.ok(type == 0 ? "已同意" : "已拒绝");
        });

        // a request to join my service or cooperation: CySqBean {coopInfo [{paramname, paramvalue}]},
        // the description and the images last
        server.on("apply_detail", r -> {
            JsonObject j = store.byField("joins", "id", r.str("id"));
            if (j == null) return Store.fail("申请不存在");
            JsonArray info = new JsonArray();
            String[][] fields = {{"name", "姓名"}, {"contactList", "联系方式"}, {"unitname", "单位名称"}, {"content", "可提供资源描述"}};
            for (String[] f : fields) {
                if (str(j, f[0]).isEmpty()) continue;
                JsonObject p = param(f[1], str(j, f[0]));
                p.add("paramname", p.remove("name"));
                info.add(p);
            }
            java.util.List<String> images = new java.util.ArrayList<>();
            if (j.has("images")) j.getAsJsonArray("images").forEach(e -> images.add(e.getAsString()));
            if (!images.isEmpty()) {
                JsonObject p = param("图片", String.join(",", images));
                p.add("paramname", p.remove("name"));
                info.add(p);
            }
            JsonObject reply = Store.ok("");
            reply.add("coopInfo", info);
            return reply;
        });

        // its owner agrees (0) or refuses (1)
        server.on("update_apply_status", r -> {
            JsonObject j = store.byField("joins", "id", r.str("id"));
            if (j == null) return Store.fail("申请不存在");
            if (!"2".equals(str(j, "status"))) return Store.fail("该申请已处理");
            if (r.num("status", -1) != 0 && r.num("status", -1) != 1) return Store.fail("参数错误");
            j.addProperty("status", r.str("status"));
            return Store.ok(r.num("status", 0) == 0 ? "已同意" : "已拒绝");
        });
        // ... or from the waiting row of XmcyActivity's lists
        server.on("joinApplyReply", r -> server.endpoint("update_apply_status").handle(r));
    }

    private static JsonObject param(String name, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("paramvalue", value);
        return p;
    }

    /** The notices' pmtype of each role (0-10) an area's administrator gets; -1 none. */
    private static final int[] GRANT_PMTYPES = {0, -1, 3, 4, 5, 1, 7, 11, 12, 13, 14};

    static int grantPmtype(JsonObject manager) {
        String role = str(manager, "role");
        return role.matches("\\d+") && Integer.parseInt(role) < GRANT_PMTYPES.length ? GRANT_PMTYPES[Integer.parseInt(role)] : -1;
    }

    /** The permissions granted to the account (areaManagers with a status) as community notices. */
    static void grants(Store store, String account, JsonArray assons) {
        for (JsonObject m : store.all("areaManagers")) {
            JsonObject asson = store.byField("communities", "assonId", str(m, "assonId"));
            if (!account.equals(str(m, "account")) || asson == null || !m.has("status") || grantPmtype(m) < 0) continue;
            JsonObject item = CommunityArea.pick(m, "assonId", "buildTime");
            item.addProperty("id", m.get("id").getAsInt());
            item.addProperty("status", m.get("status").getAsInt());
            item.addProperty("logofile", str(asson, "logofile"));
            item.addProperty("name", str(asson, "name"));
            item.addProperty("title", str(asson, "name"));
            item.addProperty("pmtype", grantPmtype(m));
            item.addProperty("modle", 0);
            assons.add(item);
        }
    }

    /** 0 agrees: the applicant becomes a member; 1 refuses. */
    static JsonObject decide(Store store, JsonObject application, int decision) {
        if (application == null) return Store.fail("申请不存在");
        if (!"0".equals(str(application, "status"))) return Store.fail("该申请已处理");
        if (decision != 0 && decision != 1) return Store.fail("参数错误");
        application.addProperty("status", decision == 0 ? 1 : 2);
        String assonId = str(application, "assonId"), account = str(application, "account");
        if (decision == 0 && CommunityArea.member(store, assonId, account) == null) {
            JsonObject member = new JsonObject();
            member.addProperty("assonId", assonId);
            member.addProperty("account", account);
            member.addProperty("ispower", 1);
            store.add("members", member);
        }
        return Store.ok(decision == 0 ? "已同意" : "已拒绝");
    }

    /** The open groups among [{"num": groupId}]. */
    private static java.util.List<JsonObject> groupsNamed(Store store, JsonArray nums) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : nums) {
            JsonObject g = store.byField("chatGroups", "groupId", str(e.getAsJsonObject(), "num"));
            if (g != null && str(g, "closed").isEmpty()) out.add(g);
        }
        return out;
    }


    /** The person's remark record, made on first use. */
    private static JsonObject remarkOf(Store store, String account, String friend) {
        JsonObject m = remark(store, account, friend);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("account", account);
            m.addProperty("friend", friend);
            m.addProperty("islook", 0);
            m.addProperty("nolook", 0);
            store.add("remarks", m);
        }
        return m;
    }

    static boolean friends(Store store, String a, String b) {
        return store.find("friends", f -> a.equals(str(f, "account")) && b.equals(str(f, "friend"))
                || b.equals(str(f, "account")) && a.equals(str(f, "friend"))) != null;
    }

    private static JsonObject remark(Store store, String account, String friend) {
        return store.find("remarks", m -> account.equals(str(m, "account")) && friend.equals(str(m, "friend")));
    }
}
