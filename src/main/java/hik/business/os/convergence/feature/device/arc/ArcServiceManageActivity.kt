/*
 * Shows the ARC service linked to one site and the site's devices, and lets the user pull to
 * refresh. initView reads the site id from the router parameters, loads the site and its device
 * list from RepositoryManager, builds the adapter and asks the presenter to load devices.
 * showArcInfo then fills the header and the device rows. deviceList is the shared state:
 * loadDevices hands it to the presenter, and the EventBus handler replaces its contents with the
 * non-solar devices from each event. initView must run before any other method, because it assigns
 * binding and the presenter.
 */
package hik.business.os.convergence.feature.device.arc

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.activityresult.BackPressHandler
import ezpm.arc.ArcServiceManagePresenter
import ezpm.arcview.ArcServiceManageView
import ezpm.arc.device.ArcServiceManageClickListener
import ezpm.arc.device.ArcServiceManageLayoutListener
import ezpm.dispatch.CallbackDispatcher
import ezpm.extdev.ActionDispatcher
import org.greenrobot.eventbus.EventBus
import app.task2.ActivateCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout
import hik.business.os.convergence.databinding.FragmentArcServiceManageBinding
import hik.business.os.convergence.feature.device.arc.adapter.ArcActivateDeviceAdapter
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.arc.model.ArcModel
import hik.business.os.convergence.feature.device.arc.model.ArcParamsModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.model.SiteDeviceListModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageOptions
import hik.common.os.universalrouter.UniversalRouter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so the router can open this activity and pass its
 * parameters as JSON.
 */
@Route(path = "/site/arc")
class ArcServiceManageActivity : BaseMvpActivity<ArcServiceManagePresenter>(),
    ArcServiceManageView, BackPressHandler {
    /**
     * Stays null until the end of initView, so a loadDevices call made before then skips
     * hideRefresh.
     */
    internal var hostActivity: ArcServiceManageActivity? = null

    /**
     * Empty until initView copies it from the router parameters.
     */
    private var siteId = ""

    /**
     * Null when the repository has no site for siteId; loadDevices then never reaches the
     * presenter.
     */
    @JvmField
    internal var siteModel: SiteModel? = null

    /**
     * Filled and cleared in place, never reassigned, so the reference given to the presenter stays
     * the same list across reloads.
     */
    private val deviceList = ArrayList<SiteDeviceModel>()

    /**
     * Cleared to null by showArcInfo when the loaded model has an empty arcid; the adapter
     * receives the same value.
     */
    @JvmField
    internal var arcModel: ArcModel? = null

    internal var arcAdapter: ArcActivateDeviceAdapter? = null

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentArcServiceManageBinding
    override fun getLayoutId(): Int {
        return R.layout.fragment_arc_service_manage
    }

    override fun initView() {
        // Created and attached first, because loadDevices at the end of initView only reaches the
        // presenter when mPresenter is set.
        mPresenter = ArcServiceManagePresenter().also {
            it.attachView(this)
        }
        binding = FragmentArcServiceManageBinding.bind(rootView)
        val paramsModel =
            GsonUtils.GSON.fromJson(
                UniversalRouter.getParams(intent),
                ArcParamsModel::class.java
            )
        siteId = paramsModel.siteId
        siteModel = RepositoryManager.getInstance().getSiteDataById(siteId)

        // The repository result is used only if it is an ArrayList; any other list type, or null,
        // leaves deviceList empty.
        deviceList.addAll(
            (RepositoryManager.getInstance().getSiteDeviceListInfo(siteId) as? ArrayList<SiteDeviceModel>)
                ?: ArrayList()
        )
        // Applied before any ARC data arrives, so the header starts in the right state for shared
        // and own sites.
        updateArrowIcon(binding)


        binding.devOpsTipsLayout.setVisibility(View.GONE)

        binding.root.setOnTouchListenerCallback(this)

        binding.deviceRv.apply {
            layoutManager = LinearLayoutManager(this@ArcServiceManageActivity)

            // The adapter captures siteModel as it was read above, and it starts with no ARC
            // model.
            arcAdapter = ArcActivateDeviceAdapter(
                this@ArcServiceManageActivity,
                null,
                siteModel,
                ActivateCallback(1, this@ArcServiceManageActivity, binding)
            )
            adapter = arcAdapter
        }
        // Initial load: isInit is true and the list is not scrolled to the top.
        loadDevices(false, true)
        binding.arcManageLayout.setOnClickListener(ArcServiceManageClickListener(this, 0))
        binding.notificationIv.setOnClickListener(ArcServiceManageClickListener(this, 1))
        binding.root.setOnRefreshListener(CallbackDispatcher(this, 8))
        arcAdapter?.dataProvider = ActionDispatcher(this, 12)
        hostActivity = this
        // Registered last, after every view the handler touches exists; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    fun hideRefresh() {
        binding.root.setRefreshing(false)
    }

    /**
     * For a site whose ARC is shared, the arrow is hidden and the text loses its drawable.
     * Otherwise the chevron is passed as the start drawable in an RTL locale and as the end
     * drawable in any other locale.
     */
    fun updateArrowIcon(viewBinding: FragmentArcServiceManageBinding) {
        if (siteModel != null && siteModel!!.isFromArcShare) {
            viewBinding.rightIv.visibility = View.INVISIBLE
            viewBinding.noArcTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            return
        }
        val noArcTv = viewBinding.noArcTv
        val arrow = viewBinding.rightIv
        arrow.visibility = View.VISIBLE
        if (TextUtils.getLayoutDirectionFromLocale(this.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
            noArcTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_icon_list_next_r_n,
                0,
                0,
                0
            )
        } else {
            noArcTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_icon_list_next_r_n,
                0
            )
        }
    }

    /**
     * siteModel is copied to a local so the null check also covers the call. If the presenter or
     * the site is missing, the refresh spinner and the loading indicator are stopped so neither
     * stays on screen.
     */
    fun loadDevices(scrollTop: Boolean, isInit: Boolean) {
        val curSiteModel = siteModel
        if (mPresenter != null && curSiteModel != null) {
            mPresenter.loadDevices(curSiteModel.id, deviceList, scrollTop, isInit)
        } else {
            hostActivity?.hideRefresh()
            hideLoading()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads. Both branches make the same call, so every request code reloads
        // and scrolls to the top; other result codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001, 1002, 1003 ->
                    loadDevices(true, false)

                else -> loadDevices(true, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the list before unregistering drops the device references the presenter was
        // given.
        deviceList.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because it ends in loadDevices, which can touch views. A null
     * event is ignored. An event with null deviceListModels keeps the current list but still
     * reloads. Example: three devices, one of them solar, leaves two devices in deviceList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceListChanged(arcDeviceStatus: SiteDeviceListModel?) {
        if (arcDeviceStatus != null) {
            val devices = arcDeviceStatus.deviceListModels
            val tempArray = ArrayList<SiteDeviceModel>()
            if (devices != null) {
                for (tempDev in devices) {
                    if (!DeviceTypeUtils.isSolarDevice(tempDev.deviceType)) {
                        tempArray.add(tempDev)
                    }
                }
                deviceList.clear()
                deviceList.addAll(tempArray)
            }
            loadDevices(false, false)
        }
    }

    /**
     * A null model returns early and leaves the adapter untouched. An empty arcid counts as no
     * linked ARC: the empty layout and the relate button are shown. Otherwise the company name,
     * web address and logo fill the info area. The deviceList parameter shadows the field and
     * holds the rows to show.
     */
    fun showArcInfo(arcModel: ArcModel?, deviceList: List<ArcActivateDeviceModel>?) {
        if (null == arcModel) {
            return
        }
        if (TextUtils.isEmpty(arcModel.arcid)) {
            this.arcModel = null
            binding.emptyLayout.visibility = View.VISIBLE
            binding.linkageRuleListLayout.visibility = View.GONE
            binding.relateButton.setOnClickListener(ArcServiceManageClickListener(this, 2))
        } else {
            val emptyLayout: View = binding.emptyLayout
            val linkageRuleListLayout: View = binding.linkageRuleListLayout
            emptyLayout.visibility = View.GONE
            linkageRuleListLayout.visibility = View.VISIBLE
            linkageRuleListLayout.requestLayout()
            this.arcModel = arcModel
            binding.noArcTv.visibility = View.GONE
            binding.arcInfoLayout.visibility = View.VISIBLE

            binding.arcNameTv.setText(this.arcModel?.companyName)
            binding.arcWebUrlTv.text = this.arcModel?.webAddress
            this.arcModel?.run {
                // The logo is cached in memory but not on disk. The default ARC logo is shown
                // while it loads, for an empty URI and on failure.
                HccImageLoader.getInstance().loadImage(
                    companyLogo, binding.arcLogoIv,
                    HccImageOptions.Builder()
                        .centerCrop()
                        .centerInside()
                        .cacheOnDisk(false)
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_logo_arc)
                        .showImageForEmptyUri(R.drawable.ic_logo_arc)
                        .showImageOnFail(R.drawable.ic_logo_arc)
                        .build()
                )
            }
        }
        // The adapter is cleared first, so the rows from the last call never mix with the new
        // ones. The current arcModel is set before the rows are added, and it is null in the
        // no-ARC case.
        arcAdapter?.apply {
            this.clear()
            this.arcModel = this@ArcServiceManageActivity.arcModel
            this.addAll(deviceList)
            this.notifyDataSetChanged()
        }
        // With no rows, the list is replaced by the no-data view and the list layout is set to
        // fill its parent. With rows, the list is shown and sizing waits for the next layout pass.
        if (deviceList!!.isEmpty()) {
            val deviceRv: View = binding.deviceRv
            val deviceListNoData: EmptyDataConstraintLayout = binding.deviceListNoData
            deviceRv.visibility = View.GONE
            deviceListNoData.visibility = View.VISIBLE
            deviceListNoData.setTvEmptyContentDesGravity(Gravity.START)
            updateListLayout(binding, false)
        } else {
            binding.deviceListLayout.visibility = View.VISIBLE
            binding.deviceRv.visibility = View.VISIBLE
            binding.deviceListNoData.visibility = View.GONE
            updateListLayout(binding, true)
        }
        updateArrowIcon(binding)
    }

    // True while the scroll view is at its top, so a pull may start a refresh.
    override fun isBackAllowed(): Boolean {
        return !binding.nestedScrollView.canScrollVertically(-1)
    }

    /**
     * Positions at or past the end of the data are ignored. With permission the row is marked
     * disabled and refreshed with payload 1. Without it, only payload 0 is sent and the model is
     * left unchanged.
     */
    fun updateDeviceEnableState(position: Int, hasPermission: Boolean) {
        if (arcAdapter != null && arcAdapter!!.data.size > position) {
            if (hasPermission) {
                (arcAdapter!!.data[position] as ArcActivateDeviceModel).isEnableArc = false
                arcAdapter!!.notifyItemChanged(position, 1)
            } else {
                arcAdapter!!.notifyItemChanged(position, 0)
            }
        }
    }

    /**
     * Mirrors updateDeviceEnableState, except that with permission the row is enabled and given
     * the new permission value. A permission of 0 also shows a long toast asking the user to wait
     * for the site owner's authorisation.
     */
    fun updateDevicePermission(position: Int, permission: Int, hasPermission: Boolean) {
        if (arcAdapter == null || arcAdapter!!.data.size <= position) {
            return
        }
        if (hasPermission) {
            (arcAdapter!!.data[position] as ArcActivateDeviceModel).isEnableArc = true
            (arcAdapter!!.data[position] as ArcActivateDeviceModel).permission = permission
            if (permission == 0) {
                CommonUtils2.showLongToastRes(this, R.string.kOSCVGPleaseWaitingForSiteOwnerAuthorize)
            }
            arcAdapter!!.notifyItemChanged(position, 1)
        } else {
            arcAdapter!!.notifyItemChanged(position, 0)
        }
    }

    private fun updateListLayout(viewBinding: FragmentArcServiceManageBinding, hasReBind: Boolean) {
        val deviceListLayout = viewBinding.deviceListLayout
        if (hasReBind) {
            // With rows present, sizing waits for the next global layout through ArcServiceManageLayoutListener; with
            // no rows, the list layout fills its parent.
            viewBinding.nestedScrollView.viewTreeObserver
                .addOnGlobalLayoutListener(ArcServiceManageLayoutListener(viewBinding, this))
        } else {
            deviceListLayout.apply {
                // Assumes the list layout's parent is a LinearLayout; any other parent would make
                // this cast throw.
                val lp = this.layoutParams as LinearLayout.LayoutParams
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT
                this.layoutParams = lp
            }
        }
        // Both branches end here, so the height change or the newly added listener takes effect on
        // the next layout pass.
        deviceListLayout.requestLayout()
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
