/*
 * Defines a search that returns an AI event playback source or null, with an error entity passed
 * in, plus a cancel.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.OSVPAiEventPlaybackSource

/**
 * AI 事件录像查询
 */
interface IOSVPAiEventRecordSearch {

    fun search(param: RecordSearchParam, error: ErrorEntity): OSVPAiEventPlaybackSource?

    fun cancel();

}
