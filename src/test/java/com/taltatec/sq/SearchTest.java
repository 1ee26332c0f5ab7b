/*
 * Robolectric tests for the app's search screens, run against a shared fake server store. Each
 * test seeds records in `server.store`, then opens a screen through `search()`. That helper builds
 * the activity from an intent, types the keyword into `et_search` and presses enter. The test then
 * taps a result row and checks either which activity was started, with what extras, or what result
 * the screen returned. A suffix from `nextId()` makes each test's titles unique, so searches in
 * the shared store match only that test's records. `person` and `community` create users and
 * managed communities for the signed-in tests, and `Keyboard` changes what hiding the soft
 * keyboard reports for the member-list screens.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.view.ViewGroup;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.search.NewSearchVipDataListActivity;
import com.taltatec.sq.activity.search.NewSearchVipListActivity;
import com.taltatec.sq.activity.search.SearchFriendActivity;
import com.taltatec.sq.activity.search.SearchMyAssonActivity;
import com.taltatec.sq.activity.search.SearchSelectSqActivity;
import com.taltatec.sq.activity.search.SearchSelectVipActivity;
import com.taltatec.sq.activity.search.SearchSqFriendActivity;
import com.taltatec.sq.activity.search.SearchTransformSqActivity;
import com.taltatec.sq.activity.search.SearchVipListActivity;
import com.taltatec.sq.activity.search.SearchActServerActivity;
import com.taltatec.sq.activity.search.SearchActionActivity;
import com.taltatec.sq.activity.search.SearchDynamicActivity;
import com.taltatec.sq.activity.search.SearchForumActivity;
import com.taltatec.sq.activity.search.SearchGonggaoActivity;
import com.taltatec.sq.activity.search.SearchProjectCoopActivity;
import com.taltatec.sq.activity.search.SearchShareActivity;
import com.taltatec.sq.activity.search.SearchSqActionActivity;
import com.taltatec.sq.activity.search.SearchSqActivity;
import com.taltatec.sq.activity.search.SearchSqUnionActivity;
import com.taltatec.sq.activity.search.SearchZiXunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import static com.taltatec.sq.HomeTest.record;
import static com.taltatec.sq.HomeTest.rowOf;
import static com.taltatec.sq.HomeTest.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * `server`, `waitFor`, `waitForStart`, `type`, `signInFreshAccount` and `clearToastThrottle` are
 * not declared here and come from the superclass `AppTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    @Test
    public void communityDirectorySearchOpensTheFoundCommunity() {
        // If `nextId` gives 42, the name becomes "目录社群-42" and the id "dir-42", so no other test's
        // community can match this keyword.
        String n = "-" + server.store.nextId();
        server.store.add("communities", record("assonId", "dir" + n, "name", "目录社群" + n, "logofile", ""));
        // A null community adds no `asson_id` extra, so the directory search opens as it would
        // from outside any community.
        SearchSqActivity screen = search(SearchSqActivity.class, null, "目录社群" + n);
        tap(see(screen, "目录社群" + n));
        // The started detail screen must receive the found record's `assonId` under `asson_id`,
        // not just any community.
        assertEquals("dir" + n, waitForStart(screen, com.taltatec.sq.activity.sqinfo.NewSqInfoActivity.class).getStringExtra("asson_id"));
    }

    @Test
    public void homeActivitySearchOpensTheFoundActivity() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "首页活动" + n, "typeId", "0", "provinceName", "上海市"));
        SearchSqActionActivity screen = search(SearchSqActionActivity.class, null, "首页活动" + n);
        tap(see(screen, "首页活动" + n));
        // `idOf` reads the id the store gave the record, found by its title. A missing
        // `ACTIVITY_ID` extra would read as 0 and fail the comparison.
        assertEquals(idOf("activities", "首页活动" + n), waitForStart(screen, com.taltatec.sq.activity.NewActDetailActivity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    @Test
    public void aCommunitysActivitySearchFindsOnlyItsOwn() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "社群活动" + n, "typeId", "0", "assonId", "fengwo"));
        // This record also contains the keyword but belongs to another community, so only a search
        // filtered by community leaves it out.
        server.store.add("activities", record("title", "社群活动" + n + "别家", "typeId", "0", "assonId", "other" + n));
        SearchActionActivity screen = search(SearchActionActivity.class, "fengwo", "社群活动" + n);
        tap(see(screen, "社群活动" + n));
        assertEquals(idOf("activities", "社群活动" + n), waitForStart(screen, com.taltatec.sq.activity.NewActDetailActivity.class).getIntExtra("ACTIVITY_ID", 0));
        // A count of exactly one proves the other community's matching activity was filtered out,
        // not just sorted below.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void noticeAndVoteSearchesOpenTheirDetails() {
        String n = "-" + server.store.nextId();
        server.store.add("notices", record("assonId", "fengwo", "title", "搜公告" + n, "detail", "内容", "bdate", "2026-01-01", "type", "0"));
        server.store.add("notices", record("assonId", "fengwo", "title", "搜投票" + n, "detail", "投票内容", "bdate", "2026-01-01", "type", "1"));
        // The keyword is only the suffix `n`, so it matches both the notice title and the vote
        // title.
        SearchGonggaoActivity screen = search(SearchGonggaoActivity.class, "fengwo", n);
        tap(see(screen, "搜公告" + n));
        assertEquals(idOf("notices", "搜公告" + n), waitForStart(screen, com.taltatec.sq.activity.NormalGongGaoDetailActivity.class).getIntExtra("gg_id", 0));

        // The screen reads `sea_gg_type` from preferences when it is built, so the value must be
        // written before the second screen opens. The test writes 0 back at the end for later
        // tests.
        com.taltatec.sq.utils.PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sea_gg_type", 1);
        SearchGonggaoActivity votes = search(SearchGonggaoActivity.class, "fengwo", n);
        tap(see(votes, "搜投票" + n));
        waitForStart(votes, com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity.class);
        com.taltatec.sq.utils.PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sea_gg_type", 0);
    }

    @Test
    public void dynamicSearchOpensTheDynamic() {
        String n = "-" + server.store.nextId();
        // an older match too: the first page holds both
        server.store.add("dynamics", record("assonId", "fengwo", "title", "搜动态" + n + "旧", "buildTime", "2025-12-31"));
        // The newer record is added last. The count check below shows that the older match still
        // shares the first page with it.
        server.store.add("dynamics", record("assonId", "fengwo", "title", "搜动态" + n, "buildTime", "2026-01-01"));
        SearchDynamicActivity screen = search(SearchDynamicActivity.class, "fengwo", "搜动态" + n);
        tap(see(screen, "搜动态" + n));
        waitForStart(screen, com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity.class);
        // Two items: both the newer and the older dynamic appear on the first page.
        assertEquals(2, ((android.widget.ListView) screen.findViewById(R.id.lv_result)).getAdapter().getCount());
    }

    @Test
    public void shareSearchOpensTheShare() {
        String n = "-" + server.store.nextId();
        server.store.add("spaceDynamics", record("assonId", "fengwo", "text", "搜分享" + n, "status", "0", "buildTime", "2026-01-01"));
        SearchShareActivity screen = search(SearchShareActivity.class, "fengwo", "搜分享" + n);
        tap(see(screen, "搜分享" + n));
        waitForStart(screen, com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity.class);
    }

    @Test
    public void newsAndForumSearchesOpenTheirPosts() {
        String n = "-" + server.store.nextId();
        server.store.add("news", record("assonId", "fengwo", "title", "搜资讯" + n, "buildTime", "2026-01-01"));
        server.store.add("forums", record("assonId", "fengwo", "title", "搜论坛" + n, "buildTime", "2026-01-01"));
        SearchZiXunActivity news = search(SearchZiXunActivity.class, "fengwo", "搜资讯" + n);
        tap(see(news, "搜资讯" + n));
        // News and forum posts both pass their id under `det_id` to their detail screens.
        assertEquals(idOf("news", "搜资讯" + n), waitForStart(news, com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity.class).getIntExtra("det_id", 0));
        SearchForumActivity forum = search(SearchForumActivity.class, "fengwo", "搜论坛" + n);
        tap(see(forum, "搜论坛" + n));
        assertEquals(idOf("forums", "搜论坛" + n), waitForStart(forum, com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity.class).getIntExtra("det_id", 0));
    }

    /** Text edited in the box after a forum search: pulled up, the list goes on with the searched keyword. */
    @Test
    public void aForumSearchPulledUpGoesOnWithItsKeyword() {
        String n = "-" + server.store.nextId();
        // Twelve matching posts, more than the ten the first page is waited to hold, so the last
        // two can only arrive through a load-more.
        for (int i = 1; i <= 12; i++) server.store.add("forums", record("assonId", "fengwo", "title", "翻论坛" + n + "-" + i, "buildTime", "2026-01-01"));
        SearchForumActivity forum = search(SearchForumActivity.class, "fengwo", "翻论坛" + n);
        android.widget.ListView list = forum.findViewById(R.id.lv_result);
        // Waits until the first page has loaded with exactly 10 rows before the box text is
        // changed.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // After the search, the box text is changed to a word none of the titles contains. If
        // load-more used the box text, the list would never reach 12.
        type(forum, R.id.et_search, "别的");
        com.cjj.MaterialRefreshLayout refresh = forum.findViewById(R.id.refresh);
        // Gets the refresh layout's private `listener` field by reflection and calls
        // `onRefreshLoadMore` directly, instead of simulating a pull-up drag.
        org.robolectric.util.ReflectionHelpers.<com.cjj.MaterialRefreshListener>getField(refresh, "listener").onRefreshLoadMore(refresh);
        // 10 rows from the first page plus the remaining 2 give 12, which only the original
        // keyword can fetch.
        waitFor("the second page", () -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void coopSearchOpensTheProject() {
        String n = "-" + server.store.nextId();
        server.store.add("coops", record("assonId", "fengwo", "title", "搜合作" + n));
        // The cooperation search is opened with no community, although the record itself carries
        // one.
        SearchProjectCoopActivity screen = search(SearchProjectCoopActivity.class, null, "搜合作" + n);
        tap(see(screen, "搜合作" + n));
        assertEquals(idOf("coops", "搜合作" + n), waitForStart(screen, com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    @Test
    public void serviceSearchOpensTheService() {
        String n = "-" + server.store.nextId();
        // The `supplydemand` value decides which side label the row shows; the label is checked
        // right after the tap.
        server.store.add("services", record("assonId", "fengwo", "title", "搜服务" + n, "supplydemand", "1"));
        SearchActServerActivity screen = search(SearchActServerActivity.class, "fengwo", "搜服务" + n);
        tap(see(screen, "搜服务" + n));
        // The label is checked after the tap, while the row is still shown.
        see(screen, "需求方");
        waitForStart(screen, com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity.class);
    }

    @Test
    public void unionSearchOpensTheUnion() {
        String n = "-" + server.store.nextId();
        // A start in the past and an end far ahead put the union in the state whose label is
        // checked before the tap.
        server.store.add("unions", record("assonId", "fengwo", "title", "搜联盟" + n, "buildTime", "2026-01-01", "startTime", "2020-01-01", "endTime", "2099-01-01"));
        SearchSqUnionActivity screen = search(SearchSqUnionActivity.class, null, "搜联盟" + n);
        see(screen, "招募中");
        tap(see(screen, "搜联盟" + n));
        waitForStart(screen, com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity.class);
    }

    @Test
    public void findAUserAndSendAFriendRequest() {
        // The fresh account is the requester that the `friendRequests` record must name.
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        // `person` returns the account number, and the search uses that number rather than the
        // display name.
        String other = person("搜到的人" + n);
        SearchFriendActivity screen = search(SearchFriendActivity.class, null, other);
        see(screen, "搜到的人" + n);
        see(screen, "添加").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The request reaches the store asynchronously, so the store is polled until a record from
        // this account to the found one exists.
        waitFor("the request", () -> server.store.find("friendRequests", q -> me.equals(q.get("account").getAsString())
                && other.equals(q.get("friend").getAsString())) != null);
        waitFor("the toast", () -> "请求已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));

        clearToastThrottle();
        // Accounts made by `person` all start with 1370000, so this number never belongs to a
        // seeded user and the search must report that the user does not exist.
        search(SearchFriendActivity.class, null, "19999999999");
        waitFor("the refusal", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchMyJoinedCommunitiesOpensOne() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String assonId = community(person("群主"), "我加入的" + n);
        // A membership row for the signed-in account in a community whose owner is another person,
        // so the community is one the account has joined but does not own.
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMyAssonActivity.class).putExtra("num", 2);
        SearchMyAssonActivity screen = search(intent, "我加入的" + n);
        tap(see(screen, "我加入的" + n));
        assertEquals(assonId, waitForStart(screen, com.taltatec.sq.activity.me.myasson.MyGroupMeActivity.class).getStringExtra("assonId"));
    }

    @Test
    public void pickAUnionCommunityAsTransferTarget() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String mine = community(me, "转出社群" + n), other = community(person("对方"), "转入社群" + n);
        // The union belongs to the signed-in account's community; the transfer search lists
        // communities in it.
        JsonObject union = server.store.add("unions", record("assonId", mine, "title", "转让联盟" + n));
        // Links the other community to the union with status "1", which is what lets it appear
        // under the union title in the search.
        server.store.add("unionMembers", record("unionId", union.get("id").getAsString(), "assonId", other, "status", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTransformSqActivity.class)
                .putExtra("asson_id", mine).putExtra("sea_model", 0);
        SearchTransformSqActivity screen = search(intent, "转入社群" + n);
        see(screen, "转让联盟" + n);
        tap(see(screen, "转入社群" + n));
        // Picking a row finishes the screen, so the result code and intent can be read from the
        // shadow after it closes.
        waitFor("the pick", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked community's id comes back under `fwb_vip_or_per`.
        assertEquals(other, shadowOf(screen).getResultIntent().getStringExtra("fwb_vip_or_per"));
    }

    @Test
    public void addFoundCommunitiesToAUnion() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String mine = community(me, "盟主社群" + n), other = community(person("对方"), "待加社群" + n);
        JsonObject union = server.store.add("unions", record("assonId", mine, "title", "加盟联盟" + n));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSelectSqActivity.class)
                .putExtra("asson_id", mine).putExtra("union_id_sq", union.get("id").getAsInt());
        SearchSelectSqActivity screen = search(intent, "待加社群" + n);
        // The first submit comes before any row is picked, so the screen must refuse it with the
        // "none selected" toast and stay open.
        screen.findViewById(R.id.btn_submit).performClick();
        see(screen, "待加社群" + n);
        assertEquals("未选择社群", ShadowToast.getTextOfLatestToast());
        tap(see(screen, "待加社群" + n));
        screen.findViewById(R.id.btn_submit).performClick();
        // The picked community must be stored as a union member with status "1" before the screen
        // closes.
        waitFor("the union member", () -> server.store.find("unionMembers", m -> union.get("id").getAsString().equals(m.get("unionId").getAsString())
                && other.equals(m.get("assonId").getAsString()) && "1".equals(m.get("status").getAsString())) != null);
        waitFor("the screen to close", screen::isFinishing);
    }

    @Test
    public void addAFoundUserToTheCommunity() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String mine = community(me, "招人社群" + n), other = person("新会员" + n);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSqFriendActivity.class).putExtra("asson_id", mine);
        SearchSqFriendActivity screen = search(intent, "新会员" + n);
        see(screen, "添加").performClick();
        waitFor("the new member", () -> server.store.find("members", m -> mine.equals(m.get("assonId").getAsString())
                && other.equals(m.get("account").getAsString())) != null);
        // Searches again after the add. Nothing is asserted; the screen only has to build and
        // search without throwing.
        search(intent, "新会员" + n);
    }

    @Test
    public void pickFoundMembersAsRecipients() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String mine = community(me, "发通知社群" + n), other = person("收件人" + n);
        // The recipient must be a member of the community for this search to find them.
        server.store.add("members", record("assonId", mine, "account", other, "ispower", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSelectVipActivity.class).putExtra("asson_id", mine);
        SearchSelectVipActivity screen = search(intent, "收件人" + n);
        tap(see(screen, "收件人" + n));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor("the pick", screen::isFinishing);
        // `result_data` holds a serializable list whose first element is the picked member bean;
        // its `userId` is the account.
        java.util.List<?> picked = (java.util.List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("result_data");
        assertEquals(other, ((com.taltatec.sq.model.VipSqBean.ArrayInfoBean.PermanBean) picked.get(0)).getUserId());
    }

    @Test
    @Config(shadows = Keyboard.class)
    public void memberSearchOpensACardAndAManagerDeletesAMember() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String mine = community(me, "会员社群" + n), other = person("查会员" + n);
        JsonObject member = server.store.add("members", record("assonId", mine, "account", other, "ispower", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVipListActivity.class)
                .putExtra("asson_id", mine).putExtra(com.taltatec.sq.utils.ApiUrls.KEY_ROLE, 1);
        SearchVipListActivity screen = search(intent, "查会员" + n);
        see(screen, "查会员" + n);
        // The avatar in the row opens the full user card activity, while a tap on the name below
        // opens a popup card.
        rowOf(see(screen, "查会员" + n)).findViewById(R.id.iv_icon).performClick();
        waitForStart(screen, HxUserCardActivity.class);
        see(screen, "查会员" + n).performClick();
        // The popup opens asynchronously, so the test waits until the latest popup exists and is
        // showing before reading its content.
        waitFor("the card", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("查会员" + n, ((android.widget.TextView) card.findViewById(R.id.tv_card_name)).getText().toString());
        // The card's add-friend button must write a request from the signed-in account to the
        // member.
        card.findViewById(R.id.btn_add_friend).performClick();
        waitFor("the friend request", () -> server.store.find("friendRequests", q -> me.equals(q.get("account").getAsString())
                && other.equals(q.get("friend").getAsString())) != null);
        // A long click on the name, confirmed in the dialog, removes the member for a manager
        // (role extra 1 above).
        see(screen, "查会员" + n).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Compares with the `JsonObject` that `add` returned, so the wait ends once that stored
        // record is gone.
        waitFor("the member removed", () -> !server.store.all("members").contains(member));
    }

    @Test
    @Config(shadows = Keyboard.class)
    public void memberListAndMemberDataSearchesOpenTheMember() {
        String me = signInFreshAccount();
        String n = "-" + server.store.nextId();
        String mine = community(me, "名录社群" + n), other = person("名录会员" + n);
        server.store.add("members", record("assonId", mine, "account", other, "ispower", "1"));
        Intent list = new Intent(RuntimeEnvironment.getApplication(), NewSearchVipListActivity.class).putExtra("asson_id", mine);
        NewSearchVipListActivity members = search(list, "名录会员" + n);
        tap(see(members, "名录会员" + n));
        waitForStart(members, HxUserCardActivity.class);
        Intent data = new Intent(RuntimeEnvironment.getApplication(), NewSearchVipDataListActivity.class).putExtra("asson_id", mine);
        NewSearchVipDataListActivity memberData = search(data, "名录会员" + n);
        see(memberData, "名录会员" + n).performClick();
        // The member-data screen must receive the member's name as its `title` extra.
        assertEquals("名录会员" + n, waitForStart(memberData, com.taltatec.sq.activity.bee_picture.newvipcenter.NormalVipDataActivity.class).getStringExtra("title"));
    }

    @Test
    public void anEmptyKeywordIsRefusedOnTheScreensThatCheckIt() {
        // Only these five screens are covered. The screen's simple name is the assertion message,
        // so a failure names the screen that let the blank keyword through.
        for (Class<? extends Activity> screen : new Class[]{SearchDynamicActivity.class, SearchShareActivity.class,
                SearchZiXunActivity.class, SearchForumActivity.class, SearchGonggaoActivity.class}) {
            // Resetting the toasts ensures a toast from the previous screen cannot satisfy this
            // screen's check.
            clearToastThrottle();
            ShadowToast.reset();
            // A keyword of only spaces; each screen must answer with the "enter search content"
            // toast instead of searching.
            search(screen, "fengwo", "  ");
            assertEquals(screen.getSimpleName(), "请输入搜索内容", ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- steps

    /**
     * The member searches search on enter only when hiding the keyboard again finds none shown, as
     * a device answers; Robolectric's input manager answers "hidden" every time.
     */
    @Implements(InputMethodManager.class)
    public static class Keyboard extends ShadowInputMethodManager {
        /**
         * Reads visibility before calling super, so the return value says whether the keyboard was
         * shown at the moment of the call. Super still updates the shadow's state to hidden.
         */
        @Implementation
        @Override
        protected boolean hideSoftInputFromWindow(IBinder token, int flags, ResultReceiver receiver) {
            boolean shown = isSoftInputVisible();
            super.hideSoftInputFromWindow(token, flags, receiver);
            return shown;
        }
    }

    /** Opens the search screen as its caller does (with the community, if any), types and presses enter. */
    static <T extends Activity> T search(Class<T> screen, String assonId, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The extra is added only for a non-null id, so screens opened outside a community get no
        // `asson_id` at all.
        if (assonId != null) intent.putExtra("asson_id", assonId);
        return search(intent, key);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T search(Intent intent, String key) {
        Class<T> screen;
        try {
            // Recovers the activity class from the intent's component so the caller gets the
            // screen back as type `T`; the cast is unchecked.
            screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked one; it can only occur if the intent
            // names a class that cannot be loaded.
            throw new IllegalStateException(e);
        }
        // `setup()` takes the activity through create, start and resume, so the views exist before
        // typing.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        type(activity, R.id.et_search, key);
        // The key goes to the same `et_search` field that was typed into, found again on the built
        // screen.
        enter(activity, activity.findViewById(R.id.et_search));
        return activity;
    }

    static void enter(Activity activity, View field) {
        // The field is both focused and set as the shadow's current focus, so code that asks the
        // activity for its focused view finds this field.
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        // Only a key-down event is dispatched. The search screens are expected to act on the enter
        // key-down alone.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the row that shows the view, where the row listens for taps. */
    static void tap(View shown) {
        // Starts from the row holding the shown view, because the listener can sit on the row or
        // on any child of it.
        View target = listening(rowOf(shown));
        if (target == null) throw new AssertionError("nothing to tap in the row");
        target.performClick();
    }

    /**
     * Depth-first search in pre-order: the view itself first, then each child in index order. It
     * returns the first view with a click listener, or null when the whole subtree has none.
     */
    private static View listening(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user of the server (not signed in here): returns the account. */
    static String person(String name) {
        // "1370000" plus the id modulo 10000 padded to four digits; for example, id 12345 gives
        // "13700002345". Ids 10000 apart therefore give the same account.
        String account = String.format("1370000%04d", server.store.nextId() % 10000);
        server.store.add("users", record("account", account, "name", name));
        return account;
    }

    /** A community that the account manages: returns its id. */
    static String community(String owner, String name) {
        // The id is "s" plus the next store id, so it cannot collide with the "dir" ids used in
        // the directory test.
        String assonId = "s" + server.store.nextId();
        server.store.add("communities", record("assonId", assonId, "name", name, "logofile", "", "createId", owner));
        // Makes the owner a member with `ispower` "0"; other members in these tests are added with
        // "1".
        server.store.add("members", record("assonId", assonId, "account", owner, "ispower", "0"));
        return assonId;
    }

    static int idOf(String kind, String title) {
        // Returns the first record of that kind whose title equals the given one. With no match,
        // `find` gives null and the `get` call throws a `NullPointerException`, ending the test.
        return server.store.find(kind, o -> o.has("title") && title.equals(o.get("title").getAsString())).get("id").getAsInt();
    }
}
