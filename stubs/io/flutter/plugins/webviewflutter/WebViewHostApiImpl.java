// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.webviewflutter;

public final class WebViewHostApiImpl {
    private WebViewHostApiImpl() {
    }

    /** End of the web view's call to the Dart side; it carries no value. */
    public static final class WebViewPlatformView {
        private WebViewPlatformView() {
        }

        public static void a(Void reply) {
        }
    }
}
