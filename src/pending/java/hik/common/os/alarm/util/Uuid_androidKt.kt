package hik.common.os.alarm.util

import ezpm.strings.TextUtils2

/**
 * This is the Android actual for the shared expect declaration.
 */
actual fun generateUuid(): String {
    return TextUtils2.randomUuid("toString(...)")
}
