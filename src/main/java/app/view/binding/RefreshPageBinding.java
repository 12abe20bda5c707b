/*
 * Holds references to a main list page: search and self-info icons, a refreshable list and an
 * all-notes text view. The constructor takes seven arguments and keeps six; the only one dropped
 * is the topBar ConstraintLayout. getRoot returns the ConstraintLayout root.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshPageBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView searchIcon;

    @androidx.annotation.NonNull
    public final ImageView selfInfoIcon;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final TextView allNoteView;

    /**
     * searchIcon and selfInfoIcon are both ImageView and sit next to each other in the argument
     * list. Swapping them in a call still compiles but binds each field to the other icon. The
     * root and topBar are both ConstraintLayout, so a swap there changes what getRoot returns.
     */
    public RefreshPageBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBar, @androidx.annotation.NonNull ImageView searchIcon, @androidx.annotation.NonNull ImageView selfInfoIcon, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull SmartRefreshLayout refreshLayout, @androidx.annotation.NonNull TextView allNoteView) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.selfInfoIcon = selfInfoIcon;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.allNoteView = allNoteView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
