/*
 * Gives the note preview screen typed, final references to its views, each filled once through the
 * constructor. getRoot returns the outer ConstraintLayout.
 */
package app.note.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.SearchBarBinding;

/**
 * Binding for the note preview screen. It nests a SearchBarBinding as commentBar and holds two
 * RecyclerViews, three images and six text views.
 */
public final class ActivityPreviewNoteBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * This is a nested binding, so the comment bar's inner views are reached through its own
     * fields rather than through this class.
     */
    @androidx.annotation.NonNull
    public final SearchBarBinding commentBar;

    /**
     * The back and collection controls are plain ImageViews. They respond only after a click
     * listener is set on them.
     */
    @androidx.annotation.NonNull
    public final ImageView backButton;

    @androidx.annotation.NonNull
    public final ImageView collectionButton;

    /**
     * This ImageView takes a loaded image. CommonUtils.loadImage or loadRoundedImage, for example,
     * can fill it from a URL.
     */
    @androidx.annotation.NonNull
    public final ImageView userHeadView;

    /**
     * The comment and photo lists are separate RecyclerViews, and each needs its own adapter and
     * layout manager.
     */
    @androidx.annotation.NonNull
    public final RecyclerView commentList;

    @androidx.annotation.NonNull
    public final RecyclerView photoList;

    @androidx.annotation.NonNull
    public final TextView addressView;

    @androidx.annotation.NonNull
    public final TextView allCommentLabel;

    @androidx.annotation.NonNull
    public final TextView releaseTimeView;

    @androidx.annotation.NonNull
    public final TextView noteTitleView;

    /**
     * contentView is one TextView in the layout. It is not the root that getRoot returns.
     */
    @androidx.annotation.NonNull
    public final TextView contentView;

    @androidx.annotation.NonNull
    public final TextView userNameView;

    /**
     * topBar and the three lines are required but not stored, so seventeen arguments
     * fill thirteen fields. The SearchBarBinding is kept as commentBar, and every other
     * argument keeps its own name. The arguments are positional and many share a type, so swapping
     * two TextViews compiles but binds the wrong view.
     */
    public ActivityPreviewNoteBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBar, @androidx.annotation.NonNull SearchBarBinding commentBar, @androidx.annotation.NonNull ImageView backButton, @androidx.annotation.NonNull ImageView collectionButton, @androidx.annotation.NonNull ImageView userHeadView, @androidx.annotation.NonNull RecyclerView commentList, @androidx.annotation.NonNull RecyclerView photoList, @androidx.annotation.NonNull TextView addressView, @androidx.annotation.NonNull TextView allCommentLabel, @androidx.annotation.NonNull TextView releaseTimeView, @androidx.annotation.NonNull TextView noteTitleView, @androidx.annotation.NonNull TextView contentView, @androidx.annotation.NonNull TextView userNameView, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        // The stored fields follow the parameter order, minus the skipped arguments. Every field
        // is final, so none can be rebound after construction.
        this.rootView = rootView;
        this.commentBar = commentBar;
        this.backButton = backButton;
        this.collectionButton = collectionButton;
        this.userHeadView = userHeadView;
        this.commentList = commentList;
        this.photoList = photoList;
        this.addressView = addressView;
        this.allCommentLabel = allCommentLabel;
        this.releaseTimeView = releaseTimeView;
        this.noteTitleView = noteTitleView;
        this.contentView = contentView;
        this.userNameView = userNameView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // This is always the first constructor argument. It is never the topBar layout passed
        // second.
        return rootView;
    }
}
