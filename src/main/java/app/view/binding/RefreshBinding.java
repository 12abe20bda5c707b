/*
 * Holds references to a list screen: a RecyclerView inside a SmartRefreshLayout, under a nested
 * top bar. Each of the four constructor arguments is stored as given, and getRoot returns the
 * ConstraintLayout root.
 */
package app.view.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    /**
     * listView and refreshLayout are separate fields that the binding does not link, so the caller
     * wires both the refresh callbacks and the adapter.
     */
    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
