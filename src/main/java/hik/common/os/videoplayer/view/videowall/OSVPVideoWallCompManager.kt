/*
 * Assembles the video wall component set: custom classes registered under key 7 come first, then
 * the built-in components, and the list goes to the base manager. After components load, and on
 * each notifySelectedWindowChanged call, it compares the fragment's selected play window with the
 * last one seen. It then either hands a new resource to the base class or asks every component to
 * refresh its control.
 */
package hik.common.os.videoplayer.view.videowall

import android.graphics.Color
import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.basictoolbar.videowall.OSVPVideoWallBasicToolbarComp
import hik.common.os.videoplayer.view.record.wall.OSVPVideoWallRecordComp
import hik.common.os.videoplayer.view.titlebar.videowall.OSVPVideoWallTitleBarComp
import hik.common.os.videoplayer.view.tools.capture.videowall.OSVPVideoWallCaptureComp
import hik.common.os.videoplayer.view.tools.play.videowall.OSVPVideoWallPlayButtonComp
import hik.common.os.videoplayer.view.tools.sound.videowall.OSVPVideoWallSoundButtonComp
import hik.common.os.videoplayer.view.walkie.wall.OSVPVideoWallWalkieComp
import hik.common.os.videoplayer.view.window.limit.OSVPPlayTimeLimitComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

import java.lang.reflect.Constructor

class OSVPVideoWallCompManager(fragment: BasePlayFragment, compContainer: ExtReferenceLayout)
    : BaseCompManager(fragment, compContainer) {
    /**
     * The last selected window and its control are compared by identity, to catch a selection
     * change that keeps the same resource.
     */
    private var lastSelectedWindow: Any? = null
    private var lastSelectedControl: Any? = null

    /**
     * Ordered list given to setComponent; it is filled only once, during construction.
     */
    private val videoWallComps = mutableListOf<BaseViewComp>()

    /**
     * Cache of reflectively created custom components, at most one per exact class, so a class
     * listed twice yields the same instance twice in videoWallComps.
     */
    private val customComps: MutableList<BaseViewComp> = mutableListOf()

    /**
     * Must stay below the list fields: Kotlin runs initializers in declaration order, so the lists
     * would not yet exist if this block came first.
     */
    init {
        initVideoWallContainer(compContainer)
        initVideoWallComp()
        setComponent(videoWallComps)
    }

    private fun initVideoWallComp() {
        addBusinessVideoWallComps()
        videoWallComps.add(OSVPVideoWallTitleBarComp(fragment))
        videoWallComps.add(OSVPVideoWallPlayButtonComp(fragment))
        videoWallComps.add(OSVPVideoWallSoundButtonComp(fragment))
        videoWallComps.add(OSVPVideoWallCaptureComp(fragment))
        videoWallComps.add(OSVPVideoWallRecordComp(fragment))
        videoWallComps.add(OSVPVideoWallWalkieComp(fragment))
        videoWallComps.add(OSVPPlayTimeLimitComp(fragment))
        videoWallComps.add(OSVPVideoWallBasicToolbarComp(fragment))
    }

    /**
     * Adds the custom components registered in the play params for the video wall mode (key 7).
     */
    private fun addBusinessVideoWallComps() {
        // No entry for key 7 means no custom components, and classes that are not BaseViewComp
        // subclasses are skipped.
        val comps = fragment.playParam.customComps[7] ?: return
        comps.forEach { compClz ->
            if (!BaseViewComp::class.java.isAssignableFrom(compClz)) return@forEach
            val comp = getOrCreateCustomComp(compClz)
            if (comp != null) {
                videoWallComps.add(comp)
            }
        }
    }

    private fun getOrCreateCustomComp(cls: Class<*>): BaseViewComp? {
        var comp = customComps.find { it.javaClass == cls }
        if (comp == null) {
            // Only a public constructor taking a BasePlayFragment qualifies; without one the class
            // is skipped and nothing is cached.
            val constructor: Constructor<*>? = try {
                cls.getConstructor(BasePlayFragment::class.java)
            } catch (_: Exception) {
                null
            }
            comp = constructor?.newInstance(fragment) as? BaseViewComp

            if (comp != null) {
                customComps.add(comp)
            }
        }
        return comp
    }

    private fun initVideoWallContainer(compContainer: ExtReferenceLayout) {
        // Makes the component container and its reference root transparent.
        compContainer.setBackgroundColor(Color.TRANSPARENT)
        compContainer.findViewById<View>(R.id.reference_root)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Lets every component re-resolve its control for the current resource, then notifies them all
     * that the play source changed.
     */
    private fun refreshSelectedWindowControls() {
        // Runs two passes so that every component holds its new control before any of them is told
        // the play source changed.
        components.forEach { it.refreshCurCompControlForCurrentResource() }
        components.forEach { it.onAllComponentPlaySourceChanged() }
    }

    /**
     * Syncs the components with the currently selected video wall window: a new resource is handed
     * over directly, otherwise a changed window or control triggers a refresh.
     */
    internal fun notifySelectedWindowChanged() {
        val wallFragment = fragment as? OSVPVideoWallFragment
        val selectedParent = wallFragment?.selectedPlayWindow
        val selectedResource = selectedParent?.playResource
        val selectedControl = selectedParent?.playControl
        // Example: selecting a window that shows a different resource only reassigns playResource
        // here. Selecting another window with the same resource instance skips this branch and
        // refreshes all components below. Without a wall fragment every value is null, so a
        // non-null playResource is cleared.
        if (selectedResource !== playResource) {
            playResource = selectedResource
            lastSelectedWindow = selectedParent
            lastSelectedControl = selectedControl
            return
        }
        if (lastSelectedWindow === selectedParent && lastSelectedControl === selectedControl) return
        lastSelectedWindow = selectedParent
        lastSelectedControl = selectedControl
        refreshSelectedWindowControls()
    }


    override fun onComponentLoadFinish(components: List<BaseViewComp>) {
        super.onComponentLoadFinish(components)
        notifySelectedWindowChanged()
    }

    override fun onPlayModeChange(playMode: Int) {
        // Reinstates the video wall list before the base class handles the new mode, so the wall
        // keeps its own components in every mode.
        setComponent(videoWallComps)
        super.onPlayModeChange(playMode)
    }

    private companion object {
        private const val TAG = "OSVPVideoWallCompManager"
    }

}
