/*
 * Landscape playback fragment that shows local and cloud storage toggles and writes the chosen
 * storage type (1 or 2) into the current window's playback state. Once the view exists, initData
 * syncs the toggles with the current controller, registers the fragment for controller changes,
 * and subscribes to the picture-search control. That subscription disables and dims the toggles
 * while picture search is active. A storage switch clears the record search status, notifies
 * playbackTimeSubscribers and restarts playback.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPlaybackLandStorageLayoutBinding
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp.ControlChangeListener
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl

/**
 * 横屏存储Fragment
 */
open class OSVPStorageLandFragment : BaseCompFragment(), View.OnClickListener,
    ControlChangeListener<BaseCompControl> {

    /**
     * Null until onCreateNewView; initViews, onClick and changeStorage dereference it with !!, so
     * they must only run while the view exists.
     */
    var binding: OsvpPlaybackLandStorageLayoutBinding? = null

    /**
     * Remembers which control holds pictureSearchStateListener, so it can be unregistered on a
     * control change or view destruction.
     */
    private var picSearchRegisteredControl: OSVPPictureSearchControl? = null

    /**
     * 已注册的播放时间变化监听列表
     */
    private val playbackTimeSubscribers = HashSet<PlaybackTimeChangeCallback>()

    /**
     * Kept as one instance so the exact object registered can later be unregistered.
     */
    private val pictureSearchStateListener =
        OSVPPictureSearchControl.PictureSearchStateListener { updateStorageSwitchEnabled() }

    /**
     * 获取对应的窗口状态
     */
    val curWndState: OSVPWindowState?
        get() = controller?.playControl?.windowState

    fun initViews() {
        updateStorageView()
        binding!!.localStorageIv.setOnClickListener(this)
        binding!!.cloudStorageIv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 1 means local and 2 means cloud; updateStorageView uses the same codes for selection.
        if (v == binding!!.localStorageIv) {
            changeStorage(1)
        } else if (v == binding!!.cloudStorageIv) {
            changeStorage(2)
        }
    }

    override fun onControllerAdd(control: BaseCompControl) {
        super<ControlChangeListener>.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super<ControlChangeListener>.onControllerRemove(control)
    }


    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OsvpPlaybackLandStorageLayoutBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    /**
     * Runs on each controller change and once from initData with old set to null.
     */
    override fun onCurrentControllerChange(
        old: BaseCompControl?,
        control: BaseCompControl?
    ) {
        updateStorageView()
        bindPictureSearchState()
    }

    override fun onDestroyView() {
        // Unregistering stops the old control from calling back after the view is gone;
        // updateStorageSwitchEnabled would return early anyway once binding is null.
        picSearchRegisteredControl?.unregisterPictureSearchStateListener(
            pictureSearchStateListener
        )
        picSearchRegisteredControl = null
        super.onDestroyView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initData()
        initViews()
    }

    private fun bindPictureSearchState() {
        val pictureSearchControl = this.pictureSearchControl
        // Returns early when no control exists or it is already registered, so repeated calls
        // never add the listener twice.
        if (pictureSearchControl == null || pictureSearchControl == picSearchRegisteredControl) {
            return
        }
        picSearchRegisteredControl?.unregisterPictureSearchStateListener(
            pictureSearchStateListener
        )
        // Removing before adding keeps the listener on the new control at most once, even if it
        // was already attached.
        pictureSearchControl.unregisterPictureSearchStateListener(pictureSearchStateListener)
        picSearchRegisteredControl = pictureSearchControl
        pictureSearchControl.registerPictureSearchStateListener(pictureSearchStateListener)
    }


    private fun changeStorage(type: Int) {
        // Clicks are ignored until a window state exists.
        if (curWndState == null) {
            return
        }
        val pictureSearchControl = this.pictureSearchControl
        // Switching is refused during picture search, matching the disabled toggles.
        if (pictureSearchControl?.isPictureSearchActive() == true) {
            return
        }
        binding!!.localStorageIv.setSelected(type == 1)
        binding!!.cloudStorageIv.setSelected(type == 2)
        curWndState!!.playbackState.storageType = type
        //去掉状态，以便重新开始搜索
        val value = curWndState?.playbackState?.recordSearchStatus?.getValue()
        // Writes the same object back with state -1 so the status reads as cleared and a new
        // record search can start.
        value?.state = -1
        curWndState?.playbackState?.recordSearchStatus?.setValue(value)
        for (playbackTimeCallback in playbackTimeSubscribers) {
            playbackTimeCallback.onStorageChange(type)
        }
        // Stopping and then starting playback reloads it from the newly chosen storage type.
        controller?.stopPlay()
        controller?.startPlay()

    }

    private val pictureSearchControl: OSVPPictureSearchControl?
        get() = controller?.getComponentControl(ComponentKey.PICTURE_SEARCH) as OSVPPictureSearchControl?

    private fun initData() {
        onCurrentControllerChange(null, controller)
        component?.addControllerChangeListener(this)
        bindPictureSearchState()
    }

    private fun updateStorageSwitchEnabled() {
        val binding = binding ?: return
        // When search is active, both toggles are disabled at alpha 0.5; otherwise they are
        // enabled at alpha 1.
        val active = pictureSearchControl?.isPictureSearchActive() == true
        binding.localStorageIv.setEnabled(!active)
        binding.localStorageIv.setAlpha(if (active) 0.5f else 1f)
        binding.cloudStorageIv.setEnabled(!active)
        binding.cloudStorageIv.setAlpha(if (active) 0.5f else 1f)
    }

    /**
     * 根据参数更新存储图标
     */
    private fun updateStorageView() {
        val curPlayResource = component?.curPlayResource
        val supportStorageType: Int? = curPlayResource?.supportStorageType
        // The row is visible only when supportStorageType is exactly 3; null or any other value
        // hides it.
        binding?.storageLl?.setVisibility(if (supportStorageType == 3) View.VISIBLE else View.GONE)
        val storageType: Int? = curWndState?.playbackState?.storageType
        // A null storage type leaves both toggles unselected.
        binding?.localStorageIv?.setSelected(storageType == 1)
        binding?.cloudStorageIv?.setSelected(storageType == 2)
        updateStorageSwitchEnabled()
    }
}
