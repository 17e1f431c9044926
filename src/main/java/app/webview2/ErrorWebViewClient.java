/*
 * Handles load failures, certificate errors and link navigation for a web view owned by a
 * ScanOwner. Network and HTTP errors show the owner's load error only when they hit the main
 * frame, so failing images or scripts are ignored. Certificate errors ask the user through a
 * dialog when the context can show one; otherwise they cancel the load and show the error. Links
 * containing .pdf go to an external viewer, and every other link loads into the owner's target web
 * view.
 */
package app.webview2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ezpm.onehikid.DialogClickListener;
import ezpm.util6.DialogLifecycleGuard;
import ezpm.webview2.ScanOwner;

import hik.business.os.convergence.R;
import hik.common.os.webview.WrapperWebView;

public final class ErrorWebViewClient extends WebViewClient {

    public final ScanOwner owner;

    public ErrorWebViewClient(ScanOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest.isForMainFrame()) {
            ScanOwner.showLoadError(owner, true);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (webResourceRequest.isForMainFrame()) {
            ScanOwner.showLoadError(owner, true);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Context context = webView.getContext();
        if (DialogLifecycleGuard.canShowDialogInContext(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.hpp_sslauthfail_msg);
            // Both buttons pass the SSL handler to a DialogClickListener, so the decision on the
            // handler is made there.
            builder.setPositiveButton(context.getString(R.string.kOSCVGOK), new DialogClickListener(17, this, sslErrorHandler));
            builder.setNegativeButton(context.getString(R.string.kOSCVGCancel), new DialogClickListener(17, this, sslErrorHandler));
            DialogLifecycleGuard.showDialogSafely(builder.create(), context);
        } else {
            // With no dialog possible, the connection is refused and the error shown.
            sslErrorHandler.cancel();
            ScanOwner.showLoadError(owner, true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.contains(".pdf")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.setFlags(268435456);
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app can open the file, the failure is only printed.
                e.printStackTrace();
            }
        } else {
            ((WrapperWebView) owner.target).loadUrl(str);
        }
        // Returning true for every URL stops the web view's own navigation, so the handling above
        // is the only one.
        return true;
    }
}
