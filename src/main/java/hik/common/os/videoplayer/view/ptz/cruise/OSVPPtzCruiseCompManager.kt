/*
 * Chooses which view components the cruise player shows in each play mode. The constructor fills
 * the per-mode lists: a title bar shared by all three modes, a channel name for live view and
 * playback only, and live-view custom classes taken from the play parameters. Custom instances are
 * cached, so each class is built at most once. When the fragment reports a mode change, the
 * matching list goes to setComponent before the base handler runs.
 */
package hik.common.os.videoplayer.view.ptz.cruise

import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.titlebar.cruise.OSVPCruiseTitleBarComp
import hik.common.os.videoplayer.view.window.name.OSVPChannelNameComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

class OSVPPtzCruiseCompManager(fragment: BasePlayFragment, compContainer: ExtReferenceLayout) : BaseCompManager(fragment, compContainer) {

    //存放实景界面组件列表
    private val liveviewComps = ArrayList<BaseViewComp>()

    //存放回放界面组件列表
    private val playbackComps = ArrayList<BaseViewComp>()

    //存放事件回放件列表
    private val eventPlayComps = ArrayList<BaseViewComp>()

    //定义自定义组件列表
    private val customComps = ArrayList<BaseViewComp>()

    init {
        initCommonComp()
        initLiveViewComp()
    }

    /**
     * 添加通用组件
     */
    private fun addComponentForAll(components: BaseViewComp) {
        // The same instance goes into all three lists, so a mode switch reuses it instead of
        // building a new one.
        liveviewComps.add(components)
        playbackComps.add(components)
        eventPlayComps.add(components)
    }

    private fun addLiveViewComp(component: BaseViewComp) {
        // Any component with the same key is removed first, so a custom component replaces a
        // common one with that key in live view only, and playback lists keep the original.
        liveviewComps.removeAll {
            it.key == component.key
        }
        liveviewComps.add(component)
    }

    private fun getOrCreateCustomComp(clazz: Class<*>): BaseViewComp? {
        // The cache matches on the exact runtime class, so a subclass and its parent are cached as
        // separate instances.
        var component = customComps.firstOrNull {
            it.javaClass == clazz
        }
        if (null == component) {
            // 还未创建，执行创建
            val constructor = try {
                // Only classes with a public constructor taking exactly a BasePlayFragment can be
                // built. Otherwise null is returned and nothing is cached, so a later call tries
                // again.
                clazz.getConstructor(BasePlayFragment::class.java)
            } catch (e: Exception) {
                null
            }
            component = constructor?.newInstance(fragment) as? BaseViewComp
            if (null != component) {
                customComps.add(component)
            }
        }
        return component
    }

    /**
     * 初始化通用组件
     */
    private fun initCommonComp() {
        // 通用控件(回看、实景、事件回放)
        addComponentForAll(OSVPCruiseTitleBarComp(fragment))
        OSVPChannelNameComp(fragment).let {
            liveviewComps.add(it)
            playbackComps.add(it)
        }
    }

    /**
     * 初始化实景自定义组件
     */
    private fun initLiveViewComp() {
        // 配置实景自定义组件
        (fragment.playParam.customComps[1] as List<Class<*>>?)?.let {
            it.forEach { clazz ->
                if (BaseViewComp::class.java.isAssignableFrom(clazz)) {
                    getOrCreateCustomComp(clazz)?.let { comp ->
                        addLiveViewComp(comp)
                    }
                }
            }
        }
    }



    /**
     * 根据播放模式配置组件
     */
    private fun setComponentByPlayMode(playMode: Int) {
        // 256: 实景, 4096: 回放, 4097: 事件回放
        when (playMode) {
            // Any other mode value leaves the components unchanged, but the base handler is still
            // notified.
            256 -> setComponent(liveviewComps)
            4096 -> setComponent(playbackComps)
            4097 -> setComponent(eventPlayComps)
        }
    }

    /**
     * 播放模式切换时调用
     * @param playMode 播放模式
     */
    override fun onPlayModeChange(playMode: Int) {
        setComponentByPlayMode(playMode)
        super.onPlayModeChange(playMode)
    }

}
