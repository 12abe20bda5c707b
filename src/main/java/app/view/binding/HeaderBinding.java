package app.view.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the header layout's root and the views callers use; every field is set once in the
 * constructor and is non-null by contract.
 */
public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final TextView actvAboutPrivacyProtocol;

    @androidx.annotation.NonNull
    public final SelfItemBinding includeAboutCheckUpdate;

    @androidx.annotation.NonNull
    public final SelfItemBinding includeAboutEmail;

    @androidx.annotation.NonNull
    public final SelfItemBinding includeAboutServiceTime;

    @androidx.annotation.NonNull
    public final TextView actvAboutServiceProtocol;

    /**
     * Only seven of the twelve arguments are kept. arrowView, sectionLabel, the two gap views and
     * cardSurface are required by the signature but not stored, and textView becomes titleView
     * while textView2 becomes subtitleView.
     */
    public HeaderBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView arrowView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull SelfItemBinding firstItem, @androidx.annotation.NonNull SelfItemBinding secondItem, @androidx.annotation.NonNull HeaderRowBinding sectionLabel, @androidx.annotation.NonNull SelfItemBinding thirdItem, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull View firstSectionGap, @androidx.annotation.NonNull View thirdSectionGap, @androidx.annotation.NonNull View cardSurface) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.actvAboutPrivacyProtocol = textView;
        this.includeAboutCheckUpdate = firstItem;
        this.includeAboutEmail = secondItem;
        this.includeAboutServiceTime = thirdItem;
        this.actvAboutServiceProtocol = textView2;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
