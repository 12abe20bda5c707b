/*
 * Holds fixed references to the views of a detail screen: back, delete and edit icons, a photo
 * list, an address, a page title and a content block with its own title. The constructor is the
 * only way to build it; it stores nine of its eleven arguments in final fields, so no field can be
 * repointed afterwards. getRoot returns the ConstraintLayout root that the ViewBinding contract
 * asks for.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView backButton;

    @androidx.annotation.NonNull
    public final ImageView deleteButton;

    @androidx.annotation.NonNull
    public final ImageView editButton;

    /**
     * photoList is the only RecyclerView field, and the binding sets no adapter or layout manager
     * on it, so the holder of this binding must attach both.
     */
    @androidx.annotation.NonNull
    public final RecyclerView photoList;

    @androidx.annotation.NonNull
    public final TextView addressView;

    @androidx.annotation.NonNull
    public final TextView pageTitleView;

    /**
     * contentView and contentTitleView are the last two TextView arguments, just before line, so
     * they come after addressView and pageTitleView in any call.
     */
    @androidx.annotation.NonNull
    public final TextView contentView;

    @androidx.annotation.NonNull
    public final TextView contentTitleView;

    /**
     * topBar and line are required by the signature but not stored; every other
     * argument is kept under its own name. The icons and the text views each share a type, so
     * arguments swapped within either group still compile.
     */
    public DetailBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBar, @androidx.annotation.NonNull ImageView backButton, @androidx.annotation.NonNull ImageView deleteButton, @androidx.annotation.NonNull ImageView editButton, @androidx.annotation.NonNull RecyclerView photoList, @androidx.annotation.NonNull TextView addressView, @androidx.annotation.NonNull TextView pageTitleView, @androidx.annotation.NonNull TextView contentView, @androidx.annotation.NonNull TextView contentTitleView, @androidx.annotation.NonNull View line) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.photoList = photoList;
        this.addressView = addressView;
        this.pageTitleView = pageTitleView;
        this.contentView = contentView;
        this.contentTitleView = contentTitleView;
    }

    /**
     * Returns the root passed first to the constructor, never the dropped topBar container.
     */
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
