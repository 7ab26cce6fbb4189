package com.ixnerel.videos.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open screens, oldest first. Screens add themselves (BaseActivity does when its content
 * is set); finished or destroyed ones are dropped when the list is next used.
 */
public class AppManagerUtil {

    private static AppManagerUtil instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManagerUtil getAppManager() {
        if (instance == null) {
            instance = new AppManagerUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        prune();
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes the current (newest) screen.
     */
    public void finishActivity() {
        prune();
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    /**
     * Finishes every open screen of this class.
     */
    public void finishActivity(Class<?> cls) {
        prune();
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass() == cls) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public boolean isContainsActivity(Class<?> cls) {
        prune();
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes back to the newest open screen of this class, finishing every screen opened after it.
     * Nothing is finished when no such screen is open.
     */
    public void returnToActivity(Class<?> cls) {
        prune();
        int target = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        while (activities.size() > target + 1) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    private void prune() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
