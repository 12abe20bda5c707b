package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class EditFormBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText accountInput;

    @androidx.annotation.NonNull
    public final EditText emailInput;

    @androidx.annotation.NonNull
    public final EditText passwordInput;

    @androidx.annotation.NonNull
    public final EditText passwordAgainInput;

    @androidx.annotation.NonNull
    public final TextView confirmButton;

    /**
     * The four inputs and the title are kept in argument order; line1 to line4 are required by the
     * signature but not stored. All four inputs share the EditText
     * type, so a swapped pair still compiles.
     */
    public EditFormBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull EditText accountInput, @androidx.annotation.NonNull EditText emailInput, @androidx.annotation.NonNull EditText passwordInput, @androidx.annotation.NonNull EditText passwordAgainInput, @androidx.annotation.NonNull TextView confirmButton, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3, @androidx.annotation.NonNull View line4) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordAgainInput = passwordAgainInput;
        this.confirmButton = confirmButton;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
