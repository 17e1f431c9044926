/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as 32-character
 * lowercase hex. All digesting goes through one shared MessageDigest created in the static
 * initializer. The methods that touch it directly are static synchronized, so they lock on the
 * class and concurrent calls cannot interleave their reset, update and digest steps. A
 * command-line entry point writes a file's digest to a text file, and checkPassword compares the
 * digest of a plain string with a given hex value.
 */
package hik.common.os.platformclient.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Stays null if the MD5 provider cannot be loaded; the byte-array method then catches the
     * resulting NullPointerException and returns null.
     */
    protected static MessageDigest messagedigest = null;

    /**
     * Chunk size for file reads, 4096 bytes.
     */
    public static final int IO_BUFFER_SIZE = 4 * 1024;

    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            nsaex.printStackTrace();
        }
    }

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static void appendHexPair(byte b, StringBuffer sb) {
        // Masking keeps the index within 0..15 even for negative bytes; for example, byte 0xAB
        // (-85) gives 'a' here and 'b' below.
        char c0 = hexDigits[(b & 0xf0) >> 4];// 取字节中高 4 位的数字转换
        char c1 = hexDigits[b & 0xf];// 取字节中低 4 位的数字转换
        sb.append(c0);
        sb.append(c1);
    }

    /**
     * 缓冲区字节数组转成可读字符串
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        // Converts n bytes starting at offset m; the buffer is sized for two hex characters per
        // byte.
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    /**
     * 缓冲区字节数组转成可读字符串
     *
     * @return 可读字符串（16进制）
     */
    private static String bufferToHex(byte bytes[]) {
        if (bytes.length == 0) {
            return "";
        }
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * 获取字符串的MD5默认消息摘要
     */
    public static String getMD5String(String s) {
        if (s == null) {
            return null;
        }
        // The bytes come from the platform default charset, so the digest of non-ASCII text
        // depends on that charset.
        return getMD5String(s.getBytes());
    }

    /**
     * 获取字符串的MD5二次消息摘要
     */
    public static String getTwiceMD5String(String s) {
        if (s == null) {
            return null;
        }
        // The second round hashes the 32-character hex text of the first digest, not its raw 16
        // bytes.
        return getMD5String(getMD5String(s.getBytes()));
    }

    /**
     * 获取消息摘要
     */
    public static synchronized String getMD5String(byte[] bytes) {
        try {
            // Reset discards anything left in the shared digest before this input is fed in.
            messagedigest.reset();
            messagedigest.update(bytes);
            return bufferToHex(messagedigest.digest());
        }catch (NullPointerException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取文件，获取消息摘要
     */
    public static synchronized String getFileMD5String(File file) {
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[IO_BUFFER_SIZE];
            int length;
            // An open or read failure is logged and null is returned.
            while ((length = fis.read(buffer, 0, IO_BUFFER_SIZE)) > 0) {
                // Each chunk is added to the shared digest as it is read, and the loop ends when
                // read returns 0 or -1.
                messagedigest.update(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the partial file data so that the next caller starts from an empty digest.
            if (messagedigest != null) {
                messagedigest.reset();
            }
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs after the finally block has closed the stream; digest() also resets the shared
        // state for the next call.
        return bufferToHex(messagedigest.digest());
    }

    /**
     * 校验密码消息摘要是否正确
     */
    public static boolean checkPassword(String expected, String actual) {
        // expected is the plain value and actual is the hex digest to match; both sides are
        // compared as UTF-8 bytes.
        String expectedPwd = getMD5String(expected);
        Charset utf8 = Charset.forName("UTF-8");
        byte[] expectedBytes = expectedPwd.getBytes(utf8);
        if (actual == null) {
            return false;
        }
        // An uppercase hex string never matches, because 'A' and 'a' differ as bytes.
        return MessageDigest.isEqual(expectedBytes, actual.getBytes(utf8));
    }


    /**
     * 主函数，调用：MD5 文件路径
     * 在控制台中使用这个小程序，文件MD5值名为MD5.txt，在同目录中
     */
    public static void main(String args[]) {
        // The file path must be the first argument; if it is absent or the file cannot be hashed,
        // nothing is written.
        if (args == null || args[0] == null) {
            return;
        }

        String MD5Code = getFileMD5String(new File(args[0]));
        if (MD5Code == null) {
            return;
        }
        // MD5.txt is created relative to the working directory and overwritten if it exists; only
        // the hex digest is written to it.
        File file = new File("MD5.txt");
        OutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(MD5Code.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized String md5Crypto(String string) {
        // Null or empty input returns null, whereas getMD5String hashes an empty string.
        if(TextUtils.isEmpty(string))
            return null;

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char result[];
        try {
            byte[] btInput = string.getBytes();
            messagedigest.reset();
            messagedigest.update(btInput);
            byte[] md = messagedigest.digest();
            int j = md.length;
            result = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Gives the same output as bufferToHex: >>> applies before & 0xf, so byte 0xAB
                // yields 'a' from this line and 'b' from the next.
                result[k++] = hexDigits[byte0 >>> 4 & 0xf];
                result[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
