/*
 * Wraps a volatile long that one static field updater, bound to it by name, can change atomically,
 * and toString reads it directly.
 */
package ezpm.atomic;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class VolatileLongCounter {
   // looked up by name through UPDATER
   public volatile long a;
   public static final AtomicLongFieldUpdater UPDATER;

   @Override
   public final String toString() {
      return String.valueOf(this.a);
   }

   static {
      UPDATER = AtomicLongFieldUpdater.newUpdater(VolatileLongCounter.class, "a");
   }
}
