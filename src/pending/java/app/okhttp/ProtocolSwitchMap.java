/*
 * Builds a lookup from okhttp Protocol ordinals to fixed case numbers 1 to 7, so code can switch
 * on a protocol by number.
 */
package app.okhttp;

import okhttp3.Protocol;

public abstract class ProtocolSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Maps Protocol ordinals to switch case numbers; constants missing at runtime are skipped.
    static {
        // Sized to the enum as loaded at runtime, so every ordinal is in range. Constants that get
        // no assignment below stay 0.
        int[] mapping = new int[Protocol.values().length];
        try {
            mapping[Protocol.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Protocol.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Protocol.SPDY_3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Example: HTTP_2 maps to 4, whatever its ordinal is in the loaded library.
            mapping[Protocol.HTTP_2.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Protocol.H2_PRIOR_KNOWLEDGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Protocol.QUIC.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Protocol.HTTP_3.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
