/*
 * Holds a ConstraintLayout root and an inner ConstraintLayout, which the constructor receives as
 * innerLayout and stores as contentView. Both share a type, so swapping the two arguments still
 * compiles and makes getRoot return the inner layout.
 */
package app.view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WrapperBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentView;

    public WrapperBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.contentView = innerLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
