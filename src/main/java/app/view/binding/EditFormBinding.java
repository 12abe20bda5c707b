package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class EditFormBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText firstInput;

    @androidx.annotation.NonNull
    public final EditText secondInput;

    @androidx.annotation.NonNull
    public final EditText thirdInput;

    @androidx.annotation.NonNull
    public final EditText fourthInput;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * The four inputs and the title are kept in argument order; line1 to line4 are required by the
     * signature but not stored. All four inputs share the EditText
     * type, so a swapped pair still compiles.
     */
    public EditFormBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull EditText firstInput, @androidx.annotation.NonNull EditText secondInput, @androidx.annotation.NonNull EditText thirdInput, @androidx.annotation.NonNull EditText fourthInput, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3, @androidx.annotation.NonNull View line4) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.titleView = titleView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
