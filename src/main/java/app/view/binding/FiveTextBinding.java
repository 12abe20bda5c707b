package app.view.binding;

import android.view.View;
import android.widget.TextView;

public final class FiveTextBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView firstText;

    @androidx.annotation.NonNull
    public final TextView secondText;

    @androidx.annotation.NonNull
    public final TextView thirdText;

    @androidx.annotation.NonNull
    public final TextView fourthText;

    @androidx.annotation.NonNull
    public final TextView fifthText;

    /**
     * Seven TextViews are taken and five kept. protocolContentView and titleView are dropped, so
     * fourthText is the fifth argument after the root and fifthText the seventh; miscounting these
     * positions binds the wrong view without a compile error.
     */
    public FiveTextBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView firstText, @androidx.annotation.NonNull TextView secondText, @androidx.annotation.NonNull TextView thirdText, @androidx.annotation.NonNull TextView protocolContentView, @androidx.annotation.NonNull TextView fourthText, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView fifthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
