/*
 * Part of the stand-in backend server (see StandInServer): accounts. The SMS code that a real
 * server would text is handed back as "testCode", which the register and login screens read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

class UserArea {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        Store store = server.store;

        // the register screen's code: only for a number not yet registered
        server.on("send_check_code", r -> {
            if ("0".equals(r.str("type")) && store.byField("users", "account", r.str("account")) != null) {
                return Store.fail("该手机号已注册");
            }
            return sendCode(store, r.str("account"));
        });

        // the login screen's code: signs in a known number, or a new one for the first time
        server.on("send_verify_code", r -> sendCode(store, r.str("account")));

        server.on("register", r -> {
            String account = r.str("account");
            if (!codeMatches(store, account, r.str("checkCode"))) return Store.fail("验证码错误");
            if (store.byField("users", "account", account) != null) return Store.fail("该手机号已注册");
            if (r.str("passWord").length() < 6) return Store.fail("密码格式错误");
            JsonObject user = new JsonObject();
            user.addProperty("account", account);
            user.addProperty("name", account);
            user.addProperty("password", r.str("passWord"));
            store.add("users", user);
            return Store.ok("注册成功");
        });

        server.on("set_password", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            if (!codeMatches(store, r.str("account"), r.str("checkCode"))) return Store.fail("验证码错误");
            user.addProperty("password", r.str("passWord"));
            return Store.ok("密码已修改");
        });

        server.on("login", r -> {
            String account = r.str("account");
            JsonObject user = store.byField("users", "account", account);
            boolean firstTime = false;
            if (!r.str("checkcode").isEmpty()) {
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
            JsonObject reply = Store.ok("登录成功");
            reply.addProperty("isone", firstTime ? 0 : 1);
            reply.add("userInfo", profile(user));
            reply.add("userP", new JsonArray());
            return reply;
        });

        server.on("save_user_info", r -> {
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null) return Store.fail("账号不存在");
            for (String key : new String[]{"name", "hidename", "address", "region", "wechat"}) {
                if (r.body.has(key)) user.addProperty(key, r.str(key));
            }
            return Store.ok("保存成功");
        });
    }

    /** The user as the app reads it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    private static JsonObject sendCode(Store store, String account) {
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

    private static boolean codeMatches(Store store, String account, String code) {
        JsonObject sent = store.byField("checkCodes", "account", account);
        return sent != null && sent.get("code").getAsString().equals(code);
    }
}
