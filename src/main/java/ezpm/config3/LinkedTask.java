/*
 * A node in a doubly linked task list whose links are changed under a lock the nodes share. Each
 * node pairs its task with a DispatchRunnable handle that refers to the task and to this node only
 * through weak references.
 */
package ezpm.config3;

import ezpm.tasks.DispatchRunnable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LinkedTask {
    public final Runnable task;
    public final Lock lock;
    public LinkedTask previous;
    public LinkedTask next;
    public final DispatchRunnable handle;

    public LinkedTask(ReentrantLock lock, Runnable task){
        this.task = task;
        this.lock = lock;
        this.handle = new DispatchRunnable(
                10,
                new WeakReference<>(task),
                false,
                new WeakReference<>(this)
        );
    }

    public final DispatchRunnable unlink() {
        lock.lock();
        try {
            // Splices the neighbours together and clears both links under the lock, so a second
            // unlink changes nothing and returns the same handle.
            if (previous != null) previous.next = next;
            if (next != null) next.previous = previous;
            previous = null;
            next = null;
            return handle;
        } finally {
            lock.unlock();
        }
    }
}
