/*
 * Hashes strings with MD5 and renders the 16-byte digest as a 32-character hex string in upper or
 * lower case. The string methods run the input bytes through digest(byte[]) and then toHex or
 * toLowerHex.
 */
package hik.common.os.isapiclient.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    private static final String HEX = "0123456789ABCDEF";
    private static final String LOWER_HEX = "0123456789abcdef";

    /**
     * Writes the high nibble first, then the low one. Masking with 0x0f undoes sign extension:
     * byte -1 (0xFF) gives (-1 >> 4) & 0x0f = 15 and then 15, that is "FF".
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private static void appendLowerHex(StringBuffer sb, byte b) {
        sb.append(LOWER_HEX.charAt((b >> 4) & 0x0f)).append(LOWER_HEX.charAt(b & 0x0f));
    }

    /**
     * 将字节数组转换为大写十六进制字符串
     */
    public static String toHex(byte[] chars) {
        // Null input gives an empty string; this is also what the string digests return when
        // digest yields null.
        if (chars == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer((chars.length * 2));
        for (int i = 0; i < chars.length; i++) {
            appendHex(sb, chars[i]);
        }
        return sb.toString();
    }

    /**
     * 将字节数组转换为小写十六进制字符串
     */
    public static String toLowerHex(byte[] chars) {
        if (chars == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer((chars.length * 2));
        for (int i = 0; i < chars.length; i++) {
            appendLowerHex(sb, chars[i]);
        }
        return sb.toString();
    }

    /**
     * MD5摘要
     */
    public static byte[] digest(byte[] source) {
        // Returns null for null input or when the platform has no MD5 implementation.
        if (source == null) {
            return null;
        }
        byte[] digestResult = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        digestResult = digest.digest(source);
        return digestResult;
    }

    public static String digest(String password) {
        // Null or empty input is returned unchanged rather than hashed. Other input is encoded
        // with the platform default charset before hashing.
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        byte[] used = password.getBytes();

        return toHex(digest(used));
    }

    public static String lowerDigest(String password) {
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        byte[] used = password.getBytes();

        return toLowerHex(digest(used));
    }
}
