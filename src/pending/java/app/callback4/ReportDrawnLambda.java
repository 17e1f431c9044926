/*
 * Two-argument function that forwards its content function, key, composer and changed flags to
 * ReportDrawnKt.c when kind is 0 and to ReportDrawnKt.g for any other kind.
 */
package app.callback4;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportDrawnLambda implements Function2 {
   public final int kind;
   public final Function1 content;
   public final int key;

   public ReportDrawnLambda(int key, int kind, Function1 content) {
      this.kind = kind;
      this.content = content;
      this.key = key;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
      case 0:
         // The second argument must be an Integer, because it is unboxed before the call.
         return ReportDrawnKt.c(this.content, this.key, (Composer)composer, ((Integer)changed).intValue());
      default:
         return ReportDrawnKt.g(this.content, this.key, (Composer)composer, ((Integer)changed).intValue());
      }
   }
}
