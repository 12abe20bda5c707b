/*
 * Gives the login page final, typed references to its views, each set once in the constructor.
 * getRoot returns the outer ConstraintLayout that contains all of them.
 */
package app.view.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding for the login page (fragment_login): the two inputs, the privacy check box with its
 * row, the protocol links and the login, register and forget-password buttons.
 */
public final class LoginBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A CheckBox, so isChecked gives its current state without the screen tracking clicks.
     */
    @androidx.annotation.NonNull
    public final CheckBox privacyCheckBox;

    /**
     * getText on this field or on passwordInput returns the current input. AppUtils.resetEditText
     * clears either one by setting an empty string.
     */
    @androidx.annotation.NonNull
    public final EditText accountInput;

    @androidx.annotation.NonNull
    public final EditText passwordInput;

    @androidx.annotation.NonNull
    public final TextView forgetPwdBtn;

    @androidx.annotation.NonNull
    public final TextView loginBtn;

    /**
     * Each protocol link is its own TextView, and each needs its own click handling.
     */
    @androidx.annotation.NonNull
    public final TextView privacyProtocolTv;

    @androidx.annotation.NonNull
    public final TextView privacyTipView;

    @androidx.annotation.NonNull
    public final TextView registerAccountBtn;

    @androidx.annotation.NonNull
    public final TextView serviceProtocolTv;

    @androidx.annotation.NonNull
    public final TextView welcomeTipView;

    /**
     * andLabel and the three lines are required but not stored.
     */
    public LoginBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull CheckBox privacyCheckBox, @androidx.annotation.NonNull EditText accountInput, @androidx.annotation.NonNull EditText passwordInput, @androidx.annotation.NonNull TextView andLabel, @androidx.annotation.NonNull TextView forgetPwdBtn, @androidx.annotation.NonNull TextView loginBtn, @androidx.annotation.NonNull TextView privacyProtocolTv, @androidx.annotation.NonNull TextView privacyTipView, @androidx.annotation.NonNull TextView registerAccountBtn, @androidx.annotation.NonNull TextView serviceProtocolTv, @androidx.annotation.NonNull TextView welcomeTipView, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        // The TextView arguments share one type, so swapping two compiles but binds the wrong
        // view. andLabel, which comes between passwordInput and forgetPwdBtn, is skipped.
        this.rootView = rootView;
        this.privacyCheckBox = privacyCheckBox;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.forgetPwdBtn = forgetPwdBtn;
        this.loginBtn = loginBtn;
        this.privacyProtocolTv = privacyProtocolTv;
        this.privacyTipView = privacyTipView;
        this.registerAccountBtn = registerAccountBtn;
        this.serviceProtocolTv = serviceProtocolTv;
        this.welcomeTipView = welcomeTipView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // This is always the ConstraintLayout passed first to the constructor.
        return rootView;
    }
}
