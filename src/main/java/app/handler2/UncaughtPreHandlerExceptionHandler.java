/*
 * Coroutine exception handler that, on Android releases below API 28, passes a coroutine's
 * uncaught throwable to a thread pre-handler. It gets that handler by calling a static Thread
 * method found by reflection. The lookup runs once, and its result, a Method or null, is cached in
 * a volatile field whose starting sentinel is the handler itself. On API 28 and above, or when no
 * method or handler is found, nothing happens. Any failure while forwarding is rethrown unchecked
 * through sneakyThrow.
 */
package app.handler2;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.Nullable;

public final class UncaughtPreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup ran, then the found method or null
    @Nullable
    private volatile Object _preHandler = this;

    public UncaughtPreHandlerExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context pick this
        // element up as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                Object obj = this._preHandler;
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
                Method method;
                // A field value other than this means the lookup already ran, so the cached Method
                // or null is reused without reflection.
                if (obj != this) {
                    method = (Method) obj;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                        // Non-public or instance methods are rejected, because the call below
                        // passes a null receiver.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable unused) {
                        method = null;
                    }
                    // Null is cached too, so a failed lookup is not repeated for later exceptions.
                    this._preHandler = method;
                }
                Object preHandler;
                if (method != null) {
                    preHandler = method.invoke(null, new Object[0]);
                } else {
                    preHandler = null;
                }
                // The instanceof test also rejects a null result, so a missing pre-handler is
                // simply skipped.
                if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                    uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
