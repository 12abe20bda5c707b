package app.upload.callback;

import com.qiniu.android.http.ResponseInfo;

public interface UploadCallback {
    void onStart(String key);

    void onProgress(String key, double percent);

    void onComplete(String key, ResponseInfo info);
}
