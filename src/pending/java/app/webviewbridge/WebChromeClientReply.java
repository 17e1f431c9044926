/*
 * Wraps a web chrome client Flutter API Reply so that each channel reply is forwarded to one of
 * eleven static entry points, selected by the fixed kind; the wrapped reply and the received
 * object are passed on as they are.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebChromeClientReply implements BasicMessageChannel.Reply {
   public final int kind;
   public final GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply reply;

   public WebChromeClientReply(GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply reply, int kind) {
      this.kind = kind;
      this.reply = reply;
   }

   @Override
   public final void reply(Object obj) {
      // The default label sits between case 1 and case 2, but Java matches labels by value, so its
      // position changes nothing: kinds 0 to 9 each reach their own method, and only other values,
      // such as 10 or -1, reach h.
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.a(this.reply, obj);
         return;
      case 1:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.j(this.reply, obj);
         return;
      default:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.h(this.reply, obj);
         return;
      case 2:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.g(this.reply, obj);
         return;
      case 3:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.d(this.reply, obj);
         return;
      case 4:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.f(this.reply, obj);
         return;
      case 5:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.e(this.reply, obj);
         return;
      case 6:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.c(this.reply, obj);
         return;
      case 7:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.b(this.reply, obj);
         return;
      case 8:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.i(this.reply, obj);
         return;
      case 9:
         GeneratedAndroidWebView.WebChromeClientFlutterApi.k(this.reply, obj);
      }
   }
}
