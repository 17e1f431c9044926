/*
 * Creates a new US-locale SimpleDateFormat on each call, with millisecond precision timestamps.
 */
package com.cydalin.utils

import java.text.SimpleDateFormat
import java.util.Locale

private fun createDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
