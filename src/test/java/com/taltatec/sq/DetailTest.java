package com.taltatec.sq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.main_grid_activity.JoinActServiceActivity;
import com.taltatec.sq.activity.main_grid_activity.JoinCoopActivity;
import com.taltatec.sq.activity.sqdetail.ActBaomingActivity;
import com.taltatec.sq.model.BaoMingBean;
import com.taltatec.sq.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTest {

    /** Files a record as another job (publishing) would have made it. */
    private static JsonObject seed(String kind, String... keyValues) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) record.addProperty(keyValues[i], keyValues[i + 1]);
        synchronized (server.store) {
            return server.store.add(kind, record);
        }
    }

    private static int id(JsonObject record) {
        return Integer.parseInt(str(record, "id"));
    }

    /** What the screen's WebView loaded: the page the server serves at that address. */
    private static String page(WebView webView) {
        try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The object the page calls as "android". */
    @SuppressWarnings("unchecked")
    private static <T> T bridge(WebView webView) {
        return (T) shadowOf(webView).getJavascriptInterface("android");
    }

    private static WebView webView(Activity screen) {
        return ReflectionHelpers.getField(screen, "webView");
    }

    /** Taps the entry of the bottom menu that is showing. */
    private static void tapMenu(String label) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.item).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    private static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anActivityOpensOnItsPageAndSignsUpThroughTheForm() {
        String owner = signInFreshAccount();
        JsonObject act = seed("activities", "title", "周末徒步", "detail", "<p>西山徒步十公里</p>", "account", owner, "typeId", "0");
        seed("signups", "activityId", str(act, "id"), "account", owner);
        String me = signInFreshAccount();

        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        String html = page(webView(screen));
        assertTrue(html, html.contains("周末徒步") && html.contains("西山徒步十公里") && html.contains("已有1人报名"));

        NewActDetailActivity.JsBridge page = bridge(webView(screen));
        page.joinAct(0, 0, 0, owner, "", "", "");
        Intent form = waitForStart(screen, ActBaomingActivity.class);
        Bundle data = form.getBundleExtra("data");
        BaoMingBean bean = (BaoMingBean) data.getSerializable(ApiUrls.SIGN_UP_BEAN_KEY);
        assertEquals("姓名", bean.getActivityArray().get(0).getName());
        assertEquals(id(act), data.getInt("ACTIVITY_ID"));

        // once signed up, the server refuses a second sign-up with its message
        seed("signups", "activityId", str(act, "id"), "account", me);
        page.joinAct(0, 0, 0, owner, "", "", "");
        waitForToast("您已报名");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theOwnerClosesSignUpAndCommentsFromTheMoreMenu() {
        String owner = signInFreshAccount();
        JsonObject act = seed("activities", "title", "读书会", "account", owner, "typeId", "0");
        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();

        screen.findViewById(R.id.iv_more).performClick();
        waitFor("the owner menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapMenu("关闭报名");
        waitForToast("报名已关闭");
        assertEquals("1", str(act, "openapply"));

        screen.findViewById(R.id.iv_more).performClick();
        tapMenu("关闭评论");
        waitForToast("评论已关闭");
        assertEquals("1", str(act, "opencomment"));

        // with comments closed, the page's comment button is refused on the app's side
        NewActDetailActivity.JsBridge page = bridge(webView(screen));
        page.commentAct();
        assertEquals("评论已关闭，不能评论", ShadowToast.getTextOfLatestToast());

        // another user gets only the complaint entry
        signInFreshAccount();
        NewActDetailActivity other = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        other.findViewById(R.id.iv_more).performClick();
        waitFor("the menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).getAdapter().getCount() == 1);
        tapMenu("投诉");
        assertEquals("com.taltatec.sq.activity.me.hx.ComPlainActivity",
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the row of the drop-down list that is showing. */
    private static void tapPopupRow(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_sort);
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_addr).performClick();
    }

    @Test
    public void aServiceOpensOnItsPageAndTakesPartThroughTheForm() {
        String owner = signInFreshAccount();
        JsonObject service = seed("services", "title", "法律咨询服务", "detail", "每周三免费咨询", "account", owner);
        String me = signInFreshAccount();

        ActServiceH5DetailActivity screen = Robolectric.buildActivity(ActServiceH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(service))).setup().get();
        String html = page(webView(screen));
        assertTrue(html, html.contains("法律咨询服务") && html.contains("每周三免费咨询"));

        ActServiceH5DetailActivity.JsBridge page = bridge(webView(screen));
        page.joinAct();
        Intent formIntent = waitForStart(screen, JoinActServiceActivity.class);
        JoinActServiceActivity form = Robolectric.buildActivity(JoinActServiceActivity.class, formIntent).setup().get();
        form.findViewById(R.id.tv_sq_or_personal).performClick();
        tapPopupRow(0);
        type(form, R.id.et_name, "王小明");
        type(form, R.id.et_phone, "12345");
        type(form, R.id.et_detail, "想咨询合同问题");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写电话号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13812345678");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the form to close", form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject join = server.store.find("joins", j -> me.equals(str(j, "account")));
        assertEquals(str(service, "id"), str(join, "itemId"));
        assertEquals("想咨询合同问题", str(join, "content"));

        // a second time the page's join is refused on the server's answer
        page.joinAct();
        waitForToast("您已经参与过了");
    }

    @Test
    public void aCooperationOpensOnItsPageAndAManagerJoinsWithHisCommunity() {
        String owner = signInFreshAccount();
        JsonObject coop = seed("coops", "title", "社区团购合作", "detail", "寻找合作社群", "account", owner);
        String me = signInFreshAccount();
        seed("communities", "assonId", "hikers", "name", "徒步社", "typeName", "兴趣", "typeId", "3");
        seed("members", "assonId", "hikers", "account", me, "ispower", "0");

        NewCoopDetailH5Activity screen = Robolectric.buildActivity(NewCoopDetailH5Activity.class,
                new Intent().putExtra("ACTIVITY_ID", id(coop))).setup().get();
        assertTrue(page(webView(screen)).contains("社区团购合作"));

        NewCoopDetailH5Activity.JsBridge page = bridge(webView(screen));
        page.joinAct();
        JoinCoopActivity form = Robolectric.buildActivity(JoinCoopActivity.class,
                waitForStart(screen, JoinCoopActivity.class)).setup().get();
        form.findViewById(R.id.tv_sq_or_personal).performClick();
        tapPopupRow(1);
        type(form, R.id.et_unit_name, "徒步社");
        type(form, R.id.et_phone, "13812345678");
        type(form, R.id.et_detail, "我们有三百名会员");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "李队长");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the form to close", form::isFinishing);
        JsonObject join = server.store.find("joins", j -> me.equals(str(j, "account")));
        assertEquals("coops", str(join, "kind"));
        assertEquals("hikers", str(join, "asson_id"));
    }

    @Test
    public void theCommunityManagerAgreesOrRefusesWhatIsPutForward() {
        String manager = signInFreshAccount();
        seed("communities", "assonId", "readers", "name", "读书社");
        seed("members", "assonId", "readers", "account", manager, "ispower", "0");
        JsonObject act = seed("activities", "title", "诗歌朗诵", "account", "13000000000", "typeId", "0");
        JsonObject service = seed("services", "title", "搬家服务", "account", "13000000000");
        JsonObject actRequest = seed("promotions", "kind", "activities", "itemId", str(act, "id"), "assonId", "readers", "status", "2");
        JsonObject serviceRequest = seed("promotions", "kind", "services", "itemId", str(service, "id"), "assonId", "readers", "status", "2");

        NewActDetailActivity actScreen = Robolectric.buildActivity(NewActDetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", id(act)).putExtra("asson_id", "readers").putExtra("option_status", 1)).setup().get();
        ((NewActDetailActivity.JsBridge) bridge(webView(actScreen))).agreeOrDeny(0);
        waitFor("the review", actScreen::isFinishing);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(actScreen).getResultCode());
        assertEquals("0", str(actRequest, "status"));

        ActServiceH5DetailActivity serviceScreen = Robolectric.buildActivity(ActServiceH5DetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", id(service)).putExtra("asson_id", "readers").putExtra("option_status", 1)).setup().get();
        ((ActServiceH5DetailActivity.JsBridge) bridge(webView(serviceScreen))).agreeOrDeny(1, "readers");
        waitFor("the review", serviceScreen::isFinishing);
        assertEquals("1", str(serviceRequest, "status"));

        // a request already reviewed is refused with the server's message
        ActServiceH5DetailActivity again = Robolectric.buildActivity(ActServiceH5DetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", id(service)).putExtra("asson_id", "readers").putExtra("option_status", 1)).setup().get();
        ((ActServiceH5DetailActivity.JsBridge) bridge(webView(again))).agreeOrDeny(0, "readers");
        waitForToast("该申请已处理");
        assertEquals("1", str(serviceRequest, "status"));
    }
}
