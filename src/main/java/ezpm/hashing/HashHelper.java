package ezpm.hashing;

/**
 * A step of the generated hashCode of the dimension classes: the Dp value (a float) is added to
 * the running hash, which is then multiplied by the multiplier (31). Dp's own hashCode is that of
 * its float value.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int combine(float dp, int hash, int multiplier) {
        return (hash + Float.hashCode(dp)) * multiplier;
    }
}
