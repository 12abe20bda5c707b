/*
 * Edits one user text value, either the username or the intro, chosen by the title string in the
 * launching intent's extras. initParams reads the title and current content, and initView fills
 * the input and builds a confirm button into the top bar. On confirm the handler validates the
 * text, then submits it through BasePresentImpl.editUserInfo with a progress dialog. onResponse
 * saves the new value into the stored login data, posts event 101 carrying the title and closes
 * the page. Both the click handler and onResponse branch on the same title text, so they pick the
 * same field.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.util.CommonUtils;

import app.base.BaseActivity;
import app.view.binding.InputBinding;
import app.view.binding.TopBarBinding;
import app.util.AppUtils;
import app.util.SpUtils;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;
import app.common.core.util.helper.ActivityHelper;
import shared.app.core.mvp.BaseView;

/**
 * 编辑用户信息页面，通过 sendEditTitleKey 区分编辑的内容
 */
public class EditUserInfoActivity extends BaseActivity implements BaseView {

    /**
     * Text read from the input on confirm. onResponse writes this value into the saved login data,
     * so it still holds what was submitted when the reply arrives.
     */
    public String editedContent;
    /**
     * Comes from the sendEditContentKey extra. It prefills the input and is used to reject a
     * submission that changes nothing, and it stays null when the intent has no extras.
     */
    public String originalContent;
    /**
     * Comes from the sendEditTitleKey extra and is shown as the page title. When it equals "昵称编辑"
     * the username is edited; any other value, null included, takes the intro path.
     */
    public String editTitle;

    @Override
    public void initParams() {
        // Runs before initView, so both fields are already set when the views are filled, or still
        // null if the intent carried no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editTitle = extras.getString("sendEditTitleKey");
            originalContent = extras.getString("sendEditContentKey");
        }
    }

    /**
     * id is advanced before each lookup so the exception names the first view that is missing. For
     * example, a missing top bar include reports include_edit_userInfo_topBar.
     */
    @Override
    public ViewBinding createBinding() {
        // 逐个查找必需的视图，缺少时抛出异常
        View view = LayoutInflater.from(this).inflate(R.layout.activity_edit_user_info, null, false);
        int id = R.id.et_edit_userInfo_content;
        EditText inputField = view.findViewById(R.id.et_edit_userInfo_content);
        if (inputField != null) {
            id = R.id.include_edit_userInfo_topBar;
            View topBarView = view.findViewById(R.id.include_edit_userInfo_topBar);
            if (topBarView != null) {
                TopBarBinding topBar = TopBarBinding.bind(topBarView);
                id = R.id.view_edit_userInfo_line1;
                View line1 = view.findViewById(R.id.view_edit_userInfo_line1);
                if (line1 != null) {
                    id = R.id.view_edit_userInfo_placeHolder;
                    View placeHolder = view.findViewById(R.id.view_edit_userInfo_placeHolder);
                    if (placeHolder != null) {
                        return new InputBinding((ConstraintLayout) view, inputField, topBar, line1, placeHolder);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter reports back through this activity's BaseView methods, isActive,
        // onResponse and onError.
        return new BasePresentImpl(this);
    }

    @Override
    public void initView() {
        ActivityHelper.initStatusBar(this);
        ActivityHelper.initNavigationBar(this);

        ((InputBinding) binding).topBar.backButton.setOnClickListener(v -> {
            // Hides the keyboard tied to the input field before the page is closed.
            AppUtils.hideKeyboard(EditUserInfoActivity.this, ((InputBinding) binding).inputField);
            finish();
        });
        if (!AppUtils.isEmpty(editTitle)) {
            ((InputBinding) binding).topBar.titleView.setText(editTitle);
        }
        if (!AppUtils.isEmpty(originalContent)) {
            ((InputBinding) binding).inputField.setText(originalContent);
        }

        // The confirm button is made in code, added into the top bar's rightButton container, and
        // that container is then made visible. MATCH_PARENT height with vertical gravity centres
        // the text in the bar.
        TextView rightButton = new TextView(this);
        rightButton.setText(CommonUtils.getString(R.string.Common_Label_Confirm));
        rightButton.setTextSize(16);
        rightButton.setTextColor(CommonUtils.getColor(R.color.black_text_404040));
        rightButton.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightButton.setLayoutParams(params);
        ((InputBinding) binding).topBar.rightButton.addView(rightButton);
        ((InputBinding) binding).topBar.rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(v -> {
            // Both branches run the same two checks, empty input and input equal to
            // originalContent, and differ only in their toast texts and in the submit method
            // called. When originalContent is null the equality check is skipped, so any non-empty
            // text is submitted.
            if ("昵称编辑".equals(editTitle)) {
                editedContent = ((InputBinding) binding).inputField.getText().toString();
                if (TextUtils.isEmpty(editedContent)) {
                    showToast("请输入名称");
                    return;
                }
                if (originalContent != null && originalContent.equals(editedContent)) {
                    showToast("请输入新名称");
                    return;
                }
                submitUsername();
            } else {
                editedContent = ((InputBinding) binding).inputField.getText().toString();
                if (TextUtils.isEmpty(editedContent)) {
                    showToast("请输入修改内容");
                    return;
                }
                if (originalContent != null && originalContent.equals(editedContent)) {
                    showToast("请输入新的修改内容");
                    return;
                }
                submitContent();
            }
        });

    }

    public final void submitContent() {
        // Any title other than "昵称编辑" edits the intro, which is stored as nickName.
        showProgressDialog(true);
        ((BasePresentImpl) presenter).editUserInfo(null, editedContent, null);
    }

    /**
     * Opens the progress dialog and sends editedContent as the first editUserInfo argument with
     * the other two null; the reply arrives in onResponse.
     */
    public final void submitUsername() {
        showProgressDialog(true);
        ((BasePresentImpl) presenter).editUserInfo(editedContent, null, null);
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until finish has been called.
        return !isFinishing();
    }

    @Override
    public void onResponse(int code, String interfaceName, Object responseData) {
        // The dialog is closed for every response, and responses for any interface other than
        // user/edit are then ignored.
        showProgressDialog(false);
        if (AppUtils.isEqual("user/edit", interfaceName)) {
            showProgressDialog(false);
            // Only code 2000 counts as success. Any other code shows the response message,
            // so responseData must then be a BaseCallbackData or the cast fails.
            if (code == 2000) {
                showToast("修改成功");
                // Precondition: saved login data with user info must exist, since it is changed
                // here without a null check.
                LoginCallbackData.DataBean loginData = AppUtils.getLoginData(this);
                if ("昵称编辑".equals(editTitle)) {
                    loginData.getUserInfo().setUsername(editedContent);
                } else {
                    loginData.getUserInfo().setNickName(editedContent);
                }
                // The changed login data is written back under saveLoginDataHandler before the
                // event is posted and the page finishes.
                SpUtils.saveObject(this, loginData, "saveLoginDataHandler");
                // 通知用户信息已修改
                EventBusHelper.getInstance().post(new MessageEvent(101, editTitle));
                finish();
            } else {
                String resultMsg = ((BaseCallbackData) responseData).getMsg();
                showToast(resultMsg);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Failures arrive as a message string; the dialog is closed and the message shown, and the
        // page stays open so the user can try again.
        showProgressDialog(false);
        showToast(error);
    }
}
