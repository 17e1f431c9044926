/*
 * Deferred call holding a target, an id, an argument and a flag. invoke casts target and argument
 * according to kind and forwards all four to Http2Connection.j for kind 0, or to
 * FecFunction.applySurfaceTexture for any other kind, returning the result.
 */
package app.deferred;

import android.graphics.SurfaceTexture;

import hik.common.os.playersdk.internal.fec.function.FecFunction;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class FlagCall implements Function0 {
   public final int kind;
   /**
    * target must be an Http2Connection for kind 0 and a FecFunction otherwise, and argument a List
    * or a SurfaceTexture to match. A non-null object of the wrong type makes invoke throw
    * ClassCastException.
    */
   public final Object target;
   public final int id;
   public final Object argument;
   public final boolean flag;

   /**
    * Parameter order differs from field order: id comes before kind here.
    */
   public FlagCall(int id, int kind, Object target, Object argument, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.id = id;
      this.argument = argument;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = Http2Connection.j((Http2Connection)this.target, this.id, (List)this.argument, this.flag);
            return result;
         default:
            result = FecFunction.applySurfaceTexture((FecFunction)this.target, this.id, (SurfaceTexture)this.argument, this.flag);
            return result;
      }
   }
}
