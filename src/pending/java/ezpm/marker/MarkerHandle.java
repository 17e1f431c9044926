/*
 * Final subclass that adds nothing, inheriting equality and hashing from MarkerDelegate.
 */
package ezpm.marker;

import com.google.android.gms.internal.maps.zzad;

public final class MarkerHandle extends MarkerDelegate {

	/**
	 * 构造方法
	 *
	 * @param delegate 代理对象
	 */
	public MarkerHandle(final zzad delegate) {
		super(delegate);
	}
}
