/*
 * Builds one list of view components per play mode when the manager is constructed, and hands the
 * matching list to the base manager whenever the play mode changes. The constructor runs eight
 * init steps to fill the lists. Several steps copy or look up entries from lists filled by earlier
 * steps, so their order matters. One component instance is often shared by several lists. The
 * keyed add helpers replace any entry that has the same key. Extra component classes come from
 * fragment.playParam.customComps, grouped under integer indexes, and each class is instantiated at
 * most once and then cached.
 */
package hik.common.os.videoplayer.view

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.backtoplay.OSVPBackToLiveComp
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarComp
import hik.common.os.videoplayer.view.binocular.OSVPBinocularModeComp
import hik.common.os.videoplayer.view.capture.OSVPCaptureComp
import hik.common.os.videoplayer.view.denoising.OSVPDenoisingComp
import hik.common.os.videoplayer.view.download.controller.OSVPPlaybackDownloadComp
import hik.common.os.videoplayer.view.downloadaievent.OSVPPlaybackDownloadAiEventComp
import hik.common.os.videoplayer.view.downloadsmartevent.OSVPPlaybackDownloadSmartEventComp
import hik.common.os.videoplayer.view.fec.OSVPFecComp
import hik.common.os.videoplayer.view.fullscreen.OSVPFullscreenComp
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarComp
import hik.common.os.videoplayer.view.more.OSVPMoreComp
import hik.common.os.videoplayer.view.others.OSVPPlayOptimizeComp
import hik.common.os.videoplayer.view.packagestatus.OSVPPackageStatusComp
import hik.common.os.videoplayer.view.pageindicator.OSVPPageIndicatorComp
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelComp
import hik.common.os.videoplayer.view.palybackpanel.OSVPStorageLandComp
import hik.common.os.videoplayer.view.quality.OSVPQualityComp
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.seekbar.OSVPEventPlayProgressComp
import hik.common.os.videoplayer.view.seekbar.OSVPSegmentPlayProgressComp
import hik.common.os.videoplayer.view.speed.OSVPSpeedComp
import hik.common.os.videoplayer.view.splitmode.OSVPWindowSplitModeComp
import hik.common.os.videoplayer.view.status.OSVPMainStatusComp
import hik.common.os.videoplayer.view.titlebar.OSVPTitleBarComp
import hik.common.os.videoplayer.view.tools.landscape.OSVPLandscapeComp
import hik.common.os.videoplayer.view.tools.mirror.OSVPMirrorComp
import hik.common.os.videoplayer.view.tools.play.OSVPPlayButtonComp
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundButtonComp
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomComp
import hik.common.os.videoplayer.view.traffic.OSVPMainLiveTrafficComp
import hik.common.os.videoplayer.view.videosynopsis.OSVPVideoSynopsisComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.window.eventcover.OSVPEventCoverComp
import hik.common.os.videoplayer.view.window.limit.OSVPPlayTimeLimitComp
import hik.common.os.videoplayer.view.window.name.OSVPChannelNameComp
import hik.common.os.videoplayer.view.window.sdcardinit.OSVPInitSdcardComp
import hik.common.os.videoplayer.view.window.vcasearch.OSVPVcaBBoxDrawingComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

class OSVPCompManager(
    fragment: BasePlayFragment,
    compContainer: ExtReferenceLayout
) : BaseCompManager(fragment, compContainer) {
    /**
     * Each list below is the full component set for one play mode, and setComponentByPlayMode
     * picks one of them. The lists hold shared instances, so one object such as the title bar
     * appears in several lists at once.
     */
    private val liveviewComps = mutableListOf<BaseViewComp>()

    //回放模式
    private val playbackComps = mutableListOf<BaseViewComp>()

    //事件回放模式
    private val eventPlayComps = mutableListOf<BaseViewComp>()

    //通用结构化的回放界面
    private val aiAssistantComps = mutableListOf<BaseViewComp>()

    //智能事件回放模式
    private val smartEventComps = mutableListOf<BaseViewComp>()

    //回放双目模式
    private val playbackBinocularComps = mutableListOf<BaseViewComp>()

    //预览双目模式
    private val liveviewBinocularComps = mutableListOf<BaseViewComp>()

    //自定义组件
    private val customComps = mutableListOf<BaseViewComp>()


    /**
     * The order here is required. initPlaybackBinocularComp copies playbackComps,
     * initLiveViewBinocularComp copies liveviewComps, initAiAssistantComp looks up the download
     * component in playbackComps, and initSmartEventComp copies eventPlayComps. Each of these must
     * run after the step that fills its source list, and initCommonComp runs first so every later
     * copy includes the shared components.
     */
    init {
        initCommonComp()
        initLiveViewComp()
        initPlaybackComp()
        initEventPlayComp()
        initPlaybackBinocularComp()
        initLiveViewBinocularComp()
        initAiAssistantComp()
        initSmartEventComp()
    }

    /**
     * Removes any entry whose key equals the new component's key, then appends the new one. A
     * custom component with a built-in key therefore overrides the built-in one and moves to the
     * end. The other add*Comp helpers below follow the same pattern for their own list.
     */
    private fun addAiEventPlayComp(component: BaseViewComp) {
        aiAssistantComps.removeAll { it.key == component.key }
        aiAssistantComps.add(component)
    }

    /**
     * Appends to liveview, playback, event and AI lists without key checks. The binocular and
     * smart-event lists get these components later, by copying from liveviewComps, playbackComps
     * and eventPlayComps.
     */
    private fun addComponentForAll(component: BaseViewComp) {
        liveviewComps.add(component)
        playbackComps.add(component)
        eventPlayComps.add(component)
        aiAssistantComps.add(component)
    }

    private fun addEventPlayComp(component: BaseViewComp) {
        eventPlayComps.removeAll { it.key == component.key }
        eventPlayComps.add(component)
    }

    private fun addLiveViewBinocularComp(component: BaseViewComp) {
        liveviewBinocularComps.removeAll { it.key == component.key }
        liveviewBinocularComps.add(component)
    }

    private fun addLiveViewComp(component: BaseViewComp) {
        liveviewComps.removeAll { it.key == component.key }
        liveviewComps.add(component)
    }

    private fun addPlaybackBinocularComp(component: BaseViewComp) {
        playbackBinocularComps.removeAll { it.key == component.key }
        playbackBinocularComps.add(component)
    }

    private fun addPlaybackComp(component: BaseViewComp) {
        playbackComps.removeAll { it.key == component.key }
        playbackComps.add(component)
    }

    private fun addSmartEventPlayComp(component: BaseViewComp) {
        smartEventComps.removeAll { it.key == component.key }
        smartEventComps.add(component)
    }


    /**
     * Returns the cached instance whose runtime class equals cls exactly, so a class listed under
     * several customComps indexes yields one shared object. Otherwise it looks for a public
     * constructor taking a single BasePlayFragment. If there is none, or the new object is not a
     * BaseViewComp, it returns null and caches nothing.
     */
    private fun getOrCreateCustomComp(cls: Class<*>): BaseViewComp? {
        return customComps.firstOrNull {
            it::class.java == cls
        } ?: let {
            //没有创建过
            val constructor = try {
                cls.getConstructor(BasePlayFragment::class.java)
            } catch (e: Exception) {
                null
            }

            val comp = constructor?.newInstance(fragment) as? BaseViewComp
            comp?.run {
                customComps.add(this)
                return@let comp
            }
            // Reached only when no instance could be built for cls.
            null

        }
    }

    /**
     * Appends its own download, event cover and progress instances after the toolbar, traffic and
     * all-mode components already placed here by initCommonComp.
     */
    private fun initAiAssistantComp() {
        // 下载
        val downloadComp = OSVPPlaybackDownloadAiEventComp(fragment)
        aiAssistantComps.add(downloadComp)

        // 事件列表
        val coverComp = OSVPEventCoverComp(fragment)
        aiAssistantComps.add(coverComp)

        // 回放进度
        val progressComp = OSVPEventPlayProgressComp(fragment)
        aiAssistantComps.add(progressComp)

        /**
         * 跨区域的Comp,使用已经有的Comp对象
         */
        playbackComps.firstOrNull { it is OSVPPlaybackDownloadComp }?.run {
            // Reuses the OSVPPlaybackDownloadComp instance created in initPlaybackComp instead of
            // building a second one. If playbackComps holds none, nothing is added.
            aiAssistantComps.add(this)
        }

        //注意之前添加过的组件
        fragment.playParam.customComps[6]?.forEach {
            // Classes under index 6 that are not BaseViewComp subtypes are skipped without error.
            // Accepted ones go through addAiEventPlayComp, so they can replace a built-in entry
            // with the same key.
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addAiEventPlayComp(this)
                }
            }
        }

    }

    /**
     * 添加通用组件
     */
    private fun initCommonComp() {
        //标题栏,四种模式都有
        addComponentForAll(OSVPTitleBarComp(fragment))
        // The page indicator goes only into the live view and playback lists, as do denoising,
        // more, channel name, play limit and buffering. Quality goes only into the live view list.
        // The event and AI lists do not contain these.
        val page = OSVPPageIndicatorComp(fragment)
        liveviewComps.add(page) //页码指示
        playbackComps.add(page)
        addComponentForAll(OSVPPlayButtonComp(fragment)) //是否显示暂停
        addComponentForAll(OSVPSoundButtonComp(fragment)) //是否显示声音按钮
        val quality = OSVPQualityComp(fragment)
        liveviewComps.add(quality) //清晰度
        //分屏模式控制,回放和预览都有的
        val windows = OSVPWindowSplitModeComp(fragment)
        liveviewComps.add(windows)
        playbackComps.add(windows)
        addComponentForAll(OSVPLandscapeComp(fragment)) //横屏按钮

        addComponentForAll(OSVPZoomComp(fragment))
        //基础控制条
        addComponentForAll(OSVPBasicToolbarComp(fragment))
        addComponentForAll(OSVPCaptureComp(fragment)) //截图按钮
        addComponentForAll(OSVPRecordComp(fragment)) //录像按钮
        addComponentForAll(OSVPFecComp(fragment)) //鱼眼按钮
        val denoising = OSVPDenoisingComp(fragment) // 3DNR按钮
        liveviewComps.add(denoising)
        playbackComps.add(denoising)
        addComponentForAll(OSVPMainStatusComp(fragment))

        val more = OSVPMoreComp(fragment) //更多
        liveviewComps.add(more)
        playbackComps.add(more)


        //放在顶部的控制条
        val toolbar = OSVPMainToolbarComp(fragment)
        // The toolbar and traffic components are added one list at a time, reaching the same four
        // lists that addComponentForAll covers.
        liveviewComps.add(toolbar)
        playbackComps.add(toolbar)
        eventPlayComps.add(toolbar)
        aiAssistantComps.add(toolbar)

        val channelName = OSVPChannelNameComp(fragment)
        liveviewComps.add(channelName)
        playbackComps.add(channelName)

        //下载流量
        val traffic = OSVPMainLiveTrafficComp(fragment)
        liveviewComps.add(traffic)
        playbackComps.add(traffic)
        eventPlayComps.add(traffic)
        aiAssistantComps.add(traffic)


        addComponentForAll(OSVPFullscreenComp(fragment)) //全屏模式

        val playLimit = OSVPPlayTimeLimitComp(fragment)
        liveviewComps.add(playLimit)
        playbackComps.add(playLimit)

        //缓冲情况
        val playStatus = OSVPPlayOptimizeComp(fragment)
        liveviewComps.add(playStatus)
        playbackComps.add(playStatus)

        // 抓拍图 动画
        val packageStatus = OSVPPackageStatusComp(fragment)
        // These go straight into both binocular lists as well. The later copy steps re-add the
        // same instance under the same key, so each list still ends with one entry for it.
        addLiveViewComp(packageStatus)
        addPlaybackComp(packageStatus)
        addLiveViewBinocularComp(packageStatus)
        addPlaybackBinocularComp(packageStatus)

        // 双目分屏
        val binocularmode = OSVPBinocularModeComp(fragment)
        addLiveViewComp(binocularmode)
        addPlaybackComp(binocularmode)
        addPlaybackBinocularComp(binocularmode)
        addLiveViewBinocularComp(binocularmode)

        //其他上层回调出来的自定义组件
        fragment.playParam.customComps[0]?.forEach {
            // Index 0 classes are added to all seven mode lists. When the binocular and
            // smart-event lists are later filled by copying, the same instance is re-added under
            // its key, which leaves a single entry.
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addLiveViewComp(this)
                    addPlaybackComp(this)
                    addEventPlayComp(this)
                    addPlaybackBinocularComp(this)
                    addLiveViewBinocularComp(this)
                    addAiEventPlayComp(this)
                    addSmartEventPlayComp(this)
                }
            }
        }
    }

    /**
     * 事件回放模式模式下组件
     */
    private fun initEventPlayComp() {
        val liveBack = OSVPBackToLiveComp(fragment)
        eventPlayComps.add(liveBack) //返回直播按钮
        val coverComp = OSVPEventCoverComp(fragment)
        eventPlayComps.add(coverComp) //事件列表
        val progressComp = OSVPEventPlayProgressComp(fragment)
        eventPlayComps.add(progressComp) //事件回放进度条
        // The extra key is read only here. initSmartEventComp copies whatever this method
        // produced, and then adds its own download component regardless of this check.
        if (fragment.playParam.extra["daily_report_alarm_id"] != null) {
            //只有有该事件，才显示下载
            eventPlayComps.add(OSVPPlaybackDownloadSmartEventComp(fragment))
        }

        //注意之前添加过的组件
        fragment.playParam.customComps[3]?.forEach {
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addEventPlayComp(this)
                }
            }
        }
    }

    /**
     * 预览模式的双目组件
     */
    private fun initLiveViewBinocularComp() {
        //注意之前添加过的组件
        fragment.playParam.customComps[4]?.forEach {
            // Custom index 4 classes are added before the live view copy below. A live view
            // component with the same key therefore replaces the custom one.
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addLiveViewBinocularComp(this)
                }
            }
        }
        // Copies every live view component except those keyed HC_EVENT_LIST or LIVEVIEW_PANEL.
        // This includes the mirror, the walkie and the index 0 and 1 custom components added
        // earlier.
        liveviewComps.forEach {
            if (it.key != ComponentKey.HC_EVENT_LIST &&
                it.key != ComponentKey.LIVEVIEW_PANEL) {
                addLiveViewBinocularComp(it)
            }
        }
    }

    /**
     * 预览模式下组件
     */
    private fun initLiveViewComp() {
        val mirror = OSVPMirrorComp(fragment)
        addLiveViewComp(mirror) //镜像按钮
        //注意之前添加过的组件
        fragment.playParam.customComps[1]?.forEach {
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addLiveViewComp(this)
                }
            }
        }
        // Added after the index 1 custom classes, so a custom class with the walkie's key is
        // replaced by the walkie.
        addLiveViewComp(OSVPWalkieComp(fragment)) // 按住对讲
    }

    /**
     * 回访模式的双目组件
     */
    private fun initPlaybackBinocularComp() {
        // Copies the finished playbackComps, including index 2 custom components. packageStatus
        // and binocularmode are already present and are re-added under the same key, leaving
        // single entries.
        playbackComps.forEach {
            addPlaybackBinocularComp(it)
        }
    }

    /**
     * 回放模式下组件
     */
    private fun initPlaybackComp() {
        // 1.设置"倍速播放"按钮
        val speedComp = OSVPSpeedComp(fragment)
        // The built-in playback components use plain add, so they are not checked against keys
        // already in the list.
        playbackComps.add(speedComp)

        // 2.设置 录像下载 按钮
        val downloadComp = OSVPPlaybackDownloadComp(fragment)
        playbackComps.add(downloadComp)

        // 3.设置 回放四宫格 模式
        val panelComp = OSVPPlaybackPanelComp(fragment)
        playbackComps.add(panelComp)

        //4.设置 存储空间不足 模式
        val storageComp = OSVPStorageLandComp(fragment)
        playbackComps.add(storageComp)

        //5.设置 初始化SD卡 模式
        val initSdcardComp = OSVPInitSdcardComp(fragment)
        playbackComps.add(initSdcardComp)

        //6. 视频浓缩
        val videoSynopsisComp = OSVPVideoSynopsisComp(fragment)
        playbackComps.add(videoSynopsisComp)

        //7.分时段播放时，的进度条
        val segmentPlayProgressComp = OSVPSegmentPlayProgressComp(fragment)
        playbackComps.add(segmentPlayProgressComp)

        //7.回访时，框选目标
        val vcaBBoxDrawingComp = OSVPVcaBBoxDrawingComp(fragment)
        playbackComps.add(vcaBBoxDrawingComp)

        //注意之前添加过的组件
        fragment.playParam.customComps[2]?.forEach {
            // Index 2 classes go through addPlaybackComp and can replace a built-in playback entry
            // with the same key. The binocular copy and the AI download lookup then see the
            // replacement instead.
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addPlaybackComp(this)
                }
            }
        }
    }

    /**
     * 智能事件回放模式下组件
     */
    private fun initSmartEventComp() {
        // Starts from a copy of eventPlayComps, so the conditional download component and the
        // index 3 custom components carry over.
        eventPlayComps.forEach {
            addSmartEventPlayComp(it)
        }

        // These are fresh instances, not the ones in eventPlayComps. If their keys match copied
        // entries, they replace them.
        addSmartEventPlayComp(OSVPPlaybackDownloadSmartEventComp(fragment))
        addSmartEventPlayComp(OSVPBackToLiveComp(fragment))
        //注意之前添加过的组件
        fragment.playParam.customComps[8]?.forEach {
            if (BaseViewComp::class.java.isAssignableFrom(it)) {
                getOrCreateCustomComp(it)?.run {
                    addSmartEventPlayComp(this)
                }
            }
        }
    }

    /**
     * Maps each recognised mode value to one list. For example, 4097 selects eventPlayComps, and
     * 4096 and 4098 both select playbackComps. Any other value makes no setComponent call.
     */
    private fun setComponentByPlayMode(playMode: Int) {
        when (playMode) {
            256 -> {
                setComponent(liveviewComps)
            }
            257 -> {
                setComponent(liveviewBinocularComps)
            }
            4096 -> {
                setComponent(playbackComps)
            }
            4097 -> {
                setComponent(eventPlayComps)
            }
            4098 -> {
                setComponent(playbackComps)
            }
            4099 -> {
                setComponent(aiAssistantComps)
            }
            4103 -> {
                setComponent(smartEventComps)
            }
            else -> {

            }
        }
    }

    /**
     * The list for the new mode is passed to setComponent before the base class handles the mode
     * change.
     */
    override fun onPlayModeChange(playMode: Int) {
        setComponentByPlayMode(playMode)
        super.onPlayModeChange(playMode)
    }

    companion object {
        private const val TAG = "OSVPCompManager"
    }
}
