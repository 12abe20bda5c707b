/*
 * Holds three TextViews, cancelView, allView and selfView, under a ConstraintLayout root. The two
 * divider views must be passed non-null but are not stored.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cancelView;

    @androidx.annotation.NonNull
    public final TextView allView;

    @androidx.annotation.NonNull
    public final TextView selfView;

    /**
     * The three text arguments share the TextView type, so only their order in a call decides
     * which field gets which view; a swap still compiles.
     */
    public ThreeTextBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView cancelView, @androidx.annotation.NonNull TextView allView, @androidx.annotation.NonNull TextView selfView, @androidx.annotation.NonNull View firstDivider, @androidx.annotation.NonNull View secondDivider) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.allView = allView;
        this.selfView = selfView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
