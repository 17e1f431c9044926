package app.webview2

import android.content.Intent
import android.os.Bundle
import app.dispatch.ActivatePresenter
import app.format.CodeUtils
import com.contrarywind.listener.OnItemSelectedListener
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.arouter.GoHowToAction
import com.hikvision.hikconnect.axiom2.arouter.HowToClickCallback
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.ForceUpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import ezpm.dialog10.DialogBuilder
import ezpm.dialog9.OnActionItemClickListener
import ezpm.linkage.rule.LinkRulePresenter
import ezpm.linkageui.LinkageRuleListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkRuleExplainActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.webview.WrapperWebView
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The callbacks that screens and presenters hand out, one object per (target, kind); kind picks
 * the body, target is what the body works on.
 *
 * 1: ActivatePresenter's activation result. 3: OptionManagementFragment's jamming sensitivity
 * sheet. 6: EventFilterTimePickerView's month wheel. 9: AXProMainPresenter's sub-device upgrade
 * check. 19: AddDeviceActivity's "how to" help. 23: LinkRuleManagerFragment's rule rows. 25: the
 * list that a ZipModel holds ([target] is an ArrayList).
 *
 * [getInstance] is the process-wide cache of the terms-of-service page: HPPDeviceAccessNormalService
 * loads it into [webView] ahead of time, and CommonWebViewActivity shows that view when it is told
 * the cache is used.
 */
class AdapterItemListener(@JvmField var target: Any?, @JvmField val kind: Int) :
    Consumer<Any?>, OnItemSelectedListener, OnActionItemClickListener, SingleObserver<Any>,
    HowToClickCallback, LinkageRuleListener {

    constructor(kind: Int) : this(if (kind == 25) ArrayList<Any?>() else null, kind)

    constructor(kind: Int, enabled: Boolean) : this(null, kind) {
        this.enabled = enabled
    }

    @JvmField
    var enabled: Boolean = true

    /** The cached page's view (a WrapperWebView). */
    @JvmField
    var webView: Any? = null

    /** Set when the cached page failed to load in its main frame. */
    @JvmField
    var loadFailed: Boolean = false

    /**
     * Kind 1: the device is activated. The step that started the activation (the static
     * deviceActivator, with the serial kept as defaultPassword) gets the serial and the password
     * that was set.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                val presenter = target as ActivatePresenter
                if (!presenter.isViewAttached) {
                    return
                }
                val fragment = presenter.viewInstance as ActivateDeviceFragment
                fragment.hideLoading()
                fragment.showSuccess(fragment.getString(R.string.kOSCVGActivateSuccess))
                ActivateDeviceFragment.deviceActivator?.onCredentials(
                    ActivateDeviceFragment.defaultPassword,
                    fragment.confirmPasswordEdit.text.toString()
                )
            }

            else -> throw IllegalStateException("AdapterItemListener kind $kind is no consumer")
        }
    }

    /** Kind 6: the month wheel settled; the picker recomputes the date from it. */
    override fun onItemSelected(index: Int) {
        val view = target as EventFilterTimePickerView
        EventFilterTimePickerView.onWheelItemSelected(view, view.monthWheel, index)
    }

    /** Kind 3: the picked jamming sensitivity is saved alone, as the other option rows do. */
    override fun onActionItemClick(position: Int) {
        val fragment = target as OptionManagementFragment
        val presenter = fragment.presenter ?: return
        val manage = SystemManageInfo()
        CodeUtils.ensureManage(manage)?.jammingSensitivity = fragment.jammingOptions[position].subtitle
        presenter.saveSystemManage(manage)
    }

    /** Kind 9: the subscription ends with the presenter. */
    override fun onSubscribe(d: Disposable) {
        (target as AXProMainPresenter).addDisposable(d)
    }

    /**
     * Kind 9: the check gives (show, dialog type); the upgrade tips dialog is shown for true, with
     * the type (NORMAL_DIALOG or FORCE_DIALOG).
     */
    override fun onSuccess(value: Any) {
        val presenter = target as AXProMainPresenter
        val result = value as Pair<*, *>
        if (result.first == true) {
            val type = result.second as String
            val activity = presenter.view as Axiom2MainActivity
            UserSubmitLog.d("axiom2DialogManager", "showSubDeviceUpgradeDialog:$type")
            val dialogManager = activity.dialogManager
            if (dialogManager != null) {
                val dialog = ForceUpgradeTipsDialog()
                val bundle = Bundle()
                bundle.putInt("USERID", activity.getMainPresenter().userId)
                bundle.putString("TYPE", type)
                dialog.arguments = bundle
                dialogManager.showDialog(dialog, "ForceUpgradeTipsDialog")
            }
        }
    }

    /** Kind 9: a failed check shows nothing. */
    override fun onError(e: Throwable) {
    }

    /**
     * Kind 19: the help page opens once the panel has left add mode (the exit request's follow-up
     * 2 runs the action kept here).
     */
    override fun onClick(action: GoHowToAction) {
        val activity = target as AddDeviceActivity
        activity.howToAction = action
        activity.presenter?.sendAddMode(CtrlMode.exit, true, 2)
    }

    /** Kind 23: a rule's invalid-detail text; the message is shown in a tip with OK. */
    override fun onNameChanged(name: String) {
        val fragment = target as LinkRuleManagerFragment
        val activity = fragment.activity ?: return
        val builder = DialogBuilder()
        builder.mode = 0
        builder.hint = ""
        builder.title = name
        builder.button = fragment.getString(R.string.kOSCVGOK)
        builder.cancelable = true
        builder.buildPrompt().show(activity.supportFragmentManager, "")
    }

    /** Kind 23: a rule's switch; the rule is sent with its new state. */
    override fun onEnabledChanged(position: Int, isEnabled: Boolean) {
        val fragment = target as LinkRuleManagerFragment
        val rule = fragment.linkageRuleAdapter.data[position] as LinkRuleModel? ?: return
        rule.isEnableRule = isEnabled
        (fragment.presenter as LinkRulePresenter).updateRuleEnable(rule)
    }

    /** Kind 23: a rule's type icon opens the explanation of the rule types. */
    override fun onDeleteClicked() {
        val fragment = target as LinkRuleManagerFragment
        val context = fragment.rootView.context
        context.startActivity(Intent(context, LinkRuleExplainActivity::class.java))
    }

    companion object {
        @Volatile
        private var cache: AdapterItemListener? = null

        @JvmStatic
        fun getInstance(): AdapterItemListener =
            cache ?: synchronized(AdapterItemListener::class.java) {
                cache ?: AdapterItemListener(0).also { cache = it }
            }

        /** The page's own loading view is taken down once the page has loaded. */
        @JvmStatic
        fun showLoading(holder: AdapterItemListener, show: Boolean) {
            if (!show) {
                (holder.webView as WrapperWebView?)?.hideNativeLoading()
            }
        }

        @JvmStatic
        fun setErrorState(holder: AdapterItemListener, failed: Boolean) {
            holder.loadFailed = failed
        }
    }
}
