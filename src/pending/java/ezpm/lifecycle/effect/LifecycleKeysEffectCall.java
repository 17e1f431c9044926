/*
 * Wraps a call keyed by an array of keys as a Function2. The constructor captures the key array, a
 * LifecycleOwner, a Function1 and two flag ints. invoke adds the composer and flags and forwards
 * all of them to a static in LifecycleEffectKt. Kind 0 selects one static, and any other value
 * selects the other.
 */
package ezpm.lifecycle.effect;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleKeysEffectCall implements Function2 {

   public final int kind;
   public final Object[] args;
   public final LifecycleOwner owner;
   public final Function1 effects;
   public final int changedFlags;
   public final int defaultFlags;

   public LifecycleKeysEffectCall(Object[] args, LifecycleOwner owner, Function1 effects, int changedFlags, int defaultFlags, int kind) {
      this.kind = kind;
      this.args = args;
      this.owner = owner;
      this.effects = effects;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // The first argument must be a Composer and the second an Integer; any other type throws
      // ClassCastException at the cast.
      switch(this.kind) {
         case 0:
            return LifecycleEffectKt.h(this.args, this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
         default:
            return LifecycleEffectKt.b(this.args, this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
      }
   }
}
