/*
 * Zero-argument function that passes the stored NavController to NavController.b when mode is 0,
 * and to NavController.e otherwise, returning that result uncached.
 */
package ezpm.dispatch5;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

public final class NavControllerProvider implements Function0 {
	public final NavController navController;
	public final int mode;
	public NavControllerProvider(NavController controller, int mode) {
		this.mode = mode;
		this.navController = controller;
	}

	@Override
	public final Object invoke() {
	switch (this.mode) {
	case 0:
		return NavController.b(this.navController);
	default:
		return NavController.e(this.navController);
	}
	}

}
