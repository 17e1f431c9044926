/*
 * Mixed list entries: header tags holding a count, and items wrapping unuploaded or uploaded log
 * view models.
 */
package hik.common.os.usersubmitlog.dev.adapter

import hik.common.os.usersubmitlog.dev.model.UnUploadedViewModel
import hik.common.os.usersubmitlog.dev.model.UploadedViewModel

/**
 * description : 分组类型
 */
sealed class LogItem {
    /**
     * As a data class, tags with the same num compare equal.
     */
    data class UnuploadedTag(val num: Int) : LogItem()

    data class UnuploadedItem(val data: UnUploadedViewModel) : LogItem()

    data class UploadedTag(val num: Int) : LogItem()

    data class UploadedItem(val data: UploadedViewModel) : LogItem()
}
