/*
 * Function0 returning the result of one of two static AuthenticationHandlerBiometricPrompt methods
 * applied to the held handler.
 */
package app.biometric.callback;

import androidx.biometric.internal.AuthenticationHandlerBiometricPrompt;

import kotlin.jvm.functions.Function0;

public final class BiometricPromptAction implements Function0 {
    public final int id;
    public final AuthenticationHandlerBiometricPrompt must;

    public BiometricPromptAction(AuthenticationHandlerBiometricPrompt must, int id) {
        this.id = id;
        this.must = must;
    }

    public final Object invoke() {
        // Id 0 calls a; any other id, not only 1, calls b.
        switch(this.id) {
            case 0:
                return AuthenticationHandlerBiometricPrompt.a(this.must);
            default:
                return AuthenticationHandlerBiometricPrompt.b(this.must);
        }
    }

}
