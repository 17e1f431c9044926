/*
 * Encrypts and decrypts strings with an AES key that is itself wrapped by an RSA key pair held in
 * the Android Keystore. On the first construction, when the alias is missing, the RSA pair is
 * created and then a random AES key and IV are made. The AES key is RSA-encrypted and kept in
 * preferences together with the IV. formatLabel encrypts with a fresh random IV placed in front of
 * the ciphertext. formatKey reverses this, and falls back to the stored IV for values that lack
 * that prefix. Each AES call first unwraps the AES key with the keystore's private key.
 */
package hik.business.os.convergence.manager.sp.keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import app.device.account.TextFormatter;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.CommonUtils2;

public class KeyStoreHelper implements TextFormatter {

    /**
     * The single alias under which the RSA pair lives. Its presence in the keystore is what marks
     * setup as done.
     */
    private static final String K_STORE_ALIAS = "K_STORE_ALIAS";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
    /**
     * Byte length of the IV that encryptAes puts in front of each ciphertext and that decryptAes
     * splits off. generateAndStoreKeys makes its stored IV the same length.
     */
    private static final int GCM_IV_LENGTH = 12;

    /**
     * Both fields are assigned in the constructor and read by every crypto method. getAesKey and
     * generateAndStoreKeys reach the RSA entry through keyStore.
     */
    public KeyStore keyStore;
    public SharedPreferencesHelper sharedPrefsHelper;

    public KeyStoreHelper(Context context) {
        try {
            sharedPrefsHelper = new SharedPreferencesHelper(context);
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // A KeyStore must be loaded before any lookup. The Android Keystore takes null because
            // it needs no stream or password.
            keyStore.load(null);

            // Setup runs only when the RSA entry is absent, so later constructions reuse the keys
            // already in the keystore and in preferences.
            if (!keyStore.containsAlias(K_STORE_ALIAS)) {
                /*
                 * 先设置为空
                 **/
                sharedPrefsHelper.preferences.edit().putString("PREF_K_IV", "").apply();

                // The RSA pair must exist before generateAndStoreKeys runs, because that method
                // fetches its certificate to wrap the AES key.
                generateRsaKeyPair();
                generateAndStoreKeys();
            }
        } catch (Exception ex) {
            // A failure is only printed and the object is still returned. Later format calls may
            // then throw internally and return their input unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * Creates the RSA pair inside the Android Keystore under the alias. Nothing is returned; the
     * private key is fetched by alias when it is needed.
     */
    public static void generateRsaKeyPair()
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {

        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                K_STORE_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();

        kpg.initialize(keyGenParameterSpec);

        kpg.generateKeyPair();
    }

    @Override
    public final String formatLabel(String label) {
        String result;

        try {
            result = encryptAes(label);
        } catch (Exception e) {
            e.printStackTrace();

            result = label;
        }

        return result;
    }

    /**
     * Output is the IV followed by the GCM ciphertext and its tag, then Base64-encoded. For
     * example, a 3-byte label gives 12 IV bytes, then 3 cipher bytes, then the tag.
     */
    public final String encryptAes(String label)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            KeyStoreException, UnrecoverableKeyException, InvalidAlgorithmParameterException {

        // A fresh IV on each call makes the same label encrypt differently each time. decryptAes
        // can recover it only because the IV travels inside the output.
        byte[] iv = new byte[GCM_IV_LENGTH];
        new SecureRandom().nextBytes(iv);

        Cipher cipher = Cipher.getInstance(AES_MODE);

        cipher.init(Cipher.ENCRYPT_MODE, getAesKey(), new IvParameterSpec(iv));

        // Uses the platform default charset, which matches the default used by new String in
        // formatKey.
        byte[] encrypted = cipher.doFinal(label.getBytes());
        byte[] output = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);

        return Base64.encodeToString(output, Base64.DEFAULT);
    }

    /**
     * First tries the IV-prefixed layout from encryptAes. If that fails, it treats the whole
     * buffer as ciphertext and uses the IV kept in preferences.
     */
    private byte[] decryptAes(byte[] encryption) throws GeneralSecurityException {
        SecretKeySpec aesKey = getAesKey();

        // A buffer of 12 bytes or fewer cannot hold a prefix plus data, so it goes straight to the
        // stored-IV path.
        if (encryption.length > GCM_IV_LENGTH) {
            try {
                Cipher cipher = Cipher.getInstance(AES_MODE);
                cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(encryption, 0, GCM_IV_LENGTH));
                // Offset 12 skips the IV. GCM checks the tag, so a buffer in the other layout
                // fails here and drops to the fallback.
                return cipher.doFinal(encryption, GCM_IV_LENGTH, encryption.length - GCM_IV_LENGTH);
            } catch (GeneralSecurityException e) {
                // values written with the IV kept in preferences
            }
        }

        // The fallback decrypts the full buffer with the IV saved by generateAndStoreKeys. If this
        // also fails, the exception reaches formatKey.
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(
                Base64.decode(sharedPrefsHelper.preferences.getString("PREF_K_IV", ""), Base64.DEFAULT)));
        return cipher.doFinal(encryption);
    }

    @Override
    public final String formatKey(String key) {
        String result;

        try {
            if (TextUtils.isEmpty(key)) {
                result = key;
            } else {
                byte[] encryption = Base64.decode(key.getBytes(), Base64.DEFAULT);

                result = new String(decryptAes(encryption));
            }
        } catch (Exception e) {
            e.printStackTrace();

            result = key;
        }

        return result;
    }

    /**
     * Makes a 128-bit AES key and a 12-byte IV, and hands the Base64 IV to CommonUtils2.saveString
     * under PREF_K_IV. It then RSA-encrypts the key with the keystore's public key and hands that
     * Base64 under PREF_K_AES.
     */
    public final void generateAndStoreKeys() throws InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        byte[] key = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);

        byte[] iv = secureRandom.generateSeed(12);

        CommonUtils2.saveString(sharedPrefsHelper.preferences, "PREF_K_IV", Base64.encodeToString(iv, Base64.DEFAULT));

        // Relies on generateRsaKeyPair having run. getCertificate returns null for a missing
        // alias, and the next line would then throw.
        Certificate certificate = keyStore.getCertificate(K_STORE_ALIAS);

        PublicKey publicKey = certificate.getPublicKey();

        Cipher inputCipher = Cipher.getInstance(RSA_MODE);
        inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

        String encodedKey = Base64.encodeToString(inputCipher.doFinal(key), Base64.DEFAULT);

        CommonUtils2.saveString(sharedPrefsHelper.preferences, "PREF_K_AES", encodedKey);
    }

    /**
     * Unwraps the AES key on every call: it reads PREF_K_AES, Base64-decodes it and RSA-decrypts
     * it with the private key. Nothing is cached, so each encrypt or decrypt costs one RSA
     * operation.
     */
    public final SecretKeySpec getAesKey() throws InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        String encryptedKeyB64 = sharedPrefsHelper.preferences.getString("PREF_K_AES", "");

        PrivateKey privateKey = (PrivateKey) keyStore.getKey(K_STORE_ALIAS, null);

        Cipher output = Cipher.getInstance(RSA_MODE);
        output.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] encryptedKey = Base64.decode(encryptedKeyB64, Base64.DEFAULT);
        byte[] decryptedKey = output.doFinal(encryptedKey);

        return new SecretKeySpec(decryptedKey, AES_MODE);
    }
}
