package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a tall screen: the plain layouts stack every bound view above their lists
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Before
    public void pastTheGuidesSignedOut() {
        // the signed-in account is also kept in memory, past the preferences a test starts without
        ReflectionHelpers.setStaticField(UserPrefs.class, "cachedAccount", null);
        PreferenceUtils.putBooleanRaw(RuntimeEnvironment.getApplication(), "first_flag", false);
        PreferenceUtils.putBooleanRaw(RuntimeEnvironment.getApplication(), "first_flag2", false);
    }

    @Test
    public void homeFeedListsPagesAndOpensItsItems() {
        String tag = "首页活动" + server.store.nextId() + "-";
        for (int i = 1; i <= 12; i++) {
            JsonObject a = record("title", tag + i, "provinceId", "11", "provinceName", "北京市", "cityName", "北京");
            a.addProperty("typeId", 0);
            server.store.add("activities", a);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recyclerview);
        scrollTo(main, list, tag + 12);
        int rows = list.getAdapter().getItemCount();
        pull(main.findViewById(R.id.refresh), false);
        waitFor("the next page", () -> list.getAdapter().getItemCount() > rows);
        rowOf(scrollTo(main, list, tag + 1)).findViewById(R.id.iv_post_pic).performClick();
        Intent detail = waitForStart(main, NewActDetailActivity.class);
        assertEquals(idOf("activities", tag + 1), detail.getIntExtra("ACTIVITY_ID", 0));
    }

    @Test
    public void meTabAsAGuestSendsToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        waitFor("the Me tab", () -> main.findViewById(R.id.myasson) != null);
        main.findViewById(R.id.myasson).performClick();
        waitForStart(main, LoginActivity.class);
    }

    @Test
    public void communityGridListsFiltersAndOpensCommunities() {
        String name = "网格社群" + server.store.nextId();
        server.store.add("communities", record("assonId", "grid" + server.store.nextId(), "name", name,
                "logofile", "", "provinceName", "广东省", "typeId", "2"));
        FengwoSqActivity screen = Robolectric.buildActivity(FengwoSqActivity.class).setup().get();
        see(screen, name);
        // the province picker: another province empties the list, the community's own brings it back
        screen.findViewById(R.id.ll_region_select).performClick();
        clickRow(popupList(), "西藏自治区", R.id.ll_item);
        waitFor("the empty list", () -> screen.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ll_region_select).performClick();
        clickRow(popupList(), "广东省", R.id.ll_item);
        rowOf(see(screen, name)).findViewById(R.id.rl_item).performClick();
        assertEquals(name, waitForStart(screen, com.taltatec.sq.activity.me.myasson.MyGroupMeActivity.class).getStringExtra("title"));
    }

    @Test
    public void gridListsOfActivitiesAlliancesServicesAndProjects() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "网格活动" + n, "provinceId", "31", "provinceName", "上海市", "typeId", "0"));
        server.store.add("unions", record("title", "网格联盟" + n, "assonId", "fengwo", "provinceId", "31", "buildTime", "2026-01-01"));
        server.store.add("services", record("title", "网格服务" + n, "assonId", "fengwo", "typeId", "1", "sonTypeId", "11", "provinceId", "31", "supplydemand", "0"));
        server.store.add("coops", record("title", "网格项目" + n, "assonId", "fengwo", "typeId", "2", "sonTypeId", "21", "provinceId", "31"));

        SqActionActivity acts = Robolectric.buildActivity(SqActionActivity.class).setup().get();
        rowOf(scrollTo(acts, acts.findViewById(R.id.recyclerview_show), "网格活动" + n)).findViewById(R.id.iv_post_pic).performClick();
        assertEquals(idOf("activities", "网格活动" + n), waitForStart(acts, NewActDetailActivity.class).getIntExtra("ACTIVITY_ID", 0));

        UnionActivity unions = Robolectric.buildActivity(UnionActivity.class).setup().get();
        rowOf(scrollTo(unions, unions.findViewById(R.id.recyclerview_zhaomuunion), "网格联盟" + n)).findViewById(R.id.iv_cover).performClick();
        assertEquals(String.valueOf(idOf("unions", "网格联盟" + n)),
                String.valueOf(waitForStart(unions, com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity.class).getExtras().get("union_id_sq")));

        signInFreshAccount();
        ActServiceActivity services = Robolectric.buildActivity(ActServiceActivity.class).setup().get();
        View service = rowOf(scrollTo(services, services.findViewById(R.id.recyclerview_actSer), "网格服务" + n));
        assertEquals("会议室", ((TextView) service.findViewById(R.id.tv_time)).getText().toString());
        service.findViewById(R.id.iv_post_pic).performClick();
        waitForStart(services, com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity.class);

        ProjectCoopActivity coops = Robolectric.buildActivity(ProjectCoopActivity.class).setup().get();
        rowOf(see(coops, "网格项目" + n)).findViewById(R.id.iv_post_pic).performClick();
        assertEquals(idOf("coops", "网格项目" + n), waitForStart(coops,
                com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    @Test
    public void globalSearchFindsPeopleCommunitiesAndActivities() {
        String n = "" + server.store.nextId();
        JsonObject user = record("account", "1390000" + String.format("%04d", Integer.parseInt(n) % 10000), "name", "搜索用户" + n);
        server.store.add("users", user);
        server.store.add("communities", record("assonId", "search" + n, "name", "搜索社群" + n, "logofile", ""));
        server.store.add("activities", record("title", "搜索活动" + n, "typeId", "0"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView kinds = search.findViewById(R.id.gv_search_type);
        kinds.performItemClick(null, 0, 0);
        type(search, R.id.et_search, "搜索用户" + n);
        enter(search, search.findViewById(R.id.et_search));
        rowOf(see(search, "搜索用户" + n)).findViewById(R.id.ll_item_fengyou).performClick();
        Bundle card = waitForStart(search, HxUserCardActivity.class).getBundleExtra("data");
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
        SearchActivity last = search;
        waitFor("no results", () -> last.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addFriendFromRecommendationsOnce() {
        String other = signInFreshAccount();
        String me = signInFreshAccount();
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TextView row = see(screen, other);
        rowOf(row).findViewById(R.id.addfriend).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.reason_input)).setText("我是同事");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the request", () -> "请求已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.find("friendRequests", q -> me.equals(q.get("account").getAsString())
                && other.equals(q.get("friend").getAsString())) != null);
        // a row opens the user's card
        rowOf(row).performClick();
        waitForStart(screen, HxUserCardActivity.class);
        // asked again from the screen opened anew, the server refuses
        AddFriendActivity again = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        rowOf(see(again, other)).findViewById(R.id.addfriend).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "已发送过好友请求".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        byte[] apk = ("release " + server.store.nextId()).getBytes("UTF-8");
        server.store.add("appVersions", record("version", "9.9", "url", server.keepFile("app.apk", apk)));
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the feed", () -> ((RecyclerView) main.findViewById(R.id.main_recyclerview)).getAdapter() != null);
            waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent[] started = new Intent[1];
            waitFor("the download", () -> (started[0] = shadowOf(main).getNextStartedService()) != null);
            Intent download = started[0];
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
            waitFor("the installer", () -> shadowOf(service).getNextStartedActivity() != null);
            assertArrayEquals(apk, java.nio.file.Files.readAllBytes(StorageUtils.updateFile.toPath()));
        } finally {
            server.store.all("appVersions").clear();
        }
    }

    @Test
    public void legacyProvinceListsShowTheirProvince() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "旧版活动" + n, "provinceId", "11", "typeId", "0"));
        server.store.add("activities", record("title", "外省活动" + n, "provinceId", "44", "typeId", "0"));
        server.store.add("services", record("title", "旧版服务" + n, "provinceId", "11"));
        server.store.add("coops", record("title", "旧版项目" + n, "provinceId", "11"));
        server.store.add("communities", record("assonId", "old" + n, "name", "旧版社群" + n, "provinceId", "11"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] titles = {"旧版活动" + n, "旧版服务" + n, "旧版项目" + n, "旧版社群" + n};
        android.support.v4.app.Fragment[] lists = {new com.taltatec.sq.fragment.innerfragment.ActivityFragment(),
                new com.taltatec.sq.fragment.innerfragment.ServiceFragment(),
                new com.taltatec.sq.fragment.innerfragment.HeZuoFragment(),
                new com.taltatec.sq.fragment.innerfragment.InnergroupFragment()};
        for (int i = 0; i < lists.length; i++) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, lists[i]).commitNow();
            see(host, titles[i]);
        }
        assertEquals(null, find(host.getWindow().getDecorView(), "外省活动" + n));
    }

    /** The user's Enter in the field they typed in. */
    private static void enter(Activity activity, View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static int idOf(String kind, String title) {
        return server.store.find(kind, o -> title.equals(o.get("title").getAsString())).get("id").getAsInt();
    }

    /** The list of the popup shown last. */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) find(popup.getContentView(), ListView.class);
    }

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
        waitFor("a filled list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount() && find(root, text) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return see(activity, text);
    }

    /** The row (direct child of its list) that holds the view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static JsonObject record(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** Drags the refresh layout down (refresh) or up (load more) past its spinner. */
    static void pull(SmartRefreshLayout layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float y0 = 1000, y1 = down ? 1000 + 2000 : 1000 - 2000;
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y1, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    /** Waits until the activity shows the text; on a timeout the failure lists what it shows. */
    static TextView see(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        try {
            waitFor(text, () -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root, new StringBuilder()));
        }
        return find(root, text);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The shown TextView whose text is the given one. */
    static TextView find(View view, String text) {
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
