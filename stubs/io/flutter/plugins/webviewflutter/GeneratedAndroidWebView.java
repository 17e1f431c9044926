// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
// The Dart side of the web view plugin is absent: calls toward it end with no value, and messages
// from it reach no host API here.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GeneratedAndroidWebView {
    private GeneratedAndroidWebView() {
    }

    public static final class CustomViewCallbackFlutterApi {
        private CustomViewCallbackFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class DownloadListenerFlutterApi {
        private DownloadListenerFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class FileChooserParamsFlutterApi {
        private FileChooserParamsFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class GeolocationPermissionsCallbackFlutterApi {
        private GeolocationPermissionsCallbackFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class HttpAuthHandlerFlutterApi {
        private HttpAuthHandlerFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class JavaObjectFlutterApi {
        private JavaObjectFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class JavaScriptChannelFlutterApi {
        private JavaScriptChannelFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class PermissionRequestFlutterApi {
        private PermissionRequestFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class ViewFlutterApi {
        private ViewFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        /** The call to the Dart side has ended; its caller is told, with no value. */
        public static void a(Reply callback, Object answer) {
            callback.reply(null);
        }
    }

    public static final class WebChromeClientFlutterApi {
        private WebChromeClientFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }
    }

    public static final class WebViewClientFlutterApi {
        private WebViewClientFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }
    }

    public static final class WebViewFlutterApi {
        private WebViewFlutterApi() {
        }

        public interface Reply<T> {
            void reply(T reply);
        }
    }

    public interface CustomViewCallbackHostApi {
        /** A message for this host API; none is implemented here, so the answer is null. */
        static void a(CustomViewCallbackHostApi api, Object message, BasicMessageChannel.Reply reply) {
            reply.reply(null);
        }
    }

    public interface DownloadListenerHostApi {
        /** A message for this host API; none is implemented here, so the answer is null. */
        static void a(DownloadListenerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            reply.reply(null);
        }
    }

    public interface GeolocationPermissionsCallbackHostApi {
        /** A message for this host API; none is implemented here, so the answer is null. */
        static void a(GeolocationPermissionsCallbackHostApi api, Object message, BasicMessageChannel.Reply reply) {
            reply.reply(null);
        }
    }

    public interface JavaObjectHostApi {
        /** A message for this host API; none is implemented here, so the answer is null. */
        static void a(JavaObjectHostApi api, Object message, BasicMessageChannel.Reply reply) {
            reply.reply(null);
        }
    }

    public interface JavaScriptChannelHostApi {
        /** A message for this host API; none is implemented here, so the answer is null. */
        static void a(JavaScriptChannelHostApi api, Object message, BasicMessageChannel.Reply reply) {
            reply.reply(null);
        }
    }

    public interface InstanceManagerHostApi {
        void clear();

        /** The message that asks the host to clear its instances. */
        static void b(InstanceManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            api.clear();
            reply.reply(null);
        }
    }
}
