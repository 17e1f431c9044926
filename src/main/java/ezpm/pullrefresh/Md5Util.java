/*
 * Computes a file's MD5 digest as a hexadecimal string with two characters per digest byte. The
 * file is fed in chunks into one shared static MessageDigest, and finishing with digest() leaves
 * it reset for the next file. Any read failure returns "".
 */
package ezpm.pullrefresh;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {
    public static final char[] HEX_DIGITS;
    public static MessageDigest digest;

    static {
        // If MD5 is unavailable, the trace is printed and digest stays null.
        Md5Util.digest = null;
        HEX_DIGITS = new char[] { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
        try {
            Md5Util.digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
    }

    public static String computeFileMd5(final File file) {
        final MessageDigest digest = Md5Util.digest;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            final byte[] array = new byte[4096];
            while (true) {
                // Reads up to 4096 bytes at a time; -1 at end of file ends the loop through the <=
                // 0 test.
                final int read = inputStream.read(array, 0, 4096);
                if (read <= 0) {
                    break;
                }
                digest.update(array, 0, read);
            }
        }
        catch (Exception ex) {
            // Read errors are logged; the partial data is discarded and an empty string is returned.
            ex.printStackTrace();
            digest.reset();
            return "";
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        // MD5 yields 16 bytes, which produce a 32-character string.
        final byte[] hash = digest.digest();
        if (hash.length == 0) {
            return "";
        }
        final int length = hash.length;
        final StringBuffer sb = new StringBuffer(length * 2);
        for (int j = 0; j < length; ++j) {
            final byte b = hash[j];
            // Each byte gives two nibble indexes into HEX_DIGITS. For example, 0xAB (-85 as a
            // signed byte) gives (0xAB & 0xF0) >> 4 = 10 and 0xAB & 0xF = 11. The masks work on
            // the sign-extended int, so negative bytes still give indexes from 0 to 15.
            sb.append(Md5Util.HEX_DIGITS[(b & 0xF0) >> 4]);
            sb.append(Md5Util.HEX_DIGITS[b & 0xF]);
        }
        return sb.toString();
    }
}
