/*
 * Adapts a WebView ValueCallback into a Result: kind 0 expects a Boolean value and any other kind
 * expects a String. A value of the other type throws ClassCastException, while null reaches
 * success unchanged.
 */
package app.webviewbridge;

import android.webkit.ValueCallback;

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class ResultValueCallback implements ValueCallback {
   public final int kind;
   public final GeneratedAndroidWebView.Result result;

   public ResultValueCallback(GeneratedAndroidWebView.Result result, int kind) {
      this.kind = kind;
      this.result = result;
   }

   @Override
   public final void onReceiveValue(Object obj) {
      switch(this.kind) {
      case 0:
         this.result.success((Boolean)obj);
         return;
      default:
         this.result.success((String)obj);
      }
   }
}
