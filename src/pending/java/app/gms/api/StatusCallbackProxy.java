/*
 * Proxy that presents a remote binder as a StatusCallback under the given interface descriptor.
 */
package app.gms.api;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class StatusCallbackProxy extends zaa implements StatusCallback {
   public StatusCallbackProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
