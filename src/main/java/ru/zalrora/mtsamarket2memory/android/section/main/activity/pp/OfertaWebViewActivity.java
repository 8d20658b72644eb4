/*
 * Shows the agreement document in a WebView under a toolbar. onCreate configures the view and
 * loads a fixed address that embeds the document in an online viewer. Links followed inside the
 * page load in the same view. The view is paused and resumed along with the activity and destroyed
 * in onDestroy.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity.pp;

import ru.zalrora.mtsamarket2memory.android.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.zalrora.lib.base.activity.BaseToolbarActivity;

public class OfertaWebViewActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        final Intent intent = new Intent(context, OfertaWebViewActivity.class);
        context.startActivity(intent);
    }

    private String url;
    private WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy. The field is then cleared, so the null checks in
        // onPause and onResume skip a destroyed view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = "https://docs.google.com/viewer?embedded=true&url=http://static.provider.example/upload/images/oferta_lk_cashback.pdf";
        setContentView(R.layout.activity_oferta);
        getToolbar(R.id.toolbar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            // This overload is used from API 24 on, and the String overload below serves earlier
            // versions. Both load the link here and return true, which keeps navigation inside
            // this view instead of handing it to another app.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // A 1 percent scale with the wide view port starts the page fully zoomed out, so it fits
        // the screen width.
        webView.setInitialScale(1);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
