/*
 * Hosts the channel picker as a child fragment inside a container that fills the page. In
 * landscape it pins the picker to the side away from the target window. Before adding the picker
 * it seeds ResourceCacheManager with every source the play fragment is playing. It wires the
 * picker's close to hiding the component page and its confirm to updating the multi-window play
 * page. Set enableSelect and addPosition before the view is ready, because initView reads them
 * once.
 */
package hik.business.os.convergence.feature.device.play.add.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage

/**
 * 选择通道页面, 使用逻辑资源
 */
class LogicalResourceFragmentV2 : BaseCompFragment() {

    private var rootView: View? = null;
    private var container: FrameLayout? = null

    /**
     * 多选模式
     */
    var enableSelect = false

    /**
     * 当前索引位置
     */
    var addPosition = -1


    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If there is no activity, rootView stays null, so no container is found and
        // toChannelSelect returns without adding the picker.
        rootView = activity?.run {
            LayoutInflater.from(this)
                .inflate(R.layout.video_player_channel_fragment_container, container, false)
        }
        return rootView
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Tied to this fragment's lifecycle and enabled from the start, so a back press hides the
        // page instead of running the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    component?.hidePage()
                }
            })
        initView()
    }

    private fun initView() {
        container = rootView?.findViewById(R.id.container)
        toChannelSelect(true, enableSelect, addPosition)
    }

    private fun toChannelSelect(
        isAdd: Boolean,
        isMultiSelect: Boolean,
        position: Int = -1
    ) {
        val params = container?.layoutParams
        // If the container's params are not FrameLayout.LayoutParams, nothing is positioned and no
        // picker is added.
        val layoutParams = params as? FrameLayout.LayoutParams ?: return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val windowMode = component?.windowMode
            // Place the panel on the side opposite to the window being filled
            if (windowMode != null &&
                (position % windowMode.windowCount) % windowMode.column <= (windowMode.column / 2 - 1)
            ) {
                // Example with 4 windows in 2 columns: position 4 gives column 0, which is ≤ 2/2−1
                // = 0, so the picker goes right; position 5 gives column 1, so it goes left. The
                // default −1 gives −1 in Kotlin, which is ≤ 0, so it also goes right.
                layoutParams.gravity = Gravity.RIGHT
            } else {
                layoutParams.gravity = Gravity.LEFT
            }
            // Both orientations fill the parent; in landscape only the gravity differs.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        this.container?.layoutParams = layoutParams
        val frag = LogicalResourceFragment(false)
        // Seeding happens before the commit, so the cache is filled by the time the child builds
        // its list.
        playFragment?.allPlaySource?.apply {
            ResourceCacheManager.addAllPlayingLogicalResource(this)
        }
        frag.onMultiCloseCancel {
            component?.hidePage()
        }
        // The picked resources are dropped unless the component's fragment implements
        // IMultiWindowPlayPage.
        frag.onMultiSelect {
            val page = component?.fragment as? IMultiWindowPlayPage
            page?.updatePlayResource(it)
        }
        // Set before the commit, because the child reads the text only once, when its list is
        // bound.
        frag.setMultiSelectConfirmButtonText(R.string.kOSCVGOK)
        // Commits even after the state has been saved; the add may then be missing when the
        // fragment is restored.
        childFragmentManager
            .beginTransaction()
            .add(R.id.container, frag)
            .commitAllowingStateLoss()
    }

}
