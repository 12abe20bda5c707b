/*
 * Keeps one static Activity stack that getStack creates on its first call and then returns
 * unchanged.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 已创建 Activity 的栈，BaseActivity 创建时入栈、销毁时出栈
 */
public class ActivityStack {

    /**
     * The field stays null until getStack runs, so read the stack through getStack rather than
     * through this field.
     */
    public static Stack<Activity> activityStack;

    /** 取得 Activity 栈，首次调用时创建 */
    public static Stack<Activity> getStack() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack;
    }
}
