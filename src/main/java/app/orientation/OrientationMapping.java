/*
 * Builds a table, indexed by each device orientation's ordinal, that gives each known orientation
 * a small case number from 1 to 4, for example PORTRAIT_DOWN's slot holds 2.
 */
package app.orientation;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public abstract class OrientationMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from the runtime enum, so any constant not assigned below keeps the
        // default 0.
        int[] is = new int[PlatformChannel.DeviceOrientation.values().length];
        try {
            // Each lookup sits in its own try block, so if one constant is missing at runtime the
            // other entries are still filled in.
            is[PlatformChannel.DeviceOrientation.PORTRAIT_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlatformChannel.DeviceOrientation.PORTRAIT_DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlatformChannel.DeviceOrientation.LANDSCAPE_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlatformChannel.DeviceOrientation.LANDSCAPE_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
