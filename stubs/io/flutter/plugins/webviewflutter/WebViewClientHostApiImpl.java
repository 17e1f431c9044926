// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.webviewflutter;

public final class WebViewClientHostApiImpl {
    private WebViewClientHostApiImpl() {
    }

    /** Ends of the web view client's calls to the Dart side; they carry no value. */
    public static final class WebViewClientCompatImpl {
        private WebViewClientCompatImpl() {
        }

        public static void a(Void reply) {
        }

        public static void b(Void reply) {
        }

        public static void c(Void reply) {
        }

        public static void d(Void reply) {
        }

        public static void e(Void reply) {
        }

        public static void f(Void reply) {
        }

        public static void g(Void reply) {
        }

        public static void h(Void reply) {
        }

        public static void i(Void reply) {
        }
    }

    /** Ends of the web view client's calls to the Dart side; they carry no value. */
    public static final class WebViewClientImpl {
        private WebViewClientImpl() {
        }

        public static void a(Void reply) {
        }

        public static void b(Void reply) {
        }

        public static void c(Void reply) {
        }

        public static void d(Void reply) {
        }

        public static void e(Void reply) {
        }

        public static void f(Void reply) {
        }

        public static void g(Void reply) {
        }

        public static void h(Void reply) {
        }

        public static void i(Void reply) {
        }
    }
}
