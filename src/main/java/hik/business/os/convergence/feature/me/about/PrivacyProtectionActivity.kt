/*
 * Shows the privacy protection layout with the app's status-bar color. On API 35 and above it
 * installs a ModeDispatcher in mode 9 as the window-insets listener on the decor root view.
 */
package hik.business.os.convergence.feature.me.about

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.misc3.ModeDispatcher
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity

class PrivacyProtectionActivity : LangUpdateBaseAppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		CommonUtils2.setStatusBarColor2(this, R.color.color_status_bar)
		this.setContentView(R.layout.activity_privacy_protection)
		// API 35 is the Android level where edge-to-edge display is enforced, so insets are
		// handled only from there.
		if (Build.VERSION.SDK_INT >= 35) {
			ViewCompat.setOnApplyWindowInsetsListener(this.getWindow().getDecorView().getRootView(), ModeDispatcher(mode = 9))
		}
	}

	companion object {
		const val DEFAULT_STATE: Int = 0
	}
}
