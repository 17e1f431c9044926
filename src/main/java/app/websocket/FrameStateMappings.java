/*
 * Maps each FrameParser.State ordinal to a case number for switch statements: HEADER0 becomes 1,
 * LENGTH 2, MASK_KEY 3 and BODY 4. A constant missing at run time is skipped through
 * NoSuchFieldError, which leaves 0 in that slot, and 0 matches no case.
 */
package app.websocket;

import io.ktor.websocket.FrameParser;

public abstract class FrameStateMappings{
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FrameParser.State.values().length];
        try {
            mapping[FrameParser.State.HEADER0.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameParser.State.LENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameParser.State.MASK_KEY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FrameParser.State.BODY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
