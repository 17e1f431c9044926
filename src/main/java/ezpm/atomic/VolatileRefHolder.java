/*
 * Holds a volatile reference that one static field updater changes, and compareAndSet retries a
 * failed swap until it succeeds or the field no longer holds expect.
 */
package ezpm.atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class VolatileRefHolder {
   // looked up by name through UPDATER
   public volatile Object a;
   public static final AtomicReferenceFieldUpdater UPDATER;

   /**
    * Success is judged by identity. If the field holds X and expect is X, a failed swap that still
    * reads X back loops again, while reading Y returns false.
    */
   public final boolean compareAndSet(Object expect, Object update) {
      boolean result;
      while(true) {
         AtomicReferenceFieldUpdater updater = UPDATER;
         if (updater.compareAndSet(this, expect, update)) {
            result = true;
            break;
         }

         // retry only while the value still equals the expected one
         if (updater.get(this) != expect) {
            result = false;
            break;
         }
      }

      return result;
   }

   @Override
   public final String toString() {
      return String.valueOf(this.a);
   }

   static {
      UPDATER = AtomicReferenceFieldUpdater.newUpdater(VolatileRefHolder.class, Object.class, "a");
   }
}
