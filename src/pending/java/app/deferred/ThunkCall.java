/*
 * Deferred call with two constructors, each of which fixes kind: the Http2Connection/Buffer
 * constructor sets 0 and the FecFunction/Function0 constructor sets 1. invoke casts the stored
 * target and argument back to those types and forwards them, with id, count and flag, to
 * Http2Connection.f or FecFunction.runWithCallback.
 */
package app.deferred;

import hik.common.os.playersdk.internal.fec.function.FecFunction;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

import okio.Buffer;

public final class ThunkCall implements Function0 {
   public final int kind;
   public final boolean flag;
   /**
    * Its type is fixed by the constructor that also sets kind, and the fields are final, so the
    * casts in invoke always match.
    */
   public final Object target;
   public final int id;
   public final Object argument;
   public final int count;

   public ThunkCall(Http2Connection target, int id, Buffer argument, int count, boolean flag) {
      this.kind = 0;
      this.target = target;
      this.id = id;
      this.argument = argument;
      this.count = count;
      this.flag = flag;
   }

   public ThunkCall(boolean flag, FecFunction target, int id, int count, Function0 argument) {
      this.kind = 1;
      this.flag = flag;
      this.target = target;
      this.id = id;
      this.count = count;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Only kinds 0 and 1 can be constructed, so default handles exactly kind 1.
      switch (this.kind) {
         case 0:
            result = Http2Connection.f((Http2Connection)this.target, this.id, (Buffer)this.argument, this.count, this.flag);
            return result;
         default:
            // Fields are copied to locals in the order runWithCallback takes them: flag, function,
            // id, count, then callback.
            boolean flag = this.flag;
            FecFunction function = (FecFunction)this.target;
            int id = this.id;
            int count = this.count;
            Function0 callback = (Function0)this.argument;
            result = FecFunction.runWithCallback(flag, function, id, count, callback);
            return result;
      }
   }
}
