/*
 * Shows the legal-information page in a WebView, with an up button in the action bar. onCreate
 * sets the layout, turns JavaScript and zoom off, and installs a client that hands each link to
 * UriUtils. It then loads the URL from a string resource.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitavik.mobile.push.ui.base.BaseSherlockActivity;
import com.mitavik.mobile.textgrabber.utils.UriUtils;

public final class LegalInfoActivity extends BaseSherlockActivity {

	private WebView webView;

	/**
	 * Starts this screen from any context with a plain explicit intent.
	 */
	public static void start(Context context)
	{
		Intent intent = new Intent(context, LegalInfoActivity.class);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.v("LeganInfoActivity", "onCreate()");
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.legal_info_view);

		setupViews();
		loadData();
	}


	private void setupViews() {
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(false);
		webSettings.setSupportZoom(false);

		final LocalWebViewClient webViewClient = new LocalWebViewClient();
		webView.setWebViewClient(webViewClient);
	}


	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Above API level 15 the up button goes to the parent activity through NavUtils; on
			// older levels it behaves like back.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				NavUtils.navigateUpFromSameTask(this);
			} else {
				onBackPressed();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	private void loadData() {
		final String url = getString(R.string.url_legal_info);
		webView.loadUrl(url);
	}

	/**
	 * The page hooks only call the superclass. Returning true from the URL hook stops the WebView
	 * from navigating, so the legal page stays shown.
	 */
	private final class LocalWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}


		@Override
		public void onPageFinished(final WebView view, final String url) {
			super.onPageFinished(view, url);
		}


		// Links are opened outside of the web view
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			UriUtils.openUri(view.getContext(), Uri.parse(url));
			return true;
		}
	}
}
