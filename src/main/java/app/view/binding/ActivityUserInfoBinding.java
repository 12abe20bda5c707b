/*
 * Gives the personal information screen final, typed references to its views, set once in the
 * constructor. getRoot returns the outer layout.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the personal information page (activity_user_info): avatar, name and intro rows,
 * the logout and cancel-account buttons and the nested top bar.
 */
public final class ActivityUserInfoBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * This is a nested binding, so the top bar's views are read through topBar's own fields, not
     * looked up from the root.
     */
    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    /**
     * An ImageView that takes any loaded image, for example one loaded with
     * CommonUtils.loadRoundedImage.
     */
    @androidx.annotation.NonNull
    public final ImageView headerImage;

    /**
     * Both action buttons are plain TextViews. They respond only after a click listener is set on
     * them.
     */
    @androidx.annotation.NonNull
    public final TextView cancelAccountBtn;

    @androidx.annotation.NonNull
    public final TextView headerLabel;

    /**
     * introContent and nameContent are plain TextViews, so changing one means calling setText on
     * it directly.
     */
    @androidx.annotation.NonNull
    public final TextView introContent;

    @androidx.annotation.NonNull
    public final TextView introLabel;

    @androidx.annotation.NonNull
    public final TextView logoutBtn;

    @androidx.annotation.NonNull
    public final TextView nameContent;

    @androidx.annotation.NonNull
    public final TextView nameLabel;

    /**
     * subLayout, the three arrows, colorBg and the two lines are required but not stored.
     */
    public ActivityUserInfoBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout subLayout, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull ImageView headerImage, @androidx.annotation.NonNull ImageView rightArrow1, @androidx.annotation.NonNull ImageView rightArrow2, @androidx.annotation.NonNull ImageView rightArrow3, @androidx.annotation.NonNull TextView cancelAccountBtn, @androidx.annotation.NonNull TextView headerLabel, @androidx.annotation.NonNull TextView introContent, @androidx.annotation.NonNull TextView introLabel, @androidx.annotation.NonNull TextView logoutBtn, @androidx.annotation.NonNull TextView nameContent, @androidx.annotation.NonNull TextView nameLabel, @androidx.annotation.NonNull View colorBg, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        // Many arguments in a row are TextViews, so swapping two compiles but binds the wrong
        // view. The fields follow the parameter order, with the skipped views left out.
        this.rootView = rootView;
        this.topBar = topBar;
        this.headerImage = headerImage;
        this.cancelAccountBtn = cancelAccountBtn;
        this.headerLabel = headerLabel;
        this.introContent = introContent;
        this.introLabel = introLabel;
        this.logoutBtn = logoutBtn;
        this.nameContent = nameContent;
        this.nameLabel = nameLabel;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // This is always the first constructor argument, never subLayout.
        return rootView;
    }
}
