/*
 * Captures the arguments of a device account login check so it can run later as a no-argument
 * function; invoking it resolves the port and hands everything, including the onResult callback,
 * to DeviceAccountManager.checkLogin.
 */
package ezpm.databinding;

import hik.business.os.convergence.feature.device.batchconfig.acccount.DeviceAccountManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddAccountTask implements Function0 {
   public final String accountName;
   public final int authType;
   public final String address;
   public final String password;
   public final Function1 onResult;
   public final int connectTimeout;
   public final int readTimeout;
   public final boolean useTls;
   public final int port;

   /**
    * Password comes before address here, the reverse of the field order, so positional callers
    * must follow this signature.
    */
   public AddAccountTask(String accountName,
                         int authType,
                         String password,
                         String address,
                         int connectTimeout,
                         int readTimeout,
                         Function1 onResult,
                         boolean useTls,
                         int port) {
      this.accountName = accountName;
      this.authType = authType;
      this.password = password;
      this.address = address;
      this.connectTimeout = connectTimeout;
      this.readTimeout = readTimeout;
      this.onResult = onResult;
      this.useTls = useTls;
      this.port = port;
   }

   @Override
   public final Object invoke() {
      // Without an explicit port, TLS falls back to 8443 and plain connections pass 0.
      int defaultPort = useTls ? 8443 : 0;
      // Only a positive port is kept: port 554 stays 554, while 0 or -1 becomes 8443 with TLS or 0
      // without.
      int finalPort = port > 0 ? port : defaultPort;

      // The arguments are forwarded in the same order the constructor takes them, with the
      // resolved port in place of the raw one.
      DeviceAccountManager.INSTANCE.checkLogin(
              accountName,
              authType,
              password,
              address,
              connectTimeout,
              readTimeout,
              onResult,
              useTls,
              finalPort
      );
      // Returns Unit because Function0 must return a value.
      return Unit.INSTANCE;
   }
}
