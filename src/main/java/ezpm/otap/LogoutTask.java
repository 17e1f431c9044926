/*
 * Runs a logout on the protocol as a Callable. Kind 0 returns the logout result; any other kind
 * logs out, then logs the current thread name and returns the Log.d result.
 */
package ezpm.otap;

import android.util.Log;

import hik.common.os.otapclient.request.IOTAPProtocol;

import java.util.concurrent.Callable;

public final class LogoutTask implements Callable {
   public final int kind;
   public final IOTAPProtocol protocol;

   public LogoutTask(IOTAPProtocol protocol, int kind) {
      this.kind = kind;
      this.protocol = protocol;
   }

   @Override
   public final Object call() {
      switch (kind) {
         case 0:
            return this.protocol.logout();
         default:
            this.protocol.logout();
            return Log.d("COsOtapPlugin", "登出所在线程: " + Thread.currentThread().getName());
      }
   }
}
