/*
 * Creates daemon threads, so work queued on them does not keep the JVM running.
 */
package ezpm.activityutil;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable);
      thread.setDaemon(true);
      return thread;
   }
}
