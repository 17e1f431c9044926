/*
 * One class serves as a visibility property delegate, an upgrade-dialog switch callback, a
 * login-dialog confirm listener, a comma-separated int appender and an Rx mapping function. Each
 * member casts `delegate` to the type it needs (View, AppUpgradeManager,
 * AlarmHostRemoteConfigActivity, StringBuilder or DeviceServer), so an instance must be built with
 * the delegate its callback expects, or the cast throws ClassCastException. The `first` flag is
 * shared state whose meaning depends on the role: hide mode, separator state, ignore-version
 * switch, login choice or filter argument.
 */
package app.device.dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import ezpm.appender.CharSink
import ezpm.appender.ValuesAppender
import ezpm.dialog10.InputConfirmListener
import ezpm.dialog10.SwitchStateCallback
import dialog.manager.DialogTaskManager
import ezpm.filters.ByStatus
import app.torvarex.AppHelper
import app.log.Logger2
import ezpm.mappers.CreateStatus
import app.callback6.AccountPrefs
import io.reactivex.Observable
import app.device.server.DeviceServer
import app.upgrade2.AppUpgradeManager
import ezpm.util6.CommonUtils2
import io.reactivex.functions.Function
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValuesAdapter(val delegate: Any, var first: Boolean) :
    Function<Any?, Any?>, ValuesAppender, ReadWriteProperty<Any, Boolean>,
    SwitchStateCallback, InputConfirmListener {

    // The (j0) and (ezpm.c31.a) constructors with b, a, entries, names, isEmpty, contains, g, d, clear and appendQuoted ... appendRaw:
    // Ktor's encoded ParametersBuilder and kotlinx-serialization's JSON string writer, merged here by R8; nothing in the program builds them.

    constructor(view: View, first: Boolean) : this(view as Any, first)

    /**
     * Starting with `first` true means the first appended value gets no leading separator.
     */
    constructor(builder: StringBuilder) : this(builder as Any, true)

    /**
     * After this, appendValue prefixes the next value with ", ", setValue hides with INVISIBLE,
     * onSecondaryToggled records ignoredVersion and onClick calls loginDevice.
     */
    fun reset() {
        first = false
    }

    /**
     * Reads false for both INVISIBLE and GONE, so it does not say which hidden state setValue
     * used.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return (delegate as View).visibility == View.VISIBLE
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        (delegate as View).apply {
            // GONE also removes the view from layout, while INVISIBLE keeps its space.
            if (first) {
                visibility = if (value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }else {
                visibility = if (value) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }

    fun onHide() {
    }

    fun onShow() {
    }

    /**
     * A checked box first stores latestVersionCode under "stop_remind_version". Then it tries to
     * start the upgrade through the manager's own delegate. Only the three early-return failure
     * paths dismiss the dialog task here.
     */
    override fun onPrimaryToggled(checked: Boolean) {
        (delegate as AppUpgradeManager).apply {
            if (checked) {
                val editor: SharedPreferences.Editor = AccountPrefs.getInstance().preferences.edit()
                editor.putInt("stop_remind_version", latestVersionCode)
                editor.apply()
            }
            val activity: Activity? = AppHelper.getInstance().getTopActivity()
            Logger2.d(
                "PdaUpgradeTrace",
                "HiVersion.upgrade: topActivity=$activity, delegate=${this.delegate}" +
                    ", supportPda=false, appUpdateAddress=$downloadUrl, appUpdateVersion=$versionName, upgrading=" +
                    upgrading
            )
            // The checks run in order: top activity, then version delegate, then download URL.
            // Each failure logs under both tags, dismisses the task and stops.
            if (activity == null) {
                Logger2.w("HiVersion", "context is null")
                Logger2.w("PdaUpgradeTrace", "HiVersion.upgrade: topActivity is null, call onNext")
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
                return
            }
            if (this.delegate == null) {
                Logger2.w("HiVersion", "IHiVersionDelegate not set")
                Logger2.w("PdaUpgradeTrace", "HiVersion.upgrade: version delegate is null, call onNext")
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
                return
            }
            // TextUtils.isEmpty is true for null as well as for "".
            if (TextUtils.isEmpty(downloadUrl)) {
                Logger2.w("HiVersion", "update address is null")
                Logger2.w("PdaUpgradeTrace", "HiVersion.upgrade: update address empty for non-PDA, call onNext")
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
                return
            }
            Logger2.d("PdaUpgradeTrace", "HiVersion.upgrade: invoke selectableUpgrade")
            this.delegate!!.selectableUpgrade(activity, downloadUrl)
        }
    }

    /**
     * Unlike onPrimaryToggled, this path dismisses the dialog task whether or not the box is
     * checked.
     */
    override fun onSecondaryToggled(checked: Boolean) {
        // 勾选不再提醒，则不再提醒此次升级版本
        if (checked) {
            val editor: SharedPreferences.Editor = AccountPrefs.getInstance().preferences.edit()
            editor.putInt("stop_remind_version", (delegate as AppUpgradeManager).latestVersionCode)
            editor.apply()
        }
        // The ignored version is set only in the non-first mode, independent of the checkbox.
        if (!first) {
            (delegate as AppUpgradeManager).ignoredVersion = (delegate as AppUpgradeManager).latestVersionCode
        }
        DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
    }

    override fun onClick(dialog: CommonDialog?, vararg responces: String?) {
        // Only a two-field response (user name, password) is handled. Any other count does nothing
        // and leaves the dialog open.
        if (responces.size == 2) {
            val param = responces[0]
            val pwd = responces[1]
            // An empty field shows a toast and returns without dismissing, so the user can correct
            // the input.
            if (TextUtils.isEmpty(param)) {
                CommonUtils2.showToast(delegate as AlarmHostRemoteConfigActivity, (delegate as AlarmHostRemoteConfigActivity).getString(
                    R.string.kOSCVGPleaseEnterUserName))
                return
            }
            if (TextUtils.isEmpty(pwd)) {
                CommonUtils2.showToast(delegate as AlarmHostRemoteConfigActivity, (delegate as AlarmHostRemoteConfigActivity).getString(
                    R.string.kOSCVGPleaseEnterDevicePwd))
                return
            }
            // trim { it <= ' ' } strips leading and trailing spaces and control characters. For
            // example, " admin\n" becomes "admin".
            if (first) {
                (delegate as AlarmHostRemoteConfigActivity).loginByAccount(param!!.trim { it <= ' ' }, pwd!!.trim { it <= ' ' })
            } else {
                (delegate as AlarmHostRemoteConfigActivity).loginDevice(
                    param!!.trim { it <= ' ' },
                    pwd!!.trim { it <= ' ' }
                )
            }
            // Dismissal happens only after a login call. It throws if the dialog argument is null.
            dialog!!.dismiss()
        }
    }

    /**
     * The CharSink argument is ignored and output goes to the delegate StringBuilder. Appending 1,
     * 2, 3 to a fresh adapter gives "1, 2, 3".
     */
    override fun appendValue(builder: CharSink,value: Int) {
        with (delegate as StringBuilder) {
            if (first) {
                first = false
            } else  {
                append(", ")
            }
            append(value)
        }
    }

    /**
     * The input must be a List. The returned Observable is cold, so no filtering or mapping runs
     * until it is subscribed.
     */
    override fun apply(input: Any): Any? {
        return Observable.fromIterable(input as List<*>)
            .filter(ByStatus(first, 2))
            .flatMap(
                CreateStatus(delegate as DeviceServer, 10)
            )
    }
}
