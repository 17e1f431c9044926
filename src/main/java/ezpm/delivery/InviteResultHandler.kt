/*
 * Reacts to results for the delivery fragment. The branch is picked by the type code fixed at
 * construction, and the single argument is cast differently in each branch. Code 0 shows the
 * QR-code validity time. Code 1 builds and shows the invitation outcome dialog. Code 2 either
 * opens the device SMS app with a prefilled invitation or reports success and pops the fragment.
 * Any other code forwards a scan result to the view model for polling. The branches read the
 * fragment's inviteSiteViewModel and deliveryObserveModel, so those must be ready before invoke
 * runs.
 */
package ezpm.delivery

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.FragmentDeliveryBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import app.log.StringFormatter
import ezpm.strings.StringUtils
import app.callback8.DialogDismissListener
import unnamed.CommonUtils2

class InviteResultHandler(val fragment: DeliveryFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null argument leaves the view untouched. A non-null value that is not a String
                // makes this cast throw.
                val qrCodeInfo = p1 as String?
                if (qrCodeInfo != null) {
                    // A null binding skips the update entirely.
                    val binding = fragment.binding as FragmentDeliveryBinding?
                    if (binding != null) {
                        val tvQrCodeTime = binding.tvQrCodeTime
                        val tvQrCodeValidity = binding.tvQrCodeValidity
                        // Hides the retry view and refresh button and shows the validity label and
                        // time. For the refresh button and these two labels, this reverses
                        // QrCodeUpdater's no-network branch.
                        binding.viewRetry.visibility = View.GONE
                        tvQrCodeValidity.visibility = View.VISIBLE
                        tvQrCodeValidity.text = fragment.getString(R.string.hpp_qrcode_validity_to_name)
                        tvQrCodeValidity.setTextColor(Color.parseColor("#66000000"))
                        tvQrCodeTime.visibility = View.VISIBLE
                        tvQrCodeTime.text = qrCodeInfo
                        binding.btnRefresh.visibility = View.GONE
                    }
                }
            }
            1 -> {
                // The cast needs a non-null Boolean; false shows no dialog.
                val hasJudge = p1 as Boolean
                if (hasJudge) {
                    val oemName = fragment.inviteSiteViewModel.currentOemName
                    // Only inviteResultStatus 1 counts as success; any other value takes the
                    // failure texts.
                    val success = fragment.deliveryObserveModel.getResultSiteModel().inviteResultStatus == 1
                    // title and buttonText start from these fixed defaults and keep them wherever
                    // no branch below overrides them. For example, OEM type 4 with a successful
                    // email invite keeps this title and gets the OK button.
                    var title = "Invitación enviada"
                    var isSupportSendSms = fragment.deliveryObserveModel.getResultSiteModel().isSupportSendSms
                    val m = "Enviar"
                    var subTitle: String
                    var buttonText = m
                    // OEM type 4 uses fixed texts instead of the string resources
                    if (fragment.inviteSiteViewModel.isEmailMode.value!!) {
                        if (success) {
                            val requestedTitle = fragment.getString(R.string.kOSCVGHasRequestedInvite)
                            subTitle = StringFormatter.format(fragment, R.string.kOSCVGWaitReceiveTip, oemName)
                            if (fragment.inviteSiteViewModel.currentOemType == 4) {
                                subTitle = "Se ha enviado un aviso de invitación a la cuenta Nimbo-Link del invitado."
                            } else {
                                title = requestedTitle
                            }
                            buttonText = fragment.getString(R.string.kOSCVGOK)
                        } else {
                            // An email that failed gets the unregistered-email texts with the OEM
                            // name. Non-type-4 OEMs switch the button to the site-owner invitation
                            // text, while type 4 keeps the default send label.
                            title = StringFormatter.format(fragment, R.string.kOSCVGEmailUnRegister, oemName)
                            subTitle = StringFormatter.format(fragment, R.string.kOSCVGEmailUnRegisterTips, oemName)
                            val inviteText = fragment.getString(R.string.kOSCVGSiteOwnerInvition)
                            if (fragment.inviteSiteViewModel.currentOemType == 4) {
                                title = "El correo electrónico aún no está registrado en Nimbo-Link."
                                subTitle = "Haga clic en Enviar si desea enviar un correo electrónico de recordatorio a su usuario final." +
                                        "Tenga en cuenta que debe obtener la autorización de su usuario final para enviarle dicho correo electrónico antes de hacer clic en \"Enviar\"."
                            } else {
                                buttonText = inviteText
                            }
                        }
                    } else if (!fragment.inviteSiteViewModel.isEmailMode.value!!) {
                        // With SMS support, the phone branch mirrors the email branch, using phone
                        // texts on failure.
                        if (isSupportSendSms) {
                            if (success) {
                                val requestedTitle = fragment.getString(R.string.kOSCVGHasRequestedInvite)
                                subTitle = StringFormatter.format(fragment, R.string.kOSCVGWaitReceiveTip, oemName)
                                if (fragment.inviteSiteViewModel.currentOemType == 4) {
                                    subTitle = "Puede enviar un correo electrónico de aviso de invitación a este usuario final."
                                } else {
                                    title = requestedTitle
                                }
                                buttonText = fragment.getString(R.string.kOSCVGOK)
                            } else {
                                title = StringFormatter.format(fragment, R.string.kOSCVGPhoneUnRegister, oemName)
                                subTitle = StringFormatter.format(fragment, R.string.kOSCVGPhoneUnRegisterTips, oemName)
                                val inviteText = fragment.getString(R.string.kOSCVGSiteOwnerInvition)
                                if (fragment.inviteSiteViewModel.currentOemType != 4) {
                                    buttonText = inviteText
                                } else {
                                    title = "El número de teléfono aún no está registrado en Nimbo-Link."
                                    subTitle = "El invitado no ha registrado una cuenta Nimbo-Link con este número de teléfono. " +
                                            "Puede enviar un correo electrónico de registro a este usuario final."
                                }
                            }
                        } else {
                            // Without SMS support, success uses the phone wait tip. Non-type-4
                            // OEMs then get the invitation button text instead of OK, and type 4
                            // keeps the send label.
                            if (success) {
                                title = fragment.getString(R.string.kOSCVGHasRequestedInvite)
                                subTitle = StringFormatter.format(fragment, R.string.kOSCVGWaitReceivePhoneTip, oemName)
                                val inviteText = fragment.getString(R.string.kOSCVGSiteOwnerInvition)
                                if (fragment.inviteSiteViewModel.currentOemType == 4) {
                                    title = "Invitación enviada"
                                    subTitle = "Puede enviar un correo electrónico de aviso de invitación a este usuario final."
                                } else {
                                    buttonText = inviteText
                                }
                            } else {
                                title = StringFormatter.format(fragment, R.string.kOSCVGPhoneUnRegister, oemName)
                                subTitle = StringFormatter.format(fragment, R.string.kOSCVGPhoneUnRegisterTips, oemName)
                                val inviteText = fragment.getString(R.string.kOSCVGSiteOwnerInvition)
                                if (fragment.inviteSiteViewModel.currentOemType != 4) {
                                    buttonText = inviteText
                                } else {
                                    title = "El número de teléfono aún no está registrado en Nimbo-Link."
                                    subTitle = "El invitado no ha registrado una cuenta Nimbo-Link con este número de teléfono. " +
                                            "Puede enviar un correo electrónico de registro a este usuario final."
                                }
                            }
                        }
                    } else {
                        buttonText = ""
                        title = ""
                        subTitle = ""
                    }
                    // The single button gets an InviteDialogClickListener carrying success and
                    // isSupportSendSms, so what it does follows the outcome computed above. The
                    // close button uses DialogDismissListener with code 14.
                    val dialog = PromptDialog.Builder(fragment.requireActivity())
                            .showDialogWithType(DialogType.TIP, title, subTitle, listOf(buttonText),
                                    listOf(InviteDialogClickListener(fragment, success, isSupportSendSms)))
                            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                            .setCancelable(false, false)
                            .setCloseBtnClickListener(DialogDismissListener(14))
                            .build()
                    // Shown through the parent fragment manager, whereas the prompts in
                    // DeliveryLazyProvider use the activity's manager.
                    dialog.show(fragment.parentFragmentManager)
                    PromptDialog.Builder(fragment.requireActivity())
                }
            }
            2 -> {
                // false does nothing.
                val sendResult = p1 as Boolean
                if (sendResult) {
                    // When the result model asks for a local SMS, the device SMS app opens with a
                    // prefilled invitation. Otherwise a success message is stored in the view
                    // model and the fragment is popped.
                    if (fragment.deliveryObserveModel.getNeedLocalSendSms()) {
                        val message = fragment.inviteSiteViewModel.siteOwnerPhone.value
                        // Drops the first character of the selected area value, because the URI
                        // below adds its own '+'. With no selection, invoke returns here and
                        // nothing is sent.
                        val sendToPhone = fragment.inviteSiteViewModel.selectedPhoneIndex?.value?.substring(1) ?: return
                        // The recipient is the area digits followed directly by siteOwnerPhone.
                        // For example, "44" and "7000" give smsto:+447000.
                        val uri = Uri.parse("smsto:+$sendToPhone${message}")
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        var myCompanyName: String? = fragment.deliveryObserveModel.getResultSiteModel().companyName
                        if (TextUtils.isEmpty(myCompanyName) && myCompanyName != null) {
                            myCompanyName = ""
                        }
                        // account joins the area digits and the phone with an underscore, e.g.
                        // 44_7000, and is placed in the registration link's query.
                        val account = StringUtils.concat(sendToPhone, "_", message)
                        // hcType is parsed as an int to choose the base URL. A non-numeric value
                        // throws NumberFormatException before the SMS app opens.
                        val inviteUrl = StringUtils.concat(CloudRetrofitClient.getInstance()
                                .getHCDefaultUrl(Integer.parseInt(fragment.deliveryObserveModel.getResultInviteParam().hcType)),
                                "views/mobile/index.html#/register?account=", account, "&isregister=0")

                        // The default text fills the company name, or an empty string when it is
                        // null, and the registration link.
                        var content = StringFormatter.format(fragment, R.string.kOSCVGSitePhoneInvitionContent,
                                myCompanyName ?: "",
                                inviteUrl)
                        // When connected through an OEM, the text is replaced by the OEM content
                        // built from the company and OEM names, with no link. OEM type 4 then
                        // replaces it again with a fixed sentence after the company name.
                        if (LoginServer.getInstance().isOemConnected) {
                            val oemName = fragment.inviteSiteViewModel.currentOemName
                            val contentId = R.string.kOSCVGOEMSitePhoneInvitionContent
                            var companyName = ""
                            if (myCompanyName != null) {
                                companyName = myCompanyName
                            }
                            content = StringFormatter.format(fragment, contentId, companyName, oemName)
                            if (fragment.inviteSiteViewModel.currentOemType == 4) {
                                content = CommonUtils2.concat(myCompanyName, " ha completado la instalación del dispositivo. Todavía no tiene una cuenta Nimbo. Puede descargar Nimbo-Link Mobile Client para registrar su cuenta.")
                            }
                        }
                        intent.putExtra("sms_body", content)
                        // Request code 21 lets the fragment match the return from the SMS app in
                        // its activity-result handling.
                        fragment.startActivityForResult(intent, 21)
                    } else {
                        fragment.inviteSiteViewModel.updateShowSuccessMsg(fragment.getString(R.string.kOSCVGHasRequestedInvite))
                        fragment.popWithSuccess()
                    }
                }
            }
            else -> {
                // A null scan result is ignored. Any other value must be a String or the cast
                // throws.
                val scanResult = p1 as String?
                val fromMoreUser: Boolean = fragment.arguments?.getBoolean("from_click_more_user") ?: false
                // Polling happens when there is no template and the fragment is not in more-user
                // mode. It also happens when a template exists and the fragment was not opened
                // from the more-user click. A missing arguments bundle counts as not opened from
                // that click.
                if ((fragment.inviteSiteViewModel.templateModel == null && !fragment.isMoreUserMode)
                        || (!fromMoreUser && fragment.inviteSiteViewModel.templateModel != null)) {
                    if (scanResult != null) {
                        fragment.inviteSiteViewModel.pollScanResult(fragment.isMoreUserMode, scanResult)
                    }
                }
            }
        }
    }
}
