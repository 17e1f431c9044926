/*
 * Forwards web settings channel messages to one of fifteen static entry points on
 * WebSettingsHostApi, picking the entry point by the kind set at construction and passing the
 * stored api, the message and the reply through unchanged. Because kind is final, one instance
 * serves exactly one route, so each route needs its own instance.
 */
package app.webviewbridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebSettingsMessageHandler implements BasicMessageChannel.MessageHandler {
   /**
    * Fixed at construction; values 0 through 13 select a named case, and anything else selects the
    * default.
    */
   public final int kind;
   public final GeneratedAndroidWebView.WebSettingsHostApi api;

   public WebSettingsMessageHandler(GeneratedAndroidWebView.WebSettingsHostApi api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      // For example, kind 8 calls m and kind 13 calls l, while kind 14, kind 20 or a negative kind
      // all fall through to a. The letters do not follow the numeric order, so adding a route
      // means checking the whole table rather than appending in sequence.
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.WebSettingsHostApi.h(this.api, obj, reply);
         return;
      case 1:
         GeneratedAndroidWebView.WebSettingsHostApi.f(this.api, obj, reply);
         return;
      case 2:
         GeneratedAndroidWebView.WebSettingsHostApi.d(this.api, obj, reply);
         return;
      case 3:
         GeneratedAndroidWebView.WebSettingsHostApi.c(this.api, obj, reply);
         return;
      case 4:
         GeneratedAndroidWebView.WebSettingsHostApi.j(this.api, obj, reply);
         return;
      case 5:
         GeneratedAndroidWebView.WebSettingsHostApi.i(this.api, obj, reply);
         return;
      case 6:
         GeneratedAndroidWebView.WebSettingsHostApi.g(this.api, obj, reply);
         return;
      case 7:
         GeneratedAndroidWebView.WebSettingsHostApi.k(this.api, obj, reply);
         return;
      case 8:
         GeneratedAndroidWebView.WebSettingsHostApi.m(this.api, obj, reply);
         return;
      case 9:
         GeneratedAndroidWebView.WebSettingsHostApi.b(this.api, obj, reply);
         return;
      case 10:
         GeneratedAndroidWebView.WebSettingsHostApi.e(this.api, obj, reply);
         return;
      case 11:
         GeneratedAndroidWebView.WebSettingsHostApi.o(this.api, obj, reply);
         return;
      case 12:
         GeneratedAndroidWebView.WebSettingsHostApi.n(this.api, obj, reply);
         return;
      case 13:
         GeneratedAndroidWebView.WebSettingsHostApi.l(this.api, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.WebSettingsHostApi.a(this.api, obj, reply);
      }
   }
}
