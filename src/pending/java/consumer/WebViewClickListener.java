/*
 * One click listener class serving several WrapperWebView buttons. The id given at construction
 * picks which static WrapperWebView handler receives the web view and the clicked view.
 */
package consumer;

import android.view.View;

import hik.common.os.webview.WrapperWebView;

public final class WebViewClickListener implements View.OnClickListener {
    public final int id;
    public final WrapperWebView webView;

    public WebViewClickListener(WrapperWebView receiver, int i) {
        this.id = i;
        this.webView = receiver;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                WrapperWebView.onRetryClicked(this.webView, view);
                return;
            case 1:
                WrapperWebView.onTitleBackClicked(this.webView, view);
                return;
            case 2:
                WrapperWebView.onCloseButtonClicked(this.webView, view);
                return;
            // Every id other than 0, 1 and 2, negatives included, goes to `onCloseActionClicked`.
            default:
                WrapperWebView.onCloseActionClicked(this.webView, view);
                return;
        }
    }
}
