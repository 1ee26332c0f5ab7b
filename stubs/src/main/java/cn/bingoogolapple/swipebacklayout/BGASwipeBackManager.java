// Stand-in for BGA-SwipeBackLayout's BGASwipeBackManager (cn.bingoogolapple.swipebacklayout), not served by Maven Central.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/** Keeps the stack of live activities, which a swipe back reveals the one below the top of. */
public class BGASwipeBackManager implements Application.ActivityLifecycleCallbacks {

    private static final BGASwipeBackManager instance = new BGASwipeBackManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static BGASwipeBackManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
