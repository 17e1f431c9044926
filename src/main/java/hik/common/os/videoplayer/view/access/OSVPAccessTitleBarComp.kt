/*
 * Runs the title bar of the access player page. It creates the portrait and landscape title bar
 * fragments and binds itself and its collected buttons to each new fragment. Refresh requests go
 * to the current page, but only when that page is an OSVPAccessTitleBarFragment. Each time the
 * component list changes, buttons are gathered again from every ITitleButtonContainer. Traffic is
 * summed across the component's controls and turned into a rate by timing successive calls.
 */
package hik.common.os.videoplayer.view.access

import android.os.SystemClock

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.titlebar.ITitleBarComponent
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner
import hik.common.os.videoplayer.view.titlebar.defaultTitleBarOwner
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.view.traffic.OSVPTrafficControl

open class OSVPAccessTitleBarComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    ITitleBarComponent<ITitleButton> {
    override val key: IComponentKey = ComponentKey.TITLE
    override val displayPageOnLoad: Boolean = true
    override val displayPageOnOrientate: Boolean = true
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val pageDisplayType: PageDisplayType = PageDisplayType.ROOT
    override fun component(): BaseViewComp = this
    /**
     * Tablets get 0 and other devices get 5.
     */
    override val landPageDisplayTime: Int get() = if (isPad()) 0 else 5
    override fun createPortFragment(): IBaseCompFragment =
        createTitleBarFragment(OSVPAccessTitleBarFragment())

    override fun createLandFragment(): IBaseCompFragment =
        createTitleBarFragment(OSVPAccessTitleBarLandFragment())

    /**
     * Each play control gets an OSVPTrafficControl, and getTraffic below sums over these.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl =
        OSVPTrafficControl(playControl)

    private var lastTrafficTime: Long = 0
    internal var titleBarUpdateFrozen = false
    /**
     * Folds from 0L, so an empty control list yields 0.
     */
    fun getTraffic(): Long =
        (getAllCompControl<BaseCompControl>() as List<OSVPTrafficControl>).fold(0L) { result, control ->
            result + control.getTraffic()
        }

    /**
     * Traffic in KB per second since the previous call; 0 on the first call.
     */
    fun getTrafficRate(): Float {
        // A zero timestamp marks the first call, which only starts the clock and reports 0.
        if (lastTrafficTime == 0L) {
            lastTrafficTime = SystemClock.elapsedRealtime()
            return 0F
        }
        val curTime = SystemClock.elapsedRealtime()
        // Interval in milliseconds between this call and the previous one.
        val diffTime = curTime - lastTrafficTime
        lastTrafficTime = curTime
        // The integer division happens before the float division. For example, 51200 traffic over
        // 500 ms gives 51200*1000/500 = 102400, and 102400/1024 = 100. If two calls land in the
        // same millisecond, the Long division by zero throws and the catch returns 0.
        return try {
            (getTraffic() * 1000 / diffTime) / 1024F
        } catch (e: Exception) {
            0F
        }
    }

    /**
     * Does nothing unless the current page is an OSVPAccessTitleBarFragment. Unlike
     * refreshTitleBar, it passes true as the second refresh argument and does not reapply the top
     * inset.
     */
    fun updateTitle() {
        LogUtils.d(
            "AccessTitleDebug",
            "TitleBarComp.updateTitle currentPage=$currentPage"
        )
        (currentPage as? OSVPAccessTitleBarFragment)?.refresh(curPlayResource, true)
    }

    /**
     * The top inset is applied before the content refresh.
     */
    fun refreshTitleBar() {
        (currentPage as? OSVPAccessTitleBarFragment)?.applyTopInset()
        (currentPage as? OSVPAccessTitleBarFragment)?.refresh(curPlayResource)
    }

    fun applyTopInsetOnly() {
        (currentPage as? OSVPAccessTitleBarFragment)?.applyTopInset()
    }

    fun refreshOperateStatusesOnly() {
        (currentPage as? OSVPAccessTitleBarFragment)?.refreshOperateStatusesOnly()
    }

    /**
     * The fragment becomes the titleBarOwner, so later registerTools calls attach buttons to it.
     * Buttons already in the list were attached to the previous owner, so they are attached again
     * here.
     */
    private fun createTitleBarFragment(fragment: OSVPAccessTitleBarFragment): IBaseCompFragment =
        fragment.apply {
            setComponent(this@OSVPAccessTitleBarComp)
            this@OSVPAccessTitleBarComp.titleBarOwner = this
            this@OSVPAccessTitleBarComp.buttonList.forEach {
                it.onAddTitleBar(this)
            }
        }

    override var landPageDisplayHideOnClick: Boolean = false

    /**
     * Stays null until the first fragment is created; until then titleBarOwner() falls back to
     * defaultTitleBarOwner.
     */
    private var titleBarOwner: ITitleBarOwner<ITitleButton>? = null

    override fun titleBarOwner(): ITitleBarOwner<ITitleButton> =
        titleBarOwner ?: defaultTitleBarOwner

    override val buttonList = ArrayList<ITitleButton>()

    /**
     * Clears the list first so repeated updates don't add duplicates. Buttons follow the order of
     * components, and containers whose titleButton is null are skipped.
     */
    private fun registerTools() {
        buttonList.clear()
        components.forEach {
            if (it is ITitleButtonContainer) {
                val button = it.titleButton
                if (button != null) {
                    buttonList.add(button)
                    button.onAddTitleBar(titleBarOwner())
                }
            }
        }
    }


    /**
     * Buttons are collected again after the base update on every change to the component list.
     */
    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        registerTools()
    }
}
