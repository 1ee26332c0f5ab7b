/*
 * Part of the stand-in backend server (see StandInServer): accounts, settings, profiles, business
 * cards, the space's posts, favourites and time capsules. The SMS code that a real server would
 * text is kept in checkCodes only, and the step that needs it checks the code the user typed.
 * Records kept here: users {account, name, password, ispwd, bindPhone ("" once unbound), email,
 * qq/wb/wx (the platform user ids bound for sign-in), facefile, backgroundfile, sex, beeno,
 * upuserflag (1 once the beeno is set), status (real-name: 0 none, 1 applied), and the other
 * profile keys}; checkCodes {account, code}; realNameChecks {account, name, mobile, identity_no,
 * fileName1, fileName2}; cards {account, cardArray [{name, value}], facefile, photofile};
 * heldCards {account, cardId, model, remark}; cardPhones {account, mobile}; assonCards {assonId,
 * account, cardArray, facefile, photofile, cardId}.
 * Records of other areas read and written here: spaceDynamics {account, text, imgfile, model,
 * type, actId, buildTime} and capsules {account, imgfile, type, title, detail, imgfiles} (HomeArea);
 * comments, praises, collects (DetailArea); friends (HomeArea, ChatArea); communities, members
 * {isTagg: 0 hidden from the profile} (CommunityArea).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

class UserArea {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The users' keys of the platform ids, by thirdType / model: 0 QQ, 1 Weibo, 2 WeChat. */
    private static final String[] PLATFORMS = {"qq", "wb", "wx"};

    private static final String UNBOUND = "未绑定";

    static void register(StandInServer server) {
        Store store = server.store;
        registerSettings(server);

        // the register screen's code: only for a number not yet registered
        server.on("send_check_code", r -> {
            if ("0".equals(r.str("type")) && store.byField("users", "account", r.str("account")) != null) {
                return Store.fail("该手机号已注册");
            }
            return sendCode(store, r.str("account"));
        });

        // the login screen's code: signs in a known number, or a new one for the first time
        server.on("send_verify_code", r -> sendCode(store, r.str("account")));

        // the codes of the other screens: classify 2 (a forgotten or new password) and type "1" need
        // a known account; classify 3 (binding a phone) a number no account has bound
        server.on("send_code", r -> codeFor(store, r));
        server.on("send_code_url", r -> codeFor(store, r));

        server.on("register", r -> {
            String account = r.str("account");
            if (!codeMatches(store, account, r.str("checkCode"))) return Store.fail("验证码错误");
            if (store.byField("users", "account", account) != null) return Store.fail("该手机号已注册");
            if (r.str("passWord").length() < 6) return Store.fail("密码格式错误");
            JsonObject user = new JsonObject();
            user.addProperty("account", account);
            user.addProperty("name", r.str("name").isEmpty() ? account : r.str("name"));
            user.addProperty("password", r.str("passWord"));
            user.addProperty("ispwd", 1);
            store.add("users", user);
            return Store.ok("注册成功");
        });

        server.on("set_password", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            if (!codeMatches(store, r.str("account"), r.str("checkCode"))) return Store.fail("验证码错误");
            user.addProperty("password", r.str("passWord"));
            user.addProperty("ispwd", 1);
            return Store.ok("密码已修改");
        });

        // the signed-in user's new password, after the code texted to its number
        server.on("reset_password_url", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            if (!codeMatches(store, r.str("account"), r.str("checkCode"))) return Store.fail("验证码错误");
            if (r.str("passWord").length() < 6) return Store.fail("密码格式错误");
            user.addProperty("password", r.str("passWord"));
            user.addProperty("ispwd", 1);
            return Store.ok("密码已设置");
        });

        server.on("login", r -> {
            String account = r.str("account");
            JsonObject user = store.byField("users", "account", account);
            boolean firstTime = false;
            String platform = PLATFORMS[Math.max(0, Math.min(2, r.num("thirdType", 0)))];
            if (account.isEmpty() && !r.str("openid").isEmpty()) {
                // a platform user signs in to the account that bound it; one not bound yet is told
                // to bind a phone (isone 0, no user)
                user = store.byField("users", platform, r.str("openid"));
                if (user == null) {
                    JsonObject reply = Store.ok("请绑定手机号");
                    reply.addProperty("isone", 0);
                    return reply;
                }
            } else if (!r.str("checkcode").isEmpty()) {
                if (!codeMatches(store, account, r.str("checkcode"))) return Store.fail("验证码错误");
                if (user == null) {
                    // a number's first sign-in by code makes its account; the profile screen
                    // that follows signs in again with the default password "000000"
                    user = new JsonObject();
                    user.addProperty("account", account);
                    user.addProperty("name", account);
                    user.addProperty("password", "000000");
                    store.add("users", user);
                    firstTime = true;
                }
            } else if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.str("passWord"))) {
                return Store.fail("账号或密码错误");
            }
            if (!account.isEmpty() && !r.str("openid").isEmpty() && r.body.has("thirdType")) {
                user.addProperty(platform, r.str("openid"));
            }
            JsonObject reply = Store.ok("登录成功");
            reply.addProperty("isone", firstTime ? 0 : 1);
            reply.add("userInfo", profile(user));
            reply.add("userP", new JsonArray());
            return reply;
        });

        server.on("save_user_info", r -> saveUserInfo(store, r));
        server.on("update_user_info", r -> saveUserInfo(store, r));
        registerProfile(server);
        registerPosts(server);
        registerCollectsAndCapsules(server);
        registerCards(server);
        registerAssonCards(server);
    }

    /**
     * A member's card in a community: assonCards {assonId, account, cardArray, facefile, photofile,
     * cardId: the business card it was filled from, else 0}; members (CommunityArea's).
     */
    private static void registerAssonCards(StandInServer server) {
        Store store = server.store;

        // the member user_id's card in asson_id, as anyone sees it
        server.on("asson_card_detail", r -> {
            JsonObject card = assonCard(store, r.str("asson_id"), r.str("user_id"));
            if (card == null) return Store.fail("该成员还没有社群名片");
            return assonCardDetail(card);
        });

        // the caller's own card in asson_id, to edit: a blank one where none was made yet
        server.on("ev", r -> {
            String account = r.str("user_id").isEmpty() ? r.str("account") : r.str("user_id");
            if (CommunityArea.member(store, r.str("asson_id"), account) == null) return Store.fail("不是该社群的成员");
            JsonObject card = assonCard(store, r.str("asson_id"), account);
            if (card != null) return assonCardDetail(card);
            JsonObject blank = Store.ok("");
            blank.addProperty("id", 0);
            blank.addProperty("cardId", 0);
            blank.addProperty("facefile", "");
            blank.addProperty("photofile", "");
            JsonArray fields = new JsonArray();
            for (String label : new String[]{"姓名", "公司", "职位", "手机", "电话", "传真", "邮箱", "网址", "地址", "备注"}) {
                JsonObject f = new JsonObject();
                f.addProperty("name", label);
                f.addProperty("value", "");
                fields.add(f);
            }
            blank.add("cardArray", fields);
            return blank;
        });

        // the mobile history, as card_phone_history; an entry is removed by its id (sent under an emptied key)
        server.on("t", r -> phoneHistory(store, r, ""));

        // GroomListBean: the caller's business cards, to fill the community card from
        server.on("eu", r -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : store.list("cards", c -> r.str("account").equals(Store.str(c, "account")))) {
                JsonObject card = e.getAsJsonObject();
                JsonObject item = CommunityArea.pick(card, "id", "facefile");
                item.addProperty("name", field(card, "姓名"));
                cards.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("cardList", cards);
            return reply;
        });

        // saves the caller's card in asson_id: paramlist, fileName1 face, fileName2 background,
        // card_id the business card it came from
        server.on("u", r -> {
            String account = r.str("account"), assonId = r.str("asson_id");
            if (CommunityArea.member(store, assonId, account) == null) return Store.fail("不是该社群的成员");
            JsonArray fields;
            try {
                fields = JsonParser.parseString(r.str("paramlist")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Store.fail("名片内容有误");
            }
            JsonObject card = assonCard(store, assonId, account);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("assonId", assonId);
                card.addProperty("account", account);
                store.add("assonCards", card);
            }
            card.add("cardArray", fields);
            card.addProperty("cardId", r.str("card_id").isEmpty() ? "0" : r.str("card_id"));
            JsonObject from = store.byField("cards", "id", r.str("card_id"));
            if (from != null && account.equals(Store.str(from, "account"))) {
                card.addProperty("facefile", Store.str(from, "facefile"));
                card.addProperty("photofile", Store.str(from, "photofile"));
            }
            if (r.files.containsKey("fileName1")) card.addProperty("facefile", r.files.get("fileName1"));
            if (r.files.containsKey("fileName2")) card.addProperty("photofile", r.files.get("fileName2"));
            return Store.ok("保存成功");
        });
    }

    private static JsonObject assonCard(Store store, String assonId, String account) {
        return store.find("assonCards", c -> assonId.equals(Store.str(c, "assonId")) && account.equals(Store.str(c, "account")));
    }

    private static JsonObject assonCardDetail(JsonObject card) {
        JsonObject reply = Store.ok("");
        reply.addProperty("id", num(card, "id"));
        reply.addProperty("cardId", num(card, "cardId"));
        reply.addProperty("facefile", Store.str(card, "facefile"));
        reply.addProperty("photofile", Store.str(card, "photofile"));
        reply.add("cardArray", card.get("cardArray").deepCopy());
        return reply;
    }

    /**
     * Business cards: cards {account, cardArray: [{name, value}] (the fields by their labels),
     * facefile, photofile, buildTime}; the card holder: heldCards {account, cardId, model, remark,
     * buildTime}; the mobile numbers typed into cards: cardPhones {account, mobile}.
     */
    private static void registerCards(StandInServer server) {
        Store store = server.store;

        // CardDetailBean (top level): the card's fields and images
        server.on("card_detail", r -> cardDetail(store, r.str("id")));
        server.on("card_detail_url", r -> cardDetail(store, r.str("id")));
        server.on("cardDetailUrl", r -> cardDetail(store, r.str("id")));

        // id 0 makes the account's new card, else changes the card id (its owner's); paramlist holds
        // the fields, fileName1 the face and fileName2 the background
        server.on("save_card", r -> saveCard(store, r));
        server.on("save_card_url", r -> saveCard(store, r));

        server.on("delete_card", r -> {
            JsonObject card = store.byField("cards", "id", r.str("id"));
            if (card == null) return Store.fail("名片不存在");
            if (!r.str("account").equals(Store.str(card, "account"))) return Store.fail("只能删除自己的名片");
            store.all("cards").remove(card);
            return Store.ok("删除成功");
        });

        // the mobiles typed into the account's cards; with an id, that entry is removed
        server.on("card_phone_history", r -> phoneHistory(store, r, "id"));

        // the card holder: type 11 keeps the card (model: its template, remark), type 10 lets it go
        server.on("submitCardUrl", r -> holdCard(store, r));
        server.on("collectCardUrl", r -> holdCard(store, r));
        server.on("card_collect", r -> holdCard(store, r));
        server.on("collect_card", r -> holdCard(store, r));

        // CardListBean: the cards in the holder, newest first
        server.on("card_collect_list", r -> {
            JsonArray held = store.list("heldCards", h -> r.str("account").equals(Store.str(h, "account")));
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(held, r.num("page", 1), r.num("pagesize", 20))) {
                JsonObject h = e.getAsJsonObject();
                JsonObject card = store.byField("cards", "id", Store.str(h, "cardId"));
                if (card == null) continue;
                JsonObject item = CommunityArea.pick(h, "buildTime", "remark");
                item.addProperty("id", Store.str(card, "id"));
                item.addProperty("model", num(h, "model"));
                item.addProperty("name", field(card, "姓名"));
                item.addProperty("company", field(card, "公司"));
                item.addProperty("job", field(card, "职位"));
                item.addProperty("mobile", field(card, "手机"));
                item.addProperty("facefile", Store.str(card, "facefile"));
                list.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("listCard", list);
            return reply;
        });
    }

    private static JsonObject cardDetail(Store store, String id) {
        JsonObject card = store.byField("cards", "id", id);
        if (card == null) return Store.fail("名片不存在");
        JsonObject reply = Store.ok("");
        reply.addProperty("cardId", num(card, "id"));
        reply.addProperty("id", num(card, "id"));
        reply.addProperty("account", Store.str(card, "account"));
        reply.addProperty("facefile", Store.str(card, "facefile"));
        reply.addProperty("photofile", Store.str(card, "photofile"));
        reply.add("cardArray", card.get("cardArray").deepCopy());
        return reply;
    }

    private static JsonObject saveCard(Store store, StandInServer.Request r) {
        JsonArray fields;
        try {
            fields = JsonParser.parseString(r.str("paramlist")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Store.fail("名片内容有误");
        }
        JsonObject card;
        if ("0".equals(r.str("id")) || r.str("id").isEmpty()) {
            if (store.byField("users", "account", r.str("account")) == null) return Store.fail("请先登录");
            card = new JsonObject();
            card.addProperty("account", r.str("account"));
            card.addProperty("buildTime", CommunityContentArea.now().substring(0, 16));
            store.add("cards", card);
        } else {
            card = store.byField("cards", "id", r.str("id"));
            if (card == null) return Store.fail("名片不存在");
        }
        card.add("cardArray", fields);
        if (r.files.containsKey("fileName1")) card.addProperty("facefile", r.files.get("fileName1"));
        if (r.files.containsKey("fileName2")) card.addProperty("photofile", r.files.get("fileName2"));
        String mobile = field(card, "手机");
        String owner = Store.str(card, "account");
        if (!mobile.isEmpty() && store.find("cardPhones", p -> owner.equals(Store.str(p, "account")) && mobile.equals(Store.str(p, "mobile"))) == null) {
            JsonObject phone = new JsonObject();
            phone.addProperty("account", owner);
            phone.addProperty("mobile", mobile);
            store.add("cardPhones", phone);
        }
        JsonObject reply = Store.ok("保存成功");
        reply.addProperty("id", Store.str(card, "id"));
        return reply;
    }

    private static JsonObject holdCard(Store store, StandInServer.Request r) {
        String account = r.str("account"), cardId = r.str("id");
        if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
        JsonObject held = store.find("heldCards", h -> account.equals(Store.str(h, "account")) && cardId.equals(Store.str(h, "cardId")));
        if ("10".equals(r.str("type"))) {
            if (held == null) return Store.fail("名片夹里没有这张名片");
            store.all("heldCards").remove(held);
            return Store.ok("已删除");
        }
        JsonObject card = store.byField("cards", "id", cardId);
        if (card == null) return Store.fail("名片不存在");
        if (held == null) {
            held = new JsonObject();
            held.addProperty("account", account);
            held.addProperty("cardId", cardId);
            store.add("heldCards", held);
        }
        held.addProperty("model", r.str("model"));
        held.addProperty("remark", r.str("remark"));
        held.addProperty("buildTime", CommunityContentArea.now().substring(0, 16));
        return Store.ok("已存入名片夹");
    }

    /** A card's field by its label ("姓名", "手机", ...). */
    private static String field(JsonObject card, String label) {
        if (!card.has("cardArray")) return "";
        for (JsonElement e : card.getAsJsonArray("cardArray")) {
            if (label.equals(Store.str(e.getAsJsonObject(), "name"))) return Store.str(e.getAsJsonObject(), "value");
        }
        return "";
    }

    /** My favourites' categories (CollectActivity's ids) and the collect types (CollectRequest's) each holds. */
    private static final String[][] COLLECT_CATEGORIES = {
            {"1", "活动", "0"}, {"3", "合作", "2"}, {"6", "分享", "5"}, {"7", "公告", "10"},
            {"8", "动态", "7"}, {"10", "联盟", "9"}};

    /**
     * Favourites: DetailArea's collects {type, id, account}, listed by category; time capsules:
     * HomeArea's capsules {account, imgfile: the cover, and here type 0 a photo / 1 a message,
     * title, detail, imgfiles, buildTime}.
     */
    private static void registerCollectsAndCapsules(StandInServer server) {
        Store store = server.store;

        server.on("collect_type_list", r -> {
            if (store.byField("users", "account", r.str("account")) == null) return Store.fail("请先登录");
            JsonArray categories = new JsonArray();
            for (String[] c : COLLECT_CATEGORIES) {
                JsonObject category = new JsonObject();
                category.addProperty("id", c[0]);
                category.addProperty("name", c[1]);
                category.addProperty("backgroundfile", "");
                category.add("collect", store.list("collects", o -> r.str("account").equals(Store.str(o, "account"))
                        && c[2].equals(Store.str(o, "type"))));
                categories.add(category);
            }
            JsonObject reply = Store.ok("");
            reply.add("listCollect", categories);
            return reply;
        });

        // one category's items (the posts of category 8 as listDynamic), 10 a page
        server.on("collect_list", r -> {
            String[] category = null;
            for (String[] c : COLLECT_CATEGORIES) if (c[0].equals(r.str("type"))) category = c;
            if (category == null) return Store.fail("没有该类收藏");
            String type = category[2];
            JsonArray collected = store.list("collects", o -> r.str("account").equals(Store.str(o, "account"))
                    && type.equals(Store.str(o, "type")));
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(collected, r.num("page", 1), r.num("pagesize", 10))) {
                String id = Store.str(e.getAsJsonObject(), "id");
                JsonObject post = "7".equals(type) ? store.byField("spaceDynamics", "id", id) : null;
                JsonObject item = post != null ? postItem(store, post, r.str("account")) : new JsonObject();
                item.addProperty("id", num(e.getAsJsonObject(), "id"));
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            for (String list : new String[]{"listAct", "listnews", "listCoop", "listAsson", "listShare", "listNotice",
                    "listDynamic", "listSer", "listUnion"}) {
                reply.add(list, new JsonArray());
            }
            String[] lists = {"", "listAct", "listnews", "listCoop", "listnews", "listAsson", "listShare", "listNotice",
                    "listDynamic", "listSer", "listUnion"};
            reply.add(lists[Integer.parseInt(category[0])], items);
            return reply;
        });

        // CapsuleListBean: the user's capsules, newest first, 10 a page
        server.on("capsule_list_url", r -> {
            JsonArray capsules = store.list("capsules", c -> r.str("account").equals(Store.str(c, "account")));
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(capsules, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject item = CommunityArea.pick(e.getAsJsonObject(), "title", "detail", "imgfile", "buildTime");
                item.addProperty("type", num(e.getAsJsonObject(), "type"));
                items.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("capsuleInfo", items);
            return reply;
        });

        // a photo capsule (type 0) or a message capsule with photos, cover first (type 1): fileName[1..]
        server.on("capsule_upload_url", r -> newCapsule(store, r));
        // the message capsule's upload (ChatArea and CommunityContentArea pass it on here)
        server.on("uploadUrl", r -> newCapsule(store, r));
    }

    private static JsonObject newCapsule(Store store, StandInServer.Request r) {
        if (store.byField("users", "account", r.str("account")) == null) return Store.fail("请先登录");
        List<String> images = new ArrayList<>();
        for (int i = 1; r.files.containsKey("fileName[" + i + "]"); i++) images.add(r.files.get("fileName[" + i + "]"));
        boolean message = "1".equals(r.str("type"));
        if (message && (r.str("title").trim().isEmpty() || r.str("detail").trim().isEmpty())) return Store.fail("标题和内容不能为空");
        if (!message && images.isEmpty()) return Store.fail("请先拍照");
        JsonObject capsule = new JsonObject();
        capsule.addProperty("account", r.str("account"));
        capsule.addProperty("type", message ? "1" : "0");
        capsule.addProperty("title", r.str("title"));
        capsule.addProperty("detail", r.str("detail"));
        capsule.addProperty("imgfile", images.isEmpty() ? "" : images.get(0));
        capsule.addProperty("imgfiles", String.join(",", images));
        capsule.addProperty("buildTime", CommunityContentArea.now().substring(0, 16));
        store.add("capsules", capsule);
        return Store.ok("上传成功");
    }

    /**
     * The space: posts (HomeArea's spaceDynamics {account, text, and here imgfile, model 0 all /
     * 1 friends, type 11 a post / else the kind of item shared, actId, buildTime}), their comments,
     * collects and praises (DetailArea's, type 5 / 7) and the space's cover.
     */
    private static void registerPosts(StandInServer server) {
        Store store = server.store;

        // type 1: the account's feed (its own and its friends' posts); type 2: one user's posts
        // as the viewer (user_id) may see them
        server.on("space_dynamics", r -> {
            String account = r.str("account");
            JsonObject owner = store.byField("users", "account", account);
            if (owner == null) return Store.fail("账号不存在");
            boolean feed = "1".equals(r.str("type"));
            String viewer = feed ? account : r.str("user_id");
            JsonArray posts = store.list("spaceDynamics", d -> feed
                    ? account.equals(Store.str(d, "account")) || ChatArea.friends(store, account, Store.str(d, "account"))
                    : account.equals(Store.str(d, "account")) && visible(store, d, viewer));
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(posts, r.num("page", 1), r.num("pagesize", 10))) {
                items.add(postItem(store, e.getAsJsonObject(), viewer));
            }
            JsonObject reply = Store.ok("");
            reply.add("mineDynInfo", items);
            reply.add("userInfo", CommunityArea.pick(owner, "backgroundfile", "facefile", "name", "wechat"));
            return reply;
        });

        server.on("dynamic_detail", r -> {
            JsonObject post = store.byField("spaceDynamics", "id", r.str("id"));
            if (post == null || !visible(store, post, r.str("account"))) return Store.fail("动态不存在");
            JsonArray items = new JsonArray();
            items.add(postItem(store, post, r.str("account")));
            JsonObject reply = Store.ok("");
            reply.add("mineDynInfo", items);
            return reply;
        });

        // text, model and the images imgfile[1..9]
        server.on("create_action_url", r -> newPost(store, r, "11", ""));
        // an image shared into the space (its text and images, as a post)
        server.on("share_image_upload", r -> newPost(store, r, "99", ""));
        // an item shared into the space: its kind ("type"), id (act_id) and the comment ("title")
        server.on("share_space", r -> {
            JsonObject reply = newPost(store, r, r.str("type").isEmpty() ? "11" : r.str("type"), r.str("act_id"));
            return reply;
        });

        // the writer's own post (CommunityContentArea keeps a community's, type 3)
        server.on("delete_dynamic", r -> {
            JsonObject post = store.byField("spaceDynamics", "id", r.str("id"));
            if (post == null) return Store.fail("动态不存在");
            if (!r.str("account").equals(Store.str(post, "account"))) return Store.fail("只能删除自己的动态");
            store.all("spaceDynamics").remove(post);
            store.all("comments").removeIf(c -> "5".equals(Store.str(c, "type")) && r.str("id").equals(Store.str(c, "itemId")));
            store.all("collects").removeIf(c -> "7".equals(Store.str(c, "type")) && r.str("id").equals(Store.str(c, "id")));
            return Store.ok("删除成功");
        });

        // CommentBean: a post's comments (not the replies), all or one user's (user_id), 20 a page
        server.on("comment_list", r -> {
            String itemId = r.str("dynamic_id"), type = r.str("type"), only = r.str("user_id");
            JsonArray comments = store.list("comments", c -> itemId.equals(Store.str(c, "itemId"))
                    && type.equals(Store.str(c, "type")) && "0".equals(Store.str(c, "commentId"))
                    && (only.isEmpty() || only.equals(Store.str(c, "account"))));
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(comments, r.num("page", 1), r.num("pagesize", 20))) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = CommunityArea.pick(c, "commentTime", "detail");
                JsonObject user = store.byField("users", "account", Store.str(c, "account"));
                item.addProperty("facefile", user == null ? "" : Store.str(user, "facefile"));
                item.addProperty("name", user == null ? Store.str(c, "account") : Store.str(user, "name"));
                item.addProperty("userId", Store.str(c, "account"));
                item.addProperty("id", num(c, "id"));
                item.addProperty("commentId", num(c, "id"));
                item.addProperty("dynamicId", num(c, "itemId"));
                item.addProperty("type", num(c, "type"));
                item.addProperty("zan", String.valueOf(store.list("praises", p -> Store.str(c, "id").equals(Store.str(p, "commentId"))).size()));
                item.addProperty("count", String.valueOf(store.list("comments", o -> Store.str(c, "id").equals(Store.str(o, "commentId"))).size()));
                list.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("commentList", list);
            reply.addProperty("count", comments.size());
            return reply;
        });

        // the cover of the user's space ("fileName")
        server.on("upload_space_background", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            if (!r.files.containsKey("fileName")) return Store.fail("请选择图片");
            user.addProperty("backgroundfile", r.files.get("fileName"));
            return Store.ok("背景更换成功");
        });
    }

    private static JsonObject newPost(Store store, StandInServer.Request r, String type, String actId) {
        if (store.byField("users", "account", r.str("account")) == null) return Store.fail("请先登录");
        String text = r.body.has("title") ? r.str("title") : r.str("text");
        List<String> images = new ArrayList<>();
        for (int i = 1; r.files.containsKey("imgfile[" + i + "]"); i++) images.add(r.files.get("imgfile[" + i + "]"));
        if (text.trim().isEmpty() && images.isEmpty() && actId.isEmpty()) return Store.fail("请输入你要发送的内容");
        JsonObject post = new JsonObject();
        post.addProperty("account", r.str("account"));
        post.addProperty("text", text);
        post.addProperty("imgfile", String.join(",", images));
        post.addProperty("model", r.str("model").isEmpty() ? "0" : r.str("model"));
        post.addProperty("type", type);
        post.addProperty("actId", actId);
        post.addProperty("buildTime", CommunityContentArea.now().substring(0, 16));
        store.add("spaceDynamics", post);
        JsonObject reply = Store.ok("发布成功");
        reply.addProperty("id", Store.str(post, "id"));
        return reply;
    }

    private static boolean mine(JsonArray records, String account) {
        for (JsonElement e : records) {
            if (account.equals(Store.str(e.getAsJsonObject(), "account"))) return true;
        }
        return false;
    }

    /** model 1 posts show to their writer and the writer's friends only. */
    private static boolean visible(Store store, JsonObject post, String viewer) {
        String writer = Store.str(post, "account");
        return !"1".equals(Store.str(post, "model")) || writer.equals(viewer) || ChatArea.friends(store, writer, viewer);
    }

    /** MineDynInfoBean; iszan and iscollect are 0 where the viewer has liked or collected it. */
    private static JsonObject postItem(Store store, JsonObject post, String viewer) {
        String id = Store.str(post, "id");
        JsonObject item = CommunityArea.pick(post, "buildTime", "actId", "account");
        item.addProperty("imgfile", Store.str(post, "imgfile"));
        JsonObject writer = store.byField("users", "account", Store.str(post, "account"));
        item.addProperty("id", num(post, "id"));
        item.addProperty("type", Store.str(post, "type").isEmpty() ? 11 : num(post, "type"));
        item.addProperty("userId", Store.str(post, "account"));
        item.addProperty("content", Store.str(post, "text"));
        item.addProperty("name", writer == null ? Store.str(post, "account") : Store.str(writer, "name"));
        item.addProperty("facefile", writer == null ? "" : Store.str(writer, "facefile"));
        item.addProperty("wechat", writer == null ? "" : Store.str(writer, "wechat"));
        JsonArray likes = store.list("praises", p -> ("5:" + id).equals(Store.str(p, "commentId")));
        JsonArray collects = store.list("collects", c -> "7".equals(Store.str(c, "type")) && id.equals(Store.str(c, "id")));
        item.addProperty("zan", likes.size());
        item.addProperty("iszan", mine(likes, viewer) ? 0 : 1);
        item.addProperty("collectcount", String.valueOf(collects.size()));
        item.addProperty("iscollect", mine(collects, viewer) ? 0 : 1);
        item.addProperty("sharecount", String.valueOf(store.list("spaceDynamics", d -> id.equals(Store.str(d, "actId"))).size()));
        item.addProperty("commentcount", store.list("comments", c -> "5".equals(Store.str(c, "type")) && id.equals(Store.str(c, "itemId"))).size());
        return item;
    }

    /** The profile's fields that were sent; the 蜂号 (beeno) can be set once, and no two users share it. */
    private static JsonObject saveUserInfo(Store store, StandInServer.Request r) {
        JsonObject user = store.byField("users", "account", r.str("account"));
        if (user == null) return Store.fail("账号不存在");
        if (r.body.has("beeno")) {
            if ("1".equals(Store.str(user, "upuserflag"))) return Store.fail("蜂号只能修改一次哦");
            JsonObject other = store.byField("users", "beeno", r.str("beeno"));
            if (other != null && other != user) return Store.fail("该蜂号已被使用");
            user.addProperty("beeno", r.str("beeno"));
            user.addProperty("upuserflag", 1);
        }
        for (String key : new String[]{"name", "sex", "hidename", "address", "region", "wechat"}) {
            if (r.body.has(key)) user.addProperty(key, r.str(key));
        }
        return Store.ok("保存成功");
    }

    /** My profile, another user's, the face, real-name verification and the associations shown. */
    private static void registerProfile(StandInServer server) {
        Store store = server.store;

        // MyUserBean: userMsg and the user's business cards (cards {account, facefile, photofile, ...})
        server.on("user_info", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            JsonObject msg = CommunityArea.pick(user, "facefile", "name", "beeno", "region", "wechat", "address");
            msg.addProperty("sex", num(user, "sex"));
            msg.addProperty("status", num(user, "status"));
            msg.addProperty("upuserflag", num(user, "upuserflag"));
            JsonArray cards = new JsonArray();
            for (JsonElement e : store.list("cards", c -> r.str("account").equals(Store.str(c, "account")))) {
                JsonObject card = CommunityArea.pick(e.getAsJsonObject(), "facefile", "photofile");
                card.addProperty("cardId", Store.str(e.getAsJsonObject(), "id"));
                cards.add(card);
            }
            JsonObject reply = Store.ok("");
            reply.add("userMsg", msg);
            reply.add("cardInfolist", cards);
            return reply;
        });

        // the new face ("fileName"), answered as "fileList"
        server.on("upload_head", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            if (!r.files.containsKey("fileName")) return Store.fail("请选择头像");
            user.addProperty("facefile", r.files.get("fileName"));
            JsonObject reply = Store.ok("上传成功");
            reply.addProperty("fileList", r.files.get("fileName"));
            return reply;
        });

        // the communities the user belongs to, grouped created / joined; isTagg 1 where the member
        // record shows it on the profile (the default). type 1 (another user's) lists the shown ones.
        // status is the viewer's (account) tie to each: 2 a member, 0 a follower, else 1.
        server.on("at_asson_list", r -> {
            String account = r.str("user_id");
            boolean shownOnly = "1".equals(r.str("type"));
            JsonArray created = new JsonArray(), joined = new JsonArray();
            for (JsonObject m : store.all("members")) {
                if (!account.equals(Store.str(m, "account"))) continue;
                JsonObject asson = store.byField("communities", "assonId", Store.str(m, "assonId"));
                int tagged = "0".equals(Store.str(m, "isTagg")) ? 0 : 1;
                if (asson == null || shownOnly && tagged == 0) continue;
                JsonObject item = CommunityArea.pick(asson, "id", "name", "assonId", "logofile");
                item.addProperty("isTagg", tagged);
                item.addProperty("checked", tagged == 1);
                item.addProperty("count", CommunityArea.members(store, Store.str(asson, "assonId")).size());
                item.addProperty("status", CommunityArea.member(store, Store.str(asson, "assonId"), r.str("account")) != null ? 2
                        : CommunityArea.following(store, Store.str(asson, "assonId"), r.str("account")) ? 0 : 1);
                ("0".equals(Store.str(m, "ispower")) ? created : joined).add(item);
            }
            JsonArray groups = new JsonArray();
            for (Object[] g : new Object[][]{{"我创建的", created}, {"我加入的", joined}}) {
                if (((JsonArray) g[1]).size() == 0) continue;
                JsonObject group = new JsonObject();
                group.addProperty("name", (String) g[0]);
                group.add("list", (JsonArray) g[1]);
                groups.add(group);
            }
            JsonObject reply = Store.ok("");
            reply.add("commList", groups);
            return reply;
        });

        // "id": [{"id": community id, "status": isTagg}] for the user's own memberships
        server.on("at_asson_set", r -> {
            String account = r.str("user_id");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (!r.body.has("id") || !r.body.get("id").isJsonArray()) return Store.fail("参数错误");
            for (JsonElement e : r.body.getAsJsonArray("id")) {
                JsonObject asson = store.byField("communities", "id", Store.str(e.getAsJsonObject(), "id"));
                JsonObject member = asson == null ? null : CommunityArea.member(store, Store.str(asson, "assonId"), account);
                if (member == null) return Store.fail("不是该社群的成员");
                member.addProperty("isTagg", Store.str(e.getAsJsonObject(), "status"));
            }
            return Store.ok("设置成功");
        });
    }

    /**
     * Real-name verification (name, identity_no, photos fileName1 front and fileName2 back), posted
     * to PublishArea's upload_url: the user's status becomes 1 (applied).
     */
    static JsonObject certify(Store store, StandInServer.Request r) {
        JsonObject user = store.byField("users", "account", r.str("account"));
        if (user == null) return Store.fail("账号不存在");
        if (r.str("name").trim().isEmpty() || !r.str("identity_no").matches("\\d{17}[\\dXx]")) {
            return Store.fail("身份信息填写错误");
        }
        if (!r.files.containsKey("fileName1") || !r.files.containsKey("fileName2")) return Store.fail("请上传身份证照片");
        if (num(user, "status") == 1 || num(user, "status") == 2) return Store.fail("已提交过认证");
        store.add("realNameChecks", CommunityArea.pick(r.body, "account", "name", "mobile", "identity_no", "fileName1", "fileName2"));
        user.addProperty("status", 1);
        return Store.ok("提交成功，请等待审核");
    }

    private static int num(JsonObject record, String key) {
        try {
            return Integer.parseInt(Store.str(record, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Account security: the bound phone, email and platforms, and whether a password was set. */
    private static void registerSettings(StandInServer server) {
        Store store = server.store;

        server.on("account_info", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            JsonObject info = new JsonObject();
            String phone = user.has("bindPhone") ? Store.str(user, "bindPhone") : r.str("account");
            info.addProperty("account", phone.isEmpty() ? UNBOUND : phone);
            info.addProperty("email", Store.str(user, "email").isEmpty() ? UNBOUND : Store.str(user, "email"));
            info.addProperty("bindQQ", Store.str(user, "qq").isEmpty() ? UNBOUND : "已绑定");
            info.addProperty("bindWb", Store.str(user, "wb").isEmpty() ? UNBOUND : "已绑定");
            info.addProperty("bindWx", Store.str(user, "wx").isEmpty() ? UNBOUND : "已绑定");
            info.addProperty("ispwd", user.has("ispwd") ? 1 : 0);
            JsonObject reply = Store.ok("");
            reply.add("UserInfo", info);
            return reply;
        });

        // type 0 binds the platform user (model 0 QQ, 1 Weibo, 2 WeChat), type 1 unbinds it
        server.on("bind_third_account", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            String platform = PLATFORMS[Math.max(0, Math.min(2, r.num("model", 0)))];
            if ("1".equals(r.str("type"))) {
                if (Store.str(user, platform).isEmpty()) return Store.fail("未绑定");
                user.remove(platform);
                return Store.ok("解绑成功");
            }
            if (r.str("openid").isEmpty()) return Store.fail("授权失败");
            JsonObject other = store.byField("users", platform, r.str("openid"));
            if (other != null && other != user) return Store.fail("该账号已绑定其他用户");
            user.addProperty(platform, r.str("openid"));
            return Store.ok("绑定成功");
        });

        // classify 3 binds the address ("account") to the user ("user_id"), 4 unbinds it
        server.on("bind_email", r -> {
            JsonObject user = store.byField("users", "account", r.str("user_id"));
            if (user == null) return Store.fail("账号不存在");
            String email = r.str("account");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Store.fail("邮箱格式不正确");
            if ("4".equals(r.str("classify"))) {
                if (!email.equals(Store.str(user, "email"))) return Store.fail("未绑定该邮箱");
                user.remove("email");
                return Store.ok("已解除绑定");
            }
            JsonObject other = store.byField("users", "email", email);
            if (other != null && other != user) return Store.fail("该邮箱已被绑定");
            user.addProperty("email", email);
            return Store.ok("验证邮件已发送");
        });

        // type 0 binds the phone with the checkCode texted to it, type 1 unbinds it
        server.on("bind_phone_url", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            String phone = r.str("bindPhone");
            if ("1".equals(r.str("type"))) {
                user.addProperty("bindPhone", "");
                return Store.ok("已解除绑定");
            }
            if (!phone.matches("1\\d{10}")) return Store.fail("手机号码有误");
            if (!codeMatches(store, phone, r.str("checkCode"))) return Store.fail("验证码错误");
            if (phoneTaken(store, phone, user)) return Store.fail("该手机号已被绑定");
            user.addProperty("bindPhone", phone);
            return Store.ok("绑定成功");
        });
    }

    private static boolean phoneTaken(Store store, String phone, JsonObject except) {
        return store.find("users", u -> u != except && (u.has("bindPhone") ? Store.str(u, "bindPhone")
                : Store.str(u, "account")).equals(phone)) != null;
    }

    private static JsonObject codeFor(Store store, StandInServer.Request r) {
        String account = r.str("account");
        JsonObject user = store.byField("users", "account", account);
        String classify = r.str("classify");
        if (("2".equals(classify) || "1".equals(r.str("type"))) && user == null) return Store.fail("该手机号未注册");
        if ("3".equals(classify) && phoneTaken(store, account, null)) return Store.fail("该手机号已被绑定");
        return sendCode(store, account);
    }

    /** The mobiles typed into the account's cards; with an id (under the given key), that entry is removed. */
    private static JsonObject phoneHistory(Store store, StandInServer.Request r, String idKey) {
        if (!r.str(idKey).isEmpty()) {
            JsonObject phone = store.byField("cardPhones", "id", r.str(idKey));
            if (phone == null || !r.str("account").equals(Store.str(phone, "account"))) return Store.fail("记录不存在");
            store.all("cardPhones").remove(phone);
            return Store.ok("删除成功");
        }
        JsonArray phones = new JsonArray();
        for (JsonElement e : store.list("cardPhones", p -> r.str("account").equals(Store.str(p, "account")))) {
            phones.add(CommunityArea.pick(e.getAsJsonObject(), "id", "mobile"));
        }
        JsonObject reply = Store.ok("");
        reply.add("listPhone", phones);
        return reply;
    }

    /** The user as the app reads it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    static JsonObject sendCode(Store store, String account) {
        if (!account.matches("1\\d{10}")) return Store.fail("手机号码有误");
        JsonObject code = store.byField("checkCodes", "account", account);
        if (code == null) {
            code = new JsonObject();
            code.addProperty("account", account);
            store.add("checkCodes", code);
        }
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        return Store.ok("验证码已发送");
    }

    static boolean codeMatches(Store store, String account, String code) {
        JsonObject sent = store.byField("checkCodes", "account", account);
        return sent != null && sent.get("code").getAsString().equals(code);
    }
}
