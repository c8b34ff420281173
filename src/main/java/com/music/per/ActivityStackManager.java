/*
 * Keeps the app's open activities in one process-wide stack reached through getInstance. push
 * creates the stack on first use, adds the activity and logs the new size; before any push,
 * removeActivity and finishAllExcept do nothing.
 */
package com.music.per;

import android.app.Activity;

import java.util.Stack;

public class ActivityStackManager {
    public static ActivityStackManager instance;
    public Stack<Activity> activityStack;

    /**
     * Creates the shared instance on the first call while holding the class lock, then returns
     * that same instance on every later call.
     */
    public static ActivityStackManager getInstance() {
        ActivityStackManager current;
        synchronized (ActivityStackManager.class) {
            if (instance == null) {
                synchronized (ActivityStackManager.class) {
                    if (instance == null) {
                        instance = new ActivityStackManager();
                    }
                }
            }
            current = instance;
        }
        return current;
    }

    public void push(Activity activity) {
        if (this.activityStack == null) {
            this.activityStack = new Stack<>();
        }
        this.activityStack.add(activity);
        StringBuilder sb = new StringBuilder();
        sb.append(this.activityStack.size());
        sb.append("==add===");
        sb.append(activity.getLocalClassName());
        AppLog.log(sb.toString());
    }

    public void removeActivity(Activity activity) {
        Stack<Activity> stack = this.activityStack;
        if (stack != null) {
            stack.remove(activity);
        }
    }

    public void finishAllExcept(Class<?> cls) {
        Stack<Activity> stack = this.activityStack;
        if (stack == null) {
            return;
        }
        int i = 0;
        while (i < stack.size()) {
            // Compares exact runtime classes, so a subclass of cls is still finished.
            if (!stack.get(i).getClass().equals(cls)) {
                stack.get(i).finish();
                removeActivity(stack.get(i));
                // Removing shifts later activities down one index, so stepping back keeps the next
                // one from being skipped.
                i--;
            }
            i++;
        }
    }
}
