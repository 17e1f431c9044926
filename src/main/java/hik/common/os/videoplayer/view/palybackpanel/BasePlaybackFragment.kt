/*
 * Base fragment for playback panels that handles date navigation and record search status for the
 * current playback controller. Dates come from the calendar dialog, the previous-day and next-day
 * actions, or the time bar. Each path stops playback, then either restarts playback at the chosen
 * time or, in smart (VCA) search mode, resets the window's day range and reruns the smart search.
 * Status observers and the monthly-data observer are bound to the current controller's window
 * state when the view is created and again whenever the controller changes. Subclasses react
 * through onSetDate, onFileSearchStatus and onFileSmartSearchStatus.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.AppUtils2
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.timebar.DrawScaleLevel
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.model.OSVPDateRecord
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar

abstract class BasePlaybackFragment :BaseCompFragment(), BaseViewComp.ControlChangeListener<BaseCompControl>, BaseViewComp.PlayModeChangeListener,
    PlaybackTimeChangeCallback, OSVPPlaybackCompControlCallback{

    /**
     * Delegates to the playback control; with no control the getter returns a new
     * DrawScaleLevel(1, 0.0f) and the setter has no effect.
     */
    var portScaleLevel: DrawScaleLevel
        get() = control?.portScaleLevel ?: DrawScaleLevel(1, 0.0f)
        set(value) {
            control?.portScaleLevel = value
        }

    /**
     * Casts the shared controller to the playback type, so a null controller gives null here.
     */
    private val control: OSVPPlaybackCompControl?
        get() = controller as OSVPPlaybackCompControl?

    var dateDialog:OSVPlaybackDateDialog? = null
    var isCalendarShowing = false //是否已经显示了日历
    /**
     * Used as the month for the first monthly search and as the dialog's initial selection;
     * nothing in this class reassigns it.
     */
    var curTime: Calendar = Calendar.getInstance()

    /**
     * -1 means no file search result has matched the current window since the last controller
     * change; otherwise it holds the latest matching state, where 2 is treated as failure.
     */
    var recordSearchState = -1

    val mHandler = Handler(Looper.getMainLooper())

    val curWindowState: OSVPWindowState?
        get() = controller?.playControl?.windowState

    /**
     * The flag blocks a second dialog until onDismiss clears it, and the monthly search starts
     * before the dialog so its result can arrive while the dialog is attached.
     */
    open fun showCalendar(){
        if(!isCalendarShowing){
            isCalendarShowing = true
            controller?.searchMonthlyRecord(curTime)
            dateDialog = OSVPlaybackDateDialog.newInstance()
            dateDialog?.setCurCal(curTime)
            dateDialog?.setSelectLisenter(object: OSVPlaybackDateDialog.DialogActionListener{
                override fun onDismiss() {
                    isCalendarShowing = false
                }

                override fun onDateSelect(cal: Calendar) {
                    controller?.stopPlay()
                    // Keeps the picked year, month and day at 00:00:00 local time, e.g. picking
                    // day 15 gives day 15 at midnight; milliseconds are not cleared.
                    val tmpCalendar = Calendar.getInstance()
                    tmpCalendar.set(Calendar.YEAR, cal[Calendar.YEAR])
                    tmpCalendar.set(Calendar.MONTH, cal[Calendar.MONTH])
                    tmpCalendar.set(Calendar.DATE, cal[Calendar.DAY_OF_MONTH])//设置选择的日期
                    tmpCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    tmpCalendar.set(Calendar.MINUTE, 0)
                    tmpCalendar.set(Calendar.SECOND, 0)
                    // In smart search mode the window's range becomes the whole picked day and the
                    // smart search reruns with the stored rectangle, or an empty RectF if none is
                    // stored. If playControl is not an OSVPPlaybackControl, nothing restarts after
                    // stopPlay.
                    if (curWindowState?.playbackState?.vcaSearchMode == true) {
                        if (controller?.playControl is OSVPPlaybackControl) {
                            with(controller!!.playControl.windowState.playbackState) {
                                startTime = OSVPDateUtils.getStartOfTheDay(tmpCalendar.timeInMillis)
                                curPlayTime = tmpCalendar.timeInMillis
                                endTime = OSVPDateUtils.getEndOfTheDay(tmpCalendar.timeInMillis)
                                lastPlayTime = tmpCalendar.timeInMillis
                                (controller!!.playControl as OSVPPlaybackControl)
                                    .startSmartSearch(controller!!.playbackState.vcaSearchRectF ?: RectF())
                            }
                        }
                    } else {
                        controller?.startPlay(tmpCalendar.timeInMillis)
                    }
                    // Runs in both branches, including when the smart search branch does nothing.
                    onSetDate(tmpCalendar)
                }

                override fun onSearchMonthLy(cal: Calendar) {
                    // Normalises to the first day of the shown month at midnight, so cached
                    // monthly data and the new search use the same key.
                    val tmpCalendar = Calendar.getInstance()
                    tmpCalendar.set(Calendar.YEAR, cal[Calendar.YEAR])
                    tmpCalendar.set(Calendar.MONTH, cal[Calendar.MONTH])
                    tmpCalendar.set(Calendar.DATE, 1)
                    tmpCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    tmpCalendar.set(Calendar.MINUTE, 0)
                    tmpCalendar.set(Calendar.SECOND, 0)
                    // Shows cached marks at once, then asks for fresh data; the result comes back
                    // through monthlyDataSearchResult.
                    mHandler.post {
                        //按月份查找录像
                        dateDialog?.showShorts(curWindowState?.playbackState?.getMonthlyRecordData(tmpCalendar) ?: emptyList())
                        controller?.searchMonthlyRecord(tmpCalendar)
                    }
                }

                override fun onFirstMonth(cal: Calendar) {
                    // Shows only cached data, because showCalendar has already requested this
                    // month.
                    dateDialog?.showShorts(curWindowState?.playbackState?.getMonthlyRecordData(cal) ?: emptyList())
                }
            })
            dateDialog?.show(requireActivity().supportFragmentManager, "PlaybackDateDialog")
        }
    }

    open fun onSetDate(date:Calendar){}
    //查找上一天
    open fun searchPreviousDay() {
        if(curWindowState == null)return
        val startTime2 = curWindowState!!.playbackState.startTime
        // Moves the date back by setting DAY_OF_MONTH minus one on a copy of startTime. A lenient
        // Calendar rolls day 0 over, so day 1 becomes the last day of the previous month.
        var day = startTime2[Calendar.DAY_OF_MONTH]
        val tmpCalendar = Calendar.getInstance()
        tmpCalendar.time = startTime2.time
        tmpCalendar.set(Calendar.DATE, --day)
        // Playback stops before either restart path.
        controller?.stopPlay()
        if (curWindowState?.playbackState?.vcaSearchMode == true) { //若为智能搜索模式，需重新设置OSVPWindowState
            if (controller != null && controller?.playControl is OSVPPlaybackControl) {
                with(controller!!.playControl.windowState.playbackState) {
                    startTime = OSVPDateUtils.getStartOfTheDay(tmpCalendar.timeInMillis)
                    curPlayTime = tmpCalendar.timeInMillis
                    endTime =  OSVPDateUtils.getEndOfTheDay(tmpCalendar.timeInMillis)
                    lastPlayTime = tmpCalendar.timeInMillis
                    (controller!!.playControl as OSVPPlaybackControl).startSmartSearch(controller!!.playbackState.vcaSearchRectF ?: RectF())
                }
            }
        } else {
            controller?.startPlay(tmpCalendar.timeInMillis)
        }
        // Subclasses receive the new date even when no restart took place.
        onSetDate(tmpCalendar)
    }

    //查找下一天
    open fun searchNextDay() {
        if(curWindowState == null)return
        val startTime2 = curWindowState!!.playbackState.startTime
        // Same as searchPreviousDay but one day forward; day 32 of a 31-day month rolls to day 1
        // of the next month.
        var day = startTime2[Calendar.DAY_OF_MONTH]
        val tmpCalendar = Calendar.getInstance()
        tmpCalendar.time = startTime2.time
        tmpCalendar.set(Calendar.DATE, ++day)
        controller?.stopPlay()
        if (curWindowState?.playbackState?.vcaSearchMode == true) { //若为智能搜索模式，需重新设置OSVPWindowState
            if (controller != null && controller?.playControl is OSVPPlaybackControl) {
                with(controller!!.playControl.windowState.playbackState) {
                    startTime = OSVPDateUtils.getStartOfTheDay(tmpCalendar.timeInMillis)
                    curPlayTime = tmpCalendar.timeInMillis
                    endTime =  OSVPDateUtils.getEndOfTheDay(tmpCalendar.timeInMillis)
                    lastPlayTime = tmpCalendar.timeInMillis
                    (controller!!.playControl as OSVPPlaybackControl).startSmartSearch(controller!!.playbackState.vcaSearchRectF ?: RectF())
                }
            }
        } else {
            controller?.startPlay(tmpCalendar.timeInMillis)
        }
        onSetDate(tmpCalendar)
    }

    /**
     * Handles ordinary search updates only while smart search is off, and only for the task id of
     * the current window, so late results from another window's search are ignored.
     */
    private val fileSearchStatusObserver = Observer<RecordSearchState> { searchState ->
        val curTaskId = curWindowState?.playbackState?.searchTaskId//当前窗口查找Task
        if (control?.playbackState?.vcaSearchMode == true) {
            return@Observer
        }
        val callbackId = searchState.searchTaskId//回调Id
        if (curTaskId != null && curTaskId == callbackId) {
            recordSearchState = searchState.state
            // State 2 shows the generic failure toast on the main thread when the fragment still
            // has a context; onFileSearchStatus is called in every matching case.
            if (searchState.state == 2) {
                GlobalScope.launch(Dispatchers.Main) {
                    context?.let {
                        ToastEx.show(
                            it,
                            AppUtils2.getString(R.string.osvp_search_record_failed_msg)
                        )
                    }
                }
            }
            onFileSearchStatus(searchState)
        }
    }

    /**
     * Has no task id filter and does not touch recordSearchState; it acts only while the current
     * control is in smart search mode.
     */
    private val vcaSearchStatusObserver = Observer<RecordSearchState> { searchState ->
        if (control?.playbackState?.vcaSearchMode != true) {
            return@Observer
        }
        if (searchState.state == 2) {
            lifecycleScope.launch {
                context?.let {
                    // Prefers the error message carried by the state and falls back to the generic
                    // failure text.
                    ToastEx.show(
                        it,
                        searchState.errorMsg
                            ?: AppUtils2.getString(R.string.osvp_search_record_failed_msg)
                    )
                }
            }
        }
        onFileSmartSearchStatus(searchState)
    }

    /**
     * 月查找结果回调
     */
    private val monthlyDataSearchResult = Observer<List<OSVPDateRecord>> { list ->
        if(dateDialog?.isAdded == true){
            // Results that arrive while the dialog is not attached are not shown here; the dialog
            // reads cached data through getMonthlyRecordData when a month is shown.
            dateDialog?.showShorts(list)
        }
    }

    /**
     * Follows monthly data of whichever window is current at call time, so it runs at view
     * creation and after each controller change.
     */
    private fun observerPlayState() {
        curWindowState?.playbackState?.observeMonthlyData(
            this,
            monthlyDataSearchResult
        )
    }

    override fun onInherit(src: IBaseCompFragment) {
        super.onInherit(src)
        // The source must be a BasePlaybackFragment, otherwise the cast throws; only the scale
        // level is carried over here.
        portScaleLevel = (src as BasePlaybackFragment).portScaleLevel
    }

    override fun onControllerAdd(control: BaseCompControl) {
        // The qualified super call picks the ControlChangeListener implementation.
        super<BaseViewComp.ControlChangeListener>.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super<BaseViewComp.ControlChangeListener>.onControllerRemove(control)
    }

    override fun onCurrentControllerChange(
        old: BaseCompControl?,
        control: BaseCompControl?
    ) {
        // The new controller has no matching result yet, so the state goes back to unknown.
        recordSearchState = -1
        // The status observers move from the old controller to the new one, so only the current
        // window's searches are followed.
        old?.playControl?.windowState?.playbackState?.recordSearchStatus?.removeObserver(fileSearchStatusObserver)
        control?.playControl?.windowState?.playbackState?.recordSearchStatus?.observe(this, fileSearchStatusObserver)
        old?.playControl?.windowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(vcaSearchStatusObserver)
        // The smart search observer is attached only if the new window is already in smart search
        // mode; otherwise onSearchModeChanged attaches it later. The file observer is always
        // attached and filters itself.
        if (control?.playControl?.windowState?.playbackState?.vcaSearchMode == true) {
            control?.playControl?.windowState?.playbackState?.vcaRecordSearchStatus?.observe(this, vcaSearchStatusObserver)
        }
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // Binds the status observers to the current controller first, then the monthly data
        // observer, then listeners that rebind on later changes.
        initData()
        observerPlayState()
        component?.addOnPlayModeChangedListener(this)
        component?.addControllerChangeListener(object : BaseViewComp.ControlChangeListener<BaseCompControl>{
            override fun onCurrentControllerChange(
                old: BaseCompControl?,
                control: BaseCompControl?
            ) {
                // Calls the interface default, not this fragment's override, so this listener only
                // re-registers monthly data.
                super.onCurrentControllerChange(old, control)
                observerPlayState()
            }
        })
    }

    private fun initData() {
        // Passing null as the old controller binds the observers to the starting controller with
        // nothing to detach.
        onCurrentControllerChange(null, controller)
        component?.addControllerChangeListener(this)
        registerControllerCallback(this)
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
    }

    override fun onTimeBarScaleInternal(scaleLevel: Int) {
        // Time bar scale and scroll events go straight to the playback control; nothing happens
        // without one.
        control?.onTimeBarScale(scaleLevel)
    }

    override fun onTimeBarScrollInternal(time: Long, isStop: Boolean) {
        control?.onTimeBarScroll(time, isStop)
    }

    override fun onTimeChange(time: Calendar, trigger: Any) {
        // Skips changes this fragment triggered itself, so its own time updates do not cause a
        // seek.
        if (trigger != this) {
            controller?.seek(time)
        }
    }

    /**
     * 录像搜索状态回调
     */
    open fun onFileSearchStatus(searchState: RecordSearchState) {

    }

    /**
     * 智能搜索状态回调
     */
    open fun onFileSmartSearchStatus(searchState: RecordSearchState) {

    }

    /**
     * Swaps which status observer is attached on the current window, so only one search kind is
     * followed at a time.
     */
    override fun onSearchModeChanged(isVcaSearch: Boolean) {
        if (!isVcaSearch) {
            curWindowState?.playbackState?.recordSearchStatus?.observe(
                this,
                fileSearchStatusObserver
            )
            curWindowState?.playbackState?.vcaRecordSearchStatus?.removeObserver(
                vcaSearchStatusObserver
            )
        } else {
            curWindowState?.playbackState?.recordSearchStatus?.removeObserver(
                fileSearchStatusObserver
            )
            curWindowState?.playbackState?.vcaRecordSearchStatus?.observe(
                this,
                vcaSearchStatusObserver
            )
        }
    }
}
