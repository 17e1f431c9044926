/*
 * Converts bytes to standard Base64 text with = padding and back. encode packs each 3 bytes into
 * 24 bits, writes four 6-bit characters and inserts a space after every 15 groups. decode(String)
 * drives the private stream decoder, which skips whitespace between 4-character groups and maps
 * each character through decode(char).
 */
package com.hikvision.oblatix.lib.encypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64编码算法
 */
public class Base64 {
    private static final char legalChars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();


    /**
     * Maps one character to its 6-bit value, for example 'a' gives 97-97+26 = 26. '=' counts as 0
     * so padded groups still combine, and any other character throws an uncaught RuntimeException.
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
     * 编码字符串
     */
    public static String encode(byte cipher[]) {
        int i = 0, j = 0;
        int cipherLen = cipher.length;
        StringBuffer result = new StringBuffer(( 3 * cipher.length) / 2);

        // Handles whole 3-byte groups only. For example, bytes 0,0,1 give combined = 1, indices
        // 0,0,0,1 and the text AAAB. The & 0xFF stops negative bytes from sign-extending.
        for (i = 0, j = 0; i <= cipherLen - 3; i += 3) {
            int combined = ((cipher[i] & 0xFF) << 16) | ((cipher[i + 1] & 0xFF) << 8)
                    | (cipher[i + 2] & 0xFF);
            /*
             * by 3 characters get 4Characters from 24 bits (one block) build left to right in blocks of
             * 4Chars create complete block add space every 15 blocks
             */
            result.append(legalChars[(combined >> 18) & 0x3F]);
            result.append(legalChars[(combined >> 12) & 0x3F]);
            result.append(legalChars[(combined >> 6) & 0x3F]);
            result.append(legalChars[(combined >> 0) & 0x3F]);

            // j counts groups since the last space. The post-increment compares the old value, so
            // the 15th group sees 14 and a space follows every 60 characters.
            if ((j++) >= 14) {
                j = 0;
                result.append(" ");
            }
        }
        // i stops at the first unconverted byte: 2 leftover bytes give three characters plus =, 1
        // leftover byte gives two plus ==, and an empty array gives an empty string.
        if (i == cipherLen - 2) {
            // one character padding
            int combined = ((cipher[i] & 0xFF) << 16) | ((cipher[i + 1] & 0xFF) << 8);
            result.append(legalChars[(combined >> 18) & 0x3F]);
            result.append(legalChars[(combined >> 12) & 0x3F]);
            result.append(legalChars[(combined >> 6) & 0x3F]);
            result.append("=");
        } else if (i == cipherLen - 1) {
            // two character padding
            int combined = (cipher[i] & 0xFF) << 16;
            result.append(legalChars[(combined >> 18) & 0x3F]);
            result.append(legalChars[(combined >> 12) & 0x3F]);
            result.append("==");
        }
        return result.toString();
    }

    /**
     * 解码字符串
     */
    public static byte[] decode(String s) {
        // Bytes written before a failure are kept. A group cut short at the end raises
        // StringIndexOutOfBoundsException, which is printed, and the partial output is returned;
        // null input is not caught.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decode(s, bos);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return decodedBytes;
    }

    private static void decode(String s, OutputStream os) throws IOException {
        int i = 0;

        int len = s.length();

        while (true) {
            // Characters up to and including space, such as the spaces encode inserts, are skipped
            // only between groups.
            while (i < len && s.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;

            /*
             * Decode an unit
             */
            int tri = (decode(s.charAt(i)) << 18) + (decode(s.charAt(i + 1)) << 12)
                    + (decode(s.charAt(i + 2)) << 6) + (decode(s.charAt(i + 3)));

            /*
             * Deposit the three characters
             */
            os.write((tri >> 16) & 255);
            // A = in the third or fourth position ends decoding after one or two bytes of that
            // group, so anything after a padded group is ignored.
            if (s.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            os.write((tri) & 255);

            i += 4;
        }
    }
}
