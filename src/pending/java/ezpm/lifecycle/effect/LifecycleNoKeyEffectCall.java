/*
 * Wraps a call with no keys as a Function2. The constructor stores a LifecycleOwner, a Function1
 * and two flag ints. invoke appends the composer and flags and hands everything to one of two
 * LifecycleEffectKt statics: kind 0 picks the first, and every other value picks the second.
 */
package ezpm.lifecycle.effect;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleNoKeyEffectCall implements Function2 {

   public final int kind;
   public final LifecycleOwner owner;
   public final Function1 effects;
   public final int changedFlags;
   public final int defaultFlags;

   public LifecycleNoKeyEffectCall(LifecycleOwner owner, Function1 effects, int changedFlags, int defaultFlags, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.effects = effects;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Both branches cast composer to Composer and flags to Integer, so other argument types fail
      // with ClassCastException.
      switch(this.kind) {
         case 0:
            return LifecycleEffectKt.g(this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
         default:
            return LifecycleEffectKt.e(this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
      }
   }
}
