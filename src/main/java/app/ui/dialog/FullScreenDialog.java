/*
 * A plain Dialog whose only behaviour is opening with the fullScreenThemeDialog1 style, passed to
 * the superclass constructor.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norneto.bluenotebook.R;

/**
 * 适配全面屏的对话框
 */

public class FullScreenDialog extends Dialog
{
    public FullScreenDialog(Context context)
    {
        super(context, R.style.fullScreenThemeDialog1);
    }
}
