/*
 * Builds a plain Dialog in the progressDialog style whose content is a progress bar and a text
 * view. The constructor inflates the layout, checks that both views exist, stores them in a
 * ProgressBinding and sets its root as the content, with the text starting hidden.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

import app.view.binding.ProgressBinding;

public class ProgressDialog extends Dialog
{
    //视图绑定工具
    public ProgressBinding binding;

    public ProgressDialog(Context context)
    {
        super(context, R.style.progressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.progresspop, null, false);
        //当前查找的控件Id,找不到时用于报错
        int id = R.id.progress_bar;
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        if (progressBar != null)
        {
            id = R.id.progress_txt;
            TextView progressText = view.findViewById(R.id.progress_txt);
            if (progressText != null)
            {
                //获得视图绑定工具对象并设置视图
                setContentView((binding = new ProgressBinding((ConstraintLayout) view, progressBar, progressText)).rootView);

                //隐藏文本View
                binding.messageView.setVisibility(View.GONE);
                // Returning here skips the exception below, which runs only when one of the two
                // views is missing from progresspop.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
