/*
 * Wraps one private preferences file named bluenotebook. Each static helper builds a fresh SpUtils
 * through getInstance, and all of them read and write that same file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取工具，对象以 Gson JSON 保存
 */
public class SpUtils {

    public SharedPreferences preferences;

    private SpUtils(Context context) {
        // The application context keeps the object from holding on to an activity. The platform
        // caches SharedPreferences by name, so repeated construction is cheap.
        preferences = context.getApplicationContext().getSharedPreferences("bluenotebook", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, and a read right after already sees the new
        // value.
        getInstance(context).preferences.edit().putString(key, value).apply();
    }

    /** 保存为 JSON，value 为 null 时删除该项 */
    public static void saveObject(Context context, Object value, String key) {
        if (value == null) {
            // The key is removed rather than storing the text null, so getString afterwards
            // returns an empty string.
            getInstance(context).preferences.edit().remove(key).apply();
        } else {
            putString(context, key, new Gson().toJson(value));
        }
    }

    /** 未保存时返回 "" */
    public static String getString(Context context, String key) {
        // A missing key and a stored empty string both come back empty, so callers cannot tell
        // them apart.
        return getInstance(context).preferences.getString(key, "");
    }
}
