package app.view.binding;

import android.view.View;
import android.widget.TextView;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cancelButton;

    @androidx.annotation.NonNull
    public final TextView confirmButton;

    /**
     * Four TextViews are taken but only the first two are kept. protocolContentView and titleView are discarded,
     * so reordering arguments silently changes which texts are reachable.
     */
    public TwoTextBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView cancelButton, @androidx.annotation.NonNull TextView confirmButton, @androidx.annotation.NonNull TextView protocolContentView, @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
