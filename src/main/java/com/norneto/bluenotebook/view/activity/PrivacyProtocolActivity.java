/*
 * Shows one of two fixed web pages in a `ProgressWebView`. The page is chosen by the int extra
 * "sendProtocolType": 0 loads the first page, and any other value loads the second. Nothing here
 * uses a presenter.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.view.custom.ProgressWebView;

import app.base.BaseActivity;
import app.view.binding.WebViewBinding;
import app.common.core.util.helper.ActivityHelper;

public class PrivacyProtocolActivity extends BaseActivity {

    /**
     * Stays 0 without extras, and `Bundle.getInt` also gives 0 when the key is missing, so both
     * cases load the first page.
     */
    public int protocolType = 0;

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            protocolType = bundle.getInt("sendProtocolType");
        }
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent; the root must be a `RelativeLayout` for the cast below.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_protocol, null, false);
        ProgressWebView webView = root.findViewById(R.id.wv_protocol_content);
        if (webView == null) {
            String resourceName = root.getResources().getResourceName(R.id.wv_protocol_content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WebViewBinding((RelativeLayout) root, webView);
    }

    @Override
    public void initView() {
        ActivityHelper.setupWindow(this);
        ActivityHelper.initStatusBar(this);

        // Only exactly 0 picks the first page; 1, -1 or any other value loads the second.
        if (protocolType == 0) {
            ((WebViewBinding) binding).webView.loadUrl("http://docs.example/yinsixieyi.html");
        } else {
            ((WebViewBinding) binding).webView.loadUrl("http://docs.example/fuwuxieyi.html");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null: this screen makes no presenter calls.
        return null;
    }

}
