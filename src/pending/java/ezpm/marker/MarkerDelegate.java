/*
 * Wraps a maps zzad delegate and defines equality and hashing by calling through to it, turning
 * any RemoteException into an unchecked RuntimeRemoteException.
 */
package ezpm.marker;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class MarkerDelegate {

	public final zzad delegate;

	/**
	 * 构造方法
	 *
	 * @param delegate 代理对象
	 */
	public MarkerDelegate(final zzad delegate) {
		this.delegate = delegate;
	}


	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public final boolean equals(Object other) {
		// Only another MarkerDelegate, including a MarkerHandle, can be equal; the two delegates
		// then decide through zzE.
		if (!(other instanceof MarkerDelegate)) {
			return false;
		}
		try {
			return delegate.zzE(((MarkerDelegate) other).delegate);
		}
		catch (RemoteException re) {
			throw new RuntimeRemoteException(re);
		}
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		try {
			return delegate.zzg();
		}
		catch (RemoteException re) {
			throw new RuntimeRemoteException(re);
		}
	}
}
