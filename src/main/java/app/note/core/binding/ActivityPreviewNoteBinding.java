package app.note.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.SearchBarBinding;

/**
 * Binding for the note preview screen. It nests a SearchBarBinding as headerBinding and holds two
 * RecyclerViews, three images and six text views.
 */
public final class ActivityPreviewNoteBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final SearchBarBinding headerBinding;

    @androidx.annotation.NonNull
    public final ImageView avatarView;

    @androidx.annotation.NonNull
    public final ImageView bannerView;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final RecyclerView primaryList;

    @androidx.annotation.NonNull
    public final RecyclerView secondaryList;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public final TextView subtitleView;

    @androidx.annotation.NonNull
    public final TextView dateView;

    @androidx.annotation.NonNull
    public final TextView statusView;

    @androidx.annotation.NonNull
    public final TextView priceView;

    @androidx.annotation.NonNull
    public final TextView noteView;

    /**
     * topBar and the three lines are required but not stored, so seventeen arguments
     * fill thirteen fields. The SearchBarBinding is kept as headerBinding, and every other
     * argument keeps its own name. The arguments are positional and many share a type, so swapping
     * two TextViews compiles but binds the wrong view.
     */
    public ActivityPreviewNoteBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout topBar, @androidx.annotation.NonNull SearchBarBinding headerBinding, @androidx.annotation.NonNull ImageView avatarView, @androidx.annotation.NonNull ImageView bannerView, @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull RecyclerView primaryList, @androidx.annotation.NonNull RecyclerView secondaryList, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView dateView, @androidx.annotation.NonNull TextView statusView, @androidx.annotation.NonNull TextView priceView, @androidx.annotation.NonNull TextView noteView, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.iconView = iconView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.priceView = priceView;
        this.noteView = noteView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
