/*
 * Holds live-view flags. The instance fields are per instance, while the companion flags are
 * shared by every instance in the process.
 */
package hik.common.os.videoplayer.state

class OSVPLiveViewState {

    var ptzMirrorState: Boolean = false

    var walkieType = 2

    var walkieState = 0

    var audioAlarmState = 0

    var lightAlarmState = 0

    companion object {
        var isDoorControlOpen = false

        var isAlarmOutOpen = false

        var isPTZOpen = false

        var isSpeaking = false
    }
}
