/*
 * Carries out the invite dialog's confirm for DeliveryFragment, branching on three flags: the view
 * model's email mode, the text-mode flag and the local-mode flag. An email or text invite pops the
 * fragment with success when local, or calls inviteRegister with false otherwise. The manual path
 * composes an SMS with a registration link to the owner's phone when local, or calls
 * inviteRegister with true otherwise. Every branch then logs an INVITE_SITE_OWNER_METHOD analytics
 * event naming the method.
 */
package ezpm.delivery

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.PositiveClickListener
import app.log.StringFormatter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment

// mode 0 handles the invite dialog of DeliveryFragment
class InviteDialogClickListener private constructor(val mode: Int, val target: Any, val isLocalMode: Boolean, val isTextMode: Boolean) :
        DialogInterface.OnClickListener {

    /**
     * This is the only accessible constructor; it fixes mode 0 and keeps the fragment as an
     * untyped target, which onClick casts back.
     */
    constructor(deliveryFragment: DeliveryFragment, isLocalMode: Boolean, isTextMode: Boolean) :
            this(0, deliveryFragment, isLocalMode, isTextMode)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // The dialog is dismissed before any branch runs, so it closes whichever path
                // follows, including the unsupported-SMS prompt.
                val deliveryFragment = target as DeliveryFragment?
                dialog.dismiss()
                // This requires isEmailMode to hold a value; a null value makes !! throw out of
                // onClick.
                if (deliveryFragment!!.inviteSiteViewModel.isEmailMode.value!!) {
                    if (isLocalMode) {
                        deliveryFragment.popWithSuccess()
                    } else {
                        deliveryFragment.inviteSiteViewModel.inviteRegister(deliveryFragment.isMoreUserMode,
                                deliveryFragment.deliveryObserveModel.getResultInviteParam(),
                                false, deliveryFragment.deliveryObserveModel.getResultSiteModel().companyName)
                    }
                    val flurry_info = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                    flurry_info[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.SYSTEM_INVITE_EMAIL
                    FlurryReporter.logEnumEvent(FlurryAnalysisEnum.INVITE_SITE_OWNER_METHOD, flurry_info)
                } else {
                    if (isTextMode) {
                        if (isLocalMode) {
                            deliveryFragment.popWithSuccess()
                        } else {
                            deliveryFragment.inviteSiteViewModel.inviteRegister(deliveryFragment.isMoreUserMode,
                                    deliveryFragment.deliveryObserveModel.getResultInviteParam(),
                                    false, deliveryFragment.deliveryObserveModel.getResultSiteModel().companyName)
                        }
                        val flurry_info = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                        flurry_info[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.SYSTEM_INVITE_TEXT
                        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.INVITE_SITE_OWNER_METHOD, flurry_info)
                    } else {
                        if (isLocalMode) {
                            // A local manual invite needs the device to be SMS capable; without
                            // that a prompt is shown and nothing is sent, yet the analytics event
                            // below is still logged.
                            val manager = deliveryFragment.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            if (manager.isSmsCapable()) {
                                val siteModel = deliveryFragment.deliveryObserveModel.getResultSiteModel()

                                val hcType = deliveryFragment.deliveryObserveModel.getResultInviteParam().hcType
                                val siteOwnerPhone = deliveryFragment.inviteSiteViewModel.siteOwnerPhone.value

                                val countryCodeLive = deliveryFragment.inviteSiteViewModel.selectedPhoneIndex

                                // country code without its leading "+"
                                val countryCode = countryCodeLive?.value?.substring(1)

                                // With no country code selected, no SMS is composed and the
                                // fragment stays open.
                                if (countryCode != null) {
                                    // Worked example: a selected code of "+1" and phone "5550100"
                                    // give countryCode "1", the URI "smsto:+15550100" and the
                                    // account parameter "1_5550100".
                                    val uri = Uri.parse("smsto:+$countryCode$siteOwnerPhone")
                                    val intent = Intent(Intent.ACTION_SENDTO, uri)

                                    var companyName = siteModel.companyName
                                    // TextUtils.isEmpty is true for null as well, so the company
                                    // name passed to the formatter is never null.
                                    if (TextUtils.isEmpty(companyName)) {
                                        companyName = ""
                                    }

                                    // The link is the default HC URL for hcType followed by the
                                    // mobile register route, with the account and isregister=1 as
                                    // query parameters.
                                    val params = arrayOf(companyName, CloudRetrofitClient.getInstance().getHCDefaultUrl(hcType.toInt()) +
                                            "views/mobile/index.html#/register?account=" + countryCode + "_" + siteOwnerPhone +
                                            "&isregister=1")

                                    var message = StringFormatter.format(deliveryFragment, R.string.kOSCVGSitePhoneInvitionRemindContent, *params)

                                    // When an OEM is connected, the OEM template replaces the
                                    // generic one and leaves the link out. This requires
                                    // installerEntity and its oemName to be non-null; otherwise !!
                                    // throws.
                                    if (LoginServer.getInstance().isOemConnected) {
                                        val oemName = LoginServer.getInstance().installerEntity!!.oemName
                                        message = StringFormatter.format(deliveryFragment, R.string.kOSCVGOEMSitePhoneInvitionRemindContent, companyName, oemName!!)
                                        // For OEM type 4 the text becomes a fixed Spanish sentence
                                        // with only the company name filled in.
                                        if (deliveryFragment.inviteSiteViewModel.currentOemType == 4) {
                                            message = companyName + " ha completado la instalación del dispositivo. Puede descargar INV-Connect Mobile Client para registrar su cuenta."
                                        }
                                    }

                                    intent.putExtra("sms_body", message)
                                    deliveryFragment.startActivity(intent)
                                    // The fragment pops with success right after the SMS app is
                                    // started, whether or not the message is actually sent.
                                    deliveryFragment.popWithSuccess()
                                }
                            } else {
                                val builder = DialogBuilder()
                                builder.mode = 1
                                builder.title = deliveryFragment.getString(R.string.kOSCVGDeviceUnableSendInviteMessage)
                                builder.button = deliveryFragment.getString(R.string.kOSCVGOK)
                                // The prompt's positive listener only dismisses it.
                                builder.positiveListener = PositiveClickListener { it.dismiss() }
                                builder.cancelable = true
                                builder.showPositive = false
                                builder.buildPrompt().show(deliveryFragment.requireActivity().supportFragmentManager, "")
                            }
                        } else {
                            // Unlike the email and text branches, this remote call passes true as
                            // the third argument.
                            deliveryFragment.inviteSiteViewModel.inviteRegister(deliveryFragment.isMoreUserMode,
                                    deliveryFragment.deliveryObserveModel.getResultInviteParam(),
                                    true, deliveryFragment.deliveryObserveModel.getResultSiteModel().companyName)
                        }
                        // This is logged for every manual path, including when SMS is unavailable
                        // or no country code was chosen.
                        val flurry_info = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                        flurry_info[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.MANUAL_INVITE_TEXT
                        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.INVITE_SITE_OWNER_METHOD, flurry_info)
                    }
                }
            }
            // Mode 1 (with its DeviceUpgradeConfigActivity constructor): its body stands inline in DeviceUpgradeConfigActivity.showDeviceOfflineOperateDialog's button listener; nothing builds it.
        }
    }

}
