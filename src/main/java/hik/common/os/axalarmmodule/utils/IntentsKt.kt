/*
 * Reads a required Parcelable from an Activity's intent extras or a Fragment's arguments, and
 * throws when the value is missing or has a different type.
 */
@file:JvmName("IntentsKt")

package hik.common.os.axalarmmodule.utils

import android.app.Activity
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

inline fun <reified T : Parcelable> Activity.requireParcelable(key: String): T {
    return IntentCompat.getParcelableExtra(intent, key, T::class.java)!!
}

inline fun <reified T : Parcelable> Fragment.requireParcelable(key: String): T {
    return BundleCompat.getParcelable(requireArguments(), key, T::class.java)!!
}
