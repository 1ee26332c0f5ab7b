/*
 * Part of the stand-in backend server (see StandInServer): the home feed, the Me tab's space page
 * and the names and faces of chat partners. Records read here, kept by the endpoints that make
 * them: activities (typeId 1: goods), coops and services, each with the keys the home list reads
 * and its publisher (assonId, else account); spaceDynamics {account, text}; friends {account,
 * friend}; capsules {account, imgfile}; users (UserArea).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.CommunityArea.pick;
import static backend.Store.str;

class HomeArea {

    /** The provinces (GB/T 2260 codes), for the city picker and the area lists. */
    private static final String[] PROVINCES = ("11北京市 12天津市 13河北省 14山西省 15内蒙古自治区 21辽宁省 22吉林省 "
            + "23黑龙江省 31上海市 32江苏省 33浙江省 34安徽省 35福建省 36江西省 37山东省 41河南省 42湖北省 "
            + "43湖南省 44广东省 45广西壮族自治区 46海南省 50重庆市 51四川省 52贵州省 53云南省 54西藏自治区 "
            + "61陕西省 62甘肃省 63青海省 64宁夏回族自治区 65新疆维吾尔自治区 71台湾省 81香港特别行政区 82澳门特别行政区").split(" ");

    /** The home list's kinds, by their item "type". */
    private static final String[] FEED_KINDS = {"activities", "coops", "services"};

    static void register(StandInServer server) {
        Store store = server.store;

        // The place filter travels under an emptied key: a province id or a city or province name.
        server.on("home_list_url", r -> {
            String place = r.str("");
            List<JsonObject> items = new ArrayList<>();
            for (int type = 0; type < FEED_KINDS.length; type++) {
                for (JsonObject o : store.all(FEED_KINDS[type])) {
                    if (place.isEmpty() || "0".equals(place) || place.equals(str(o, "provinceId"))
                            || place.equals(str(o, "provinceName")) || place.equals(str(o, "cityName"))) {
                        items.add(feedItem(store, o, type));
                    }
                }
            }
            items.sort(Comparator.comparingInt(o -> Integer.parseInt(str(o, "id"))));
            JsonArray all = new JsonArray();
            items.forEach(all::add);
            JsonArray feed = Store.page(all, r.num("page", 1), r.num("pagesize", 10));
            JsonArray adverts = new JsonArray();
            for (JsonElement e : Store.page(store.list("activities", a -> !str(a, "photofile").isEmpty()), 1, 3)) {
                JsonObject advert = new JsonObject();
                advert.addProperty("fileName", str(e.getAsJsonObject(), "photofile"));
                advert.addProperty("albumId", str(e.getAsJsonObject(), "id"));
                advert.addProperty("stype", 0);
                adverts.add(advert);
            }
            JsonArray provinces = new JsonArray(), regions = new JsonArray();
            for (String p : PROVINCES) {
                JsonObject province = new JsonObject();
                province.addProperty("provinceId", p.substring(0, 2));
                province.addProperty("name", p.substring(2));
                provinces.add(province);
                JsonObject region = province.deepCopy();
                region.add("listSon", cities(store, p.substring(0, 2)));
                regions.add(region);
            }
            JsonObject reply = Store.ok("");
            reply.add("advertInfo", adverts);
            reply.add("listcomm", feed);
            reply.add("listpro", provinces);
            reply.add("listproInfo", regions);
            return reply;
        });

        server.on("space_info", r -> {
            String account = r.str("account");
            JsonArray posts = store.list("spaceDynamics", d -> account.equals(str(d, "account"))
                    || friends(store, account, str(d, "account")));
            JsonArray dynlist = new JsonArray();
            for (JsonElement e : Store.page(posts, 1, 3)) {
                JsonObject post = e.getAsJsonObject();
                JsonObject item = pick(post, "id", "text");
                JsonObject user = store.byField("users", "account", str(post, "account"));
                item.addProperty("name", user == null ? str(post, "account") : str(user, "name"));
                item.addProperty("facefile", user == null ? "" : str(user, "facefile"));
                dynlist.add(item);
            }
            JsonArray hisInfo = new JsonArray();
            for (JsonElement e : Store.page(store.list("capsules", c -> account.equals(str(c, "account"))
                    && !str(c, "imgfile").isEmpty()), 1, 4)) {
                hisInfo.add(pick(e.getAsJsonObject(), "imgfile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("dynlist", dynlist);
            reply.add("hisInfo", hisInfo);
            return reply;
        });

        // Chat partners' names and faces: "userlist": [{"user_id": account}]
        server.on("user_list", r -> {
            JsonObject remarks = new JsonObject(), logos = new JsonObject();
            JsonArray ids = r.body.has("userlist") ? r.body.getAsJsonArray("userlist") : new JsonArray();
            for (JsonElement e : ids) {
                String id = str(e.getAsJsonObject(), "user_id");
                JsonObject user = store.byField("users", "account", id);
                if (user == null) continue;
                remarks.addProperty(id, str(user, "name"));
                logos.addProperty(id, str(user, "facefile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("remarklist", remarks);
            reply.add("logolist", logos);
            return reply;
        });
    }

    /** ListCommonbean: type 0 activity, 1 coop, 2 service; the publisher's face, kindId "1" for a community. */
    private static JsonObject feedItem(Store store, JsonObject record, int type) {
        JsonObject item = pick(record, "id", "typeId", "photofile", "title", "provinceName", "cityName",
                "skipcount", "commentcount", "startTime", "paymark", "sonTypeName", "supplydemand");
        item.addProperty("type", type);
        JsonObject asson = store.byField("communities", "assonId", str(record, "assonId"));
        JsonObject user = store.byField("users", "account", str(record, "account"));
        item.addProperty("kindId", asson != null ? "1" : "0");
        item.addProperty("facefile", asson != null ? str(asson, "logofile") : user != null ? str(user, "facefile") : "");
        return item;
    }

    private static boolean friends(Store store, String a, String b) {
        return store.find("friends", f -> a.equals(str(f, "account")) && b.equals(str(f, "friend"))
                || b.equals(str(f, "account")) && a.equals(str(f, "friend"))) != null;
    }

    /** The cities the store's records name in a province. */
    private static JsonArray cities(Store store, String provinceId) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String kind : FEED_KINDS) {
            for (JsonObject o : store.all(kind)) {
                String city = str(o, "cityName");
                if (provinceId.equals(str(o, "provinceId")) && !city.isEmpty() && !seen.contains(city)) {
                    seen.add(city);
                    JsonObject c = new JsonObject();
                    c.addProperty("provinceId", Integer.parseInt(provinceId));
                    c.addProperty("cityId", str(o, "cityId").matches("\\d+") ? Integer.parseInt(str(o, "cityId")) : 0);
                    c.addProperty("cityname", city);
                    out.add(c);
                }
            }
        }
        return out;
    }
}
