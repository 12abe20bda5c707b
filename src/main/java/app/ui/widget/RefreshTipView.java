package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The lists' pull-to-refresh header and load-more footer (layout_refresh_header / _footer): a plain tip
 * around its child views. SmartRefreshLayout starts refreshing or loading only when it has a header or
 * footer, and the served kernel ships none.
 */
public class RefreshTipView extends SimpleComponent implements RefreshHeader, RefreshFooter {
    public RefreshTipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
