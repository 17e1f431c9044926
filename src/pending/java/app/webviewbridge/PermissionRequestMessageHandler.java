/*
 * Sends each permission request channel message to one of two static entry points on the host API,
 * picked once by kind: 0 reaches a and every other value reaches b, along with the stored api,
 * message and reply.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class PermissionRequestMessageHandler implements BasicMessageChannel.MessageHandler {
   public final int kind;
   public final GeneratedAndroidWebView.PermissionRequestHostApi api;

   public PermissionRequestMessageHandler(GeneratedAndroidWebView.PermissionRequestHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.PermissionRequestHostApi.a(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.PermissionRequestHostApi.b(this.api, obj, reply);
      }
   }
}
