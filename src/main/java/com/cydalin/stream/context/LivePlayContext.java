package com.cydalin.stream.context;

/**
 * The context of a live view: also the play window mode that its report carries (0 single, 1
 * multi-window).
 */
public interface LivePlayContext extends StreamContext {
    int getPlayWindowMode();
}
