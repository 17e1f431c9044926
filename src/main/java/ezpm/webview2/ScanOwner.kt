package ezpm.webview2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import com.contrarywind.listener.OnItemSelectedListener
import com.growingio.android.sdk.track.log.CircularFifoQueue
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.AddDevicePresenter
import com.hikvision.hikconnect.axiom2.arouter.GoHowToAction
import com.hikvision.hikconnect.axiom2.arouter.HowToClickCallback
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.ForceUpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import ezpm.dialog10.ActionCallback
import ezpm.dialog9.OnActionItemClickListener as ActionItemListener
import app.dispatch.ActivatePresenter
import app.format.CodeUtils
import app.navigation.EntryProvider
import ezpm.doorbell.presenter.ChimeSettingsPresenter as ChimeTypePresenter
import ezpm.util6.GsonUtils
import ezpm.dialog10.DialogBuilder
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ezpm.linkageui.LinkageRuleListener as LinkRuleCallback
import ezpm.linkage.rule.LinkRulePresenter
import app.log.Logger2
import io.reactivex.SingleObserver
import io.reactivex.Observable
import ezpm.dialog9.OnListResultListener
import app.webjs.WebJsHelper
import ezpm.usermanage.UserDetailSubsysCallback as UpdatePermissionObserver
import app.wrappers.ChangeListener as ViewStateCallback
import ezpm.util4.AppHelpers.includeMaintainServiceInfoOn
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.databinding.IncludeMaintainServiceInfoBinding
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment
import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeActivity
import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageChannelListActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkRuleExplainActivity
import hik.business.os.convergence.feature.site.transfer.contract.ITransferResultContract
import hik.business.os.convergence.feature.site.transfer.presenter.TransferResultPresenter
import hik.business.os.convergence.model.bean.maintain.MaintainCapability
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.webview.WrapperWebView
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

/*
本类作用：
1. 合并 原多个接口的实现类
* */
class ScanOwner : Consumer<Any?>, ActionCallback, OnItemSelectedListener, SingleObserver<Any?>, ViewStateCallback, OnListResultListener,
    HowToClickCallback, Function<Any?, Any?>, LinkRuleCallback, ActionItemListener {
    /**
     * The object each callback acts on. Every method casts it to the type it expects, so a
     * mismatched target throws ClassCastException.
     */
    @JvmField
    var target: Any? = null
    /**
     * Selects the branch in callbacks that serve more than one listener; it never changes after
     * construction.
     */
    @JvmField
    val kind: Int


    /**
     * The boolean is ignored and target stays null until set from outside.
     */
    constructor(
        flag: Int,
        activity2_singleBankCardScan: Boolean
    ) {
        this.kind=flag
    }

    constructor(activity: Any?,flag: Int) {
        this.kind=flag
        target=activity
    }

    /**
     * The flag picks the container kept in target: 4 gives a queue holding at most 200 items, 25 a
     * growable list, and any other value a 10-entry LruCache.
     */
    constructor(
        flag: Int
    ) {
        this.kind=flag
        when(flag){
            4 -> {
                target = CircularFifoQueue<Any>(200)
            }
            25 -> {
                target = ArrayList<Any>()
            }
            else -> {
                target= LruCache<String, Any>(10)
            }
        }

    }


    override fun onChanged(checked: Boolean) {
        val viewModel = target as CompleteCompanyInfoViewModel
        // The company-name field reports whether its warning shows; vatValid (which both
        // company-name views require before submit) holds the opposite.
        viewModel.vatValid.setValue(!checked)
    }

    override fun accept(value: Any?) {
        when(kind){
            1 -> {
                val activated = value as Boolean
                val presenter = target as ActivatePresenter
                // A view that is no longer attached gets no success message and no listener call.
                if (presenter.isViewAttached) {
                    val fragment = presenter.viewInstance as ActivateDeviceFragment
                    fragment.hideLoading()
                    fragment.showSuccess(fragment.getString(R.string.kOSCVGActivateSuccess))
                    ActivateDeviceFragment.deviceActivator?.onCredentials(ActivateDeviceFragment.defaultPassword,
                        fragment.confirmPasswordEdit.text.toString())
                }
                return
            }
            // kinds 12, 13: RxJava's own lambdas (a flowable queue offer, SubscriberResourceWrapper.setResource), merged here by R8; nothing in the program builds them
            else -> {
                // Every kind other than 1 treats the value as an error for the chime presenter.
                val error = value as Throwable
                val presenter = target as ChimeTypePresenter
                if (presenter.isViewAttached()) {
                    val info: ErrorInfo =
                        ErrorMapper.toErrorInfo(error)
                    val chimeView =
                        ChimeTypePresenter.viewOf(presenter)
                    (chimeView as ChimeTypeActivity).onError(info)
                }
                // The error is logged whether or not the view is still attached.
                Logger2.e("ChimeTypePresenter", GsonUtils.GSON.toJson(error))
            return
                    }
        }
    }

    // apply kinds 21 and the rest: RxJava's own functions (MaybeZipArray's single-value zipper, ObservableDelay's item delay), merged here by R8; nothing in the program builds them
    override fun apply(value: Any): Any? =
        throw IllegalStateException("ScanOwner kind $kind is no function")

    // accepts: Ktor's own content-type matcher lambda, merged here by R8; nothing in the program builds or hands on a ScanOwner as one
    // onLoadStart / onLoadError / onLoadSuccess: Coil's own AsyncImagePainter target, merged here by R8; nothing in the program builds or hands on a ScanOwner as one

    // The user-detail page's subsystem multi-select result (MultiSelectDialog2.callback).
    override fun onResult(list: ArrayList<*>?) {
        val detailActivity = target as UserDetailActivity
        // A null or empty selection does nothing.
        if (!(list == null || list.isEmpty())) {
            val arrayList = ArrayList<Int>()
            for (next in list as ArrayList<ItemInfo>) {
                // Select-all entries and unchecked entries are left out, so only real subsystem
                // ids are sent.
                if (next.checked && !next.isSelectAll) {
                    arrayList.add(next.id)
                }
            }
            // With nothing left, a toast is shown and no request is made.
            if (arrayList.isEmpty()) {
                detailActivity.showToast(com.hikvision.hikconnect.axiom2.R.string.axiom_ChooseLinkageSubSys)
                return
            }
            val presenter: UserDetailPresenter? = detailActivity.presenter
            if ( presenter != null) {
                val detailView = presenter.view
                val userPermission = UserPermission()
                val remotePermission = RemotePermission()
                userPermission.id = presenter.selectedUserPermission?.id
                // Operators take their user type from the operator permission capability; other
                // levels keep the type from the current permission.
                userPermission.userType = if (presenter.userLevel === UserLevelEnum.Operator) presenter.operatorPermissionCapResp?.userType?.value else presenter.selectedUserPermission?.userType
                userPermission.userID = presenter.selectedUserPermission?.userID
                remotePermission.subsystemList = RemotePermission.SubsystemList()
                remotePermission.subsystemList?.setSubSystem(arrayList)
                val manageResp = presenter.cloudUserManageResp
                // Operate type 2 stores the subsystems as local permission; any other or missing
                // type stores them as remote permission.
                if (manageResp?.cloudUserManage?.userOperateType != null && manageResp?.cloudUserManage?.userOperateType == 2) {
                    userPermission.localPermission = remotePermission
                } else {
                    userPermission.remotePermission = remotePermission
                }
                val updateUserPermission: Observable<ResponseStatus> = Axiom2HttpUtil.updateUserPermission(presenter.mDeviceId,
                    userPermission.id!!.toInt(),
                    userPermission)
                // The waiting dialog is shown before the request is subscribed.
                detailView.showWaitingDialog()
                presenter.subscribeAsync(updateUserPermission, UpdatePermissionObserver(presenter, arrayList, detailView))
            }
        }

    }

    override fun onNameChanged(message: String?) {
        val fragment = target as LinkRuleManagerFragment
        val activity: FragmentActivity? = fragment.activity
        // A fragment with no activity shows no dialog.
        if (activity != null) {
            // The tip has a single OK button.
            val builder = DialogBuilder()
            builder.mode = 0
            builder.hint = ""
            builder.title = message
            builder.button = fragment.getString(R.string.kOSCVGOK)
            builder.cancelable = true
            builder.buildPrompt().show(activity.supportFragmentManager, "")
        }

    }

    // get: a Dagger-generated @Provides factory (compiler-written from its module), merged here by R8; nothing in the program builds or hands on a ScanOwner as one


    override fun onEnabledChanged(position: Int, enabled: Boolean) {

        val fragment = target as LinkRuleManagerFragment
        // The position indexes the adapter data directly; a null model leaves the rule unchanged.
        val linkRuleModel = fragment.linkageRuleAdapter.data.get(position) as LinkRuleModel?
        if (linkRuleModel!=null) {
            linkRuleModel.isEnableRule = enabled
            (fragment.presenter as LinkRulePresenter).updateRuleEnable(linkRuleModel)
        }
    }

    override fun onDeleteClicked() {
        val fragment = target as LinkRuleManagerFragment
        val context: Context = fragment.rootView.context
        val intent = Intent(context, LinkRuleExplainActivity::class.java)
        context.startActivity(intent)
    }

    // Declared by another version of the ops-package dialog's callback (the current DeviceGetOpsPackEntranceDialog hands on ActionCallback.onConfirm only); nothing calls it.
    fun hideServiceInfo() {
        val binding = target as IncludeMaintainServiceInfoBinding
        binding.root.visibility = 8
    }

    /** Kind 15 (TransferResultActivity's ops-package dialog): shows the maintain service info. */
    override fun onConfirm() {
        (target as IncludeMaintainServiceInfoBinding).includeMaintainServiceInfoOn()
    }

    // onConnectionFailed / success (and the ConnectionCallback supertype): a Wi-Fi connect listener written against another version of the Flutter Wi-Fi flow (the current one is ezpm.wifi.WifiConnectCallback); nothing builds ScanOwner as one

    override fun onActionItemClick(position: Int) {
        when (kind) {
            3->{
                val fragment = target as OptionManagementFragment
                val optionManagementPresenter: OptionManagementPresenter? = fragment.presenter
                if (optionManagementPresenter!= null) {
                    val type = fragment.jammingOptions[position].subtitle
                    val systemManageInfo = SystemManageInfo()
                    CodeUtils.ensureManage(systemManageInfo)
                        ?.setJammingSensitivity(type)
                    optionManagementPresenter.saveSystemManage(systemManageInfo)
                }
            }
            // The old default (CardSettingActivity's card-type pick): its body stands inline in CardSettingPresenter.saveCardTypeOption, which the activity's sheet calls; nothing hands this class to that sheet
            else -> throw IllegalStateException("ScanOwner kind $kind is no action-item listener")
        }

    }

    override fun onClick(action: GoHowToAction) {
        val activity = target as AddDeviceActivity
        activity.howToAction = action
        // The help page opens once the panel has left add mode (the exit request's follow-up 2
        // runs the action kept on the activity).
        activity.presenter?.sendAddMode(CtrlMode.exit, true, 2)
    }

    override fun onError(e: Throwable) {
        when(kind){
            // Only kind 7 reacts to errors: it shows an empty result with 0 and hides the loading
            // view. Other kinds ignore the error.
            7->{
                val presenter = target as TransferResultPresenter
                val resultView = presenter.view as ITransferResultContract.View?
                resultView?.showResultList(0, emptyList())
                val baseView = presenter.view as BaseView?
                baseView?.hideLoading()
            }
            else->{

            }
        }

    }

    override fun onItemSelected(index: Int) {
        // The month wheel settled; the picker recomputes the date from it.
        val picker = target as EventFilterTimePickerView
        EventFilterTimePickerView.onWheelItemSelected(picker, picker.monthWheel, index)
    }

    /**
     * The disposable is kept by the presenter so the subscription can be disposed with it.
     */
    override fun onSubscribe(d: Disposable) {
        when(kind){
            7->{
                val presenter = target as TransferResultPresenter
                presenter.disposables.add(d)
            }
            else->{
                val presenter = target as AXProMainPresenter
                presenter.addDisposable(d)
            }
        }

    }

    override fun onSuccess(value: Any) {
        when(kind){
            7->{
                val list = value as List<MaintainCapability>
                val presenter = target as TransferResultPresenter
                val sourceList = presenter.serialList
                val capabilities = presenter.results
                // The display list is reset to the full source list before the new result is
                // shown.
                presenter.opsAddDeviceList = sourceList
                val baseView = presenter.view as BaseView?
                baseView?.hideLoading()
                // The old capabilities are cleared first so the new list replaces them rather than
                // being appended.
                capabilities.clear()
                capabilities.addAll(WebJsHelper.buildFreeClaimList(list))
                val resultView = presenter.view as ITransferResultContract.View?
                if (resultView != null) {
                    // An empty list shows 0, as an error does. With free
                    // times 3, 7 and 5 the result shows 7.
                    resultView.showResultList(list.maxOfOrNull { it.freeTime } ?: 0, capabilities as List<Map<String, Any>>)
                }
            }
            else->{
                val presenter = target as AXProMainPresenter
                val result = value as Pair<Boolean, String>
                // The upgrade dialog is shown only when the first flag is true; the second value
                // gives its type.
                if (result.first) {
                    val activity = presenter.view as Axiom2MainActivity
                    val type = result.second
                    UserSubmitLog.d("axiom2DialogManager", "showSubDeviceUpgradeDialog:$type")
                    val dialogManager = activity.dialogManager
                    // Without a dialog manager nothing is shown, though the log line is still
                    // written.
                    if (dialogManager != null) {
                        val userId = activity.getMainPresenter().userId
                        val dialog = ForceUpgradeTipsDialog()
                        val bundle = Bundle()
                        bundle.putInt("USERID", userId)
                        bundle.putString("TYPE", type)
                        dialog.arguments = bundle
                        dialogManager.showDialog(dialog, "ForceUpgradeTipsDialog")
                    }
                }
            }
        }
    }

    // loadCached: a portal-page cache over LoadAction / CacheEntry (in no file), written against another version of its host; nothing calls it

    fun openPackageActivation(channelId:Int,isRenew: Boolean){

        val activity=target  as CloudStorageChannelListActivity
        val guideImgList = ArrayList<String>()
        if (isRenew) {
            guideImgList.add(
                activity.getString(R.string.kOSCVGRenewByServiceKey)
            )
        } else {
            guideImgList.add(
                activity.getString(R.string.kOSCVGActivateByServiceKey)
            )
        }
        guideImgList.add(
            activity.getString(R.string.kOSCVGServicePackage)
        )
        // These keys are the arguments passed to the cloud-storage package activation page.
        val map: MutableMap<String, Any> = HashMap()

        map["deviceSerial"] = activity.mDeviceSerial
        map["cloudStorageChannelId"] = channelId
        map["isRenew"] = isRenew
        EntryProvider.getFrameEntry().openFlutterPage(activity, "cloud_storage/package_activation", map)
    }

    // supply (and the WidgetCallback supertype) and runTask: written against another version of their hosts (ContextHolder / PendingTask, in no file); nothing builds or calls them
    companion object{
        @JvmField
        var sharedInstance:ScanOwner? = null

        /** The cached page's own loading view is taken down once the page has loaded. */
        @JvmStatic
        fun showLoading(owner: ScanOwner, show: Boolean) {
            if (!show) {
                (owner.target as WrapperWebView?)?.hideNativeLoading()
            }
        }

        @JvmStatic
        fun showLoadError(owner:ScanOwner, errorState: Boolean) {
            (owner.target as WrapperWebView?)?.apply {
                hideNativeLoading()
                showErrorView(errorState)
                showTitleBar = false
            }


        }
        @JvmStatic
        fun getInstance():ScanOwner{
            if (sharedInstance == null) {
                // The check is repeated inside the lock because another thread may have created
                // the instance while this one waited.
                synchronized(ScanOwner::class.java ) {
                    if (sharedInstance == null) {
                        // The shared instance has kind 0 and starts with a null target.
                        sharedInstance = ScanOwner(0,false)
                    }
                }
            }
            return sharedInstance as ScanOwner

        }
    }

}
