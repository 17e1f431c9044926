/*
 * Routes web chrome client channel messages to one of six static host API entry points, chosen by
 * the kind given at construction; the api, message and reply pass through unchanged.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebChromeClientMessageHandler implements BasicMessageChannel.MessageHandler {
   public final int kind;
   public final GeneratedAndroidWebView.WebChromeClientHostApi api;

   public WebChromeClientMessageHandler(GeneratedAndroidWebView.WebChromeClientHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      // Kinds 0 to 4 map to e, d, b, c and a in that order; any other value, for example 5 or 9,
      // reaches f.
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.WebChromeClientHostApi.e(this.api, obj, reply);
         return;
      case 1:
         GeneratedAndroidWebView.WebChromeClientHostApi.d(this.api, obj, reply);
         return;
      case 2:
         GeneratedAndroidWebView.WebChromeClientHostApi.b(this.api, obj, reply);
         return;
      case 3:
         GeneratedAndroidWebView.WebChromeClientHostApi.c(this.api, obj, reply);
         return;
      case 4:
         GeneratedAndroidWebView.WebChromeClientHostApi.a(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.WebChromeClientHostApi.f(this.api, obj, reply);
         return;
      }
   }
}
