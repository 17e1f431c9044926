/*
 * Holds a single shared Sentinel, created once when the class initializes.
 */
package ezpm.atomic;

public final class Sentinel {
   public static final Sentinel INSTANCE;

   static {
      Sentinel sentinel = new Sentinel();
      INSTANCE = sentinel;
   }
}
