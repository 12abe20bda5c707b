/*
 * Form used both to register an account and to reset a password, chosen by the mode passed in the
 * arguments. initParams reads the mode, and both setRootView and the confirm handler depend on it.
 * setRootView changes the hints and the button label to match the mode. The confirm button checks
 * the four fields in turn and calls either register or editPassword on the presenter. onResponse
 * handles the reply for either interface name: on success it shows a toast and finishes the
 * activity, otherwise it shows the server's message.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.base.BaseFragment;
import shared.app.core.mvp.BaseView;
import app.util.AppUtils;
import app.view.binding.EditFormBinding;

import app.util.CommonUtils;

/** 注册或忘记密码 */
public class RegisterOrForgetFragment
    extends BaseFragment
    implements BaseView {

    // 启动传参，注册Fragment
    public static final int MODE_REGISTER = 1;
    // 启动传参，修改密码Fragment
    public static final int MODE_FORGET = 2;
    // 启动传参，注册_修改密码的模式
    public int mode = -1;

    @Override
    public void initParams() {
        // 获取启动传参
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, which matches neither constant.
            // With no arguments at all, mode stays -1.
            mode = arguments.getInt("defaultParam1");
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_register_or_forget, container, false);

        // 逐个查找必需的子view，缺失时抛出异常并带上缺失的id
        int missingId;
        // missingId is set before each lookup, so a break out of this block leaves the id of the
        // first absent view for the exception below.
        findViews:
        {
            missingId = R.id.et_registerOrForget_inputAccount;
            EditText accountInput = view.findViewById(missingId);
            if (accountInput == null) {
                break findViews;
            }
            missingId = R.id.et_registerOrForget_inputEmail;
            EditText emailInput = view.findViewById(missingId);
            if (emailInput == null) {
                break findViews;
            }
            missingId = R.id.et_registerOrForget_inputPwd;
            EditText passwordInput = view.findViewById(missingId);
            if (passwordInput == null) {
                break findViews;
            }
            missingId = R.id.et_registerOrForget_inputPwdAgain;
            EditText passwordAgainInput = view.findViewById(missingId);
            if (passwordAgainInput == null) {
                break findViews;
            }
            missingId = R.id.tv_registerOrForget_confirmBtn;
            TextView confirmBtn = view.findViewById(missingId);
            if (confirmBtn == null) {
                break findViews;
            }
            missingId = R.id.view_registerOrForget_line1;
            View line1 = view.findViewById(missingId);
            if (line1 == null) {
                break findViews;
            }
            missingId = R.id.view_registerOrForget_line2;
            View line2 = view.findViewById(missingId);
            if (line2 == null) {
                break findViews;
            }
            missingId = R.id.view_registerOrForget_line3;
            View line3 = view.findViewById(missingId);
            if (line3 == null) {
                break findViews;
            }
            missingId = R.id.view_registerOrForget_line4;
            View line4 = view.findViewById(missingId);
            if (line4 == null) {
                break findViews;
            }
            // The cast needs the layout's root element to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new EditFormBinding((ConstraintLayout) view, accountInput, emailInput, passwordInput, passwordAgainInput,
                    confirmBtn, line1, line2, line3, line4);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setRootView(View view) {
        // 初始化view
        CommonUtils.logD("initView()");
        // With no attached activity the method returns before the hints are changed or the confirm
        // listener is set.
        if (getActivity() == null) {
            return;
        }

        // 根据传参定制view
        if (mode == MODE_REGISTER) {
            // （注册）
            ((EditFormBinding) binding).accountInput.setHint("请输入账号");
            ((EditFormBinding) binding).passwordInput.setHint("设置至少6位数密码");
            ((EditFormBinding) binding).confirmButton.setText("注册");
        
        } else if (mode == MODE_FORGET) {
            // （修改密码）
            ((EditFormBinding) binding).accountInput.setHint("请输入原始账号");
            ((EditFormBinding) binding).passwordInput.setHint("输入新密码");
            ((EditFormBinding) binding).confirmButton.setText("确认修改");
        }

        // 按键
        ((EditFormBinding) binding).confirmButton.setOnClickListener(v -> {
            // Fields are checked in order: account, email, password, then the repeated password.
            // The first failure shows a toast and returns, so only one problem is reported per
            // tap.
            String account = ((EditFormBinding) binding).accountInput.getText().toString();
            if (AppUtils.isEmpty(account)) {
                showToast("请输入您的帐号");
                return;
            }
            String email = ((EditFormBinding) binding).emailInput.getText().toString();
            if (AppUtils.isEmpty(email)) {
                showToast("请输入您的邮箱");
                return;
            }
            // This format check only needs an @ somewhere in the text, so "a@" passes and "abc" is
            // rejected.
            if (!email.contains("@")) {
                showToast("您输入的邮箱格式有误，请重新输入.");
                return;
            }
            String password = ((EditFormBinding) binding).passwordInput.getText().toString();
            if (AppUtils.isEmpty(password)) {
                showToast("请设置您的密码");
                return;
            }
            // length() counts characters: "12345" (5) is rejected and "123456" (6) is accepted.
            if (password.length() < 6) {
                showToast("请设置不少于6位数的密码");
                return;
            }

            String password2 = ((EditFormBinding) binding).passwordAgainInput.getText().toString();
            if (AppUtils.isEmpty(password2)) {
                showToast("请再次设置您的密码");
                return;
            }
            // The comparison is exact and case-sensitive with no trimming, so "abc123" and "abc123
            // " count as different.
            if (!password.equals(password2)) {
                showToast("您两次输入的密码不同，请修正！");
                return;
            }
            // 提交注册或忘记密码
            showProgressDialog(true);
            // The request depends on the mode read in initParams: register for register,
            // editPassword for forget.
            if (mode == MODE_REGISTER) {
                ((BasePresentImpl) presenter).register(account, email, password, password2);
            } else if (mode == MODE_FORGET) {
                ((BasePresentImpl) presenter).editPassword(account, email, password, password2);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Passes this fragment as the view, so the presenter can report results through onResponse
        // and onError.
        return new BasePresentImpl(this);
    }

    @Override
    public void clearInput() {
        // The inherited flag is set first; the four fields are reset only when a context is
        // available.
        inputCleared = true;
        if (getContext() != null) {
            AppUtils.resetEditText(getContext(), ((EditFormBinding) binding).accountInput);
            AppUtils.resetEditText(getContext(), ((EditFormBinding) binding).emailInput);
            AppUtils.resetEditText(getContext(), ((EditFormBinding) binding).passwordInput);
            AppUtils.resetEditText(getContext(), ((EditFormBinding) binding).passwordAgainInput);
        }
    }

    @Override
    public void onResponse(int code, String interfaceName, Object data) {
        // The dialog is hidden for every reply, including replies under other interface names.
        showProgressDialog(false);
        
        // Code 2000 is the success path for both interfaces. Any other code casts data to
        // BaseCallbackData and shows its message, leaving the form open for another try.
        if (AppUtils.isEqual("register", interfaceName)) {
            // 注册
            if (code == 2000) {
                // 成功
                showToast("注册成功");
                // If the fragment is no longer attached, the finish is skipped and only the toast
                // remains.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                
            } else {
                // 其他异常
                showToast(((BaseCallbackData) data).getMsg());
            }

        } else if (AppUtils.isEqual("editPassword", interfaceName)) {
            // 忘记密码
            if (code == 2000) {
                // 成功
                showToast("密码重置成功");
                if (getActivity() != null) {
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
        // The entered values stay in place, so the user can correct them or submit again.
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return isAdded() && hasRootView();
    }
}
