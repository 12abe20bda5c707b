/*
 * About screen. It builds its HeaderBinding by hand from activity_about, fills the rows for
 * version, service hours and contact email, and opens a mail app, a protocol page or an update
 * check when tapped. A tap on the update row shows a progress dialog and calls
 * BasePresentImpl.checkAppUpdate. The answer arrives in onResponse, which hides the dialog and
 * then keeps the up-to-date label, shows AppUpgradeDialog, or toasts the server message. onError
 * also hides the dialog and toasts. isActive turns false once the activity is finishing, and the
 * upgrade presenter checks it before delivering.
 */
package com.norneto.bluenotebook.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.AppVersionBean;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.util.CommonUtils;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.view.binding.HeaderBinding;
import app.view.binding.HeaderRowBinding;
import app.view.binding.SelfItemBinding;
import app.view.binding.TopBarBinding;
import shared.app.core.mvp.BaseView;
import app.ui.dialog.AppUpgradeDialog;
import app.common.core.ui.listener.AppUpdateListener;
import app.util.AppUtils;
import app.common.core.util.helper.ActivityHelper;

public class AboutActivity extends BaseActivity implements BaseView {
    /**
     * 引入视图绑定
     */
    @Override
    public ViewBinding createBinding() {
        // The layout is inflated without a parent; its root is cast to ConstraintLayout further
        // down, so that cast throws if the layout's root type changes.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_about, null, false);
        // missingId always holds the ID looked up last, so the exception at the end names the first view
        // that was missing.
        int missingId = R.id.actv_about_copyrightContent;
        TextView copyrightView = root.findViewById(missingId);
        if (copyrightView != null) {
            missingId = R.id.actv_about_privacyProtocol;
            TextView privacyView = root.findViewById(missingId);
            if (privacyView != null) {
                missingId = R.id.actv_about_serviceProtocol;
                TextView serviceView = root.findViewById(missingId);
                if (serviceView != null) {
                    missingId = R.id.include_about_checkUpdate;
                    View checkUpdateView = root.findViewById(missingId);
                    if (checkUpdateView != null) {
                        // The check-update, email and service-time includes are each wrapped with
                        // SelfItemBinding.bind on their own include root.
                        SelfItemBinding checkUpdateBinding = SelfItemBinding.bind(checkUpdateView);
                        missingId = R.id.include_about_email;
                        View emailView = root.findViewById(missingId);
                        if (emailView != null) {
                            SelfItemBinding emailBinding = SelfItemBinding.bind(emailView);
                            missingId = R.id.include_about_logoContent;
                            View logoView = root.findViewById(missingId);
                            if (logoView != null) {
                                // The app name and icon are searched inside the logo include, not
                                // the whole layout.
                                missingId = R.id.actv_welcome_appName;
                                AppCompatTextView appNameView = logoView.findViewById(missingId);
                                if (appNameView != null) {
                                    missingId = R.id.iv_welcome_appIcon;
                                    ImageView appIconView = logoView.findViewById(missingId);
                                    if (appIconView != null) {
                                        // The logo include's root must be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        HeaderRowBinding headerRowBinding = new HeaderRowBinding((ConstraintLayout) logoView, appNameView, appIconView);
                                        missingId = R.id.include_about_serviceTime;
                                        View serviceTimeView = root.findViewById(missingId);
                                        if (serviceTimeView != null) {
                                            SelfItemBinding serviceTimeBinding = SelfItemBinding.bind(serviceTimeView);
                                            missingId = R.id.include_about_topBar;
                                            View topBarView = root.findViewById(missingId);
                                            if (topBarView != null) {
                                                TopBarBinding topBarBinding = TopBarBinding.bind(topBarView);
                                                missingId = R.id.view_about_line1;
                                                View line1 = root.findViewById(missingId);
                                                if (line1 != null) {
                                                    missingId = R.id.view_about_line2;
                                                    View line2 = root.findViewById(missingId);
                                                    if (line2 != null) {
                                                        missingId = R.id.view_about_line3;
                                                        View line3 = root.findViewById(missingId);
                                                        if (line3 != null) {
                                                            // The arguments follow the HeaderBinding
                                                            // constructor's order, with the three divider lines
                                                            // last.
                                                            return new HeaderBinding((ConstraintLayout) root, copyrightView, privacyView, serviceView, checkUpdateBinding, emailBinding, headerRowBinding, serviceTimeBinding, topBarBinding, line1, line2, line3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry form, so a missing third divider would
        // be reported as its package followed by :id/view_about_line3.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        ActivityHelper.setupWindow(this);
        ActivityHelper.initStatusBar(this);

        ((HeaderBinding) binding).topBar.backButton.setOnClickListener((view -> finish()));

        ((HeaderBinding) binding).topBar.titleView.setText(CommonUtils.getString(R.string.Self_Label_About));
        ((HeaderBinding) binding).includeAboutCheckUpdate.tvItemName.setText(CommonUtils.getString(R.string.Main_Label_GetNewVersion));
        // A version name of 1.2.0 gives 版本1.2.0. It stays until onResponse replaces this
        // description with the up-to-date label.
        String version = "版本" + AppUtils.getVersionName(this);
        ((HeaderBinding) binding).includeAboutCheckUpdate.tvItemDesc.setText(version);
        ((HeaderBinding) binding).includeAboutCheckUpdate.tvItemDesc.setVisibility(View.VISIBLE);

        ((HeaderBinding) binding).includeAboutServiceTime.tvItemName.setText("客服时间");
        ((HeaderBinding) binding).includeAboutServiceTime.tvItemDesc.setText("服务时间9:00~17:30");
        ((HeaderBinding) binding).includeAboutServiceTime.tvItemDesc.setVisibility(View.VISIBLE);
        ((HeaderBinding) binding).includeAboutServiceTime.ivItemNext.setVisibility(View.GONE);

        ((HeaderBinding) binding).includeAboutEmail.tvItemName.setText("联系邮箱");
        ((HeaderBinding) binding).includeAboutEmail.tvItemDesc.setText("service@mail.example");
        ((HeaderBinding) binding).includeAboutEmail.tvItemDesc.setVisibility(View.VISIBLE);

        //检查升级
        ((HeaderBinding) binding).includeAboutCheckUpdate.itemLayout.setOnClickListener((view -> {
            // The update check only starts from this row tap, never when the screen opens.
            checkUpdate();
        }));

        //邮箱
        ((HeaderBinding) binding).includeAboutEmail.itemLayout.setOnClickListener(this::sendEmail);

        //服务协议
        ((HeaderBinding) binding).actvAboutServiceProtocol.setOnClickListener((view -> {
            // The protocol pages open only on API 23 (M) and above; on older devices the tap does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle bundle = new Bundle();
                // The two protocol links differ only in this value: 1 here and 0 for the privacy
                // link below.
                bundle.putInt("sendProtocolType", 1);
                openActivityWithBundle(PrivacyProtocolActivity.class, bundle);
            }
        }));

        //隐私协议
        ((HeaderBinding) binding).actvAboutPrivacyProtocol.setOnClickListener((view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 0);
                openActivityWithBundle(PrivacyProtocolActivity.class, bundle);
            }
        }));
    }

    @Override
    public BasePresenter createPresenter() {
        // checkUpdate casts the presenter back to BasePresentImpl, so this return type has to stay
        // that class.
        return new BasePresentImpl(this);
    }

    /**
     * Reads the address from the email row's text, so the address shown on screen is the one used.
     * An empty row sends nothing, and ACTION_SENDTO with a mailto: URI offers only apps that
     * handle mail.
     */
    public void sendEmail(View view) {
        String email = ((HeaderBinding) binding).includeAboutEmail.tvItemDesc.getText().toString();

        if (!AppUtils.isEmpty(email)) {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:" + email));
            try {
                startActivity(data);
            } catch (ActivityNotFoundException e) {
                // No mail app is installed: nothing opens.
                CommonUtils.logE("sendEmail()", e);
            }
        }
    }

    /**
     * 检查安装包最新版本
     */
    public final void checkUpdate() {
        // The dialog shown here is hidden either in onResponse for appVersionUpdate or in onError.
        this.showProgressDialog(true);
        ((BasePresentImpl) presenter).checkAppUpdate("LanSeJiShiBen");
    }

    @Override
    public void onResponse(int code, String interfaceMethodName, Object data) {
        // Responses for any other interface name are ignored and leave the progress dialog as it
        // is.
        if (AppUtils.isEqual("appVersionUpdate", interfaceMethodName)) {
            this.showProgressDialog(false);
            // Only code 2000 carries an AppVersionBean; any other code, which the upgrade
            // presenter reports as 2, carries a BaseCallbackData with a message.
            if (code == 2000) {
                AppVersionBean info = (AppVersionBean) data;

                // With no version data, the app is treated as current.
                if (info.getData() == null) {
                    ((HeaderBinding) binding).includeAboutCheckUpdate.tvItemDesc.setText(CommonUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                } else {
                    // Versions are compared part by part as numbers, e.g. "1.10.0" is newer than
                    // "1.9.3"; a missing part counts as 0 and a suffix after a part's digits is
                    // ignored.
                    int versionOrder = AppUtils.compareVersions(info.getData().getVersionName(), AppUtils.getVersionName(this));
                    String downloadLink = info.getData().getDownloadUrl();
                    // Only a positive result from compareVersions(server, installed) goes on to
                    // the dialog; zero or below keeps the up-to-date label.
                    if (versionOrder <= 0) {
                        ((HeaderBinding) binding).includeAboutCheckUpdate.tvItemDesc.setText(CommonUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                    } else {
                        // A newer version with an empty download link also shows the up-to-date
                        // label, since nothing can be downloaded.
                        if (AppUtils.isEmpty(downloadLink)) {
                            ((HeaderBinding) binding).includeAboutCheckUpdate.tvItemDesc.setText(CommonUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                        } else {
                            AppVersionBean.DataBean versionData = info.getData();

                            AppUpgradeDialog dialog = new AppUpgradeDialog();
                            String versionName = versionData.getVersionName();
                            String versionDesc = versionData.getVersionDesc();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            // The listener gets this activity, the version data and the dialog it
                            // serves.
                            AppUpdateListener dialogListener = new AppUpdateListener(this, versionData, dialog);
                            // Version name, description and listener are set on the dialog before
                            // show.
                            dialog.versionName = versionName;
                            dialog.versionDesc = versionDesc;
                            dialog.listener = dialogListener;
                            // The dialog is added under the tag AppUpdateDialogFragment in this
                            // activity's fragment manager.
                            dialog.show(fragmentManager, "AppUpdateDialogFragment");
                        }
                    }
                }
            } else {
                BaseCallbackData baseData = (BaseCallbackData) data;

                this.showToast(baseData.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Hides the dialog started by checkUpdate, then toasts the message as given.
        this.showProgressDialog(false);
        this.showToast(msg);
    }

    @Override
    public boolean isActive() {
        // Checked by AppUpgradePresenterImpl.dispatchResult, so results that arrive while the
        // activity is finishing are dropped.
        return !this.isFinishing();
    }
}
