/*
 * A base for stream ciphers that XOR their input with a 64-byte keystream. A subclass supplies
 * nonceLength and computeBlock, which builds an int block from the nonce words and a counter.
 * keyStreamBlock copies that block, scrambles the copy with ChaChaUtil.shuffleState, adds the
 * original back word by word and writes the result little-endian. encrypt checks the nonce length,
 * then processes the input one block at a time, with counters starting at blockCounter.
 */
package ezpm.serial2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import ezpm.keyformats.ChaChaUtil;
import ezpm.packages.CommonUtils2;
import kotlin.collections.ArrayDeque;

public abstract class ChaChaStreamCipher {
    /**
     * Its type depends on the constructor: an empty ArrayDeque, or the 32-byte key converted by
     * ChaChaUtil.toIntArray.
     */
    public final Object state;
    public int blockCounter;

    public abstract int[] computeBlock(int[] nonce, int counter);

    public abstract int nonceLength();

    public ChaChaStreamCipher() {
        this.state = new ArrayDeque<>();
    }

    public ChaChaStreamCipher(byte[] key, int initialCounter) throws InvalidKeyException {
        // Only a 32-byte key is accepted; any other length throws InvalidKeyException before any
        // field is set.
        if (key.length != 32) {
            throw new java.security.InvalidKeyException("The key length in bytes must be 32.");
        }
        this.state = ChaChaUtil.toIntArray(key);
        this.blockCounter = initialCounter;
    }

    public ByteBuffer keyStreamBlock(int counter, byte[] nonce) {
        int[] block = computeBlock(ChaChaUtil.toIntArray(nonce), counter);
        // The copy is needed because the original, unshuffled block is added back after the
        // shuffle.
        int[] mixed = new int[block.length];
        System.arraycopy(block, 0, mixed, 0, block.length);
        ChaChaUtil.shuffleState(mixed);
        for (int i2 = 0; i2 < mixed.length; i2++) {
            // The sums wrap modulo 2^32 under Java int arithmetic.
            mixed[i2] = mixed[i2] + block[i2];
        }
        // The byte order is set before asIntBuffer, so each int is written little-endian. The put
        // advances only the view, so the returned buffer stays at position 0. computeBlock must
        // return at least 16 ints, or put throws.
        ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asIntBuffer().put(mixed, 0, 16);
        return buffer;
    }

    public void encrypt(byte[] nonce, ByteBuffer in, ByteBuffer out) throws GeneralSecurityException {
        int nonceLength = nonceLength();
        if (nonce.length != nonceLength) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + nonceLength);
        }
        // The block count comes from in.remaining(), not out. For example, 130 bytes gives two
        // full blocks plus a 2-byte tail, and 128 gives a final 0-byte block.
        int remaining = in.remaining();
        int i = remaining / 64;
        for (int i3 = 0; i3 < i + 1; i3++) {
            // The keystream for block i3 is built from the nonce and the counter blockCounter +
            // i3, so block 0 uses blockCounter itself.
            ByteBuffer keyStream = keyStreamBlock(this.blockCounter + i3, nonce);
            if (i3 == i) {
                CommonUtils2.xorBuffers(in, out, keyStream, remaining % 64);
            } else {
                CommonUtils2.xorBuffers(in, out, keyStream, 64);
            }
        }
    }
}
