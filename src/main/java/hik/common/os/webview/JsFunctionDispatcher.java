/*
 * Contract for dispatching a named method, which may be null, with its JsInvoker; implementations
 * may fail with reflection or JSON errors.
 */
package hik.common.os.webview;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

public interface JsFunctionDispatcher {
    void dispatch(@Nullable String method, JsInvoker jsInvoker)
            throws IllegalAccessException, InvocationTargetException,
            JSONException;
}
