/*
 * Reads the keystore alias from a KeyGenParameterSpec inside its own non-inlined method.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.DoNotInline;

public abstract class KeystoreAliasHelper {
    @DoNotInline
    public static String keystoreAliasOf(KeyGenParameterSpec spec) {
        return spec.getKeystoreAlias();
    }
}
