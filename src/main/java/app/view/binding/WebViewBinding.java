/*
 * Holds a RelativeLayout root and the ProgressWebView inside it. Both constructor arguments are
 * stored, and getRoot returns the RelativeLayout, unlike the ConstraintLayout roots of most
 * bindings in this package.
 */
package app.view.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.norneto.bluenotebook.view.custom.ProgressWebView;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ProgressWebView webView;

    public WebViewBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ProgressWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
