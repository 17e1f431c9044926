/*
 * A single class whose behaviour is picked by the kind number given at construction serves as an
 * RxJava consumer and function, a converter and a click callback, and its companion holds static
 * helpers. Depending on kind, apply either maps an error to true or turns a BaseObjectBean
 * response into an Observable of true or an error Observable carrying an APIException. accept logs
 * throwables under different tags, and convert builds a SubSysResp from a SubSystemStatus. The
 * companion's log helpers look up a device and its site through RepositoryManager, then write one
 * entry through SiteDeviceRepository.addLog2, with getDeviceAddress supplying the object name. The
 * start helpers fill an Intent with extras and launch an activity, some after first setting a
 * static field on the target activity.
 */
package ezpm.hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.SubSysResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import app.log.Logger2
import ezpm.devicesite.SiteDeviceRepository
import app.device.qr.CancelListener
import io.reactivex.Observable
import ezpm.alarm2.Converter2
import ezpm.router.BannerUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ezpm.dialog10.ActionCallback2
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.PinCodeCheckTypeEnum
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.SubSystemStatus
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.hpc.webview.common.CommonInnerActivity
import hik.pm.business.hppfoundation.error.APIException
import java.io.Closeable
import java.io.IOException

/**
 * kind is fixed at construction and every override branches on it; a kind matched by no branch
 * falls to a default, where apply returns its input unchanged and accept treats its input as a
 * Throwable and prints its stack trace.
 */
class ActionHelper(@JvmField val kind: Int) : Consumer<Any?>, Function<Any?, Any?>, Converter2<Any, Any>, ActionCallback2 {

    // Parceler's own boolean[] converter (write role), merged here by R8; nothing in the program builds it as a converter
    // Transcoder's own MonoStereoAudioRemix (getRemixedSize and remix roles), merged here by R8; nothing in the program builds it

    override fun apply(t: Any): Any? {
        // With kind 10 the input must be a Throwable, or the cast throws ClassCastException, and
        // the result is true whatever the throwable says.
        if (kind == 10) {
            val resp = t as Throwable
            return true
        }
        // Kind 20 returns an Observable rather than a plain value, so the caller gets a stream:
        // errorCode "0" gives Observable.just(true), while any other code, say "1001", gives an
        // error Observable whose APIException carries that code and the response message.
        if (kind == 20) {
            val resp = t as BaseObjectBean<*>
            return if (resp.errorCode.equals("0")) {
                Observable.just(true)
            } else {
                Observable.error(APIException(resp.errorCode, resp.message))
            }
        }
        // Every other kind passes the input through unchanged, including kind 23, which toString
        // labels IdentityFunction.
        return t
    }

    /**
     * Only kinds 6, 9 and 13 have their own branch; any other kind reaches the last branch, where
     * the input must be a Throwable or the cast fails.
     */
    override fun accept(t: Any?) {
        if (kind == 6) {
            val throwable = t as Throwable
            // The whole throwable is serialized with fastjson into the log line, not only its
            // message as in the kind 13 branch.
            Logger2.d("SearchSADPDevicePresenter", "sadp开启失败: " + JSON.toJSONString(throwable))
        } else if (kind == 9) {
            val resp = t as PTZResponse
        } else if (kind == 13) {
            val th = t as Throwable
            Logger2.d("DeviceUpgradeServer", "startLanDeviceDetectSearch error: " + th.message)
        } else {
            val th2 = t as Throwable
            // The stack trace goes to standard error before a fixed message is logged under the
            // LoginServer tag.
            th2.printStackTrace()
            Logger2.d("LoginServer", "两条中有请求失败了")
        }
    }

    // BRVAH's own SlideInLeftAnimation (animators role), merged here by R8; nothing in the program builds it

    override fun convert(t: Any?): Any? {
        // The input must be a SubSystemStatus; each call builds a fresh SubSysStatusResp and wraps
        // it in a new SubSysResp, copying id, enabled and arming as they stand.
        val young: SubSystemStatus = t as SubSystemStatus
        val resp = SubSysResp()
        val subSys = SubSysStatusResp()

        subSys.id = young.subSystemID

        subSys.enabled = young.enabled

        subSys.arming = young.subSystemArmStatus

        // alarm is the only field translated rather than copied, through
        // BannerUtils.toBinaryStatus with the labels "alarm" and "normal".
        subSys.alarm = BannerUtils.toBinaryStatus(young.alarmStatus, "alarm", "normal")

        resp.SubSys = subSys
        return resp
    }

    // Transcoder's own PassThroughAudioStretcher (stretch role) and Tink's own EngineWrapper.TKeyFactory (getInstance role), merged here by R8; nothing in the program builds them

    override fun onClick() {}

    /**
     * For kind 23 the label matches behaviour, because apply returns its input unchanged for that
     * kind; other kinds fall back to Object.toString.
     */
    override fun toString(): String {
        return if (kind == 23) {
            "IdentityFunction"
        } else {
            super.toString()
        }
    }

    companion object {
        @JvmField
        var altInstance: ActionHelper? = null

        /**
         * getInstance fills this lazily with an ActionHelper of kind 16; because it is a public
         * var, other code can replace or clear it, and getInstance builds a new one whenever it
         * finds null.
         */
        @JvmField
        var instance: ActionHelper? = null

        // Address of an IP/domain device if cached, otherwise its serial.
        @JvmStatic
        fun getDeviceAddress(model: SiteDeviceModel?): String? {
            // A null model yields an empty string rather than null.
            if (model == null) {
                return ""
            }
            // Only accessType 2 consults the IP/domain cache: a cached entry with address "host"
            // and port 8080 gives "host:8080". With no cache entry, or for any other access type,
            // the serial is returned.
            if (model.accessType == 2) {
                val qCache: IPDomainDeviceModel? = RepositoryManager.getInstance().getIPDomainDeviceInfoCache(model.deviceSerial)
                if (qCache != null) {
                    return qCache.deviceAddress + ":" + qCache.deviceHttpPort
                }
            }
            return model.deviceSerial
        }

        /**
         * Writes a camera entry with code "21". The object name is the camera name and the device
         * address joined by a dash, so camera "Door" at serial "ABC" gives "Door-ABC"; with no
         * camera info it is just the address. The boolean becomes 1 or 0, and clean is passed
         * through with the serial.
         */
        @JvmStatic
        fun logCameraEvent(
            userId: Boolean,
            euid: SiteDeviceModel?,
            sb: CameraSimpleInfo?,
            clean: String?
        ) {
            if (euid == null) {
                return
            }
            val euid1 = getDeviceAddress(euid)
            val strPid = if (sb != null) sb.cameraName + "-" + euid1 else euid1
            val site = RepositoryManager.getInstance().getSiteDataById(euid.siteId)
            // Unlike logDeviceEvent, a missing site still produces an entry, with the site name
            // "unknown".
            val siteName = if (site != null) site.siteName else "unknown"
            SiteDeviceRepository.getInstance().addLog2(euid.siteId, siteName, strPid, "21", if (userId) 1 else 0, clean, euid.deviceSerial)
        }

        /**
         * Logs under the device serial with code 131; nothing is written if the model is null or
         * its site is not found.
         */
        @JvmStatic
        fun logDeviceEvent(d: SiteDeviceModel?, userId: Boolean, clean: String?) {
            if (d == null) {
                return
            }
            val site = RepositoryManager.getInstance().getSiteDataById(d.siteId)
            if (site != null) {
                SiteDeviceRepository.getInstance().addLog2(site.id, site.siteName, d.deviceSerial, 131.toString(), if (userId) 1 else 0, clean, d.deviceSerial)
            }
        }

        @JvmStatic
        fun logErrorEvent(deviceSerial: String?, errorCode: String?, namePrefix: String?, errSubKey: Boolean, local: Boolean) {
            // Returns early for these two error codes and for an empty serial, so those cases
            // never produce a log entry.
            if ("EZSDK1153445".equals(errorCode) || "OSCVG000023".equals(errorCode) || TextUtils.isEmpty(deviceSerial)) {
                return
            }
            var ev: SiteDeviceModel? = null
            if (!TextUtils.isEmpty(deviceSerial)) {
                ev = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial!!)
            }
            if (ev != null) {
                // errSubKey picks the type code: "1" when true, "19" otherwise.
                val site = if (errSubKey) "1" else 19.toString()
                val euid1 = getDeviceAddress(ev)
                // The name defaults to the device address and gains the prefix and a dash when one
                // is given, so prefix "Ch1" and address "ABC" give "Ch1-ABC".
                var name = euid1
                if (!TextUtils.isEmpty(namePrefix)) {
                    name = namePrefix + "-" + euid1
                }
                val site2 = RepositoryManager.getInstance().getSiteDataById(ev.siteId)
                // Sites whose id starts with HCC_TOKEN_ are skipped, as is a missing site; an
                // empty site name is logged as "unknown".
                val isToken = !TextUtils.isEmpty(ev.siteId) && ev.siteId.startsWith("HCC_TOKEN_")
                if (site2 != null && !isToken) {
                    var name2 = site2.siteName
                    if (TextUtils.isEmpty(name2)) {
                        name2 = "unknown"
                    }
                    Logger2.d("addLogsAsync", "objName: " + name + "，siteName: " + name2 + ", errorCode: " + errorCode)
                    SiteDeviceRepository.getInstance().addLog2(ev.siteId, name2, name, site, if (local) 1 else 0, errorCode, deviceSerial)
                }
            } else {
                return
            }
        }

        // ReLinker's own ApkLibraryInstaller.findAPKWithLibrary, copied here by the shrinker; nothing in the program calls it

        @JvmStatic
        fun getInstance(): ActionHelper {
            // Double-checked creation: the unlocked check avoids taking the lock once instance is
            // set, and the second check under the lock keeps two threads that both saw null from
            // each building one. The lock is the FetchChannels class object, so it is shared with
            // any other code that synchronizes on that class.
            if (instance == null) {
                synchronized(FetchChannels::class.java) {
                    if (instance == null) {
                        instance = ActionHelper(16)
                    }
                }
            }
            return instance as ActionHelper
        }

        /**
         * A null argument is ignored and an IOException from close is swallowed; any other
         * exception still propagates.
         */
        @JvmStatic
        fun closeQuietly(c: Closeable?) {
            if (c != null) {
                try {
                    c.close()
                } catch (ignored: IOException) {
                }
            }
        }

        @JvmStatic
        fun logSiteDeviceEvent(siteId: String?, desc: String?, userId: Boolean) {
            // siteId goes to getSiteDeviceInfo, the same lookup logErrorEvent makes with a device
            // serial, and is logged as both object name and serial under code 136. A null argument
            // throws NullPointerException at the !! before any lookup.
            val ev = RepositoryManager.getInstance().getSiteDeviceInfo(siteId!!)
            if (ev != null) {
                val site = RepositoryManager.getInstance().getSiteDataById(ev.siteId)
                if (site != null) {
                    SiteDeviceRepository.getInstance().addLog2(ev.siteId, site.siteName, siteId, 136.toString(), if (userId) 1 else 0, desc, siteId)
                }
            }
        }

        /**
         * Id, model and type are always put, even when null; every other argument is added only
         * when non-null, so the activity sees a missing extra rather than a null one. Boxed Ints
         * are unboxed first so they are stored as int extras.
         */
        @JvmStatic
        fun startAddDevice(context: Context, deviceId: String?, deviceModel: String?, deviceType: String?, receiverId: Int?, keypadId: Int?, moduleType: String?, moduleId: Int?, userId: Int?, fromSingleAlarm: Boolean?) {
            val intent = Intent(context, AddDeviceActivity::class.java)
            intent.putExtra("device_id_key", deviceId)
            intent.putExtra("device_model_key", deviceModel)
            intent.putExtra("device_type_key", deviceType)
            if (receiverId != null) {
                intent.putExtra("device_receiver_id_key", receiverId.toInt())
            }
            if (keypadId != null) {
                intent.putExtra("device_keypad_id_key", keypadId.toInt())
            }
            if (moduleType != null) {
                intent.putExtra("device_receiver_module_type", moduleType)
            }
            if (moduleId != null) {
                intent.putExtra("device_receiver_module_id", moduleId.toInt())
            }
            if (userId != null) {
                intent.putExtra("user_id_key", userId.toInt())
            }
            if (fromSingleAlarm != null) {
                intent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
            }
            context.startActivity(intent)
        }

        // Bits of defaultMask mark arguments left at their defaults (null).
        @JvmStatic
        fun startAddDeviceWithDefaults(context: Context, deviceId: String?, deviceModel: String?, deviceType: String?, receiverId: Int?, keypadId: Int?, userId: Int?, fromSingleAlarm: Boolean?, defaultMask: Int) {
            // Bit 0x10 drops receiverId, 0x20 drops keypadId and 0x200 drops fromSingleAlarm; for
            // example, mask 0x30 passes null for both ids, so neither extra is put. moduleType and
            // moduleId are always null here, and userId is never masked.
            startAddDevice(
                context, deviceId, deviceModel, deviceType,
                if ((defaultMask and 0x10) != 0) null else receiverId,
                if ((defaultMask and 0x20) != 0) null else keypadId,
                null, null, userId,
                if ((defaultMask and 0x200) != 0) null else fromSingleAlarm
            )
        }

        @JvmStatic
        fun startAddDeviceForCardReader(activity: UserDetailActivity, deviceId: String?, userId: Int?) {
            // Builds the same AddDeviceActivity intent with an empty model, type "Card" and a card
            // reader id of 0; userId is added only when non-null.
            val intent = Intent(activity, AddDeviceActivity::class.java)
            intent.putExtra("device_id_key", deviceId)
            intent.putExtra("device_model_key", "")
            intent.putExtra("device_type_key", "Card")
            intent.putExtra("device_card_reader_id_key", 0)
            if (userId != null) {
                intent.putExtra("user_id_key", userId.toInt())
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startApplyPinCode(context: Context, listener: CancelListener?) {
            // The listener and the check type go into static fields on ApplyPinCodeActivity before
            // launch, so each call replaces the listener left by an earlier one, and passing null
            // clears it.
            ApplyPinCodeActivity.cancelCallback = listener
            ApplyPinCodeActivity.checkType = PinCodeCheckTypeEnum.UNKNOWN.type
            val intent = Intent(context, ApplyPinCodeActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startCommonInnerActivity(context: Context, extras: Bundle, pushUrl: String, baseUrl: String, listener: ((Any?) -> Any)?, assetsRelativePath: String?, externalFileUrl: String?) {
            // The page callback is stored statically on CommonInnerActivity before launch. extras
            // is merged last, so any key in it that matches one put above replaces that value.
            CommonInnerActivity.pageCallback = listener
            val intent = Intent(context, CommonInnerActivity::class.java)
            intent.putExtra("BASE_URL", baseUrl)
            intent.putExtra("PUSH_URL", pushUrl)
            intent.putExtra("key_external_path", assetsRelativePath)
            if (externalFileUrl != null) {
                intent.putExtra("key_assets_path", externalFileUrl)
            }
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        // Bits of defaultMask mark arguments left at their defaults (null).
        @JvmStatic
        fun startRemoteCtrlSetting(fromSingleAlarm: Int, defaultMask: Int, context: Context, moreSetting: Boolean?, ctrlId: Int?, ctrlName: String?, ctrlSeq: String?, deviceModel: String?) {
            // Bits 0x10, 0x80 and 0x100 null out ctrlSeq, deviceModel and moreSetting. Mask 0x90,
            // for instance, drops sequence and model, so remote_ctrl_model is left out while
            // remote_ctrl_seq is put as null.
            val seq = if ((defaultMask and 0x10) != 0) null else ctrlSeq
            val model = if ((defaultMask and 0x80) != 0) null else deviceModel
            val single = if ((defaultMask and 0x100) != 0) null else moreSetting
            val intent = Intent(context, RemoteCtrlSettingActivity::class.java)
            intent.putExtra("remote_ctrl_id_key", ctrlId)
            intent.putExtra("flag_key", fromSingleAlarm)
            intent.putExtra("remote_ctrl_name", ctrlName)
            intent.putExtra("remote_ctrl_seq", seq)
            if (model != null) {
                intent.putExtra("remote_ctrl_model", model)
            }
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", single)
            context.startActivity(intent)
        }

        @JvmStatic
        fun logSiteEvent(siteId: String?, userId: Boolean) {
            // Skips a missing device, a missing site and any HCC_TOKEN_ site, then logs the device
            // address with code 17 when userId is true and 16 otherwise; the flag argument is
            // always 1 and the argument after it is empty. A null argument throws at the !!.
            val ev = RepositoryManager.getInstance().getSiteDeviceInfo(siteId!!)
            if (ev != null) {
                val site = RepositoryManager.getInstance().getSiteDataById(ev.siteId)
                val isToken = !TextUtils.isEmpty(ev.siteId) && ev.siteId.startsWith("HCC_TOKEN_")
                if (site != null && !isToken) {
                    val euid2 = getDeviceAddress(ev)
                    SiteDeviceRepository.getInstance().addLog2(site.id, site.siteName, euid2, (if (userId) 17 else 16).toString(), 1, "", ev.deviceSerial)
                }
            }
        }

        @JvmStatic
        fun logSiteStatusEvent(deviceSerial: String?, logText: Boolean, w: Boolean) {
            // logText picks code 195 when true and 196 when false, and w becomes the 1 or 0 flag;
            // the serial itself is the object name, with no address lookup.
            val ev = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial!!)
            if (ev != null) {
                val site = RepositoryManager.getInstance().getSiteDataById(ev.siteId)
                if (site != null) {
                    SiteDeviceRepository.getInstance().addLog2(ev.siteId, site.siteName, deviceSerial, (if (logText) 195 else 196).toString(), if (w) 1 else 0, "", deviceSerial)
                }
            }
        }
    }
}
