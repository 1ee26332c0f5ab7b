/*
 * Part of the stand-in backend server (see StandInServer): the home feed and its grid's lists, the
 * global search, friend recommendations and requests, the update offer, ticket write-off, the Me
 * tab's space page and the names and faces of chat partners. Records read here, kept by the
 * endpoints that make them: activities (typeId 1: goods, else the activity's category; paymark,
 * startTime), coops and services (typeId, sonTypeId, supplydemand, startTime), each with the keys
 * the lists read, provinceId and its publisher (assonId, else account); communities {typeId,
 * provinceName}; unions {assonId: the founding community, whose province is theirs, title,
 * photofile, buildTime, startTime, endTime} (AssociationArea); the catalogues communityTypes and
 * actionTypes (PublishArea); spaceDynamics {account, text}; friends {account, friend}; capsules
 * {account, imgfile}; users (UserArea); appVersions {version, url}: the releases, the newest
 * offered to an older app; signups {activityId, account}, joins {kind, itemId, account, status 2
 * waiting, 0 agreed, 1 refused} and promotions {kind, itemId, assonId, status as joins, money: a
 * charging community's fee, documentNo: its bill} (DetailArea, PublishArea); forums
 * {account, title, photofile} and comments {type 4: on a forum post, itemId}
 * (CommunityContentArea); spaceDynamics with an assonId: a community share; orders {kind "goods",
 * account the buyer, status 1 paid, activityId, items [{pid}], money, genre, post_money, state 0 to
 * ship, 1 shipped, 2 received} (MarketArea, PayArea) and goods {title, photofile} (MarketArea).
 * Written here: friendRequests {account, friend, status 0 waiting}; signups' checked (1: written
 * off); joins' status, as their publisher reviews them; members (CommunityArea), as a manager
 * invites; sysMessages {account, category xmtg, time} (SystemPush), a community's managers
 * reminded of an item put forward to it; orders {kind "promotion"} (PayArea): the fee of a
 * charging community's agreed promotion, and the promotion's documentNo. A deep link to a
 * community is answered by AssociationArea's sq_detail_url, a reminder to ship by MarketArea's
 * remind_shipment.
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

    /**
     * A promotion's row in its publisher's 推广审核 tab (TuiGuangAdapter): 0 waiting (remind),
     * 1 agreed, 2 refused, 3 agreed by a charging community and its fee (money) not yet paid (order).
     */
    private static int promotionStatus(Store store, JsonObject promotion) {
        int status = (Integer.parseInt(str(promotion, "status")) + 1) % 3;
        JsonObject order = store.byField("orders", "documentNo", str(promotion, "documentNo"));
        boolean fee = !str(promotion, "money").isEmpty() && Double.parseDouble(str(promotion, "money")) > 0;
        return status == 1 && fee && (order == null || !"1".equals(str(order, "status"))) ? 3 : status;
    }

    /** Each manager of the community gets a promotion notice (sysMessages, category xmtg) of the item put forward to it. */
    private static JsonObject remind(Store store, String kind, String id, String assonId) {
        JsonObject promotion = store.find("promotions", p -> kind.equals(str(p, "kind"))
                && id.equals(str(p, "itemId")) && assonId.equals(str(p, "assonId")));
        if (promotion == null) return Store.fail("推广申请不存在");
        if (!"2".equals(str(promotion, "status"))) return Store.fail("该申请已处理");
        for (JsonElement e : CommunityArea.members(store, assonId)) {
            if (!"0".equals(str(e.getAsJsonObject(), "ispower"))) continue;
            JsonObject notice = new JsonObject();
            notice.addProperty("account", str(e.getAsJsonObject(), "account"));
            notice.addProperty("category", "xmtg");
            notice.addProperty("time", CommunityContentArea.now());
            store.add("sysMessages", notice);
        }
        return Store.ok("已提醒社群管理员审核");
    }

    /** The provinces (GB/T 2260 codes), for the city picker and the area lists. */
    private static final String[] PROVINCES = ("11北京市 12天津市 13河北省 14山西省 15内蒙古自治区 21辽宁省 22吉林省 "
            + "23黑龙江省 31上海市 32江苏省 33浙江省 34安徽省 35福建省 36江西省 37山东省 41河南省 42湖北省 "
            + "43湖南省 44广东省 45广西壮族自治区 46海南省 50重庆市 51四川省 52贵州省 53云南省 54西藏自治区 "
            + "61陕西省 62甘肃省 63青海省 64宁夏回族自治区 65新疆维吾尔自治区 71台湾省 81香港特别行政区 82澳门特别行政区").split(" ");

    /** The catalogues the grid screens' pickers show: "id name" (types: "id name son1,son2"). */
    private static final String[][] SPANS = {{"0", "不限"}, {"1", "今天"}, {"2", "明天"}, {"3", "本周"}, {"4", "本月"}};
    private static final String[][] SERVICE_TYPES = {{"1", "场地", "会议室,展厅"}, {"2", "策划", "活动策划,宣传"}};
    private static final String[][] COOP_TYPES = {{"1", "投资", "股权,债权"}, {"2", "合作开发", "技术,市场"}};

    /** The home list's kinds, by their item "type". */
    private static final String[] FEED_KINDS = {"activities", "coops", "services"};

    static void register(StandInServer server) {
        Store store = server.store;
        SystemPush.start(store);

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
            // the newest release {version, url} when it is newer than the caller's "version"
            JsonObject release = store.all("appVersions").stream()
                    .max(Comparator.comparing(v -> version(str(v, "version")))).orElse(null);
            if (release != null && !r.str("version").isEmpty()
                    && version(str(release, "version")).compareTo(version(r.str("version"))) > 0) {
                reply.addProperty("newVersonUrl", str(release, "url"));
            }
            reply.add("advertInfo", adverts);
            reply.add("listcomm", feed);
            reply.add("listpro", provinces);
            reply.add("listproInfo", regions);
            return reply;
        });

        // The home grid's lists: communities, activities, alliances, services and co-op projects,
        // each filtered by what the screen's pickers send (0 or absent: any) and paged.
        server.on("select_type_list", r -> {
            JsonObject reply = Store.ok("");
            reply.add("arrayPro", provinces("provinceId", "name"));
            reply.add("listType", store.list("communityTypes", t -> true));
            return reply;
        });

        server.on("fengwo_sq_list", r -> {
            String account = r.str("account");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("communities", c -> matches(c, "typeId", r.str("industry_id"))
                    && inProvince(c, r.str("province_id"))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject c = e.getAsJsonObject();
                String assonId = str(c, "assonId");
                JsonObject item = pick(c, "assonId", "name");
                item.addProperty("filename", str(c, "logofile"));
                item.addProperty("count", String.valueOf(CommunityArea.members(store, assonId).size()));
                item.addProperty("dynamicrt", String.valueOf(store.list("activities", a -> assonId.equals(str(a, "assonId"))).size()));
                // 0 followed, 1 neither, 2 a member
                item.addProperty("status", CommunityArea.member(store, assonId, account) != null ? 2
                        : CommunityArea.following(store, assonId, account) ? 0 : 1);
                out.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("commentInfo", out);
            return reply;
        });

        server.on("sq_action_type_url", r -> {
            JsonObject reply = Store.ok("");
            reply.add("type", store.list("actionTypes", t -> !"1".equals(str(t, "typeId"))));
            reply.add("time", catalogue(SPANS, "id", "name"));
            reply.add("province", provinces("provinceId", "name"));
            return reply;
        });

        server.on("sq_action_list_url", r -> {
            String fee = r.str("son_type_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("activities", a -> !"1".equals(str(a, "typeId"))
                    && matches(a, "typeId", r.str("type_id")) && inProvince(a, r.str("province_id"))
                    && (!fee.equals("0") && !fee.equals("1") || fee.equals(str(a, "paymark").isEmpty() ? "0" : str(a, "paymark")))
                    && withinSpan(a, "startTime", r.num("spanDate", 0))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = pick(a, "title", "status", "photofile", "skipcount", "commentcount", "provinceName",
                        "address", "paymark", "buildTime", "startTime", "typeId", "assonId");
                item.addProperty("activityId", str(a, "id"));
                publisher(store, a, item);
                out.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("activityAarray", out);
            return reply;
        });

        // alliances recruiting: time 0 not started, 1 recruiting, 2 ended
        server.on("bd", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("unions", u -> (inProvince(u, r.str("Province_id"))
                    || founder(store, u) != null && inProvince(founder(store, u), r.str("Province_id")))
                    && withinSpan(u, "buildTime", r.num("spanDate", 0))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject item = pick(e.getAsJsonObject(), "id", "assonId", "title", "photofile", "buildTime");
                item.addProperty("time", phase(e.getAsJsonObject()));
                out.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("assonUnionInfo", out);
            return reply;
        });

        server.on("actServiceList", r -> {
            String demand = r.str("subdemand");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("services", s -> matches(s, "typeId", r.str("Type_id"))
                    && matches(s, "sonTypeId", r.str("Son_type_id")) && inProvince(s, r.str("Province_id"))
                    && (!demand.equals("0") && !demand.equals("1") || demand.equals(str(s, "supplydemand")))
                    && withinSpan(s, "startTime", r.num("spanDate", 0))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject s = e.getAsJsonObject();
                JsonObject item = pick(s, "id", "assonId", "title", "photofile", "provinceName", "cityName", "skipcount",
                        "commentcount", "supplydemand", "typeId", "sonTypeId", "startTime");
                item.addProperty("sonName", sonName(SERVICE_TYPES, str(s, "typeId"), str(s, "sonTypeId")));
                item.addProperty("time", phase(s) == 2 ? 1 : 0);
                item.addProperty("holdType", publisher(store, s, item));
                out.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("ListActivity", out);
            reply.add("listType", typeTree(SERVICE_TYPES));
            reply.add("listProvince", provinces("id", "name"));
            return reply;
        });

        server.on("project_coop_url", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("coops", c -> matches(c, "typeId", r.str("Type_id"))
                    && matches(c, "sonTypeId", r.str("Son_type_id")) && inProvince(c, r.str("Province_id"))
                    && withinSpan(c, "startTime", r.num("spanDate", 0))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = pick(c, "assonId", "title", "photofile", "provinceName", "cityName", "skipcount",
                        "commentcount", "typeId");
                item.addProperty("activityId", str(c, "id"));
                item.addProperty("holdTime", str(c, "startTime"));
                item.addProperty("name", sonName(COOP_TYPES, str(c, "typeId"), str(c, "sonTypeId")));
                item.addProperty("holdType", publisher(store, c, item));
                out.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("CooperProject", out);
            reply.add("listType", typeTree(COOP_TYPES));
            reply.add("listProvince", provinces("id", "name"));
            return reply;
        });

        // The global search: type 1 people, 3 with home_type communities, 3 without it
        // activities, 10 services, 11 co-op projects; any other type (the all mode) answers the
        // first matches of each kind in groups.
        server.on("search_url", r -> {
            String key = r.str("KeyInfo").trim(), account = r.str("account");
            int page = r.num("page", 1), size = r.num("pagesize", 10);
            JsonObject reply = Store.ok("");
            switch (r.num("type", 15)) {
                case 1:
                    reply.add("list", Store.page(people(store, key), page, size));
                    break;
                case 3:
                    if (r.body.has("home_type")) reply.add("list", Store.page(communities(store, key, account), page, size));
                    else reply.add("paramArray", Store.page(titled(store, "activities", key), page, size));
                    break;
                case 10:
                    reply.add("paramArray", Store.page(titled(store, "services", key), page, size));
                    break;
                case 11:
                    reply.add("paramArray", Store.page(titled(store, "coops", key), page, size));
                    break;
                case 4:
                    // the home activities' own search (SearchSqActionActivity) lists them alone,
                    // goods too, as a community's search does
                    if (r.body.has("home_type")) {
                        reply.add("list", Store.page(titled(store, "activities", key, true), page, size));
                        break;
                    }
                default:
                    JsonArray groups = new JsonArray();
                    group(groups, 0, "蜂友", Store.page(people(store, key), 1, size));
                    group(groups, 3, "社群", Store.page(communities(store, key, account), 1, size));
                    group(groups, 4, "活动", Store.page(titled(store, "activities", key), 1, size));
                    group(groups, 6, "合作", Store.page(titled(store, "coops", key), 1, size));
                    group(groups, 7, "服务", Store.page(titled(store, "services", key), 1, size));
                    reply.add("list", groups);
            }
            return reply;
        });

        // People to befriend: the users who are neither the caller nor already friends.
        server.on("recommend_friends", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("账号不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("users", u -> !account.equals(str(u, "account"))
                    && !friends(store, account, str(u, "account"))), r.num("page", 1), r.num("pagesize", 10))) {
                out.add(pick(e.getAsJsonObject(), "account", "name", "facefile"));
            }
            JsonObject reply = Store.ok("");
            reply.add("friendMess", out);
            return reply;
        });

        // A friend request: friendRequests {account, friend, status 0 waiting}
        server.on("add_friend", r -> {
            String account = r.str("account"), friend = r.str("Friend_id");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (store.byField("users", "account", friend) == null) return Store.fail("该用户不存在");
            if (account.equals(friend)) return Store.fail("不能添加自己为好友");
            if (friends(store, account, friend)) return Store.fail("你们已经是好友了");
            if (store.find("friendRequests", q -> account.equals(str(q, "account")) && friend.equals(str(q, "friend"))
                    && "0".equals(str(q, "status"))) != null) return Store.fail("已发送过好友请求");
            JsonObject request = new JsonObject();
            request.addProperty("account", account);
            request.addProperty("friend", friend);
            request.addProperty("status", "0");
            store.add("friendRequests", request);
            return Store.ok("请求已发送");
        });

        // Phone contacts: "userlist" (JSON text) [{"user_id": number}] split into numbers with an
        // account (listUser) and those without (listPhone).
        server.on("contact_match", r -> {
            JsonArray phones = new JsonArray(), users = new JsonArray();
            JsonElement list = r.str("userlist").startsWith("[") ? com.google.gson.JsonParser.parseString(r.str("userlist")) : new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                String number = str(e.getAsJsonObject(), "user_id");
                (store.byField("users", "account", number) != null ? users : phones).add(number);
            }
            JsonObject reply = Store.ok("");
            reply.add("listPhone", phones);
            reply.add("listUser", users);
            return reply;
        });

        // A ticket's write-off: the scanner (user_id) must run the activity (its publisher, or a
        // manager of its community); the attendee (account) must have signed up, once.
        server.on("write_off_check", r -> {
            JsonObject activity = store.byField("activities", "id", r.str("id"));
            if (activity == null) return Store.fail("活动不存在");
            String scanner = r.str("user_id");
            JsonObject manager = CommunityArea.member(store, str(activity, "assonId"), scanner);
            if (!scanner.equals(str(activity, "account")) && (manager == null || !"0".equals(str(manager, "ispower")))) {
                return Store.fail("您不是该活动的组织者，无法核销");
            }
            JsonObject signup = store.find("signups", s -> r.str("id").equals(str(s, "activityId"))
                    && r.str("account").equals(str(s, "account")));
            if (signup == null) return Store.fail("该用户未报名此活动");
            if ("1".equals(str(signup, "checked"))) return Store.fail("该票已核销过");
            signup.addProperty("checked", "1");
            return Store.ok("核销成功");
        });

        // The legacy province lists: flag 1 communities, 2 activities, 3 services, 4 co-op
        // projects of the province pro_id (its six-digit code or its two-digit id).
        server.on("home_inner_list_url", r -> {
            String pro = r.str("pro_id").replaceAll("0000$", "");
            int page = r.num("page", 1), size = r.num("pagesize", 10);
            JsonObject reply = Store.ok("");
            JsonArray out = new JsonArray();
            switch (r.num("flag", 2)) {
                case 1:
                    for (JsonElement e : Store.page(store.list("communities", c -> inProvince(c, pro)), page, size)) {
                        JsonObject c = e.getAsJsonObject();
                        JsonObject item = pick(c, "assonId", "name", "logofile");
                        item.addProperty("count", CommunityArea.members(store, str(c, "assonId")).size());
                        out.add(item);
                    }
                    reply.add("hotassonInfo", out);
                    break;
                case 3:
                case 4:
                    boolean services = r.num("flag", 2) == 3;
                    for (JsonElement e : Store.page(store.list(services ? "services" : "coops", o -> inProvince(o, pro)), page, size)) {
                        JsonObject o = e.getAsJsonObject();
                        JsonObject item = pick(o, "id", "title", "photofile", "provinceName", "cityName", "skipcount", "commentcount");
                        item.addProperty("activityId", str(o, "id"));
                        item.addProperty("holdTime", str(o, "startTime"));
                        item.addProperty("time", phase(o) == 2 ? 1 : 0);
                        item.addProperty("holdType", publisher(store, o, item));
                        out.add(item);
                    }
                    reply.add(services ? "servInfo" : "coopInfo", out);
                    break;
                default:
                    for (JsonElement e : Store.page(store.list("activities", a -> !"1".equals(str(a, "typeId"))
                            && inProvince(a, pro)), page, size)) {
                        JsonObject a = e.getAsJsonObject();
                        JsonObject item = pick(a, "title", "photofile", "provinceName", "cityName", "skipcount",
                                "commentcount", "paymark", "typeId");
                        item.addProperty("activityId", str(a, "id"));
                        item.addProperty("holdTime", str(a, "startTime"));
                        item.addProperty("status", phase(a) == 2 ? "1" : "0");
                        publisher(store, a, item);
                        out.add(item);
                    }
                    reply.add("hotActivityInfo", out);
            }
            return reply;
        });

        // The Me tab's management: what the caller published (model 1: type 0 activities and goods,
        // 1 services and co-op projects) and what the caller signed up for (type 0).
        server.on("manage_list", r -> {
            String account = r.str("account");
            int page = r.num("page", 1), size = r.num("pagesize", 20);
            JsonObject reply = Store.ok("");
            if (r.num("type", 0) == 1) {
                JsonArray services = new JsonArray(), coops = new JsonArray();
                for (JsonElement e : Store.page(store.list("services", o -> account.equals(str(o, "account"))), page, size)) {
                    services.add(managed(store, e.getAsJsonObject(), SERVICE_TYPES));
                }
                for (JsonElement e : Store.page(store.list("coops", o -> account.equals(str(o, "account"))), page, size)) {
                    coops.add(managed(store, e.getAsJsonObject(), COOP_TYPES));
                }
                reply.add("serverArray", services);
                reply.add("activityArray", coops);
            } else if (r.num("type", 0) == 2) {
                JsonArray posts = new JsonArray();
                for (JsonElement e : Store.page(store.list("forums", o -> account.equals(str(o, "account"))), page, size)) {
                    JsonObject post = e.getAsJsonObject();
                    JsonObject item = pick(post, "id", "title", "buildTime", "skipcount");
                    item.addProperty("filename", str(post, "photofile"));
                    item.addProperty("commentcount", store.list("comments", c -> "4".equals(str(c, "type"))
                            && str(post, "id").equals(str(c, "itemId"))).size());
                    posts.add(item);
                }
                reply.add("activityArray", posts);
            } else {
                reply.add("activityArray", activityRows(store, Store.page(store.list("activities",
                        a -> account.equals(str(a, "account"))), page, size)));
            }
            return reply;
        });

        // The caller's shares in its communities (model 1, type 3)
        server.on("share_list", r -> {
            JsonArray shares = new JsonArray();
            for (JsonElement e : Store.page(store.list("spaceDynamics", d -> r.str("account").equals(str(d, "account"))
                    && !str(d, "assonId").isEmpty()), r.num("page", 1), r.num("pagesize", 20))) {
                JsonObject item = CommunityContentArea.shareItem(store, e.getAsJsonObject());
                item.addProperty("imgFile", str(e.getAsJsonObject(), "imgfile"));
                shares.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("activityArray", shares);
            return reply;
        });

        // A deep link to a community (type 15) asks as the Group tab's "my circle" tile does
        server.on("secret_sq_detail", r -> server.endpoint("sq_detail_url").handle(r));

        server.on("manage_activity_list_url", r -> {
            String account = r.str("account");
            JsonObject reply = Store.ok("");
            reply.add("activityArray", activityRows(store, Store.page(store.list("activities",
                    a -> store.find("signups", s -> str(a, "id").equals(str(s, "activityId"))
                            && account.equals(str(s, "account"))) != null), r.num("page", 1), r.num("pagesize", 20))));
            return reply;
        });

        // One activity's sign-ups (remapPerson, with the fee each owes), check-ins (remapEmpl,
        // signStatus 0 checked in) and the communities it is put forward to (managerArray).
        server.on("activity_manage", r -> {
            JsonObject activity = store.byField("activities", "id", r.str("id"));
            if (activity == null) return Store.fail("活动不存在");
            JsonArray people = new JsonArray();
            JsonArray signups = store.list("signups", s -> r.str("id").equals(str(s, "activityId")));
            for (JsonElement e : Store.page(signups, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject person = signupRow(store, e.getAsJsonObject());
                person.addProperty("activityId", r.str("id"));
                person.addProperty("money", str(activity, "money").isEmpty() || "1".equals(str(e.getAsJsonObject(), "paid"))
                        ? "0" : str(activity, "money"));
                people.add(person);
            }
            JsonObject reply = Store.ok("");
            reply.add("remapPerson", people);
            reply.addProperty("empcount", String.valueOf(signups.size()));
            reply.addProperty("number", str(activity, "number"));
            return reply;
        });

        server.on("manager_act_detail", r -> {
            JsonArray signups = store.list("signups", s -> r.str("id").equals(str(s, "activityId")));
            JsonArray people = new JsonArray();
            int checked = 0;
            for (JsonElement e : signups) {
                if ("1".equals(str(e.getAsJsonObject(), "checked"))) checked++;
            }
            for (JsonElement e : Store.page(signups, r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject person = signupRow(store, e.getAsJsonObject());
                person.addProperty("signStatus", "1".equals(str(e.getAsJsonObject(), "checked")) ? 0 : 1);
                people.add(person);
            }
            JsonObject reply = Store.ok("");
            reply.add("remapEmpl", people);
            reply.addProperty("empcount", String.valueOf(signups.size()));
            reply.addProperty("empnum", String.valueOf(checked));
            return reply;
        });

        server.on("act_manager_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(store.list("promotions", p -> r.str("id").equals(str(p, "itemId"))
                    && !"1".equals(str(p, "kind")) && !"2".equals(str(p, "kind"))), r.num("page", 1), r.num("pagesize", 10))) {
                JsonObject promotion = e.getAsJsonObject();
                JsonObject asson = store.byField("communities", "assonId", str(promotion, "assonId"));
                JsonObject item = pick(promotion, "assonId");
                item.addProperty("status", (Integer.parseInt(str(promotion, "status")) + 1) % 3);
                item.addProperty("name", asson == null ? "" : str(asson, "name"));
                item.addProperty("logofile", asson == null ? "" : str(asson, "logofile"));
                out.add(item);
            }
            JsonObject reply = Store.ok("");
            reply.add("managerArray", out);
            return reply;
        });

        // A community manager (account) adds users ("user_id": [{"user_id": account}]) as members.
        // The publisher reminds a community (asson_id) that the activity put forward to it waits
        // for review: each of its managers gets a promotion notice (sysMessages, category xmtg)
        server.on("act_manager_operate", r -> remind(store, "activities", r.str("id"), r.str("asson_id")));
        // ... and of a service (type 2) or cooperation (1) from its management's 推广审核 tab, the
        // item's id under ""
        server.on("remind_association_url", r -> remind(store, r.num("type", 2) == 1 ? "coops" : "services", r.str(""), r.str("asson_id")));
        // The publisher's bill for a charging community's agreed promotion (the item's id under "",
        // type 4 service, 1 cooperation): OrderBean {CooperDocuId {money, documentNo, isInvoice}}
        server.on("association_order_url", r -> {
            JsonObject promotion = store.find("promotions", p -> (r.num("type", 4) == 1 ? "coops" : "services").equals(str(p, "kind"))
                    && r.str("").equals(str(p, "itemId")) && r.str("assonId").equals(str(p, "assonId")));
            if (promotion == null) return Store.fail("推广申请不存在");
            if (promotionStatus(store, promotion) != 3) return Store.fail("没有待支付的费用");
            JsonObject order = store.byField("orders", "documentNo", str(promotion, "documentNo"));
            if (order == null) {
                JsonObject item = store.byField(str(promotion, "kind"), "id", str(promotion, "itemId"));
                order = PayArea.order(store, str(item, "account"), str(promotion, "assonId"),
                        Double.parseDouble(str(promotion, "money")), "推广费", 5);
                order.addProperty("kind", "promotion");
                promotion.addProperty("documentNo", str(order, "documentNo"));
            }
            JsonObject docu = new JsonObject();
            docu.addProperty("documentNo", str(order, "documentNo"));
            docu.addProperty("money", order.get("money").getAsDouble());
            docu.add("isInvoice", order.get("isInvoice"));
            JsonObject reply = Store.ok("");
            reply.add("CooperDocuId", docu);
            return reply;
        });

        server.on("inviteAssonMember", r -> {
            String assonId = r.str("asson_id");
            if (store.byField("communities", "assonId", assonId) == null) return Store.fail("社群不存在");
            JsonObject inviter = CommunityArea.member(store, assonId, r.str("account"));
            if (inviter == null || !"0".equals(str(inviter, "ispower"))) return Store.fail("您没有邀请成员的权限");
            JsonArray users = r.body.has("user_id") && r.body.get("user_id").isJsonArray() ? r.body.getAsJsonArray("user_id") : new JsonArray();
            int added = 0;
            for (JsonElement e : users) {
                String account = str(e.getAsJsonObject(), "user_id");
                if (store.byField("users", "account", account) == null) return Store.fail("用户不存在");
                if (CommunityArea.member(store, assonId, account) != null) continue;
                JsonObject member = new JsonObject();
                member.addProperty("assonId", assonId);
                member.addProperty("account", account);
                member.addProperty("ispower", "1");
                store.add("members", member);
                added++;
            }
            return added == 0 ? Store.fail("已邀请过此用户") : Store.ok("邀请成功");
        });

        // Managing a published service (is_service 0) or co-op project (1): who asked to take part
        // (type 3, the detail area's joins) and the communities it is put forward to (type 4).
        server.on("coop_manager_list", r -> {
            // type 1: the whole list of the services and projects the caller published (model 1)
            // or takes part in (model 0), as the Me tab's lists answer them
            if (r.num("type", 3) == 1) return server.endpoint(r.num("model", 0) == 1 ? "manage_list" : "manager_list").handle(r);
            String kind = r.num("is_service", 0) == 0 ? "services" : "coops";
            JsonObject reply = Store.ok("");
            if (r.num("type", 3) == 4) {
                JsonArray out = new JsonArray();
                for (JsonElement e : Store.page(store.list("promotions", p -> r.str("id").equals(str(p, "itemId"))
                        && (kind.equals(str(p, "kind")) || ("coops".equals(kind) ? "1" : "2").equals(str(p, "kind")))),
                        r.num("page", 1), r.num("pagesize", 10))) {
                    JsonObject promotion = e.getAsJsonObject();
                    JsonObject asson = store.byField("communities", "assonId", str(promotion, "assonId"));
                    JsonObject item = pick(promotion, "assonId");
                    item.addProperty("status", promotionStatus(store, promotion));
                    item.addProperty("paymoney", (int) Double.parseDouble(str(promotion, "money").isEmpty() ? "0" : str(promotion, "money")));
                    item.addProperty("name", asson == null ? "" : str(asson, "name"));
                    item.addProperty("logofile", asson == null ? "" : str(asson, "logofile"));
                    out.add(item);
                }
                reply.add("managerArray", out);
            } else {
                JsonArray out = new JsonArray();
                for (JsonElement e : Store.page(store.list("joins", j -> kind.equals(str(j, "kind"))
                        && r.str("id").equals(str(j, "itemId"))), r.num("page", 1), r.num("pagesize", 10))) {
                    JsonObject join = e.getAsJsonObject();
                    boolean unit = "2".equals(str(join, "unitorpersonal"));
                    JsonObject user = store.byField("users", "account", str(join, "account"));
                    JsonObject item = new JsonObject();
                    item.addProperty("activityId", str(join, "id"));
                    item.addProperty("name", unit ? str(join, "asson_name") : str(join, "name"));
                    item.addProperty("assonId", unit ? str(join, "asson_id") : str(join, "account"));
                    item.addProperty("logofile", user == null ? "" : str(user, "facefile"));
                    item.addProperty("isuser", unit ? 0 : 1);
                    out.add(item);
                }
                reply.add("managerArray1", out);
            }
            return reply;
        });

        // One request to take part: its form (type: 2 waiting, 0 agreed, 1 refused), and its review.
        server.on("coop_apply_detail", r -> {
            JsonObject join = store.byField("joins", "id", r.str("id"));
            if (join == null) return Store.fail("申请不存在");
            JsonArray fields = new JsonArray();
            String[][] shown = {{"name", "姓名"}, {"contactList", "联系方式"}, {"unitname", "单位"}, {"asson_name", "社群"}, {"content", "说明"}};
            for (String[] f : shown) {
                if (str(join, f[0]).isEmpty()) continue;
                JsonObject field = new JsonObject();
                field.addProperty("paramname", f[1]);
                field.addProperty("paramvalue", str(join, f[0]));
                fields.add(field);
            }
            JsonObject reply = Store.ok("");
            reply.addProperty("id", str(join, "id"));
            reply.addProperty("type", str(join, "status"));
            reply.add("coopInfo", fields);
            return reply;
        });

        server.on("coop_apply_audit", r -> {
            JsonObject join = store.byField("joins", "id", r.str("id"));
            if (join == null) return Store.fail("申请不存在");
            if (!"2".equals(str(join, "status"))) return Store.fail("该申请已处理");
            boolean agree = "0".equals(r.str("status"));
            join.addProperty("status", agree ? "0" : "1");
            return Store.ok(agree ? "已同意" : "已拒绝");
        });

        // What the caller took part in (model 0): type 1 the services (serverArray) and co-op
        // projects (activityArray) it asked to join, type 7 the goods it signed up for (listPromote).
        server.on("manager_list", r -> {
            String account = r.str("account");
            int page = r.num("page", 1), size = r.num("pagesize", 20);
            JsonObject reply = Store.ok("");
            if (r.num("type", 1) == 7) {
                JsonArray goods = new JsonArray();
                for (JsonElement e : Store.page(store.list("orders", o -> "goods".equals(str(o, "kind"))
                        && "1".equals(str(o, "status")) && account.equals(str(o, "account"))), page, size)) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject item = pick(o, "id", "buildTime");
                    JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
                    JsonObject g = store.byField("goods", "id", str(first, "pid"));
                    item.addProperty("title", g == null ? "" : str(g, "title"));
                    item.addProperty("photofile", g == null ? "" : str(g, "photofile"));
                    item.addProperty("money", whole(str(o, "money")));
                    item.addProperty("postMoney", whole(str(o, "post_money")));
                    item.addProperty("paytype", "1".equals(str(o, "genre")) ? 0 : 1);
                    item.addProperty("signStatus", o.get("state").getAsInt());
                    JsonObject act = store.byField("activities", "id", str(o, "activityId"));
                    JsonObject asson = act == null ? null : store.byField("communities", "assonId", str(act, "assonId"));
                    item.addProperty("userId", act != null && !str(act, "account").isEmpty() ? str(act, "account")
                            : asson == null ? "" : str(asson, "createId"));
                    goods.add(item);
                }
                reply.add("listPromote", goods);
                return reply;
            }
            JsonArray services = new JsonArray(), coops = new JsonArray();
            for (JsonElement e : Store.page(store.list("services", o -> DetailArea.joined(store, "services", str(o, "id"), account)), page, size)) {
                services.add(managed(store, e.getAsJsonObject(), SERVICE_TYPES));
            }
            for (JsonElement e : Store.page(store.list("coops", o -> DetailArea.joined(store, "coops", str(o, "id"), account)), page, size)) {
                coops.add(managed(store, e.getAsJsonObject(), COOP_TYPES));
            }
            reply.add("serverArray", services);
            reply.add("activityArray", coops);
            return reply;
        });

        // The Me tab's bought goods: asking the seller to ship is MarketArea's remind_shipment (its
        // confirm_receipt answers the receipt)
        server.on("remind", r -> server.endpoint("remind_shipment").handle(r));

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

    /** A version name made comparable as text: each part padded, "1.10" after "1.9". */
    /** A sum in yuan without its ".0" when it is whole. */
    private static String whole(String money) {
        double value = Double.parseDouble(money.isEmpty() ? "0" : money);
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String version(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("\\.")) out.append(String.format("%8s.", part.replaceAll("\\D", "")));
        return out.toString();
    }

    /** A picker's value: 0 or absent takes any record. */
    private static boolean matches(JsonObject record, String field, String wanted) {
        return wanted.isEmpty() || "0".equals(wanted) || wanted.equals(str(record, field));
    }

    /** A province picker's id: the record's provinceId, or its provinceName (communities keep only the name). */
    private static boolean inProvince(JsonObject record, String provinceId) {
        if (matches(record, "provinceId", provinceId)) return true;
        for (String p : PROVINCES) {
            if (p.startsWith(provinceId) && p.substring(2).equals(str(record, "provinceName"))) return true;
        }
        return false;
    }

    private static JsonObject founder(Store store, JsonObject union) {
        return store.byField("communities", "assonId", str(union, "assonId"));
    }

    /** Span 1: today, 2: tomorrow, 3: this week (Monday to Sunday), 4: this month, else any ("yyyy-MM-dd..." dates). */
    private static boolean withinSpan(JsonObject record, String field, int span) {
        if (span < 1 || span > 4) return true;
        String date = str(record, field);
        if (date.length() < 10) return false;
        java.time.LocalDate day = java.time.LocalDate.parse(date.substring(0, 10)), today = java.time.LocalDate.parse(CommunityContentArea.now().substring(0, 10));
        if (span == 1 || span == 2) return day.equals(today.plusDays(span - 1));
        if (span == 3) return !day.isBefore(today.with(java.time.DayOfWeek.MONDAY)) && !day.isAfter(today.with(java.time.DayOfWeek.SUNDAY));
        return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
    }

    /** 0 not started, 1 running, 2 ended, by the record's startTime and endTime against now. */
    private static int phase(JsonObject record) {
        String now = CommunityContentArea.now();
        String start = str(record, "startTime"), end = str(record, "endTime");
        if (!end.isEmpty() && end.compareTo(now) < 0) return 2;
        return !start.isEmpty() && start.compareTo(now) > 0 ? 0 : 1;
    }

    /** Puts the publisher's face on the item; 1 when a community published it, else 0. */
    private static int publisher(Store store, JsonObject record, JsonObject item) {
        JsonObject asson = store.byField("communities", "assonId", str(record, "assonId"));
        JsonObject user = store.byField("users", "account", str(record, "account"));
        item.addProperty("kindId", asson != null ? "1" : "0");
        item.addProperty("facefile", asson != null ? str(asson, "logofile") : user != null ? str(user, "facefile") : "");
        return asson != null ? 1 : 0;
    }

    static JsonArray provinces(String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (String p : PROVINCES) {
            JsonObject province = new JsonObject();
            province.addProperty(idKey, p.substring(0, 2));
            province.addProperty(nameKey, p.substring(2));
            out.add(province);
        }
        return out;
    }

    private static JsonArray catalogue(String[][] entries, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (String[] e : entries) {
            JsonObject o = new JsonObject();
            o.addProperty(idKey, Integer.parseInt(e[0]));
            o.addProperty(nameKey, e[1]);
            out.add(o);
        }
        return out;
    }

    /** Types with their sub-types: a sub-type's id is its type's id times 10 plus its place. */
    private static JsonArray typeTree(String[][] types) {
        JsonArray out = catalogue(types, "typeId", "name");
        for (int i = 0; i < types.length; i++) {
            JsonArray sons = new JsonArray();
            String[] names = types[i][2].split(",");
            for (int j = 0; j < names.length; j++) {
                JsonObject son = new JsonObject();
                int id = Integer.parseInt(types[i][0]) * 10 + j + 1;
                son.addProperty("id", id);
                son.addProperty("sonTypeId", id);
                son.addProperty("typeId", Integer.parseInt(types[i][0]));
                son.addProperty("name", names[j]);
                son.addProperty("sonname", names[j]);
                sons.add(son);
            }
            out.get(i).getAsJsonObject().add("listSon", sons);
        }
        return out;
    }

    private static String sonName(String[][] types, String typeId, String sonTypeId) {
        for (JsonElement t : typeTree(types)) {
            for (JsonElement son : t.getAsJsonObject().getAsJsonArray("listSon")) {
                if (str(son.getAsJsonObject(), "sonTypeId").equals(sonTypeId)) return str(son.getAsJsonObject(), "sonname");
            }
        }
        return "";
    }

    /** The Me tab's rows of activities: with their category, sign-up count and state. */
    private static JsonArray activityRows(Store store, JsonArray activities) {
        JsonArray out = new JsonArray();
        for (JsonElement e : activities) {
            JsonObject a = e.getAsJsonObject();
            JsonObject item = pick(a, "title", "photofile", "provinceName", "cityName", "typeId", "money",
                    "paymark", "paytype", "startTime", "assonId", "address");
            item.addProperty("activityId", str(a, "id"));
            item.addProperty("buildTime", str(a, "startTime").isEmpty() ? str(a, "buildTime") : str(a, "startTime"));
            JsonObject type = store.byField("actionTypes", "typeId", str(a, "typeId"));
            item.addProperty("typeName", type == null ? "" : str(type, "name"));
            item.addProperty("empcount", store.list("signups", s -> str(a, "id").equals(str(s, "activityId"))).size());
            item.addProperty("status", phase(a) == 2 ? "1" : "0");
            out.add(item);
        }
        return out;
    }

    /** A published service or co-op project as the Me tab's management list shows it. */
    private static JsonObject managed(Store store, JsonObject o, String[][] types) {
        JsonObject item = pick(o, "id", "title", "photofile", "provinceName", "cityName", "assonId", "typeId", "sonTypeId");
        item.addProperty("activityId", str(o, "id"));
        item.addProperty("sonName", sonName(types, str(o, "typeId"), str(o, "sonTypeId")));
        item.addProperty("holdTime", str(o, "startTime"));
        item.addProperty("holdType", publisher(store, o, item));
        return item;
    }

    /** A sign-up as a person: name, face and number. */
    private static JsonObject signupRow(Store store, JsonObject signup) {
        JsonObject user = store.byField("users", "account", str(signup, "account"));
        JsonObject person = new JsonObject();
        person.addProperty("account", str(signup, "account"));
        person.addProperty("mobile", str(signup, "account"));
        person.addProperty("name", user == null || str(user, "name").isEmpty() ? str(signup, "account") : str(user, "name"));
        person.addProperty("facefile", user == null ? "" : str(user, "facefile"));
        return person;
    }

    /** Users whose name or account holds the key, as the search's people rows. */
    private static JsonArray people(Store store, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject u : store.all("users")) {
            if (str(u, "name").contains(key) || str(u, "account").contains(key)) {
                JsonObject item = pick(u, "account", "facefile");
                item.addProperty("title", str(u, "name"));
                item.addProperty("subtitle", str(u, "account"));
                out.add(item);
            }
        }
        return out;
    }

    /** Communities whose name holds the key; status for the caller: 0 following, 1 neither, 2 member. */
    private static JsonArray communities(Store store, String key, String account) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.all("communities")) {
            if (!str(c, "name").contains(key)) continue;
            String assonId = str(c, "assonId");
            JsonObject item = pick(c, "assonId", "name");
            item.addProperty("title", str(c, "name"));
            item.addProperty("filename", str(c, "logofile"));
            item.addProperty("facefile", str(c, "logofile"));
            item.addProperty("count", String.valueOf(CommunityArea.members(store, assonId).size()));
            item.addProperty("subtitle", CommunityArea.members(store, assonId).size() + "人");
            item.addProperty("status", CommunityArea.member(store, assonId, account) != null ? 2
                    : CommunityArea.following(store, assonId, account) ? 0 : 1);
            out.add(item);
        }
        return out;
    }

    /** Records of the kind whose title holds the key (activities: not goods), as search rows. */
    private static JsonArray titled(Store store, String kind, String key) {
        return titled(store, kind, key, false);
    }

    private static JsonArray titled(Store store, String kind, String key, boolean goods) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.all(kind)) {
            if (!str(o, "title").contains(key) || !goods && "activities".equals(kind) && "1".equals(str(o, "typeId"))) continue;
            JsonObject item = pick(o, "id", "title", "photofile", "provinceName", "cityName", "skipcount",
                    "commentcount", "typeId", "assonId", "buildTime", "status");
            item.addProperty("activityId", str(o, "id"));
            item.addProperty("subtitle", str(o, "provinceName") + " " + str(o, "cityName"));
            publisher(store, o, item);
            out.add(item);
        }
        return out;
    }

    private static void group(JsonArray groups, int type, String name, JsonArray items) {
        if (items.size() == 0) return;
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.addProperty("param", name);
        group.add("list", items);
        groups.add(group);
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
