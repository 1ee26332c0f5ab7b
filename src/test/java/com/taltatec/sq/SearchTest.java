package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowToast;

import static com.taltatec.sq.HomeTest.record;
import static com.taltatec.sq.HomeTest.rowOf;
import static com.taltatec.sq.HomeTest.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    @Test
    public void communityDirectorySearchOpensTheFoundCommunity() {
        String n = "-" + server.store.nextId();
        server.store.add("communities", record("assonId", "dir" + n, "name", "目录社群" + n, "logofile", ""));
        SearchSqActivity screen = search(SearchSqActivity.class, null, "目录社群" + n);
        tap(see(screen, "目录社群" + n));
        assertEquals("dir" + n, waitForStart(screen, com.taltatec.sq.activity.sqinfo.NewSqInfoActivity.class).getStringExtra("asson_id"));
    }

    @Test
    public void homeActivitySearchOpensTheFoundActivity() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "首页活动" + n, "typeId", "0", "provinceName", "上海市"));
        SearchSqActionActivity screen = search(SearchSqActionActivity.class, null, "首页活动" + n);
        tap(see(screen, "首页活动" + n));
        assertEquals(idOf("activities", "首页活动" + n), waitForStart(screen, com.taltatec.sq.activity.NewActDetailActivity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    @Test
    public void aCommunitysActivitySearchFindsOnlyItsOwn() {
        String n = "-" + server.store.nextId();
        server.store.add("activities", record("title", "社群活动" + n, "typeId", "0", "assonId", "fengwo"));
        server.store.add("activities", record("title", "社群活动" + n + "别家", "typeId", "0", "assonId", "other" + n));
        SearchActionActivity screen = search(SearchActionActivity.class, "fengwo", "社群活动" + n);
        tap(see(screen, "社群活动" + n));
        assertEquals(idOf("activities", "社群活动" + n), waitForStart(screen, com.taltatec.sq.activity.NewActDetailActivity.class).getIntExtra("ACTIVITY_ID", 0));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void noticeAndVoteSearchesOpenTheirDetails() {
        String n = "-" + server.store.nextId();
        server.store.add("notices", record("assonId", "fengwo", "title", "搜公告" + n, "detail", "内容", "bdate", "2026-01-01", "type", "0"));
        server.store.add("notices", record("assonId", "fengwo", "title", "搜投票" + n, "detail", "投票内容", "bdate", "2026-01-01", "type", "1"));
        SearchGonggaoActivity screen = search(SearchGonggaoActivity.class, "fengwo", n);
        tap(see(screen, "搜公告" + n));
        assertEquals(idOf("notices", "搜公告" + n), waitForStart(screen, com.taltatec.sq.activity.NormalGongGaoDetailActivity.class).getIntExtra("gg_id", 0));

        com.taltatec.sq.utils.PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sea_gg_type", 1);
        SearchGonggaoActivity votes = search(SearchGonggaoActivity.class, "fengwo", n);
        tap(see(votes, "搜投票" + n));
        waitForStart(votes, com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity.class);
        com.taltatec.sq.utils.PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sea_gg_type", 0);
    }

    @Test
    public void dynamicSearchOpensTheDynamic() {
        String n = "-" + server.store.nextId();
        server.store.add("dynamics", record("assonId", "fengwo", "title", "搜动态" + n, "buildTime", "2026-01-01"));
        SearchDynamicActivity screen = search(SearchDynamicActivity.class, "fengwo", "搜动态" + n);
        tap(see(screen, "搜动态" + n));
        waitForStart(screen, com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity.class);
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
        assertEquals(idOf("news", "搜资讯" + n), waitForStart(news, com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity.class).getIntExtra("det_id", 0));
        SearchForumActivity forum = search(SearchForumActivity.class, "fengwo", "搜论坛" + n);
        tap(see(forum, "搜论坛" + n));
        assertEquals(idOf("forums", "搜论坛" + n), waitForStart(forum, com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity.class).getIntExtra("det_id", 0));
    }

    @Test
    public void coopSearchOpensTheProject() {
        String n = "-" + server.store.nextId();
        server.store.add("coops", record("assonId", "fengwo", "title", "搜合作" + n));
        SearchProjectCoopActivity screen = search(SearchProjectCoopActivity.class, null, "搜合作" + n);
        tap(see(screen, "搜合作" + n));
        assertEquals(idOf("coops", "搜合作" + n), waitForStart(screen, com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity.class).getIntExtra("ACTIVITY_ID", 0));
    }

    @Test
    public void serviceSearchOpensTheService() {
        String n = "-" + server.store.nextId();
        server.store.add("services", record("assonId", "fengwo", "title", "搜服务" + n, "supplydemand", "1"));
        SearchActServerActivity screen = search(SearchActServerActivity.class, "fengwo", "搜服务" + n);
        tap(see(screen, "搜服务" + n));
        see(screen, "需求方");
        waitForStart(screen, com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity.class);
    }

    @Test
    public void unionSearchOpensTheUnion() {
        String n = "-" + server.store.nextId();
        server.store.add("unions", record("assonId", "fengwo", "title", "搜联盟" + n, "buildTime", "2026-01-01", "startTime", "2020-01-01", "endTime", "2099-01-01"));
        SearchSqUnionActivity screen = search(SearchSqUnionActivity.class, null, "搜联盟" + n);
        see(screen, "招募中");
        tap(see(screen, "搜联盟" + n));
        waitForStart(screen, com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity.class);
    }

    @Test
    public void anEmptyKeywordIsRefusedOnTheScreensThatCheckIt() {
        for (Class<? extends Activity> screen : new Class[]{SearchDynamicActivity.class, SearchShareActivity.class,
                SearchZiXunActivity.class, SearchForumActivity.class, SearchGonggaoActivity.class}) {
            clearToastThrottle();
            ShadowToast.reset();
            search(screen, "fengwo", "  ");
            assertEquals(screen.getSimpleName(), "请输入搜索内容", ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- steps

    /** Opens the search screen as its caller does (with the community, if any), types and presses enter. */
    static <T extends Activity> T search(Class<T> screen, String assonId, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (assonId != null) intent.putExtra("asson_id", assonId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        type(activity, R.id.et_search, key);
        enter(activity, activity.findViewById(R.id.et_search));
        return activity;
    }

    static void enter(Activity activity, View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the row that shows the view, where the row listens for taps. */
    static void tap(View shown) {
        View target = listening(rowOf(shown));
        if (target == null) throw new AssertionError("nothing to tap in the row");
        target.performClick();
    }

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

    static int idOf(String kind, String title) {
        return server.store.find(kind, o -> o.has("title") && title.equals(o.get("title").getAsString())).get("id").getAsInt();
    }
}
