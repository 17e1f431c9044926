package app.wifi.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import hik.business.os.convergence.component.permission.PermissionUtils
import app.popup.SwitchRunnable
import app.wrappers.Callback2
import app.wrappers.ItemMarker
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import ezpm.accountui.ClickActionHandler
import ezpm.dialog10.ActionCallback
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.eventhistory.MessageListPresenter
import ezpm.eventrule4.EventRuleManagePresenter
import ezpm.eventrule5.ExceptionSelectionCallback
import ezpm.linkagetemplate.LinkageTemplatePresenter
import ezpm.util4.AppHelpers.includeMaintainServiceInfoOn
import ezpm.util6.GsonUtils
import app.upgrade2.AppUpgradeManager
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.databinding.IncludeMaintainServiceInfoBinding
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.me.about.AboutActivity
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.enums.MessageListDataType
import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * The callbacks that screens and presenters hand out, one object per (target, kind); kind picks
 * the body, target is what the body works on.
 *
 * 0: DoorbellConfig1Fragment's location-permission result. 2: EmailPushFragment's encryption-type
 * sheet. 4: the ops-package entrance dialog's confirm, on the add-device result's maintain panel.
 * 5: ResolvableScheduledFuture's completer (the future is read as [future]). 7: the
 * LinkageTemplatePresenter save error. 13: ChannelsExceptionsFragment's selection state. 15:
 * LoginV2InputEmailFragment's image-code refresh. 16: MessageListPresenter's device-permission
 * answer. 17: ClearEditTextWithWarning's IME-back marker (the field is read as
 * [warningTextView]). 20: EventRuleManagePresenter's rule-copy error. 25: DeviceDetailActivity's
 * manufacturer query error. 28: AboutActivity's update check.
 */
class ActivityErrorHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    PermissionUtils.PermissionResultCallback, OnActionItemClickListener, ActionCallback, Consumer<Any?>,
    ExceptionSelectionCallback, Callback2, ItemMarker {

    /** The fragment of kind 0, as the permission prompt reads it. */
    val host: Any?
        get() = target

    /** The future of kind 5. */
    @JvmField
    val future: Any? = target

    /** The view of kind 17. */
    @JvmField
    val warningTextView: Any? = target

    /** A page route: [navigate] runs the action with the activity. */
    constructor(action: Function1<*, *>) : this(action, -1)

    fun navigate(activity: FragmentActivity) {
        (target as (FragmentActivity) -> Any?).invoke(activity)
    }

    override fun onAllGranted() {
        (target as DoorbellConfig1Fragment).checkLocationEnabled()
    }

    /**
     * A denial prompts the user to open the settings; the prompt is built on the main thread by
     * SwitchRunnable 19, which reads the fragment back from this object.
     */
    override fun onDenied(permanentlyDeniedPermissions: ArrayList<String>?, deniedPermissions: ArrayList<String>?) {
        (target as DoorbellConfig1Fragment).handler.post(SwitchRunnable(this, 19))
    }

    /** The picked row holds the type's name as title and its key as subtitle. */
    override fun onActionItemClick(position: Int) {
        val fragment = target as EmailPushFragment
        val item = fragment.pendingList[position] as NamedValue
        fragment.encryptionTypeKey = item.subtitle!!
        fragment._binding!!.tvEncryptionType.text = item.title
    }

    /** After a claim the panel shows as claimed and stops taking taps. */
    override fun onConfirm() {
        (target as IncludeMaintainServiceInfoBinding).includeMaintainServiceInfoOn()
    }

    override fun onSelectionChanged(hasSelection: Boolean, allSelected: Boolean) {
        val host = target as ChannelsExceptionsFragment
        val editFragment = host.editFragment
        editFragment.allSelected = allSelected
        host.okText.isEnabled = hasSelection
        host.okText.alpha = if (hasSelection) 1f else 0.4f
        editFragment.selectAllText.text =
            editFragment.getString(if (allSelected) R.string.kOSCVGUnSelectAll else R.string.kOSCVGSelectAll)
    }

    override fun onCompleted() {
        (target as LoginV2InputEmailFragment).refreshSecurityCode()
    }

    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
                val presenter = target as LinkageTemplatePresenter
                val throwable = value as Throwable
                Logger2.error("LinkageTemplateDetailPresenter", GsonUtils.GSON.toJson(throwable))
                val error = ErrorMapper.toErrorInfo(throwable)
                if (presenter.isViewAttached) {
                    val activity = presenter.viewInstance as BaseActivity
                    activity.hideLoading()
                    activity.showError(error)
                }
            }

            16 -> {
                // The server answers whether the account has devices to check; the empty view
                // then tells "no data" from "no device".
                val presenter = target as MessageListPresenter
                val hasDevice = value as Boolean
                if (presenter.isViewAttached) {
                    (presenter.viewInstance as MessageListActivity).showEmptyView(
                        if (hasDevice) MessageListDataType.NONE_DATA else MessageListDataType.NONE_DEVICE
                    )
                }
            }

            20 -> {
                val presenter = target as EventRuleManagePresenter
                val throwable = value as Throwable
                if (presenter.isViewAttached) {
                    val activity = presenter.viewInstance as BaseActivity
                    activity.hideLoading()
                    activity.showError(ErrorMapper.toErrorInfo(throwable))
                }
                Logger2.error("EventRuleManagePresenter", GsonUtils.GSON.toJson(throwable))
            }

            25 -> {
                val activity = target as DeviceDetailActivity
                activity.hideLoading()
                activity.showError(ErrorMapper.toErrorInfo(value as Throwable))
            }

            28 -> {
                // A new version closes the wait dialog and offers the upgrade; otherwise the
                // dialog says the app is up to date for 2 s.
                val activity = (target as ClickActionHandler).target as AboutActivity
                val hasNewVersion = value as Boolean
                if (hasNewVersion) {
                    AboutActivity.showWaitDialog(activity, "", 0L)
                    AppUpgradeManager.getInstance().showUpdateDialog(true)
                } else {
                    AboutActivity.showWaitDialog(
                        activity, activity.getString(R.string.kOSCVGAlreadyLatestVersion), 2000L
                    )
                }
            }

            else -> throw IllegalStateException("ActivityErrorHandler kind $kind is no consumer")
        }
    }
}
