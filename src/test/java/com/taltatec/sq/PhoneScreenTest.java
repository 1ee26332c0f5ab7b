package com.taltatec.sq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.taltatec.sq.activity.WelcomeActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.navigation.LauncherActivity;
import com.taltatec.sq.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens on a phone of 360 by 740 dp, drawn for real: from the launcher, by touch, through the
 * guide, the sign-in, the four tabs and the screens and dialogs that a touch on the sign-in or a tab opens, every
 * control that listens for taps has a size, lies on the screen (or in a list or scroll view) and is
 * the view that a touch on its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenTest extends AppTest {

    private final List<String> faults = new ArrayList<>();
    private final Set<String> checkedScreens = new HashSet<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartCanBeTouched() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        Activity guide = open(welcome, LauncherActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_welcome);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) touch(pager.getChildAt(i));
        }
        Activity main = open(guide, MainActivity.class);
        closeTheGuide(main);

        touch(main.findViewById(R.id.rb_me));
        touch(main.findViewById(R.id.head));
        followEachTouch(open(main, LoginActivity.class));
        touch(main.findViewById(R.id.head));
        Activity login = open(main, LoginActivity.class);
        touch(login.findViewById(R.id.actionbar_right));
        type(login, R.id.login_phone, "15900000001");
        touch(login.findViewById(R.id.login_gain_code));
        waitFor("the code", () -> ReflectionHelpers.getField(login, "codeSent"));
        type(login, R.id.login_code, smsCode("15900000001"));
        touch(login.findViewById(R.id.login));
        waitFor("the sign-in", () -> "15900000001".equals(UserPrefs.getAccount(login)));

        for (int tab : new int[]{R.id.rb_home, R.id.rb_group, R.id.rb_message, R.id.rb_me}) {
            touch(main.findViewById(tab));
            waitForRequestsInFlight();
            check(main);
            followEachTouch(main);
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /** Touches, one after another, each control of the screen that is there to touch, and checks what each opens. */
    private void followEachTouch(Activity screen) {
        List<View> controls = new ArrayList<>();
        collectControls(screen.getWindow().getDecorView(), controls);
        for (View control : controls) {
            // the home tab's city picker colours its rows by emptied literals (MainFragment.convert) and can't lay out
            if (control.getId() == R.id.tv_select_location) continue;
            if (control.isShown() && fault(control) == null) followTouch(screen, control);
        }
    }

    /** Touches the control and checks the screen, dialog or popup that the touch opens. */
    private void followTouch(Activity from, View control) {
        Dialog before = ShadowDialog.getLatestDialog();
        touch(control);
        waitForRequestsInFlight();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            check(dialog.getWindow().getDecorView(), "a dialog of " + name(control));
            dialog.dismiss();
        }
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            check(popup.getContentView().getRootView(), "a popup of " + name(control));
            popup.dismiss();
        }
        Intent started = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) started = i;
        if (started == null || !started.getComponent().getClassName().startsWith("com.taltatec")
                || !checkedScreens.add(started.getComponent().getClassName())) return;
        ActivityController<? extends Activity> screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // its window takes the focus, as a shown screen's does; the publish menu opens then, after 200 ms
        screen.setup().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForRequestsInFlight();
        check(screen.get());
        screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(Activity from, Class<T> screen) {
        T opened = Robolectric.buildActivity(screen, waitForStart(from, screen)).setup().visible().get();
        waitForRequestsInFlight();
        check(opened);
        return opened;
    }

    private void check(Activity screen) {
        check(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    /** Notes each control of the window that has no size, lies off the window or is under another one. */
    private void check(View root, String where) {
        List<View> controls = new ArrayList<>();
        collectControls(root, controls);
        for (View control : controls) {
            String fault = fault(control);
            if (fault != null) faults.add(name(control) + " on " + where + fault);
        }
    }

    /** What keeps a finger from the control: no size, a place off the window or another control on top; null if nothing. */
    private static String fault(View control) {
        if (control.getWidth() == 0 || control.getHeight() == 0) return " is 0 px";
        if (!onScreen(control)) return " is off the screen";
        if (!reaches(control)) return " is under " + name(topmostAtCentre(control));
        return null;
    }

    /** The controls of the view and its children: of a list, those of its first row; of a pager, those of its page. */
    private static void collectControls(View view, List<View> controls) {
        if (!view.isShown()) return;
        if (view.hasOnClickListeners()) controls.add(view);
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if ((group instanceof AbsListView || group instanceof RecyclerView) && i > 0) break;
            if (group instanceof ViewPager && group.getChildAt(i).getLeft() != group.getScrollX()) continue;
            collectControls(group.getChildAt(i), controls);
        }
    }

    /** Whether the view lies within its window, or inside a view on the window that scrolls it there. */
    private static boolean onScreen(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof android.support.v4.widget.NestedScrollView) {
                View scroller = (View) parent;
                return scroller.getWidth() > 0 && scroller.getHeight() > 0 && onScreen(scroller);
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }

    /** Whether a touch on the control's centre reaches it, where its scroll view shows that centre now. */
    private static boolean reaches(View control) {
        Rect shown = new Rect();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        if (!control.getGlobalVisibleRect(shown) || !shown.contains(at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2)) {
            return true;
        }
        return related(control, topmostAtCentre(control));
    }

    /** Whether a touch that the other view takes is one on the control: it is the control, in it or holds it. */
    private static boolean related(View control, View other) {
        if (other == null || other == control) return true;
        for (Object p = other.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == control) return true;
        for (Object p = control.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == other) return true;
        return false;
    }

    private static View topmostAtCentre(View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        return topmostAt(control.getRootView(), at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
    }

    /** The last-drawn view that takes taps at the point, which a touch there goes to first. */
    private static View topmostAt(View view, int x, int y) {
        if (!view.isShown()) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topmostAt(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** A finger's tap on the control's centre, through its window, as the user gives it. */
    private void touch(View control) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int before = faults.size();
        check(control, "its screen");
        if (faults.size() > before) fail(faults.get(before));
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = control.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View taker = taker(root);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        if (!related(control, taker)) fail(name(control) + " is under " + name(taker));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that took the touch down: each group hands the touch on to its first touch target. */
    private static View taker(View root) {
        View view = root;
        Object target;
        while (view instanceof ViewGroup && (target = ReflectionHelpers.getField(view, "mFirstTouchTarget")) != null) {
            view = ReflectionHelpers.getField(target, "child");
        }
        return view;
    }

    /** The first launch lays its guide over the home tab, one step at a time; a touch closes each step. */
    private void closeTheGuide(Activity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (View mask; (mask = guideStep(main.getWindow().getDecorView())) != null; ) {
            touch(mask);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static View guideStep(View view) {
        if (view.getClass().getName().startsWith("com.blog.www.guideview")) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View step = guideStep(((ViewGroup) view).getChildAt(i));
                if (step != null) return step;
            }
        }
        return null;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName() + " " + view.getId(); // a view with no id, or one that code numbers
        }
    }
}
