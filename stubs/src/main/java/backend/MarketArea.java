/*
 * Part of the stand-in backend server (see StandInServer): buying a promotion's goods, the
 * buyer's shipping addresses, and the order's way from the seller to the buyer.
 * Records read: activities {id, assonId, account: the seller, typeId 1 goods, openapply; postMoney,
 * isPost, isFull, fullMoney the postage} (CommunityArea, PublishArea), goods {actId: the promotion,
 * title, photofile, money, memMoney (the member price), paytype 0 points / 1 yuan, model 3 (no
 * colour or size), count (in stock), maxCount} (a promotion's goods rows), members, communities
 * (CommunityArea), promotions {kind "activities", itemId, assonId, status 0 agreed} (DetailArea:
 * the communities that spread a promotion), users (UserArea), pointAccounts {owner, balance,
 * payPassword} (CommunityContentArea).
 * Records written: activities (PublishArea's, through its publish_activity_url: a market promotion
 * from its form, with isPost, postMoney, isFull, fullMoney) and their goods rows; addresses {account, name, mobile, province, address, flag 0 the one in use,
 * 1 another; address_operate deletes one or puts it in use}; orders (PayArea's) with kind "goods", typeId 3, activityId, member 1 at the member
 * price, items [{id, pid, count, cid, sid}], name, mobile, address, post_money, state 0 to ship,
 * 1 shipped, 2 received, log_name and logistics (the courier and waybill), reminds (the buyer's
 * reminders to ship), log [{remark, time}] (the parcel's way); a paid points order takes its
 * goods' stock and moves the buyer's points to the promotion's community (to its publisher, the order's
 * payee, when it has none), written in both sides' bills
 * (CommunityContentArea's pointAccounts and bills). The seller's lists of a promotion's paid orders by state
 * read them. refunds {itemId: the goods row (the app's id of the request), orderId, account: the
 * buyer, model 0 refund only / 1 return and refund, typeName (the reason), remark, imgfile, money,
 * buildTime, status 1 waiting / 2 cancelled / 3 refused / 4 return agreed / 5 goods sent back /
 * 6 refunded, refuseName, refuseRemark, refuseImgs, log_name and logistics of the return, log
 * [{title, text, time, status}]}; a refund paid back adds to its order's refunded and, for a points
 * order, moves the points back from the community's (or the payee's) pointAccounts to the buyer's, with both bills. systemMessages {type "0" an activity fee's refund
 * request, account: the organiser, userId: who asks, activityId, backName, remark, money, status 0}
 * (ChatArea's); orders' emailed, exportTime and email (their invoices sent); signups (DetailArea's)
 * {activityId, account, fields [{param_value, name}], documentNo} with, for a fee, an order kind
 * "signup", typeId 2, genre 1 points / 0 yuan, payee (the publisher, when it has no community),
 * paid from the buyer's pointAccounts with its pay password and moved back when its refund request
 * is agreed or refunded (ChatArea's back_status and refund); communities' listIntro [{id, name,
 * title, list, list1}] (a community's intro entries,
 * read too by AssociationArea's sq_introduce and CommunityArea's profile; deleteIntro removes one); the points checks of an
 * order and a fee pass on to CommunityContentArea's transfer_fengwobi; communities' name, mobile,
 * assonexplain, typeId, provinceId, cityId (the management form's save). Read too: refundReasons (SecretariatArea's), signups (DetailArea's), orders' isInvoice
 * and emailed (an invoice sent); the finance center and the ticket check pass on to
 * CommunityContentArea's fengwo_account_info, SecretariatArea's wait_pay_status and HomeArea's
 * write_off_check; the certification form's kind to PayArea's sq_base_info; the bank card's to PayArea's query_card_type and bind_bank_card; the Alipay recharge to CommunityContentArea's alipay_recharge; the public profile's to CommunityArea's asson_detail_url, follow_asson_url,
 * apply_vip_url and join_asson_url. Seeded: couriers {name}, goodsRefundReasons {kind "back"
 * (the buyer's) / "refuse" (the seller's), name}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.Store.str;

class MarketArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // GoodsBean {listPromote [ListPromoteBean], proPost {postMoney, isPost, isFull, fullMoney}}
        server.on("goods_select_list", r -> {
            JsonObject act = store.byField("activities", "id", r.str("id"));
            if (act == null) return Store.fail("活动不存在");
            int isjoin = CommunityArea.member(store, str(act, "assonId"), r.str("account")) != null ? 1 : 0;
            JsonArray goods = new JsonArray();
            for (JsonElement e : store.list("goods", g -> r.str("id").equals(str(g, "actId")))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("isjoin", isjoin);
                goods.add(g);
            }
            JsonObject post = new JsonObject();
            for (String key : new String[]{"postMoney", "isPost", "isFull", "fullMoney"}) {
                post.addProperty(key, act.has(key) ? act.get(key).getAsInt() : 0);
            }
            JsonObject reply = Store.ok("");
            reply.add("listPromote", goods);
            reply.add("proPost", post);
            return reply;
        });

        // AdreesBean {list [{id, name, mobile, province, address, flag}]}
        server.on("addressList", r -> {
            JsonObject reply = Store.ok("");
            reply.add("list", store.list("addresses", a -> r.str("user_id").equals(str(a, "account"))));
            return reply;
        });

        // AddressManagerActivity (user_id): the same list; ChatArea, registered later on this path
        // for the contacts (account), passes these requests on
        server.on("address_list", r -> server.endpoint("addressList").handle(r));

        server.on("address_save", r -> {
            String account = r.str("user_id");
            if (store.byField("users", "account", account) == null) return Store.fail("用户不存在");
            if (r.str("name").isEmpty() || r.str("mobile").length() != 11 || r.str("address").isEmpty())
                return Store.fail("收货地址不完整");
            JsonObject a = store.byField("addresses", "id", r.str("id"));
            if (a != null && !account.equals(str(a, "account"))) return Store.fail("地址不存在");
            if ("0".equals(r.str("flag"))) {
                for (JsonObject other : store.all("addresses")) {
                    if (account.equals(str(other, "account"))) other.addProperty("flag", 1);
                }
            }
            if (a == null) a = store.add("addresses", new JsonObject());
            a.addProperty("account", account);
            for (String key : new String[]{"name", "mobile", "province", "address"}) a.addProperty(key, r.str(key));
            a.addProperty("flag", r.num("flag", 1));
            return Store.ok("保存成功");
        });

        // AddressManagerActivity: the address's id under an emptied key, type 0 deletes it, 1 puts it in use
        server.on("address_operate", r -> {
            JsonObject a = store.byField("addresses", "id", r.str(""));
            if (a == null) return Store.fail("地址不存在");
            if (r.num("type", 0) == 0) {
                store.all("addresses").remove(a);
                return Store.ok("删除成功");
            }
            for (JsonObject other : store.all("addresses")) {
                if (str(a, "account").equals(str(other, "account"))) other.addProperty("flag", other == a ? 0 : 1);
            }
            return Store.ok("设置成功");
        });

        // the order of the picked goods: cash (paytype 1) is billed unpaid, points are paid at once to the
        // community, or to the publisher (the order's payee) of a promotion published as 个人
        server.on("marketOrderSubmit", r -> {
            String account = r.str("account");
            if (store.byField("users", "account", account) == null) return Store.fail("用户不存在");
            JsonObject act = store.byField("activities", "id", r.str("activityId"));
            if (act == null) return Store.fail("活动不存在");
            if (r.str("name").isEmpty() || r.str("mobile").isEmpty() || r.str("address").isEmpty())
                return Store.fail("请选择收货地址");
            boolean member = "1".equals(r.str("is_join"))
                    && CommunityArea.member(store, str(act, "assonId"), account) != null;
            JsonArray items = JsonParser.parseString(r.str("promotearray")).getAsJsonArray();
            double money = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = store.byField("goods", "id", str(item, "pid"));
                int count = item.get("count").getAsInt();
                if (g == null || !r.str("activityId").equals(str(g, "actId"))) return Store.fail("商品不存在");
                if (count <= 0 || count > g.get("count").getAsInt()) return Store.fail(str(g, "title") + "库存不足");
                money += count * g.get(member ? "memMoney" : "money").getAsDouble();
            }
            boolean points = "0".equals(r.str("paytype"));
            JsonObject wallet = store.find("pointAccounts", p -> account.equals(str(p, "owner")));
            if (points) {
                JsonObject fail = Store.fail("支付失败");
                if (wallet == null || str(wallet, "payPassword").isEmpty()) fail.addProperty("isUp", 0);
                else if (!str(wallet, "payPassword").equals(r.str("password"))) fail.addProperty("isUp", 1);
                else if (wallet.get("balance").getAsDouble() < money) fail.addProperty("isUp", 2);
                else fail = null;
                if (fail != null) return fail;
            }
            JsonObject order = activityOrder(store, account, act, money, 3, "goods");
            order.addProperty("genre", points ? 1 : 0);
            order.addProperty("status", points ? 1 : 0);
            for (JsonElement e : items) e.getAsJsonObject().addProperty("id", store.nextId());
            order.add("items", items);
            for (String key : new String[]{"name", "mobile", "address", "post_money"}) order.addProperty(key, r.str(key));
            order.addProperty("state", 0);
            order.addProperty("member", member ? 1 : 0);
            if (points) {
                CommunityContentArea.move(store, wallet, PayArea.payeePoints(store, order), (int) money, str(act, "title"));
                for (JsonElement e : items) {
                    JsonObject g = store.byField("goods", "id", str(e.getAsJsonObject(), "pid"));
                    g.addProperty("count", g.get("count").getAsInt() - e.getAsJsonObject().get("count").getAsInt());
                }
            }
            JsonObject reply = Store.ok("下单成功");
            reply.addProperty("documentNo", str(order, "documentNo"));
            return reply;
        });

        // UndeliveredPromoteGoodsBean {proList}: a promotion's paid orders in one state (type)
        StandInServer.Endpoint byState = r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("orders", o -> "goods".equals(str(o, "kind")) && "1".equals(str(o, "status"))
                    && r.str("id").equals(str(o, "activityId")) && r.str("type").equals(str(o, "state")))) {
                JsonObject o = e.getAsJsonObject();
                JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
                JsonObject g = store.byField("goods", "id", str(first, "pid"));
                JsonObject row = CommunityArea.pick(o, "documentNo", "money", "buildTime", "id", "logistics");
                row.addProperty("title", g == null ? "" : str(g, "title"));
                row.addProperty("photofile", g == null ? "" : str(g, "photofile"));
                row.addProperty("count", str(first, "count"));
                row.addProperty("postMoney", (int) Double.parseDouble("0" + str(o, "post_money")));
                row.addProperty("paytype", "1".equals(str(o, "genre")) ? 0 : 1);
                row.addProperty("status", o.get("state").getAsInt());
                rows.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("proList", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        };
        server.on("undelivered_goods_url", byState);
        server.on("promote_goods_list", byState);
        server.on("promote_order_list", byState);

        // MarketPartakeBean {promote [the caller's order of the promotion], listlog}
        server.on("partake_detail", r -> {
            JsonObject o = buyerOrder(store, r.str("id"), r.str("account"));
            if (o == null) return Store.fail("订单不存在");
            JsonObject reply = Store.ok("");
            JsonArray promote = new JsonArray();
            promote.add(orderView(store, o));
            reply.add("promote", promote);
            JsonArray log = new JsonArray();
            for (int i = logOf(o).size() - 1; i >= 0; i--) {
                JsonObject entry = CommunityArea.pick(logOf(o).get(i).getAsJsonObject(), "remark");
                entry.addProperty("time", CommunityContentArea.time(logOf(o).get(i).getAsJsonObject().get("time").getAsLong()));
                log.add(entry);
            }
            reply.add("listlog", log);
            return reply;
        });

        server.on("confirm_receipt", r -> {
            JsonObject o = goodsOrder(store, r.str("id"));
            if (o == null) return Store.fail("订单不存在");
            if (o.get("state").getAsInt() != 1) return Store.fail("订单未发货");
            o.addProperty("state", 2);
            log(o, "买家已签收");
            return Store.ok("确认收货成功");
        });

        server.on("remind_shipment", r -> {
            JsonObject o = goodsOrder(store, r.str("id"));
            if (o == null) return Store.fail("订单不存在");
            if (o.get("state").getAsInt() != 0) return Store.fail("订单已发货");
            o.addProperty("reminds", o.has("reminds") ? o.get("reminds").getAsInt() + 1 : 1);
            return Store.ok("已提醒卖家发货");
        });

        // MarketDetailBean {promote}: the promotion's paid orders, all of them for its community's
        // managers, else the caller's own
        server.on("market_promote_detail", r -> {
            JsonObject act = store.byField("activities", "id", r.str("id"));
            if (act == null) return Store.fail("活动不存在");
            JsonObject m = CommunityArea.member(store, str(act, "assonId"), r.str("account"));
            boolean manager = m != null && "0".equals(str(m, "ispower"));
            JsonArray promote = new JsonArray();
            for (JsonElement e : store.list("orders", o -> "goods".equals(str(o, "kind")) && "1".equals(str(o, "status"))
                    && r.str("id").equals(str(o, "activityId")) && (manager || r.str("account").equals(str(o, "account"))))) {
                promote.add(orderView(store, e.getAsJsonObject()));
            }
            JsonObject reply = Store.ok("");
            reply.add("promote", promote);
            return reply;
        });

        // A market promotion from its form (promote: its goods rows): PublishArea's activity of the
        // goods type, its postage and pay type, and one goods record per row for the seller's lists;
        // the submits without goods pass on to the news form's submitUrl.
        StandInServer.Endpoint news = server.endpoint("submitUrl");
        StandInServer.Endpoint goodsActivity = server.endpoint("publish_activity_url");
        server.on("submitUrl", r -> {
            if (!r.body.has("promote")) return news.handle(r);
            JsonObject reply = goodsActivity.handle(r);
            JsonObject promotion = store.byField("activities", "id", str(reply, "id"));
            if (promotion == null) return reply;
            promotion.addProperty("isPost", r.num("is_post", 0));
            promotion.addProperty("postMoney", r.str("post_money").isEmpty() ? "0" : r.str("post_money"));
            promotion.addProperty("isFull", r.num("is_full", 0));
            promotion.addProperty("fullMoney", r.str("full_money").isEmpty() ? "0" : r.str("full_money"));
            for (JsonElement e : promotion.getAsJsonArray("goods")) {
                JsonObject row = e.getAsJsonObject();
                JsonArray pictures = row.getAsJsonArray("pictures");
                JsonObject goods = new JsonObject();
                goods.addProperty("actId", Integer.parseInt(str(promotion, "id")));
                goods.addProperty("title", str(row, "title"));
                goods.addProperty("photofile", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
                goods.add("money", row.get("money"));
                goods.add("memMoney", row.get("mem_money"));
                goods.addProperty("paytype", r.num("paytype", 1));
                goods.addProperty("model", 3);
                goods.add("count", row.get("pcount"));
                goods.add("maxCount", row.get("pcount"));
                store.add("goods", goods);
            }
            return reply;
        });

        // PromoteManagerListBean {proList}: a community's goods promotions, for its managers
        server.on("promote_manager_list", r -> {
            JsonObject m = CommunityArea.member(store, r.str("asson_id"), r.str("user_id"));
            if (m == null || !"0".equals(str(m, "ispower"))) return Store.fail("没有权限");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("activities", a -> "1".equals(str(a, "typeId")) && r.str("asson_id").equals(str(a, "assonId")))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = CommunityArea.pick(a, "id", "title", "photofile", "buildTime");
                int count = 0;
                for (JsonObject g : store.all("goods")) if (str(a, "id").equals(str(g, "actId"))) count += g.get("count").getAsInt();
                row.addProperty("count", count);
                row.addProperty("openApply", "1".equals(str(a, "openapply")) ? 1 : 0);
                rows.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("proList", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        });

        // ExspreadSqBean {proList}: the communities that took the promotion up (DetailArea's
        // promotions, agreed), with what their members bought through it
        server.on("promote_spread_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("promotions", p -> "activities".equals(str(p, "kind"))
                    && r.str("id").equals(str(p, "itemId")) && "0".equals(str(p, "status")))) {
                String assonId = str(e.getAsJsonObject(), "assonId");
                JsonObject asson = store.byField("communities", "assonId", assonId);
                if (asson == null) continue;
                JsonObject row = CommunityArea.pick(asson, "assonId", "name", "logofile");
                double money = 0;
                for (JsonElement o : store.list("orders", o -> "goods".equals(str(o, "kind")) && "1".equals(str(o, "status"))
                        && r.str("id").equals(str(o, "activityId")) && CommunityArea.member(store, assonId, str(o, "account")) != null)) {
                    money += o.getAsJsonObject().get("money").getAsDouble();
                }
                row.addProperty("money", (int) money);
                rows.add(row);
            }
            JsonObject reply = Store.ok("");
            reply.add("proList", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        });

        // SendGoodsManagerBean {promote [the order], listType [the couriers]}
        server.on("send_goods_manage_info", r -> {
            JsonObject o = goodsOrder(store, r.str("id"));
            if (o == null) return Store.fail("订单不存在");
            JsonObject view = orderView(store, o);
            view.addProperty("status", o.get("state").getAsInt());
            view.addProperty("userId", str(o, "account"));
            view.addProperty("province", str(o, "province"));
            view.addProperty("logName", str(o, "log_name"));
            view.addProperty("logistics", str(o, "logistics"));
            JsonObject reply = Store.ok("");
            JsonArray promote = new JsonArray();
            promote.add(view);
            reply.add("promote", promote);
            reply.add("listType", store.list("couriers", c -> true));
            return reply;
        });

        // the seller ships (courier and waybill) or corrects the receiver
        server.on("update_promote_order", r -> {
            JsonObject o = goodsOrder(store, r.str("id"));
            if (o == null) return Store.fail("订单不存在");
            if (o.get("state").getAsInt() == 2) return Store.fail("订单已完成");
            if (!r.str("logistics").isEmpty()) {
                if (store.byField("couriers", "name", r.str("log_name")) == null) return Store.fail("请选择快递公司");
                boolean first = o.get("state").getAsInt() == 0;
                o.addProperty("log_name", r.str("log_name"));
                o.addProperty("logistics", r.str("logistics"));
                o.addProperty("state", 1);
                log(o, first ? "卖家已发货" : "卖家修改了物流单号");
                log(o, r.str("log_name") + " 已揽收快件");
                return Store.ok(first ? "发货成功" : "修改成功");
            }
            if (r.str("name").isEmpty() || r.str("mobile").isEmpty() || r.str("address").isEmpty())
                return Store.fail("请填写完整信息");
            for (String key : new String[]{"name", "mobile", "address"}) o.addProperty(key, r.str(key));
            return Store.ok("修改成功");
        });

        // ExpressDetailBean {listlog [{remark, time}]}: the parcel's log, newest first
        server.on("express_detail", r -> {
            JsonObject o = store.find("orders", x -> "goods".equals(str(x, "kind")) && !r.str("logistics").isEmpty()
                    && r.str("logistics").equals(str(x, "logistics")));
            if (o == null) return Store.fail("没有该单号的物流信息");
            JsonArray log = new JsonArray();
            for (int i = logOf(o).size() - 1; i >= 0; i--) log.add(logOf(o).get(i));
            JsonObject reply = Store.ok("");
            reply.add("listlog", log);
            return reply;
        });

        // ---- refunds and returns of an order's goods row (the app's id: the row's id)

        // BackGoodsReasonBean {listType, money: the row's price, postMoney}
        server.on("back_reason", r -> {
            JsonObject[] row = itemOf(store, r.str("id"));
            if (row == null) return Store.fail("订单不存在");
            if (refundOf(store, r.str("id")) != null) return Store.fail("该商品已申请过退款");
            JsonObject reply = Store.ok("");
            reply.add("listType", reasons(store, "back"));
            reply.addProperty("money", itemMoney(store, row[0], row[1]));
            reply.addProperty("postMoney", (int) Double.parseDouble("0" + str(row[0], "post_money")));
            return reply;
        });

        // the buyer's application (form: id, user_id, back_id, remark, money, model 0 before
        // shipping / 1 refund only / 2 return and refund, fileName[n] the photos)
        server.on("back_money_apply", r -> {
            JsonObject[] row = itemOf(store, r.str("id"));
            if (row == null || !r.str("user_id").equals(str(row[0], "account"))) return Store.fail("订单不存在");
            if (!"1".equals(str(row[0], "status"))) return Store.fail("订单未支付");
            if (refundOf(store, r.str("id")) != null) return Store.fail("该商品已申请过退款");
            JsonObject reason = store.find("goodsRefundReasons", x -> "back".equals(str(x, "kind")) && r.str("back_id").equals(str(x, "id")));
            if (reason == null) return Store.fail("请选择退款原因");
            double money = Double.parseDouble("0" + r.str("money"));
            if (money <= 0 || money > itemMoney(store, row[0], row[1])) return Store.fail("退款金额不正确");
            JsonObject refund = new JsonObject();
            refund.addProperty("itemId", r.str("id"));
            refund.addProperty("orderId", str(row[0], "id"));
            refund.addProperty("account", str(row[0], "account"));
            refund.addProperty("model", "2".equals(r.str("model")) ? 1 : 0);
            refund.addProperty("typeName", str(reason, "name"));
            refund.addProperty("remark", r.str("remark"));
            refund.addProperty("imgfile", String.join(",", new java.util.TreeMap<>(r.files).values()));
            refund.addProperty("money", money);
            refund.addProperty("buildTime", PayArea.now());
            refund.add("log", new JsonArray());
            store.add("refunds", refund);
            step(refund, 1, "买家申请退款", str(reason, "name") + " " + r.str("remark"));
            return Store.ok("申请成功");
        });

        // BackGoodsIngMsgBean {backInfo {buildTime, money, backName, status}, listBack}
        server.on("back_time_line", r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            JsonObject info = CommunityArea.pick(refund, "buildTime", "money", "status");
            info.addProperty("backName", str(refund, "refuseName"));
            JsonObject reply = Store.ok("");
            reply.add("backInfo", info);
            reply.add("listBack", refund.getAsJsonArray("log"));
            return reply;
        });

        server.on("cancel_back_apply", r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            if (refund.get("status").getAsInt() != 1) return Store.fail("卖家已处理，不能取消");
            step(refund, 2, "买家取消退款申请", "");
            return Store.ok("已取消退款申请");
        });

        // DrawBackListBean {applyList}: an order's refund requests, for its seller
        server.on("drawBackListUrl", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("refunds", x -> r.str("id").equals(str(x, "orderId")))) {
                JsonObject refund = e.getAsJsonObject();
                JsonObject[] row = itemOf(store, str(refund, "itemId"));
                JsonObject out = CommunityArea.pick(refund, "remark", "model", "money", "buildTime", "status");
                out.addProperty("id", Integer.parseInt(str(refund, "itemId")));
                out.addProperty("name", goodsTitle(store, row[1]));
                out.addProperty("photofile", goodsPhoto(store, row[1]));
                out.addProperty("paytype", "1".equals(str(row[0], "genre")) ? 0 : 1);
                rows.add(out);
            }
            JsonObject reply = Store.ok("");
            reply.add("applyList", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        });

        // RefuseBean {listType: the reasons to refuse, money, postMoney}
        StandInServer.Endpoint refuseReasons = r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            JsonObject[] row = itemOf(store, r.str("id"));
            JsonObject reply = Store.ok("");
            reply.add("listType", reasons(store, "refuse"));
            reply.addProperty("money", refund.get("money").getAsDouble());
            reply.addProperty("postMoney", (int) Double.parseDouble("0" + str(row[0], "post_money")));
            return reply;
        };
        server.on("refuseReasonsUrl", refuseReasons);
        server.on("refuse_reason_list", refuseReasons);
        server.on("refuse_info", refuseReasons);

        // the seller decides a waiting request: status 0 agree (a return then waits for the goods),
        // 1 refuse with back_id and remark
        StandInServer.Endpoint decide = r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            if (refund.get("status").getAsInt() != 1) return Store.fail("该申请已处理");
            if (r.num("status", -1) == 1) return refuse(store, refund, r);
            if (r.num("status", -1) != 0) return Store.fail("参数错误");
            if (refund.get("model").getAsInt() == 1) {
                step(refund, 4, "卖家同意退货", "请填写退货物流信息");
                return Store.ok("已同意退货");
            }
            refundPaid(store, refund);
            return Store.ok("已同意退款");
        };
        server.on("submitDrawBackUrl", decide);
        server.on("drawback_handle", decide);

        // the refusal with its photos (form: id, user_id, back_id, remark, fileName[n]) of goods
        // sent back (its only screen is the one of a return whose goods are sent back)
        server.on("refuse_draw_back", r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            if (refund.get("status").getAsInt() != 5) return Store.fail("买家还未退货");
            return refuse(store, refund, r);
        });

        // the seller has the returned goods back: the money goes back
        StandInServer.Endpoint goodsBack = r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            if (refund.get("status").getAsInt() != 5) return Store.fail("买家还未退货");
            refundPaid(store, refund);
            return Store.ok("已确认收货，退款成功");
        };
        server.on("agree_drawback", goodsBack);
        server.on("confirm_drawback_receipt", goodsBack);

        // DrawBackDetailBean {backInfo, listBack}
        StandInServer.Endpoint refundDetail = r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            JsonObject[] row = itemOf(store, r.str("id"));
            JsonObject info = CommunityArea.pick(refund, "model", "typeName", "imgfile", "status", "buildTime");
            info.addProperty("remark", refund.get("status").getAsInt() == 3 ? str(refund, "refuseRemark") : str(refund, "remark"));
            info.addProperty("backMoney", refund.get("money").getAsDouble());
            info.addProperty("paytype", "1".equals(str(row[0], "genre")) ? 0 : 1);
            info.addProperty("name", goodsTitle(store, row[1]));
            info.addProperty("photofile", goodsPhoto(store, row[1]));
            info.addProperty("color", str(row[1], "color"));
            info.addProperty("size", str(row[1], "size"));
            info.addProperty("money", String.valueOf(itemMoney(store, row[0], row[1])));
            info.addProperty("count", str(row[1], "count"));
            info.addProperty("postMoney", Double.parseDouble("0" + str(row[0], "post_money")));
            info.addProperty("userId", str(refund, "account"));
            JsonObject reply = Store.ok("");
            reply.add("backInfo", info);
            reply.add("listBack", refund.getAsJsonArray("log"));
            return reply;
        };
        server.on("drawback_detail", refundDetail);
        server.on("draw_back_detail_url", refundDetail);

        // OrderDetailMsgBean {logis {logName, logistics, status}, listlog}; type 1: the couriers
        server.on("marketBackOrderDetail", r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            JsonObject reply = Store.ok("");
            if (r.num("type", 0) == 1) {
                reply.add("listType", store.list("couriers", c -> true));
                return reply;
            }
            JsonObject logis = CommunityArea.pick(refund, "status");
            logis.addProperty("logName", str(refund, "log_name"));
            logis.addProperty("logistics", str(refund, "logistics"));
            reply.add("logis", logis);
            JsonArray log = new JsonArray();
            JsonArray steps = refund.getAsJsonArray("log");
            for (int i = steps.size() - 1; i >= 0; i--) {
                JsonObject entry = new JsonObject();
                entry.addProperty("remark", str(steps.get(i).getAsJsonObject(), "title"));
                entry.addProperty("time", CommunityContentArea.time(steps.get(i).getAsJsonObject().get("time").getAsLong()));
                log.add(entry);
            }
            reply.add("listlog", log);
            return reply;
        });

        // the buyer sends the goods back: courier and waybill
        server.on("marketBackSubmitLogistics", r -> {
            JsonObject refund = refundOf(store, r.str("id"));
            if (refund == null) return Store.fail("退款申请不存在");
            if (refund.get("status").getAsInt() != 4) return Store.fail("卖家还未同意退货");
            if (store.byField("couriers", "name", r.str("log_name")) == null) return Store.fail("请先选择快递公司");
            if (r.str("logistics").isEmpty()) return Store.fail("请先输入运单号");
            refund.addProperty("log_name", r.str("log_name"));
            refund.addProperty("logistics", r.str("logistics"));
            step(refund, 5, "买家已退货", r.str("log_name") + " " + r.str("logistics"));
            return Store.ok("提交成功");
        });

        // ---- the finance center, an activity fee's refund, a ticket checked in

        // NewFinanceCenterActivity (assonId or account): the points balance and whether a pay
        // password is set, as the points account screen reads them (CommunityContentArea)
        server.on("financeCenterInfo", r -> server.endpoint("fengwo_account_info").handle(r));

        // its dots (user_id, type 0 a person / 1 a community): ispay an unpaid order (as
        // SecretariatArea's wait_pay_status), isInvoice a paid order whose invoice is not yet sent
        // (the person's own, or one paid to the community, as bill_list_url lists them)
        server.on("financeRedDot", r -> {
            JsonObject reply = server.endpoint("wait_pay_status").handle(r);
            boolean community = r.num("type", 0) == 1;
            int invoice = 0;
            for (JsonObject o : community ? PayArea.payeeOrders(store, "", r.str("user_id")) : PayArea.payerOrders(store, r.str("user_id"), "")) {
                if ("1".equals(str(o, "status")) && "1".equals(str(o, "isInvoice")) && !"1".equals(str(o, "emailed"))) invoice = 1;
            }
            reply.addProperty("isInvoice", invoice);
            return reply;
        });

        // ApplyTuiKuanActivity (user_id, id: the activity, type_id: the reason, remark, money): the
        // request to the organiser, a systemMessages type 0 (ChatArea's) that the voucher then shows
        server.on("apply_tui_kuan", r -> {
            String account = r.str("user_id"), id = r.str("id");
            JsonObject activity = store.byField("activities", "id", id);
            if (activity == null) return Store.fail("活动不存在");
            if (store.find("signups", x -> id.equals(str(x, "activityId")) && account.equals(str(x, "account"))) == null)
                return Store.fail("您没有报名该活动");
            if (store.find("systemMessages", m -> "0".equals(str(m, "type")) && id.equals(str(m, "activityId"))
                    && account.equals(str(m, "userId"))) != null) return Store.fail("您已申请过退款");
            JsonObject reason = store.byField("refundReasons", "id", r.str("type_id"));
            if (reason == null) return Store.fail("请选择退款原因");
            if (r.str("remark").isEmpty()) return Store.fail("请填写退款说明");
            String fee = str(activity, "money").isEmpty() ? "0" : str(activity, "money");
            if (Double.parseDouble(fee) <= 0 || Double.parseDouble("0" + r.str("money")) != Double.parseDouble(fee))
                return Store.fail("退款金额不正确");
            JsonObject user = store.byField("users", "account", account);
            JsonObject m = new JsonObject();
            m.addProperty("type", "0");
            m.addProperty("account", str(activity, "account"));
            m.addProperty("userId", account);
            m.addProperty("activityId", id);
            m.addProperty("title", "退款申请");
            m.addProperty("name", str(activity, "title"));
            m.addProperty("uname", user == null ? account : str(user, "name"));
            m.addProperty("text", (user == null ? account : str(user, "name")) + "申请退还报名费");
            m.addProperty("backName", str(reason, "name"));
            m.addProperty("remark", r.str("remark"));
            m.addProperty("money", fee);
            m.addProperty("assonId", str(activity, "assonId"));
            m.addProperty("status", "0");
            m.addProperty("buildTime", PayArea.now());
            store.add("systemMessages", m);
            return Store.ok("退款申请已提交，请等待组织者处理");
        });

        // ActDetailManagerActivity's ticket scan (account: the attendee, user_id: the scanner, id:
        // the activity): the same write-off as the home screen's scan (HomeArea)
        server.on("check_ticket_url", r -> server.endpoint("write_off_check").handle(r));

        // NewFengWoChongzhiActivity's Alipay recharge (account, money: the points bought): the
        // unpaid recharge order of CommunityContentArea's alipay_recharge
        server.on("ali_pay_recharge", r -> server.endpoint("alipay_recharge").handle(r));

        // BillListInfoActivity (asson_id: the orders paid to the community, as wait_fapiao_list_url
        // lists them, else account: the payer's; type 0 not yet sent / 1 sent): the paid orders that
        // ask for an invoice; WaitFaPiaoBean {list} or ExportedBillBean {exportlist
        // [{exportTime, list}]} by the time they were emailed
        server.on("bill_list_url", r -> {
            boolean sent = r.num("type", 0) == 1;
            java.util.Map<String, JsonArray> byTime = new java.util.LinkedHashMap<>();
            JsonArray rows = new JsonArray();
            String assonId = r.str("asson_id");
            for (JsonObject o : assonId.isEmpty() ? PayArea.payerOrders(store, r.str("account"), "") : PayArea.payeeOrders(store, "", assonId)) {
                if (!"1".equals(str(o, "status")) || !"1".equals(str(o, "isInvoice")) || sent != "1".equals(str(o, "emailed"))) continue;
                JsonObject row = CommunityArea.pick(o, "documentNo", "title", "buildTime", "invoicename", "taxNumber");
                row.addProperty("id", Integer.parseInt(str(o, "id")));
                row.addProperty("money", str(o, "money"));
                row.addProperty(sent ? "paytype" : "payType", o.has("paytype") ? o.get("paytype").getAsInt() : 0);
                JsonObject asson = store.byField("communities", "assonId", str(o, "assonId"));
                row.addProperty("assname", asson == null ? "" : str(asson, "name"));
                row.addProperty("asslogo", asson == null ? "" : str(asson, "logofile"));
                if (sent) byTime.computeIfAbsent(str(o, "exportTime"), t -> new JsonArray()).add(row);
                else rows.add(row);
            }
            JsonObject reply = Store.ok("");
            if (!sent) {
                reply.add("list", Store.page(rows, r.num("page", 1), r.num("pagesize", 10)));
                return reply;
            }
            JsonArray groups = new JsonArray();
            for (java.util.Map.Entry<String, JsonArray> e : byTime.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("exportTime", e.getKey());
                group.add("list", e.getValue());
                groups.add(group);
            }
            reply.add("exportlist", Store.page(groups, r.num("page", 1), r.num("pagesize", 10)));
            return reply;
        });

        // the ticked bills' invoices emailed (id: [{id}], email): marked sent at this time
        server.on("send_bill_email_url", r -> {
            if (!r.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Store.fail("邮箱格式不正确");
            JsonArray ids = r.str("id").isEmpty() ? new JsonArray() : JsonParser.parseString(r.str("id")).getAsJsonArray();
            if (ids.size() == 0) return Store.fail("请选择导出发票");
            java.util.List<JsonObject> bills = new java.util.ArrayList<>();
            for (JsonElement e : ids) {
                JsonObject o = store.byField("orders", "id", str(e.getAsJsonObject(), "id"));
                if (o == null || !"1".equals(str(o, "status")) || !"1".equals(str(o, "isInvoice"))) return Store.fail("账单不存在");
                bills.add(o);
            }
            String time = PayArea.now();
            for (JsonObject o : bills) {
                o.addProperty("emailed", "1");
                o.addProperty("exportTime", time);
                o.addProperty("email", r.str("email"));
            }
            return Store.ok("发票已发送至邮箱");
        });

        // NewAddBankCardActivity: the card's bank by its number and the card bound with the texted
        // code, as PayArea's query_card_type and bind_bank_card do (bankCards)
        server.on("recognize_bank_card", r -> server.endpoint("query_card_type").handle(r));
        server.on("add_bank_card", r -> server.endpoint("bind_bank_card").handle(r));

        // ---- a community's public profile (NewSqInfoActivity): the same records and answers as the
        // older profile screen's paths (CommunityArea); its paid join's order is AssociationArea's
        // vip_pay_order
        server.on("asson_detail", r -> server.endpoint("asson_detail_url").handle(r));
        server.on("follow_asson", r -> server.endpoint("follow_asson_url").handle(r));
        server.on("apply_join_check", r -> server.endpoint("apply_vip_url").handle(r));
        server.on("join_asson", r -> server.endpoint("join_asson_url").handle(r));

        // ---- a community's management (NewSqManagerActivity): its detail as CommunityArea's
        // sq_left_detail answers; its settings form (asson_id, name, mobile, typeId, provinceId,
        // cityId, asson_explain) changes the community, an empty type or area left as it was
        server.on("sq_detail", r -> server.endpoint("sq_left_detail").handle(r));
        // which certification form (SqBaseBean), asked as the other screens ask PayArea's sq_base_info
        server.on("sq_auth_type", r -> server.endpoint("sq_base_info").handle(r));
        server.on("update_sq_info", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("asson_id"));
            if (asson == null) return Store.fail("社群不存在");
            if (r.str("name").trim().isEmpty()) return Store.fail("请输入社群名称");
            asson.addProperty("name", r.str("name"));
            asson.addProperty("mobile", r.str("mobile"));
            asson.addProperty("assonexplain", r.str("asson_explain"));
            for (String key : new String[]{"typeId", "provinceId", "cityId"}) {
                if (!r.str(key).isEmpty() && !"0".equals(r.str(key))) asson.addProperty(key, r.str(key));
            }
            return Store.ok("保存成功");
        });

        // ---- a community's intro entries (SqdetailIntrInfoActivity), kept in its listIntro as
        // {id, name: the title, title, list: the texts, list1: the images}; the editor sends the
        // blocks as "[a,b]" with its commas in texts as 2fq1|s3b5g4, and its images as fileName<n>
        server.on("save_intro_detail", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("assonId"));
            if (asson == null) return Store.fail("社群不存在");
            if (r.str("title").isEmpty()) return Store.fail("请输入标题");
            if (!asson.has("listIntro")) asson.add("listIntro", new JsonArray());
            JsonObject entry = null;
            for (JsonElement e : asson.getAsJsonArray("listIntro")) {
                if (r.str("id").equals(str(e.getAsJsonObject(), "id"))) entry = e.getAsJsonObject();
            }
            if (entry == null && !"0".equals(r.str("id"))) return Store.fail("简介不存在");
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("id", store.nextId());
                asson.getAsJsonArray("listIntro").add(entry);
            }
            JsonArray texts = new JsonArray(), images = new JsonArray();
            String detail = r.str("detail").replaceAll("^\"?\\[|\\]\"?$", "");
            for (String text : detail.split(",")) {
                if (!text.isEmpty()) texts.add(text.replace("2fq1|s3b5g4", ","));
            }
            for (int i = 1; i <= 99; i++) {
                if (r.files.containsKey("fileName" + i)) images.add(r.files.get("fileName" + i));
            }
            entry.addProperty("name", r.str("title"));
            entry.addProperty("title", r.str("title"));
            entry.add("list", texts);
            entry.add("list1", images);
            return Store.ok("保存成功");
        });

        // SqScanDetailBean {listIntro: the entry}; the public profile's entry (NewSqScanDetailActivity)
        // asks it as sq_intro_detail with asson_id
        server.on("get_intro_detail", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str(r.body.has("asson_id") ? "asson_id" : "assonId"));
            if (asson == null || !asson.has("listIntro")) return Store.fail("简介不存在");
            for (JsonElement e : asson.getAsJsonArray("listIntro")) {
                if (r.str("id").equals(str(e.getAsJsonObject(), "id"))) {
                    JsonObject reply = Store.ok("");
                    reply.add("listIntro", e);
                    return reply;
                }
            }
            return Store.fail("简介不存在");
        });
        server.on("sq_intro_detail", server.endpoint("get_intro_detail"));

        // the manager's list's delete (SqIntroAdapter): the app sends the entry's id alone
        server.on("deleteIntro", r -> {
            for (JsonObject asson : store.all("communities")) {
                JsonArray entries = asson.has("listIntro") ? asson.getAsJsonArray("listIntro") : new JsonArray();
                for (int i = 0; i < entries.size(); i++) {
                    if (r.str("id").equals(str(entries.get(i).getAsJsonObject(), "id"))) {
                        entries.remove(i);
                        return Store.ok("删除成功");
                    }
                }
            }
            return Store.fail("简介不存在");
        });

        // ---- points checks (account, type 2, money): may the buyer pay an order's or a sign-up
        // fee's points, answered as CommunityContentArea's transfer_fengwobi answers (model 0 no pay
        // password, 1 too few, 2 yes); the app sends the money as a decimal
        StandInServer.Endpoint payCheck = r -> {
            JsonObject body = r.body.deepCopy();
            body.addProperty("money", String.valueOf((int) Math.ceil(Double.parseDouble(r.str("money").isEmpty() ? "0" : r.str("money")))));
            return server.endpoint("transfer_fengwobi").handle(new StandInServer.Request(body));
        };
        server.on("payCheck", payCheck);
        server.on("pay_check_mode_url", payCheck);

        // ActBaomingActivity: the sign-up (userId, activityId, paramarray [{param_value, name}]) as
        // DetailArea's act_sign_up_url allows it; an activity with a fee (money) bills it unpaid
        // (documentNo) to the activity's community, or to its publisher (the order's payee) when
        // it was published as 个人
        server.on("signup_submit_url", r -> {
            String account = r.str("userId");
            JsonObject act = store.byField("activities", "id", r.str("activityId"));
            if (act == null) return Store.fail("活动不存在");
            if (store.byField("users", "account", account) == null) return Store.fail("请先登录");
            if (DetailArea.flag(act, "openapply") != 0) return Store.fail("报名已关闭");
            if (DetailArea.signedUp(store, r.str("activityId"), account)) return Store.fail("您已报名");
            JsonArray fields = r.body.has("paramarray") && r.body.get("paramarray").isJsonArray()
                    ? r.body.getAsJsonArray("paramarray") : JsonParser.parseString(r.str("paramarray")).getAsJsonArray();
            for (JsonElement f : fields) {
                if (str(f.getAsJsonObject(), "param_value").isEmpty()) return Store.fail("请填写" + str(f.getAsJsonObject(), "name"));
            }
            JsonObject signup = new JsonObject();
            signup.addProperty("activityId", r.str("activityId"));
            signup.addProperty("account", account);
            signup.add("fields", fields);
            double money = act.has("money") && !str(act, "money").isEmpty() ? act.get("money").getAsDouble() : 0;
            JsonObject reply = Store.ok("报名成功");
            if (money > 0) {
                JsonObject order = activityOrder(store, account, act, money, 2, "signup");
                order.addProperty("genre", "0".equals(str(act, "paytype")) ? 1 : 0);
                signup.addProperty("documentNo", str(order, "documentNo"));
                reply.addProperty("documentNo", str(order, "documentNo"));
                reply.addProperty("isInvoice", 0);
            }
            store.add("signups", signup);
            return reply;
        });

        // the sign-up fee's bill (pay_id) paid from the account's points with its pay password
        server.on("pay_by_wallet_url", r -> {
            JsonObject order = store.byField("orders", "documentNo", r.str("pay_id"));
            if (order == null || !r.str("account").equals(str(order, "account"))) return Store.fail("订单不存在");
            if (!"0".equals(str(order, "status"))) return Store.fail("该订单已支付");
            JsonObject from = CommunityContentArea.points(store, r.str("account"));
            if (from == null) return Store.fail("账户不存在");
            JsonObject reply = CommunityContentArea.pay(store, from, PayArea.payeePoints(store, order),
                    (int) Math.ceil(order.get("money").getAsDouble()), r.str("password"), str(order, "title"));
            if ("1".equals(str(reply, "status"))) {
                order.addProperty("status", 1);
                order.addProperty("paytype", 3);
            }
            return reply;
        });

        if (store.all("couriers").isEmpty()) {
            for (String name : new String[]{"顺丰速运", "圆通速递", "中通快递", "韵达快递"}) {
                JsonObject c = new JsonObject();
                c.addProperty("name", name);
                store.add("couriers", c);
            }
            String[][] reasons = {{"back", "不想要了"}, {"back", "商品与描述不符"}, {"back", "质量问题"},
                    {"refuse", "商品已影响二次销售"}, {"refuse", "买家退回的商品不符"}};
            for (String[] reason : reasons) {
                JsonObject x = new JsonObject();
                x.addProperty("kind", reason[0]);
                x.addProperty("name", reason[1]);
                store.add("goodsRefundReasons", x);
            }
        }
    }

    /** The order and the goods row of a row id, or null. */
    static JsonObject[] itemOf(Store store, String itemId) {
        for (JsonObject o : store.all("orders")) {
            if (!"goods".equals(str(o, "kind")) || !o.has("items")) continue;
            for (JsonElement e : o.getAsJsonArray("items")) {
                if (itemId.equals(str(e.getAsJsonObject(), "id"))) return new JsonObject[]{o, e.getAsJsonObject()};
            }
        }
        return null;
    }

    static JsonObject refundOf(Store store, String itemId) {
        return store.byField("refunds", "itemId", itemId);
    }

    private static double itemMoney(Store store, JsonObject order, JsonObject item) {
        JsonObject g = store.byField("goods", "id", str(item, "pid"));
        return g == null ? 0 : item.get("count").getAsInt() * g.get("1".equals(str(order, "member")) ? "memMoney" : "money").getAsDouble();
    }

    private static String goodsTitle(Store store, JsonObject item) {
        JsonObject g = store.byField("goods", "id", str(item, "pid"));
        return g == null ? "" : str(g, "title");
    }

    private static String goodsPhoto(Store store, JsonObject item) {
        JsonObject g = store.byField("goods", "id", str(item, "pid"));
        return g == null ? "" : str(g, "photofile");
    }

    private static JsonArray reasons(Store store, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("goodsRefundReasons", x -> kind.equals(str(x, "kind")))) {
            JsonObject reason = CommunityArea.pick(e.getAsJsonObject(), "name");
            reason.addProperty("id", Integer.parseInt(str(e.getAsJsonObject(), "id")));
            out.add(reason);
        }
        return out;
    }

    /** Moves the request to the state and writes the step to its timeline. */
    private static void step(JsonObject refund, int status, String title, String text) {
        refund.addProperty("status", status);
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("text", text);
        entry.addProperty("time", System.currentTimeMillis());
        entry.addProperty("status", status);
        refund.getAsJsonArray("log").add(entry);
    }

    private static JsonObject refuse(Store store, JsonObject refund, StandInServer.Request r) {
        JsonObject reason = store.find("goodsRefundReasons", x -> "refuse".equals(str(x, "kind")) && r.str("back_id").equals(str(x, "id")));
        if (reason == null) return Store.fail("请选择拒绝原因");
        if (r.str("remark").isEmpty()) return Store.fail("请填写拒绝说明");
        refund.addProperty("refuseName", str(reason, "name"));
        refund.addProperty("refuseRemark", r.str("remark"));
        refund.addProperty("refuseImgs", String.join(",", new java.util.TreeMap<>(r.files).values()));
        step(refund, 3, "卖家拒绝退款", str(reason, "name") + " " + r.str("remark"));
        return Store.ok("已拒绝退款");
    }

    /** The refund is paid: points go back from the community (or the payee) to the buyer's wallet, a cash order is marked refunded. */
    private static void refundPaid(Store store, JsonObject refund) {
        JsonObject order = store.byField("orders", "id", str(refund, "orderId"));
        double money = refund.get("money").getAsDouble();
        if ("1".equals(str(order, "genre"))) {
            JsonObject wallet = store.find("pointAccounts", p -> str(refund, "account").equals(str(p, "owner")));
            if (wallet != null) {
                CommunityContentArea.move(store, PayArea.payeePoints(store, order), wallet, (int) money, "退款");
            }
        }
        order.addProperty("refunded", (order.has("refunded") ? order.get("refunded").getAsDouble() : 0) + money);
        step(refund, 6, "退款成功", String.valueOf(money));
    }

    /** An unpaid order of the activity's (typeId, kind), to its community or, published as 个人, to its publisher (payee). */
    private static JsonObject activityOrder(Store store, String account, JsonObject act, double money, int typeId, String kind) {
        JsonObject order = PayArea.order(store, account, str(act, "assonId"), money, str(act, "title"), typeId);
        order.addProperty("kind", kind);
        if (str(act, "assonId").isEmpty()) order.addProperty("payee", str(act, "account"));
        order.addProperty("activityId", str(act, "id"));
        return order;
    }

    /** A sign-up fee's refund request (a systemMessages) agreed or refunded: a fee paid with points goes back to the member. */
    static void refundFee(Store store, JsonObject request) {
        JsonObject signup = store.find("signups", s -> str(request, "activityId").equals(str(s, "activityId"))
                && str(request, "userId").equals(str(s, "account")));
        JsonObject order = signup == null ? null : store.byField("orders", "documentNo", str(signup, "documentNo"));
        if (order == null || !"1".equals(str(order, "status")) || !"3".equals(str(order, "paytype"))) return;
        CommunityContentArea.move(store, PayArea.payeePoints(store, order), CommunityContentArea.points(store, str(order, "account")),
                (int) Math.ceil(order.get("money").getAsDouble()), "退款");
    }

    /** A goods order by its id. */
    static JsonObject goodsOrder(Store store, String id) {
        return store.find("orders", o -> "goods".equals(str(o, "kind")) && id.equals(str(o, "id")));
    }

    /** The caller's latest order of the promotion. */
    private static JsonObject buyerOrder(Store store, String activityId, String account) {
        JsonArray mine = store.list("orders", o -> "goods".equals(str(o, "kind")) && activityId.equals(str(o, "activityId"))
                && account.equals(str(o, "account")));
        return mine.size() == 0 ? null : mine.get(mine.size() - 1).getAsJsonObject();
    }

    private static JsonArray logOf(JsonObject order) {
        if (!order.has("log")) order.add("log", new JsonArray());
        return order.getAsJsonArray("log");
    }

    static void log(JsonObject order, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("remark", remark);
        entry.addProperty("time", System.currentTimeMillis());
        logOf(order).add(entry);
    }

    /** An order as its screens read it: paytype 0 points / 1 yuan, money with the postage, its goods. */
    static JsonObject orderView(Store store, JsonObject o) {
        JsonObject view = CommunityArea.pick(o, "id", "documentNo", "name", "mobile", "address", "buildTime");
        int post = (int) Double.parseDouble("0" + str(o, "post_money"));
        int paytype = "1".equals(str(o, "genre")) ? 0 : 1;
        view.addProperty("paytype", paytype);
        view.addProperty("postMoney", post);
        view.addProperty("money", (int) o.get("money").getAsDouble() + post);
        view.addProperty("signStatus", o.get("state").getAsInt());
        JsonObject act = store.byField("activities", "id", str(o, "activityId"));
        view.addProperty("userId", act == null ? "" : str(act, "account"));
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = store.byField("goods", "id", str(item, "pid"));
            JsonObject row = CommunityArea.pick(item, "id", "count");
            row.addProperty("title", g == null ? "" : str(g, "title"));
            row.addProperty("photofile", g == null ? "" : str(g, "photofile"));
            row.addProperty("money", g == null ? 0 : g.get("1".equals(str(o, "member")) ? "memMoney" : "money").getAsDouble());
            row.addProperty("paytype", paytype);
            row.addProperty("color", str(item, "color"));
            row.addProperty("size", str(item, "size"));
            JsonObject refund = refundOf(store, str(item, "id"));
            row.addProperty("status", refund == null ? 0 : refund.get("status").getAsInt());
            row.addProperty("signStatus", o.get("state").getAsInt());
            list.add(row);
        }
        view.add("list", list);
        return view;
    }
}
