/*
 * Provides, as a JCA provider named "AndroidKeyStore", a key store, an RSA key-pair generator and
 * an AES key generator that keep every key in two static maps keyed by alias. Each generator must
 * first be initialized with a KeyGenParameterSpec, whose alias says where the generated key is
 * kept, and Store then hands the key back by that alias. RSA aliases also get a one-element chain
 * with a minimal certificate holding the public key. Because the maps are static, keys are shared
 * by all Store instances while the class stays loaded, and load and store persist nothing.
 */
package hik.business.os.convergence.app;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A device's "AndroidKeyStore" (the system key store that Android's security providers give); the
 * JVM has none. RSA key pairs and AES keys generated under an alias (KeyGenParameterSpec) are held
 * in memory for the test's process, and the store hands out the private or secret key and a
 * certificate of the public one.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    /**
     * Concurrent maps let keys generated on one thread be seen by lookups on another; one alias
     * can appear in both maps.
     */
    private static final Map<String, KeyPair> PAIRS = new ConcurrentHashMap<>();
    private static final Map<String, SecretKey> SECRETS = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory key store of the tests");
        // Each "Type.Algorithm" entry names a class that JCA builds by reflection through a public
        // no-argument constructor, which is why the nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private final SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails the cast, and the SecureRandom passed in is ignored
            // in favour of this class's own.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Only spec-based initialization is supported, since without a spec there is no alias
            // to store the key under.
            throw new UnsupportedOperationException("the key store generates keys under an alias");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("the key store generates keys under an alias");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Key size is given in bits: 256 gives 32 bytes, 128 gives 16, and zero or a negative
            // size falls back to 32 bytes.
            byte[] bytes = new byte[spec.getKeySize() > 0 ? spec.getKeySize() / 8 : 32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A second key under the same alias replaces the first.
            SECRETS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is kept; the spec's key size is not used, and every pair is 2048-bit.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("the key store generates keys under an alias");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Naming SunRsaSign keeps this lookup off this provider's own RSA entry.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                PAIRS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                // generateKeyPair declares no checked exceptions, so a failure from the JDK
                // provider surfaces wrapped.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = PAIRS.get(alias);
            // The password is ignored; an RSA pair wins over a secret key of the same alias, and
            // an unknown alias gives null.
            return pair == null ? SECRETS.get(alias) : pair.getPrivate();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = PAIRS.get(alias);
            // Secret-key aliases and unknown aliases have no certificate.
            return pair == null ? null : new PublicKeyCertificate(pair.getPublic());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return PAIRS.containsKey(alias) || SECRETS.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // A set, so an alias held in both maps is listed once.
            Set<String> aliases = new HashSet<>(PAIRS.keySet());
            aliases.addAll(SECRETS.keySet());
            return Collections.enumeration(aliases);
        }

        @Override
        public int engineSize() {
            return PAIRS.size() + SECRETS.size();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            PAIRS.remove(alias);
            SECRETS.remove(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        /**
         * Nothing is read: the entries live in the static maps, so load(null) just makes the store
         * usable.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            // A chain holding the single certificate, or null when the alias has none.
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries only come from the generators; importing a key fails.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }
    }

    /**
     * A certificate of type X.509 that only carries a public key: getEncoded returns the key's own
     * encoding, and verification is not supported.
     */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            return "certificate of " + publicKey.getAlgorithm() + " key";
        }
    }
}
