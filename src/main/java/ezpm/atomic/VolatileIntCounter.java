/*
 * Wraps a volatile int that one static field updater changes atomically, and toString reads its
 * current value without locking.
 */
package ezpm.atomic;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class VolatileIntCounter {
   // looked up by name through UPDATER
   public volatile int a;
   public static final AtomicIntegerFieldUpdater UPDATER;

   public final int decrement() {
      // Returns the value after the decrement, so 5 becomes 4.
      return UPDATER.decrementAndGet(this);
   }

   @Override
   public final String toString() {
      return String.valueOf(this.a);
   }

   static {
      UPDATER = AtomicIntegerFieldUpdater.newUpdater(VolatileIntCounter.class, "a");
   }
}
