/*
 * Deferred call that stores a connection, a stream id and an error code. When invoked, it forwards
 * all three to one of two static Http2Connection methods, chosen by kind, and returns that
 * method's result.
 */
package app.deferred;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class ConnectionErrorCall implements Function0 {
   /**
    * Kind 0 selects Http2Connection.r; every other value selects Http2Connection.b.
    */
   public final int kind;
   public final Http2Connection connection;
   public final int streamId;
   public final ErrorCode errorCode;

   /**
    * Arguments are stored as given, unchecked; nothing runs until invoke is called.
    */
   public ConnectionErrorCall(Http2Connection connection, int streamId, ErrorCode errorCode, int kind) {
      this.kind = kind;
      this.connection = connection;
      this.streamId = streamId;
      this.errorCode = errorCode;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = Http2Connection.r(this.connection, this.streamId, this.errorCode);
            return result;
         default:
            result = Http2Connection.b(this.connection, this.streamId, this.errorCode);
            return result;
      }
   }
}
