/*
 * Binds a top bar that has a title, a back button and a right-hand container. bind finds the three
 * children by id, in the order title, back, then right, and throws with the resource name of the
 * first one missing. On success it builds the binding, and getRoot returns the ConstraintLayout
 * root. Other bindings in the package hold it as a nested field, and EmptyContainerBinding builds
 * one through bind.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

public final class TopBarBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    @androidx.annotation.NonNull
    public final ImageView backButton;

    /**
     * rightButton is typed RelativeLayout, so changing it to another view type means changing this
     * field, the constructor and the lookup in bind together.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rightButton;

    public TopBarBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView titleView, @androidx.annotation.NonNull ImageView backButton, @androidx.annotation.NonNull RelativeLayout rightButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.backButton = backButton;
        this.rightButton = rightButton;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TopBarBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        findViews: {
            id = R.id.actv_title_content;
            AppCompatTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break findViews;
            }

            id = R.id.iv_back_btn;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break findViews;
            }

            id = R.id.rl_right_btn;
            RelativeLayout rightButton = rootView.findViewById(id);
            if (rightButton == null) {
                break findViews;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new TopBarBinding((ConstraintLayout) rootView, titleView, backButton,
                    rightButton);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
