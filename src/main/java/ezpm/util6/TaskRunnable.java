package ezpm.util6;

import android.content.Context;

import hik.business.os.convergence.component.utils.MediaScanner;
import hik.business.os.convergence.feature.device.play.callback.RecordConvertCallback;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.io.Serializable;

/**
 * Runs the job chosen by kind (kind 0, the album copy; any other kind throws). The untyped fields
 * are cast to that job's types, so the constructor arguments must match or a ClassCastException
 * follows.
 */
public final class TaskRunnable implements Runnable {
   @Override
   public final void run() {
      switch (this.kind) {
         // Copies the recording at payload to the album path built from code and name, then
         // reports the result through the callback.
         case 0: {
            String name = (String) this.first;
            int code = this.code;
            String sourcePath = (String) this.payload;
            Context context = (Context) this.second;
            RecordConvertCallback callback = (RecordConvertCallback) this.third;

            try {
               String targetPath = CommonUtils2.getRecordVideoPath(code, name);
               if (CommonUtils2.copyFile(sourcePath, targetPath)) {
                  // let the media store pick up the saved video
                  MediaScanner scanner = new MediaScanner(context);
                  // The path and type must be set before connect(), because the connected callback
                  // reads them.
                  scanner.filePath = targetPath;
                  scanner.mimeType = "video/mp4";
                  scanner.connection.connect();
                  // Success is reported right after connecting, without waiting for the media
                  // scan.
                  callback.onSuccess(targetPath);
               } else {
                  callback.onFailed(new APIException(1006, ErrorType.APP));
               }
            } catch (Exception e) {
               callback.onFailed(new APIException(1006, ErrorType.APP));
            }

            return;
         }
         // the old default: media3 OfflineLicenseHelper's own license-download lambda, merged here by R8; nothing in the program builds it
         default:
            throw new IllegalStateException("TaskRunnable kind " + this.kind + " is not handled");
      }
   }

   public final Object first;
   public final int code;
   public final Serializable payload;
   public final Object second;
   public final Object third;
   public final int kind;

   public TaskRunnable(Object first, int code, Serializable payload, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.code = code;
      this.payload = payload;
      this.second = second;
      this.third = third;
   }
}
