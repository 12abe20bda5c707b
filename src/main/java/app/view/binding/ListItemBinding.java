/*
 * Holds references to a user entry: a head image, a name, an intro text and a RecyclerView. Every
 * constructor argument is stored under a field of the same name, so nothing is dropped, and
 * getRoot returns the ConstraintLayout root.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView userHeadView;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView introView;

    @androidx.annotation.NonNull
    public final TextView userNameView;

    /**
     * introView and userNameView are both TextView, so only their order in a call decides which
     * field gets which view, and the compiler cannot catch a swap.
     */
    public ListItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ImageView userHeadView, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView introView, @androidx.annotation.NonNull TextView userNameView) {
        this.rootView = rootView;
        this.userHeadView = userHeadView;
        this.recyclerView = recyclerView;
        this.introView = introView;
        this.userNameView = userNameView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
