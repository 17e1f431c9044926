/*
 * Encrypts and decrypts byte arrays with an AES key kept in a SharedPreferences file. The key is
 * stored as Base64 text of its form wrapped by a master Signer. The constructor unwraps the stored
 * key, or on first use generates a 16-byte key and stores it wrapped. mode picks CBC (0) or GCM
 * (1), each with its own preference entry and IV length. encrypt prepends a fresh random IV to the
 * ciphertext and decrypt splits it off again, so only encrypt's output is valid decrypt input. The
 * one Cipher instance is re-initialised on every call, so an object should not be shared by
 * concurrent callers.
 */
package ezpm.crypto3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import ezpm.signing.SignerParameters;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A Cipher for storing sensitive information that generates a local AES key
 * and stores it in preferences encrypted by a given master.
 * <p>
 * If the stored encrypted key is lost or changed data will no longer be recoverable
 */
public final class PrefsKeyCipher implements KeyCipher {
    /**
     * Mode 0 pairs CBC with a 16-byte IV and mode 1 pairs GCM with a 12-byte IV. The constructor,
     * clearKey, encrypt and decrypt all pick the matching branch for these two values.
     */
    public final int mode;
    /**
     * Reused across calls. Each encrypt or decrypt re-inits it with the key and a new parameter
     * spec.
     */
    public final Cipher cipher;
    /**
     * Source of the new key bytes and of every IV.
     */
    public final SecureRandom random;
    /**
     * Name of the preferences file, kept so clearKey can reopen it.
     */
    public final String storageName;
    /**
     * Fixed for the object's lifetime. Clearing the stored entry does not change it.
     */
    public final Key key;
    /**
     * Loads the local AES key from the storage named by the given parameters.
     * <p>
     * Generates a new key with 128 bits if no key was previously stored
     *
     * @param context          Application context to load the storage
     * @param master           Encrypts and decrypts the local key
     * @param secureIdentifier Provides the name of the storage holding the encrypted key
     * @param mode             which basic mode will be used (1 for GCM, otherwise CBC)
     */
    public PrefsKeyCipher(Context context, Signer master, SignerParameters secureIdentifier, int mode) throws
            IOException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            UnrecoverableKeyException,
            CertificateException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        this.mode = mode;
        // The default branch serves mode 0 with CBC and case 1 serves GCM. Each reads and writes a
        // different preference entry, so a key made under one mode is never loaded by the other.
        switch (mode) {
            default:
                storageName = secureIdentifier.getPreferencesName();
                random = new SecureRandom();
                SharedPreferences persistPrefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = persistPrefs.edit();
                // A null result means no key has been stored yet for this mode.
                String savedKey = persistPrefs.getString("VGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", null);
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                if (savedKey != null) {
                    key = master.unwrapKey(Base64.decode(savedKey, Base64.DEFAULT));
                } else {
                    // 16 random bytes give a 128-bit AES key.
                    byte[] newAESKey = new byte[16];
                    random.nextBytes(newAESKey);
                    SecretKeySpec newKeySpec = new SecretKeySpec(newAESKey, "AES");
                    key = newKeySpec;
                    // Only the wrapped form reaches preferences, as Base64 text, so reading it
                    // back requires the same master.
                    editor.putString("VGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", Base64.encodeToString(master.wrapKey(newKeySpec), Base64.DEFAULT));
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
                break;
            case 1:
                storageName = secureIdentifier.getPreferencesName();
                random = new SecureRandom();
                persistPrefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
                editor = persistPrefs.edit();
                // GCM entry name, separate from the CBC entry read at 304.
                savedKey = persistPrefs.getString("AESVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", null);
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                if (savedKey != null) {
                    key = master.unwrapKey(Base64.decode(savedKey, Base64.DEFAULT));
                } else {
                    byte[] newAESKey = new byte[16];
                    random.nextBytes(newAESKey);
                    SecretKeySpec newKeySpec = new SecretKeySpec(newAESKey, "AES");
                    key = newKeySpec;
                    editor.putString("AESVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", Base64.encodeToString(master.wrapKey(newKeySpec), Base64.DEFAULT));
                    editor.apply();
                }
                break;
        }
    }

    /**
     * Clear the local key from preferences.
     *
     * @param application Application context
     */
    @Override
    public void clearKey(Context application) {
        // Mode 0 removes the CBC entry and any other mode removes the GCM entry. The next
        // construction then generates a fresh key, so data encrypted under the old one can no
        // longer be decrypted.
        switch (mode) {
            default:
                application.getSharedPreferences(storageName, Context.MODE_PRIVATE)
                        .edit()
                        .remove("AESVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK")
                        .apply();
                break;
            case 0:
                application.getSharedPreferences(storageName, Context.MODE_PRIVATE)
                        .edit()
                        .remove("VGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK")
                        .apply();

        }
    }

    @Override
    public byte[] encrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        switch (mode) {
            default:
                // GCM with a 12-byte IV and 128-bit tag. A new IV is drawn each call because
                // reusing one with the same GCM key breaks its security.
                byte[] iv = new byte[12];
                random.nextBytes(iv);
                AlgorithmParameterSpec ivSpec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
                // GCM output is the input length plus a 16-byte tag. A 10-byte input becomes 26
                // bytes, or 38 once the IV is prepended.
                byte[] encrypted = cipher.doFinal(data);
                // Output layout is IV followed by ciphertext, which is exactly what decrypt
                // expects.
                byte[] ivAndEncrypted = new byte[iv.length + encrypted.length];
                System.arraycopy(iv, 0, ivAndEncrypted, 0, iv.length);
                System.arraycopy(encrypted, 0, ivAndEncrypted, iv.length, encrypted.length);
                return ivAndEncrypted;
            case 0:
                // PKCS7 pads to the next multiple of 16 and always adds at least one byte. A
                // 10-byte input gives 16 bytes of ciphertext (32 with the IV), and a 16-byte input
                // gives 32 bytes (48 with the IV).
                iv = new byte[16];
                random.nextBytes(iv);
                ivSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
                encrypted = cipher.doFinal(data);
                ivAndEncrypted = new byte[iv.length + encrypted.length];
                System.arraycopy(iv, 0, ivAndEncrypted, 0, iv.length);
                System.arraycopy(encrypted, 0, ivAndEncrypted, iv.length, encrypted.length);
                return ivAndEncrypted;
        }
    }

    @Override
    public byte[] decrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        switch (mode) {
            default:
                // Input shorter than 12 bytes fails in arraycopy. Input shorter than 28 bytes
                // cannot hold both the IV and the tag.
                byte[] iv = new byte[12];
                System.arraycopy(data, 0, iv, 0, iv.length);
                AlgorithmParameterSpec ivSpec = new GCMParameterSpec(128, iv);
                byte[] encrypted = new byte[data.length - iv.length];
                System.arraycopy(data, iv.length, encrypted, 0, encrypted.length);
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
                // doFinal checks the tag, so altered data or a different key raises
                // AEADBadTagException, which is a BadPaddingException.
                return cipher.doFinal(encrypted);
            case 0:
                // After the 16-byte IV, the remainder must be a whole number of 16-byte blocks, or
                // doFinal throws IllegalBlockSizeException.
                iv = new byte[16];
                System.arraycopy(data, 0, iv, 0, iv.length);
                ivSpec = new IvParameterSpec(iv);
                encrypted = new byte[data.length - iv.length];
                System.arraycopy(data, iv.length, encrypted, 0, encrypted.length);
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
                // A different key usually shows up here as a BadPaddingException from the padding
                // check.
                return cipher.doFinal(encrypted);
        }
    }
}
