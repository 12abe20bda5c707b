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
    public final TextView textView;

    /**
     * Of eleven arguments only rootView, topBar and textView are kept. The two images, textView2,
     * textView3, titleView and the three gap views are required by the signature but dropped, so
     * callers cannot reach them here.
     */
    public ItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView2, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull TextView textView3, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull View rightGap, @androidx.annotation.NonNull View firstGap, @androidx.annotation.NonNull View secondGap) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
