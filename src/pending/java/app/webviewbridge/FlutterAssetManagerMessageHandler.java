/*
 * Forwards a message for the Flutter asset manager host API to one of two static entry points:
 * kind 0 reaches a, while any other kind, not just 1, reaches b, with the stored api, message and
 * reply passed as given.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class FlutterAssetManagerMessageHandler implements BasicMessageChannel.MessageHandler {
   public final int kind;
   public final GeneratedAndroidWebView.FlutterAssetManagerHostApi api;

   public FlutterAssetManagerMessageHandler(GeneratedAndroidWebView.FlutterAssetManagerHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.FlutterAssetManagerHostApi.a(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.FlutterAssetManagerHostApi.b(this.api, obj, reply);
      }
   }
}
