/*
 * Wraps another ThreadFactory. Each thread request goes to AndroidThreads.c together with the
 * priority fixed at construction and the delegate factory.
 */
package ezpm.thread2;

import androidx.camera.camera2.pipe.core.AndroidThreads;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
  public final int priority;
  public final ThreadFactory delegate;

  public PriorityThreadFactory(ThreadFactory delegate, int priority) {
    this.priority = priority;
    this.delegate = delegate;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    return AndroidThreads.c(priority, delegate, runnable);
  }
}
