package hik.common.os.alarm.util

import ezpm.strings.TextUtils2

/**
 * Returns whatever TextUtils2.randomUuid yields for its fixed string argument.
 */
fun generateUuid(): String {
    return TextUtils2.randomUuid("toString(...)")
}
