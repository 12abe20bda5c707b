/*
 * Holds a nested top bar, a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root,
 * with the list exposed as recyclerView. The constructor stores all four arguments unchanged, and
 * getRoot returns the root.
 */
package app.view.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * topBar is a TopBarBinding, so its title, back button and right button are reached one level
     * down, as in topBar.titleView.
     */
    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
