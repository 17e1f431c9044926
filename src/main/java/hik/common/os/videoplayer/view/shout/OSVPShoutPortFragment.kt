/*
 * Shows the portrait shout panel, made of a title bar with a close icon, a mute toggle and a
 * hang-up button, all driving an OSVPShoutControl taken from the hosting component. Here the
 * controller's mute flag is written in updateStatus, while updateCallType only starts or stops the
 * shout, so a state change needs both calls. When the view is created, the panel adopts the
 * controller's mute state if one is reported, then applies the current CallType. A play source
 * change dismisses the room, and both the call button and the close icon dismiss the ERTC room.
 */
package hik.common.os.videoplayer.view.shout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpShoutPortLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp

/**
 * 喊话Fragment
 */
class OSVPShoutPortFragment :
    BaseCompFragment(),
    OSVPShoutControlCallback {


    /**
     * Assigned in onCreateNewView; initView uses it, so it must run after inflation, which
     * onNewViewCreated ensures.
     */
    private lateinit var binding: OsvpShoutPortLayoutBinding

    /**
     * Local mute/call state; it defaults to Call, so a new panel starts shouting unless the
     * controller reports mute.
     */
    private var callType = CallType.Call

    /**
     * Resolved once on first access and cached even when null, so if the current control is not an
     * OSVPShoutControl at that moment, every controller call in this fragment is skipped.
     */
    val shoutController: OSVPShoutControl? by lazy {
        shoutControllerOf(this)
    }

    private fun initData() {
    }

    private fun initView() {
        // Only a non-null isMute overrides the default, e.g. true sets Mute, and updateStatus then
        // writes the mute flag back and shows the highlighted icon.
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
                LogUtils.d("OSVPShoutPortFragment", "onPlaySourceChange")
            }
        })

        // Starts or stops the shout for the current state; the mute flag and icon are refreshed
        // during setup only when isMute returned a value above.
        updateCallType(callType)
        with(binding) {
            ivMute.setOnClickListener {
                toggleCallType()
            }
            // Hang-up dismisses the ERTC room; the panel's views are left as they are.
            ivCall.setOnClickListener {
                shoutController?.dismissERTCRoom()
            }
            // Title bar with no left button and a close icon in the second right slot, which
            // dismisses the ERTC room just like ivCall.
            titleBar.apply {
                setTitleText(getString(R.string.osvp_speak_button))
                setTitleColor(resources.getColor(R.color.black_a90))
                setLeftVisibile(false)
                setRight2Visibile(true)
                setRight2Icon(ContextCompat.getDrawable(context, R.drawable.osvp_ic_close))
                setRight2ClickListener {
                    shoutController?.dismissERTCRoom()
                }
            }
        }

    }

    /**
     * Mute becomes Call and any other value becomes Mute; the shout is started or stopped first,
     * then updateStatus sets the mute flag and the icons.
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
     * Only starts or stops the shout; the mute flag is left to updateStatus.
     */
    private fun updateCallType(callType: CallType) {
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
     * Writes the mute flag to the controller, then for Mute resets the Lottie animation to frame 0
     * and cancels it, or for Call restarts playback; the icon is highlighted only while muted.
     */
    private fun updateStatus() {
        shoutController?.setMute(callType == CallType.Mute)
        when (callType) {
            CallType.Mute -> {
                binding.lottieLoading.frame = 0
                binding.lottieLoading.cancelAnimation()
                binding.ivMute.setImageResource(R.drawable.osvp_icon_mute_highlight)

            }

            CallType.Call -> {
                binding.lottieLoading.playAnimation()
                binding.ivMute.setImageResource(R.drawable.osvp_icon_mute)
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
        binding = OsvpShoutPortLayoutBinding.inflate(inflater)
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
    private fun shoutControllerOf(fragment: OSVPShoutPortFragment): OSVPShoutControl? {
        val curCompControl: BaseCompControl? = fragment.component?.curCompControl
        return if (curCompControl is OSVPShoutControl) {
            curCompControl
        } else {
            null
        }
    }
}
