/*
 * Captures two sizes and an Arrangement and, when invoked with a KeylineListScope, forwards them
 * to KeylinesKt.a for kind 0 or KeylinesKt.b for any other kind.
 */
package app.scroll.lambda;

import androidx.compose.material3.carousel.Arrangement;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.KeylinesKt;

import kotlin.jvm.functions.Function1;

public final class KeylineListBuilder implements Function1 {
   public final float firstSize;
   public final float secondSize;
   public final Arrangement arrangement;
   public final int kind;

   /**
    * Arguments arrive as size, arrangement, size and land in firstSize and secondSize in that
    * order; kind comes last.
    */
   public KeylineListBuilder(float f, Arrangement arrangement, float f2, int i) {
      this.kind = i;
      this.firstSize = f;
      this.arrangement = arrangement;
      this.secondSize = f2;
   }

   @Override // kotlin.jvm.functions.Function1
   public final Object invoke(Object obj) {
      switch (this.kind) {
         case 0:
            return KeylinesKt.a(this.firstSize, this.arrangement, this.secondSize, (KeylineListScope) obj);
         default:
            return KeylinesKt.b(this.firstSize, this.arrangement, this.secondSize, (KeylineListScope) obj);
      }
   }
}
