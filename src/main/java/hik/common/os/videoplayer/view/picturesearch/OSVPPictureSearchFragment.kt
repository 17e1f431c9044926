/*
 * Shows a picture search button on the player and turns its clicks into calls on the controller,
 * but only when that controller is an OSVPPictureSearchControl. A local active flag picks the
 * button's tint and background. The flag is fed two ways: by a state listener registered on the
 * control, and by playback callbacks that read the control's current state. Each redraw binds the
 * listener again first, so a controller that is set after the view appears is still picked up. The
 * view must exist before any redraw, because redraws touch the lateinit binding.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.FragmentPictureSearchBinding
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.IOrientationPlayPage

/**
 * 图片搜寻 Fragment，提供图片搜寻按钮入口。
 */
class OSVPPictureSearchFragment : BaseCompFragment(), BaseCompControlCallback {

    lateinit var binding: FragmentPictureSearchBinding

    /**
     * The control that currently holds the listener. Comparing against it decides whether to
     * register again, and it is cleared when the view goes away.
     */
    private var registeredControl: OSVPPictureSearchControl? = null

    private var isPictureSearchActive = false

    /**
     * The control calls this when search turns on or off. It is ignored until the binding exists.
     */
    private val pictureSearchStateListener =
        OSVPPictureSearchControl.PictureSearchStateListener { active ->
            if (::binding.isInitialized) {
                syncPictureSearchButtonState(active)
            }
        }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPictureSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the listener and forgets the control, so the next view's first bind registers
        // afresh; the flag restarts as idle.
        registeredControl?.unregisterPictureSearchStateListener(pictureSearchStateListener)
        registeredControl = null
        isPictureSearchActive = false
        super.onDestroyView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        registerControllerCallback(this)
        bindPictureSearchState()
        updatePictureSearchButton()
    }

    // 仅在获取到新的 Control 时重新注册监听器
    private fun bindPictureSearchState() {
        val control = getPictureSearchControl() ?: return
        // If this is the same control as last time, the listener is already attached and nothing
        // is done.
        if (registeredControl == control) return
        registeredControl?.unregisterPictureSearchStateListener(pictureSearchStateListener)
        // Also removes any registration of this listener that the new control may already hold,
        // before adding it once.
        control.unregisterPictureSearchStateListener(pictureSearchStateListener)
        registeredControl = control
        control.registerPictureSearchStateListener(pictureSearchStateListener)
    }

    private fun getPictureSearchControl(): OSVPPictureSearchControl? =
        controller as? OSVPPictureSearchControl

    private fun syncPictureSearchButtonState(active: Boolean) {
        isPictureSearchActive = active
        if (::binding.isInitialized) {
            updatePictureSearchButton()
        }
    }

    private fun syncPictureSearchButtonStateFromControl() {
        // A missing control counts as inactive, because null == true evaluates to false.
        syncPictureSearchButtonState(getPictureSearchControl()?.isPictureSearchActive() == true)
    }

    override fun onPlaySuccess() {
        // Each playback event reads the state from the control again instead of relying on the
        // listener alone.
        syncPictureSearchButtonStateFromControl()
        updatePictureSearchButton()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        syncPictureSearchButtonStateFromControl()
        updatePictureSearchButton()
    }

    override fun onPlayStop() {
        syncPictureSearchButtonStateFromControl()
        updatePictureSearchButton()
    }

    override fun onPlayStart() {
        syncPictureSearchButtonStateFromControl()
        updatePictureSearchButton()
    }

    private fun updatePictureSearchButton() {
        // Binding runs on every redraw so that a controller arriving after the view was created
        // still gets the listener.
        bindPictureSearchState()
        binding.apply {
            // Hidden unless the play source reports support; a null source also hides it.
            aiSearchPictureLayout.visibility = if (playSource?.isSupportPictureSearch() == true) View.VISIBLE else View.GONE
            aiSearchPictureLayout.isEnabled = true
            val activeTint = ContextCompat.getColor(requireContext(), if (isPictureSearchActive) R.color.osvp_theme_color else R.color.osvp_primary_text)
            aiSearchPictureIv.imageTintList =
                ColorStateList.valueOf(activeTint)
            aiSearchPictureTv.setTextColor(activeTint)
            aiSearchPictureLayout.background = ContextCompat.getDrawable(
                requireContext(),
                if (isPictureSearchActive) R.drawable.picture_search_shape_active else R.drawable.picture_search_shape
            )
            // The handler is replaced on each redraw and reads the state at click time, not at
            // bind time.
            aiSearchPictureLayout.setOnClickListener {
                if (OSVPScreenUtils.isLandscape(context) &&
                    component?.isPad() != true
                ) {
                    (component?.fragment?.activity as? IOrientationPlayPage)?.forcePortrait()
                }
                val control = getPictureSearchControl() ?: return@setOnClickListener
                // If local search is not ready, a playing video is paused and the history search
                // path is used instead.
                if (!control.isLocalPictureSearchReady()) {
                    // 2：播放中
                    if (controller?.playStatus == 2) {
                        controller?.pausePlay()
                    }
                    control.fallbackToHistoryPictureSearch()
                    return@setOnClickListener
                }
                // Clicking while a search is active cancels it and shows the idle style at once.
                if (control.isPictureSearchActive()) {
                    control.cancelPictureSearch()
                    syncPictureSearchButtonState(false)
                    return@setOnClickListener
                }
                // 2：播放中，4：已暂停
                when (controller?.playStatus) {
                    2 -> {
                        control.markNextPictureSearchManual()
                        controller?.pausePlay()
                    }
                    4 -> {
                        control.markNextPictureSearchManual()
                        control.startPictureSearchWhenPaused()
                    }
                }
            }
        }
    }
}
