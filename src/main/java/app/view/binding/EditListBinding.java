/*
 * Holds references to a search-and-list screen: an input field, a back button, a search button,
 * and a list inside a refresh layout. Callers pass every child view; the constructor keeps six of
 * the nine arguments, counting the root, and drops three. All fields are final, so none can be
 * repointed after construction, and getRoot returns the ConstraintLayout root.
 */
package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EditListBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText inputField;

    @androidx.annotation.NonNull
    public final ImageView backButton;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    /**
     * refreshLayout is a SmartRefreshLayout from that library; this binding configures nothing on
     * it, so refresh and load-more listeners belong to whoever holds the binding.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final TextView searchButton;

    /**
     * backButton is filled from the backButton argument, not from searchIcon, which is dropped
     * along with searchBar and divider. Both image arguments share a type, so their
     * order in a call decides which one becomes backButton.
     */
    public EditListBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout searchBar, @androidx.annotation.NonNull EditText inputField, @androidx.annotation.NonNull ImageView backButton, @androidx.annotation.NonNull ImageView searchIcon, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull SmartRefreshLayout refreshLayout, @androidx.annotation.NonNull TextView searchButton, @androidx.annotation.NonNull View divider) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.backButton = backButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.searchButton = searchButton;
    }

    /**
     * Returns the root passed first to the constructor, never the searchBar container that is
     * passed after it.
     */
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
