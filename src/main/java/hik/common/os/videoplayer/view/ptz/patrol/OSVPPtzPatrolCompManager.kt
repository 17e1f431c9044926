/*
 * Builds the component sets the patrol player shows and swaps between them by play mode. The init
 * block fills the shared lists before any mode change. setComponentByPlayMode later hands one list
 * to the base manager. The custom components come from the fragment's play parameters and are
 * created by reflection.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.titlebar.patrol.OSVPPatrolTitleBarComp
import hik.common.os.videoplayer.view.window.name.OSVPChannelNameComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

class OSVPPtzPatrolCompManager(
    fragment: BasePlayFragment,
    compContainer: ExtReferenceLayout
) : BaseCompManager(fragment, compContainer) {

    private val liveviewComps = mutableListOf<BaseViewComp>()
    private val playbackComps = mutableListOf<BaseViewComp>()
    private val eventPlayComps = mutableListOf<BaseViewComp>()
    /**
     * Caches reflectively built components, so each class is instantiated at most once per
     * manager.
     */
    private val customComps = mutableListOf<BaseViewComp>()

    init {
        // Order matters here: common components go in first. Custom live-view components added
        // afterwards can then replace one with the same key through addLiveViewComp.
        initCommonComp()
        initLiveViewComp()

        // 去除顶部收缩按钮。
        compContainer.findViewById<View>(R.id.collapse_bar_layout).visibility =
            View.GONE
    }

    private fun addComponentForAll(components: BaseViewComp) {
        liveviewComps.add(components)
        playbackComps.add(components)
        eventPlayComps.add(components)
    }

    private fun addLiveViewComp(component: BaseViewComp) {
        // Drops any component with the same key first. For example, a custom component sharing the
        // title bar's key removes the title bar from live view only; playback keeps it.
        liveviewComps.removeAll { isSameKey(component, it) }
        liveviewComps.add(component)
    }

    private fun getOrCreateCustomComp(clazz: Class<*>): BaseViewComp? {
        return customComps.firstOrNull { it::class.java == clazz } ?: run {
            // A class without a public constructor taking BasePlayFragment yields null here, and
            // nothing is added.
            val constructor = try {
                clazz.getConstructor(BasePlayFragment::class.java)
            } catch (e: Exception) {
                null
            }
            constructor?.newInstance(fragment)
                ?.takeIf { it is BaseViewComp }?.let { it as BaseViewComp }
                ?.also { customComps.add(it) }
        }
    }

    private fun initCommonComp() {
        addComponentForAll(OSVPPatrolTitleBarComp(fragment))
        val volumeComp = OSVPChannelNameComp(fragment)
        // The channel-name component is added to live view and playback but not to event playback.
        liveviewComps.add(volumeComp)
        playbackComps.add(volumeComp)
    }


    private fun initLiveViewComp() {
        val playParam = fragment.playParam
        // Only the entry at 1 of playParam.customComps is read, and its classes reach the
        // live-view list alone. A missing entry adds nothing.
        playParam.customComps[1]?.forEach {
            // Classes that do not extend BaseViewComp are skipped before any reflection happens.
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run { addLiveViewComp(this) }
            }
        }
    }

    // 256: 预览, 4096: 回放, 4097: 事件回放。
    private fun setComponentByPlayMode(playMode: Int) {
        // Any other mode value matches no branch, so the previously set components stay in place.
        when (playMode) {
            256 -> {
                setComponent(liveviewComps)
            }
            4096 -> {
                setComponent(playbackComps)
            }
            4097 -> {
                setComponent(eventPlayComps)
            }
        }
    }

    override fun onPlayModeChange(playMode: Int) {
        // The components for the new mode are set before the base class handles the change.
        setComponentByPlayMode(playMode)
        super.onPlayModeChange(playMode)
    }

    companion object {
        @JvmStatic
        fun isSameKey(comp: BaseViewComp, other: BaseViewComp): Boolean {
            return other.key == comp.key
        }
    }
}
