/*
 * Loads the native library "encryptprotect" on class initialization and hands out one lazily
 * created, synchronized singleton whose native method takes two byte buffers with their lengths
 * and returns an int.
 */
package com.hikvision.keyprotect;

public class KeyProtect {

    static {
        System.loadLibrary("encryptprotect");
    }
    static KeyProtect instance = null;

    /**
     * 单例模式
     */
    public synchronized static KeyProtect getInstance() {
        if (instance == null) {
            instance = new KeyProtect();
        }
        return instance;
    }

    /**
     * 从本地库获取密钥
     */
    public native int ENCRYPT_GetKey(byte[] pRsaPrivateKeyFile, int PrivateKeyFileLen, byte[] pRsaPublicKeyFile, int PublicKeyFileLen);

}
