package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout holding three icons.
 */
public final class IconGroupBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView findTab;

    @androidx.annotation.NonNull
    public final ImageView homeTab;

    @androidx.annotation.NonNull
    public final ImageView createTab;

    /**
     * Only the root and the three icons are stored. fragmentContainer, tabContent and
     * bottomBarBg must still be passed non-null but are discarded. The three icons share one
     * type, so a swapped pair still compiles.
     */
    public IconGroupBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout fragmentContainer, @androidx.annotation.NonNull ImageView findTab, @androidx.annotation.NonNull ImageView homeTab, @androidx.annotation.NonNull ImageView createTab, @androidx.annotation.NonNull ConstraintLayout tabContent, @androidx.annotation.NonNull View bottomBarBg) {
        this.rootView = rootView;
        this.findTab = findTab;
        this.homeTab = homeTab;
        this.createTab = createTab;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
