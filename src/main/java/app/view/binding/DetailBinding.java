package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a detail page with three icons, a RecyclerView and four text views, all reachable as
 * fields.
 */
public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView firstIcon;

    @androidx.annotation.NonNull
    public final ImageView secondIcon;

    @androidx.annotation.NonNull
    public final ImageView thirdIcon;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public final TextView subtitleView;

    @androidx.annotation.NonNull
    public final TextView descriptionView;

    @androidx.annotation.NonNull
    public final TextView footerView;

    /**
     * topBar and line are required by the signature but not stored; every other
     * argument is kept under its own name. The icons and the text views each share a type, so
     * arguments swapped within either group still compile.
     */
    public DetailBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBar, @androidx.annotation.NonNull ImageView firstIcon, @androidx.annotation.NonNull ImageView secondIcon, @androidx.annotation.NonNull ImageView thirdIcon, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView descriptionView, @androidx.annotation.NonNull TextView footerView, @androidx.annotation.NonNull View line) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
