package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

/**
 * Binding for the login page (fragment_login): the two inputs, the privacy check box with its
 * row, the protocol links and the login, register and forget-password buttons.
 */
public final class LoginBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CheckBox privacyCheckBox;

    @androidx.annotation.NonNull
    public final EditText accountInput;

    @androidx.annotation.NonNull
    public final EditText passwordInput;

    @androidx.annotation.NonNull
    public final TextView forgetPwdBtn;

    @androidx.annotation.NonNull
    public final TextView loginBtn;

    @androidx.annotation.NonNull
    public final TextView privacyProtocolTv;

    @androidx.annotation.NonNull
    public final TextView privacyRow;

    @androidx.annotation.NonNull
    public final TextView registerAccountBtn;

    @androidx.annotation.NonNull
    public final TextView serviceProtocolTv;

    @androidx.annotation.NonNull
    public final TextView welcomeTipView;

    /**
     * andLabel and the three lines are required but not stored.
     */
    public LoginBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull CheckBox privacyCheckBox, @androidx.annotation.NonNull EditText accountInput, @androidx.annotation.NonNull EditText passwordInput, @androidx.annotation.NonNull TextView andLabel, @androidx.annotation.NonNull TextView forgetPwdBtn, @androidx.annotation.NonNull TextView loginBtn, @androidx.annotation.NonNull TextView privacyProtocolTv, @androidx.annotation.NonNull TextView privacyRow, @androidx.annotation.NonNull TextView registerAccountBtn, @androidx.annotation.NonNull TextView serviceProtocolTv, @androidx.annotation.NonNull TextView welcomeTipView, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        this.rootView = rootView;
        this.privacyCheckBox = privacyCheckBox;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.forgetPwdBtn = forgetPwdBtn;
        this.loginBtn = loginBtn;
        this.privacyProtocolTv = privacyProtocolTv;
        this.privacyRow = privacyRow;
        this.registerAccountBtn = registerAccountBtn;
        this.serviceProtocolTv = serviceProtocolTv;
        this.welcomeTipView = welcomeTipView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Looks up every child in constructor order; the first one missing is named in the
     * NullPointerException. rootView must be a ConstraintLayout or the cast throws.
     */
    @androidx.annotation.NonNull
    public static LoginBinding bind(@androidx.annotation.NonNull View rootView) {
        return new LoginBinding((ConstraintLayout) rootView,
                requireView(rootView, R.id.cb_login_privacyCb),
                requireView(rootView, R.id.et_login_inputAccount),
                requireView(rootView, R.id.et_login_inputPwd),
                requireView(rootView, R.id.tv_login_andLabel),
                requireView(rootView, R.id.tv_login_forgetPwdBtn),
                requireView(rootView, R.id.tv_login_loginBtn),
                requireView(rootView, R.id.tv_login_privacyProtocol),
                requireView(rootView, R.id.tv_login_privacyTip),
                requireView(rootView, R.id.tv_login_registerAccountBtn),
                requireView(rootView, R.id.tv_login_serviceProtocol),
                requireView(rootView, R.id.tv_login_tip1),
                requireView(rootView, R.id.view_login_line1),
                requireView(rootView, R.id.view_login_line2),
                requireView(rootView, R.id.view_login_line3));
    }

    private static <T extends View> T requireView(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
