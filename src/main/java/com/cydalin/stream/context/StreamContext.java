package com.cydalin.stream.context;

import androidx.annotation.Nullable;

/**
 * What the host tells a stream about the place it plays in: the trace id that its reports carry
 * (null when there is none).
 */
public interface StreamContext {
    @Nullable
    String getTraceId();
}
