/*
 * Holds references to a search screen: an input, a result list and a cancel button under a
 * ConstraintLayout root. Of the seven constructor arguments, searchContainer, searchIcon and
 * dividerLine are required but not stored, so only four views are reachable, and getRoot returns
 * the root.
 */
package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText searchInput;

    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final TextView cancelButton;

    /**
     * The root and searchContainer are both ConstraintLayout. Swapping them in a call compiles and
     * makes getRoot return the container instead.
     */
    public SearchListBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout searchContainer, @androidx.annotation.NonNull EditText searchInput, @androidx.annotation.NonNull ImageView searchIcon, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TextView cancelButton, @androidx.annotation.NonNull View dividerLine) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.listView = listView;
        this.cancelButton = cancelButton;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
