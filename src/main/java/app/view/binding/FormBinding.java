package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a form with two text inputs, a nested top bar and a RecyclerView.
 */
public final class FormBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText nameInput;

    @androidx.annotation.NonNull
    public final EditText valueInput;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final TextView labelView;

    @androidx.annotation.NonNull
    public final TextView footerView;

    /**
     * Seven of the fifteen arguments are stored. locationLabel, lookAtLabel, titleLabel and
     * the five plain View arguments are required by the signature but not kept, so they cannot be
     * reached through this object.
     */
    public FormBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull EditText nameInput, @androidx.annotation.NonNull EditText valueInput, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TextView labelView, @androidx.annotation.NonNull TextView locationLabel, @androidx.annotation.NonNull TextView footerView, @androidx.annotation.NonNull TextView lookAtLabel, @androidx.annotation.NonNull TextView titleLabel, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3, @androidx.annotation.NonNull View line4, @androidx.annotation.NonNull View spaceHolder) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.topBar = topBar;
        this.listView = listView;
        this.labelView = labelView;
        this.footerView = footerView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
