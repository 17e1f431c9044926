/*
 * Returns the ThreadLocal SimpleDateFormat holder from fullDateTimeFormat without adding anything.
 */
package com.cydalin.utils

import java.text.SimpleDateFormat

private fun createFullDateTimeFormat(): ThreadLocal<SimpleDateFormat> = fullDateTimeFormat()
