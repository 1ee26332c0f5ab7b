package com.taltatec.sq;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltatec.sq.fragment.GroupFragment;
import com.taltatec.sq.model.GroupBean;
import com.taltatec.sq.utils.FileObjectStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {

    private static int lastCommunity;

    /** A community made as the create-community job makes it, with the account as its manager. */
    private static String seedCommunity(String account, String name) {
        String assonId = "c" + (++lastCommunity) + "_" + System.nanoTime();
        synchronized (server.store) {
            JsonObject asson = new JsonObject();
            asson.addProperty("assonId", assonId);
            asson.addProperty("name", name);
            asson.addProperty("logofile", "");
            asson.addProperty("account", account);
            server.store.add("communities", asson);
            JsonObject member = new JsonObject();
            member.addProperty("assonId", assonId);
            member.addProperty("account", account);
            member.addProperty("ispower", "0");
            server.store.add("members", member);
        }
        return assonId;
    }

    private static JsonObject seedNotice(String assonId, String title) {
        JsonObject notice = new JsonObject();
        notice.addProperty("assonId", assonId);
        notice.addProperty("title", title);
        notice.addProperty("detail", title + "的内容");
        notice.addProperty("bdate", "2026-12-01");
        notice.addProperty("zan", 0);
        notice.addProperty("skipcount", 0);
        notice.addProperty("type", 0);
        synchronized (server.store) {
            return server.store.add("notices", notice);
        }
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theGroupTabSwitchesToACreatedCommunityAndCachesIt() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "蜂巢读书会");
        seedNotice(assonId, "读书会开幕");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_group).performClick();
        View decor = main.getWindow().getDecorView();
        waitFor("the default community", () -> shows(decor, "示例社群总部"));
        GroupFragment group = fragment(main, GroupFragment.class);
        waitFor("my communities", () -> ReflectionHelpers.getField(group, "assonBean") != null);

        // the switch popup lists the community I created; picking it loads its page
        group.getView().findViewById(R.id.ll_select).performClick();
        ListView created = ReflectionHelpers.getField(group, "createListView");
        View entry = created.getAdapter().getView(0, null, created);
        assertEquals("蜂巢读书会", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        entry.findViewById(R.id.tv_name).performClick();
        waitFor("the community's notice", () -> {
            GroupBean shown = ReflectionHelpers.getField(group, "groupBean");
            return shown != null && !shown.getNoticeArray().isEmpty()
                    && "读书会开幕".equals(shown.getNoticeArray().get(0).getTitle());
        });
        assertEquals("蜂巢读书会", ((TextView) group.getView().findViewById(R.id.tv_title)).getText().toString());

        // the page is cached for the next start
        GroupBean cached = new FileObjectStore<GroupBean>().readObjectFromInternal(RuntimeEnvironment.getApplication(), "group_data");
        assertNotNull(cached);
        assertEquals("读书会开幕", cached.getNoticeArray().get(0).getTitle());
    }
}
