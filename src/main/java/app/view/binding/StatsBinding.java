/*
 * Holds references to a layout with cancel and confirm buttons, a detail text and a version text
 * under a ConstraintLayout root. The constructor takes nine arguments and keeps five, counting the
 * root, and getRoot returns that root.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cancelButton;

    @androidx.annotation.NonNull
    public final TextView confirmButton;

    @androidx.annotation.NonNull
    public final TextView detailView;

    @androidx.annotation.NonNull
    public final TextView versionView;

    /**
     * icon, titleView, line1 and line2 are required but dropped. titleView
     * sits between detailView and versionView in the list, so the fifth TextView argument, not the
     * fourth, becomes versionView.
     */
    public StatsBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView cancelButton, @androidx.annotation.NonNull TextView confirmButton, @androidx.annotation.NonNull TextView detailView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView versionView, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2) {
        // cancelButton and confirmButton are the first two TextView arguments after icon. All six
        // TextView arguments share one type, so a reorder still compiles and silently swaps which
        // view each field holds.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.detailView = detailView;
        this.versionView = versionView;
    }

    /**
     * Returns the root passed first to the constructor.
     */
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
