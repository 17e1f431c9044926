/*
 * Forwards each web storage channel message to one of two static entry points by the kind fixed at
 * construction: kind 0 reaches a and every other value reaches b, with the stored api, message and
 * reply unchanged.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebStorageMessageHandler implements BasicMessageChannel.MessageHandler {
   public final int kind;
   public final GeneratedAndroidWebView.WebStorageHostApi api;

   public WebStorageMessageHandler(GeneratedAndroidWebView.WebStorageHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.WebStorageHostApi.a(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.WebStorageHostApi.b(this.api, obj, reply);
      }
   }
}
