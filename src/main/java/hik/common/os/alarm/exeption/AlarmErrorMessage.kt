package hik.common.os.alarm.exeption

import hik.common.os.errorcode.management.kmp.ErrorManager

/**
 * The text for an error code that came without a description: the error-code table's message for
 * [errorCode] ("" when the table has none).
 */
fun getAlarmErrorMessage(errorCode: String): String = ErrorManager.getErrorString(errorCode)
