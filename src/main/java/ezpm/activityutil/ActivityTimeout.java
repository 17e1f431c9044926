/*
 * Finishes the given activity 300 seconds after this object is built, using a single daemon worker
 * thread. The countdown starts in the constructor, and the returned future is kept in timeoutTask.
 */
package ezpm.activityutil;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ActivityTimeout {
   public final Activity activity;
   public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
   public ScheduledFuture timeoutTask = null;

   public ActivityTimeout(Activity activity) {
      this.activity = activity;
      this.timeoutTask = this.executor.schedule(new FinishActivityListener(activity), 300L, TimeUnit.SECONDS);
   }
}
