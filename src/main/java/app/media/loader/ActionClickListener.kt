/*
 * A single View.OnClickListener that dispatches on an integer kind and casts target to the host
 * that kind expects. The largest branches build and send email settings: kind 1 copies form fields
 * from an EmailPushFragment into a MailingBean and saves it, and kind 2 assembles a MailingTestReq
 * from an EmailNotificationActivity and sends a test mail. Both show a waiting dialog, then hand
 * an Axiom2HttpUtil request and its observer to the presenter's subscribeAsync. The other kinds
 * finish or dismiss their host, forward a value to a callback, start a cloud bind request, or
 * reload a list. Any kind without its own branch falls to the last branch, which casts target to
 * CompanyTypeDialog.
 */
package app.media.loader

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.FragmentEmailPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean.ReceiverListDTO
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean.SenderDTO
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq.ReceiverListDTO.ReceiverDTO
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushPresenter
import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemEnableFragment
import com.hikvision.hikconnect.axiom2.view.HeadItemLayout
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.builder.DispatchLambda
import app.alarm.handlers.ActivateResultCallback
import app.bias.CallbackRouter
import app.channel2.DisplayConfig
import app.dst.TimeZoneListAdapter
import app.log.Logger2
import app.mailing.model.EmailNotificationObserver
import app.mailing.model.MailingSwitchObserver
import app.navigation.EntryProvider
import app.login.server.TinkDispatchAdapter
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.view.AddDeviceFailFragment
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.config.ui.wireless.adapter.WifiListAdapter
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.home.dialog.ReleaseNoteUpdateDialog
import hik.business.os.convergence.feature.main.CompanyTypeDialog
import hik.business.os.convergence.feature.me.servicer.ServicerActivity
import hik.business.os.convergence.feature.me.servicer.vm.BindDppViewModel
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.videoplayer.view.titlebar.videowall.OSVPVideoWallTitleBarFragment
import java.util.ArrayList
import java.util.HashMap

/**
 * Shared click listener that routes a click to the handler selected by [kind].
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

	// Kind 22 simply invokes the given function.
	constructor(function: () -> Unit) : this(function, 22)

	/**
	 * The cast in each branch is unchecked, so a target that does not match its kind throws
	 * ClassCastException at click time rather than at construction.
	 */
	override fun onClick(view: View) {
		// Kinds 0, 9-19, 21, 23-25, 27 and any value above 28 all reach the else branch.
		when (kind) {
			// Kind 0 (MediaPictureLoader.onRetryClick) was written against another version of MediaPictureLoader; nothing builds it.
			1 -> {
				// Kind 1 saves the email push settings of the page currently shown in the
				// activity's pager.
				val activity = target as EmailPushActivity
				val pagerAdapter = activity.fragmentArray[activity.currentPage]
				val fragment = pagerAdapter as EmailPushFragment
				val myActivity = fragment.activity
				var mailingBean: MailingBean? = null
				if (myActivity != null) {
					// Edits below go to the object returned by clone(), and a missing bean or a
					// detached fragment leads to a fresh MailingBean instead.
					var mailingBean2 = (myActivity as EmailPushActivity).getMailingBean(fragment.mPosition)
					if (mailingBean2 != null) {
						mailingBean2 = mailingBean2.clone()
					}
					mailingBean = mailingBean2
				}
				if (mailingBean == null) {
					mailingBean = MailingBean()
				}
				if (mailingBean.id == null) {
					mailingBean.id = MailingBean.ID()
				}
				// A blank id is derived from the page position, so mPosition 0 yields "1" and
				// mPosition 2 yields "3".
				if (TextUtils.isEmpty(mailingBean.id.value)) {
					mailingBean.id.value = (fragment.mPosition + 1).toString()
				}
				// mailingBean2 stays null whenever validation or the password check fails, and
				// that null is what stops the request further down.
				var mailingBean2: MailingBean? = null
				// Only an enabled form is validated and copied in; a disabled one saves just the
				// enabled flag on the existing bean.
				if (fragment.mEnabled) {
					val binding: FragmentEmailPushAxiom2ComponentBinding = fragment._binding!!
					// The && chain stops at the first field that fails validateInput, so later
					// fields are not checked in that pass.
					if (fragment.validateInput(binding.etSenderName) && fragment.validateInput(binding.etSenderAddress) && fragment.validateInput(binding.etSmtpServerAddress) && fragment.validateInput(binding.etSmtpServerPort) && fragment.validateInput(binding.etUsername) && fragment.validateInput(binding.etPassword) && fragment.validateInput(binding.etPasswordConfirm) && fragment.validateInput(binding.etReceiverAddress) && fragment.validateInput(binding.etReceiverName)) {
						val password = binding.etPassword.text.toString()
						if (password == binding.etPasswordConfirm.text.toString()) {
							if (mailingBean.sender == null) {
								mailingBean.sender = MailingBean.SenderDTO()
							}
							if (mailingBean.sender.name == null) {
								mailingBean.sender.name = SenderDTO.NameDTO()
							}
							// Sender and receiver names are trimmed of leading and trailing
							// characters up to and including space; addresses are stored as typed.
							mailingBean.sender.name.value = binding.etSenderName.text.toString().trim { it <= ' ' }
							if (mailingBean.sender.emailAddress == null) {
								mailingBean.sender.emailAddress = SenderDTO.EmailAddressDTO()
							}
							mailingBean.sender.emailAddress.value = binding.etSenderAddress.text.toString()
							if (mailingBean.sender.smtp == null) {
								mailingBean.sender.smtp = SenderDTO.SmtpDTO()
							}
							val smtpServerAddress = binding.etSmtpServerAddress.text.toString()
							// Whichever addressing form the text matches is written together with
							// the matching AddressingFormatTypeEnum key.
							if (!EmailPushFragment.isIpAddress(smtpServerAddress)) {
								mailingBean.sender.smtp.hostName = SenderDTO.SmtpDTO.HostNameDTO()
								mailingBean.sender.smtp.hostName.value = smtpServerAddress
								mailingBean.sender.smtp.addressingFormatType =
									AddressingFormatTypeEnum.HOSTNAME.key
							} else {
								mailingBean.sender.smtp.ipAddress = SenderDTO.SmtpDTO.IpAddressDTO()
								mailingBean.sender.smtp.ipAddress.value = smtpServerAddress
								mailingBean.sender.smtp.addressingFormatType =
									AddressingFormatTypeEnum.IPADDRESS.key
							}
							if (mailingBean.sender.smtp.portNo == null) {
								mailingBean.sender.smtp.portNo = SenderDTO.SmtpDTO.PortNoDTO()
							}
							// A port that is not a whole number is saved as 0, so "25" gives 25
							// while "" or "25a" gives 0.
							mailingBean.sender.smtp.portNo.value = binding.etSmtpServerPort.text.toString().toIntOrNull() ?: 0
							if (mailingBean.sender.smtp.enableSSL == null) {
								mailingBean.sender.smtp.enableSSL = SenderDTO.SmtpDTO.EnableSSLDTO()
							}
							if (mailingBean.sender.smtp.enableTLS == null) {
								mailingBean.sender.smtp.enableTLS = SenderDTO.SmtpDTO.EnableTLSDTO()
							}
							val encryptedType = fragment.encryptionTypeKey
							// SSL sets only enableSSL, TLS sets only enableTLS, and any other key
							// turns both off, so the two flags are never both true.
							if (encryptedType == EncryptedTypeEnum.SSL.key) {
								mailingBean.sender.smtp.enableSSL.value = true
								mailingBean.sender.smtp.enableTLS.value = false
							} else if (encryptedType == EncryptedTypeEnum.TLS.key) {
								mailingBean.sender.smtp.enableTLS.value = true
								mailingBean.sender.smtp.enableSSL.value = false
							} else {
								mailingBean.sender.smtp.enableSSL.value = false
								mailingBean.sender.smtp.enableTLS.value = false
							}
							if (mailingBean.sender.smtp.enableAuthorization == null) {
								mailingBean.sender.smtp.enableAuthorization = SenderDTO.SmtpDTO.EnableAuthorizationDTO()
							}
							mailingBean.sender.smtp.enableAuthorization.value = fragment.mEnabledServerAuth
							if (mailingBean.sender.smtp.accountName == null) {
								mailingBean.sender.smtp.accountName = SenderDTO.SmtpDTO.AccountNameDTO()
							}
							mailingBean.sender.smtp.accountName.value = binding.etUsername.text.toString()
							// An empty password field leaves the bean's password entry as it came
							// from the activity rather than clearing it.
							if (binding.etPassword.length() > 0) {
								if (mailingBean.sender.smtp.password == null) {
									mailingBean.sender.smtp.password = SenderDTO.SmtpDTO.PasswordDTO()
								}
								mailingBean.sender.smtp.password.value = binding.etPassword.text.toString()
							}
							if (mailingBean.receiverList == null) {
								mailingBean.receiverList = ReceiverListDTO()
							}
							val receiverDTO = ReceiverListDTO.ReceiverDTO()
							val nameDTO = ReceiverListDTO.ReceiverDTO.NameDTO()
							receiverDTO.name = nameDTO
							nameDTO.value = binding.etReceiverName.text.toString().trim { it <= ' ' }
							val emailAddressDTO = ReceiverListDTO.ReceiverDTO.EmailAddressDTO()
							receiverDTO.emailAddress = emailAddressDTO
							emailAddressDTO.value = binding.etReceiverAddress.text.toString()
							receiverDTO.backupEnabled = fragment.mIsBackupSwitchOpen
							receiverDTO.id = MailingBean.ID()
							// The receiver keeps the id of the first existing receiver when it has
							// one, otherwise the position-based id, e.g. "1" for page 0.
							val receiverList = mailingBean.receiverList.receiverList
							if (TextUtils.isEmpty(receiverList.firstOrNull()?.id?.value)) {
								receiverDTO.id.value = (fragment.mPosition + 1).toString()
							} else {
								receiverDTO.id.value = mailingBean.receiverList.receiverList.firstOrNull()?.id?.value
							}
							// The receiver list is replaced, so a saved bean carries exactly one
							// receiver taken from this form.
							mailingBean.receiverList.receiverList = ArrayList()
							mailingBean.receiverList.receiverList.add(receiverDTO)
							mailingBean.enabled = fragment.mEnabled
							mailingBean2 = mailingBean
						} else {
							// On mismatch only a toast is shown and nothing is sent.
							fragment.showToast(R.string.kErrorApplicationPasswordNotMatch)
						}
					}
				} else {
					mailingBean.enabled = fragment.mEnabled
					mailingBean2 = mailingBean
				}
				if (mailingBean2 != null) {
					val myActivity2 = fragment.activity
					if (myActivity2 != null) {
						// The contract view is cast to BaseActivity to show the waiting dialog
						// before the request is subscribed.
						val presenter = (myActivity2 as EmailPushActivity).presenter as EmailPushPresenter
						val view2 = presenter.contractView
						(view2 as BaseActivity).showWaitingDialog()
						presenter.subscribeAsync(
							Axiom2HttpUtil.setNotificationByEmail(presenter.deviceId, mailingBean2),
							MailingSwitchObserver(presenter, mailingBean2, view2)
						)
					}
				}
			}
			2 -> {
				// Kind 2 sends a test email for one receiver row; data and selectedTimeZone are
				// cast to that row's DisplayConfig and to a router whose target is the activity.
				val adapter = target as TimeZoneListAdapter
				val config = adapter.data as DisplayConfig?
				config?.let {
					val router = adapter.selectedTimeZone as CallbackRouter?
					router?.let {
						val activity = it.target as EmailNotificationActivity
						val deviceSerial = activity.deviceSerial
						// Without a device serial there is nothing to address, so the click is
						// ignored.
						deviceSerial ?: return

						// A row without a receiver address shows a toast and sends nothing.
						if (TextUtils.isEmpty(config.label)) {
							val remoteAddress = activity.getString(R.string.ax2_receiver_address_null)
							activity.showToast(remoteAddress)
							return
						}

						// collectFormData runs before mailingParams is read, so the request is
						// built from what the form holds at this click.
						activity.collectFormData()
						val emailNotificationPresenter = activity.presenter as EmailNotificationPresenter
						val mailingParams = activity.mailingParams
						val hint = config.hint
						val notificationView = emailNotificationPresenter.view
						(notificationView as BaseActivity).showWaitingDialog()
						val mailingTestReq = MailingTestReq()
						mailingTestReq.sendName = mailingParams.serialNo
						mailingTestReq.sendEmailAddress = mailingParams.account
						// The server address is read from mailingParams.password, and
						// isValidIpAddress decides whether it goes into ipAddress with IPADDRESS
						// or into hostName with HOSTNAME.
						if (EmailNotificationPresenter.isValidIpAddress(mailingParams.password)) {
							mailingTestReq.ipAddress = mailingParams.password
							mailingTestReq.addressingFormatType =
								AddressingFormatTypeEnum.IPADDRESS.key
						} else {
							mailingTestReq.hostName = mailingParams.password
							mailingTestReq.addressingFormatType =
								AddressingFormatTypeEnum.HOSTNAME.key
						}
						mailingTestReq.ipv6Address = ""
						mailingTestReq.portNo = mailingParams.port.toString()
						// enableSSL is true only for EncryptedTypeEnum.SSL; no TLS flag is set in
						// this request.
						mailingTestReq.enableSSL =
							mailingParams.encryptedType == EncryptedTypeEnum.SSL
						mailingTestReq.enableAuthorization = mailingParams.compressEnabled
						mailingTestReq.accountName = mailingParams.realm
						// The password is copied only when nonce differs from the literal compared
						// here; otherwise the field is left unset.
						if (mailingParams.nonce != "←↑→↓") {
							mailingTestReq.password = mailingParams.nonce
						}
						val arrayList = ArrayList<ReceiverDTO>()
						val receiverListDTO = MailingTestReq.ReceiverListDTO()
						// Only the first entry whose hint equals the clicked row's hint is added,
						// so the receiver list holds zero or one receivers.
						for (next in mailingParams.extraParams as List<DisplayConfig>) {
							if (hint == next.hint) {
								val receiverDTO = ReceiverDTO()
								receiverDTO.id = next.hint
								receiverDTO.emailAddress = next.label
								receiverDTO.name = next.summary
								arrayList.add(receiverDTO)
								break
							}
						}
						receiverListDTO.receiverList = arrayList
						mailingTestReq.receiverList = receiverListDTO
						// EmailNotificationObserver receives 2 as its third argument alongside the
						// presenter and view.
						emailNotificationPresenter.subscribeAsync(
							Axiom2HttpUtil.testNotificationEmail(deviceSerial, mailingTestReq),
							EmailNotificationObserver(
								emailNotificationPresenter,
								notificationView,
								2
							)
						)
					}
				}
			}
			3 -> OSVPVideoWallTitleBarFragment.handleBackClick(target as OSVPVideoWallTitleBarFragment, view)
			4 -> {
				// Kind 4 opens the site detail route with the site serialized to JSON under
				// "siteModel", then finishes the fragment's activity if it is still attached.
				val fragment: AddDeviceFailFragment = target as AddDeviceFailFragment
				RepositoryManager.getInstance().getSiteDataById(null).let { site ->
						EntryProvider.getFrameEntry()
							.openRoute("site_detail_page",
								HashMap<String, Any>().apply {
									this["siteModel"] = GsonUtils.GSON.toJson(site)
								}
							)
				}

				fragment.activity?.finish()
			}
			5 -> {
				// The dialog is dismissed before the optional close callback runs; a null callback
				// is skipped.
				val dialog: InputVerifyCodeDialog = target as InputVerifyCodeDialog
				dialog.dismiss()
				dialog.onCloseCallback?.invoke()
			}
			6 -> {
				val adapter: WifiListAdapter = target as WifiListAdapter
				// The clicked view must be a TextView, since its text is logged and passed to
				// itemClickListener as the selected network name.
				val textView = view as TextView
				Logger2.debug("敏捷18期", "当前选择的wifi是 ${textView.text}")
				adapter.itemClickListener?.invoke(textView.text.toString())
			}
			7 -> {
				// Kind 7 finishes the target.
				val activity: Activity = target as ReleaseNoteUpdateDialog
				ReleaseNoteUpdateDialog.defaultMode
				activity.finish()
			}
			8 -> {
				val activity: ServicerActivity = target as ServicerActivity
				// If any of the three fields is null, an error toast is shown and no request
				// starts, which keeps the !! calls below from throwing.
				if (activity.inviteAccount == null || activity.country == null || activity.accountType == null) {
					CommonUtils2.showErrorToast(
						activity,
						activity.getString(hik.business.os.convergence.R.string.kOSCVGErrorLAP000001)
					)
				} else {
					val bindDppViewModel = activity.viewModel
					val param = BindDppParam(
						activity.inviteAccount!!,
						activity.country!!,
						activity.accountType!!
					)
					// bindResult is cleared (the current screen's loading state; the old view model set
					// a true flag) before the request is even subscribed.
					bindDppViewModel.bindResult.value = null
					LoginServer.getInstance()
					// The request runs on the io scheduler and delivers on the main thread; kind
					// 17 handles success and kind 18 wraps a DispatchLambda for errors, and the
					// Disposable is kept on the view model.
					bindDppViewModel.disposable = CloudRetrofitClient.getInstance().api
						.bindDpp(param).flatMapSingle(TinkDispatchAdapter(6) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
							ActivateResultCallback(
								bindDppViewModel,
								17
							),
							ActivateResultCallback(
								DispatchLambda(
									bindDppViewModel,
									1
								), 18
							)
						)
				}
			}
			// Kind 15 (MaterialDatePicker.o1) is the Material library's own click lambda, merged here by R8; nothing in the program builds it.
			// Kinds 9-14, 16-19 (HolidaySettingActivity, CountDownDialog, the xpop style popups, RestReminderView, MulAdapter / NewMulAdapter, YsApReconfigFailedFragment, ActionSheetPortDialog click accessors) were written against other versions of those hosts; nothing builds them.
			20 -> {
				val layout: HeadItemLayout = target as HeadItemLayout
				HeadItemLayout.DEFAULT_VALUE
			}
			// Kind 21 (OSVPVideoWallInfoLayer.onEntranceButtonClick) was written against another version of OSVPVideoWallInfoLayer; nothing builds it.
			// This is the kind used by the secondary constructor, so target is a () -> Unit.
			22 -> (target as () -> Unit).invoke()
			// Kinds 23-25 (FindQRCodeTipsDialogFragment, LinkedMoreActivity, NewApConnectDeviceWifiActivity click accessors) were written against other versions of those hosts; nothing builds them.
			26 -> {
				// Kind 26 hides the error layout and asks the presenter to load subsystems again;
				// a null binding throws here, while a null presenter skips the reload.
				val fragment: SubsystemEnableFragment = target as SubsystemEnableFragment
				fragment.binding!!.errorLayout.isVisible = false
				fragment.presenter?.loadSubsystems()
			}
			// Kind 27 (ChannelScanFragment.onCloseClick) was written against another version of ChannelScanFragment; nothing builds it.
			28 -> {
				// Kind 28 finishes the DDNS configuration activity.
				val activity: HikDdnsConfigActivity = target as HikDdnsConfigActivity
				HikDdnsConfigActivity.sCallback
				activity.finish()
			}
			else -> (target as CompanyTypeDialog).dismiss()
		}
	}
}
