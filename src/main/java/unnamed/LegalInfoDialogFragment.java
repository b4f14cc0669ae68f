/*
 * Dialog that shows a legal document in a WebView inside a layout supplied through
 * createContentView. In dialog mode, the base class calls onViewCreated, which wires the close
 * button to dismiss. It also turns off JavaScript and zoom and loads the address from a string
 * resource. A custom WebViewClient keeps http and https pages inside the view and hands any other
 * link to the system as a VIEW intent. The dialog adds no builder buttons, so the close button is
 * the in-content way to close it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Dialog with web-document
 */
public final class LegalInfoDialogFragment extends AlertDialogFragment {
    public static final Companion Companion = new Companion(null);

    private HashMap _$_findViewCache;
    private final int layoutRes = R.layout.fragment_dialog_legal_info;

    /**
     * Only link navigation is customised. onPageStarted just delegates to the default behaviour.
     */
    static final class LegalInfoWebViewClient extends WebViewClient {
        public LegalInfoWebViewClient() {
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Network URLs return false so the WebView loads them itself. For any other scheme,
            // such as mailto or tel, a VIEW intent is started, and returning true stops the
            // WebView from trying to load it.
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this scheme; the link is ignored.
            }
            return true;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final LegalInfoDialogFragment newInstance() {
            return new LegalInfoDialogFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    private final void setupWebView(View view) {
        WebView webView = (WebView) view.findViewById(R.id.legalInfoWebView);
        view.findViewById(R.id.legalInfoCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LegalInfoDialogFragment.this.dismiss();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new LegalInfoWebViewClient());
        // The document address comes from a string resource, so it can differ per locale or build
        // without code changes.
        String url = getString(R.string.url_legal_info);
        webView.loadUrl(url);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.layoutRes, container, false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Left empty because closing is handled by the close button inside the layout rather than by
     * dialog buttons.
     */
    @Override
    public void configureDialog(AlertDialog.Builder builder, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In dialog mode this runs from AlertDialogFragment.onCreateDialog, before the dialog is
        // shown.
        setupWebView(view);
    }
}
