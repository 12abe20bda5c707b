/*
 * Shows an upgrade prompt as a frameless DialogFragment. The caller fills versionName, versionDesc
 * and listener; the fragment then inflates its layout, checks that every required view exists and
 * wraps them in a StatsBinding. The version line shows versionName with a "V" prefix. The detail
 * text is replaced only when a description is given, and the two buttons pass taps on to the
 * listener. If any view is missing, onCreateView throws an exception naming the first missing ID.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;

import app.view.binding.StatsBinding;
import app.util.AppUtils;
import androidx.fragment.app.DialogFragment;

/**
 * APP升级对话框
 */
public class AppUpgradeDialog extends DialogFragment
{
    //视图绑定工具
    public StatsBinding binding;
    //版本号
    public String versionName;
    //升级内容
    public String versionDesc;
    //对话框点击事件监听器
    public DialogClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because a DialogFragment applies it when it builds its
        // dialog, which happens after onCreate and before the view is created.
        setStyle(STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)//root:指定xml的根布局，attachToRoot：是否要绑定xml布局的根（true=绑定，false=不绑定）
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_app_upgrade, null, false);
        //当前查找的控件Id,找不到时用于报错
        int id = R.id.iv_upgrade_dialog_icon;
        ImageView iconView = view.findViewById(R.id.iv_upgrade_dialog_icon);
        // Each nested check moves id to the next view before looking it up, so when a lookup
        // fails, id still names that view; for example, a missing confirm button leaves id at
        // tv_upgrade_dialog_confirmBtn for the message at the end.
        if (iconView != null)
        {
            id = R.id.tv_upgrade_dialog_cancelBtn;
            TextView cancelBtn = view.findViewById(R.id.tv_upgrade_dialog_cancelBtn);
            if (cancelBtn != null)
            {
                id = R.id.tv_upgrade_dialog_confirmBtn;
                TextView confirmBtn = view.findViewById(R.id.tv_upgrade_dialog_confirmBtn);
                if (confirmBtn != null)
                {
                    id = R.id.tv_upgrade_dialog_detail;
                    TextView detailView = view.findViewById(R.id.tv_upgrade_dialog_detail);
                    if (detailView != null)
                    {
                        id = R.id.tv_upgrade_dialog_title;
                        TextView titleView = view.findViewById(R.id.tv_upgrade_dialog_title);
                        if (titleView != null)
                        {
                            id = R.id.tv_upgrade_dialog_version;
                            TextView versionView = view.findViewById(R.id.tv_upgrade_dialog_version);
                            if (versionView != null)
                            {
                                id = R.id.view_upgrade_dialog_line1;
                                View line1 = view.findViewById(R.id.view_upgrade_dialog_line1);
                                if (line1 != null)
                                {
                                    id = R.id.view_upgrade_dialog_line2;
                                    View line2 = view.findViewById(R.id.view_upgrade_dialog_line2);
                                    // The binding is built only when all eight views are found,
                                    // and the cast requires the root of the inflated layout to be
                                    // a ConstraintLayout.
                                    if (line2 != null)
                                    {
                                        //获得视图绑定工具对象
                                        binding = new StatsBinding((ConstraintLayout) view, iconView, cancelBtn,
                                                confirmBtn, detailView, titleView, versionView, line1, line2);
                                        // With versionName "2.1" the version view shows "V2.1".
                                        String versionTxt = new StringBuilder("V").append(versionName).toString();
                                        binding.versionView.setText(versionTxt);
                                        // An empty description leaves the detail view with the
                                        // text the layout defines.
                                        if (!AppUtils.isEmpty(versionDesc)) binding.detailView.setText(versionDesc);
                                        //取消操作
                                        binding.cancelButton.setOnClickListener((v) ->
                                        {
                                            // listener is read when a button is tapped, not when
                                            // the view is built, so it can be assigned any time
                                            // before a button is pressed.
                                            listener.onCancel();
                                        });
                                        //确认操作
                                        binding.confirmButton.setOnClickListener((v) ->
                                        {
                                            listener.onConfirm();
                                        });
                                        return binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the exception message
        // names the view readably.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
