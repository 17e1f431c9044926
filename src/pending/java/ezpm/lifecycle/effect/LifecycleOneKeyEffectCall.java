/*
 * Wraps a call keyed by a single object as a Function2. The key, LifecycleOwner, Function1 and two
 * flag ints are captured at construction. invoke adds the composer and flags and forwards
 * everything to a LifecycleEffectKt static chosen by kind: 0 selects one, and any other value the
 * other.
 */
package ezpm.lifecycle.effect;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleOneKeyEffectCall implements Function2 {

   public final int kind;
   public final Object target;
   public final LifecycleOwner owner;
   public final Function1 effects;
   public final int changedFlags;
   public final int defaultFlags;

   public LifecycleOneKeyEffectCall(Object target, LifecycleOwner owner, Function1 effects,  int changedFlags, int defaultFlags, int kind) {
      this.kind = kind;
      this.target = target;
      this.owner = owner;
      this.effects = effects;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // The captured values go in constructor order, followed by composer cast to Composer and
      // flags cast to Integer; wrong types throw ClassCastException.
      switch(this.kind) {
         case 0:
            return LifecycleEffectKt.n(this.target, this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
         default:
            return LifecycleEffectKt.s(this.target, this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
      }
   }
}
