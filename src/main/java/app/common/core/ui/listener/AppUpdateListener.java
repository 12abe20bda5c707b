/*
 * Reacts to the two buttons of the upgrade dialog, using the activity, version data and dialog
 * handed to the constructor. The ignored version name is stored in preferences through SpUtils.
 */
package app.common.core.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norneto.bluenotebook.bean.AppVersionBean;

import app.ui.dialog.AppUpgradeDialog;
import app.ui.dialog.DialogClickListener;
import app.util.SpUtils;

/**
 * 版本更新对话框的点击：确认打开下载地址，取消则忽略该版本
 */
public class AppUpdateListener implements DialogClickListener {

    public Activity activity;
    public AppVersionBean.DataBean data;
    public AppUpgradeDialog dialog;

    public AppUpdateListener(Activity activity, AppVersionBean.DataBean data, AppUpgradeDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        // Every cancel overwrites the same ignoreVersion key, so only the most recently cancelled
        // version name is kept.
        SpUtils.putString(activity, "ignoreVersion", data.getVersionName());
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // ACTION_VIEW with the parsed URL lets the system choose the app that handles it. If no
        // app can, startActivity throws and the dismiss below never runs.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl())));
        dialog.dismiss();
    }
}
