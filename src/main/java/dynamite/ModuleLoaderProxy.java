/*
 * Encodes module-load calls into Parcels using the IBinder and descriptor string handed to the zza
 * base. Each method takes a fresh Parcel from zza(), writes its arguments in a fixed order, sends
 * it through zzB under a per-method transaction code, and turns the reply Parcel into an
 * IObjectWrapper with CommonUtils2.readServiceInterface. loadModule and loadRemoteModule send
 * identical payloads under codes 2 and 4.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.device.CommonUtils2;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ModuleLoaderProxy extends zza {

    public ModuleLoaderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final IObjectWrapper loadModule(IObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel zza = zza();
        // The write order of wrapper, then string, then int must match the order the receiving
        // side reads, and code 2 selects this call.
        zzc.zze(zza, objectWrapper);
        zza.writeString(str);
        zza.writeInt(i);
        Parcel zzB = zzB(2, zza);
        IObjectWrapper asInterface = CommonUtils2.readServiceInterface(zzB);
        return asInterface;
    }

    public final IObjectWrapper loadModuleWithFallback(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper objectWrapper2) throws RemoteException {
        Parcel zza = zza();
        zzc.zze(zza, objectWrapper);
        zza.writeString(str);
        zza.writeInt(i);
        zzc.zze(zza, objectWrapper2);
        // Code 8 carries the same three leading values plus a second wrapper written last.
        Parcel zzB = zzB(8, zza);
        IObjectWrapper asInterface = CommonUtils2.readServiceInterface(zzB);
        return asInterface;
    }

    public final IObjectWrapper loadRemoteModule(IObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel zza = zza();
        zzc.zze(zza, objectWrapper);
        zza.writeString(str);
        zza.writeInt(i);
        Parcel zzB = zzB(4, zza);
        IObjectWrapper asInterface = CommonUtils2.readServiceInterface(zzB);
        return asInterface;
    }
}
