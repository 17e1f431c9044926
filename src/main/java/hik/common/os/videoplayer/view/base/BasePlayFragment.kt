/*
 * Runs a grid of playback windows through a RecyclerView-based PlayWindowGroup, with one window
 * for each play resource held by a PlayWindowAdapter. Subclasses supply the windowGroup; callers
 * then call initComponentManager before initPlayLayout, because the adapter interceptor and click
 * listener are hooked up only when a component manager already exists. Resource changes go through
 * the adapter, and the adapter's selected item is pushed into componentManager.playResource.
 * Lifecycle callbacks stop or destroy each child window's playControl and toggle the
 * keep-screen-on flag. A play param, restored by key in onViewCreated, and a LiveData play mode
 * drive mode switching.
 */
package hik.common.os.videoplayer.view.base

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.OSVPVideoPlayer
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager

/**
 * 音视频播放的基础Fragment，以窗口化的方式播放，一个窗口对应一个播放资源
 */
abstract class BasePlayFragment : Fragment() {

    companion object {
        private val TAG: String? = BasePlayFragment::class.simpleName
    }

    /**
     * Assigned only in initData when OSVPVideoPlayer.obtainParam returns a value; reading
     * playParam before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayParam: PlayParam
    private var paramKey: String? = null

    // 播放用的真实数据
    var windowAdapter: PlayWindowAdapter<IOSVPPlayResource>? = null

    /**
     * Every window loop, the paging maths and the gravity and focus properties read this view, so
     * subclasses must supply it before any of them is used.
     */
    abstract val windowGroup: PlayWindowGroup

    open val layoutManager: RecyclerView.LayoutManager?
        get() = windowGroup.layoutManager


    /**
     * 获取页面索引
     */
    val pageIndex: Int
        get() = windowGroup.pageIndex

    /**
     * 获取页面数目
     */
    val pageCount: Int
        get() = (windowAdapter?.itemCount ?: 0) / windowGroup.windowCount

    /**
     * 播放布局所处的gravity，变化时通知监听
     */
    open var playLayoutGravity: Int
        get() = windowGroup.gravity
        set(value) {
            // The new gravity is always assigned, but listeners fire only on a real change, so
            // setting the same value twice notifies once.
            val oriGravity = windowGroup.gravity
            windowGroup.gravity = value
            if (oriGravity != value) {
                onGravityChangeListeners.forEach { it.onGravityChange(value) }
            }
        }

    /**
     * 控制窗口变化是否获取焦点
     */
    open var playLayoutFocusable: Boolean
        get() = windowGroup.isFocusable
        set(value) {
            // Both flags are set together so focus behaves the same for touch and non-touch input.
            windowGroup.isFocusable = value
            windowGroup.isFocusableInTouchMode = value
        }

    var componentManager: BaseCompManager? = null
        private set

    // 播放窗口的缩放系数
    open val windowScaleRatio: Float = 1f

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * 返回上一步
     */
    open fun onBackPressed(): Boolean {
        // The default reports the back press as handled; subclasses override to let it pass.
        return true
    }

    /**
     * gravity变化的监听列表
     */
    private var onGravityChangeListeners = ArrayList<GravityChangeListener>()
    fun addGravityChangeListener(l: GravityChangeListener) {
        onGravityChangeListeners.add(l)
    }

    fun removeGravityChangeListener(l: GravityChangeListener) {
        onGravityChangeListeners.remove(l)
    }

    interface GravityChangeListener {
        /**
         * Has an empty default body, so implementers override it only if they care.
         */
        fun onGravityChange(gravity: Int) {}     // gravity变化
    }

    /**
    * 初始化组件管理器
    */
    fun initComponentManager(componentManager: BaseCompManager) {
        this.componentManager = componentManager
        // Calls onInit right away, so any setup it depends on must be ready before this call.
        this.componentManager?.onInit()
    }

    /**
    * 添加播放/回放的数据
    * @param position 将数据添加到具体的位置
    */
    fun addPlaySources(position:Int, playSources: List<IOSVPPlayResource>){
        windowAdapter?.addPlayResources(position, playSources)
        // Re-reads the adapter's selection after the insert so the component manager follows
        // whatever item the adapter now marks as selected.
        componentManager?.playResource = windowAdapter?.selectedItem
    }

    /**
    * 移除播放/回放的数据
    */
    fun removePlaySources(playSources: List<IOSVPPlayResource>){
        // Unlike add and set, this does not push the selection here; the component manager hears
        // about it only through the selected-item listener that initPlayLayout registers.
        windowAdapter?.removePlayResources(playSources)
    }

    /**
    * 初始化播放布局，设置布局管理器和播放窗口适配器
    */
    fun initPlayLayout(layoutManager: RecyclerView.LayoutManager, playAdapter: PlayWindowAdapter<IOSVPPlayResource>) {
        windowGroup.layoutManager = layoutManager
        windowAdapter = playAdapter

        // 添加组件的适配器拦截器
        componentManager?.let {
            // The interceptor and click listener are added before setAdapter, so the first bind
            // already goes through the component manager. If componentManager is still null, they
            // are skipped for good.
            windowAdapter?.addAdapterInterceptor(it.ComponentAdapterInterceptor())
            // 设置针对playlayout的监听
            windowAdapter?.addOnItemClickListener(it.onPlayLayoutClickListener)
        }

        // Listeners added after this point see only later selection and data changes, not the
        // initial state.
        windowGroup.setAdapter(windowAdapter)

        windowAdapter?.addOnSelectedItemChangeListener { _, now ->
            componentManager?.playResource = now
        }

        // 数据变化的监听
        windowAdapter?.addPlaySourcesChangeListener { pre, now ->
            notifySourceDataChange(pre, now)
        }
    }

    // 添加播放选择窗口数据源变化的监听器
    private val playBackSourcesChangeListeners = ArrayList<(List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit>()

    fun addSourceDataChangeListener(listener: (List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit) {
        playBackSourcesChangeListeners.add(listener)
    }

    fun removeSourceDataChangeListener(listener: (List<IOSVPPlayResource?>, List<IOSVPPlayResource?>) -> Unit) {
        playBackSourcesChangeListeners.remove(listener)
    }

    /**
     * Forwards the adapter's before and after resource lists to every registered listener, in
     * order of registration.
     */
    fun notifySourceDataChange(pre: List<IOSVPPlayResource?>, now: List<IOSVPPlayResource?>){
        playBackSourcesChangeListeners.forEach { it(pre,now) }
    }

    /**
    * 获取所有播放的source
    */
    val allPlaySource: List<IOSVPPlayResource>
        get() = windowAdapter?.allPlayResources?.filterNotNull() ?: emptyList()
    /**
    * 获取选中的播放窗口索引信息
    */
    val selectedIndex: Int
        get() = windowAdapter?.selectedIndex ?: 0

    /**
     * 设置单个播放源
     */
    fun setPlaySource(playSource: IOSVPPlayResource?) {
        // A null source yields an empty list, so setPlaySource(null) clears every window instead
        // of being ignored.
        val sources = ArrayList<IOSVPPlayResource>()
        if (playSource != null) sources.add(playSource)
        setPlaySources(sources)
    }

    /**
     * 批量设置播放源
     */
    fun setPlaySources(playSources: List<IOSVPPlayResource>?) {
        windowAdapter?.setPlayResources(playSources)
        componentManager?.playResource = windowAdapter?.selectedItem
    }

    /**
     * 停止所有子窗口的播放
     */
    fun forceStopAllPlay() {
        // Walks only the children the RecyclerView currently has attached, not every adapter item,
        // and calls stopPlay on each play window's control.
        for (i in 0 until windowGroup.childCount) {
            val child: View = windowGroup.getChildAt(i)
            if (child is IOSVPComponentPlayWindow) {
                child.playControl?.stopPlay()
            }
        }
    }

    /**
     * 停止所有子窗口的播放
     */
    fun stopAllPlay() {
        // Same loop as forceStopAllPlay: it stops every attached play window, whatever its state.
        for (i in 0 until windowGroup.childCount) {
            val child: View = windowGroup.getChildAt(i)
            if (child is IOSVPComponentPlayWindow) {
                child.playControl?.stopPlay()
            }
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay(playView: OSVPPlayWindow) {
        playView.playControl?.let {
            val playState = it.windowState.playState
            // Only controls whose windowState.playState is 1 or 2 are stopped; other states are
            // left untouched.
            if (playState == 1 || playState == 2) {
                it.stopPlay()
            }
        }
    }

    /**
     * 释放所有子窗口的播放资源
     */
    fun recycleAllPlayControl() {
        for (i in 0 until windowGroup.childCount) {
            val child: View = windowGroup.getChildAt(i)
            if (child is IOSVPComponentPlayWindow) {
                // destroy is called instead of stopPlay, releasing each attached window's control;
                // onDestroyView calls this.
                child.playControl?.destroy()
            }
        }
    }

    /**
     * 停止当前分页上的播放
     */
    fun stopPlayCurPage() {
        // Skips the work when the fragment is not attached to its activity.
        val isAdded = isAdded
        if (isAdded) {
            for (i in 0 until windowGroup.childCount) {
                val child: View = windowGroup.getChildAt(i)
                val isPlayWindow = child is OSVPPlayWindow
                val position = windowGroup.getChildLayoutPosition(child)
                // The current page covers adapter positions pageIndex*windowCount up to, but not
                // including, (pageIndex+1)*windowCount. With pageIndex 1 and windowCount 4, that
                // is positions 4 to 7.
                val isVisible = position >= windowGroup.pageIndex * windowGroup.windowCount
                        && position < (windowGroup.pageIndex + 1) * windowGroup.windowCount
                if (isPlayWindow && isVisible) {
                    stopPlay(child as OSVPPlayWindow)
                }
            }
        }
    }

    /**
     * 销毁播放资源
     */
    override fun onDestroyView() {
        // The component manager is told first, then the super call runs, then every attached
        // window's play control is destroyed.
        componentManager?.onDestroyView()
        super.onDestroyView()
        recycleAllPlayControl()
    }

    /**
     * 配置变化时通知组件管理器
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager?.onConfigurationChanged(newConfig)
    }

    /**
     * 控制页面可见时是否需要保持屏幕长亮
     */
    override fun onStart() {
        super.onStart()
        // The flag is added only when the fragment is not hidden.
        if (!isHidden) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * 控制页面可见时是否需要保持屏幕长亮
     */
    override fun onStop() {
        super.onStop()
        // Playback in all attached windows stops on every onStop, hidden or not; only the screen
        // flag depends on isHidden.
        stopAllPlay()
        
        if (!isHidden) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * 暂停时按需保存所有的PlayControl
     */
    override fun onPause() {
        super.onPause()
        // One-shot flag: it is reset before saving, so each savePlayControls call causes exactly
        // one save on the next pause.
        if(doSavePlayControllers){
            doSavePlayControllers = false
            windowAdapter?.savePlayControls()
        }
    }

    // 标记在onPause时保存所有的PlayControl
    @MainThread
    fun savePlayControls(){
        // Only sets the flag; the actual save happens in onPause.
        doSavePlayControllers =true
    }
    var doSavePlayControllers = false

    /**
     * 初始化数据
     */
    private fun initData(savedInstanceState: Bundle?): Boolean {
        // A non-empty key from saved state wins over the fragment arguments, so a recreated
        // fragment reuses the key it saved in onSaveInstanceState.
        val paramKey: String?
        if (savedInstanceState != null && !savedInstanceState.getString("KEY_PARAM_ID").isNullOrEmpty()) {
            // 重新复原数据
            paramKey = savedInstanceState.getString("KEY_PARAM_ID", "")
        } else {
            paramKey = arguments?.getString("KEY_PARAM_ID")
        }
        Log.d(OSVPPlayFragment.TAG, "<initData> paramID=$paramKey")
        this.paramKey = paramKey
        if (paramKey.isNullOrEmpty()) {
            OSVPVideoPlayer.globalRecord?.recordEvent("onPlayPageParamKeyNull", mapOf(
                    "p" to this@BasePlayFragment.javaClass.name,
                    "t" to System.currentTimeMillis().toString()
            ))
            // An empty or missing key is recorded as an event and returns false, which makes
            // onViewCreated finish the activity.
            return false
        }
        // Returns true only when the key maps to a param; mPlayParam is assigned inside also, so
        // it stays unset on failure.
        return OSVPVideoPlayer.obtainParam(paramKey)?.also { mPlayParam = it } != null
    }

    /**
     * 保存参数key
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val paramKey = this.paramKey
        // A key is written only when it is non-blank, so a blank key is never restored.
        if (!paramKey.isNullOrEmpty() && paramKey.isNotBlank()) {
            outState.putString("KEY_PARAM_ID", paramKey)
            OSVPVideoPlayer.globalRecord?.recordEvent("onPlayFragmentSaveInstance", mapOf(
                    "p" to this@BasePlayFragment.javaClass.name,
                    "t" to System.currentTimeMillis().toString()
            ))
        }
    }

    /**
     * 创建视图时初始化数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes the host activity when no play param can be resolved, so later code can rely on
        // playParam being set.
        if (!initData(savedInstanceState)) {
            activity?.finish()
        }
    }

    open fun onNewIntent() {

    }

    // 当前的播放模式
    fun getPlayMode(): Int?{
        // Reads the same LiveData value as curPlayMode; it is null until changePlayMode is first
        // called.
        return playModeLiveData.value
    }

    /**
     *  查询播放组件的上部偏顶高度
     **/
    val componentPageTopOffset: Int
        get() = (layoutManager as PlayWindowLayoutManager?)?.offsetTop ?: 0

    /**
     * 设置播放组件的上部偏移高度，enableLandOffsetTop默认为false
     */
    fun setComponentPageTopOffset(offset: Int, enableLandOffsetTop:Boolean = false) {
        (layoutManager as PlayWindowLayoutManager?)?.offsetTop = offset
        (layoutManager as PlayWindowLayoutManager?)?.enableLandOffsetTop = enableLandOffsetTop
        // Both assignments use a nullable cast, which throws if the layout manager is not a
        // PlayWindowLayoutManager. The stored offset equals the given value, so setting 100 reads
        // back 100.
        layoutManager?.requestLayout()
    }

    // 播放模式
    val playModeLiveData = MutableLiveData<Int>()

    val curPlayMode: Int? get(){
        return playModeLiveData.value
    }

    /**
     * Holds the LiveData value from just before the last accepted change, so it can be null after
     * the first switch.
     */
    var lastPlayMode:Int? = null

    /**
     * 切换播放模式，模式变化或需要重新播放时更新
     */
    fun changePlayMode(playMode: Int){
        // For example, with the current mode 4097, calling 4097 again updates only if
        // playParam.eventPlayResource differs from lastEventPlayResource. Calling 4099 always
        // updates, and any other repeated mode is ignored.
        val lastValue = playModeLiveData.value
        // 两者相等时只有特定模式才会重新刷新
        if(lastValue == null || playMode != lastValue || (playMode == 4097 && this.playParam.eventPlayResource != lastEventPlayResource)
                || (playMode == 4103 && this.playParam.eventPlayResource != lastEventPlayResource)
                || playMode == 4099
        ){
            // The mode is also written to the static OSVPWindowState.playMode before observers are
            // notified.
            OSVPWindowState.playMode = playMode
            lastPlayMode = playModeLiveData.value
            // The event resource is remembered only for modes 4097 and 4103, the two modes whose
            // repeat check compares it.
            if (playMode == 4097 || playMode == 4103) {
                lastEventPlayResource = this.playParam.eventPlayResource
            }
            // setValue notifies observers at once and is only allowed on the main thread.
            playModeLiveData.value = playMode
        }
    }

    val playParam: PlayParam
        get() = mPlayParam

    /**
     * Compared against playParam.eventPlayResource when 4097 or 4103 is requested again; starts as
     * null.
     */
    private var lastEventPlayResource: IOSVPPlayResource? = null
}
