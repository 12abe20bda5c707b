/*
 * Static helpers that reach resources through MyApplication.instance, so they need no Context but
 * only work once that field is set. Images load through Glide, and RxJava subscriptions are tied
 * to a lifecycle through AutoDispose. Uploads go through the Qiniu UploadManager, which switches
 * to a fixed plain-http host when ApiConfig.uploadHost() is set.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norneto.bluenotebook.application.MyApplication;
import com.norneto.bluenotebook.base.BasePresenter;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.HashMap;

import app.config.ApiConfig;
import app.upload.callback.UploadCallback;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 应用的静态工具：资源、日志、图片加载、AutoDispose 与七牛上传
 */
public class CommonUtils {

    /**
     * Every helper logs under this one tag, so filtering on it shows all of their output.
     */
    private static final String TAG = "bluenotebook";

    /** 共用的 Toast（BaseActivity.showToast） */
    public static Toast toast;

    public static String getString(int resId) {
        return MyApplication.instance.getString(resId);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.instance, colorRes);
    }

    /** dp 转 px */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28, cast to 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Resources getResources() {
        return MyApplication.instance.getResources();
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logE(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    public static void logException(Throwable tr, String className, String method) {
        // The message becomes the class and method joined by a dot, such as Foo.bar, and is
        // followed by the stack trace.
        Log.e(TAG, className + "." + method, tr);
    }

    /** 追加 count 个制表符（JSON 缩进） */
    public static void appendTabs(StringBuilder builder, int count) {
        // A zero or negative count appends nothing.
        for (int i = 0; i < count; i++) {
            builder.append('\t');
        }
    }

    /** 加载图片，placeholder 同时作为占位与出错图（0 表示无） */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle, so the request stops when
        // it ends.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** 加载圆角图片，radius 单位为 dp */
    public static void loadRoundedImage(Context context, String url, int radius, int placeholder, ImageView imageView) {
        // CenterCrop runs first, so the corners are cut on the already cropped image. For example,
        // radius 8 at density 2 gives 16 px corners.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(dp2px(radius)))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** 随 presenter 的 LifecycleOwner 结束而取消订阅 */
    public static <T> AutoDisposeConverter<T> autoDispose(BasePresenter presenter) {
        // The presenter's owner is passed to the overload below, which does the work.
        return autoDispose(presenter.getOwner());
    }

    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        // By default the subscription is disposed at the lifecycle event that matches when it
        // started, so subscribing in onStart disposes in onStop.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * 七牛表单上传，由服务端决定 key。成功回调 onSuccess(key)，失败回调 onFailure(key, info)。
     * 设置了 ApiConfig.uploadHost() 时改为以 http 上传到该地址。
     */
    public static void uploadToQiniu(byte[] data, String token, UploadCallback cb) {
        Configuration.Builder builder = new Configuration.Builder();
        String uploadHost = ApiConfig.uploadHost();
        if (uploadHost != null) {
            builder.zone(new FixedZone(new String[]{Uri.parse(uploadHost).getAuthority()})).useHttps(false);
        }
        // The options are empty custom params, no MIME type, no CRC check, progress sent to
        // cb.onProgress and no cancellation signal.
        UploadOptions options = new UploadOptions(new HashMap<>(), null, false, cb::onProgress, null);
        // A new UploadManager is built with this configuration for every upload.
        new UploadManager(builder.build()).put(data, null, token, (key, info, response) -> {
            if (info.isOK()) {
                // The key in the server's JSON response wins. optString falls back to the
                // callback's key when the response has no key field.
                cb.onSuccess(response.optString("key", key));
            } else {
                cb.onFailure(key, info);
            }
        }, options);
    }
}
