/*
 * Shows a two-button confirmation about the agreement as a frameless DialogFragment. Callers use
 * show(fragmentManager, listener), which stores the listener and then shows the fragment under a
 * fixed tag. onCreateView later inflates the layout, checks four required text views, binds them
 * in a TwoTextBinding and sends the cancel and confirm taps to that listener. A missing view ends
 * creation with an exception naming it.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

import app.view.binding.TwoTextBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 协议-确认对话框
 */
public class ProtocolConfirmDialog extends DialogFragment
{
    //视图绑定工具
    public TwoTextBinding binding;
    //对话框点击事件监听器
    public DialogClickListener listener;

    /**
     * 启动对话框的方法
     *
     * @param fragmentManager FragmentManager
     */
    public void show(FragmentManager fragmentManager, DialogClickListener listener)
    {
        // The listener is stored before show(), so the click handlers built later find it. Passing
        // null makes either tap throw.
        this.listener = listener;
        // Every dialog shown through this method uses the tag ProtocolDialogFragment with the
        // given FragmentManager.
        show(fragmentManager, "ProtocolDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)//root:指定xml的根布局，attachToRoot：是否要绑定xml布局的根（true=绑定，false=不绑定）
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_confirm, null, false);
        //当前查找的控件Id,找不到时用于报错
        int id = R.id.tv_cancel_confirm_cancelBtn;
        TextView cancelBtn = view.findViewById(R.id.tv_cancel_confirm_cancelBtn);
        // id is updated before each lookup, so the exception at the end names the first view that
        // was not found.
        if (cancelBtn != null)
        {
            id = R.id.tv_cancel_confirm_confirmBtn;
            TextView confirmBtn = view.findViewById(R.id.tv_cancel_confirm_confirmBtn);
            if (confirmBtn != null)
            {
                id = R.id.tv_cancel_confirm_protocolContent;
                TextView protocolContentView = view.findViewById(R.id.tv_cancel_confirm_protocolContent);
                if (protocolContentView != null)
                {
                    id = R.id.tv_cancel_confirm_title;
                    TextView titleView = view.findViewById(R.id.tv_cancel_confirm_title);
                    if (titleView != null)
                    {
                        //获得视图绑定工具对象
                        binding = new TwoTextBinding((ConstraintLayout) view, cancelBtn, confirmBtn,
                                protocolContentView, titleView);
                        //取消操作
                        binding.cancelButton.setOnClickListener((v) ->
                        {
                            // The cancel tap reports onCancel and the confirm tap reports
                            // onConfirm; neither handler dismisses the dialog here, so closing it
                            // is left to the listener.
                            listener.onCancel();
                        });
                        //确认操作
                        binding.confirmButton.setOnClickListener((v) ->
                        {
                            listener.onConfirm();
                        });
                        // The title and protocol content views are bound without having text set,
                        // so they keep the layout's own text.
                        return binding.rootView;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
