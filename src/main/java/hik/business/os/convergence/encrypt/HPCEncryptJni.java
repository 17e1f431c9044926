/*
 * Loads the native HPCEncrypt library when the class is first used and exposes a single native
 * string method that takes text, a key, a trace id, a length and a time.
 */
package hik.business.os.convergence.encrypt;

public class HPCEncryptJni {
    static {
        System.loadLibrary("HPCEncrypt");
    }

    public static native String decryptData(String plainTxt, String publicKey, String traceId, int length, String time);
}
