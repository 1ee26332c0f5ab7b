/*
 * Robolectric tests that drive the app's home feed, grid screens, searches, Me tab, chat events,
 * scanned codes, deep links and payment entry screens against the shared fake server of the base
 * class. Each test seeds `server.store` with `record(...)` objects, builds screens with
 * `Robolectric.buildActivity(...).setup()`, finds views by their shown text with `find`, `see`,
 * `scrollTo` and `rowOf`, taps them, and checks the intents started or what changed in the store.
 * The store, preferences, the `EMClient` singleton, `SocketClient.instance` and system properties
 * outlive a single test. Tests therefore make their titles unique with `server.store.nextId()`,
 * and they clear in `finally` blocks the properties and records that would change later launches.
 * Waiting goes through `waitFor`, which fails with an `AssertionError` when its condition does not
 * come true; `see` catches that error and adds the visible texts to it.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltatec.sq.activity.AddFriendActivity;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.WelcomeActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.taltatec.sq.activity.SearchActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.service.UpdateService;
import com.taltatec.sq.utils.StorageUtils;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.main_grid_activity.ActServiceActivity;
import com.taltatec.sq.activity.main_grid_activity.FengwoSqActivity;
import com.taltatec.sq.activity.main_grid_activity.ProjectCoopActivity;
import com.taltatec.sq.activity.main_grid_activity.SqActionActivity;
import com.taltatec.sq.activity.main_grid_activity.UnionActivity;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.SocketClient;
import com.taltatec.sq.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a tall screen: the plain layouts stack every bound view above their lists
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * Runs before every test. It marks both first-use preference flags as seen, so each screen
     * opens past its guides and as a guest until a test signs in; the coach-mark test sets
     * `first_flag2` back to true on its own.
     */
    @Before
    public void pastTheGuidesSignedOut() {
        // `first_flag` and `first_flag2` are separate preferences; clearing only one would leave
        // the other guide in the way of the taps below.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_flag", false);
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_flag2", false);
    }

    /**
     * The home feed pages on a pull-up, opens an item's detail with the item's store id, and keeps
     * its rows when a refresh or next-page reply comes back empty.
     */
    @Test
    public void homeFeedListsPagesAndOpensItsItems() {
        // The `nextId()` in the tag keeps these titles apart from feed records that other tests
        // left in the shared store; the titles run from `tag+1` to `tag+12`.
        String tag = "首页活动" + server.store.nextId() + "-";
        // Twelve records are more than one page, so the feed has rows left to load on a pull-up.
        // The paging test further down expects pages of ten, which leaves two rows for the second
        // page.
        for (int i = 1; i <= 12; i++) {
            JsonObject a = record("title", tag + i, "provinceId", "11", "provinceName", "北京市", "cityName", "北京");
            // `record` stores every value as a JSON string, so the numeric `typeId` is added on
            // its own to give this field a number.
            a.addProperty("typeId", 0);
            server.store.add("activities", a);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recyclerview);
        // Scrolling to the last seeded title makes sure the first page has loaded before its row
        // count is read.
        scrollTo(main, list, tag + 12);
        // The row count before the pull-up is the baseline; the next page counts as arrived once
        // the adapter holds more than this.
        int rows = list.getAdapter().getItemCount();
        // `false` pulls up, which loads more; `true` pulls down, which refreshes (see `pull`).
        pull(main.findViewById(R.id.refresh), false);
        waitFor("the next page", () -> list.getAdapter().getItemCount() > rows);
        // The first seeded record is scrolled back into view, and its picture is tapped rather
        // than the row, because the picture view carries the click that opens the detail.
        rowOf(scrollTo(main, list, tag + 1)).findViewById(R.id.iv_post_pic).performClick();
        Intent detail = waitForStart(main, NewActDetailActivity.class);
        // The `ACTIVITY_ID` extra must be the store's generated id for that title; 0 is the
        // default, so a missing extra fails the check as well.
        assertEquals(idOf("activities", tag + 1), detail.getIntExtra("ACTIVITY_ID", 0));
        // an empty reply to a refresh or to the next page leaves the feed as it was
        int shown = list.getAdapter().getItemCount();
        // The interceptor lets each request reach the server and then swaps the reply's body for
        // an empty one. Both a refresh and a load-more run under it, and after each the test waits
        // for the requests to finish, so that both empty replies are handled before the count is
        // compared.
        withInterceptor(chain -> chain.proceed(chain.request()).newBuilder().body(okhttp3.ResponseBody.create(null, "")).build(), () -> {
            pull(main.findViewById(R.id.refresh), true);
            waitForRequestsInFlight();
            pull(main.findViewById(R.id.refresh), false);
            waitForRequestsInFlight();
        });
        // The row count must be what it was before the two empty replies: neither the refresh nor
        // the load-more may clear the feed or add rows.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /**
     * A guest who taps the community entry on the Me tab is sent to the login screen.
     */
    @Test
    public void meTabAsAGuestSendsToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        // The Me tab's views are inflated only after the tab switch, so the test waits until
        // `myasson` exists before it taps it.
        waitFor("the Me tab", () -> main.findViewById(R.id.myasson) != null);
        main.findViewById(R.id.myasson).performClick();
        waitForStart(main, LoginActivity.class);
    }

    /**
     * The community grid lists a seeded community, a province picked in its popup filters the
     * list, and tapping a row opens the community with its name as the `title` extra.
     */
    @Test
    public void communityGridListsFiltersAndOpensCommunities() {
        String name = "网格社群" + server.store.nextId();
        // `logofile` is empty so the row has no image to fetch. `typeId` is the string "2", which
        // is how `record` stores every value.
        server.store.add("communities", record("assonId", "grid" + server.store.nextId(), "name", name,
                "logofile", "", "provinceName", "广东省", "typeId", "2"));
        FengwoSqActivity screen = Robolectric.buildActivity(FengwoSqActivity.class).setup().get();
        see(screen, name);
        // the pickers' rows come in the screen's other first reply, which may land after the list
        waitForRequestsInFlight();
        // the province picker: another province empties the list, the community's own brings it back
        screen.findViewById(R.id.ll_region_select).performClick();
        // A province other than the record's own must leave the list empty. The test shows this by
        // waiting for the `iv_nothing` placeholder rather than by counting rows.
        clickRow(popupList(), "西藏自治区", R.id.ll_item);
        waitFor("the empty list", () -> screen.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        // The picker is opened again for the second pick, since a row tap in `clickRow` closes
        // nothing by itself and the next `popupList()` reads the popup shown last.
        screen.findViewById(R.id.ll_region_select).performClick();
        clickRow(popupList(), "广东省", R.id.ll_item);
        // `see` waits for the reloaded list to show the name again. `rowOf` climbs to the list row
        // so that its `rl_item` child, which carries the click, can be tapped.
        rowOf(see(screen, name)).findViewById(R.id.rl_item).performClick();
        assertEquals(name, waitForStart(screen, com.taltatec.sq.activity.me.myasson.MyGroupMeActivity.class).getStringExtra("title"));
    }

    /**
     * Four grid screens each list a seeded record and open its detail: activities, alliances,
     * services and projects.
     */
    @Test
    public void gridListsOfActivitiesAlliancesServicesAndProjects() {
        // One shared suffix makes the four titles unique to this run while keeping them easy to
        // tell apart.
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "网格活动" + n, "provinceId", "31", "provinceName", "上海市", "typeId", "0"));
        server.store.add("unions", record("title", "网格联盟" + n, "assonId", "fengwo", "provinceId", "31", "buildTime", "2026-01-01"));
        server.store.add("services", record("title", "网格服务" + n, "assonId", "fengwo", "typeId", "1", "sonTypeId", "11", "provinceId", "31", "supplydemand", "0"));
        server.store.add("coops", record("title", "网格项目" + n, "assonId", "fengwo", "typeId", "2", "sonTypeId", "21", "provinceId", "31"));

        SqActionActivity acts = Robolectric.buildActivity(SqActionActivity.class).setup().get();
        // The activity list is a `RecyclerView`, so `scrollTo` steps through it until the title is
        // bound, because rows far down are not laid out.
        rowOf(scrollTo(acts, acts.findViewById(R.id.recyclerview_show), "网格活动" + n)).findViewById(R.id.iv_post_pic).performClick();
        assertEquals(idOf("activities", "网格活动" + n), waitForStart(acts, NewActDetailActivity.class).getIntExtra("ACTIVITY_ID", 0));

        UnionActivity unions = Robolectric.buildActivity(UnionActivity.class).setup().get();
        rowOf(scrollTo(unions, unions.findViewById(R.id.recyclerview_zhaomuunion), "网格联盟" + n)).findViewById(R.id.iv_cover).performClick();
        // Both sides are passed through `String.valueOf`, so the check holds whether the screen
        // puts the union id into the extras as a number or as a string.
        assertEquals(String.valueOf(idOf("unions", "网格联盟" + n)),
                String.valueOf(waitForStart(unions, com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity.class).getExtras().get("union_id_sq")));

        // The services and projects screens are opened signed in; the account made here is the
        // current one from this point on.
        signInFreshAccount();
        ActServiceActivity services = Robolectric.buildActivity(ActServiceActivity.class).setup().get();
        View service = rowOf(scrollTo(services, services.findViewById(R.id.recyclerview_actSer), "网格服务" + n));
        // The service row's `tv_time` view is expected to show the label for the record's
        // `sonTypeId` "11" instead of a time.
        assertEquals("会议室", ((TextView) service.findViewById(R.id.tv_time)).getText().toString());
        service.findViewById(R.id.iv_post_pic).performClick();
        waitForStart(services, com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity.class);

        ProjectCoopActivity coops = Robolectric.buildActivity(ProjectCoopActivity.class).setup().get();
        // Here `see` only waits for the title and does not scroll, so the project must be among
        // the rows first laid out.
        rowOf(see(coops, "网格项目" + n)).findViewById(R.id.iv_post_pic).performClick();
        assertEquals(idOf("coops", "网格项目" + n), waitForStart(coops,
                com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    /**
     * Each entry of the time filter lists the record dated inside its span and leaves out the
     * record dated just outside it.
     */
    @Test
    public void gridTimeFiltersListWhatFallsInThePickedSpan() {
        String n = "-" + server.store.nextId();
        // The dates are taken in the fixed GMT+08:00 zone instead of the JVM's default zone, so
        // the seeded days do not move with the machine running the tests.
        java.time.LocalDate t = java.time.LocalDate.now(java.time.ZoneId.of("GMT+08:00"));
        // today, in five days, tomorrow, this and last week's Sunday, this month's last day and next month's first
        java.time.LocalDate[] days = {t, t.plusDays(5), t.plusDays(1), t.with(java.time.DayOfWeek.SUNDAY),
                t.with(java.time.DayOfWeek.MONDAY).minusDays(1), t.withDayOfMonth(t.lengthOfMonth()), t.withDayOfMonth(1).plusMonths(1)};
        for (int i = 0; i < days.length; i++) {
            // The time suffix fixes each record at a morning hour of its seeded day, and the
            // province id is shared by all seven so that the province pick below narrows the list
            // to them.
            server.store.add("activities", record("title", "时段" + i + n, "provinceId", "82", "typeId", "0", "startTime", days[i] + " 09:00"));
        }
        SqActionActivity acts = Robolectric.buildActivity(SqActionActivity.class).setup().get();
        RecyclerView list = acts.findViewById(R.id.recyclerview_show);
        // the pickers' rows come in the screen's first replies
        waitForRequestsInFlight();
        acts.findViewById(R.id.ll_addr_select).performClick();
        // The province is picked once before the loop, so every span below filters the same
        // narrowed list.
        clickRow(popupList(), "澳门特别行政区", R.id.tv_addr);
        // each span lists the first record and not the second
        Object[][] spans = {{"今天", 0, 1}, {"明天", 2, 0}, {"本周", 3, 4}, {"本月", 5, 6}};
        for (Object[] span : spans) {
            // Waiting first lets the reload from the previous pick finish, so the picker's rows
            // and the list are not read mid-reply.
            waitForRequestsInFlight();
            acts.findViewById(R.id.ll_time_select).performClick();
            clickRow(popupList(), (String) span[0], R.id.tv_time);
            waitForRequestsInFlight();
            // Both checks go through `listed`, which scrolls the whole list. A span whose list is
            // hidden as empty counts as listing nothing, and that fails the first check.
            assertTrue(span[0] + " lists its own", listed(acts, list, "时段" + span[1] + n));
            assertTrue(span[0] + " lists no other", !listed(acts, list, "时段" + span[2] + n));
        }
    }

    /** Whether a row of the list, scrolled through, shows the text. */
    private static boolean listed(Activity activity, RecyclerView list, String text) {
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (find(activity.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /**
     * Pages that were loaded before a filter was picked must not carry over: the filtered list
     * starts again at its first page and pulls up to its second.
     */
    @Test
    public void activitiesPagedOnAfterAFilterPickListTheFiltersSecondPage() {
        String n = "-" + server.store.nextId();
        // Twelve records in one province: a first page of ten, then the last two on the second
        // page.
        for (int i = 1; i <= 12; i++) {
            server.store.add("activities", record("title", "新疆活动" + i + n, "provinceId", "65", "typeId", "0"));
        }
        SqActionActivity acts = Robolectric.buildActivity(SqActionActivity.class).setup().get();
        RecyclerView list = acts.findViewById(R.id.recyclerview_show);
        // the pickers' rows come in the screen's first replies
        waitForRequestsInFlight();
        int rows = list.getAdapter().getItemCount();
        // This pull-up on the unfiltered list moves its page counter forward before the province
        // is picked.
        pull(acts.findViewById(R.id.refresh), false);
        waitFor("the next page", () -> list.getAdapter().getItemCount() > rows);
        // a province picked afterwards lists its first page, and pulled up its second
        acts.findViewById(R.id.ll_addr_select).performClick();
        clickRow(popupList(), "新疆维吾尔自治区", R.id.tv_addr);
        waitForRequestsInFlight();
        // Ten rows means the filtered list was fetched from its first page, not from the page
        // after the one the unfiltered list had reached.
        assertEquals(10, list.getAdapter().getItemCount());
        pull(acts.findViewById(R.id.refresh), false);
        waitForRequestsInFlight();
        // Ten plus the remaining two gives twelve, so the pull-up asked for the filter's second
        // page and added every record left.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * After a type and subtype are picked and the list reloads, the two-column type picker still
     * offers the picked type's subtypes in its second column.
     */
    @Test
    public void projectTypePickerKeepsThePickedTypesSubtypesAfterTheReload() {
        String n = "-" + server.store.nextId();
        server.store.add("coops", record("title", "技术项目" + n, "assonId", "fengwo", "typeId", "2", "sonTypeId", "21", "provinceId", "31"));
        server.store.add("coops", record("title", "市场项目" + n, "assonId", "fengwo", "typeId", "2", "sonTypeId", "22", "provinceId", "31"));
        ProjectCoopActivity coops = Robolectric.buildActivity(ProjectCoopActivity.class).setup().get();
        // the picker's types come in the list's reply
        waitForRequestsInFlight();
        coops.findViewById(R.id.ll_type_select).performClick();
        // The first column's row picks the type, which fills the second column; the second
        // column's row then picks the subtype and reloads the list.
        clickRow(typeColumn(R.id.lv_one_type), "合作开发", R.id.ll_item);
        clickRow(typeColumn(R.id.lv_two_type), "技术", R.id.ll_item);
        see(coops, "技术项目" + n);
        // opened again after the reload, the picker still offers the picked type's subtypes
        waitForRequestsInFlight();
        coops.findViewById(R.id.ll_type_select).performClick();
        // Only the second column is tapped this time. If the reload had reset that column, the row
        // with the other subtype could not be found and `clickRow` would fail.
        clickRow(typeColumn(R.id.lv_two_type), "市场", R.id.ll_item);
        see(coops, "市场项目" + n);
    }

    /** A column of the two-column type picker shown last. */
    private static ListView typeColumn(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Goods found by the home activity search (a `typeId` of "1") open the goods detail page with
     * the record's id.
     */
    @Test
    public void homeActivitySearchOpensFoundGoods() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "首页商品" + n, "typeId", "1"));
        com.taltatec.sq.activity.search.SearchSqActionActivity search = SearchTest.search(
                com.taltatec.sq.activity.search.SearchSqActionActivity.class, null, "首页商品" + n);
        rowOf(see(search, "首页商品" + n)).findViewById(R.id.iv_post_pic).performClick();
        assertEquals(idOf("activities", "首页商品" + n), waitForStart(search,
                com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    /**
     * The global search finds a person, whose row opens their card, then finds communities and
     * activities at once in the all mode, and shows the no-data view for a community that does not
     * exist.
     */
    @Test
    public void globalSearchFindsPeopleCommunitiesAndActivities() {
        String n = "" + server.store.nextId();
        // The account is "1390000" followed by the last four digits of the id, zero-padded: an id
        // of 123 gives "0123" and so "13900000123", eleven digits.
        JsonObject user = record("account", "1390000" + String.format("%04d", Integer.parseInt(n) % 10000), "name", "搜索用户" + n);
        server.store.add("users", user);
        server.store.add("communities", record("assonId", "search" + n, "name", "搜索社群" + n, "logofile", ""));
        server.store.add("activities", record("title", "搜索活动" + n, "typeId", "0"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView kinds = search.findViewById(R.id.gv_search_type);
        // Position 0 of the kind grid is clicked before typing, which the card check below relies
        // on to list people.
        kinds.performItemClick(null, 0, 0);
        type(search, R.id.et_search, "搜索用户" + n);
        // `enter` sends an Enter key press from the focused field, the way a user submits from the
        // keyboard.
        enter(search, search.findViewById(R.id.et_search));
        rowOf(see(search, "搜索用户" + n)).findViewById(R.id.ll_item_fengyou).performClick();
        Bundle card = waitForStart(search, HxUserCardActivity.class).getBundleExtra("data");
        // The card's bundle carries an `EaseUser` whose username must be the found person's
        // account.
        assertEquals(user.get("account").getAsString(), ((com.hyphenate.easeui.domain.EaseUser) card.getParcelable("EaseUser")).getUsername());

        // the all mode groups what each kind finds
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, R.id.et_search, n);
        enter(search, search.findViewById(R.id.et_search));
        see(search, "搜索社群" + n);
        see(search, "搜索活动" + n);

        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((GridView) search.findViewById(R.id.gv_search_type)).performItemClick(null, 1, 1);
        type(search, R.id.et_search, "搜索社群" + n);
        enter(search, search.findViewById(R.id.et_search));
        see(search, "搜索社群" + n);
        type(search, R.id.et_search, "无此社群" + n);
        enter(search, search.findViewById(R.id.et_search));
        // `search` is reassigned above, so the lambda needs this effectively final copy.
        SearchActivity last = search;
        waitFor("no results", () -> last.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
    }

    /**
     * A refresh of the search results starts the paging over: the next pull-up loads the second
     * page, not the page after the last one loaded.
     */
    @Test
    public void aRefreshedSearchLoadsItsSecondPageNext() {
        String n = "" + server.store.nextId();
        for (int i = 1; i <= 30; i++) {
            // Thirty communities fill three pages of ten. `%02d` pads the number to two digits, so
            // the 7th name ends in "-07".
            server.store.add("communities", record("assonId", "page" + n + "-" + i, "name", String.format("翻页社群%s-%02d", n, i), "logofile", ""));
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((GridView) search.findViewById(R.id.gv_search_type)).performItemClick(null, 1, 1);
        type(search, R.id.et_search, "翻页社群" + n);
        enter(search, search.findViewById(R.id.et_search));
        ListView list = search.findViewById(R.id.lv_data_show);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        com.cjj.MaterialRefreshLayout refresh = search.findViewById(R.id.refresh);
        // The list's listener is read from its private `listener` field and called directly
        // instead of by a drag gesture; `onRefreshLoadMore` asks for the next page.
        com.cjj.MaterialRefreshListener listener = ReflectionHelpers.getField(refresh, "listener");
        listener.onRefreshLoadMore(refresh);
        waitFor("the second page", () -> list.getAdapter().getCount() == 20);
        // The name at position 10 is the first row of the second page, kept so that it can be
        // compared after the refresh.
        String secondPage = nameAt(list, 10);
        listener.onRefreshLoadMore(refresh);
        waitFor("the third page", () -> list.getAdapter().getCount() == 30);
        // The refresh must bring the count back from 30 to 10, replacing the loaded pages rather
        // than adding to them.
        listener.onRefresh(refresh);
        waitFor("the first page again", () -> list.getAdapter().getCount() == 10);
        // pulled up after the refresh, the list goes on with the second page
        listener.onRefreshLoadMore(refresh);
        waitFor("the second page again", () -> list.getAdapter().getCount() == 20);
        // The same name at position 10 shows that the load-more after the refresh fetched page two
        // again and not page four.
        assertEquals(secondPage, nameAt(list, 10));
    }

    /**
     * Binds the row at the position with no view to reuse and reads its `tv_name`, so rows that
     * are off screen can also be read.
     */
    private static String nameAt(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * A recommended user can be asked once to be a friend: the request reaches the store, a row
     * opens the user's card, and a second request from a new screen is refused with a toast.
     */
    @Test
    public void addFriendFromRecommendationsOnce() {
        // Two fresh accounts: `other` is made first and `me` last, so `me` is the signed-in
        // account and `other` can appear among its recommendations.
        String other = signInFreshAccount();
        String me = signInFreshAccount();
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TextView row = see(screen, other);
        rowOf(row).findViewById(R.id.addfriend).performClick();
        // The add button opens an `AlertDialog` with a `reason_input` field; the typed reason is
        // sent when the positive button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.reason_input)).setText("我是同事");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the request", () -> "请求已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
        // The store must hold a request from `me` to `other`, which checks the sender and the
        // receiver as well as the toast.
        assertTrue(server.store.find("friendRequests", q -> me.equals(q.get("account").getAsString())
                && other.equals(q.get("friend").getAsString())) != null);
        // a row opens the user's card (the list has been redrawn since the request)
        rowOf(see(screen, other)).performClick();
        waitForStart(screen, HxUserCardActivity.class);
        // asked again from the screen opened anew, the server refuses
        AddFriendActivity again = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        rowOf(see(again, other)).findViewById(R.id.addfriend).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "已发送过好友请求".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Calling a phone contact asks for the `CALL_PHONE` permission, and a denial ends in a toast.
     */
    @Test
    public void callingAPhoneContactAsksForTheCallPermission() {
        signInFreshAccount();
        com.taltatec.sq.activity.detail.MobilePersonContactActivity contacts = Robolectric.buildActivity(
                com.taltatec.sq.activity.detail.MobilePersonContactActivity.class).setup().get();
        // `checkCallPermission` is a private method, so it is called by reflection with a `String`
        // argument.
        ReflectionHelpers.callInstanceMethod(contacts, "checkCallPermission",
                ReflectionHelpers.ClassParameter.from(String.class, "13800000000"));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        assertArrayEquals(new String[]{android.Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // an interrupted request answers with no results, then the user denies it
        contacts.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("CALL_PHONE Denied", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A newer release in the store is offered in a dialog at launch; accepting it starts the
     * update service, which downloads the file and opens the installer.
     */
    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        // The release bytes hold a unique id, so the downloaded file can be compared byte for byte
        // with what the server keeps.
        byte[] apk = ("release " + server.store.nextId()).getBytes("UTF-8");
        // Version "9.9" is stored as the newest release, and its `url` points at the file kept on
        // the fake server.
        server.store.add("appVersions", record("version", "9.9", "url", server.keepFile("app.apk", apk)));
        // External storage is reported as mounted so the download has a place to go.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waiting for the feed's adapter first lets the launch finish its first replies before
            // the dialog is looked for.
            waitFor("the feed", () -> ((RecyclerView) main.findViewById(R.id.main_recyclerview)).getAdapter() != null);
            waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent[] started = new Intent[1];
            // The service start is caught in a one-element array because a lambda can only assign
            // through an effectively final reference.
            waitFor("the download", () -> (started[0] = shadowOf(main).getNextStartedService()) != null);
            Intent download = started[0];
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            // The service is built from the very intent the activity started, then created and
            // given `startCommand(0, 1)`: no flags, start id 1.
            UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
            waitFor("the installer", () -> shadowOf(service).getNextStartedActivity() != null);
            // The file at `StorageUtils.updateFile` must hold exactly the served bytes.
            assertArrayEquals(apk, java.nio.file.Files.readAllBytes(StorageUtils.updateFile.toPath()));
        } finally {
            // The version record is removed even when an assertion fails, so later launches in
            // other tests see no newer release and get no update dialog.
            server.store.all("appVersions").clear();
        }
    }

    /**
     * The older list fragments for activities, services, projects and communities each show their
     * province's record when hosted on their own.
     */
    @Test
    public void legacyProvinceListsShowTheirProvince() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "旧版活动" + n, "provinceId", "11", "typeId", "0"));
        server.store.add("activities", record("title", "外省活动" + n, "provinceId", "44", "typeId", "0"));
        server.store.add("services", record("title", "旧版服务" + n, "provinceId", "11"));
        server.store.add("coops", record("title", "旧版项目" + n, "provinceId", "11"));
        server.store.add("communities", record("assonId", "old" + n, "name", "旧版社群" + n, "provinceId", "11"));
        // A bare `FragmentActivity` hosts each fragment, so the lists are tried outside
        // `MainActivity`.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] titles = {"旧版活动" + n, "旧版服务" + n, "旧版项目" + n, "旧版社群" + n};
        android.support.v4.app.Fragment[] lists = {new com.taltatec.sq.fragment.innerfragment.ActivityFragment(),
                new com.taltatec.sq.fragment.innerfragment.ServiceFragment(),
                new com.taltatec.sq.fragment.innerfragment.HeZuoFragment(),
                new com.taltatec.sq.fragment.innerfragment.InnergroupFragment()};
        for (int i = 0; i < lists.length; i++) {
            // `commitNow` attaches the fragment at once; `see` then waits for its reply.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, lists[i]).commitNow();
            see(host, titles[i]);
            // read while the activities' list is still the one shown
            if (i == 0) assertEquals(null, find(host.getWindow().getDecorView(), "外省活动" + n));
        }
    }

    /** The user's Enter in the field they typed in. */
    private static void enter(Activity activity, View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Each bottom tab shows just its own fragment, the publish button opens the publishing screen,
     * and two back presses in a row exit.
     */
    @Test
    public void tabsSwitchThePublishButtonOpensPublishingAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rb_group, R.id.rb_message, R.id.rb_me, R.id.rb_home};
        Class<?>[] shown = {com.taltatec.sq.fragment.GroupFragment.class, com.taltatec.sq.fragment.MessageFragment.class,
                com.taltatec.sq.fragment.NewMeFragment.class, com.taltatec.sq.fragment.MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Tab ids and fragment classes pair up by index, so `rb_message` must show
            // `MessageFragment` and hide every other fragment.
            main.findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The message is the fragment's class name, so a failure names the fragment that
                // was visible or hidden when it should not have been.
                assertEquals(f.getClass().getSimpleName(), shown[i] == f.getClass(), f.isVisible());
            }
        }
        main.findViewById(R.id.publish).performClick();
        waitForStart(main, com.taltatec.sq.activity.publish.NewPublishActivity.class);

        // The first back press only shows the toast and leaves the screen open; the second, sent
        // right after it, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Each deep link type opens its own screen. A community link (type 15) opens the intro for a
     * visitor and the management screen for the community's manager.
     */
    @Test
    public void eachDeepLinkTypeOpensItsScreen() {
        // Pairs of link type and the simple name of the screen it must open. The check matches the
        // ending ".Name" of the started class.
        String[][] links = {{"1", "NewActDetailActivity"}, {"2", "NormalGongGaoDetailActivity"},
                {"3", "VoteGongGaoDetailActivity"}, {"5", "ZixunDetailH5Activity"}, {"6", "ForumDetailH5Activity"},
                {"7", "SqDynamicDetailH5Activity"}, {"8", "UnionDetailH5Activity"}, {"9", "ActServiceH5DetailActivity"},
                {"10", "NewCoopDetailH5Activity"}, {"11", "SqShareDetailsActivity"}, {"13", "GoodsH5DetailActivity"},
                {"14", "HxActionDetailsActivity"}, {"16", "CardViewMsgActivity"}, {"17", "NewSqInfoActivity"}};
        for (String[] link : links) {
            // Type 17 needs a community id, so it gets "fengwo"; every other type gets the item id
            // "7".
            String id = "17".equals(link[0]) ? "fengwo" : "7";
            Intent uri = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("sq://open?type=" + link[0] + "&id=" + id));
            // Each link starts a new `WelcomeActivity` with the link as its intent data, and the
            // first activity it starts is read.
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, uri).setup().get();
            Intent[] opened = new Intent[1];
            waitFor("type " + link[0], () -> (opened[0] = shadowOf(welcome).getNextStartedActivity()) != null);
            assertTrue(link[0] + " opened " + opened[0].getComponent(), opened[0].getComponent().getClassName().endsWith("." + link[1]));
        }
        // a community link (type 15) takes a visitor to its intro, its manager to its management
        String me = signInFreshAccount();
        String assonId = "c" + server.store.nextId();
        // The signed-in account creates this community and is entered as its member with `ispower`
        // "0". For this id the test expects the manager screen, and for "fengwo" the visitor
        // screen.
        server.store.add("communities", record("assonId", assonId, "name", "私密社群", "createId", me));
        server.store.add("members", record("assonId", assonId, "account", me, "ispower", "0"));
        Object[][] visits = {{"fengwo", com.taltatec.sq.activity.bee_picture.SecretActivity.class},
                {assonId, com.taltatec.sq.activity.bee_picture.SecretManagerActivity.class}};
        for (Object[] visit : visits) {
            Intent uri = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("sq://open?type=15&id=" + visit[0]));
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, uri).setup().get();
            Intent opened = waitForStart(welcome, (Class<?>) visit[1]);
            // Both screens receive the community id under `asson_id` and a serialized community
            // under `sq_detail`.
            assertEquals(visit[0], opened.getStringExtra("asson_id"));
            assertNotNull(opened.getSerializableExtra("sq_detail"));
        }
    }

    /**
     * The city found by the location lookup is kept in the `local_addr` preference for the home
     * feed.
     */
    @Test
    public void theLocatedCityIsKeptForTheHomeFeed() {
        // The location is given as system properties for the launch to read; they are cleared in
        // `finally` so that later launches do not report this city.
        System.setProperty("baidu.location.latitude", "31.23");
        System.setProperty("baidu.location.longitude", "121.47");
        System.setProperty("baidu.location.city", "上海市");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The city reaches preferences asynchronously, so the test waits for it.
            waitFor("the located city", () -> "上海市".equals(PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "local_addr", "")));
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
            System.clearProperty("baidu.location.city");
        }
    }

    /**
     * Chat events sent while the user is away reach the main screen: a notification that opens the
     * chat, the unread badge, a recalled message removed, a contact request counted, and a sign-in
     * on another device.
     */
    @Test
    public void chatEventsReachTheMainScreen() throws Exception {
        String friend = signInFreshAccount();
        // Chat is signed out after each account is made, so that the next fresh account's chat
        // sign-in starts from no session.
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String me = signInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // while the app's user is away, the friend writes, asks to be a contact and recalls a message
        EMClient.getInstance().logout(false, NO_CALLBACK);
        // The app's user signs out and the friend signs in, so the messages below are sent from
        // the friend to `me`.
        EMClient.getInstance().login(friend, friend, NO_CALLBACK);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", me));
        EMMessage recalled = EMMessage.createTxtSendMessage("发错了", me);
        EMClient.getInstance().chatManager().sendMessage(recalled);
        // The recall is a command message whose `msg_id` attribute names the text message to take
        // back.
        EMMessage recall = EMMessage.createSendMessage(EMMessage.Type.CMD);
        recall.addBody(new EMCmdMessageBody("recall_CMD"));
        recall.setTo(me);
        recall.setAttribute("msg_id", recalled.getMsgId());
        EMClient.getInstance().chatManager().sendMessage(recall);
        EMClient.getInstance().contactManager().addContact(me, "加个好友");
        EMClient.getInstance().logout(false, NO_CALLBACK);
        // Signing `me` back in delivers what was sent while away to the running main screen.
        EMClient.getInstance().login(me, me, NO_CALLBACK);

        // The first notification's content intent must open `ChatActivity`.
        waitFor("the notice", () -> !shadowOf((NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        Notification notice = shadowOf((NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(com.taltatec.sq.activity.me.hx.ChatActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        TextView badge = main.findViewById(R.id.unread_msg_number);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // Not one stored message of the conversation may carry the recalled message's id.
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation(friend).getAllMessages()) {
            assertTrue(!recalled.getMsgId().equals(m.getMsgId()));
        }
        // The contact request raises the `adress_notice` preference to 1.
        assertEquals(1, PreferenceUtils.getIntWithDefault(main, "adress_notice", 0));

        // signed in on another device: the app says so
        EMClient.getInstance().loginFromAnotherDeviceForTest(me);
        waitForStart(main, com.taltatec.sq.activity.me.hx.TopHintBackActivity.class);
    }

    /**
     * With the `disturb` preference set to 1, a chat message raises the badge but posts no
     * notification.
     */
    @Test
    public void withNoticesOffAChatMessageOnlyRaisesTheBadge() throws Exception {
        String friend = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String me = signInFreshAccount();
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "disturb", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // only this main screen hears the message, not those earlier tests left behind
        java.util.List<?> listeners = org.robolectric.util.ReflectionHelpers.getField(EMClient.getInstance().chatManager(), "listeners");
        listeners.retainAll(java.util.Collections.singleton(main));
        // `as` sends the message as the friend while `me` is the account the app holds.
        as(friend, me, () -> EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("别打扰", me)));
        TextView badge = main.findViewById(R.id.unread_msg_number);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /**
     * A dropped chat connection shows the offline toast while the network is down, and signs the
     * saved account in again once the network is back.
     */
    @Test
    public void aDroppedChatConnectionSaysTheNetworkIsDownOrSignsInAgain() {
        String me = signInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // only this main screen hears the drop, not those earlier tests left behind
        java.util.List<?> listeners = org.robolectric.util.ReflectionHelpers.getField(EMClient.getInstance(), "connectionListeners");
        // The screen's own listener is read from its `connectionListener` field, and every other
        // registered listener is dropped, so only this screen reacts to the drops.
        listeners.retainAll(java.util.Collections.singleton(org.robolectric.util.ReflectionHelpers.getField(main, "connectionListener")));
        // The app's process is reported to `ActivityManager` as the foreground process, since the
        // screen's reaction is checked as it runs in the foreground.
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        process.processName = main.getPackageName();
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((android.app.ActivityManager) main.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        withoutNetwork(() -> {
            EMClient.getInstance().dropConnectionForTest(com.hyphenate.EMError.NETWORK_ERROR);
            waitFor("the offline notice", () -> "当前网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
            // Inside `withoutNetwork`, the client must stay disconnected after the drop; no
            // sign-in attempt may bring it back.
            assertTrue(!EMClient.getInstance().isConnected());
        });

        // online again, the next drop signs the saved account in again
        EMClient.getInstance().dropConnectionForTest(com.hyphenate.EMError.NETWORK_ERROR);
        waitFor("signed in again", () -> me.equals(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * Codes read by the scan screen are routed by the home fragment to their screens. A ticket is
     * written off once by its organiser, and a web sign-in code is approved from the phone.
     */
    @Test
    public void scannedCodesAreRouted() {
        String organiser = signInFreshAccount();
        JsonObject activity = server.store.add("activities", record("title", "核销活动", "account", organiser, "typeId", "0"));
        String attendee = "13512345678";
        // One sign-up for the attendee, whose ticket is scanned below, and one pending web sign-in
        // keyed by the activity's id.
        server.store.add("signups", record("activityId", activity.get("id").getAsString(), "account", attendee));
        server.store.add("webLogins", record("fw_key", "pc-" + activity.get("id").getAsString(), "status", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by its `mainFrag` tag; scan results are handed to its
        // `onActivityResult` as they would be after a scan.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("mainFrag");

        // The scan screen reports the value of this property as the code it read. It is set again
        // for each route and cleared in `finally`.
        System.setProperty("bga.qrcode.scan", "http://x.example/card?Account:13812345678");
        try {
            // Pairs of a scanned code and the simple name of the screen it must open. Codes that
            // also carry `from=share` must reach the same screen as those without it.
            String[][] routes = {{"http://x.example/card?Account:13812345678", "HxUserCardActivity"},
                    {"http://x.example/g?EMgroup:g1:13812345678", "AddGroupActivity"},
                    {"http://x.example/c?cardid=5", "CardViewMsgActivity"},
                    {"http://x.example/a?id=5", "NewActDetailActivity"},
                    {"http://x.example/a?id=5&from=share", "NewActDetailActivity"},
                    {"http://x.example/activity-announce/activity-promote.jsp?id=5", "GoodsH5DetailActivity"},
                    {"http://x.example/activity-announce/activity-promote.jsp?id=5&from=share", "GoodsH5DetailActivity"},
                    {"http://x.example/s?assonId=fengwo", "NewSqInfoActivity"},
                    {"http://x.example/q?toChatGroup", "CoopDaibiaoJionActivity"},
                    {"http://x.example/page?x=1", "NewWebViewActivity"}};
            for (String[] route : routes) {
                // the scan screen answers what it read
                System.setProperty("bga.qrcode.scan", route[0]);
                com.taltatec.sq.activity.success.NewScanTwoCodeActivity scan = Robolectric.buildActivity(
                        com.taltatec.sq.activity.success.NewScanTwoCodeActivity.class).setup().get();
                // The scan screen finishes as soon as it has an answer; its result intent is then
                // handed to the home fragment with request code 10.
                waitFor("the scan", scan::isFinishing);
                home.onActivityResult(10, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
                // Started activities are taken off the queue one by one until the expected screen
                // shows, so other starts in between do not fail the route.
                waitFor(route[1], () -> {
                    Intent opened = shadowOf(main).getNextStartedActivity();
                    return opened != null && opened.getComponent().getClassName().endsWith("." + route[1]);
                });
            }
        } finally {
            System.clearProperty("bga.qrcode.scan");
        }

        // an attendee's ticket: written off once, by its organiser
        String ticket = "http://x.example/t?Check," + activity.get("id").getAsString() + "," + attendee;
        home.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("code_result", ticket));
        waitFor("the write-off", () -> "核销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same ticket scanned twice must be refused, not written off again.
        home.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("code_result", ticket));
        waitFor("the second scan", () -> "该票已核销过".equals(ShadowToast.getTextOfLatestToast()));

        // a web page's sign-in code, approved on the phone
        home.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("code_result",
                "http://x.example/w?login=pc-" + activity.get("id").getAsString()));
        // The sign-in code opens `AuthWebLoginActivity`. That screen is then built from the
        // started intent, because the started intent is only recorded and not run.
        Intent auth = waitForStart(main, com.taltatec.sq.activity.bee_picture.AuthWebLoginActivity.class);
        Activity authScreen = Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.AuthWebLoginActivity.class, auth).setup().get();
        authScreen.findViewById(R.id.tv_sure_login).performClick();
        waitFor("the approval", () -> "网页登录已授权".equals(ShadowToast.getTextOfLatestToast()));
        // Approving stores the organiser's account on the pending web login with the matching
        // `fw_key`.
        assertEquals(organiser, server.store.byField("webLogins", "fw_key", "pc-" + activity.get("id").getAsString()).get("account").getAsString());
    }

    /**
     * A ticket scanned by someone other than the activity's organiser is refused, and the sign-up
     * stays unchecked.
     */
    @Test
    public void aTicketScannedByAnotherIsRefused() {
        // The activity belongs to another account, and the signed-in fresh account that scans is
        // not its organiser.
        JsonObject activity = server.store.add("activities", record("title", "他人活动", "account", "13500000001", "typeId", "0"));
        server.store.add("signups", record("activityId", activity.get("id").getAsString(), "account", "13512345679"));
        signInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().findFragmentByTag("mainFrag").onActivityResult(10, Activity.RESULT_OK,
                new Intent().putExtra("code_result", "http://x.example/t?Check," + activity.get("id").getAsString() + ",13512345679"));
        waitFor("the refusal", () -> "您不是该活动的组织者，无法核销".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-up record must not have gained a `checked` field.
        assertTrue(!server.store.find("signups", s -> activity.get("id").getAsString().equals(s.get("activityId").getAsString())).has("checked"));
    }

    /**
     * The five first-use coach marks are each dismissed by a tap. The flag is then cleared and no
     * guide view is left on top.
     */
    @Test
    public void firstUseCoachMarksLeadToTheUpdateCheck() {
        // Only `first_flag2` is set again, which brings back the home screen's coach marks without
        // the other guide.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_flag2", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recyclerview);
        // The marks point at grid items, so at least three rows must be bound before the first
        // mark is looked for.
        waitFor("the grid", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int mark = 1; mark <= 5; mark++) {
            View[] shown = new View[1];
            // `mark` changes on each pass, so the lambda reads this effectively final copy.
            int before = mark;
            waitFor("coach mark " + before, () -> (shown[0] = decor.getChildAt(decor.getChildCount() - 1)) != null
                    && shown[0].getClass().getName().startsWith("com.blog.www.guideview"));
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same instant, one pixel from the corner, count as a tap on
            // the mark's overlay.
            shown[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shown[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        assertTrue(!PreferenceUtils.getBoolean(main, "first_flag2", true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the fifth mark, idling the looper lets the last overlay be removed before the
        // topmost child is checked.
        assertTrue(!decor.getChildAt(decor.getChildCount() - 1).getClass().getName().startsWith("com.blog.www.guideview"));
    }

    /**
     * A page load that fails offline shows the reload view, and a tap on it while online loads the
     * page.
     */
    @Test
    public void aFailedPageLoadIsRetried() throws Exception {
        server.store.add("activities", record("title", "重试活动", "provinceId", "11", "typeId", "0"));
        boolean[] offline = {true};
        // `whileOffline` reads `offline[0]`, so changing the array's element switches the network
        // back on in the middle of the block.
        whileOffline(offline, () -> {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    new com.taltatec.sq.fragment.innerfragment.ActivityFragment()).commitNow();
            View reload = host.findViewById(R.id.ll_reloading);
            waitFor("the error page", reload::isShown);
            offline[0] = false;
            reload.performClick();
            see(host, "重试活动");
        });
    }

    /**
     * On the signed-in Me tab, posts open the user's space at the tapped post, the time page opens
     * the capsules, and the countdown and the camera lead on to their capsule screens.
     */
    @Test
    public void meTabSignedInShowsTheSpaceAndTimePages() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        server.store.add("spaceDynamics", record("account", me, "text", "今天去爬山" + n));
        server.store.add("spaceDynamics", record("account", me, "text", "明天去划船" + n));
        server.store.add("spaceDynamics", record("account", me, "text", "后天去钓鱼" + n));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        see(main, "今天去爬山" + n);
        View post = rowOf(find(main.getWindow().getDecorView(), "今天去爬山" + n));
        ListView posts = (ListView) post.getParent();
        // A click on the list item, with its own position, opens the space for the user's account.
        posts.performItemClick(post, posts.getPositionForView(post), 0);
        Intent space = waitForStart(main, com.taltatec.sq.activity.me.hx.SpaceActivity.class);
        assertEquals(me, space.getBundleExtra("data").getString("account"));
        // the first row reused for the third post, as on scrolling: its avatar opens the space at the third
        posts.getAdapter().getView(2, posts.getChildAt(0), posts).findViewById(R.id.head).performClick();
        Intent atPost = waitForStart(main, com.taltatec.sq.activity.me.hx.SpaceActivity.class);
        assertEquals(2, atPost.getBundleExtra("data").getInt("position"));
        android.support.v4.view.ViewPager pages = main.findViewById(R.id.me_vp);
        pages.setCurrentItem(1, false);
        waitFor("the time page", () -> main.findViewById(R.id.timeClick) != null);
        main.findViewById(R.id.timeClick).performClick();
        waitForStart(main, com.taltatec.sq.activity.me.time.TimeCapsulteActivity.class);
        // the countdown: a written message capsule leads on to the capsules
        main.findViewById(R.id.dot_di).performClick();
        // The countdown is started for a result; sending `RESULT_OK` back must start the capsule
        // screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult countdown = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.taltatec.sq.activity.me.time.TimeLeftActivity.class.getName(), countdown.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(countdown.intent, Activity.RESULT_OK, new Intent());
        waitForStart(main, com.taltatec.sq.activity.me.time.TimeCapsulteActivity.class);
        // a photo taken here opens the photo capsule with it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // A start for result also adds the intent to the plain started queue, and this discards it
        // there so that the next `waitForStart` sees what the capture result starts.
        shadowOf(main).getNextStartedActivity();
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The capture's `EXTRA_OUTPUT` path is where the photo has to be, so a 40×30 PNG is
        // written there before the result is sent.
        java.io.File photo = new java.io.File(output.getPath());
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent day = waitForStart(main, com.taltatec.sq.activity.me.time.TimeDayActivity.class);
        // The `img` extra must name a file that exists.
        assertTrue(new java.io.File(day.getStringExtra("img")).isFile());
    }

    @Test
    public void mePublishedAndJoinedActivitiesAndManagingOne() {
        String attendee = signInFreshAccount();
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        // My activity costs 20 and has two sign-ups: the attendee, and one already checked in. The
        // other activity belongs to the attendee, with `me` signed up.
        JsonObject mine = server.store.add("activities", record("title", "我办的活动" + n, "account", me, "typeId", "2", "money", "20"));
        server.store.add("signups", record("activityId", mine.get("id").getAsString(), "account", attendee));
        server.store.add("signups", record("activityId", mine.get("id").getAsString(), "account", "13600000009", "checked", "1"));
        JsonObject theirs = server.store.add("activities", record("title", "我报的活动" + n, "account", attendee, "typeId", "2"));
        server.store.add("signups", record("activityId", theirs.get("id").getAsString(), "account", me));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        waitFor("the Me tab", () -> main.findViewById(R.id.manager_click) != null);
        main.findViewById(R.id.manager_click).performClick();
        Intent managerIntent = waitForStart(main, com.taltatec.sq.activity.me.myasson.MyMangerActivity.class);
        // The management screen is built from the intent the Me tab started, so it gets the same
        // extras.
        Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class, managerIntent).setup().get();
        rowOf(see(manager, "我办的活动" + n)).findViewById(R.id.btn_manager).performClick();
        Intent manage = waitForStart(manager, com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class);
        assertEquals(mine.get("id").getAsInt(), manage.getIntExtra("ACTIVITY_ID", 0));

        // managing it: who signed up and owes the fee, who checked in
        Activity one = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class, manage).setup().get();
        one.findViewById(R.id.rb_manager_baoming).performClick();
        TextView fee = (TextView) rowOf(see(one, attendee)).findViewById(R.id.tv_baoming_free);
        // The sign-up row shows the activity's fee, "20", taken from the record's `money`.
        assertEquals("20", fee.getText().toString());
        one.findViewById(R.id.rb_manager_qiandao).performClick();
        // the sign-up tab lists the same account until the check-in tab replaces it
        see(one, "已签到");
        see(one, "13600000009");
        // its check-in reminder names the activity
        View shown = shownTab(one);
        // Ticking `cb_baoming` selects every row on the shown tab, and `btn_baoming_send` sends a
        // text to each.
        shown.findViewById(R.id.cb_baoming).performClick();
        shown.findViewById(R.id.btn_baoming_send).performClick();
        java.util.List<EMMessage> texts = EMClient.getInstance().chatManager().getConversation("13600000009").getAllMessages();
        // The reminder is the last message in the checked-in account's conversation, and its text
        // names the activity.
        assertEquals("来自我办的活动" + n + "活动:请签到", ((com.hyphenate.chat.EMTextMessageBody) texts.get(texts.size() - 1).getBody()).getMessage());

        // what I signed up for
        TextView joinedTab = find(manager.findViewById(R.id.tab_type), "我参与的");
        (joinedTab.hasOnClickListeners() ? joinedTab : (View) joinedTab.getParent()).performClick();
        rowOf(see(manager, "我报的活动" + n)).findViewById(R.id.btn_manager).performClick();
        Intent ticket = waitForStart(manager, com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity.class);
        // The ticket screen receives the activity as a serialized bean whose title must match.
        assertEquals("我报的活动" + n, ((com.taltatec.sq.model.MPActionBean.ActivityArrayBean) ticket.getSerializableExtra("data")).getTitle());
    }

    /**
     * With eleven sign-ups, the second page is pulled up; ticking all then covers rows from both
     * pages, and each account gets exactly one reminder.
     */
    @Test
    public void allSignUpsPulledUpPastTheFirstPageAreTickedAtOnceAndReminded() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        JsonObject mine = server.store.add("activities", record("title", "大型活动" + n, "account", me, "typeId", "2", "money", "20"));
        // Eleven sign-ups: ten for the first page and one left for the second.
        for (int i = 0; i < 11; i++) {
            server.store.add("signups", record("activityId", mine.get("id").getAsString(), "account", "报名" + n + "-" + i));
        }
        // The management screen is opened directly with the extras it needs, including the fee as
        // `is_free` 20.
        Activity one = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", mine.get("id").getAsInt()).putExtra("is_free", 20).putExtra("activity_name", "大型活动" + n)).setup().get();
        one.findViewById(R.id.rb_manager_baoming).performClick();
        see(one, "报名" + n + "-10");
        View page = shownTab(one);
        ListView list = page.findViewById(R.id.lv_show);
        com.cjj.MaterialRefreshLayout refresh = page.findViewById(R.id.refresh);
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        page.findViewById(R.id.cb_baoming).performClick();
        // Ticking all must not reload or trim the list: it still holds all 11 rows.
        assertEquals(11, list.getAdapter().getCount());
        page.findViewById(R.id.btn_baoming_send).performClick();
        // One message to the first account and one to the last shows that both pages were texted,
        // once each.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("报名" + n + "-0").getAllMessages().size());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("报名" + n + "-10").getAllMessages().size());
    }

    /**
     * A check-in list whose first reply is empty still shows sign-ups that arrive on a later
     * refresh.
     */
    @Test
    public void aCheckInListFirstEmptyShowsTheSignUpsOfALaterPull() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        JsonObject mine = server.store.add("activities", record("title", "新活动" + n, "account", me, "typeId", "2"));
        Activity one = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", mine.get("id").getAsInt()).putExtra("activity_name", "新活动" + n)).setup().get();
        one.findViewById(R.id.rb_manager_qiandao).performClick();
        // its page is set up once the empty first answer has come
        waitFor("the empty check-in list", () -> shownTab(one).findViewById(R.id.lv_show) != null
                && ReflectionHelpers.getField(shownTab(one).findViewById(R.id.refresh), "listener") != null);
        View page = shownTab(one);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_nothing).getVisibility());
        // The sign-up is added only after the empty page is shown, so only the refresh can bring
        // it.
        server.store.add("signups", record("activityId", mine.get("id").getAsString(), "account", "签到" + n));
        com.cjj.MaterialRefreshLayout refresh = page.findViewById(R.id.refresh);
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefresh(refresh);
        waitFor("the sign-up", () -> find(page, "签到" + n) != null);
    }

    /**
     * System messages pushed over the session socket reach the Messages tab as a summary row with
     * its title and unread count.
     */
    @Test
    public void systemPushesReachTheMessagesTab() {
        // an earlier test's session socket closes, as at its sign-out
        if (SocketClient.instance != null) SocketClient.instance.disconnect();
        String me = signInFreshAccount();
        server.store.add("sysMessages", record("account", me, "category", "sqtz", "time", "2026-12-01 10:00"));
        server.store.add("sysMessages", record("account", me, "category", "sqtz", "time", "2026-12-02 11:30"));
        // Of three messages, one is already read, so the row's unread count is expected to be 2.
        server.store.add("sysMessages", record("account", me, "category", "sqtz", "time", "2026-11-30 09:00", "read", "1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_message).performClick();
        // the push that answered the sign-in came before the tab was open; the next heartbeat's brings it
        View root = main.getWindow().getDecorView();
        // The loop waits through up to two heartbeats and stops as soon as the newest message's
        // time shows. A timeout in a round only moves on to the next.
        for (int beat = 0; beat < 2 && find(root, "2026-12-02 11:30") == null; beat++) {
            try {
                waitFor("the pushed summary", () -> find(root, "2026-12-02 11:30") != null);
            } catch (AssertionError e) {
                // keep waiting for the heartbeat
            }
        }
        View row = rowOf(see(main, "2026-12-02 11:30"));
        assertEquals("申请通知", ((TextView) find(row, "申请通知")).getText().toString());
        // The unread count is found as a shown text "2" within the row.
        assertTrue(find(row, "2") != null);
    }

    /**
     * Process start leaves `head.jpg` in the app's files directory, and a saved account with no
     * stored user is signed in again at the next launch, to the server and to chat.
     */
    @Test
    public void theProcessStartPreparesItsFilesAndASavedAccountSignsInAgain() {
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "head.jpg").exists());
        String me = signInFreshAccount();
        // a fresh account's first chat sign-in lands after its chat account is made
        waitFor("the first chat sign-in", () -> me.equals(EMClient.getInstance().getCurrentUser()));
        EMClient.getInstance().logout(false, NO_CALLBACK);
        // saved as a sign-in with the account's password ("000000" for a first sign-in by code) saves it
        UserPrefs.saveAccount(RuntimeEnvironment.getApplication(), me, "000000");
        // Removing the stored `user` leaves the saved account as the only sign-in the next launch
        // can use.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().remove("user").commit();
        // the next launch signs the saved account in again, to the server and to chat
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the chat sign-in", () -> me.equals(EMClient.getInstance().getCurrentUser()));
        // The user stored again after the launch must carry the same account.
        assertEquals(me, UserPrefs.getUser(RuntimeEnvironment.getApplication()).getUserInfo().getAccountX());
    }

    /**
     * A bare web address in chat text becomes a link that opens the in-app web view with an http
     * address, and a long press on a chat image saves it.
     */
    @Test
    public void linksAndImagesInChatAreHandled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = new TextView(main);
        text.setText("看这里 www.example.com 吧");
        // The autolink manager turns the address in the text into a `ClickableSpan`; the first
        // span found is clicked.
        com.jbase.autolink.core.AutoLinkManager.getInstance().attach(text);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        Intent page = waitForStart(main, com.taltatec.sq.activity.NewWebViewActivity.class);
        assertEquals("http://www.example.com", ((com.taltatec.sq.model.UrlBean) page.getSerializableExtra("WebViewActivity.data")).url);

        // a chat image held down: saved to the gallery
        Activity image = Robolectric.buildActivity(com.hyphenate.easeui.ui.EaseShowBigImageActivity.class).setup().get();
        android.widget.ImageView view = (android.widget.ImageView) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
        // A 20×20 bitmap gives the image view something to save.
        view.setImageBitmap(android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888));
        view.performLongClick();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        // The long press opens a dialog menu whose `lv` list holds the entries; the save entry is
        // found by its text.
        clickRow((ListView) menu.findViewById(R.id.lv), "保存图片", R.id.item);
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The invite button on the add-friend screen shares the invitation through the first share
     * platform, with an invitation page address.
     */
    @Test
    public void invitingPeopleSharesTheInvitation() {
        String me = signInFreshAccount();
        UserPrefs.saveAccount(RuntimeEnvironment.getApplication(), me, "000000");
        // `shared` collects what the chat platform was asked to share. The platform's action
        // listener is reset in `finally`, so later tests start without this test's listener.
        cn.sharesdk.framework.Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
        java.util.Map<String, Object> shared = shared(cn.sharesdk.wechat.friends.Wechat.NAME);
        try {
            AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
            // the list's header, with its buttons, shows once the recommendations are in
            waitFor("the header", () -> screen.findViewById(R.id.btn_add_recommendt) != null);
            screen.findViewById(R.id.btn_add_recommendt).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            GridView platforms = (GridView) dialog.findViewById(R.id.gridview);
            // Position 0 of the share grid is the platform whose share `shared` records.
            platforms.performItemClick(null, 0, 0);
            waitFor("the share", () -> !shared.isEmpty());
            assertTrue(String.valueOf(shared.get("url")).contains("Invitation.jsp"));
        } finally {
            wechat.setPlatformActionListener(null);
        }
    }

    /**
     * Opening the app with a representative's group code joins their open group and the community
     * "xs", and switches the Group tab to it. A group that is gone, or one that needs approval,
     * closes the loading dialog.
     */
    @Test
    public void aRepresentativesCodeJoinsTheirGroupChatAndCommunity() throws Exception {
        String owner = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String me = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        // The owner signs in to chat to create an open-join group and a group with default
        // options, then `me` signs back in.
        EMClient.getInstance().login(owner, owner, NO_CALLBACK);
        com.hyphenate.chat.EMGroupOptions open = new com.hyphenate.chat.EMGroupOptions();
        open.style = com.hyphenate.chat.EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        String group = EMClient.getInstance().groupManager().createGroup("代表群", "", new String[0], "", open).getGroupId();
        String approval = EMClient.getInstance().groupManager().createGroup("审核群", "", new String[0], "", new com.hyphenate.chat.EMGroupOptions()).getGroupId();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        EMClient.getInstance().login(me, me, NO_CALLBACK);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("chatGroupId", group)).setup().get();
        Bundle chat = waitForStart(main, com.taltatec.sq.activity.me.hx.ChatActivity.class).getBundleExtra("data");
        // A `chatType` of 2 marks the started chat as a group chat.
        assertEquals(2, chat.getInt("chatType"));
        // Joining is checked in both stores: the app's community membership and the chat group's
        // members.
        waitFor("the membership", () -> server.store.find("members", m -> "xs".equals(m.get("assonId").getAsString())
                && me.equals(m.get("account").getAsString())) != null);
        assertTrue(EMClient.getInstance().groupManager().getGroupFromServer(group).getMembers().contains(me));
        waitFor("the Group tab switched", () -> "xs".equals(PreferenceUtils.getString(main, "asson_id", "")));
        // a code of a group that is gone, or of one that needs approval, lets go of the screen
        for (String code : new String[]{"no-such-group", approval}) {
            MainActivity other = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("chatGroupId", code)).setup().get();
            // The loading dialog is read from the private `progressDialog` field, and it must
            // close for both codes.
            android.app.Dialog loading = ReflectionHelpers.getField(other, "progressDialog");
            waitFor("the loading dialog closed", () -> !loading.isShowing());
        }
    }

    /**
     * Messages opened from WeChat show their extra info, and payment results coming back from
     * WeChat show a toast for a cancellation or a success.
     */
    @Test
    public void weChatOpensTheAppsMessageAndReturnsPaymentResults() {
        com.tencent.mm.opensdk.modelmsg.WXAppExtendObject ext = new com.tencent.mm.opensdk.modelmsg.WXAppExtendObject();
        // The extended object's `extInfo` is what the entry screen shows as its toast.
        ext.extInfo = "活动:5";
        com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req show = new com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req();
        show.message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(ext);
        Bundle request = new Bundle();
        show.toBundle(request);
        Robolectric.buildActivity(com.taltatec.sq.wxapi.WXEntryActivity.class,
                fromWeChat(com.taltatec.sq.wxapi.WXEntryActivity.class, request)).setup();
        assertEquals("活动:5", ShadowToast.getTextOfLatestToast());

        // a payment cancelled in WeChat, and one that went through
        com.tencent.mm.opensdk.modelpay.PayResp cancelled = new com.tencent.mm.opensdk.modelpay.PayResp();
        // Error code -2 is the SDK's code for a payment the user cancelled; 0 is success. The
        // cancelled result must also finish the screen.
        cancelled.errCode = -2;
        Bundle result = new Bundle();
        cancelled.toBundle(result);
        Activity pay = Robolectric.buildActivity(com.taltatec.sq.wxapi.WXPayEntryActivity.class,
                fromWeChat(com.taltatec.sq.wxapi.WXPayEntryActivity.class, result)).setup().get();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = 0;
        result = new Bundle();
        paid.toBundle(result);
        Robolectric.buildActivity(com.taltatec.sq.wxapi.WXPayEntryActivity.class,
                fromWeChat(com.taltatec.sq.wxapi.WXPayEntryActivity.class, result)).setup();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The intent WeChat starts an app's entry screen with: its token, sender and checksum. */
    private static Intent fromWeChat(Class<?> screen, Bundle payload) {
        // Builds the intent the way WeChat delivers it: the request fields plus the token,
        // content, SDK version, sender package and a checksum. The checksum is computed with the
        // SDK's own routine `a.a.a` over the same content, version and package, so the SDK in the
        // entry screen accepts the intent as coming from WeChat.
        String content = "weixin://sendresp";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(payload)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /**
     * The manager of a published project sees where it is put forward and who asked to take part,
     * agrees to one request, and cannot process it twice.
     */
    @Test
    public void managingAPublishedProjectReviewsWhoAskedToTakePart() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        // published from its form, pushed to the platform community
        JsonObject project = PublishTest.publishProject("我的项目" + n, "示例社群总部");
        // A request with `status` "2"; agreeing must set it to "0" in this same store object.
        JsonObject asked = server.store.add("joins", record("kind", "coops", "itemId", project.get("id").getAsString(),
                "account", "13700000077", "name", "申请人" + n, "contactList", "13700000077", "content", "想参与", "status", "2"));
        // as the Me tab's published list opens a project's management
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity.class)
                .putExtra("ACTIVITY_ID", project.get("id").getAsInt()).putExtra("is_service", 1);
        Activity screen = Robolectric.buildActivity(com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity.class, manage).setup().get();
        // where it is put forward: one community still to review it
        View waiting = rowOf(see(screen, "示例社群总部"));
        // A community still to review the project shows the reminder button on its row.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btn_tixing).getVisibility());
        screen.findViewById(R.id.rb_manager_join).performClick();
        // `tappable` finds the view in the row that carries the click, whichever child of the row
        // that is.
        tappable(rowOf(see(screen, "申请人" + n))).performClick();
        Intent apply = waitForStart(screen, com.taltatec.sq.activity.coopmanagerdetail.CoopApplyDetailActivity.class);
        assertEquals(asked.get("id").getAsInt(), apply.getIntExtra("ACTIVITY_ID", 0));
        Activity detail = Robolectric.buildActivity(com.taltatec.sq.activity.coopmanagerdetail.CoopApplyDetailActivity.class, apply).setup().get();
        see(detail, "想参与");
        detail.findViewById(R.id.btn_agree).performClick();
        waitFor("the agreement", () -> "已同意".equals(((TextView) detail.findViewById(R.id.btn_agree)).getText().toString()));
        // The store object is read directly, so the change on the fake server shows here without a
        // reload.
        assertEquals("0", asked.get("status").getAsString());
        // reviewed once only
        detail.findViewById(R.id.btn_refuse).performClick();
        waitFor("the refusal", () -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The pager of the manager's "我参与的" tab, once the tab is added and its pages set: the
     * "我发布的" tab, added first, has a pager of the same id.
     */
    private static android.support.v4.view.ViewPager joinedPages(Activity manager) {
        // Both tabs have a `ManagerMyCyFragment` with a pager of the same id, so a lookup by id
        // could return the wrong one. The loop returns the first pager that already has an
        // adapter, and returns null until one does, which lets `waitFor` retry.
        for (Fragment f : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.taltatec.sq.fragment.moneycenter.ManagerMyCyFragment && f.getView() != null) {
                android.support.v4.view.ViewPager pages = f.getView().findViewById(R.id.vPager);
                if (pages.getAdapter() != null) return pages;
            }
        }
        return null;
    }

    /** The first view of the row that listens for taps. */
    private static View tappable(View view) {
        // Depth-first, checking the view before its children, so the outermost view with a click
        // listener wins; null when none has one.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The grid's last icon sets the community to the platform community, switches to the Group tab
     * and shows the community.
     */
    @Test
    public void theGridsLastIconShowsThePlatformCommunity() {
        // Another community is stored first, so the change to "fengwo" comes from the tap.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "asson_id", "other");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recyclerview);
        waitFor("the grid", () -> main.findViewById(R.id.gd_main) != null);
        GridView grid = main.findViewById(R.id.gd_main);
        // Position 5 is the last grid icon. Its view is bound fresh and tapped, so the grid does
        // not need to be laid out.
        grid.getAdapter().getView(5, null, grid).performClick();
        assertEquals(R.id.rb_group, ((android.widget.RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
        assertEquals("fengwo", PreferenceUtils.getString(main, "asson_id", ""));
        see(main, "示例社群总部");
    }

    @Test
    public void meJoinedProjectsAreListed() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        JsonObject project = server.store.add("coops", record("title", "参与的项目" + n, "account", "13700000078", "typeId", "1", "sonTypeId", "11"));
        JsonObject join = server.store.add("joins", record("kind", "coops", "itemId", project.get("id").getAsString(), "account", me, "name", "我", "status", "2"));
        Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class).setup().get();
        TextView joinedTab = find(manager.findViewById(R.id.tab_type), "我参与的");
        (joinedTab.hasOnClickListeners() ? joinedTab : (View) joinedTab.getParent()).performClick();
        android.support.v4.view.ViewPager[] joined = new android.support.v4.view.ViewPager[1];
        waitFor("the joined pages", () -> (joined[0] = joinedPages(manager)) != null);
        // Page 2 of the joined pager holds the joined projects.
        joined[0].setCurrentItem(2, false);
        View list = see(manager, "参与的项目" + n);
        while (!(list instanceof com.jcodecraeer.xrecyclerview.XRecyclerView)) list = (View) list.getParent();
        // the project's publisher takes me off it: pulling the list down drops it
        synchronized (server.store) {
            server.store.all("joins").remove(join);
        }
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) list).refresh();
        waitFor("the project gone", () -> find(manager.getWindow().getDecorView(), "参与的项目" + n) == null);
    }

    /**
     * Every entry of the signed-in Me tab, and every entry of its "more" popup, opens its screen.
     */
    @Test
    public void meTabEntriesOpenTheirScreens() {
        signInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        waitFor("the Me tab", () -> main.findViewById(R.id.myasson) != null);
        Object[][] entries = {{R.id.head, com.taltatec.sq.activity.me.MyInfoActivity.class},
                {R.id.myasson, com.taltatec.sq.activity.me.myasson.MyAssonActivity.class},
                {R.id.myfinancial, com.taltatec.sq.activity.finance.NewFinanceCenterActivity.class},
                {R.id.myself_click_quanzi, com.taltatec.sq.activity.me.hx.SpaceActivity.class},
                {R.id.myself_click_notice, com.taltatec.sq.activity.me.myasson.MyNoticeActivity.class},
                {R.id.myself_fengwo_center, com.taltatec.sq.activity.me.fwcenter.FwCenterActivity.class},
                {R.id.address_click, com.taltatec.sq.activity.me.hx.AddressListActivity.class},
                {R.id.talk_click, com.taltatec.sq.activity.me.myasson.MyMessageActivity.class},
                {R.id.collect_click, com.taltatec.sq.activity.me.myasson.MyCollectActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            waitForStart(main, (Class<?>) entry[1]);
        }
        Object[][] more = {{R.id.help, com.taltatec.sq.activity.me.fwcenter.HelpCenterActivity.class},
                {R.id.feedback, com.taltatec.sq.activity.me.fwcenter.FeedBackActivity.class},
                {R.id.version, com.taltatec.sq.activity.me.set.AboutActivity.class},
                {R.id.set, com.taltatec.sq.activity.me.SetActivity.class}};
        for (Object[] entry : more) {
            // The popup is opened again for each entry and dismissed afterwards, so each tap goes
            // to a fresh popup and none is left showing.
            main.findViewById(R.id.more).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById((Integer) entry[0]).performClick();
            waitForStart(main, (Class<?>) entry[1]);
            popup.dismiss();
        }
    }

    /**
     * My services and projects open their details and management, and the services header opens
     * the full list. That list reaches its second page even after a first load-more that failed
     * offline.
     */
    @Test
    public void meMyServicesAndProjectsOpenTheirDetailsManagementAndFullList() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        JsonObject service = server.store.add("services", record("title", "我的服务" + n, "account", me, "typeId", "1", "sonTypeId", "11"));
        JsonObject project = server.store.add("coops", record("title", "我的合作" + n, "account", me, "typeId", "1", "sonTypeId", "11"));
        Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) manager.findViewById(R.id.vPager)).setCurrentItem(1, false);
        rowOf(see(manager, "我的合作" + n)).performClick();
        Intent detail = waitForStart(manager, com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class);
        assertEquals(project.get("id").getAsInt(), detail.getIntExtra("ACTIVITY_ID", 0));
        View serviceRow = rowOf(see(manager, "我的服务" + n));
        serviceRow.findViewById(R.id.btn_manager).performClick();
        Intent manage = waitForStart(manager, com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity.class);
        assertEquals(service.get("id").getAsInt(), manage.getIntExtra("ACTIVITY_ID", 0));
        // A service opens the same management screen with `is_service` 0. The default of -1 makes
        // a missing extra fail this check.
        assertEquals(0, manage.getIntExtra("is_service", -1));

        // the services' header opens their whole list
        View header = see(manager, "活动服务");
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        Intent more = waitForStart(manager, com.taltatec.sq.fragment.manager.CoopManagerMoreActivity.class);
        // twenty newer services fill the first page: scrolled down, the list goes on to the second
        for (int i = 1; i <= 20; i++) server.store.add("services", record("title", "新服务" + n + "-" + i, "account", me, "typeId", "1", "sonTypeId", "11"));
        Activity all = Robolectric.buildActivity(com.taltatec.sq.fragment.manager.CoopManagerMoreActivity.class, more).setup().get();
        RecyclerView rows = all.findViewById(R.id.nRecyclerView);
        // the first scroll to the end fails offline; scrolled up and down again, it still brings the second page
        boolean[] offline = {false};
        // `offline[0]` is read by `whileOffline`. The first page loads online, then the network
        // goes down before the scroll that asks for more.
        whileOffline(offline, () -> {
            waitFor("the first page", () -> rows.getChildCount() > 0);
            offline[0] = true;
            // A scroll of 100000 pixels reaches the end of the list whatever its length and asks
            // for the next page, which fails.
            rows.scrollBy(0, 100000);
            waitForRequestsInFlight();
            rows.scrollBy(0, -rows.getHeight());
        });
        // Back online, each poll scrolls down by half a screen until the older service shows, so
        // the failed load-more must not have stopped the paging.
        waitFor("the second page", () -> {
            rows.scrollBy(0, rows.getHeight() / 2);
            return find(all.getWindow().getDecorView(), "我的服务" + n) != null;
        });
        // The full list is for services only, so my project must not appear in it.
        assertNull(find(all.getWindow().getDecorView(), "我的合作" + n));
    }

    /**
     * My forum posts and my shares are each listed and open their details. A space post with no
     * community is not listed as a share.
     */
    @Test
    public void meMyForumPostsAndSharesAreListed() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        JsonObject post = server.store.add("forums", record("assonId", "fengwo", "account", me, "title", "我的帖子" + n, "buildTime", "2026-12-01 10:00"));
        JsonObject share = server.store.add("spaceDynamics", record("assonId", "fengwo", "account", me, "text", "我的分享" + n, "imgfile", ""));
        // This post has no `assonId`, and the last check expects it on no page.
        server.store.add("spaceDynamics", record("account", me, "text", "不是分享" + n));
        Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class).setup().get();
        android.support.v4.view.ViewPager pages = manager.findViewById(R.id.vPager);
        pages.setCurrentItem(2, false);
        tappable(rowOf(see(manager, "我的帖子" + n))).performClick();
        Intent forum = waitForStart(manager, com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity.class);
        // Both details receive the item's store id as `det_id`; the share also receives its
        // community as `asson_id`.
        assertEquals(post.get("id").getAsInt(), forum.getIntExtra("det_id", 0));

        pages.setCurrentItem(3, false);
        rowOf(see(manager, "我的分享" + n)).performClick();
        Intent detail = waitForStart(manager, com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity.class);
        assertEquals(share.get("id").getAsInt(), detail.getIntExtra("det_id", 0));
        assertEquals("fengwo", detail.getStringExtra("asson_id"));
        assertNull(find(manager.getWindow().getDecorView(), "不是分享" + n));
    }

    /**
     * An activity pushed to two communities shows a refusal and a review still waiting. Its
     * managers are reminded once, and my own activity's fee and check-in reminders reach only
     * ticked accounts with the right texts.
     */
    @Test
    public void managingAnActivityRemindsWhoOwesOrChecksInAndAsksForItsReview() {
        String attendee = signInFreshAccount();
        String manager = signInFreshAccount();
        String n = "" + server.store.nextId();
        // Both communities are created while the manager is signed in, so the manager runs them.
        // `me` is made afterwards and is the account that publishes.
        String assonId = PublishTest.createCommunity("推广社群" + n);
        String refusing = PublishTest.createCommunity("婉拒社群" + n);
        String me = signInFreshAccount();
        // one published from its form, pushed to both of the manager's communities
        JsonObject pushed = PublishTest.publishActivity("推广的活动" + n, "推广社群" + n, "婉拒社群" + n);
        JsonObject mine = server.store.add("activities", record("title", "我办的活动" + n, "account", me, "typeId", "2", "money", "20"));
        String id = mine.get("id").getAsString();
        server.store.add("signups", record("activityId", id, "account", attendee));
        server.store.add("signups", record("activityId", id, "account", "13600000008", "checked", "1"));
        // the one refuses it, from its manager's review of the request
        signBackIn(manager);
        Activity review = Robolectric.buildActivity(com.taltatec.sq.activity.NewActDetailActivity.class, new Intent()
                .putExtra("ACTIVITY_ID", pushed.get("id").getAsInt()).putExtra("asson_id", refusing).putExtra("option_status", 1)).setup().get();
        ((com.taltatec.sq.activity.NewActDetailActivity.JsBridge) DetailTest.bridge(DetailTest.webView(review))).agreeOrDeny(1);
        waitFor("the refusal", review::isFinishing);
        signBackIn(me);
        // as the community's activity management opens each
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class)
                .putExtra("ACTIVITY_ID", pushed.get("id").getAsInt()).putExtra("is_free", 20).putExtra("asson_id", assonId)
                .putExtra("activity_name", "推广的活动" + n);
        Activity promoted = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class, manage).setup().get();

        // where it is put forward: a refused one, and, scrolled to below its logo, one waiting,
        // whose managers are reminded once
        ((android.widget.ListView) rowOf(see(promoted, "已拒绝")).getParent()).setSelection(1);
        rowOf(see(promoted, "推广社群" + n)).findViewById(R.id.btn_tixing).performClick();
        waitFor("the reminder", () -> "已提醒社群管理员审核".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder stores a system message of category `xmtg` for the community's manager.
        assertNotNull(server.store.find("sysMessages", m -> manager.equals(m.get("account").getAsString())
                && "xmtg".equals(m.get("category").getAsString())));

        Activity one = Robolectric.buildActivity(com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity.class, new Intent(manage)
                .putExtra("ACTIVITY_ID", mine.get("id").getAsInt()).putExtra("activity_name", "我办的活动" + n)).setup().get();
        // the fee reminder: none ticked is refused, all ticked texts who owes
        one.findViewById(R.id.rb_manager_baoming).performClick();
        see(one, attendee);
        View page = shownTab(one);
        // Sending with nothing ticked must be refused with a toast, before the tick-all below.
        page.findViewById(R.id.btn_baoming_send).performClick();
        assertEquals("没有选择用户", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cb_baoming).performClick();
        page.findViewById(R.id.btn_baoming_send).performClick();
        assertEquals("缴费提醒发送成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        java.util.List<EMMessage> texts = EMClient.getInstance().chatManager().getConversation(attendee).getAllMessages();
        // The fee reminder is the last message in the attendee's conversation, and it names the
        // activity.
        assertTrue(((com.hyphenate.chat.EMTextMessageBody) texts.get(texts.size() - 1).getBody()).getMessage()
                .equals("来自我办的活动" + n + "活动:请缴纳活动报名费用"));

        // the check-in reminder to the ones ticked
        one.findViewById(R.id.rb_manager_qiandao).performClick();
        see(one, "已签到");
        View shown = shownTab(one);
        // On the check-in tab, ticking all and sending texts the checked-in account.
        shown.findViewById(R.id.cb_baoming).performClick();
        shown.findViewById(R.id.btn_baoming_send).performClick();
        assertEquals("签到提醒发送成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        texts = EMClient.getInstance().chatManager().getConversation("13600000008").getAllMessages();
        assertEquals("来自我办的活动" + n + "活动:请签到", ((com.hyphenate.chat.EMTextMessageBody) texts.get(texts.size() - 1).getBody()).getMessage());
    }

    /** The activity manager's tab now shown. */
    private static View shownTab(Activity manager) {
        // The tabs are children of `fl_container`; the first `VISIBLE` child is the one shown, and
        // an `AssertionError` is thrown when none is.
        ViewGroup tabs = manager.findViewById(R.id.fl_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab shown");
    }

    /** A paid goods order of the buyer, as MarketArea keeps it, in the given shipping state. */
    private static JsonObject boughtOrder(String buyer, JsonObject promotion, String goodsTitle, int state) {
        JsonObject goods = server.store.add("goods", record("actId", promotion.get("id").getAsString(), "title", goodsTitle, "money", "30", "count", "5"));
        JsonObject order = record("kind", "goods", "account", buyer, "status", "1", "activityId", promotion.get("id").getAsString(),
                "money", "30", "genre", "0", "post_money", "8");
        order.addProperty("state", state);
        // The `items` array links the order to the goods record's id with a count of 1.
        order.add("items", com.google.gson.JsonParser.parseString("[{\"pid\":\"" + goods.get("id").getAsString() + "\",\"count\":1}]"));
        return server.store.add("orders", order);
    }

    /**
     * A bought order waiting to be shipped can remind the seller once and opens a chat with them.
     * A shipped order can be marked received, and a shipment made meanwhile stops the reminder.
     */
    @Test
    public void meBoughtGoodsRemindTheSellerAndConfirmTheReceipt() {
        String me = signInFreshAccount();
        String n = "" + server.store.nextId();
        JsonObject promotion = server.store.add("activities", record("title", "促销" + n, "account", "13700000079", "typeId", "1", "assonId", "fengwo"));
        // State 0 is waiting to be shipped and state 1 is shipped; confirming receipt must move
        // the shipped order to 2.
        JsonObject toShip = boughtOrder(me, promotion, "好茶" + n, 0);
        JsonObject shipped = boughtOrder(me, promotion, "好酒" + n, 1);
        Activity manager = Robolectric.buildActivity(com.taltatec.sq.activity.me.myasson.MyMangerActivity.class).setup().get();
        TextView joinedTab = find(manager.findViewById(R.id.tab_type), "我参与的");
        (joinedTab.hasOnClickListeners() ? joinedTab : (View) joinedTab.getParent()).performClick();
        android.support.v4.view.ViewPager[] joined = new android.support.v4.view.ViewPager[1];
        waitFor("the joined pages", () -> (joined[0] = joinedPages(manager)) != null);
        // Page 1 of the joined pager holds the bought goods.
        joined[0].setCurrentItem(1, false);
        View first = rowOf(see(manager, "好茶" + n));
        assertNotNull(find(first, "总付款: 30元"));
        assertNotNull(find(first, "待发货"));
        find(first, "提醒发货").performClick();
        waitFor("the reminder", () -> "已提醒卖家发货".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder adds 1 to the order's `reminds` count in the store.
        assertEquals(1, toShip.get("reminds").getAsInt());
        first.findViewById(R.id.talk_maijia).performClick();
        Intent chat = waitForStart(manager, com.taltatec.sq.activity.me.hx.ChatActivity.class);
        // The chat opens with the promotion's owner, the seller.
        assertEquals("13700000079", ((com.hyphenate.easeui.domain.EaseUser) chat.getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // `clearToastThrottle` runs before each toast-producing tap here, so the next toast is
        // checked and not an older one.
        clearToastThrottle();
        View second = rowOf(see(manager, "好酒" + n));
        find(second, "确认收货").performClick();
        // The confirm dialog's buttons are read from its private `buttonLayout`; child 1 is the
        // one that confirms.
        ViewGroup buttons = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "buttonLayout");
        buttons.getChildAt(1).performClick();
        waitFor("the receipt", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, shipped.get("state").getAsInt());
        see(manager, "已收货");

        // the seller shipped the first meanwhile: no reminder any more
        toShip.addProperty("state", 1);
        clearToastThrottle();
        find(rowOf(see(manager, "好茶" + n)), "提醒发货").performClick();
        waitFor("the refusal", () -> "订单已发货".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reminder leaves `reminds` at 1.
        assertEquals(1, toShip.get("reminds").getAsInt());
    }

    /**
     * Contacts accepted or removed and command messages reach the main screen: an accepted friend
     * is stored, a group join request adds them, a refund command shows the refund button, and a
     * removal by that friend closes the chat.
     */
    @Test
    public void contactsAcceptedAndRemovedAndCommandsReachTheMainScreen() throws Exception {
        String other = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String friend = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String me = signInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // `me` owns this group, and the join request below names it.
        com.hyphenate.chat.EMGroup group = EMClient.getInstance().groupManager().createGroup("我的群", "", new String[0], "", new com.hyphenate.chat.EMGroupOptions());
        EMClient.getInstance().contactManager().addContact(friend, "加个好友");
        EMClient.getInstance().contactManager().addContact(other, "加个好友");
        as(other, me, () -> EMClient.getInstance().contactManager().acceptInvitation(me));
        // the friend accepts, asks for a refund and to join my group
        as(friend, me, () -> {
            EMClient.getInstance().contactManager().acceptInvitation(me);
            EMMessage refund = EMMessage.createSendMessage(EMMessage.Type.CMD);
            // The refund and join commands use the action names and attribute keys the app reads,
            // spelled as the app spells them.
            refund.addBody(new EMCmdMessageBody("refoud_CMD"));
            refund.setAttribute("actID", "12");
            refund.setAttribute("refoudStatus", "0");
            refund.setAttribute("refoudName", friend);
            refund.setTo(me);
            EMClient.getInstance().chatManager().sendMessage(refund);
            EMMessage apply = EMMessage.createSendMessage(EMMessage.Type.CMD);
            apply.addBody(new EMCmdMessageBody("applay_PersonGrounp_CMD"));
            apply.setAttribute("applayer_id", friend);
            apply.setAttribute("grounpId", group.getGroupId());
            apply.setTo(me);
            EMClient.getInstance().chatManager().sendMessage(apply);
        });
        assertTrue(com.taltatec.sq.activity.me.db.ContactManager.getInstance().getMembers(me).contains(friend));
        waitFor("the applicant in my group", () -> group.getMembers().contains(friend));

        // my chat with the friend offers the refund; the friend removes me: the chat closes
        Bundle data = new Bundle();
        data.putParcelable("EaseUser", new com.hyphenate.easeui.domain.EaseUser(friend));
        com.taltatec.sq.activity.me.hx.ChatActivity chat = Robolectric.buildActivity(com.taltatec.sq.activity.me.hx.ChatActivity.class,
                new Intent(main, com.taltatec.sq.activity.me.hx.ChatActivity.class).putExtra("data", data)).setup().get();
        // The refund button is reached through the chat's private `chatFragment` and that
        // fragment's `backMoney` field.
        Object chatFragment = org.robolectric.util.ReflectionHelpers.getField(chat, "chatFragment");
        View refundButton = org.robolectric.util.ReflectionHelpers.getField(chatFragment, "backMoney");
        assertEquals(View.VISIBLE, refundButton.getVisibility());
        // another friend removes me: the chat with the friend stays open
        as(other, me, () -> EMClient.getInstance().contactManager().deleteContact(me));
        waitFor("the other gone from my friends", () -> !com.taltatec.sq.activity.me.db.ContactManager.getInstance().getMembers(me).contains(other));
        assertTrue(!chat.isFinishing());
        as(friend, me, () -> EMClient.getInstance().contactManager().deleteContact(me));
        waitFor("the chat closed", chat::isFinishing);
        // The toast ends with the `have_you_removed` string, so whatever precedes it is not
        // checked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(main.getString(R.string.have_you_removed)));
    }

    /**
     * A request to join my group adds only a friend who names themselves. A stranger naming
     * themselves, and a friend naming another friend, are both ignored.
     */
    @Test
    public void aRequestToJoinMyGroupAddsOnlyAFriendWhoSentIt() throws Exception {
        String other = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String stranger = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String friend = signInFreshAccount();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        String me = signInFreshAccount();
        Robolectric.buildActivity(MainActivity.class).setup();
        com.hyphenate.chat.EMGroup group = EMClient.getInstance().groupManager().createGroup("我的群", "", new String[0], "", new com.hyphenate.chat.EMGroupOptions());
        EMClient.getInstance().contactManager().addContact(friend, "加个好友");
        EMClient.getInstance().contactManager().addContact(other, "加个好友");
        as(other, me, () -> EMClient.getInstance().contactManager().acceptInvitation(me));
        as(friend, me, () -> EMClient.getInstance().contactManager().acceptInvitation(me));
        // while I am away a stranger names themselves, a friend names another friend, then themselves
        EMClient.getInstance().logout(false, NO_CALLBACK);
        EMClient.getInstance().login(stranger, stranger, NO_CALLBACK);
        // The stranger is the chat session here, not `me`, and asks for themselves.
        askToJoin(group.getGroupId(), stranger, me);
        as(friend, me, () -> {
            askToJoin(group.getGroupId(), other, me);
            askToJoin(group.getGroupId(), friend, me);
        });
        waitFor("the friend in my group", () -> group.getMembers().contains(friend));
        // Only the friend who sent their own request is in the group; the other two are checked to
        // be absent.
        assertTrue(!group.getMembers().contains(other) && !group.getMembers().contains(stranger));
    }

    /**
     * Sends, as the signed-in chat account, the command asking the owner to add the applicant to
     * the group.
     */
    private static void askToJoin(String groupId, String applicant, String owner) {
        EMMessage apply = EMMessage.createSendMessage(EMMessage.Type.CMD);
        apply.addBody(new EMCmdMessageBody("applay_PersonGrounp_CMD"));
        apply.setAttribute("applayer_id", applicant);
        apply.setAttribute("grounpId", groupId);
        apply.setTo(owner);
        EMClient.getInstance().chatManager().sendMessage(apply);
    }

    private static int idOf(String kind, String title) {
        // Returns the id of the first record of the kind with that exact title; when no record has
        // the title, `find` gives null and the call fails with a `NullPointerException`.
        return server.store.find(kind, o -> title.equals(o.get("title").getAsString())).get("id").getAsInt();
    }

    /** The list of the popup shown last. */
    private static ListView popupList() {
        // The first `ListView` found depth-first in the content of the latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) find(popup.getContentView(), ListView.class);
    }

    /**
     * Depth-first search, checking the view before its children, for the first view of the type.
     * Unlike the text search below, it also looks inside hidden views.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Binds the list's rows until one shows the text, then taps its view of the given id. */
    static void clickRow(AbsListView list, String text, int id) {
        // Each row is bound fresh from the adapter with no view to reuse, so rows can be found
        // without scrolling. The tapped view belongs to that fresh row, and the click reaches the
        // listener the adapter set on it. An `AssertionError` is thrown when no row shows the
        // text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls the list row by row until the activity shows the text. */
    static TextView scrollTo(Activity activity, RecyclerView list, String text) {
        View root = activity.getWindow().getDecorView();
        // It waits for a non-empty adapter first, so the loop does not end at once on a list still
        // loading.
        waitFor("a filled list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The loop scrolls position by position, idling the looper so each row is bound, until the
        // text shows or the last position is passed; `see` then waits or fails with the shown
        // texts.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(root, text) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return see(activity, text);
    }

    /** The row (direct child of its list) that holds the view. */
    static View rowOf(View view) {
        // Climbs until the parent is a `RecyclerView` or an `AbsListView`. For a view that is in
        // no list, the climb goes past the view tree and the cast fails.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static JsonObject record(String... keyValues) {
        // The arguments alternate key and value, and every value is stored as a JSON string. An
        // odd count throws on the missing value, and a key given twice keeps its last value.
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** Drags the refresh layout down (refresh) or up (load more) past its spinner. */
    static void pull(SmartRefreshLayout layout, boolean down) {
        // The drag starts at y 1000 and moves 2000 pixels, down to 3000 for a refresh or up to
        // -1000 for a load-more, far past the spinner's height.
        long t = SystemClock.uptimeMillis();
        float y0 = 1000, y1 = down ? 1000 + 2000 : 1000 - 2000;
        // The events go straight to the layout's `onTouchEvent`, with the down, move and up 10 ms
        // apart, so none of the layout's children can take them.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y1, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    /** Waits until the activity shows the text; on a timeout the failure lists what it shows. */
    static TextView see(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TextView[] found = new TextView[1];
        try {
            // `found` is an array so the lambda can hand the match back.
            waitFor(text, () -> (found[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            // The timeout message gets the texts of every visible view, such as "[A][B]", to show
            // what was on screen instead.
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root, new StringBuilder()));
        }
        return found[0];
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped with all its children; a visible `TextView` is
        // added only when its text is not empty.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The shown TextView whose text is the given one. */
    static TextView find(View view, String text) {
        // Only `VISIBLE` views are searched; a hidden parent hides its whole subtree. The text
        // must match the view's whole text exactly, and the first match depth-first is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
