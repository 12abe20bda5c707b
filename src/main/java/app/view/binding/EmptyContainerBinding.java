/*
 * Inflates a layout with a content frame and a nested top bar, checks that both children exist,
 * and wraps them in a binding. inflate looks up each child by id in order, turns the top bar view
 * into a TopBarBinding through TopBarBinding.bind, and only then builds the object. If a lookup
 * fails, it throws with the resource name of the missing id. The frame is checked but not stored,
 * so callers reach only the root and the top bar.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

public final class EmptyContainerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    public EmptyContainerBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout contentLayout, @androidx.annotation.NonNull TopBarBinding topBar) {
        this.rootView = rootView;
        this.topBar = topBar;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static EmptyContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and the
        // caller must place it in a window or parent itself.
        View rootView = inflater.inflate(R.layout.activity_empty_container, null, false);
        // A missing view leaves the block with its id set for the error below.
        int id;
        findViews: {
            id = R.id.fl_empty_container_content;
            FrameLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break findViews;
            }

            id = R.id.include_empty_container_topBar;
            View topBarView = rootView.findViewById(id);
            if (topBarView == null) {
                break findViews;
            }
            TopBarBinding topBar = TopBarBinding.bind(topBarView);

            // The cast expects the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new EmptyContainerBinding((ConstraintLayout) rootView, contentLayout, topBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
