package com.dalsabex.c_os_usersubmitlogplugin

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends the error reply on the main dispatcher.
internal suspend fun MethodChannel.Result.replyError(errorCode: String, isEmpty: Boolean) {
  // Result must be answered on the main thread, and isEmpty is sent as the error details.
  withContext(Dispatchers.Main) {
    error(errorCode, null, isEmpty)
  }
}
