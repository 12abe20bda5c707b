/*
 * Gives the suggestion screen typed references to its views, so they are read as fields instead of
 * being looked up by id. Each field is final and is set once when the binding is built.
 */
package app.core.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.TopBarBinding;

/**
 * ViewBinding asks only for getRoot. The remaining fields are this screen's own views.
 */
public final class ActivitySuggestionBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView submitButton;

    @androidx.annotation.NonNull
    public final EditText inputField;

    /**
     * This is a nested binding rather than a view, so the top bar's views are reached through
     * topBar's own fields.
     */
    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are attached to it.
     */
    @androidx.annotation.NonNull
    public final RecyclerView listView;

    /**
     * myFeedBackLabel and typeLabel are required but not stored. submitButton is an
     * AppCompatTextView rather than an input, and text entry goes through inputField. The nested
     * topBar arrives already bound.
     */
    public ActivitySuggestionBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView submitButton, @androidx.annotation.NonNull EditText inputField, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TextView myFeedBackLabel, @androidx.annotation.NonNull TextView typeLabel) {
        // Arguments are stored without null checks. The NonNull annotations only inform tools and
        // do not enforce anything at run time.
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.topBar = topBar;
        this.listView = listView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // This is always the ConstraintLayout passed first to the constructor.
        return rootView;
    }
}
