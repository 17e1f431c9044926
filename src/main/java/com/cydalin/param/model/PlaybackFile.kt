package com.cydalin.param.model

/**
 * One recorded file of a playback or download: its start and stop time in milliseconds, its
 * record type (the device's video type; 1 by default, as RecordFile has it), the frame interval
 * of a condensed record, and whether its stream state varies along the file (read when it is
 * converted).
 */
open class PlaybackFile {
    var startTime = 0L
    var stopTime = 0L
    var recordType = 1
    var frameInterval = 0
    var streamStateVariable = false
}
