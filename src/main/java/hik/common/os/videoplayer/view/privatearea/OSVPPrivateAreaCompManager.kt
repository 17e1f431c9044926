/*
 * Builds one component list for each play mode and hands the matching list to setComponent when
 * the play mode changes. The init block fills these lists: the title bar goes into all three, and
 * the channel name goes into live view and playback only. Custom component classes taken from the
 * play parameters are created by reflection, cached by class, and put into the live-view list,
 * where each replaces any component with the same key. The collapse bar in the container is hidden
 * once, at construction.
 */
package hik.common.os.videoplayer.view.privatearea

import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.titlebar.patrol.OSVPPatrolTitleBarComp
import hik.common.os.videoplayer.view.window.name.OSVPChannelNameComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

class OSVPPrivateAreaCompManager(
    fragment: BasePlayFragment,
    compContainer: ExtReferenceLayout
) :
    BaseCompManager(
        fragment,
        compContainer
    ) {

    private val liveviewComps = mutableListOf<BaseViewComp>()
    private val playbackComps = mutableListOf<BaseViewComp>()
    private val eventPlayComps = mutableListOf<BaseViewComp>()
    private val customComps = mutableListOf<BaseViewComp>()

    init {
        //公共组件，一般是标题栏
        initCommonComp()

        //实况下，组件是可定制的
        initLiveViewComp()

        val collapseBarLayout = compContainer.findViewById<View>(R.id.collapse_bar_layout)
        collapseBarLayout.visibility = View.GONE
    }

    /**
     * 实况、回放、事件回放都加载
     */
    private fun addComponentForAll(components: BaseViewComp) {
        // The same instance is shared by all three lists, so switching modes keeps one title-bar
        // object.
        liveviewComps.add(components)
        playbackComps.add(components)
        eventPlayComps.add(components)
    }

    /**
     * 实况组件，替换同 key 的已有组件
     */
    private fun addLiveViewComp(component: BaseViewComp) {
        // Removing by key first leaves at most one live-view component per key. A custom component
        // with the title bar's key would replace the title bar in live view only.
        liveviewComps.removeAll {
            it.key == component.key
        }
        liveviewComps.add(component)
    }

    /**
     * 获取或通过反射创建自定义组件
     */
    private fun getOrCreateCustomComp(cls: Class<*>): BaseViewComp? {
        // The cache matches the exact class, so a subclass of a cached class gets its own
        // instance.
        if (customComps.none { it.javaClass == cls }) {
            val constructor = try {
                // The class needs a public constructor that takes exactly BasePlayFragment.
                // Without one, the result is null and nothing is cached.
                cls.getConstructor(BasePlayFragment::class.java)
            } catch (e: Exception) {
                null
            }

            // The safe cast gives null when the new instance is not a BaseViewComp.
            val component = constructor?.newInstance(fragment) as? BaseViewComp

            if (component != null) {
                customComps.add(component)
            }

            return component
        } else {
            return customComps.firstOrNull {
                it.javaClass == cls
            }
        }
    }

    //region 初始化各种组件

    private fun initCommonComp() {
        addComponentForAll(OSVPPatrolTitleBarComp(fragment))

        val channelName = OSVPChannelNameComp(fragment)
        // The channel name is left out of event playback.
        liveviewComps.add(channelName)
        playbackComps.add(channelName)
    }

    /**
     * 初始化实况组件
     */
    private fun initLiveViewComp() {
        // Reads the entry at 1 of playParam.customComps. If that entry is null, no custom
        // components are added.
        val customComps =
            fragment.playParam.customComps[1] as List<*>?
        customComps?.forEach {
            // Each entry must be a Class, or this cast throws.
            val c = it as Class<*>
            // Classes that are not BaseViewComp subtypes are skipped.
            if (BaseViewComp::class.java.isAssignableFrom(c)) {
                // 子类继承父类
                getOrCreateCustomComp(c)?.let {
                    addLiveViewComp(it)
                }
            }
        }
    }

    //endregion

    //region 切换播放模式

    private fun setComponentByPlayMode(playMode: Int) {
        // Any mode code other than the three listed leaves the active components as they are.
        when (playMode) {
            // 实况
            256 -> {
                setComponent(liveviewComps)
            }
            // 回放
            4096 -> {
                setComponent(playbackComps)
            }
            // 事件回放
            4097 -> {
                setComponent(eventPlayComps)
            }
            else -> {
            }
        }
    }

    override fun onPlayModeChange(playMode: Int) {
        // The component set is switched before the base class handles the mode change.
        setComponentByPlayMode(playMode)
        super.onPlayModeChange(playMode)
    }

    //endregion

}
