package ezpm.scheduling;

/**
 * Queue entry ordered by execTime and then sequence, so two tasks due at 1000 with sequences 3 and
 * 4 run 3 first; disposed makes the drain loop skip it.
 */
public final class QueuedTask implements Comparable<QueuedTask> {
    public final Runnable runnable;

    public final long execTime;

    public final int sequence;

    public volatile boolean disposed;

    public QueuedTask(Runnable runnable, Long execTime, int sequence) {
        this.runnable = runnable;
        this.execTime = execTime;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(QueuedTask o) {
        int result = Long.compare(execTime, o.execTime);
        if (result == 0) {
            return Integer.compare(sequence, o.sequence);
        }
        return result;
    }
}
