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

    @Test
    public void myAssociationsListTheirTabsAndThePageFollowsAndUnfollows() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String made = community("我建的社群" + n), joined = community("我加入的社群" + n), followed = community("我关注的社群" + n);
        server.store.add("members", record("assonId", made, "account", me, "ispower", "0"));
        server.store.add("members", record("assonId", joined, "account", me, "ispower", "1"));
        server.store.add("follows", record("assonId", followed, "account", me));

        MyAssonActivity list = Robolectric.buildActivity(MyAssonActivity.class).setup().get();
        waitFor("the created tab", () -> find(list.getWindow().getDecorView(), "我建的社群" + n) != null);
        assertNull(find(list.getWindow().getDecorView(), "我加入的社群" + n));
        select(list, 1);
        waitFor("the joined tab", () -> find(list.getWindow().getDecorView(), "我加入的社群" + n) != null);
        select(list, 2);
        waitFor("the followed tab", () -> find(list.getWindow().getDecorView(), "我关注的社群" + n) != null);
        row(find(list.getWindow().getDecorView(), "我关注的社群" + n), R.id.ll_item).performClick();
        Intent page = waitForStart(list, MyGroupMeActivity.class);
        assertEquals(followed, page.getStringExtra("assonId"));
        assertEquals(3, page.getIntExtra("flag", 0));

        MyGroupMeActivity group = Robolectric.buildActivity(MyGroupMeActivity.class, page).setup().get();
        assertEquals(View.VISIBLE, group.findViewById(R.id.bottom).getVisibility());
        group.findViewById(R.id.cancel_app_gz).performClick();
        TextView label = group.findViewById(R.id.cancel_data);
        waitFor("the unfollow", () -> "添加关注".contentEquals(label.getText()));
        assertFalse(CommunityArea_following(followed, me));
        group.findViewById(R.id.cancel_app_gz).performClick();
        waitFor("the follow", () -> "取消关注".contentEquals(label.getText()));
        assertTrue(CommunityArea_following(followed, me));
    }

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
        waitFor("the activities", () -> acts.getAdapter() != null && acts.getAdapter().getCount() == 1);
        View ownRow = acts.getAdapter().getView(0, null, acts);
        assertNotNull(find(ownRow, "本会活动" + n));
        assertNotNull(find(ownRow, "1人"));
        assertNotNull(find(ownRow, "30元"));

        screen.findViewById(R.id.rb_act_shenpi).performClick();
        waitFor("the approvals", () -> acts.getAdapter() != null && find(acts.getAdapter().getView(0, null, acts), "推来的活动" + n) != null);
        assertNotNull(find(acts.getAdapter().getView(0, null, acts), "待审批"));
    }

    @Test
    public void secretariatOfAnotherCommunityShowsNothing() {
        signInFreshAccount();
        String assonId = community("别人的社群-" + server.store.nextId());
        server.store.add("activities", record("assonId", assonId, "title", "别人的活动", "typeId", "2"));
        ActManagerActivity screen = Robolectric.buildActivity(ActManagerActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        waitFor("the empty list", () -> screen.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        assertNull(((ListView) screen.findViewById(R.id.lv_act)).getAdapter());
    }

    @Test
    public void financeHubShowsPendingPaymentsAndOpensItsScreens() {
        String me = signInFreshAccount();
        Intent intent = new Intent().putExtra("finance_flag", 0).putExtra("account", me);
        FinanceCenterActivity clear = Robolectric.buildActivity(FinanceCenterActivity.class, intent).setup().get();
        waitFor("no dot", () -> clear.findViewById(R.id.wait_pay_reddot).getVisibility() == View.GONE);
        assertEquals(View.GONE, clear.findViewById(R.id.ll_sq_wait_fapiao).getVisibility());

        server.store.add("orders", record("documentNo", "D" + server.store.nextId(), "account", me, "payerAssonId", "",
                "assonId", "fengwo", "money", "10", "status", "0"));
        FinanceCenterActivity hub = Robolectric.buildActivity(FinanceCenterActivity.class, intent).setup().get();
        waitFor("the dot", () -> hub.findViewById(R.id.wait_pay_reddot).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ll_sq_wait_pay).performClick();
        assertEquals(me, waitForStart(hub, WaitPayActivity.class).getStringExtra("account"));
    }

    @Test
    public void theAssociationPageJoinsByCodeDirectlyOrByPayingItsDues() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String coded = community("凭码社群" + n), open = community("开放社群" + n), paid = community("缴费社群" + n);
        server.store.byField("communities", "assonId", coded).addProperty("applyType", 0);
        server.store.byField("communities", "assonId", coded).addProperty("checkCode", "2468");
        server.store.byField("communities", "assonId", open).addProperty("applyType", 4);
        server.store.byField("communities", "assonId", paid).addProperty("applyType", 3);
        server.store.byField("communities", "assonId", paid).addProperty("money", 50);

        // by code: a wrong one is refused, the right one makes a member
        MyGroupMeActivity page = page(coded);
        page.findViewById(R.id.request_vip).performClick();
        enterCode("1111");
        waitFor("the refusal", () -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(member(coded, me));
        clearToastThrottle();
        page.findViewById(R.id.request_vip).performClick();
        enterCode("2468");
        waitFor("the membership", () -> member(coded, me) != null);

        MyGroupMeActivity direct = page(open);
        direct.findViewById(R.id.request_vip).performClick();
        waitFor("the direct membership", () -> member(open, me) != null);

        MyGroupMeActivity dues = page(paid);
        dues.findViewById(R.id.request_vip).performClick();
        Intent pay = waitForStart(dues, com.taltatec.sq.wxapi.IncludingBillPayActivity.class);
        JsonObject order = server.store.byField("orders", "documentNo", pay.getStringExtra("documentNo"));
        assertEquals(paid, order.get("assonId").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertNull(member(paid, me));
    }

    // ---- steps

    private static MyGroupMeActivity page(String assonId) {
        return Robolectric.buildActivity(MyGroupMeActivity.class, new Intent().putExtra("assonId", assonId)
                .putExtra("title", "").putExtra("flag", 3)).setup().get();
    }

    private static void enterCode(String code) {
        waitFor("the code dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.reason_input)).setText(code);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.dismiss();
    }

    private static JsonObject member(String assonId, String account) {
        return server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && account.equals(m.get("account").getAsString()));
    }

    private static String community(String name) {
        String assonId = "sec" + server.store.nextId();
        server.store.add("communities", record("assonId", assonId, "name", name, "logofile", ""));
        return assonId;
    }

    private static boolean CommunityArea_following(String assonId, String account) {
        return server.store.find("follows", f -> assonId.equals(f.get("assonId").getAsString())
                && account.equals(f.get("account").getAsString())) != null;
    }

    private static void select(MyAssonActivity list, int tab) {
        com.flyco.tablayout.CommonTabLayout tabs = list.findViewById(R.id.tomy_sel);
        tabs.getChildAt(tab).performClick();
    }

    private static View row(View inside, int id) {
        for (View v = inside; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() == id) return v;
        }
        throw new AssertionError("no row " + id);
    }

    /** The text view showing exactly this text, or null. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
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
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }
}
