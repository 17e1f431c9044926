/*
 * Wraps a web view client Flutter API Reply and forwards each channel reply, with the received
 * object, to one of nine static entry points chosen by the kind fixed at construction.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebViewClientReply implements BasicMessageChannel.Reply {
   public final int kind;
   public final GeneratedAndroidWebView.WebViewClientFlutterApi.Reply reply;

   public WebViewClientReply(GeneratedAndroidWebView.WebViewClientFlutterApi.Reply reply, int kind) {
      this.kind = kind;
      this.reply = reply;
   }

   @Override
   public final void reply(Object obj) {
      // Kinds 0 to 7 each have their own case, mapping to g, f, i, a, h, d, e and b; any other
      // value, such as 8 or -1, reaches c through default.
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.WebViewClientFlutterApi.g(this.reply, obj);
         return;
      case 1:
         GeneratedAndroidWebView.WebViewClientFlutterApi.f(this.reply, obj);
         return;
      case 2:
         GeneratedAndroidWebView.WebViewClientFlutterApi.i(this.reply, obj);
         return;
      case 3:
         GeneratedAndroidWebView.WebViewClientFlutterApi.a(this.reply, obj);
         return;
      case 4:
         GeneratedAndroidWebView.WebViewClientFlutterApi.h(this.reply, obj);
         return;
      case 5:
         GeneratedAndroidWebView.WebViewClientFlutterApi.d(this.reply, obj);
         return;
      case 6:
         GeneratedAndroidWebView.WebViewClientFlutterApi.e(this.reply, obj);
         return;
      case 7:
         GeneratedAndroidWebView.WebViewClientFlutterApi.b(this.reply, obj);
         return;
      default:
         GeneratedAndroidWebView.WebViewClientFlutterApi.c(this.reply, obj);
      }
   }
}
