package app.view.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

public final class HeaderRowBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Both child arguments, the app name and the app icon, are discarded and only the root is
     * kept.
     */
    public HeaderRowBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView appNameView, @androidx.annotation.NonNull ImageView appIconView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
