package ezpm.hashing;

/**
 * Steps of the generated hashCode of the colour token classes: each colour (a packed Compose
 * Color, passed as its long value) is added to the running hash, which is then multiplied by the
 * multiplier (31). Color's own hashCode is that of its long value.
 */
public final class ColorHashHelper {
    private ColorHashHelper() {
    }

    public static int combineColorHash(int hash, int multiplier, long color) {
        return (hash + Long.hashCode(color)) * multiplier;
    }

    public static int mixHash(int hash, int multiplier, long color) {
        return (hash + Long.hashCode(color)) * multiplier;
    }
}
