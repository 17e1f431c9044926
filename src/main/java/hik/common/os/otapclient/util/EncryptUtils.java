/*
 * AES-CBC encryption with a key built from a string, and SHA-256 digests of a string as lowercase
 * hex or of a byte array as raw bytes. Errors are printed and turned into fallback return values
 * instead of being thrown.
 */
package hik.common.os.otapclient.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * 摘要算法 SHA-256
     */
    private static final String SHA_ALGORITHM = "SHA-256";

    /**
     * The second argument supplies the key and the first the data that is encrypted; the IV is the
     * third argument's bytes and must be 16 bytes for CBC, or init throws and the fallback below
     * is returned.
     */
    public static byte[] encryptPkcs7(String sKey, String cipher, String iv) {

        try {
            SecretKeySpec secretKeySpec = getKey(cipher);
            Cipher enc_cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            enc_cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            return enc_cipher.doFinal(sKey.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception: callers get a two-byte array, not null.
        return new byte[2];
    }

    /**
     * 根据字符串生成密匙
     * @param seed
     * @return
     * @throws Exception
     */
    private static SecretKeySpec getKey(String seed) throws Exception {
        // Copies at most the first 16 bytes of the seed into a 16-byte AES-128 key; e.g. a 20-byte
        // seed loses its last 4 bytes, a 10-byte seed gets 6 zero bytes appended.
        byte[] keyb = seed.getBytes();
        byte[] dst = new byte[16];

        int i = 0;
        while (i < keyb.length && i < 16) {
            dst[i] = keyb[i];
            i++;
        }
        return new SecretKeySpec(dst, "AES");
    }
    public static String SHA256(String value) {
        // Null or empty input returns null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(SHA_ALGORITHM);
            messageDigest.update(value.getBytes());

            // The 32-byte digest becomes a 64-character lowercase hex string.
            return ByteUtils.bytesToHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the raw 32-byte digest; null or empty input returns null.
     */
    public static byte[] SHA256(byte[] md5Digest) {
        if (ByteUtils.isByteArrayEmpty(md5Digest)) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(SHA_ALGORITHM);
            messageDigest.update(md5Digest);

            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }
}
