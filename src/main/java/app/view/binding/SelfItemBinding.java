/*
 * Binds a row with an arrow, an icon, a title and a content text under a ConstraintLayout. bind
 * looks up the four children by id in a fixed order, stops at the first one missing, and throws
 * with that id's resource name; otherwise it builds the binding. The constructor stores three
 * children under renamed fields, drops the icon, and keeps the root as itemLayout, which getRoot
 * returns.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

public final class SelfItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root is stored as itemLayout, not rootView, so code that reaches for a rootView field as
     * on the other bindings must use itemLayout or getRoot here.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    @androidx.annotation.NonNull
    public final ImageView ivItemNext;

    @androidx.annotation.NonNull
    public final TextView tvItemDesc;

    @androidx.annotation.NonNull
    public final TextView tvItemName;

    public SelfItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ImageView arrowView, @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull TextView contentView, @androidx.annotation.NonNull TextView titleView) {
        this.itemLayout = rootView;
        this.ivItemNext = arrowView;
        this.tvItemDesc = contentView;
        this.tvItemName = titleView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return itemLayout;
    }

    @androidx.annotation.NonNull
    public static SelfItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        findViews: {
            id = R.id.iv_self_rv_item_arrow;
            ImageView arrowView = rootView.findViewById(id);
            if (arrowView == null) {
                break findViews;
            }

            id = R.id.iv_self_rv_item_icon;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break findViews;
            }

            id = R.id.tv_self_rv_item_content;
            TextView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break findViews;
            }

            id = R.id.tv_self_rv_item_title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break findViews;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the given view is not a ConstraintLayout.
            return new SelfItemBinding((ConstraintLayout) rootView, arrowView, iconView,
                    contentView, titleView);
        }
        // id still holds the last id tried. For example, if the arrow and icon are found but the
        // content view is not, the message names the content id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
