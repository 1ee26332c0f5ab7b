/*
 * Part of the stand-in backend server (see StandInServer): accounts, their settings and profiles.
 * The SMS code that a real server would text is handed back as "testCode", which the register and
 * login screens read. Records read and written here: users {account, name, password, ispwd,
 * bindPhone ("" once unbound), email, qq/wb/wx (the platform user ids bound for sign-in), and the
 * profile keys}; checkCodes {account, code}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
            user.addProperty("name", account);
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
            } else if (user == null || !user.get("password").getAsString().equals(r.str("passWord"))) {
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
        post.addProperty("buildTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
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
        JsonObject item = CommunityArea.pick(post, "imgfile", "buildTime", "actId", "account");
        JsonObject writer = store.byField("users", "account", Store.str(post, "account"));
        item.addProperty("id", num(post, "id"));
        item.addProperty("type", Store.str(post, "type").isEmpty() ? 11 : num(post, "type"));
        item.addProperty("userId", Store.str(post, "account"));
        item.addProperty("content", Store.str(post, "text"));
        item.addProperty("name", writer == null ? Store.str(post, "account") : Store.str(writer, "name"));
        item.addProperty("facefile", writer == null ? "" : Store.str(writer, "facefile"));
        item.addProperty("wechat", writer == null ? "" : Store.str(writer, "wechat"));
        JsonArray likes = store.list("praises", p -> "5".equals(Store.str(p, "type")) && id.equals(Store.str(p, "activityId")));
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

        // real-name verification (identity_no, photos fileName1 front and fileName2 back): the user's
        // status becomes 1 (applied); other uploads answer the stored file's name
        server.on("upload_url", r -> {
            if (!r.body.has("identity_no")) {
                if (r.files.isEmpty()) return Store.fail("请选择文件");
                JsonObject reply = Store.ok("上传成功");
                reply.addProperty("fileName", r.files.values().iterator().next());
                return reply;
            }
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            if (r.str("name").trim().isEmpty() || !r.str("identity_no").matches("\\d{17}[\\dXx]")) {
                return Store.fail("身份信息填写错误");
            }
            if (!r.files.containsKey("fileName1") || !r.files.containsKey("fileName2")) return Store.fail("请上传身份证照片");
            if (num(user, "status") == 1 || num(user, "status") == 2) return Store.fail("已提交过认证");
            JsonObject cert = CommunityArea.pick(r.body, "account", "name", "mobile", "identity_no", "fileName1", "fileName2");
            store.add("certifications", cert);
            user.addProperty("status", 1);
            return Store.ok("提交成功，请等待审核");
        });

        // the communities the user belongs to, grouped created / joined; isTagg 1 where the member
        // record shows it on the profile (the default). type 1 (another user's) lists the shown ones.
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

        // type 0 binds the phone (its code was checked on the phone screen), type 1 unbinds it
        server.on("bind_phone_url", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            String phone = r.str("bindPhone");
            if ("1".equals(r.str("type"))) {
                user.addProperty("bindPhone", "");
                return Store.ok("已解除绑定");
            }
            if (!phone.matches("1\\d{10}")) return Store.fail("手机号码有误");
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
        JsonObject reply = Store.ok("验证码已发送");
        reply.addProperty("testCode", code.get("code").getAsString());
        return reply;
    }

    static boolean codeMatches(Store store, String account, String code) {
        JsonObject sent = store.byField("checkCodes", "account", account);
        return sent != null && sent.get("code").getAsString().equals(code);
    }
}
