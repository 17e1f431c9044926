/*
 * Routes a cookie manager channel message to one of four static entry points on
 * CookieManagerHostApi, chosen by the kind fixed at construction, and passes the stored api, the
 * message and the reply through unchanged. Kinds 0, 1 and 2 map to a, c and d; every other value,
 * such as 3 or -1, reaches b.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class CookieManagerMessageHandler implements BasicMessageChannel.MessageHandler {
   public final int kind;
   public final GeneratedAndroidWebView.CookieManagerHostApi api;

   public CookieManagerMessageHandler(GeneratedAndroidWebView.CookieManagerHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.CookieManagerHostApi.a(this.api, obj, reply);
         return;
      case 1:
         GeneratedAndroidWebView.CookieManagerHostApi.c(this.api, obj, reply);
         return;
      case 2:
         GeneratedAndroidWebView.CookieManagerHostApi.d(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.CookieManagerHostApi.b(this.api, obj, reply);
      }
   }
}
