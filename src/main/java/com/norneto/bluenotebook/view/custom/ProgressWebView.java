/*
 * WebView that draws a thin horizontal ProgressBar along its top edge and drives it from page-load
 * progress through its own WebChromeClient.
 */
package com.norneto.bluenotebook.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.util.CommonUtils;

/**
 * 顶部带横向进度条的 WebView，加载完成（100）后隐藏进度条
 */
public class ProgressWebView extends WebView {

    public ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // These are WebView's absolute layout params: full width, 3 dp tall, placed at x 0 and y
        // 0, so the bar sits on the top edge above the page.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dp2px(3), 0, 0));
        addView(progressBar);
        // Setting another WebChromeClient on this view later replaces this one, and the bar then
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                // Runs after the bar is updated. Example: progress 40 shows the bar at 40, and 100
                // hides it until a later load reports less than 100.
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
