/*
 * Handles the privacy dialog on WelcomeActivity through the activity's public protocolDialog field
 * and its judgeNeedJump method.
 */
package app.core.common.ui.listener;

import com.norneto.bluenotebook.view.activity.WelcomeActivity;

import app.ui.dialog.DialogClickListener;
import app.util.SpUtils;

/**
 * 隐私协议对话框的点击：同意后记录并继续跳转，不同意则退出
 */
public class ProtocolAgreeListener implements DialogClickListener {

    public WelcomeActivity activity;

    public ProtocolAgreeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.protocolDialog.dismiss();
        // Declining stores nothing, so isAgreeProtocol keeps its previous value.
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // apply returns before the disk write completes. Later reads of these preferences already
        // see true.
        SpUtils.getInstance(activity).preferences.edit().putBoolean("isAgreeProtocol", true).apply();
        activity.protocolDialog.dismiss();
        activity.judgeNeedJump();
    }
}
