/*
 * Converts between byte arrays and standard Base64 text, using the 64-character table in
 * legalChars and '=' padding. encode packs each three input bytes into four 6-bit indexes and
 * writes a space after every 60 characters. The public decode passes the text to a private stream
 * decoder, which maps each character back with decode(char). That stream decoder skips characters
 * at or below space between four-character groups, so it reads the spaced output of encode.
 */
package hik.common.os.deviceaccess.base.unionlib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * for base64
 */

public class Base64 {

    /**
     * Index 0 to 63 gives the output character; decode(char) computes the inverse by arithmetic
     * instead of searching this array.
     */
    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51, '0'-'9' to 52-61, '+' to 62 and '/' to 63; '='
     * yields 0 so padding adds no bits, and any other character throws an unchecked exception that
     * the public decode does not catch.
     */
    private static int decode(char c) {
        if (c >= 'A' && c <= 'Z')
            return ((int) c) - 65;
        else if (c >= 'a' && c <= 'z')
            return ((int) c) - 97 + 26;
        else if (c >= '0' && c <= '9')
            return ((int) c) - 48 + 26 + 26;
        else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

    /**
     * Encodes bytes into Base64, inserting a space after every 60 output characters
     *
     */
    public static String encode(byte[] binaryData) {
        int oLen = binaryData.length;
        int iLen, lineLen;

        iLen = binaryData.length;
        lineLen = 0;

        StringBuffer buf = new StringBuffer(oLen * 3 / 2);

        int ip = 0;
        int i0, i1, i2, o0, o1, o2, o3;

        // Handles whole three-byte groups; for "Man" (77, 97, 110) the indexes are 19, 22, 5 and
        // 46, giving "TWFu".
        while (ip <= iLen - 3) {
            i0 = binaryData[ip++] & 0xff;
            i1 = binaryData[ip++] & 0xff;
            i2 = binaryData[ip++] & 0xff;

            o0 = i0 >>> 2;
            o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            o3 = i2 & 0x3f;

            buf.append(legalChars[o0]);
            buf.append(legalChars[o1]);
            buf.append(legalChars[o2]);
            buf.append(legalChars[o3]);

            lineLen += 4;

            // lineLen counts only full groups, so the space follows every 15th group and can end
            // the output; empty input yields an empty string.
            if (lineLen >= 60) {
                buf.append(" ");
                lineLen = 0;
            }
        }

        // One or two leftover bytes are zero-filled up to whole 6-bit indexes and padded to four
        // characters with "=" or "==".
        if (ip == iLen - 2) {
            i0 = binaryData[ip++] & 0xff;
            i1 = binaryData[ip++] & 0xff;
            o0 = i0 >>> 2;
            o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            o2 = ((i1 & 0xf) << 2);

            buf.append(legalChars[o0]);
            buf.append(legalChars[o1]);
            buf.append(legalChars[o2]);
            buf.append("=");
        } else if (ip == iLen - 1) {
            i0 = binaryData[ip++] & 0xff;
            o0 = i0 >>> 2;
            o1 = ((i0 & 3) << 4);
            buf.append(legalChars[o0]);
            buf.append(legalChars[o1]);
            buf.append("==");
        }

        return buf.toString();
    }

    /*
     * decode part
     */

    /**
     * Decode the string to a byte array
     */
    public static byte[] decode(String text) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decode(text, bos);

        } catch (IOException ex) {
            ex.printStackTrace();

        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // When the final group is shorter than four characters, the index exception is caught
        // above and only the bytes written before it are returned.
        byte[] ret = bos.toByteArray();

        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Decodes Base64 text into the stream, skipping leading whitespace before each group
     */
    private static void decode(String text, OutputStream os) throws IOException {
        int i = 0, len = text.length();
        while (true) {
            // Whitespace is skipped only before a group, so a space inside a group reaches
            // decode(char) and throws.
            while (i < len && text.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;

            /*
             * 4 characters (0-63 each) to 3 bytes
             */
            int tri = (decode(text.charAt(i)) << 18) + (decode(text.charAt(i + 1)) << 12)
                    + (decode(text.charAt(i + 2)) << 6) + (decode(text.charAt(i + 3)));

            // tri holds 24 bits, which are written high byte first; "TQ==" yields only the byte
            // 77, because the '=' at i+2 stops the loop after the first write.
            os.write((tri >> 16) & 255);
            if (text.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (text.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);
            i += 4;
        }
    }
}
