/*
 * Tracks progress as done against total, derives a percentage, and holds a zip4j ProgressMonitor
 * result.
 */
package app.progress;

import net.lingala.zip4j.progress.ProgressMonitor;

public final class ProgressState {

    public final void addProgress(long l) {
        long newDone = this.done + l;
        this.done = newDone;
        long total = this.total;
        // With total 0 the percent keeps its old value; total 200 and done 250 give 125, clamped
        // to 100.
        if (total > 0) {
            this.percent = (int) ((newDone * 100) / total);
            if(percent > 100) { this.percent = 100; }
        }
    }

    public ProgressMonitor.Result result;
    public int percent;
    public long total;
    public long done;
}
