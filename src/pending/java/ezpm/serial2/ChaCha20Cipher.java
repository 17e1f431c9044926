package ezpm.serial2;

public final class ChaCha20Cipher extends ChaChaStreamCipher {

    /**
     * Shared instance. Calling encrypt on it throws from nonceLength before any output is written.
     */
    public static final ChaCha20Cipher instance = new ChaCha20Cipher();

    // Only the deque-backed state of the no-argument constructor is used; block operations are unsupported.
    @Override
    public int nonceLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int[] computeBlock(final int[] nonce, final int counter) {
        throw new UnsupportedOperationException();
    }
}
