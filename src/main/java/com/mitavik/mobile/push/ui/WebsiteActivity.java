/*
 * Shows a URL in an in-app WebView with JavaScript on, file access off, zoom and a progress bar,
 * and keeps followed links inside the WebView. The URL comes from the intent's data, otherwise
 * from saved state or a "url" extra. Saved WebView state is restored instead of reloading when
 * possible. Back and the action bar's Up button step through WebView history before leaving. A
 * JavaScript error on the page opens the current URL in an external app and closes this activity.
 */
package com.mitavik.mobile.push.ui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mitavik.mobile.push.R;
import com.mitavik.mobile.push.ui.base.BaseActivity;

final public class WebsiteActivity extends BaseActivity {
  private WebView _webView;
  private ProgressBar _progress;

  ////////////////////////////////////////////////////////////////
  // LIFECYCLE METHODS

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  protected void onCreate(Bundle savedInstanceState) {
    Log.v("WebsiteActivity", "onCreate()");
    super.onCreate(savedInstanceState);

    // A data URI wins when present; a fresh launch with only a "url" extra falls through to the
    // extra.
    String url = getIntent().getDataString();
    if (!initialize()) {
      // Without intent data, a recreated activity takes the URL saved by onSaveInstanceState. With
      // data, the data URI is used even after recreation.
      if (savedInstanceState != null) {
        url = savedInstanceState.getString("url");
      } else if (url == null) {
        url = getIntent().getStringExtra("url");
      }
      if (url == null) {
        // Only logged; the activity still shows an empty WebView.
        Log.e("WebsiteActivity", "Initialization failed");
      }
    }

    setContentView(R.layout.website_view);
    setupViews();
    // Loads only when there is no saved state or restoreState returned null, and the URL is
    // non-empty. After a rotation with restorable state, the page is therefore not reloaded.
    if ((savedInstanceState == null || _webView.restoreState(savedInstanceState) == null) && !TextUtils.isEmpty(url)) {
      loadData(url);
    }

    // getActionBar() is only available from Honeycomb on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved so that onCreate can recover the current page when the intent has no data.
    outState.putString("url", _webView.getUrl());
    _webView.saveState(outState);
  }

  ////////////////////////////////////////////////////////////////
  // INITIALIZATION

  private boolean initialize() {
    // Only checks that the intent carries a data URI; nothing else is set up.
    return getIntent().getData() != null;
  }

  private void setupViews() {
    _webView = (WebView)findViewById(R.id.webview);
    _webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    _webView.setHorizontalScrollbarOverlay(true);
    _webView.setVerticalScrollbarOverlay(true);

    final WebSettings webSettings = _webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAllowFileAccess(false);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setUseWideViewPort(true);

    _webView.setWebViewClient(new LocalWebViewClient());
    _webView.setWebChromeClient(new LocalWebChromeClient());

    _progress = (ProgressBar)findViewById(R.id.progressBar);
    // A max of 100 matches the 0 to 100 range that onProgressChanged receives.
    _progress.setMax(100);
    _progress.setProgress(0);
  }

  private void loadData(String uri) {
    _webView.loadUrl(uri);
  }

  ////////////////////////////////////////////////////////////////
  // MENU

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  ////////////////////////////////////////////////////////////////
  // OVERRIDES

  @Override
  public void onBackPressed() {
    // While the WebView has history, Back (and Up, which calls this) navigates back instead of
    // closing the activity.
    if (_webView.canGoBack()) {
      _webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  ////////////////////////////////////////////////////////////////
  // HELPERS

  private final class LocalWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      // only a page's error hands it to the external browser; other console messages are left alone
      return consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.ERROR || super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
      Log.e("WebsiteActivity", "LocalWebChromeClient.onConsoleMessage(" + message + ", " + lineNumber + ", " + sourceID + ")");
      super.onConsoleMessage(message, lineNumber, sourceID);
      String url = WebsiteActivity.this._webView.getUrl();
      WebsiteActivity.this._webView.stopLoading();
      // With no current URL, openUri gets null and opens nothing, but the activity still finishes.
      openUri(WebsiteActivity.this, url != null ? Uri.parse(url) : null);
      finish();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
      // Shows the bar again when a new load starts after an earlier one hid it at 100.
      if (progress < 100 && _progress.getVisibility() == View.GONE) {
        _progress.setVisibility(View.VISIBLE);
      }
      _progress.setProgress(progress);
      if (progress == 100) {
        _progress.setVisibility(View.GONE);
      }
      super.onProgressChanged(view, progress);
    }
  }

  private final class LocalWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Log.v("WebsiteActivity", "LocalWebViewClient.onPageStarted(" + url + ")");
      super.onPageStarted(view, url, favicon);
      // Toggles the window's indeterminate progress indicator from page start until
      // onPageFinished.
      WebsiteActivity.this.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      Log.v("WebsiteActivity", "LocalWebViewClient.onPageFinished(" + url + ")");
      super.onPageFinished(view, url);
      WebsiteActivity.this.setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.v("WebsiteActivity", "LocalWebViewClient.shouldOverrideUrlLoading(" + url + ")");
      // Loading the URL here and returning true keeps followed links inside this WebView instead
      // of passing them to another app.
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Log.e("WebsiteActivity", "LocalWebViewClient.onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
      // Errors are only logged; no other action is taken here.
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  /**
   * Returns true only when an app accepted the ACTION_VIEW intent. A null uri, or no app to handle
   * it, gives false.
   */
  public static boolean openUri(Context context, Uri uri) {
    boolean bResult = false;
    if (uri != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      try {
        context.startActivity(intent);
        bResult = true;
      } catch (ActivityNotFoundException e) {
        Log.e("WebsiteActivity", "Can't start activity: " + intent.toString());
      }
    }
    return bResult;
  }
}
