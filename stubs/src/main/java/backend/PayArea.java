/*
 * Part of the stand-in backend server (see StandInServer): orders (bills) and their payment, the
 * invoices attached to them, the finance details drawn from them, settlement and bank cards.
 * Records kept here:
 *   orders {documentNo, account: the payer ("" when a community pays), payerAssonId: the paying
 *     community ("" for a person), assonId: the community paid ("" for the platform), payee: the
 *     person paid when no community is, kind ("dues" here; the other areas that bill keep theirs:
 *     "certification", ...), title, name: the kind's name, typeId: 1 dues, 2 activity, 3 goods,
 *     4 service, 5 other, money: yuan (a number here; text in some areas), genre: 0 yuan,
 *     1 coins, status: 0 unpaid, 1 paid, paytype: 0 Alipay, 1 WeChat, 2 UnionPay, 3 points,
 *     buildTime, resTime: when paid, isInvoice: 1 when the payer asks for an invoice (bind_invoice),
 *     0 again when the bill is deleted from the invoice lists, invoiceId, invoicename, taxNumber,
 *     noticeDeleted: 1 when the payer deleted its payment notice (pay_list), settle: 0 (or
 *     absent) not asked, 1 asked, 2 done, bankId: the card settled to, joins: 1 when paying it
 *     makes the payer a member}; made by the areas whose endpoints bill someone (pay_vip_url and
 *     add_asson_members, CommunityArea), listed as pending bills and as income and expense
 *     entries (in yuan: not those paid by points, genre 1 or paytype 3); an unpaid one is deleted
 *     by delete_wait_pay.
 *   trades {tradeNo, channel: 0 Alipay, 1 WeChat, 2 UnionPay, account, documentNos: JSON array,
 *     money, status: 0 open, 1 paid, rechargeId: the points recharge paid instead of orders}: one
 *     payment attempt for one or more orders or a recharge; a payment service's notice to
 *     pay_notify marks the trade and its orders paid, or credits the recharge (coin bills are paid
 *     from points by wait_pay_submit, with no trade).
 *   invoices {userId, model, genre, type, invoicename, taxNumber, bankName, cardNo, name, mobile,
 *     province, address, regMobile, regAddress}: the invoice titles a payer keeps (deleteInvoice
 *     type 0 deletes one).
 *   bankCards {owner: account or assonId, idNo, cardNo, userName, mobile, cardId: the bank's id,
 *     bankname, cardTypeName}.
 * Read: communities, members (CommunityArea), users (UserArea), checkCodes (UserArea); changed:
 * pointAccounts (CommunityContentArea), whose points pay the coin bills (genre 1), and its
 * rechargeOrders, credited when their trade is paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static backend.CommunityArea.pick;
import static backend.Store.str;

class PayArea {

    static void register(StandInServer server) {
        Store store = server.store;

        // Each way of paying makes a trade for the orders named; the payment service is told
        // where to send its notice (Alipay reads notify_url from the signed order string, the
        // UnionPay plugin the back URL after the "|" of its trade number tn; WeChat's is
        // registered with its order, which the stand-in keeps no record of).
        server.on("alipay_order", r -> alipay(server, r));
        server.on("alipay_sign", r -> alipay(server, r));
        server.on("wechat_order", r -> wechat(server, r));
        server.on("wechat_pay", r -> wechat(server, r));
        server.on("union_pay_order", r -> union(server, r));
        server.on("union_pay", r -> union(server, r));

        // A payment service's notice of a finished payment: Alipay's (out_trade_no, trade_status
        // TRADE_SUCCESS), WeChat's (out_trade_no, result_code SUCCESS) or UnionPay's (orderId,
        // respCode 00).
        server.on("pay_notify", r -> {
            JsonObject trade = store.byField("trades", "tradeNo", r.body.has("orderId") ? r.str("orderId") : r.str("out_trade_no"));
            if (trade == null) return Store.fail("交易不存在");
            // Only the status fields are read here, unlike the real Alipay, WeChat Pay and
            // UnionPay notices, whose signature the receiver verifies. Alipay's TRADE_FINISHED
            // status is also not treated as paid.
            if (!"TRADE_SUCCESS".equals(r.str("trade_status")) && !"SUCCESS".equals(r.str("result_code"))
                    && !"00".equals(r.str("respCode"))) return Store.ok("");
            trade.addProperty("status", 1);
            if (trade.has("rechargeId")) CommunityContentArea.recharged(store, store.byField("rechargeOrders", "id", str(trade, "rechargeId")));
            for (JsonElement no : JsonParser.parseString(str(trade, "documentNos")).getAsJsonArray()) {
                paid(store, store.byField("orders", "documentNo", no.getAsString()), trade.get("channel").getAsInt());
            }
            return Store.ok("success");
        });

        // Pending coin bills (genre 1) paid from the payer's points (account: a person's account or
        // a community's id), with its pay password, to each bill's payee; check_pay_model asks
        // first whether the payer may (model 0 no pay password, 1 too little, 2 yes), as a points
        // transfer asks (CommunityContentArea).
        server.on("check_pay_model", r -> server.endpoint("transfer_fengwobi").handle(r));
        server.on("wait_pay_submit", r -> {
            List<JsonObject> orders = requested(store, r);
            if (orders == null || orders.isEmpty()) return Store.fail("订单不存在");
            for (JsonObject o : orders) {
                if (!"0".equals(str(o, "status"))) return Store.fail("该订单已支付");
                if (!"1".equals(str(o, "genre"))) return Store.fail("该订单不能用蜂窝积分支付");
                if (!mayPay(store, o, r.str("account"))) return Store.fail("无权支付该订单");
            }
            JsonObject from = CommunityContentArea.points(store, r.str("account"));
            if (from == null) return Store.fail("账户不存在");
            for (JsonObject o : orders) {
                JsonObject reply = CommunityContentArea.pay(store, from, payeePoints(store, o),
                        (int) Math.round(amount(o)), r.str("password"), str(o, "title"));
                if (!"1".equals(str(reply, "status"))) return reply;
                paid(store, o, 3);
            }
            return Store.ok("支付成功");
        });

        // Income and expense entries in yuan (bills paid by points are the points account's, its
        // bills): type 1 income (paid orders to the community, or to the
        // person as payee), 0 expense (paid orders of the payer), 3 both; genre 2 and model 6 mean
        // any; status 0 any, else the settlement step (1 not asked, 2 asked, 3 done); date
        // "yyyy-MM", or "yyyy-13" for the whole year.
        server.on("account_details", r -> details(store, r));
        server.on("count_mx_list", r -> details(store, r));
        server.on("count_detail_list", r -> details(store, r));

        // Before settling an income entry: a bound card (else type 0), a verified payee (else
        // type 1: the community certified, status 1, or the person's realName), and a paid order.
        server.on("check_settlement", r -> settleCheck(store, r));
        server.on("document_check", r -> settleCheck(store, r));

        server.on("settlement_info", r -> {
            JsonObject check = settleCheck(store, r);
            if (!"1".equals(str(check, "status"))) return check;
            JsonObject order = store.byField("orders", "documentNo", r.str("document_no"));
            JsonArray params = new JsonArray();
            params.add(entry(store, order));
            JsonObject reply = Store.ok("");
            reply.add("payparam", params);
            reply.add("banklist", cards(store, owner(r)));
            return reply;
        });

        server.on("settlement_apply", r -> {
            JsonObject order = store.byField("orders", "documentNo", r.str("document_no"));
            if (order == null) return Store.fail("订单不存在");
            JsonObject card = store.byField("bankCards", "id", r.str("bank_id"));
            if (card == null || !payee(order).equals(str(card, "owner"))) return Store.fail("请选择结算银行卡");
            if (!"1".equals(str(order, "status")) || settle(order) != 0) return Store.fail("该订单不能结算");
            order.addProperty("settle", 1);
            order.addProperty("bankId", str(card, "id"));
            return Store.ok("结算申请已提交");
        });

        // The community's certification, for the certify screens (type 0 ordinary, else a unit).
        server.on("settle_status", r -> certification(store, r.str("assonId")));
        server.on("sq_base_info", r -> certification(store, r.str("assonId")));

        // The bank of a card number, by its issuer prefix.
        server.on("query_card_type", r -> {
            String[] bank = bankOf(r.str("card_no"));
            if (bank == null) return Store.fail("暂不支持该银行卡");
            JsonObject name = new JsonObject();
            name.addProperty("bankname", bank[1]);
            name.addProperty("id", Integer.parseInt(bank[0]));
            JsonObject reply = Store.ok("");
            reply.add("cardname", name);
            return reply;
        });

        server.on("bind_bank_card", r -> {
            // account is sent for a person's card; a community's (asson_id) is bound by the
            // signed-in manager whose phone (mobile) got the code
            String assonId = r.str("asson_id"), cardNo = r.str("Card_No"), mobile = r.str("mobile");
            String account = assonId.isEmpty() ? r.str("account") : "";
            if (store.byField("users", "account", mobile) == null) return Store.fail("账号不存在");
            if (!UserArea.codeMatches(store, mobile, r.str("checkCode"))) return Store.fail("验证码错误");
            if (assonId.isEmpty() && !account.equals(mobile)) return Store.fail("账号不存在");
            if (!assonId.isEmpty()) {
                JsonObject m = CommunityArea.member(store, assonId, mobile);
                if (m == null || !"0".equals(str(m, "ispower"))) return Store.fail("您没有权限绑定银行卡");
            }
            String[] bank = bankOf(cardNo);
            if (bank == null || !bank[0].equals(r.str("card_id"))) return Store.fail("请确认银行卡所属银行");
            String owner = assonId.isEmpty() ? account : assonId;
            if (store.find("bankCards", c -> owner.equals(str(c, "owner")) && cardNo.equals(str(c, "cardNo"))) != null) {
                return Store.fail("该银行卡已绑定");
            }
            JsonObject card = new JsonObject();
            card.addProperty("owner", owner);
            card.addProperty("idNo", r.str("ID_number"));
            card.addProperty("cardNo", cardNo);
            card.addProperty("userName", r.str("PersonName"));
            card.addProperty("mobile", r.str("mobile"));
            card.addProperty("cardId", bank[0]);
            card.addProperty("bankname", bank[1]);
            card.addProperty("cardTypeName", "储蓄卡");
            store.add("bankCards", card);
            return Store.ok("绑定成功");
        });

        // A community's recommended members (CommunityArea.recommended); a person's request goes
        // on to HomeArea's people to befriend, registered before.
        StandInServer.Endpoint befriend = server.endpoint("recommend_friends");
        server.on("recommend_friends", r -> {
            JsonObject asson = store.byField("communities", "assonId", r.str("account"));
            if (asson == null) return befriend != null ? befriend.handle(r) : Store.fail("社群不存在");
            return CommunityArea.recommended(store, asson);
        });

        server.on("wait_pay_list", r -> {
            JsonArray bills = new JsonArray();
            for (JsonObject o : payerOrders(store, r.str("account"), r.str("assonId"))) {
                if ("0".equals(str(o, "status")) && str(o, "genre").equals(String.valueOf(r.num("genre", 0)))) {
                    bills.add(entry(store, o));
                }
            }
            JsonObject reply = Store.ok("");
            reply.add("detailInfo", Store.page(bills, r.num("page", 1), r.num("pagesize", 20)));
            return reply;
        });

        server.on("bill_list", r -> {
            JsonObject reply = Store.ok("");
            reply.add("list", store.list("invoices", i -> r.str("user_id").equals(str(i, "userId"))));
            return reply;
        });

        server.on("edit_bill_info", r -> {
            if (r.str("invoicename").isEmpty() || r.str("user_id").isEmpty()) return Store.fail("请输入抬头名称");
            JsonObject invoice = r.num("id", 0) == 0 ? null : store.byField("invoices", "id", r.str("id"));
            if (r.num("id", 0) != 0 && (invoice == null || !r.str("user_id").equals(str(invoice, "userId")))) {
                return Store.fail("发票信息不存在");
            }
            if (invoice == null) invoice = new JsonObject();
            invoice.addProperty("userId", r.str("user_id"));
            invoice.addProperty("model", r.num("model", 0));
            invoice.addProperty("genre", r.num("genre", 0));
            invoice.addProperty("type", r.num("type", 0));
            String[][] fields = {{"invoicename", "invoicename"}, {"tax_number", "taxNumber"}, {"bank_name", "bankName"},
                    {"card_no", "cardNo"}, {"name", "name"}, {"mobile", "mobile"}, {"province", "province"},
                    {"address", "address"}, {"reg_mobile", "regMobile"}, {"reg_address", "regAddress"}};
            for (String[] f : fields) invoice.addProperty(f[1], r.str(f[0]));
            if (!invoice.has("id")) store.add("invoices", invoice);
            return Store.ok("保存成功");
        });

        // document_no is one order's number or a JSON list [{"document_no": ..}].
        server.on("bind_invoice", r -> {
            JsonObject invoice = store.byField("invoices", "id", r.str("id"));
            if (invoice == null) return Store.fail("发票信息不存在");
            List<JsonObject> orders = orders(store, r.str("document_no"));
            if (orders == null) return Store.fail("订单不存在");
            for (JsonObject o : orders) {
                o.addProperty("isInvoice", 1);
                o.addProperty("invoiceId", str(invoice, "id"));
                o.addProperty("invoicename", str(invoice, "invoicename"));
                o.addProperty("taxNumber", str(invoice, "taxNumber"));
            }
            return Store.ok("设置成功");
        });

        // A pending bill's delete (WaitPayAdapter: id, type 1): the unpaid order goes.
        server.on("delete_wait_pay", r -> {
            JsonObject o = store.byField("orders", "id", r.str("id"));
            if (o == null) return Store.fail("订单不存在");
            if (!"0".equals(str(o, "status"))) return Store.fail("该订单已支付");
            store.all("orders").remove(o);
            return Store.ok("删除成功");
        });

        // A payment notice's delete (PayListAdapter: account, type 1, id): the payer's order stays
        // a pending bill, out of the notices (pay_list, SecretariatArea).
        server.on("delete_message", r -> {
            JsonObject o = store.byField("orders", "id", r.str("id"));
            if (o == null || !payerOrders(store, r.str("account"), "").contains(o)) return Store.fail("消息不存在");
            o.addProperty("noticeDeleted", 1);
            return Store.ok("删除成功");
        });

        // id, type 0: an invoice title deleted (BillListAdapter); type 2: an emailed bill taken out of
        // the invoice lists (AlreadyBillInfoAdapter), as delete_wait_bill takes one not yet emailed
        // (WaitBillListInfoAdapter); its payer no longer asks for an invoice.
        server.on("deleteInvoice", r -> {
            if (r.num("type", 0) == 2) return unlistBill(store, r.str("id"), true);
            JsonObject invoice = store.byField("invoices", "id", r.str("id"));
            if (invoice == null) return Store.fail("发票信息不存在");
            store.all("invoices").remove(invoice);
            return Store.ok("删除成功");
        });
        server.on("delete_wait_bill", r -> unlistBill(store, r.str("id"), false));
    }

    /** A paid bill asking for an invoice, emailed or not (sent), out of the invoice lists. */
    private static JsonObject unlistBill(Store store, String id, boolean sent) {
        JsonObject o = store.byField("orders", "id", id);
        if (o == null || !"1".equals(str(o, "status")) || !"1".equals(str(o, "isInvoice"))
                || sent != "1".equals(str(o, "emailed"))) return Store.fail("账单不存在");
        o.addProperty("isInvoice", 0);
        return Store.ok("删除成功");
    }

    // ---- payment

    /** The orders of a request, by "pay_id" or by the "paylist" JSON text, else null. */
    private static List<JsonObject> requested(Store store, StandInServer.Request r) {
        return orders(store, r.body.has("paylist") ? r.str("paylist") : r.str("pay_id"));
    }

    /** Orders by one number or a JSON list of {"pay_id"} or {"document_no"}; null when one is missing. */
    private static List<JsonObject> orders(Store store, String numbers) {
        List<String> nos = new ArrayList<>();
        if (numbers.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(numbers).getAsJsonArray()) {
                JsonObject one = e.getAsJsonObject();
                nos.add(one.has("pay_id") ? str(one, "pay_id") : str(one, "document_no"));
            }
        } else {
            nos.add(numbers);
        }
        List<JsonObject> out = new ArrayList<>();
        for (String no : nos) {
            JsonObject o = store.byField("orders", "documentNo", no);
            if (o == null || no.isEmpty()) return null;
            out.add(o);
        }
        return out;
    }

    /** Checks the orders may be paid and opens a trade for them, or answers why not (infoMsg). */
    private static JsonObject openTrade(Store store, StandInServer.Request r, int channel) {
        List<JsonObject> orders = requested(store, r);
        if (orders == null || orders.isEmpty()) return Store.fail("订单不存在");
        JsonArray nos = new JsonArray();
        double money = 0;
        for (JsonObject o : orders) {
            if (!"0".equals(str(o, "status"))) return Store.fail("该订单已支付");
            if (!mayPay(store, o, r.body.has("account") ? r.str("account") : r.str("user_id"))) return Store.fail("无权支付该订单");
            nos.add(str(o, "documentNo"));
            money += amount(o);
        }
        return trade(store, channel, r.str("account"), nos, money);
    }

    /** A new open trade of the account by the way of paying (channel) for the orders numbered. */
    static JsonObject trade(Store store, int channel, String account, JsonArray nos, double money) {
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNo", "T" + System.currentTimeMillis() + store.nextId());
        trade.addProperty("channel", channel);
        trade.addProperty("account", account);
        trade.addProperty("documentNos", nos.toString());
        trade.addProperty("money", Math.round(money * 100) / 100.0);
        trade.addProperty("status", 0);
        return store.add("trades", trade);
    }

    /** The payer itself, or for a community's bill the community's id or one of its managers. */
    private static boolean mayPay(Store store, JsonObject order, String who) {
        String payerAsson = str(order, "payerAssonId");
        if (payerAsson.isEmpty()) return who.equals(str(order, "account"));
        JsonObject member = CommunityArea.member(store, payerAsson, who);
        return who.equals(payerAsson) || member != null && "0".equals(str(member, "ispower"));
    }

    private static JsonObject alipay(StandInServer server, StandInServer.Request r) {
        JsonObject trade = openTrade(server.store, r, 0);
        return trade.has("infoMsg") ? trade : payReply(server, trade);
    }

    /** What the app hands the trade's payment service: where its notice of the payment goes. */
    static JsonObject payReply(StandInServer server, JsonObject trade) {
        JsonObject reply = Store.ok("");
        if ("1".equals(str(trade, "channel"))) {
            reply.addProperty("weixinStr", wechatRequest(trade).toString());
        } else if ("2".equals(str(trade, "channel"))) {
            reply.addProperty("tn", str(trade, "tradeNo") + "|" + server.baseUrl() + "pay_notify");
        } else {
            // This is a plain parameter string with no sign or sign_type. Real Alipay app payments
            // need the order string signed with the merchant's key.
            reply.addProperty("sign", "out_trade_no=\"" + str(trade, "tradeNo") + "\"&subject=\"订单支付\"&total_fee=\""
                    + str(trade, "money") + "\"&notify_url=\"" + server.baseUrl() + "pay_notify\"");
        }
        return reply;
    }

    private static JsonObject wechat(StandInServer server, StandInServer.Request r) {
        JsonObject trade = openTrade(server.store, r, 1);
        return trade.has("infoMsg") ? trade : payReply(server, trade);
    }

    private static JsonObject wechatRequest(JsonObject trade) {
        JsonObject request = new JsonObject();
        request.addProperty("appId", "YOUR_WECHAT_APP_ID");
        request.addProperty("partnerId", "standin");
        request.addProperty("prepayId", str(trade, "tradeNo"));
        request.addProperty("package", "Sign=WXPay");
        request.addProperty("nonce_str", str(trade, "id"));
        request.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is left empty here, whereas WeChat Pay's app request is signed over these
        // fields with the merchant key.
        request.addProperty("sign", "");
        return request;
    }

    private static JsonObject union(StandInServer server, StandInServer.Request r) {
        JsonObject trade = openTrade(server.store, r, 2);
        return trade.has("infoMsg") ? trade : payReply(server, trade);
    }

    private static JsonObject details(Store store, StandInServer.Request r) {
        String account = r.str("account"), assonId = r.str("assonId"), date = r.str("date");
        int type = r.num("type", 3), genre = r.num("genre", 2), model = r.num("model", 6), status = r.num("status", 0);
        JsonArray entries = new JsonArray();
        List<JsonObject> paidIn = payeeOrders(store, account, assonId), paidOut = payerOrders(store, account, assonId);
        for (JsonObject o : store.all("orders")) {
            if (!"1".equals(str(o, "status"))) continue;
            boolean in = paidIn.contains(o);
            boolean out = paidOut.contains(o);
            if (!(type == 1 ? in : type == 0 ? out : in || out)) continue;
            if (genre != 2 && !String.valueOf(genre).equals(str(o, "genre"))) continue;
            if ("1".equals(str(o, "genre")) || "3".equals(str(o, "paytype"))) continue;
            if (model != 6 && !String.valueOf(model).equals(str(o, "typeId"))) continue;
            if (status != 0 && status - 1 != settle(o)) continue;
            String paid = str(o, "resTime");
            if (!date.isEmpty() && !(date.endsWith("-13") ? paid.startsWith(date.substring(0, 4)) : paid.startsWith(date))) continue;
            JsonObject e = entry(store, o);
            e.addProperty("type", in ? 1 : 0);
            if (in) e.addProperty("paystatus", 3 + settle(o));
            entries.add(e);
        }
        JsonObject reply = Store.ok("");
        reply.add("detailInfo", Store.page(entries, r.num("page", 1), r.num("pagesize", 10)));
        JsonArray kinds = new JsonArray();
        String[] names = {"全部", "会费", "活动", "商品", "服务", "其他"};
        int[] ids = {6, 1, 2, 3, 4, 5};
        for (int i = 0; i < names.length; i++) {
            JsonObject kind = new JsonObject();
            kind.addProperty("name", names[i]);
            kind.addProperty("typeId", ids[i]);
            kinds.add(kind);
        }
        reply.add("listType", kinds);
        return reply;
    }

    /** Whose cards and settlement a request is about: the community, else the account. */
    private static String owner(StandInServer.Request r) {
        return r.str("assonId").isEmpty() ? r.str("account") : r.str("assonId");
    }

    private static JsonObject settleCheck(Store store, StandInServer.Request r) {
        JsonObject order = store.byField("orders", "documentNo", r.str("document_no"));
        String assonId = r.str("assonId"), account = r.str("account");
        if (order == null || !(assonId.isEmpty() ? account.equals(str(order, "payee")) : assonId.equals(str(order, "assonId")))) {
            return Store.fail("订单不存在");
        }
        JsonObject reply;
        if (cards(store, owner(r)).size() == 0) {
            reply = Store.fail("您还没有绑定银行卡");
            reply.addProperty("type", 0);
        } else if (!verified(store, assonId, account)) {
            reply = Store.fail("请先完成认证");
            reply.addProperty("type", 1);
        } else if (!"1".equals(str(order, "status")) || settle(order) != 0) {
            reply = Store.fail("该订单不能结算");
            reply.addProperty("type", 3);
        } else {
            reply = Store.ok("");
        }
        return reply;
    }

    private static boolean verified(Store store, String assonId, String account) {
        if (!assonId.isEmpty()) {
            JsonObject asson = store.byField("communities", "assonId", assonId);
            return asson != null && "1".equals(str(asson, "status"));
        }
        JsonObject user = store.byField("users", "account", account);
        return user != null && !str(user, "realName").isEmpty();
    }

    private static JsonObject certification(Store store, String assonId) {
        JsonObject asson = store.byField("communities", "assonId", assonId);
        if (asson == null) return Store.fail("社群不存在");
        JsonObject reply = Store.ok("");
        reply.addProperty("type", asson.has("type") ? asson.get("type").getAsInt() : 0);
        reply.addProperty("typeId", asson.has("typeId") ? asson.get("typeId").getAsInt() : 0);
        reply.addProperty("lastType", PublishArea.typeName(store, str(asson, "typeId")));
        return reply;
    }

    /** Issuer prefixes of the banks a card may be bound from: {id, name, prefix...}. */
    private static final String[][] BANKS = {{"1", "中国工商银行", "622202", "621226", "955880"},
            {"2", "中国农业银行", "622848", "622845", "955995"}, {"3", "中国银行", "621661", "621660", "456351"},
            {"4", "中国建设银行", "621700", "622700", "436742"}, {"5", "交通银行", "622260", "622262"},
            {"6", "招商银行", "622588", "621483", "622580"}};

    private static String[] bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            for (int i = 2; i < bank.length; i++) {
                if (cardNo.startsWith(bank[i])) return new String[]{bank[0], bank[1]};
            }
        }
        return null;
    }

    static JsonArray cards(Store store, String owner) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("bankCards", c -> owner.equals(str(c, "owner")))) {
            out.add(pick(e.getAsJsonObject(), "id", "bankname", "cardTypeName", "cardNo", "userName", "mobile"));
        }
        return out;
    }

    /** Marks the order paid by the way of paying (paytype); a paid join makes the payer a member. */
    private static void paid(Store store, JsonObject order, int paytype) {
        order.addProperty("status", 1);
        order.addProperty("paytype", paytype);
        order.addProperty("resTime", now());
        if ("1".equals(str(order, "joins")) && CommunityArea.member(store, str(order, "assonId"), str(order, "account")) == null) {
            CommunityArea.addMember(store, str(order, "assonId"), str(order, "account"));
        }
    }

    /** A new unpaid bill of the account to the community. */
    static JsonObject order(Store store, String account, String assonId, double money, String title, int typeId) {
        JsonObject o = new JsonObject();
        o.addProperty("documentNo", "D" + System.currentTimeMillis() + store.nextId());
        o.addProperty("account", account);
        o.addProperty("payerAssonId", "");
        o.addProperty("assonId", assonId);
        o.addProperty("title", title);
        o.addProperty("name", title);
        o.addProperty("typeId", typeId);
        o.addProperty("kind", "dues");
        o.addProperty("money", money);
        o.addProperty("genre", 0);
        o.addProperty("status", 0);
        o.addProperty("buildTime", now());
        o.addProperty("isInvoice", 0);
        o.addProperty("settle", 0);
        return store.add("orders", o);
    }

    // ---- lists

    /** The orders a person (account) or a community (assonId) is to pay. */
    static List<JsonObject> payerOrders(Store store, String account, String assonId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all("orders")) {
            if (!assonId.isEmpty() ? assonId.equals(str(o, "payerAssonId"))
                    : !account.isEmpty() && account.equals(str(o, "account")) && str(o, "payerAssonId").isEmpty()) {
                out.add(o);
            }
        }
        return out;
    }

    /** The orders paid to a person (account, their payee) or a community (assonId). */
    static List<JsonObject> payeeOrders(Store store, String account, String assonId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all("orders")) {
            if (!assonId.isEmpty() ? assonId.equals(str(o, "assonId")) : !account.isEmpty() && account.equals(str(o, "payee"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Who the order pays: the community paid, else the person paid (payee); "" for the platform. */
    static String payee(JsonObject o) {
        return str(o, "assonId").isEmpty() ? str(o, "payee") : str(o, "assonId");
    }

    /** The points account that an order paid with points pays: its payee's, else the platform's. */
    static JsonObject payeePoints(Store store, JsonObject o) {
        return CommunityContentArea.points(store, payee(o).isEmpty() ? "fengwo" : payee(o));
    }

    /** An order as the bill and detail list beans read it. */
    static JsonObject entry(Store store, JsonObject o) {
        JsonObject e = pick(o, "id", "documentNo", "account", "assonId", "title", "name", "typeId", "money", "genre",
                "status", "paytype", "buildTime", "resTime", "isInvoice", "invoicename", "taxNumber");
        e.addProperty("paystatus", Integer.parseInt(str(o, "status")));
        JsonObject asson = store.byField("communities", "assonId", str(o, "assonId"));
        if (asson != null) {
            e.addProperty("assname", str(asson, "name"));
            e.addProperty("asslogo", str(asson, "logofile"));
        }
        return e;
    }

    /** An order's amount in yuan (other areas keep it as text). */
    static double amount(JsonObject order) {
        String money = str(order, "money");
        return money.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(money) : 0;
    }

    /** An order's settlement step: 0 when never asked. */
    private static int settle(JsonObject order) {
        return str(order, "settle").isEmpty() ? 0 : Integer.parseInt(str(order, "settle"));
    }

    static String now() {
        return CommunityContentArea.now();
    }
}
