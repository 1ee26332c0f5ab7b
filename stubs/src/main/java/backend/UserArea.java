/*
 * Part of the stand-in backend server (see StandInServer): accounts. The SMS code that a real
 * server would text is handed back as "testCode", which the register screen reads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

class UserArea {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("send_check_code", r -> {
            String account = r.str("account");
            if (!account.matches("1\\d{10}")) return Store.fail("手机号码有误");
            boolean exists = store.byField("users", "account", account) != null;
            if ("0".equals(r.str("type")) && exists) return Store.fail("该手机号已注册");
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
        });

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
            JsonObject user = store.byField("users", "account", r.str("account"));
            if (user == null || !user.get("password").getAsString().equals(r.str("passWord"))) {
                return Store.fail("账号或密码错误");
            }
            JsonObject reply = Store.ok("登录成功");
            reply.addProperty("isone", 1);
            reply.add("userInfo", profile(user));
            reply.add("userP", new JsonArray());
            return reply;
        });
    }

    /** The user as the app reads it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    private static boolean codeMatches(Store store, String account, String code) {
        JsonObject sent = store.byField("checkCodes", "account", account);
        return sent != null && sent.get("code").getAsString().equals(code);
    }
}
