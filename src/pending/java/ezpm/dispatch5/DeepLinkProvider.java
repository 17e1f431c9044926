/*
 * Zero-argument function that forwards the stored deep link to one of eight static NavDeepLink
 * methods. Modes 0 to 6 each pick their own method, and any other mode falls to NavDeepLink.e.
 */
package ezpm.dispatch5;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function0;

public final class DeepLinkProvider implements Function0 {
	public final NavDeepLink deepLink;
	public final int mode;

	public DeepLinkProvider(NavDeepLink link, int mode) {
		this.mode = mode;
		this.deepLink = link;
	}

	@Override
	public final Object invoke() {
		// Each call reruns the chosen method; no result is cached here.
		switch (this.mode) {
		case 0:
			return NavDeepLink.d(this.deepLink);
		case 1:
			return NavDeepLink.c(this.deepLink);
		case 2:
			return NavDeepLink.a(this.deepLink);
		case 3:
			return NavDeepLink.i(this.deepLink);
		case 4:
			return NavDeepLink.g(this.deepLink);
		case 5:
			return NavDeepLink.b(this.deepLink);
		case 6:
			return NavDeepLink.f(this.deepLink);
		default:
			return NavDeepLink.e(this.deepLink);
		}
	}
}
