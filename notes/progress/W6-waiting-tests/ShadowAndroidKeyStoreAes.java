// A device's "AndroidKeyStore" also generates AES keys under an alias (KeyGenerator "AES"); the JVM has no such store.
package hik.business.os.convergence.app;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Adds AES key generation to the test key store (AndroidKeyStoreStandIn, installed at the app's
 * start): a test calls install() once the app has started. Not a Robolectric shadow: the JDK's
 * KeyGenerator can't be shadowed, so the store gains the service itself.
 */
public final class ShadowAndroidKeyStoreAes {

    private ShadowAndroidKeyStoreAes() {
    }

    public static void install() {
        Provider store = Security.getProvider("AndroidKeyStore");
        if (store == null) {
            store = new AndroidKeyStoreStandIn();
            Security.addProvider(store);
        }
        if (store.getService("KeyGenerator", "AES") == null) {
            store.put("KeyGenerator.AES", AesGenerator.class.getName());
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            engineInit(random);
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] key = new byte[32];
            random.nextBytes(key);
            return new SecretKeySpec(key, "AES");
        }
    }
}
