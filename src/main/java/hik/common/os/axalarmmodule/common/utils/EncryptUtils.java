/*
 * Groups static crypto and encoding helpers: AES in CBC mode, RSA with OAEP padding, SHA-256 and
 * MD5 digests, hex conversion, salt and session-hash derivation, and random bytes. The digest and
 * string-level AES methods turn bytes into hex through toHex or toLowerHex, which share a per-byte
 * nibble lookup, while toByte parses hex back into bytes. The String-returning wrappers log
 * through LogUtil and return null on failure, whereas the byte-array AES and RSA methods let
 * exceptions reach the caller. The only shared state is the two hex alphabets.
 */
package hik.common.os.axalarmmodule.common.utils;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * Uppercase digit table indexed by a 4-bit value, so index 10 maps to 'A'; read by appendHex.
     */
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Lowercase counterpart read by appendLowerHex, giving for example "ff" instead of "FF".
     */
    private static final String LOWER_HEX = "0123456789abcdef";


    public static class AES {
        private static final String TAG = "AES";

        /**
         * Catches every exception from hex parsing or the cipher, logs it and returns null, so
         * callers must check for null. The password string is parsed as hex by toByte, and the
         * result bytes are decoded with the platform default charset.
         */
        public static String decrypt(byte[] content, String password) {
            try {
                return new String(decrypt(content, toByte(password)));
            } catch (Exception e) {
                LogUtil.warnLog(TAG, e);
                return null;
            }
        }

        /**
         * Returns the cipher output as uppercase hex, or null after logging if anything throws.
         * The password is converted to bytes with the platform default charset.
         */
        public static String encrypt(byte[] content, String password) {
            try {
                return toHex(encrypt(content, password.getBytes()));
            } catch (Exception e) {
                LogUtil.warnLog(TAG, e);
                return null;
            }
        }

        private static byte[] encrypt(byte[] key, byte[] clear) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is a new array sized by getBlockSize, which is 16 for AES; the key must be
            // 16, 24 or 32 bytes or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(clear);
        }

        private static byte[] decrypt(byte[] key, byte[] encrypted) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(encrypted);
        }

        /**
         * Uses the caller's IV. An IV longer than 16 bytes is cut to its first 16, while a shorter
         * one is passed unchanged and cipher.init then rejects it, because AES-CBC needs exactly
         * 16 bytes. Exceptions propagate to the caller.
         */
        public static byte[] encrypt(byte[] key, byte[] iv, byte[] clear) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            byte[] iv2;
            // Example: a 32-byte IV such as a SHA-256 digest keeps only bytes 0 to 15.
            if (iv.length > 16) {
                iv2 = new byte[16];
                System.arraycopy(iv, 0, iv2, 0, 16);
            } else {
                iv2 = iv;
            }

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv2));
            return cipher.doFinal(clear);
        }

        /**
         * Mirrors the three-argument encrypt with the same IV truncation rule. doFinal checks and
         * strips the PKCS5 padding and throws on a wrong key, a wrong IV or damaged data.
         */
        public static byte[] decrypt(byte[] key, byte[] iv, byte[] encrypted) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            byte[] iv2;
            if (iv.length > 16) {
                iv2 = new byte[16];
                System.arraycopy(iv, 0, iv2, 0, 16);
            } else {
                iv2 = iv;
            }

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv2));
            return cipher.doFinal(encrypted);
        }

        /**
         * Same as the three-argument encrypt, but mode supplies the padding part of the
         * transformation. For example "NoPadding" gives "AES/CBC/NoPadding", and then clear must
         * be a multiple of 16 bytes or doFinal throws.
         */
        public static byte[] encrypt(byte[] key, byte[] iv, byte[] clear, String mode) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/" + mode);

            byte[] iv2;
            if (iv.length > 16) {
                iv2 = new byte[16];
                System.arraycopy(iv, 0, iv2, 0, 16);
            } else {
                iv2 = iv;
            }

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv2));
            return cipher.doFinal(clear);
        }
    }

    public static class RSA {
        private static final String TAG = "RSA";

        /**
         * Decrypts with a private key given as PKCS#8-encoded bytes; key-parsing and padding
         * errors are thrown to the caller.
         */
        public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generatePrivate(privateKeySpec));
            return cipher.doFinal(data);
        }

        /**
         * Encrypts with a public key given as X.509-encoded bytes. With OAEP over SHA-1 the
         * plaintext may be at most the modulus length minus 42 bytes, for example 214 bytes for a
         * 2048-bit key; longer data makes doFinal throw.
         */
        public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(
                    key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
            return cipher.doFinal(data);
        }

        /**
         * Returns null only when no RSA generator exists. An unsupported keySize makes initialize
         * throw an unchecked InvalidParameterException, which is not caught here.
         */
        public static KeyPair generateKeyPair(int keySize) {
            KeyPairGenerator keyPairGenerator;
            try {
                keyPairGenerator = KeyPairGenerator.getInstance("RSA");
                keyPairGenerator.initialize(keySize);
                return keyPairGenerator.genKeyPair();
            } catch (NoSuchAlgorithmException e) {
                LogUtil.warnLog(TAG, e);
                return null;
            }
        }

    }

    /**
     * Inverse of toHex(String): parses hex pairs into bytes and decodes them with the platform
     * default charset.
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * Reads two characters at a time, so an odd trailing character is ignored. For example "0A1F"
     * gives {0x0A, 0x1F}, and "FF" parses to 255, which byteValue narrows to -1. A non-hex pair
     * throws NumberFormatException.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    /**
     * Null gives an empty string; otherwise each byte becomes two uppercase hex digits, so the
     * output is twice the input length.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift undoes sign extension. For b = -1 (0xFF), b >> 4 is -1, and &
        // 0x0f yields 15, so the output is "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static class SHA256 {
        private static final String TAG = "SHA256";

        /**
         * Null or empty input is returned unchanged, since TextUtils.isEmpty covers both.
         * Otherwise the default-charset bytes are hashed and returned as 64 uppercase hex digits.
         */
        public static String digest(String input) {

            if (TextUtils.isEmpty(input)) return input;

            return toHex(digest(input.getBytes()));
        }

        /**
         * Returns the 32-byte digest, or null for null input or when SHA-256 is unavailable
         * (logged). A null result passed to toHex becomes "".
         */
        public static byte[] digest(byte[] input) {
            if (input == null) {
                return null;
            }
            MessageDigest mdInst;
            try {
                mdInst = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                LogUtil.warnLog(TAG, e);
                return null;
            }
            return mdInst.digest(input);
        }
    }

    public static class MD5 {
        private static final String TAG = "MD5";

        /**
         * Null or empty input is returned as is; otherwise the result is 32 uppercase hex digits
         * of the MD5 of the default-charset bytes.
         */
        public static String digest(String input) {

            if (TextUtils.isEmpty(input)) return input;

            return toHex(digest(input.getBytes()));
        }

        /**
         * Same as digest but formatted through toLowerHex, so the letters come out lowercase.
         */
        public static String lowerDigest(String input) {
            if (TextUtils.isEmpty(input)) return input;
            return toLowerHex(digest(input.getBytes()));
        }

        /**
         * Returns a 16-byte digest, or null for null input or when MD5 is unavailable.
         */
        public static byte[] digest(byte[] input) {
            if (input == null) {
                return null;
            }
            MessageDigest mdInst;
            try {
                mdInst = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                LogUtil.warnLog(TAG, e);
                return null;
            }
            return mdInst.digest(input);
        }
    }

    public static String toLowerHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendLowerHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendLowerHex(StringBuffer sb, byte b) {
        sb.append(LOWER_HEX.charAt((b >> 4) & 0x0f)).append(LOWER_HEX.charAt(b & 0x0f));
    }

    /**
     * SessionAuthInfo = lower(sha256(userName + salt + lower(sha256(userName + password + passwdNonce))))
     *
     * @param userName   用户名
     * @param password   密码
     * @param salt       盐
     * @param passwdNonce pwdNonce
     */
    public static String generateSessionAuthInfo(String userName, String password, String salt, String passwdNonce) {
        // SHA256.digest emits uppercase hex, so both the inner hash and the final value are
        // lowercased to match the formula. The inner hash is lowercased before concatenation,
        // which changes the outer input.
        return SHA256.digest(userName + salt + SHA256.digest(userName + password + passwdNonce).toLowerCase()).toLowerCase();
    }

    /**
     * salt 原始盐值
     */
    public static String generateSalt() {
        // The dashes are removed so that the 32 hex characters of a random UUID are hashed, giving
        // a 64-character uppercase hex string.
        return SHA256.digest(UUID.randomUUID().toString().replace("-", ""));
    }

    public static String getSalt(String salt) {
        // Hashes the given salt with a literal suffix. getSalt2 differs only in its suffix, so the
        // two derive distinct values from one input.
        return SHA256.digest(salt + "salt");
    }

    public static String getSalt2(String salt) {
        return SHA256.digest(salt + "salt2");
    }


    /**
     * A java.security.Provider named "Crypto" that maps SHA1PRNG SecureRandom to the named
     * implementation class. It has no effect until it is added to the security providers or passed
     * to getInstance.
     */
    public static class CryptoProvider extends Provider {
        public CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Fills size bytes from a default SecureRandom. A size of 0 gives an empty array, and a
     * negative size throws NegativeArraySizeException.
     */
    public static byte[] generateRandom(int size) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }
}
