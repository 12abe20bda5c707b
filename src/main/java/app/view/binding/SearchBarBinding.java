package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding for the comment bar. It keeps the ConstraintLayout root, the EditText input and the
 * comment button TextView, all fixed at construction.
 */
public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText inputField;

    @androidx.annotation.NonNull
    public final TextView commentButton;

    public SearchBarBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull EditText inputField, @androidx.annotation.NonNull TextView commentButton) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.commentButton = commentButton;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
