/*
 * Opens the page given in the "url" extra inside this screen. The title is chosen from the extras,
 * and JavaScript and DOM storage are switched on. A WebViewClient loads every followed link into
 * the same view. Back first steps through the page history and only then closes the screen, and
 * the WebView is destroyed with the activity.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

/**
 * Shows an H5 page ("url") in a WebView that keeps links in the app. The header shows "cateName"
 * when given, else "title".
 */
public class HtmlWebViewActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_web_view);
        ButterKnife.bind(this);
        String cateName = getIntent().getStringExtra("cateName");
        // An empty or missing "cateName" falls back to the "title" extra.
        sHeader.setTitle(TextUtils.isEmpty(cateName) ? getIntent().getStringExtra("title") : cateName);
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // JavaScript and DOM storage are enabled so that script-driven pages run and keep their
        // local storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link is loaded into this same WebView, and returning true stops
                // the system from handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // If no url is given, the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, so the screen closes only from the first page
        // loaded.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, so the page's resources are
        // released with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
