package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.StandInServer;

import com.hyphenate.chat.EMClient;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the stand-in backend once for the test JVM, on a free loopback
 * port, and points ApiUrls at it (the sq.server setting) before the app reads it.
 */
public abstract class AppTest {

    /** The stand-in server of this test JVM: tests read and seed its Store. */
    protected static final StandInServer server;

    static {
        try {
            // its system-push socket on a free port too, written back to the setting
            System.setProperty("sq.socket.port", "0");
            server = new StandInServer(0).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sq.server", server.baseUrl());
    }

    private static int lastPhone;

    /**
     * A test starts as a fresh process would: no toast of an earlier one holds back its own, no
     * account of an earlier one is remembered past its cleared preferences, and no screen of an
     * earlier one is still subscribed to the event bus (it would read its own preferences back).
     */
    @Before
    public void startAsAFreshProcess() {
        clearToastThrottle();
        ReflectionHelpers.setStaticField(UserPrefs.class, "cachedAccount", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Lets the next throttled toast show, as two seconds' wait would. */
    protected static void clearToastThrottle() {
        ReflectionHelpers.setStaticField(ToastUtils.class, "toastBusy", false);
    }

    /** Lets the replies and chat sign-ins that a test set going land within that test. */
    @After
    public void letWorkInFlightLand() {
        long end = System.currentTimeMillis() + 500;
        waitFor("work in flight", () -> System.currentTimeMillis() > end);
        waitForRequestsInFlight();
    }

    /** Waits until no request of the app is in flight, and lets the replies land. */
    protected static void waitForRequestsInFlight() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("requests in flight", () -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the steps with the app's requests failing while offline[0] holds, then puts the app's client back. */
    protected static void whileOffline(boolean[] offline, Runnable steps) {
        withInterceptor(chain -> {
            if (offline[0]) throw new IOException("no network");
            return chain.proceed(chain.request());
        }, steps);
    }

    /** Runs the steps with the device reporting no network, then gives it its network back. */
    protected static void withoutNetwork(Runnable steps) {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            steps.run();
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    /** Runs the steps with the interceptor on the app's client, then puts the app's client back. */
    protected static void withInterceptor(okhttp3.Interceptor interceptor, Runnable steps) {
        okhttp3.OkHttpClient online = OkHttpUtils.getInstance().getOkHttpClient();
        ReflectionHelpers.setField(OkHttpUtils.getInstance(), "okHttpClient", online.newBuilder().addInterceptor(interceptor).build());
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setField(OkHttpUtils.getInstance(), "okHttpClient", online);
        }
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitForToast(String text) {
        waitFor("the toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds: replies come from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // advancing the clock lets the screens' frames run, as they would between replies
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the activity has started the given screen, among the others it starts. */
    protected static Intent waitForStart(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Signs in a fresh number through the app's own login screen by SMS code, which makes its
     * account on the server (its password is then "000000"); returns the account. Its chat sign-in
     * then loads the contacts on a thread that reads the account, so this waits for that load to
     * end: a logout while it runs could have the account read back.
     */
    protected static String signInFreshAccount() {
        String account = signInByCode(String.format("1580000%04d", ++lastPhone));
        waitFor("the sign-in's contacts", () -> !com.taltatec.sq.activity.me.db.ContactManager.getInstance().contactsStale);
        return account;
    }

    /** Signs in the number through the app's own login screen by SMS code; returns it. */
    protected static String signInByCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.actionbar_right).performClick();
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(login, "codeSent"));
        type(login, R.id.login_code, smsCode(phone));
        login.findViewById(R.id.login).performClick();
        waitFor("the sign-in", () -> phone.equals(UserPrefs.getAccount(login)));
        // the user reads the sign-in's "please wait" toast before going on
        clearToastThrottle();
        return phone;
    }

    /** The code the server last texted to the phone, as its user reads it in the SMS. */
    protected static String smsCode(String phone) {
        synchronized (server.store) {
            return backend.Store.str(server.store.byField("checkCodes", "account", phone), "code");
        }
    }

    protected static final com.hyphenate.EMCallBack NO_CALLBACK = new com.hyphenate.EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /** Signs the chat client in as the user, runs the action, and signs the app's user back in. */
    protected static void as(String user, String me, ThrowingRunnable action) throws Exception {
        EMClient.getInstance().logout(false, NO_CALLBACK);
        EMClient.getInstance().login(user, user, NO_CALLBACK);
        action.run();
        EMClient.getInstance().logout(false, NO_CALLBACK);
        EMClient.getInstance().login(me, me, NO_CALLBACK);
    }

    protected interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** The owner's settings form of the community, opened from its settings page once both have loaded. */
    protected static com.taltatec.sq.activity.newsq.NewModifySqInfoActivity settingsForm(String assonId) {
        com.taltatec.sq.activity.newsq.NewBasicSqActivity basic = Robolectric.buildActivity(com.taltatec.sq.activity.newsq.NewBasicSqActivity.class,
                new Intent().putExtra("asson_id", assonId).putExtra("sq_status", 3)).setup().get();
        waitFor("the settings", () -> ((android.widget.TextView) basic.findViewById(R.id.tv_join_way)).length() > 0);
        basic.findViewById(R.id.iv_edit).performClick();
        com.taltatec.sq.activity.newsq.NewModifySqInfoActivity modify = Robolectric.buildActivity(com.taltatec.sq.activity.newsq.NewModifySqInfoActivity.class,
                waitForStart(basic, com.taltatec.sq.activity.newsq.NewModifySqInfoActivity.class)).setup().get();
        waitFor("the join settings", () -> ReflectionHelpers.getField(modify, "vipTypeBean") != null);
        return modify;
    }

    /** The community's secretariat, as a link to the community opens it for its manager once the guide has been seen. */
    protected static com.taltatec.sq.activity.bee_picture.SecretManagerActivity secretariat(String assonId) {
        com.taltatec.sq.utils.PreferenceUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "first_flag", false);
        Activity link = Robolectric.buildActivity(com.taltatec.sq.activity.WelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("sq://open?type=15&id=" + assonId))).setup().get();
        return Robolectric.buildActivity(com.taltatec.sq.activity.bee_picture.SecretManagerActivity.class,
                waitForStart(link, com.taltatec.sq.activity.bee_picture.SecretManagerActivity.class)).setup().get();
    }

    /** Opens the community's public profile and taps its join, once the profile has loaded. */
    protected static Activity joinFromProfile(String assonId) {
        Activity profile = Robolectric.buildActivity(com.taltatec.sq.activity.sqinfo.NewSqInfoActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().visible().get();
        waitFor("the profile", () -> ReflectionHelpers.getField(profile, "sqDetail") != null);
        profile.findViewById(R.id.ll_apply_join).performClick();
        return profile;
    }

    /** Signs an account signed in before in again, by its password ("000000"), through the app's own login. */
    protected static void signBackIn(String account) {
        waitForRequestsInFlight();
        UserPrefs.logout(org.robolectric.RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, account);
        type(login, R.id.login_code, "000000");
        login.findViewById(R.id.login).performClick();
        waitFor("the sign-in of " + account, () -> account.equals(UserPrefs.getAccount(login)));
        clearToastThrottle();
    }

    /** What the next share to the platform carries. */
    protected static java.util.Map<String, Object> shared(String platform) {
        java.util.Map<String, Object> got = new java.util.HashMap<>();
        cn.sharesdk.framework.ShareSDK.getPlatform(platform).setPlatformActionListener(new cn.sharesdk.framework.PlatformActionListener() {
            @Override
            public void onComplete(cn.sharesdk.framework.Platform p, int action, java.util.HashMap<String, Object> res) {
                got.putAll(res);
            }

            @Override
            public void onError(cn.sharesdk.framework.Platform p, int action, Throwable t) {
            }

            @Override
            public void onCancel(cn.sharesdk.framework.Platform p, int action) {
            }
        });
        return got;
    }
}
