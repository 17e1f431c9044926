// Stand-in for the vendor's stream SDK (VoiceTalk), written for this project from its
// callers, which only reach it through a task dispatcher.
package com.ez.stream;

import java.util.concurrent.atomic.AtomicInteger;

public class VoiceTalk {

    /** The stand-in runs no talk sessions, so there is no count to update. */
    public static void handleTalkCount(VoiceTalk talk, AtomicInteger count) {
    }
}
