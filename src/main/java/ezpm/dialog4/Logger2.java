package ezpm.dialog4;

import hik.common.baseability.api.LogLevel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Logger2 {
    void log(@NotNull String tag, @NotNull String message, @Nullable String metaJson, @Nullable String scopeId, @Nullable Integer sessionId, @Nullable Long structFlag, @Nullable LogLevel level);

    // Kotlin callers leave metaJson, scopeId, sessionId, structFlag and level out.
    default void log(@NotNull String tag, @NotNull String message) {
        log$default(this, tag, message, null, 64);
    }

    // Logs with default arguments; bit 0x40 of the mask drops the level.
    static void log$default(Logger2 logger2, String tag, String message, LogLevel level, int mask) {
        // Bit 0x40 (64) set means the caller left level out, so null is passed on.
        if ((mask & 64) != 0) {
            level = null;
        }
        // metaJson, scopeId, sessionId and structFlag are always null here.
        logger2.log(tag, message, null, null, null, null, level);
    }
}
