/*
 * Builds a BiometricAuthPayload when called, with kind choosing between two recipes. Kind 0
 * exports a public key for a credential and logs the prepared bind, while any other kind packs the
 * stored strings and auth level with no key.
 */
package ezpm.biometric;

import app.log.Logger2;

import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel;
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload;

import java.util.concurrent.Callable;

public final class BiometricAuthPayloadCallable implements Callable<BiometricAuthPayload> {
    public final int kind;
    public final String first;
    public final BiometricAuthLevel authLevel;
    public final String second;

    public BiometricAuthPayloadCallable(String credentialId, BiometricAuthLevel authLevel, String accountKey) {
        this.kind = 0;
        this.first = credentialId;
        this.authLevel = authLevel;
        this.second = accountKey;
    }

    @Override
    public final BiometricAuthPayload call() {
        switch (this.kind) {
            case 0: {
                String credentialId = this.first;
                BiometricAuthLevel authLevel = this.authLevel;
                // The payload takes the account key before the credential id, the reverse of the
                // field order, and the exported key goes last.
                String publicKey = BiometricKeyUtils.INSTANCE.exportPublicKey(credentialId, authLevel);
                String authLevelText = String.valueOf(authLevel);
                String accountKey = this.second;
                Logger2.i("BiometricBindLogin",
                        "prepareBind success, authLevel=" + authLevelText + " accountKey=" + accountKey + " credentialId=" + credentialId);
                return new BiometricAuthPayload(accountKey, credentialId, authLevel, null, publicKey);
            }
            // Every nonzero kind builds the same keyless payload, with first and second in stored
            // order.
            case 1:
                return new BiometricAuthPayload(this.first, this.second, this.authLevel, null, null);
            default:
                return new BiometricAuthPayload(this.first, this.second, this.authLevel, null, null);
        }
    }

    /**
     * The case is chosen by kind alone, so passing 0 here also takes the key-export path, with
     * first used as the credential id.
     */
    public BiometricAuthPayloadCallable(String first, String second, BiometricAuthLevel authLevel, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.authLevel = authLevel;
    }
}
