/*
 * Performs one click action for one of many screens, chosen by kind. The constructor binds a
 * target and an integer, and onDebouncedClick casts target to the type that kind expects. Actions
 * include hiding tips, clearing search input, submitting login or device edits to presenters,
 * opening dialogs and activities, toggling orientation and starting a background version check. A
 * mismatched kind and target throws ClassCastException on click. Any kind outside 0 to 11 falls to
 * the About screen branch.
 */
package ezpm.accountui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callback6.AccountPrefs
import app.torvarex.AppHelper
import app.wifi.ui.ActivityErrorHandler
import app.verifycode.ActionDispatcher
import app.login.listeners.AreaSelectCallback
import ezpm.util6.DebouncedClickListener
import ezpm.device.modify.IPDomainModifyPresenter
import ezpm.device.DeviceRefreshTask
import ezpm.dialog10.DialogBuilder
import ezpm.marketing.MarketingDialogListener
import app.strings.getViewModel
import app.strings.isActivityClass
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.databinding.AddDeviceByIpdomainFragmentBinding
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.account.loginauth.ThirdPartyAuthFragment
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.onehikid.UpgradeOneHikIdActivity
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.add.scan.ScanResultActivity
import hik.business.os.convergence.feature.device.config.ui.hikconnect.HikConnectDocFragment
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import hik.business.os.convergence.feature.home.SiteListDialogFragment
import hik.business.os.convergence.feature.me.about.AboutActivity
import hik.business.os.convergence.feature.me.account.SettingsActivity
import hik.business.os.convergence.feature.me.market.MarketingActivity
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageFragment
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer

/**
 * Each instance serves one target with a fixed kind, so the same branch runs on every click.
 */
class ClickActionHandler(internal val target: Any, private val kind: Int) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        when (kind) {
            8 -> {
                (target as SiteListDialogFragment).apply {
                    // Uses the application-level service with the search field's window token, so
                    // no activity reference is needed. Flag 0 adds no extra hide conditions.
                    val inputMethodManager =
                        App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(searchEt.windowToken, 0)
                    cancelTv.visibility = View.GONE
                    searchEt.setText("")
                }
            }
            11 -> {
                (target as ThirdPartyAuthFragment).apply {
                    // The email comes from unbindData, not from an input field. A null unbindData
                    // gives a null email, and the click then does nothing.
                    val email: String? = unbindData?.email
                    // The trim predicate it <= ' ' strips leading and trailing spaces and control
                    // characters. The !! throws if the field's text is null.
                    val pwd: String = passwordEt.text!!.toString().trim { it <= ' ' }
                    // An email that is empty or longer than 128 characters is ignored without any
                    // message. For example, a 129-character address returns with no toast and no
                    // login call.
                    if (!email.isNullOrEmpty() && email.length <= 128) {
                        if (TextUtils.isEmpty(pwd)) {
                            showWarningToast(resources.getString(R.string.kOSCVGPasswordLengthNotEnough))
                        } else {
                            // The security code is read only while its layout is visible. When the
                            // layout is hidden, "" is sent even if the field still holds text.
                            val securityCode: String = if (securityCodeLayout.visibility == View.VISIBLE) {
                                securityCodeEt.text!!.toString().trim { it <= ' ' }
                            } else {
                                ""
                            }
                            (presenter as LoginAuthPresenter).loginByEmailPassword(email, pwd, securityCode, true)
                        }
                    }
                }
            }
            6 -> {
                (target as AddDeviceByIpdomainFragmentBinding).apply {
                    // Records that the IP-domain tip was shown and then hides it. Kind 9 does the
                    // same two steps in the opposite order.
                    AccountPrefs.getInstance().addIpDomainTipShown()
                    mIpdomianAddTipsLayout.visibility = View.GONE
                }
            }
            0 -> {
                (target as SettingsActivity).apply {
                    val installerEntity =
                        LoginServer.getInstance().installerEntity
                    // The !! throws NullPointerException when installerEntity is null, so this
                    // branch requires a signed-in installer. A null deadline is sent as 0L.
                    val userUpgradeStrategy = installerEntity!!.userUpgradeStrategy
                    val oneHikIdUpdateType = OneHikIdUpgradeType.getByValue(userUpgradeStrategy.upgradeStrategy)
                    val deadline = userUpgradeStrategy.deadline

                    Intent(this, UpgradeOneHikIdActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putSerializable("one_hik_id_update_type", oneHikIdUpdateType)
                            putLong("dead_line", deadline ?: 0L)
                            putBoolean("from_setting", true)
                        })
                    }.also { startActivityForResult(it, 302) }
                    // Sets the slide-up enter animation and no exit animation. It has to follow
                    // startActivityForResult to apply to that transition.
                    overridePendingTransition(R.anim.login_v2_fragment_up_in, 0)
                    AccountPrefs.getInstance().setAccountUpgradeRedDotState(2)

                    // When fragmentActivity is null, the check is skipped. When it is present but
                    // not a MainFlutterActivity, IllegalArgumentException is thrown after the
                    // upgrade screen has already been started.
                    AppHelper.getInstance().fragmentActivity?.apply {
                        when (!isActivityClass(this, "activity", MainFlutterActivity::class.java)) {
                            true -> throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
                            false -> getViewModel(MainViewModel::class.java).let { MainViewModel.checkUserUpgradeStrategy() }
                        }
                    }
                }
            }
            7 -> {
                (target as MarketingActivity).apply {
                    if (!LoginServer.getInstance().installerEntity!!.isSubscribed) {
                        // Not subscribed: a mode-1 prompt with only a hint and an OK button, whose
                        // listener gets argument 1. this@apply is needed because this inside run
                        // refers to the DialogBuilder.
                        DialogBuilder().run {
                            mode = 1
                            variant = 0
                            hint = getString(R.string.kOSCVGConfirmSubscribeTitle)
                            button = getString(R.string.kOSCVGOK)
                            positiveListener = MarketingDialogListener(this@apply, 1)
                            cancelable = true
                            buildPrompt().show(supportFragmentManager, "")
                        }
                    } else {
                        // Subscribed: a mode-2 prompt that adds a title and tips text, with
                        // listener argument 0. Both prompts are cancelable and shown with an empty
                        // tag.
                        DialogBuilder().run {
                            mode = 2
                            variant = 0
                            title = getString(R.string.kOSCVGConfirmUnsubscribeTitle)
                            hint = getString(R.string.kOSCVGUnsubscribeTips)
                            button = getString(R.string.kOSCVGOK)
                            positiveListener = MarketingDialogListener(this@apply, 0)
                            cancelable = true
                            buildPrompt().show(supportFragmentManager, "")
                        }
                    }
                }
            }
            1 -> {
                (target as IPDomainModifyActivity).apply {
                    // Unlike the login branch, all five fields are read untrimmed. The !! throws
                    // if any field's text is null.
                    val deviceName: String = nameEdit.text!!.toString()
                    val deviceAddress: String = addressEdit.text!!.toString()
                    val devicePort: String = portEdit.text!!.toString()
                    val deviceUserName: String = userNameEdit.text!!.toString()
                    val deviceUserPassword: String = pwdEdit.text!!.toString()
                    val model = IPDomainDeviceModel().apply {
                        this.deviceName = deviceName
                        this.deviceAddress = deviceAddress
                        this.devicePort = devicePort
                        this.deviceUserName = deviceUserName
                        this.deviceUserPassword = deviceUserPassword
                    }
                    (IPDomainModifyActivity.accessPresenter(this) as IPDomainModifyPresenter).modifyDevice(deviceModel.deviceSerial, model)
                }
            }
            10 -> {
                (target as LoginV2InputEmailFragment).apply {
                    // 去选择地区
                    val dialog = AreaSelectDialog(countryIndex, true)
                    // The dialog opens at the fragment's current countryIndex. AreaSelectCallback
                    // with kind 1 receives the choice.
                    dialog.selectListener = AreaSelectCallback(this, 1)
                    dialog.show(parentFragmentManager, "")
                }
            }
            5 -> {
                (target as AlarmHostRemoteConfigActivity).apply {
                    // Toggles orientation based on mIsLandScape, which this branch does not
                    // update. Switching to landscape sets remoteConfigStarted, and switching to
                    // portrait sets isRequesting instead.
                    if (!mIsLandScape) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        remoteConfigStarted = true
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        isRequesting = true
                    }
                }
            }
            2 -> {
                (target as CloudStorageActivity).apply {
                    // The activity scopes the query to its site id, sending "" when siteModel or
                    // its id is null, while kind 3 always sends "". A null presenter makes either
                    // branch do nothing.
                    presenter?.loadEnableCSDevices(siteModel?.id.orEmpty())
                }
            }
            3 -> {
                (target as CloudStorageFragment).apply {
                    presenter?.loadEnableCSDevices("")
                }
            }
            4 -> {
                (target as OpenHikConnectFragment).apply {
                    addChildFragment(R.id.device_config_fragment_container, HikConnectDocFragment(), "HikConnectDocFragment")
                }
            }
            9 -> {
                (target as ScanResultActivity).apply {
                    tipsLayout.visibility = View.GONE
                    AccountPrefs.getInstance().addIpDomainTipShown()
                }
            }
            else -> {
                (target as AboutActivity).apply {
                    // The Rx subscription below passes this handler, not the activity, to both
                    // callbacks. The first callback receives the DeviceRefreshTask result and the
                    // second receives any error.
                    val str = getString(R.string.kOSCVGCheckingNewVersion)
                    // When waitDialog is null, no progress message appears, but the version check
                    // still starts.
                    waitDialog?.apply {
                        setMessage(str)
                        show()
                    }
                    // DeviceRefreshTask runs on the scheduler from io.reactivex.schedulers.Schedulers.io(), and results
                    // arrive on the one from io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). The Disposable is kept on the
                    // activity so the work can be cancelled.
                    disposable = io.reactivex.Observable.fromCallable(DeviceRefreshTask(7))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ActivityErrorHandler(this@ClickActionHandler, 28)
                        , ActionDispatcher(this@ClickActionHandler, 4))
                }
            }
        }
    }
}
