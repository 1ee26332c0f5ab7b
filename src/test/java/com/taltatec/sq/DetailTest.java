/*
 * Runs Robolectric tests that drive the app's detail screens for activities, services,
 * cooperations, news, forums, votes, notices, unions and promotions against the records in
 * `server.store`. Each test follows the same path. It seeds JSON records with `seed` and signs an
 * account in. It builds a screen from an Intent carrying the record's id. Then it either calls the
 * page's JavaScript bridge directly or clicks views, and checks toasts, started Intents and the
 * stored records. The helpers fetch the HTML a WebView loaded over HTTP, take the "android"
 * interface from the WebView's shadow, tap entries of the bottom-menu dialog or drop-down popup,
 * and run bridge calls on a bare thread the way a WebView does. The store is shared with the
 * server, so seeding and direct edits of records take the store's lock.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.ActServiceDetailActivity;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.GoodsActivityDetailActivity;
import com.taltatec.sq.activity.bee_picture.SecretManagerActivity;
import com.taltatec.sq.activity.edit.Hd2Activity;
import com.taltatec.sq.activity.edit.HdPActivity;
import com.taltatec.sq.activity.market.MarketPublishActivity;
import com.taltatec.sq.activity.promotemanage.PromoteManagerListActivity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.secretinnercenter.ShenPiActivityDetail;
import com.taltatec.sq.activity.aboutvideo.CutTimeActivity;
import com.taltatec.sq.activity.aboutvideo.RecordVideoActivity;
import com.taltatec.sq.activity.NewWebViewActivity;
import com.taltatec.sq.activity.ScanActivity;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.detail.ActTwoCodeActivity;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.activity.market.GoodsSelectActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.activity.NormalGongGaoDetailActivity;
import com.taltatec.sq.activity.detail.ActMoreActivity;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.TianxieInfoActivity;
import com.taltatec.sq.activity.detail.SelectSqActivity;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.main_grid_activity.JoinActServiceActivity;
import com.taltatec.sq.activity.main_grid_activity.JoinCoopActivity;
import com.taltatec.sq.activity.sqdetail.ActBaomingActivity;
import com.taltatec.sq.model.BaoMingBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.UserPrefs;

import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives Bitmaps real pixels, which the QR encoding and decoding, JPEG
 * compression and image-loading steps below depend on. `server`, `waitFor`, `waitForStart`,
 * `waitForToast`, `type`, `shared`, `secretariat` and the sign-in helpers are not declared in this
 * class and come from `AppTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest extends AppTest {

    /** Files a record as the publishing screens would have made it. */
    private static JsonObject seed(String kind, String... keyValues) {
        // Builds the record from alternating key and value arguments, all stored as JSON strings.
        // For example, `seed("signups", "activityId", "7", "account", a)` gives
        // `{"activityId":"7","account":a}`. An odd number of arguments throws
        // `ArrayIndexOutOfBoundsException` when the loop reaches the unpaired key.
        JsonObject record = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) record.addProperty(keyValues[i], keyValues[i + 1]);
        // Takes the same monitor the tests use when they change a record directly, so this add
        // never overlaps other access made under that lock.
        synchronized (server.store) {
            // Returns the object `store.add` hands back. The tests later read fields from it that
            // the app changed through the server (for example `openapply` after the owner closes
            // sign-up), so it is the stored record itself, and it carries the `id` that `id()`
            // reads.
            return server.store.add(kind, record);
        }
    }

    private static int id(JsonObject record) {
        // The stored id is a string, so it is parsed for the int extras the screens take. A
        // non-numeric id throws `NumberFormatException`.
        return Integer.parseInt(str(record, "id"));
    }

    /** What the screen's WebView loaded: the page the server serves at that address. */
    private static String page(WebView webView) {
        // Only the last URL the shadow recorded is fetched. The test gets the server's HTML for
        // that address, because the WebView runs no page script and renders nothing.
        return page(shadowOf(webView).getLastLoadedUrl());
    }

    private static String page(String url) {
        // Reads the whole response and decodes it as UTF-8, so the Chinese titles and details
        // seeded above compare equal in the `contains` checks.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any I/O failure turns into an `AssertionError` carrying the cause. The failing test
            // then reports it, and callers need no `throws` clause.
            throw new AssertionError(e);
        }
    }

    /** The object the page calls as "android". */
    @SuppressWarnings("unchecked")
    static <T> T bridge(WebView webView) {
        // The cast is unchecked. A caller that names the wrong bridge type gets a
        // `ClassCastException` where the result is assigned, not here.
        return (T) shadowOf(webView).getJavascriptInterface("android");
    }

    static WebView webView(Activity screen) {
        // Reads the screen's private field named `webView` by reflection. A screen without a field
        // of that name makes `ReflectionHelpers` throw.
        return ReflectionHelpers.getField(screen, "webView");
    }

    /** Taps the entry of the bottom menu that is showing. */
    private static void tapMenu(String label) {
        // Only the most recently created dialog is searched. A menu must therefore be opened right
        // before this call, or an older dialog is used.
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by `equals` against the adapter's items, so the menu's items must be the
            // label strings themselves.
            if (label.equals(list.getAdapter().getItem(i))) {
                // A fresh row view is built and its `R.id.item` child is clicked. This works only
                // because the click listener is attached inside the adapter's `getView`, not
                // through the `ListView`'s item click.
                list.getAdapter().getView(i, null, list).findViewById(R.id.item).performClick();
                return;
            }
        }
        // Reaching here means no row carried the label, for example when a non-owner's menu lacks
        // an owner entry.
        throw new AssertionError("no menu entry " + label);
    }

    /** Back to an account signed in before (its password is kept like the login screen keeps it). */
    private static void signInAs(String account) {
        // Only the saved account changes. No request is made, so screens built after this call act
        // for the given account.
        UserPrefs.saveAccount(RuntimeEnvironment.getApplication(), account, "000000");
    }

    /**
     * Covers an activity detail page end to end: its rendered content, the map, chat and card
     * calls from the page, opening the sign-up form, and the server refusing a second sign-up.
     */
    @Test
    public void anActivityOpensOnItsPageAndSignsUpThroughTheForm() {
        // The owner's own sign-up seeded below makes the page report one sign-up. The viewer is
        // then a second, freshly signed-in account.
        String owner = signInFreshAccount();
        JsonObject act = seed("activities", "title", "周末徒步", "detail", "<p>西山徒步十公里</p>", "account", owner, "typeId", "0");
        seed("signups", "activityId", str(act, "id"), "account", owner);
        String me = signInFreshAccount();

        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        String html = page(webView(screen));
        // The page must show the title, the detail HTML's text and the count of one existing
        // sign-up.
        assertTrue(html, html.contains("周末徒步") && html.contains("西山徒步十公里") && html.contains("已有1人报名"));

        // Later tests depend on this script: `editFromPage` cuts the JSON that `appdetailedit()`
        // returns out of this served HTML.
        assertTrue(html, html.contains("function appdetailedit() { return {"));

        // the page's map, organiser chat and card open their screens; no chat with oneself
        NewActDetailActivity.JsBridge page = bridge(webView(screen));
        // The arguments are latitude, longitude and place name. The name arrives as element 2 of
        // the map screen's `address` array.
        page.locationNavigation("39.9", "116.4", "西山");
        assertEquals("西山", waitForStart(screen, com.hyphenate.easeui.ui.EaseBaiduMapActivity.class).getStringArrayExtra("address")[2]);
        // Chatting with the activity's owner opens `ChatActivity` with an `EaseUser` named by the
        // owner's account. Asking to chat with the signed-in account itself only raises a toast.
        page.onLineAdvisory(owner);
        assertEquals(owner, ((com.hyphenate.easeui.domain.EaseUser) waitForStart(screen, com.taltatec.sq.activity.me.hx.ChatActivity.class)
                .getBundleExtra("data").getParcelable("EaseUser")).getUsername());
        page.onLineAdvisory(me);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());

        // With sign-up open, the bridge opens `ActBaomingActivity`. Its bundle carries the sign-up
        // fields under `ApiUrls.SIGN_UP_BEAN_KEY`; the first field is the name field. It also
        // carries the activity id.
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

    /** A sign-up check that asks for no fields: its form opens as the page opens it and signs up. */
    @Test
    public void anActivityAskingNoSignUpFieldsSignsUpThroughAnEmptyForm() {
        String owner = signInFreshAccount();
        JsonObject act = seed("activities", "title", "晨跑", "account", owner, "typeId", "0");
        String me = signInFreshAccount();
        Bundle data = new Bundle();
        data.putSerializable(ApiUrls.SIGN_UP_BEAN_KEY, new com.google.gson.Gson().fromJson("{\"status\":\"1\"}", BaoMingBean.class));
        data.putInt("ACTIVITY_ID", id(act));
        ActBaomingActivity form = Robolectric.buildActivity(ActBaomingActivity.class, new Intent().putExtra("data", data)).setup().get();
        // Submitting with no fields to fill must still post the sign-up. The toast, the form
        // closing and the stored sign-up each confirm it.
        form.findViewById(R.id.btn_sure_submit).performClick();
        waitForToast("报名成功");
        assertTrue(form.isFinishing());
        // The activity is new, so the sign-up found by its id can only be the one just posted, and
        // its account must be the viewer's.
        assertEquals(me, str(server.store.byField("signups", "activityId", str(act, "id")), "account"));
    }

    /**
     * The owner's menu closes sign-up and then comments. Both switches must land on the stored
     * record, and a second account must see the closed comments from a freshly loaded screen.
     */
    @Test
    public void theOwnerClosesSignUpAndCommentsFromTheMoreMenu() {
        String owner = signInFreshAccount();
        JsonObject act = seed("activities", "title", "读书会", "account", owner, "typeId", "0");
        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();

        // The more button shows a bottom-menu dialog. Waiting until it shows keeps `tapMenu` from
        // picking an older dialog.
        screen.findViewById(R.id.iv_more).performClick();
        waitFor("the owner menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapMenu("关闭报名");
        waitForToast("报名已关闭");
        // The switch is a string, and "1" means closed: after closing sign-up, `openapply` reads
        // "1" on the seeded record.
        assertEquals("1", str(act, "openapply"));

        // The second menu opens over the same screen. The latest dialog is now the new one, so
        // `tapMenu` needs no wait of its own here.
        screen.findViewById(R.id.iv_more).performClick();
        tapMenu("关闭评论");
        waitForToast("评论已关闭");
        assertEquals("1", str(act, "openComment"));

        // with comments closed, the page's comment button is refused on the app's side
        NewActDetailActivity.JsBridge page = bridge(webView(screen));
        // The screen keeps the switch it just changed, so the comment call is refused before any
        // comment box opens.
        page.commentAct();
        assertEquals("评论已关闭，不能评论", ShadowToast.getTextOfLatestToast());

        // another user gets only the complaint entry
        signInFreshAccount();
        // A new screen for the other account loads the record afresh. Its menu must hold exactly
        // one entry.
        NewActDetailActivity other = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        other.findViewById(R.id.iv_more).performClick();
        waitFor("the menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).getAdapter().getCount() == 1);
        tapMenu("投诉");
        // The complaint entry starts `ComPlainActivity`, checked by class name on the next started
        // Intent.
        assertEquals("com.taltatec.sq.activity.me.hx.ComPlainActivity",
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // the closed comments come back to a fresh reader of the stored switch
        NewActDetailActivity.JsBridge otherPage = bridge(webView(other));
        otherPage.commentAct();
        assertEquals("评论已关闭，不能评论", ShadowToast.getTextOfLatestToast());
    }

    /** An activity as the publish form leaves it on the server (its text's pictures without the server's prefix). */
    private static JsonObject publishedActivity(String account, String title) {
        // The field set mirrors what the publish form posts, so the editor opened from the page
        // has every value it reads. `web_img` is the literal text "null" and `detail` is a quoted
        // bracket list, in the form's own encoding.
        return seed("activities", "account", account, "assonId", "", "typeId", "2", "title", title, "subtitle", "一起去爬山",
                "photofile", "files/cover.jpg", "detailweb", "<p>山顶集合</p>", "detail", "\"[山顶集合]\"", "web_img", "null",
                "start_time", "2030-05-01 08:00:00", "startTime", "2030-05-01 08:00:00", "end_time", "2030-05-01 17:00:00",
                "signup_end_time", "2030-04-30 20:00:00", "provinceId", "44", "cityId", "4401", "address", "白云山南门",
                "hold_unit", "[{\"name\":\"户外协会\"}]", "linkman", "张三", "contact_param", "13800000000", "number", "30",
                "publicmoney", "0");
    }

    /**
     * Opens the activity's editor from its page's owner menu: the page's appdetailedit() runs in the
     * WebView, which hands its value (the JSON the page's script returns) to the screen.
     */
    private static HdPActivity editFromPage(JsonObject act) {
        // Builds the detail screen for the activity as its owner, who must be signed in before the
        // call.
        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        screen.findViewById(R.id.iv_more).performClick();
        waitFor("the owner menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapMenu("编辑");
        WebView web = webView(screen);
        // Tapping the edit entry asks the WebView to evaluate `appdetailedit()` and waits for its
        // value in a callback.
        assertEquals("appdetailedit()", shadowOf(web).getLastEvaluatedJavascript());
        // Robolectric runs no script, so the value `appdetailedit()` would return is cut out of
        // the served HTML. It is the text between the function's `return ` and `; }` followed by
        // `function appcomment`. If either marker is missing or the two come in the other order,
        // the `substring` bounds are wrong and the call fails.
        String html = page(web), script = "function appdetailedit() { return ";
        // Feeding that JSON to the recorded callback is what makes the screen start `HdPActivity`
        // with the activity's values.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(
                html.substring(html.indexOf(script) + script.length(), html.indexOf("; }\nfunction appcomment")));
        // The editor is built from the Intent the detail screen started, so it receives exactly
        // the extras the screen passed.
        return Robolectric.buildActivity(HdPActivity.class, waitForStart(screen, HdPActivity.class)).setup().get();
    }

    /** The editor's second step, published. */
    private static void publishEdit(HdPActivity step1) {
        // Step one's next button starts `Hd2Activity`. Its publish button sends the edit, and the
        // success toast confirms the server accepted it.
        step1.findViewById(R.id.hd_next).performClick();
        Hd2Activity step2 = Robolectric.buildActivity(Hd2Activity.class, waitForStart(step1, Hd2Activity.class)).setup().get();
        step2.findViewById(R.id.hd2_publish).performClick();
        waitForToast("活动编辑成功！");
    }

    /**
     * The editor opened from the page must show the stored title and start time, and an edited
     * subtitle must reach the stored record after publishing.
     */
    @Test
    public void anActivityIsEditedFromItsOwnPage() {
        String owner = signInFreshAccount();
        JsonObject act = publishedActivity(owner, "周末徒步");
        HdPActivity step1 = editFromPage(act);
        assertEquals("周末徒步", ((TextView) step1.findViewById(R.id.hd_theme_input)).getText().toString());
        assertEquals("2030-05-01 08:00:00", ((TextView) step1.findViewById(R.id.hd_star_time_arrow)).getText().toString());
        // `R.id.editText` is the field whose value is saved as `subtitle`, as the final assertion
        // shows.
        type(step1, R.id.editText, "改到周日去爬山");
        publishEdit(step1);
        assertEquals("改到周日去爬山", str(act, "subtitle"));
    }

    /**
     * A picture added through the rich editor must be stored without the server's prefix, yet show
     * as a picture where the approval screen reads the text.
     */
    @Test
    public void aPictureInAnActivitysTextShowsWhereTheTextIsRead() throws IOException {
        String owner = signInFreshAccount();
        JsonObject act = publishedActivity(owner, "春季花展");
        HdPActivity step1 = editFromPage(act);
        // the rich editor hands back the text with the picture it uploaded
        String picture = server.keepFile("flower.jpg", new byte[]{1, 2, 3});
        java.util.HashMap<String, String> rich = new java.util.HashMap<>();
        // These three keys are what the editor's result map carries. The picture appears in the
        // HTML, in the comma-joined picture list after a "null" entry, and as an empty slot in the
        // bracket list.
        rich.put("detail_web", "<p>看花</p><img src=\"" + picture + "\"/>");
        rich.put("web_img", "null," + picture);
        rich.put("detail", "\"[看花,]\"");
        step1.findViewById(R.id.hd_detail_arrow).performClick();
        // The detail arrow starts `MyRichEditorActivity` for a result. Sending back `RESULT_OK`
        // with the map under "RichEditor" is how step one receives the new text.
        shadowOf(step1).receiveResult(waitForStart(step1, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", rich));
        publishEdit(step1);
        // the form keeps the picture without the server's prefix; the text is read with it whole
        assertEquals("null," + picture.substring(server.baseUrl().length()), str(act, "web_img"));
        // The approval screen reads the same record. It needs the community id and option status
        // extras, which are given here as empty and 0.
        Activity detail = Robolectric.buildActivity(ShenPiActivityDetail.class, new Intent().putExtra("ACTIVITY_ID", id(act))
                .putExtra("asson_id", "").putExtra("option_status", 0)).setup().get();
        android.view.ViewGroup text = detail.findViewById(R.id.tv_act_detail);
        // The text view is a container that gets one child per piece of the text: the paragraph
        // and then the picture. So two children show that the stored picture address was resolved
        // and displayed.
        waitFor("the text", () -> text.getChildCount() == 2);
        assertTrue(text.getChildAt(1) instanceof android.widget.ImageView);
    }

    /** Taps the row of the drop-down list that is showing. */
    static void tapPopupRow(int row) {
        // Only the latest popup shown anywhere in the application is used, so this must follow the
        // click that opened the drop-down.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_sort);
        // As in `tapMenu`, the click goes to a child of a freshly built row. The listener is set
        // inside the adapter's `getView`.
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_addr).performClick();
    }

    /**
     * A service page shows its record, and its join opens a form that validates the phone, posts a
     * join for the signed-in account, and is refused a second time.
     */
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
        // Picks the first row of the drop-down that chooses how the viewer takes part.
        form.findViewById(R.id.tv_sq_or_personal).performClick();
        tapPopupRow(0);
        type(form, R.id.et_name, "王小明");
        // A five-digit number is refused on the form's side with the phone toast, and nothing is
        // sent. An eleven-digit number is then accepted.
        type(form, R.id.et_phone, "12345");
        type(form, R.id.et_detail, "想咨询合同问题");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写电话号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13812345678");
        form.findViewById(R.id.btn_submit).performClick();
        // The form finishes only after the server answers, so the toast is read after waiting for
        // that.
        waitFor("the form to close", form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The join is found by the viewer's account, so joins from other tests' accounts cannot
        // match.
        JsonObject join = server.store.find("joins", j -> me.equals(str(j, "account")));
        assertEquals(str(service, "id"), str(join, "itemId"));
        assertEquals("想咨询合同问题", str(join, "content"));

        // a second time the page's join is refused on the server's answer
        page.joinAct();
        waitForToast("您已经参与过了");
    }

    /**
     * A native service screen whose detail request fails must ignore taps on share and join rather
     * than act on missing data.
     */
    @Test
    public void aServicesNativePageThatFailedToLoadIgnoresItsShareAndJoin() {
        signInFreshAccount();
        JsonObject service = seed("services", "title", "上门维修", "assonId", "fengwo");
        // the stand-in server answers no native service page, so its detail request fails
        ActServiceDetailActivity screen = Robolectric.buildActivity(ActServiceDetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", id(service)).putExtra("asson_id", "fengwo")).setup().visible().get();
        // Lets the failing detail request complete first, so the clicks meet the screen in its
        // failed state.
        waitForRequestsInFlight();
        // with no detail to act on, the bar's share and join do nothing
        screen.findViewById(R.id.iv_top_share).performClick();
        screen.findViewById(R.id.btn_join).performClick();
        // The screen is still open after both taps, which is the only sign the test takes that
        // neither acted.
        assertFalse(screen.isFinishing());
    }

    /**
     * A community manager joins a cooperation with his community. The form needs a contact name, a
     * picked picture goes up with it, and closed applications refuse the send until they reopen.
     */
    @Test
    public void aCooperationOpensOnItsPageAndAManagerJoinsWithHisCommunity() throws IOException {
        String owner = signInFreshAccount();
        JsonObject coop = seed("coops", "title", "社区团购合作", "detail", "寻找合作社群", "account", owner);
        String me = signInFreshAccount();
        // The viewer is a member of this community with `ispower` "0", the membership the join
        // form offers him.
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
        // Row 1 is the choice that joins as the community. The stored join carries `asson_id`
        // "hikers", as asserted below.
        tapPopupRow(1);
        type(form, R.id.et_unit_name, "徒步社");
        type(form, R.id.et_phone, "13812345678");
        type(form, R.id.et_detail, "我们有三百名会员");
        form.findViewById(R.id.btn_submit).performClick();
        // The contact name is checked after the unit name and phone. It is left empty until here,
        // so its toast is the one raised.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "李队长");
        // a picture from the picker goes up with the form
        java.io.File photo = java.io.File.createTempFile("team", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(200, 150, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        GridView pictures = form.findViewById(R.id.dragGridView);
        // The last grid cell is the add cell, and clicking it starts the picture picker for a
        // result.
        pictures.performItemClick(null, pictures.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(com.taltatec.sq.base.SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(photo.getPath());
        // The picker answers with file paths under "paths". The form then keeps this one picture
        // for the next send.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", picked));
        // the owner closes the applications for a while: the first send is refused, the second carries the picture once
        synchronized (server.store) {
            coop.addProperty("openapply", "1");
        }
        // With `openapply` "1", the server refuses the send with its closed message and the form
        // stays open.
        form.findViewById(R.id.btn_submit).performClick();
        waitForToast("报名已关闭");
        synchronized (server.store) {
            coop.addProperty("openapply", "0");
        }
        // After reopening, the second send succeeds. The join's `images` array holds exactly one
        // entry, so the refused first send left no extra picture attached.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the form to close", form::isFinishing);
        JsonObject join = server.store.find("joins", j -> me.equals(str(j, "account")));
        assertEquals("coops", str(join, "kind"));
        assertEquals("hikers", str(join, "asson_id"));
        assertEquals(1, join.getAsJsonArray("images").size());
        // The stored picture address is fetched and must return bytes, so the upload really
        // reached the server.
        try (InputStream in = new URL(join.getAsJsonArray("images").get(0).getAsString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /**
     * The owner closes a cooperation's comments, and another account's comment is then refused by
     * the server and never stored.
     */
    @Test
    public void aCooperationsClosedCommentsRefuseAnotherAccountsComment() {
        String owner = signInFreshAccount();
        JsonObject coop = seed("coops", "title", "农产品直供", "detail", "寻找合作社群", "account", owner);
        NewCoopDetailH5Activity screen = Robolectric.buildActivity(NewCoopDetailH5Activity.class,
                new Intent().putExtra("ACTIVITY_ID", id(coop))).setup().get();
        screen.findViewById(R.id.iv_more).performClick();
        waitFor("the owner menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapMenu("关闭评论");
        // Waits on the stored switch instead of a toast, since the store is what the next screen
        // reads.
        waitFor("the switch", () -> "1".equals(str(coop, "openComment")));

        String other = signInFreshAccount();
        NewCoopDetailH5Activity page = Robolectric.buildActivity(NewCoopDetailH5Activity.class,
                new Intent().putExtra("ACTIVITY_ID", id(coop))).setup().get();
        ((NewCoopDetailH5Activity.JsBridge) bridge(webView(page))).commentAct();
        waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.reason_input) != null);
        sendComment("我们想参加");
        // The toast is compared by its prefix, so any failure text that follows it is accepted.
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("评论失败"));
        assertNull(server.store.find("comments", c -> other.equals(str(c, "account"))));
    }

    /**
     * A community manager reviews pending promotion requests from the detail pages: agreeing sets
     * status "0", refusing sets "1", and a reviewed request cannot be reviewed again.
     */
    @Test
    public void theCommunityManagerAgreesOrRefusesWhatIsPutForward() {
        String manager = signInFreshAccount();
        seed("communities", "assonId", "readers", "name", "读书社");
        seed("members", "assonId", "readers", "account", manager, "ispower", "0");
        JsonObject act = seed("activities", "title", "诗歌朗诵", "account", "13000000000", "typeId", "0");
        JsonObject service = seed("services", "title", "搬家服务", "account", "13000000000");
        // Status "2" is the pending state that the review replaces.
        JsonObject actRequest = seed("promotions", "kind", "activities", "itemId", str(act, "id"), "assonId", "readers", "status", "2");
        JsonObject serviceRequest = seed("promotions", "kind", "services", "itemId", str(service, "id"), "assonId", "readers", "status", "2");

        // `option_status` 1 with the community id opens the screen in review mode for that
        // community.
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

    /** Types into the comment box that is showing and sends it. */
    private static void sendComment(String text) {
        // Acts on whatever dialog was created last, so a comment box must have just opened.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.reason_input)).setText(text);
        // Clicking send with empty text is refused in the app, as one test below checks.
        box.findViewById(R.id.action_send).performClick();
    }

    /** Runs a call of the page's script as the WebView does: on a thread of its own, with no looper. */
    private static void fromPageThread(Runnable call) {
        // A one-element array lets the lambda hand back what it caught, since captured locals must
        // be effectively final.
        Throwable[] thrown = new Throwable[1];
        // A plain thread has no Looper. A bridge method that builds a Handler or touches views
        // without posting to the main thread throws here, and the test then fails with that cause.
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        try {
            // Waiting for the thread to end makes the call finish before the test goes on. An
            // interrupt is rethrown unchecked.
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
    }

    /** The page's comment button, called from the page's thread, opens a new comment box. */
    private static void commentFromPage(Runnable commentAct) {
        // Remembers the dialog that was latest before the call. Only a dialog created by this call
        // then counts, even when an earlier box is still the latest and showing.
        Dialog before = ShadowDialog.getLatestDialog();
        fromPageThread(commentAct);
        waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.reason_input) != null);
    }

    /**
     * Each page type's comment button, called from a bare thread, must open a comment box. Each
     * screen is loaded for a record owned by an account other than the one signed in.
     */
    @Test
    public void thePagesCommentButtonOpensTheCommentBoxFromThePagesThread() {
        signInFreshAccount();
        String owner = "13000000051";
        ZixunDetailH5Activity.JsInterface news = bridge(webView(open(ZixunDetailH5Activity.class, seed("news", "account", owner, "title", "新馆开放"))));
        commentFromPage(news::commentAct);
        ForumDetailH5Activity.WebJsBridge forum = bridge(webView(open(ForumDetailH5Activity.class, seed("forums", "account", owner, "title", "残局"))));
        commentFromPage(forum::commentAct);
        SqDynamicDetailH5Activity.SqDynamicDetailJsBridge dynamic = bridge(webView(open(SqDynamicDetailH5Activity.class, seed("dynamics", "account", owner, "title", "战报"))));
        commentFromPage(dynamic::commentAct);
        VoteDetailH5Activity.VoteDetailJsBridge vote = bridge(webView(open(VoteDetailH5Activity.class, seed("notices", "account", owner, "title", "投票", "type", "1"))));
        commentFromPage(vote::commentAct);
        NewCoopDetailH5Activity.JsBridge coop = bridge(webView(Robolectric.buildActivity(NewCoopDetailH5Activity.class,
                new Intent().putExtra("ACTIVITY_ID", id(seed("coops", "account", owner, "title", "合作")))).setup().get()));
        commentFromPage(coop::commentAct);

        // these first ask whether comments are open, and the second time use the answer they keep
        GoodsH5DetailActivity.JsBridge goods = bridge(webView(Robolectric.buildActivity(GoodsH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(seed("activities", "account", owner, "title", "团购", "typeId", "1")))).setup().get()));
        commentFromPage(goods::commentAct);
        // The second call must open a box of its own, because `commentFromPage` waits for a dialog
        // newer than the first box.
        commentFromPage(goods::commentAct);
        ActServiceH5DetailActivity.JsBridge service = bridge(webView(Robolectric.buildActivity(ActServiceH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(seed("services", "account", owner, "title", "咨询")))).setup().get()));
        commentFromPage(service::commentAct);
        commentFromPage(service::commentAct);
        UnionDetailH5Activity.UnionJsBridge union = bridge(webView(openUnion(seed("unions", "account", owner, "title", "联盟", "publicmodel", "1"), "")));
        commentFromPage(union::commentAct);
        commentFromPage(union::commentAct);
    }

    /**
     * The refusal toasts of the goods, service, cooperation and union bridges must appear even
     * when raised from a bare thread.
     */
    @Test
    public void thePagesRefusalsShowTheirToastsFromThePagesThread() {
        String me = signInFreshAccount();
        String owner = "13000000052";
        JsonObject closed = seed("activities", "account", owner, "title", "团购", "typeId", "1");
        // A number here instead of a string. It is set before the screen loads, so the first
        // answer the page gets is already closed.
        closed.addProperty("openapply", 1);
        GoodsH5DetailActivity.JsBridge goods = bridge(webView(Robolectric.buildActivity(GoodsH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(closed))).setup().get()));
        // The first join runs on the test thread, so the screen can ask the server and keep the
        // answer.
        goods.joinAct("团购");
        waitForToast("报名已经关闭");
        // the answer kept from the first call is used on the page's thread
        ShadowToast.reset();
        fromPageThread(() -> goods.joinAct("团购"));
        waitForToast("报名已经关闭");
        // Asking to chat with oneself is refused without a request.
        fromPageThread(() -> goods.onLineAdvisory(me));
        waitForToast("不能和自己聊天");

        ActServiceH5DetailActivity.JsBridge service = bridge(webView(Robolectric.buildActivity(ActServiceH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(seed("services", "account", owner, "title", "咨询")))).setup().get()));
        ShadowToast.reset();
        fromPageThread(() -> service.onLineAdvisory(me));
        waitForToast("不能和自己聊天");
        NewCoopDetailH5Activity.JsBridge coop = bridge(webView(Robolectric.buildActivity(NewCoopDetailH5Activity.class,
                new Intent().putExtra("ACTIVITY_ID", id(seed("coops", "account", owner, "title", "合作")))).setup().get()));
        ShadowToast.reset();
        fromPageThread(() -> coop.onLineAdvisory(me));
        waitForToast("不能和自己聊天");

        UnionDetailH5Activity.UnionJsBridge union = bridge(webView(openUnion(seed("unions", "account", owner, "title", "联盟", "publicmodel", "1"), "")));
        ShadowToast.reset();
        fromPageThread(() -> union.onLineAdvisory(me));
        waitForToast("不能和自己聊天");
        // The first argument is the union's state: "0" is refused as not yet begun and "2" as
        // ended, whatever the community and last argument.
        fromPageThread(() -> union.joinOrApplyUnion("0", "", "0"));
        waitForToast("联盟未开始");
        fromPageThread(() -> union.joinOrApplyUnion("2", "", "1"));
        waitForToast("联盟已结束");
    }

    /**
     * A review sent from the page's thread must reach the server and finish the screen, for a
     * service and for a cooperation.
     */
    @Test
    public void theManagersReviewFromThePagesThreadIsSent() {
        String manager = signInFreshAccount();
        seed("communities", "assonId", "critics", "name", "评论社");
        seed("members", "assonId", "critics", "account", manager, "ispower", "0");
        JsonObject service = seed("services", "title", "家电维修", "account", "13000000053");
        JsonObject coop = seed("coops", "title", "场地合作", "account", "13000000053");
        JsonObject serviceRequest = seed("promotions", "kind", "services", "itemId", str(service, "id"), "assonId", "critics", "status", "2");
        JsonObject coopRequest = seed("promotions", "kind", "coops", "itemId", str(coop, "id"), "assonId", "critics", "status", "2");

        ActServiceH5DetailActivity serviceScreen = Robolectric.buildActivity(ActServiceH5DetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", id(service)).putExtra("asson_id", "critics").putExtra("option_status", 1)).setup().get();
        // The bridge is looked up inside the thread and the call is made there, as a page's script
        // would make it.
        fromPageThread(() -> ((ActServiceH5DetailActivity.JsBridge) bridge(webView(serviceScreen))).agreeOrDeny(0, "critics"));
        waitFor("the review", serviceScreen::isFinishing);
        assertEquals("0", str(serviceRequest, "status"));

        NewCoopDetailH5Activity coopScreen = Robolectric.buildActivity(NewCoopDetailH5Activity.class, new Intent()
                .putExtra("ACTIVITY_ID", id(coop)).putExtra("asson_id", "critics").putExtra("option_status", 1)).setup().get();
        fromPageThread(() -> ((NewCoopDetailH5Activity.JsBridge) bridge(webView(coopScreen))).agreeOrDeny(1, "critics"));
        waitFor("the review", coopScreen::isFinishing);
        assertEquals("1", str(coopRequest, "status"));
    }

    /**
     * A comment is posted from the page, pushed into the page, and shown on a reload. A reply is
     * then added from the reply screen and removed with a long press.
     */
    @Test
    public void aCommentAndItsReplyShowOnTheReloadedPageAndTheReplyIsDeleted() {
        String me = signInFreshAccount();
        JsonObject act = seed("activities", "title", "摄影沙龙", "account", "13000000001", "typeId", "0");
        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        NewActDetailActivity.JsBridge page = bridge(webView(screen));
        page.commentAct();
        waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.reason_input) != null);
        // an empty comment is refused on the app's side and posts nothing
        sendComment("");
        // The empty text is refused before any request, so no comment is stored by it.
        assertEquals("您还没有输入内容哦!", ShadowToast.getTextOfLatestToast());
        sendComment("光线很好");
        waitForToast("谢谢你的评论！");
        JsonObject comment = server.store.find("comments", c -> me.equals(str(c, "account")));
        assertEquals(str(act, "id"), str(comment, "itemId"));
        // The app hands the new comment to the open page by loading a `javascript:appcomment(`
        // address into its WebView.
        assertTrue(shadowOf(webView(screen)).getLastLoadedUrl().startsWith("javascript:appcomment("));
        // A new screen fetches the page again, and the comment must now be part of the served
        // HTML.
        String html = page(webView(Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get()));
        assertTrue(html, html.contains("光线很好"));

        // the page's reply button opens the comment with its replies
        page.reCommnetOnComment(str(comment, "id"));
        ReplyCommentActivity replies = Robolectric.buildActivity(ReplyCommentActivity.class,
                waitForStart(screen, ReplyCommentActivity.class)).setup().get();
        waitFor("the comment", () -> "光线很好".equals(((TextView) replies.findViewById(R.id.friend_action_content)).getText().toString()));
        replies.findViewById(R.id.btn_reply).performClick();
        sendComment("谢谢");
        ListView list = replies.findViewById(R.id.lv_reply);
        // The reply list fills only after the server answers, so the test waits for one row. The
        // header then counts one reply.
        waitFor("the reply", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("回复(1)", ((TextView) replies.findViewById(R.id.tv_reply_count)).getText().toString());

        // a long press on one's reply deletes it on the server
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_reply).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除回复成功");
        // The viewer stored two comments: the comment and the reply. After the delete exactly one
        // remains.
        assertEquals(1, server.store.list("comments", c -> me.equals(str(c, "account"))).size());
    }

    /**
     * A notice is read by another account, which likes, collects and complains about it. The
     * managing owner then deletes it from his menu.
     */
    @Test
    public void aNoticeIsReadLikedAndCollectedAndItsOwnerDeletesIt() {
        String manager = signInFreshAccount();
        seed("communities", "assonId", "garden", "name", "园艺社");
        seed("members", "assonId", "garden", "account", manager, "ispower", "0");
        JsonObject notice = seed("notices", "assonId", "garden", "account", manager, "title", "春季换苗",
                "detail", "[周六上午,,在社区花园]", "bdate", "2026-03-01", "zan", "0", "skipcount", "0", "type", "0");
        String reader = signInFreshAccount();

        NormalGongGaoDetailActivity screen = Robolectric.buildActivity(NormalGongGaoDetailActivity.class,
                new Intent().putExtra("gg_id", id(notice)).putExtra("asson_id", "garden")).setup().get();
        TextView title = screen.findViewById(R.id.tv_title_name);
        // The screen loads the notice over the network, so its title appears only once the answer
        // arrives.
        waitFor("the notice", () -> "春季换苗".equals(title.getText().toString()));
        assertEquals("园艺社", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());

        screen.findViewById(R.id.iv_zan).performClick();
        TextView likes = screen.findViewById(R.id.tv_zan_num);
        waitFor("the like", () -> "1".equals(likes.getText().toString()));
        screen.findViewById(R.id.iv_songchang).performClick();
        TextView collects = screen.findViewById(R.id.tv_songcang_num);
        waitFor("the collection", () -> "1".equals(collects.getText().toString()));
        // Exactly one collect record links the reader's account to the notice's id, so the click
        // was sent once.
        assertEquals(1, server.store.list("collects", c -> reader.equals(str(c, "account")) && str(notice, "id").equals(str(c, "id"))).size());

        // shown again on reload
        NormalGongGaoDetailActivity again = Robolectric.buildActivity(NormalGongGaoDetailActivity.class,
                new Intent().putExtra("gg_id", id(notice)).putExtra("asson_id", "garden")).setup().get();
        // Both counts come back from the server on a fresh screen, not only from the views that
        // were clicked.
        waitFor("the reload", () -> "1".equals(((TextView) again.findViewById(R.id.tv_songcang_num)).getText().toString())
                && "1".equals(((TextView) again.findViewById(R.id.tv_zan_num)).getText().toString()));

        // a reader complains through the more menu
        again.findViewById(R.id.iv_search).performClick();
        waitFor("the menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For a reader, the manager-only section of the menu popup is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_is_manager).getVisibility());
        menu.findViewById(R.id.tv_complain).performClick();
        ComPlainActivity complain = Robolectric.buildActivity(ComPlainActivity.class,
                waitForStart(again, ComPlainActivity.class)).setup().get();
        ((android.widget.RadioButton) complain.findViewById(R.id.complain_05)).setChecked(true);
        type(complain, R.id.commiinput_input, "内容与社区无关");
        complain.findViewById(R.id.complain_submit).performClick();
        waitFor("the report", complain::isFinishing);
        JsonObject report = server.store.find("reports", r -> reader.equals(str(r, "account")));
        assertEquals("侵犯隐私", str(report, "typename"));
        assertEquals(str(notice, "id"), str(report, "itemId"));

        // the manager deletes it
        signInAs(manager);
        NormalGongGaoDetailActivity own = Robolectric.buildActivity(NormalGongGaoDetailActivity.class,
                new Intent().putExtra("gg_id", id(notice)).putExtra("asson_id", "garden")).setup().get();
        own.findViewById(R.id.iv_search).performClick();
        waitFor("the owner menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_is_manager).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del).performClick();
        waitFor("the deletion", own::isFinishing);
        // After the delete the notice is gone from the store, so `byField` finds nothing.
        assertNull(server.store.byField("notices", "id", str(notice, "id")));
    }

    /**
     * The share board's first platform shares the activity with the detail page's address in its
     * parameters.
     */
    @Test
    public void aDetailPageIsSharedToWeChatWithItsAddress() {
        JsonObject act = seed("activities", "title", "亲子运动会", "account", "13000000002", "typeId", "0");
        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        // The map is obtained before the share is triggered, and it is read afterwards for what
        // was sent to the platform.
        Map<String, Object> shared = shared(Wechat.NAME);
        screen.findViewById(R.id.iv_share).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The board's content is a `LinearLayout` whose first child is the platform grid. Its
        // first item is labelled for sending to a friend.
        GridView platforms = (GridView) ((LinearLayout) board.getContentView()).getChildAt(0);
        assertEquals("微信好友", platforms.getAdapter().getItem(0));
        platforms.performItemClick(null, 0, 0);
        // Picking a platform closes the board before the share goes out.
        assertFalse(board.isShowing());
        assertTrue(String.valueOf(shared), String.valueOf(shared.get("url")).contains("act_detail_url?id=" + id(act)));
    }

    /**
     * Three seeded sign-ups are counted on the sign-up list screen, and each avatar opens that
     * person's card.
     */
    @Test
    public void whoSignedUpIsCountedAndOpensTheirCard() {
        JsonObject act = seed("activities", "title", "亲子运动会", "account", "13000000002", "typeId", "0");
        for (String who : new String[]{"13000000011", "13000000012", "13000000013"}) {
            // Names end with the account's last two digits. For example, `13000000011` gives the
            // name ending in 11.
            seed("users", "account", who, "name", "会员" + who.substring(9));
            seed("signups", "activityId", str(act, "id"), "account", who);
        }
        NewActDetailActivity screen = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        ((NewActDetailActivity.JsBridge) bridge(webView(screen))).lookSignUpListMore(str(act, "id"));
        ActMoreActivity more = Robolectric.buildActivity(ActMoreActivity.class,
                waitForStart(screen, ActMoreActivity.class)).setup().get();
        waitFor("the count", () -> "已有3人参与".equals(((TextView) more.findViewById(R.id.tv_title)).getText().toString()));
        GridView grid = more.findViewById(R.id.gv_show);
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        // The first cell shows the third seeded account's name, so the list puts the last sign-up
        // first.
        assertEquals("会员13", ((TextView) first.findViewById(R.id.tv_text)).getText().toString());
        first.findViewById(R.id.iv_icon).performClick();
        Intent card = waitForStart(more, HxUserCardActivity.class);
        // Clicking the first cell's icon opens the card of that same account, 13000000013.
        assertEquals("13000000013", ((com.hyphenate.chat.EMContact) card.getBundleExtra("data").getParcelable("EaseUser")).getUsername());
    }

    private static <T extends Activity> T open(Class<T> screen, JsonObject record) {
        // The news, forum, dynamic and vote screens take the id as `det_id` together with the
        // record's community id.
        return Robolectric.buildActivity(screen, new Intent().putExtra("det_id", id(record))
                .putExtra("asson_id", str(record, "assonId"))).setup().get();
    }

    /**
     * News, forum, dynamic and vote pages show their records. The manager deletes his news, and a
     * member who did not write the forum post may only complain.
     */
    @Test
    public void newsForumDynamicAndVoteOpenOnTheirPagesAndTheirOwnerDeletes() {
        String manager = signInFreshAccount();
        seed("communities", "assonId", "chess", "name", "棋友会");
        seed("members", "assonId", "chess", "account", manager, "ispower", "0");
        JsonObject news = seed("news", "assonId", "chess", "account", manager, "title", "棋友会成立", "detail", "十月一日成立");
        JsonObject forum = seed("forums", "assonId", "chess", "account", "13000000021", "title", "开局讨论", "detail", "中炮还是飞相");
        JsonObject dynamic = seed("dynamics", "assonId", "chess", "account", manager, "title", "周赛战报", "detail", "张三夺冠");
        JsonObject vote = seed("notices", "assonId", "chess", "account", manager, "title", "比赛时间投票", "detail", "[请选择]", "type", "1");
        // Builds the vote's single matter with two options holding 3 and 1 votes. The page must
        // render each option with its count.
        JsonObject matter = new JsonObject();
        com.google.gson.JsonArray options = new com.google.gson.JsonArray();
        for (String o : new String[]{"周六", "周日"}) {
            JsonObject option = new JsonObject();
            option.addProperty("paramname", o);
            option.addProperty("count", o.equals("周六") ? 3 : 1);
            options.add(option);
        }
        matter.add("param", options);
        com.google.gson.JsonArray matters = new com.google.gson.JsonArray();
        matters.add(matter);
        vote.add("matter", matters);

        ZixunDetailH5Activity newsScreen = open(ZixunDetailH5Activity.class, news);
        assertTrue(page(webView(newsScreen)).contains("十月一日成立"));
        ForumDetailH5Activity forumScreen = open(ForumDetailH5Activity.class, forum);
        assertTrue(page(webView(forumScreen)).contains("中炮还是飞相"));
        SqDynamicDetailH5Activity dynamicScreen = open(SqDynamicDetailH5Activity.class, dynamic);
        assertTrue(page(webView(dynamicScreen)).contains("张三夺冠"));
        VoteDetailH5Activity voteScreen = open(VoteDetailH5Activity.class, vote);
        String votePage = page(webView(voteScreen));
        assertTrue(votePage, votePage.contains("周六 3票") && votePage.contains("周日 1票"));

        // the manager's menu on his news deletes it; a member who is not the writer may complain
        newsScreen.findViewById(R.id.iv_more).performClick();
        waitFor("the owner menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapMenu("删除");
        waitFor("the deletion", newsScreen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.byField("news", "id", str(news, "id")));

        signInFreshAccount();
        // A fresh account is not the forum post's writer, so his menu holds the complaint entry
        // alone.
        ForumDetailH5Activity asMember = open(ForumDetailH5Activity.class, forum);
        asMember.findViewById(R.id.iv_more).performClick();
        waitFor("the menu", () -> ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).getAdapter().getCount() == 1);
        tapMenu("投诉");
        assertEquals(ComPlainActivity.class.getName(), shadowOf(asMember).getNextStartedActivity().getComponent().getClassName());
    }

    private static UnionDetailH5Activity openUnion(JsonObject union, String assonId) {
        // `asson_id` is the community the viewer acts for. It decides whether he appears as
        // founder, member or outsider.
        return Robolectric.buildActivity(UnionDetailH5Activity.class, new Intent()
                .putExtra("union_id_sq", id(union)).putExtra("asson_id", assonId)).setup().get();
    }

    private static boolean inUnion(JsonObject union, String assonId) {
        // True when a membership row links this union to that community.
        return server.store.find("unionMembers", m -> str(union, "id").equals(str(m, "unionId"))
                && assonId.equals(str(m, "assonId"))) != null;
    }

    /**
     * Paging the community picker to its end and once more must add no row a second time.
     */
    @Test
    public void theCommunitiesPickedForAnAllianceArePulledUpPastTheirEndWithNoRowTwice() {
        signInFreshAccount();
        // The suffix makes these eleven communities unique, so names left by other tests cannot
        // collide with them.
        String n = "-" + server.store.nextId();
        for (int i = 0; i < 11; i++) seed("communities", "assonId", "p" + i + n, "name", "社" + i + n);
        SelectSqActivity select = Robolectric.buildActivity(SelectSqActivity.class,
                new Intent().putExtra("union_id_sq", 1).putExtra("asson_id", "p0" + n)).setup().get();
        ListView list = select.findViewById(R.id.lv_show);
        waitFor("the communities", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        com.cjj.MaterialRefreshLayout pull = select.findViewById(R.id.refresh);
        // The refresh layout's private `listener` is called directly, in place of the pull-up
        // gesture that would fire it.
        com.cjj.MaterialRefreshListener more = ReflectionHelpers.getField(pull, "listener");
        // pulled up page after page to the end of the list, and once more
        while (!"没有更多的数据了".equals(ShadowToast.getTextOfLatestToast())) {
            int shown = list.getAdapter().getCount();
            more.onRefreshLoadMore(pull);
            waitFor("the next page", () -> list.getAdapter().getCount() > shown
                    || "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
        }
        int all = list.getAdapter().getCount();
        // One extra load after the end must leave the count unchanged, so no page is appended
        // twice.
        more.onRefreshLoadMore(pull);
        waitForRequestsInFlight();
        assertEquals(all, list.getAdapter().getCount());
    }

    /**
     * A union's founder invites a community from the picker, a community's creator joins an open
     * union at once, and an application form is sent for a union that takes applications. A helper
     * who did not create his community is turned away.
     */
    @Test
    public void anAllianceOpensOnItsPageAndCommunitiesJoinIt() {
        String founder = signInFreshAccount();
        seed("communities", "assonId", "u-found", "name", "发起社", "typeId", "5", "typeName", "体育");
        seed("members", "assonId", "u-found", "account", founder, "ispower", "0");
        seed("communities", "assonId", "u-runners", "name", "跑步社", "typeId", "5", "typeName", "体育");
        JsonObject open = seed("unions", "account", founder, "assonId", "u-found", "title", "运动联盟", "detail", "一起运动", "publicmodel", "1");
        // The founding community is already a member, so the founder acts as a member when he
        // opens the page.
        seed("unionMembers", "unionId", str(open, "id"), "assonId", "u-found");

        // the founder brings communities in from the list, filtered to an industry
        UnionDetailH5Activity asFounder = openUnion(open, "u-found");
        ((UnionDetailH5Activity.UnionJsBridge) bridge(webView(asFounder))).joinOrApplyUnion("1", "u-found", "0");
        SelectSqActivity select = Robolectric.buildActivity(SelectSqActivity.class,
                waitForStart(asFounder, SelectSqActivity.class)).setup().get();
        ListView list = select.findViewById(R.id.lv_show);
        waitFor("the communities", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the row whose name matches is clicked, through its `ll_item` child, which marks
            // it as picked.
            if ("跑步社".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) row.findViewById(R.id.ll_item).performClick();
        }
        select.findViewById(R.id.tv_submit).performClick();
        // The picker finishes after sending, and an invitation for this union and community is
        // then stored.
        waitFor("the invitation", select::isFinishing);
        // invited: it joins once its managers agree (NoticeTest)
        assertTrue(null != server.store.find("unionInvites", i -> str(open, "id").equals(str(i, "unionId")) && "u-runners".equals(str(i, "assonId"))));
        // the union screen calls its page's script on resume, so the page is fetched at the address
        // the screen builds
        String html = page(ApiUrls.UNION_DETAIL_H5 + "?id=" + id(open));
        assertTrue(html, html.contains("运动联盟"));

        // the creator of another community joins the open union at once
        String manager = signInFreshAccount();
        // `createId` makes the manager this community's creator, which lets him join directly.
        seed("communities", "assonId", "u-swim", "name", "游泳社", "createId", manager);
        seed("members", "assonId", "u-swim", "account", manager, "ispower", "0");
        UnionDetailH5Activity asManager = openUnion(open, "u-swim");
        UnionDetailH5Activity.UnionJsBridge page = bridge(webView(asManager));
        // `publicmodel` "1" is an open union, so the join is immediate and a membership row
        // appears.
        page.joinOrApplyUnion("1", "u-swim", "1");
        waitForToast("已加入联盟");
        assertTrue(inUnion(open, "u-swim"));

        // a union that takes applications opens its form on his community's name and locked number;
        // he types the contact number and the union's community gets the application
        JsonObject byForm = seed("unions", "account", founder, "assonId", "u-found", "title", "读书联盟", "publicmodel", "0");
        UnionDetailH5Activity formUnion = openUnion(byForm, "u-swim");
        ((UnionDetailH5Activity.UnionJsBridge) bridge(webView(formUnion))).joinOrApplyUnion("1", "u-swim", "1");
        TianxieInfoActivity form = Robolectric.buildActivity(TianxieInfoActivity.class,
                waitForStart(formUnion, TianxieInfoActivity.class)).setup().get();
        ListView rows = form.findViewById(R.id.lv_main);
        View[] row = new View[rows.getAdapter().getCount()];
        // All rows are built up front so each can be checked by position.
        for (int i = 0; i < row.length; i++) row[i] = rows.getAdapter().getView(i, null, rows);
        assertEquals("游泳社", ((TextView) row[0].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("社群号", ((TextView) row[1].findViewById(R.id.tv_name)).getText().toString());
        assertEquals("u-swim", ((EditText) row[1].findViewById(R.id.et_value)).getText().toString());
        // The community's number is filled in and cannot be edited, while the contact row is
        // enabled.
        assertFalse(row[1].findViewById(R.id.et_value).isEnabled());
        assertTrue(row[2].findViewById(R.id.et_value).isEnabled());
        ((EditText) row[2].findViewById(R.id.et_value)).setText("13900000000");
        type(form, R.id.create_action_input, "愿意加入");
        form.findViewById(R.id.btn_submit).performClick();
        waitForToast("申请已提交");
        String filled = server.store.find("unionMembers", m -> str(byForm, "id").equals(str(m, "unionId"))).get("paramlist").toString();
        // The stored `paramlist` must hold the locked community id and the typed contact number.
        assertTrue(filled, filled.contains("\"value\":\"u-swim\"") && filled.contains("\"联系电话\",\"value\":\"13900000000\""));

        // one who manages a community he did not create is asked to create one, as the form would
        // refuse him; one not yet begun is refused
        String helper = signInFreshAccount();
        seed("members", "assonId", "u-runners", "account", helper, "ispower", "0");
        UnionDetailH5Activity asNobody = openUnion(byForm, "u-runners");
        ((UnionDetailH5Activity.UnionJsBridge) bridge(webView(asNobody))).joinOrApplyUnion("1", "u-runners", "1");
        // A member who did not create his community gets the custom dialog prompt, not the form.
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() instanceof com.taltatec.sq.view.CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        ((UnionDetailH5Activity.UnionJsBridge) bridge(webView(asNobody))).joinOrApplyUnion("0", "", "1");
        assertEquals("联盟未开始", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A member community leaves a union. The founder then closes the union's comments, sees the
     * menu entry change, and dissolves the union.
     */
    @Test
    public void aMemberCommunityLeavesAnAllianceAndTheFounderDissolvesIt() {
        String founder = signInFreshAccount();
        seed("communities", "assonId", "v-found", "name", "发起社");
        seed("members", "assonId", "v-found", "account", founder, "ispower", "0");
        String manager = signInFreshAccount();
        seed("communities", "assonId", "v-member", "name", "成员社");
        seed("members", "assonId", "v-member", "account", manager, "ispower", "0");
        JsonObject union = seed("unions", "account", founder, "assonId", "v-found", "title", "志愿联盟", "publicmodel", "1");
        // This row is what lets the member's screen offer the leave entry.
        seed("unionMembers", "unionId", str(union, "id"), "assonId", "v-member");

        UnionDetailH5Activity asMember = openUnion(union, "v-member");
        asMember.findViewById(R.id.iv_more).performClick();
        waitFor("the member menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapMenu("退出联盟");
        // Leaving finishes the screen, and the membership row is then gone.
        waitFor("leaving", asMember::isFinishing);
        assertFalse(inUnion(union, "v-member"));

        signInAs(founder);
        UnionDetailH5Activity asFounder = openUnion(union, "v-found");
        asFounder.findViewById(R.id.iv_more).performClick();
        // The founder's menu holds four entries. Waiting on that count shows the founder's menu,
        // not the member's, is the one showing.
        waitFor("the founder menu", () -> ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).getAdapter().getCount() == 4);
        // comments closed here are closed where the union's own screen reads them, and the menu says so
        tapMenu("关闭评论");
        waitForToast("评论已关闭");
        assertEquals("1", str(union, "openComment"));
        asFounder.findViewById(R.id.iv_more).performClick();
        // With comments closed, entry 2 reads as opening comments, which shows the menu reads the
        // stored switch.
        waitFor("the menu again", () -> ShadowDialog.getLatestDialog().isShowing()
                && "开启评论".equals(((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).getAdapter().getItem(2)));
        tapMenu("解散");
        waitFor("the dissolution", asFounder::isFinishing);
        // Dissolving finishes the screen and removes the union record.
        assertNull(server.store.byField("unions", "id", str(union, "id")));
    }

    /** The seeded manager of the platform community "fengwo", signed in. */
    private static void signInAsFengwoManager() {
        // Signs in by code with the account seeded as that community's manager.
        signInByCode("13800000001");
    }

    /**
     * The platform community's manager sees the promotion entry in its management hub, and the
     * entry opens the promotion list for that community.
     */
    @Test
    public void thePlatformCommunitysManagerReachesPromotionManagement() {
        signInAsFengwoManager();
        // a link to the community opens its management for its manager
        SecretManagerActivity hub = secretariat("fengwo");
        View promote = hub.findViewById(R.id.ll_promote_manage);
        assertEquals(View.VISIBLE, promote.getVisibility());
        // Lets the hub's loading requests finish before the click, so the entry acts on the loaded
        // state.
        waitForRequestsInFlight();
        promote.performClick();
        assertEquals("fengwo", waitForStart(hub, PromoteManagerListActivity.class).getStringExtra("asson_id"));
    }

    /**
     * The promotion form's preview is refused while empty, and once filled it shows the entered
     * title and goods.
     */
    @Test
    public void aPromotionsPreviewShowsWhatItsFormHolds() {
        signInAsFengwoManager();
        PromoteManagerListActivity mine = Robolectric.buildActivity(PromoteManagerListActivity.class,
                new Intent().putExtra("asson_id", "fengwo")).setup().get();
        mine.findViewById(R.id.iv_search).performClick();
        MarketPublishActivity form = Robolectric.buildActivity(MarketPublishActivity.class,
                waitForStart(mine, MarketPublishActivity.class)).setup().visible().get();
        // The preview button is the title bar's private `rightLayout`, reached by reflection.
        View preview = ReflectionHelpers.getField(form.findViewById(R.id.title_bar), "rightLayout");
        // an empty form's preview is refused by the form's own check
        preview.performClick();
        assertEquals("请填促销主题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Fills the form as the market test does. The preview screen then shows the title and one
        // goods row.
        MarketTest.fillPromotion(form, "冬茶预售");
        preview.performClick();
        GoodsActivityDetailActivity shown = Robolectric.buildActivity(GoodsActivityDetailActivity.class,
                waitForStart(form, GoodsActivityDetailActivity.class)).setup().get();
        assertEquals("冬茶预售", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((ListView) shown.findViewById(R.id.lv_goods_detail)).getAdapter().getCount());
    }

    /**
     * A goods promotion page shows its record and its join opens the goods picker with the id.
     * Once taking part is closed, the join is refused without starting anything.
     */
    @Test
    public void promotedGoodsOpenOnTheirPageAndTakingPartPicksTheGoods() {
        signInFreshAccount();
        JsonObject goods = seed("activities", "title", "年货团购", "detail", "坚果礼盒八折", "account", "13000000031", "typeId", "1");
        GoodsH5DetailActivity screen = Robolectric.buildActivity(GoodsH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(goods))).setup().get();
        // the screen puts a space before its address, which a WebView trims
        String html = page(shadowOf(webView(screen)).getLastLoadedUrl().trim());
        assertTrue(html, html.contains("年货团购") && html.contains("坚果礼盒八折"));
        GoodsH5DetailActivity.JsBridge page = bridge(webView(screen));
        page.joinAct("年货团购");
        Intent pick = waitForStart(screen, GoodsSelectActivity.class);
        // -1 as the default makes a missing id fail the comparison.
        assertEquals(id(goods), pick.getIntExtra("ACTIVITY_ID", -1));

        // once its owner closes taking part, the page's button is refused
        goods.addProperty("openapply", 1);
        GoodsH5DetailActivity closed = Robolectric.buildActivity(GoodsH5DetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(goods))).setup().get();
        ((GoodsH5DetailActivity.JsBridge) bridge(webView(closed))).joinAct("年货团购");
        waitForToast("报名已经关闭");
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /**
     * An activity's QR code holds the download address with the activity id, and it is saved and
     * shared through its long-press menu.
     */
    @Test
    public void anActivityQrCodeIsShownSavedAndShared() {
        JsonObject act = seed("activities", "title", "植树节", "account", "13000000041", "typeId", "0");
        NewActDetailActivity detail = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        ((NewActDetailActivity.JsBridge) bridge(webView(detail))).lookTwoCodeDetail("植树节");
        ActTwoCodeActivity qr = Robolectric.buildActivity(ActTwoCodeActivity.class,
                waitForStart(detail, ActTwoCodeActivity.class)).setup().get();
        android.widget.ImageView code = qr.findViewById(R.id.iv_twoCode);
        waitFor("the code", () -> code.getDrawable() != null);
        // Decoding the shown bitmap proves the code carries the download address followed by
        // `?id=` and the activity's id.
        String text = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(
                ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals(qr.getString(R.string.dowload_app_url) + "?id=" + id(act), text);
        assertEquals("植树节", ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());

        code.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save).performClick();
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());

        // Obtained before the share click, so the map receives the parameters sent to the
        // platform.
        Map<String, Object> shared = shared(Wechat.NAME);
        code.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        // This share board is a dialog. Its first content child is a `LinearLayout` whose first
        // child is the platform grid.
        android.view.ViewGroup board = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        GridView platforms = (GridView) ((LinearLayout) board.getChildAt(0)).getChildAt(0);
        platforms.performItemClick(null, 0, 0);
        assertEquals("植树节", shared.get("title"));
        // The image path shared must point to a file that exists on disk.
        assertTrue(new java.io.File(String.valueOf(shared.get("imagePath"))).isFile());
    }

    /**
     * A screen's app QR code encodes the download address with the given id, and saving it adds
     * one file to the app's pictures directory.
     */
    @Test
    public void anApprovalItemShowsTheAppQrCodeAndSavesIt() {
        Bundle data = new Bundle();
        // The id 57 is passed straight through, so the decoded text ends with `?id=57`.
        data.putInt("ACTIVITY_ID", 57);
        data.putString("TITLE", "扫码下载");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("data", data)).setup().get();
        android.widget.ImageView code = scan.findViewById(R.id.iv_erweima);
        waitFor("the code", () -> code.getDrawable() != null);
        assertEquals("扫码下载", ((TextView) scan.findViewById(R.id.tv_qrcode_title)).getText().toString());
        assertEquals(scan.getString(R.string.dowload_app_url) + "?id=57", cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(
                ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap()));
        java.io.File pictures = scan.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // The directory may be absent before the first save, where `list()` would return null, so
        // its count then starts at 0.
        int before = pictures.exists() ? pictures.list().length : 0;
        scan.findViewById(R.id.btn_save).performClick();
        assertEquals(before + 1, pictures.list().length);
    }

    /**
     * A picture opened from an activity page shows full screen. Its long-press menu gains a
     * recognition entry when the picture holds a QR code, and that entry opens the card of the
     * account in the code.
     */
    @Test
    public void anImageOpensFullScreenAndItsQrCodeIsRecognised() throws IOException {
        java.io.File image = java.io.File.createTempFile("card", ".jpg");
        // Writes a 400 by 400 code image to the temp file. The call must return true for the rest
        // of the test to hold.
        assertTrue(QrCodeUtils.createQrCode("http://card.example/u?Account:13900000077", 400, 400, null, image.getPath()));
        JsonObject act = seed("activities", "title", "名片交换会", "account", "13000000051", "typeId", "0");
        signInFreshAccount();
        NewActDetailActivity detail = Robolectric.buildActivity(NewActDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", id(act))).setup().get();
        ((NewActDetailActivity.JsBridge) bridge(webView(detail))).enlargePicture(0, new String[]{image.getPath()});
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class,
                waitForStart(detail, ImageActivity.class)).setup().get();
        java.util.List<com.taltatec.sq.view.PhotoViewLoading> pages = ReflectionHelpers.getField(viewer, "pageViews");
        // The page's progress bar hides once the image has loaded, and only then is the long press
        // meaningful.
        waitFor("the image", () -> pages.get(0).progressBar.getVisibility() == View.GONE);
        // PhotoView hands a long press from its gesture detector to the listener its attacher keeps
        uk.co.senab.photoview.PhotoViewAttacher attacher = ReflectionHelpers.getField(pages.get(0).photoView, "mAttacher");
        ((View.OnLongClickListener) ReflectionHelpers.getField(attacher, "mLongClickListener")).onLongClick(pages.get(0).photoView);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // The menu grows to three entries once the code in the picture has been found.
        waitFor("the code found", () -> menu.getAdapter().getCount() == 3);
        tapMenu("识别二维码");
        Intent card = waitForStart(viewer, HxUserCardActivity.class);
        // The card opens for the account that follows "Account:" in the code's text.
        assertEquals("13900000077", ((com.hyphenate.easeui.domain.EaseUser) card.getBundleExtra("data").getParcelable("EaseUser")).getUsername());
    }

    /**
     * The in-app browser opens a page with its title. The full browser's menu copies the address
     * and opens it in the system browser.
     */
    @Test
    public void aWebPageOpensInTheAppsBrowserAndItsLinkIsCopied() {
        JsonObject act = seed("activities", "title", "网页里的活动", "account", "13000000061", "typeId", "0");
        String url = ApiUrls.ACT_DETAIL_URL + "?id=" + id(act);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // `start` does not open `WebViewActivity` itself. The Intent it sends names
        // `NewWebViewActivity`.
        WebViewActivity.start(from, new UrlBean(url, "活动页"));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), opened.getComponent().getClassName());
        NewWebViewActivity browser = Robolectric.buildActivity(NewWebViewActivity.class, opened).setup().get();
        assertEquals("活动页", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
        WebView web = browser.findViewById(R.id.webView);
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("网页里的活动"));

        // the full browser screen: refresh, copy the link, open it in the phone's browser
        UrlBean bean = new UrlBean(url, "活动页");
        // With `isShareVisible` set, the title bar shows the menu button used below.
        bean.isShareVisible = true;
        WebViewActivity full = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("WebViewActivity.data", bean)).setup().get();
        android.view.ViewGroup titleBar = full.findViewById(R.id.webview_header);
        // The sixth child of the title bar is that menu button.
        titleBar.getChildAt(5).performClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Menu item 0 copies the address to the clipboard. Item 1 sends an `ACTION_VIEW` Intent
        // for the same address.
        shadowOf(menu).clickOnItem(0);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, ((android.content.ClipboardManager) full.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        titleBar.getChildAt(5).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent browserIntent = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browserIntent.getAction());
        assertEquals(url, browserIntent.getDataString());
    }

    private static void recordFor(Activity recorder, int seconds) {
        // Starts a part, moves the main Looper's clock forward by the given seconds, and stops it.
        // The part's length is therefore virtual time, not wall time.
        recorder.findViewById(R.id.iv_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        recorder.findViewById(R.id.iv_start).performClick();
    }

    /**
     * A video recorded in parts shows their total, drops the last part on delete, needs at least
     * 15 seconds, and then is joined and passed to trimming with its length.
     */
    @Test
    public void aShortVideoIsRecordedInPartsAndJoinedForTrimming() {
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        // Saving with no part recorded is refused.
        recorder.findViewById(R.id.iv_save).performClick();
        assertEquals("还没有拍摄视频", ShadowToast.getTextOfLatestToast());

        recordFor(recorder, 10);
        recordFor(recorder, 3);
        TextView time = recorder.findViewById(R.id.tv_time_count);
        // Two parts of 10 and 3 seconds show as 13.0s.
        assertEquals("13.0s", time.getText().toString());
        // deleting the last part keeps the one before it
        recorder.findViewById(R.id.iv_del).performClick();
        // Idling runs what the delete posted, so the shown time changes. It reads 10s, written
        // without a decimal.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("10s", time.getText().toString());
        recorder.findViewById(R.id.iv_save).performClick();
        // Ten seconds is under the minimum, so saving is refused.
        assertEquals("拍摄视频最少15秒", ShadowToast.getTextOfLatestToast());

        recordFor(recorder, 6);
        recorder.findViewById(R.id.iv_save).performClick();
        Intent trim = waitForStart(recorder, CutTimeActivity.class);
        // 10 + 6 = 16 seconds is passed as 16000 milliseconds, and the joined file exists at the
        // given path.
        assertEquals(16000, trim.getIntExtra("duration", 0));
        assertTrue(new java.io.File(trim.getStringExtra("path")).isFile());
    }

    /**
     * A gallery photo without a QR code is reported and leaves the scanner open. A photo holding
     * one closes the scanner with the code's text as its result.
     */
    @Test
    public void aPhotoPickedFromTheGalleryIsCompressedAndItsCodeRead() throws IOException {
        NewScanTwoCodeActivity scan = Robolectric.buildActivity(NewScanTwoCodeActivity.class).setup().get();
        java.io.File plain = java.io.File.createTempFile("plain", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(plain)) {
            // A blank 300 by 300 JPEG holds no code, so the scanner reports none found.
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        scan.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The album button asks for a picture with `ACTION_PICK`, and the picked file comes back
        // as the result's data address.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(plain)));
        waitForToast("未发现二维码");
        assertFalse(scan.isFinishing());

        java.io.File code = java.io.File.createTempFile("code", ".jpg");
        assertTrue(QrCodeUtils.createQrCode("http://card.example/u?Account:13900000088", 400, 400, null, code.getPath()));
        scan.findViewById(R.id.tv_album).performClick();
        pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(code)));
        waitFor("the code", scan::isFinishing);
        // The result Intent carries the full text of the code under `code_result`.
        assertEquals("http://card.example/u?Account:13900000088", shadowOf(scan).getResultIntent().getStringExtra("code_result"));
    }
}
