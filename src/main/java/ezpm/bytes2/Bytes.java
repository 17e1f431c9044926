/*
 * Wraps a byte array by value: the constructor and copyOf take a private copy, toByteArray hands
 * out another copy, and equals, hashCode and toString all go by content. Two wrappers holding the
 * same bytes are therefore interchangeable as map keys.
 */
package ezpm.bytes2;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class Bytes {

    public final byte[] data;

    /**
     * Copies only the first i bytes; an i above the source length makes System.arraycopy throw,
     * and a negative i fails at the allocation.
     */
    public Bytes(byte[] bArr, int i) {
        byte[] bArr2 = new byte[i];
        this.data = bArr2;
        System.arraycopy(bArr, 0, bArr2, 0, i);
    }

    public static Bytes copyOf(byte[] bArr) {
        int length;
        if (bArr != null) {
            if (bArr.length > bArr.length) {
                length = bArr.length;
            } else {
                length = bArr.length;
            }
            return new Bytes(bArr, length);
        }
        throw new NullPointerException("data must be non-null");
    }

    // Returns a defensive copy of the wrapped bytes.
    public final byte[] toByteArray() {
        byte[] bArr = this.data;
        byte[] bArr2 = new byte[bArr.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        return bArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Bytes)) {
            return false;
        }
        return Arrays.equals(((Bytes) obj).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + Hex.encode(this.data) + ")";
    }
}
