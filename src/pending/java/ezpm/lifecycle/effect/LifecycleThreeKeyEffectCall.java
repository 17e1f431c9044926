/*
 * Wraps a call keyed by three objects as a Function2. The three keys, LifecycleOwner, Function1
 * and two flag ints are fixed at construction. invoke supplies the composer and flags and forwards
 * the lot to one of two LifecycleEffectKt statics: kind 0 selects one, and any other value selects
 * the other.
 */
package ezpm.lifecycle.effect;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleThreeKeyEffectCall implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final LifecycleOwner owner;
   public final Function1 effects;
   public final int changedFlags;
   public final int defaultFlags;

   public LifecycleThreeKeyEffectCall(Object first, Object second, Object third, LifecycleOwner owner, Function1 effects, int changedFlags, int defaultFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.owner = owner;
      this.effects = effects;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // The keys keep their first, second, third order in both calls. composer must be a Composer
      // and flags an Integer, or the casts throw ClassCastException.
      switch(this.kind) {
         case 0:
            return LifecycleEffectKt.d(this.first, this.second, this.third, this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
         default:
            return LifecycleEffectKt.k(this.first, this.second, this.third, this.owner, this.effects, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)flags);
      }
   }
}
