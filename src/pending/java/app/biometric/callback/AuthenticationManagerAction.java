/*
 * Function0 that calls one of two static AuthenticationManager methods, chosen by id, on the held
 * instance and returns the result.
 */
package app.biometric.callback;

import androidx.biometric.internal.AuthenticationManager;

import kotlin.jvm.functions.Function0;

public final class AuthenticationManagerAction implements Function0 {
    public final int id;
    public final AuthenticationManager must;

    public AuthenticationManagerAction(AuthenticationManager must, int id) {
        this.id = id;
        this.must = must;
    }

    public final Object invoke() {
        // Id 0 calls a; every other id calls c.
        switch(this.id) {
            case 0:
                return AuthenticationManager.a(must);
            default:
                return AuthenticationManager.c(must);
        }
    }

}
