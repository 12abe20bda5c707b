package app.view.binding;

import android.view.View;
import android.widget.EditText;

public final class InputBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText inputField;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    /**
     * divider and placeHolder must be passed non-null but are not stored. The binding keeps
     * only the root, the input field and the nested top bar.
     */
    public InputBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull EditText inputField, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull View placeHolder) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.topBar = topBar;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
