/*
 * Maps each Ktor FrameType ordinal to a case number for switch statements: BINARY becomes 1, TEXT
 * 2, CLOSE 3, PING 4 and PONG 5. Any ordinal left unset stays 0 and matches no case, including a
 * constant that is missing at run time and skipped through NoSuchFieldError.
 */
package app.websocket;

import io.ktor.websocket.FrameType;

public abstract class FrameTypeMappings{
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FrameType.values().length];
        try {
            mapping[FrameType.BINARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameType.CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameType.PING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameType.PONG.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
