package ezpm.dispatch6;

import ezpm.bytes2.Bytes;

/**
 * Byte helpers for the key-type registries.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * The characters of a printable ASCII string, one byte each, as registries key type URLs.
     * Any other character is a programming error and throws IllegalArgumentException.
     */
    public static Bytes fromAscii(String text) {
        byte[] result = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            result[i] = (byte) c;
        }
        return Bytes.copyOf(result);
    }
}
