/*
 * Receiving side of the Status callback binder interface. asInterface turns an IBinder into a
 * StatusCallback, and zaa unpacks incoming transactions into onResult calls that subclasses
 * implement.
 */
package app.gms.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class StatusCallbackStub extends zab implements StatusCallback {
   @NonNull
   public static StatusCallback asInterface(@NonNull IBinder binder) {
      StatusCallback callback;
      // A null binder yields null.
      if (binder == null) {
         callback = null;
      } else {
         // A binder from this process answers queryLocalInterface with the callback object itself,
         // which is returned without a proxy; a remote binder is wrapped in StatusCallbackProxy
         // with the same descriptor.
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.api.internal.IStatusCallback");
         if (localInterface instanceof StatusCallback) {
            callback = (StatusCallback)localInterface;
         } else {
            callback = new StatusCallbackProxy(binder, "com.google.android.gms.common.api.internal.IStatusCallback");
         }
      }

      return callback;
   }

   public StatusCallbackStub() {
      // Same descriptor string that asInterface queries with.
      super("com.google.android.gms.common.api.internal.IStatusCallback");
   }

   @Override
   public final boolean zaa(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Only transaction code 1 is handled: the Status is read with Status.CREATOR, the parcel is
      // passed to zac.zab, and then onResult runs; any other code returns false without calling
      // onResult.
      if (code != 1) {
         handled = false;
      } else {
         Status status = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         this.onResult(status);
         handled = true;
      }

      return handled;
   }
}
