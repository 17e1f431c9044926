/*
 * Singleton capability value: equals treats any UnixSocketCapability as equal, hashCode is a fixed
 * constant to match, and toString gives the class name.
 */
package ezpm.httpclient;

import engine.Capability;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnixSocketCapability implements Capability {
   public static final UnixSocketCapability INSTANCE = new UnixSocketCapability();

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UnixSocketCapability)) {
         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // A constant hash keeps equal instances in the same hash bucket.
      return 620284891;
   }

   @NotNull
   public String toString() {
      return "UnixSocketCapability";
   }
}
