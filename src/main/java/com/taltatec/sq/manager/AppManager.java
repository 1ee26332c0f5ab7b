/*
 * Keeps a process-wide list of open activities, in the order they were added, behind a singleton
 * created on first use. Activities are added and removed one by one, currentActivity returns the
 * last one added, and finishAllActivities finishes every activity still open and empties the list.
 * Only getInstance is synchronized; the list methods take no lock.
 */
package com.taltatec.sq.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Null and duplicates are ignored, so an activity appears at most once. Adding it again
        // does not move it to the top.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的 Activity, 没有时为 null
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivities() {
        // Iterates over a copy, so a removeActivity call made while finishing cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
