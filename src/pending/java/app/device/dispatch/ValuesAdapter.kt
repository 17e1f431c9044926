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
import app.torvarex.AppHelper as ActivityStack
import app.log.Logger2 as Logger
import ezpm.mappers.CreateStatus
import ezpm.http.j0
import app.callback6.AccountPrefs
import io.reactivex.Observable as a0
import app.device.server.DeviceServer
import ezpm.serial2.h0
import app.upgrade2.AppUpgradeManager
import ezpm.util6.CommonUtils2
import io.reactivex.functions.Function as o
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValuesAdapter(val delegate: Any, var first: Boolean) :
    o<Any?, Any?>, j0, ValuesAppender, ReadWriteProperty<Any, Boolean>,
    SwitchStateCallback, InputConfirmListener {

    /**
     * first is copied from the wrapped builder's own b(), so this adapter reports the same state.
     */
    constructor(encodedParametersBuilder: j0) : this(
        encodedParametersBuilder,
        encodedParametersBuilder.b()
    )

    constructor(writer: ezpm.c31.a) : this(writer, true)

    constructor(view: View, first: Boolean) : this(view as Any, first)

    constructor(builder: StringBuilder) : this(builder as Any, true)

    override fun b(): Boolean = first

    /**
     * Names are encoded with flag false and values with flag true before reaching the delegate.
     * Returned values are decoded again.
     */
    override fun a(name: String): List<String>? {
        return (delegate as j0).a(ezpm.mw0.b.e(name, false))?.map {
            ezpm.mw0.b.d(0, 0, 11, it)
        }
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (ezpm.fg.h.h(delegate as j0) as ezpm.ex0.s).entries()

    override fun names(): Set<String> {
        return (delegate as j0).names().map { ezpm.mw0.b.d(0, 0, 15, it) }.toSet()
    }

    override fun isEmpty(): Boolean {
        return (delegate as j0).isEmpty()
    }

    fun reset() {
        first = false
    }

    override fun contains(name: String): Boolean {
        return (delegate as j0).contains(ezpm.mw0.b.e(name, false))
    }

    override fun g(name: String, value: String) {
        (delegate as j0).g(ezpm.mw0.b.e(name, false), ezpm.mw0.b.e(value, true))
    }

    override fun d(values: Iterable<String>, name: String) {
        val encodedName = ezpm.mw0.b.e(name, false)
        (delegate as j0).d(
            values.map { ezpm.mw0.b.e(it, true) },
            encodedName
        )
    }

    /**
     * Reads true only for VISIBLE, so GONE and INVISIBLE both read as false.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return (delegate as View).visibility == View.VISIBLE
    }

    /**
     * When first is true a hidden view is GONE and gives up its layout space. Otherwise it is
     * INVISIBLE and keeps it.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        (delegate as View).apply {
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

    override fun clear() {
        (delegate as j0).clear()
    }

    fun onHide() {
    }

    fun onShow() {
    }

    /**
     * The stop-remind version is saved before any check, so it persists even when the upgrade is
     * abandoned below.
     */
    override fun onPrimaryToggled(checked: Boolean) {
        (delegate as AppUpgradeManager).apply {
            if (checked) {
                val editor: SharedPreferences.Editor = AccountPrefs.getInstance().preferences.edit()
                editor.putInt("stop_remind_version", latestVersionCode)
                editor.apply()
            }
            val activity: Activity? = ActivityStack.getInstance().getTopActivity()
            Logger.d(
                "PdaUpgradeTrace",
                "HiVersion.upgrade: topActivity=$activity, delegate=${this.delegate}" +
                    ", supportPda=false, appUpdateAddress=$downloadUrl, appUpdateVersion=$versionName, upgrading=" +
                    upgrading
            )
            // Each early exit dismisses the upgrade dialog task so it does not stay pending.
            if (activity == null) {
                Logger.w("HiVersion", "context is null")
                Logger.w("PdaUpgradeTrace", "HiVersion.upgrade: topActivity is null, call onNext")
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
                return
            }
            if (this.delegate == null) {
                Logger.w("HiVersion", "IHiVersionDelegate not set")
                Logger.w("PdaUpgradeTrace", "HiVersion.upgrade: version delegate is null, call onNext")
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
                return
            }
            if (TextUtils.isEmpty(downloadUrl)) {
                Logger.w("HiVersion", "update address is null")
                Logger.w("PdaUpgradeTrace", "HiVersion.upgrade: update address empty for non-PDA, call onNext")
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
                return
            }
            Logger.d("PdaUpgradeTrace", "HiVersion.upgrade: invoke selectableUpgrade")
            this.delegate!!.selectableUpgrade(activity, downloadUrl)
        }
    }

    /**
     * When first is true, ignoredVersion is left unchanged and only the stop-remind preference may
     * be written.
     */
    override fun onSecondaryToggled(checked: Boolean) {
        // 勾选不再提醒，则不再提醒此次升级版本
        if (checked) {
            val editor: SharedPreferences.Editor = AccountPrefs.getInstance().preferences.edit()
            editor.putInt("stop_remind_version", (delegate as AppUpgradeManager).latestVersionCode)
            editor.apply()
        }
        if (!first) {
            (delegate as AppUpgradeManager).ignoredVersion = (delegate as AppUpgradeManager).latestVersionCode
        }
        DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
    }

    override fun onClick(dialog: CommonDialog?, vararg responces: String?) {
        // Input is handled only when exactly two responses arrive, username then password.
        if (responces.size == 2) {
            val param = responces[0]
            val pwd = responces[1]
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
            // first picks account login over direct device login. Both trim leading and trailing
            // whitespace and control characters.
            if (first) {
                (delegate as AlarmHostRemoteConfigActivity).loginByAccount(param!!.trim { it <= ' ' }, pwd!!.trim { it <= ' ' })
            } else {
                (delegate as AlarmHostRemoteConfigActivity).loginDevice(
                    param!!.trim { it <= ' ' },
                    pwd!!.trim { it <= ' ' }
                )
            }
            // The dialog closes only after a login is started. Empty input leaves it open with a
            // toast.
            dialog!!.dismiss()
        }
    }

    /**
     * Writes value between double quotes. The first call reserves room for the whole string plus
     * both quotes, so the common case needs no further growth.
     */
    fun appendQuoted(value: String) {
        val writer = delegate as ezpm.c31.a
        writer.a(writer.b_2, value.length + 2)
        val target = writer.c as CharArray
        val quoteIndex = writer.b_2
        val startIndex = quoteIndex + 1
        target[quoteIndex] = '\"'
        val length = value.length
        value.toCharArray(target, startIndex, 0, length)
        val endIndex = length + startIndex

        // fast-pass: the copied string stays as it is unless a character needs escaping
        for (index in startIndex until endIndex) {
            val ch = target[index]
            // A nonzero entry in h0.b marks a character that needs escaping. From here on, the
            // rest of value is rewritten one character at a time, starting at this offset. The
            // prefix already copied is kept as it is.
            if (ch.code < h0.b.size && h0.b[ch.code].toInt() != 0) {
                var dstOffset = index
                for (si in index - startIndex until value.length) {
                    // Room for two chars is reserved before each character, enough for a backslash
                    // pair. Longer escapes reserve their own length below.
                    writer.a(dstOffset, 2)
                    val c = value[si]
                    if (c.code < h0.b.size) {
                        val marker = h0.b[c.code].toInt()
                        if (marker != 0) {
                            // Marker 1 replaces the character with the string from h0.a. Any other
                            // nonzero marker is written as a backslash followed by the marker's
                            // char.
                            if (marker == 1) {
                                // the character is replaced by a whole escape string
                                val escape = h0.a[c.code]!!
                                writer.a(dstOffset, escape.length)
                                escape.toCharArray(writer.c as CharArray, dstOffset, 0, escape.length)
                                dstOffset += escape.length
                                writer.b_2 = dstOffset
                                continue
                            }
                            val out = writer.c as CharArray
                            out[dstOffset] = '\\'
                            out[dstOffset + 1] = marker.toChar()
                            dstOffset += 2
                            writer.b_2 = dstOffset
                            continue
                        }
                    }
                    (writer.c as CharArray)[dstOffset++] = c
                }
                // The closing quote goes after the escaped text, and b_2 ends one past it.
                writer.a(dstOffset, 1)
                (writer.c as CharArray)[dstOffset] = '\"'
                writer.b_2 = dstOffset + 1
                return
            }
        }
        // No character needed escaping, so the quote follows the copied text directly. For "ab"
        // written at offset 0, the quotes land at 0 and 3 and b_2 becomes 4.
        target[endIndex] = '\"'
        writer.b_2 = endIndex + 1
    }

    fun appendInt(i: Int) {
        (delegate as ezpm.c31.a).h(i.toString())
    }

    fun appendChar(c: Char) {
        val p = (delegate as ezpm.c31.a)
        p.a(p.b_2, 1)
        (p.c as CharArray)[p.b_2++] = c
    }

    fun appendLong(l: Long) {
        (delegate as ezpm.c31.a).h(l.toString())
    }

    fun appendByte(b: Byte) {
        (delegate as ezpm.c31.a).h(b.toString())
    }

    fun appendShort(s: Short) {
        (delegate as ezpm.c31.a).h(s.toString())
    }

    fun appendRaw(v: String) {
        (delegate as ezpm.c31.a).h(v)
    }

    /**
     * The separator goes before every value except the first. Appending 1, 2, 3 gives "1, 2, 3".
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
     * Items are filtered with the first flag and status 2, then each is mapped through the device
     * server.
     */
    override fun apply(input: Any): Any? {
        return a0.fromIterable(input as List<*>)
            .filter(ByStatus(first, 2))
            .flatMap(
                CreateStatus(delegate as DeviceServer, 10)
            )
    }
}
