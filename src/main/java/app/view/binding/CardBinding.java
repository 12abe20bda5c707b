package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public final TextView subtitleView;

    /**
     * topBg and arrowView are required but dropped. arrowView is typed ImageView and comes right
     * after iconView, so the two image arguments must stay in that order or iconView points at the
     * wrong view.
     */
    public CardBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBg, @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull ImageView arrowView, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
