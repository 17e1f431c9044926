/*
 * Wraps one of three playback-start calls on OSVPPlaybackControl.StartPlaybackTask as a
 * no-argument function that can run later. Each constructor stores its arguments and fixes state
 * to 0, 1 or 2. invoke() then picks the matching call and casts resource, auxA and auxB back to
 * the types that constructor took.
 */
package hik.common.os.videoplayer.business

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.videoplayer.model.IOSVPPlayResource
import java.io.Serializable
import java.util.Calendar
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class PlaybackTaskInvoker : Function0<Any?> {
    // selects which playback action invoke() runs
    @JvmField
    val state: Int

    /**
     * A PreparedPlayback in state 0, and an IOSVPPlayResource in states 1 and 2.
     */
    @JvmField
    val resource: Any

    @JvmField
    val playbackControl: OSVPPlaybackControl

    @JvmField
    val player: IDevicePlaybackPlayer

    @JvmField
    val startTime: Calendar

    @JvmField
    val name: String

    /**
     * auxA and auxB depend on state: two Calendars in state 0, an ArrayList and a BooleanRef in
     * state 1, and two ObjectRefs in state 2.
     */
    @JvmField
    val auxA: Serializable

    @JvmField
    val auxB: Serializable

    /**
     * State 0: IP playback with a prepared resource.
     */
    constructor(
        resource: OSVPPlaybackControl.PreparedPlayback,
        playbackControl: OSVPPlaybackControl,
        player: IDevicePlaybackPlayer,
        startTime: Calendar,
        name: String,
        auxA: Calendar,
        auxB: Calendar
    ) {
        this.state = 0
        this.resource = resource
        this.playbackControl = playbackControl
        this.player = player
        this.startTime = startTime
        this.name = name
        this.auxA = auxA
        this.auxB = auxB
    }

    /**
     * Returns whatever the chosen call returns. Any state other than 0 or 1 goes to the P2P
     * action, but the constructors only set 0, 1 or 2.
     */
    override fun invoke(): Any? {
        return when (state) {
            0 -> OSVPPlaybackControl.StartPlaybackTask.startIPPlaybackAction(
                resource as OSVPPlaybackControl.PreparedPlayback, playbackControl, player,
                startTime, name, auxA as Calendar, auxB as Calendar
            )
            1 -> OSVPPlaybackControl.StartPlaybackTask.startP2PResourcePlayback(
                playbackControl, resource as IOSVPPlayResource, player,
                auxA as ArrayList<*>, startTime, name, auxB as Ref.BooleanRef
            )
            else -> OSVPPlaybackControl.StartPlaybackTask.startP2PPlaybackAction(
                playbackControl, resource as IOSVPPlayResource, player,
                auxA as Ref.ObjectRef<*>, auxB as Ref.ObjectRef<*>, startTime, name
            )
        }
    }

    /**
     * State 1: the BooleanRef is a mutable holder, so a value the action writes is seen by anyone
     * holding the same Ref.
     */
    constructor(
        playbackControl: OSVPPlaybackControl,
        resource: IOSVPPlayResource,
        player: IDevicePlaybackPlayer,
        auxA: ArrayList<*>,
        startTime: Calendar,
        name: String,
        auxB: Ref.BooleanRef
    ) {
        this.state = 1
        this.playbackControl = playbackControl
        this.resource = resource
        this.player = player
        this.auxA = auxA
        this.startTime = startTime
        this.name = name
        this.auxB = auxB
    }

    /**
     * State 2: both ObjectRefs are mutable holders that the action can write through.
     */
    constructor(
        playbackControl: OSVPPlaybackControl,
        resource: IOSVPPlayResource,
        player: IDevicePlaybackPlayer,
        auxA: Ref.ObjectRef<*>,
        auxB: Ref.ObjectRef<*>,
        startTime: Calendar,
        name: String
    ) {
        this.state = 2
        this.playbackControl = playbackControl
        this.resource = resource
        this.player = player
        this.auxA = auxA
        this.auxB = auxB
        this.startTime = startTime
        this.name = name
    }
}
