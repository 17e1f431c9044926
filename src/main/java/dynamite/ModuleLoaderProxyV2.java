/*
 * A second Parcel-based module-load encoder on the zza base. Both calls write a wrapper, a string,
 * an int and a second wrapper in that order, and both read an IObjectWrapper back through
 * CommonUtils2.readServiceInterface.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.device.CommonUtils2;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ModuleLoaderProxyV2 extends zza {
    public final IObjectWrapper loadLocalModule(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper objectWrapper2) throws RemoteException {
        final Parcel zza = this.zza();
        zzc.zze(zza, objectWrapper);
        zza.writeString(str);
        zza.writeInt(i);
        zzc.zze(zza, objectWrapper2);
        // Transaction code 2 is the only difference from loadRemoteModule, which sends an
        // identical payload under code 3.
        final Parcel zzB = this.zzB(2, zza);
        final IObjectWrapper inner = CommonUtils2.readServiceInterface(zzB);
        return inner;
    }

    public final IObjectWrapper loadRemoteModule(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper objectWrapper2) throws RemoteException {
        final Parcel zza = this.zza();
        zzc.zze(zza, objectWrapper);
        zza.writeString(str);
        zza.writeInt(i);
        zzc.zze(zza, objectWrapper2);
        // These codes do not line up with ModuleLoaderProxy, where code 2 sends no trailing
        // wrapper.
        final Parcel zzB = this.zzB(3, zza);
        final IObjectWrapper result = CommonUtils2.readServiceInterface(zzB);
        return result;
    }

    public ModuleLoaderProxyV2(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
