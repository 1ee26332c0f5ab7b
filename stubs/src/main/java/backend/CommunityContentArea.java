/*
 * Part of the stand-in backend server (see StandInServer): a community's content and points.
 * Activity and notice lists; notices and votes, voting and its results; dynamics, shares, news and
 * forum posts with their categories, lists and details; points accounts with their pay password,
 * bills, recharge orders, transfers and fee payments; bank accounts.
 * Records read: communities, members {assonId, account, ispower: 0 manager}, activities {assonId,
 * typeId, ...} (CommunityArea); users {account, name, facefile}, checkCodes {account, code}
 * (UserArea); comments {type, itemId, account, commentId}, praises {commentId: "type:id" for a
 * like on an item}, collects {type, id, account} (DetailArea); unions {assonId, title},
 * unionMembers {unionId, assonId, status 1 member} (AssociationArea).
 * Records written: notices {assonId, account, title, detail, bdate, zan, skipcount, model 1 all /
 * 0 members only, type 0 notice / 1 vote; a vote also detailweb, webimg, edate, matter [{id, type
 * 0 single / 1 multiple, count, param [{id, matterId, paramname, facefile, count}]}], voters
 * [account]}; sorts {kind 0 news / 1 forum / 2 dynamic, name} (seeded at start, renamed here);
 * dynamics, news, forums {assonId, account, typeId, title, author, photofile, detail, detailweb,
 * webimg, model, status, buildTime, skipcount}; spaceDynamics (HomeArea's) as a community share
 * {account, assonId, text, imgfile, model 0 all / 1 friends, status the identity, buildTime};
 * pointAccounts {owner: account or assonId, kind 0 person / 1 community, balance, payPassword,
 * verified: the old password was just checked}; bills {owner, model 1 income / 2 expense, title,
 * money, counterpart, buildTime}; rechargeOrders {owner, amount, channel, points, status 0 unpaid /
 * 1 paid: credited when PayArea hears its trade paid};
 * banks {kind bank / cardType, name} (seeded); bankCards {owner, bankname, typename, cardNo,
 * logofile}; checkCodes (the pay-password and bank codes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.Predicate;

import static backend.Store.str;

class CommunityContentArea {

    static void register(StandInServer server) {
        Store store = server.store;
        registerPosts(server);
        registerDetails(server);
        registerFinance(server);
        registerBankAndFees(server);

        server.on("activity_list", r -> {
            String assonId = r.str("assonId");
            int typeId = r.num("type_id", 0), paid = r.num("son_type_id", 2);
            JsonObject asson = store.byField("communities", "assonId", assonId);
            JsonArray all = store.list("activities", a -> assonId.equals(str(a, "assonId"))
                    && (typeId == 0 || String.valueOf(typeId).equals(str(a, "typeId")))
                    && (paid == 2 || String.valueOf(paid).equals(paidMark(a))));
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(all, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = CommunityArea.pick(a, "id", "title", "cityName", "buildTime", "skipcount",
                        "commentcount", "photofile", "typeId", "assonId");
                item.addProperty("activityId", str(a, "id"));
                item.addProperty("status", str(a, "status").isEmpty() ? "0" : str(a, "status"));
                item.addProperty("paymark", paidMark(a));
                item.addProperty("kindId", "1");
                item.addProperty("facefile", asson == null ? "" : str(asson, "logofile"));
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("total", all.size());
            reply.add("activityAarray", items);
            reply.add("listPro", new JsonArray());
            reply.add("listType", new JsonArray());
            return reply;
        });

        // The notice tab asks for type 8 (notices) or 9 (votes) of one community; the messages
        // tabs ask other types of the same path, answered where they are kept.
        share(server, "notice_list", b -> b.has("asson_id"), r -> {
            String assonId = r.str("asson_id");
            boolean votes = r.num("type", 8) == 9;
            String model = r.num("model", 1) == 2 ? "0" : "1";
            JsonObject asson = store.byField("communities", "assonId", assonId);
            JsonArray all = store.list("notices", n -> assonId.equals(str(n, "assonId"))
                    && (votes ? "1" : "0").equals(str(n, "type")) && model.equals(str(n, "model")));
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(all, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject n = e.getAsJsonObject();
                JsonObject item = CommunityArea.pick(n, "id", "title", "detail", "bdate", "zan", "skipcount", "assonId");
                if (votes) item.addProperty("content", text(n));
                if (votes) item.addProperty("zan", likes(store, "9", str(n, "id")));
                item.addProperty("name", asson == null ? "" : str(asson, "name"));
                item.addProperty("facefile", asson == null ? "" : str(asson, "logofile"));
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("total", all.size());
            reply.add(votes ? "VoteList" : "NoticeList", items);
            return reply;
        });

        server.on("publishNoticeUrl", r -> {
            if ("1".equals(r.str("type"))) return AssociationArea.publishUnionNotice(store, r);
            String assonId = r.str("asson_id");
            if (!manager(store, assonId, r.str("account"))) return Store.fail("您没有权限发布公告");
            if (r.str("title").trim().isEmpty() || r.str("detail").isEmpty()) return Store.fail("请输入公告主题和详情");
            JsonObject notice = notice(assonId, r.str("account"), r.str("title"), r.str("inmodel"), "0");
            notice.addProperty("detail", r.str("detail"));
            store.add("notices", notice);
            return Store.ok("发布成功");
        });

        server.on("publishVoteNoticeUrl", r -> {
            String assonId = r.str("asson_Id");
            if (!manager(store, assonId, r.str("account"))) return Store.fail("您没有权限发布投票");
            JsonArray info = JsonParser.parseString(r.str("InfoArray").isEmpty() ? "[]" : r.str("InfoArray")).getAsJsonArray();
            if (r.str("title").trim().isEmpty() || r.str("endtime").isEmpty() || info.size() == 0) return Store.fail("投票信息不完整");
            JsonObject vote = store.add("notices", notice(assonId, r.str("account"), r.str("title"), r.str("publicmodel"), "1"));
            vote.addProperty("detail", r.str("content"));
            vote.addProperty("detailweb", r.str("detail_web"));
            vote.addProperty("webimg", r.str("web_img"));
            vote.addProperty("edate", r.str("endtime"));
            JsonArray matter = new JsonArray();
            for (JsonElement e : info) {
                JsonObject in = e.getAsJsonObject(), m = new JsonObject();
                String matterId = String.valueOf(store.nextId());
                m.addProperty("id", matterId);
                m.addProperty("type", in.has("type") ? in.get("type").getAsInt() : 0);
                m.addProperty("count", in.has("count") ? in.get("count").getAsInt() : 1);
                JsonArray params = new JsonArray();
                for (JsonElement pe : in.has("param") ? in.getAsJsonArray("param") : new JsonArray()) {
                    JsonObject p = pe.getAsJsonObject();
                    if (str(p, "text").trim().isEmpty()) continue;
                    JsonObject option = new JsonObject();
                    option.addProperty("id", String.valueOf(store.nextId()));
                    option.addProperty("matterId", matterId);
                    option.addProperty("paramname", str(p, "text"));
                    option.addProperty("facefile", str(p, "image"));
                    option.addProperty("count", 0);
                    params.add(option);
                }
                if (params.size() < 2) {
                    store.all("notices").remove(vote);
                    return Store.fail("至少需要两个选项");
                }
                m.add("param", params);
                matter.add(m);
            }
            vote.add("matter", matter);
            vote.add("voters", new JsonArray());
            return Store.ok("发布成功");
        });

        server.on("vote_detail", r -> {
            JsonObject vote = vote(store, r.str("id"));
            if (vote == null) return Store.fail("投票不存在");
            JsonObject asson = store.byField("communities", "assonId", str(vote, "assonId"));
            JsonObject v = CommunityArea.pick(vote, "id", "title", "bdate", "edate", "matter");
            String id = str(vote, "id"), account = r.str("userId");
            v.addProperty("zan", String.valueOf(likes(store, "9", id)));
            v.addProperty("iszan", liked(store, "9", id, account) ? 0 : 1);
            v.addProperty("collectcount", String.valueOf(store.list("collects", c -> "10".equals(str(c, "type")) && id.equals(str(c, "id"))).size()));
            v.addProperty("iscollect", store.find("collects", c -> "10".equals(str(c, "type")) && id.equals(str(c, "id"))
                    && account.equals(str(c, "account"))) == null ? 1 : 0);
            v.addProperty("name", asson == null ? "" : str(asson, "name"));
            v.addProperty("facefile", asson == null ? "" : str(asson, "logofile"));
            v.addProperty("sharecount", "0");
            JsonObject reply = Store.ok("");
            reply.add("vote", v);
            JsonArray texts = new JsonArray(), images = new JsonArray();
            for (String t : text(vote).split(",", -1)) texts.add(t);
            for (String i : str(vote, "webimg").split(",", -1)) images.add("null".equals(i) ? "" : i);
            reply.add("list", texts);
            reply.add("list1", images);
            reply.addProperty("model", voted(vote, r.str("userId")) ? 1 : 0);
            JsonArray preview = new JsonArray();
            for (JsonElement e : Store.page(store.list("comments", c -> "9".equals(str(c, "type")) && id.equals(str(c, "itemId"))
                    && "0".equals(str(c, "commentId"))), 1, 3)) {
                JsonObject c = e.getAsJsonObject(), item = new JsonObject();
                JsonObject user = store.byField("users", "account", str(c, "account"));
                item.addProperty("name", user == null ? str(c, "account") : str(user, "name"));
                item.addProperty("facefile", user == null ? "" : str(user, "facefile"));
                item.addProperty("detail", str(c, "detail"));
                item.addProperty("zan", String.valueOf(store.list("praises", p -> str(c, "id").equals(str(p, "commentId"))).size()));
                item.addProperty("count", String.valueOf(store.list("comments", x -> str(c, "id").equals(str(x, "commentId"))).size()));
                preview.add(item);
            }
            reply.add("commentList", preview);
            return reply;
        });

        server.on("submit_vote", r -> {
            String account = r.str("userId");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            JsonArray picked = JsonParser.parseString(r.str("personList").isEmpty() ? "[]" : r.str("personList")).getAsJsonArray();
            if (picked.size() == 0) return Store.fail("请选择投票选项");
            JsonObject vote = null, matter = null;
            for (JsonObject n : store.all("notices")) {
                for (JsonElement m : n.has("matter") ? n.getAsJsonArray("matter") : new JsonArray()) {
                    if (str(m.getAsJsonObject(), "id").equals(str(picked.get(0).getAsJsonObject(), "matterId"))) {
                        vote = n;
                        matter = m.getAsJsonObject();
                    }
                }
            }
            if (vote == null) return Store.fail("投票不存在");
            if (voted(vote, account)) return Store.fail("不能重复投票");
            if (now().compareTo(str(vote, "edate")) > 0) return Store.fail("投票已结束");
            int max = matter.get("type").getAsInt() == 0 ? 1 : matter.get("count").getAsInt();
            if (picked.size() > max) return Store.fail("最多可选" + max + "个选项");
            for (JsonElement pe : picked) {
                for (JsonElement oe : matter.getAsJsonArray("param")) {
                    JsonObject option = oe.getAsJsonObject();
                    if (str(option, "id").equals(str(pe.getAsJsonObject(), "id"))) {
                        option.addProperty("count", option.get("count").getAsInt() + 1);
                    }
                }
            }
            vote.getAsJsonArray("voters").add(account);
            JsonArray results = new JsonArray();
            for (JsonElement oe : matter.getAsJsonArray("param")) {
                JsonObject option = oe.getAsJsonObject(), result = new JsonObject();
                result.addProperty("name", str(option, "paramname"));
                result.addProperty("facefile", str(option, "facefile"));
                result.addProperty("cou", option.get("count").getAsInt());
                results.add(result);
            }
            JsonObject reply = Store.ok("投票成功");
            reply.add("personAarray", results);
            return reply;
        });

        server.on("delete_vote", r -> {
            JsonObject vote = vote(store, r.str("id"));
            if (vote == null) return Store.fail("投票不存在");
            store.all("notices").remove(vote);
            return Store.ok("删除成功");
        });

    }

    /** Dynamics, shares, news and forum posts, their categories and the uploads of their covers. */
    private static void registerPosts(StandInServer server) {
        Store store = server.store;
        if (store.byField("sorts", "kind", "2") == null) {
            String[][] seeds = {{"0", "行业资讯"}, {"0", "政策解读"}, {"1", "交流"}, {"1", "求助"}, {"2", "社群新闻"}, {"2", "活动回顾"}};
            for (String[] seed : seeds) {
                JsonObject sort = new JsonObject();
                sort.addProperty("kind", seed[0]);
                sort.addProperty("name", seed[1]);
                store.add("sorts", sort);
            }
        }

        server.on("dynamic_sort_list", r -> {
            JsonObject reply = Store.ok("");
            reply.add("mineDynInfo", sorts(store, r.str("type")));
            return reply;
        });

        // "typename": the JSON of [{id, name}], each category's new name
        server.on("save_sort_names", r -> {
            JsonArray names = JsonParser.parseString(r.str("typename").isEmpty() ? "[]" : r.str("typename")).getAsJsonArray();
            for (JsonElement e : names) {
                if (str(e.getAsJsonObject(), "name").trim().isEmpty()) return Store.fail("分类名称不能为空");
                if (store.byField("sorts", "id", str(e.getAsJsonObject(), "id")) == null) return Store.fail("分类不存在");
            }
            for (JsonElement e : names) {
                store.byField("sorts", "id", str(e.getAsJsonObject(), "id")).addProperty("name", str(e.getAsJsonObject(), "name").trim());
            }
            return Store.ok("保存成功");
        });

        // (a chat group's face, sent with "num" to uploadUrl, is ChatArea's; a time capsule, with
        // its words in "detail" and any photos in fileName[1..], UserArea's)
        for (String path : new String[]{"upload_image", "upload_image_url", "uploadUrl", "uploadImageUrl"}) {
            share(server, path, b -> !b.has("num") && !b.has("fileName[1]") && !b.has("detail"), r -> {
                String url = r.files.get("fileName");
                if (url == null) return Store.fail("请选择图片");
                JsonObject reply = Store.ok("上传成功");
                reply.addProperty("fileName", url.substring(server.baseUrl().length()));
                return reply;
            });
        }

        // A dynamic (by a manager), a news article (by a manager) or a forum post (by a member)
        server.on("publish_dynamic", r -> publish(store, "dynamics", r, r.str("type_id"), true));
        server.on("submitUrl", r -> publish(store, "news", r, r.str("Type_id"), true));
        server.on("publish_forum_url", r -> publish(store, "forums", r, r.str("type_id"), false));

        // The dynamics (type 0) or shares (type 1) of a community
        server.on("cP", r -> {
            String assonId = r.str("asson_id");
            JsonObject reply = Store.ok("");
            if (r.num("type", 0) == 1) {
                JsonArray items = new JsonArray();
                for (JsonElement e : Store.page(store.list("spaceDynamics", d -> assonId.equals(str(d, "assonId"))),
                        r.num("page", 1), r.num("pagesize", 10))) {
                    items.add(shareItem(store, e.getAsJsonObject()));
                }
                reply.add("mineDynInfo", items);
                return reply;
            }
            reply.add("mineDynInfo", posts(store, "dynamics", assonId, r));
            reply.add("listtype", sorts(store, "2"));
            return reply;
        });
        server.on("zixunList", r -> {
            JsonObject reply = Store.ok("");
            reply.add("mineDynInfo", posts(store, "news", r.str("asson_id"), r));
            reply.add("listtype", sorts(store, "0"));
            return reply;
        });
        server.on("forum_list_url", r -> {
            JsonObject reply = Store.ok("");
            reply.add("mineDynInfo", posts(store, "forums", r.str("asson_id"), r));
            reply.add("listtype", sorts(store, "1"));
            return reply;
        });

        // A share: its text, the publishing identity (status), who sees it (model) and its photos
        server.on("publish_share_url", r -> {
            String account = r.str("account"), assonId = r.str("asson_id");
            if (CommunityArea.member(store, assonId, account) == null) return Store.fail("您不是该社群会员");
            if (r.str("detail").trim().isEmpty()) return Store.fail("请输入你要发送的内容");
            JsonObject share = new JsonObject();
            share.addProperty("account", account);
            share.addProperty("assonId", assonId);
            share.addProperty("text", r.str("detail"));
            share.addProperty("model", r.str("model"));
            share.addProperty("status", r.str("status"));
            StringBuilder images = new StringBuilder();
            for (int i = 1; r.files.containsKey("fileName" + i); i++) {
                if (i > 9) return Store.fail("最多9张图片");
                images.append(i > 1 ? "," : "").append(r.files.get("fileName" + i));
            }
            share.addProperty("imgfile", images.toString());
            share.addProperty("buildTime", now());
            store.add("spaceDynamics", share);
            return Store.ok("发布成功");
        });

        server.on("share_detail", r -> {
            JsonObject share = store.byField("spaceDynamics", "id", r.str("id"));
            if (share == null) return Store.fail("分享不存在");
            JsonObject user = store.byField("users", "account", str(share, "account"));
            JsonObject asson = store.byField("communities", "assonId", str(share, "assonId"));
            JsonObject dyn = CommunityArea.pick(share, "assonId", "buildTime", "text");
            dyn.addProperty("userId", str(share, "account"));
            dyn.addProperty("name", user == null ? str(share, "account") : str(user, "name"));
            dyn.addProperty("faceFile", user == null ? "" : str(user, "facefile"));
            dyn.addProperty("assonName", asson == null ? "" : str(asson, "name"));
            dyn.addProperty("imgFile", str(share, "imgfile"));
            String id = str(share, "id"), account = r.str("account");
            dyn.addProperty("collectcount", String.valueOf(store.list("collects", c -> "5".equals(str(c, "type")) && id.equals(str(c, "id"))).size()));
            dyn.addProperty("iscollect", store.find("collects", c -> "5".equals(str(c, "type")) && id.equals(str(c, "id"))
                    && account.equals(str(c, "account"))) == null ? 1 : 0);
            dyn.addProperty("zan", String.valueOf(likes(store, "2", id)));
            dyn.addProperty("iszan", liked(store, "2", id, account) ? 0 : 1);
            dyn.addProperty("sharecount", "0");
            JsonObject reply = Store.ok("");
            reply.add("dynArray", dyn);
            return reply;
        });

        // May the viewer delete the share (type 5): its writer or a manager of its community
        server.on("check_power", r -> {
            JsonObject share = store.byField("spaceDynamics", "id", r.str("id"));
            if (share == null) return Store.fail("分享不存在");
            JsonObject reply = Store.ok("");
            reply.addProperty("ispower", mayDelete(store, share, r.str("account")) ? 0 : 1);
            return reply;
        });

        // The share detail's delete (type 3); other deletes of this path go where they are kept
        share(server, "delete_dynamic", b -> "3".equals(str(b, "type")), r -> {
            JsonObject share = store.byField("spaceDynamics", "id", r.str("id"));
            if (share == null) return Store.fail("分享不存在");
            store.all("spaceDynamics").remove(share);
            return Store.ok("删除成功");
        });
    }

    private static JsonObject publish(Store store, String kind, StandInServer.Request r, String typeId, boolean byManager) {
        String account = r.str("account"), assonId = r.str("asson_id");
        JsonObject member = CommunityArea.member(store, assonId, account);
        if (member == null || byManager && !"0".equals(str(member, "ispower"))) return Store.fail("您没有权限发布");
        if (store.byField("sorts", "id", typeId) == null) return Store.fail("请选择分类");
        if (r.str("title").trim().isEmpty() || r.str("author").trim().isEmpty() || r.str("photofile").isEmpty()
                || r.str("detail").isEmpty()) return Store.fail("发布信息不完整");
        JsonObject post = CommunityArea.pick(r.body, "title", "author", "photofile", "detail", "model", "status", "inside");
        post.addProperty("assonId", assonId);
        post.addProperty("account", account);
        post.addProperty("typeId", typeId);
        post.addProperty("detailweb", r.str("detail_web"));
        post.addProperty("webimg", r.str("web_img"));
        post.addProperty("buildTime", now());
        post.addProperty("skipcount", 0);
        store.add(kind, post);
        return Store.ok("发布成功");
    }

    /** A page of a community's posts of the kind, of the category "type_id" when one is picked. */
    private static JsonArray posts(Store store, String kind, String assonId, StandInServer.Request r) {
        String typeId = r.str("type_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : Store.page(store.list(kind, p -> assonId.equals(str(p, "assonId"))
                && (typeId.isEmpty() || "0".equals(typeId) || typeId.equals(str(p, "typeId")))), r.num("page", 1), r.num("pagesize", 10))) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = CommunityArea.pick(p, "id", "title", "author", "photofile", "buildTime", "skipcount", "assonId", "typeId");
            item.addProperty("zan", likes(store, "news".equals(kind) ? "0" : "forums".equals(kind) ? "4" : "10", str(p, "id")));
            item.addProperty("filename", str(p, "photofile"));
            item.addProperty("model", model(p));
            String commentType = "news".equals(kind) ? "0" : "forums".equals(kind) ? "4" : "10";
            item.addProperty("commentcount", store.list("comments", c -> commentType.equals(str(c, "type")) && str(p, "id").equals(str(c, "itemId"))).size());
            JsonObject asson = store.byField("communities", "assonId", assonId);
            item.addProperty("name", asson == null ? "" : str(asson, "name"));
            items.add(item);
        }
        return items;
    }

    static JsonObject shareItem(Store store, JsonObject share) {
        JsonObject item = CommunityArea.pick(share, "id", "text", "buildTime", "assonId");
        item.addProperty("zan", likes(store, "2", str(share, "id")));
        JsonObject user = store.byField("users", "account", str(share, "account"));
        item.addProperty("name", user == null ? str(share, "account") : str(user, "name"));
        item.addProperty("faceFile", user == null ? "" : str(user, "facefile"));
        item.addProperty("commentcount", store.list("comments", c -> "2".equals(str(c, "type")) && str(share, "id").equals(str(c, "itemId"))).size());
        return item;
    }

    private static JsonArray sorts(Store store, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject sort : store.all("sorts")) {
            if (!kind.equals(str(sort, "kind"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("typeId", str(sort, "id"));
            item.addProperty("name", str(sort, "name"));
            out.add(item);
        }
        return out;
    }

    static boolean mayDelete(Store store, JsonObject post, String account) {
        return !account.isEmpty() && (account.equals(str(post, "account")) || manager(store, str(post, "assonId"), account));
    }

    /** A dynamic's, news article's or forum post's detail, its menu and deletion; comments and likes on this area's items. */
    private static void registerDetails(StandInServer server) {
        Store store = server.store;

        // lt_type 0 news, 1 forum
        server.on("news_detail", r -> {
            JsonObject post = store.byField(r.num("type", 0) == 1 ? "forums" : "news", "id", r.str("id"));
            if (post == null) return Store.fail("内容不存在");
            JsonObject news = detail(store, post, r.num("type", 0) == 1 ? "4" : "0", r.str("account"));
            news.addProperty("filename", str(post, "photofile"));
            news.addProperty("detailWeb", str(post, "detailweb"));
            JsonObject reply = richText(post);
            reply.add("newsArray", news);
            return reply;
        });
        share(server, "dynamic_detail", b -> store.byField("dynamics", "id", str(b, "id")) != null && !"1".equals(str(b, "type")), r -> {
            JsonObject post = store.byField("dynamics", "id", r.str("id"));
            JsonObject dyn = detail(store, post, "10", r.str("account"));
            JsonObject asson = store.byField("communities", "assonId", str(post, "assonId"));
            dyn.addProperty("logofile", asson == null ? "" : str(asson, "logofile"));
            dyn.addProperty("photofile", str(post, "photofile"));
            JsonObject reply = richText(post);
            reply.add("dynArray", dyn);
            return reply;
        });

        // The detail's more-menu: type 1 news, 3 forum, 4 dynamic
        server.on("more_option", r -> {
            JsonObject post = store.byField(POST_KINDS.get(r.str("type")), "id", r.str("id"));
            if (post == null) return Store.fail("内容不存在");
            JsonObject reply = Store.ok("");
            reply.addProperty("ispower", mayDelete(store, post, r.str("account")) ? 0 : 1);
            return reply;
        });

    }

    private static final java.util.Map<String, String> POST_KINDS = new java.util.HashMap<>();

    static {
        POST_KINDS.put("1", "news");
        POST_KINDS.put("3", "forums");
        POST_KINDS.put("4", "dynamics");
    }

    /** A post's model as published: a forum post's identity, a dynamic's audience; a news article's audience is its inside. */
    private static int model(JsonObject post) {
        String model = str(post, post.has("model") ? "model" : "inside");
        return model.matches("\\d+") ? Integer.parseInt(model) : 0;
    }

    /** The fields a post's detail shows; likeType is its type in likes and comments, collectType in collects. */
    private static JsonObject detail(Store store, JsonObject post, String likeType, String account) {
        JsonObject out = CommunityArea.pick(post, "id", "assonId", "title", "author", "buildTime");
        String id = str(post, "id"), collectType = "0".equals(likeType) ? "1" : "4".equals(likeType) ? "3" : "4";
        JsonObject asson = store.byField("communities", "assonId", str(post, "assonId"));
        out.addProperty("model", model(post));
        out.addProperty("facefile", asson == null ? "" : str(asson, "logofile"));
        out.addProperty("name", asson == null ? "" : str(asson, "name"));
        out.addProperty("userId", str(post, "account"));
        out.addProperty("zan", String.valueOf(likes(store, likeType, id)));
        out.addProperty("iszan", liked(store, likeType, id, account) ? 0 : 1);
        out.addProperty("collectcount", String.valueOf(store.list("collects", c -> collectType.equals(str(c, "type")) && id.equals(str(c, "id"))).size()));
        out.addProperty("iscollect", store.find("collects", c -> collectType.equals(str(c, "type")) && id.equals(str(c, "id"))
                && account.equals(str(c, "account"))) == null ? 1 : 0);
        out.addProperty("sharecount", "0");
        JsonObject sort = store.byField("sorts", "id", str(post, "typeId"));
        out.addProperty("typename", sort == null ? "" : str(sort, "name"));
        return out;
    }

    /** list / list1: the rich text's parts and the images between them. */
    private static JsonObject richText(JsonObject post) {
        JsonObject reply = Store.ok("");
        JsonArray texts = new JsonArray(), images = new JsonArray();
        for (String t : text(post).split(",", -1)) texts.add(t);
        for (String i : str(post, "webimg").split(",", -1)) images.add("null".equals(i) ? "" : i);
        reply.add("list", texts);
        reply.add("list1", images);
        return reply;
    }

    /** Likes on the item itself, as DetailArea keeps them: praises {commentId: "type:id", account}. */
    private static int likes(Store store, String type, String id) {
        return store.list("praises", p -> (type + ":" + id).equals(str(p, "commentId"))).size();
    }

    private static boolean liked(Store store, String type, String id, String account) {
        return store.find("praises", p -> (type + ":" + id).equals(str(p, "commentId")) && account.equals(str(p, "account"))) != null;
    }

    /**
     * Points (蜂窝积分): a person's (by account) or a community's (by assonId) balance and pay
     * password, its bills, recharge orders, transfers and bank cards.
     */
    private static void registerFinance(StandInServer server) {
        Store store = server.store;

        server.on("fengwo_account_info", r -> {
            JsonObject points = points(store, r.str("assonId").isEmpty() ? r.str("account") : r.str("assonId"));
            if (points == null) return Store.fail("账户不存在");
            JsonObject reply = Store.ok("");
            reply.addProperty("BeeNestAccount", points.get("balance").getAsInt());
            reply.addProperty("isUp", str(points, "payPassword").isEmpty() ? 1 : 0);
            return reply;
        });

        // the code for setting the pay password, texted to the signed-in account
        server.on("get_test_code", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            if (!r.str("assonId").isEmpty() && !manager(store, r.str("assonId"), account)) return Store.fail("您没有权限");
            return UserArea.sendCode(store, account);
        });

        // "true": 1 when the password is the account's; a match lets the next reset go without a code
        server.on("check_pay_password", r -> {
            JsonObject points = points(store, r.str("assonId").isEmpty() ? r.str("account") : r.str("assonId"));
            if (points == null) return Store.fail("账户不存在");
            if (str(points, "payPassword").isEmpty()) return Store.fail("您还没有设置支付密码");
            boolean right = str(points, "payPassword").equals(r.str("password"));
            points.addProperty("verified", right);
            if (!right) return Store.fail("支付密码错误");
            JsonObject reply = Store.ok("");
            reply.addProperty("true", 1);
            return reply;
        });

        // type 1 the community assonId's (its manager's request), 0 the account's; with the texted
        // checkcode, or after check_pay_password
        server.on("reset_pay_password", r -> {
            String account = r.str("account"), assonId = r.str("assonId");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            if (r.num("type", 0) == 1 && !manager(store, assonId, account)) return Store.fail("您没有权限");
            JsonObject points = points(store, r.num("type", 0) == 1 ? assonId : account);
            if (points == null) return Store.fail("账户不存在");
            if (!r.str("password").matches("\\d{6}") || !r.str("password").equals(r.str("password1"))) return Store.fail("密码输入格式错误");
            JsonObject code = store.byField("checkCodes", "account", account);
            boolean byCode = !r.str("checkcode").isEmpty() && code != null && str(code, "code").equals(r.str("checkcode"));
            if (!byCode && !"true".equals(str(points, "verified"))) return Store.fail("验证码错误");
            if (byCode) store.all("checkCodes").remove(code);
            points.addProperty("payPassword", r.str("password"));
            points.addProperty("verified", false);
            return Store.ok("支付密码设置成功");
        });

        // user_id the owner, model 0 all, 1 income, 2 expense; bills grouped by month, with the total
        server.on("account_record", r -> {
            String owner = r.str("user_id");
            int model = r.num("model", 0);
            JsonArray bills = store.list("bills", b -> owner.equals(str(b, "owner")) && (model == 0 || String.valueOf(model).equals(str(b, "model"))));
            int total = 0;
            JsonArray months = new JsonArray();
            JsonObject month = null;
            for (JsonElement e : Store.page(bills, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject b = e.getAsJsonObject();
                String title = str(b, "buildTime").substring(0, 7);
                if (month == null || !title.equals(str(month, "title"))) {
                    month = new JsonObject();
                    month.addProperty("title", title);
                    month.add("list", new JsonArray());
                    months.add(month);
                }
                JsonObject item = CommunityArea.pick(b, "id", "title", "buildTime");
                item.addProperty("money", ("1".equals(str(b, "model")) ? "+" : "-") + str(b, "money"));
                item.addProperty("type", "1".equals(str(b, "model")) ? 0 : 1);
                month.getAsJsonArray("list").add(item);
            }
            for (JsonElement e : bills) total += e.getAsJsonObject().get("money").getAsInt();
            JsonObject reply = Store.ok("");
            reply.add("charglist", months);
            reply.addProperty("beeMoney", String.valueOf(total));
            return reply;
        });

        server.on("record_detail", r -> {
            JsonObject bill = store.find("bills", b -> r.str("id").equals(str(b, "id")) && r.str("user_id").equals(str(b, "owner")));
            if (bill == null) return Store.fail("记录不存在");
            JsonObject info = CommunityArea.pick(bill, "title", "money", "buildTime");
            String other = str(bill, "counterpart");
            JsonObject asson = store.byField("communities", "assonId", other), user = store.byField("users", "account", other);
            info.addProperty("stype", asson != null ? 1 : 0);
            info.addProperty("userId", other);
            info.addProperty("assonId", other);
            info.addProperty("name", asson != null ? str(asson, "name") : user != null ? str(user, "name") : other);
            info.addProperty("logofile", asson != null ? str(asson, "logofile") : user != null ? str(user, "facefile") : "");
            info.addProperty("typename", "1".equals(str(bill, "model")) ? "收入" : "支出");
            JsonObject reply = Store.ok("");
            reply.add("beePayInfo", info);
            return reply;
        });

        // Recharge orders: made unpaid, with a trade (PayArea) whose paid notice credits the points;
        // the amount is yuan (UnionPay), fen (WeChat) or points (Alipay), at 10 points a yuan
        server.on("union_pay_recharge", r -> recharge(server, r.str("user_id"), r.str("money"), "unionpay", 2, 10));
        server.on("wechat_pay_recharge", r -> recharge(server, r.str("account"), r.str("number"), "wechat", 1, 0.1));
        server.on("alipay_recharge", r -> recharge(server, r.str("account"), r.str("money"), "alipay", 0, 1));

        // The unions of the community Asson_id: those it made (ListUnion) and those it joined
        // (UnionEmpl), each with the other communities in it
        for (String path : new String[]{"select_sq", "select_union_sq"}) server.on(path, r -> {
            String assonId = r.str("Asson_id");
            if (!manager(store, assonId, r.str("account"))) return Store.fail("您没有权限");
            JsonArray made = new JsonArray(), joined = new JsonArray();
            for (JsonObject union : store.all("unions")) {
                boolean mine = assonId.equals(str(union, "assonId"));
                boolean member = store.find("unionMembers", m -> str(union, "id").equals(str(m, "unionId"))
                        && assonId.equals(str(m, "assonId")) && "1".equals(str(m, "status"))) != null;
                if (!mine && !member) continue;
                JsonObject entry = CommunityArea.pick(union, "title", "assonId");
                entry.addProperty("id", Integer.parseInt(str(union, "id")));
                JsonArray others = new JsonArray();
                java.util.List<String> ids = new java.util.ArrayList<>();
                ids.add(str(union, "assonId"));
                for (JsonObject m : store.all("unionMembers")) {
                    if (str(union, "id").equals(str(m, "unionId")) && "1".equals(str(m, "status"))) ids.add(str(m, "assonId"));
                }
                for (String id : ids) {
                    JsonObject asson = store.byField("communities", "assonId", id);
                    if (id.equals(assonId) || asson == null) continue;
                    JsonObject a = new JsonObject();
                    a.addProperty("assonId", id);
                    a.addProperty("name", str(asson, "name"));
                    a.addProperty("logoFile", str(asson, "logofile"));
                    a.addProperty("logofile", str(asson, "logofile"));
                    a.addProperty("count", CommunityArea.members(store, id).size());
                    others.add(a);
                }
                entry.add("allance", others);
                (mine ? made : joined).add(entry);
            }
            JsonObject reply = Store.ok("");
            reply.add("ListUnion", made);
            reply.add("UnionEmpl", joined);
            return reply;
        });

        // type 2: may the payer (assonId, else account) pay money (model 0 no pay password,
        // 1 too little, 2 yes); type 0 to the person userId, 1 to the community mainassonId, with
        // the pay password
        server.on("transfer_fengwobi", r -> {
            String payer = r.str("assonId").isEmpty() ? r.str("account") : r.str("assonId");
            JsonObject from = points(store, payer);
            if (from == null) return Store.fail("账户不存在");
            int money = r.num("money", 0);
            if (money <= 0) return Store.fail("请输入转让积分");
            if (r.num("type", -1) == 2) {
                JsonObject reply = Store.ok("");
                reply.addProperty("model", str(from, "payPassword").isEmpty() ? 0 : from.get("balance").getAsInt() < money ? 1 : 2);
                return reply;
            }
            String payee = r.num("type", -1) == 0 ? r.str("userId") : r.str("mainassonId");
            JsonObject to = points(store, payee);
            if (to == null || payee.equals(payer)) return Store.fail("收款方不存在");
            return pay(store, from, to, money, r.str("password"), "积分转让");
        });
    }

    /** Bank accounts, the old transfer screens and paying fees with points. */
    private static void registerBankAndFees(StandInServer server) {
        Store store = server.store;
        if (store.all("banks").isEmpty()) {
            for (String[] seed : new String[][]{{"bank", "工商银行"}, {"bank", "建设银行"}, {"cardType", "储蓄卡"}, {"cardType", "信用卡"}}) {
                JsonObject bank = new JsonObject();
                bank.addProperty("kind", seed[0]);
                bank.addProperty("name", seed[1]);
                store.add("banks", bank);
            }
        }

        // the owner's cards: asson_id's, else account's
        server.on("bank_account_list", r -> {
            String owner = r.str("asson_id").isEmpty() ? r.str("account") : r.str("asson_id");
            JsonArray cards = new JsonArray();
            for (JsonObject card : store.all("bankCards")) {
                if (owner.equals(str(card, "owner"))) cards.add(CommunityArea.pick(card, "id", "bankname", "typename", "cardNo", "logofile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("bankAccount", cards);
            return reply;
        });

        // type 0 the account's card, 1 the community's (account then holds its assonId)
        server.on("unbind_bank_account", r -> {
            JsonObject card = store.find("bankCards", c -> r.str("id").equals(str(c, "id")) && r.str("account").equals(str(c, "owner")));
            if (card == null) return Store.fail("银行账户不存在");
            store.all("bankCards").remove(card);
            return Store.ok("解绑成功");
        });

        server.on("bank_card_type", r -> {
            JsonArray names = new JsonArray(), types = new JsonArray();
            for (JsonObject bank : store.all("banks")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(str(bank, "id")));
                item.addProperty("cardType".equals(str(bank, "kind")) ? "typename" : "bankname", str(bank, "name"));
                ("cardType".equals(str(bank, "kind")) ? types : names).add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("cardname", names);
            reply.add("cardType", types);
            reply.add("prolist", new JsonArray());
            return reply;
        });

        // the code for opening a bank account, texted to the signed-in account
        server.on("send_auth_code", r -> {
            if (store.byField("users", "account", r.str("account")) == null) return Store.fail("账号不存在");
            return UserArea.sendCode(store, r.str("account"));
        });

        server.on("create_account", r -> {
            String account = r.str("account"), assonId = r.str("asson_id");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            if (!assonId.isEmpty() && !manager(store, assonId, account)) return Store.fail("您没有权限");
            JsonObject code = store.byField("checkCodes", "account", account);
            if (code == null || !str(code, "code").equals(r.str("checkCode"))) return Store.fail("验证码错误");
            JsonObject bank = store.find("banks", b -> "bank".equals(str(b, "kind")) && r.str("card_id").equals(str(b, "id")));
            JsonObject cardType = store.find("banks", b -> "cardType".equals(str(b, "kind")) && r.str("son_id").equals(str(b, "id")));
            if (bank == null || cardType == null) return Store.fail("请选择卡类型");
            store.all("checkCodes").remove(code);
            JsonObject card = new JsonObject();
            card.addProperty("owner", assonId.isEmpty() ? account : assonId);
            card.addProperty("bankname", str(bank, "name"));
            card.addProperty("typename", str(cardType, "name"));
            card.addProperty("cardNo", r.str("Card_No"));
            card.addProperty("logofile", "");
            store.add("bankCards", card);
            return Store.ok("账户创建成功");
        });

        // the old transfer's pay step: type 0 to the person userId, 1 to the community mainassonId
        server.on("fengwobi_pay", r -> {
            JsonObject from = points(store, r.str("assonId").isEmpty() ? r.str("account") : r.str("assonId"));
            String payee = r.num("type", -1) == 0 ? r.str("userId") : r.str("mainassonId");
            JsonObject to = points(store, payee);
            if (from == null || to == null || from == to) return Store.fail("账户不存在");
            return pay(store, from, to, r.num("money", 0), r.str("password"), "积分转让");
        });

        // a fee (pay_id, money) or several (paylist, paymoney) paid from the account's points
        server.on("fengWoBiPayUrl", r -> {
            JsonObject from = points(store, r.str("account"));
            if (from == null) return Store.fail("账户不存在");
            int money = 0;
            try {
                if (r.body.has("paymoney")) {
                    for (JsonElement e : JsonParser.parseString(r.str("paymoney")).getAsJsonArray()) money += (int) Math.round(e.getAsDouble());
                } else {
                    money = (int) Math.round(Double.parseDouble(r.str("money")));
                }
            } catch (RuntimeException e) {
                return Store.fail("缴费金额有误");
            }
            JsonObject platform = points(store, "fengwo");
            return pay(store, from, platform, money, r.str("password"), "缴费");
        });
    }

    static JsonObject pay(Store store, JsonObject from, JsonObject to, int money, String password, String title) {
        if (money <= 0) return Store.fail("金额有误");
        if (str(from, "payPassword").isEmpty()) return Store.fail("您还没有设置支付密码");
        if (!str(from, "payPassword").equals(password)) return Store.fail("支付密码错误");
        if (from.get("balance").getAsInt() < money) return Store.fail("账户余额不足");
        move(store, from, to, money, title);
        return Store.ok("支付成功");
    }

    /** The points account of a user (by account) or a community (by assonId), opened on first use. */
    static JsonObject points(Store store, String owner) {
        JsonObject points = store.byField("pointAccounts", "owner", owner);
        if (points != null || owner.isEmpty()) return points;
        boolean asson = store.byField("communities", "assonId", owner) != null;
        if (!asson && store.byField("users", "account", owner) == null) return null;
        points = new JsonObject();
        points.addProperty("owner", owner);
        points.addProperty("kind", asson ? "1" : "0");
        points.addProperty("balance", 0);
        points.addProperty("payPassword", "");
        return store.add("pointAccounts", points);
    }

    /** Moves the points and writes both sides' bills. */
    static void move(Store store, JsonObject from, JsonObject to, int money, String title) {
        from.addProperty("balance", from.get("balance").getAsInt() - money);
        to.addProperty("balance", to.get("balance").getAsInt() + money);
        bill(store, str(from, "owner"), "2", title, money, str(to, "owner"));
        bill(store, str(to, "owner"), "1", title, money, str(from, "owner"));
    }

    static void bill(Store store, String owner, String model, String title, int money, String counterpart) {
        JsonObject bill = new JsonObject();
        bill.addProperty("owner", owner);
        bill.addProperty("model", model);
        bill.addProperty("title", title);
        bill.addProperty("money", money);
        bill.addProperty("counterpart", counterpart);
        bill.addProperty("buildTime", now());
        store.add("bills", bill);
    }

    private static JsonObject recharge(StandInServer server, String owner, String amount, String channel, int code, double rate) {
        Store store = server.store;
        if (points(store, owner) == null) return Store.fail("账户不存在");
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return Store.fail("请输入充值金额");
        }
        if (value <= 0) return Store.fail("请输入充值金额");
        JsonObject order = new JsonObject();
        order.addProperty("owner", owner);
        order.addProperty("amount", amount);
        order.addProperty("channel", channel);
        order.addProperty("points", (int) Math.round(value * rate));
        order.addProperty("status", "0");
        order.addProperty("buildTime", now());
        store.add("rechargeOrders", order);
        JsonObject trade = PayArea.trade(store, code, owner, new JsonArray(), value * rate / 10);
        trade.addProperty("rechargeId", str(order, "id"));
        return PayArea.payReply(server, trade);
    }

    /** A recharge paid: its points go to the owner's account once, as an income bill. */
    static void recharged(Store store, JsonObject order) {
        if (order == null || !"0".equals(str(order, "status"))) return;
        order.addProperty("status", "1");
        JsonObject to = points(store, str(order, "owner"));
        to.addProperty("balance", to.get("balance").getAsInt() + order.get("points").getAsInt());
        bill(store, str(order, "owner"), "1", "积分充值", order.get("points").getAsInt(), "fengwo");
    }

    /** Answers the requests that are this area's at a path another area may also answer. */
    private static void share(StandInServer server, String path, Predicate<JsonObject> mine, StandInServer.Endpoint endpoint) {
        StandInServer.Endpoint before = server.endpoint(path);
        server.on(path, r -> mine.test(r.body) || before == null ? endpoint.handle(r) : before.handle(r));
    }

    private static JsonObject notice(String assonId, String account, String title, String model, String type) {
        JsonObject n = new JsonObject();
        n.addProperty("assonId", assonId);
        n.addProperty("account", account);
        n.addProperty("title", title.trim());
        n.addProperty("bdate", now());
        n.addProperty("zan", 0);
        n.addProperty("skipcount", 0);
        n.addProperty("model", model);
        n.addProperty("type", type);
        return n;
    }

    private static JsonObject vote(Store store, String id) {
        return store.find("notices", n -> id.equals(str(n, "id")) && "1".equals(str(n, "type")));
    }

    private static boolean voted(JsonObject vote, String account) {
        for (JsonElement e : vote.getAsJsonArray("voters")) {
            if (e.getAsString().equals(account)) return true;
        }
        return false;
    }

    /** A vote's text: the rich editor's "[part,,part]" detail without its quotes and brackets. */
    private static String text(JsonObject notice) {
        return str(notice, "detail").replaceAll("^\"?\\[|\\]\"?$", "");
    }

    private static String paidMark(JsonObject activity) {
        return str(activity, "paymark").isEmpty() ? "0" : str(activity, "paymark");
    }

    static boolean manager(Store store, String assonId, String account) {
        JsonObject member = CommunityArea.member(store, assonId, account);
        return member != null && "0".equals(str(member, "ispower"));
    }

    /** The stand-in's one clock, which the other areas' times are written on too. */
    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A moment (milliseconds) written on the same clock. */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));   // as the app writes times
        return format.format(new Date(millis));
    }
}
