/*
 * Serves several callback roles from one class, with the stored selector choosing the role and
 * deciding how the four untyped slots are read. In accept, selector 0 shows or restarts a
 * 300-second countdown dialog and then starts reset polling on DeviceResetHelper when it receives
 * true; any other selector forwards the result to AddDevicePresenter2.onRenewalResult. In apply,
 * selector 6 builds an encrypted and signed Wi-Fi configuration request and returns the service
 * call; any other selector filters site devices against a supported-type list. onClick records the
 * device serial in account preferences and then opens the remote configuration page.
 */
package app.device.setup

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.hikvision.oblatix.lib.encypt.AESCBCEncry
import hik.common.os.deviceaccess.base.unionlib.utils.HmacSHA256Encry

import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.dialog10.ActionCallback2
import ezpm.dialog10.CountdownSettings
import ezpm.builder.Helpers as ErrorResults
import app.functional.Consumer1
import app.functional.Mapper
import app.torvarex.AppHelper
import app.callback6.AccountPrefs
import util.PreferenceUtils as PrefsHelper
import unnamed.CommonUtils2 as TextConcat
import app.ui.DialogHelper
import ezpm.util6.APEncryptInfo

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.isapi.APWifiConfigService
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate as SiteDetailRouter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DeviceArcSupportResultBean
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.bean.apconfig.APSecurityInfo
import hik.business.os.convergence.model.bean.apconfig.WifiConfigParam
import hik.business.os.convergence.model.bean.apconfig.WifiInfoParam
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import unnamed.CommonUtils2 as StringConcat

import java.io.Serializable
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

/**
 * Slots hold different types for each selector, so the constructor used must match the interface
 * method later called; a mismatch fails at the casts with ClassCastException.
 */
class ActionHandler(
    val selector: Int,
    val context: Any?,
    val model: Any?,
    val identifier: Any?,
    val name: Any?,
) : Consumer1<Any?>, ActionCallback2, Mapper<Any?, Any?> {

    /**
     * Puts the arguments into primary-constructor order; selector is last here but first in the
     * primary constructor.
     */
    constructor(context: Any?, identifier: String?, model: Serializable?, name: Any?, selector: Int) : this(selector, context, model, identifier, name)

    /**
     * Fixes selector 6 for apply; in that role ecsProjectId is read as the identify string, region
     * as the SSID and cloudToken as the Wi-Fi password, so callers must pass them by those roles.
     */
    constructor(ecsProjectId: String?, region: String?, cloudToken: String?, service: APWifiConfigService?) : this(6, cloudToken, service, ecsProjectId, region)

    override fun accept(o1: Any?) {
        when (this.selector) {
            0 -> {
                val helper = this.context as DeviceResetHelper
                val device = this.model as SADPDeviceModel
                val serial = this.identifier as String?
                val token = this.name as String?
                if (o1 as Boolean) {
                    val activity = AppHelper.getInstance().getCurrentActivity()
                    if (activity is FragmentActivity) {
                        // A new observer is added on every true result, even when the dialog is
                        // only restarted.
                        activity.lifecycle.addObserver(DialogDismissObserver(helper))
                        val countdownDialog = helper.countdownDialog
                        // The dialog is kept on the helper, so later calls reuse it instead of
                        // stacking new ones.
                        if (countdownDialog == null) {
                            val settings = CountdownSettings()
                            settings.title = App.instance.getString(R.string.kOSCVGDevicePwdRequestTip)
                            // Read as the close icon's flag (no close icon: the user confirms or waits).
                            settings.cancelable = false
                            settings.message = App.instance.getString(R.string.kOSCVGOK)
                            // Read as the OK button's filled confirm style (AutoCountdownDialog's finished).
                            settings.finished = true
                            // Two separate OnFinishCallback instances for the same helper serve as
                            // tick timer and finish listener.
                            settings.timer = OnFinishCallback(helper)
                            settings.finishListener = OnFinishCallback(helper)
                            // Total and remaining both set to 300 so the countdown starts full.
                            settings.totalSeconds = 300
                            settings.remainSeconds = 300
                            val dialog = AutoCountdownDialog()
                            dialog.dialogData = settings
                            helper.countdownDialog = dialog
                            dialog.show(activity.supportFragmentManager, "")
                        } else {
                            // restart the countdown of the dialog that is already there
                            countdownDialog.dialogData.remainSeconds = 300
                            countdownDialog.show(activity.supportFragmentManager, "")
                        }
                    }
                    // This runs even when the current activity is not a FragmentActivity and no
                    // dialog was shown.
                    // The reset polling starts (the requestDevicePassword that the call names is in no file; DeviceResetHelper's
                    // startResetPolling sends the device password reset request on every tick; arguments by role).
                    helper.startResetPolling(device.deviceName!!, device.serialNo!!, token!!, serial!!)
                }
            }
            else -> {
                // Slot order here differs from the call: context is the presenter, identifier the
                // String, model the AddDeviceModel.
                AddDevicePresenter2.onRenewalResult(
                    this.context as AddDevicePresenter2,
                    this.identifier as String,
                    this.model as AddDeviceModel,
                    this.name as String?,
                    o1 as BaseObjectBean<*>
                )
            }
        }
    }

    override fun apply(o1: Any?): Any? {
        when (this.selector) {
            // Reached only through the four-argument constructor.
            6 -> {
                val identify = this.identifier as String?
                val wifiSsid = this.name as String?
                val wifiPassword = this.context as String?
                val service = this.model as APWifiConfigService
                val serverRespInfo = o1 as APSecurityInfo
                val salt = serverRespInfo.securityInfo.salt
                val iterations = serverRespInfo.securityInfo.iterations
                val challenge = serverRespInfo.securityInfo.challenge
                // These bare !! checks throw before any hashing when a required input is null.
                identify!!
                salt!!
                wifiSsid!!
                wifiPassword!!
                challenge!!

                // A UUID gives 36 characters; dropping the four dashes leaves 32 lowercase hex
                // characters, which become a 16-byte IV below.
                val hexStr = UUID.randomUUID().toString().replace("-", "").lowercase(Locale.getDefault())
                val passwordHash = StringConcat.concat(identify, salt)
                val md = MessageDigest.getInstance("SHA-256")
                // The first round hashes the UTF-8 bytes of identify and salt passed through
                // StringConcat.concat.
                var dataHex = md.digest(passwordHash.toByteArray(Charsets.UTF_8))
                // hash the hex form of the digest again for the remaining iterations
                for (i in 0 until iterations - 1) {
                    val dataHexBuf = StringBuffer()
                    for (b in dataHex) {
                        // Masking gives an unsigned 0–255 value, and the padding below keeps two
                        // characters per byte, so 0x0a becomes "0a" and each round hashes a
                        // 64-character string.
                        val hex = Integer.toHexString(b.toInt() and 0xff)
                        if (hex.length == 1) {
                            dataHexBuf.append("0")
                        }
                        dataHexBuf.append(hex)
                    }
                    dataHex = md.digest(dataHexBuf.toString().toByteArray(Charsets.UTF_8))
                }

                // the IV is the random hex string read back as bytes
                val ivLength = hexStr.length / 2
                val ivBytes = ByteArray(ivLength)
                for (j in 0 until ivLength) {
                    val offset = j * 2
                    // Each pair is parsed as base 16; for example "3f" becomes 63.
                    ivBytes[j] = hexStr.substring(offset, offset + 2).toInt(16).toByte()
                }
                // The first 16 bytes of the 32-byte digest serve as the AES key, while the full
                // digest is the HMAC key below.
                val keyBytes = dataHex.copyOf(16)
                val passwordBytes = wifiPassword.toByteArray(Charsets.UTF_8)

                var encryptInfo: APEncryptInfo? = null
                var encrypted: ByteArray? = null
                try {
                    // Any exception leaves encrypted null, which leads to the error result.
                    encrypted = AESCBCEncry.encrypt(keyBytes, ivBytes, passwordBytes)
                } catch (e: Exception) {
                }

                if (encrypted != null) {
                    // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                    val encryptedPassword = Base64.encodeToString(encrypted, 2) ?: ""
                    // The IV, SSID and encrypted password must go in this order because the same
                    // string is signed below.
                    val uri = TextConcat.concat("/PreNetwork/WifiConfig?format=json&iv=", hexStr, wifiSsid, encryptedPassword)
                    val body = StringConcat.concat(challenge, uri)

                    var hmacField: ByteArray? = null
                    try {
                        hmacField = HmacSHA256Encry.encode(dataHex, body)
                    } catch (e: Exception) {
                    }

                    // A failed HMAC also leaves encryptInfo null.
                    if (hmacField != null) {
                        val hmacBase64 = Base64.encodeToString(hmacField, 2)
                        encryptInfo = APEncryptInfo(hmacBase64, encryptedPassword, hexStr)
                    }
                }

                return if (encryptInfo != null) {
                    val authorization = encryptInfo.authorization
                    val wifiConfigParam = WifiConfigParam()
                    wifiConfigParam.authorization = authorization
                    val wifiInfoParam = WifiInfoParam()
                    wifiInfoParam.password = encryptInfo.password
                    wifiInfoParam.ssid = wifiSsid
                    wifiConfigParam.wifiInfo = wifiInfoParam
                    // The authorization goes both into the body parameter and as a separate
                    // argument.
                    service.wifiConfig(encryptInfo.iv, wifiConfigParam, authorization)
                } else {
                    // Returned when encryption or signing failed.
                    ErrorResults.errorResult("OSCVG000026", "")
                }
            }
            else -> {
                // Devices that pass are appended to the model slot's list; the list is not cleared
                // first.
                val appData = this.model as ArrayList<SiteDeviceModel>
                val subjectId = this.identifier as List<SiteDeviceModel>?
                val appId = this.name as SiteArcRelevanceDevicesBean?
                val result = o1 as DeviceArcSupportResultBean

                val supportedDevices = ArrayList<SiteDeviceModel>()
                // With no candidate list or no type list, nothing is added, but the name slot is
                // still returned.
                if (subjectId != null && result.deviceTypes != null) {
                    for (item in subjectId) {
                        for (supportedDeviceType in result.deviceTypes) {
                            // The first type entry matching all four fields decides: the break
                            // runs even when arcAccess is false, so a later entry with the same
                            // fields is never checked.
                            if (item.deviceCategory.value == supportedDeviceType.category &&
                                item.deviceSubType.value == supportedDeviceType.subType &&
                                item.deviceVersion.equals(supportedDeviceType.version) &&
                                item.deviceType.equals(supportedDeviceType.deviceType)) {
                                if (supportedDeviceType.arcAccess) {
                                    supportedDevices.add(item)
                                }
                                break
                            }
                        }
                    }
                }
                appData.addAll(supportedDevices)
                // Returns the name slot unchanged, so the filter only appends to the model slot's
                // list.
                return appId
            }
        }
    }

    // create (media3 DefaultTrackSelector's own track-info factory lambda, merged here by R8): nothing in the program builds it.

    override fun onClick() {
        // Here context is the device, model the router, identifier the activity and name the
        // dialog helper.
        val model = this.context as SiteDeviceModel
        val devicePresenter = this.model as SiteDetailRouter
        val siteId = this.identifier as FragmentActivity
        val name = this.name as DialogHelper

        val accountPrefs = AccountPrefs.getInstance()
        val deviceSerial = model.deviceSerial
        // Stores true under the device serial as the key before navigating.
        PrefsHelper.putBoolean(accountPrefs.preferences, deviceSerial, true)
        devicePresenter.gotoRemoteConfigPage(siteId, name, model)
    }

    // onFailure (the FailureListener role: a location request's failure over GeofenceManagerImpl, its context, the (lat, lng) callback and onFailure): its body stands inline in GeofenceManagerImpl.fetchCurrentLocation's addOnFailureListener; nothing builds it.
}
