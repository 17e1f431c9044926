/*
 * Computes SHA-256 digests, either from a string to a hex string or from bytes to the raw digest.
 * Empty input or a missing algorithm yields null.
 */
package hik.common.os.commonencryption;

import android.text.TextUtils;

import hik.common.os.otapclient.util.ByteUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA256Util
 */
public class SHA256Util {
    
    /** 摘要算法 */
    private static final String SHA_ALGORITHM = "SHA-256";
    
    /**
     * 计算 SHA-256 摘要
     * @param inputString 原字符串
     * @return 十六进制摘要字符串, 输入为空或出错时为 null
     */
    public static String SHA256(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return null;
        }
        
        try {
            // A new MessageDigest per call keeps concurrent calls independent, since one instance
            // holds running state.
            MessageDigest digest = MessageDigest.getInstance(SHA_ALGORITHM);
            // Encodes the text with the platform default charset before hashing.
            digest.update(inputString.getBytes());
            return ByteUtils.bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * 计算 SHA-256 摘要
     * @param bytes 原字节数组
     * @return 摘要字节数组, 输入为空或出错时为 null
     */
    public static byte[] SHA256(byte[] bytes) {
        if (ByteUtils.isByteArrayEmpty(bytes)) {
            return null;
        }
        
        try {
            MessageDigest digest = MessageDigest.getInstance(SHA_ALGORITHM);
            digest.update(bytes);
            // Returns the raw 32-byte digest, not hex.
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return null;
    }
}
