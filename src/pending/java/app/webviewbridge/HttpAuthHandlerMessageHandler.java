/*
 * Dispatches HTTP auth handler channel messages by a fixed kind: kind 0 goes to b and kind 1 goes
 * to a, the reverse of their numeric order, and any other kind goes to c. The stored api, the
 * message and the reply are passed on untouched.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class HttpAuthHandlerMessageHandler implements BasicMessageChannel.MessageHandler {
   public final int kind;
   public final GeneratedAndroidWebView.HttpAuthHandlerHostApi api;

   public HttpAuthHandlerMessageHandler(GeneratedAndroidWebView.HttpAuthHandlerHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.HttpAuthHandlerHostApi.b(this.api, obj, reply);
         return;
      case 1:
         GeneratedAndroidWebView.HttpAuthHandlerHostApi.a(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.HttpAuthHandlerHostApi.c(this.api, obj, reply);
      }
   }
}
