/*
 * Static helpers shared across screens. Login state lives in two places: the static token in
 * memory, and saveToken with the login JSON in SpUtils preferences. clearLoginData resets both.
 * Version names are compared part by part as big integers. pickPhotos registers a one-shot result
 * launcher under a fresh key and unregisters it when the result arrives. The rest handle nulls in
 * strings and lists, image bytes and file paths, and permissions.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.norneto.bluenotebook.bean.LoginCallbackData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 应用通用工具
 */
public class AppUtils {

    /** 登录令牌，随请求头发送 */
    public static String token = "";
    /** 地图搜索的城市与区县（逆地理编码所得） */
    public static String mapSearchRegion = "";
    public static String mapSearchSubRegion = "";

    /** 图片选择请求的序号，用于生成唯一的登记 key */
    private static int pickRequestCount;

    public static boolean isEqual(String expected, String actual) {
        // TextUtils.equals treats two nulls as equal, and a null against any string as unequal.
        return TextUtils.equals(expected, actual);
    }

    public static boolean isEmpty(String text) {
        // This is true for null as well as for an empty string.
        return TextUtils.isEmpty(text);
    }

    /** 已保存非空 token 即为已登录 */
    public static boolean isLoggedIn(Context context) {
        // This reads preferences, not the in-memory token, so it stays true across restarts until
        // clearLoginData runs.
        return !isEmpty(SpUtils.getString(context, "saveToken"));
    }

    /** 读取保存的登录数据，未保存时返回 null */
    public static LoginCallbackData.DataBean getLoginData(Context context) {
        String json = SpUtils.getString(context, "saveLoginDataHandler");
        if (isEmpty(json)) {
            return null;
        }
        // The JSON is parsed again on every call, and malformed JSON makes Gson throw.
        return new Gson().fromJson(json, LoginCallbackData.DataBean.class);
    }

    public static void clearLoginData(Context context) {
        // All three stores are cleared: saveToken and the static token become empty, and
        // saveLoginDataHandler is removed. After this, getLoginData returns null and isLoggedIn
        // returns false.
        SpUtils.putString(context, "saveToken", "");
        token = "";
        SpUtils.saveObject(context, null, "saveLoginDataHandler");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package. Its checked exception is rethrown as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** 按段比较版本名（"1.10" 新于 "1.9"），缺少的段记为 0，段中数字之后的后缀忽略；前者较新时大于 0 */
    public static int compareVersions(String first, String second) {
        // For example, 1.10 against 1.9.2 gives 1 = 1 and then 10 > 9, so the result is positive
        // before the third part is reached. 2.0 against 2 compares 2 with 2, then 0 with the
        // missing part's 0, and returns 0.
        String[] a = first.split("\\."), b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // BigInteger keeps long runs of digits from overflowing. Its compareTo returns only
            // -1, 0 or 1.
            int order = versionPart(a, i).compareTo(versionPart(b, i));
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

    private static BigInteger versionPart(String[] parts, int i) {
        // The pattern keeps the leading digits of the trimmed part and drops the rest: 3rc1
        // becomes 3, and beta becomes empty. An index past the end is also empty, and empty counts
        // as zero.
        String digits = i < parts.length ? parts[i].trim().replaceFirst("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the field itself, so the call acts on the window the
        // EditText is attached to. Focus is cleared afterwards.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public static void resetEditText(Context context, EditText editText) {
        editText.setText("");
    }

    public static <T> void addAll(List<T> target, List<? extends T> source) {
        // A null source counts as empty and leaves target unchanged.
        if (source != null) {
            target.addAll(source);
        }
    }

    public static <T> void replaceList(List<T> target, List<? extends T> source) {
        // target is cleared first, so a null source leaves it empty rather than untouched.
        target.clear();
        addAll(target, source);
    }

    public static <T> void addItem(List<T> target, T item) {
        target.add(item);
    }

    /** 拆分逗号连接的图片地址，空值得到空列表 */
    public static List<String> splitPics(String pics) {
        if (isEmpty(pics)) {
            return new ArrayList<>();
        }
        // The result is copied into an ArrayList because Arrays.asList is fixed-size. For example,
        // a.jpg,b.jpg gives two items. split drops trailing empty strings, so a.jpg, gives one
        // item, but ,a.jpg keeps a leading empty one.
        return new ArrayList<>(Arrays.asList(pics.split(",")));
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /** JPEG（质量 80）压缩为字节，图片为 null（解码失败）时返回 null */
    public static byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100 trades size for detail, and the whole encoded image is held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /** file 地址直接取路径；content 地址的内容复制到缓存目录，返回该文件路径 */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Every scheme other than content takes this branch, not only file.
            return uri.getPath();
        }
        try {
            // Each call copies into a new, uniquely named file under the cache directory. The name
            // always ends in .jpg, whatever the content is.
            File file = File.createTempFile("pick_", ".jpg", context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at end of stream. Only count bytes are written because the last
                // read usually fills just part of the buffer.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // IO failures, including a URI that cannot be opened, come out as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * 打开系统图片选择（max 大于 1 时可多选），把选中的图片（最多 max 张）交给 callback；
     * 未选择时不回调
     */
    public static void pickPhotos(ComponentActivity activity, int max, Consumer<ArrayList<Uri>> callback) {
        // A new key on every call keeps several pending pickers apart in the registry. The static
        // counter keeps keys unique for the whole process.
        String key = "pickPhotos#" + (++pickRequestCount);
        // The launcher is created after the callback, and a lambda can capture only effectively
        // final locals. A one-element list lets the callback reach it anyway.
        List<ActivityResultLauncher<String>> launcher = new ArrayList<>();
        ActivityResultCallback<List<Uri>> onPicked = uris -> {
            // Unregistering on the first result makes each launcher single-use and frees its key.
            launcher.get(0).unregister();
            if (uris != null && !uris.isEmpty()) {
                // The result is trimmed to max, so picking 5 with max 3 delivers the first 3. A
                // null or empty result skips the callback entirely.
                callback.accept(new ArrayList<>(uris.subList(0, Math.min(max, uris.size()))));
            }
        };
        if (max > 1) {
            // Registering with a key and no LifecycleOwner is allowed after onCreate, but nothing
            // cleans it up on its own, so onPicked unregisters it.
            launcher.add(activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.GetMultipleContents(), onPicked));
        } else {
            // GetContent yields one Uri or null. Wrapping it as a one-item list lets both branches
            // share onPicked.
            launcher.add(activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.GetContent(),
                    uri -> onPicked.onActivityResult(uri == null ? null : Collections.singletonList(uri))));
        }
        launcher.get(0).launch("image/*");
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // The loop stops at the first missing permission, and an empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
