/*
 * Holds references to a form screen: title and content inputs, a photo list, location and look-at
 * text views, and a nested top bar. The constructor takes fifteen child views and keeps seven,
 * counting the root. getRoot returns that ConstraintLayout, and all stored fields are final, so
 * the set of reachable views is fixed at construction.
 */
package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * contentInput is passed before titleInput. Both are EditText, so a swapped call still
     * compiles and binds each field to the other input.
     */
    @androidx.annotation.NonNull
    public final EditText contentInput;

    @androidx.annotation.NonNull
    public final EditText titleInput;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final RecyclerView photoList;

    /**
     * Each of locationView and lookAtView is followed in the argument list by its own label. The
     * value views therefore sit at the fifth and seventh positions after the root, and a miscount
     * binds a label in their place.
     */
    @androidx.annotation.NonNull
    public final TextView locationView;

    @androidx.annotation.NonNull
    public final TextView lookAtView;

    /**
     * Seven of the fifteen arguments are stored. locationLabel, lookAtLabel, titleLabel and
     * the five plain View arguments are required by the signature but not kept, so they cannot be
     * reached through this object.
     */
    public FormBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull EditText contentInput, @androidx.annotation.NonNull EditText titleInput, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull RecyclerView photoList, @androidx.annotation.NonNull TextView locationView, @androidx.annotation.NonNull TextView locationLabel, @androidx.annotation.NonNull TextView lookAtView, @androidx.annotation.NonNull TextView lookAtLabel, @androidx.annotation.NonNull TextView titleLabel, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3, @androidx.annotation.NonNull View line4, @androidx.annotation.NonNull View spaceHolder) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.titleInput = titleInput;
        this.topBar = topBar;
        this.photoList = photoList;
        this.locationView = locationView;
        this.lookAtView = lookAtView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
