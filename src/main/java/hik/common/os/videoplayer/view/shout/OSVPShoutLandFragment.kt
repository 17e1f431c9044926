/*
 * Shows the landscape shout panel, where the user can mute or resume a shout and hang up, by
 * driving an OSVPShoutControl taken from the hosting component. When the view is created, the
 * local CallType is synced with the controller's mute state. That state is then pushed back
 * through updateCallType, and updateStatus refreshes the mute icon and the Lottie loading
 * animation. A play source change on the component dismisses the room, and the call button hides
 * the panel and dismisses the ERTC room. The controller is resolved lazily once, so every call
 * goes through a nullable reference.
 */
package hik.common.os.videoplayer.view.shout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpShoutLandLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp

/**
 * 喊话Fragment
 */
class OSVPShoutLandFragment :
    BaseCompFragment(),
    OSVPShoutControlCallback {


    companion object {
        /**
         * Log tag used by the play source listener and by onNewViewCreated.
         */
        val TAG = "OSVPShoutLandFragment"

    }

    /**
     * Assigned in onCreateNewView; initView reads it, so initView must run only after the view is
     * inflated, which onNewViewCreated ensures.
     */
    private lateinit var binding: OsvpShoutLandLayoutBinding

    /**
     * Resolved on first access and cached, including a null result: if the component's current
     * control is not an OSVPShoutControl at that moment, every later call through it is skipped.
     */
    val shoutController: OSVPShoutControl? by lazy {
        shoutControllerOf(this)
    }

    /**
     * Local mute/call state; it defaults to Call, so a new panel starts shouting unless the
     * controller reports mute.
     */
    private var callType = CallType.Call

    private fun initData() {
    }

    private fun initView() {
        // isMute may return null; only a known value overrides the default, e.g. true sets
        // callType to Mute and shows the highlighted icon.
        shoutController?.let { it ->
            it.isMute()?.let {
                callType = if (it) CallType.Mute else CallType.Call
                updateStatus()
            }
        }

        // Each change of the component's play source dismisses the shout room through the
        // controller.
        component?.addPlaySourceChangeListener(object :
            BaseViewComp.PlaySourceChangeListener {
            override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
                super.onAllComponentPlaySourceChanged(resource)
            }

            override fun onPlaySourceChange(
                old: IOSVPPlayResource?,
                resource: IOSVPPlayResource?
            ) {
                super.onPlaySourceChange(old, resource)
                shoutController?.dismissRoom()
                LogUtils.d(TAG, "onPlaySourceChange")
            }
        })

        // Pushes the resolved state to the controller (mute flag, then start or stop) before
        // refreshing the UI; with the default Call, shouting starts as soon as the panel is shown.
        updateCallType(callType)
        updateStatus()
        with(binding) {
            content.visibility = View.VISIBLE
            ivMute.setOnClickListener {
                toggleCallType()
            }
            ivCall.setOnClickListener {
                hideContentAndDismiss()
            }
        }
    }

    /**
     * Mute becomes Call and any other value becomes Mute; the new state is applied to the
     * controller first, then to the UI.
     */
    private fun toggleCallType() {
        callType = when (callType) {
            CallType.Mute -> CallType.Call
            else -> CallType.Mute
        }
        updateCallType(callType)
        updateStatus()
    }

    /**
     * Sets the controller's mute flag first, then stops the shout for Mute or starts it for Call.
     */
    private fun updateCallType(callType: CallType) {
        shoutController?.setMute(callType == CallType.Mute)
        when (callType) {
            CallType.Mute -> {
                shoutController?.stopShout()
            }

            CallType.Call -> {
                shoutController?.startShout()
            }
        }
    }

    /**
     * Hides only the content view, and the fragment stays attached; the ERTC room is dismissed
     * through the controller.
     */
    private fun hideContentAndDismiss() {
        binding.content.visibility = View.GONE
        shoutController?.dismissERTCRoom()
    }

    /**
     * Mute resets the Lottie animation to frame 0 and cancels it, so it rests on the first frame,
     * while Call restarts playback; the mute icon is highlighted only while muted.
     */
    private fun updateStatus() {
        when (callType) {
            CallType.Mute -> {
                binding.lottieLoading.frame = 0
                binding.lottieLoading.cancelAnimation()
                binding.ivMute.setImageResource(R.drawable.icon_mute_highlight_land)

            }

            CallType.Call -> {
                binding.lottieLoading.playAnimation()
                binding.ivMute.setImageResource(R.drawable.icon_mute_land)
            }
        }
    }

    /**
     * These callback overrides forward to the inherited defaults without adding behaviour.
     */
    override fun onBellTimeoutFailed() {
        super.onBellTimeoutFailed()
    }

    override fun onBellTimeoutSuccess() {
        super.onBellTimeoutSuccess()
    }

    override fun onCancelRTCCallFailed() {
        super.onCancelRTCCallFailed()
    }

    override fun onCancelRTCCallSuccess() {
        super.onCancelRTCCallSuccess()
    }

    /**
     * transit and nextAnim are ignored: entering slides in from the bottom, and leaving slides out
     * to the bottom.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(
                activity,
                R.anim.osvp_slide_in_bottom
            )
        } else {
            AnimationUtils.loadAnimation(
                activity,
                R.anim.osvp_slide_out_bottom
            )
        }
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding has to be set here before onNewViewCreated calls
        // initView.
        binding = OsvpShoutLandLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateRTCCallFailed() {
        super.onCreateRTCCallFailed()
    }

    /**
     * Unlike the neighbouring callbacks, this one does not call super, so a successful RTC call
     * creation has no effect here.
     */
    override fun onCreateRTCCallSuccess() {
    }

    override fun onDismissRoomSuccess() {
        super.onDismissRoomSuccess()
    }

    override fun onHangUpFailed() {
        super.onHangUpFailed()
    }

    override fun onHangUpSuccess() {
        super.onHangUpSuccess()
    }

    override fun onInviteRTCCallFailed() {
        super.onInviteRTCCallFailed()
    }

    override fun onInviteRTCCallSuccess() {
        super.onInviteRTCCallSuccess()
    }

    /**
     * The base setup runs first; initData is empty, so initView does all of the controller and
     * listener setup.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initData()
        initView()
        LogUtils.d(TAG, "OSVPShoutLandFragment show")
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    override fun onStreamChanged(@Type.FetchStream type: Int) {
        super.onStreamChanged(type)
    }

    /**
     * Returns the component's current control only when it is an OSVPShoutControl; a missing
     * component or any other control type gives null.
     */
    private fun shoutControllerOf(fragment: OSVPShoutLandFragment): OSVPShoutControl? {
        val curCompControl: BaseCompControl? = fragment.component?.curCompControl
        return if (curCompControl is OSVPShoutControl) {
            curCompControl
        } else {
            null
        }
    }
}
