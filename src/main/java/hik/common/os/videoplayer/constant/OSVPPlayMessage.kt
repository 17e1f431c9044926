/*
 * Defines consecutive Int message codes 108 through 117 for capture, recording, talk and
 * stream-change results, with separate success and failure codes.
 */
package hik.common.os.videoplayer.constant

object OSVPPlayMessage {

    const val MSG_CAPTURE_SUCCESS = 108

    const val MSG_CAPTURE_FAIL = 109

    const val MSG_START_RECORD_SUCCESS = 110

    const val MSG_START_RECORD_FAIL = 111

    const val MSG_FINISH_RECORD_SUCCESS = 112

    const val MSG_FINISH_RECORD_FAIL = 113

    const val MSG_WAIKIE_FAILED = 114

    const val MSG_START_WAIKIE_SUCCESS = 115

    const val MSG_STOP_WAIKIE_SUCCESS = 116

    const val MSG_CHANGE_STREAM_SUCCESS = 117

}
