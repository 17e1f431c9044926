/*
 * Function0 returning the result of one of two static AuthenticationHandlerFingerprintManager
 * methods applied to the held handler.
 */
package app.biometric.callback;

import androidx.biometric.internal.AuthenticationHandlerFingerprintManager;

import kotlin.jvm.functions.Function0;

public final class FingerprintManagerAction implements Function0 {
    public final int id;
    public final AuthenticationHandlerFingerprintManager must;

    public FingerprintManagerAction(AuthenticationHandlerFingerprintManager must, int id) {
        this.id = id;
        this.must = must;
    }

    public final Object invoke() {
        // Id 0 calls b and any other id calls a, the reverse of the letter order in
        // BiometricPromptAction.
        switch(this.id) {
            case 0:
                return AuthenticationHandlerFingerprintManager.b(must);
            default:
                return AuthenticationHandlerFingerprintManager.a(must);
        }
    }

}
