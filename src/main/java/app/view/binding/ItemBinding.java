package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final TextView copyButton;

    /**
     * Of eleven arguments only rootView, topBar and copyButton are kept. The two code images, tip1,
     * tip2, wxNumberLabel, the two lines and wxNumberBg are required by the signature but dropped, so
     * callers cannot reach them here.
     */
    public ItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull ImageView publicCode, @androidx.annotation.NonNull ImageView wxCode, @androidx.annotation.NonNull TextView copyButton, @androidx.annotation.NonNull TextView tip1, @androidx.annotation.NonNull TextView tip2, @androidx.annotation.NonNull TextView wxNumberLabel, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View wxNumberBg) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.copyButton = copyButton;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
