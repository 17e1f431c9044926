/*
 * Runnable that pauses or resumes a SystemPlayCore when run, choosing which from the action value
 * fixed at construction.
 */
package com.cydalin.stream.core;

public final class PlayStateRunnable implements Runnable {
    /** 0 pauses the core, any other value resumes it. */
    public final int action;
    public final SystemPlayCore core;

    public PlayStateRunnable(SystemPlayCore core, int i) {
        this.action = i;
        this.core = core;
    }

    @Override
    public final void run() {
        // Only 0 pauses; every other value, negatives included, resumes.
        switch (this.action) {
            case 0:
                SystemPlayCore$pause$1.pauseCore(this.core);
                return;
            default:
                SystemPlayCore$resume$1.resumeCore(this.core);
                return;
        }
    }
}
