/*
 * Adapts a Kotlin one-argument callback into a reply on a Flutter MethodChannel.Result. The int
 * mode fixed at construction picks the reply: mode 0 treats the argument as a Throwable and
 * answers with an error, and any other mode answers success with the argument. Each invoke answers
 * the stored result, so one instance serves one channel call.
 */
package ezpm.channel;

import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultForwarder implements Function1<Object, Unit> {
   public final int mode;
   public final Object value;
   public final MethodChannel.Result result;

   public ResultForwarder(String args, String detail, Object value, MethodChannel.Result result, int mode) {
      this.mode = mode;
      this.value = value;
      this.result = result;
   }

   public ResultForwarder(int mode, MethodChannel.Result result) {
      this(null, null, null, result, mode);
   }

   @Override
   public final Unit invoke(Object arg) {
      switch(this.mode) {
         case 0:
            // The cast throws ClassCastException if mode 0 is handed anything other than a
            // Throwable.
            Throwable error = (Throwable)arg;
            Objects.toString(this.value);
            error.getMessage();
            Throwable firstCause = error.getCause();
            if (firstCause != null) {
               firstCause.getMessage();
            }

            Throwable cause = error.getCause();
            String causeMessage;
            if (cause != null) {
               causeMessage = cause.getMessage();
            } else {
               causeMessage = null;
            }

            MethodChannel.Result result = this.result;
            // String.valueOf turns a missing cause into the text "null" rather than a null code;
            // for example, an error with message "timeout" and no cause replies with code "null",
            // message "timeout" and details "null".
            String code = String.valueOf(causeMessage);
            String message = String.valueOf(error.getMessage());
            cause = error.getCause();
            Throwable rootCause;
            if (cause != null) {
               rootCause = cause.getCause();
            } else {
               rootCause = null;
            }

            String rootMessage = null;
            if (rootCause != null) {
               rootMessage = rootCause.getMessage();
            }

            // the cause's message is the error code, the root cause's message the details
            result.error(code, message, String.valueOf(rootMessage));
            return Unit.INSTANCE;
         default:
            // Every mode other than 0 sends the argument as it is (a String, or the location map).
            Object response = arg;
            Objects.toString(this.value);
            this.result.success(response);
            return Unit.INSTANCE;
      }
   }
}
