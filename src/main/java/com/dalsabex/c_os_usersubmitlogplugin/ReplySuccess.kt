package com.dalsabex.c_os_usersubmitlogplugin

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends the success reply on the main dispatcher.
internal suspend fun MethodChannel.Result.replySuccess(msg: String) {
  // Result must be answered on the main thread, even from IO coroutines.
  withContext(Dispatchers.Main) {
    success(msg)
  }
}
