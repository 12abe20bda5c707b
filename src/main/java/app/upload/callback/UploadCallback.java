/*
 * Reports one upload's progress, success or failure, each tagged with the upload key.
 */
package app.upload.callback;

import com.qiniu.android.http.ResponseInfo;

public interface UploadCallback {
    void onSuccess(String key);

    void onProgress(String key, double percent);

    void onFailure(String key, ResponseInfo info);
}
