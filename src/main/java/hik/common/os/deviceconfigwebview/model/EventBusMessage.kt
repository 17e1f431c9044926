package hik.common.os.deviceconfigwebview.model

import androidx.annotation.Keep
import hik.common.os.commondownload.DownloadState

/**
 * 用于event通知的实体
 */
@Keep
data class EventBusMessage(val resourceType: String, val state: DownloadState)
