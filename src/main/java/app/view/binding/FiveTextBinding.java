package app.view.binding;

import android.view.View;
import android.widget.TextView;

public final class FiveTextBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView agreeButton;

    @androidx.annotation.NonNull
    public final TextView notUseButton;

    @androidx.annotation.NonNull
    public final TextView privacyProtocolView;

    @androidx.annotation.NonNull
    public final TextView serviceProtocolView;

    @androidx.annotation.NonNull
    public final TextView welcomeTipView;

    /**
     * Seven TextViews are taken and five kept. protocolContentView and titleView are dropped, so
     * serviceProtocolView is the fifth argument after the root and welcomeTipView the seventh; miscounting these
     * positions binds the wrong view without a compile error.
     */
    public FiveTextBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView agreeButton, @androidx.annotation.NonNull TextView notUseButton, @androidx.annotation.NonNull TextView privacyProtocolView, @androidx.annotation.NonNull TextView protocolContentView, @androidx.annotation.NonNull TextView serviceProtocolView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView welcomeTipView) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.notUseButton = notUseButton;
        this.privacyProtocolView = privacyProtocolView;
        this.serviceProtocolView = serviceProtocolView;
        this.welcomeTipView = welcomeTipView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
