/*
 * Presents the privacy and service agreement as a frameless DialogFragment that the user accepts
 * or declines. onCreateView inflates the layout, checks seven required text views in turn, bundles
 * them into a FiveTextBinding and wires them up. The welcome line is filled with the app name, two
 * links open PrivacyProtocolActivity with a protocol type, and the agree and decline buttons
 * report to the caller's DialogClickListener. A missing view stops creation with an exception
 * naming it.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.view.activity.PrivacyProtocolActivity;

import app.util.CommonUtils;
import androidx.fragment.app.DialogFragment;

import app.view.binding.FiveTextBinding;

/**
 * 隐私和协议对话框
 */

public class PrivacyProtocolDialog extends DialogFragment
{
    //对话框点击事件监听器
    public DialogClickListener listener;
    //视图绑定工具
    public FiveTextBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)//root:指定xml的根布局，attachToRoot：是否要绑定xml布局的根（true=绑定，false=不绑定）
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_protocol, null, false);
        //当前查找的控件Id,找不到时用于报错
        int id = R.id.tv_protocol_agree;
        TextView agreeBtn = view.findViewById(R.id.tv_protocol_agree);
        // The lookups run in a fixed order and id is advanced before each one, so a failure
        // reports the first view absent from the layout.
        if (agreeBtn != null)
        {
            id = R.id.tv_protocol_noUsedBtn;
            TextView noUsedBtn = view.findViewById(R.id.tv_protocol_noUsedBtn);
            if (noUsedBtn != null)
            {
                id = R.id.tv_protocol_privacyProtocol;
                TextView privacyProtocolView = view.findViewById(R.id.tv_protocol_privacyProtocol);
                if (privacyProtocolView != null)
                {
                    id = R.id.tv_protocol_protocolContent;
                    TextView protocolContentView = view.findViewById(R.id.tv_protocol_protocolContent);
                    if (protocolContentView != null)
                    {
                        id = R.id.tv_protocol_serviceProtocol;
                        TextView serviceProtocolView = view.findViewById(R.id.tv_protocol_serviceProtocol);
                        if (serviceProtocolView != null)
                        {
                            id = R.id.tv_protocol_title;
                            TextView titleView = view.findViewById(R.id.tv_protocol_title);
                            if (titleView != null)
                            {
                                id = R.id.tv_protocol_welcomeTip;
                                TextView welcomeTipView = view.findViewById(R.id.tv_protocol_welcomeTip);
                                // Once all views exist, the welcome tip is Protocol_Msg_WelComeTip
                                // passed through String.format with app_name as its single
                                // argument.
                                if (welcomeTipView != null)
                                {
                                    //获得视图绑定工具对象
                                    binding = new FiveTextBinding((ConstraintLayout) view, agreeBtn, noUsedBtn,
                                            privacyProtocolView, protocolContentView, serviceProtocolView, titleView,
                                            welcomeTipView);

                                    //设置欢迎提示语
                                    binding.welcomeTipView.setText(String.format(CommonUtils.getString(R.string.Protocol_Msg_WelComeTip),
                                            CommonUtils.getString(R.string.app_name)));
                                    //打开协议页面,协议类型1
                                    binding.serviceProtocolView.setOnClickListener((v) ->
                                    {
                                        // Taps made while getContext() is null are ignored, and no activity
                                        // is started.
                                        if (getContext() == null) return;
                                        // The service link sends protocol type 1 under the key
                                        // sendProtocolType, so PrivacyProtocolActivity receives it
                                        // through the intent's extras.
                                        Intent intent = new Intent(getContext(), PrivacyProtocolActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("sendProtocolType", 1);
                                        intent.putExtras(bundle);
                                        // startActivity is called on the fragment's context, which
                                        // the line above has just checked is not null.
                                        getContext().startActivity(intent);
                                    });
                                    //打开协议页面,协议类型0
                                    binding.privacyProtocolView.setOnClickListener((v) ->
                                    {
                                        // This link uses the same null guard as the service link
                                        // and passes type 0 under the same key, so the two links
                                        // differ only in that number.
                                        if (getContext() == null) return;
                                        Intent intent = new Intent(getContext(), PrivacyProtocolActivity.class);
                                        Bundle bundle=new Bundle();
                                        bundle.putInt("sendProtocolType",0);
                                        intent.putExtras(bundle);
                                        getContext().startActivity(intent);
                                    });
                                    //不使用
                                    binding.notUseButton.setOnClickListener((v) ->
                                    {
                                        // The decline button is held in the binding's notUseButton
                                        // field and reports onCancel, while the agree button
                                        // reports onConfirm.
                                        listener.onCancel();
                                    });
                                    //同意
                                    binding.agreeButton.setOnClickListener((v) ->
                                    {
                                        listener.onConfirm();
                                    });
                                    // The title and protocol content views are bound but get no
                                    // text here, so they show what the layout defines.
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the last ID tried goes into the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
