/*
 * Holds a ConstraintLayout root and a message TextView for a progress display. The ProgressBar
 * argument is required but not kept, so through this binding callers can change the message text
 * but cannot reach the bar.
 */
package app.view.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView messageView;

    public ProgressBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
