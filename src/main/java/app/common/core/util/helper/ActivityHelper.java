/*
 * Styles the window and system bars. The public entry points take an Activity and route every
 * colour change through setStatusBar. That method clears the translucent flag, turns on bar
 * background drawing, sets the colour, toggles the light-icon flag and records statusBarStyle. The
 * transparent variants also let content draw under the status bar. fitContent then marks the
 * content's first child to fit system windows, which gives it padding for the bars.
 */
package app.common.core.util.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 窗口、状态栏与导航栏设置
 */
public class ActivityHelper {

    /** 最近一次设置的状态栏样式：0 未设置，1 浅色，2 深色，3 透明 */
    public static int statusBarStyle;

    /** 软键盘弹出时调整窗口大小 */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** 透明状态栏（浅色图标），页面背景延伸到状态栏下方，内容留出状态栏高度 */
    public static void initStatusBar(Activity activity) {
        // This must run after setContentView, because fitContent pads only a child that already
        // exists in the content view.
        setTransparentStatusBar(activity.getWindow(), false);
        fitContent(activity);
    }

    /** 状态栏图标与文字改为深色（用于浅色背景的页面） */
    public static void initStatusBarText(Activity activity) {
        // Only the icon flag changes here, and the bar colour and statusBarStyle keep whatever the
        // last setStatusBar call left.
        setStatusBarDarkText(activity.getWindow(), true);
    }

    /** 白色导航栏 */
    public static void initNavigationBar(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }

    /** 透明状态栏（深色图标），内容留出状态栏高度 */
    public static void fitStatusBar(Activity activity) {
        setTransparentStatusBar(activity.getWindow(), true);
        fitContent(activity);
    }

    /** 页面根 View 按系统栏留出内边距 */
    private static void fitContent(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // While the activity has no content child, nothing is padded and no error is raised.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /** 隐藏标题栏 */
    public static void hideTitleBar(Activity activity) {
        // A plain Activity has no support action bar and is left alone. A theme without an action
        // bar makes getSupportActionBar return null.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * The colour and the icon shade are chosen separately, so white with light icons is allowed.
     * This records style 1.
     */
    public static void setLightStatusBar(Window window, boolean darkText) {
        setStatusBar(window, Color.WHITE, darkText, 1);
    }

    public static void setDarkStatusBar(Window window, boolean darkText) {
        setStatusBar(window, Color.BLACK, darkText, 2);
    }

    public static void setTransparentStatusBar(Window window, boolean darkText) {
        View decor = window.getDecorView();
        // OR-ing keeps the flags already on the decor view. LAYOUT_FULLSCREEN lets content draw
        // behind the status bar, and LAYOUT_STABLE keeps the insets steady when the bars show or
        // hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBar(window, Color.TRANSPARENT, darkText, 3);
    }

    /** 状态栏颜色与图标深浅，并记下样式 */
    private static void setStatusBar(Window window, int color, boolean darkText, int style) {
        // While the translucent flag is on, setStatusBarColor has no effect.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarDarkText(window, darkText);
        // The style is recorded last, so statusBarStyle always reflects the most recent of the
        // three setters, whichever one called.
        statusBarStyle = style;
    }

    private static void setStatusBarDarkText(Window window, boolean darkText) {
        View decor = window.getDecorView();
        // Starting from the current flags means only LIGHT_STATUS_BAR changes. For example, after
        // setTransparentStatusBar the flags hold LAYOUT_FULLSCREEN and LAYOUT_STABLE, and true
        // adds LIGHT_STATUS_BAR while both of those remain set.
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
