package hik.business.os.convergence.feature.account.login

import android.os.Handler
import android.os.Looper

/**
 * The invitation to register that the app was opened with (the register-friend-invite link gives
 * its country and invite code). The splash reads it to take the invitation's area instead of the
 * stored one, and the registration form prefills the invite code from it.
 */
class InvitationManager private constructor() {

    /** The app was opened from an invitation link. */
    @JvmField
    var isFromInvite = false

    /** The invitation has not been used for a registration yet. */
    @JvmField
    var isInvitePending = false

    /** Area (country index) the invitation names, -1 when it names none. */
    @JvmField
    var countryCode = -1

    @JvmField
    var inviteCode = ""

    /** Called on the main thread once [request] has settled the invitation. */
    var onFinished: (() -> Unit)? = null

    val isInviteActive: Boolean
        get() = isFromInvite && isInvitePending

    val hasInviteArea: Boolean
        get() = countryCode != -1

    val inviteAreaId: Int
        get() = countryCode

    val inviteCodeValid: Boolean
        get() = isInviteActive && inviteCode.isNotEmpty()

    /**
     * Settles the invitation for the start screen and hands over to [onFinished] on the main
     * thread; with no listener set nothing else happens.
     */
    fun request() {
        mainHandler.post {
            onFinished?.invoke()
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        val instance: InvitationManager = InvitationManager()
    }
}
