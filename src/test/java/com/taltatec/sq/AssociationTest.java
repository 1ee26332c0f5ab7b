/*
 * Drives the app's community, union and cooperation screens against the server that AppTest
 * starts, all in Robolectric. Each test signs in fresh accounts through the app's real login. It
 * seeds the server's Store with JSON records such as communities, members, unions, orders and
 * applications, then builds each screen with the intent the app itself would pass. It taps views,
 * then waits either for the Store's records to change or for the toasts and started activities the
 * screen produces. The Store and the static counter for community ids live for the whole JVM, so
 * every record a test makes gets a unique id. Tests read the same stored objects back to check
 * what the app sent.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.taltatec.sq.activity.edit.EditLmPActivity;
import com.taltatec.sq.activity.edit.EditUnionGongGaoActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import java.time.Duration;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipPersonalCardActivity;
import com.taltatec.sq.activity.me.hx.SpaceActivity;
import com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.taltatec.sq.activity.bee_picture.CoopDetailsInfoActivity;
import com.taltatec.sq.activity.bee_picture.HezuoCenterActivity;
import com.taltatec.sq.activity.bee_picture.JiGouDetailsActivity;
import com.taltatec.sq.activity.bee_picture.MyAssonCardActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.PerfectVipApplyDataActivity;
import com.taltatec.sq.activity.search.SearchProjectCoopActivity;
import com.taltatec.sq.fragment.sq_pictureinnerfragment.ProjectHeozuoFragment;
import com.taltatec.sq.model.newvipcenterbean.PerfectVipBean;
import android.view.ViewGroup;
import android.widget.Switch;

import android.widget.PopupWindow;
import android.widget.ListAdapter;
import com.taltatec.sq.activity.bee_picture.SqUnionDetailActivity;
import com.taltatec.sq.activity.bee_picture.Sq_UnionActivity;
import com.taltatec.sq.activity.bee_picture.TianxieInfoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.PublishUnionGonggaoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.SqUnionListActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionApplyDetailActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionApplyInfoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionBlackFormActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionChatListActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionGongGaoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionSetActivity;
import com.taltatec.sq.activity.detail.SelectSqActivity;
import com.taltatec.sq.utils.ApiUrls;

import android.view.View;
import android.widget.ListView;
import com.taltatec.sq.activity.bee_picture.ApplyingActivity;
import com.taltatec.sq.activity.bee_picture.AuthWebLoginActivity;
import com.taltatec.sq.activity.bee_picture.BasicSqActivity;
import com.taltatec.sq.activity.bee_picture.DisMissSqActivity;
import com.taltatec.sq.activity.bee_picture.ModifySqActivity;
import com.taltatec.sq.activity.bee_picture.SelectVipToTransformActivity;
import com.taltatec.sq.activity.bee_picture.UpdateSqAddressActivity;
import com.taltatec.sq.activity.bee_picture.UpdateSqLinkWayActivity;
import com.taltatec.sq.activity.bee_picture.WaitPayActivity;
import com.taltatec.sq.adapter.vipcenter.VipTongxunluAdapter;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.utils.ScanResultHandler;
import org.robolectric.shadows.ShadowActivity;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.bee_picture.SecretActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.bee_picture.SecretManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.SqSetActivity;
import com.taltatec.sq.model.SecretSqBean;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric shadows the Android classes, so screens are built with Robolectric.buildActivity.
 * Their replies come back on OkHttp threads and are drained by AppTest's waitFor loop.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationTest extends AppTest {

    /**
     * Static and never reset, so community ids stay unique across all tests in the JVM. The Store
     * is shared by those tests and is never cleared.
     */
    private static int lastAsson;

    /** ToastUtils keeps its last toast across tests; the next test's toasts are its own. */
    @Before
    public void freshToasts() {
        // JUnit runs AppTest's startAsAFreshProcess before this subclass method. After both, the
        // toast throttle and the remembered last toast are cleared when the test body starts.
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastToast", null);
    }

    /** A community the account owns, joined by the given mode (0 code, 2 application, 3 paid, 4 open). */
    private static String community(String owner, int joinType) {
        // Pre-incremented, so the first community of the JVM is "as1", then "as2", and so on. The
        // display name below reuses the same number.
        String assonId = "as" + (++lastAsson);
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", assonId);
        asson.addProperty("name", "社群" + lastAsson);
        asson.addProperty("logofile", "");
        asson.addProperty("createId", owner);
        // applyType carries the join mode. The tests here use 0 (code), 2 (application), 3 (paid)
        // and 4 (open), as the method comment lists.
        asson.addProperty("applyType", joinType);
        // The coded-join test enters this same "123456" to get in. Its wrong attempt uses
        // "000000".
        asson.addProperty("checkCode", "123456");
        asson.addProperty("money", 50);
        asson.addProperty("status", 0);
        // The tests later change this same object with addProperty and read the server's changes
        // off it. That only works because the Store keeps the added object itself, not a copy.
        server.store.add("communities", asson);
        // Makes the owner a member with ispower "0". The admin hub test lets this account through,
        // while an ispower "1" member is refused.
        member(assonId, owner, "0");
        return assonId;
    }

    /**
     * Returns the stored record so a test can drop it later from server.store.all("members"), as
     * the dissolve test does.
     */
    private static JsonObject member(String assonId, String account, String ispower) {
        JsonObject m = new JsonObject();
        m.addProperty("assonId", assonId);
        m.addProperty("account", account);
        m.addProperty("ispower", ispower);
        return server.store.add("members", m);
    }

    /**
     * Scans every member record and matches on both the community id and the account. It is true
     * only if the Store still holds such a record.
     */
    private static boolean isMember(String assonId, String account) {
        return server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && account.equals(m.get("account").getAsString())) != null;
    }

    /** The "sq_detail" extra the Group tab's tile hands to the intro and admin screens. */
    private static Intent circle(Class<?> screen, String assonId, int join) {
        // Fills in only what the intro and admin screens read from the tile: the logo's name and
        // community id, plus the join flag.
        SecretSqBean bean = new SecretSqBean();
        SecretSqBean.SelectLogoBean logo = new SecretSqBean.SelectLogoBean();
        // The community must already be seeded, because its name is read back from the Store.
        logo.setName(server.store.byField("communities", "assonId", assonId).get("name").getAsString());
        logo.setAssonId(assonId);
        bean.setSelectLogo(logo);
        // The tests pass 1 when opening the admin hub and 0 when opening the join intro.
        bean.setJoin(join);
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("sq_detail", bean).putExtra("asson_id", assonId).putExtra("sq_status", 0);
    }

    /**
     * Polls through AppTest.waitFor, so it runs the main looper until the latest toast matches or
     * fails after ten seconds. It is for toasts that follow a server reply.
     */
    private static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAdminHubLetsAManagerThroughAndRefusesAMember() throws java.io.IOException {
        // signInFreshAccount leaves this account signed in. The hub is opened as the owner.
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        // The hub is opened with the same extras the Group tab's tile hands it.
        SecretManagerActivity hub = Robolectric.buildActivity(SecretManagerActivity.class,
                circle(SecretManagerActivity.class, assonId, 1)).setup().get();
        // Waits until the reply has filled permissionBean, so the taps below are judged on the
        // loaded permissions.
        waitFor("the permissions", () -> ReflectionHelpers.getField(hub, "permissionBean") != null);
        hub.findViewById(R.id.ll_sq_set).performClick();
        // waitForStart drains every activity started so far and keeps the one matching
        // SqSetActivity. The intent it returns must carry the community's id.
        assertEquals(assonId, waitForStart(hub, SqSetActivity.class).getStringExtra("asson_id"));
        // Each pair is a hub row's view id and the screen its tap must start. The loop below
        // checks the rows one by one.
        Object[][] sections = {{R.id.ll_vip_manager, com.taltatec.sq.activity.bee_picture.vipcenter.VipManagerActivity.class},
                {R.id.ll_act_manager, com.taltatec.sq.activity.secretinnercenter.ActManagerActivity.class},
                {R.id.ll_coop_manager, com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity.class},
                {R.id.ll_finance_center, com.taltatec.sq.activity.finance.NewFinanceCenterActivity.class},
                {R.id.ll_six_bee, com.taltatec.sq.activity.NewWebViewActivity.class}};
        for (Object[] section : sections) {
            hub.findViewById((Integer) section[0]).performClick();
            // waitForStart consumes the started intents, so each row is checked only against what
            // its own tap started.
            waitForStart(hub, (Class<?>) section[1]);
        }
        // the letter to members is the page that ships in the app's assets
        RuntimeEnvironment.getApplication().getAssets().open("sixbee.htm").close();

        // A second fresh sign-in replaces the owner as the app's account. The next hub is seen as
        // this account.
        String plain = signInFreshAccount();
        // Only ispower "1" membership here, not the owner's "0". The two taps below must be
        // refused.
        member(assonId, plain, "1");
        SecretManagerActivity refused = Robolectric.buildActivity(SecretManagerActivity.class,
                circle(SecretManagerActivity.class, assonId, 1)).setup().get();
        waitFor("the permissions", () -> ReflectionHelpers.getField(refused, "permissionBean") != null);
        refused.findViewById(R.id.ll_sq_set).performClick();
        // Asserted without waiting. The refusal comes from the permissions already loaded and
        // needs no request of its own.
        assertEquals("您没有权限", ShadowToast.getTextOfLatestToast());
        refused.findViewById(R.id.ll_finance_center).performClick();
        // Both refusals show the same text. The assert holds even if ToastUtils' throttle held
        // back the second toast.
        assertEquals("您没有权限", ShadowToast.getTextOfLatestToast());
    }

    private static void tapJoin(SecretActivity intro) {
        // In every state the same view is tapped. What follows depends on the community's join
        // mode and on the user's membership.
        intro.findViewById(R.id.ll_apply_vip).performClick();
    }

    private static String joinLabel(Activity intro) {
        // Reads the label under the join button. The tests use it to see the screen's idea of
        // membership: "申请会员" before joining and "退出社群" once joined.
        return ((TextView) intro.findViewById(R.id.tv_join_status)).getText().toString();
    }

    @Test
    public void anOpenCommunityIsJoinedAndLeftFromItsIntro() {
        // Owner first, then user. The user is the signed-in account when the intro is opened, so
        // the join is made for the user.
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        String user = signInFreshAccount();
        SecretActivity intro = Robolectric.buildActivity(SecretActivity.class,
                circle(SecretActivity.class, assonId, 0)).setup().get();
        // The label below is only meaningful once introBean has been filled from the reply.
        waitFor("the intro", () -> ReflectionHelpers.getField(intro, "introBean") != null);
        assertEquals("申请会员", joinLabel(intro));
        tapJoin(intro);
        // Open mode (4) joins at once: the toast, the label and the Store all change with no
        // dialog.
        toast("加入成功");
        assertEquals("退出社群", joinLabel(intro));
        assertEquals(true, isMember(assonId, user));

        // The same button now leaves the community. The membership record is removed and the label
        // goes back.
        tapJoin(intro);
        toast("已退出社群");
        assertEquals("申请会员", joinLabel(intro));
        assertEquals(false, isMember(assonId, user));

        // consulting the owner opens a chat with the owner's account
        intro.findViewById(R.id.ll_sq_zixun).performClick();
        Intent chat = waitForStart(intro, ChatActivity.class);
        // The chat intent carries an EaseUser inside the bundle extra "data". Its username must be
        // the owner's account read from the community's createId.
        assertEquals(owner, ((com.hyphenate.easeui.domain.EaseUser) chat.getBundleExtra("data").getParcelable("EaseUser")).getUsername());
    }

    @Test
    public void aCodedCommunityTakesItsCodeAPaidOneMakesAnUnpaidOrderAFormOneOpensItsFormAPendingOneWaits() {
        String owner = signInFreshAccount();
        // Three communities of the same owner, one for each join mode checked below: 0 code, 3
        // paid, 2 application.
        String coded = community(owner, 0), paid = community(owner, 3), applied = community(owner, 2);
        String user = signInFreshAccount();
        SecretActivity intro = Robolectric.buildActivity(SecretActivity.class,
                circle(SecretActivity.class, coded, 0)).setup().get();
        tapJoin(intro);
        // Code mode shows an AlertDialog for the code, not an immediate join.
        waitFor("the code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with nothing typed is refused by the dialog itself. The dialog stays open, so
        // the next two attempts reuse it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("您还没有输入内容哦!");
        ((EditText) dialog.findViewById(R.id.reason_input)).setText("000000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("验证码错误");
        assertEquals(false, isMember(coded, user));
        ((EditText) dialog.findViewById(R.id.reason_input)).setText("123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("加入成功");
        assertEquals("退出社群", joinLabel(intro));
        assertEquals(true, isMember(coded, user));

        SecretActivity pay = Robolectric.buildActivity(SecretActivity.class,
                circle(SecretActivity.class, paid, 0)).setup().get();
        tapJoin(pay);
        // Paid mode goes to the bill screen rather than joining. Its documentNo extra is the key
        // of the order the server created.
        Intent bill = waitForStart(pay, IncludingBillPayActivity.class);
        JsonObject order = server.store.byField("orders", "documentNo", bill.getStringExtra("documentNo"));
        assertEquals(paid, order.get("assonId").getAsString());
        // Status "0" is the unpaid order. Membership only follows payment, which this test never
        // makes.
        assertEquals("0", order.get("status").getAsString());
        assertEquals(false, isMember(paid, user));

        SecretActivity form = Robolectric.buildActivity(SecretActivity.class,
                circle(SecretActivity.class, applied, 0)).setup().get();
        tapJoin(form);
        // Application mode opens the application form with the community's id. Nothing is stored
        // until that form is submitted.
        assertEquals(applied, waitForStart(form, InputRequestVipAcivity.class).getStringExtra("assonId"));

        JsonObject application = new JsonObject();
        application.addProperty("assonId", applied);
        application.addProperty("account", user);
        // A pending application of this user, in the shape the server reads. A freshly loaded
        // intro sees it.
        application.addProperty("status", "0");
        server.store.add("applications", application);
        // A new intro is built because the earlier one loaded its state before this application
        // existed.
        SecretActivity waiting = Robolectric.buildActivity(SecretActivity.class,
                circle(SecretActivity.class, applied, 0)).setup().get();
        tapJoin(waiting);
        toast("正在申请中");
    }

    private static JsonObject asson(String assonId) {
        // Looks the community up by id in the live Store. It returns null once the community is
        // deleted, which the dissolve test asserts.
        return server.store.byField("communities", "assonId", assonId);
    }

    /** Gives the community the type, place and explanation its profile screen shows; returns its id. */
    private static String withProfile(String assonId) {
        JsonObject asson = asson(assonId);
        asson.addProperty("typeId", "2");
        asson.addProperty("countryName", "中国");
        asson.addProperty("provinceName", "浙江");
        asson.addProperty("cityName", "杭州");
        asson.addProperty("asson_explain", "老乡会");
        return assonId;
    }

    /** The settings screen as the admin hub opens it for the owner (role 4) in the given state. */
    private static SqSetActivity settings(String assonId, int role, int sqStatus) {
        return Robolectric.buildActivity(SqSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SqSetActivity.class)
                .putExtra("asson_id", assonId).putExtra("is_group_owner", role).putExtra("sq_status", sqStatus)
                .putExtra("sq_name", "社群")).setup().get();
    }

    private static AlertDialog confirmLatestDialog() {
        // Waits for any AlertDialog at all. It takes the latest one shown and presses its positive
        // button.
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Needs the owner as the signed-in account, because the certification runs through that
     * account's settings.
     */
    @Test
    public void theCertificationCodeIsCheckedThenAnUnpaidCertificationMakesItsOrder() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        // type 1 and a verifyCode make this community certifiable by code. The code screen checks
        // against "654321".
        asson(assonId).addProperty("type", 1);
        asson(assonId).addProperty("verifyCode", "654321");
        SqSetActivity set = settings(assonId, 4, 0);
        set.findViewById(R.id.ll_sq_authorized).performClick();
        Intent applying = waitForStart(set, ApplyingActivity.class);
        ApplyingActivity code = Robolectric.buildActivity(ApplyingActivity.class, applying).setup().get();
        // With status 0 the code screen shows its normal code-entry section.
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_normal).getVisibility());
        // Five digits are refused locally, which is why the toast is asserted without waiting. The
        // next, six-digit attempt reaches the server.
        type(code, R.id.et_auth_code, "12345");
        code.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        type(code, R.id.et_auth_code, "111111");
        code.findViewById(R.id.btn_sure).performClick();
        toast("验证码错误");
        type(code, R.id.et_auth_code, "654321");
        code.findViewById(R.id.btn_sure).performClick();
        // The right code certifies: the community's status goes from 0 to 1.
        toast("认证成功");
        assertEquals(1, asson(assonId).get("status").getAsInt());

        String unpaid = community(owner, 4);
        // Status 4 with a checkmoney makes a second community whose certification is waiting to be
        // paid. It is opened with sq_status 4 to match.
        asson(unpaid).addProperty("status", 4);
        asson(unpaid).addProperty("checkmoney", "300");
        SqSetActivity set2 = settings(unpaid, 4, 4);
        set2.findViewById(R.id.ll_sq_authorized).performClick();
        WaitPayActivity wait = Robolectric.buildActivity(WaitPayActivity.class, waitForStart(set2, WaitPayActivity.class)).setup().get();
        wait.findViewById(R.id.btn_pay).performClick();
        Intent bill = waitForStart(wait, IncludingBillPayActivity.class);
        // money_count comes from the seeded checkmoney string "300" and arrives as the double
        // 300.0. The delta of 0.001 allows for that conversion.
        assertEquals(300.0, bill.getDoubleExtra("money_count", 0), 0.001);
        JsonObject order = server.store.byField("orders", "documentNo", bill.getStringExtra("documentNo"));
        assertEquals("0", order.get("status").getAsString());
        // Making the order does not certify. The community stays at status 4 until a payment that
        // this test never makes.
        assertEquals(4, asson(unpaid).get("status").getAsInt());
    }

    @Test
    public void dissolvingIsRefusedWhileAMemberRemainsAndDoneWhenNoneDoes() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        // One member besides the owner. The dissolve screen counts that member and refuses to
        // dissolve.
        JsonObject other = member(assonId, "13000000001", "1");
        SqSetActivity set = settings(assonId, 4, 1);
        set.findViewById(R.id.ll_jiesan_sq).performClick();
        // Dissolving asks for confirmation first. Only the positive answer opens the count screen.
        confirmLatestDialog();
        Intent counts = waitForStart(set, DisMissSqActivity.class);
        DisMissSqActivity blocked = Robolectric.buildActivity(DisMissSqActivity.class, counts).setup().get();
        // With the owner and this one member stored, the screen shows 1 remaining member.
        assertEquals("1", ((TextView) blocked.findViewById(R.id.tv_vip_res)).getText().toString());
        blocked.findViewById(R.id.tv_sure).performClick();
        // Asserted without waiting. The screen refuses from the counts it already shows.
        assertEquals("有未完成的事项，不能解散", ShadowToast.getTextOfLatestToast());
        assertNotNull(asson(assonId));

        // Removes the very record member() returned. The Store's list holds that object, so remove
        // finds it.
        server.store.all("members").remove(other);
        // This time the settings are reached from the hub, so the hub's own reaction to the
        // dissolving can be checked at the end.
        SecretManagerActivity hub = Robolectric.buildActivity(SecretManagerActivity.class,
                circle(SecretManagerActivity.class, assonId, 1)).setup().get();
        waitFor("the permissions", () -> ReflectionHelpers.getField(hub, "permissionBean") != null);
        hub.findViewById(R.id.ll_sq_set).performClick();
        SqSetActivity again = Robolectric.buildActivity(SqSetActivity.class, waitForStart(hub, SqSetActivity.class)).setup().get();
        again.findViewById(R.id.ll_jiesan_sq).performClick();
        confirmLatestDialog();
        Intent counted = waitForStart(again, DisMissSqActivity.class);
        DisMissSqActivity dismiss = Robolectric.buildActivity(DisMissSqActivity.class, counted).setup().get();
        dismiss.findViewById(R.id.tv_sure).performClick();
        // With no member left, the server deletes the community. The asserts that follow check the
        // deletion and that the screen returns RESULT_OK.
        toast("社群已解散");
        assertNull(asson(assonId));
        assertEquals(Activity.RESULT_OK, shadowOf(dismiss).getResultCode());
        // the settings close, and the hub says the community is gone and closes too
        shadowOf(again).receiveResult(counted, Activity.RESULT_OK, shadowOf(dismiss).getResultIntent());
        assertEquals(true, again.isFinishing());
        // The hub shows a CustomDialog notice even though no result was handed to it here.
        waitFor("the hub's notice", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.CustomDialog);
        ((ViewGroup) ReflectionHelpers.getField(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "buttonLayout")).getChildAt(0).performClick();
        assertEquals(true, hub.isFinishing());
    }

    @Test
    public void theOwnerHandsTheCommunityToAMemberAndAManagerMayNot() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        String heir = signInFreshAccount();
        // Only the heir is an ordinary member. The pick list checks that the heir comes first.
        member(assonId, heir, "1");
        // Role 1 is refused locally, so the toast is asserted at once.
        SqSetActivity notOwner = settings(assonId, 1, 1);
        notOwner.findViewById(R.id.ll_transform_sq).performClick();
        assertEquals("你没有权限", ShadowToast.getTextOfLatestToast());

        // Switches the app's account back to the owner by saving it directly, without a login.
        // "000000" is the password that SMS sign-ups get.
        UserPrefs.saveAccount(RuntimeEnvironment.getApplication(), owner, "000000");
        SqSetActivity set = settings(assonId, 4, 1);
        set.findViewById(R.id.ll_transform_sq).performClick();
        SelectVipToTransformActivity pick = Robolectric.buildActivity(SelectVipToTransformActivity.class,
                waitForStart(set, SelectVipToTransformActivity.class)).setup().get();
        ListView groups = pick.findViewById(R.id.lv_data_show);
        // The adapter is set only once the member list's reply has landed.
        waitFor("the members", () -> groups.getAdapter() != null);
        VipTongxunluAdapter adapter = (VipTongxunluAdapter) groups.getAdapter();
        // The adapter's rows are groups. The first group's first person must be the heir.
        VipCenterBean.ArrayInfoBean.PermanBean person = ((VipCenterBean.ArrayInfoBean) adapter.getItem(0)).getPerman().get(0);
        assertEquals(heir, person.getUserId());
        // a long press on the name is no tap: it offers no transfer
        View name = ((ListView) groups.getChildAt(0).findViewById(R.id.lv_inner_listview)).getChildAt(0).findViewById(R.id.tv_name);
        long t = android.os.SystemClock.uptimeMillis();
        name.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        name.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No AlertDialog appeared after the long press. So far in this test only a tap should
        // offer the transfer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((VipTongxunluAdapter.OnPermanActionListener) ReflectionHelpers.getField(adapter, "listener"))
                .onItemClick(null, 0, 0, person);
        confirmLatestDialog();
        // offered: it is the heir's once he agrees (NoticeTest)
        toast("已发送转让请求，等待对方同意");
        // Sending the request does not move ownership: createId is still the owner's until the
        // heir agrees.
        assertEquals(owner, asson(assonId).get("createId").getAsString());
    }

    @Test
    public void theProfileShowsItsJoinModeAndTheAddressAndPhoneAreEdited() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 0);
        // sq_status 1 opens the profile of an active community. The join-way text is the wait
        // condition, because it fills only from the reply.
        BasicSqActivity basic = Robolectric.buildActivity(BasicSqActivity.class, new Intent(RuntimeEnvironment.getApplication(), BasicSqActivity.class)
                .putExtra("asson_id", assonId).putExtra("sq_status", 1)).setup().get();
        // The profile text for code mode (0). The logo-and-profile test later expects it again
        // after switching to code mode.
        waitFor("the profile", () -> "需要验证码加入".equals(((TextView) basic.findViewById(R.id.tv_join_way)).getText().toString()));
        assertEquals(asson(assonId).get("name").getAsString(), ((TextView) basic.findViewById(R.id.tv_sq_name)).getText().toString());

        // An empty local_addr means the address field starts empty.
        UpdateSqAddressActivity address = Robolectric.buildActivity(UpdateSqAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), UpdateSqAddressActivity.class)
                .putExtra("asson_id", assonId).putExtra("local_addr", "")).setup().get();
        type(address, R.id.et_update_addr, "北京市海淀区1号");
        ((View) ReflectionHelpers.getField(address.findViewById(R.id.title_bar), "rightLayout")).performClick();
        // The screen finishes once the address is saved. That is why both asserts below are
        // checked after the finish.
        waitFor("the saved address", address::isFinishing);
        assertEquals("北京市海淀区1号", asson(assonId).get("address").getAsString());
        assertEquals("北京市海淀区1号", shadowOf(address).getResultIntent().getStringExtra("sq_addr"));

        // An empty link_way means the phone field starts empty. The two saves below type into it.
        UpdateSqLinkWayActivity phone = Robolectric.buildActivity(UpdateSqLinkWayActivity.class, new Intent(RuntimeEnvironment.getApplication(), UpdateSqLinkWayActivity.class)
                .putExtra("asson_id", assonId).putExtra("link_way", "")).setup().get();
        // "12345" is refused by the screen before any request, so the toast is checked without
        // waiting.
        type(phone, R.id.et_update_phone, "12345");
        phone.findViewById(R.id.iv_save).performClick();
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_update_phone, "13812345678");
        phone.findViewById(R.id.iv_save).performClick();
        // Checked with no wait, so the screen sets its result when the valid number is tapped.
        assertEquals("13812345678", shadowOf(phone).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void aWebSignInIsApprovedByItsScannedKeyAStaleKeyIsRefusedAndAnotherDeclined() {
        String user = signInFreshAccount();
        JsonObject key = new JsonObject();
        // nanoTime keeps the key unique. The Store and its webLogins persist across tests.
        key.addProperty("fw_key", "K" + System.nanoTime());
        // Status "0" is an unused key. After the steps below it is "1" when approved and "2" when
        // declined.
        key.addProperty("status", "0");
        server.store.add("webLogins", key);
        // A bare Activity hosts the scan result, as any screen that scans would.
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // The scanned URL carries the key in its login parameter. The handler opens the
        // authorization screen for it.
        ScanResultHandler.handleScanResult(scanner, "http://web/?login=" + key.get("fw_key").getAsString());
        Intent auth = waitForStart(scanner, AuthWebLoginActivity.class);
        AuthWebLoginActivity approve = Robolectric.buildActivity(AuthWebLoginActivity.class, auth).setup().get();
        approve.findViewById(R.id.tv_sure_login).performClick();
        toast("网页登录已授权");
        // Approval marks the key used and records the approving account on it.
        assertEquals("1", key.get("status").getAsString());
        assertEquals(user, key.get("account").getAsString());

        // The same intent with the same key. The key is no longer "0", so the server refuses it as
        // expired.
        AuthWebLoginActivity stale = Robolectric.buildActivity(AuthWebLoginActivity.class, auth).setup().get();
        stale.findViewById(R.id.tv_sure_login).performClick();
        toast("二维码已失效");

        JsonObject other = new JsonObject();
        other.addProperty("fw_key", "K" + System.nanoTime());
        other.addProperty("status", "0");
        server.store.add("webLogins", other);
        // A copy of the intent with key_web_auth_code replaced, so this screen works on the second
        // key.
        AuthWebLoginActivity decline = Robolectric.buildActivity(AuthWebLoginActivity.class, new Intent(auth)
                .putExtra("key_web_auth_code", other.get("fw_key").getAsString())).setup().get();
        // Backing out declines the sign-in: the key's status becomes "2" and the screen finishes.
        decline.findViewById(R.id.iv_back).performClick();
        waitFor("the declined sign-in", decline::isFinishing);
        assertEquals("2", other.get("status").getAsString());
    }

    /** A union the community made (as its publishing screen leaves it), open for applications now. */
    private static JsonObject union(String assonId) {
        JsonObject u = new JsonObject();
        u.addProperty("assonId", assonId);
        u.addProperty("title", "联盟" + assonId);
        u.addProperty("detail", "一起办活动");
        // The window from the year 2000 to 2999 keeps the union open for applications whatever the
        // test's date.
        u.addProperty("startTime", "2000-01-01");
        u.addProperty("endTime", "2999-12-31");
        u.addProperty("buildTime", "2026-12-01 10:00");
        // 0 means open. Tests that need comments or registration closed set these fields to 1
        // afterwards.
        u.addProperty("openComment", 0);
        u.addProperty("openapply", 0);
        // The Store gives each added record an "id". unionId and unionMember read that id, since
        // this code never sets it.
        return server.store.add("unions", u);
    }

    private static JsonObject unionMember(JsonObject union, String assonId, String status) {
        JsonObject m = new JsonObject();
        // The union's stored id links the member record to its union.
        m.addProperty("unionId", union.get("id").getAsString());
        m.addProperty("assonId", assonId);
        // The status strings the union tests use: "0" pending application, "1" member, "2" on the
        // blacklist. The manager's delete leaves "4".
        m.addProperty("status", status);
        m.addProperty("buildTime", "2026-12-02 10:00");
        return server.store.add("unionMembers", m);
    }

    /**
     * The id as an int, which is how the union screens read it from their "union_id_sq" extra.
     */
    private static int unionId(JsonObject union) {
        return union.get("id").getAsInt();
    }

    private static Intent screen(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The content of the most recent PopupWindow shown in the app. A popup must have been shown
     * first, or getLatestPopupWindow returns null.
     */
    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void theUnionCentreListsMyUnionAndItsNoticeWhichIsPublishedAndDeleted() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        // Eleven unions of one community. The list pages ten at a time, so the first page holds
        // ten and loading more brings the eleventh.
        for (int i = 0; i < 11; i++) union(assonId);
        // A union of another community, which this community has joined as member "1". It is the
        // single row on the "joined" tab.
        JsonObject joined = union(community("13100000010", 4));
        unionMember(joined, assonId, "1");
        // KEY_AUTHORITY 0 opens the centre without the right to publish.
        Sq_UnionActivity none = Robolectric.buildActivity(Sq_UnionActivity.class, screen(Sq_UnionActivity.class)
                .putExtra("asson_id", assonId).putExtra(ApiUrls.KEY_AUTHORITY, 0)).setup().get();
        ListView unions = none.findViewById(R.id.lv_main);
        waitFor("my unions' first page", () -> unions.getAdapter() != null && unions.getAdapter().getCount() == 10);
        com.cjj.MaterialRefreshLayout refresh = none.findViewById(R.id.refresh);
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
        waitFor("the next page", () -> unions.getAdapter().getCount() == 11);
        none.findViewById(R.id.rb_me_joined).performClick();
        waitFor("the union joined", () -> unions.getAdapter().getCount() == 1);
        // Builds the row afresh from the adapter, so its views and click handlers are read without
        // scrolling.
        View row = unions.getAdapter().getView(0, null, unions);
        assertEquals(joined.get("title").getAsString(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_all).performClick();
        assertEquals(unionId(joined), waitForStart(none, com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity.class)
                .getIntExtra("union_id_sq", 0));
        none.findViewById(R.id.btn_add_gonggao).performClick();
        // Authority 0 is refused locally, before any publish screen opens.
        assertEquals("您没有发布权限", ShadowToast.getTextOfLatestToast());
        none.findViewById(R.id.iv_chat).performClick();
        assertEquals(assonId, waitForStart(none, UnionChatListActivity.class).getStringExtra("asson_id"));

        // Authority 1 opens a second centre with the right to publish. The notice below is
        // published and managed from it.
        Sq_UnionActivity centre = Robolectric.buildActivity(Sq_UnionActivity.class, screen(Sq_UnionActivity.class)
                .putExtra("asson_id", assonId).putExtra(ApiUrls.KEY_AUTHORITY, 1)).setup().get();
        waitFor("the centre", () -> ((ListView) centre.findViewById(R.id.lv_main)).getAdapter() != null);
        centre.findViewById(R.id.btn_add_gonggao).performClick();
        PublishUnionGonggaoActivity publish = Robolectric.buildActivity(PublishUnionGonggaoActivity.class,
                waitForStart(centre, PublishUnionGonggaoActivity.class)).setup().get();
        // An empty title is refused by the publish screen itself.
        publish.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_title, "联盟周年会");
        ((EditText) ReflectionHelpers.getField(publish.findViewById(R.id.richEditor), "firstEdit")).setText("周六下午三点");
        publish.findViewById(R.id.btn_publish).performClick();
        // The Store is polled for the new notice. Its detail must hold the body text.
        waitFor("the notice", () -> server.store.byField("unionNotices", "title", "联盟周年会") != null);
        assertEquals(true, server.store.byField("unionNotices", "title", "联盟周年会").get("detail").getAsString().contains("周六下午三点"));

        // The centre shows the newest notice by its title, and tapping its row opens it.
        waitFor("the notice on the centre", () -> "联盟周年会".equals(((TextView) centre.findViewById(R.id.tv_name)).getText().toString()));
        centre.findViewById(R.id.ll_one).performClick();
        UnionGongGaoActivity notice = Robolectric.buildActivity(UnionGongGaoActivity.class,
                waitForStart(centre, UnionGongGaoActivity.class)).setup().get();
        // iv_search opens the notice's menu as a PopupWindow.
        notice.findViewById(R.id.iv_search).performClick();
        waitFor("the menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        latestPopup().findViewById(R.id.tv_edit).performClick();
        Intent open = waitForStart(notice, EditUnionGongGaoActivity.class);
        EditUnionGongGaoActivity edit = Robolectric.buildActivity(EditUnionGongGaoActivity.class, open).setup().get();
        type(edit, R.id.et_title, "联盟周年会已延期");
        edit.findViewById(R.id.btn_publish).performClick();
        waitFor("the edit", edit::isFinishing);
        // The edit screen's result is handed back to the notice screen, which then reloads the
        // notice.
        shadowOf(notice).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the edited notice", () -> "联盟周年会已延期".equals(((TextView) notice.findViewById(R.id.tv_title_name)).getText().toString()));
        // the next edit opens with the edit
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        notice.findViewById(R.id.iv_search).performClick();
        waitFor("the menu again", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
        latestPopup().findViewById(R.id.tv_edit).performClick();
        // The next edit opens with the edited title, so the notice screen keeps the reloaded
        // notice.
        assertEquals("联盟周年会已延期", ((com.taltatec.sq.model.UnionCenterBean.UnionnoticeBean) waitForStart(notice,
                EditUnionGongGaoActivity.class).getSerializableExtra("detail_bean")).getTitle());
        // As before, the popup is remembered so the third menu can be told apart from it.
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        notice.findViewById(R.id.iv_search).performClick();
        waitFor("the menu a third time", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != second);
        latestPopup().findViewById(R.id.tv_del).performClick();
        toast("删除成功");
        assertNull(server.store.byField("unionNotices", "title", "联盟周年会已延期"));
    }

    @Test
    public void someoneOutsideTheCommunityMayOnlyComplainAboutItsUnionNoticeWhoseMenuSaysWhatItsUnionTakes() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        JsonObject union = union(assonId);
        // its managers closed applications and comments (as the union detail's menu leaves them)
        union.addProperty("openapply", 1);
        union.addProperty("openComment", 1);
        JsonObject published = new JsonObject();
        published.addProperty("assonId", assonId);
        published.addProperty("title", "招募公告");
        published.addProperty("detail", "欢迎加入");
        server.store.add("unionNotices", published);
        // A third account, not a member of the community, becomes the signed-in user.
        signInFreshAccount();
        // No KEY_AUTHORITY extra, as an outsider would open the centre.
        Sq_UnionActivity centre = Robolectric.buildActivity(Sq_UnionActivity.class, screen(Sq_UnionActivity.class)
                .putExtra("asson_id", assonId)).setup().get();
        waitFor("the notice", () -> "招募公告".equals(((TextView) centre.findViewById(R.id.tv_name)).getText().toString()));
        centre.findViewById(R.id.ll_one).performClick();
        UnionGongGaoActivity notice = Robolectric.buildActivity(UnionGongGaoActivity.class,
                waitForStart(centre, UnionGongGaoActivity.class)).setup().get();
        // the menu's reply is read, not shown: the app's own log of each reply has it
        com.taltatec.sq.utils.Logger.setEnabled(true);
        notice.findViewById(R.id.iv_search).performClick();
        waitFor("the menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The manager section of the menu stays hidden for this account.
        assertEquals(View.GONE, latestPopup().findViewById(R.id.ll_is_manager).getVisibility());
        // The logged reply must hold ispower 1 with applications and comments closed. ShadowLog
        // gathers what Logger writes.
        assertEquals(true, org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.contains("\"ispower\":1,\"openapply\":1,\"opencomment\":1")));
        latestPopup().findViewById(R.id.tv_complain).performClick();
        // The complaint screen gets the notice's Store id.
        assertEquals(published.get("id").getAsInt(), waitForStart(notice, ComPlainActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void theUnionsManagerInvitesIsCommentedLikedClosesCommentsAndRegistrationAndDissolvesAMemberCommunityComplainsAndExits() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        JsonObject union = union(assonId);
        SqUnionDetailActivity admin = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", assonId).putExtra("union_id_sq", unionId(union))).setup().get();
        // The button reads "邀请" only in the manager's view. The wait also confirms the detail has
        // loaded.
        waitFor("the manager's view", () -> "邀请".equals(((TextView) admin.findViewById(R.id.btn_join)).getText().toString()));
        admin.findViewById(R.id.btn_join).performClick();
        // Inviting opens the community picker for this union.
        assertEquals(unionId(union), waitForStart(admin, SelectSqActivity.class).getIntExtra("union_id_sq", 0));
        admin.findViewById(R.id.btn_comment).performClick();
        // The comment input is the latest Dialog. Its send button posts the text.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.reason_input)).setText("支持联盟");
        input.findViewById(R.id.action_send).performClick();
        toast("谢谢你的评论!");
        // The comment is stored with type "7" and the union's id as its itemId.
        assertNotNull(server.store.find("comments", c -> "7".equals(c.get("type").getAsString())
                && union.get("id").getAsString().equals(c.get("itemId").getAsString()) && "支持联盟".equals(c.get("detail").getAsString())));
        admin.findViewById(R.id.iv_more).performClick();
        latestPopup().findViewById(R.id.tv_close_comment).performClick();
        // Closing comments sets the union's openComment to 1 on the server. The next comment tap
        // is then refused at once.
        waitFor("comments closed", () -> union.get("openComment").getAsInt() == 1);
        toast("设置成功");
        admin.findViewById(R.id.btn_comment).performClick();
        assertEquals("评论已关闭，暂不能评论", ShadowToast.getTextOfLatestToast());
        admin.findViewById(R.id.iv_more).performClick();
        // Closing registration sets openapply to 1 in the same way.
        latestPopup().findViewById(R.id.tv_close_baoming).performClick();
        waitFor("registration closed", () -> union.get("openapply").getAsInt() == 1);
        admin.findViewById(R.id.iv_more).performClick();
        latestPopup().findViewById(R.id.tv_edit).performClick();
        Intent edit = waitForStart(admin, EditLmPActivity.class);
        // the edit screen saves the union and hands back its id: the detail shows it again
        union.addProperty("title", "新联盟名");
        // The result carries the union's id under ACTIVITY_ID, which is the key the detail reads.
        shadowOf(admin).receiveResult(edit, Activity.RESULT_OK, new Intent(edit).putExtra("ACTIVITY_ID", union.get("id").getAsString()));
        waitFor("the edited union", () -> "新联盟名".equals(((TextView) admin.findViewById(R.id.tv_title)).getText().toString()));

        admin.findViewById(R.id.iv_zan).performClick();
        // The like and the collection each raise their shown count from 0 to 1.
        waitFor("the like", () -> "1".equals(((TextView) admin.findViewById(R.id.tv_zan_num)).getText().toString()));
        admin.findViewById(R.id.iv_songchang).performClick();
        waitFor("the collection", () -> "1".equals(((TextView) admin.findViewById(R.id.tv_songcang_num)).getText().toString()));

        // Another account with its own community, added to the union as member "1".
        String other = signInFreshAccount();
        String ally = community(other, 4);
        unionMember(union, ally, "1");
        SqUnionDetailActivity member = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", ally).putExtra("union_id_sq", unionId(union))).setup().get();
        // A member community's view shows "申请加入" rather than the manager's invite.
        waitFor("the member's view", () -> "申请加入".equals(((TextView) member.findViewById(R.id.btn_join)).getText().toString()));
        member.findViewById(R.id.iv_more).performClick();
        latestPopup().findViewById(R.id.tv_sq_vip_tousu).performClick();
        assertEquals(unionId(union), waitForStart(member, ComPlainActivity.class).getIntExtra("id", 0));
        member.findViewById(R.id.iv_more).performClick();
        latestPopup().findViewById(R.id.tv_exit).performClick();
        // Exiting removes the member record of the ally community from the Store.
        toast("已退出联盟");
        assertNull(server.store.find("unionMembers", m -> ally.equals(m.get("assonId").getAsString())));

        // The owner is the app's account again without a new login, so the next detail shows the
        // manager's view.
        UserPrefs.saveAccount(RuntimeEnvironment.getApplication(), owner, "000000");
        SqUnionDetailActivity again = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", assonId).putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the manager's view", () -> "邀请".equals(((TextView) again.findViewById(R.id.btn_join)).getText().toString()));
        again.findViewById(R.id.iv_more).performClick();
        latestPopup().findViewById(R.id.tv_jiesan).performClick();
        // Dissolving deletes the union record itself.
        toast("联盟已解散");
        assertNull(server.store.byField("unions", "id", union.get("id").getAsString()));
    }

    @Test
    public void aUnionIsSharedToWechatAndIntoMySpaceAndItsDetailCountsItsLikeAndCollection() {
        String owner = signInFreshAccount();
        JsonObject union = union(community(owner, 4));
        SqUnionDetailActivity detail = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", "").putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the detail", () -> "0".equals(((TextView) detail.findViewById(R.id.tv_zan_num)).getText().toString()));
        detail.findViewById(R.id.iv_zan).performClick();
        detail.findViewById(R.id.iv_songchang).performClick();
        waitFor("the like and the collection", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_zan_num)).getText().toString())
                && "1".equals(((TextView) detail.findViewById(R.id.tv_songcang_num)).getText().toString()));

        // The platform is kept so its listener can be cleared in the finally block. Later shares
        // then do not feed this map.
        cn.sharesdk.framework.Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
        java.util.Map<String, Object> shared = shared(cn.sharesdk.wechat.friends.Wechat.NAME);
        try {
            // Position 0 of the share sheet is the WeChat friends platform. shared() fills the map
            // once its share completes.
            sharePick(detail, 0);
            waitFor("the share", () -> !shared.isEmpty());
        } finally {
            wechat.setPlatformActionListener(null);
        }
        assertEquals(union.get("title").getAsString(), shared.get("title"));
        // The shared link is the union's H5 detail page with its id as a query parameter.
        assertEquals(ApiUrls.UNION_DETAIL_H5 + "?id=" + unionId(union), shared.get("url"));

        // into my space: the post is made, but the screen reads the union's id under an emptied key
        sharePick(detail, 5);
        Intent open = waitForStart(detail, com.taltatec.sq.activity.me.ShareSpaceActivity.class);
        // The space-share screen is opened with type "2". The dynamic below is stored with that
        // type.
        assertEquals("2", open.getStringExtra("type"));
        com.taltatec.sq.activity.me.ShareSpaceActivity share = Robolectric.buildActivity(com.taltatec.sq.activity.me.ShareSpaceActivity.class, open).setup().get();
        type(share, R.id.inputData, "推荐这个联盟");
        ((View) ReflectionHelpers.getField(share.findViewById(R.id.title_bar), "rightLayout")).performClick();
        waitFor("the share", share::isFinishing);
        assertNotNull(server.store.find("spaceDynamics", d -> owner.equals(d.get("account").getAsString())
                && "2".equals(d.get("type").getAsString()) && "推荐这个联盟".equals(d.get("text").getAsString())));

        // A new detail shows the like and collection made above, so the counts come from the
        // server and not from the earlier screen.
        SqUnionDetailActivity again = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", "").putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the counts", () -> "1".equals(((TextView) again.findViewById(R.id.tv_zan_num)).getText().toString()));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_songcang_num)).getText().toString());
    }

    @Test
    public void aVisitorNotSignedInSeesTheUnionAndIsSentToSignInOnlyWhenCollectingIt() {
        String owner = signInFreshAccount();
        JsonObject union = union(community(owner, 4));
        // Requests of the signed-in account are drained before logging out, so no late reply lands
        // after the logout.
        waitForRequestsInFlight();
        UserPrefs.logout(RuntimeEnvironment.getApplication());
        SqUnionDetailActivity detail = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", "").putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the detail", () -> union.get("title").getAsString().equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        // Drains every start so far. None may be the login screen, because viewing needs no
        // sign-in.
        for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
            org.junit.Assert.assertNotEquals(com.taltatec.sq.activity.me.LoginActivity.class.getName(), i.getComponent().getClassName());
        }
        // Collecting is the one action that sends a signed-out visitor to log in.
        detail.findViewById(R.id.iv_songchang).performClick();
        waitForStart(detail, com.taltatec.sq.activity.me.LoginActivity.class);
    }

    /** Taps the share button and the platform at the position in the share sheet. */
    private static void sharePick(Activity screen, int position) {
        // The share sheet is a Dialog holding a GridView of platforms.
        screen.findViewById(R.id.iv_top_share).performClick();
        android.widget.GridView platforms = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // Robolectric lays out no items by itself. populateItems creates the child views that
        // performItemClick is given.
        shadowOf(platforms).populateItems();
        // The position doubles as the item id.
        platforms.performItemClick(platforms.getChildAt(position), position, position);
    }

    @Test
    public void anOwnerAppliesForHisCommunityByTheUnionsFormAndOneWithoutACommunityIsAskedToCreateOne() {
        String owner = signInFreshAccount();
        JsonObject union = union(community(owner, 4));
        String applicant = signInFreshAccount();
        // Without a community, the visitor's join cannot apply for one.
        SqUnionDetailActivity none = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", "").putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the visitor's view", () -> "申请加入".equals(((TextView) none.findViewById(R.id.btn_join)).getText().toString()));
        none.findViewById(R.id.btn_join).performClick();
        // Instead of a form, the join shows a CustomDialog asking the user to create a community.
        waitFor("the create dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.CustomDialog);

        // The applicant now owns a community. The same join opens the union's form for it.
        String mine = community(applicant, 4);
        SqUnionDetailActivity detail = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", mine).putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the visitor's view", () -> "申请加入".equals(((TextView) detail.findViewById(R.id.btn_join)).getText().toString()));
        detail.findViewById(R.id.btn_join).performClick();
        TianxieInfoActivity form = Robolectric.buildActivity(TianxieInfoActivity.class,
                waitForStart(detail, TianxieInfoActivity.class)).setup().get();
        ListView fields = form.findViewById(R.id.lv_main);
        // The form has three fields. Submitting them empty is refused locally.
        assertEquals(3, fields.getAdapter().getCount());
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完整的信息", ShadowToast.getTextOfLatestToast());
        // Builds the first two rows' views. The third field's value is then set directly on the
        // screen's unionInfos list.
        for (int i = 0; i < 2; i++) fields.getAdapter().getView(i, null, fields);
        ((com.taltatec.sq.model.JoinUinonBean.UnionInfoBean) ((java.util.List<?>) ReflectionHelpers.getField(form, "unionInfos")).get(2))
                .setParamvalue("13800000000");
        type(form, R.id.create_action_input, "愿意参加");
        form.findViewById(R.id.btn_submit).performClick();
        toast("申请已提交");
        // The application is the union member record of the applicant's community. It is pending
        // ("0") and its paramlist holds the typed reason.
        JsonObject application = server.store.find("unionMembers", m -> mine.equals(m.get("assonId").getAsString()));
        assertEquals("0", application.get("status").getAsString());
        assertEquals(true, application.get("paramlist").toString().contains("愿意参加"));
    }

    @Test
    public void theUnionsManagerReviewsAnApplicationBlacklistsAndSetsTheFormAndListsItsCommunities() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        JsonObject union = union(assonId);
        // Communities of fixed accounts that never sign in. Only their union member records matter
        // here.
        String ally = community("13100000001", 4);
        unionMember(union, ally, "1");
        String applicantId = community("13100000002", 4);
        // One community already on the blacklist ("2"). The detail's blacklist count shows 1.
        JsonObject barred = unionMember(union, community("13100000003", 4), "2");
        JsonObject application = unionMember(union, applicantId, "0");
        // The application's form answers in the shape the review screen reads. The remark "请通过" is
        // the one checked below.
        application.add("paramlist", com.google.gson.JsonParser.parseString("[{\"name\":\"联系电话\",\"value\":\"13900000000\"},{\"name\":\"备注\",\"value\":\"请通过\"}]"));
        // A second pending application, which the manager agrees to.
        JsonObject welcome = unionMember(union, community("13100000004", 4), "0");

        SqUnionDetailActivity detail = Robolectric.buildActivity(SqUnionDetailActivity.class, screen(SqUnionDetailActivity.class)
                .putExtra("asson_id", assonId).putExtra("union_id_sq", unionId(union))).setup().get();
        waitFor("the manager's view", () -> "邀请".equals(((TextView) detail.findViewById(R.id.btn_join)).getText().toString()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_black_num)).getText().toString());
        detail.findViewById(R.id.tv_sq_join_num).performClick();
        SqUnionListActivity list = Robolectric.buildActivity(SqUnionListActivity.class, waitForStart(detail, SqUnionListActivity.class)).setup().get();
        // The list's header shows the manager's own community by name.
        waitFor("the union's communities", () -> asson(assonId).get("name").getAsString().equals(((TextView) list.findViewById(R.id.tv_name)).getText().toString()));
        ListView allies = list.findViewById(R.id.lv_show);
        // Only the ally is a full member ("1"), so the list of member communities has one row.
        waitFor("its member", () -> allies.getAdapter() != null && allies.getAdapter().getCount() == 1);
        list.findViewById(R.id.ll_item_sq).performClick();
        assertEquals(assonId, waitForStart(list, NewSqManagerActivity.class).getStringExtra("asson_id"));

        detail.findViewById(R.id.tv_look_more).performClick();
        UnionApplyInfoActivity applications = Robolectric.buildActivity(UnionApplyInfoActivity.class,
                waitForStart(detail, UnionApplyInfoActivity.class)).setup().get();
        ListView rows = applications.findViewById(R.id.lv_apply_data);
        // Four rows: ally, barred, the application and the second application, one for each union
        // member record seeded.
        waitFor("the applications", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        // The row order is not assumed. The helper opens rows until it finds the one for this
        // community.
        Intent open = application(applications, rows, applicantId);
        UnionApplyDetailActivity review = Robolectric.buildActivity(UnionApplyDetailActivity.class, open).setup().get();
        waitFor("the form", () -> "请通过".equals(((TextView) review.findViewById(R.id.tv_detail)).getText().toString()));
        review.findViewById(R.id.btn_refuse).performClick();
        toast("已拒绝");
        // Refusing sets status "2", which puts the applicant on the blacklist.
        assertEquals("2", application.get("status").getAsString());
        // The refusal's result is handed back, so the list reloads before the second application
        // is looked up.
        shadowOf(applications).receiveResult(open, Activity.RESULT_OK, new Intent());
        waitForRequestsInFlight();
        Intent second = application(applications, rows, welcome.get("assonId").getAsString());
        UnionApplyDetailActivity agree = Robolectric.buildActivity(UnionApplyDetailActivity.class, second).setup().get();
        agree.findViewById(R.id.btn_agree).performClick();
        toast("已同意");
        // Agreeing makes the second community a member ("1").
        assertEquals("1", welcome.get("status").getAsString());

        detail.findViewById(R.id.iv_union_black_form).performClick();
        UnionBlackFormActivity black = Robolectric.buildActivity(UnionBlackFormActivity.class,
                waitForStart(detail, UnionBlackFormActivity.class)).setup().get();
        ListView blocked = black.findViewById(R.id.lv_main);
        // Two rows on the blacklist: the barred community and the applicant just refused.
        waitFor("the blacklist", () -> blocked.getAdapter() != null && blocked.getAdapter().getCount() == 2);
        // The first row is the refused applicant. Removing it deletes that union member record
        // altogether.
        blocked.getAdapter().getView(0, null, blocked).findViewById(R.id.tv_remove).performClick();
        toast("已移除");
        assertNull(server.store.find("unionMembers", m -> applicantId.equals(m.get("assonId").getAsString())));
        waitFor("the row gone", () -> blocked.getAdapter().getCount() == 1);
        // Deleting the remaining row sets the barred community's status to "4" rather than
        // deleting it.
        blocked.getAdapter().getView(0, null, blocked).findViewById(R.id.tv_delete).performClick();
        toast("已删除");
        assertEquals("4", barred.get("status").getAsString());

        detail.findViewById(R.id.iv_union_set).performClick();
        UnionSetActivity set = Robolectric.buildActivity(UnionSetActivity.class, waitForStart(detail, UnionSetActivity.class)).setup().get();
        ListView params = set.findViewById(R.id.lv_data);
        // The union has no paramArray yet, and the settings list shows three fields.
        waitFor("the form's fields", () -> params.getAdapter() != null && params.getAdapter().getCount() == 3);
        set.findViewById(R.id.tv_add_customer).performClick();
        ((EditText) params.getAdapter().getView(3, null, params).findViewById(R.id.tv_info_name)).setText("成立时间");
        set.findViewById(R.id.tv_save).performClick();
        waitFor("the saved form", () -> union.has("paramArray") && union.get("paramArray").toString().contains("成立时间"));
        // Saving writes all four fields to the union's paramArray.
        assertEquals(4, union.getAsJsonArray("paramArray").size());
    }

    @Test
    public void theFirstFieldIsAddedToAUnionsEmptyForm() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        JsonObject union = union(assonId);
        // An empty paramArray makes the settings list start hidden.
        union.add("paramArray", new com.google.gson.JsonArray());
        // as the union's detail opens its settings
        UnionSetActivity set = Robolectric.buildActivity(UnionSetActivity.class, screen(UnionSetActivity.class)
                .putExtra("asson_id", assonId).putExtra("det_id", unionId(union))).setup().get();
        ListView params = set.findViewById(R.id.lv_data);
        // The list stays hidden while the form has no field. Adding the first field shows it.
        waitFor("the empty form", () -> params.getVisibility() == View.GONE);
        set.findViewById(R.id.tv_add_customer).performClick();
        assertEquals(View.VISIBLE, params.getVisibility());
        ((EditText) params.getAdapter().getView(0, null, params).findViewById(R.id.tv_info_name)).setText("成立时间");
        set.findViewById(R.id.tv_save).performClick();
        waitFor("the saved form", () -> union.get("paramArray").toString().contains("成立时间"));
        // Only the single added field is saved.
        assertEquals(1, union.getAsJsonArray("paramArray").size());
    }

    /** Opens the community's application from the union's list of them. */
    private static Intent application(Activity list, ListView rows, String assonId) {
        // No upper bound on i. The loop relies on the row being present, and each turn's
        // waitForStart fails after ten seconds if a tap starts nothing.
        for (int i = 0; ; i++) {
            // Rows are rebuilt with getView so each click handler is fresh.
            rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_union_item).performClick();
            Intent opened = waitForStart(list, UnionApplyDetailActivity.class);
            if (assonId.equals(opened.getStringExtra("asson_id"))) return opened;
        }
    }

    @Test
    public void feeTiersAreAddedChangedAndDeletedAndTheInvoiceSwitchIsSaved() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        // reached as the settings' departments screen opens it once a proposed department is chosen
        Activity set = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.JiGouSetActivity.class,
                screen(com.taltatec.sq.activity.secretinnercenter.JiGouSetActivity.class).putExtra("asson_id", assonId)).setup().get();
        ListView proposals = set.findViewById(R.id.lv_zucheng);
        // Five proposed departments are listed before any is chosen.
        waitFor("the proposals", () -> proposals.getAdapter() != null && proposals.getAdapter().getCount() == 5);
        // btn_set turns on choosing. The first proposal is checked and saved, which opens the
        // fee-tier screen.
        set.findViewById(R.id.btn_set).performClick();
        ((android.widget.CheckBox) proposals.getAdapter().getView(0, null, proposals).findViewById(R.id.entered_checked)).setChecked(true);
        set.findViewById(R.id.btn_save_set).performClick();
        JiGouDetailsActivity tiers = Robolectric.buildActivity(JiGouDetailsActivity.class, waitForStart(set, JiGouDetailsActivity.class)).setup().get();
        tiers.findViewById(R.id.tv_customer).performClick();
        // The custom-tier dialog is shown straight away, so the latest AlertDialog is taken
        // without a wait.
        AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("理事单位");
        ((EditText) add.findViewById(R.id.et_money)).setText("500");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = tiers.findViewById(R.id.lv_data);
        // The chosen proposal plus the new tier make two rows.
        waitFor("the new tier", () -> list.getAdapter().getCount() == 2);
        JsonObject tier = server.store.find("departments", d -> assonId.equals(d.get("assonId").getAsString())
                && "理事单位".equals(d.get("name").getAsString()));
        // The tier is stored under the community's id with its money as a number.
        assertEquals(500, tier.get("money").getAsInt());

        // Tapping the new tier (row 1) opens its edit dialog. Its money goes from 500 to 800.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.et_money)).setText("800");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the changed tier", () -> tier.get("money").getAsInt() == 800);

        ((Switch) tiers.findViewById(R.id.swi_yes_no)).performClick();
        // Toggling the switch stores isInvoice 0 on the community. The wait allows for the field
        // being absent until then.
        waitFor("the invoice switch", () -> asson(assonId).has("isInvoice") && asson(assonId).get("isInvoice").getAsInt() == 0);

        ((android.widget.AdapterView.OnItemLongClickListener) list.getOnItemLongClickListener()).onItemLongClick(list, null, 1, 1);
        confirmLatestDialog();
        // The deleted record is the same object found above, so contains compares it by identity
        // of content.
        waitFor("the tier deleted", () -> !server.store.all("departments").contains(tier));
    }

    @Test
    public void myCardInACommunityIsFilledFromMyAccountAndSavedWithItsFaceAndVisibility() throws IOException {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        MyAssonCardActivity card = Robolectric.buildActivity(MyAssonCardActivity.class, screen(MyAssonCardActivity.class)
                .putExtra("asson_id", assonId)).setup().get();
        // The card's mobile field is filled from the account itself, so it shows the phone number.
        waitFor("my card", () -> owner.equals(((TextView) card.findViewById(R.id.et_mobile)).getText().toString()));
        // An empty name is refused with a toast.
        type(card, R.id.et_name, "");
        card.findViewById(R.id.iv_complete).performClick();
        toast("请填写姓名");
        type(card, R.id.et_name, "王小蜂");
        type(card, R.id.et_company, "蜂巢科技");
        type(card, R.id.et_zhiwu, "经理");
        // Choosing friends-only visibility is saved as friendmodel 0.
        card.findViewById(R.id.rb_only_friend).performClick();
        card.findViewById(R.id.iv_icon).performClick();
        Intent pick = waitForStart(card, com.taltatec.sq.base.SelectPictureActivity.class);
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(albumPhoto("face.jpg").getPath());
        // The picture screen returns the chosen files as the "paths" string list.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        card.findViewById(R.id.iv_complete).performClick();
        toast("名片已保存");
        JsonObject saved = server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && owner.equals(m.get("account").getAsString())).getAsJsonObject("card");
        assertEquals("王小蜂", saved.get("name").getAsString());
        assertEquals("蜂巢科技", saved.get("company").getAsString());
        assertEquals(0, saved.get("friendmodel").getAsInt());
        // The face file name is not empty, so the photo was uploaded before the card was saved.
        assertEquals(false, saved.get("facefile").getAsString().isEmpty());
    }

    @Test
    public void aMemberCompletesTheCommunitysApplicationFormFromTheMemberCentresRedDot() throws IOException {
        String owner = signInFreshAccount();
        String assonId = community(owner, 2);
        // Three fields the community asks of its members.
        asson(assonId).add("paramArray", com.google.gson.JsonParser.parseString("[{\"name\":\"性别\"},{\"name\":\"联系电话\"},{\"name\":\"公司\"}]"));
        String user = signInFreshAccount();
        member(assonId, user, "1");
        // EXTRA_POWER 0 opens the member centre as an ordinary member.
        com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity centre = Robolectric.buildActivity(
                com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity.class,
                screen(com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity.class)
                        .putExtra("asson_id", assonId).putExtra(ApiUrls.EXTRA_POWER, 0)).setup().get();
        View redDot = centre.findViewById(R.id.iv_apply_info_red_point);
        waitFor("the centre", () -> centre.findViewById(R.id.ll_have_data).getVisibility() == View.VISIBLE);
        // The red dot shows while the member's application data is not yet complete.
        assertEquals(View.VISIBLE, redDot.getVisibility());
        centre.findViewById(R.id.rv_finish).performClick();
        Intent open = waitForStart(centre, PerfectVipApplyDataActivity.class);
        PerfectVipApplyDataActivity form = Robolectric.buildActivity(PerfectVipApplyDataActivity.class, open).setup().get();
        ListView fields = form.findViewById(R.id.lv_data);
        waitFor("the form", () -> fields.getAdapter() != null && fields.getAdapter().getCount() == 3);
        // The empty form is refused locally before any upload.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写完整信息后提交", ShadowToast.getTextOfLatestToast());

        // Tapping the first field opens a choice dialog. Its "perfercted_women" option puts "女" in
        // the field.
        fields.getAdapter().getView(0, null, fields).findViewById(R.id.et_value).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.perfercted_women).performClick();
        ((EditText) fields.getAdapter().getView(1, null, fields).findViewById(R.id.et_value)).setText("13800000000");
        ((EditText) fields.getAdapter().getView(2, null, fields).findViewById(R.id.et_value)).setText("蜂巢科技");
        type(form, R.id.tv_remark, "老会员");
        android.widget.GridView images = form.findViewById(R.id.dragGridView);
        // The image grid is populated so its first cell, the add-picture cell, can be tapped.
        shadowOf(images).populateItems();
        images.performItemClick(images.getChildAt(0), 0, 0);
        Intent pick = waitForStart(form, com.taltatec.sq.base.SelectPictureActivity.class);
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(albumPhoto("card.jpg").getPath());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // The upload of the picked photo must finish first, because the submit sends the names in
        // uploadedFileNames.
        waitFor("the upload", () -> ((java.util.List<?>) ReflectionHelpers.getField(form, "uploadedFileNames")).size() == 1);
        form.findViewById(R.id.tv_submit).performClick();
        toast("资料已提交");
        JsonObject data = server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && user.equals(m.get("account").getAsString())).getAsJsonObject("applyData");
        assertEquals("老会员", data.get("remark").getAsString());
        assertEquals(true, data.get("paramArray").toString().contains("女") && data.get("paramArray").toString().contains("蜂巢科技"));
        assertEquals(false, data.get("imgfile").getAsString().isEmpty());
        // The form's result is handed to the centre, which then hides the red dot.
        shadowOf(centre).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(View.GONE, redDot.getVisibility());
    }

    @Test
    public void aMemberSubmitsTheApplicationDataOfACommunityWithoutFields() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 2);
        String user = signInFreshAccount();
        member(assonId, user, "1");
        com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity centre = Robolectric.buildActivity(
                com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity.class,
                screen(com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity.class)
                        .putExtra("asson_id", assonId).putExtra(ApiUrls.EXTRA_POWER, 0)).setup().get();
        waitFor("the centre", () -> centre.findViewById(R.id.ll_have_data).getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.rv_finish).performClick();
        Intent open = waitForStart(centre, PerfectVipApplyDataActivity.class);
        PerfectVipApplyDataActivity form = Robolectric.buildActivity(PerfectVipApplyDataActivity.class, open).setup().get();
        android.widget.GridView images = form.findViewById(R.id.dragGridView);
        // With no fields in the form, the wait is on the image grid's adapter instead of on a
        // field list.
        waitFor("the form", () -> images.getAdapter() != null);
        type(form, R.id.tv_remark, "只有备注");
        form.findViewById(R.id.tv_submit).performClick();
        toast("资料已提交");
        JsonObject data = server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && user.equals(m.get("account").getAsString())).getAsJsonObject("applyData");
        // A submission with only a remark still stores applyData.
        assertEquals("只有备注", data.get("remark").getAsString());
    }

    @Test
    public void theCooperationCentresRowsOpenTheirPagesAVisitorMayNotSortToMembersOnlyAndARequestShowsItsFieldsImagesAndState() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        JsonObject service = new JsonObject();
        service.addProperty("assonId", assonId);
        service.addProperty("title", "茶话服务");
        // supplydemand "0". With it, the service shows in the centre's first list.
        service.addProperty("supplydemand", "0");
        server.store.add("services", service);
        JsonObject coop = new JsonObject();
        coop.addProperty("assonId", assonId);
        coop.addProperty("title", "联合办展");
        server.store.add("coops", coop);
        // as the Group tab's tile opens it for a visitor
        HezuoCenterActivity centre = Robolectric.buildActivity(HezuoCenterActivity.class, screen(HezuoCenterActivity.class)
                .putExtra("asson_id", assonId).putExtra(ApiUrls.EXTRA_POWER, 0).putExtra("is_vip", 0)).setup().get();
        ListView services = centre.findViewById(R.id.lv_act_service);
        waitFor("the services", () -> services.getAdapter() != null && services.getAdapter().getCount() == 1);
        services.getAdapter().getView(0, null, services).findViewById(R.id.iv_post_pic).performClick();
        // The service row's picture opens its H5 detail with the service's Store id.
        assertEquals(service.get("id").getAsInt(), waitForStart(centre, com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity.class)
                .getIntExtra("ACTIVITY_ID", 0));
        centre.findViewById(R.id.ll_tuijian).performClick();
        latestPopup().findViewById(R.id.tv_vip).performClick();
        // Sorting to members-only is refused locally for a visitor.
        assertEquals("不是会员无法查看", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) centre.findViewById(R.id.tab_type)).getChildAt(1).performClick();
        // The second tab swaps in the project fragment. Its list exists only once that fragment
        // has inflated.
        waitFor("the projects tab", () -> ReflectionHelpers.getField(centre, "currentFragment") instanceof ProjectHeozuoFragment);
        waitFor("the projects", () -> centre.findViewById(R.id.lv_Project_Hezuo) != null
                && ((ListView) centre.findViewById(R.id.lv_Project_Hezuo)).getAdapter() != null);
        ListView projects = centre.findViewById(R.id.lv_Project_Hezuo);
        assertEquals(1, projects.getAdapter().getCount());
        projects.getAdapter().getView(0, null, projects).findViewById(R.id.iv_post_pic).performClick();
        assertEquals(coop.get("id").getAsInt(), waitForStart(centre, com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class)
                .getIntExtra("ACTIVITY_ID", 0));
        centre.findViewById(R.id.iv_search).performClick();
        assertEquals(assonId, waitForStart(centre, SearchProjectCoopActivity.class).getStringExtra("asson_id"));

        // A request to join the cooperation, in the shape the request screen reads.
        JsonObject join = new JsonObject();
        join.addProperty("kind", "coops");
        join.addProperty("itemId", coop.get("id").getAsString());
        join.addProperty("account", owner);
        join.addProperty("asson_id", assonId);
        join.addProperty("name", "王小蜂");
        join.addProperty("contactList", "13800000000");
        join.addProperty("content", "提供场地");
        join.add("images", com.google.gson.JsonParser.parseString("[\"a.jpg\",\"b.jpg\"]"));
        // Status "2" is shown as "待操作".
        join.addProperty("status", "2");
        server.store.add("joins", join);
        // as the cooperation manager's "joined" list opens my request
        CoopDetailsInfoActivity detail = Robolectric.buildActivity(CoopDetailsInfoActivity.class, screen(CoopDetailsInfoActivity.class)
                .putExtra("ACTIVITY_ID", coop.get("id").getAsInt()).putExtra("asson_id", assonId)
                .putExtra("coop_title", "联合办展").putExtra("type_name", "").putExtra("is_service", 1)).setup().get();
        waitFor("the request", () -> "提供场地".equals(((TextView) detail.findViewById(R.id.tv_detail)).getText().toString()));
        assertEquals("待操作", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // Two rows of request details, and a grid with one cell per image in the record.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_data)).getAdapter().getCount());
        android.widget.GridView images = detail.findViewById(R.id.gd_view);
        assertEquals(2, images.getAdapter().getCount());
        // Tapping the second image opens the image viewer.
        images.getAdapter().getView(1, null, images).findViewById(R.id.iv_images).performClick();
        waitForStart(detail, com.taltatec.sq.activity.ImageActivity.class);
        // The detail row leads back to the cooperation's own H5 page.
        detail.findViewById(R.id.rl_detail).performClick();
        assertEquals(coop.get("id").getAsInt(), waitForStart(detail, com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class)
                .getIntExtra("ACTIVITY_ID", 0));
    }

    /** A small photo in the app's files, as the gallery hands it back. */
    private static File albumPhoto(String name) throws IOException {
        // The file goes in the app's cache dir. Calling it again with the same name overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap written as JPEG at quality 90. It is enough for the app to
            // load and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Takes "from the album" in the screen's picture choices and hands the photo back from the pick screen. */
    private static void pickFromAlbum(Activity activity, File photo) {
        ((ViewGroup) latestPopup()).getChildAt(1).performClick();
        // Drains every started intent and keeps the last ACTION_PICK among them.
        Intent pick = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_PICK.equals(i.getAction())) pick = i;
        }
        // The album returns the photo as a file Uri in the result's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void theManagerChangesTheBackgroundAndLogoThenEditsTheProfile() throws IOException {
        String owner = signInFreshAccount();
        // withProfile gives the community what its profile and edit screens show.
        String assonId = withProfile(community(owner, 4));
        JsonObject asson = asson(assonId);
        SecretManagerActivity hub = Robolectric.buildActivity(SecretManagerActivity.class,
                circle(SecretManagerActivity.class, assonId, 1)).setup().get();
        hub.findViewById(R.id.iv_background).performClick();
        pickFromAlbum(hub, albumPhoto("back.jpg"));
        // Store_str yields "" until the server stores the uploaded background.
        waitFor("the new background", () -> !Store_str(asson, "backgroundfile").isEmpty());
        toast("背景更换成功");

        View logo = hub.findViewById(R.id.iv_sq_icon);
        long t = android.os.SystemClock.uptimeMillis();
        // The logo gets its tap as raw down and up events at its centre, 10 ms apart, rather than
        // through performClick.
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, logo.getWidth() / 2f, logo.getHeight() / 2f, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, logo.getWidth() / 2f, logo.getHeight() / 2f, 0));
        pickFromAlbum(hub, albumPhoto("logo.jpg"));
        waitFor("the new logo", () -> !Store_str(asson, "logofile").isEmpty());

        BasicSqActivity basic = Robolectric.buildActivity(BasicSqActivity.class, screen(BasicSqActivity.class)
                .putExtra("asson_id", assonId).putExtra("sq_status", 1)).setup().get();
        // The open-mode text: the community was made with mode 4.
        waitFor("the profile", () -> "允许任何人加入".equals(((TextView) basic.findViewById(R.id.tv_join_way)).getText().toString()));
        basic.findViewById(R.id.et_edit).performClick();
        Intent edit = waitForStart(basic, ModifySqActivity.class);
        ModifySqActivity modify = Robolectric.buildActivity(ModifySqActivity.class, edit).setup().get();
        // The edit screen loads the current logo first. The wait keeps the save from running
        // before it.
        waitFor("the old logo", () -> ReflectionHelpers.getField(modify, "logoBitmap") != null);
        // An empty name is refused locally.
        type(modify, R.id.et_sq_name, "");
        modify.findViewById(R.id.btn_sure_modify).performClick();
        assertEquals("请输入社群名称", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_sq_name, "杭州老乡会");
        // Switching to code mode with "888888" stores applyType 0 and that checkCode.
        modify.findViewById(R.id.rb_need_auth).performClick();
        type(modify, R.id.et_auth_code, "888888");
        modify.findViewById(R.id.btn_sure_modify).performClick();
        waitFor("the saved profile", () -> "杭州老乡会".equals(asson.get("name").getAsString()));
        assertEquals(0, asson.get("applyType").getAsInt());
        assertEquals("888888", asson.get("checkCode").getAsString());
        waitFor("the edit screen closed", modify::isFinishing);
        // The edit's result is handed to the profile, which reloads and shows code mode.
        shadowOf(basic).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        waitFor("the profile again", () -> "需要验证码加入".equals(((TextView) basic.findViewById(R.id.tv_join_way)).getText().toString()));
    }

    @Test
    public void editingThePayToJoinCommunitysProfileKeepsItsFee() throws IOException {
        String owner = signInFreshAccount();
        String assonId = withProfile(community(owner, 3));
        JsonObject asson = asson(assonId);
        // A local path the edit screen can load as the current logo.
        asson.addProperty("logofile", albumPhoto("fee.jpg").getPath());
        BasicSqActivity basic = Robolectric.buildActivity(BasicSqActivity.class, screen(BasicSqActivity.class)
                .putExtra("asson_id", assonId).putExtra("sq_status", 1)).setup().get();
        waitFor("the profile", () -> "需要缴费加入".equals(((TextView) basic.findViewById(R.id.tv_join_way)).getText().toString()));
        basic.findViewById(R.id.et_edit).performClick();
        Intent edit = waitForStart(basic, ModifySqActivity.class);
        ModifySqActivity modify = Robolectric.buildActivity(ModifySqActivity.class, edit).setup().get();
        waitFor("the old logo", () -> ReflectionHelpers.getField(modify, "logoBitmap") != null);
        type(modify, R.id.et_sq_name, "杭州老乡会");
        modify.findViewById(R.id.btn_sure_modify).performClick();
        waitFor("the saved profile", () -> "杭州老乡会".equals(asson.get("name").getAsString()));
        // The paid mode (3) survives an edit that did not touch it.
        assertEquals(3, asson.get("applyType").getAsInt());

        // its logo no longer on the server: the profile is edited again all the same, keeping it
        String gone = server.baseUrl() + "files/gone.jpg";
        asson.addProperty("logofile", gone);
        waitFor("the edit screen closed", modify::isFinishing);
        shadowOf(basic).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        waitFor("the profile again", () -> "杭州老乡会".equals(((TextView) basic.findViewById(R.id.tv_sq_name)).getText().toString()));
        basic.findViewById(R.id.et_edit).performClick();
        ModifySqActivity again = Robolectric.buildActivity(ModifySqActivity.class, waitForStart(basic, ModifySqActivity.class)).setup().get();
        type(again, R.id.et_sq_name, "宁波老乡会");
        again.findViewById(R.id.btn_sure_modify).performClick();
        waitFor("the profile saved again", () -> "宁波老乡会".equals(asson.get("name").getAsString()));
        // The edit keeps the stored logo URL even though it could not load it.
        assertEquals(gone, asson.get("logofile").getAsString());
    }

    @Test
    public void aCodeTheOwnerSetsInTheSettingsFormLetsAnotherAccountJoinFromThePublicProfile() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        // Opens the owner's settings form through its settings page, as settingsForm in AppTest
        // does.
        com.taltatec.sq.activity.newsq.NewModifySqInfoActivity modify = settingsForm(assonId);
        ((com.taltatec.sq.view.MyRadioGroup) modify.findViewById(R.id.rg_type)).check(R.id.rb_auth_code);
        // The code set here replaces the seeded checkCode. The joiner enters this one.
        type(modify, R.id.et_auth_code, "5678");
        modify.findViewById(R.id.tv_save).performClick();
        // The form closes once the settings are saved.
        waitFor("the saved settings", modify::isFinishing);

        String joiner = signInFreshAccount();
        Activity profile = joinFromProfile(assonId);
        // Code mode shows the code dialog on the public profile. The wait checks that it is also
        // showing.
        waitFor("the code's dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.reason_input)).setText("5678");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("加入成功");
        assertEquals(true, isMember(assonId, joiner));
    }

    @Test
    public void theFieldsTheOwnerAsksInTheSettingsFormAreTheOnesAJoinerFillsIn() {
        String owner = signInFreshAccount();
        String assonId = community(owner, 4);
        com.taltatec.sq.activity.newsq.NewModifySqInfoActivity modify = settingsForm(assonId);
        ((com.taltatec.sq.view.MyRadioGroup) modify.findViewById(R.id.rg_type)).check(R.id.rb_need_apply);
        android.widget.AdapterView<?> personal = modify.findViewById(R.id.gv_data_personal);
        // The fourth cell of the personal-fields grid, whose label the next line checks.
        View address = personal.getAdapter().getView(3, null, personal);
        assertEquals("地址", ((TextView) address.findViewById(R.id.cb_item)).getText().toString());
        address.findViewById(R.id.cb_item).performClick();
        // and fee tiers of its own, which the joiner's form offers
        for (String[] t : new String[][]{{"普通会员", "30"}, {"理事", "80"}}) {
            // Each pass adds one tier through the dialog and its send button: 30 for the first, 80
            // for the second.
            modify.findViewById(R.id.btn_customer).performClick();
            android.app.Dialog tier = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) tier.findViewById(R.id.et_name)).setText(t[0]);
            ((EditText) tier.findViewById(R.id.et_money)).setText(t[1]);
            tier.findViewById(R.id.tv_send).performClick();
        }
        android.widget.AdapterView<?> tiers = modify.findViewById(R.id.lv_data);
        // Both tiers are checked so the joiner's form offers them.
        for (int i : new int[]{0, 1}) tiers.getAdapter().getView(i, null, tiers).findViewById(R.id.cb_item_check).performClick();
        modify.findViewById(R.id.tv_save).performClick();
        waitFor("the saved settings", modify::isFinishing);

        String joiner = signInFreshAccount();
        Activity profile = joinFromProfile(assonId);
        Activity form = Robolectric.buildActivity(InputRequestVipAcivity.class, waitForStart(profile, InputRequestVipAcivity.class)).setup().get();
        // The first tier is shown as the default, as name, price per person and a default mark.
        assertEquals("普通会员  30元/人  (默认)", ((TextView) form.findViewById(R.id.elevel_sel)).getText().toString());
        ListView fields = form.findViewById(R.id.myListView);
        // Only the chosen address field is asked of the joiner.
        assertEquals(1, fields.getAdapter().getCount());
        View field = fields.getAdapter().getView(0, null, fields);
        assertEquals("地址", ((TextView) field.findViewById(R.id.name)).getText().toString());
        ((EditText) field.findViewById(R.id.et_paramvalue)).setText("西湖路1号");
        // the joiner picks the second tier, and the manager's review shows that tier
        form.findViewById(R.id.elevel_sel).performClick();
        // The tier pick is started for a result. Its intent builds the level screen.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity levels = Robolectric.buildActivity(com.taltatec.sq.fragment.moneycenter.VipLevelActivity.class, pick).setup().get();
        ((ListView) levels.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(levels).getResultIntent());
        form.findViewById(R.id.submit).performClick();
        waitFor("the application", () -> server.store.find("applications", a -> joiner.equals(a.get("account").getAsString())) != null);
        JsonObject application = server.store.find("applications", a -> joiner.equals(a.get("account").getAsString()));
        // The application stores the answered field under paramList.
        assertEquals(true, application.get("paramList").toString().contains("西湖路1号"));
        Activity review = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.newvipcenter.NewApplyDetailActivity.class, new Intent()
                .putExtra("det_id", application.get("id").getAsInt()).putExtra("user_id", joiner).putExtra("asson_id", assonId)).setup().get();
        // The review screen shows the tier the joiner picked, not the default.
        waitFor("the tier", () -> "理事".contentEquals(((TextView) review.findViewById(R.id.tv_vip_level)).getText()));
    }

    private static String Store_str(JsonObject record, String key) {
        // A missing key reads as "", so the waits above can poll fields the server has not written
        // yet.
        return record.has(key) ? record.get(key).getAsString() : "";
    }

    @Test
    public void aUsersCardShowsThemAndLeadsToAFriendRequestAChatAndTheirDynamics() {
        // other signs in first and me second, so me is the signed-in viewer of other's card.
        String other = signInFreshAccount();
        String me = signInFreshAccount();
        VipPersonalCardActivity card = Robolectric.buildActivity(VipPersonalCardActivity.class, screen(VipPersonalCardActivity.class)
                .putExtra("user_id", other)).setup().get();
        waitFor("the card", () -> other.equals(((TextView) card.findViewById(R.id.tv_user_name)).getText().toString()));
        card.findViewById(R.id.btn_add).performClick();
        // Adding sends a friend request from me to other.
        waitFor("the friend request", () -> server.store.find("friendRequests", q -> me.equals(q.get("account").getAsString())
                && other.equals(q.get("friend").getAsString())) != null);
        card.findViewById(R.id.btn_chat).performClick();
        assertEquals(other, ((com.hyphenate.easeui.domain.EaseUser) waitForStart(card, ChatActivity.class)
                .getBundleExtra("data").getParcelable("EaseUser")).getUsername());
        card.findViewById(R.id.ll_detail).performClick();
        // The dynamics screen is opened with other's account in the bundle extra "data".
        assertEquals(other, waitForStart(card, SpaceActivity.class).getBundleExtra("data").getString("account"));
    }
}
