package app.ui.listener

import android.content.DialogInterface
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import ezpm.callbacks.DispatchLambda2
import ezpm.callbacks.MultiFunction1
import ezpm.dialog10.PositiveClickListener
import app.dispatch5.DispatchAction
import app.functional.Consumer1
import ezpm.functions.DispatchLambda
import app.navigation.EntryProvider
import ezpm.l50.PresenterErrorConsumer
import ezpm.sitedetail.SiteDeviceListener
import ezpm.sitedetail2.SiteDeviceActionHandler
import ezpm.presenter.SiteReApplyPresenter
import app.text.SettingItem
import app.ui.manualadd.MultiCallback
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * Implements several listener interfaces at once. Each method casts target to the type it needs,
 * so a mismatched target throws ClassCastException only when that method is called. Only accept
 * reads kind; every other method ignores it.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) :
    Consumer1<Any?>,
    SiteDeviceListener,
    PositiveClickListener {
    // The location-success role stands inline in GeofenceManagerImpl's addOnSuccessListener; nothing builds it here.
    // kind selects which wrapped callback receives the value
    override fun accept(param1: Any?) {
        // A kind with no branch of its own throws.
        when (this.kind) {
            0 -> (this.target as ListCallbackAdapter).invoke(param1)
            1 -> (this.target as DispatchLambda).invoke(param1)
            2 -> (this.target as DispatchAction).invoke(param1)
            4 -> (this.target as DispatchLambda2).invoke(param1)
            5 -> (this.target as PresenterErrorConsumer).invoke(param1)
            // Kinds 6 and 12 (invoke an ezpm.callbacks4.CallbackForwarder function value): the compiler's function-reference adapters; nothing builds them (MultiCallback's uncalled BitSet copies only pass kind 6 with a BitSet).
            7 -> (this.target as PresenterErrorConsumer).invoke(param1)
            8 -> (this.target as SiteDeviceActionHandler).invoke(param1)
            9 -> (this.target as SiteDeviceActionHandler).invoke(param1)
            11 -> (this.target as MultiFunction1).invoke(param1)
            // Kinds 16-25: their bodies stand inline in PropListRequestHelper's and AlarmModuleFlutterServiceImpl's subscribe lambdas.
            // Kinds 26, 27 and the former else: their bodies stand inline in HPSClientDownloader.start().
            else -> throw IllegalStateException("CallbackDispatcher kind " + this.kind)
        }
    }

    // apply(param1) (the Mapper role: OtapHelper.invokeSubsystemFlow(CaptureDispatcher, x), a member that the current OtapHelper lacks) was written against another version of OtapHelper; nothing builds this class with a CaptureDispatcher target.

    override fun onConfirm(dialog: DialogInterface?) {
        // target must be a MultiCallback whose own target is the SiteReApplyActivity. Both casts
        // must hold.
        val activity = (this.target as MultiCallback).target as SiteReApplyActivity
        (SiteReApplyActivity.getPresenter(activity) as SiteReApplyPresenter).deleteSite(activity.site.id)
        // The update flag, analytics event and Flutter notification run in this order as soon as
        // deleteSite has been called.
        RepositoryManager.getInstance().setIsUpdateSite(true)
        SiteReApplyActivity.reportFlurryState(activity, FlurryAnalysisEnum.SITE_DELETE_FUNCTION)
        EntryProvider.getNativeToFlutterEntry().refreshSiteList()
    }

    // apply(param1, param2) (the PairFunction role: invoke a captured Function2 and cast its result to ezpm.presenter.CombinedResult) is the compiler's function-reference adapter; nothing builds this class with a Function2 target.

    fun onItemChildViewClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = this.target as DefendZoneSettingListActivity
        // position must be a valid index into zoneItemList, and the element there must be a
        // SettingItem.
        val item = (activity.zoneItemList.get(position) as SettingItem)
        // Any child click updates the selection, including a view id matched by no branch below,
        // which then triggers no action.
        activity.selectedItem = item
        when (view.id) {
            R.id.ll_defend_option_layout -> activity.onItemAction(item, 2)
            R.id.valueIv -> activity.onItemAction(item, 1)
        }
    }

    override fun onDeviceSelected(item: SiteDeviceModel?) {
        val callback = (this.target as DeviceItemClickDelegate).callback
        // A null item throws NullPointerException here and never reaches onDeviceSelected.
        callback.onDeviceSelected(item!!)
    }
}
