package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {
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

    /**
     * icon, titleView, line1 and line2 are required but dropped. titleView
     * sits between thirdText and fourthText in the list, so the fifth TextView argument, not the
     * fourth, becomes fourthText.
     */
    public StatsBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView firstText, @androidx.annotation.NonNull TextView secondText, @androidx.annotation.NonNull TextView thirdText, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView fourthText, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
