/*
 * Hex helpers: bytes become lowercase two-digit pairs, and hex strings are read two characters per
 * byte.
 */
package hik.common.os.otapclient.util;

public class ByteUtils {
    public static boolean isByteArrayEmpty(byte[] input) {
        return input == null || input.length <= 0;
    }

    public static String bytesToHexString(byte[] src) {
        // Null or empty input returns null, not an empty string.
        if (isByteArrayEmpty(src)) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder("");
        for (byte b : src) {
            // Masking removes sign extension: byte -1 becomes 255, giving "ff"; byte 5 gives "5",
            // padded below to "05".
            int v = b & 0xff;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    //0-f -> 0-15
    private static byte charToByte(char c) {
        String base = "0123456789abcdef";
        return (byte) base.indexOf(Character.toLowerCase(c));
    }

    //16进制字符串转换byte数组
    public static byte[] hexStringToBytes(String hexString) {
        // Odd-length input drops the last character, e.g. "abc" yields one byte 0xab; null input
        // throws NullPointerException.
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        char[] chars = hexString.toCharArray();
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (charToByte(chars[pos]) << 4 | charToByte(chars[pos + 1]));
        }
        return bytes;
    }
}
