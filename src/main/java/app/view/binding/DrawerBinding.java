/*
 * Groups a DrawerLayout root with two nested bindings, one reached through contentBinding and one
 * through menuBinding, so a caller reaches child views one level down. getRoot returns the
 * DrawerLayout itself, not the root of either nested binding.
 */
package app.view.binding;

import android.view.View;

public final class DrawerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.drawerlayout.widget.DrawerLayout rootView;

    @androidx.annotation.NonNull
    public final IconGroupBinding contentBinding;

    @androidx.annotation.NonNull
    public final ListItemBinding menuBinding;

    public DrawerBinding(@androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout rootView, @androidx.annotation.NonNull IconGroupBinding contentBinding, @androidx.annotation.NonNull ListItemBinding menuBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.menuBinding = menuBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
