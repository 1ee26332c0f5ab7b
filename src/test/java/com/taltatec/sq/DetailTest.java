package com.taltatec.sq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.sqdetail.ActBaomingActivity;
import com.taltatec.sq.model.BaoMingBean;
import com.taltatec.sq.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
