/*
 * Holds references to an about screen: a nested top bar, two protocol text views and three
 * SelfItemBinding rows. The constructor receives child views and nested bindings and maps them
 * onto fields whose names differ from the argument names. getRoot returns the ConstraintLayout
 * root.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final TextView actvAboutPrivacyProtocol;

    /**
     * Each of the three SelfItemBinding fields wraps one row, and the views inside a row are
     * reached through the nested binding, for example includeAboutEmail.tvItemDesc.
     */
    @androidx.annotation.NonNull
    public final SelfItemBinding includeAboutCheckUpdate;

    @androidx.annotation.NonNull
    public final SelfItemBinding includeAboutEmail;

    @androidx.annotation.NonNull
    public final SelfItemBinding includeAboutServiceTime;

    @androidx.annotation.NonNull
    public final TextView actvAboutServiceProtocol;

    /**
     * Only seven of the twelve arguments are kept. copyrightView, logoRow and the three lines
     * are required by the signature but not stored, and privacyView becomes actvAboutPrivacyProtocol
     * while serviceView becomes actvAboutServiceProtocol.
     */
    public HeaderBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView copyrightView, @androidx.annotation.NonNull TextView privacyView, @androidx.annotation.NonNull TextView serviceView, @androidx.annotation.NonNull SelfItemBinding checkUpdateItem, @androidx.annotation.NonNull SelfItemBinding emailItem, @androidx.annotation.NonNull HeaderRowBinding logoRow, @androidx.annotation.NonNull SelfItemBinding serviceTimeItem, @androidx.annotation.NonNull TopBarBinding topBar, @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull View line3) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.actvAboutPrivacyProtocol = privacyView;
        this.includeAboutCheckUpdate = checkUpdateItem;
        this.includeAboutEmail = emailItem;
        this.includeAboutServiceTime = serviceTimeItem;
        this.actvAboutServiceProtocol = serviceView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
