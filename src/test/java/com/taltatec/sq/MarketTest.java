/*
 * Drives the app's goods buying, promotion publishing, shipping, refund, points payment, finance,
 * sign-up and community screens end to end under Robolectric. Each test seeds JSON records through
 * the inherited server's store and builds the screens with their intents. It then acts on views
 * found by id, by text or through reflected fields, and reads the store again to check what the
 * screens sent. Results pass between screens by taking the intent a screen started and feeding its
 * result back with receiveResult, so one test can play buyer and seller in turn. The private
 * helpers at the end search view trees, bind recycler rows that are not on screen, and replay
 * multi-screen steps that several tests share.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.taltatec.sq.activity.sqdetail.ActBaomingActivity;
import com.taltatec.sq.activity.sqinfo.SqdetailIntrInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.activity.success.ActBaomingSuccessActivity;
import com.taltatec.sq.model.BaoMingBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.view.BottomPasswordDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.PasswordInputView;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.taltatec.sq.activity.finance.ApplyTuiKuanActivity;
import com.taltatec.sq.activity.finance.NewFinanceCenterActivity;
import com.taltatec.sq.activity.market.CreateAddressActivity;
import com.taltatec.sq.activity.market.GoodsSelectActivity;
import com.taltatec.sq.activity.market.GoodsWaitSubmitActivity;
import com.taltatec.sq.activity.market.MarketBackMoneyActivity;
import com.taltatec.sq.activity.market.MarketBackMoneyIngActivity;
import com.taltatec.sq.activity.market.MarketBackTimeLineActivity;
import com.taltatec.sq.activity.market.MarketPartakeActivity;
import com.taltatec.sq.activity.market.MarketPayDetailsActivity;
import com.taltatec.sq.activity.promotemanage.DrawBackFirstActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.promotemanage.DrawbackCloseManageActivity;
import com.taltatec.sq.activity.promotemanage.LookDrawBackDetailActivity;
import com.taltatec.sq.activity.promotemanage.LookExpressDetailActivity;
import com.taltatec.sq.activity.promotemanage.SelectPostSortActivity;
import com.taltatec.sq.activity.promotemanage.PromoteBillManageActivity;
import com.taltatec.sq.activity.promotemanage.PromoteManagerListActivity;
import com.taltatec.sq.activity.promotemanage.PromoteSpreadManageActivity;
import com.taltatec.sq.activity.promotemanage.SendPromoteGoodsActivity;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's runner lets the activities be created and driven without a device; AppTest
 * supplies server and the unqualified helpers called throughout, such as waitFor, type and
 * signInFreshAccount.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppTest {

    /**
     * Builds one record from alternating key and value arguments and adds it to the store under
     * the kind, returning what the store's add returns. The tests read ids and fields from that
     * result with str. Arguments must come in pairs with a String in each even slot: an odd count
     * fails with an index error on the last key, and a non-String key fails the cast.
     */
    private static JsonObject seed(String kind, Object... fields) {
        JsonObject o = new JsonObject();
        // Steps two at a time, so fields[i] is a key and fields[i + 1] its value; seed("goods",
        // "money", 20, "photofile", "") makes two properties.
        for (int i = 0; i < fields.length; i += 2) {
            // Numbers keep their JSON number type, so "money", 20 is stored as the number 20 while
            // "typeId", "1" stays the string "1". Any other value, null included, goes through
            // String.valueOf, which turns null into the four-letter text null.
            if (fields[i + 1] instanceof Number) o.addProperty((String) fields[i], (Number) fields[i + 1]);
            else o.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
        }
        return server.store.add(kind, o);
    }

    /**
     * Presses the title bar's right-hand area, which the address form uses to save and the
     * promotion form to preview. The view is read from the bar's private field rightLayout, since
     * it has no id the test could look up.
     */
    private static void save(Activity screen) {
        EaseTitleBar bar = screen.findViewById(R.id.title_bar);
        ((View) ReflectionHelpers.getField(bar, "rightLayout")).performClick();
    }

    /**
     * Opens the address form with the given intent, types the receiver's name and phone, writes
     * the county text view directly instead of going through a picker, then types the street and
     * saves. The form is returned whatever happened, so the caller learns from the toast or the
     * store whether it was accepted.
     */
    private static CreateAddressActivity addressForm(Intent intent, String name, String phone, String address) {
        CreateAddressActivity form = Robolectric.buildActivity(CreateAddressActivity.class, intent).setup().get();
        type(form, R.id.name, name);
        type(form, R.id.phone, phone);
        ((TextView) form.findViewById(R.id.county)).setText("浙江省杭州市西湖区");
        type(form, R.id.address, address);
        save(form);
        return form;
    }

    /**
     * Walks one buyer from picking goods, through the address form, to the unpaid bill. Each
     * refusal on the way is checked before the valid step is taken: no goods ticked, no address, a
     * short phone, an empty name.
     */
    @Test
    public void goodsArePickedAndTheOrderIsBilledUnpaidToTheNewAddress() {
        String account = signInFreshAccount();
        // postMoney 0 keeps postage out of the bill, so the order's money checked at the end is
        // the goods' price alone.
        JsonObject act = seed("activities", "title", "年货团购", "assonId", "fengwo", "typeId", "1", "postMoney", 0);
        // One goods row for this activity; money 20 against memMoney 18 lets the final check tell
        // which of the two prices the order was billed at.
        JsonObject goods = seed("goods", "actId", str(act, "id"), "title", "腊肉", "photofile", "", "money", 20,
                "memMoney", 18, "paytype", 1, "model", 3, "count", 5, "maxCount", 5);

        // The activity id travels as an int extra while the store keeps ids as text, hence the
        // parseInt of the seeded id.
        GoodsSelectActivity pick = Robolectric.buildActivity(GoodsSelectActivity.class,
                new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id"))).putExtra("coop_title", "年货团购"))
                .setup().visible().get();
        // The check box exists only once the goods list has bound a row, so its presence marks the
        // load as done.
        waitFor("the goods", () -> pick.findViewById(R.id.check) != null);
        // nothing ticked: the screen says so and goes nowhere
        pick.findViewById(R.id.submit).performClick();
        // Submitting with nothing ticked only toasts; no waitForStart follows, so no next screen
        // is expected.
        waitForToast("您还没选择商品哦");
        // Called between checks that each expect their own toast, as it is throughout this file.
        clearToastThrottle();
        ((CheckBox) pick.findViewById(R.id.check)).setChecked(true);
        pick.findViewById(R.id.submit).performClick();
        // The intent the pick screen started is kept and replayed twice below, once before an
        // address exists and once after.
        Intent next = waitForStart(pick, GoodsWaitSubmitActivity.class);

        // Built without visible(); the submit click here is expected only to produce the toast
        // asking for a receiving address.
        GoodsWaitSubmitActivity confirm = Robolectric.buildActivity(GoodsWaitSubmitActivity.class, next).setup().get();
        // no address yet: submitting is refused, the hint opens the address form
        confirm.findViewById(R.id.submit).performClick();
        waitForToast("请选择收货地址");
        clearToastThrottle();

        // a bad phone number is refused by the form and nothing is saved
        addressForm(new Intent(), "张三", "1381234", "文三路1号");
        waitForToast("手机号格式不正确");
        // No address for this account reaches the store: the form refused the seven-digit phone
        // before anything was saved.
        assertNull(server.store.byField("addresses", "account", account));
        clearToastThrottle();
        // so is a missing name
        addressForm(new Intent(), "", "13812345678", "文三路1号");
        waitForToast("收货人姓名不能为空哦");
        // Still null: with an eleven-digit phone but an empty name, the form refuses again.
        assertNull(server.store.byField("addresses", "account", account));
        clearToastThrottle();

        // With all four fields valid, the same helper's save now succeeds.
        CreateAddressActivity form = addressForm(new Intent(), "张三", "13812345678", "文三路1号");
        waitForToast("添加收货地址成功");
        // byField finds the saved address by its account, showing the form posted it for the
        // signed-in user.
        JsonObject saved = server.store.byField("addresses", "account", account);
        assertEquals("文三路1号", str(saved, "address"));
        // A first address is stored with flag "0"; aShippingAddressIsPutInUseThenDeleted shows
        // that "0" is the value the address list marks as in use.
        assertEquals("0", str(saved, "flag"));

        // A second confirmation screen, built from the same intent, loads the address that the
        // first screen had not seen.
        GoodsWaitSubmitActivity again = Robolectric.buildActivity(GoodsWaitSubmitActivity.class, next).setup().get();
        // The receiver's name appearing in the header is the sign that the address has loaded.
        waitFor("the address", () -> "张三".equals(((TextView) again.findViewById(R.id.name)).getText().toString()));
        again.findViewById(R.id.submit).performClick();
        // With goods and an address, submitting creates the order and opens the bill payment
        // screen, whose documentNo extra is the key to the stored order.
        Intent pay = waitForStart(again, IncludingBillPayActivity.class);
        JsonObject order = server.store.byField("orders", "documentNo", pay.getStringExtra("documentNo"));
        assertEquals(account, str(order, "account"));
        assertEquals("goods", str(order, "kind"));
        // 20.0 is the goods' money field, not its memMoney of 18, for the one item ticked.
        assertEquals(20.0, order.get("money").getAsDouble(), 0.001);
        // Status "0": ordered but not paid; the payment screen is opened but nothing completes the
        // payment here.
        assertEquals("0", str(order, "status"));
        // The order copies the street of the address in use.
        assertEquals("文三路1号", str(order, "address"));
        // The order's first item points back at the seeded goods through its pid.
        assertEquals(str(goods, "id"), str(order.getAsJsonArray("items").get(0).getAsJsonObject(), "pid"));
    }

    /** Goods by colour and size whose first sizes are sold out are ordered in the first size still in stock. */
    @Test
    public void goodsWhoseFirstSizesAreSoldOutAreOrderedInTheSizeInStock() {
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "冬衣团购", "assonId", "fengwo", "typeId", "1", "postMoney", 0);
        // model 0 here, where the other goods use 3; this goods carries a colour and size list,
        // added just below.
        JsonObject goods = seed("goods", "actId", str(act, "id"), "title", "棉衣", "photofile", "", "money", 80,
                "memMoney", 80, "paytype", 1, "model", 0, "count", 4, "maxCount", 4);
        // The array is added while holding the store's monitor, so the write does not interleave
        // with any other code that synchronizes on the same store.
        synchronized (server.store) {
            // One colour, id 71 with count 4, whose sizes 81 to 84 each have count 0 and only 85
            // has count 4.
            goods.add("listProC", com.google.gson.JsonParser.parseString("[{\"id\":71,\"name\":\"红\",\"count\":4,\"listSize\":["
                    + "{\"id\":81,\"name\":\"S\",\"count\":0},{\"id\":82,\"name\":\"M\",\"count\":0},{\"id\":83,\"name\":\"L\",\"count\":0},"
                    + "{\"id\":84,\"name\":\"XL\",\"count\":0},{\"id\":85,\"name\":\"XXL\",\"count\":4}]}]"));
        }
        // A seeded address lets purchase wait for the receiver's name instead of going through the
        // address form.
        seed("addresses", "account", account, "name", "王五", "mobile", "13812345678", "province", "浙江省",
                "address", "文三路3号", "flag", 0);

        // purchase ticks the goods and returns the confirmation screen once the address shows.
        GoodsWaitSubmitActivity confirm = purchase(act, "王五");
        confirm.findViewById(R.id.submit).performClick();
        Intent pay = waitForStart(confirm, IncludingBillPayActivity.class);
        // The order is found by the documentNo the payment screen was given, and its single item
        // read.
        JsonObject item = server.store.byField("orders", "documentNo", pay.getStringExtra("documentNo"))
                .getAsJsonArray("items").get(0).getAsJsonObject();
        // Colour 71 and size 85: the first four sizes had count 0, so the fifth, the first with
        // stock, is the one ordered.
        assertEquals("71", str(item, "cid"));
        assertEquals("85", str(item, "sid"));
    }

    /**
     * Checks that the seller's bill screen lists only the paid order awaiting shipment by default,
     * and shows the received one under the third tab.
     */
    @Test
    public void theSellerSeesAPromotionsPaidOrdersByState() {
        JsonObject act = seed("activities", "title", "春茶预售", "assonId", "fengwo", "typeId", "1");
        // The goods id is written into the items array that all three orders share.
        JsonObject goods = seed("goods", "actId", str(act, "id"), "title", "龙井", "photofile", "", "money", 50,
                "memMoney", 45, "paytype", 1, "model", 3, "count", 9, "maxCount", 9);
        // orders the goods flow made: one paid and to ship, one unpaid, one received
        com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(
                "[{\"pid\":" + str(goods, "id") + ",\"count\":2}]").getAsJsonArray();
        // The three orders differ only in documentNo, status and state: status 1 state 0 for D100,
        // status 0 state 0 for D101, status 1 state 2 for D102.
        JsonObject toShip = seed("orders", "documentNo", "D100", "kind", "goods", "status", 1, "state", 0,
                "activityId", str(act, "id"), "money", 100, "genre", 0);
        JsonObject unpaid = seed("orders", "documentNo", "D101", "kind", "goods", "status", 0, "state", 0,
                "activityId", str(act, "id"), "money", 100, "genre", 0);
        JsonObject received = seed("orders", "documentNo", "D102", "kind", "goods", "status", 1, "state", 2,
                "activityId", str(act, "id"), "money", 100, "genre", 0);
        // The same items array object is added to all three orders.
        for (JsonObject o : new JsonObject[]{toShip, unpaid, received}) o.add("items", items);

        PromoteBillManageActivity bills = Robolectric.buildActivity(PromoteBillManageActivity.class,
                new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id")))).setup().visible().get();
        // A bill number view exists only once a row is bound, so its presence marks the first
        // load.
        waitFor("the orders to ship", () -> bills.findViewById(R.id.tv_bill_no) != null);
        assertTrue(((TextView) bills.findViewById(R.id.tv_bill_no)).getText().toString().contains("D100"));
        // One row only: the unpaid order and the one in state 2 are both kept out of the default
        // list.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) bills.findViewById(R.id.rv_promote_list))
                .getAdapter().getItemCount());

        ((android.widget.RadioButton) bills.findViewById(R.id.rb_three)).setChecked(true);
        // The third tab is checked by scanning every shown bill number view, since several rows
        // carry the same id and findViewById would return only the first.
        waitFor("the finished orders", () -> {
            for (View v : shownViews(bills.getWindow().getDecorView(), R.id.tv_bill_no)) {
                if (((TextView) v).getText().toString().contains("D102")) return true;
            }
            return false;
        });
    }

    /** Fills the promotion form as its user does: the theme, one goods row with its picture, price and text, the publish settings. */
    static void fillPromotion(com.taltatec.sq.activity.market.MarketPublishActivity form, String title) {
        // The theme field must be filled for publishing to be accepted; the publish test shows the
        // form refusing without it.
        type(form, R.id.hd_theme_input, title);
        ListView goodsList = form.findViewById(R.id.goodslist);
        // getView(0, null, goodsList) asks the adapter for a fresh view of the first goods row,
        // which the next lines edit and click as a user would edit the shown row.
        View goods = goodsList.getAdapter().getView(0, null, goodsList);
        ((EditText) goods.findViewById(R.id.goods_name_data)).setText("铁观音");
        ((EditText) goods.findViewById(R.id.goods_num_data)).setText("20");
        // Opening the picture picker and answering it through PublishTest's helper puts a picture
        // on the first goods entry.
        goods.findViewById(R.id.goodsPick_click).performClick();
        PublishTest.pickPhotoFromPopup(form);
        // The form keeps its goods entries in the private list goodsList; the wait ends once the
        // first entry's picture is set.
        waitFor("the goods picture", () -> ReflectionHelpers.<java.util.List<com.taltatec.sq.model.nb.GoodsMsgItemBean>>getField(form, "goodsList").get(0).getGoodsPic() != null);
        goods.findViewById(R.id.goods_moneyset_click).performClick();
        // The price screen is built from the very intent the form started, so its result can be
        // handed back to the form afterwards.
        Intent priceIntent = waitForStart(form, com.taltatec.sq.activity.publish.createhd.GoodsMoneySetActivity.class);
        Activity price = Robolectric.buildActivity(com.taltatec.sq.activity.publish.createhd.GoodsMoneySetActivity.class, priceIntent).setup().get();
        // Money 88 and member money 80; the publish test later finds 80 as the stored goods'
        // memMoney.
        type(price, R.id.money, "88");
        type(price, R.id.mem_money, "80");
        PublishTest.confirm(price);
        // receiveResult delivers the price screen's result code and intent to the form as if that
        // screen had finished.
        shadowOf(form).receiveResult(priceIntent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        // the rich editor's result as the editor hands it back (its tints are emptied literals)
        goods.findViewById(R.id.goods_info_click).performClick();
        // The rich editor is never run; its answer is built as a map under the RichEditor extra,
        // with the keys detail_web, web_img and detail.
        java.util.HashMap<String, String> rich = new java.util.HashMap<>();
        rich.put("detail_web", "<p>安溪秋茶</p>");
        // web_img is the four-letter string null, not a Java null.
        rich.put("web_img", "null");
        rich.put("detail", "\"[安溪秋茶]\"");
        shadowOf(form).receiveResult(waitForStart(form, com.taltatec.sq.activity.publish.MyRichEditorActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("RichEditor", rich));
        // The publish settings screen is opened and confirmed with its defaults, then its result
        // handed back like the price screen's.
        form.findViewById(R.id.hd_publish_set_arrow).performClick();
        Intent setIntent = waitForStart(form, com.taltatec.sq.activity.publish.createhd.PublishSetActivity.class);
        Activity set = Robolectric.buildActivity(com.taltatec.sq.activity.publish.createhd.PublishSetActivity.class, setIntent).setup().get();
        PublishTest.confirm(set);
        // After this the form holds a theme, one goods row with picture, prices and text, and the
        // publish settings.
        shadowOf(form).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
    }

    /**
     * A manager opens the publish form from the seller's promotion list, is refused without a
     * theme, fills and previews the form, publishes, then finds the new promotion with its stock
     * in a fresh list.
     */
    @Test
    public void aManagerPublishesAMarketPromotionWhichTheSellersListThenShows() {
        // the form publishes as the community it names itself ("fengwo"): its seeded manager signs in
        String account = signInByCode("13800000001");
        // The list is opened for the same community id the form publishes under.
        PromoteManagerListActivity mine = Robolectric.buildActivity(PromoteManagerListActivity.class,
                new Intent().putExtra("asson_id", "fengwo")).setup().visible().get();
        // The search icon of this list is what starts the publish form.
        mine.findViewById(R.id.iv_search).performClick();
        com.taltatec.sq.activity.market.MarketPublishActivity form = Robolectric.buildActivity(
                com.taltatec.sq.activity.market.MarketPublishActivity.class,
                waitForStart(mine, com.taltatec.sq.activity.market.MarketPublishActivity.class)).setup().visible().get();
        // The activity count is taken first so the refused publish can be shown to have added
        // none.
        int before = server.store.all("activities").size();
        clearToastThrottle();
        form.findViewById(R.id.market_publish).performClick();
        assertEquals("请填促销主题", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.all("activities").size());

        // Appending nextId keeps the title unique, so byField on the title finds this promotion
        // even with others left by earlier tests.
        String title = "秋茶特卖" + server.store.nextId();
        fillPromotion(form, title);
        // the title bar's preview opens the goods detail screen, its bar sized under the status bar
        save(form);
        // The preview screen is built from the intent that save started.
        Activity preview = Robolectric.buildActivity(com.taltatec.sq.activity.GoodsActivityDetailActivity.class,
                waitForStart(form, com.taltatec.sq.activity.GoodsActivityDetailActivity.class)).setup().visible().get();
        // The preview's bar must be shown and as tall as 50dp plus the status bar.
        assertTitleBarShown(preview);
        // Publishing goes on from the same form after the preview.
        form.findViewById(R.id.market_publish).performClick();

        // The finish screen's intent carries the new activity's id under
        // PublishFinishActivity.keyId; 0 is only the fallback when the extra is absent.
        Intent finished = waitForStart(form, com.taltatec.sq.activity.publish.PublishFinishActivity.class);
        JsonObject promotion = server.store.byField("activities", "title", title);
        assertEquals(promotion.get("id").getAsInt(), finished.getIntExtra(com.taltatec.sq.activity.publish.PublishFinishActivity.keyId, 0));
        assertEquals(account, str(promotion, "account"));
        // The goods row is found by its actId matching the promotion's id.
        JsonObject row = server.store.find("goods", g -> str(promotion, "id").equals(str(g, "actId")));
        assertEquals("铁观音", str(row, "title"));
        // 80, the member money typed on the price screen, not the 88 of money.
        assertEquals(80.0, row.get("memMoney").getAsDouble(), 0);
        // A fresh list screen is built so it loads again after the publish.
        PromoteManagerListActivity again = Robolectric.buildActivity(PromoteManagerListActivity.class,
                new Intent().putExtra("asson_id", "fengwo")).setup().visible().get();
        waitFor("the new promotion", () -> shows(again, title));
        // The stock reads 20, the number typed in the goods row; shows matches whole texts, so the
        // two spaces after the colon must be present.
        assertTrue(shows(again, "库存:  20件"));
    }

    /**
     * One account tracks its paid order and reminds the seller, sees its promotion's stock and
     * spreading community, corrects the receiver, ships with a waybill, checks the parcel's log
     * and its clock, confirms receipt, and finds the purchase in the summary.
     */
    @Test
    public void anOrderIsRemindedShippedTrackedAndReceived() {
        // a manager of the community buys from its own promotion: one account plays both sides
        String account = signInFreshAccount();
        // Community ids built from the account keep this test's records apart from those of other
        // tests.
        String assonId = "tea" + account;
        seed("communities", "assonId", assonId, "name", "茶友会", "logofile", "");
        // ispower 0 is the value the other manager setups seed too, while joining by code stores
        // 1.
        seed("members", "assonId", assonId, "account", account, "ispower", 0);
        // A second community, which the promotions record below spreads the activity to.
        seed("communities", "assonId", "book" + account, "name", "读书会", "logofile", "");
        JsonObject act = seed("activities", "title", "明前龙井", "assonId", assonId, "typeId", "1", "account", account,
                "buildTime", "2026-03-01 10:00:00");
        int actId = Integer.parseInt(str(act, "id"));
        JsonObject goods = seed("goods", "actId", actId, "title", "龙井", "photofile", "", "money", 50,
                "memMoney", 45, "paytype", 1, "model", 3, "count", 9, "maxCount", 9);
        // The promotions record ties this activity to the second community with status "0"; the
        // spread screen is expected to list that community's name.
        seed("promotions", "kind", "activities", "itemId", actId, "assonId", "book" + account, "status", "0");
        // the paid order the goods flow made
        JsonObject order = seed("orders", "documentNo", "D200" + account, "kind", "goods", "status", 1, "state", 0,
                "activityId", actId, "money", 100, "genre", 0, "account", account, "name", "张三",
                "mobile", "13812345678", "address", "文三路1号", "post_money", "0");
        // The item gets its own id from nextId besides the pid of the goods, with a count of two.
        order.add("items", com.google.gson.JsonParser.parseString(
                "[{\"id\":" + server.store.nextId() + ",\"pid\":" + str(goods, "id") + ",\"count\":2}]").getAsJsonArray());

        // The same intent opens the tracking screen twice, before and after shipping.
        Intent trackIntent = new Intent().putExtra("ACTIVITY_ID", actId);
        MarketPartakeActivity track = Robolectric.buildActivity(MarketPartakeActivity.class, trackIntent).setup().visible().get();
        // The order number view reading this documentNo shows the order's reply has loaded.
        waitFor("the order", () -> ((TextView) track.findViewById(R.id.dingdanhao)).getText().toString().contains("D200" + account));
        // A paid order not yet shipped offers the remind-to-ship action on the right.
        assertEquals("提醒发货", ((TextView) track.findViewById(R.id.right_status)).getText().toString());
        track.findViewById(R.id.right).performClick();
        waitForToast("已提醒卖家发货");
        // One press counts one reminder on the order record.
        assertEquals(1, order.get("reminds").getAsInt());
        clearToastThrottle();

        PromoteManagerListActivity mine = Robolectric.buildActivity(PromoteManagerListActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().visible().get();
        // The spread manage entry appears once the list has loaded the promotion.
        waitFor("my promotions", () -> mine.findViewById(R.id.tv_spread_manage) != null);
        // Still 9, the seeded goods count, although the paid order holds two.
        assertTrue(shows(mine, "库存:  9件"));
        // Each entry of the row starts its own screen, taken from the intent the list started.
        mine.findViewById(R.id.tv_spread_manage).performClick();
        Activity spread = Robolectric.buildActivity(PromoteSpreadManageActivity.class,
                waitForStart(mine, PromoteSpreadManageActivity.class)).setup().visible().get();
        waitFor("the spreading community", () -> shows(spread, "读书会"));

        // The bill manage entry of the same list opens the orders to ship.
        mine.findViewById(R.id.tv_bill_manage).performClick();
        Activity bills = Robolectric.buildActivity(PromoteBillManageActivity.class,
                waitForStart(mine, PromoteBillManageActivity.class)).setup().visible().get();
        // ll_goods exists once an order row is bound; clicking it opens the shipping screen.
        waitFor("the order to ship", () -> bills.findViewById(R.id.ll_goods) != null);
        bills.findViewById(R.id.ll_goods).performClick();
        Activity send = Robolectric.buildActivity(SendPromoteGoodsActivity.class,
                waitForStart(bills, SendPromoteGoodsActivity.class)).setup().visible().get();
        // The screen loads its default courier; the wait for that name comes before any editing.
        waitFor("the courier", () -> "顺丰速运".equals(((TextView) send.findViewById(R.id.tv_post_name)).getText().toString()));
        // the receiver corrected: a name left empty is refused by the screen, then the new one kept
        send.findViewById(R.id.iv_update_info).performClick();
        // The name is emptied while the other fields stay filled, so the incomplete-info refusal
        // is hit.
        type(send, R.id.et_receivce_name, "");
        send.findViewById(R.id.tv_sure_update_buyer).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the stored receiver name unchanged.
        assertEquals("张三", str(order, "name"));
        // Name and street are changed together; both reach the order and the receiver shown on
        // screen.
        type(send, R.id.et_receivce_name, "李四");
        type(send, R.id.et_receive_detail_address, "文三路8号");
        send.findViewById(R.id.tv_sure_update_buyer).performClick();
        waitForToast("修改成功");
        assertEquals("李四", str(order, "name"));
        assertEquals("文三路8号", str(order, "address"));
        assertEquals("李四", ((TextView) send.findViewById(R.id.tv_receive_name)).getText().toString());
        // no waybill: the screen says so and nothing is shipped
        send.findViewById(R.id.tv_sure_update_express).performClick();
        // Shipping without a waybill number is refused before the order changes.
        assertEquals("请填写单号", ShadowToast.getTextOfLatestToast());
        type(send, R.id.et_express_no, "SF1234567890");
        send.findViewById(R.id.tv_sure_update_express).performClick();
        // On success the order's state goes from 0 to 1 and its logistics field holds the waybill.
        waitForToast("发货成功");
        assertEquals(1, order.get("state").getAsInt());
        assertEquals("SF1234567890", str(order, "logistics"));

        // The parcel screen is opened with the waybill number alone, under the express_detail_no
        // extra.
        Activity parcel = Robolectric.buildActivity(LookExpressDetailActivity.class,
                new Intent().putExtra("express_detail_no", "SF1234567890")).setup().visible().get();
        waitFor("the parcel's log", () -> shows(parcel, "顺丰速运 已揽收快件"));

        MarketPartakeActivity shipped = Robolectric.buildActivity(MarketPartakeActivity.class, trackIntent).setup().visible().get();
        // Once shipped, the right action of the tracking screen becomes confirm receipt.
        waitFor("the shipped order", () -> "确认收货".equals(((TextView) shipped.findViewById(R.id.right_status)).getText().toString()));
        // the parcel's log reads the app's clock (GMT+08:00), as the order's times do
        long logged = ((com.taltatec.sq.model.nb2.TimeLineItemBean) ((ListView) shipped.findViewById(R.id.tiemLineView)).getAdapter().getItem(0)).time;
        assertWithinAMinute(java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(logged), java.time.ZoneId.systemDefault()),
                java.time.LocalDateTime.now(java.time.ZoneId.of("GMT+08:00")));
        clearToastThrottle();
        // the timeline's rows have views of the same id: the screen's own button
        ((View) ReflectionHelpers.getField(shipped, "right")).performClick();
        waitForToast("确认收货成功");
        // Confirming receipt moves the order's state from 1 to 2.
        assertEquals(2, order.get("state").getAsInt());
        waitFor("the received order", () -> "已收货".equals(((TextView) shipped.findViewById(R.id.left_status)).getText().toString()));

        // The payment summary, opened with the activity's id, title and type extras, lists the
        // purchase under the street corrected earlier.
        Activity summary = Robolectric.buildActivity(MarketPayDetailsActivity.class, new Intent().putExtra("ACTIVITY_ID", actId)
                .putExtra("coop_title", "明前龙井").putExtra("type", "报名中")).setup().visible().get();
        waitFor("the purchase", () -> shows(summary, "文三路8号"));
    }

    /**
     * A receiver moved to a picked area has the area saved into the order's address, and a later
     * save that corrects only the name keeps that area.
     */
    @Test
    public void aReceiverMovedToAnotherAreaKeepsThatAreaOnceCorrectedAgain() {
        PublishTest.freshForms();
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "明前龙井", "assonId", "fengwo", "typeId", "1", "account", account);
        JsonObject goods = seed("goods", "actId", str(act, "id"), "title", "龙井", "photofile", "", "money", 50,
                "memMoney", 45, "paytype", 1, "model", 3, "count", 9, "maxCount", 9);
        // State 0 with status 1 puts the order among those the bill screen lists for shipping.
        JsonObject order = seed("orders", "documentNo", "D210" + account, "kind", "goods", "status", 1, "state", 0,
                "activityId", str(act, "id"), "money", 50, "genre", 0, "account", account, "name", "张三",
                "mobile", "13812345678", "address", "文三路1号", "post_money", "0");
        order.add("items", com.google.gson.JsonParser.parseString(
                "[{\"id\":" + server.store.nextId() + ",\"pid\":" + str(goods, "id") + ",\"count\":1}]").getAsJsonArray());
        Activity bills = Robolectric.buildActivity(PromoteBillManageActivity.class,
                new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id")))).setup().visible().get();
        waitFor("the order to ship", () -> bills.findViewById(R.id.ll_goods) != null);
        bills.findViewById(R.id.ll_goods).performClick();
        Activity send = Robolectric.buildActivity(SendPromoteGoodsActivity.class,
                waitForStart(bills, SendPromoteGoodsActivity.class)).setup().visible().get();
        waitFor("the receiver", () -> "张三".equals(((TextView) send.findViewById(R.id.tv_receive_name)).getText().toString()));

        send.findViewById(R.id.iv_update_info).performClick();
        // The area row of the edit panel opens the area picker.
        send.findViewById(R.id.tv_receive_area).performClick();
        // PublishTest.answer runs the picker of the given class, and the lambda taps the first row
        // of its list three times in a row.
        PublishTest.answer(send, com.taltatec.sq.activity.publish.createhd.AreaSelActivity.class, a -> {
            PublishTest.clickRow(a, R.id.area_listview, 0);
            PublishTest.clickRow(a, R.id.area_listview, 0);
            PublishTest.clickRow(a, R.id.area_listview, 0);
        });
        type(send, R.id.et_receive_detail_address, "天河路8号");
        send.findViewById(R.id.tv_sure_update_buyer).performClick();
        // The stored address becomes the picked area's parts separated by spaces, followed
        // directly by the street with no separator between them.
        waitFor("the new address", () -> "中国 广东省 广州市天河路8号".equals(str(order, "address")));
        // the name corrected afterwards: the address is sent back as it stands
        send.findViewById(R.id.iv_update_info).performClick();
        type(send, R.id.et_receivce_name, "李四");
        send.findViewById(R.id.tv_sure_update_buyer).performClick();
        waitFor("the new name", () -> "李四".equals(str(order, "name")));
        // The second save changed only the name, and the address still holds the picked area.
        assertEquals("中国 广东省 广州市天河路8号", str(order, "address"));
    }

    /**
     * Three requests on one received order take three paths: a return agreed, sent back and
     * refunded, a money request cancelled by the buyer, and one refused by the seller.
     */
    @Test
    public void aReturnIsAgreedSentBackAndRefundedWhileOtherRequestsAreCancelledOrRefused() {
        // one account again plays the buyer and the seller
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "秋季茶礼", "assonId", "fengwo", "typeId", "1", "account", account);
        // the received order the goods flow made
        JsonObject order = receivedOrder(act, account, "D300" + account, "龙井", "碧螺春", "白茶");
        Intent trackIntent = new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id")));

        // the buyer asks to return the first, and for the money of the other two, the last for another reason
        applyForRefund(trackIntent, 0, R.id.only_backGoods, "不想要了", "包装破损");
        // Rows 1 and 2 ask for the money only; row 2 picks a reason other than the preset one.
        applyForRefund(trackIntent, 1, R.id.only_backmoney, "不想要了", "");
        applyForRefund(trackIntent, 2, R.id.only_backmoney, "质量问题", "");
        // itemId reads each item's own id, which the refund requests are stored against.
        String first = itemId(order, 0), second = itemId(order, 1), third = itemId(order, 2);
        // model "1" for row 0's goods-and-money request, "0" for row 1's money-only one.
        assertEquals("1", str(server.store.byField("refunds", "itemId", first), "model"));
        assertEquals("0", str(server.store.byField("refunds", "itemId", second), "model"));
        // The reason picked in the dialog is stored as the request's typeName.
        assertEquals("质量问题", str(server.store.byField("refunds", "itemId", third), "typeName"));

        // and cancels the second in its timeline
        Activity timeline = Robolectric.buildActivity(MarketBackTimeLineActivity.class,
                rowButton(trackIntent, 1, MarketBackTimeLineActivity.class)).setup().visible().get();
        // rowButton on row 1 starts the request's timeline, which shows the pending state before
        // offering cancellation.
        waitFor("the pending request", () -> "退款申请中".equals(((TextView) timeline.findViewById(R.id.statusData)).getText().toString()));
        assertTrue(timeline.findViewById(R.id.submit).isShown());
        timeline.findViewById(R.id.submit).performClick();
        // The confirm button is found by its text in the latest dialog's window.
        byText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForToast("已取消退款申请");
        // Cancelling sets the request's status to "2".
        assertEquals("2", str(server.store.byField("refunds", "itemId", second), "status"));
        clearToastThrottle();

        // the seller refuses the third and agrees to the return of the first
        DrawBackFirstActivity requests = Robolectric.buildActivity(DrawBackFirstActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(order, "id"))).putExtra("is_send_goods_promote", 1)).setup().visible().get();
        // The request list was opened with the order's own id under ACTIVITY_ID; row finds each
        // request by its goods name, binding rows even when they are off screen.
        waitFor("the requests", () -> row(requests, "白茶") != null);
        row(requests, "白茶").findViewById(R.id.tv_refuse).performClick();
        // The refusal dialog is ready only once it holds its detail field, so the wait checks both
        // the dialog and the field.
        waitFor("the reasons to refuse", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_refuse_detail) != null);
        android.app.Dialog refuse = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) refuse.findViewById(R.id.et_refuse_detail)).setText("已拆封");
        refuse.findViewById(R.id.tv_sure).performClick();
        waitForToast("已拒绝退款");
        // A refused request gets status "3".
        assertEquals("3", str(server.store.byField("refunds", "itemId", third), "status"));
        // The agree button's dialog is confirmed without further input.
        row(requests, "龙井").findViewById(R.id.tv_agree).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("已同意退货");
        // Agreeing to a return gives status "4", after which the buyer has to send the goods back.
        assertEquals("4", str(server.store.byField("refunds", "itemId", first), "status"));

        // the buyer sends the goods back: courier picked, waybill typed
        Intent sendBack = rowButton(trackIntent, 0, com.taltatec.sq.activity.market.MarketBackGoodsMsgActivity.class);
        Activity back = Robolectric.buildActivity(com.taltatec.sq.activity.market.MarketBackGoodsMsgActivity.class, sendBack)
                .setup().visible().get();
        waitForRequestsInFlight();
        back.findViewById(R.id.queryPost).performClick();
        // Querying without a courier chosen is refused with a toast.
        assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
        clearToastThrottle();
        back.findViewById(R.id.logistics).performClick();
        // The logistics row starts the courier picker; the chosen entry is tapped by its text and
        // its result handed back.
        Intent pickIntent = waitForStart(back, SelectPostSortActivity.class);
        Activity picker = Robolectric.buildActivity(SelectPostSortActivity.class, pickIntent).setup().visible().get();
        byText(picker.getWindow().getDecorView(), "圆通速递").performClick();
        // The picker's result intent is delivered with RESULT_OK, whatever result code the picker
        // set.
        shadowOf(back).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        type(back, R.id.numberEdit, "YT20261214");
        back.findViewById(R.id.queryPost).performClick();
        waitForToast("提交成功");
        JsonObject returned = server.store.byField("refunds", "itemId", first);
        // Submitting moves the request from 4 to 5 and stores the waybill.
        assertEquals("5", str(returned, "status"));
        assertEquals("YT20261214", str(returned, "logistics"));

        // the seller has them back: the money goes back, and the closed request shows its history
        DrawBackFirstActivity again = Robolectric.buildActivity(DrawBackFirstActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(order, "id"))).putExtra("is_send_goods_promote", 1)).setup().visible().get();
        // On a fresh request list, the returned goods' status text reads confirm receipt and
        // serves as the button that opens the confirmation.
        waitFor("the returned goods", () -> row(again, "龙井") != null
                && "确认收货".equals(((TextView) row(again, "龙井").findViewById(R.id.tv_status_desc)).getText().toString()));
        row(again, "龙井").findViewById(R.id.tv_status_desc).performClick();
        // The dialog's button carries the same text as the row's status.
        byText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货").performClick();
        waitForToast("已确认收货，退款成功");
        // Status 6, and the order's refunded total is 30: only the returned item's money, while
        // the cancelled and refused requests add nothing.
        assertEquals("6", str(returned, "status"));
        assertEquals(30.0, order.get("refunded").getAsDouble(), 0.001);

        // The closed-request screen takes the item's id under ACTIVITY_ID and 6 as option_status.
        Activity closed = Robolectric.buildActivity(DrawbackCloseManageActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(first)).putExtra("option_status", 6)).setup().visible().get();
        waitFor("the closed request", () -> shows(closed, "退款成功"));
        ((View) ReflectionHelpers.getField(closed, "llSeeDrawbackDetail")).performClick();
        // Its see-detail row is the private field llSeeDrawbackDetail, clicked through reflection;
        // the detail shows the reason chosen for row 0.
        Activity detail = Robolectric.buildActivity(LookDrawBackDetailActivity.class,
                waitForStart(closed, LookDrawBackDetailActivity.class)).setup().visible().get();
        waitFor("the request's reason", () -> shows(detail, "不想要了"));
    }

    /**
     * A closed request seeded directly, with status 6 and an empty log, shows the buyer's remark
     * on the closed-request screen.
     */
    @Test
    public void aClosedRefundRequestShowsTheBuyersRemark() {
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "春季茶礼", "assonId", "fengwo", "typeId", "1", "account", account);
        JsonObject order = receivedOrder(act, account, "D700" + account, "乌龙");
        JsonObject refund = seed("refunds", "itemId", itemId(order, 0), "orderId", str(order, "id"), "account", account,
                "model", 0, "typeName", "不想要了", "remark", "买多了", "imgfile", "", "money", 30,
                "buildTime", "2026-12-10 10:00:00", "status", 6);
        // The seeded request gets an empty log array, as the seeded requests of the next test do
        // too.
        refund.add("log", new com.google.gson.JsonArray());
        Activity closed = Robolectric.buildActivity(DrawbackCloseManageActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(itemId(order, 0))).putExtra("option_status", 6)).setup().visible().get();
        waitFor("the buyer's remark", () -> shows(closed, "买多了"));
    }

    /**
     * The seller agrees to a money-only request from its detail screen, then refuses returned
     * goods with a reason, a note and one photo, which is stored as an uploaded file.
     */
    @Test
    public void theSellerAgreesToARefundAndRefusesReturnedGoodsWithAPhotoFromTheirDetailScreens() {
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "冬季茶礼", "assonId", "fengwo", "typeId", "1", "account", account);
        JsonObject order = receivedOrder(act, account, "D600" + account, "普洱", "红茶");
        // the buyer's requests: the money of the first, the second's goods already sent back
        JsonObject waitingRefund = seed("refunds", "itemId", itemId(order, 0), "orderId", str(order, "id"), "account", account,
                "model", 0, "typeName", "不想要了", "remark", "买多了", "imgfile", "", "money", 30,
                "buildTime", "2026-12-10 10:00:00", "status", 1);
        // The second request already has status 5 with a courier name and waybill, the state the
        // earlier test reaches after the goods are sent back.
        JsonObject returned = seed("refunds", "itemId", itemId(order, 1), "orderId", str(order, "id"), "account", account,
                "model", 1, "typeName", "质量问题", "remark", "", "imgfile", "", "money", 30,
                "buildTime", "2026-12-10 10:00:00", "status", 5, "log_name", "圆通速递", "logistics", "YT777");
        for (JsonObject refund : new JsonObject[]{waitingRefund, returned}) refund.add("log", new com.google.gson.JsonArray());

        DrawBackFirstActivity requests = Robolectric.buildActivity(DrawBackFirstActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(order, "id"))).putExtra("is_send_goods_promote", 1)).setup().visible().get();
        waitFor("the requests", () -> row(requests, "普洱") != null);
        // Tapping a row's goods opens a detail screen that depends on the request: the waiting one
        // opens DrawbackManageActivity, the returned one AlreadySendDrawbackManageActivity.
        row(requests, "普洱").findViewById(R.id.ll_goods).performClick();
        Activity waiting = Robolectric.buildActivity(com.taltatec.sq.activity.promotemanage.DrawbackManageActivity.class,
                waitForStart(requests, com.taltatec.sq.activity.promotemanage.DrawbackManageActivity.class)).setup().visible().get();
        waitFor("the request", () -> shows(waiting, "不想要了"));
        assertTrue(shows(waiting, "买多了"));
        waiting.findViewById(R.id.tv_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("已同意退款");
        // From status 1 straight to 6, and the order's refunded total becomes 30.
        assertEquals("6", str(waitingRefund, "status"));
        assertEquals(30.0, order.get("refunded").getAsDouble(), 0.001);

        row(requests, "红茶").findViewById(R.id.ll_goods).performClick();
        Activity sent = Robolectric.buildActivity(com.taltatec.sq.activity.promotemanage.AlreadySendDrawbackManageActivity.class,
                waitForStart(requests, com.taltatec.sq.activity.promotemanage.AlreadySendDrawbackManageActivity.class)).setup().visible().get();
        // Both the request type text and the goods name must show before refusing.
        waitFor("the returned goods", () -> shows(sent, "退货退款") && shows(sent, "红茶"));
        sent.findViewById(R.id.tv_refuse).performClick();
        Intent refuseIntent = waitForStart(sent, com.taltatec.sq.activity.promotemanage.RefuseDrawBackActivity.class);
        Activity refuse = Robolectric.buildActivity(com.taltatec.sq.activity.promotemanage.RefuseDrawBackActivity.class,
                refuseIntent).setup().visible().get();
        assertTrue(shows(refuse, "红茶"));
        // The preset refusal reason loads after the screen starts, hence the wait.
        waitFor("the reasons", () -> "商品已影响二次销售".equals(((TextView) refuse.findViewById(R.id.tv_refuse_reason)).getText().toString()));
        // no note: the server refuses and the goods stay sent back
        refuse.findViewById(R.id.tv_sure).performClick();
        waitForToast("请填写拒绝说明");
        // Without a note the request keeps status 5.
        assertEquals("5", str(returned, "status"));

        // Clicking the grid's last position, count - 1, starts the picture selector.
        android.widget.GridView grid = refuse.findViewById(R.id.dragGridView);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent pick = waitForStart(refuse, com.taltatec.sq.base.SelectPictureActivity.class);
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        // The photo file comes from MemberTest's helper; its path is handed back under the paths
        // extra.
        paths.add(MemberTest.photo("returned.jpg").getPath());
        shadowOf(refuse).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        type(refuse, R.id.et_refuse_detail, "退回的茶已受潮");
        refuse.findViewById(R.id.tv_sure).performClick();
        waitForToast("已拒绝退款");
        // The refusal screen finishes once the refusal has gone through.
        waitFor("the refusal sent", refuse::isFinishing);
        // Status 3, with the preset reason, the typed note and one picture.
        assertEquals("3", str(returned, "status"));
        assertEquals("商品已影响二次销售", str(returned, "refuseName"));
        assertEquals("退回的茶已受潮", str(returned, "refuseRemark"));
        // refuseImgs is a comma-separated list; one element means one picture.
        assertEquals(1, str(returned, "refuseImgs").split(",").length);
        // The picture is stored as a link under the server's files path, not as the local path
        // that was picked.
        assertTrue(str(returned, "refuseImgs").startsWith(server.baseUrl() + "files/"));
        // Handing the refusal's result back finishes the returned-goods screen as well.
        shadowOf(sent).receiveResult(refuseIntent, shadowOf(refuse).getResultCode(), shadowOf(refuse).getResultIntent());
        assertTrue(sent.isFinishing());
    }

    /** A received order of one of each goods, 30 each, as the goods flow makes it. */
    private static JsonObject receivedOrder(JsonObject act, String account, String documentNo, String... titles) {
        // The items array is built by hand as JSON text, one object per title.
        StringBuilder items = new StringBuilder();
        for (String title : titles) {
            JsonObject g = seed("goods", "actId", str(act, "id"), "title", title, "photofile", "", "money", 30,
                    "memMoney", 30, "paytype", 1, "model", 3, "count", 9, "maxCount", 9);
            // The first item opens with "[" and each later one with ","; every item gets a fresh
            // id from nextId, the new goods' pid and count 1.
            items.append(items.length() == 0 ? "[" : ",").append("{\"id\":").append(server.store.nextId())
                    .append(",\"pid\":").append(str(g, "id")).append(",\"count\":1}");
        }
        // Status 1 and state 2; money is 30 times the number of titles, 90 for three.
        JsonObject order = seed("orders", "documentNo", documentNo, "kind", "goods", "status", 1, "state", 2,
                "activityId", str(act, "id"), "money", 30 * titles.length, "genre", 0, "account", account, "name", "张三",
                "mobile", "13812345678", "address", "文三路1号", "post_money", "0");
        // The closing bracket is added here, so three titles parse as an array of three items.
        order.add("items", com.google.gson.JsonParser.parseString(items + "]").getAsJsonArray());
        return order;
    }

    /**
     * The finance centre shows the points balance, the pay-password label and the unpaid-bill dot,
     * and reloads on an event; then an activity's fee is asked back, refused without a note.
     */
    @Test
    public void theFinanceCentreShowsThePointsAndDotsAndAFeeRefundIsAsked() {
        String account = signInFreshAccount();
        // 120 points and no pay password, owned by the signed-in account.
        JsonObject wallet = seed("pointAccounts", "owner", account, "kind", 0, "balance", 120, "payPassword", "");
        // An unpaid dues order, status 0, which is what the wait-pay red dot is checked against.
        seed("orders", "documentNo", "D400" + account, "account", account, "payerAssonId", "", "assonId", "fengwo",
                "kind", "dues", "typeId", 1, "money", 50, "genre", 0, "status", 0);
        Activity centre = Robolectric.buildActivity(NewFinanceCenterActivity.class, new Intent()
                .putExtra("finance_flag", 0).putExtra("account", account)).setup().visible().get();
        waitFor("the balance", () -> "120".equals(((TextView) centre.findViewById(R.id.tv_bee_count)).getText().toString()));
        // With an empty pay password the label offers to set one.
        assertEquals("密码设置", ((TextView) centre.findViewById(R.id.pwd_set)).getText().toString());
        // the layout shows the dot before the server's answer: let both red-dot loads land
        waitForRequestsInFlight();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.wait_pay_reddot).getVisibility());
        // The password is set in the store, then update_finance is posted on the default EventBus
        // so the open screen reloads without being rebuilt.
        wallet.addProperty("payPassword", "123456");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.taltatec.sq.utils.MessageEvent("update_finance"));
        waitFor("the password's label", () -> "修改密码".equals(((TextView) centre.findViewById(R.id.pwd_set)).getText().toString()));

        // an activity's sign-up fee, asked back with a reason and a note
        JsonObject act = seed("activities", "title", "茶艺课", "account", "13700000031", "typeId", "2", "money", "20");
        // The signed-in account is signed up to an activity owned by another account, with a fee
        // of 20.
        seed("signups", "activityId", str(act, "id"), "account", account);
        // The second of the store's refund reasons is the one to be chosen; the fee's list is
        // built from the first two so its rows carry the server's own names and ids.
        JsonObject reason = server.store.all("refundReasons").get(1);
        // TuiKuanBean is parsed from JSON: money "20" and listInfo holding each reason's name and
        // typeId.
        com.taltatec.sq.model.TuiKuanBean fee = new com.google.gson.Gson().fromJson("{\"money\":\"20\",\"listInfo\":"
                + "[{\"name\":\"" + str(server.store.all("refundReasons").get(0), "name") + "\",\"typeId\":"
                + str(server.store.all("refundReasons").get(0), "id") + "},{\"name\":\"" + str(reason, "name")
                + "\",\"typeId\":" + str(reason, "id") + "}]}", com.taltatec.sq.model.TuiKuanBean.class);
        // pay_type 1 and the activity's id travel with the bean under detail_bean.
        Activity apply = Robolectric.buildActivity(ApplyTuiKuanActivity.class, new Intent().putExtra("detail_bean", fee)
                .putExtra("pay_type", 1).putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id")))).setup().visible().get();
        android.widget.ListView reasons = apply.findViewById(R.id.lv_reason);
        // Row 1, the second reason, is picked; the stored request is checked for it.
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.ll_item).performClick();
        // no note: nothing is sent
        apply.findViewById(R.id.btn_submit).performClick();
        waitForRequestsInFlight();
        // Without a note no system message for this account appears.
        assertNull(server.store.find("systemMessages", m -> account.equals(str(m, "userId"))));
        type(apply, R.id.et_detail, "临时有事去不了");
        apply.findViewById(R.id.btn_submit).performClick();
        waitFor("the request", () -> apply.isFinishing());
        // With the note a system message is stored; its account is the activity's owner, its
        // backName the chosen reason and its status "0".
        JsonObject asked = server.store.find("systemMessages", m -> account.equals(str(m, "userId")));
        assertEquals("13700000031", str(asked, "account"));
        assertEquals(str(reason, "name"), str(asked, "backName"));
        assertEquals("0", str(asked, "status"));
    }

    /**
     * A ticket scanned for an attendee checks the sign-up in once; scanning the same ticket again
     * is refused.
     */
    @Test
    public void theOrganiserChecksAnAttendeeInByTicketOnce() {
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "读书分享", "account", account, "typeId", "2", "money", "0");
        seed("signups", "activityId", str(act, "id"), "account", "13600000041");
        // Not made visible: only the result handling of the screen is used.
        Activity manage = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id"))).putExtra("is_free", 0).putExtra("asson_id", "fengwo")
                .putExtra("activity_name", "读书分享")).setup().get();
        // The scanned text ends with the word Check, the activity's id and the attendee's account,
        // separated by commas, handed over as the code_result extra.
        Intent ticket = new Intent().putExtra("code_result", "http://x.example/t?Check," + str(act, "id") + ",13600000041");
        // onActivityResult is called through reflection with request code 10 and RESULT_OK, as the
        // scanner's return would reach the screen.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(manage, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 10), ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, ticket));
        waitForToast("核销成功");
        // The attendee's sign-up gets checked "1".
        assertEquals("1", str(server.store.find("signups", x -> "13600000041".equals(str(x, "account"))), "checked"));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(manage, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 10), ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, ticket));
        waitForToast("该票已核销过");
    }

    /**
     * A community profile is followed and unfollowed, joined by its code, joined directly when
     * open, and for a paid one billed with dues handed to the payment screen.
     */
    @Test
    public void aCommunitysProfileIsFollowedAndJoinedByCodeDirectlyOrByPaying() {
        String account = signInFreshAccount();
        // The account's characters from index 7 on make the community ids and names unique per
        // account.
        String n = account.substring(7);
        // applyType 0 with a check code: joining asks for the code.
        seed("communities", "assonId", "code" + n, "name", "围棋社" + n, "logofile", "", "applyType", 0, "checkCode", "8866",
                "createId", "13700000051");
        Activity profile = Robolectric.buildActivity(NewSqInfoActivity.class, new Intent().putExtra("asson_id", "code" + n))
                .setup().visible().get();
        TextView star = profile.findViewById(R.id.tv_star);
        waitFor("the profile", () -> ("围棋社" + n).equals(((TextView) profile.findViewById(R.id.tv_sq_name)).getText().toString()));
        assertEquals("关注", star.getText().toString());

        // ll_star toggles the follow; each press adds or removes one follows record.
        profile.findViewById(R.id.ll_star).performClick();
        waitFor("the follow", () -> "取消关注".equals(star.getText().toString()));
        assertEquals(1, server.store.list("follows", f -> account.equals(str(f, "account"))).size());
        profile.findViewById(R.id.ll_star).performClick();
        waitFor("the unfollow", () -> "关注".equals(star.getText().toString()));
        assertEquals(0, server.store.list("follows", f -> account.equals(str(f, "account"))).size());

        // by the community's code: a wrong one is refused, the right one makes a member
        for (String code : new String[]{"1234", "8866"}) {
            // The wrong code runs first and the right one second, each through its own dialog and
            // toast.
            clearToastThrottle();
            profile.findViewById(R.id.ll_apply_join).performClick();
            waitFor("the code's dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                    && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // The latest alert dialog holds the code field reason_input, and its positive button
            // sends the code.
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            ((android.widget.EditText) dialog.findViewById(R.id.reason_input)).setText(code);
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitForToast("1234".equals(code) ? "验证码错误" : "加入成功");
        }
        // Joining by code stores the membership with ispower "1".
        assertEquals("1", str(server.store.find("members", m -> ("code" + n).equals(str(m, "assonId"))
                && account.equals(str(m, "account"))), "ispower"));

        // an open one is joined at once: the join and follow entries go
        seed("communities", "assonId", "open" + n, "name", "跑步团" + n, "logofile", "", "applyType", 4);
        // applyType 4 is joined at once, without a dialog.
        Activity open = Robolectric.buildActivity(NewSqInfoActivity.class, new Intent().putExtra("asson_id", "open" + n))
                .setup().visible().get();
        waitFor("the open profile", () -> ("跑步团" + n).equals(((TextView) open.findViewById(R.id.tv_sq_name)).getText().toString()));
        assertTrue(open.findViewById(R.id.ll_apply_join).isShown());
        clearToastThrottle();
        open.findViewById(R.id.ll_apply_join).performClick();
        // The entries hide once joined; the join toast is then read directly.
        waitFor("the entries gone", () -> open.findViewById(R.id.ll_apply_join).getVisibility() != View.VISIBLE);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CommunityMember.of("open" + n, account));

        // a paid one bills its dues unpaid and hands them to the payment screen
        seed("communities", "assonId", "paid" + n, "name", "摄影会" + n, "logofile", "", "applyType", 3, "money", 50);
        // applyType 3 with money 50: joining bills the dues.
        Activity paid = Robolectric.buildActivity(NewSqInfoActivity.class, new Intent().putExtra("asson_id", "paid" + n))
                .setup().visible().get();
        waitFor("the paid profile", () -> ("摄影会" + n).equals(((TextView) paid.findViewById(R.id.tv_sq_name)).getText().toString()));
        assertTrue(paid.findViewById(R.id.ll_apply_join).isShown());
        paid.findViewById(R.id.ll_apply_join).performClick();
        // The payment screen receives the dues order's documentNo and a money_count of 50.
        Intent pay = waitForStart(paid, com.taltatec.sq.wxapi.PayActivity.class);
        JsonObject dues = server.store.byField("orders", "documentNo", pay.getStringExtra("documentNo"));
        assertEquals("0", str(dues, "status"));
        assertEquals(50.0, pay.getDoubleExtra("money_count", 0), 0.001);
        // Not a member while the dues stay unpaid.
        assertTrue(!CommunityMember.of("paid" + n, account));
    }

    /** Whether the account is a member of the community, as the server holds it. */
    private static final class CommunityMember {
        /**
         * A membership is any members record with both the community id and the account, whatever
         * its ispower.
         */
        static boolean of(String assonId, String account) {
            return server.store.find("members", m -> assonId.equals(str(m, "assonId")) && account.equals(str(m, "account"))) != null;
        }
    }

    @Test
    public void aShippingAddressIsPickedFromTheBuyersList() {
        String account = signInFreshAccount();
        // Two addresses of the signed-in account, the first with flag 0 and the second with flag
        // 1.
        seed("addresses", "account", account, "name", "李四", "mobile", "13912345678", "province", "浙江省杭州市", "address", "天目山路2号", "flag", 0);
        seed("addresses", "account", account, "name", "王五", "mobile", "13912345679", "province", "浙江省宁波市", "address", "中山路3号", "flag", 1);
        // A third address belongs to another account and must not be listed.
        seed("addresses", "account", "13700000061", "name", "别人", "mobile", "13912345670", "province", "", "address", "别处", "flag", 0);
        Activity list = Robolectric.buildActivity(com.taltatec.sq.activity.market.AddressManagerActivity.class).setup().visible().get();
        // The list is the first RecyclerView found in the window.
        android.support.v7.widget.RecyclerView rows = firstOf(list.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        waitFor("the addresses", () -> rows.getAdapter() != null && shows(list, "王五"));
        assertTrue(!shows(list, "别人"));
        // From the text view, parents are walked up to the one whose parent is the RecyclerView,
        // the row itself, which is the view the list listens to.
        View row = byText(list.getWindow().getDecorView(), "王五");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Tapping a row picks it and finishes the list.
        assertTrue(list.isFinishing());
        // The picked address comes back as a serializable ListBean under the data extra.
        com.taltatec.sq.model.market.AdreesBean.ListBean picked = (com.taltatec.sq.model.market.AdreesBean.ListBean)
                shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("中山路3号", picked.getAddress());
    }

    /**
     * An address list whose first load fails loads again after an address is added, and then shows
     * it.
     */
    @Test
    public void theAddressListLoadsAgainAfterAFailedLoad() {
        signInFreshAccount();
        // A one-element array, so the lambda can switch back to online; the list's first load runs
        // while it is true.
        boolean[] offline = {true};
        whileOffline(offline, () -> {
            Activity list = Robolectric.buildActivity(com.taltatec.sq.activity.market.AddressManagerActivity.class).setup().visible().get();
            // Lets the failed load end before going back online.
            waitForRequestsInFlight();
            offline[0] = false;
            // back online, an address is added: the list loads again and shows it
            list.findViewById(R.id.create_address).performClick();
            Intent create = waitForStart(list, CreateAddressActivity.class);
            CreateAddressActivity form = addressForm(create, "赵六", "13912345671", "解放路4号");
            waitForToast("添加收货地址成功");
            // The form's result is handed back to the list, which must then load again.
            shadowOf(list).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
            waitFor("the new address", () -> shows(list, "赵六"));
        });
    }

    /**
     * Picking an address swaps which one is in use, and deleting the other removes it from the
     * store and the list.
     */
    @Test
    public void aShippingAddressIsPutInUseThenDeleted() {
        String account = signInFreshAccount();
        JsonObject home = seed("addresses", "account", account, "name", "李四", "mobile", "13912345678", "province", "浙江省杭州市", "address", "天目山路2号", "flag", 0);
        JsonObject work = seed("addresses", "account", account, "name", "王五", "mobile", "13912345679", "province", "浙江省宁波市", "address", "中山路3号", "flag", 1);
        Activity list = Robolectric.buildActivity(com.taltatec.sq.activity.market.AddressManagerActivity.class).setup().visible().get();
        waitFor("the addresses", () -> shows(list, "王五"));
        // Ticks the check of the address seeded with flag 1.
        addressRow(list, "王五").findViewById(R.id.check).performClick();
        waitForToast("设置成功");
        // The flags swap: the picked address goes to "0" and the other to "1", so "0" marks the
        // address in use.
        assertEquals("0", str(work, "flag"));
        assertEquals("1", str(home, "flag"));
        // addressRow is called afresh on each check, reading the rows as the list now shows them.
        waitFor("the address in use", () -> ((android.widget.Checkable) addressRow(list, "王五").findViewById(R.id.check)).isChecked()
                && !((android.widget.Checkable) addressRow(list, "李四").findViewById(R.id.check)).isChecked());
        clearToastThrottle();
        // The address that has just gone out of use is deleted.
        addressRow(list, "李四").findViewById(R.id.del).performClick();
        waitForToast("删除成功");
        assertNull(server.store.byField("addresses", "id", str(home, "id")));
        waitFor("the list without it", () -> !shows(list, "李四"));
    }

    /** The shown row of the address list that reads the name. */
    private static View addressRow(Activity list, String name) {
        // byText finds the first text view reading the name, so the name must be shown; from there
        // parents are walked up to the RecyclerView's direct child, the row.
        View row = byText(list.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * The service and cooperation detail screens each open with their title bar sized under the
     * status bar.
     */
    @Test
    public void theNativeServiceAndCooperationDetailScreensOpen() {
        JsonObject service = seed("services", "title", "上门维修", "assonId", "fengwo", "typeId", "1", "sonTypeId", "11");
        JsonObject coop = seed("coops", "title", "茶园合作", "assonId", "fengwo");
        assertTitleBarShown(Robolectric.buildActivity(com.taltatec.sq.activity.ActServiceDetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(service, "id"))).putExtra("asson_id", "fengwo")).setup().visible().get());
        assertTitleBarShown(Robolectric.buildActivity(com.taltatec.sq.activity.CoopHezuoDetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(coop, "id"))).putExtra("asson_id", "fengwo")).setup().visible().get());
    }

    /** A detail screen's own title bar, 50dp under the status bar. */
    private static void assertTitleBarShown(Activity detail) {
        View bar = detail.findViewById(R.id.appBarLayoutMain);
        assertTrue(bar.isShown());
        // Expected height: dpToPx(50) plus that screen's status bar height.
        assertEquals(com.taltatec.sq.utils.AppUtils2.dpToPx(50) + com.taltatec.sq.utils.AppUtils2.getStatusBarHeight(detail),
                bar.getLayoutParams().height);
    }

    /**
     * A recharge below the minimum is refused, and one of a preset amount records an order that
     * stays unpaid when the payment reports failure.
     */
    @Test
    public void pointsAreRechargedByAlipayWhichAnswersUnpaid() {
        String account = signInFreshAccount();
        // A points account starting at 0.
        seed("pointAccounts", "owner", account, "kind", 0, "balance", 0, "payPassword", "");
        Activity recharge = Robolectric.buildActivity(com.taltatec.sq.activity.finance.NewFengWoChongzhiActivity.class,
                new Intent().putExtra("account", account)).setup().visible().get();
        // under the 10 points' minimum: refused, nothing ordered
        type(recharge, R.id.et_customer_pay_num, "5");
        // Five points is below the 10-point minimum: refused, with no recharge order stored.
        recharge.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择大于10积分的蜂窝积分充值", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.byField("rechargeOrders", "owner", account));
        // tv_two picks a preset amount, stored below as 100.
        recharge.findViewById(R.id.tv_two).performClick();
        recharge.findViewById(R.id.btn_pay).performClick();
        // The payment attempt ends in the failure toast; the order keeps status "0" and the
        // balance stays 0.
        waitFor("the payment's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.store.byField("rechargeOrders", "owner", account);
        assertEquals("alipay", str(order, "channel"));
        assertEquals(100.0, Double.parseDouble(str(order, "amount")), 0.001);
        assertEquals("0", str(order, "status"));
        assertEquals(0, server.store.byField("pointAccounts", "owner", account).get("balance").getAsInt());
    }

    /**
     * A paid bill with an invoice is exported by email once ticked, and then leaves the list.
     */
    @Test
    public void paidBillsInvoicesAreEmailedAndListedAsSent() {
        String account = signInFreshAccount();
        // A paid dues bill, status 1, with isInvoice 1 and an invoice name.
        JsonObject bill = seed("orders", "documentNo", "D500" + account, "account", account, "payerAssonId", "", "assonId", "fengwo",
                "kind", "dues", "title", "年费", "typeId", 1, "money", 80, "genre", 0, "status", 1, "isInvoice", 1,
                "invoicename", "某某公司", "buildTime", "2026-12-01 10:00:00");
        Activity bills = Robolectric.buildActivity(com.taltatec.sq.activity.finance.BillListInfoActivity.class,
                new Intent()).setup().visible().get();
        android.widget.ListView rows = bills.findViewById(R.id.lv_data);
        // Waits until exactly one bill row has loaded.
        waitFor("the bill", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // none ticked: the screen says so
        bills.findViewById(R.id.tv_export_bill).performClick();
        // Exporting with nothing ticked is refused.
        assertEquals("请选择导出发票", ShadowToast.getTextOfLatestToast());
        // Checking all ticks the only bill.
        bills.findViewById(R.id.cb_check_all).performClick();
        bills.findViewById(R.id.tv_export_bill).performClick();
        // Exporting opens a dialog for the email address, whose send button sends it.
        android.app.Dialog email = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) email.findViewById(R.id.et_email)).setText("caiwu@example.com");
        email.findViewById(R.id.tv_send).performClick();
        waitFor("the invoice sent", () -> "发票已发送至邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The bill records emailed "1" and the address it went to.
        assertEquals("1", str(bill, "emailed"));
        assertEquals("caiwu@example.com", str(bill, "email"));
        // Once emailed the bill leaves the list, and the list view is hidden.
        waitFor("the list without it", () -> bills.findViewById(R.id.lv_data).getVisibility() != View.VISIBLE);
    }

    /**
     * A bank card number is matched to its bank, then binding is refused without an ID number and
     * without the agreement, and succeeds with the texted code.
     */
    @Test
    public void aBankCardIsRecognisedAndBoundWithTheTextedCode() {
        String account = signInFreshAccount();
        Activity form = Robolectric.buildActivity(com.taltatec.sq.activity.finance.NewAddBankCardActivity.class, new Intent())
                .setup().visible().get();
        // A nineteen-digit card number; the bank name shown is worked out from it after typing.
        type(form, R.id.et_card_num, "6222021234567890123");
        waitFor("the bank", () -> "中国工商银行".equals(((TextView) form.findViewById(R.id.tv_card_type)).getText().toString()));
        // no ID number: refused, nothing bound
        form.findViewById(R.id.btn_sure).performClick();
        // Pressing sure with no ID number is refused.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_card_name, "张三");
        type(form, R.id.et_id_card, "110101900101123");
        type(form, R.id.et_phone, account);
        // The current code is taken first so the wait can see that a new one has been texted.
        String before = smsCode(account);
        form.findViewById(R.id.tv_count_time).performClick();
        waitFor("the texted code", () -> !before.equals(smsCode(account)));
        waitForRequestsInFlight();
        // The newly texted code is typed into the form.
        type(form, R.id.et_auth_code, smsCode(account));
        // the payment agreement not ticked: refused, nothing bound
        form.findViewById(R.id.btn_sure).performClick();
        assertEquals("未同意协议", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no card stored for the account.
        assertNull(server.store.byField("bankCards", "owner", account));
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.btn_sure).performClick();
        waitFor("the card bound", () -> form.isFinishing());
        // Binding ends with the form finishing with RESULT_OK and the card number stored.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("6222021234567890123", str(server.store.byField("bankCards", "owner", account), "cardNo"));
    }

    @Test
    public void aBankCardCodeAskedAgainAfterTheCountdownCountsDownAgain() {
        String account = signInFreshAccount();
        Activity form = Robolectric.buildActivity(com.taltatec.sq.activity.finance.NewAddBankCardActivity.class, new Intent())
                .setup().visible().get();
        TextView count = form.findViewById(R.id.tv_count_time);
        type(form, R.id.et_phone, account);
        count.performClick();
        waitForRequestsInFlight();
        // Sixty-one seconds of main-looper time lets the countdown run out, and the label returns
        // to asking for a code.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("获取验证码", count.getText().toString());
        // the next code starts a full countdown again
        count.performClick();
        waitForRequestsInFlight();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // One second after asking again, the label reads a 5, one more digit and S, between 50S
        // and 59S, so the countdown started over instead of staying ended.
        assertTrue(count.getText().toString(), count.getText().toString().matches("5\\dS"));
    }

    /** The buyer applies through the order's row: the refund kind's panel, a reason (the first is preset), a note. */
    private static void applyForRefund(Intent trackIntent, int row, int kind, String reason, String note) {
        // The refund choice screen is started by the row's refund button; kind is the id of the
        // panel to tap.
        Activity choose = Robolectric.buildActivity(MarketBackMoneyActivity.class,
                rowButton(trackIntent, row, MarketBackMoneyActivity.class)).setup().get();
        choose.findViewById(kind).performClick();
        // The panel starts the refund form, which sendRefundForm fills and sends.
        sendRefundForm(waitForStart(choose, MarketBackMoneyIngActivity.class), reason, note);
    }

    /** The refund form, as its caller opened it: a reason (the first is preset) and a note, sent. */
    private static void sendRefundForm(Intent form, String reason, String note) {
        // Built without visible(); the form's views are still reached by id.
        Activity apply = Robolectric.buildActivity(MarketBackMoneyIngActivity.class, form).setup().get();
        TextView picked = apply.findViewById(R.id.backMoneyReasonData);
        // Once the reasons load, the first is preset, so the form is ready when the picked text
        // reads it.
        waitFor("the reasons", () -> "不想要了".equals(picked.getText().toString()));
        // Only a reason other than the preset one opens the reasons dialog; its row is tapped by
        // text and must then show as picked.
        if (!reason.equals(picked.getText().toString())) {
            apply.findViewById(R.id.backMoneyReason).performClick();
            View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            waitFor("the reason's row", () -> byText(reasons, reason) != null);
            byText(reasons, reason).performClick();
            assertEquals(reason, picked.getText().toString());
        }
        // The note may be empty, as several callers pass "".
        type(apply, R.id.remark, note);
        apply.findViewById(R.id.submit).performClick();
        // each application toasts the same text: wait for this one's reply, which closes the screen
        waitFor("the application sent", apply::isFinishing);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        clearToastThrottle();
    }

    /** Opens the order's tracking screen and taps the refund button of its goods row; returns what it starts. */
    private static Intent rowButton(Intent trackIntent, int row, Class<?> screen) {
        // The tracking screen is built from the caller's intent each time, so every call sees the
        // order's current state.
        MarketPartakeActivity track = Robolectric.buildActivity(MarketPartakeActivity.class, trackIntent).setup().visible().get();
        android.widget.ListView goods = track.findViewById(R.id.goodsList);
        // the screen shows sample rows until the order's own reply lands
        waitForRequestsInFlight();
        // The wait needs more than row rows, so a row past the order's items never satisfies it.
        waitFor("the goods rows", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > row);
        // getView builds a fresh row view for the index and its refund button is clicked; what it
        // starts depends on the request's state, hence the class argument.
        goods.getAdapter().getView(row, null, goods).findViewById(R.id.backMoneyBtn).performClick();
        return waitForStart(track, screen);
    }

    /**
     * Reads the id of the order's item at that position, not its pid; refund requests are stored
     * and looked up by this id.
     */
    private static String itemId(JsonObject order, int row) {
        return str(order.getAsJsonArray("items").get(row).getAsJsonObject(), "id");
    }

    /** A row of the screen's list, bound as the list binds it, whose goods name reads the text. */
    @SuppressWarnings("unchecked")
    private static View row(Activity screen, String name) {
        // The first RecyclerView in the window, or null when none is attached yet.
        android.support.v7.widget.RecyclerView list = firstOf(screen.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // The raw adapter is assigned to a ViewHolder-typed variable, the unchecked conversion the
        // annotation allows.
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter =
                list == null ? null : list.getAdapter();
        // Each position gets a new holder created and bound through the adapter itself, so rows
        // beyond the visible ones are reached; null means no match or no list yet, which the
        // callers' waits rely on.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Every bound row must have a tv_name text view, and the whole text must equal the
            // name.
            if (name.equals(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString())) return holder.itemView;
        }
        return null;
    }

    /**
     * Depth-first in child order with the root checked first; returns the first view of the class,
     * or null.
     */
    private static <T extends View> T firstOf(View root, Class<T> kind) {
        if (kind.isInstance(root)) return kind.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same search matching the exact text of any TextView, shown or not; buttons count, as
     * they are TextViews.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a shown text view of the screen reads the text. */
    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /**
     * Unlike byText, only views that isShown reports count, so a hidden view with the text gives
     * false; the match is on the whole text.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Collects every shown view with the id, root included, in depth-first order; used where rows
     * repeat an id.
     */
    private static java.util.List<View> shownViews(View root, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(shownViews(group.getChildAt(i), id));
        }
        return out;
    }

    /**
     * Finds the first PasswordInputView under the view, depth-first, or null.
     */
    private static PasswordInputView passwordInput(View view) {
        if (view instanceof PasswordInputView) return (PasswordInputView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            PasswordInputView found = passwordInput(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the i-th button of the app's CustomDialog now showing. */
    private static void tapDialogButton(int i) {
        // The latest dialog must be the app's CustomDialog, whose private buttonLayout holds its
        // buttons in order; index 1 is the second button, the one the points payments continue
        // with.
        ViewGroup buttons = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "buttonLayout");
        buttons.getChildAt(i).performClick();
    }

    /**
     * A points purchase is refused for too few points, refused for a wrong pay password, then
     * paid; the points move to the shop community with bills on both sides and come back on an
     * agreed refund.
     */
    @Test
    public void aPointsOrderIsCheckedForPointsThenPaidWithThePayPassword() {
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "积分换购", "assonId", "fengwo", "typeId", "1", "postMoney", 0);
        // paytype 0, the value every points purchase here seeds.
        seed("goods", "actId", str(act, "id"), "title", "茶叶", "photofile", "", "money", 30,
                "memMoney", 30, "paytype", 0, "model", 3, "count", 5, "maxCount", 5);
        seed("addresses", "account", account, "name", "李四", "mobile", "13812345678", "province", "浙江省",
                "address", "文三路2号", "flag", 0);
        // 10 points and a pay password.
        JsonObject wallet = seed("pointAccounts", "owner", account, "kind", "0", "balance", 10, "payPassword", "135790");
        // the shop community's points, as earlier tests of this run left them
        JsonObject shop = server.store.byField("pointAccounts", "owner", "fengwo");
        // A missing shop account counts as 0, so the later sums hold on a fresh store.
        int shopBefore = shop == null ? 0 : shop.get("balance").getAsInt();

        GoodsWaitSubmitActivity confirm = purchase(act, "李四");

        // 10 points for 30: payCheck answers too few, nothing is ordered
        confirm.findViewById(R.id.submit).performClick();
        // 10 points against a price of 30: refused, with no order stored.
        waitForToast("蜂窝积分不足");
        assertNull(server.store.byField("orders", "account", account));
        clearToastThrottle();

        // enough points: the purchase is confirmed, then the pay password asked; a wrong one is
        // refused, the pad cleared, and nothing is taken or ordered
        wallet.addProperty("balance", 100);
        // pointsPad confirms the purchase and returns the password pad.
        PasswordInputView pad = pointsPad(confirm);
        // Setting the pad's text is enough to send the password, as the toast that follows shows.
        pad.setText("246810");
        waitForToast("密码错误");
        // The pad is emptied after the wrong password, ready for another try.
        assertEquals("", pad.getText().toString());
        assertEquals(100, wallet.get("balance").getAsInt());
        assertNull(server.store.byField("orders", "account", account));

        // the right one orders: the points are taken and the purchase is done
        pad.setText("135790");
        // The right password ends on the pay-finish screen.
        waitForStart(confirm, com.taltatec.sq.activity.market.MarketPayFinishActivity.class);
        // 100 - 30 = 70.
        assertEquals(70, wallet.get("balance").getAsInt());
        JsonObject order = server.store.byField("orders", "account", account);
        assertEquals("1", str(order, "status"));
        // Status and genre are both "1" for this points-paid order; the seeded bank orders carry
        // genre 0.
        assertEquals("1", str(order, "genre"));
        assertEquals(30.0, order.get("money").getAsDouble(), 0.001);
        // and the points account's records show the purchase, on the order's clock
        JsonObject bill = server.store.find("bills", b -> account.equals(str(b, "owner")) && "积分换购".equals(str(b, "title")));
        // The buyer's bill of 30, titled with the activity's title.
        assertEquals(30, bill.get("money").getAsInt());
        // The bill's time and the order's time, each turned into ISO form by replacing the space,
        // lie within a minute of each other.
        assertWithinAMinute(java.time.LocalDateTime.parse(str(order, "buildTime").replace(' ', 'T')),
                java.time.LocalDateTime.parse(str(bill, "buildTime").replace(' ', 'T')));
        // the points went to the shop community, in its bills
        assertEquals(shopBefore + 30, server.store.byField("pointAccounts", "owner", "fengwo").get("balance").getAsInt());
        // The shop's bill against this buyer carries model "1".
        assertEquals("1", str(server.store.find("bills", b -> "fengwo".equals(str(b, "owner")) && account.equals(str(b, "counterpart"))), "model"));

        // the buyer asks for the money back and the seller agrees: the points go back from the community
        // (the goods not shipped yet, the row's button opens the form itself)
        sendRefundForm(rowButton(new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id"))), 0,
                MarketBackMoneyIngActivity.class), "不想要了", "");
        // The 30 points move back: the buyer from 70 to 100 and the shop to its starting balance.
        agreeToRefund(order, "茶叶");
        assertEquals(100, wallet.get("balance").getAsInt());
        assertEquals(shopBefore, server.store.byField("pointAccounts", "owner", "fengwo").get("balance").getAsInt());
        // The shop's refund bill carries model "2", against "1" for the purchase.
        assertEquals("2", str(server.store.find("bills", b -> "fengwo".equals(str(b, "owner")) && "退款".equals(str(b, "title"))
                && account.equals(str(b, "counterpart"))), "model"));
    }

    /**
     * A goods promotion published as 个人 has no community: points spent on its goods go to its
     * publisher, the order's payee, and come back from him when he agrees to the refund.
     */
    @Test
    public void aPointsOrderOnAPersonsPromotionPaysItsPublisher() {
        String seller = signInFreshAccount();
        // Two fresh accounts; the buyer, signed in last, is the one the purchase and the refund
        // request run as.
        String buyer = signInFreshAccount();
        // An empty assonId: the promotion belongs to no community.
        JsonObject act = seed("activities", "title", "自家新茶", "assonId", "", "account", seller, "typeId", "1", "postMoney", 0);
        seed("goods", "actId", str(act, "id"), "title", "白茶", "photofile", "", "money", 20,
                "memMoney", 20, "paytype", 0, "model", 3, "count", 5, "maxCount", 5);
        seed("addresses", "account", buyer, "name", "王五", "mobile", "13812345678", "province", "浙江省",
                "address", "文三路3号", "flag", 0);
        JsonObject wallet = seed("pointAccounts", "owner", buyer, "kind", "0", "balance", 100, "payPassword", "135790");

        GoodsWaitSubmitActivity confirm = purchase(act, "王五");
        pointsPad(confirm).setText("135790");
        waitForStart(confirm, com.taltatec.sq.activity.market.MarketPayFinishActivity.class);
        // 100 - 20 = 80 for the buyer, and the seller's points account holds 20.
        assertEquals(80, wallet.get("balance").getAsInt());
        JsonObject order = server.store.byField("orders", "account", buyer);
        // The publisher is stored as the order's payee.
        assertEquals(seller, str(order, "payee"));
        assertEquals(20, server.store.byField("pointAccounts", "owner", seller).get("balance").getAsInt());
        assertEquals("1", str(server.store.find("bills", b -> seller.equals(str(b, "owner")) && buyer.equals(str(b, "counterpart"))), "model"));

        sendRefundForm(rowButton(new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id"))), 0,
                MarketBackMoneyIngActivity.class), "不想要了", "");
        // The seller signs back in to agree to the refund.
        signBackIn(seller);
        agreeToRefund(order, "白茶");
        assertEquals(100, wallet.get("balance").getAsInt());
        // The refund returns the 20 points: 80 to 100 for the buyer, 20 to 0 for the seller.
        assertEquals(0, server.store.byField("pointAccounts", "owner", seller).get("balance").getAsInt());
    }

    /** Two moments less than a minute apart. */
    private static void assertWithinAMinute(java.time.LocalDateTime a, java.time.LocalDateTime b) {
        // getSeconds truncates, and abs makes the order of the two moments irrelevant: 59.9
        // seconds apart passes, 60 fails.
        assertTrue(a + " / " + b, Math.abs(java.time.Duration.between(a, b).getSeconds()) < 60);
    }

    /** Ticks the promotion's goods and opens their confirmation, once the buyer's address is filled in. */
    private static GoodsWaitSubmitActivity purchase(JsonObject act, String receiver) {
        // The pick screen is made visible so the goods' check box is laid out and clickable.
        GoodsSelectActivity pick = Robolectric.buildActivity(GoodsSelectActivity.class,
                new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(act, "id"))).putExtra("coop_title", str(act, "title")))
                .setup().visible().get();
        waitFor("the goods", () -> pick.findViewById(R.id.check) != null);
        ((CheckBox) pick.findViewById(R.id.check)).setChecked(true);
        pick.findViewById(R.id.submit).performClick();
        Intent next = waitForStart(pick, GoodsWaitSubmitActivity.class);
        GoodsWaitSubmitActivity confirm = Robolectric.buildActivity(GoodsWaitSubmitActivity.class, next).setup().get();
        // Precondition: the signed-in account has an address in use whose receiver is this name,
        // which the confirmation screen loads.
        waitFor("the address", () -> receiver.equals(((TextView) confirm.findViewById(R.id.name)).getText().toString()));
        return confirm;
    }

    /** Confirms the points purchase and answers with the pay-password pad, which it returns. */
    private static PasswordInputView pointsPad(GoodsWaitSubmitActivity confirm) {
        confirm.findViewById(R.id.submit).performClick();
        // The first dialog after submit is the app's CustomDialog confirming the purchase; its
        // second button continues.
        waitFor("the purchase confirmation", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        tapDialogButton(1);
        // Then a BottomPasswordDialog appears, and its pad is found in its window.
        waitFor("the password pad", () -> ShadowDialog.getLatestDialog() instanceof BottomPasswordDialog);
        return passwordInput(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The seller agrees, among the order's refund requests, to the one of the goods. */
    private static void agreeToRefund(JsonObject order, String goods) {
        DrawBackFirstActivity requests = Robolectric.buildActivity(DrawBackFirstActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(order, "id"))).putExtra("is_send_goods_promote", 1)).setup().visible().get();
        // The request is looked for among the order's requests, opened with the order's own id
        // under ACTIVITY_ID.
        waitFor("the request", () -> row(requests, goods) != null);
        row(requests, goods).findViewById(R.id.tv_agree).performClick();
        // The agree dialog is confirmed without further input.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("已同意退款");
    }

    /**
     * A sign-up with an empty field posts nothing; a filled one posts the sign-up with an unpaid
     * fee order, which is then paid with points.
     */
    @Test
    public void anActivitysSignUpBillsItsFeeWhichIsPaidWithPoints() {
        String account = signInFreshAccount();
        // typeId 2 with a fee of 20, paytype "0" for points.
        JsonObject act = seed("activities", "title", "读书会", "assonId", "fengwo", "typeId", "2", "money", 20, "paytype", "0");
        JsonObject wallet = seed("pointAccounts", "owner", account, "kind", "0", "balance", 50, "payPassword", "135790");
        ActBaomingActivity form = signUpForm(act, "fengwo");
        // The fields list has one row per field of the bean signUpForm supplies: name, then phone.
        ListView fields = form.findViewById(R.id.lv_show);

        // a field left empty: nothing is posted
        form.findViewById(R.id.btn_sure_submit).performClick();
        waitForRequestsInFlight();
        // Nothing was posted for this account.
        assertNull(server.store.byField("signups", "account", account));

        String[] values = {"王五", "13812345678"};
        // The rows are the list's child views, laid out because the form was made visible; each
        // row's et_edit gets its value.
        for (int i = 0; i < 2; i++) ((EditText) fields.getChildAt(i).findViewById(R.id.et_edit)).setText(values[i]);
        form.findViewById(R.id.btn_sure_submit).performClick();
        // The fee dialog appears after the sign-up has been posted.
        waitFor("the fee's dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        JsonObject signup = server.store.byField("signups", "account", account);
        // Each field's value is stored as param_value, in form order.
        assertEquals("王五", str(signup.getAsJsonArray("fields").get(0).getAsJsonObject(), "param_value"));
        // The sign-up's documentNo leads to its fee order, still unpaid.
        JsonObject order = server.store.byField("orders", "documentNo", str(signup, "documentNo"));
        assertEquals("0", str(order, "status"));

        // pay with points: checked (a pay password set, 50 points for 20), then the password
        Intent done = payFeeWithPoints(form);
        // money_count 20, and 50 - 20 = 30 points left.
        assertEquals(20.0, done.getDoubleExtra("money_count", 0), 0.001);
        assertEquals(30, wallet.get("balance").getAsInt());
        assertEquals("1", str(order, "status"));
    }

    @Test
    public void aSignUpPaidWithPointsShowsItsFeeInPoints() {
        String account = signInFreshAccount();
        JsonObject act = seed("activities", "title", "书法课", "assonId", "fengwo", "typeId", "2", "money", 15, "paytype", "0");
        seed("pointAccounts", "owner", account, "kind", "0", "balance", 40, "payPassword", "135790");
        ActBaomingActivity form = signUpForm(act, "fengwo");
        ListView fields = form.findViewById(R.id.lv_show);
        String[] values = {"赵六", "13812345679"};
        for (int i = 0; i < 2; i++) ((EditText) fields.getChildAt(i).findViewById(R.id.et_edit)).setText(values[i]);
        form.findViewById(R.id.btn_sure_submit).performClick();
        Activity done = Robolectric.buildActivity(ActBaomingSuccessActivity.class, payFeeWithPoints(form)).setup().get();
        // The fee shows as the double 15.0 that the num extra carried.
        assertEquals("15.0", ((TextView) done.findViewById(R.id.tv_count)).getText().toString());
        // The pay type label names the points used.
        assertEquals("蜂窝积分", ((TextView) done.findViewById(R.id.tv_pay_type)).getText().toString());
    }

    /** The sign-up form of a paid activity, with a name and a phone field, as the activity's screen opens it. */
    private static ActBaomingActivity signUpForm(JsonObject act, String assonId) {
        // The bundle travels under the data extra, carrying what the sign-up form reads.
        Bundle bundle = new Bundle();
        // The bean declares status "1" and two fields, a name and a phone number.
        bundle.putSerializable(ApiUrls.SIGN_UP_BEAN_KEY, new Gson().fromJson(
                "{\"status\":\"1\",\"activityArray\":[{\"name\":\"姓名\"},{\"name\":\"电话\"}]}", BaoMingBean.class));
        bundle.putInt("ACTIVITY_ID", Integer.parseInt(str(act, "id")));
        // num carries the fee, read from the activity's money as a double.
        bundle.putDouble("num", act.get("money").getAsDouble());
        bundle.putInt("pay_type", 0);
        bundle.putInt("type", 2);
        bundle.putString("asson_id", assonId);
        return Robolectric.buildActivity(ActBaomingActivity.class, new Intent().putExtra("data", bundle)).setup().visible().get();
    }

    /** Answers the sent form's fee dialog with points and the pay password; returns the success screen's intent. */
    private static Intent payFeeWithPoints(ActBaomingActivity form) {
        // The fee dialog is the app's CustomDialog; its second button chooses points.
        waitFor("the fee's dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        tapDialogButton(1);
        waitFor("the password pad", () -> ShadowDialog.getLatestDialog() instanceof BottomPasswordDialog);
        // The password is the one every points account in these tests is seeded with.
        passwordInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("135790");
        return waitForStart(form, ActBaomingSuccessActivity.class);
    }

    /**
     * A fee paid with points for an activity published as 个人 goes to its organiser, and comes back
     * from him when he agrees to the member's refund request.
     */
    @Test
    public void aFeePaidWithPointsComesBackWhenTheOrganiserAgreesToItsRefund() {
        String organiser = signInFreshAccount();
        String member = signInFreshAccount();
        // The title includes the member's account so the row lookups find this activity alone.
        JsonObject act = seed("activities", "title", "茶会" + member, "assonId", "", "account", organiser, "typeId", "2",
                "money", 25, "paytype", "0", "paymark", "1", "startTime", "2026-12-20 09:00", "address", "茶室");
        JsonObject wallet = seed("pointAccounts", "owner", member, "kind", "0", "balance", 70, "payPassword", "135790");
        // An empty community id, matching the activity's empty assonId.
        ActBaomingActivity form = signUpForm(act, "");
        String[] values = {"王五", "13812345678"};
        ListView fields = form.findViewById(R.id.lv_show);
        for (int i = 0; i < 2; i++) ((EditText) fields.getChildAt(i).findViewById(R.id.et_edit)).setText(values[i]);
        form.findViewById(R.id.btn_sure_submit).performClick();
        payFeeWithPoints(form);
        // 70 - 25 = 45 for the member, and the organiser's account holds 25.
        assertEquals(45, wallet.get("balance").getAsInt());
        assertEquals(25, server.store.byField("pointAccounts", "owner", organiser).get("balance").getAsInt());

        // the member asks for it back from his voucher
        Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // MyMangerActivity with type 1 lists the sign-up; its row is found by the activity's title
        // through HomeTest's helpers, and its manage button opens the voucher.
        HomeTest.rowOf(HomeTest.see(manager, str(act, "title"))).findViewById(R.id.btn_manager).performClick();
        Activity voucher = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity.class,
                waitForStart(manager, com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity.class)).setup().get();
        // contentEquals compares the label's CharSequence directly.
        waitFor("the refund button", () -> "去退款".contentEquals(((TextView) voucher.findViewById(R.id.btn_status)).getText()));
        voucher.findViewById(R.id.btn_status).performClick();
        Activity apply = Robolectric.buildActivity(ApplyTuiKuanActivity.class, waitForStart(voucher, ApplyTuiKuanActivity.class))
                .setup().visible().get();
        ListView reasons = apply.findViewById(R.id.lv_reason);
        // The first reason row is picked.
        reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.ll_item).performClick();
        type(apply, R.id.et_detail, "临时有事去不了");
        apply.findViewById(R.id.btn_submit).performClick();
        waitFor("the request", apply::isFinishing);

        // the organiser agrees from his inbox: the 25 points go back, with both bills
        signBackIn(organiser);
        Activity inbox = Robolectric.buildActivity(com.taltatec.sq.activity.message.NewXtxxActivity.class, new Intent()).setup().get();
        // The inbox row reads the member's stored name followed by the fixed request wording.
        String asked = str(server.store.byField("users", "account", member), "name") + "申请退还报名费";
        HomeTest.rowOf(HomeTest.see(inbox, asked)).performClick();
        Activity decide = Robolectric.buildActivity(com.taltatec.sq.activity.message.BackMoneyActivity.class,
                waitForStart(inbox, com.taltatec.sq.activity.message.BackMoneyActivity.class)).setup().get();
        // Lets the decision screen's load land before agreeing.
        waitForRequestsInFlight();
        decide.findViewById(R.id.btn_join).performClick();
        // The agreement shows as text on the screen.
        waitFor("the agreement", () -> byText(decide.getWindow().getDecorView(), "已同意") != null);
        assertEquals(70, wallet.get("balance").getAsInt());
        assertEquals(0, server.store.byField("pointAccounts", "owner", organiser).get("balance").getAsInt());
        // The organiser's refund bill carries model "2".
        assertEquals("2", str(server.store.find("bills", b -> organiser.equals(str(b, "owner")) && "退款".equals(str(b, "title"))), "model"));
    }

    /**
     * A community intro entry is refused without a title, saved with a title and body, then opened
     * again for editing by its id.
     */
    @Test
    public void aCommunityIntroEntryIsWrittenThenOpensForEditing() {
        signInFreshAccount();
        // nanoTime keeps the community id unique.
        JsonObject asson = seed("communities", "assonId", "intro" + System.nanoTime(), "name", "读书社");
        Intent intent = new Intent().putExtra("asson_id", str(asson, "assonId"));
        SqdetailIntrInfoActivity editor = Robolectric.buildActivity(SqdetailIntrInfoActivity.class, intent).setup().get();
        // no title: refused, nothing kept
        editor.findViewById(R.id.iv_save).performClick();
        waitForToast("请输入标题");
        // The refusal left no listIntro on the community.
        assertTrue(!asson.has("listIntro"));
        type(editor, R.id.et_title, "社团历史");
        ((EditText) ReflectionHelpers.getField(editor.findViewById(R.id.richEditor), "firstEdit")).setText("成立于2010年,至今十余年");
        // The body is written into the rich editor's private firstEdit field; saving then finishes
        // the screen.
        editor.findViewById(R.id.iv_save).performClick();
        waitFor("the save", editor::isFinishing);
        JsonObject entry = asson.getAsJsonArray("listIntro").get(0).getAsJsonObject();
        assertEquals("社团历史", str(entry, "title"));
        // The body becomes the first string of the entry's list.
        assertEquals("成立于2010年,至今十余年", entry.getAsJsonArray("list").get(0).getAsString());

        // Reopening with det_id set to the entry's id loads it for editing.
        SqdetailIntrInfoActivity again = Robolectric.buildActivity(SqdetailIntrInfoActivity.class,
                new Intent(intent).putExtra("det_id", entry.get("id").getAsInt())).setup().get();
        waitFor("the entry", () -> "社团历史".equals(((TextView) again.findViewById(R.id.et_title)).getText().toString()));
    }

    /**
     * A manager changes the community's brief, keeping its name, then the uncertified status opens
     * the certification form with the community's type.
     */
    @Test
    public void aCommunitysManagerChangesItsBriefThenOpensItsCertificationForm() {
        String account = signInFreshAccount();
        // status 3 and typeId 4 are what the certification checks below rely on.
        JsonObject asson = seed("communities", "assonId", "manage" + System.nanoTime(), "name", "摄影社",
                "assonexplain", "旧简介", "status", 3, "typeId", 4);
        // ispower "0", as in the other manager setups.
        seed("members", "assonId", str(asson, "assonId"), "account", account, "ispower", "0");
        NewSqManagerActivity manage = Robolectric.buildActivity(NewSqManagerActivity.class,
                new Intent().putExtra("asson_id", str(asson, "assonId"))).setup().get();
        waitFor("the community", () -> "摄影社".equals(((TextView) manage.findViewById(R.id.tv_sq_name)).getText().toString()));
        assertEquals("旧简介", ((TextView) manage.findViewById(R.id.et_sq_brief)).getText().toString());
        type(manage, R.id.et_sq_brief, "每周外拍一次");
        manage.findViewById(R.id.tv_save).performClick();
        waitForToast("保存成功");
        assertEquals("每周外拍一次", str(asson, "assonexplain"));
        // The name is saved unchanged beside the new brief.
        assertEquals("摄影社", str(asson, "name"));
        // it has no phone, and none is saved
        assertEquals("", str(asson, "mobile"));

        // not certified: the status opens the certification form the server names, with its type
        waitForRequestsInFlight();
        // The status text offers certification.
        assertEquals("未认证(立即认证)", ((TextView) manage.findViewById(R.id.tv_auth_status)).getText().toString());
        manage.findViewById(R.id.tv_auth_status).performClick();
        Intent certify = waitForStart(manage, com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity.class);
        // typeId 4 travels as sq_type_id, with that type's name and the community's name.
        assertEquals(4, certify.getIntExtra("sq_type_id", 0));
        assertEquals("兴趣爱好", certify.getStringExtra("sq_type"));
        assertEquals("摄影社", certify.getStringExtra("sq_name"));
    }

    /**
     * Both delete clicks go out before either answer lands; both entries leave the store and the
     * list ends empty.
     */
    @Test
    public void aManagerDeletesTwoIntroEntriesBeforeTheFirstAnswerComes() {
        JsonObject asson = myCommunityWithTwoIntros();
        NewSqManagerActivity manage = Robolectric.buildActivity(NewSqManagerActivity.class,
                new Intent().putExtra("asson_id", str(asson, "assonId"))).setup().get();
        ListView intros = manage.findViewById(R.id.lv_jianjie);
        waitFor("the intro entries", () -> intros.getAdapter() != null && intros.getAdapter().getCount() == 2);
        // Both row views are made before either click, so the second row still holds its own entry
        // after the first delete.
        View first = intros.getAdapter().getView(0, null, intros);
        View second = intros.getAdapter().getView(1, null, intros);
        first.findViewById(R.id.item_del).performClick();
        second.findViewById(R.id.item_del).performClick();
        waitFor("both deletions", () -> asson.getAsJsonArray("listIntro").size() == 0);
        waitFor("the emptied list", () -> intros.getAdapter().getCount() == 0);
    }

    @Test
    public void aManagerDeletesAnIntroEntryFromTheCommunitysList() {
        JsonObject asson = myCommunityWithTwoIntros();
        NewSqManagerActivity manage = Robolectric.buildActivity(NewSqManagerActivity.class,
                new Intent().putExtra("asson_id", str(asson, "assonId"))).setup().get();
        ListView intros = manage.findViewById(R.id.lv_jianjie);
        waitFor("the intro entries", () -> intros.getAdapter() != null && intros.getAdapter().getCount() == 2);
        View first = intros.getAdapter().getView(0, null, intros);
        assertEquals("社团历史", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Deleting the first entry leaves the second one in list and store.
        first.findViewById(R.id.item_del).performClick();
        waitForToast("删除成功");
        assertEquals(1, intros.getAdapter().getCount());
        assertEquals(1, asson.getAsJsonArray("listIntro").size());
        assertEquals("活动安排", str(asson.getAsJsonArray("listIntro").get(0).getAsJsonObject(), "title"));
        // the entry is gone: deleting it again is refused and the list keeps the other
        first.findViewById(R.id.item_del).performClick();
        // The same row view, still holding the deleted entry, is refused with the not-found toast.
        waitForToast("简介不存在");
        assertEquals(1, intros.getAdapter().getCount());
        assertEquals(1, asson.getAsJsonArray("listIntro").size());
    }

    /** Signs in a fresh account that manages a new community with the intro entries 社团历史 and 活动安排. */
    private JsonObject myCommunityWithTwoIntros() {
        // The fresh account becomes the community's manager through the members record seeded
        // below.
        String account = signInFreshAccount();
        JsonObject asson = seed("communities", "assonId", "intros" + System.nanoTime(), "name", "书法社");
        // Two entries with ids from nextId and empty list and list1 arrays; each entry's name
        // equals its title.
        asson.add("listIntro", com.google.gson.JsonParser.parseString("[{\"id\":" + server.store.nextId()
                + ",\"name\":\"社团历史\",\"title\":\"社团历史\",\"list\":[],\"list1\":[]},{\"id\":"
                + server.store.nextId() + ",\"name\":\"活动安排\",\"title\":\"活动安排\",\"list\":[],\"list1\":[]}]"));
        // ispower "0", the value every manager setup in this file seeds.
        seed("members", "assonId", str(asson, "assonId"), "account", account, "ispower", "0");
        return asson;
    }
}
