package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodChannel;

/** The channel tests' MethodChannel.Result: it keeps Dart's answer (the value, "error code: message" or "notImplemented"). */
public final class ChannelAnswer extends AtomicReference<Object> implements MethodChannel.Result {

    /** Keeps the value. */
    @Override
    public void success(Object result) {
        set(result);
    }

    /** Keeps "error code: message". */
    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        set("error " + errorCode + ": " + errorMessage);
    }

    /** Keeps "notImplemented". */
    @Override
    public void notImplemented() {
        set("notImplemented");
    }

    /** The answer, once it has come (from a background thread or through the main thread; 30 s at most). */
    public Object await() throws InterruptedException {
        for (int i = 0; i < 600 && get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return get();
    }
}
