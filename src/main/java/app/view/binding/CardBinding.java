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
    public final ImageView headView;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final TextView introView;

    @androidx.annotation.NonNull
    public final TextView nameView;

    /**
     * topBg and arrowView are required but dropped. arrowView is typed ImageView and comes right
     * after headView, so the two image arguments must stay in that order or headView points at the
     * wrong view.
     */
    public CardBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBg, @androidx.annotation.NonNull ImageView headView, @androidx.annotation.NonNull ImageView arrowView, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TextView introView, @androidx.annotation.NonNull TextView nameView) {
        this.rootView = rootView;
        this.headView = headView;
        this.listView = listView;
        this.introView = introView;
        this.nameView = nameView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
