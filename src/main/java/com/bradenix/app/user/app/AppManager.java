/*
 * Keeps a process-wide list of live activities so any screen can close one, all of one class, or
 * all of them. Entries are added by addActivity and leave only through finishActivity(Activity),
 * which the class-based and finish-all methods both call.
 */
package com.bradenix.app.user.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 在 onCreate 时加入，在 onDestroy 时移除。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除并结束指定的Activity。已在结束或已销毁的（BaseActivity.onDestroy 调来时，
     * 包括配置变化重建时的旧实例）只移除，不再 finish。
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        // Skipping finish for an activity that is already finishing or destroyed means the call
        // from onDestroy only removes the entry and does not finish it a second time.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finishActivity removes entries from activityStack, and
        // removing from the live list during iteration would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束栈中所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * 退出应用：结束所有Activity，进程交给系统回收（不调用 System.exit）。
     */
    public void appExit() {
        finishAllActivity();
    }
}
