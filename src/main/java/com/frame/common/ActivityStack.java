/*
 * Keeps a process-wide stack of open activities so callers can close one activity, or every
 * activity of one class, from anywhere. Each activity must be added through addActivity for the
 * finish methods to find it. removeActivity only forgets an activity, while the finish methods
 * also call finish on it. The list lives in a static field, so all callers share it whether or not
 * they go through getInstance.
 */
package com.frame.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 维护一个Activity栈，方便释放
 */
public class ActivityStack {

    private static ActivityStack instance;
    private static Stack<Activity> activities = new Stack<>();

    private ActivityStack() {

    }

    /**
     * Lazy singleton with a second null check inside the lock, so two threads racing here build
     * only one instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null)
                    instance = new ActivityStack();
            }
        }
        return instance;
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 删除某一个Activity
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        // A null activity is ignored; otherwise it leaves the list before finish is called.
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Takes an activity off the stack without finishing it.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 删除所有指定的Activity
     *
     * @param cls
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // Matches are gathered first and finished in a second loop because finishActivity removes
        // from activities, and removing while the for-each walks the same Stack would throw
        // ConcurrentModificationException.
        ArrayList<Activity> delList = new ArrayList<>();

        for (Activity activity : activities) {
            // Matches the exact runtime class only, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                delList.add(activity);
            }
        }

        for (Activity activity : delList) {
            finishActivity(activity);
        }
    }

}
