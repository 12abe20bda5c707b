/*
 * Login screen. It checks the form locally, asks the presenter to log in and, on a successful
 * reply, stores the session and closes the host activity. createBinding inflates the layout and
 * requires every child view. setRootView fills in the welcome text and attaches the click handlers
 * for the login button, the two agreement links, register and forgot-password. onResponse handles
 * the reply tagged usernameLogo: it saves the token and user data, posts an event and finishes the
 * activity. Each submitted login shows the progress dialog first, and both onResponse and onError
 * hide it.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.norneto.bluenotebook.view.activity.PrivacyProtocolActivity;
import com.norneto.bluenotebook.view.activity.RegisterOrForgetActivity;

import app.util.CommonUtils;

import app.base.BaseFragment;
import shared.app.core.mvp.BaseView;
import app.util.AppUtils;
import app.util.SpUtils;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;
import app.view.binding.LoginBinding;

/** 登录页 */
public class LoginFragment
    extends BaseFragment
    implements BaseView {

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_login, container, false);

        // 逐个查找必需的子view，缺失时抛出异常并带上缺失的id
        int missingId;
        // missingId is set before each lookup. Breaking out at the first null leaves that view's
        // id for the exception message below.
        findViews:
        {
            missingId = R.id.cb_login_privacyCb;
            CheckBox privacyCheckBox = view.findViewById(missingId);
            if (privacyCheckBox == null) {
                break findViews;
            }
            missingId = R.id.et_login_inputAccount;
            EditText accountInput = view.findViewById(missingId);
            if (accountInput == null) {
                break findViews;
            }
            missingId = R.id.et_login_inputPwd;
            EditText passwordInput = view.findViewById(missingId);
            if (passwordInput == null) {
                break findViews;
            }
            missingId = R.id.tv_login_andLabel;
            TextView andLabel = view.findViewById(missingId);
            if (andLabel == null) {
                break findViews;
            }
            missingId = R.id.tv_login_forgetPwdBtn;
            TextView forgetPwdBtn = view.findViewById(missingId);
            if (forgetPwdBtn == null) {
                break findViews;
            }
            missingId = R.id.tv_login_loginBtn;
            TextView loginBtn = view.findViewById(missingId);
            if (loginBtn == null) {
                break findViews;
            }
            missingId = R.id.tv_login_privacyProtocol;
            TextView privacyProtocolTv = view.findViewById(missingId);
            if (privacyProtocolTv == null) {
                break findViews;
            }
            missingId = R.id.tv_login_privacyTip;
            TextView privacyRow = view.findViewById(missingId);
            if (privacyRow == null) {
                break findViews;
            }
            missingId = R.id.tv_login_registerAccountBtn;
            TextView registerAccountBtn = view.findViewById(missingId);
            if (registerAccountBtn == null) {
                break findViews;
            }
            missingId = R.id.tv_login_serviceProtocol;
            TextView serviceProtocolTv = view.findViewById(missingId);
            if (serviceProtocolTv == null) {
                break findViews;
            }
            missingId = R.id.tv_login_tip1;
            TextView welcomeTipView = view.findViewById(missingId);
            if (welcomeTipView == null) {
                break findViews;
            }
            missingId = R.id.view_login_line1;
            View line1 = view.findViewById(missingId);
            if (line1 == null) {
                break findViews;
            }
            missingId = R.id.view_login_line2;
            View line2 = view.findViewById(missingId);
            if (line2 == null) {
                break findViews;
            }
            missingId = R.id.view_login_line3;
            View line3 = view.findViewById(missingId);
            if (line3 == null) {
                break findViews;
            }
            // Reached only when all fourteen lookups succeed. The root cast requires the layout's
            // root element to be a ConstraintLayout, or it throws ClassCastException.
            return new LoginBinding((ConstraintLayout) view, privacyCheckBox, accountInput, passwordInput,
                    andLabel, forgetPwdBtn, loginBtn, privacyProtocolTv, privacyRow, registerAccountBtn,
                    serviceProtocolTv, welcomeTipView, line1, line2, line3);
        }
        // The name comes from the inflated view's resources and identifies the missing view in the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setRootView(View view) {
        // 初始化view
        CommonUtils.logD("initView()");
        // With no attached activity the method returns before any listener is attached, so the
        // buttons do nothing.
        if (getActivity() == null) {
            return;
        }

        // 欢迎提示
        ((LoginBinding) binding).welcomeTipView.setText(String.format(CommonUtils.getString(R.string.LoginView_Msg_WelcomeTip), CommonUtils.getString(R.string.app_name)));
        
        // 同意协议
        ((LoginBinding) binding).privacyTipView.setOnClickListener(v -> ((LoginBinding) binding).privacyCheckBox.setChecked(
            !((LoginBinding) binding).privacyCheckBox.isChecked()
        ));
        
        // 登录
        ((LoginBinding) binding).loginBtn.setOnClickListener(v -> {
            // The checks run in a fixed order: account, then password, then the agreement
            // checkbox. Each stops at the first failure with a toast, and the presenter is called
            // only when all three pass. Empty fields are tested with AppUtils.isEmpty on the raw
            // text, without trimming.
            String account = ((LoginBinding) binding).accountInput.getText().toString();
            if (AppUtils.isEmpty(account)) {
                showToast("请输入您的帐号");
                return;
            }
            String password = ((LoginBinding) binding).passwordInput.getText().toString();
            if (AppUtils.isEmpty(password)) {
                showToast("请输入您的密码");
                return;
            }

            if (!((LoginBinding) binding).privacyCheckBox.isChecked()) {
                showToast(CommonUtils.getString(R.string.Login_Msg_PrivacyTip4));
                return;
            }

            // The dialog shown here is hidden by onResponse or onError.
            showProgressDialog(true);
            ((BasePresentImpl) presenter).login(account, password);
        });
        
        // 显示《隐私政策》
        ((LoginBinding) binding).privacyProtocolTv.setOnClickListener(v -> {
            // On devices below API 23 (Android M) tapping this link does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle arguments = new Bundle();
                // sendProtocolType selects the document to show: this link sends 0 and the service
                // agreement link sends 1.
                arguments.putInt("sendProtocolType", 0);
                openActivityWithBundle(PrivacyProtocolActivity.class, arguments);
            }
        });
        
        // 显示《用户服务协议》
        ((LoginBinding) binding).serviceProtocolTv.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle arguments = new Bundle();
                arguments.putInt("sendProtocolType", 1);
                openActivityWithBundle(PrivacyProtocolActivity.class, arguments);
            }
        });
        
        // 注册
        ((LoginBinding) binding).registerAccountBtn.setOnClickListener(v -> {
            Bundle arguments = new Bundle();
            // The mode travels under defaultParam1, the key that
            // RegisterOrForgetFragment.initParams reads. MODE_REGISTER here and MODE_FORGET below
            // decide which request that screen sends.
            arguments.putInt("defaultParam1", RegisterOrForgetFragment.MODE_REGISTER);
            openActivityWithBundle(RegisterOrForgetActivity.class, arguments);
        });
        
        // 忘记密码
        ((LoginBinding) binding).forgetPwdBtn.setOnClickListener(v -> {
            Bundle arguments = new Bundle();
            arguments.putInt("defaultParam1", RegisterOrForgetFragment.MODE_FORGET);
            openActivityWithBundle(RegisterOrForgetActivity.class, arguments);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Passes this fragment as the view, so the presenter's results can come back through
        // onResponse and onError.
        return new BasePresentImpl(this);
    }

    @Override
    public void clearInput() {
        // The inherited inputCleared flag is set before the context check, so it is set even when
        // no context is attached and the fields are left as they are.
        inputCleared = true;
        if (getContext() != null) {
            AppUtils.resetEditText(getContext(), ((LoginBinding) binding).accountInput);
            AppUtils.resetEditText(getContext(), ((LoginBinding) binding).passwordInput);
        }
    }

    @Override
    public void onResponse(int code, String interfaceName, Object data) {
        // The dialog is hidden for every reply, including replies under other interface names.
        showProgressDialog(false);

        if (AppUtils.isEqual("usernameLogo", interfaceName)) {
            // Code 2000 takes the success path. Any other code casts data to BaseCallbackData and
            // shows its message.
            if (code == 2000) {
                // 登录
                LoginCallbackData loginData = (LoginCallbackData) data;
                // A success code with no data leaves the screen open, with the dialog already
                // hidden.
                if (loginData.getData() == null) {
                    // 登录异常
                    return;
                }
                Context context = getContext();
                LoginCallbackData.DataBean userData = loginData.getData();
                // 保存token
                SpUtils.putString(context, "saveToken", userData.getToken());
                // The token is kept in two places: in preferences under saveToken, and in
                // AppUtils.token, which other requests such as FindFragment.loadPage send with
                // each call.
                AppUtils.token = userData.getToken();
                // 保存用户信息
                SpUtils.saveObject(context, userData, "saveLoginDataHandler");

                // 发送用户登录通知
                EventBusHelper.getInstance().post(new MessageEvent(112));
                
                // 结束登录流程
                if (getActivity() != null) {
                    // If the fragment is no longer attached, the finish is skipped, but the token,
                    // user data and event have already been handled.
                    getActivity().finish();
                }
            
            } else {
                // 其他异常
                showToast(((BaseCallbackData) data).getMsg());
            }
        }   
    }

    @Override
    public void onError(String message) {
        showProgressDialog(false);
        // The form stays filled in, so the user can submit again.
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return isAdded() && hasRootView();
    }
}
