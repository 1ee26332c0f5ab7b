/*
 * Robolectric tests that follow app start from WelcomeActivity, reading each started Intent from
 * the activity shadow and building the next activity from it. With the preference "first_flag"
 * left unset, the flow goes through the LauncherActivity guide into MainActivity. With
 * "first_flag" set to false, WelcomeActivity starts nothing at once: it opens MainActivity after a
 * delay, signs out a saved account the server refuses, or opens a deep link's target instead. Each
 * test that needs the later-start behaviour writes the flag before building WelcomeActivity.
 */
package com.taltatec.sq;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatec.sq.activity.WelcomeActivity;
import com.taltatec.sq.activity.navigation.LauncherActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), guideIntent.getComponent().getClassName());

        LauncherActivity guide = Robolectric.buildActivity(LauncherActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_welcome);
        // Passing false jumps straight to index 3 without a smooth scroll, and the wait lets the
        // pager settle before its children are inspected.
        pager.setCurrentItem(3, false);
        waitFor("the last guide page", () -> pager.getCurrentItem() == 3);
        // ViewPager child order need not match page order, so every child is checked and any page
        // with a click listener is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) page.performClick();
        }
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        main.findViewById(R.id.rb_group).performClick();
        // the Group tab shows the default community as the server describes it
        waitFor("the Group tab's community", () -> shows(main.getWindow().getDecorView(), "示例社群总部"));
    }

    @Test
    public void laterLaunchOpensTheMainScreenAfterItsDelay() {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_flag", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A null here shows that nothing starts synchronously, so the MainActivity start below can
        // only come from the delayed post that the 1500 ms idle runs.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedAccountThatTheServerRefusesIsSignedOut() {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_flag", false);
        // The server refuses this password, so success is seen only as the saved account being
        // removed.
        UserPrefs.saveAccount(RuntimeEnvironment.getApplication(), "13700000003", "not-its-password");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the sign-out", () -> !UserPrefs.hasAccount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aDeepLinkOpensItsScreenInsteadOfTheMainOne() {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_flag", false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sq://open?type=12&id=fengwo"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        // The deep link "type=12&id=fengwo" yields NewSqInfoActivity carrying the id "fengwo"
        // under the extra "asson_id".
        Intent opened = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewSqInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("fengwo", opened.getStringExtra("asson_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Still null after the same 1500 ms idle, so the deep link replaces the delayed
        // MainActivity start rather than adding to it.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * Searches the tree depth-first for a TextView that is on screen and holds exactly this text;
     * a view that is not shown ends its whole branch at once.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        // contentEquals compares characters, so styled CharSequence text matches as well as a
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
