/*
 * Encrypts and decrypts strings with an AES key that is itself protected by an RSA key pair held
 * in the Android Keystore. On first construction it creates the RSA pair under a fixed alias and
 * draws a random AES key and IV. It then stores the IV and the RSA-encrypted AES key in
 * preferences through SharedPreferencesHelper. Every encrypt or decrypt call first recovers the
 * AES key with the RSA private key and then uses it with AES-GCM. encrypt prefixes each result
 * with a fresh IV, while decrypt also accepts data encrypted with the stored IV, and both entry
 * points turn any exception into an empty string.
 */
package hik.business.os.convergence.utils.keystore;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * KeyStoreHelper
 * <p>
 * AndroidKeyStore转化工具类
 *
 */
public class KeyStoreHelper {

    //App specific alias for RSA KeyPair
    private static final String K_STORE_ALIAS = "K_STORE_ALIAS";

    //GCM IV length in bytes
    private static final int IV_LENGTH = 12;

    /**
     * Holds the stored IV and the RSA-wrapped AES key, which only the key pair under K_STORE_ALIAS
     * can unwrap.
     */
    private SharedPreferencesHelper prefsHelper;
    private KeyStore keyStore;

    public KeyStoreHelper(Context context) {
        try {
            this.prefsHelper = new SharedPreferencesHelper(context);

            //Creating instance of Android's Keystore
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            //Load Keystore
            keyStore.load(null);

            // Keys are created only when the alias is absent, so later instances reuse the
            // existing pair and stored AES key; the RSA pair must exist before
            // generateAndStoreKeys, because its rsaEncrypt reads the certificate under this alias.
            if (!keyStore.containsAlias(K_STORE_ALIAS)) {
                // Clears the old IV first, so if a step below throws, no IV from an earlier key
                // pair stays stored.
                prefsHelper.setIv("");

                //Generating RSA KeyPair
                generateKey(context);

                //Generating AES key and IV
                generateAndStoreKeys();
            }

        } catch (Exception e) {
            // Failures are only printed, so the object can be built without usable keys, and later
            // calls that need them end in an empty string from encrypt or decrypt.
            e.printStackTrace();
        }
    }

    /**
     * 生成RSA KeyPair
     */
    private void generateKey(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generateKeyMarshmallow();
        } else {
            generateKeyLegacy(context);
        }
    }

    /**
     * 生成RSA KeyPair
     * Android 6.0及以上版本使用 KeyGenParameterSpec 生成Key
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void generateKeyMarshmallow() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        // The key is authorized only for PKCS#1 encryption padding, which must match the
        // RSA/ECB/PKCS1Padding transformation used in rsaEncrypt and rsaDecrypt.
        kpg.initialize(new KeyGenParameterSpec.Builder(
                K_STORE_ALIAS,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        kpg.generateKeyPair();
    }

    /**
     * 生成RSA KeyPair
     * Android 6.0以下版本使用 KeyPairGeneratorSpec 生成Key
     */
    private void generateKeyLegacy(Context context) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The legacy key's self-signed certificate is valid from now for 30 years, with a fixed
        // subject and serial number.
        end.add(Calendar.YEAR, 30);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(K_STORE_ALIAS)
                .setSubject(new X500Principal("CN=" + K_STORE_ALIAS))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                "RSA", "AndroidKeyStore");
        kpg.initialize(spec);
        kpg.generateKeyPair();
    }

    /**
     * 加密入口方法
     *
     * @param text 待加密明文
     * @return String 加密结果
     */
    public String encrypt(String text) {
        try {
            return aesEncrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密入口方法
     *
     * @param encrypt 待解密密文
     * @return String 解密结果
     */
    public String decrypt(String encrypt) {
        try {
            return aesDecrypt(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 基于RSA 进行加密
     *
     * @param secret 待加密字节数
     * @return String 加密结果字符串
     * @throws Exception 加密异常
     */
    private String rsaEncrypt(byte[] secret) throws Exception {
        // The public key comes from the certificate stored under the alias, so this side never
        // touches the private key.
        PublicKey publicKey = keyStore.getCertificate(K_STORE_ALIAS).getPublicKey();
        //PKCS#1在PKCS#1 v1.5中定义的填充模式，可以用于加密或签名操作。
        //要加密的数据用于构造一个特定结构的块。
        Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] bytes = inputCipher.doFinal(secret);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 基于RSA 进行解密
     *
     * @param encrypted 待解密的字符串
     * @return byte[] 解码后字节数组
     * @throws Exception 解密异常
     */
    private byte[] rsaDecrypt(String encrypted) throws Exception {
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(K_STORE_ALIAS, null);
        //PKCS#1在PKCS#1 v1.5中定义的填充模式，可以用于加密或签名操作。
        //要加密的数据用于构造一个特定结构的块。
        Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        output.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] bytes = Base64.decode(encrypted, Base64.DEFAULT);
        return output.doFinal(bytes);
    }

    /**
     * 生成 AES 密钥与 iv，保存 iv 及经RSA加密的密钥
     *
     * @throws Exception 加密异常
     */
    private void generateAndStoreKeys() throws Exception {
        // 16 random bytes make a 128-bit AES key; the 12-byte IV drawn below is used only by
        // aesDecrypt's fallback, because aesEncrypt draws its own IV on each call.
        final byte[] sKey = new byte[16];
        final SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(sKey);
        final byte[] ivBytes = secureRandom.generateSeed(12);

        String iv = Base64.encodeToString(ivBytes, Base64.DEFAULT);
        prefsHelper.setIv(iv);

        // The AES key is kept only in RSA-encrypted Base64 form, so reading it back needs the
        // Keystore private key.
        final String encryptedKeyB64 = rsaEncrypt(sKey);
        prefsHelper.setEncryptedAesKey(encryptedKeyB64);
    }

    /**
     * AES加密
     *
     * @param plainText 待加密明文
     * @return String 加密结果
     * @throws Exception 加密异常
     */
    private String aesEncrypt(String plainText) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, loadSecretKey(), new IvParameterSpec(iv));
        // getBytes here and new String in aesDecrypt both use the platform default charset, so
        // text round-trips only when both run with the same one.
        byte[] encrypted = cipher.doFinal(plainText.getBytes());
        // The output is the 12 IV bytes followed by the GCM output, so bytes[0..11] hold the IV
        // and bytes[12..] the ciphertext; aesDecrypt splits the input at IV_LENGTH.
        byte[] bytes = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, bytes, 0, iv.length);
        System.arraycopy(encrypted, 0, bytes, iv.length, encrypted.length);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * AES解密
     *
     * @param cipherText 待解密密文
     * @return String 解密结果
     * @throws Exception 解密异常
     */
    private String aesDecrypt(String cipherText) throws Exception {
        byte[] bytes = Base64.decode(cipherText.getBytes(), Base64.DEFAULT);
        SecretKeySpec key = loadSecretKey();
        // Only input longer than the IV can hold an IV prefix plus data, so 12 bytes or fewer go
        // straight to the stored-IV path.
        if (bytes.length > IV_LENGTH) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(bytes, 0, IV_LENGTH));
                // If this layout fails GCM verification, the GeneralSecurityException is swallowed
                // and the whole input is retried below.
                return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH));
            } catch (GeneralSecurityException e) {
                //兼容使用已存储 IV 加密的数据
            }
        }
        // In the fallback path the entire decoded input is treated as ciphertext and the IV comes
        // from preferences; a failure here propagates, and decrypt returns an empty string.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(loadIv()));
        return new String(cipher.doFinal(bytes));
    }

    /**
     * 加载IV  初始化向量
     */
    private byte[] loadIv() {
        String base64 = prefsHelper.getIv();
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * 通过RSA解密加载AES密钥
     */
    private SecretKeySpec loadSecretKey() throws Exception {
        // Runs on every encrypt and decrypt, so each call performs an RSA decryption through the
        // Keystore.
        String encryptedBase64Key = prefsHelper.getEncryptedAesKey();
        byte[] encryptionKey = rsaDecrypt(encryptedBase64Key);
        return new SecretKeySpec(encryptionKey, "AES/GCM/NoPadding");
    }
}
