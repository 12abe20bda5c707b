package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

/**
 * Binding for the personal information page (activity_user_info): avatar, name and intro rows,
 * the logout and cancel-account buttons and the nested top bar.
 */
public final class ActivityUserInfoBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final ImageView headerImage;

    @androidx.annotation.NonNull
    public final TextView cancelAccountBtn;

    @androidx.annotation.NonNull
    public final TextView headerLabel;

    @androidx.annotation.NonNull
    public final TextView introContent;

    @androidx.annotation.NonNull
    public final TextView introLabel;

    @androidx.annotation.NonNull
    public final TextView logoutBtn;

    @androidx.annotation.NonNull
    public final TextView nameContent;

    @androidx.annotation.NonNull
    public final TextView nameLabel;

    /**
     * subLayout, the three arrows, colorBg and the two lines are required but not stored.
     */
    public ActivityUserInfoBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout subLayout, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull ImageView headerImage, @androidx.annotation.NonNull ImageView rightArrow1, @androidx.annotation.NonNull ImageView rightArrow2, @androidx.annotation.NonNull ImageView rightArrow3, @androidx.annotation.NonNull TextView cancelAccountBtn, @androidx.annotation.NonNull TextView headerLabel, @androidx.annotation.NonNull TextView introContent, @androidx.annotation.NonNull TextView introLabel, @androidx.annotation.NonNull TextView logoutBtn, @androidx.annotation.NonNull TextView nameContent, @androidx.annotation.NonNull TextView nameLabel, @androidx.annotation.NonNull View colorBg, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.headerImage = headerImage;
        this.cancelAccountBtn = cancelAccountBtn;
        this.headerLabel = headerLabel;
        this.introContent = introContent;
        this.introLabel = introLabel;
        this.logoutBtn = logoutBtn;
        this.nameContent = nameContent;
        this.nameLabel = nameLabel;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityUserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Looks up every child in constructor order; the first one missing is named in the
     * NullPointerException. rootView must be a ConstraintLayout or the cast throws.
     */
    @androidx.annotation.NonNull
    public static ActivityUserInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        return new ActivityUserInfoBinding((ConstraintLayout) rootView,
                requireView(rootView, R.id.cl_user_info_subLayout),
                TopBarBinding.bind(requireView(rootView, R.id.include_user_info_topBar)),
                requireView(rootView, R.id.iv_user_info_header),
                requireView(rootView, R.id.iv_user_info_rightArrow1),
                requireView(rootView, R.id.iv_user_info_rightArrow2),
                requireView(rootView, R.id.iv_user_info_rightArrow3),
                requireView(rootView, R.id.tv_user_info_cancelAccountBtn),
                requireView(rootView, R.id.tv_user_info_headerLabel),
                requireView(rootView, R.id.tv_user_info_introContent),
                requireView(rootView, R.id.tv_user_info_introLabel),
                requireView(rootView, R.id.tv_user_info_logoutBtn),
                requireView(rootView, R.id.tv_user_info_nameContent),
                requireView(rootView, R.id.tv_user_info_nameLabel),
                requireView(rootView, R.id.view_user_info_color_bg),
                requireView(rootView, R.id.view_user_info_line2),
                requireView(rootView, R.id.view_user_info_line3));
    }

    private static <T extends View> T requireView(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
