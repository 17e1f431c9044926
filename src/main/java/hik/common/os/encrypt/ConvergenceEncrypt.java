/*
 * Java entry points to a native library for encryption, decryption and PBKDF2 key derivation. The
 * library loads once when the class initializes. Each public method passes its arguments unchanged
 * to a private native counterpart and turns the returned bytes into a String, giving null when the
 * native side returns null.
 */
package hik.common.os.encrypt;

public class ConvergenceEncrypt {
    static {
        // If the library cannot be loaded, class initialization fails and none of these methods
        // become callable.
        System.loadLibrary("ConvergenceEncrypt");
    }

    /**
     * 使用底层加密算法对数据加密
     *
     * @param inputData          数据
     * @param encryptParameters  加密参数
     * @param key                加密密钥
     * @return  返回加密数据，失败时返回 null
     */
    public static String encryptData(String inputData, String encryptParameters, String key, int valid, String encryptTransformation) {
        byte[] encryptData = encryptData2B(inputData, encryptParameters, key, valid, encryptTransformation);
        // new String(byte[]) decodes with the platform default charset.
        return encryptData == null ? null : new String(encryptData);
    }

    private static native byte[] encryptData2B(String input, String encryptParameters, String key, int valid, String encryptTransformation);

    /**
     * 使用底层解密算法对数据解密
     *
     * @param inputData          数据
     * @param encryptParameters  加密参数
     * @param key                解密密钥
     * @return  返回解密数据，失败时返回 null
     */
    public static String decryptData(String inputData, String encryptParameters, String key, int valid, String decryptTransformation) {
        byte[] decryptData = decryptData2B(inputData, encryptParameters, key, valid, decryptTransformation);
        return decryptData == null ? null : new String(decryptData);
    }

    private static native byte[] decryptData2B(String input, String encryptParameters, String key, int valid, String decryptTransformation);


    /**
     * 使用底层 PBKDF2 算法处理数据
     *
     * @param data          数据
     * @return  返回处理结果，失败时返回 null
     */
    public static String pbkdf2Eecrypt(String data, String salt, int iterationCount, int keyLengthBits) {
        byte[] pbkdf2Eecrypt = pbkdf2Eecrypt2B(data, salt, iterationCount, keyLengthBits);
        // Same pattern as encryption: the iteration count and key length in bits go to the native
        // side as given.
        return pbkdf2Eecrypt == null ? null : new String(pbkdf2Eecrypt);
    }

    private static native byte[] pbkdf2Eecrypt2B(String data, String salt, int iterationCount, int keyLengthBits);

}
