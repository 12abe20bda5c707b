/*
 * Handles the cancel-account dialog on UserInfoActivity. It reaches the dialog and the presenter
 * through the activity's public fields.
 */
package app.core.common.ui.listener;

import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.norneto.bluenotebook.view.activity.UserInfoActivity;

import app.ui.dialog.DialogClickListener;

/**
 * 注销账号确认对话框的点击：确认后发送注销请求
 */
public class CancelAccountListener implements DialogClickListener {

    public UserInfoActivity activity;

    public CancelAccountListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // The confirm dialog is closed first, so only the progress dialog stays on screen while
        // the request runs.
        activity.confirmDialog.dismiss();
        // The next line casts presenter to BasePresentImpl, so a presenter of any other type
        // throws ClassCastException.
        activity.showProgressDialog(true);
        ((BasePresentImpl) activity.presenter).cancelAccount();
    }
}
