package app.backnav;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Back callback whose target type must match kind, or the cast fails when the gesture arrives.
 */
public final class BackInvokedCallback implements OnBackInvokedCallback {
    // Selects how the target is told about the back gesture.
    public final int kind;
    public final Object target;

    public BackInvokedCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((FlutterActivity) this.target).onBackPressed();
                break;
            // Kind 1: androidx.navigationevent's own OnBackInvokedInput callback, merged here by R8; nothing in the program builds it.
            case 2:
                ((Runnable) this.target).run();
                break;
            // All other kinds expect a MaterialBackHandler.
            default:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                break;
        }
    }
}
