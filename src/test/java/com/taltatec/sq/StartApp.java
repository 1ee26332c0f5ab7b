/*
 * Drives the app's start path under Robolectric and records each screen. It builds the welcome
 * screen and follows the intent it started into the guide. It pages through four guide pages, then
 * clicks any clickable page to reach the main screen and taps each of four tabs. Every stop goes
 * through show, which waits, gathers visible texts with collectTexts, prints them and writes a
 * numbered PNG. The shot counter is the only shared state and sets the file order.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltatec.sq.activity.WelcomeActivity;
import com.taltatec.sq.activity.navigation.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -B test -Pstart), not part of the test run: starts the app as
 * Android starts it, against the stand-in server, from the launcher through the guide to the
 * main tabs, printing each screen's visible texts and saving it as target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    /**
     * Raised just before each file is written, so the first screen is 01 and numbers follow call
     * order.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome, "welcome");
        LauncherActivity guide = Robolectric.buildActivity(LauncherActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_welcome);
        // Passing false skips the scroll animation, so each page is in place before it is drawn.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            show(guide, "guide-" + (page + 1));
        }
        // Clicks every attached page view that has a click listener; the main screen's intent is
        // then read from the guide's shadow.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        }
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The tab ids and names are parallel arrays, matched by index.
        int[] tabs = {R.id.rb_home, R.id.rb_group, R.id.rb_message, R.id.rb_me};
        String[] names = {"home", "group", "message", "me"};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            // show waits again, so each tab gets two 1500 ms waits before capture.
            settle();
            show(main, "main-" + names[i]);
        }
    }

    /** Lets the screen load: replies from the server arrive within this time. */
    private void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor("the screen to load", () -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity, String name) throws IOException {
        settle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // Size comes from the layout done by setup; the 360dp by 640dp xhdpi qualifiers give 720
        // by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is zero-padded to two digits: welcome is 01, the guide pages are 02 to 05,
        // and the tabs are 06 to 09.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) return;
        // Empty texts are dropped; any other text is appended as " [text]" in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
