/*
 * Part of the stand-in backend server (see StandInServer): the detail screens. It serves the pages
 * that they load into their WebViews, built from the record they name (an activity's page hands its
 * editor SecretariatArea's activity_detail_url reply), and answers their owner menus, sign-up,
 * joining and review requests, comments (refused where the item's are closed), likes, collections
 * and reports.
 * Records read here: activities, coops, services (HomeArea, CommunityArea; publisher account or
 * assonId, openapply / openComment: 0 open, 1 closed), news, forums, dynamics, notices
 * (CommunityContentArea), users (UserArea), communities and members (CommunityArea).
 * Records kept here: signups {activityId, account} (an activity's sign-ups, listed as who signed
 * up), joins {kind, itemId, account, the form's fields, images, status: 2 waiting, 0 agreed,
 * 1 refused} (taking part in a service or a cooperation), promotions {kind, itemId, assonId,
 * status as joins} (an item put forward to a community, reviewed by its manager), comments {type,
 * itemId, account, commentId: the comment replied to, else 0, detail, commentTime}, praises
 * {commentId, account}, collects {type, id, account}, reports {account, type, itemId, typename,
 * text, user_id}, unions {account, assonId: the founding community, title, detail, publicmodel:
 * 1 open to join, else by form (AssociationArea's paramArray); openapply, openComment} with
 * unionMembers {unionId, assonId}; a community joins a union by its creator (createId), or is
 * invited by the union's community (unionInvites, kept here, answered by ChatArea).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Store.str;

class DetailArea {

    /** The kind of record that a detail screen's "more" request names by its "type". */
    private static final Map<Integer, String> MORE_KINDS = new HashMap<>();
    /** ... and its delete request. */
    private static final Map<Integer, String> DELETE_KINDS = new HashMap<>();
    /** ... and its open/close request. */
    private static final Map<Integer, String> SWITCH_KINDS = new HashMap<>();
    /** The kind of item liked, by the like's "type". */
    private static final Map<Integer, String> LIKE_KINDS = new HashMap<>();
    /** The kind of item collected, by the collection's "type". */
    private static final Map<Integer, String> COLLECT_KINDS = new HashMap<>();
    /** The kind under review, by the review request's "type". */
    private static final Map<Integer, String> REVIEW_KINDS = new HashMap<>();
    /** The kind of item commented on, by the comment's "type". */
    private static final Map<Integer, String> COMMENT_KINDS = new HashMap<>();

    static {
        MORE_KINDS.put(0, "activities");
        MORE_KINDS.put(2, "coops");
        MORE_KINDS.put(8, "services");
        MORE_KINDS.put(6, "notices");
        MORE_KINDS.put(1, "news");
        MORE_KINDS.put(3, "forums");
        MORE_KINDS.put(4, "dynamics");
        MORE_KINDS.put(9, "unions");
        SWITCH_KINDS.put(6, "unions");
        DELETE_KINDS.put(0, "news");
        DELETE_KINDS.put(1, "forums");
        DELETE_KINDS.put(2, "dynamics");
        DELETE_KINDS.put(5, "notices");
        MORE_KINDS.put(10, "notices");
        SWITCH_KINDS.put(0, "activities");
        SWITCH_KINDS.put(1, "coops");
        SWITCH_KINDS.put(5, "services");
        LIKE_KINDS.put(8, "notices");
        COLLECT_KINDS.put(6, "notices");
        REVIEW_KINDS.put(0, "activities");
        REVIEW_KINDS.put(1, "coops");
        REVIEW_KINDS.put(2, "services");
        COMMENT_KINDS.put(1, "activities");
        COMMENT_KINDS.put(3, "coops");
        COMMENT_KINDS.put(6, "services");
        COMMENT_KINDS.put(7, "unions");
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.onPage("act_detail_url", q -> page(server, "activities", q.get("id"), 1));
        server.onPage("act_service_h5_url", q -> page(server, "services", q.get("id"), 6));
        server.onPage("coop_detail_h5_url", q -> page(server, "coops", q.get("id"), 3));
        server.onPage("zixun_detail_h5", q -> page(server, "news", q.get("id"), 0));
        server.onPage("forum_detail_url", q -> page(server, "forums", q.get("id"), 4));
        server.onPage("dynamic_detail_url", q -> page(server, "dynamics", q.get("id"), 10));
        server.onPage("vote_detail_url", q -> page(server, "notices", q.get("id"), 9));
        server.onPage("sq/blendapp/NewPromotion.jsp", q -> page(server, "activities", q.get("id"), 1));
        server.onPage("union_detail_h5", q -> page(server, "unions", q.get("id"), 7));

        // The owner menu's flags: ispower 0 for the publisher (or a manager of its community)
        for (String path : new String[]{"act_more_url", "detail_more_url", "activity_more_detail", "notice_more_info", "detail_more", "detail_more_info"}) {
            server.on(path, r -> {
                JsonObject item = item(store, MORE_KINDS.get(r.num("type", -1)), r.str("id"));
                if (item == null) return Store.fail("内容不存在");
                JsonObject reply = Store.ok("");
                reply.addProperty("ispower", owns(store, item, r.str("account")) ? 0
                        : "unions".equals(MORE_KINDS.get(r.num("type", -1))) && inUnion(store, str(item, "id"), r.str("asson_id"))
                        && manages(store, r.str("asson_id"), r.str("account")) ? 2 : 1);
                reply.addProperty("openapply", flag(item, "openapply"));
                reply.addProperty("opencomment", flag(item, "openComment"));
                return reply;
            });
        }

        // isApply / isComment: 0 open, 1 closed, 2 left as it is
        for (String path : new String[]{"act_open_close_url", "open_close_url", "open_close", "open_close_union"}) {
            server.on(path, r -> {
                JsonObject item = item(store, SWITCH_KINDS.get(r.num("type", -1)), r.str("id"));
                if (item == null) return Store.fail("内容不存在");
                if (!owns(store, item, r.str("account"))) return Store.fail("无权操作");
                int apply = r.num("isApply", 2), comment = r.num("isComment", 2);
                if (apply != 2) item.addProperty("openapply", apply);
                if (comment != 2) item.addProperty("openComment", comment);
                JsonObject state = new JsonObject();
                state.addProperty("isApply", flag(item, "openapply"));
                state.addProperty("isComment", flag(item, "openComment"));
                JsonObject reply = Store.ok(apply != 2 ? (apply == 0 ? "报名已开启" : "报名已关闭")
                        : (comment == 0 ? "评论已开启" : "评论已关闭"));
                reply.add("openclose", state);
                return reply;
            });
        }

        // BaoMingBean: the check before the sign-up form, with the fields the form asks for
        server.on("act_sign_up_url", r -> {
            String account = r.str("account");
            JsonObject act = item(store, "activities", r.str("id"));
            if (act == null) return Store.fail("活动不存在");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (flag(act, "openapply") != 0) return Store.fail("报名已关闭");
            if (signedUp(store, r.str("id"), account)) return Store.fail("您已报名");
            JsonArray fields = new JsonArray();
            for (String name : (act.has("fields") ? str(act, "fields") : "姓名,电话").split(",")) {
                JsonObject field = new JsonObject();
                field.addProperty("name", name);
                fields.add(field);
            }
            JsonObject reply = Store.ok("");
            reply.add("activityArray", fields);
            return reply;
        });

        // JoinActDetailBean: who signed up, a page at a time
        server.on("join_act_detail", r -> {
            JsonArray signups = store.list("signups", s -> r.str("id").equals(str(s, "activityId")));
            JsonArray people = new JsonArray();
            for (JsonElement e : Store.page(signups, r.num("page", 1), r.num("pagesize", 20))) {
                people.add(person(store, str(e.getAsJsonObject(), "account")));
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("total", String.valueOf(signups.size()));
            reply.add("personAarray", people);
            return reply;
        });

        // status 0 agrees, 1 refuses an item put forward to the community asson_id (publishApplyReply:
        // from the waiting row of XmtgActivity's lists)
        for (String path : new String[]{"act_approval_url", "audit_join_url", "publishApplyReply"}) {
            server.on(path, r -> {
                String kind = REVIEW_KINDS.get(r.num("type", -1)), assonId = r.str("asson_id");
                JsonObject request = store.find("promotions", p -> str(p, "kind").equals(kind)
                        && str(p, "itemId").equals(r.str("id")) && str(p, "assonId").equals(assonId));
                if (request == null) request = store.find("joins", j -> str(j, "kind").equals(kind)
                        && str(j, "itemId").equals(r.str("id")) && str(j, "asson_id").equals(assonId));
                if (request == null) return Store.fail("申请不存在");
                if (!"2".equals(str(request, "status"))) return Store.fail("该申请已处理");
                int status = r.num("status", -1);
                if (status != 0 && status != 1) return Store.fail("参数错误");
                request.addProperty("status", String.valueOf(status));
                return Store.ok(status == 0 ? "已同意" : "已拒绝");
            });
        }

        // ActServiceJoinBean / CoopJoinInfoBean: the check before the join form, with whom the user
        // may join as: first personally, then each community the user manages
        server.on("join_act_url", r -> joinCheck(store, "services", r));
        server.on("coop_join_info_url", r -> joinCheck(store, "coops", r));

        // The join form (multipart): type 0 a service, 1 a cooperation; fileName[n] the images
        server.on("url_join_act_service", r -> join(store, "services", r));
        server.on("submit_url", r -> join(store, "1".equals(r.str("type")) ? "coops" : "services", r));

        // NormalGongGaoBean: a notice with the viewer's like and collection; list / list1 the text
        // parts and the images beside them
        server.on("notice_detail", r -> {
            JsonObject notice = item(store, "notices", r.str("id"));
            if (notice == null) return Store.fail("公告不存在");
            String account = r.str("userId"), likeId = "8:" + str(notice, "id");
            JsonObject asson = store.byField("communities", "assonId", str(notice, "assonId"));
            JsonObject n = CommunityArea.pick(notice, "id", "title", "bdate", "skipcount", "type");
            n.addProperty("name", asson == null ? "" : str(asson, "name"));
            n.addProperty("facefile", asson == null ? "" : str(asson, "logofile"));
            n.addProperty("zan", String.valueOf(praises(store, likeId)));
            n.addProperty("iszan", store.find("praises", p -> likeId.equals(str(p, "commentId")) && account.equals(str(p, "account"))) != null ? 0 : 1);
            n.addProperty("iscollect", collected(store, "6", str(notice, "id"), account) ? 0 : 1);
            n.addProperty("collectcount", String.valueOf(collects(store, "6", str(notice, "id"))));
            JsonArray texts = new JsonArray(), images = new JsonArray();
            String[] webimg = str(notice, "webimg").split(",", -1);
            String[] parts = str(notice, "detail").replaceAll("^\"?\\[|\\]\"?$", "").split(",", -1);
            for (int i = 0; i < parts.length; i++) {
                texts.add(parts[i]);
                images.add(i < webimg.length && !"null".equals(webimg[i]) ? server.whole(webimg[i]) : "");
            }
            JsonObject reply = Store.ok("");
            reply.add("notice", n);
            reply.add("list", texts);
            reply.add("list1", images);
            return reply;
        });

        // The request names only the notice (type 4)
        server.on("delete_notice", r -> {
            JsonObject notice = store.find("notices", n -> r.str("id").equals(str(n, "id")) && "0".equals(str(n, "type")));
            if (notice == null) return Store.fail("公告不存在");
            store.all("notices").remove(notice);
            store.all("comments").removeIf(c -> "8".equals(str(c, "type")) && r.str("id").equals(str(c, "itemId")));
            return Store.ok("删除成功");
        });

        // A news item (type 0), forum topic (1), dynamic (2) or vote (5), with its comments
        for (String path : new String[]{"delete_detail", "delete_detail_url"}) {
            server.on(path, r -> {
                String kind = DELETE_KINDS.get(r.num("type", -1));
                JsonObject item = item(store, kind, r.str("id"));
                if (item == null) return Store.fail("内容不存在");
                if (r.body.has("account") && !owns(store, item, r.str("account"))) return Store.fail("无权操作");
                store.all(kind).remove(item);
                store.all("comments").removeIf(c -> r.str("id").equals(str(c, "itemId")));
                return Store.ok("删除成功");
            });
        }

        // JoinUinonBean: joining the union with a community the user created (as joinUnionUrl takes
        // it). An open union (publicmodel 1) takes the community at once; another asks for its form
        // (unionInfo: AssociationArea's, by default the community's name and number first, as the form fills them).
        server.on("join_union", r -> {
            String account = r.str("account");
            JsonObject union = item(store, "unions", r.str("union_id"));
            if (union == null) return Store.fail("联盟不存在");
            if (flag(union, "openapply") != 0) return Store.fail("联盟已关闭申请");
            JsonArray created = AssociationArea.applicants(store, union, account);
            JsonObject reply = Store.ok("");
            if (created.size() == 0) {
                reply.addProperty("publicunion", 2);
                reply.addProperty("infoMsg", "您还没有可加入联盟的社群，去创建一个吧");
                return reply;
            }
            if ("1".equals(str(union, "publicmodel"))) {
                String assonId = AssociationArea.isOwner(store, r.str("assonId"), account) && !inUnion(store, str(union, "id"), r.str("assonId"))
                        ? r.str("assonId") : str(created.get(0).getAsJsonObject(), "assonId");
                addToUnion(store, str(union, "id"), assonId);
                reply.addProperty("publicunion", 1);
                reply.addProperty("infoMsg", "已加入联盟");
                return reply;
            }
            reply.addProperty("publicunion", 0);
            reply.add("createAsson", created);
            reply.add("unionInfo", AssociationArea.unionForm(union));
            return reply;
        });

        // SelectTypeBean: the industries and provinces of the communities held
        server.on("select_type_url", r -> {
            JsonArray types = new JsonArray(), provinces = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject asson : store.all("communities")) {
                if (!str(asson, "typeId").isEmpty() && seen.add("t" + str(asson, "typeId"))) {
                    JsonObject type = new JsonObject();
                    type.addProperty("oneId", str(asson, "typeId").matches("\\d+") ? Integer.parseInt(str(asson, "typeId")) : 0);
                    type.addProperty("onename", PublishArea.typeName(store, str(asson, "typeId")));
                    type.add("listTwo", new JsonArray());
                    types.add(type);
                }
                if (!str(asson, "provinceId").isEmpty() && seen.add("p" + str(asson, "provinceId"))) {
                    JsonObject province = new JsonObject();
                    province.addProperty("provinceId", str(asson, "provinceId"));
                    province.addProperty("name", str(asson, "provinceName"));
                    provinces.add(province);
                }
            }
            JsonObject reply = Store.ok("");
            reply.add("listType", types);
            reply.add("arrayPro", provinces);
            return reply;
        });

        // FengWoSqBean: communities to bring into a union, of the industry and province picked
        server.on("sq_list_url", r -> {
            String industry = r.str("industry_id"), province = r.str("province_id");
            JsonArray found = store.list("communities", a -> !"fengwo".equals(str(a, "assonId"))
                    && (industry.isEmpty() || "0".equals(industry) || industry.equals(str(a, "typeId")))
                    && (province.isEmpty() || "0".equals(province) || province.equals(str(a, "provinceId"))));
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(found, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject asson = e.getAsJsonObject();
                JsonObject item = CommunityArea.pick(asson, "assonId", "name", "dynamicrt");
                item.addProperty("filename", str(asson, "logofile"));
                item.addProperty("count", String.valueOf(CommunityArea.members(store, str(asson, "assonId")).size()));
                item.addProperty("status", 0);
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("commentInfo", items);
            return reply;
        });

        // The union's own community (main_asson_id) invites the ticked ones: asson_id [{asson_id}],
        // an invitation each (unionInvites {unionId, assonId, status 0 waiting, 1 agreed, 2 refused,
        // buildTime}), which their managers answer in the notices (ChatArea's alliance_invite_reply)
        server.on("join_union_url", r -> {
            JsonObject union = item(store, "unions", r.str("union_id"));
            if (union == null) return Store.fail("联盟不存在");
            if (!r.str("main_asson_id").equals(str(union, "assonId"))) return Store.fail("只有联盟的发起社群可以邀请");
            int added = 0;
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.str("asson_id").isEmpty() ? "[]" : r.str("asson_id")).getAsJsonArray()) {
                String assonId = str(e.getAsJsonObject(), "asson_id");
                if (store.byField("communities", "assonId", assonId) == null || inUnion(store, str(union, "id"), assonId)
                        || assonId.equals(str(union, "assonId")) || store.find("unionInvites", i -> str(union, "id").equals(str(i, "unionId"))
                        && assonId.equals(str(i, "assonId")) && "0".equals(str(i, "status"))) != null) continue;
                JsonObject invite = new JsonObject();
                invite.addProperty("unionId", str(union, "id"));
                invite.addProperty("assonId", assonId);
                invite.addProperty("status", 0);
                invite.addProperty("buildTime", CommunityContentArea.now());
                store.add("unionInvites", invite);
                added++;
            }
            return added == 0 ? Store.fail("所选社群已在联盟中") : Store.ok("已邀请" + added + "个社群");
        });

        // A member community (assonId) leaves the union
        server.on("quit_union", r -> {
            JsonObject union = item(store, "unions", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            if (!inUnion(store, str(union, "id"), r.str("assonId"))) return Store.fail("该社群不在联盟中");
            store.all("unionMembers").removeIf(m -> str(union, "id").equals(str(m, "unionId")) && r.str("assonId").equals(str(m, "assonId")));
            return Store.ok("已退出联盟");
        });

        server.on("dissolve_union", r -> {
            JsonObject union = item(store, "unions", r.str("id"));
            if (union == null) return Store.fail("联盟不存在");
            if (!owns(store, union, r.str("account"))) return Store.fail("只有联盟的发起者可以解散");
            store.all("unions").remove(union);
            store.all("unionMembers").removeIf(m -> str(union, "id").equals(str(m, "unionId")));
            return Store.ok("联盟已解散");
        });

        // A comment (comment_id 0) or a reply to the comment comment_id
        server.on("comment_url", r -> {
            String account = r.str("user_id"), text = r.str("detail");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (text.trim().isEmpty()) return Store.fail("评论内容为空");
            JsonObject item = item(store, COMMENT_KINDS.get(r.num("type", -1)), r.str("dynamic_id"));
            if (item != null && flag(item, "openComment") != 0) return Store.fail("评论已关闭，不能评论");
            JsonObject comment = new JsonObject();
            comment.addProperty("type", r.str("type"));
            comment.addProperty("itemId", r.str("dynamic_id"));
            comment.addProperty("account", account);
            comment.addProperty("commentId", r.str("comment_id").isEmpty() ? "0" : r.str("comment_id"));
            comment.addProperty("detail", text);
            comment.addProperty("commentTime", CommunityContentArea.now().substring(0, 16));
            store.add("comments", comment);
            return Store.ok("评论成功");
        });

        // CommentDeatilBean: a comment with its replies
        server.on("comment_detail", r -> {
            JsonObject comment = store.byField("comments", "id", r.str("comment_id"));
            if (comment == null) return Store.fail("评论不存在");
            JsonObject head = person(store, str(comment, "account"));
            head.addProperty("commentTime", str(comment, "commentTime"));
            head.addProperty("detail", str(comment, "detail"));
            head.addProperty("zan", String.valueOf(praises(store, str(comment, "id"))));
            JsonArray replies = new JsonArray();
            for (JsonObject c : store.all("comments")) {
                if (!str(comment, "id").equals(str(c, "commentId"))) continue;
                JsonObject reply = person(store, str(c, "account"));
                reply.addProperty("userId", str(c, "account"));
                reply.addProperty("id", Integer.parseInt(str(c, "id")));
                reply.addProperty("commentId", Integer.parseInt(str(comment, "id")));
                reply.addProperty("replyDetail", str(c, "detail"));
                reply.addProperty("replyTime", str(c, "commentTime"));
                replies.add(reply);
            }
            head.addProperty("count", String.valueOf(replies.size()));
            JsonObject out = Store.ok("");
            out.add("comment", head);
            out.add("replyList", replies);
            return out;
        });

        // A like on a comment (or, with commentId -1, on the item itself), or taking it back;
        // iszan 0 when it is now liked
        server.on("praise_url", r -> {
            String account = r.str("userId");
            String commentId = r.num("commentId", -1) < 0 ? r.str("type") + ":" + r.str("activityId") : r.str("commentId");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            String kind = r.num("commentId", -1) < 0 ? LIKE_KINDS.get(r.num("type", -1)) : "comments";
            JsonObject liked = item(store, kind, r.num("commentId", -1) < 0 ? r.str("activityId") : commentId);
            if (kind != null && liked == null) return Store.fail("内容不存在");
            JsonObject mine = store.find("praises", p -> commentId.equals(str(p, "commentId")) && account.equals(str(p, "account")));
            if (mine != null) {
                store.all("praises").remove(mine);
            } else {
                JsonObject praise = new JsonObject();
                praise.addProperty("commentId", commentId);
                praise.addProperty("account", account);
                store.add("praises", praise);
            }
            if (liked != null && liked.has("zan")) liked.addProperty("zan", praises(store, commentId));
            JsonObject reply = Store.ok("");
            reply.addProperty("iszan", mine == null ? 0 : 1);
            reply.addProperty("zan", praises(store, commentId));
            return reply;
        });
        server.on("praise_guest_url", r -> Store.fail("请先登录"));

        // Deletes the reply "id", else the comment comment_id (with its replies): the writer's own
        server.on("delete_comment_url", r -> {
            String id = r.str("id").isEmpty() ? r.str("comment_id") : r.str("id");
            JsonObject comment = store.byField("comments", "id", id);
            if (comment == null) return Store.fail("评论不存在");
            if (!r.str("user_id").equals(str(comment, "account"))) return Store.fail("只能删除自己的评论");
            store.all("comments").removeIf(c -> c == comment || id.equals(str(c, "commentId")));
            store.all("praises").removeIf(p -> id.equals(str(p, "commentId")));
            return Store.ok("删除成功");
        });

        // Collects the item, or takes it back; iscollect 0 when it is now collected
        server.on("collect_url", r -> {
            String account = r.str("account"), type = r.str("type"), id = r.str("id");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            JsonObject mine = store.find("collects", c -> account.equals(str(c, "account"))
                    && type.equals(str(c, "type")) && id.equals(str(c, "id")));
            String kind = COLLECT_KINDS.get(r.num("type", -1));
            if (kind != null && item(store, kind, id) == null) return Store.fail("内容不存在");
            if (mine != null) {
                store.all("collects").remove(mine);
            } else {
                JsonObject collect = new JsonObject();
                collect.addProperty("account", account);
                collect.addProperty("type", type);
                store.add("collects", collect).addProperty("id", id);
            }
            JsonObject reply = Store.ok(mine == null ? "收藏成功" : "已取消收藏");
            reply.addProperty("iscollect", mine == null ? 0 : 1);
            reply.addProperty("collect", collects(store, type, id));
            return reply;
        });

        server.on("report_url", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (r.str("typename").isEmpty()) return Store.fail("请选择投诉原因");
            JsonObject report = CommunityArea.pick(r.body, "account", "type", "typename", "text", "user_id");
            report.addProperty("itemId", r.str("id"));
            store.add("reports", report);
            return Store.ok("投诉已提交，我们会尽快处理");
        });
    }

    private static JsonObject joinCheck(Store store, String kind, StandInServer.Request r) {
        String account = r.str("account");
        JsonObject item = item(store, kind, r.str("id"));
        if (item == null) return Store.fail("内容不存在");
        if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
        if (flag(item, "openapply") != 0) return Store.fail("报名已关闭");
        JsonArray as = new JsonArray();
        JsonObject personal = new JsonObject();
        personal.addProperty("name", "个人");
        as.add(personal);
        for (JsonObject m : store.all("members")) {
            JsonObject asson = store.byField("communities", "assonId", str(m, "assonId"));
            if (asson == null || !account.equals(str(m, "account")) || !"0".equals(str(m, "ispower"))) continue;
            JsonObject entry = CommunityArea.pick(asson, "assonId", "name");
            entry.addProperty("typeName", PublishArea.typeName(store, str(asson, "typeId")));
            entry.addProperty("typeId", str(asson, "typeId").matches("\\d+") ? Integer.parseInt(str(asson, "typeId")) : 0);
            as.add(entry);
        }
        JsonObject reply = Store.ok("");
        reply.addProperty("refuse", joined(store, kind, r.str("id"), account) ? 1 : 0);
        reply.add("userasson", as);
        return reply;
    }

    private static JsonObject join(Store store, String kind, StandInServer.Request r) {
        String account = r.str("account");
        JsonObject item = item(store, kind, r.str("id"));
        if (item == null) return Store.fail("内容不存在");
        if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
        if (flag(item, "openapply") != 0) return Store.fail("报名已关闭");
        if (joined(store, kind, r.str("id"), account)) return Store.fail("您已经参与过了");
        if (r.str("name").isEmpty() || r.str("contactList").isEmpty() || r.str("content").isEmpty()) return Store.fail("请填写完整信息");
        if ("2".equals(r.str("unitorpersonal"))) {
            JsonObject member = CommunityArea.member(store, r.str("asson_id"), account);
            if (member == null || !"0".equals(str(member, "ispower"))) return Store.fail("只能以您管理的社群参与");
        }
        JsonObject join = CommunityArea.pick(r.body, "account", "name", "contactList", "content", "unitorpersonal",
                "asson_id", "asson_name", "unitname", "unitnature");
        join.addProperty("kind", kind);
        join.addProperty("itemId", r.str("id"));
        join.addProperty("status", "2");
        JsonArray images = new JsonArray();
        for (int i = 1; r.files.containsKey("fileName[" + i + "]"); i++) images.add(r.files.get("fileName[" + i + "]"));
        join.add("images", images);
        store.add("joins", join);
        return Store.ok("提交成功，请等待审核");
    }

    static boolean joined(Store store, String kind, String itemId, String account) {
        return store.find("joins", j -> kind.equals(str(j, "kind")) && itemId.equals(str(j, "itemId"))
                && account.equals(str(j, "account"))) != null;
    }

    static JsonObject item(Store store, String kind, String id) {
        return kind == null ? null : store.byField(kind, "id", id);
    }

    /** 0 open (also when never set), 1 closed. */
    static int flag(JsonObject item, String key) {
        return "1".equals(str(item, key)) ? 1 : 0;
    }

    /** The publisher, or a manager of the publishing community. */
    static boolean owns(Store store, JsonObject item, String account) {
        if (account.isEmpty()) return false;
        if (account.equals(str(item, "account"))) return true;
        JsonObject member = CommunityArea.member(store, str(item, "assonId"), account);
        return member != null && "0".equals(str(member, "ispower"));
    }

    static boolean manages(Store store, String assonId, String account) {
        JsonObject member = CommunityArea.member(store, assonId, account);
        return member != null && "0".equals(str(member, "ispower"));
    }

    static boolean inUnion(Store store, String unionId, String assonId) {
        return store.find("unionMembers", m -> unionId.equals(str(m, "unionId")) && assonId.equals(str(m, "assonId"))) != null;
    }

    static void addToUnion(Store store, String unionId, String assonId) {
        JsonObject member = new JsonObject();
        member.addProperty("unionId", unionId);
        member.addProperty("assonId", assonId);
        store.add("unionMembers", member);
    }

    static boolean signedUp(Store store, String activityId, String account) {
        return store.find("signups", s -> activityId.equals(str(s, "activityId")) && account.equals(str(s, "account"))) != null;
    }

    /** {account, name, facefile} of the user. */
    static JsonObject person(Store store, String account) {
        JsonObject user = store.byField("users", "account", account);
        JsonObject p = new JsonObject();
        p.addProperty("account", account);
        p.addProperty("name", user == null || str(user, "name").isEmpty() ? account : str(user, "name"));
        p.addProperty("facefile", user == null ? "" : str(user, "facefile"));
        return p;
    }

    static boolean collected(Store store, String type, String id, String account) {
        return store.find("collects", c -> type.equals(str(c, "type")) && id.equals(str(c, "id")) && account.equals(str(c, "account"))) != null;
    }

    static int collects(Store store, String type, String id) {
        return store.list("collects", c -> type.equals(str(c, "type")) && id.equals(str(c, "id"))).size();
    }

    /** The likes of the comment, or of the item ("type:id"). */
    static int praises(Store store, String commentId) {
        return store.list("praises", p -> commentId.equals(str(p, "commentId"))).size();
    }

    /** The detail page of the record: its title, text, sign-ups and comments (with their replies and likes). */
    static String page(StandInServer server, String kind, String id, int commentType) {
        Store store = server.store;
        JsonObject item = item(store, kind, id);
        if (item == null) return html("内容不存在", "<p>内容不存在</p>");
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(esc(str(item, "title"))).append("</h1>\n");
        for (String key : new String[]{"startTime", "address", "cityName"}) {
            if (!str(item, key).isEmpty()) body.append("<p class=\"").append(key).append("\">").append(esc(str(item, key))).append("</p>\n");
        }
        body.append("<div class=\"detail\">").append(str(item, str(item, "detailweb").isEmpty() ? "detail" : "detailweb")).append("</div>\n");
        if (item.has("matter")) {
            body.append("<ol class=\"vote\">\n");
            for (JsonElement m : item.getAsJsonArray("matter")) {
                for (JsonElement o : m.getAsJsonObject().getAsJsonArray("param")) {
                    body.append("<li>").append(esc(str(o.getAsJsonObject(), "paramname"))).append(" ")
                            .append(str(o.getAsJsonObject(), "count")).append("票</li>\n");
                }
            }
            body.append("</ol>\n");
        }
        if ("unions".equals(kind)) {
            body.append("<ul class=\"communities\">\n");
            for (JsonObject m : store.all("unionMembers")) {
                JsonObject asson = id.equals(str(m, "unionId")) ? store.byField("communities", "assonId", str(m, "assonId")) : null;
                if (asson != null) body.append("<li>").append(esc(str(asson, "name"))).append("</li>\n");
            }
            body.append("</ul>\n");
        }
        if ("activities".equals(kind)) {
            JsonArray signups = store.list("signups", s -> id.equals(str(s, "activityId")));
            body.append("<p class=\"signups\">已有").append(signups.size()).append("人报名</p>\n");
        }
        body.append("<ul class=\"comments\">\n");
        for (JsonObject c : store.all("comments")) {
            if (!id.equals(str(c, "itemId")) || !String.valueOf(commentType).equals(str(c, "type"))) continue;
            body.append("<li id=\"c").append(str(c, "id")).append("\">")
                    .append(esc(str(person(store, str(c, "account")), "name"))).append(": ").append(esc(str(c, "detail")))
                    .append(" 赞").append(praises(store, str(c, "id"))).append("</li>\n");
        }
        body.append("</ul>\n");
        // what the screens call in the page: the record for their editors (an activity as its
        // editor's ActivityDetailBean reads it), a reload after a comment
        JsonObject edit = "activities".equals(kind) ? server.endpoint("activity_detail_url").handle(new StandInServer.Request(item)) : item;
        body.append("<script>\nfunction appdetailedit() { return ").append(edit.toString().replace("</", "<\\/"))
                .append("; }\nfunction appcomment() { location.reload(); }\n</script>\n");
        return html(str(item, "title"), body.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n"
                + body + "</body></html>\n";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
