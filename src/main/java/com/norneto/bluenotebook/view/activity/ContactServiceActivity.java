/*
 * Shows a static contact page with two image views, two tips, a label and a copy button.
 * createBinding inflates the layout and checks it, then initView sets up the bars, title, back
 * action and copy action. createPresenter returns null, so the page makes no requests and gets no
 * responses. The copy action puts a fixed plain-text value on the system clipboard and reports the
 * result with a toast.
 */
package com.norneto.bluenotebook.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;

import app.util.CommonUtils;

import app.base.BaseActivity;
import app.view.binding.ItemBinding;
import app.view.binding.TopBarBinding;
import app.common.core.util.helper.ActivityHelper;

public class ContactServiceActivity extends BaseActivity {

    /**
     * Inflates without a parent, then looks up each required view in a fixed order. id is moved
     * forward before each lookup, so when a lookup fails the exception names that view rather than
     * a later one. For example, if publicCode is found but wxCode is not, id still holds
     * iv_contact_service_wxCode when the throw is reached.
     */
    @Override
    public ViewBinding createBinding() {
        // 逐个查找必需的视图，缺少时抛出异常
        View view = LayoutInflater.from(this).inflate(R.layout.activity_contact_service, null, false);
        int id = R.id.include_contact_service_topBar;
        View topBarView = view.findViewById(R.id.include_contact_service_topBar);
        if (topBarView != null) {
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            id = R.id.iv_contact_service_publicCode;
            ImageView publicCode = view.findViewById(R.id.iv_contact_service_publicCode);
            if (publicCode != null) {
                id = R.id.iv_contact_service_wxCode;
                ImageView wxCode = view.findViewById(R.id.iv_contact_service_wxCode);
                if (wxCode != null) {
                    id = R.id.tv_contact_service_copyBtn;
                    TextView copyButton = view.findViewById(R.id.tv_contact_service_copyBtn);
                    if (copyButton != null) {
                        id = R.id.tv_contact_service_tip1;
                        TextView tip1 = view.findViewById(R.id.tv_contact_service_tip1);
                        if (tip1 != null) {
                            id = R.id.tv_contact_service_tip2;
                            TextView tip2 = view.findViewById(R.id.tv_contact_service_tip2);
                            if (tip2 != null) {
                                id = R.id.tv_contact_service_wxNumberLabel;
                                TextView wxNumberLabel = view.findViewById(R.id.tv_contact_service_wxNumberLabel);
                                if (wxNumberLabel != null) {
                                    id = R.id.view_contact_service_line1;
                                    View line1 = view.findViewById(R.id.view_contact_service_line1);
                                    if (line1 != null) {
                                        id = R.id.view_contact_service_line2;
                                        View line2 = view.findViewById(R.id.view_contact_service_line2);
                                        if (line2 != null) {
                                            id = R.id.view_contact_service_wxNumberBg;
                                            View wxNumberBg = view.findViewById(R.id.view_contact_service_wxNumberBg);
                                            if (wxNumberBg != null) {
                                                // The cast requires the layout's root to be a
                                                // ConstraintLayout; any other root type fails here
                                                // with ClassCastException.
                                                return new ItemBinding((ConstraintLayout) view, topBar, publicCode, wxCode,
                                                        copyButton, tip1, tip2, wxNumberLabel, line1, line2, wxNumberBg);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the recorded
        // id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        // Without a presenter the page does no network work; everything it shows comes from the
        // layout and string resources.
        return null;
    }

    /**
     * Runs after createBinding has filled binding, which is why binding can be cast to
     * ItemBinding. The back button only finishes the activity, and the title comes from a string
     * resource.
     */
    @Override
    public void initView() {

        ActivityHelper.initStatusBar(this);
        ActivityHelper.initNavigationBar(this);

        ((ItemBinding) binding).topBar.backButton.setOnClickListener(v -> finish());

        ((ItemBinding) binding).topBar.titleView.setText(CommonUtils.getString(R.string.Self_Label_ContactService));

        ((ItemBinding) binding).copyButton.setOnClickListener(v -> {
            // getSystemService can return null here, and that case is reported as a failed copy
            // instead of throwing.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // Only the second argument is the text that gets pasted. The first is the clip's
                // label, and both are fixed strings, so every tap copies the same value.
                ClipData clipData = ClipData.newPlainText("Label", "ExampleWx001");
                clipboardManager.setPrimaryClip(clipData);
                showToast("复制成功");
            } else {
                showToast("复制失败");
            }
        });

    }

}
