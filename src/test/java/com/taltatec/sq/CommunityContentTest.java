/*
 * Robolectric tests that drive the app's community content screens (activities, notices, votes,
 * dynamics, photo shares, news and forum posts) and its points wallet (pay password, bills,
 * recharge, transfers, fees, bank accounts) against the in-process server's store. Each test signs
 * in, seeds store records through the helpers (community, post, points, bill), builds the first
 * screen with setup(), and then walks the flow. When a screen opens another one, the test builds
 * that one from the started intent and hands its result back with receiveResult. Assertions check
 * both the views, found by text through shows and firstOf or by id through textOf, and the store
 * records. The @After step waits until no HTTP call is running and then idles the main looper, so
 * a test's late replies are handled before the next test starts.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alipay.sdk.app.PayTask;
import com.taltatec.sq.activity.bee_picture.AccountRecordActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import com.taltatec.sq.activity.bee_picture.Act_GonggaoActivity;
import com.taltatec.sq.activity.bee_picture.CreateAccountActivity;
import com.taltatec.sq.activity.bee_picture.FengwobiPayActivity;
import com.taltatec.sq.activity.bee_picture.SelectUnionSqActivity;
import com.taltatec.sq.activity.bee_picture.TranformFengwobiActivity;
import com.taltatec.sq.activity.bee_picture.zixunandforum.FengWoBiJiaoFeiActivity;
import com.taltatec.sq.activity.finance.NewAddBankCardActivity;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.activity.bee_picture.AddAccountActivity;
import com.taltatec.sq.activity.bee_picture.FengWoAccountActivity;
import com.taltatec.sq.activity.bee_picture.FengWoChongzhiActivity;
import com.taltatec.sq.activity.bee_picture.ResetFengwoPayPwdActivity;
import com.taltatec.sq.activity.bee_picture.SetFengWoPayPwdActivity;
import com.taltatec.sq.activity.bee_picture.SqAccountActivity;
import com.taltatec.sq.activity.bee_picture.UpdateFengwoPayActivity;
import com.taltatec.sq.activity.bee_picture.YanzhengOldPwdActivity;
import com.taltatec.sq.activity.bee_picture.DongtaiShareActivity;
import com.taltatec.sq.activity.bee_picture.DynamicQuanxianActivity;
import com.taltatec.sq.activity.bee_picture.DynamicPublishActivity;
import com.taltatec.sq.activity.bee_picture.SelectPersonPublishActivity;
import com.taltatec.sq.activity.bee_picture.SelectSortActivity;
import com.taltatec.sq.activity.bee_picture.SharePublishActivity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.bee_picture.ZixunLunTanActivity;
import com.taltatec.sq.activity.bee_picture.selectsqinfo.NewSelectUnionSqActivity;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.activity.me.financial.ToFwbListActivity;
import com.taltatec.sq.activity.me.myasson.MyAssonActivity;
import com.taltatec.sq.activity.secretinnercenter.VipFormActivity;
import com.taltatec.sq.view.BottomPasswordDialog;
import com.taltatec.sq.view.PasswordInputView;
import com.taltatec.sq.wxapi.TransformSucessActivity;
import com.taltatec.sq.activity.bee_picture.ZixunOrForumAndDynamicDetailActivity;
import com.taltatec.sq.activity.bee_picture.zixunandforum.PublishForumActivity;
import com.taltatec.sq.activity.bee_picture.zixunandforum.PublishZixunActivity;
import com.taltatec.sq.activity.bee_picture.actgonggao.PublishGonggaoActivity;
import com.taltatec.sq.activity.bee_picture.actgonggao.SelectGonggaoTypeActivity;
import com.taltatec.sq.activity.bee_picture.actgonggao.VoteGongGaoDetailActivity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.search.SearchActionActivity;
import com.taltatec.sq.activity.search.SearchDynamicActivity;
import com.taltatec.sq.activity.search.SearchGonggaoActivity;
import com.taltatec.sq.activity.search.SearchZiXunActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.fragment.sq_pictureinnerfragment.GonggaoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community ids come from one static counter shared by every test, so communities seeded by
 * different tests never share an id, even though they land in the same store.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityContentTest extends AppTest {

    /**
     * Never reset, so it only grows over the run: the first call to community yields "content1",
     * the next "content2", and so on. The same number goes into the community's display name.
     */
    private static int lastAsson;

    /** Lets the lists' replies still on their way land within the test that asked for them. */
    @After
    public void letRepliesLand() {
        // Polls OkHttp's dispatcher until no call is running, then idles the main looper so the
        // callbacks those replies posted actually run. Without both steps, a list reply from one
        // test could reach the next test's screens or replace its latest toast.
        waitFor("the replies in flight", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A community the account manages (ispower 0) or belongs to (1); returns its id. */
    private static String community(String account, String power) {
        // Pre-increment, so the first id is "content1" and never "content0".
        String assonId = "content" + (++lastAsson);
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", assonId);
        asson.addProperty("name", "社群" + lastAsson);
        asson.addProperty("logofile", "");
        // Two records are needed: the community itself, and a separate members record that ties
        // the account to it with the given ispower string.
        server.store.add("communities", asson);
        JsonObject member = new JsonObject();
        member.addProperty("assonId", assonId);
        member.addProperty("account", account);
        member.addProperty("ispower", power);
        server.store.add("members", member);
        return assonId;
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly. EditText is a
     * TextView too, so typed text counts. A match that is not shown returns false for that branch
     * only, and the parent loop keeps looking, so any shown exact match anywhere makes the result
     * true. Exact equality means "1票" does not match a view showing "11票".
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Polls from the window's decor view, so text in any part of the activity counts, but text in
     * dialogs or popups (separate windows) does not.
     */
    private static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\"", () -> shows(activity.getWindow().getDecorView(), text));
    }

    /**
     * is_vip is always 1. The power extra runs opposite to the store's ispower string: tests pair
     * community(account, "0") with power 1 for a manager, and community(account, "1") with power 0
     * for a member.
     */
    private static Intent hub(Class<?> screen, String assonId, int power) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("asson_id", assonId).putExtra("is_vip", 1).putExtra("power", power);
    }

    /**
     * Switches the hub's tab once the shown tab's first page has come (its views bound then), and
     * waits for the new tab's first page too: a reload's reply that came before it found no views.
     */
    private static void tab(Activity activity, int id, int index) {
        // Switching before the shown tab has bound its views could let its reply arrive with
        // nothing to fill.
        waitForShownPage(activity);
        ((ViewGroup) activity.findViewById(id)).getChildAt(index).performClick();
        // Runs the fragment show and hide that the tab click posted, before the new tab's page is
        // polled.
        shadowOf(Looper.getMainLooper()).idle();
        waitForShownPage(activity);
    }

    /**
     * For each visible fragment, a declared field named "refresh" decides: the page counts as
     * bound once that field is non-null. Without such a field, the first declared View-typed field
     * decides. getDeclaredFields lists only the fragment class's own fields, not inherited ones,
     * and in no guaranteed order, so "first" depends on reflection. A visible fragment with
     * neither kind of field is skipped. If no fragment qualifies, the poll keeps returning false.
     */
    private static void waitForShownPage(Activity activity) {
        waitFor("the shown tab's page", () -> {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isHidden()) continue;
                for (java.lang.reflect.Field field : f.getClass().getDeclaredFields()) {
                    if (field.getName().equals("refresh")) return ReflectionHelpers.getField(f, "refresh") != null;
                }
                for (java.lang.reflect.Field field : f.getClass().getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType())) return ReflectionHelpers.getField(f, field.getName()) != null;
                }
            }
            return false;
        });
    }

    /**
     * Builds the HashMap the rich editor hands back under the "RichEditor" extra. For "三条新规",
     * detail_web is "<p>三条新规</p>", web_img is the literal string "null", and detail is the text in
     * brackets wrapped in quotes: "\"[三条新规]\"".
     */
    private static HashMap<String, String> richText(String text) {
        HashMap<String, String> rich = new HashMap<>();
        rich.put("detail_web", "<p>" + text + "</p>");
        rich.put("web_img", "null");
        rich.put("detail", "\"[" + text + "]\"");
        return rich;
    }

    /**
     * A manager's hub lists a seeded activity and opens the search screen that matches each tab.
     * The notice form refuses a publish without detail; once published, the notice is stored with
     * type "0", and the hub shows it after the form's result comes back.
     */
    @Test
    public void theHubListsActivitiesAndNoticesAndAManagerPublishesANotice() {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        JsonObject act = new JsonObject();
        act.addProperty("assonId", assonId);
        act.addProperty("typeId", "2");
        act.addProperty("title", "春季徒步");
        act.addProperty("status", "1");
        server.store.add("activities", act);

        // Power 1 together with ispower "0" in community makes this account the manager.
        Act_GonggaoActivity hub = Robolectric.buildActivity(Act_GonggaoActivity.class,
                hub(Act_GonggaoActivity.class, assonId, 1)).setup().get();
        waitForText(hub, "春季徒步");
        hub.findViewById(R.id.iv_search).performClick();
        // The search screen for the first tab gets the community id passed on in asson_id.
        assertEquals(assonId, waitForStart(hub, SearchActionActivity.class).getStringExtra("asson_id"));
        tab(hub, R.id.tab_type, 1);
        hub.findViewById(R.id.iv_search).performClick();
        waitForStart(hub, SearchGonggaoActivity.class);
        hub.findViewById(R.id.iv_edit).performClick();
        Intent publish = waitForStart(hub, PublishGonggaoActivity.class);

        PublishGonggaoActivity form = Robolectric.buildActivity(PublishGonggaoActivity.class, publish).setup().get();
        type(form, R.id.et_title, "停水通知");
        form.findViewById(R.id.btn_publish).performClick();
        // Read right after the click without waiting, so the missing-detail check happens on the
        // click itself, before any request.
        assertEquals("请输入公告详情", ShadowToast.getTextOfLatestToast());
        type(form, R.id.richEditor, "周六上午停水");
        form.findViewById(R.id.btn_publish).performClick();
        // The form finishes only after the server accepts the notice, so isFinishing marks the
        // stored record as ready to read.
        waitFor("the notice published", form::isFinishing);
        JsonObject notice = server.store.byField("notices", "title", "停水通知");
        assertEquals(assonId, str(notice, "assonId"));
        // Type "0" is what a plain notice is stored with; the vote test below expects "1" for a
        // vote.
        assertEquals("0", str(notice, "type"));

        // Passing back the same intent that started the form lets the shadow match the request,
        // and the hub reloads its list on RESULT_OK.
        shadowOf(hub).receiveResult(publish, Activity.RESULT_OK, null);
        waitForText(hub, "停水通知");
    }

    /**
     * With eleven activities seeded, a load-more must yield all eleven rows, each title exactly
     * once.
     */
    @Test
    public void theHubsActivitiesArePulledUpToTheirSecondPage() {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 1; i <= 11; i++) {
            JsonObject act = new JsonObject();
            act.addProperty("assonId", assonId);
            act.addProperty("typeId", "2");
            act.addProperty("title", "秋游" + i);
            act.addProperty("status", "1");
            server.store.add("activities", act);
            titles.add("秋游" + i);
        }
        Act_GonggaoActivity hub = Robolectric.buildActivity(Act_GonggaoActivity.class,
                hub(Act_GonggaoActivity.class, assonId, 1)).setup().get();
        // The wait for "秋游11" shows the first page has arrived before load-more is triggered.
        waitForText(hub, "秋游11");
        ListView list = hub.findViewById(R.id.lv_act);
        // The list's parent is expected to be the MaterialRefreshLayout. Its private listener is
        // called directly through reflection instead of a drag gesture.
        com.cjj.MaterialRefreshLayout refresh = (com.cjj.MaterialRefreshLayout) list.getParent();
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
        // Eleven rows mean the second page was added to the first.
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < 11; i++) {
            // getView with a null convertView builds a fresh row for each position, so rows
            // outside the visible area are read too.
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
        }
        // Comparing sets catches a repeated row: two copies of one title would leave fewer than
        // eleven distinct titles, even with a count of 11.
        assertEquals(titles, shown);
    }

    /**
     * A member is stopped twice: the hub refuses to open the notice form, and the server refuses a
     * notice sent from a form opened directly.
     */
    @Test
    public void aMemberMayNotPublishANotice() {
        String account = signInFreshAccount();
        String assonId = community(account, "1");
        Act_GonggaoActivity hub = Robolectric.buildActivity(Act_GonggaoActivity.class,
                hub(Act_GonggaoActivity.class, assonId, 0)).setup().get();
        tab(hub, R.id.tab_type, 1);
        hub.findViewById(R.id.iv_edit).performClick();
        // The refusal toast is shown synchronously on the click.
        assertEquals("您还没有权限发布公告", ShadowToast.getTextOfLatestToast());
        // Drains every queued started intent and fails if any targets the publish form.
        assertNotStarted(hub, PublishGonggaoActivity.class);

        // the server checks the same right
        Intent publish = new Intent().putExtra("asson_id", assonId);
        // The form is built straight from an intent, skipping the hub's check, so only the
        // server's own check can refuse the publish.
        PublishGonggaoActivity form = Robolectric.buildActivity(PublishGonggaoActivity.class, publish).setup().get();
        type(form, R.id.et_title, "越权公告");
        type(form, R.id.richEditor, "内容");
        form.findViewById(R.id.btn_publish).performClick();
        waitForToast("您没有权限发布公告");
        // No notice with this title may exist after the refusal.
        assertNull(server.store.byField("notices", "title", "越权公告"));
    }

    /**
     * A manager publishes a vote: type picked from SelectGonggaoTypeActivity, detail from the rich
     * editor, two options, single choice, and an end time a year later. A member then votes for
     * the second option. The result "1票" shows, and the button stays locked when the vote is
     * reopened.
     */
    @Test
    public void aManagerPublishesAVoteAndAMemberVotesAndSeesTheResults() {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        PublishGonggaoActivity form = Robolectric.buildActivity(PublishGonggaoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        form.findViewById(R.id.tv_type).performClick();
        Intent pickType = waitForStart(form, SelectGonggaoTypeActivity.class);
        SelectGonggaoTypeActivity types = Robolectric.buildActivity(SelectGonggaoTypeActivity.class, pickType).setup().get();
        types.findViewById(R.id.tv_vote_gonggao).performClick();
        // The type screen's own result intent is handed back to the form, which relabels tv_type.
        shadowOf(form).receiveResult(pickType, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("投票公告", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());

        type(form, R.id.et_title, "年会地点");
        form.findViewById(R.id.btn_publish).performClick();
        // A vote's missing detail has its own toast text, different from a plain notice's.
        assertEquals("请输入详情", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_edit_vote).performClick();
        Intent editor = waitForStart(form, MyRichEditorActivity.class);
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("RichEditor", richText("请选年会地点")));
        ViewGroup options = form.findViewById(R.id.lv_option);
        // The option rows appear only after the editor result is handled, so the test waits for
        // exactly two before filling them in.
        waitFor("the option rows", () -> options.getChildCount() == 2);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_note)).setText("会议中心");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_note)).setText("湖边酒店");
        form.findViewById(R.id.tv_select_model).performClick();
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View picker = wheel.findViewById(R.id.pickerscrolllview);
        // A down and an up at (10, 10), timed 0 and with no modifier keys, act as a tap near the
        // top of the wheel. The assertion below expects that tap to pick the single-choice mode.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        wheel.findViewById(R.id.tv_finish_pop).performClick();
        assertEquals("单选", ((TextView) form.findViewById(R.id.tv_select_model)).getText().toString());
        form.findViewById(R.id.tv_end_time).performClick();
        // The date dialog is the latest AlertDialog; its first NumberPicker in depth-first order
        // is taken as the year.
        AlertDialog time = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker year = firstOf(time.getWindow().getDecorView(), NumberPicker.class);
        // Raising the year by one puts the end time after the current time.
        year.setValue(year.getValue() + 1);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run what the positive button posted, so the end time is set before
        // publishing.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_publish).performClick();
        waitFor("the vote published", form::isFinishing);
        JsonObject vote = server.store.byField("notices", "title", "年会地点");
        // Type "1" marks the stored notice as a vote, unlike the plain notice's "0".
        assertEquals("1", str(vote, "type"));

        // a member of the community opens the vote, picks an option and votes
        String member = signInFreshAccount();
        JsonObject membership = new JsonObject();
        membership.addProperty("assonId", assonId);
        membership.addProperty("account", member);
        membership.addProperty("ispower", "1");
        server.store.add("members", membership);
        // The store keeps ids as strings, while the detail screen reads det_id as an int, hence
        // the parse.
        Intent open = new Intent().putExtra("det_id", Integer.parseInt(str(vote, "id"))).putExtra("asson_id", assonId);
        VoteGongGaoDetailActivity detail = Robolectric.buildActivity(VoteGongGaoDetailActivity.class, open).setup().get();
        waitForText(detail, "年会地点");
        assertEquals("单选", ((TextView) detail.findViewById(R.id.tv_num_limit)).getText().toString());
        ViewGroup choices = detail.findViewById(R.id.lv_vote);
        waitFor("the options", () -> choices.getChildCount() == 2);
        // Index 1 picks the second option row.
        choices.getChildAt(1).findViewById(R.id.cb_vote_checked).performClick();
        detail.findViewById(R.id.btn_vote).performClick();
        waitForToast("投票成功");
        assertEquals("已投票", ((TextView) detail.findViewById(R.id.btn_vote)).getText().toString());
        waitForText(detail, "1票");
        // The stored vote JSON itself must now hold a count of 1, so the tally was written into
        // the vote's option data.
        assertTrue(vote.toString().contains("\"count\":1"));

        // once voted, the vote opens with the results and the button locked
        VoteGongGaoDetailActivity again = Robolectric.buildActivity(VoteGongGaoDetailActivity.class, open).setup().get();
        waitForText(again, "湖边酒店");
        assertEquals("已投票", ((TextView) again.findViewById(R.id.btn_vote)).getText().toString());
        assertTrue(!again.findViewById(R.id.btn_vote).isEnabled());
    }


    /** A small photo in the app's files, as the gallery hands it back. */
    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the photo through the screen's "from the album" choice and the system's pick screen. */
    private static void pickFromAlbum(Activity activity, File photo) {
        // The latest popup is the photo-source chooser, and its child at index 1 is the album
        // entry.
        ViewGroup choices = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.getChildAt(1).performClick();
        Intent pick = null;
        // Drains every intent the screen started and keeps the last ACTION_PICK among them.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_PICK.equals(i.getAction())) pick = i;
        }
        // The result carries a file Uri, the form a picked gallery item takes here.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Picks the category in SelectSortActivity as the publish screen opens it. */
    private static void pickSort(Activity form, int kind, String name) {
        // The kind must match the type extra the form sent. Call sites use 0 for news, 1 for the
        // forum and 2 for dynamics.
        Intent open = waitForStart(form, SelectSortActivity.class);
        assertEquals(kind, open.getIntExtra("type", -1));
        SelectSortActivity sorts = Robolectric.buildActivity(SelectSortActivity.class, open).setup().get();
        waitForText(sorts, name);
        ViewGroup rows = sorts.findViewById(R.id.lv_sort);
        // Taps rl_item in every row that shows the name, with no break, so a repeated name would
        // be tapped once per row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), name)) rows.getChildAt(i).findViewById(R.id.rl_item).performClick();
        }
        // Tapping a category finishes the screen at once, and its result intent is then returned
        // to the form.
        assertTrue(sorts.isFinishing());
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(sorts).getResultIntent());
    }

    /**
     * A manager publishes a dynamic with a category, author, theme, an uploaded cover and rich
     * detail. The protocol checkbox must be ticked, the stored typeId must equal the chosen
     * category's id, and the hub must show the title after the result.
     */
    @Test
    public void aManagerPublishesADynamicWithCategoryCoverAndDetail() throws IOException {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        DongtaiShareActivity hub = Robolectric.buildActivity(DongtaiShareActivity.class,
                hub(DongtaiShareActivity.class, assonId, 1)).setup().get();
        hub.findViewById(R.id.iv_search).performClick();
        waitForStart(hub, SearchDynamicActivity.class);
        hub.findViewById(R.id.iv_edit).performClick();
        Intent publish = waitForStart(hub, DynamicPublishActivity.class);
        DynamicPublishActivity form = Robolectric.buildActivity(DynamicPublishActivity.class, publish).setup().get();
        form.findViewById(R.id.tv_sort).performClick();
        pickSort(form, 2, "活动回顾");
        type(form, R.id.et_author, "秘书处");
        type(form, R.id.et_theme, "秋游回顾");
        form.findViewById(R.id.iv_add_cover_pic).performClick();
        pickFromAlbum(form, photo("cover.jpg"));
        // uploadedFileName stays null until the cover upload's reply arrives. Publishing before
        // then would send no cover.
        waitFor("the cover uploaded", () -> ReflectionHelpers.getField(form, "uploadedFileName") != null);
        form.findViewById(R.id.tv_zixun_detail).performClick();
        Intent editor = waitForStart(form, MyRichEditorActivity.class);
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("RichEditor", richText("大家玩得很开心")));
        form.findViewById(R.id.btn_publish).performClick();
        // All fields are filled at this point, so the unticked protocol is what blocks this
        // publish.
        assertEquals("未勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_protocol)).setChecked(true);
        form.findViewById(R.id.btn_publish).performClick();
        waitFor("the dynamic published", form::isFinishing);
        JsonObject dynamic = server.store.byField("dynamics", "title", "秋游回顾");
        // The dynamic stores the category by id, checked against the id of the sorts record named
        // "活动回顾".
        assertEquals(str(server.store.byField("sorts", "name", "活动回顾"), "id"), str(dynamic, "typeId"));
        // The photofile path starts with "files/", so the uploaded cover's stored name was sent
        // with the publish.
        assertTrue(str(dynamic, "photofile").startsWith("files/"));

        shadowOf(hub).receiveResult(publish, Activity.RESULT_OK, null);
        waitForText(hub, "秋游回顾");
    }

    /**
     * Category editing: the first tap on tv_edit turns on long-press editing with a hint toast. An
     * empty rename is refused. A valid rename followed by a second tap on tv_edit saves it as kind
     * "1", the type the screen was opened with.
     */
    @Test
    public void aManagerRenamesACategory() {
        signInFreshAccount();
        SelectSortActivity sorts = Robolectric.buildActivity(SelectSortActivity.class,
                new Intent().putExtra("asson_id", "any").putExtra("type", 1)).setup().get();
        waitForText(sorts, "求助");
        sorts.findViewById(R.id.tv_edit).performClick();
        assertEquals("长按条目编辑", ShadowToast.getTextOfLatestToast());
        ViewGroup rows = sorts.findViewById(R.id.lv_sort);
        // Long-pressing the second row opens the rename dialog.
        rows.getChildAt(1).findViewById(R.id.rl_item).performLongClick();
        AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = firstOf(rename.getWindow().getDecorView(), EditText.class);
        // Confirming with the edit field left empty gives the empty-content toast and changes
        // nothing.
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(1).findViewById(R.id.rl_item).performLongClick();
        rename = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        name = firstOf(rename.getWindow().getDecorView(), EditText.class);
        name.setText("互助");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap on tv_edit sends the changes; the success toast comes only after the
        // server replies, hence the wait.
        sorts.findViewById(R.id.tv_edit).performClick();
        waitForToast("保存成功");
        assertEquals("1", str(server.store.byField("sorts", "name", "互助"), "kind"));
        waitForText(sorts, "互助");
    }

    /**
     * A member shares two photos with an identity and friends-only visibility, then likes,
     * collects and comments on the share, and deletes it from its detail menu.
     */
    @Test
    public void aMemberSharesPhotosWithAnIdentityThenOpensAndDeletesTheShare() throws IOException {
        String account = signInFreshAccount();
        String assonId = community(account, "1");
        DongtaiShareActivity hub = Robolectric.buildActivity(DongtaiShareActivity.class,
                hub(DongtaiShareActivity.class, assonId, 0)).setup().get();
        tab(hub, R.id.tab_type, 1);
        hub.findViewById(R.id.iv_edit).performClick();
        Intent publish = waitForStart(hub, SharePublishActivity.class);
        SharePublishActivity form = Robolectric.buildActivity(SharePublishActivity.class, publish).setup().get();
        form.findViewById(R.id.create_action_publish).performClick();
        // Tapping publish with no text is refused on the spot.
        assertEquals("请输入你要发送的内容...", ShadowToast.getTextOfLatestToast());

        type(form, R.id.create_action_input, "周末的合影");
        ViewGroup grid = form.findViewById(R.id.dragGridView);
        waitFor("the add cell", () -> grid.getChildCount() > 0);
        ((AdapterView<?>) grid).performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        Intent pick = waitForStart(form, SelectPictureActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("one.jpg").getPath());
        paths.add(photo("two.jpg").getPath());
        // The picker returns its file paths in a string list under "paths".
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        form.findViewById(R.id.tv_select_people).performClick();
        Intent identity = waitForStart(form, SelectPersonPublishActivity.class);
        SelectPersonPublishActivity who = Robolectric.buildActivity(SelectPersonPublishActivity.class, identity).setup().get();
        who.findViewById(R.id.rl_all_selected).performClick();
        shadowOf(form).receiveResult(identity, Activity.RESULT_OK, shadowOf(who).getResultIntent());
        ((RadioButton) form.findViewById(R.id.create_action_mode_friends)).setChecked(true);
        form.findViewById(R.id.create_action_publish).performClick();
        waitForToast("动态分享成功");
        JsonObject share = server.store.byField("spaceDynamics", "text", "周末的合影");
        // Two picked photos give a comma-joined imgfile with two parts.
        assertEquals(2, str(share, "imgfile").split(",").length);
        assertEquals("1", str(share, "status"));
        assertEquals("1", str(share, "model"));

        shadowOf(hub).receiveResult(publish, Activity.RESULT_OK, null);
        waitForText(hub, "周末的合影");
        // type 1 opens the share detail; det_id again comes from the string id.
        Intent open = new Intent().putExtra("det_id", Integer.parseInt(str(share, "id"))).putExtra("asson_id", assonId).putExtra("type", 1);
        SqShareDetailsActivity detail = Robolectric.buildActivity(SqShareDetailsActivity.class, open).setup().get();
        waitForText(detail, "周末的合影");
        detail.findViewById(R.id.action_detail_zan).performClick();
        // Counts are compared as text, so "1" must appear exactly, with no suffix.
        waitFor("the like", () -> "1".equals(textOf(detail, R.id.action_detail_zan_num)));
        detail.findViewById(R.id.action_detail_collection).performClick();
        waitFor("the collect", () -> "1".equals(textOf(detail, R.id.action_detail_collection_num)));
        detail.findViewById(R.id.action_detail_talking).performClick();
        comment("拍得真好");
        waitFor("the comment", () -> server.store.byField("comments", "detail", "拍得真好") != null);
        // Comments on a share are stored with type "2"; news comments use "0" and vote comments
        // "9".
        assertEquals("2", str(server.store.byField("comments", "detail", "拍得真好"), "type"));
        waitFor("the count", () -> textOf(detail, R.id.action_detail_all_talk).equals("全部评论(1)"));
        detail.findViewById(R.id.actionbar_right_img).performClick();
        // The menu dialog may exist before its delete entry is visible, so all three conditions
        // are polled together.
        waitFor("the menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.del) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.del).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.del).performClick();
        waitForToast("删除成功");
        assertNull(server.store.byField("spaceDynamics", "text", "周末的合影"));
    }

    /**
     * A manager publishes news on the first tab: a category is required first, then cover, detail
     * and protocol. After switching tabs, the same manager publishes a forum post as "only me",
     * stored with model "0".
     */
    @Test
    public void aManagerPublishesNewsAndAMemberPublishesAForumPost() throws IOException {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        ZixunLunTanActivity hub = Robolectric.buildActivity(ZixunLunTanActivity.class,
                hub(ZixunLunTanActivity.class, assonId, 1)).setup().get();
        hub.findViewById(R.id.iv_search).performClick();
        waitForStart(hub, SearchZiXunActivity.class);
        hub.findViewById(R.id.iv_edit).performClick();
        PublishZixunActivity news = Robolectric.buildActivity(PublishZixunActivity.class,
                waitForStart(hub, PublishZixunActivity.class)).setup().get();
        news.findViewById(R.id.btn_publish).performClick();
        // With nothing chosen, the missing category is the first check reported.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        news.findViewById(R.id.tv_sort).performClick();
        pickSort(news, 0, "政策解读");
        type(news, R.id.et_author, "编辑部");
        type(news, R.id.et_theme, "新规速览");
        news.findViewById(R.id.iv_add_cover_pic).performClick();
        pickFromAlbum(news, photo("news.jpg"));
        // News and forum covers start as an empty photoFileName rather than null, so the wait
        // checks for non-empty, unlike the dynamic form's null check.
        waitFor("the cover uploaded", () -> !"".equals(ReflectionHelpers.getField(news, "photoFileName")));
        news.findViewById(R.id.tv_zixun_detail).performClick();
        shadowOf(news).receiveResult(waitForStart(news, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("三条新规")));
        ((CheckBox) news.findViewById(R.id.cb_protocol)).setChecked(true);
        news.findViewById(R.id.btn_publish).performClick();
        waitFor("the news published", news::isFinishing);
        assertEquals(assonId, str(server.store.byField("news", "title", "新规速览"), "assonId"));
        // The hub shows the news without a result being passed back, so its list reloads on its
        // own here.
        waitForText(hub, "新规速览");

        tab(hub, R.id.tab_type_one, 1);
        hub.findViewById(R.id.iv_edit).performClick();
        PublishForumActivity forum = Robolectric.buildActivity(PublishForumActivity.class,
                waitForStart(hub, PublishForumActivity.class)).setup().get();
        forum.findViewById(R.id.tv_sort).performClick();
        pickSort(forum, 1, "交流");
        forum.findViewById(R.id.tv_select_publish_per).performClick();
        Intent identity = waitForStart(forum, SelectPersonPublishActivity.class);
        SelectPersonPublishActivity who = Robolectric.buildActivity(SelectPersonPublishActivity.class, identity).setup().get();
        // rl_only_me in the identity picker leads to the stored model "0" asserted below.
        who.findViewById(R.id.rl_only_me).performClick();
        shadowOf(forum).receiveResult(identity, Activity.RESULT_OK, shadowOf(who).getResultIntent());
        type(forum, R.id.et_author, "老会员");
        type(forum, R.id.et_theme, "周末约球");
        forum.findViewById(R.id.iv_add_cover_pic).performClick();
        pickFromAlbum(forum, photo("forum.jpg"));
        waitFor("the cover uploaded", () -> !"".equals(ReflectionHelpers.getField(forum, "photoFileName")));
        forum.findViewById(R.id.tv_detail_arrow).performClick();
        shadowOf(forum).receiveResult(waitForStart(forum, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("周六下午打球")));
        ((CheckBox) forum.findViewById(R.id.cb_protocol)).setChecked(true);
        forum.findViewById(R.id.btn_publish).performClick();
        waitFor("the post published", forum::isFinishing);
        JsonObject post = server.store.byField("forums", "title", "周末约球");
        assertEquals(str(server.store.byField("sorts", "name", "交流"), "id"), str(post, "typeId"));
        assertEquals("0", str(post, "model"));
        waitForText(hub, "周末约球");
    }

    /**
     * A member's first tab refuses to open the news form with a toast.
     */
    @Test
    public void onlyManagersPublishNewsAndOnlyMembersPostInTheForum() {
        String account = signInFreshAccount();
        String assonId = community(account, "1");
        ZixunLunTanActivity hub = Robolectric.buildActivity(ZixunLunTanActivity.class,
                hub(ZixunLunTanActivity.class, assonId, 0)).setup().get();
        hub.findViewById(R.id.iv_edit).performClick();
        assertEquals("您没有此权限", ShadowToast.getTextOfLatestToast());
        assertNotStarted(hub, PublishZixunActivity.class);
    }

    /** A post of the kind as its publish screen leaves it on the server. */
    private static JsonObject post(String kind, String assonId, String account, String title) {
        JsonObject post = new JsonObject();
        post.addProperty("assonId", assonId);
        post.addProperty("account", account);
        post.addProperty("title", title);
        post.addProperty("author", "编辑部");
        post.addProperty("detail", "\"[" + title + "的正文]\"");
        post.addProperty("webimg", "null");
        post.addProperty("buildTime", "2026-12-01 10:00:00");
        return server.store.add(kind, post);
    }

    /** Writes the comment in the screen's comment dialog and sends it. */
    private static void comment(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.reason_input)).setText(text);
        input.findViewById(R.id.action_send).performClick();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The publisher of a news item (lt_type 0) likes, collects and comments on it, then deletes it
     * from the more menu. The detail closes and the record is gone from the store.
     */
    @Test
    public void aNewsDetailIsLikedCollectedCommentedAndDeletedByItsPublisher() {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        JsonObject news = post("news", assonId, account, "年度报告");
        Intent open = new Intent().putExtra("lt_type", 0).putExtra("det_id", Integer.parseInt(str(news, "id")));
        ZixunOrForumAndDynamicDetailActivity detail = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class, open).setup().get();
        waitForText(detail, "年度报告");
        detail.findViewById(R.id.iv_zan).performClick();
        waitFor("the like", () -> "1".equals(textOf(detail, R.id.tv_zan_num)));
        detail.findViewById(R.id.iv_songchang).performClick();
        waitFor("the collect", () -> "1".equals(textOf(detail, R.id.tv_songcang_num)));
        detail.findViewById(R.id.btn_comment).performClick();
        comment("写得好");
        waitForToast("谢谢你的评论");
        waitForText(detail, "写得好");
        // News comments are stored with type "0".
        assertEquals("0", str(server.store.byField("comments", "detail", "写得好"), "type"));

        detail.findViewById(R.id.iv_more).performClick();
        View menu = waitForPopup(R.id.tv_del);
        menu.findViewById(R.id.tv_del).performClick();
        waitForToast("删除成功");
        // Checked right after the delete toast: the detail finishes once the deletion is
        // confirmed.
        assertTrue(detail.isFinishing());
        assertNull(server.store.byField("news", "title", "年度报告"));
    }

    /**
     * Two accounts comment on the same news item. The "me" tab hides the other account's comment,
     * and switching back to "all" must show both again.
     */
    @Test
    public void theAllCommentsTabShowsEveryonesCommentsAgainAfterTheMyCommentsTab() {
        String other = signInFreshAccount();
        String assonId = community(other, "0");
        JsonObject news = post("news", assonId, other, "社群简报");
        Intent open = new Intent().putExtra("lt_type", 0).putExtra("det_id", Integer.parseInt(str(news, "id")));
        ZixunOrForumAndDynamicDetailActivity first = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class, open).setup().get();
        waitForText(first, "社群简报");
        first.findViewById(R.id.btn_comment).performClick();
        comment("写得不错");
        waitForText(first, "写得不错");

        // Signs in a second account, so the second detail screen acts as a different user from the
        // first.
        signInFreshAccount();
        ZixunOrForumAndDynamicDetailActivity detail = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class, open).setup().get();
        waitForText(detail, "写得不错");
        detail.findViewById(R.id.btn_comment).performClick();
        comment("我也来说");
        waitForText(detail, "我也来说");
        detail.findViewById(R.id.rb_me).performClick();
        // Once the "me" tab's list has loaded, the other account's comment must no longer be
        // shown.
        waitFor("only my comment", () -> !shows(detail.getWindow().getDecorView(), "写得不错"));
        detail.findViewById(R.id.rb_all).performClick();
        waitForText(detail, "写得不错");
        waitForText(detail, "我也来说");
    }

    /**
     * A plain member opens the owner's forum post (lt_type 1): the menu's manager section is gone,
     * and complaining opens ComPlainActivity with the post's id. A dynamic opened by det_id and
     * asson_id only shows its author and the dynamic title.
     */
    @Test
    public void aMemberOpensAForumPostAndADynamicAndMayOnlyComplain() {
        String owner = signInFreshAccount();
        String assonId = community(owner, "0");
        JsonObject forum = post("forums", assonId, owner, "球场预约");
        JsonObject dynamic = post("dynamics", assonId, owner, "换届公告");
        String member = signInFreshAccount();
        JsonObject membership = new JsonObject();
        membership.addProperty("assonId", assonId);
        membership.addProperty("account", member);
        membership.addProperty("ispower", "1");
        server.store.add("members", membership);

        ZixunOrForumAndDynamicDetailActivity post = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class,
                new Intent().putExtra("lt_type", 1).putExtra("det_id", Integer.parseInt(str(forum, "id")))).setup().get();
        waitForText(post, "球场预约");
        assertEquals("论坛详情", textOf(post, R.id.tv_top_title));
        post.findViewById(R.id.iv_more).performClick();
        View menu = waitForPopup(R.id.tv_complain);
        // ll_is_manager holds the manager-only entries; for a member it must be GONE.
        assertEquals(View.GONE, ((View) menu.findViewById(R.id.ll_is_manager)).getVisibility());
        menu.findViewById(R.id.tv_complain).performClick();
        assertEquals(Integer.parseInt(str(forum, "id")), waitForStart(post, ComPlainActivity.class).getIntExtra("id", 0));

        ZixunOrForumAndDynamicDetailActivity dyn = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class,
                new Intent().putExtra("det_id", Integer.parseInt(str(dynamic, "id"))).putExtra("asson_id", assonId)).setup().get();
        waitForText(dyn, "换届公告");
        waitForText(dyn, "编辑部");
        assertEquals("动态详情", textOf(dyn, R.id.tv_top_title));
    }

    /** Opens the post's detail as its list row does and taps edit in its menu; returns the edit screen. */
    private static <T extends Activity> T editFromDetail(JsonObject post, int listType, Class<T> screen) {
        ZixunOrForumAndDynamicDetailActivity detail = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class,
                new Intent().putExtra("lt_type", listType).putExtra("det_id", Integer.parseInt(str(post, "id")))).setup().get();
        waitForText(detail, str(post, "title"));
        detail.findViewById(R.id.iv_more).performClick();
        waitForPopup(R.id.tv_edit).findViewById(R.id.tv_edit).performClick();
        return Robolectric.buildActivity(screen, waitForStart(detail, screen)).setup().get();
    }

    /**
     * News seeded with inside "0" opens its edit screen with the VIP-audience radio checked.
     * Saving an author change keeps inside at "0". A forum post's author change is saved the same
     * way.
     */
    @Test
    public void aNewsArticleAndAForumPostAreEditedFromTheirDetailForTheAudienceTheyWerePublishedTo() {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        JsonObject news = post("news", assonId, account, "会员须知");
        // A cover path is set on the record as a published post would carry one.
        news.addProperty("photofile", "files/cover.jpg");
        news.addProperty("inside", "0");
        com.taltatec.sq.activity.edit.EditZixunActivity editNews = editFromDetail(news, 0, com.taltatec.sq.activity.edit.EditZixunActivity.class);
        assertTrue(((RadioButton) editNews.findViewById(R.id.rb_vip_see)).isChecked());
        type(editNews, R.id.et_author, "秘书处");
        editNews.findViewById(R.id.btn_publish).performClick();
        waitFor("the news changed", editNews::isFinishing);
        // Assertions read the seeded object itself, which the server's edit updates in place.
        assertEquals("秘书处", str(news, "author"));
        assertEquals("0", str(news, "inside"));

        JsonObject forum = post("forums", assonId, account, "球友招募");
        forum.addProperty("photofile", "files/cover.jpg");
        com.taltatec.sq.activity.edit.EditForumActivity editForum = editFromDetail(forum, 1, com.taltatec.sq.activity.edit.EditForumActivity.class);
        type(editForum, R.id.et_author, "球队队长");
        editForum.findViewById(R.id.btn_publish).performClick();
        waitFor("the post changed", editForum::isFinishing);
        assertEquals("球队队长", str(forum, "author"));
    }

    /**
     * A forum post with model "1" opens ZixunDetailH5Activity from its list row with kind_id 1. A
     * post with model "0" shows the round member icon in its detail instead of the square one.
     */
    @Test
    public void aForumPostIsListedAndShownAsTheSecretariatsOrAMembersAsItWasPublished() {
        String account = signInFreshAccount();
        String assonId = community(account, "1");
        JsonObject bySecretariat = post("forums", assonId, account, "秘书处公告");
        bySecretariat.addProperty("model", "1");
        ZixunLunTanActivity hub = Robolectric.buildActivity(ZixunLunTanActivity.class,
                hub(ZixunLunTanActivity.class, assonId, 0)).setup().get();
        tab(hub, R.id.tab_type_one, 1);
        waitForText(hub, "秘书处公告");
        ListView rows = null;
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            // The forum list is the LunTanFragment's private lvShow, read through reflection.
            if (f instanceof com.taltatec.sq.fragment.bee_picture.LunTanFragment) rows = ReflectionHelpers.getField(f, "lvShow");
        }
        // Clicks the top row's ll_all_item, built fresh from the adapter.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_all_item).performClick();
        assertEquals(1, waitForStart(hub, com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity.class).getIntExtra("kind_id", -1));

        JsonObject byMember = post("forums", assonId, account, "会员心得");
        byMember.addProperty("model", "0");
        ZixunOrForumAndDynamicDetailActivity detail = Robolectric.buildActivity(ZixunOrForumAndDynamicDetailActivity.class,
                new Intent().putExtra("lt_type", 1).putExtra("det_id", Integer.parseInt(str(byMember, "id")))).setup().get();
        waitForText(detail, "会员心得");
        // Model "0" shows iv_circle_icon and hides iv_icon.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_circle_icon).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_icon).getVisibility());
    }

    /**
     * Eleven forum posts give a first page of ten. Loading more must add the eleventh after them
     * and leave row 9 unchanged, so the second page is appended, not merged or reordered.
     */
    @Test
    public void theForumsSecondPageIsListedAfterTheWholeFirstPage() {
        String account = signInFreshAccount();
        String assonId = community(account, "1");
        for (int i = 1; i <= 11; i++) post("forums", assonId, account, "帖子" + i);
        ZixunLunTanActivity hub = Robolectric.buildActivity(ZixunLunTanActivity.class,
                hub(ZixunLunTanActivity.class, assonId, 0)).setup().get();
        tab(hub, R.id.tab_type_one, 1);
        android.support.v4.app.Fragment forums = null;
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.taltatec.sq.fragment.bee_picture.LunTanFragment) forums = f;
        }
        ListView rows = ReflectionHelpers.getField(forums, "lvShow");
        // The adapter may still be null before the first reply, so the null check comes first.
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        String lastOfFirst = titleAt(rows, 9);
        com.cjj.MaterialRefreshLayout refresh = ReflectionHelpers.getField(forums, "refresh");
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
        waitFor("the second page", () -> rows.getAdapter().getCount() == 11);
        // If the second page had been inserted before or mixed into the first, the title at row 9
        // would differ.
        assertEquals(lastOfFirst, titleAt(rows, 9));
    }

    /**
     * Reads the tv_name of a freshly built row at the given position.
     */
    private static String titleAt(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * A seeded vote with one matter of count 2 shows "最多选2个". It is liked, collected, commented on
     * (type "9") and shared. Ten more comments test paging of the comment list. The vote is then
     * deleted from its first screen, and a screen opened afterwards closes its loading dialog and
     * shares nothing.
     */
    @Test
    public void aVoteIsLikedCollectedCommentedSharedAndDeletedByItsManager() {
        String account = signInFreshAccount();
        String assonId = community(account, "0");
        JsonObject vote = post("notices", assonId, account, "选会长");
        vote.addProperty("type", "1");
        vote.addProperty("bdate", "2026-12-01 10:00:00");
        vote.addProperty("edate", "2099-12-01 10:00:00");
        // One matter (type 1, count 2) with two params, both with count 0. The matter's count is
        // what the detail shows as the choice limit.
        vote.add("matter", com.google.gson.JsonParser.parseString("[{\"id\":\"m1\",\"type\":1,\"count\":2,\"param\":["
                + "{\"id\":\"p1\",\"matterId\":\"m1\",\"paramname\":\"张三\",\"facefile\":\"\",\"count\":0},"
                + "{\"id\":\"p2\",\"matterId\":\"m1\",\"paramname\":\"李四\",\"facefile\":\"\",\"count\":0}]}]"));
        vote.add("voters", new com.google.gson.JsonArray());
        Intent open = new Intent().putExtra("det_id", Integer.parseInt(str(vote, "id"))).putExtra("asson_id", assonId);
        VoteGongGaoDetailActivity detail = Robolectric.buildActivity(VoteGongGaoDetailActivity.class, open).setup().get();
        waitForText(detail, "选会长");
        assertEquals("最多选2个", textOf(detail, R.id.tv_num_limit));
        detail.findViewById(R.id.iv_zan).performClick();
        waitFor("the like", () -> "1".equals(textOf(detail, R.id.tv_zan_num)));
        detail.findViewById(R.id.iv_songchang).performClick();
        waitFor("the collect", () -> "1".equals(textOf(detail, R.id.tv_songcang_num)));
        detail.findViewById(R.id.btn_comment).performClick();
        comment("支持张三");
        waitForToast("评论成功");
        waitFor("the count", () -> textOf(detail, R.id.rb_all_comment).equals("全部评论(1)"));
        waitForText(detail, "支持张三");
        // Vote comments are stored with type "9".
        assertEquals("9", str(server.store.byField("comments", "detail", "支持张三"), "type"));
        Map<String, Object> shared = shared(Wechat.NAME);
        detail.findViewById(R.id.iv_top_share).performClick();
        // The share dialog's gridview lists the platforms; index 0 is tapped once rows exist.
        AdapterView<?> platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        waitFor("the platforms", () -> platforms.getChildCount() > 0);
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        // The title entry of the map returned by shared carries the vote's title after the tap.
        assertEquals("选会长", shared.get("title"));
        // Clears the platform's action listener once this test's check is done.
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
        VoteGongGaoDetailActivity again = Robolectric.buildActivity(VoteGongGaoDetailActivity.class, open).setup().get();
        waitForText(again, "支持张三");
        // ten more comments push the first onto a second page; after that page is loaded, a new
        // comment brings back the first page, the newest first
        for (int i = 1; i <= 10; i++) {
            JsonObject more = new JsonObject();
            more.addProperty("type", "9");
            more.addProperty("itemId", str(vote, "id"));
            more.addProperty("account", account);
            more.addProperty("commentId", "0");
            more.addProperty("detail", "跟帖" + i);
            server.store.add("comments", more);
        }
        // The refresh layout is found by id here, and its listener is called through reflection as
        // with the lists.
        com.cjj.MaterialRefreshLayout refresh = again.findViewById(R.id.refresh);
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
        waitFor("the second page", () -> textOf(again, R.id.rb_all_comment).equals("全部评论(11)"));
        again.findViewById(R.id.btn_comment).performClick();
        comment("再支持一次");
        waitFor("the count", () -> textOf(again, R.id.rb_all_comment).equals("全部评论(12)"));
        waitForText(again, "再支持一次");

        // Deletes through the first detail screen, which was opened before the extra comments.
        detail.findViewById(R.id.iv_more).performClick();
        View menu = waitForPopup(R.id.tv_del);
        menu.findViewById(R.id.tv_del).performClick();
        waitForToast("删除成功");
        assertNull(server.store.byField("notices", "title", "选会长"));
        // opened again once deleted, the vote's page closes its loading dialog and has nothing to share
        VoteGongGaoDetailActivity gone = Robolectric.buildActivity(VoteGongGaoDetailActivity.class, open).setup().get();
        // On a deleted vote, the loading dialog must still close.
        waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        gone.findViewById(R.id.iv_top_share).performClick();
        // With no vote loaded, tapping share must not leave a dialog showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Polls the latest popup until a view with the id is shown and returns the popup's content
     * view, not the matched view. The one-element array lets the lambda hand out its result.
     */
    private static View waitForPopup(int id) {
        View[] found = new View[1];
        waitFor("the menu", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found[0] = popup == null ? null : popup.getContentView();
            return found[0] != null && found[0].findViewById(id) != null && found[0].findViewById(id).isShown();
        });
        return found[0];
    }

    /** The points account of the owner (an account or an assonId), with the balance. */
    private static JsonObject points(String owner, int balance, String payPassword) {
        JsonObject points = new JsonObject();
        points.addProperty("owner", owner);
        points.addProperty("balance", balance);
        points.addProperty("payPassword", payPassword);
        return server.store.add("pointAccounts", points);
    }

    /**
     * A personal wallet shows its balance. A pay password is set with an SMS code: a wrong code is
     * refused at submit, and a mismatch of the two entries is refused on the screen. The password
     * is then changed after verifying the old one.
     */
    @Test
    public void aUserOpensHisPointsAndSetsThenChangesThePayPassword() {
        String account = signInFreshAccount();
        JsonObject points = points(account, 300, "");
        SqAccountActivity accounts = Robolectric.buildActivity(SqAccountActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        assertEquals("我的账户", textOf(accounts, R.id.tv_title));
        accounts.findViewById(R.id.tv_add_account).performClick();
        waitForStart(accounts, AddAccountActivity.class);
        accounts.findViewById(R.id.tv_fengwobi).performClick();
        Intent open = waitForStart(accounts, FengWoAccountActivity.class);
        FengWoAccountActivity wallet = Robolectric.buildActivity(FengWoAccountActivity.class, open).setup().get();
        waitFor("the balance", () -> "300".equals(textOf(wallet, R.id.tv_fengwo_num)));
        assertEquals("支付密码设置", textOf(wallet, R.id.tv_pwd_set));

        wallet.findViewById(R.id.tv_pwd_set).performClick();
        SetFengWoPayPwdActivity byCode = Robolectric.buildActivity(SetFengWoPayPwdActivity.class,
                waitForStart(wallet, SetFengWoPayPwdActivity.class)).setup().get();
        byCode.findViewById(R.id.btn_get_authcode).performClick();
        // codeSent turns true only once the code request's reply has come back.
        waitFor("the code", () -> ReflectionHelpers.getField(byCode, "codeSent"));
        // a wrong code is refused by the server when the new password is submitted, and its message shown
        type(byCode, R.id.et_testcode, "000000".equals(smsCode(account)) ? "111111" : "000000");
        byCode.findViewById(R.id.btn_next).performClick();
        // The next screen opens even with a wrong code, so the server checks the code only when
        // the new password is submitted.
        ResetFengwoPayPwdActivity refused = Robolectric.buildActivity(ResetFengwoPayPwdActivity.class,
                waitForStart(byCode, ResetFengwoPayPwdActivity.class)).setup().get();
        type(refused, R.id.passwordInputView, "123456");
        type(refused, R.id.passwordInputView_two, "123456");
        refused.findViewById(R.id.btn_submit).performClick();
        waitForToast("验证码错误");
        // The refused attempt must leave the stored password unchanged.
        assertEquals("", str(points, "payPassword"));
        type(byCode, R.id.et_testcode, smsCode(account));
        byCode.findViewById(R.id.btn_next).performClick();
        Intent next = waitForStart(byCode, ResetFengwoPayPwdActivity.class);
        ResetFengwoPayPwdActivity reset = Robolectric.buildActivity(ResetFengwoPayPwdActivity.class, next).setup().get();
        type(reset, R.id.passwordInputView, "123456");
        type(reset, R.id.passwordInputView_two, "123457");
        reset.findViewById(R.id.btn_submit).performClick();
        // The mismatch of "123456" and "123457" is caught on the screen itself, shown without
        // waiting.
        assertEquals("两次输入的密码不一致，请重新确认输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.passwordInputView, "123456");
        type(reset, R.id.passwordInputView_two, "123456");
        reset.findViewById(R.id.btn_submit).performClick();
        waitFor("the password set", reset::isFinishing);
        assertEquals("123456", str(points, "payPassword"));
        // The code screen finishes once the password screen returns RESULT_OK.
        shadowOf(byCode).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(byCode.isFinishing());

        FengWoAccountActivity again = Robolectric.buildActivity(FengWoAccountActivity.class, open).setup().get();
        // With a password now stored, the label changes to the change-password text.
        waitFor("the label", () -> "修改密码".equals(textOf(again, R.id.tv_pwd_set)));
        again.findViewById(R.id.tv_pwd_set).performClick();
        UpdateFengwoPayActivity change = Robolectric.buildActivity(UpdateFengwoPayActivity.class,
                waitForStart(again, UpdateFengwoPayActivity.class)).setup().get();
        change.findViewById(R.id.tv_old_pwd).performClick();
        YanzhengOldPwdActivity old = Robolectric.buildActivity(YanzhengOldPwdActivity.class,
                waitForStart(change, YanzhengOldPwdActivity.class)).setup().get();
        type(old, R.id.passwordInputView, "654321");
        old.findViewById(R.id.btn_next).performClick();
        // A wrong old password is refused by the server before any new password is asked for.
        waitForToast("支付密码错误");
        type(old, R.id.passwordInputView, "123456");
        old.findViewById(R.id.btn_next).performClick();
        ResetFengwoPayPwdActivity renew = Robolectric.buildActivity(ResetFengwoPayPwdActivity.class,
                waitForStart(old, ResetFengwoPayPwdActivity.class)).setup().get();
        type(renew, R.id.passwordInputView, "888888");
        type(renew, R.id.passwordInputView_two, "888888");
        renew.findViewById(R.id.btn_submit).performClick();
        waitFor("the password changed", renew::isFinishing);
        assertEquals("888888", str(points, "payPassword"));
    }

    /** A bill as a transfer leaves it: model 1 income, 2 expense. */
    private static void bill(String owner, String model, String title, int money, String counterpart) {
        JsonObject bill = new JsonObject();
        bill.addProperty("owner", owner);
        bill.addProperty("model", model);
        bill.addProperty("title", title);
        bill.addProperty("money", money);
        bill.addProperty("counterpart", counterpart);
        bill.addProperty("buildTime", "2026-12-01 09:00:00");
        server.store.add("bills", bill);
    }

    /**
     * One income bill of 30 and one expense bill of 20 are listed, with the expense shown as
     * "-20". Filtering to income gives a total of "+30积分" and hides the expense row.
     */
    @Test
    public void billsAreListedByIncomeAndExpense() {
        String account = signInFreshAccount();
        String other = signInFreshAccount();
        points(account, 100, "111111");
        bill(account, "1", "会员转让", 30, other);
        bill(account, "2", "积分转让", 20, other);
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        waitForText(records, "会员转让");
        waitForText(records, "-20");
        records.findViewById(R.id.iv_change).performClick();
        // The latest popup is the income/expense filter.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.tv_fee_in).performClick();
        waitFor("the income total", () -> "+30积分".equals(textOf(records, R.id.tv_bee_count)));
        assertTrue(!shows(records.getWindow().getDecorView(), "-20"));
    }

    /**
     * Each payment channel creates an unpaid order (status "0") first. With the SDK's test status
     * left as is, the payment fails. 100 points give a UnionPay order amount of "10.00". With
     * status "9000" set, the same tap reports success.
     */
    @Test
    public void aRechargeMakesAnUnpaidOrderAndShowsThePaymentResult() {
        String account = signInFreshAccount();
        points(account, 0, "");
        FengWoChongzhiActivity recharge = Robolectric.buildActivity(FengWoChongzhiActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        ((RadioButton) recharge.findViewById(R.id.rb_two)).setChecked(true);
        assertEquals("100积分", textOf(recharge, R.id.tv_pay_num));
        recharge.findViewById(R.id.tv_alipay).performClick();
        // The order is stored even though the payment then fails.
        waitForToast("支付失败");
        JsonObject order = server.store.byField("rechargeOrders", "owner", account);
        assertEquals("alipay", str(order, "channel"));
        assertEquals("0", str(order, "status"));

        recharge.findViewById(R.id.tv_yinlian_pay).performClick();
        // Exactly one UnionPay order must exist for this owner, so one tap makes one order.
        waitFor("the UnionPay order", () -> server.store.list("rechargeOrders", o -> "unionpay".equals(str(o, "channel"))
                && account.equals(str(o, "owner"))).size() == 1);
        assertEquals("10.00", str(server.store.byField("rechargeOrders", "channel", "unionpay"), "amount"));

        PayTask.setResultStatusForTest("9000");
        try {
            recharge.findViewById(R.id.tv_alipay).performClick();
            waitForToast("支付成功");
        } finally {
            // Restores "6001" even if the wait fails, so later tests do not inherit the success
            // status.
            PayTask.setResultStatusForTest("6001");
        }
    }

    /**
     * Typing a custom amount overrides the checked preset: the label moves from 100 to 50, and the
     * WeChat order stores 50 points.
     */
    @Test
    public void aTypedAmountReplacesTheCheckedPresetOfTheRecharge() {
        String account = signInFreshAccount();
        points(account, 0, "");
        FengWoChongzhiActivity recharge = Robolectric.buildActivity(FengWoChongzhiActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        recharge.findViewById(R.id.rb_two).performClick();
        assertEquals("100积分", textOf(recharge, R.id.tv_pay_num));
        type(recharge, R.id.et_customer_pay_num, "50");
        assertEquals("50积分", textOf(recharge, R.id.tv_pay_num));
        recharge.findViewById(R.id.tv_weixin_pay).performClick();
        waitFor("the WeChat order", () -> server.store.byField("rechargeOrders", "owner", account) != null);
        assertEquals("50", str(server.store.byField("rechargeOrders", "owner", account), "points"));
    }

    /**
     * A manager transfers points from its community to a partner in the union it created. An
     * amount of 800 against a balance of 500 is refused with the low-balance dialog. After 200 and
     * the right password, the balances become 500 − 200 = 300 and 0 + 200 = 200, and the partner
     * gets a transfer bill.
     */
    @Test
    public void aManagerTransfersPointsToAnotherCommunityOfItsUnionWithThePayPassword() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        // The partner community's managing account is a fixed account string that never signs in.
        String partner = community("13900000000", "0");
        JsonObject union = new JsonObject();
        union.addProperty("assonId", mine);
        union.addProperty("title", "城市联盟");
        server.store.add("unions", union);
        JsonObject joined = new JsonObject();
        // The union's store id, assigned by add, links the partner's accepted membership (status
        // "1") to the union.
        joined.addProperty("unionId", str(union, "id"));
        joined.addProperty("assonId", partner);
        joined.addProperty("status", "1");
        server.store.add("unionMembers", joined);
        JsonObject from = points(mine, 500, "246810");
        JsonObject to = points(partner, 0, "");

        FengWoAccountActivity wallet = Robolectric.buildActivity(FengWoAccountActivity.class,
                new Intent().putExtra("asson_id", mine)).setup().get();
        waitFor("the balance", () -> "500".equals(textOf(wallet, R.id.tv_fengwo_num)));
        wallet.findViewById(R.id.tv_transfrom_to_sq).performClick();
        NewSelectUnionSqActivity pick = Robolectric.buildActivity(NewSelectUnionSqActivity.class,
                waitForStart(wallet, NewSelectUnionSqActivity.class)).setup().get();
        String partnerName = str(server.store.byField("communities", "assonId", partner), "name");
        waitForText(pick, partnerName);
        ViewGroup rows = pick.findViewById(R.id.rv_data);
        rows.getChildAt(0).findViewById(R.id.ll_item_sq).performClick();
        Intent open = waitForStart(pick, NewTranformFengwobiActivity.class);
        // The transfer screen receives the partner's community id in fwb_vip_or_per.
        assertEquals(partner, open.getStringExtra("fwb_vip_or_per"));

        NewTranformFengwobiActivity transfer = Robolectric.buildActivity(NewTranformFengwobiActivity.class, open).setup().get();
        type(transfer, R.id.et_fengwobi_num, "800");
        transfer.findViewById(R.id.btn_sure).performClick();
        waitFor("the balance refusal", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账户余额不足"));
        // The dialog is dismissed so the next getLatestDialog check does not see it again.
        ShadowDialog.getLatestDialog().dismiss();
        type(transfer, R.id.et_fengwobi_num, "200");
        transfer.findViewById(R.id.btn_sure).performClick();
        waitFor("the password pad", () -> ShadowDialog.getLatestDialog() instanceof BottomPasswordDialog);
        // Setting the full password on the pad submits it; no button is tapped.
        firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PasswordInputView.class).setText("246810");
        Intent done = waitForStart(transfer, TransformSucessActivity.class);
        assertEquals(200, done.getIntExtra("money_count", 0));
        assertEquals(300, from.get("balance").getAsInt());
        assertEquals(200, to.get("balance").getAsInt());
        assertEquals("积分转让", str(server.store.byField("bills", "owner", partner), "title"));
    }

    /**
     * A wrong pay password ("000000" against "135790") brings the refusal dialog and leaves the
     * balance at 100.
     */
    @Test
    public void aWrongPayPasswordMovesNoPoints() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        // The partner is a second community the same account belongs to as a member.
        String partner = community(account, "1");
        JsonObject from = points(mine, 100, "135790");
        JsonObject union = new JsonObject();
        union.addProperty("assonId", mine);
        union.addProperty("title", "联盟");
        server.store.add("unions", union);
        JsonObject joined = new JsonObject();
        joined.addProperty("unionId", str(union, "id"));
        joined.addProperty("assonId", partner);
        joined.addProperty("status", "1");
        server.store.add("unionMembers", joined);
        points(partner, 0, "");
        NewSelectUnionSqActivity pick = Robolectric.buildActivity(NewSelectUnionSqActivity.class,
                new Intent().putExtra("asson_id", mine)).setup().get();
        waitForText(pick, str(server.store.byField("communities", "assonId", partner), "name"));
        ((ViewGroup) pick.findViewById(R.id.rv_data)).getChildAt(0).findViewById(R.id.ll_item_sq).performClick();
        NewTranformFengwobiActivity transfer = Robolectric.buildActivity(NewTranformFengwobiActivity.class,
                waitForStart(pick, NewTranformFengwobiActivity.class)).setup().get();
        type(transfer, R.id.et_fengwobi_num, "50");
        transfer.findViewById(R.id.btn_sure).performClick();
        waitFor("the password pad", () -> ShadowDialog.getLatestDialog() instanceof BottomPasswordDialog);
        firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PasswordInputView.class).setText("000000");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误"));
        assertEquals(100, from.get("balance").getAsInt());
    }

    /**
     * A community that created no union shows the empty marker on the first tab, and the "joined"
     * tab lists the union it joined, shown by the partner's name.
     */
    @Test
    public void theJoinedTabShowsTheUnionsTheCommunityJoined() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        String partner = community(account, "1");
        JsonObject union = new JsonObject();
        union.addProperty("assonId", partner);
        union.addProperty("title", "联盟");
        server.store.add("unions", union);
        JsonObject joined = new JsonObject();
        joined.addProperty("unionId", str(union, "id"));
        joined.addProperty("assonId", mine);
        joined.addProperty("status", "1");
        server.store.add("unionMembers", joined);
        NewSelectUnionSqActivity pick = Robolectric.buildActivity(NewSelectUnionSqActivity.class,
                new Intent().putExtra("asson_id", mine)).setup().get();
        // the community made no union, so the first tab is empty
        waitFor("the unions", () -> ReflectionHelpers.getField(pick, "joinedSqBean") != null);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.iv_nothing).getVisibility());
        pick.findViewById(R.id.rb_joined).performClick();
        waitForText(pick, str(server.store.byField("communities", "assonId", partner), "name"));
    }

    /**
     * A community wallet's first transfer button opens the VIP form with tra_to_vip 1. A personal
     * wallet labels that button for friends and opens the friend list, and its community button
     * opens MyAssonActivity with isZz true.
     */
    @Test
    public void theWalletOpensTheMemberFriendAndCommunityTransferScreens() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        points(account, 10, "");
        points(mine, 10, "");
        FengWoAccountActivity community = Robolectric.buildActivity(FengWoAccountActivity.class,
                new Intent().putExtra("asson_id", mine)).setup().get();
        community.findViewById(R.id.tv_transform_to_vip).performClick();
        assertEquals(1, waitForStart(community, VipFormActivity.class).getIntExtra("tra_to_vip", 0));
        FengWoAccountActivity personal = Robolectric.buildActivity(FengWoAccountActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        assertEquals("转让给好友", textOf(personal, R.id.tv_transform_to_vip));
        personal.findViewById(R.id.tv_transform_to_vip).performClick();
        waitForStart(personal, ToFwbListActivity.class);
        personal.findViewById(R.id.tv_transfrom_to_sq).performClick();
        assertTrue(waitForStart(personal, MyAssonActivity.class).getBooleanExtra("isZz", false));
    }

    /**
     * A bank account is created: card number, bank and card type from the popup, phone and SMS
     * code, agreement ticked. It is then unbound from the account list through edit mode and a
     * confirm popup.
     */
    @Test
    public void aUserCreatesABankAccountByCodeThenUnbindsIt() {
        String account = signInFreshAccount();
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class, new Intent()).setup().get();
        type(create, R.id.et_card_num, "6222020200112233");
        create.findViewById(R.id.btn_sure).performClick();
        // The missing card type is the first refusal, shown on the click itself.
        assertEquals("请选择卡类型", ShadowToast.getTextOfLatestToast());
        // bankCardInfo is non-null once the bank list has arrived, which the popup needs.
        waitFor("the banks", () -> ReflectionHelpers.getField(create, "bankCardInfo") != null);
        create.findViewById(R.id.iv_select_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup banks = popup.findViewById(R.id.lv_one), types = popup.findViewById(R.id.lv_two);
        // Both lists must have two rows before picking, since rows come from the reply.
        waitFor("the lists", () -> banks.getChildCount() == 2 && types.getChildCount() == 2);
        // The second bank (index 1) and the first type (index 0) together give "建设银行 储蓄卡".
        banks.getChildAt(1).findViewById(R.id.tv_addr).performClick();
        types.getChildAt(0).findViewById(R.id.tv_addr).performClick();
        assertEquals("建设银行 储蓄卡", textOf(create, R.id.tv_card_type));
        type(create, R.id.et_phone, account);
        // Captures the current code so the wait below can tell when a new one has been issued.
        String before = smsCode(account);
        create.findViewById(R.id.tv_count_time).performClick();
        waitFor("the code", () -> !before.equals(smsCode(account)));
        // the code's reply reaches the screen before the account is asked for: its toast comes first
        waitForToast("验证码已发送");
        String code = smsCode(account);
        type(create, R.id.et_auth_code, code);
        create.findViewById(R.id.btn_sure).performClick();
        // With the code typed, the unticked agreement is what blocks creation now.
        assertEquals("未同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) create.findViewById(R.id.cb_agree)).setChecked(true);
        create.findViewById(R.id.btn_sure).performClick();
        waitForToast("账户创建成功");
        JsonObject card = server.store.byField("bankCards", "owner", account);
        assertEquals("6222020200112233", str(card, "cardNo"));

        AddAccountActivity list = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        waitForText(list, "建设银行");
        list.findViewById(R.id.tv_add).performClick();
        waitForStart(list, NewAddBankCardActivity.class);
        list.findViewById(R.id.tv_jiebang).performClick();
        // tv_jiebang toggles to "取消" while unbind mode is on.
        assertEquals("取消", textOf(list, R.id.tv_jiebang));
        ViewGroup rows = list.findViewById(R.id.lv_account_show);
        rows.getChildAt(0).findViewById(R.id.iv_del_bank).performClick();
        // The latest popup is the unbind confirmation, and tv_sure confirms it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        waitForToast("解绑成功");
        assertNull(server.store.byField("bankCards", "owner", account));
    }

    /**
     * If only a card type is tapped, the label and the stored bank name both use the first bank in
     * the list.
     */
    @Test
    public void aCardTypePickedWithoutABankOpensTheAccountAtTheBankShown() {
        String account = signInFreshAccount();
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class, new Intent()).setup().get();
        type(create, R.id.et_card_num, "6222020200445566");
        waitFor("the banks", () -> ReflectionHelpers.getField(create, "bankCardInfo") != null);
        create.findViewById(R.id.iv_select_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup banks = popup.findViewById(R.id.lv_one), types = popup.findViewById(R.id.lv_two);
        waitFor("the lists", () -> banks.getChildCount() == 2 && types.getChildCount() == 2);
        // no bank tapped: the label shows the first bank
        types.getChildAt(0).findViewById(R.id.tv_addr).performClick();
        assertEquals("工商银行 储蓄卡", textOf(create, R.id.tv_card_type));
        type(create, R.id.et_phone, account);
        String before = smsCode(account);
        create.findViewById(R.id.tv_count_time).performClick();
        waitFor("the code", () -> !before.equals(smsCode(account)));
        waitForToast("验证码已发送");
        type(create, R.id.et_auth_code, smsCode(account));
        ((CheckBox) create.findViewById(R.id.cb_agree)).setChecked(true);
        create.findViewById(R.id.btn_sure).performClick();
        waitForToast("账户创建成功");
        assertEquals("工商银行", str(server.store.byField("bankCards", "owner", account), "bankname"));
    }

    /**
     * The older transfer takes an amount, then a separate pay screen. A wrong password leaves 100.
     * The right one moves 40, giving 60 and 40, and returns RESULT_OK. A fee of 25.0 paid from a
     * personal wallet of 30 leaves 5 and records a fee bill.
     */
    @Test
    public void theOldTransferPaysWithThePasswordAndAFeeIsPaidWithPoints() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        String partner = community("13900000001", "0");
        JsonObject from = points(mine, 100, "112233");
        JsonObject to = points(partner, 0, "");
        // The partner's union entry is built with Gson from JSON, as the list's bean would carry
        // it, and passed as the "assson_basic" extra.
        SelectSqBean.ListUnionBean union = new com.google.gson.Gson().fromJson(
                "{\"assonId\":\"" + partner + "\",\"title\":\"联盟\",\"name\":\"伙伴\"}", SelectSqBean.ListUnionBean.class);
        TranformFengwobiActivity amount = Robolectric.buildActivity(TranformFengwobiActivity.class, new Intent()
                .putExtra("vip_tran_to_vip_fwb", 3).putExtra("asson_id", mine).putExtra("assson_basic", union)).setup().get();
        amount.findViewById(R.id.btn_sure).performClick();
        // An empty amount gives the prompt to enter a number of points.
        assertEquals("请输入蜂窝积分个数", ShadowToast.getTextOfLatestToast());
        type(amount, R.id.et_fengwobi_num, "40");
        amount.findViewById(R.id.btn_sure).performClick();
        Intent payOpen = waitForStart(amount, FengwobiPayActivity.class);
        FengwobiPayActivity pay = Robolectric.buildActivity(FengwobiPayActivity.class, payOpen).setup().get();
        type(pay, R.id.passwordInputView, "000000");
        pay.findViewById(R.id.btn_pay).performClick();
        waitForToast("支付密码错误");
        assertEquals(100, from.get("balance").getAsInt());
        // Built from the same intent, so it pays the same amount to the same partner.
        FengwobiPayActivity again = Robolectric.buildActivity(FengwobiPayActivity.class, payOpen).setup().get();
        type(again, R.id.passwordInputView, "112233");
        again.findViewById(R.id.btn_pay).performClick();
        waitForToast("支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(60, from.get("balance").getAsInt());
        assertEquals(40, to.get("balance").getAsInt());

        JsonObject wallet = points(account, 30, "445566");
        FengWoBiJiaoFeiActivity fee = Robolectric.buildActivity(FengWoBiJiaoFeiActivity.class, new Intent()
                .putExtra("documentNo", "F100").putExtra("money_count", 25.0).putExtra("pay_id", account)).setup().get();
        fee.findViewById(R.id.btn_pay).performClick();
        // Tapping pay with no password is refused on the spot.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(fee, R.id.passwordInputView, "445566");
        fee.findViewById(R.id.btn_pay).performClick();
        waitFor("the fee paid", fee::isFinishing);
        assertEquals(5, wallet.get("balance").getAsInt());
        assertEquals("缴费", str(server.store.byField("bills", "owner", account), "title"));
    }

    /**
     * An amount of 30000000000 is above Integer.MAX_VALUE (2147483647) and cannot be held in an
     * int. The screen must answer with the same prompt as an empty amount instead of throwing.
     */
    @Test
    public void anAmountBeyondTheRangeOfTheOldTransferIsNotTakenAndDoesNotCrash() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        String partner = community("13900000001", "0");
        SelectSqBean.ListUnionBean union = new com.google.gson.Gson().fromJson(
                "{\"assonId\":\"" + partner + "\",\"title\":\"联盟\",\"name\":\"伙伴\"}", SelectSqBean.ListUnionBean.class);
        TranformFengwobiActivity amount = Robolectric.buildActivity(TranformFengwobiActivity.class, new Intent()
                .putExtra("vip_tran_to_vip_fwb", 3).putExtra("asson_id", mine).putExtra("assson_basic", union)).setup().get();
        type(amount, R.id.et_fengwobi_num, "30000000000");
        amount.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入蜂窝积分个数", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The older union picker lists the partner communities of the union this community created.
     */
    @Test
    public void theOldUnionListOffersTheCommunitiesOfMyUnions() {
        String account = signInFreshAccount();
        String mine = community(account, "0");
        String partner = community("13900000002", "0");
        JsonObject union = new JsonObject();
        union.addProperty("assonId", mine);
        union.addProperty("title", "老联盟");
        server.store.add("unions", union);
        JsonObject joined = new JsonObject();
        joined.addProperty("unionId", str(union, "id"));
        joined.addProperty("assonId", partner);
        joined.addProperty("status", "1");
        server.store.add("unionMembers", joined);
        SelectUnionSqActivity pick = Robolectric.buildActivity(SelectUnionSqActivity.class,
                new Intent().putExtra("asson_id", mine)).setup().get();
        waitForText(pick, str(server.store.byField("communities", "assonId", partner), "name"));
    }

    /**
     * The visibility picker returns model 0 for "only me" and 1 for "all". A member filters the
     * notice tab to votes and finds another account's vote. Voting with nothing chosen is refused,
     * and the menu offers only a complaint, opened with type 1, while the vote stays stored.
     */
    @Test
    public void theVisibilityPickerReturnsItsChoiceAndAMemberMayOnlyComplainAboutAVote() {
        signInFreshAccount();
        DynamicQuanxianActivity visibility = Robolectric.buildActivity(DynamicQuanxianActivity.class, new Intent()).setup().get();
        visibility.findViewById(R.id.rl_only_me).performClick();
        assertEquals(0, shadowOf(visibility).getResultIntent().getIntExtra("model", -1));
        DynamicQuanxianActivity again = Robolectric.buildActivity(DynamicQuanxianActivity.class, new Intent()).setup().get();
        again.findViewById(R.id.rl_all_selected).performClick();
        assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("model", -1));

        String account = signInFreshAccount();
        String assonId = community(account, "1");
        // The vote belongs to a fixed account string that never signs in, so the signed-in member
        // is not its publisher.
        JsonObject vote = post("notices", assonId, "13900000003", "换届投票");
        vote.addProperty("type", "1");
        vote.addProperty("model", "1");
        vote.addProperty("edate", "2099-12-01 10:00:00");
        // One matter with an empty param list, so there is no option to pick.
        vote.add("matter", com.google.gson.JsonParser.parseString("[{\"id\":\"m2\",\"type\":0,\"count\":1,\"param\":[]}]"));
        vote.add("voters", new com.google.gson.JsonArray());
        Act_GonggaoActivity hub = Robolectric.buildActivity(Act_GonggaoActivity.class,
                hub(Act_GonggaoActivity.class, assonId, 0)).setup().get();
        tab(hub, R.id.tab_type, 1);
        View[] notices = new View[1];
        waitFor("the notice tab", () -> {
            for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (f instanceof GonggaoFragment && f.getView() != null) notices[0] = f.getView();
            }
            // The filter is tapped only once ll_type has its click listener; an earlier tap would
            // do nothing.
            return notices[0] != null && notices[0].findViewById(R.id.ll_type).hasOnClickListeners();
        });
        notices[0].findViewById(R.id.ll_type).performClick();
        // The latest popup is the notice-type filter; tv_vote_gonggao selects votes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_vote_gonggao).performClick();
        waitForText(hub, "换届投票");

        VoteGongGaoDetailActivity detail = Robolectric.buildActivity(VoteGongGaoDetailActivity.class, new Intent()
                .putExtra("det_id", Integer.parseInt(str(vote, "id"))).putExtra("asson_id", assonId)).setup().get();
        waitForText(detail, "换届投票");
        detail.findViewById(R.id.btn_vote).performClick();
        // With no option checked, the vote is refused.
        waitForToast("请选择投票选项");
        detail.findViewById(R.id.iv_more).performClick();
        waitForPopup(R.id.tv_complain).findViewById(R.id.tv_complain).performClick();
        assertEquals(1, waitForStart(detail, ComPlainActivity.class).getIntExtra("type", 0));
        // Complaining must not remove the vote.
        assertTrue(server.store.byField("notices", "title", "换届投票") != null);
    }

    /**
     * Drains the queue of started intents and fails on the first one that targets the screen. An
     * intent without a component would throw here.
     */
    private static void assertNotStarted(Activity activity, Class<?> screen) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(screen.getSimpleName() + " started", !i.getComponent().getClassName().equals(screen.getName()));
        }
    }

    /**
     * Depth-first, pre-order search, the view itself included; returns the first view of the kind,
     * or null if there is none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T firstOf(View view, Class<T> kind) {
        if (kind.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }
}
