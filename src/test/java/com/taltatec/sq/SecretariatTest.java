/*
 * Drives the app's community, secretariat, membership and finance screens under Robolectric
 * against the server's in-memory store, then checks both what the screens show and what the store
 * holds afterwards. A test typically seeds store records with record() and community(), builds an
 * activity, waits for its asynchronous replies, clicks, takes the intent the screen started
 * through waitForStart, and builds the next screen from that intent, so a flow is walked one
 * screen at a time. Names get a suffix from the store's nextId to keep this test's texts apart
 * from those other tests seeded. The private steps at the end chain together: joinBill makes a
 * pending dues bill, billScreen opens its pay screen, and titleAdded and paidByAlipay complete it.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.me.myasson.MyAssonActivity;
import com.taltatec.sq.activity.me.myasson.MyGroupMeActivity;
import com.taltatec.sq.activity.secretinnercenter.ActManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.FinanceCenterActivity;
import com.taltatec.sq.activity.me.financial.WaitPayActivity;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// a tall screen: the plain layouts stack every bound view above their lists
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class SecretariatTest extends AppTest {

    /**
     * Seeds one community per tab of the associations list: one the account manages (ispower "0"),
     * one it joined (ispower "1") and one it only follows. It then checks each tab shows its own,
     * opens the followed one and toggles the follow twice.
     */
    @Test
    public void myAssociationsListTheirTabsAndThePageFollowsAndUnfollows() {
        String me = signInFreshAccount();
        // The nextId suffix keeps these three names distinct from any name other tests stored, so
        // find() matches this test's rows.
        String n = "-" + server.store.nextId();
        String made = community("我建的社群" + n), joined = community("我加入的社群" + n), followed = community("我关注的社群" + n);
        server.store.add("members", record("assonId", made, "account", me, "ispower", "0"));
        server.store.add("members", record("assonId", joined, "account", me, "ispower", "1"));
        server.store.add("follows", record("assonId", followed, "account", me));

        MyAssonActivity list = Robolectric.buildActivity(MyAssonActivity.class).setup().get();
        waitFor("the created tab", () -> find(list.getWindow().getDecorView(), "我建的社群" + n) != null);
        // Read right after the first tab loaded: the joined community is not on the created tab.
        assertNull(find(list.getWindow().getDecorView(), "我加入的社群" + n));
        select(list, 1);
        waitFor("the joined tab", () -> find(list.getWindow().getDecorView(), "我加入的社群" + n) != null);
        select(list, 2);
        waitFor("the followed tab", () -> find(list.getWindow().getDecorView(), "我关注的社群" + n) != null);
        // row(..., R.id.ll_item) climbs from the title text to its enclosing item layout, whose
        // click opens the community page.
        row(find(list.getWindow().getDecorView(), "我关注的社群" + n), R.id.ll_item).performClick();
        Intent page = waitForStart(list, MyGroupMeActivity.class);
        assertEquals(followed, page.getStringExtra("assonId"));
        // Flag 3 is the same value page() passes when a test opens a community page directly.
        assertEquals(3, page.getIntExtra("flag", 0));

        // The page is built from the captured intent, so it reads the same assonId and flag the
        // list sent.
        MyGroupMeActivity group = Robolectric.buildActivity(MyGroupMeActivity.class, page).setup().get();
        assertEquals(View.VISIBLE, group.findViewById(R.id.bottom).getVisibility());
        // The label flips only after the server replies, so the store is checked after waiting for
        // the label, not right after the click.
        group.findViewById(R.id.cancel_app_gz).performClick();
        TextView label = group.findViewById(R.id.cancel_data);
        waitFor("the unfollow", () -> "添加关注".contentEquals(label.getText()));
        assertFalse(CommunityArea_following(followed, me));
        // A second click on the same button adds the follow back, so the button acts on the
        // current state rather than only unfollowing.
        group.findViewById(R.id.cancel_app_gz).performClick();
        waitFor("the follow", () -> "取消关注".contentEquals(label.getText()));
        assertTrue(CommunityArea_following(followed, me));
    }

    /**
     * The own activity has one sign-up and money 30, so its row shows a head count of 1 and the 30
     * fee. The other community's activity is promoted into this one with status "2" and must
     * appear only on the approvals tab.
     */
    @Test
    public void secretariatListsItsActivitiesAndApprovals() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String assonId = community("秘书处社群" + n);
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "0"));
        JsonObject own = server.store.add("activities", record("assonId", assonId, "title", "本会活动" + n, "typeId", "2",
                "money", "30", "paytype", "2", "buildTime", "2026-12-01"));
        server.store.add("signups", record("activityId", own.get("id").getAsString(), "account", me));
        JsonObject other = server.store.add("activities", record("assonId", "fengwo", "title", "推来的活动" + n, "typeId", "2"));
        server.store.add("promotions", record("kind", "activities", "itemId", other.get("id").getAsString(),
                "assonId", assonId, "status", "2"));

        Intent intent = new Intent().putExtra("asson_id", assonId);
        ActManagerActivity screen = Robolectric.buildActivity(ActManagerActivity.class, intent).setup().get();
        ListView acts = screen.findViewById(R.id.lv_act);
        // Count 1 shows the promoted activity is not listed among the community's own activities.
        waitFor("the activities", () -> acts.getAdapter() != null && acts.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row from the adapter, so its texts can
        // be searched without the row being laid out.
        View ownRow = acts.getAdapter().getView(0, null, acts);
        assertNotNull(find(ownRow, "本会活动" + n));
        assertNotNull(find(ownRow, "1人"));
        assertNotNull(find(ownRow, "30元"));

        screen.findViewById(R.id.rb_act_shenpi).performClick();
        // Row 0 is checked inside the wait, since right after the tab click the old adapter can
        // still be in place.
        waitFor("the approvals", () -> acts.getAdapter() != null && find(acts.getAdapter().getView(0, null, acts), "推来的活动" + n) != null);
        assertNotNull(find(acts.getAdapter().getView(0, null, acts), "待审批"));
    }

    /**
     * Eleven activities exceed the first page of ten: loading more brings the count to 11, and
     * switching tabs away and back must leave exactly 11, not 10 or 21.
     */
    @Test
    public void secretariatsNextPageOfActivitiesStaysOnceAfterATabSwitch() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String assonId = community("秘书处社群" + n);
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "0"));
        for (int i = 0; i < 11; i++) {
            server.store.add("activities", record("assonId", assonId, "title", "本会活动" + i + n, "typeId", "2"));
        }
        ActManagerActivity screen = Robolectric.buildActivity(ActManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        ListView acts = screen.findViewById(R.id.lv_act);
        waitFor("the first page", () -> acts.getAdapter() != null && acts.getAdapter().getCount() == 10);
        // The refresh layout has no public load-more trigger here, so its private listener field
        // is read by reflection and called as a pull-up would call it.
        com.cjj.MaterialRefreshLayout refresh = screen.findViewById(R.id.refresh);
        ((com.cjj.MaterialRefreshListener) org.robolectric.util.ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
        waitFor("the next page", () -> acts.getAdapter().getCount() == 11);
        screen.findViewById(R.id.rb_act_shenpi).performClick();
        screen.findViewById(R.id.rb_act_manager).performClick();
        // Read immediately after the two clicks; 11 means the switch back kept both loaded pages
        // in the adapter.
        assertEquals(11, acts.getAdapter().getCount());
    }

    @Test
    public void secretariatOfAnotherCommunityShowsNothing() {
        // The signed-in account gets no member record for this community, yet the community has an
        // activity.
        signInFreshAccount();
        String assonId = community("别人的社群-" + server.store.nextId());
        server.store.add("activities", record("assonId", assonId, "title", "别人的活动", "typeId", "2"));
        ActManagerActivity screen = Robolectric.buildActivity(ActManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // the empty image shows from the start: wait for the list's reply
        waitFor("the list", () -> org.robolectric.util.ReflectionHelpers.getField(screen, "bean") != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_nothing).getVisibility());
        // A null adapter shows the screen bound no list for this reply.
        assertNull(((ListView) screen.findViewById(R.id.lv_act)).getAdapter());
    }

    /**
     * Two hubs are built from the same intent, the first before any order exists and the second
     * after an unpaid one, so the dot's state is compared on fresh screens instead of relying on a
     * refresh.
     */
    @Test
    public void financeHubShowsPendingPaymentsAndOpensItsScreens() {
        String me = signInFreshAccount();
        // With finance_flag 0 and an account but no assonId, the invoice-request row is hidden;
        // the ledger test below opens the hub with an assonId and clicks that row.
        Intent intent = new Intent().putExtra("finance_flag", 0).putExtra("account", me);
        FinanceCenterActivity clear = Robolectric.buildActivity(FinanceCenterActivity.class, intent).setup().get();
        // Waiting for GONE rather than asserting it, because only the reply can hide the dot.
        waitFor("no dot", () -> clear.findViewById(R.id.wait_pay_reddot).getVisibility() == View.GONE);
        assertEquals(View.GONE, clear.findViewById(R.id.ll_sq_wait_fapiao).getVisibility());

        // Status "0" is the unpaid state this and later tests use for pending bills.
        server.store.add("orders", record("documentNo", "D" + server.store.nextId(), "account", me, "payerAssonId", "",
                "assonId", "fengwo", "money", "10", "status", "0"));
        FinanceCenterActivity hub = Robolectric.buildActivity(FinanceCenterActivity.class, intent).setup().get();
        // the dot shows from the start: its reply decides
        waitForRequestsInFlight();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.wait_pay_reddot).getVisibility());
        hub.findViewById(R.id.ll_sq_wait_pay).performClick();
        // The pending-payments screen receives the account, the same extra billScreen opens
        // WaitPayActivity with.
        assertEquals(me, waitForStart(hub, WaitPayActivity.class).getStringExtra("account"));
    }

    /**
     * Four communities differ only in applyType, and for two of them in checkCode or money. The
     * same join button then leads to a code dialog, the form screen, direct membership, or a dues
     * bill left unpaid.
     */
    @Test
    public void theAssociationPageJoinsByCodeDirectlyOrByPayingItsDues() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String coded = community("凭码社群" + n), open = community("开放社群" + n), paid = community("缴费社群" + n),
                form = community("填表社群" + n);
        // byField returns the stored community object, so addProperty changes what the server
        // serves next with no save step; these values are stored as numbers, unlike record()'s
        // strings.
        server.store.byField("communities", "assonId", form).addProperty("applyType", 2);
        server.store.byField("communities", "assonId", coded).addProperty("applyType", 0);
        server.store.byField("communities", "assonId", coded).addProperty("checkCode", "2468");
        server.store.byField("communities", "assonId", open).addProperty("applyType", 4);
        server.store.byField("communities", "assonId", paid).addProperty("applyType", 3);
        server.store.byField("communities", "assonId", paid).addProperty("money", 50);

        // by code: a wrong one is refused, the right one makes a member
        MyGroupMeActivity page = page(coded);
        page.findViewById(R.id.request_vip).performClick();
        // enterCode types into the dialog and dismisses it, so the second attempt opens a new
        // dialog.
        enterCode("1111");
        waitFor("the refusal", () -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The member check follows the refusal toast, so the reply to the wrong code has been
        // handled before it runs.
        assertNull(member(coded, me));
        // Cleared before the second attempt, as in the other tests that await a toast after an
        // earlier one.
        clearToastThrottle();
        page.findViewById(R.id.request_vip).performClick();
        enterCode("2468");
        // The right code adds the member record with no further screen; the wait polls the store,
        // not the page.
        waitFor("the membership", () -> member(coded, me) != null);

        // by form: the form screen takes over (its submission is the community profile's, tested there)
        MyGroupMeActivity byForm = page(form);
        byForm.findViewById(R.id.request_vip).performClick();
        // The form path opens the application form screen with the community id and adds no member
        // record here.
        assertEquals(form, waitForStart(byForm, com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity.class).getStringExtra("assonId"));

        MyGroupMeActivity direct = page(open);
        direct.findViewById(R.id.request_vip).performClick();
        // The community set up without a code or fee grants membership on the click alone.
        waitFor("the direct membership", () -> member(open, me) != null);

        MyGroupMeActivity dues = page(paid);
        dues.findViewById(R.id.request_vip).performClick();
        // The paying community opens the bill pay screen. The order it names already exists unpaid
        // (status "0"), and no member record is added while it is unpaid.
        Intent pay = waitForStart(dues, com.taltatec.sq.wxapi.IncludingBillPayActivity.class);
        JsonObject order = server.store.byField("orders", "documentNo", pay.getStringExtra("documentNo"));
        assertEquals(paid, order.get("assonId").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertNull(member(paid, me));
    }

    /**
     * Walks the refund flow from the sign-up list to a sent refund request. A second voucher then
     * reads the stored request and shows it pending, with its button disabled.
     */
    @Test
    public void theSignUpVoucherShowsItsRefundState() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        // The fee is stored as "20"; the voucher shows it with one decimal, while the refund
        // screen carries the raw "20".
        JsonObject act = server.store.add("activities", record("title", "报过名的活动" + n, "account", "13700000021",
                "typeId", "2", "money", "20", "paytype", "1", "paymark", "1", "startTime", "2026-12-20 09:00", "address", "会议中心"));
        String id = act.get("id").getAsString();
        server.store.add("signups", record("activityId", id, "account", me));

        // MyMangerActivity opened with type 1 is the list in which this signed-up activity
        // appears.
        android.app.Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // row(..., -1) climbs from the title to its list row, whose manage button opens the
        // voucher.
        row(see(manager, "报过名的活动" + n), -1).findViewById(R.id.btn_manager).performClick();
        Intent voucher = waitForStart(manager, com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity.class);
        android.app.Activity shown = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity.class, voucher).setup().get();
        see(shown, "报名费:20.0元");
        android.widget.Button status = shown.findViewById(R.id.btn_status);
        waitFor("the refund button", () -> "去退款".contentEquals(status.getText()));
        status.performClick();
        Intent apply = waitForStart(shown, com.taltatec.sq.activity.finance.ApplyTuiKuanActivity.class);
        // ACTIVITY_ID travels as an int while the store keeps ids as strings, hence the parseInt
        // of the same id.
        assertEquals(Integer.parseInt(id), apply.getIntExtra("ACTIVITY_ID", 0));
        assertEquals("20", ((com.taltatec.sq.model.TuiKuanBean) apply.getSerializableExtra("detail_bean")).getMoney());
        // the first reason is shown checked; the member only writes a note, and that reason is sent
        android.app.Activity asking = Robolectric.buildActivity(com.taltatec.sq.activity.finance.ApplyTuiKuanActivity.class, apply)
                .setup().visible().get();
        type(asking, R.id.et_detail, "临时有事去不了");
        asking.findViewById(R.id.btn_submit).performClick();
        // Finishing marks the submission's reply handled; only then is the store searched.
        waitFor("the request", asking::isFinishing);
        // The request lands in systemMessages keyed by activityId; its backName must equal the
        // name of the first stored refund reason.
        JsonObject sent = server.store.find("systemMessages", m -> m.has("activityId") && id.equals(m.get("activityId").getAsString()));
        assertEquals(server.store.all("refundReasons").get(0).get("name").getAsString(), sent.get("backName").getAsString());

        // once asked, the voucher shows the request under review
        server.store.add("systemMessages", record("type", "0", "account", "13700000021", "userId", me, "activityId", id,
                "money", "20", "status", "0"));
        // A fresh voucher from the same intent reads the request seeded just above (status "0"),
        // whose message names the organiser as account and the member as userId.
        android.app.Activity again = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity.class, voucher).setup().get();
        android.widget.Button asked = again.findViewById(R.id.btn_status);
        waitFor("the review state", () -> "退款申请审核中".contentEquals(asked.getText()));
        // In that state the button is disabled as well as relabelled.
        assertFalse(asked.isEnabled());
    }

    /**
     * The signed-in account has three paid orders: dues of 200000.01 and a 20.2 sign-up fee this
     * month, and 70 from an older month. The expense side sums only this month's, 200000.01 + 20.2
     * = 200020.21, and the 70 stays out.
     */
    @Test
    public void theStatisticsSumTheMonthsPaidOrdersByCategory() {
        String me = signInFreshAccount();
        // The month is taken at run time, so the first two orders fall in the month the statistics
        // open on.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        String assonId = community("统计社群-" + server.store.nextId());
        paidOrder(me, assonId, "1", "200000.01", month + "-02 10:00:00");
        paidOrder(me, assonId, "2", "20.2", month + "-03 10:00:00");
        paidOrder(me, assonId, "2", "70", "2020-01-03 10:00:00");
        FinanceCenterActivity hub = Robolectric.buildActivity(FinanceCenterActivity.class,
                new Intent().putExtra("finance_flag", 0).putExtra("account", me)).setup().get();
        hub.findViewById(R.id.ll_sq_finacce_tongji).performClick();
        Intent count = waitForStart(hub, com.taltatec.sq.activity.me.financial.CountActivity.class);
        Activity stats = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.CountActivity.class, count).setup().get();
        TextView sum = stats.findViewById(R.id.count_sum_money);
        // nothing earned; the expense side sums this month's dues and sign-up fee, to the cent
        waitFor("the income", () -> "+0.0".contentEquals(sum.getText()));
        // The centre control opens a PopupWindow of categories. It is fetched through the
        // application's shadow, as it is not part of the activity's view tree.
        stats.findViewById(R.id.center_click).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) first(popup.getContentView(), ListView.class);
        // Picking item 0 switches the sum to the expense side, shown with a minus sign and the
        // exact cents.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        waitFor("the expense", () -> "-200020.21".contentEquals(sum.getText()));
        ListView rows = stats.findViewById(R.id.count_listview);
        // Row 1 holds the 200000.01 dues order, printed in full, not rounded or grouped.
        assertEquals("200000.01", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.money)).getText().toString());
    }

    /**
     * Two community incomes of 80, only the first tied to an invoice. The ledger entry shows that
     * invoice's title and number, a payer's own entry with isInvoice "1" offers to add an invoice,
     * and the community's invoice requests list only the tied order.
     */
    @Test
    public void theLedgerEntryAndTheInvoiceRequestShowThePayersInvoice() {
        String me = signInFreshAccount();
        String assonId = community("开票社群-" + server.store.nextId());
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "0"));
        // The invoice belongs to the payer's account; the line after next links it to the order
        // through invoiceId, set on the stored order object.
        JsonObject invoice = server.store.add("invoices", record("userId", "13800000077", "type", "0",
                "invoicename", "蜂巢科技有限公司", "taxNumber", "91110000123456789X", "name", "王收件", "mobile", "13800000077"));
        JsonObject order = paidOrder("13800000077", assonId, "1", "80", "2026-12-02 10:00:00");
        order.addProperty("invoiceId", invoice.get("id").getAsString());
        // A second paid order by another payer, with no invoice; it must stay out of the invoice
        // requests, keeping their count at 1.
        paidOrder("13800000078", assonId, "1", "80", "2026-12-02 11:00:00");
        String number = order.get("documentNo").getAsString();

        // the ledger's income entry, opened: the payer and the invoice asked for
        Activity ledger = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.CountDetailActivity.class,
                new Intent().putExtra("assonId", assonId)).setup().get();
        // Opened with an assonId, CountDetailActivity lists the community's income; the row
        // holding the document number opens its entry.
        row(see(ledger, number), -1).performClick();
        Intent entry = waitForStart(ledger, com.taltatec.sq.activity.me.financial.MxChildActivity.class);
        Activity detail = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.MxChildActivity.class, entry).setup().get();
        waitFor("the entry", () -> "蜂巢科技有限公司".contentEquals(((TextView) detail.findViewById(R.id.tv_taitou)).getText()));
        assertEquals(number, ((TextView) detail.findViewById(R.id.tv_danju_num)).getText().toString());
        // The contact link opens a chat whose EaseUser, carried in the "data" bundle, has the
        // payer's account as username.
        detail.findViewById(R.id.tv_concact_people).performClick();
        Intent chat = waitForStart(detail, com.taltatec.sq.activity.me.hx.ChatActivity.class);
        assertEquals("13800000077", ((com.hyphenate.easeui.domain.EaseUser) chat.getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // the payer's own entry, with an invoice asked for and none given yet: adding one
        String own = server.store.add("orders", record("documentNo", "D" + server.store.nextId(), "account", me, "payerAssonId", "",
                "assonId", assonId, "title", "费用", "name", "费用", "typeId", "1", "money", "40", "genre", "0",
                "status", "1", "paytype", "2", "resTime", "2026-12-03 10:00:00", "isInvoice", "1")).get("documentNo").getAsString();
        // Opened with an account instead of an assonId, the same ledger lists the account's own
        // spending. The order above, paid with isInvoice "1" and no invoiceId, is the one expected
        // to offer adding an invoice.
        Activity mine = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.CountDetailActivity.class,
                new Intent().putExtra("account", me)).setup().get();
        row(see(mine, own), -1).performClick();
        Activity spent = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.MxChildActivity.class,
                waitForStart(mine, com.taltatec.sq.activity.me.financial.MxChildActivity.class)).setup().get();
        waitFor("the entry", () -> own.contentEquals(((TextView) spent.findViewById(R.id.tv_danju_num)).getText()));
        assertEquals(View.VISIBLE, spent.findViewById(R.id.add_invoce).getVisibility());
        spent.findViewById(R.id.add_invoce).performClick();
        // The invoice editor is opened for the signed-in account, passed as user_id.
        assertEquals(me, waitForStart(spent, com.taltatec.sq.activity.finance.EditBillInfoActivity.class).getStringExtra("user_id"));

        // the community's invoice requests: only the order with an invoice
        FinanceCenterActivity hub = Robolectric.buildActivity(FinanceCenterActivity.class,
                new Intent().putExtra("assonId", assonId)).setup().get();
        // This hub, opened with only an assonId, shows the invoice-request row that the personal
        // hub above hid.
        hub.findViewById(R.id.ll_sq_wait_fapiao).performClick();
        Intent waiting = waitForStart(hub, com.taltatec.sq.activity.secretinnercenter.WaitFaPiaoActivity.class);
        Activity requests = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.WaitFaPiaoActivity.class, waiting).setup().get();
        ListView list = requests.findViewById(R.id.lv_fapiao);
        // Count 1: of the two community orders only the one with an invoiceId is a request.
        waitFor("the request", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View request = list.getAdapter().getView(0, null, list);
        assertNotNull(find(request, "蜂巢科技有限公司"));
        request.findViewById(R.id.ll_all_item).performClick();
        Intent opened = waitForStart(requests, com.taltatec.sq.activity.secretinnercenter.FaPiaoDetailActivity.class);
        Activity invoiceDetail = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.FaPiaoDetailActivity.class, opened).setup().get();
        // The request's detail shows the same document number as the ledger entry, tying it back
        // to its order.
        assertEquals(number, ((TextView) invoiceDetail.findViewById(R.id.tv_danju_num)).getText().toString());
    }

    /**
     * One unpaid dues order of 50 and one paid order of 60 in the same community; only the unpaid
     * one gives a notice, so the 60 text must be absent.
     */
    @Test
    public void thePaymentNoticesListTheUnpaidDues() {
        String me = signInFreshAccount();
        String assonId = community("催缴社群-" + server.store.nextId());
        // The notice text embeds the community's stored name and the amount with one decimal.
        String name = server.store.byField("communities", "assonId", assonId).get("name").getAsString();
        server.store.add("orders", record("documentNo", "D" + server.store.nextId(), "account", me, "payerAssonId", "",
                "assonId", assonId, "kind", "dues", "typeId", "1", "money", "50", "status", "0", "buildTime", "2026-12-01 09:00:00"));
        paidOrder(me, assonId, "1", "60", "2026-12-01 09:00:00");
        Activity notices = Robolectric.buildActivity(com.taltatec.sq.activity.message.JFMsgActivity.class).setup().get();
        see(notices, "您已成功加入" + name + "，请支付会费50.0元");
        // see() has already waited for the 50 notice, so this absence check runs on the loaded
        // list rather than an empty start.
        assertNull(find(notices.getWindow().getDecorView(), "您已成功加入" + name + "，请支付会费60.0元"));
    }

    /**
     * An activity of no community, promoted to this one with status "2", is opened in the approval
     * detail; agreeing finishes the screen and sets the promotion's status to "0".
     */
    @Test
    public void anActivityPutForwardIsApprovedFromItsDetail() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String assonId = community("审批社群" + n);
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "0"));
        // hold_unit is a JSON array of organisers, and web_img a comma list with a "null" entry
        // before one picture URL on the test server.
        JsonObject act = server.store.add("activities", record("assonId", "", "account", "13700000031", "title", "待审的活动" + n,
                "typeId", "2", "money", "15", "address", "体育馆", "hold_unit", "[{\"name\":\"蜂巢体育协会\"}]",
                "detail", "\"[欢迎参加,]\"", "web_img", "null," + server.baseUrl() + "files/a.jpg"));
        JsonObject promotion = server.store.add("promotions", record("kind", "activities", "itemId", act.get("id").getAsString(),
                "assonId", assonId, "status", "2"));
        // no screen opens it (unreachable): by intent, with the extras it reads
        Intent intent = new Intent().putExtra("ACTIVITY_ID", act.get("id").getAsInt()).putExtra("asson_id", assonId).putExtra("option_status", 0);
        Activity detail = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.ShenPiActivityDetail.class, intent).setup().get();
        see(detail, "待审的活动" + n);
        see(detail, "15元/人");
        // its organiser, and its text with the picture after it
        see(detail, "蜂巢体育协会");
        ViewGroup text = detail.findViewById(R.id.tv_act_detail);
        // Exactly two children, the text then one ImageView: the "null" entry gives no view and
        // the single URL gives one image.
        assertEquals(2, text.getChildCount());
        assertEquals("欢迎参加", ((TextView) text.getChildAt(0)).getText().toString().trim());
        assertTrue(text.getChildAt(1) instanceof android.widget.ImageView);
        detail.findViewById(R.id.btn_agree).performClick();
        waitFor("the approval", detail::isFinishing);
        // promotion is the stored object itself, so it shows the server's change without a fresh
        // lookup.
        assertEquals("0", promotion.get("status").getAsString());
    }

    /**
     * A sign-up to the account's own activity carries one form answer under params. From the
     * manager screen's sign-up tab, the applicant's form opens and lists that answer.
     */
    @Test
    public void theManagerReadsAnApplicantsSignUpForm() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        JsonObject act = server.store.add("activities", record("account", me, "title", "有表单的活动" + n, "typeId", "2"));
        JsonObject signup = server.store.add("signups", record("activityId", act.get("id").getAsString(), "account", "13700000032"));
        com.google.gson.JsonArray params = new com.google.gson.JsonArray();
        JsonObject field = record("name", "公司", "value", "蜂巢科技" + n);
        params.add(field);
        // params is a JsonArray of name/value pairs attached to the stored sign-up; record() makes
        // only string properties, so the array goes in through add().
        signup.add("params", params);
        Activity manage = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class,
                new Intent().putExtra("ACTIVITY_ID", act.get("id").getAsInt())).setup().get();
        manage.findViewById(R.id.rb_manager_baoming).performClick();
        // see() returns the label's text view, and clicking that label opens the form for the
        // applicant.
        see(manage, "申请资料").performClick();
        Intent form = waitForStart(manage, com.taltatec.sq.activity.secretinnercenter.ApplyZiliaoActivity.class);
        // The form screen gets the applicant's account, not the manager's.
        assertEquals("13700000032", form.getStringExtra("account"));
        Activity answers = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.ApplyZiliaoActivity.class, form).setup().get();
        ListView list = answers.findViewById(R.id.lv_show);
        waitFor("the answers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertNotNull(find(list.getAdapter().getView(0, null, list), "蜂巢科技" + n));
    }

    /**
     * In the cooperation manager, the published projects, approvals and joined projects each page
     * on their own. Six joined services let the joined list's load-more reach six. Joins and
     * promotions are then removed and added again to check empty states and pulls, on a used
     * screen and on a fresh one.
     */
    @Test
    public void theCooperationManagerListsPublishedApprovalsAndJoinedProjects() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String assonId = community("合作社群" + n);
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "0"));
        server.store.add("coops", record("assonId", assonId, "account", me, "title", "本会的项目" + n));
        JsonObject asked = server.store.add("coops", record("assonId", "fengwo", "account", "13700000041", "title", "推来的项目" + n));
        server.store.add("promotions", record("kind", "coops", "itemId", asked.get("id").getAsString(), "assonId", assonId, "status", "2"));
        // i from 2 to 6 adds five services, each with a join record; with the one added after the
        // loop the community has six joins.
        for (int i = 2; i <= 6; i++) {
            JsonObject more = server.store.add("services", record("assonId", "fengwo", "account", "13700000041", "title", "参与的服务" + i + n));
            server.store.add("joins", record("kind", "services", "itemId", more.get("id").getAsString(), "account", me,
                    "asson_id", assonId, "status", "0"));
        }
        JsonObject joined = server.store.add("services", record("assonId", "fengwo", "account", "13700000041", "title", "参与的服务" + n));
        server.store.add("joins", record("kind", "services", "itemId", joined.get("id").getAsString(), "account", me,
                "asson_id", assonId, "status", "0"));

        Activity screen = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // The published lists are items of a RecyclerView; position 1 holds the projects'
        // ListView, created and bound directly through the adapter to get its view without relying
        // on layout.
        android.support.v7.widget.RecyclerView published = screen.findViewById(R.id.recycler_me_publish);
        waitFor("the published lists", () -> published.getAdapter() != null);
        android.support.v7.widget.RecyclerView.Adapter adapter = published.getAdapter();
        // getItemViewType(1) picks the holder type that position 1 needs before it is bound.
        android.support.v7.widget.RecyclerView.ViewHolder coops = adapter.createViewHolder(published, adapter.getItemViewType(1));
        adapter.bindViewHolder(coops, 1);
        ListView coopList = coops.itemView.findViewById(R.id.lv_project_coop);
        assertNotNull(find(coopList.getAdapter().getView(0, null, coopList), "本会的项目" + n));
        // The joined and approvals lists are read right after their tab clicks, with no wait of
        // their own.
        screen.findViewById(R.id.rb_me_joined).performClick();
        ListView joinedList = screen.findViewById(R.id.lv_me_joined);
        assertNotNull(find(joinedList.getAdapter().getView(0, null, joinedList), "参与的服务" + n));
        screen.findViewById(R.id.rb_manage_shenpi).performClick();
        ListView approvals = screen.findViewById(R.id.lv_manage_shenpi);
        View row = approvals.getAdapter().getView(0, null, approvals);
        assertNotNull(find(row, "推来的项目" + n));
        assertNotNull(find(row, "待审核"));
        row.findViewById(R.id.ll_item_shenpi).performClick();
        // The started detail intent is kept: receiveResult later hands it back to this screen as
        // if the approval had finished there.
        Intent detail = waitForStart(screen, com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class);
        assertEquals(asked.get("id").getAsInt(), detail.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(0, detail.getIntExtra("AGEE_STATUS", -1));
        // more approvals, then more of the joined projects: the joined list goes on at its own second page
        com.cjj.MaterialRefreshLayout pull = screen.findViewById(R.id.refresh_manager_shenpi);
        ((com.cjj.MaterialRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "listener")).onRefreshLoadMore(pull);
        // Drained so that the joined tab's load-more starts with no approvals reply pending.
        waitForRequestsInFlight();
        screen.findViewById(R.id.rb_me_joined).performClick();
        pull = screen.findViewById(R.id.refresh_me_joined);
        ((com.cjj.MaterialRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "listener")).onRefreshLoadMore(pull);
        // Six shows the joined list went on at its own second page even though the approvals list
        // had paged once.
        waitFor("the joined list's second page", () -> joinedList.getAdapter().getCount() == 6);
        // the projects left, a pull shows the joined list empty
        server.store.all("joins").removeIf(j -> assonId.equals(backend.Store.str(j, "asson_id")));
        ((com.cjj.MaterialRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "listener")).onRefresh(pull);
        waitFor("the empty joined list", () -> joinedList.getVisibility() == View.GONE);
        // the last approval handled and no longer listed, its result reloads the first page of the
        // published lists and shows the approvals empty
        server.store.all("promotions").removeIf(p -> assonId.equals(backend.Store.str(p, "assonId")));
        // RESULT_OK from the detail makes the screen reload: with the promotions removed the
        // approvals list is hidden, while the published lists still hold the community's project.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(detail, Activity.RESULT_OK, null);
        waitForRequestsInFlight();
        assertEquals(View.GONE, approvals.getVisibility());
        screen.findViewById(R.id.rb_me_publish).performClick();
        // The adapter is fetched again because the reload may have replaced it.
        adapter = published.getAdapter();
        coops = adapter.createViewHolder(published, adapter.getItemViewType(1));
        adapter.bindViewHolder(coops, 1);
        coopList = coops.itemView.findViewById(R.id.lv_project_coop);
        assertNotNull(find(coopList.getAdapter().getView(0, null, coopList), "本会的项目" + n));
        // opened again with no approvals or joined projects, a pull shows those that came since
        Activity again = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // The second screen starts with nothing to approve and no joins, so its lists begin
        // hidden; seeding records and pulling each list must show them again.
        waitForRequestsInFlight();
        again.findViewById(R.id.rb_manage_shenpi).performClick();
        ListView newApprovals = again.findViewById(R.id.lv_manage_shenpi);
        assertEquals(View.GONE, newApprovals.getVisibility());
        // The same project is promoted again, now while the approvals list is empty.
        server.store.add("promotions", record("kind", "coops", "itemId", asked.get("id").getAsString(), "assonId", assonId, "status", "2"));
        pull = again.findViewById(R.id.refresh_manager_shenpi);
        ((com.cjj.MaterialRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "listener")).onRefresh(pull);
        waitForRequestsInFlight();
        assertEquals(View.VISIBLE, newApprovals.getVisibility());
        assertNotNull(find(newApprovals.getAdapter().getView(0, null, newApprovals), "推来的项目" + n));
        again.findViewById(R.id.rb_me_joined).performClick();
        // The joined tab is chosen before the join is added back, so the pull below is what loads
        // it.
        server.store.add("joins", record("kind", "services", "itemId", joined.get("id").getAsString(), "account", me,
                "asson_id", assonId, "status", "0"));
        pull = again.findViewById(R.id.refresh_me_joined);
        ((com.cjj.MaterialRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "listener")).onRefresh(pull);
        waitForRequestsInFlight();
        ListView newJoined = again.findViewById(R.id.lv_me_joined);
        assertEquals(View.VISIBLE, newJoined.getVisibility());
        assertNotNull(find(newJoined.getAdapter().getView(0, null, newJoined), "参与的服务" + n));
    }

    @Test
    public void myCooperationProjectsOpenOnTheirFirstTab() {
        // no screen opens it (unreachable), and its tab fragments load nothing: it shows the first tab's list
        Activity screen = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.MyPCoopActivity.class).setup().get();
        // Only the first tab's RecyclerView inside the frame layout is checked.
        assertNotNull(screen.findViewById(R.id.mFramelayout).findViewById(R.id.nRecyclerView));
    }

    /**
     * The owner edits the fee tier with model 0 and type 0. A price with cents is refused with a
     * toast and leaves allmoney at 0, whole prices 80 and 60 are saved to allmoney and halfmoney,
     * and the invoice option sets isInvoice.
     */
    @Test
    public void theFeesAreSetTierByTierWithTheInvoiceOption() {
        String me = signInFreshAccount();
        String assonId = ownCommunity(me, "收费社群-" + server.store.nextId());
        Activity settings = settings(assonId);
        settings.findViewById(R.id.ll_finace_set).performClick();
        Activity fees = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.FinanceSetActivity.class,
                waitForStart(settings, com.taltatec.sq.activity.secretinnercenter.FinanceSetActivity.class)).setup().get();
        TextView full = fees.findViewById(R.id.et_one_price);
        // The initial 0 in the full-price field shows the stored tier has loaded before editing
        // starts.
        waitFor("the fee table", () -> "0".contentEquals(full.getText()));
        // tier is the stored fee record itself, so the asserts below see the server's writes
        // directly.
        JsonObject tier = server.store.find("fees", f -> assonId.equals(f.get("assonId").getAsString())
                && f.get("model").getAsInt() == 0 && f.get("type").getAsInt() == 0);
        // a price with cents is refused, and the tier keeps its price
        fees.findViewById(R.id.tv_one_edit).performClick();
        // The first click on tv_one_edit starts editing and the second submits, as the repeat
        // below shows; 80.5 fails the format check for its cents.
        type(fees, R.id.et_one_price, "80.5");
        type(fees, R.id.et_one_vip_price, "60");
        fees.findViewById(R.id.tv_one_edit).performClick();
        waitForToast("金额格式不正确");
        // Requests are drained before the allmoney check, so a save that went through anyway would
        // show.
        waitForRequestsInFlight();
        assertEquals(0, tier.get("allmoney").getAsInt());
        fees.findViewById(R.id.tv_one_edit).performClick();
        type(fees, R.id.et_one_price, "80");
        type(fees, R.id.et_one_vip_price, "60");
        fees.findViewById(R.id.tv_one_edit).performClick();
        // One save sets both allmoney and halfmoney from the two fields.
        waitFor("the saved tier", () -> tier.get("allmoney").getAsInt() == 80);
        assertEquals(60, tier.get("halfmoney").getAsInt());
        fees.findViewById(R.id.fapiao_yes).performClick();
        waitFor("the invoice option", () -> tier.get("isInvoice").getAsInt() == 0);
    }

    /**
     * Five proposed departments load, and one of the community's own with a fee of 200 is added
     * through a dialog. Rows 0 and 5 are ticked, and saving stores exactly those two and goes on
     * to the tier screen with two rows.
     */
    @Test
    public void theDepartmentsAreChosenWithOneOfItsOwn() {
        String me = signInFreshAccount();
        String name = "机构社群-" + server.store.nextId();
        String assonId = ownCommunity(me, name);
        Activity settings = settings(assonId);
        settings.findViewById(R.id.ll_jigou_set).performClick();
        Activity set = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.JiGouSetActivity.class,
                waitForStart(settings, com.taltatec.sq.activity.secretinnercenter.JiGouSetActivity.class)).setup().get();
        ListView list = set.findViewById(R.id.lv_zucheng);
        // Count 5 before adding; the dialog's department is appended as row 5, making six.
        waitFor("the proposals", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        set.findViewById(R.id.btn_set).performClick();
        // btn_set comes first, then tv_customer_option opens the dialog fetched as the latest
        // AlertDialog.
        set.findViewById(R.id.tv_customer_option).performClick();
        android.app.AlertDialog add = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) add.findViewById(R.id.et_name)).setText("青年部");
        ((android.widget.EditText) add.findViewById(R.id.et_money)).setText("200");
        add.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the added department", () -> list.getAdapter().getCount() == 6);
        // Rows 0 and 5 are the first proposal and the added department; their check boxes are set
        // on row views freshly made by the adapter.
        for (int i : new int[]{0, 5}) {
            ((android.widget.CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.entered_checked)).setChecked(true);
        }
        set.findViewById(R.id.btn_save_set).performClick();
        // the fee tiers screen it goes on to shows the community and its chosen departments
        Activity tiers = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.JiGouDetailsActivity.class,
                waitForStart(set, com.taltatec.sq.activity.bee_picture.JiGouDetailsActivity.class)).setup().get();
        assertEquals(name, ((TextView) tiers.findViewById(R.id.tv_name)).getText().toString());
        // Two rows, one per chosen department. The stored departments keep that order: the first
        // proposal, then the added one with money 200.
        assertEquals(2, ((ListView) tiers.findViewById(R.id.lv_data)).getAdapter().getCount());
        com.google.gson.JsonArray mine = server.store.list("departments", d -> assonId.equals(d.get("assonId").getAsString()));
        assertEquals(2, mine.size());
        assertEquals("会长", mine.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(200, mine.get(1).getAsJsonObject().get("money").getAsInt());
    }

    /**
     * A first account signs in so it can be a plain member for the owner, who signs in second, to
     * appoint. The appointment comes back from the member picker as an activity result, is stored
     * as an area manager with role "2", and is then deleted from its row.
     */
    @Test
    public void theOwnerAppointsAndRevokesAnAreasAdministrator() {
        String heir = signInFreshAccount();
        String me = signInFreshAccount();
        String assonId = ownCommunity(me, "授权社群-" + server.store.nextId());
        // The heir's member record with ispower "1" makes it a plain member of the owner's
        // community, shown in the picker.
        server.store.add("members", record("assonId", assonId, "account", heir, "ispower", "1"));
        Activity settings = settings(assonId);
        settings.findViewById(R.id.ll_shouquan_manager).performClick();
        Activity areas = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.ShouQuanManageActivity.class,
                waitForStart(settings, com.taltatec.sq.activity.secretinnercenter.ShouQuanManageActivity.class)).setup().get();
        areas.findViewById(R.id.ll_caiwu_center).performClick();
        Intent area = waitForStart(areas, com.taltatec.sq.activity.secretinnercenter.SqSetManageActivity.class);
        // The finance-centre entry opens the area screen with type 1.
        assertEquals(1, area.getIntExtra("type", -1));
        Activity admins = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.SqSetManageActivity.class, area).setup().get();
        admins.findViewById(R.id.tv_set).performClick();
        Intent pick = waitForStart(admins, com.taltatec.sq.activity.secretinnercenter.VipFormActivity.class);
        Activity members = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.VipFormActivity.class, pick).setup().get();
        android.support.v7.widget.RecyclerView people = members.findViewById(R.id.mRecyclerView);
        waitFor("the members", () -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        // The member list is a RecyclerView; its first holder is created and bound by hand so its
        // click can be performed.
        android.support.v7.widget.RecyclerView.ViewHolder holder = people.getAdapter().createViewHolder(people, people.getAdapter().getItemViewType(0));
        people.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The picker and the admins screen are built apart, so the picker's result is read from
        // its shadow and delivered to the admins screen by hand.
        org.robolectric.shadows.ShadowActivity picked = org.robolectric.Shadows.shadowOf(members);
        org.robolectric.Shadows.shadowOf(admins).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        // A one-element array lets the lambda keep the found record for the asserts after the
        // wait.
        JsonObject[] made = new JsonObject[1];
        waitFor("the appointment", () -> (made[0] = server.store.find("areaManagers", m -> assonId.equals(m.get("assonId").getAsString()))) != null);
        assertEquals(heir, made[0].get("account").getAsString());
        assertEquals("2", made[0].get("role").getAsString());
        // Deleting from the row that shows the heir's account removes the stored area-manager
        // record.
        row(see(admins, heir), -1).findViewById(R.id.tv_delete).performClick();
        waitFor("the revocation", () -> server.store.find("areaManagers", m -> assonId.equals(m.get("assonId").getAsString())) == null);
    }

    /**
     * A unit community (type 1) is opened with certification status 2. Submitting without the
     * certificate photo is refused; with all fields and photos filled, the application is stored
     * with an unpaid fee order, whose dialog leads to the pay screen.
     */
    @Test
    public void aUnitAppliesForCertificationAndItsFeeIsLeftUnpaid() {
        String me = signInFreshAccount();
        String assonId = ownCommunity(me, "认证单位-" + server.store.nextId());
        server.store.byField("communities", "assonId", assonId).addProperty("type", 1);
        // settings(assonId, 2) passes 2 as sq_status, the state in which the certification row is
        // clicked here.
        Activity settings = settings(assonId, 2);
        settings.findViewById(R.id.ll_sq_authorized).performClick();
        com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity form = Robolectric.buildActivity(
                com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity.class,
                waitForStart(settings, com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity.class)).setup().get();
        // the checked mistake: no certificate photo
        form.findViewById(R.id.btn_sq_renzheng).performClick();
        // No wait: the toast is there on the click itself, and no application record is made.
        assertEquals("请上传证书图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(server.store.byField("certifications", "assonId", assonId));

        // PublishTest.pickPhoto supplies each photo; the image path field becomes non-null once it
        // is taken.
        PublishTest.pickPhoto(form, R.id.iv_zhengshu);
        waitFor("the certificate", () -> org.robolectric.util.ReflectionHelpers.getField(form, "zhengshuImagePath") != null);
        type(form, R.id.et_account_name, "蜂巢科技有限公司");
        type(form, R.id.et_account_num, "6222021234567890123");
        type(form, R.id.et_addr, "北京");
        type(form, R.id.et_kaihu_type, "中国工商银行");
        type(form, R.id.et_real_name, "张三");
        type(form, R.id.et_concat_phone, "13800000000");
        type(form, R.id.et_card_num, "11010519491231002X");
        PublishTest.pickPhoto(form, R.id.iv_card_up);
        waitFor("the front", () -> org.robolectric.util.ReflectionHelpers.getField(form, "cardUpImagePath") != null);
        PublishTest.pickPhoto(form, R.id.iv_card_down);
        waitFor("the back", () -> org.robolectric.util.ReflectionHelpers.getField(form, "cardDownImagePath") != null);
        ((android.widget.CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked before this second submit.
        form.findViewById(R.id.btn_sq_renzheng).performClick();

        JsonObject[] made = new JsonObject[1];
        waitFor("the application", () -> (made[0] = server.store.byField("certifications", "assonId", assonId)) != null);
        assertEquals("6222021234567890123", made[0].get("card_no").getAsString());
        // The application names its fee order by documentNo; status "0" shows the order was made
        // unpaid.
        JsonObject order = server.store.byField("orders", "documentNo", made[0].get("documentNo").getAsString());
        assertEquals("0", order.get("status").getAsString());
        waitFor("the fee dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去支付") != null);
        // The fee dialog's pay text is clicked directly, and the pay screen receives the same
        // document number.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去支付").performClick();
        Intent pay = waitForStart(form, com.taltatec.sq.wxapi.PayActivity.class);
        assertEquals(order.get("documentNo").getAsString(), pay.getStringExtra("documentNo"));
    }

    /**
     * A friendship is set up in the chat service and in the store before the second account signs
     * in, so that sign-in loads the friend. The contacts picker then lists exactly one, which
     * opens the coin transfer with the friend's account.
     */
    @Test
    public void hiveCoinsGoToAFriendPickedFromTheContacts() throws Exception {
        // the friend befriends the account signed in next, which loads its friends at sign-in
        String friend = signInFreshAccount();
        waitFor("the friend's chat sign-in", () -> friend.equals(com.hyphenate.chat.EMClient.getInstance().getCurrentUser()));
        // The next fresh account's number is predicted from AppTest's static lastPhone plus one,
        // formatted as "1580000" and four digits: a lastPhone of 41 gives 15800000042; the assert
        // after the sign-in checks the prediction.
        String next = String.format("1580000%04d", (int) org.robolectric.util.ReflectionHelpers.getStaticField(AppTest.class, "lastPhone") + 1);
        // The options are reached by reflection, and the current acceptInvitationAlways is saved
        // so that finally can put it back.
        com.hyphenate.chat.EMOptions options = org.robolectric.util.ReflectionHelpers.callInstanceMethod(com.hyphenate.chat.EMClient.getInstance(), "getOptions");
        boolean always = org.robolectric.util.ReflectionHelpers.getField(options, "acceptInvitationAlways");
        options.setAcceptInvitationAlways(true);
        try {
            // addContact runs while invitations are accepted automatically; finally restores the
            // saved setting whether or not the call throws.
            com.hyphenate.chat.EMClient.getInstance().contactManager().addContact(next, "");
        } finally {
            options.setAcceptInvitationAlways(always);
        }
        // The store's friends record lets the server answer the friend list for the next account.
        server.store.add("friends", record("account", friend, "friend", next));
        String me = signInFreshAccount();
        assertEquals(next, me);

        // Both must hold: the chat client now runs as the new account, and the friend's user row
        // exists in the local database.
        waitFor("the friends' names fetched at sign-in", () -> me.equals(com.hyphenate.chat.EMClient.getInstance().getCurrentUser())
                && com.taltatec.sq.activity.me.db.UserDbHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getUser(friend) != null);
        Activity contacts = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.ToFwbListActivity.class).setup().get();
        // The contact list is the first ListView inside address_frameLayout, found depth-first by
        // first().
        ListView list = (ListView) first(contacts.findViewById(R.id.address_frameLayout), ListView.class);
        waitFor("the friend", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent transfer = waitForStart(contacts, com.taltatec.sq.activity.finance.NewTranformFengwobiActivity.class);
        assertEquals(friend, transfer.getStringExtra("fwb_vip_or_per"));
        assertEquals(1, transfer.getIntExtra("vip_tran_to_vip_fwb", 0));
    }

    // ---- finance: deleting pending bills, fee notices, invoice titles and listed invoices

    @Test
    public void aPendingBillIsDeletedFromItsRowUnlessPaidMeanwhile() {
        // Two pending dues bills. The first is deleted from its row; the second is paid on another
        // pay screen while its row is still shown, so its delete is refused with a toast and the
        // bill stays.
        String me = signInFreshAccount();
        String gone = duesBill(me, 30), kept = duesBill(me, 40);
        Activity waitPay = Robolectric.buildActivity(WaitPayActivity.class, new Intent().putExtra("account", me)).setup().get();
        TextView delete = (TextView) row(see(waitPay, gone), -1).findViewById(R.id.negative);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitFor("the bill deleted", () -> server.store.byField("orders", "documentNo", gone) == null);
        // The store record and the row are awaited separately, as the record's removal does not by
        // itself remove the row.
        waitFor("its row gone", () -> find(waitPay.getWindow().getDecorView(), gone) == null);

        // paid on another screen while the list still shows it: refused, the paid bill stays
        View keptRow = row(see(waitPay, kept), -1);
        IncludingBillPayActivity pay = billScreen(me, kept);
        paidByAlipay(pay);
        clearToastThrottle();
        keptRow.findViewById(R.id.negative).performClick();
        waitForToast("该订单已支付");
        // The paid bill's record is still in the store after the refused delete.
        assertNotNull(server.store.byField("orders", "documentNo", kept));
    }

    @Test
    public void aFeeNoticeIsDeletedWhileItsBillStaysPending() {
        // Deleting a pending bill's fee notice removes only the notice: a fresh notices screen no
        // longer shows it, while the pending-bills list still does.
        String me = signInFreshAccount();
        String bill = duesBill(me, 50);
        // The notice text is built from the bill's community name and the 50 fee with one decimal,
        // the same form the notices test above waits for.
        String text = "您已成功加入" + server.store.byField("communities", "assonId",
                server.store.byField("orders", "documentNo", bill).get("assonId").getAsString()).get("name").getAsString() + "，请支付会费50.0元";
        Activity notices = Robolectric.buildActivity(com.taltatec.sq.activity.message.JFMsgActivity.class).setup().get();
        TextView delete = (TextView) row(see(notices, text), -1).findViewById(R.id.negative);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitForToast("删除成功");
        Activity again = Robolectric.buildActivity(com.taltatec.sq.activity.message.JFMsgActivity.class).setup().get();
        // The notices screen is rebuilt and drained before the absence check, so an empty start is
        // not taken for the deletion.
        waitForRequestsInFlight();
        assertNull(find(again.getWindow().getDecorView(), text));
        // see() on a fresh WaitPayActivity waits for the bill's number, so the bill itself stayed.
        see(Robolectric.buildActivity(WaitPayActivity.class, new Intent().putExtra("account", me)).setup().get(), bill);
    }

    @Test
    public void anInvoiceTitleIsDeletedFromThePaymentsInvoiceEditor() {
        // The pay screen has an invoice section; one title is added through it and then deleted,
        // removing the stored invoice and its row.
        String me = signInFreshAccount();
        IncludingBillPayActivity pay = billScreen(me, duesBill(me, 20));
        // The first child of ll_no_edit is the section's heading text.
        assertEquals("发票信息", ((TextView) ((ViewGroup) pay.findViewById(R.id.ll_no_edit)).getChildAt(0)).getText().toString());
        com.taltatec.sq.activity.finance.EditBillInfoActivity bills = titleAdded(pay, "张小蜂");
        ListView titles = bills.findViewById(R.id.lvdata);
        titles.getAdapter().getView(0, null, titles).findViewById(R.id.item_del).performClick();
        // byField on userId returning null means no invoice title of the account remains.
        waitFor("the title deleted", () -> server.store.byField("invoices", "userId", me) == null);
        waitFor("its row gone", () -> titles.getAdapter().getCount() == 0);
    }

    @Test
    public void twoInvoiceTitlesDeletedBeforeEitherReplyBothLeaveTheList() {
        // Two stored titles are deleted by clicking both rows before either reply arrives; both
        // deletions must apply and the list must end empty.
        String me = signInFreshAccount();
        server.store.add("invoices", record("userId", me, "invoicename", "蜂巢科技有限公司", "genre", "1"));
        server.store.add("invoices", record("userId", me, "invoicename", "张小蜂", "genre", "1"));
        Activity bills = Robolectric.buildActivity(com.taltatec.sq.activity.finance.EditBillInfoActivity.class,
                new Intent().putExtra("user_id", me)).setup().get();
        ListView titles = bills.findViewById(R.id.lvdata);
        waitFor("the two titles", () -> titles.getAdapter() != null && titles.getAdapter().getCount() == 2);
        titles.getAdapter().getView(0, null, titles).findViewById(R.id.item_del).performClick();
        // Row 1 is clicked on a view made from the adapter's current state, before row 0's reply
        // can shrink the list.
        titles.getAdapter().getView(1, null, titles).findViewById(R.id.item_del).performClick();
        waitFor("both titles deleted", () -> server.store.byField("invoices", "userId", me) == null);
        waitFor("both rows gone", () -> titles.getAdapter().getCount() == 0);
    }

    @Test
    public void theInvoiceListsShowBillsPaidWithAnInvoiceAndDeleteThem() {
        // Two payers' dues bills are paid with invoices. In the secretariat's invoice list one is
        // deleted, clearing its isInvoice; the other is emailed and then deleted from the emailed
        // list.
        String owner = signInFreshAccount();
        String assonId = ownCommunity(owner, "开票社群-" + server.store.nextId());
        // Each paidWithInvoice signs in a new payer, so the owner signs back in below before
        // opening the secretariat.
        String first = paidWithInvoice(assonId, 20, "蜂巢科技有限公司"), second = paidWithInvoice(assonId, 30, "张小蜂");
        assertEquals("1", backend.Store.str(server.store.byField("orders", "documentNo", first), "isInvoice"));

        // not yet emailed: both listed in the secretariat's finance centre, one deleted from its row
        signBackIn(owner);
        Activity secretariat = secretariat(assonId);
        // The finance-centre click waits until permissionBean holds the permissions reply.
        waitFor("the permissions", () -> org.robolectric.util.ReflectionHelpers.getField(secretariat, "permissionBean") != null);
        secretariat.findViewById(R.id.ll_finance_center).performClick();
        Activity hub = Robolectric.buildActivity(com.taltatec.sq.activity.finance.NewFinanceCenterActivity.class,
                waitForStart(secretariat, com.taltatec.sq.activity.finance.NewFinanceCenterActivity.class)).setup().get();
        hub.findViewById(R.id.ll_fapiao).performClick();
        Activity list = Robolectric.buildActivity(com.taltatec.sq.activity.finance.BillListInfoActivity.class,
                waitForStart(hub, com.taltatec.sq.activity.finance.BillListInfoActivity.class)).setup().visible().get();
        ListView waiting = list.findViewById(R.id.lv_data);
        waitFor("the two bills", () -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 2);
        // Deleting row 1 clears the first bill's flag, so with two rows the list shows the later
        // bill first.
        waiting.getAdapter().getView(1, null, waiting).findViewById(R.id.item_del).performClick();
        waitFor("one left", () -> waiting.getAdapter().getCount() == 1);
        assertEquals("0", backend.Store.str(server.store.byField("orders", "documentNo", first), "isInvoice"));

        // the other emailed, then deleted from the emailed list
        list.findViewById(R.id.cb_check_all).performClick();
        list.findViewById(R.id.tv_export_bill).performClick();
        android.app.Dialog email = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) email.findViewById(R.id.et_email)).setText("caiwu@example.com");
        email.findViewById(R.id.tv_send).performClick();
        waitFor("the invoice emailed", () -> "1".equals(backend.Store.str(server.store.byField("orders", "documentNo", second), "emailed")));
        waitForRequestsInFlight();
        // tv_title opens the type menu held in typeLayout, reached by reflection, and its tv_type
        // switches to the emailed list.
        list.findViewById(R.id.tv_title).performClick();
        ((View) org.robolectric.util.ReflectionHelpers.getField(list, "typeLayout")).findViewById(R.id.tv_type).performClick();
        // the tab's own refresh loads it a second time, into a new adapter: wait for both
        waitForRequestsInFlight();
        android.support.v7.widget.RecyclerView sent = list.findViewById(R.id.rv_bill_data);
        // getChildCount 1 checks the RecyclerView actually laid out the row, which is then clicked
        // through getChildAt(0).
        waitFor("the emailed bill", () -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == 1 && sent.getChildCount() == 1);
        sent.getChildAt(0).findViewById(R.id.item_del).performClick();
        // Deleting from the emailed list sets isInvoice back to "0", as in the first list.
        waitFor("the emailed bill deleted", () -> "0".equals(backend.Store.str(server.store.byField("orders", "documentNo", second), "isInvoice")));
        waitFor("its row gone", () -> sent.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aBillPaidByPointsStaysOutOfTheYuanLedger() {
        // A sign-up fee of 20 is paid with points from a balance of 50 and shows in the points
        // account's records; the yuan ledger lists a bill paid by Alipay but not the points bill.
        String me = signInFreshAccount();
        String assonId = community("积分社群-" + server.store.nextId());
        JsonObject act = server.store.add("activities", record("title", "积分活动", "assonId", assonId, "typeId", "2", "money", "20", "paytype", "0"));
        // The points account has kind "0" and the pay password typed on the pad below; its balance
        // is then set on the stored record.
        server.store.add("pointAccounts", record("owner", me, "kind", "0", "payPassword", "135790"));
        server.store.byField("pointAccounts", "owner", me).addProperty("balance", 50);
        android.os.Bundle bundle = new android.os.Bundle();
        // The sign-up form reads its bean from the bundle under SIGN_UP_BEAN_KEY; the bean's
        // single activityArray entry gives the one form field filled below.
        bundle.putSerializable(com.taltatec.sq.utils.ApiUrls.SIGN_UP_BEAN_KEY, new com.google.gson.Gson().fromJson(
                "{\"status\":\"1\",\"activityArray\":[{\"name\":\"姓名\"}]}", com.taltatec.sq.model.BaoMingBean.class));
        bundle.putInt("ACTIVITY_ID", act.get("id").getAsInt());
        // num is the fee of 20, and pay_type 0 matches the activity's paytype "0".
        bundle.putDouble("num", 20);
        bundle.putInt("pay_type", 0);
        bundle.putInt("type", 2);
        bundle.putString("asson_id", assonId);
        Activity form = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActBaomingActivity.class,
                new Intent().putExtra("data", bundle)).setup().visible().get();
        ListView fields = form.findViewById(R.id.lv_show);
        ((android.widget.EditText) fields.getChildAt(0).findViewById(R.id.et_edit)).setText("王五");
        form.findViewById(R.id.btn_sure_submit).performClick();
        waitFor("the fee's dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.CustomDialog);
        // The sign-up record holds the bill's document number by the time the fee dialog shows.
        String bill = server.store.byField("signups", "account", me).get("documentNo").getAsString();
        ((ViewGroup) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "buttonLayout"))
                .getChildAt(1).performClick();
        // The dialog's second button, taken from its buttonLayout by reflection, leads to the
        // password pad.
        waitFor("the password pad", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.BottomPasswordDialog);
        ((TextView) first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.taltatec.sq.view.PasswordInputView.class)).setText("135790");
        // Typing the full password into the PasswordInputView completes the payment with no
        // further click.
        waitFor("the bill paid", () -> "1".equals(backend.Store.str(server.store.byField("orders", "documentNo", bill), "status")));

        // the yuan ledger lists a yuan bill paid, not the points one; the points account's records do
        String yuan = duesBill(me, 10);
        paidByAlipay(billScreen(me, yuan));
        Activity ledger = Robolectric.buildActivity(com.taltatec.sq.activity.me.financial.CountDetailActivity.class,
                new Intent().putExtra("account", me)).setup().get();
        see(ledger, yuan);
        assertNull(find(ledger.getWindow().getDecorView(), bill));
        Activity records = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.AccountRecordActivity.class,
                new Intent().putExtra("account", me)).setup().get();
        see(records, "积分活动");
    }

    // ---- steps

    /** The account's unpaid dues bill of a new community that bills joining (its pay screen left aside). */
    private static String duesBill(String account, int money) {
        // community() makes a new community on each call, so each dues bill comes from its own
        // community.
        return joinBill(community("缴费社群-" + server.store.nextId()), money);
    }

    /** A fresh account's dues bill of the community, paid by Alipay with an invoice of the title. */
    private static String paidWithInvoice(String assonId, int money, String title) {
        // The payer is a fresh account signed in here, which is why the invoice-list test signs
        // its owner back in afterwards.
        String payer = signInFreshAccount();
        String bill = joinBill(assonId, money);
        IncludingBillPayActivity pay = billScreen(payer, bill);
        com.taltatec.sq.activity.finance.EditBillInfoActivity bills = titleAdded(pay, title);
        ListView titles = bills.findViewById(R.id.lvdata);
        // Clicking the added title's row picks it for this bill and finishes the editor; the wait
        // on finishing shows the pick went through.
        titles.getAdapter().getView(0, null, titles).findViewById(R.id.ll_bill_item).performClick();
        waitFor("the invoice picked", bills::isFinishing);
        // Paying after the pick ties the chosen invoice title to the paid bill.
        paidByAlipay(pay);
        return bill;
    }

    /** The signed-in account's unpaid dues bill of the community, which bills joining. */
    private static String joinBill(String assonId, int money) {
        // applyType 3 with a money amount makes the join button open the bill pay screen, as in
        // the join test above; the amount becomes the bill's money.
        server.store.byField("communities", "assonId", assonId).addProperty("applyType", 3);
        server.store.byField("communities", "assonId", assonId).addProperty("money", money);
        MyGroupMeActivity dues = page(assonId);
        dues.findViewById(R.id.request_vip).performClick();
        // The bill's number comes from the started pay screen's documentNo extra; that screen is
        // not built, so the bill stays pending.
        return waitForStart(dues, IncludingBillPayActivity.class).getStringExtra("documentNo");
    }

    /** The pay screen of the account's pending bill, ticked in the pending list. */
    private static IncludingBillPayActivity billScreen(String account, String bill) {
        WaitPayActivity waitPay = Robolectric.buildActivity(WaitPayActivity.class, new Intent().putExtra("account", account)).setup().get();
        // The drain lets the pending list's reply arrive before see() looks for the bill's row.
        waitForRequestsInFlight();
        ((android.widget.CheckBox) row(see(waitPay, bill), -1).findViewById(R.id.check)).setChecked(true);
        // to_my_query submits the ticked bill and starts the pay screen, which is built here from
        // its intent.
        waitPay.findViewById(R.id.to_my_query).performClick();
        return Robolectric.buildActivity(IncludingBillPayActivity.class, waitForStart(waitPay, IncludingBillPayActivity.class)).setup().get();
    }

    /** Alipay answers paid for the pay screen's bills. */
    private static void paidByAlipay(IncludingBillPayActivity pay) {
        // setResultStatusForTest sets the status the Alipay task answers with; finally sets it to
        // the other fixed status even if the wait below fails.
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        try {
            pay.findViewById(R.id.btn_pay).performClick();
            // Reaching PaySuccessActivity shows the pay screen took the answer as paid.
            waitForStart(pay, com.taltatec.sq.wxapi.PaySuccessActivity.class);
        } finally {
            com.alipay.sdk.app.PayTask.setResultStatusForTest("6001");
        }
    }

    /** The pay screen's invoice editor with one title added through its form. */
    private static com.taltatec.sq.activity.finance.EditBillInfoActivity titleAdded(IncludingBillPayActivity pay, String title) {
        // ll_no_edit starts the editor for a result; getNextStartedActivityForResult gives its
        // intent.
        pay.findViewById(R.id.ll_no_edit).performClick();
        com.taltatec.sq.activity.finance.EditBillInfoActivity bills = Robolectric.buildActivity(com.taltatec.sq.activity.finance.EditBillInfoActivity.class,
                org.robolectric.Shadows.shadowOf(pay).getNextStartedActivityForResult().intent).setup().get();
        bills.findViewById(R.id.tv_add_bill).performClick();
        // The add form is also started for a result; its intent is kept for receiveResult below.
        Intent addIntent = org.robolectric.Shadows.shadowOf(bills).getNextStartedActivityForResult().intent;
        Activity add = Robolectric.buildActivity(com.taltatec.sq.activity.finance.EditBillDetailInfoActivity.class, addIntent).setup().get();
        ((android.widget.RadioButton) add.findViewById(R.id.rb_net_bill)).setChecked(true);
        ((android.widget.RadioButton) add.findViewById(R.id.rb_personal)).setChecked(true);
        type(add, R.id.et_bill_title, title);
        type(add, R.id.et_receive_name, "张小蜂");
        type(add, R.id.et_phone, "13912345670");
        type(add, R.id.et_email, "bee@example.com");
        // btn_sure saves the title, and the form finishing marks the reply handled.
        add.findViewById(R.id.btn_sure).performClick();
        waitFor("the saved invoice title", add::isFinishing);
        // The two activities are built apart, so the editor learns of the saved title only when
        // the form's RESULT_OK is delivered by hand; the wait below sees it reload its list.
        org.robolectric.Shadows.shadowOf(bills).receiveResult(addIntent, Activity.RESULT_OK, null);
        ListView titles = bills.findViewById(R.id.lvdata);
        waitFor("the invoice title", () -> titles.getAdapter() != null && titles.getAdapter().getCount() == 1);
        return bills;
    }

    /** A community the account made (its owner and manager). */
    private static String ownCommunity(String account, String name) {
        String assonId = community(name);
        // createId marks the account as the community's creator, and the member record with
        // ispower "0" is the manager membership used throughout this class.
        server.store.byField("communities", "assonId", assonId).addProperty("createId", account);
        server.store.add("members", record("assonId", assonId, "account", account, "ispower", "0"));
        return assonId;
    }

    /** The community settings hub as its owner opens it. */
    private static Activity settings(String assonId) {
        // Certification status 1 is the default here; only the certification test passes 2.
        return settings(assonId, 1);
    }

    private static Activity settings(String assonId, int certification) {
        // Besides the community id and sq_status, the hub gets an empty name and is_group_owner 4.
        return Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.SqSetActivity.class, new Intent()
                .putExtra("asson_id", assonId).putExtra("sq_name", "").putExtra("sq_status", certification).putExtra("is_group_owner", 4)).setup().get();
    }

    /** A paid order of the payer to the community (typeId 1 dues, 2 sign-up fee). */
    private static JsonObject paidOrder(String payer, String assonId, String typeId, String money, String paidAt) {
        // The order's build and payment times are the same paid-at text; status "1" is the paid
        // state the points test also waits for.
        return server.store.add("orders", record("documentNo", "D" + server.store.nextId(), "account", payer, "payerAssonId", "",
                "assonId", assonId, "title", "费用", "name", "费用", "typeId", typeId, "money", money, "genre", "0",
                "status", "1", "paytype", "1", "buildTime", paidAt, "resTime", paidAt));
    }

    /**
     * Searches depth-first in child order and returns the first view, the root included, that is
     * an instance of type, or null when there is none.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    private static TextView see(Activity activity, String text) {
        // The decor view is read once; find() walks it again on each check, so rows that arrive
        // later are seen.
        View root = activity.getWindow().getDecorView();
        // The array keeps the match found inside the lambda so it can be returned after the wait.
        TextView[] found = new TextView[1];
        waitFor(text, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static MyGroupMeActivity page(String assonId) {
        // Flag 3 matches what the associations list sends when opening a followed community; an
        // empty title is passed.
        return Robolectric.buildActivity(MyGroupMeActivity.class, new Intent().putExtra("assonId", assonId)
                .putExtra("title", "").putExtra("flag", 3)).setup().get();
    }

    private static void enterCode(String code) {
        // Waiting for a showing dialog, not just the latest one, keeps an earlier dismissed dialog
        // from being used.
        waitFor("the code dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.reason_input)).setText(code);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissed after the positive click, so the next enterCode waits for the new dialog
        // instead of finding this one still showing.
        dialog.dismiss();
    }

    private static JsonObject member(String assonId, String account) {
        // Null means the account has no membership in the community; the join tests poll this for
        // the record to appear.
        return server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && account.equals(m.get("account").getAsString()));
    }

    private static String community(String name) {
        // The assonId is "sec" plus the store's next id, so each call gives a new id; the
        // community is stored with the name and an empty logofile.
        String assonId = "sec" + server.store.nextId();
        server.store.add("communities", record("assonId", assonId, "name", name, "logofile", ""));
        return assonId;
    }

    private static boolean CommunityArea_following(String assonId, String account) {
        // True when a follows record exists for this account and community.
        return server.store.find("follows", f -> assonId.equals(f.get("assonId").getAsString())
                && account.equals(f.get("account").getAsString())) != null;
    }

    private static void select(MyAssonActivity list, int tab) {
        // The tab layout's children are taken as its tabs by index: 0 created, 1 joined, 2
        // followed, as the first test waits for them.
        com.flyco.tablayout.CommonTabLayout tabs = list.findViewById(R.id.tomy_sel);
        tabs.getChildAt(tab).performClick();
    }

    /** The view of the id around this one; id -1: the list row around it. */
    private static View row(View inside, int id) {
        // Walks from the view up through its parents and stops when a parent is not a View, as at
        // the view root.
        for (View v = inside; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // With id -1 the match is the view whose parent is a RecyclerView or an AbsListView,
            // the list row itself; otherwise it is the first view, itself included, with that id.
            if (id == -1 ? v.getParent() instanceof android.support.v7.widget.RecyclerView
                    || v.getParent() instanceof android.widget.AbsListView : v.getId() == id) return v;
        }
        // Reaching the top without a match fails the test with the id in the message.
        throw new AssertionError("no row " + id);
    }

    /** The text view showing exactly this text, or null. */
    private static TextView find(View root, String text) {
        // contentEquals compares characters, so styled text matches as well as a plain String; the
        // whole text must match, not a part of it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        // Children are searched in order and the first depth-first match wins, so when two views
        // show the same text the earlier one is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject record(String... keyValues) {
        JsonObject o = new JsonObject();
        // Arguments are read as key/value pairs, and each value is stored as a JSON string, so
        // amounts like "30" are strings in the store; an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }
}
