package app.adapter2

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.flutter.bridge.FlutterRenderBridge
import app.linkrule.LinkRuleListener
import app.login2.PageSelectedListener
import app.ui.BaseView2
import ezpm.device.modify.IPDomainModifyPresenter
import ezpm.doorbell.presenter.DoorBellChimePresenter
import ezpm.ipdomain.IPDomainModifyView
import ezpm.linkage.rule.LinkRulePresenter
import ezpm.ui.DispatchRunnable
import ezpm.util6.KeyboardListener
import hik.business.os.convergence.databinding.ActivitySiteShareBindingImpl
import hik.business.os.convergence.feature.account.login.CountryHelper
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.flutter.plugin.common.BinaryMessenger
import io.reactivex.functions.Consumer

/**
 * Attaches the app's Flutter channel bridges to an engine's messenger, and detaches them again.
 * An instance is also a callback of one kind, chosen by kind; target is cast to what that kind
 * expects, so a target of the wrong class fails with ClassCastException only when it runs.
 */
class TaggedDispatcher : KeyboardListener, InverseBindingListener, Consumer<Any?>, PageSelectedListener {

    @JvmField
    val target: Any?

    @JvmField
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Kind 12 (CreateSiteActivity): the guide's hint popup over the create button is closed while
     * the keyboard is up.
     */
    override fun onKeyboardShown() {
        when (kind) {
            12 -> (target as CreateSiteActivity).dismissPopup()
            else -> throw IllegalStateException("kind $kind has no keyboard callback")
        }
    }

    /**
     * Kind 12: once the keyboard is down the hint popup is shown again after the next layout
     * (DispatchRunnable task 0 reads the activity back from this dispatcher).
     */
    override fun onKeyboardHidden() {
        when (kind) {
            12 -> {
                val activity = target as CreateSiteActivity
                activity.createButton.post(DispatchRunnable(this, 0))
            }
            else -> throw IllegalStateException("kind $kind has no keyboard callback")
        }
    }

    /**
     * Kind 29 (LoginV3ImproveCompanyInfoFragment, RegisterCallbacks.onClear): the area picked in
     * AreaSelectDialog becomes the fragment's phone country and its code the phone number's prefix,
     * as the fragment shows the saved area when it opens (written from that call site).
     */
    override fun onSelected(position: Int) {
        when (kind) {
            29 -> {
                val fragment = target as LoginV3ImproveCompanyInfoFragment
                fragment.phoneCountry = CountryHelper.findByIndexAndCode(position, false)
                fragment.phoneCountry?.let {
                    fragment.binding?.registerPhoneNum?.setPhoneNumberPrefix(it.value, "")
                }
            }
            else -> throw IllegalStateException("kind $kind has no selection callback")
        }
    }

    /**
     * Kind 21 (ActivitySiteShareBindingImpl): the inverse of the share-text binding, writing the
     * edited text back into the view model's describe; with no view model it is not stored.
     */
    override fun onChange() {
        when (kind) {
            21 -> {
                val binder = target as ActivitySiteShareBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binder.shareEdit)
                binder.viewModel?.describe?.value = textString
            }
            else -> throw IllegalStateException("kind $kind has no binding callback")
        }
    }

    /**
     * Error consumers of presenter requests (the view showed loading first); an error that arrives
     * after the view detached is dropped. Kind 11 (IPDomainModifyPresenter's account-info query),
     * kind 18 (DoorBellChimePresenter's chime set / load), kind 27 (LinkRulePresenter.deleteRules:
     * no rule model goes with a delete's error).
     */
    override fun accept(value: Any?) {
        when (kind) {
            11 -> {
                val presenter = target as IPDomainModifyPresenter
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as IPDomainModifyView).hideLoading()
                    (presenter.viewInstance as IPDomainModifyActivity).showError(ErrorMapper.toErrorInfo(value as Throwable))
                }
            }
            18 -> {
                val presenter = target as DoorBellChimePresenter
                if (presenter.isViewAttached()) {
                    val view: BaseView2 = DoorBellChimePresenter.viewOf(presenter)
                    view.hideLoading()
                    view.onError(ErrorMapper.toErrorInfo(value as Throwable))
                }
            }
            27 -> {
                val presenter = target as LinkRulePresenter
                if (presenter.isViewAttached()) {
                    val view = LinkRulePresenter.viewOf(presenter) as LinkRuleListener
                    view.hideLoading()
                    // a delete's error belongs to no one rule (onRuleError undoes one rule's switch)
                    view.onError(ErrorMapper.toErrorInfo(value as Throwable))
                }
            }
            else -> throw IllegalStateException("kind $kind has no consumer")
        }
    }

    /**
     * Kind 19 (LinkRuleManagerActivity's page callback, handed to LinkRulePresenter.loadRulePage /
     * loadTemplates in place of the loading view): a result of the refresh has come, 1 for the
     * templates and 2 for the rules, loaded or failed; written from those call sites: the page's
     * pull-to-refresh spinner is ended (the activity's onCancel).
     */
    fun recordResult(result: Int) {
        when (kind) {
            19 -> (target as LinkRuleManagerActivity).onCancel()
            else -> throw IllegalStateException("kind $kind has no page result ($result)")
        }
    }

    companion object {
        /**
         * Each bridge opens its channel on the messenger and keeps it under that messenger.
         */
        @JvmStatic
        fun setUpChannels(bridges: List<FlutterRenderBridge>, messenger: BinaryMessenger) {
            for (bridge in bridges) {
                bridge.attachMessenger(messenger)
            }
        }

        /**
         * Each bridge drops the channel it opened on the messenger, so no later dispatch reaches
         * the engine that is going away, and stops handling calls on it.
         */
        @JvmStatic
        fun tearDownChannels(bridges: List<FlutterRenderBridge>, messenger: BinaryMessenger) {
            for (bridge in bridges) {
                bridge.channels.remove(messenger)?.setMethodCallHandler(null)
            }
        }
    }
}
