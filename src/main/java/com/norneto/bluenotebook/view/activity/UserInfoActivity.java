/*
 * Shows the logged-in user's profile and lets the user change the avatar, edit the name and intro
 * in EditUserInfoActivity, log out, or cancel the account. An avatar change runs as a chain. A
 * photo is picked and its path is stored, then a Qiniu token is requested. The "qntoken" reply
 * compresses the photo off the main thread and uploads it. A successful upload calls editUserInfo
 * with the full URL, and the "user/edit" reply writes that URL into the stored login data.
 * headImagePath and uploadedUrl carry state between these steps. hasChanged records any edit so
 * that leaving the screen posts event 114. A successful logout reply clears the saved token and
 * login data, posts event 106 and finishes.
 */
package com.norneto.bluenotebook.view.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.bean.QiNiuCallbackData;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.qiniu.android.http.ResponseInfo;

import app.util.CommonUtils;

import app.base.BaseActivity;
import shared.app.core.mvp.BaseView;
import app.view.binding.TopBarBinding;
import app.view.binding.ActivityUserInfoBinding;
import app.util.AppUtils;
import app.util.SpUtils;
import app.common.core.util.helper.ActivityHelper;
import app.core.common.ui.listener.CancelAccountListener;
import app.ui.dialog.ProtocolConfirmDialog;
import app.upload.callback.UploadCallback;
import app.util.event.MessageEvent;
import app.util.event.EventBusHelper;
import app.config.ApiConfig;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;


import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity implements BaseView,View.OnClickListener {

    /**
     * Local path of the picked photo. It is set in onClick, read by the qntoken handler for
     * compression and by the user/edit handler for display, and reset to "" after a successful
     * edit.
     */
    public String headImagePath = "";
    /**
     * Image host plus the key returned by the upload. onAvatarReady sends it, and a successful
     * user/edit reply stores it in loginData.
     */
    public String uploadedUrl;
    /**
     * Login data read from storage in initView and read again on each 101 event. It may be null
     * when nothing is stored.
     */
    public LoginCallbackData.DataBean loginData;
    public boolean hasChanged = false; //判断是否存在个人信息修改，退出的时候刷新信息
    /**
     * Created on the first cancel-account tap and reused for later taps.
     */
    public ProtocolConfirmDialog confirmDialog;

    /**
     * Receives the Qiniu upload outcome and decides whether the avatar chain goes on to
     * editUserInfo.
     */
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onFailure(String key, ResponseInfo info) {
            CommonUtils.logD("uploadFail() key = "+key+"; info = "+info);
            // Every call here closes the dialog and shows the upload-failure toast, whatever info
            // holds.
            showProgressDialog(false);
            showToast(CommonUtils.getString(R.string.Common_Msg_PicUploadFail));
        }

        @Override
        public void onSuccess(String url) {
            CommonUtils.logD("uploadSuccess() url = "+url);
            // The host prefix is added before the url is checked.
            uploadedUrl = ApiConfig.imageHost() + url;
            // A null or empty url is handled like onFailure: the dialog is closed and the same
            // toast is shown.
            if (url != null && !url.isEmpty()) {
                onAvatarReady();
            } else {
                showProgressDialog(false);
                showToast(CommonUtils.getString(R.string.Common_Msg_PicUploadFail));
            }
        }

        @Override
        public void onProgress(String key, double percent) {
            // Progress is only logged, and the dialog shows no percentage.
            CommonUtils.logD("uploadSuccess() key = "+key+"; percent = "+percent);
        }
    };

    /**
     * Passes null for the first two fields and only the new avatar URL. The reply arrives in
     * onResponse as "user/edit".
     */
    public final void onAvatarReady() {
        ((BasePresentImpl) presenter).editUserInfo(null, null, uploadedUrl);
    }

    @Override
    public ViewBinding createBinding(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.cl_user_info_subLayout;
        // Same lookup pattern as the other screens. missingId holds the id of the view about to be
        // looked up, so a null result names it in the exception below.
        ConstraintLayout subLayout = view.findViewById(R.id.cl_user_info_subLayout);
        if (subLayout != null) {
            missingId = R.id.include_user_info_topBar;
            View topBarView = view.findViewById(R.id.include_user_info_topBar);
            if (topBarView != null) {
                TopBarBinding topBar = TopBarBinding.bind(topBarView);
                missingId = R.id.iv_user_info_header;
                ImageView headerImage = view.findViewById(R.id.iv_user_info_header);
                if (headerImage != null) {
                    missingId = R.id.iv_user_info_rightArrow1;
                    ImageView rightArrow1 = view.findViewById(R.id.iv_user_info_rightArrow1);
                    if (rightArrow1 != null) {
                        missingId = R.id.iv_user_info_rightArrow2;
                        ImageView rightArrow2 = view.findViewById(R.id.iv_user_info_rightArrow2);
                        if (rightArrow2 != null) {
                            missingId = R.id.iv_user_info_rightArrow3;
                            ImageView rightArrow3 = view.findViewById(R.id.iv_user_info_rightArrow3);
                            if (rightArrow3 != null) {
                                missingId = R.id.tv_user_info_cancelAccountBtn;
                                TextView cancelAccountBtn = view.findViewById(R.id.tv_user_info_cancelAccountBtn);
                                if (cancelAccountBtn != null) {
                                    missingId = R.id.tv_user_info_headerLabel;
                                    TextView headerLabel = view.findViewById(R.id.tv_user_info_headerLabel);
                                    if (headerLabel != null) {
                                        missingId = R.id.tv_user_info_introContent;
                                        TextView introContent = view.findViewById(R.id.tv_user_info_introContent);
                                        if (introContent != null) {
                                            missingId = R.id.tv_user_info_introLabel;
                                            TextView introLabel = view.findViewById(R.id.tv_user_info_introLabel);
                                            if (introLabel != null) {
                                                missingId = R.id.tv_user_info_logoutBtn;
                                                TextView logoutBtn = view.findViewById(R.id.tv_user_info_logoutBtn);
                                                if (logoutBtn != null) {
                                                    missingId = R.id.tv_user_info_nameContent;
                                                    TextView nameContent = view.findViewById(R.id.tv_user_info_nameContent);
                                                    if (nameContent != null) {
                                                        missingId = R.id.tv_user_info_nameLabel;
                                                        TextView nameLabel = view.findViewById(R.id.tv_user_info_nameLabel);
                                                        if (nameLabel != null) {
                                                            missingId = R.id.view_user_info_color_bg;
                                                            View colorBg = view.findViewById(R.id.view_user_info_color_bg);
                                                            if (colorBg != null) {
                                                                missingId = R.id.view_user_info_line2;
                                                                View line2 = view.findViewById(R.id.view_user_info_line2);
                                                                if (line2 != null) {
                                                                    missingId = R.id.view_user_info_line3;
                                                                    View line3 = view.findViewById(R.id.view_user_info_line3);
                                                                    if (line3 != null) {
                                                                        // The arguments must follow the binding
                                                                        // constructor's order. The root is cast to
                                                                        // ConstraintLayout.
                                                                        return new ActivityUserInfoBinding((ConstraintLayout) view, subLayout,
                                                                                topBar, headerImage, rightArrow1, rightArrow2, rightArrow3,
                                                                                cancelAccountBtn, headerLabel, introContent, introLabel,
                                                                                logoutBtn, nameContent, nameLabel, colorBg, line2, line3);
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
                }
            }
        }
        // Turns the missing int id into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView(){
        ActivityHelper.initStatusBar(this);
        ActivityHelper.initStatusBarText(this);
        ((ActivityUserInfoBinding) binding).topBar.backButton.setOnClickListener(this::onBackClick);
        ((ActivityUserInfoBinding) binding).topBar.titleView.setText(CommonUtils.getString(R.string.UserInfo_Label_personInfo));
        // With no stored login data, only the default avatar is set, and the name and intro keep
        // the layout's text.
        loginData = AppUtils.getLoginData(this);
        if(loginData!=null){
            // Loads the saved avatar URL, with the default head drawable as the fallback image.
            CommonUtils.loadImage(this, loginData.getUserInfo().getHeadImgUrl(), R.drawable.ic_head_photo_default, ((ActivityUserInfoBinding) binding).headerImage);
            ((ActivityUserInfoBinding) binding).nameContent.setText(loginData.getUserInfo().getUsername());
            ((ActivityUserInfoBinding) binding).introContent.setText("该用户很懒，什么也没留下.");
        }else{
            ((ActivityUserInfoBinding) binding).headerImage.setImageResource(R.drawable.ic_head_photo_default);
        }

        ((ActivityUserInfoBinding) binding).headerLabel.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).headerImage.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).nameLabel.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).nameContent.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).introLabel.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).introContent.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).logoutBtn.setOnClickListener(v -> {
            // The dialog is closed in onResponse or onError. Every branch of onResponse
            // except a successful "qntoken" reply closes it.
            showProgressDialog(true);
            ((BasePresentImpl) presenter).logout();
        });

        ((ActivityUserInfoBinding) binding).cancelAccountBtn.setOnClickListener(v -> {
            // Created lazily, so repeated taps reuse one dialog instance.
            if (confirmDialog == null) {
                confirmDialog = new ProtocolConfirmDialog();
            }
            // The listener receives this activity so it can act on the user's choice.
            confirmDialog.show(getSupportFragmentManager(), new CancelAccountListener(this));
        });
    }

    @Override
    public BasePresenter createPresenter(){
        return new BasePresentImpl(this);
    }


    @Override
    public void onClick(View view) {
        // Each row's label and value views share one branch, so tapping either one does the same
        // thing.
        int id = view.getId();
        if (id == R.id.tv_user_info_headerLabel || id == R.id.iv_user_info_header) {
            // One photo is picked. Its upload starts when the "qntoken" reply brings the token.
            AppUtils.pickPhotos(this, 1, uris -> {
                // Only the first uri is used, matching the count of 1 requested above. The path is
                // kept for compression and later for showing the new avatar locally.
                headImagePath = AppUtils.getRealPathFromUri(this, uris.get(0));
                showProgressDialog(true);
                ((BasePresentImpl) presenter).fetchQiniuToken();
            });
        } else if (id == R.id.tv_user_info_nameLabel || id == R.id.tv_user_info_nameContent) {
            Bundle bundle = new Bundle();
            // eventMessage compares event.message against this same title string to tell a name
            // edit apart from an intro edit.
            bundle.putString("sendEditTitleKey", "昵称编辑");
            bundle.putString("sendEditContentKey", loginData.getUserInfo().getUsername());
            openActivityWithBundle(EditUserInfoActivity.class, bundle);
        } else if (id == R.id.tv_user_info_introLabel || id == R.id.tv_user_info_introContent) {
            // The intro is stored as nickName (see the 101 handler).
            Bundle bundle = new Bundle();
            bundle.putString("sendEditTitleKey", "简介编辑");
            bundle.putString("sendEditContentKey", loginData.getUserInfo().getNickName());
            openActivityWithBundle(EditUserInfoActivity.class, bundle);
        }
    }

    /**
     * 返回点击事件
     */
    public void onBackClick(View view) {
        // Event 114 is posted only when an edit succeeded on this screen.
        if (hasChanged) {
            EventBusHelper.getInstance().post(new MessageEvent(114));
        }
        finish();
    }

    /**
     * Runs on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent event){
        // Only code 101 is handled. Any message other than the name-edit title is treated as an
        // intro edit.
        if (event.code == 101) {
            if("昵称编辑".equals(event.message)){
                hasChanged = true;
                // Reads the login data again from storage instead of using the event, so the
                // screen shows whatever the edit screen saved.
                loginData = AppUtils.getLoginData(this);
                if(loginData!=null){
                    ((ActivityUserInfoBinding) binding).nameContent.setText(loginData.getUserInfo().getUsername());
                }
            }else{
                hasChanged = true;
                loginData = AppUtils.getLoginData(this);
                if(loginData!=null) {
                    // The intro branch also checks getUserInfo for null before reading the
                    // nickname.
                    if (loginData.getUserInfo() != null) {
                        ((ActivityUserInfoBinding) binding).introContent.setText(loginData.getUserInfo().getNickName());
                    }
                }
            }
        }
    }



    @Override
    public void onResponse(int status, String interfaceName, Object data)
    {
        // Every reply is logged before it is sent to its branch.
        CommonUtils.logD("statusChange() type = "+status+"; interfaceName = "+interfaceName);
        if(AppUtils.isEqual("qntoken", interfaceName)){
            // On success, the progress dialog opened in onClick stays up through compression and
            // upload. It is closed by the compression error handler, by a failed upload callback,
            // or by the later user/edit reply.
            if(status == 2000){
                // The upload token comes from the QiNiuCallbackData payload.
                String token = ((QiNiuCallbackData)data).getData();
                // Decodes and compresses the picked file on a computation thread, then uploads the
                // bytes from the main thread. autoDispose ties the subscription to this activity's
                // lifecycle.
                Observable.just(headImagePath)
                        .map(filePath -> AppUtils.compressBitmap(BitmapFactory.decodeFile(filePath)))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(CommonUtils.autoDispose(this))
                        .subscribe(bytes -> CommonUtils.uploadToQiniu(bytes, token,uploadCallback)
                                ,throwable -> {
                                    // Reached when decoding or compressing throws. The chain stops
                                    // here without an upload.
                                    showProgressDialog(false);
                                    showToast("图片压缩失败");
                                }
                                ,() -> { }
                        );
            }else {
                // A failed token request ends the avatar chain. The server's message is shown, and
                // headImagePath keeps the picked path.
                CommonUtils.logD("获取七牛云token失败.");

                showProgressDialog(false);
                showToast(((BaseCallbackData)data).getMsg());
            }
        }else if(AppUtils.isEqual("user/edit", interfaceName)){
            // The dialog is closed for both outcomes of the edit.
            showProgressDialog(false);
            if(status ==2000){
                // Setting hasChanged makes leaving the screen post event 114.
                hasChanged =true;
                // Assumes loginData and its getUserInfo() are non-null when this reply arrives. The
                // updated object is saved back under the same key that getLoginData reads.
                loginData.getUserInfo().setHeadImgUrl(uploadedUrl);
                // Saving under this key means a later getLoginData returns the new head image URL.
                SpUtils.saveObject(this,loginData,"saveLoginDataHandler");
                // Shows the local file that was just uploaded, so no download is needed. The
                // placeholder resource is 0.
                CommonUtils.loadImage(this, headImagePath, 0,  ((ActivityUserInfoBinding) binding).headerImage);
                // Cleared so that a later pick starts from an empty path.
                headImagePath="";
                showToast("头像修改成功");
            }else{
                showToast(((BaseCallbackData)data).getMsg());
            }
        }else if(AppUtils.isEqual("tokenLayout",interfaceName) || AppUtils.isEqual("userNameOut",interfaceName)){
            showProgressDialog(false);
            if(status == 2000){
                // The token is cleared in preferences and in memory, and the stored login object
                // is set to null. Event 106 is then posted before the screen closes.
                SpUtils.putString(this,"saveToken","");
                AppUtils.token = "";
                SpUtils.saveObject(this,null,"saveLoginDataHandler");
                EventBusHelper.getInstance().post(new MessageEvent(106));
                finish();
            }else{
                showToast(((BaseCallbackData)data).getMsg());
            }
        }else{
            // Any other reply only closes the dialog.
            showProgressDialog(false);
        }
    }

    @Override
    public void onError(String msg) {
        CommonUtils.logD("showNetworkError() msg = "+msg);
        // Network errors at any step close the dialog and show the message, which ends the current
        // chain.
        showProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
        // The system back key does the same as the top bar's back button. It posts 114 only after
        // a change, then falls through to the default back handling.
        if (hasChanged) {
            EventBusHelper.getInstance().post(new MessageEvent(114));
        }
        super.onBackPressed();
    }

}
