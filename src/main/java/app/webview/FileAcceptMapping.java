/*
 * Builds a table, indexed by each file accept type's ordinal, that gives IMAGE, FILE and AUDIO the
 * case numbers 1, 2 and 3.
 */
package app.webview;

import hik.hpc.webview.common.FileAcceptType;

public abstract class FileAcceptMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Constants not assigned below stay 0, and a constant missing at runtime is skipped
        // without affecting the rest.
        int[] is = new int[FileAcceptType.values().length];
        try {
            is[FileAcceptType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileAcceptType.FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileAcceptType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
