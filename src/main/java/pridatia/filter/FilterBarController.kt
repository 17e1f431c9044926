/*
 * Drives a bar of five filter labels (status, time, site, device, event), each of which opens or
 * closes its own filter fragment in one shared container under a mask. onClick is the entry point:
 * it builds each fragment on first use, after storing this controller in that fragment class's
 * static field, or refreshes the existing one. The label's end arrow then serves as its
 * open/closed state: an up arrow means that panel is open, so a second tap collapses it.
 * switchFragment hides whatever currentFragment holds, so currentFragment is updated only after
 * each switch.
 */
package pridatia.filter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.webviewbridge.CallbackDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel
import hik.business.os.convergence.feature.pridatia.ui.filter.DeviceFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceChannelFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.StatusFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * 类描述：过滤条件控制器
 */
class FilterBarController : View.OnClickListener {
    /**
     * Overlay behind the open panel; only its visibility is changed here.
     */
    lateinit var maskView: View
    /**
     * Each fragment field stays null until its label is first tapped; after that the same instance
     * is reused and refreshed on later taps.
     */
    var statusFragment: StatusFilterFragment? = null
    var timeFragment: TimeFilterFragment? = null
    var siteFragment: SiteFilterFragment? = null
    var siteDeviceFragment: SiteDeviceFilterFragment? = null
    var siteDeviceChannelFragment: SiteDeviceChannelFilterFragment? = null
    var deviceFragment: DeviceFilterFragment? = null
    var eventFragment: EventFilterFragment? = null
    /**
     * Supplies resources, theme and strings, and must be an AppCompatActivity for switchFragment
     * to do anything.
     */
    lateinit var context: Context

    /**
     * The fragment last switched in; the next switchFragment call hides it. Collapsing the bar
     * leaves this field unchanged.
     */
    var currentFragment: Fragment? = null

    /**
     * Tapping this view collapses the bar; every other view passed to onClick shows the mask
     * first.
     */
    lateinit var dismissView: View
    /**
     * Each label's end drawable, a pull-down or pull-up arrow, also records whether its panel is
     * open.
     */
    lateinit var statusText: TextView
    lateinit var timeText: TextView
    lateinit var siteText: TextView
    lateinit var deviceText: TextView
    lateinit var eventText: TextView
    lateinit var filterBar: RelativeLayout

    companion object {
        /**
         * Shared holder; resetFilters casts its target to MessageListActivity, so when set it must
         * hold that activity or the cast throws.
         */
        @JvmField
        var messageListHolder: CallbackDispatcher? = null
    }

    /**
     * Opens one of the three site-level panels named by fragmentTag; any other tag, including an
     * empty one, or a null filterViewModel does nothing. Example: tag SiteDeviceFilterFragment
     * with an existing fragment and a cached site whose device list is empty calls loadData(true,
     * true) instead of filling the list from the cache.
     */
    fun showFilterFragment(fragmentTag: String, filterViewModel: FilterViewModel?) {
        when {
            filterViewModel != null -> when (fragmentTag) {
                "SiteDeviceChannelFilterFragment" -> {
                    val channelFragment = siteDeviceChannelFragment
                    // First use: the static fields are filled before the fragment is constructed,
                    // so the new instance can find the view model, the selected device and this
                    // host.
                    if (channelFragment == null) {
                        SiteDeviceChannelFilterFragment.filterViewModel = filterViewModel
                        SiteDeviceChannelFilterFragment.selectedSiteDeviceModel =
                            filterViewModel.currentSiteDeviceFilterModel
                        SiteDeviceChannelFilterFragment.hostFragment = this
                        siteDeviceChannelFragment = SiteDeviceChannelFilterFragment()
                    } else {
                        // Reuse: point the static fields at the given view model, then refill the
                        // list from the selected device's channels.
                        SiteDeviceChannelFilterFragment.filterViewModel = filterViewModel
                        val siteDeviceFilterModel = filterViewModel.currentSiteDeviceFilterModel
                        SiteDeviceChannelFilterFragment.selectedSiteDeviceModel = siteDeviceFilterModel
                        // With no selected device nothing is refreshed, but the fragment is still
                        // switched in below.
                        if (siteDeviceFilterModel != null) {
                            val channelModels = siteDeviceFilterModel.siteDeviceChannelFilterModels
                            // No cached channels: stop the refresh spinner, then run the delayed
                            // task with argument 1 on the fragment after 300 ms.
                            if (channelModels == null || channelModels.isEmpty()) {
                                channelFragment.refreshRecyclerView.dismissSwipeRefresh()
                                channelFragment.refreshRecyclerView.postDelayed(
                                        SiteDeviceChannelFilterDelayTask(
                                            channelFragment, 1
                                        ), 300
                                )
                            } else {
                                // Cached channels: replace the adapter contents with the converted
                                // channel list, redraw, and stop the spinner.
                                channelFragment.listAdapter.clear()
                                channelFragment.listAdapter.addAll(SiteDeviceChannelFilterFragment.copyToArrayList(channelModels) as List<BaseMassageFilterModel>)
                                channelFragment.listAdapter.notifyDataSetChanged()
                                channelFragment.refreshRecyclerView.dismissSwipeRefresh()
                            }
                        }
                    }
                    // Switch before assigning currentFragment, because switchFragment hides the
                    // previous value of currentFragment.
                    switchFragment(siteDeviceChannelFragment, fragmentTag)
                    currentFragment = siteDeviceChannelFragment
                }
                "SiteDeviceFilterFragment" -> {
                    val deviceListFragment = siteDeviceFragment
                    // Same create-or-refresh pattern as the channel branch, based on the selected
                    // site.
                    if (deviceListFragment == null) {
                        SiteDeviceFilterFragment.filterViewModel = filterViewModel
                        SiteDeviceFilterFragment.selectedSiteFilterModel =
                            filterViewModel.currentSiteFilterModel
                        SiteDeviceFilterFragment.hostFragment = this
                        siteDeviceFragment = SiteDeviceFilterFragment()
                    } else {
                        SiteDeviceFilterFragment.filterViewModel = filterViewModel
                        val siteFilterModel = filterViewModel.currentSiteFilterModel
                        SiteDeviceFilterFragment.selectedSiteFilterModel = siteFilterModel
                        if (siteFilterModel != null) {
                            val deviceModels = siteFilterModel.siteDeviceFilterModels
                            // The site has no cached devices, so the fragment is asked to load
                            // them instead of showing an empty list.
                            if (deviceModels == null || deviceModels.isEmpty()) {
                                deviceListFragment.loadData(true, true)
                            } else {
                                deviceListFragment.listAdapter.clear()
                                deviceListFragment.listAdapter.addAll(SiteDeviceFilterFragment.copyToArrayList(deviceModels) as List<BaseMassageFilterModel>)
                                deviceListFragment.listAdapter.notifyDataSetChanged()
                                deviceListFragment.refreshRecyclerView.dismissSwipeRefresh()
                            }
                        }
                    }
                    switchFragment(siteDeviceFragment, fragmentTag)
                    currentFragment = siteDeviceFragment
                }
                "SiteFilterFragment" -> {
                    val siteListFragment = siteFragment
                    // The site panel needs only the host and the view model; there is no parent
                    // selection to pass.
                    if (siteListFragment == null) {
                        SiteFilterFragment.hostFragment = this
                        SiteFilterFragment.filterViewModel = filterViewModel
                        siteFragment = SiteFilterFragment()
                    } else {
                        SiteFilterFragment.filterViewModel = filterViewModel
                        val siteFilterModels = filterViewModel.siteFilterModelList
                        // Copied into a new ArrayList, so the adapter is filled from a snapshot
                        // rather than from the view model's own list.
                        val tempList = ArrayList(siteFilterModels)
                        // Empty list: stop the spinner and run the delayed task after 300 ms, as
                        // for channels.
                        if (tempList.isEmpty()) {
                            siteListFragment.refreshRecyclerView.dismissSwipeRefresh()
                            siteListFragment.refreshRecyclerView.postDelayed(
                                    SiteFilterDelayTask(
                                        siteListFragment, 1
                                    ), 300
                            )
                        } else {
                            siteListFragment.listAdapter.clear()
                            siteListFragment.listAdapter.addAll(tempList)
                            siteListFragment.listAdapter.notifyDataSetChanged()
                            siteListFragment.refreshRecyclerView.dismissSwipeRefresh()
                        }
                    }
                    switchFragment(siteFragment, fragmentTag)
                    currentFragment = siteFragment
                }
            }
        }
    }

    /**
     * Hides the mask and turns every arrow down. That marks every panel as closed for the next
     * onClick; the fragment itself stays in the container.
     */
    fun collapseFilter() {
        maskView.visibility = View.GONE
        resetArrowIcons()
    }

    /**
     * Repaints the labels from the cache, collapses the bar, then, if a holder is registered, asks
     * the list activity to show its refreshing state.
     */
    fun resetFilters() {
        refreshFilterLabels()
        maskView.visibility = View.GONE
        resetArrowIcons()
        messageListHolder?.let {
            (it.target as MessageListActivity).showRefreshing()
        }
    }

    fun showMask() {
        maskView.visibility = View.VISIBLE
    }

    /**
     * Puts the pull-down arrow at the end of all five labels; a resource id of 0 leaves the start,
     * top and bottom slots empty.
     */
    fun resetArrowIcons() {
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        timeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        siteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        deviceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        eventText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
    }

    /**
     * Turns every arrow down, then turns up only the arrow of the matching label, so at most one
     * label reads as open. A view that is none of the five leaves all arrows down.
     */
    fun markSelectedArrow(textView: TextView) {
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        timeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        siteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        deviceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )
        eventText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.oscvg_event_filter_pulldown_n,
                0
        )

        // when compares with equals, which for views is identity, so the exact label instance must
        // be passed.
        when (textView) {
            statusText -> statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oscvg_event_filter_pullup_n,
                        0
                )
            timeText -> timeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oscvg_event_filter_pullup_n,
                        0
                )
            siteText -> siteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oscvg_event_filter_pullup_n,
                        0
                )
            deviceText -> deviceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oscvg_event_filter_pullup_n,
                        0
                )
            eventText -> eventText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oscvg_event_filter_pullup_n,
                        0
                )
        }
    }

    /**
     * Hides the previous fragment and adds or shows the requested one in a single transaction. A
     * context that is not an AppCompatActivity makes this a no-op; a null fragment throws at the
     * !! below.
     */
    fun switchFragment(fragment: Fragment?, fragmentTag: String) {
        val activity = (context as? AppCompatActivity) ?: return

        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let {
            transaction.hide(it)
        }
        // The tag lookup chooses between a first add and a re-show. If currentFragment is the same
        // fragment, it is hidden and shown in the same transaction and ends up visible.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            transaction.add(R.id.filter_content_frameLayout, fragment!!, fragmentTag)
        } else {
            transaction.show(fragment!!)
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, so the
        // change can be lost if that saved state is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Tells whether a drawable came from resId by comparing ConstantState objects, which drawables
     * loaded from the same resource share. A null drawable or a null constant state gives false,
     * so a label without an end drawable reads as closed.
     */
    fun isSameDrawable(resId: Int, drawable: Drawable?): Boolean {
        val originDrawable = context.resources.getDrawable(resId, context.theme)
        return if (originDrawable == null || drawable == null) {
            false
        } else {
            val constantStat0 = drawable.constantState
            val constantStat1 = originDrawable.constantState
            if (constantStat0 == null || constantStat1 == null) {
                false
            } else constantStat0 == constantStat1
        }
    }

    /**
     * Returns without changes if RepositoryManager holds no cached filter. Otherwise each label
     * shows its current choice: in the normal title colour when that choice is the default (all
     * statuses, last seven days, all sites, all device types, all events) and in the theme colour
     * otherwise.
     */
    fun refreshFilterLabels() {
        val cacheFilterViewModel =
            RepositoryManager.getInstance().cacheFilterViewModelInfo ?: return
        val statusType = cacheFilterViewModel.statusType
        val timeType = cacheFilterViewModel.timeType
        val siteType = cacheFilterViewModel.siteType
        val eventType = cacheFilterViewModel.eventType
        val themeColor = context.resources.getColor(R.color.os_theme)
        val normalTitleColor = context.resources.getColor(R.color.filter_title_nor_color)
        statusText.text = statusType.statusText
        statusText.setTextColor(if (statusType == MessageStatusType.ALL_STATUS) normalTitleColor else themeColor)
        timeText.text = timeType.timeTypeName
        timeText.setTextColor(if (timeType == FilterViewModel.FILTER_TIME_TYPE.LAST_SEVEN_DAYS) normalTitleColor else themeColor)
        val allSiteFilter = siteType == FilterViewModel.FILTER_SITE_TYPE.ALL_SITE
        // For the site, device and event labels, the default shows a fixed "all" string from
        // resources; any other choice shows the cached title name.
        siteText.text =
            if (allSiteFilter) context.getString(R.string.kOSCVGAllSite) else cacheFilterViewModel.siteFilterTitleName
        siteText.setTextColor(if (allSiteFilter) normalTitleColor else themeColor)
        val deviceTypeChooseAll = cacheFilterViewModel.isDeviceTypeChooseAll
        deviceText.text =
            if (deviceTypeChooseAll) context.getString(R.string.kOSCVGAllDevices) else cacheFilterViewModel.deviceFilterTitleName
        deviceText.setTextColor(if (deviceTypeChooseAll) normalTitleColor else themeColor)
        val allEvent = eventType == FilterViewModel.FILTER_EVENT_TYPE.ALL_EVENT
        eventText.text =
            if (allEvent) context.getString(R.string.kOSCVGAllExceptionts) else cacheFilterViewModel.eventFilterTitleName
        eventText.setTextColor(if (allEvent) normalTitleColor else themeColor)
    }

    /**
     * For each label the order is: create or refresh its fragment, then read its arrow; an up
     * arrow means the panel is already open, so the tap collapses the bar and returns. Example:
     * the first tap on status creates and adds the fragment and turns its arrow up. A second tap
     * refreshes the list, sees the up arrow and collapses. A third tap shows the existing fragment
     * again.
     */
    override fun onClick(view: View) {
        // The mask is shown for every view except dismissView, even when a label later collapses
        // the bar.
        if (view === dismissView) {
            collapseFilter()
        } else {
            showMask()
        }
        if (view === statusText) {
            if (statusFragment == null) {
                // The static listener is assigned before the first instance is built; later taps
                // only refresh the existing list.
                StatusFilterFragment.listener = this
                statusFragment = StatusFilterFragment()
            } else {
                statusFragment?.refreshStatusList()
            }
            // 箭头已朝上时再次点击则收起
            val drawable: Drawable? = statusText.compoundDrawables[2]
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // arrow slot.
            if (isSameDrawable(R.drawable.oscvg_event_filter_pullup_n, drawable)) {
                collapseFilter()
                return
            }
            showMask()
            switchFragment(statusFragment, "StatusFilterFragment")
            currentFragment = statusFragment
            // The arrow is marked last, so the next tap on this label finds it up and collapses
            // the bar.
            markSelectedArrow(statusText)
            return
        }
        if (view === timeText) {
            if (timeFragment == null) {
                // The time, device and event labels follow the same create-or-refresh and toggle
                // steps as status, each through its own static callback field.
                TimeFilterFragment.sPickerCallback = this
                timeFragment = TimeFilterFragment()
            } else {
                timeFragment?.loadCacheFilter()
            }
            val drawable: Drawable? = timeText.compoundDrawables[2]
            if (isSameDrawable(R.drawable.oscvg_event_filter_pullup_n, drawable)) {
                collapseFilter()
                return
            }
            showMask()
            switchFragment(timeFragment, "TimeFilterFragment")
            currentFragment = timeFragment
            markSelectedArrow(timeText)
            return
        }
        if (view === siteText) {
            // Picks the deepest cached selection: a cached channel opens the channel panel,
            // otherwise a cached device opens the device panel, otherwise the site panel. With no
            // cached filter the tag is empty and showFilterFragment does nothing.
            val cacheFilterViewModel = RepositoryManager.getInstance().cacheFilterViewModelInfo
            val currentString = cacheFilterViewModel?.let { cache ->
                val currentSiteDeviceFilterModel = cache.currentSiteDeviceFilterModel
                if (cache.currentSiteDeviceChannelFilterModel != null) {
                    "SiteDeviceChannelFilterFragment"
                } else if (currentSiteDeviceFilterModel != null) {
                    "SiteDeviceFilterFragment"
                } else {
                    "SiteFilterFragment"
                }
            } ?: ""
            // Unlike the other labels, the site panel is switched in before the arrow check, so a
            // tap that collapses the bar still commits that switch.
            showFilterFragment(currentString, cacheFilterViewModel)

            val drawable: Drawable? = siteText.compoundDrawables[2]
            if (isSameDrawable(R.drawable.oscvg_event_filter_pullup_n, drawable)) {
                collapseFilter()
                return
            }
            showMask()
            markSelectedArrow(siteText)
            return
        }
        if (view === deviceText) {
            if (deviceFragment == null) {
                DeviceFilterFragment.sharedCallback = this
                deviceFragment = DeviceFilterFragment()
            } else {
                deviceFragment?.loadDeviceFilterList()
            }
            val drawable: Drawable? = deviceText.compoundDrawables[2]
            if (isSameDrawable(R.drawable.oscvg_event_filter_pullup_n, drawable)) {
                collapseFilter()
                return
            }
            showMask()
            switchFragment(deviceFragment, "DeviceFilterFragment")
            currentFragment = deviceFragment
            markSelectedArrow(deviceText)
            return
        }
        if (view === eventText) {
            if (eventFragment == null) {
                EventFilterFragment.hostFragment = this
                eventFragment = EventFilterFragment()
            } else {
                eventFragment?.loadFilterData()
            }
            val drawable: Drawable? = eventText.compoundDrawables[2]
            if (isSameDrawable(R.drawable.oscvg_event_filter_pullup_n, drawable)) {
                collapseFilter()
                return
            }
            showMask()
            switchFragment(eventFragment, "EventFilterFragment")
            currentFragment = eventFragment
            markSelectedArrow(eventText)
        }
    }
}
