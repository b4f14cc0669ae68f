/*
 * Shows the legal information page, taken from a string resource URL, in a WebView with JavaScript
 * and zoom turned off. The action bar's Up button navigates up on API levels above 15 and acts as
 * Back on older ones. Navigations started by the page are handed to UriUtils.openUri instead of
 * loading inside the view.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitavik.mobile.push.ui.base.BaseSherlockActivity;
import com.mitavik.mobile.textgrabber.full.utils.UriUtils;

public final class LegalInfoActivity extends BaseSherlockActivity {
    /**
     * Launches this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LegalInfoActivity.class);
        context.startActivity(intent);
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("LeganInfoActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        // Shows the Up arrow; presses on it arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.legal_info_view);
        // setupViews must run before loadData, because loadData uses the webView field it assigns.
        setupViews();
        loadData();
    }

    private void setupViews() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);

        webView.setWebViewClient(new LocalWebViewClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                if (Build.VERSION.SDK_INT > 15) {
                    NavUtils.navigateUpFromSameTask(this);
                } else {
                    onBackPressed();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Loads the legal info page into the web view.
     */
    private void loadData() {
        String eulaUrl = getString(R.string.url_legal_info);
        webView.loadUrl(eulaUrl);
    }

    /**
     * The page start and finish callbacks only defer to the superclass, so its only own behaviour
     * is redirecting navigation.
     */
    private final class LocalWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself, so links leave this
            // screen through UriUtils.
            UriUtils.openUri(view.getContext(), Uri.parse(url));
            return true;
        }
    }
}
