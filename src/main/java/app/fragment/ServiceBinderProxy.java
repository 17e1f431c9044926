/*
 * Passes the IBinder and string straight to its superclass constructor and adds the
 * BinderInterface type.
 */
package app.fragment;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ServiceBinderProxy extends zza implements BinderInterface {
    public ServiceBinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
