// Stands in for the App Inventor runtime's WebViewer, on Android's WebView: only what the screens
// call (see README).
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page on the form. An SSL error cancels the load unless IgnoreSslErrors; a tapped link
 * opens in an external browser when UseExternalBrowser.
 */
public class WebViewer extends AndroidViewComponent {
    private boolean ignoreSslErrors;
    private boolean useExternalBrowser;

    public WebViewer(Form container) {
        super(container, new WebView(container));
        ((WebView) getView()).setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (useExternalBrowser) {
                    form.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return useExternalBrowser;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                if (ignoreSslErrors) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
        });
    }

    public void HomeUrl(String url) {
        ((WebView) getView()).loadUrl(url);
    }

    public void IgnoreSslErrors(boolean ignoreSslErrors) {
        this.ignoreSslErrors = ignoreSslErrors;
    }

    public void UseExternalBrowser(boolean useExternalBrowser) {
        this.useExternalBrowser = useExternalBrowser;
    }
}
