/*
 * Robolectric tests that drive the app's community, messaging and payment screens against the
 * in-process server inherited from AppTest, whose store the helpers here seed and inspect
 * directly. A test seeds records with seedCommunity, seedOrder, seedItem or seedUnion, builds the
 * screen under test with Robolectric, and taps views found by their text or id. It waits on
 * waitFor or waitForStart until the app's requests land, then asserts on the views and on the
 * store's records. Every touch of server.store holds the store's monitor. The static payment hooks
 * are set back to unpaid answers after each test, so every test starts from a cancelled Alipay and
 * UnionPay.
 */
package com.taltatec.sq;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.taltatec.sq.activity.SqDetailisManagerActivity;
import com.taltatec.sq.activity.SqInfoActivity;
import com.taltatec.sq.activity.bee_picture.UpdateSqAddressActivity;
import com.taltatec.sq.activity.sqinfo.UpdateSqNameActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.activity.message.SqtzDetailActivity;
import com.taltatec.sq.activity.message.VipDeatilSpActivity;
import com.taltatec.sq.activity.message.XmcyActivity;
import com.taltatec.sq.activity.message.XmtgActivity;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.activity.bee_picture.addbankcard.AddBankCardActivity;
import com.taltatec.sq.activity.finance.EditBillDetailInfoActivity;
import com.taltatec.sq.activity.me.financial.CountDetailActivity;
import com.taltatec.sq.activity.me.financial.CountTypeActivity;
import com.taltatec.sq.activity.finance.EditBillInfoActivity;
import com.taltatec.sq.activity.me.financial.WaitPayActivity;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.taltatec.sq.wxapi.PayActivity;
import com.taltatec.sq.wxapi.PaySuccessActivity;
import com.taltatec.sq.fragment.GroupFragment;
import com.taltatec.sq.model.GroupBean;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.activity.me.db.ContactManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

/**
 * The server field, its store and helpers such as signInFreshAccount, waitFor, waitForStart,
 * waitForRequestsInFlight, type, smsCode, shared and waitForToast are inherited from AppTest,
 * since none of them is declared in this class or imported statically.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {

    /**
     * Counts communities seeded in this JVM and is never reset, so ids keep growing across tests;
     * paired with System.nanoTime it keeps assonIds from colliding between tests that share the
     * store.
     */
    private static int lastCommunity;

    /** A community made as the create-community screen makes it, with the account as its manager. */
    private static String seedCommunity(String account, String name) {
        // Builds an id such as "c3_123456789" for the third community seeded; the counter is
        // bumped before use, so the first id starts with "c1_".
        String assonId = "c" + (++lastCommunity) + "_" + System.nanoTime();
        // The community and its creator's membership are added inside one lock, so any other
        // holder of the store's monitor sees both records or neither.
        synchronized (server.store) {
            JsonObject asson = new JsonObject();
            asson.addProperty("assonId", assonId);
            asson.addProperty("name", name);
            asson.addProperty("logofile", "");
            asson.addProperty("account", account);
            asson.addProperty("createId", account);
            server.store.add("communities", asson);
            JsonObject member = new JsonObject();
            member.addProperty("assonId", assonId);
            member.addProperty("account", account);
            // The creator's member row carries ispower "0"; the Group tab test adds a joined
            // member with ispower "1", so the two rows differ in this field.
            member.addProperty("ispower", "0");
            server.store.add("members", member);
        }
        return assonId;
    }

    private static JsonObject seedNotice(String assonId, String title) {
        // Gives the notice a fixed date, zero likes and zero views, and a detail built from the
        // title, so the Group tab test can match the notice by its title alone.
        JsonObject notice = new JsonObject();
        notice.addProperty("assonId", assonId);
        notice.addProperty("title", title);
        notice.addProperty("detail", title + "的内容");
        notice.addProperty("bdate", "2026-12-01");
        notice.addProperty("zan", 0);
        notice.addProperty("skipcount", 0);
        notice.addProperty("type", 0);
        synchronized (server.store) {
            // Returns the stored record so callers can read its server-assigned fields through
            // field() under the same lock.
            return server.store.add("notices", notice);
        }
    }

    /** A bill the community issued to the account, as its dues and fees are billed. */
    private static JsonObject seedOrder(String account, String assonId, double money, int isInvoice) {
        // The documentNo comes from nanoTime, so two bills seeded in one test get distinct
        // numbers; tests use it to find the bill's row on screen and its trades in the store.
        JsonObject order = new JsonObject();
        order.addProperty("documentNo", "D" + System.nanoTime());
        order.addProperty("account", account);
        order.addProperty("payerAssonId", "");
        order.addProperty("assonId", assonId);
        order.addProperty("title", "年度会费");
        order.addProperty("name", "会费");
        order.addProperty("typeId", 1);
        order.addProperty("money", money);
        order.addProperty("genre", 0);
        // Status 0 is the pending state the payment tests start from; they expect "1" once paid,
        // and the code-join test sets it to 1 by hand to make the server refuse a second payment.
        order.addProperty("status", 0);
        order.addProperty("buildTime", "2026-12-01 10:00:00");
        // isInvoice is handed through to the pay screen: a bill seeded with 1 makes the
        // pending-bills screen start IncludingBillPayActivity with is_invoince 1.
        order.addProperty("isInvoice", isInvoice);
        order.addProperty("settle", 0);
        synchronized (server.store) {
            return server.store.add("orders", order);
        }
    }

    /** The community's way of joining, as its owner set it (applyType, dues, code). */
    private static void joinBy(String assonId, int applyType, double money, String code) {
        // The tests pair these fields with the join flows they go on to check: applyType 3 with
        // money 50 leads the profile's join button to a pay screen, 2 to the join form, and 0 with
        // a code to the code dialog.
        synchronized (server.store) {
            // The assonId must be one already seeded, since the fields are added to whatever
            // byField returns.
            JsonObject asson = server.store.byField("communities", "assonId", assonId);
            asson.addProperty("applyType", applyType);
            asson.addProperty("money", money);
            asson.addProperty("checkCode", code);
        }
    }

    private static boolean isMember(String assonId, String account) {
        // Membership is a row in "members" matching both the community and the account; a paid
        // join or an accepted code is expected to add such a row through the server.
        synchronized (server.store) {
            return server.store.find("members", m -> assonId.equals(backend.Store.str(m, "assonId"))
                    && account.equals(backend.Store.str(m, "account"))) != null;
        }
    }

    private static JsonObject orderOf(String account, String assonId) {
        // Returns the first order of this account for this community; the dues test relies on
        // there being a single one, the bill the server made when the join was asked.
        synchronized (server.store) {
            return server.store.find("orders", o -> account.equals(backend.Store.str(o, "account"))
                    && assonId.equals(backend.Store.str(o, "assonId")));
        }
    }

    private static int tradesOf(String documentNo, int channel) {
        // Counts trades whose documentNos field contains this document number as a substring and
        // whose channel, compared as text, equals the given number; the WeChat test expects one
        // channel-1 trade once the order is made and one channel-2 trade after the notice.
        synchronized (server.store) {
            return server.store.list("trades", t -> backend.Store.str(t, "documentNos").contains(documentNo)
                    && String.valueOf(channel).equals(backend.Store.str(t, "channel"))).size();
        }
    }

    private static String field(JsonObject record, String key) {
        // Reads one field under the store's lock, since the app's requests change these records
        // while a test polls them, for example a bill's status going from "0" to "1" after
        // payment.
        synchronized (server.store) {
            return backend.Store.str(record, key);
        }
    }

    /**
     * Runs after each test so a test that sets a paid answer doesn't leave it for the next one;
     * the cancelled-try tests expect Alipay's "6001" and UnionPay's "cancel" as the starting
     * answers.
     */
    @After
    public void paymentsAnswerUnpaidAgain() {
        PayTask.setResultStatusForTest("6001");
        com.unionpay.uppay.PayActivity.setPayResultForTest("cancel");
    }

    /** The shown view with this text, else null. */
    static View withText(View view, String text) {
        // A view that is not shown prunes its whole subtree, so rows in a hidden tab or a
        // dismissed dialog are not found; holds() is the variant that ignores visibility.
        if (!view.isShown()) return null;
        // contentEquals compares the characters of any CharSequence, so styled text in a TextView
        // still matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Searches children depth first in child order and returns the first match, so when two
        // shown views carry the same text the earlier one in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap at the middle of the view. */
    private static void tapCentre(View view) {
        // Uses the view's own size, so the view must already be laid out; a view of zero size
        // would get its tap at 0,0.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Goes through dispatchTouchEvent rather than performClick, so handlers that react to raw
        // touch see a down followed 50 ms later by an up at the same point.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the row that shows this text: the nearest view up from it that takes taps. */
    static void tapRow(View root, String text) {
        // The text must be shown somewhere under root: withText returns null otherwise, and the
        // walk up from it can't start.
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the first ancestor (or the view itself) that has a click listener, as a list row
        // whose label has none of its own is tapped through its row layout.
        v.performClick();
    }

    /** Signs an earlier account in again by its password, through the app's own login. */
    private static void signInAgain(String account) {
        // the previous account's contact fetch keys its cache by the signed-in account: let it land first
        waitForRequestsInFlight();
        // Clears the saved sign-in so LoginActivity starts from the signed-out state and runs its
        // full login, including the chat sign-in awaited below.
        UserPrefs.logout(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, account);
        type(login, R.id.login_code, "000000");
        login.findViewById(R.id.login).performClick();
        // Later chat calls, such as sending a message or adding a contact, act as EMClient's
        // current user, so the method returns only once the chat SDK reports this account.
        waitFor("the chat sign-in of " + account, () -> account.equals(EMClient.getInstance().getCurrentUser()));
    }

    /** The grid of the share dialog now showing. */
    private static android.widget.GridView shareGrid() {
        List<View> all = new java.util.ArrayList<>();
        // Walks the latest dialog's whole window, hidden views included, because the grid is
        // looked for by type rather than by text.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        // Returns the first GridView met in pre-order, and throws an AssertionError when the
        // dialog has none, so a missing share dialog fails the test with a clear message.
        for (View v : all) if (v instanceof android.widget.GridView) return (android.widget.GridView) v;
        throw new AssertionError("no share grid");
    }

    private static void collect(View v, List<View> out) {
        // Adds the parent before its children and does not check visibility, so the list holds
        // every view in the tree in pre-order.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the i-th button of the app's CustomDialog now showing. */
    private static void tapDialogButton(int i) {
        // Reads the CustomDialog's private buttonLayout by reflection; the tests tap index 1 to
        // take what the dialog offers, such as binding a card, recharging, certifying or retrying
        // the password.
        ViewGroup buttons = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "buttonLayout");
        buttons.getChildAt(i).performClick();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False while no dialog has been made yet or once the latest one is dismissed, so a
        // waitFor on it keeps polling until a fresh dialog with the text is on screen.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // A one-slot array holds the match because the lambda passed to waitFor can only capture
        // effectively final locals.
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Accepts a fragment only once its view exists, so callers can use getView() at
                // once; if several match, the last one in the manager's list is kept.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static boolean shows(View view, String text) {
        // Same shown-only depth-first search as withText, reduced to a yes or no.
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theGroupTabSwitchesToACreatedCommunityAndCachesIt() {
        // The signed-in account creates one community and joins another, so the switch popup's
        // created list has a single row and the joined list holds the other community.
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢读书会");
        seedNotice(assonId, "读书会开幕");
        // The joined community is created by a different account and has no notice, which the last
        // wait uses to tell its page from the created one's.
        String joined = seedCommunity("13800000010", "蜂巢跑团");
        synchronized (server.store) {
            JsonObject member = new JsonObject();
            member.addProperty("assonId", joined);
            member.addProperty("account", account);
            member.addProperty("ispower", "1");
            server.store.add("members", member);
        }

        // The main screen opens on its first tab; the Group tab is selected by clicking its radio
        // button, as a user would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_group).performClick();
        View decor = main.getWindow().getDecorView();
        // The tab first loads a default community before the user's own communities arrive, so the
        // test waits for that default page before touching the fragment.
        waitFor("the default community", () -> shows(decor, "示例社群总部"));
        GroupFragment group = fragment(main, GroupFragment.class);
        // assonBean becoming non-null marks the user's community list as loaded; the switch popup
        // below is built from it.
        waitFor("my communities", () -> ReflectionHelpers.getField(group, "assonBean") != null);

        // the switch popup lists the community I created; picking it loads its page
        group.getView().findViewById(R.id.ll_select).performClick();
        // Row 0 of the created list is the community seeded for this account above, as the account
        // created no other.
        ListView created = ReflectionHelpers.getField(group, "createListView");
        View entry = created.getAdapter().getView(0, null, created);
        assertEquals("蜂巢读书会", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        // Picking a community makes the fragment fetch its page into groupBean, so the wait polls
        // that field until its first notice is the one seeded.
        entry.findViewById(R.id.tv_name).performClick();
        waitFor("the community's notice", () -> {
            GroupBean shown = ReflectionHelpers.getField(group, "groupBean");
            return shown != null && !shown.getNoticeArray().isEmpty()
                    && "读书会开幕".equals(shown.getNoticeArray().get(0).getTitle());
        });
        assertEquals("蜂巢读书会", ((TextView) group.getView().findViewById(R.id.tv_title)).getText().toString());

        // the page is cached for the next start
        GroupBean cached = new FileObjectStore<GroupBean>().readObjectFromInternal(RuntimeEnvironment.getApplication(), "group_data");
        assertNotNull(cached);
        assertEquals("读书会开幕", cached.getNoticeArray().get(0).getTitle());

        // the logo opens the community's page as its manager sees it
        tapCentre(group.getView().findViewById(R.id.iv_icon));
        // A touch on the logo, not a click, opens the manager screen; the seeded creator is this
        // account, and the started intent names this community.
        assertEquals(assonId, waitForStart(main, com.taltatec.sq.activity.sqinfo.NewSqManagerActivity.class).getStringExtra("asson_id"));

        // "more" lists all my communities; the one I joined, picked there, comes to the tab
        group.getView().findViewById(R.id.ll_select).performClick();
        ((View) ReflectionHelpers.getField(group, "moreText")).performClick();
        // The "more" entry starts MyAssonActivity for a result; startedForResult also drains the
        // other pending for-result starts so only this one is used.
        org.robolectric.shadows.ShadowActivity.IntentForResult more = startedForResult(main, com.taltatec.sq.activity.me.myasson.MyAssonActivity.class);
        // The started intent is used to build the list screen, so it opens with the same extras
        // the main screen passed.
        Activity mine = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyAssonActivity.class, more.intent).setup().get();
        View list = mine.getWindow().getDecorView();
        waitFor("my created community", () -> withText(list, "蜂巢读书会") != null);
        // The joined communities live under a second tab of the list screen, picked by its label
        // within the tab bar.
        tapRow(mine.findViewById(R.id.tomy_sel), "加入的");
        waitFor("my joined community", () -> withText(list, "蜂巢跑团") != null);
        tapRow(list, "蜂巢跑团");
        // Picking a row finishes the list screen with a result naming the community.
        assertTrue(mine.isFinishing());
        // Robolectric does not route results between activities built separately, so the picker's
        // result is handed to the main screen by hand.
        shadowOf(main).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(mine).getResultIntent());
        // The title alone could match a stale page, so the wait also needs the joined community's
        // empty notice list before it passes.
        waitFor("the joined community's page", () -> "蜂巢跑团".contentEquals(((TextView) group.getView().findViewById(R.id.tv_title)).getText())
                && ((GroupBean) ReflectionHelpers.getField(group, "groupBean")).getNoticeArray().isEmpty());
    }

    @Test
    public void aPendingBillIsPaidByAlipayWithAnInvoiceAfterACancelledTry() {
        // A different account creates the community, so the bill is owed by the signed-in account
        // to someone else's community.
        String account = signInFreshAccount();
        String assonId = seedCommunity("13800000001", "蜂巢会费社");
        // A 12.5 bill with isInvoice 1: the amount checks that the success screen shows it
        // unchanged, and the flag makes the pay screen offer an invoice.
        JsonObject bill = seedOrder(account, assonId, 12.5, 1);

        // the pending bills: tick them all and go to pay
        Activity waitPay = Robolectric.buildActivity(WaitPayActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        waitFor("the pending bill", () -> shows(waitPay.getWindow().getDecorView(), field(bill, "documentNo")));
        ((CheckBox) waitPay.findViewById(R.id.tomy_all)).setChecked(true);
        waitPay.findViewById(R.id.to_my_query).performClick();
        Intent payIntent = waitForStart(waitPay, IncludingBillPayActivity.class);
        // The extra's name is spelled as the app spells it; its value carries the bill's isInvoice
        // flag.
        assertEquals(1, payIntent.getIntExtra("is_invoince", 0));

        // the invoice: add a title in the editor, pick it for this bill
        IncludingBillPayActivity pay = Robolectric.buildActivity(IncludingBillPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.ll_no_edit).performClick();
        // The invoice chain is three screens deep, each started for a result; each is built from
        // the intent its parent started, and results are fed back by hand.
        Intent billsIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        EditBillInfoActivity bills = Robolectric.buildActivity(EditBillInfoActivity.class, billsIntent).setup().get();
        bills.findViewById(R.id.tv_add_bill).performClick();
        Intent addIntent = shadowOf(bills).getNextStartedActivityForResult().intent;
        EditBillDetailInfoActivity add = Robolectric.buildActivity(EditBillDetailInfoActivity.class, addIntent).setup().get();
        ((android.widget.RadioButton) add.findViewById(R.id.rb_net_bill)).setChecked(true);
        ((android.widget.RadioButton) add.findViewById(R.id.rb_personal)).setChecked(true);
        type(add, R.id.et_bill_title, "张小蜂");
        type(add, R.id.et_receive_name, "张小蜂");
        type(add, R.id.et_phone, "13912345670");
        type(add, R.id.et_email, "bee@example.com");
        add.findViewById(R.id.btn_sure).performClick();
        // The detail editor finishes once the server has saved the title, so its finishing marks
        // the save as done.
        waitFor("the saved invoice title", add::isFinishing);
        // The titles screen reloads its list on this result; the null data means it takes nothing
        // from the intent, only the fact that a title was added.
        shadowOf(bills).receiveResult(addIntent, Activity.RESULT_OK, null);
        ListView titles = bills.findViewById(R.id.lvdata);
        waitFor("the invoice titles", () -> titles.getAdapter() != null && titles.getAdapter().getCount() == 1);
        titles.getAdapter().getView(0, null, titles).findViewById(R.id.ll_bill_item).performClick();
        waitFor("the invoice picked", bills::isFinishing);
        // Picking a title writes its name onto the bill on the server before the pay screen gets
        // the result.
        assertEquals("张小蜂", field(bill, "invoicename"));
        // The pay screen learns which title was picked from the titles screen's result intent,
        // which it then shows as the invoice head.
        shadowOf(pay).receiveResult(billsIntent, Activity.RESULT_OK, shadowOf(bills).getResultIntent());
        assertEquals("张小蜂", ((TextView) pay.findViewById(R.id.tv_bill_head)).getText().toString());

        // Alipay (the default way) answers cancelled: the app says so and the bill stays unpaid
        pay.findViewById(R.id.btn_pay).performClick();
        // With Alipay answering "6001" the app shows its failure dialog, and the bill's status is
        // still "0".
        waitFor("the failed payment", () -> dialogShows("支付失败，请重新支付"));
        assertEquals("0", field(bill, "status"));

        // with a paid answer the server hears of it and the app shows the paid amount
        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.btn_pay).performClick();
        Intent success = waitForStart(pay, PaySuccessActivity.class);
        // The bill is marked paid on the server and its paytype is "0", the value these tests
        // expect for Alipay, while UnionPay, WeChat and points give "2", "1" and "3".
        assertEquals("1", field(bill, "status"));
        assertEquals("0", field(bill, "paytype"));
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The amount passes through as the double 12.5 and is shown without a trailing zero, with
        // the yuan unit shown separately.
        assertEquals("12.5", ((TextView) paid.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("元", ((TextView) paid.findViewById(R.id.tv_pay_type)).getText().toString());

        // my account's details now list the bill paid
        CountDetailActivity details = Robolectric.buildActivity(CountDetailActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        // CountDetailActivity opened with the account lists the account's own entries, where the
        // paid bill now appears by its document number.
        waitFor("the paid bill in my details", () -> withText(details.getWindow().getDecorView(), field(bill, "documentNo")) != null);
        // its entry names the way it was paid
        tapRow(details.getWindow().getDecorView(), field(bill, "documentNo"));
        Activity entry = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.MxChildActivity.class,
                waitForStart(details, com.taltatec.sq.activity.me.financial.MxChildActivity.class)).setup().get();
        // The entry screen names the way of paying, here the Alipay label, taken from the paytype
        // recorded above.
        waitFor("the entry's way of paying", () -> shows(entry.getWindow().getDecorView(), "支付宝"));
    }

    @Test
    public void theProfileFollowsThenJoinsByPayingItsDuesInWeChatAfterACancelledUnionPay() throws Exception {
        // The community belongs to another account, so the signed-in account starts as neither
        // follower nor member.
        String account = signInFreshAccount();
        String assonId = seedCommunity("13800000002", "蜂巢茶社");
        // Joining costs 50 yuan with no code, which makes the join button bill the dues instead of
        // adding the member.
        joinBy(assonId, 3, 50, "");

        SqInfoActivity profile = Robolectric.buildActivity(SqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        TextView star = profile.findViewById(R.id.tv_star);
        waitFor("the profile", () -> "蜂巢茶社".contentEquals(((TextView) profile.findViewById(R.id.tv_sq_name)).getText()));
        // The follow button's label is the state the test reads: the unfollowed label before, the
        // unfollow label after.
        assertEquals("+关注", star.getText().toString());
        star.performClick();
        waitFor("the follow", () -> "取消关注".contentEquals(star.getText()));
        synchronized (server.store) {
            assertNotNull(server.store.find("follows", f -> assonId.equals(backend.Store.str(f, "assonId"))
                    && account.equals(backend.Store.str(f, "account"))));
        }

        // joining costs the dues: the server bills them and the pay screen opens for that bill
        profile.findViewById(R.id.tv_apply_join).performClick();
        // PayActivity is opened for the bill the server just created, and orderOf finds that same
        // bill in the store for the checks below.
        Intent payIntent = waitForStart(profile, PayActivity.class);
        // Before joining, the account has no other order with this community, so the first match
        // is the dues bill.
        JsonObject dues = orderOf(account, assonId);
        assertEquals(field(dues, "documentNo"), payIntent.getStringExtra("documentNo"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // The 50 dues were stored as a double, so the pay screen shows them as "50.0".
        assertEquals("50.0", ((TextView) pay.findViewById(R.id.tv_count)).getText().toString());

        // UnionPay (the default way): its plugin answers cancelled
        pay.findViewById(R.id.btn_pay).performClick();
        // The pay screen starts the UnionPay plugin asynchronously, so the test waits until a
        // for-result start is pending before taking it.
        waitFor("the UnionPay plugin", () -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
        // Building the plugin's activity runs the test's version of UnionPay, which sets its
        // result from the hook, "cancel" as restored after each test.
        com.unionpay.uppay.PayActivity union = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin.intent).setup().get();
        // The plugin's result code and intent are fed back to the pay screen, which shows the
        // failure dialog on a cancel.
        shadowOf(pay).receiveResult(plugin.intent, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        assertTrue(dialogShows("支付失败，请重新支付"));
        // The failure dialog is dismissed so the next dialogShows or tap does not read it.
        ShadowDialog.getLatestDialog().dismiss();

        // WeChat: the order is made; with no WeChat on the device nothing is paid until WeChat,
        // played here, pays it: its notice reaches the server, its answer the app's entry screen
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_wexin_pay)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // Choosing WeChat makes the server open a channel-1 trade for the bill; until WeChat pays,
        // the account is not a member.
        waitFor("the WeChat order", () -> tradesOf(field(dues, "documentNo"), 1) == 1);
        // Only the payment, not the order, adds the member.
        assertFalse(isMember(assonId, account));
        // The trade number the server gave the WeChat order is the one WeChat's notice must quote.
        weChatPays(tradeNo(field(dues, "documentNo"), 1));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", field(dues, "status"));
        // The WeChat payment records paytype "1" and, as the dues were for joining, adds the
        // member.
        assertEquals("1", field(dues, "paytype"));
        assertTrue(isMember(assonId, account));
        // After the notice, one trade of channel 2 exists for the bill, alongside the channel-1
        // order trade.
        assertEquals(1, tradesOf(field(dues, "documentNo"), 2));
    }

    private static String tradeNo(String documentNo, int channel) {
        // Finds the first trade that mentions this document number on this channel and reads its
        // tradeNo; the WeChat test calls it once the channel-1 order exists.
        synchronized (server.store) {
            return backend.Store.str(server.store.find("trades", t -> backend.Store.str(t, "documentNos").contains(documentNo)
                    && String.valueOf(channel).equals(backend.Store.str(t, "channel"))), "tradeNo");
        }
    }

    /** WeChat paying the trade, played by the test: its server's notice, then its answer to the app's entry screen. */
    private static void weChatPays(String tradeNo) throws Exception {
        // The notice is JSON naming the trade by out_trade_no with a SUCCESS result, the shape the
        // server's pay_notify endpoint takes here.
        okhttp3.RequestBody notice = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"out_trade_no\":\"" + tradeNo + "\",\"result_code\":\"SUCCESS\"}");
        // Posts the notice straight to the server, outside the app, and closes the response at
        // once because only the server's side effect matters.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "pay_notify").post(notice).build()).execute().close();
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        // errCode 0 is WeChat's success code, so the app's entry screen takes the answer as a paid
        // one.
        paid.errCode = 0;
        android.os.Bundle result = new android.os.Bundle();
        // The response is written into a Bundle in the SDK's own format, so the entry screen can
        // read it back from the intent.
        paid.toBundle(result);
        String content = "weixin://sendresp";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The extras copy a message from WeChat's app package: the checksum is computed by the
        // SDK's routine over the same content, SDK version and package, so the values agree with
        // what the entry screen's SDK checks before it reads the response.
        Robolectric.buildActivity(com.taltatec.sq.wxapi.WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.taltatec.sq.wxapi.WXPayEntryActivity.class).putExtras(result)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))).setup();
    }

    /** Waits until the activity has started the given screen for a result, among the others it starts. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> screen) {
        // A one-slot array lets the polling lambda hand its match out.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(screen.getSimpleName(), () -> {
            // Each poll drains every pending for-result start, not just the first, so starts of
            // other screens made before or during the wait are consumed and later calls won't see
            // them.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                // Matches by the component's class name; if the screen was started more than once,
                // the last start wins.
                if (i.intent.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aFeeNoticeOfTheMessagesTabIsPaidByUnionPay() {
        String account = signInFreshAccount();
        String assonId = seedCommunity("13800000006", "蜂巢羽毛球社");
        // A 20-yuan bill with an invoice, which the fee-notices screen lists with a pay link.
        JsonObject bill = seedOrder(account, assonId, 20, 1);

        // JFMsgActivity needs no extras; it lists the signed-in account's fee notices, built from
        // the community name and the bill's amount.
        Activity notices = Robolectric.buildActivity(com.taltatec.sq.activity.message.JFMsgActivity.class).setup().get();
        View decor = notices.getWindow().getDecorView();
        // The notice text includes the amount as the double 20.0, which is how the list formats
        // it.
        waitFor("the fee notice", () -> withText(decor, "您已成功加入蜂巢羽毛球社，请支付会费20.0元") != null);
        withText(decor, "去支付").performClick();
        IncludingBillPayActivity pay = Robolectric.buildActivity(IncludingBillPayActivity.class,
                waitForStart(notices, IncludingBillPayActivity.class)).setup().get();
        assertEquals("20.0", ((TextView) pay.findViewById(R.id.tv_count)).getText().toString());
        // the invoice editor is told whose invoice titles to list
        pay.findViewById(R.id.ll_no_edit).performClick();
        // The invoice editor is started for a result with the payer's account as user_id, so it
        // lists that account's invoice titles.
        assertEquals(account, startedForResult(pay, EditBillInfoActivity.class).intent.getStringExtra("user_id"));

        // UnionPay answering paid: its notice reaches the server, and the app shows the amount paid
        com.unionpay.uppay.PayActivity.setPayResultForTest("success");
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_union_pay)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult plugin = startedForResult(pay, com.unionpay.uppay.PayActivity.class);
        com.unionpay.uppay.PayActivity union = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin.intent).setup().get();
        shadowOf(pay).receiveResult(plugin.intent, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        Intent success = waitForStart(pay, PaySuccessActivity.class);
        // The success screen gets the amount as a double extra; the delta 0 demands it exactly.
        assertEquals(20.0, success.getDoubleExtra("money_count", 0), 0);
        assertEquals("1", field(bill, "status"));
        // paytype "2" is what the tests expect for UnionPay.
        assertEquals("2", field(bill, "paytype"));
    }

    @Test
    public void pendingCoinBillsArePaidFromThePointsWithThePayPassword() {
        String account = signInFreshAccount();
        String assonId = seedCommunity("13800000008", "蜂巢围棋社");
        // The bill is seeded without an invoice; genre is then set to 1, which puts it under the
        // pending-bills screen's coin tab.
        JsonObject bill = seedOrder(account, assonId, 30, 0);
        synchronized (server.store) {
            // The change is made under the store's lock, as every other touch of the store is.
            bill.addProperty("genre", 1);
        }
        // The pending-bills screen opens on the yuan tab; coinBills switches to the coin tab
        // before any tap.
        Activity waitPay = Robolectric.buildActivity(WaitPayActivity.class, new Intent().putExtra("account", account)).setup().get();
        // the yuan bills show first; the coin bills under their own tab
        View coins = coinBills(waitPay, bill);

        // no pay password yet: the app says so
        coins.findViewById(R.id.to_my_query).performClick();
        waitFor("the no-password prompt", () -> dialogShows("您还没有设置密码"));
        ShadowDialog.getLatestDialog().dismiss();

        // a password but too few points: the app offers a recharge, which Alipay's paid answer credits
        JsonObject points;
        synchronized (server.store) {
            // The points account is looked up by owner, so it must exist for a freshly signed-in
            // account; the test then sets its pay password.
            points = server.store.byField("pointAccounts", "owner", account);
            // With a password set, the next pay attempt gets past the no-password check and meets
            // the balance check instead.
            points.addProperty("payPassword", "135790");
        }
        coins.findViewById(R.id.to_my_query).performClick();
        waitFor("the shortfall", () -> dialogShows("账户余额不足"));
        // Button 1 of the shortfall dialog opens the recharge screen.
        tapDialogButton(1);
        Activity recharge = Robolectric.buildActivity(com.taltatec.sq.activity.finance.NewFengWoChongzhiActivity.class,
                waitForStart(waitPay, com.taltatec.sq.activity.finance.NewFengWoChongzhiActivity.class)).setup().get();
        recharge.findViewById(R.id.tv_two).performClick();
        PayTask.setResultStatusForTest("9000");
        recharge.findViewById(R.id.btn_pay).performClick();
        // The recharge amount of 100 arrives as an int extra, unlike bill payments whose amount is
        // a double.
        assertEquals(100, waitForStart(recharge, PaySuccessActivity.class).getIntExtra("money_count", 0));
        synchronized (server.store) {
            assertEquals("1", backend.Store.str(server.store.byField("rechargeOrders", "owner", account), "status"));
        }
        // The recharge credited the whole 100 to the points balance, enough for the 30-coin bill
        // below.
        assertEquals("100", field(points, "balance"));

        // the bills again: a wrong password is refused, the right one pays the community
        waitPay = Robolectric.buildActivity(WaitPayActivity.class, new Intent().putExtra("account", account)).setup().get();
        coins = coinBills(waitPay, bill);
        coins.findViewById(R.id.to_my_query).performClick();
        // With a password and enough points, paying opens the password pad as a
        // BottomPasswordDialog.
        waitFor("the password pad", () -> ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.BottomPasswordDialog);
        Dialog pad = ShadowDialog.getLatestDialog();
        List<View> all = new java.util.ArrayList<>();
        collect(pad.getWindow().getDecorView(), all);
        // The pad's input is found by type within its window; PasswordInputView is used as a
        // TextView.
        TextView password = (TextView) all.stream().filter(v -> v instanceof com.taltatec.sq.view.PasswordInputView).findFirst().get();
        // Setting six digits is all the test does before the refusal appears, so the pad submits
        // on its own once filled.
        password.setText("000000");
        waitFor("the refusal", () -> dialogShows("支付密码错误"));
        tapDialogButton(1);
        // After the refusal's retry button, the same field takes the right password, which pays.
        password.setText("135790");
        Intent success = waitForStart(waitPay, PaySuccessActivity.class);
        assertEquals(30.0, success.getDoubleExtra("money_count", 0), 0);
        // pay_type 1 on the success screen and paytype "3" on the bill mark a points payment.
        assertEquals(1, success.getIntExtra("pay_type", 0));
        assertEquals("1", field(bill, "status"));
        assertEquals("3", field(bill, "paytype"));
        // The balance drops from 100 to 70, the 30 the bill cost.
        assertEquals("70", field(points, "balance"));
    }

    /** The pending bills screen's coin tab, once the bill shows there, with all its bills ticked. */
    private static View coinBills(Activity waitPay, JsonObject bill) {
        View decor = waitPay.getWindow().getDecorView();
        // Switches tabs by tapping the row labelled with the coin tab's name.
        tapRow(decor, "蜂窝积分");
        waitFor("the coin bill", () -> shows(decor, field(bill, "documentNo")));
        // The frame's second child is the coin tab's view; its own all-box and pay button are
        // used, not the yuan tab's ones with the same ids.
        View coins = ((ViewGroup) waitPay.findViewById(R.id.mFramelayout)).getChildAt(1);
        ((CheckBox) coins.findViewById(R.id.tomy_all)).setChecked(true);
        return coins;
    }

    @Test
    public void theManagerBindsACardAndSettlesAPaidEntryOfTheCommunitysIncome() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢书画社");
        // Dues from another account to this account's community, seeded as already paid with a
        // payment time, so they count as the community's income and can be settled.
        JsonObject dues = seedOrder("13800000003", assonId, 80, 0);
        synchronized (server.store) {
            dues.addProperty("status", 1);
            dues.addProperty("resTime", "2026-12-02 10:00:00");
        }

        // the community's details, opened from its secretariat's finance centre, list the paid dues, ready to settle
        Activity secretariat = secretariat(assonId);
        // The wait needs both reflected fields non-null before the finance centre is tapped.
        waitFor("the secretariat", () -> ReflectionHelpers.getField(secretariat, "permissionBean") != null
                && ReflectionHelpers.getField(secretariat, "secretSq") != null);
        secretariat.findViewById(R.id.ll_finance_center).performClick();
        Activity hub = Robolectric.buildActivity(com.taltatec.sq.activity.finance.NewFinanceCenterActivity.class,
                waitForStart(secretariat, com.taltatec.sq.activity.finance.NewFinanceCenterActivity.class)).setup().get();
        hub.findViewById(R.id.ll_rmb_list).performClick();
        // The finance centre's RMB list opens CountDetailActivity for the community, not for the
        // account.
        CountDetailActivity details = Robolectric.buildActivity(CountDetailActivity.class,
                waitForStart(hub, CountDetailActivity.class)).setup().get();
        View decor = details.getWindow().getDecorView();
        waitFor("the income entry", () -> withText(decor, field(dues, "documentNo")) != null);
        // The settle link in the paid entry's row starts the checks: first a bank card, then
        // certification.
        withText(decor, "申请结算").performClick();

        // no card yet: the app offers to bind one
        waitFor("the card prompt", () -> dialogShows("您还没有绑定银行卡，快去绑定吧"));
        // Button 1 of the card prompt opens the card form for this community.
        tapDialogButton(1);
        Intent bind = waitForStart(details, AddBankCardActivity.class);
        assertEquals(assonId, bind.getStringExtra("asson_id"));
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, bind).setup().get();
        waitFor("the card form", () -> card.findViewById(R.id.et_card_num) != null);
        type(card, R.id.et_id_card, "11010519491231002X");
        type(card, R.id.et_card_num, "6222021234567890123");
        // The bank name is shown once the app has looked up the typed card number; the test waits
        // for it before going on.
        waitFor("the card's bank", () -> "中国工商银行".contentEquals(((TextView) card.findViewById(R.id.tv_card_type)).getText()));
        type(card, R.id.et_card_name, "张小蜂");
        // The account's current code is kept so the wait below can tell when a new one has been
        // texted.
        String signInCode = smsCode(account);
        card.findViewById(R.id.tv_count_time).performClick();
        // The code changes once the send-code request has reached the server.
        waitFor("the texted code", () -> !signInCode.equals(smsCode(account)));
        // Lets the send-code request finish before the form is submitted.
        waitForRequestsInFlight();
        type(card, R.id.et_auth_code, smsCode(account));
        // clearToastThrottle is called before submitting, so the success toast read below is a
        // fresh one.
        clearToastThrottle();
        card.findViewById(R.id.btn_sure).performClick();
        waitFor("the bound card", card::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // not certified yet: the app says settling needs it, and opens the certification of the community by its name
        ShadowDialog.getLatestDialog().dismiss();
        withText(decor, "申请结算").performClick();
        waitFor("the certify prompt", () -> dialogShows("为了维护平台内的环境安全，申请结算需要先认证您的社群"));
        tapDialogButton(1);
        Intent certify = waitForStart(details, com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity.class);
        assertEquals("蜂巢书画社", certify.getStringExtra("sq_name"));
        // the income tab's entry asks the same, for the same community
        Dialog prompt = ShadowDialog.getLatestDialog();
        tapSegment(details, 0);
        // The details screen holds two fragments once its income tab has been added.
        waitFor("the income tab", () -> details.getSupportFragmentManager().getFragments().size() == 2);
        // Index 1 of the manager's fragments is the income tab just added, and its own settle link
        // must ask for certification too.
        View income = details.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("the income tab's entry", () -> withText(income, field(dues, "documentNo")) != null);
        withText(income, "申请结算").performClick();
        // The prompt must be a new CustomDialog that is showing, not the one kept above.
        waitFor("its certify prompt", () -> ShadowDialog.getLatestDialog() != prompt
                && ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        tapDialogButton(1);
        certify = waitForStart(details, com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity.class);
        assertEquals("蜂巢书画社", certify.getStringExtra("sq_name"));

        // certified: the income tab's settlement screen shows the entry and its card, and the request is filed
        synchronized (server.store) {
            // Status 1 marks the community certified on the server, which the next tap reads.
            server.store.byField("communities", "assonId", assonId).addProperty("status", 1);
        }
        withText(decor, "申请结算").performClick();
        Intent settle = waitForStart(details, CountTypeActivity.class);
        CountTypeActivity settlement = Robolectric.buildActivity(CountTypeActivity.class, settle).setup().get();
        // The amount is shown as the double 80.0 with the yuan unit, and the bound card is named
        // on the screen.
        waitFor("the settlement", () -> "80.0元".contentEquals(((TextView) settlement.findViewById(R.id.ds_money)).getText()));
        assertTrue(((TextView) settlement.findViewById(R.id.account)).getText().toString().contains("6222021234567890123"));
        settlement.findViewById(R.id.submitBtn).performClick();
        waitFor("the settlement request", settlement::isFinishing);
        // Submitting marks the paid entry as settled on the server.
        assertEquals("1", field(dues, "settle"));
    }

    @Test
    public void theIncomeTabOfTheDetailsListsTheIncomeAlone() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢茶社");
        JsonObject dues = seedOrder("13800000003", assonId, 80, 0);
        // An order with no community as payee: paying for it from the community (payerAssonId)
        // makes it the community's expense.
        JsonObject spent = seedOrder(account, "", 30, 0);
        synchronized (server.store) {
            for (JsonObject paid : new JsonObject[]{dues, spent}) {
                paid.addProperty("status", 1);
                paid.addProperty("resTime", "2026-12-02 10:00:00");
            }
            // The expense's payer is this community, so the community's details list it beside the
            // income.
            spent.addProperty("payerAssonId", assonId);
        }

        // the details open on income and expense together; the income tab, marked, is tapped
        CountDetailActivity details = Robolectric.buildActivity(CountDetailActivity.class,
                new Intent().putExtra("assonId", assonId)).setup().get();
        // Opened with assonId and no account, the details screen lists the community's entries.
        View decor = details.getWindow().getDecorView();
        waitFor("both entries", () -> withText(decor, field(dues, "documentNo")) != null
                && withText(decor, field(spent, "documentNo")) != null);
        // Segment 0 is the income tab; the expense must disappear from the shown views.
        tapSegment(details, 0);
        waitFor("the income alone", () -> withText(decor, field(dues, "documentNo")) != null
                && withText(decor, field(spent, "documentNo")) == null);
    }

    /**
     * Two accounts in turn: b sends a chat message to a, then a's message tab must list the
     * conversation and open it as a chat with b. The tall screen qualifier gives the list room to
     * lay out every row, since withText finds shown views only.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theMessagesTabListsAnUnreadConversationAndTheNoticeCategories() {
        // b is made first so a, made second, is signed in when signInAgain(b) switches back.
        String b = signInFreshAccount();
        String a = signInFreshAccount();
        signInAgain(b);
        // Sent from b's chat session; it reaches a's conversation list once a signs in again.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("晚上好，A", a));
        signInAgain(a);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_message).performClick();
        View decor = main.getWindow().getDecorView();
        waitFor("the conversation", () -> withText(decor, "晚上好，A") != null);
        // The notice categories the tab lists under the conversation, checked by their labels.
        for (String category : new String[]{"缴费通知", "申请通知", "推广审核", "项目参与", "系统消息"}) {
            assertNotNull(category, withText(decor, category));
        }
        tapRow(decor, "晚上好，A");
        Intent chat = waitForStart(main, ChatActivity.class);
        // The chat is opened with b's account as the other party.
        assertEquals(b, ((com.hyphenate.easeui.domain.EaseUser) chat.getBundleExtra("data").getParcelable("EaseUser")).getUsername());
        tapRow(decor, "申请通知");
        waitForStart(main, SqtzActivity.class);
        tapRow(decor, "推广审核");
        waitForStart(main, XmtgActivity.class);
        tapRow(decor, "项目参与");
        waitForStart(main, XmcyActivity.class);
    }

    @Test
    public void theApplicationNoticesListAFriendRequestAndAJoinFormForTheManager() {
        String manager = signInFreshAccount();
        String assonId = seedCommunity(manager, "蜂巢摄影社");
        synchronized (server.store) {
            JsonObject asson = server.store.byField("communities", "assonId", assonId);
            // The community's join form has one parameter, named as shown, which the applicant
            // must fill.
            asson.add("paramArray", com.google.gson.JsonParser.parseString("[{\"name\":\"职业\"}]"));
            // A tier for the community, the record kind the join flow reads under "departments".
            JsonObject tier = new JsonObject();
            tier.addProperty("assonId", assonId);
            tier.addProperty("name", "普通会员");
            server.store.add("departments", tier);
        }
        // applyType 2 with no dues and no code makes the profile's join button open the join form.
        joinBy(assonId, 2, 0, "");
        String applicant = signInFreshAccount();

        // the applicant fills the community's join form from its profile
        SqInfoActivity profile = Robolectric.buildActivity(SqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        waitFor("the profile", () -> "蜂巢摄影社".contentEquals(((TextView) profile.findViewById(R.id.tv_sq_name)).getText()));
        profile.findViewById(R.id.tv_apply_join).performClick();
        Intent formIntent = waitForStart(profile, com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity.class);
        Activity form = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity.class, formIntent).setup().get();
        View formView = form.getWindow().getDecorView();
        // Submitting with the field empty is refused with a toast naming the field.
        form.findViewById(R.id.submit).performClick();
        waitFor("the empty field's message", () -> "请填写职业".equals(ShadowToast.getTextOfLatestToast()));
        ListView fields = form.findViewById(R.id.myListView);
        // The form's first row is the seeded parameter; the value typed into it is what the next
        // submit sends.
        View field = fields.getAdapter().getView(0, null, fields);
        ((android.widget.EditText) field.findViewById(R.id.et_paramvalue)).setText("摄影师");
        form.findViewById(R.id.submit).performClick();
        // The server files the application under the applicant's account.
        waitFor("the filed application", () -> {
            synchronized (server.store) {
                return server.store.find("applications", x -> applicant.equals(backend.Store.str(x, "account"))) != null;
            }
        });

        // the applicant also asks the manager to be friends (as the user card does)
        synchronized (server.store) {
            // A pending friend request, status "0", from the applicant to the manager.
            JsonObject request = new JsonObject();
            request.addProperty("account", applicant);
            request.addProperty("friend", manager);
            request.addProperty("status", "0");
            request.addProperty("buildTime", "2026-12-03 09:00");
            server.store.add("friendRequests", request);
        }

        // Only the manager sees these requests, so the manager is signed in again before the
        // notices screen is opened.
        signInAgain(manager);
        SqtzActivity notices = Robolectric.buildActivity(SqtzActivity.class).setup().get();
        View decor = notices.getWindow().getDecorView();
        waitFor("the friend request", () -> withText(decor, applicant) != null);
        tapRow(decor, applicant);
        waitForStart(notices, SqtzDetailActivity.class);
        // The community tab of the notices screen lists join applications, reached by its label in
        // the tab layout.
        tapRow(notices.findViewById(R.id.mTabLayout), "社群");
        waitFor("the join application", () -> withText(decor, applicant + "申请加入蜂巢摄影社社群") != null);
        tapRow(decor, applicant + "申请加入蜂巢摄影社社群");
        waitForStart(notices, VipDeatilSpActivity.class);
    }

    /** Makes a and b friends as an agreed request leaves them, on the server and in chat; ends signed in as b. */
    private static void befriend(String a, String b) throws Exception {
        // a invites b in chat and the server records the friendship in one direction, a to b; then
        // b accepts in chat, so the method ends with b signed in.
        signInAgain(a);
        // The chat invite is sent as a; accepting it needs b's session, hence the sign-in switch
        // below.
        EMClient.getInstance().contactManager().addContact(b, "");
        synchronized (server.store) {
            JsonObject f = new JsonObject();
            f.addProperty("account", a);
            f.addProperty("friend", b);
            server.store.add("friends", f);
        }
        // acceptInvitation acts for the signed-in user, so b must be signed in when it is called.
        signInAgain(b);
        EMClient.getInstance().contactManager().acceptInvitation(a);
    }

    @Test
    public void theManagerAddsAFriendAsAMemberFromTheGroupTab() throws Exception {
        String friend = signInFreshAccount();
        String manager = signInFreshAccount();
        String assonId = seedCommunity(manager, "蜂巢登山队");
        // friends since an earlier visit: the manager's sign-in fetches the chat contacts into the picker's cache
        befriend(manager, friend);
        // befriend ended signed in as the friend, so the manager signs in again, which refreshes
        // the manager's contacts.
        signInAgain(manager);
        // contactsStale turning false marks the manager's contacts as fetched into the cache the
        // friend picker reads.
        waitFor("the manager's contacts", () -> !ContactManager.getInstance().contactsStale);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_group).performClick();
        GroupFragment group = fragment(main, GroupFragment.class);
        waitFor("my communities", () -> ReflectionHelpers.getField(group, "assonBean") != null);
        // the default community's page lands first, so it can't overwrite the picked one's
        waitForRequestsInFlight();
        group.getView().findViewById(R.id.ll_select).performClick();
        ListView created = ReflectionHelpers.getField(group, "createListView");
        // The created list's first row is the manager's one community.
        created.getAdapter().getView(0, null, created).findViewById(R.id.tv_name).performClick();
        // the add button is shown by the layout already: wait for the page that gives the manager's right
        waitFor("the community's page", () -> {
            GroupBean shown = ReflectionHelpers.getField(group, "groupBean");
            return shown != null && shown.getIspower() == 1;
        });
        // The add button must be visible once the manager's page has loaded.
        assertEquals(View.VISIBLE, group.getView().findViewById(R.id.iv_add).getVisibility());
        group.getView().findViewById(R.id.iv_add).performClick();
        ((View) ReflectionHelpers.getField(group, "addLayout")).performClick();
        Activity add = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.groupright.GroupAddVipActivity.class,
                waitForStart(main, com.taltatec.sq.activity.bee_picture.groupright.GroupAddVipActivity.class)).setup().get();
        // The add-member screen offers picking from friends, which opens SelectFriendActivity.
        add.findViewById(R.id.rl_add_fengyou).performClick();
        Activity pick = Robolectric.buildActivity(com.taltatec.sq.activity.SelectFriendActivity.class,
                waitForStart(add, com.taltatec.sq.activity.SelectFriendActivity.class)).setup().get();
        ListView friends = pick.findViewById(R.id.contact_list);
        waitFor("the friend to pick", () -> friends.getAdapter().getCount() == 1);
        // The picker has a single row, the friend; performItemClick runs the list's item handler
        // as a tap would.
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        pick.findViewById(R.id.btn_sure).performClick();
        waitFor("the new member", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming adds the friend as a member of the community on the server.
        assertTrue(isMember(assonId, friend));
    }

    @Test
    public void theGroupTabsAddMenuSharesTheCommunitysRecommendationLetter() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢合唱团");

        // the Group tab's add menu shares the community's recommendation letter
        synchronized (server.store) {
            // The user's name is set on the server before the Group tab loads.
            server.store.byField("users", "account", account).addProperty("name", "小蜂");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_group).performClick();
        GroupFragment group = fragment(main, GroupFragment.class);
        waitFor("my communities", () -> ReflectionHelpers.getField(group, "assonBean") != null);
        // the default community's page lands first, so it can't overwrite the picked one's
        waitForRequestsInFlight();
        group.getView().findViewById(R.id.ll_select).performClick();
        ListView created = ReflectionHelpers.getField(group, "createListView");
        created.getAdapter().getView(0, null, created).findViewById(R.id.tv_name).performClick();
        // the add button is shown by the layout already: wait for the page that gives the manager's right
        waitFor("the community's page", () -> {
            GroupBean shown = ReflectionHelpers.getField(group, "groupBean");
            return shown != null && shown.getIspower() == 1;
        });
        assertEquals(View.VISIBLE, group.getView().findViewById(R.id.iv_add).getVisibility());
        group.getView().findViewById(R.id.iv_add).performClick();
        // shared returns a map for WeChat that the share fills; it is set up before the menu is
        // tapped.
        java.util.Map<String, Object> letter = shared(cn.sharesdk.wechat.friends.Wechat.NAME);
        ((View) ReflectionHelpers.getField(group, "recommendLayout")).performClick();
        // Item 0 of the share grid is the first share target, the one the map was set up for.
        shareGrid().performItemClick(null, 0, 0);
        assertEquals("蜂巢合唱团", letter.get("title"));
        // The shared letter's title is the community's name and its link carries the community's
        // id as a query parameter.
        assertTrue(String.valueOf(letter.get("url")).contains("assonId=" + assonId));
    }


    @Test
    public void theOwnerChangesTheCommunitysAddressAreaNameContactAndLogo() throws Exception {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢棋社");
        // The settings screen opened for the owner's community, all of whose edits below go
        // through editors started for a result.
        SqDetailisManagerActivity settings = Robolectric.buildActivity(SqDetailisManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        TextView name = settings.findViewById(R.id.tv_sq_name);
        waitFor("the settings", () -> "蜂巢棋社".contentEquals(name.getText()));

        // the address is saved on the server by its editor
        settings.findViewById(R.id.ll_addr).performClick();
        // Each editor's result is handed back by hand, as Robolectric does not route results
        // between separately built activities.
        Intent addrIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        UpdateSqAddressActivity addr = Robolectric.buildActivity(UpdateSqAddressActivity.class, addrIntent).setup().get();
        type(addr, R.id.et_update_addr, "西湖区文三路1号");
        ((View) ReflectionHelpers.getField(addr.findViewById(R.id.title_bar), "rightLayout")).performClick();
        // The address editor finishes once its save reaches the server, before its result is
        // passed back.
        waitFor("the saved address", addr::isFinishing);
        // The settings screen shows the address from the result; the store shows it was saved on
        // the server too.
        shadowOf(settings).receiveResult(addrIntent, Activity.RESULT_OK, shadowOf(addr).getResultIntent());
        assertEquals("西湖区文三路1号", ((TextView) settings.findViewById(R.id.tv_addr)).getText().toString());
        synchronized (server.store) {
            assertEquals("西湖区文三路1号", backend.Store.str(server.store.byField("communities", "assonId", assonId), "address"));
        }

        // the area picked is saved at once
        settings.findViewById(R.id.tv_location).performClick();
        Intent areaIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The area picker's result is faked: a province id and a city bean parsed from JSON, as
        // the picker would hand back.
        Intent picked = new Intent().putExtra("provinceId", "33").putExtra("City", new com.google.gson.Gson().fromJson(
                "{\"provinceId\":33,\"cityId\":3301,\"cityname\":\"杭州市\"}", com.taltatec.sq.model.HomeBean.ListproInfoBean.ListSonBean.class));
        // The settings screen saves the area itself on this result, without an editor of its own.
        shadowOf(settings).receiveResult(areaIntent, Activity.RESULT_OK, picked);
        waitFor("the saved area", () -> {
            synchronized (server.store) {
                return "3301".equals(backend.Store.str(server.store.byField("communities", "assonId", assonId), "cityId"));
            }
        });
        assertEquals("杭州市", ((TextView) settings.findViewById(R.id.tv_location)).getText().toString());

        // the name editor hands its name back (an empty one is refused)
        name.performClick();
        Intent nameIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        UpdateSqNameActivity rename = Robolectric.buildActivity(UpdateSqNameActivity.class, nameIntent).setup().get();
        // A single space counts as empty and is refused; the editor stays open.
        type(rename, R.id.et_update_name, " ");
        rename.findViewById(R.id.iv_save).performClick();
        assertEquals("社群号不能为空", ShadowToast.getTextOfLatestToast());
        // The editor is still running, so no result was set.
        assertFalse(rename.isFinishing());
        type(rename, R.id.et_update_name, "蜂巢围棋社");
        rename.findViewById(R.id.iv_save).performClick();
        shadowOf(settings).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("蜂巢围棋社", name.getText().toString());

        // so does the contact editor its number (a wrong one is refused)
        settings.findViewById(R.id.ll_contact_way).performClick();
        Intent phoneIntent = startedForResult(settings, com.taltatec.sq.activity.bee_picture.UpdateSqLinkWayActivity.class).intent;
        Activity phone = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.UpdateSqLinkWayActivity.class, phoneIntent).setup().get();
        // A five-digit number is refused as a contact way; an 11-digit one is accepted.
        type(phone, R.id.et_update_phone, "12345");
        phone.findViewById(R.id.iv_save).performClick();
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_update_phone, "13912345678");
        phone.findViewById(R.id.iv_save).performClick();
        shadowOf(settings).receiveResult(phoneIntent, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        assertEquals("13912345678", ((TextView) settings.findViewById(R.id.tv_concact_way)).getText().toString());

        // a logo picked from the album and cropped is uploaded and kept as the community's
        tapCentre(settings.findViewById(R.id.iv_sq_logo));
        // Touching the logo opens a popup of choices; child 1 is the album choice.
        ViewGroup choices = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picking the album starts an activity with ACTION_PICK among possibly others.
        choices.getChildAt(1).performClick();
        Intent pick = null;
        // Drains every started activity and keeps the last ACTION_PICK one, since the popup may
        // start other screens too.
        for (Intent i; (i = shadowOf(settings).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_PICK.equals(i.getAction())) pick = i;
        }
        // A real 40x40 JPEG is written to the cache, so the app has an image file to read from the
        // returned Uri.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's result is a file Uri; the app then crops and uploads it.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The upload ends with the community's logofile naming a path under the server's files.
        waitFor("the uploaded logo", () -> {
            synchronized (server.store) {
                return backend.Store.str(server.store.byField("communities", "assonId", assonId), "logofile").contains("/files/");
            }
        });
    }

    /** A record of the kind for the community, with the list keys the screens read. */
    private static void seedItem(String kind, String assonId, String title, String... more) {
        // The fixed account, title, photo, dates and counts are the keys the list screens read;
        // more adds key/value pairs.
        JsonObject o = new JsonObject();
        o.addProperty("assonId", assonId);
        // All seeded items belong to the same other account unless a pair in more overrides it, as
        // the promotions test does for the service.
        o.addProperty("account", "13800000009");
        o.addProperty("title", title);
        o.addProperty("photofile", "");
        o.addProperty("buildTime", "2026-12-05 10:00");
        o.addProperty("startTime", "2026-12-20");
        o.addProperty("skipcount", 0);
        o.addProperty("commentcount", 0);
        // Takes more as pairs, key then value; with an odd count the last lone key is skipped,
        // e.g. ("typeId", "1", "x") adds typeId only.
        for (int i = 0; i + 1 < more.length; i += 2) o.addProperty(more[i], more[i + 1]);
        synchronized (server.store) {
            server.store.add(kind, o);
        }
    }

    /** Whether a view holds the text, shown or not (a tab's fragment may be hidden). */
    private static boolean holds(View view, String text) {
        // Like shows but without the visibility check, so text in a hidden tab's fragment still
        // counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void tapSegment(Activity screen, int i) {
        List<View> all = new java.util.ArrayList<>();
        // Searches the whole screen, hidden views included, since the tab layout is found by type.
        collect(screen.getWindow().getDecorView(), all);
        for (View v : all) {
            // The first SegmentTabLayout met in pre-order is used, and its i-th child is clicked;
            // a screen with none throws an AssertionError.
            if (v instanceof com.flyco.tablayout.SegmentTabLayout) {
                ((ViewGroup) v).getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tabs");
    }

    /** Opens the screen as the Group tab's picture grid does, and checks both of its tabs' lists. */
    private static void bothTabs(Class<? extends Activity> screen, String assonId, String first, String second) {
        // The extras are those the Group tab's picture grid passes: is_vip 1 and EXTRA_POWER 0, so
        // the screen opens as a member's view.
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("asson_id", assonId)
                .putExtra("is_vip", 1).putExtra(com.taltatec.sq.utils.ApiUrls.EXTRA_POWER, 0)).setup().get();
        View decor = a.getWindow().getDecorView();
        // The first tab's list is checked without requiring it to be shown.
        waitFor(first, () -> holds(decor, first));
        // The second tab is selected by its segment; its list may sit in a fragment that holds the
        // text while the first is hidden.
        tapSegment(a, 1);
        waitFor(second, () -> holds(decor, second));
    }

    @Test
    public void theCommunitysNewsForumActivitiesNoticesServicesProjectsDynamicsAndSharesAreListed() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢书友会");
        // One item of each kind for the community, with the fields each screen's list filters on.
        seedItem("news", assonId, "书友会新闻", "typeId", "1");
        seedItem("forums", assonId, "书友会论坛帖", "typeId", "1");
        seedItem("activities", assonId, "书友会读书日", "typeId", "2");
        seedItem("notices", assonId, "书友会公告", "type", "0", "model", "1", "bdate", "2026-12-05", "zan", "0");
        seedItem("services", assonId, "书友会荐书服务", "supplydemand", "0");
        seedItem("coops", assonId, "书友会共读项目");
        seedItem("dynamics", assonId, "书友会动态", "typeId", "1");
        // The share carries its text and status fields as well as a title, since the share list
        // reads text.
        seedItem("spaceDynamics", assonId, "书友会分享", "text", "书友会分享", "model", "1", "status", "0", "imgfile", "");

        // Each screen has two tabs, each listing one of the seeded items.
        bothTabs(com.taltatec.sq.activity.bee_picture.ZixunLunTanActivity.class, assonId, "书友会新闻", "书友会论坛帖");
        bothTabs(com.taltatec.sq.activity.bee_picture.Act_GonggaoActivity.class, assonId, "书友会读书日", "书友会公告");
        bothTabs(com.taltatec.sq.activity.bee_picture.HezuoCenterActivity.class, assonId, "书友会荐书服务", "书友会共读项目");
        bothTabs(com.taltatec.sq.activity.bee_picture.DongtaiShareActivity.class, assonId, "书友会动态", "书友会分享");
    }

    /** The intent that opens the community's coop centre to one of its members. */
    private static Intent coopCentre(String assonId) {
        // Same extras as bothTabs uses: a member's view without manager rights.
        return new Intent().putExtra("asson_id", assonId).putExtra("is_vip", 1).putExtra(com.taltatec.sq.utils.ApiUrls.EXTRA_POWER, 0);
    }

    @Test
    public void theCoopCentresPickersOfferTheTypesAndProvincesOfItsServicesAndProjects() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢创客社");
        // Two services with different types, kinds and provinces, and one project, so the pickers
        // have entries to check.
        seedItem("services", assonId, "创客软件服务", "supplydemand", "0", "typeId", "1", "sonTypeId", "11", "provinceId", "44");
        seedItem("services", assonId, "创客保洁服务", "supplydemand", "0", "typeId", "2", "sonTypeId", "21", "provinceId", "11");
        seedItem("coops", assonId, "创客资金项目", "typeId", "41", "sonTypeId", "411", "provinceId", "32");
        Activity centre = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.HezuoCenterActivity.class, coopCentre(assonId)).setup().get();
        ListView services = centre.findViewById(R.id.lv_act_service);
        // Both services are listed before any filter is set.
        waitFor("the services", () -> services.getAdapter() != null && services.getAdapter().getCount() == 2);

        // the services' types, and a kind picked lists its service alone; the filter's provinces are theirs
        centre.findViewById(R.id.ll_type).performClick();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView one = types.findViewById(R.id.lv_one_type), two = types.findViewById(R.id.lv_two_type);
        // The first-level type list offers the two types the services carry.
        assertEquals(2, one.getAdapter().getCount());
        // Row 1 of the first level loads its kinds into the second-level list.
        one.getAdapter().getView(1, null, one).findViewById(R.id.ll_item).performClick();
        assertTrue(holds(two.getAdapter().getView(0, null, two), "家政保洁"));
        two.getAdapter().getView(0, null, two).findViewById(R.id.ll_item).performClick();
        // Picking the kind filters the list to the one service of that kind.
        waitFor("the kind's services", () -> services.getAdapter().getCount() == 1);
        assertTrue(holds(services.getAdapter().getView(0, null, services), "创客保洁服务"));
        // the other type tapped, the popup closed without a kind, then the latest first: the kind stays
        centre.findViewById(R.id.ll_type).performClick();
        // The popup is a new one, so its list is looked up again.
        one = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_one_type);
        one.getAdapter().getView(0, null, one).findViewById(R.id.ll_item).performClick();
        // Dismissing without picking a kind must leave the kind already set.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Changing the sort to latest reloads the list and must keep the kind's filter.
        centre.findViewById(R.id.ll_tuijian).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_latest).performClick();
        // The reload's request must land before the list is read.
        waitForRequestsInFlight();
        assertEquals(View.VISIBLE, services.getVisibility());
        assertTrue(holds(services.getAdapter().getView(0, null, services), "创客保洁服务"));
        centre.findViewById(R.id.ll_guolv).performClick();
        android.widget.GridView provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_three);
        // The filter offers the two provinces the services carry, in the order the assertions
        // give.
        assertEquals(2, provinces.getAdapter().getCount());
        assertTrue(holds(provinces.getAdapter().getView(0, null, provinces), "北京市"));
        assertTrue(holds(provinces.getAdapter().getView(1, null, provinces), "广东省"));

        // the projects' type and province
        tapSegment(centre, 1);
        // The projects tab's list holds the one seeded project.
        waitFor("the projects", () -> holds(centre.getWindow().getDecorView(), "创客资金项目"));
        centre.findViewById(R.id.ll_type_sel).performClick();
        one = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_one_type);
        // The projects' type picker offers one type, the project's own.
        assertEquals(1, one.getAdapter().getCount());
        assertTrue(holds(one.getAdapter().getView(0, null, one), "寻求合作"));
        ((Fragment) ReflectionHelpers.getField(centre, "currentFragment")).getView().findViewById(R.id.ll_guolv).performClick();
        provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_three);
        // The projects' filter offers the one province of the project.
        assertEquals(1, provinces.getAdapter().getCount());
        assertTrue(holds(provinces.getAdapter().getView(0, null, provinces), "江苏省"));
    }

    @Test
    public void theCoopCentresListsPulledUpPastTheirEndShowEachRowOnce() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢翻页社");
        // 11 of each kind: one full page of 10 and a second page of 1.
        for (int i = 1; i <= 11; i++) {
            seedItem("services", assonId, "翻页服务" + i, "supplydemand", "0");
            seedItem("coops", assonId, "翻页项目" + i);
        }
        Activity centre = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.HezuoCenterActivity.class, coopCentre(assonId)).setup().get();
        ListView services = centre.findViewById(R.id.lv_act_service);
        // The first page holds 10 rows.
        waitFor("the services", () -> services.getAdapter() != null && services.getAdapter().getCount() == 10);
        // The services tab's refresh layout is found by id in the activity.
        pullUpPastTheEnd(centre.findViewById(R.id.refresh), services);

        tapSegment(centre, 1);
        waitFor("the projects' first page", () -> centre.findViewById(R.id.lv_Project_Hezuo) != null
                && ((ListView) centre.findViewById(R.id.lv_Project_Hezuo)).getAdapter() != null
                && ((ListView) centre.findViewById(R.id.lv_Project_Hezuo)).getAdapter().getCount() == 10);
        // The projects tab's refresh layout and list are in its fragment, reached by reflection
        // through the centre's current fragment.
        pullUpPastTheEnd(ReflectionHelpers.getField(ReflectionHelpers.getField(centre, "currentFragment"), "refresh"),
                centre.findViewById(R.id.lv_Project_Hezuo));
    }

    /** Pulls the 11-row list up to its second page, then twice past its end: it keeps its 11 rows. */
    private static void pullUpPastTheEnd(com.cjj.MaterialRefreshLayout refresh, ListView list) {
        // The listener is read from the layout by reflection and called directly, as a pull-up
        // would.
        com.cjj.MaterialRefreshListener listener = ReflectionHelpers.getField(refresh, "listener");
        // The first pull loads the second page: 10 rows plus 1 gives 11.
        listener.onRefreshLoadMore(refresh);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        // Two more pulls past the end each wait for their request; neither may add a row.
        listener.onRefreshLoadMore(refresh);
        waitForRequestsInFlight();
        listener.onRefreshLoadMore(refresh);
        waitForRequestsInFlight();
        // Still 11: the extra pulls did not duplicate rows.
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void aSavedProvinceStillFiltersTheServicesWhenTheFilterIsConfirmedAgain() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢筛选社");
        seedItem("services", assonId, "筛选软件服务", "supplydemand", "0", "typeId", "1", "sonTypeId", "11", "provinceId", "44");
        seedItem("services", assonId, "筛选保洁服务", "supplydemand", "0", "typeId", "2", "sonTypeId", "21", "provinceId", "11");
        Intent open = coopCentre(assonId);
        Activity centre = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.HezuoCenterActivity.class, open).setup().get();
        ListView services = centre.findViewById(R.id.lv_act_service);
        // Both services are shown before any province is picked.
        waitFor("the services", () -> services.getAdapter() != null && services.getAdapter().getCount() == 2);
        centre.findViewById(R.id.ll_guolv).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.GridView provinces = filter.findViewById(R.id.gv_three);
        // Picks the first province offered, then confirms.
        provinces.performItemClick(provinces.getAdapter().getView(0, null, provinces), 0, 0);
        filter.findViewById(R.id.btn_sure).performClick();
        waitFor("北京市's service", () -> services.getAdapter().getCount() == 1);

        // opened again, the filter shows 北京市 picked: confirming it keeps to 北京市's service
        Activity again = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.HezuoCenterActivity.class, open).setup().get();
        // A new centre opened with the same intent, which shows the province picked before as
        // still picked.
        ListView list = again.findViewById(R.id.lv_act_service);
        waitFor("all the services", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        again.findViewById(R.id.ll_guolv).performClick();
        // Confirming without touching the picker must apply the saved province again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        waitFor("北京市's service again", () -> list.getAdapter().getCount() == 1);
        // The remaining row is the service of the first province.
        assertTrue(holds(list.getAdapter().getView(0, null, list), "筛选保洁服务"));
    }

    @Test
    public void theTransferResultShowsThePayeeAndTheAmount() {
        // as the coin transfer screen opens it once the server has made the transfer
        Activity result = Robolectric.buildActivity(com.taltatec.sq.wxapi.TransformSucessActivity.class, new Intent()
                .putExtra("money_count", 30).putExtra("user_id", "13800000005").putExtra("type", 1)
                .putExtra("title", "小蜂").putExtra("face_file", "")).setup().get();
        // The payee's name comes from the title extra.
        assertEquals("小蜂", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        // The int extra 30 is shown as "30", without a decimal.
        assertEquals("30", ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
        result.findViewById(R.id.btn_finish).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void thePromotionRequestsAndParticipationNoticesListWhatWasPutForward() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢花艺社");
        // an activity put forward to my community, and someone taking part in my service
        seedItem("activities", "", "插花公开课", "typeId", "2");
        seedItem("services", "", "花艺上门服务", "account", account);
        // A promotion of the activity to this community and a join of the service, both with
        // status "2".
        synchronized (server.store) {
            JsonObject promotion = new JsonObject();
            promotion.addProperty("kind", "activities");
            // The item is named by the id the store gave it when seedItem added it.
            promotion.addProperty("itemId", backend.Store.str(server.store.byField("activities", "title", "插花公开课"), "id"));
            promotion.addProperty("assonId", assonId);
            // Status "2" on the promotion; the detail screen is expected to open with AGEE_STATUS
            // 0.
            promotion.addProperty("status", "2");
            server.store.add("promotions", promotion);
            JsonObject join = new JsonObject();
            join.addProperty("kind", "services");
            join.addProperty("itemId", backend.Store.str(server.store.byField("services", "title", "花艺上门服务"), "id"));
            join.addProperty("account", "13800000007");
            join.addProperty("name", "花友小林");
            join.addProperty("status", "2");
            server.store.add("joins", join);
        }

        // The promotion notices screen lists the activity put forward and names the target
        // community.
        XmtgActivity promotions = Robolectric.buildActivity(XmtgActivity.class).setup().get();
        View tg = promotions.getWindow().getDecorView();
        waitFor("the promotion request", () -> withText(tg, "插花公开课") != null);
        assertNotNull(withText(tg, "申请发布到蜂巢花艺社"));
        tapRow(tg, "插花公开课");
        Intent detail = waitForStart(promotions, com.taltatec.sq.activity.NewActDetailActivity.class);
        // The activity's detail is opened with AGEE_STATUS 0, as the assertion demands.
        assertEquals(0, detail.getIntExtra("AGEE_STATUS", -1));

        XmcyActivity participation = Robolectric.buildActivity(XmcyActivity.class).setup().get();
        View cy = participation.getWindow().getDecorView();
        // The participation screen's service tab is reached by its label.
        tapRow(participation.findViewById(R.id.mTabLayout), "活动服务");
        waitFor("the participation notice", () -> withText(cy, "花艺上门服务") != null);
        assertNotNull(withText(cy, "花友小林申请参与"));
        tapRow(cy, "花艺上门服务");
        waitForStart(participation, com.taltatec.sq.activity.message.ActSerDeatilSpActivity.class);
    }

    @Test
    public void joiningByCodeRefusesAWrongCodeAndAPaidBillIsNotPaidTwice() {
        String account = signInFreshAccount();
        String assonId = seedCommunity("13800000004", "蜂巢骑行队");
        // applyType 0 with the code "8866": joining needs the code.
        joinBy(assonId, 0, 0, "8866");

        // joining by the community's code: a wrong code is refused, the right one joins
        SqInfoActivity profile = Robolectric.buildActivity(SqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        waitFor("the profile", () -> "蜂巢骑行队".contentEquals(((TextView) profile.findViewById(R.id.tv_sq_name)).getText()));
        // The wrong code comes first, then the right one; membership follows only the right one.
        for (String code : new String[]{"1234", "8866"}) {
            profile.findViewById(R.id.tv_apply_join).performClick();
            waitFor("the code dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                    && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            ((android.widget.EditText) dialog.findViewById(R.id.reason_input)).setText(code);
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The expected toast is worked out from the code: "1234" gives the refusal, "8866" the
            // success.
            String expected = "1234".equals(code) ? "验证码错误" : "加入成功";
            waitFor(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // Membership is false after the wrong code and true after the right one.
            assertEquals(!"1234".equals(code), isMember(assonId, account));
        }

        // a bill already paid is refused by the server, and the app shows why
        JsonObject bill = seedOrder(account, assonId, 20, 0);
        synchronized (server.store) {
            // Status 1 marks the bill already paid on the server.
            bill.addProperty("status", 1);
        }
        // The pay screen is opened as other screens open it, with the bill's number, amount, payer
        // and no invoice.
        IncludingBillPayActivity pay = Robolectric.buildActivity(IncludingBillPayActivity.class, new Intent()
                .putExtra("documentNo", field(bill, "documentNo")).putExtra("money_count", 20.0)
                .putExtra("is_per", 0).putExtra("pay_id", account).putExtra("is_invoince", 0)).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the refusal", () -> "该订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        // No trade of channel 2 was recorded for the refused bill.
        assertEquals(0, tradesOf(field(bill, "documentNo"), 2));
    }

    /** The profile's QR entry, tapped: the code drawn with the community's number under it. */
    private static com.taltatec.sq.activity.detail.SqTwoCodeActivity qrCode(SqInfoActivity profile, String assonId) {
        // The QR entry opens SqTwoCodeActivity for the community.
        profile.findViewById(R.id.sq_erweima).performClick();
        com.taltatec.sq.activity.detail.SqTwoCodeActivity qr = Robolectric.buildActivity(com.taltatec.sq.activity.detail.SqTwoCodeActivity.class,
                waitForStart(profile, com.taltatec.sq.activity.detail.SqTwoCodeActivity.class)).setup().get();
        android.widget.ImageView code = qr.findViewById(R.id.iv_erweima);
        // The code is drawn asynchronously, so the wait needs the drawable before checking the
        // label.
        waitFor("the QR code", () -> code.getDrawable() != null);
        assertEquals("蜂窝号: " + assonId, ((TextView) qr.findViewById(R.id.tv_inner_fengwohao)).getText().toString());
        return qr;
    }

    /**
     * Native graphics let the QR code and the logo be drawn and saved as real bitmaps. The test
     * uploads a logo, opens the profile's chat and union entries, then saves and shares the QR
     * code.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCommunitysQrCodeIsShownSavedAndShared() throws Exception {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢合唱团");
        // the community's logo, uploaded as the owner's settings upload it
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 48x48 PNG is uploaded as the community's logo, so the QR code has a logo to draw.
        android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The multipart form names the community and the file, as the owner's settings send it.
        okhttp3.RequestBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("fileName", "head_123.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray()))
                .build();
        // Posted straight to the server and closed, as only the stored logo matters.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "update_asson_url").post(form).build()).execute().close();

        SqInfoActivity profile = Robolectric.buildActivity(SqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        waitFor("the profile", () -> "蜂巢合唱团".contentEquals(((TextView) profile.findViewById(R.id.tv_sq_name)).getText()));
        // its contact opens a chat with the community's creator; the union entry picks a union for it
        profile.findViewById(R.id.tv_concact_name).performClick();
        // The contact name opens a chat with the community's creator.
        Intent chat = waitForStart(profile, ChatActivity.class);
        assertEquals(account, ((com.hyphenate.easeui.domain.EaseUser) chat.getBundleExtra("data").getParcelable("EaseUser")).getUsername());
        profile.findViewById(R.id.tv_add_union).performClick();
        assertEquals(assonId, waitForStart(profile, com.taltatec.sq.activity.sqinfo.SelectUnionActivity.class).getStringExtra("asson_id"));
        com.taltatec.sq.activity.detail.SqTwoCodeActivity qr = qrCode(profile, assonId);
        android.widget.ImageView code = qr.findViewById(R.id.iv_erweima);
        // A long press on the code opens a popup with save and share entries.
        code.performLongClick();
        // The popup is read by reflection from the screen's own field.
        android.widget.PopupWindow popup = ReflectionHelpers.getField(qr, "popupWindow");
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        // A second long press builds a fresh popup, read from the field again.
        code.performLongClick();
        // The WeChat share map is set up before the share is tapped.
        java.util.Map<String, Object> shared = shared(cn.sharesdk.wechat.friends.Wechat.NAME);
        ((android.widget.PopupWindow) ReflectionHelpers.getField(qr, "popupWindow")).getContentView().findViewById(R.id.tv_share).performClick();
        // Item 0 of the share grid shares to WeChat.
        shareGrid().performItemClick(null, 0, 0);
        assertEquals("蜂巢合唱团", shared.get("title"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aCommunityWithoutALogoStillShowsItsQrCode() {
        String account = signInFreshAccount();
        // seedCommunity leaves logofile empty, so the QR code must be drawn without a logo.
        String assonId = seedCommunity(account, "无徽标合唱团");
        SqInfoActivity profile = Robolectric.buildActivity(SqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        waitFor("the profile", () -> "无徽标合唱团".contentEquals(((TextView) profile.findViewById(R.id.tv_sq_name)).getText()));
        qrCode(profile, assonId);
    }

    // ---- a community's pages: its type picker, intro entries, followers, the list's follow, its unions, a new one's settings

    /** A union the community published through the union form, taking applications unless closed (openapply 1). */
    private static JsonObject seedUnion(String assonId, String title, int closed) {
        // openapply and openComment are both set from closed: 0 takes applications, 1 does not.
        JsonObject u = new JsonObject();
        u.addProperty("assonId", assonId);
        u.addProperty("title", title);
        // A date window from 2000 to 2999, so the present date falls inside it.
        u.addProperty("startTime", "2000-01-01");
        u.addProperty("endTime", "2999-12-31");
        // The profile's unions list shows only unions with openapply 0.
        u.addProperty("openapply", closed);
        u.addProperty("openComment", closed);
        synchronized (server.store) {
            return server.store.add("unions", u);
        }
    }

    /** A fresh manager's community (made by the create form, of type 兴趣爱好) in a certification status, its manager screen's 类型 tapped. */
    private Activity typeTapped(int status, String shown) {
        // A fresh manager is signed in; the community is made through the create form by
        // PublishTest.
        signInFreshAccount();
        // nextId makes the name unique in the store.
        String assonId = PublishTest.createCommunity("蜂巢棋社" + server.store.nextId());
        synchronized (server.store) {
            server.store.byField("communities", "assonId", assonId).addProperty("status", status);
        }
        Activity manage = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.NewSqManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // The certification status text is what the wait checks, as it shows once the page is
        // loaded.
        waitFor("the community", () -> shown.contentEquals(((TextView) manage.findViewById(R.id.tv_auth_status)).getText()));
        assertEquals("兴趣爱好", ((TextView) manage.findViewById(R.id.tv_sq_type)).getText().toString());
        // the create form's own pickers are left behind in the screens started for a result
        while (shadowOf(manage).getNextStartedActivityForResult() != null) continue;
        // The type is tapped last, so the caller checks what the tap led to.
        manage.findViewById(R.id.tv_sq_type).performClick();
        return manage;
    }

    @Test
    public void theManagersTypePickerOffersTheCommunityTypesAndTheSavedTypeIsKept() {
        // Status 3 is an uncertified community, whose type can be changed.
        Activity manage = typeTapped(3, "未认证(立即认证)");
        // The type picker is started for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = startedForResult(manage, com.taltatec.sq.activity.createsq.SelectSqTypeActivity.class);
        Activity types = Robolectric.buildActivity(com.taltatec.sq.activity.createsq.SelectSqTypeActivity.class, pick.intent).setup().get();
        waitFor("the types", () -> withText(types.getWindow().getDecorView(), "公益组织") != null);
        withText(types.getWindow().getDecorView(), "公益组织").performClick();
        assertTrue(types.isFinishing());
        shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        // The picker's result names the type and its sub-type, shown together.
        assertEquals("公益组织/公益组织", ((TextView) manage.findViewById(R.id.tv_sq_type)).getText().toString());
        manage.findViewById(R.id.tv_save).performClick();
        waitForToast("保存成功");
        String assonId = manage.getIntent().getStringExtra("asson_id");
        synchronized (server.store) {
            // The saved type is stored as typeId "3".
            assertEquals("3", backend.Store.str(server.store.byField("communities", "assonId", assonId), "typeId"));
        }
        // the reload after the save, and the profile, name the saved type
        waitFor("the saved type", () -> "公益组织".contentEquals(((TextView) manage.findViewById(R.id.tv_sq_type)).getText()));
        Activity profile = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.NewSqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // The profile shows the saved type too.
        waitFor("the profile's type", () -> "公益组织".contentEquals(((TextView) profile.findViewById(R.id.tv_sq_type)).getText()));
    }

    @Test
    public void aCertifiedCommunitysTypeIsNotOpenedForChange() {
        // Status 1 is a certified community, whose type can't be changed.
        Activity manage = typeTapped(1, "已认证");
        assertTrue(dialogShows("社群已认证或认证过程中，不可更改社群类型"));
        // No type picker is among the screens started for a result.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(manage).getNextStartedActivityForResult()) != null; ) {
            assertFalse(i.intent.getComponent().getClassName().endsWith("SelectSqTypeActivity"));
        }
    }

    @Test
    public void theProfileOpensAnIntroEntryItsFollowersAndTheUnionsItTakesApplicationsFor() {
        String owner = signInFreshAccount();
        // The owner's community with two unions, one taking applications and one closed, and an
        // intro entry.
        String assonId = seedCommunity(owner, "蜂巢书画院");
        // The open union is kept to check its id is passed to its page.
        JsonObject open = seedUnion(assonId, "书画联盟", 0);
        seedUnion(assonId, "已截止联盟", 1);
        int entryId;
        synchronized (server.store) {
            // nextId gives the intro entry an id, which the entry's page must receive.
            entryId = server.store.nextId();
            // an intro entry as the manager's intro editor keeps it
            server.store.byField("communities", "assonId", assonId).add("listIntro", com.google.gson.JsonParser.parseString(
                    "[{\"id\":" + entryId + ",\"name\":\"院史\",\"title\":\"院史\",\"list\":[\"创办于二〇一〇年\"],\"list1\":[]}]"));
        }
        String follower = signInFreshAccount();
        Activity profile = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.NewSqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        View page = profile.getWindow().getDecorView();
        waitFor("the profile", () -> ReflectionHelpers.getField(profile, "sqDetail") != null);
        // A second account follows the community from its profile.
        profile.findViewById(R.id.ll_star).performClick();
        waitFor("the follow", () -> "取消关注".contentEquals(((TextView) profile.findViewById(R.id.tv_star)).getText()));

        // the intro entry
        ListView intros = profile.findViewById(R.id.lv_sq_intro);
        intros.getAdapter().getView(0, null, intros).findViewById(R.id.tv_name).performClick();
        Intent entry = waitForStart(profile, com.taltatec.sq.activity.sqinfo.NewSqScanDetailActivity.class);
        // The intro entry's id is passed as det_id.
        assertEquals(entryId, entry.getIntExtra("det_id", 0));
        Activity detail = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.NewSqScanDetailActivity.class, entry).setup().get();
        ViewGroup text = detail.findViewById(R.id.tv_detail);
        // The entry's text is shown in the first child of the detail view.
        waitFor("the entry's text", () -> text.getChildCount() > 0 && ((TextView) text.getChildAt(0)).getText().toString().contains("创办于二〇一〇年"));

        // the followers: the one who just followed
        tapRow(page, "关注人数");
        Activity followers = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.SqGzDetailActivity.class,
                waitForStart(profile, com.taltatec.sq.activity.sqinfo.SqGzDetailActivity.class)).setup().get();
        waitFor("the follower", () -> withText(followers.getWindow().getDecorView(), follower) != null);
        assertEquals("蜂巢书画院", ((TextView) followers.findViewById(R.id.tv_name)).getText().toString());
        // The followers count is 1, the follower just added.
        assertEquals("1", ((TextView) followers.findViewById(R.id.tv_count)).getText().toString());

        // its unions that take applications; a recruiting one opens its page to apply
        tapRow(page, "加入联盟");
        Activity unions = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.SelectUnionActivity.class,
                waitForStart(profile, com.taltatec.sq.activity.sqinfo.SelectUnionActivity.class)).setup().get();
        ListView list = unions.findViewById(R.id.lv_union_list);
        waitFor("the unions", () -> list.getAdapter() != null);
        // Only the open union is listed, as the closed one takes no applications.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("书画联盟", ((TextView) row.findViewById(R.id.tv_union_name)).getText().toString());
        assertEquals("招募中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.findViewById(R.id.ll_union_item).performClick();
        Intent union = waitForStart(unions, com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity.class);
        // The union's page gets the union's id and the community's id.
        assertEquals(open.get("id").getAsInt(), union.getIntExtra("union_id_sq", 0));
        assertEquals(assonId, union.getStringExtra("asson_id"));
    }

    /** The unions a community takes applications for, a page and the next pulled up: the next page follows the first. */
    @Test
    public void theUnionsItTakesApplicationsForPageOnInOrder() {
        String owner = signInFreshAccount();
        String assonId = seedCommunity(owner, "蜂巢棋社");
        // 11 unions: a page of 10 and one more.
        for (int i = 1; i <= 11; i++) seedUnion(assonId, "棋联盟" + i, 0);
        Activity unions = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.SelectUnionActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        ListView list = unions.findViewById(R.id.lv_union_list);
        // The first page holds 10 rows.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        com.cjj.MaterialRefreshLayout pull = unions.findViewById(R.id.refresh);
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(pull, "listener")).onRefreshLoadMore(pull);
        // Loading more adds the 11th union.
        waitFor("the next page", () -> list.getAdapter().getCount() == 11);
        // newest first: 棋联盟11 to 棋联盟2, then the next page's 棋联盟1
        for (int i = 0; i < 11; i++) {
            // Row i holds union 11 - i, e.g. row 0 is 11 and row 10 is 1.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("棋联盟" + (11 - i), ((TextView) row.findViewById(R.id.tv_union_name)).getText().toString());
        }
    }

    @Test
    public void theHomeListsFollowButtonFollowsAndItsFollowedButtonUnfollows() {
        String account = signInFreshAccount();
        String assonId = seedCommunity("13800000011", "蜂巢登山队");
        com.taltatec.sq.activity.main_grid_activity.FengwoSqActivity screen =
                Robolectric.buildActivity(com.taltatec.sq.activity.main_grid_activity.FengwoSqActivity.class).setup().get();
        // HomeTest's helpers find the community's row in the list.
        View row = HomeTest.rowOf(HomeTest.see(screen, "蜂巢登山队"));
        View follow = row.findViewById(R.id.btn_add_gz), followed = row.findViewById(R.id.btn_gz_or_join);
        // Follow shows a toast, records the follow, and swaps in the followed button.
        follow.performClick();
        waitForToast("关注成功");
        assertTrue(following(assonId, account));
        assertEquals(View.VISIBLE, followed.getVisibility());
        assertEquals("已关注", ((TextView) followed).getText().toString());
        // Unfollow shows a toast, removes the follow, and brings the follow button back.
        followed.performClick();
        waitForToast("已取消关注");
        assertFalse(following(assonId, account));
        // The follow button is visible again.
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    private static boolean following(String assonId, String account) {
        // A follow is a row in "follows" matching the community and the account.
        synchronized (server.store) {
            return server.store.find("follows", f -> assonId.equals(backend.Store.str(f, "assonId"))
                    && account.equals(backend.Store.str(f, "account"))) != null;
        }
    }

    @Test
    public void aNewCommunitysMoreSettingsOfferTheDefaultFieldsAndTiersAndReturnTheTickedOnes() {
        signInFreshAccount();
        // The publish menu's floating button opens the create form.
        com.taltatec.sq.activity.publish.NewPublishActivity menu = Robolectric.buildActivity(com.taltatec.sq.activity.publish.NewPublishActivity.class).setup().get();
        ((View) ReflectionHelpers.getField(menu, "floatingButton")).performClick();
        com.taltatec.sq.activity.newsq.NewCreateSqActivity create = Robolectric.buildActivity(com.taltatec.sq.activity.newsq.NewCreateSqActivity.class,
                waitForStart(menu, com.taltatec.sq.activity.newsq.NewCreateSqActivity.class)).setup().get();
        // The create form fills a free community number, which it then passes as asson_id.
        TextView number = create.findViewById(R.id.et_honey_number);
        waitFor("a free community number", () -> number.getText().length() > 0);
        create.findViewById(R.id.tv_set_more).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult more = startedForResult(create, com.taltatec.sq.activity.newsq.SqSetMoreActivity.class);
        // The settings screen gets the community number as asson_id.
        assertEquals(number.getText().toString(), more.intent.getStringExtra("asson_id"));
        Activity settings = Robolectric.buildActivity(com.taltatec.sq.activity.newsq.SqSetMoreActivity.class, more.intent).setup().get();
        ListView tiers = settings.findViewById(R.id.lv_data);
        // Five default tiers are offered.
        waitFor("the tiers", () -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 5);
        android.widget.AdapterView<?> fields = settings.findViewById(R.id.gv_data_personal);
        // asking for an application: the member's fields, the first three (fixed in the form) asked by default
        ((com.taltatec.sq.view.MyRadioGroup) settings.findViewById(R.id.rg_type)).check(R.id.rb_need_apply);
        // Asking for an application shows seven member fields.
        waitFor("the member fields", () -> fields.getAdapter() != null && fields.getAdapter().getCount() == 7);
        // The first three fields are ticked by default; field 3 is not.
        assertTrue(((CheckBox) fields.getAdapter().getView(2, null, fields).findViewById(R.id.cb_item)).isChecked());
        assertFalse(((CheckBox) fields.getAdapter().getView(3, null, fields).findViewById(R.id.cb_item)).isChecked());
        ((com.taltatec.sq.view.MyRadioGroup) settings.findViewById(R.id.rg_type)).check(R.id.rb_allow_all);
        // No tier is ticked by default; the test finds the tier to tick by its name.
        View director = null;
        for (int i = 0; i < tiers.getAdapter().getCount(); i++) {
            View tier = tiers.getAdapter().getView(i, null, tiers);
            assertFalse(((CheckBox) tier.findViewById(R.id.cb_item_check)).isChecked());
            if ("理事".contentEquals(((TextView) tier.findViewById(R.id.tv_name)).getText())) director = tier;
        }
        // Ticking the tier, then saving, hands the ticked tiers back.
        director.findViewById(R.id.cb_item_check).performClick();
        settings.findViewById(R.id.tv_save).performClick();
        assertTrue(settings.isFinishing());
        // The create form takes the settings' result and shows them as set.
        shadowOf(create).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals("已设置", ((TextView) create.findViewById(R.id.tv_set_more)).getText().toString());
        // The create form keeps one ticked tier, the one picked.
        List<?> ticked = ReflectionHelpers.getField(create, "departArrayList");
        assertEquals(1, ticked.size());
        assertEquals("理事", ReflectionHelpers.getField(ticked.get(0), "name"));
    }

    @Test
    public void aUnionNoticesMenuAnswersTheSwitchesOfTheUnionTheReaderIsIn() {
        // The publisher's community has two unions, the second with openapply and openComment both
        // 1.
        String publisher = seedCommunity("13800000012", "蜂巢总会");
        seedUnion(publisher, "总会甲联盟", 0);
        // The second union's id is used to make the reader's community a member.
        JsonObject second = seedUnion(publisher, "总会乙联盟", 1);
        String reader = signInFreshAccount();
        String readerAsson = seedCommunity(reader, "蜂巢分会");
        JsonObject notice = new JsonObject();
        notice.addProperty("assonId", publisher);
        notice.addProperty("title", "乙联盟公告");
        notice.addProperty("detail", "本周例会");
        synchronized (server.store) {
            // the reader's community is in the second union, the notice is its publisher's
            JsonObject member = new JsonObject();
            // The reader's community is a member of the second union, status "1".
            member.addProperty("unionId", second.get("id").getAsString());
            member.addProperty("assonId", readerAsson);
            member.addProperty("status", "1");
            server.store.add("unionMembers", member);
            server.store.add("unionNotices", notice);
        }
        // The union centre opened for the reader's community.
        Activity centre = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.Sq_UnionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.taltatec.sq.activity.bee_picture.Sq_UnionActivity.class)
                        .putExtra("asson_id", readerAsson)).setup().get();
        // The publisher's notice is shown by its title.
        waitFor("the notice", () -> "乙联盟公告".contentEquals(((TextView) centre.findViewById(R.id.tv_name)).getText()));
        centre.findViewById(R.id.ll_one).performClick();
        Activity read = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.squnion.UnionGongGaoActivity.class,
                waitForStart(centre, com.taltatec.sq.activity.bee_picture.squnion.UnionGongGaoActivity.class)).setup().get();
        // the menu's switches are read, not shown: the app's own log of each reply has them
        com.taltatec.sq.utils.Logger.setEnabled(true);
        // The menu's reply holds the union's switches, which are logged rather than shown.
        read.findViewById(R.id.iv_search).performClick();
        waitFor("the menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The logged reply names the second union's switches: ispower 1, openapply 1, opencomment
        // 1.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.contains("\"ispower\":1,\"openapply\":1,\"opencomment\":1")));
    }
}
