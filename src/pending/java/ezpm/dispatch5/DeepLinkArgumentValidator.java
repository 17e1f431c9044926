/*
 * One-argument function that casts its argument to a String key and returns a Boolean from one of
 * two static checks on the stored Bundle. Mode 0 uses NavDeepLink.h and any other mode uses
 * NavDestinationImpl.a.
 */
package ezpm.dispatch5;

import android.os.Bundle;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

public final class DeepLinkArgumentValidator implements Function1 {
	public final Bundle args;
	public final int mode;

	public DeepLinkArgumentValidator(int mode, Bundle args) {
		this.mode = mode;
		this.args = args;
	}

	@Override
	public final Object invoke(Object key) {
		boolean result;
		switch (this.mode) {
		case 0:
			result = NavDeepLink.h(this.args, (String) key);
			break;
		default:
			result = NavDestinationImpl.a(this.args, (String) key);
			break;
		}
		// The boolean is autoboxed to fit Function1's Object return type.
		return result;
	}


}
