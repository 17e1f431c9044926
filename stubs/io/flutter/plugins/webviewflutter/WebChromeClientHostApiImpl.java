// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.webviewflutter;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import java.util.List;

public final class WebChromeClientHostApiImpl {
    private WebChromeClientHostApiImpl() {
    }

    public static final class WebChromeClientImpl {
        private WebChromeClientImpl() {
        }

        /**
         * Hands the chosen files to the page's file chooser callback as Uris. The flag the
         * callers pass is not used.
         */
        public static void h(boolean flag, ValueCallback<Uri[]> callback, List<String> paths) {
            Uri[] uris = new Uri[paths.size()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = Uri.parse(paths.get(i));
            }
            callback.onReceiveValue(uris);
        }

        /** Answers a page's prompt with the given text; null cancels the prompt. */
        public static void i(JsPromptResult result, String value) {
            if (value != null) {
                result.confirm(value);
            } else {
                result.cancel();
            }
        }
    }
}
