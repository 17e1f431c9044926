/*
 * Kotlin extensions for activities and intents that close without the default transition, hide the
 * soft keyboard, and read extras with fallbacks.
 */
package hik.common.os.deviceaccess.base.common.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import hik.common.os.deviceaccess.base.R

fun Activity.finishNoTransformAnim() {
	finish()
	// Passing the same fade resource for enter and exit replaces the default close animation.
	overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
}

/**
 * 隐藏键盘
 */
fun Activity.hideKeyBoard(focus: View?) {
	// Without a focused view there is no window token to hide the keyboard from.
	if (focus == null) {
		return
	}
	window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
	val manager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
	manager.hideSoftInputFromWindow(focus.windowToken, 0)
}


fun Intent.safelyGetBooleanExtra(key: String, defaultValue: Boolean): Boolean {
	return if (this.hasExtra(key)) {
		this.getBooleanExtra(key, defaultValue)
	} else {
		defaultValue
	}
}

fun Intent.safelyGetStringExtra(key: String, defaultValue: String = ""): String {
	return if (this.hasExtra(key)) {
		this.getStringExtra(key)!!
	} else {
		defaultValue
	}
}
