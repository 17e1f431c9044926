/*
 * Bundles Android navigation and sharing helpers with a mode-switched object that can sit in
 * RxJava chains and in Tink's key-agreement engine slot. The mode fixed at construction picks
 * which branch accept and the one-argument apply run, so the same class acts as a logging
 * consumer, a request builder or a result checker depending on the number given. The companion
 * holds a lazily created shared instance and static helpers that build Intents and hand them to
 * Context.startActivity. The share helpers report whether that start succeeded as a SUCCESS or
 * ERROR string.
 */
package app.util5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import ezpm.activitylog.NavigationLogger
import ezpm.deviceaccess.presenter.EmptyHolder
import app.log.Logger2
import ezpm.dst.DstRule
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.param.HikddnsConfigParam
import hik.pm.business.hppfoundation.error.APIException
import java.io.File
import java.nio.file.Files
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement

/**
 * mode is read only by accept and the one-argument apply; the other overrides behave the same for
 * every mode.
 */
class AppHelper (
     val mode:Int
):com.google.crypto.tink.subtle.EngineWrapper<Any>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.BiFunction<Any?, Any?, Any?>, io.reactivex.functions.Function<Any?, Any>, io.reactivex.functions.Predicate<Any?> {

    /**
     * The rule is ignored and mode is always 2, which neither when block lists, so accept logs the
     * else message and apply(t) treats its input as a BaseObjectBean.
     */
    constructor(rule: DstRule<*, *, *, *>?) : this(2)

    // a (an identity Int mapping), b (GMS DynamiteModule's version-selection policy), d / h (the Transcoder library's
    // pass-through and cut audio stretchers), get (Firebase Performance's Dagger SessionManager provider) and i (BRVAH's
    // slide-in-from-bottom item animation): those libraries' own code under R8 interface names that no file holds, merged
    // here by R8; nothing in the program calls them.

    override fun accept(any: Any?) {
        // Each mode maps to one fixed tag and message; only mode 17 uses the emitted item,
        // serialising it with fastjson into the message.
        when(mode) {
            6->Logger2.debug("SearchSADPDevicePresenter", "sadp 开启成功")
            9 -> {
                Logger2.debug("requestChannelListOnBack", "success")
            }
            13 -> {
                Logger2.debug("DeviceUpgradeServer", "onSADPChanged: error")
            }
            17 -> {
                Logger2.debug("DeviceConfigPresenter", "refreshSADPWithoutClearData 失败: ${JSON.toJSONString(any)}")
            }
            else -> {
                Logger2.debug("LoginServer", "全部请求成功了")
            }
        }
    }

    /**
     * Both casts throw ClassCastException on a wrong argument type; on success a new EmptyHolder
     * is returned.
     */
    override fun apply(t: Any, u: Any): Any {
        val t = t as SiteModel
        val u = u as SiteDeviceModel
        val result = EmptyHolder()
        return result
    }

    /**
     * With no provider the JCA default KeyAgreement for the algorithm name is returned, otherwise
     * one bound to the given provider; an unknown name surfaces as NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any {
        return if(provider == null){
             KeyAgreement.getInstance(algorithm)
        }else{
            KeyAgreement.getInstance(algorithm,provider)
        }
    }

    /**
     * A filter built with this predicate drops every item, whatever the mode.
     */
    override fun test(t: Any): Boolean {
        return false
    }

    /**
     * Mode 10 maps a config bean to a cloud request; every other mode, including 0 and 2, expects
     * a BaseObjectBean response and turns it into a success or error stream.
     */
    override fun apply(t: Any): Any {
        when(mode){
            10 ->{
                val t = t as HikddnsConfigBean
                // The bean becomes the param's data, and its deviceSerial is also passed as the
                // request's separate serial argument.
                val hikddnsConfigParam = HikddnsConfigParam().apply {
                    data = t
                }
                return CloudRetrofitClient.getInstance().api.setHikddnsConfig(t.deviceSerial, hikddnsConfigParam)
            }
            else ->{
                val base = t as BaseObjectBean<*>
                // errorCode "0" gives Observable.just(true); any other code, say "5", gives an
                // error stream carrying an APIException with that code and the bean's message.
                return if (base.errorCode.equals("0")) io.reactivex.Observable.just(true) else io.reactivex.Observable.error(APIException(base.errorCode, base.getMessage()))
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AppHelper? = null

        /**
         * Defaults are flag 1 and signal strengths -1. The abnormal flag, reason and color are
         * added only when non-null, so the receiver sees them as absent; the other nullable values
         * are always put, even as null.
         */
        @JvmStatic
        fun startKeypadSettingActivity(context: Context, keypadId: Int?, model: String?, devName: String?, seq: String?, flag: Int=1, signalStrength: Int?=-1, isOnline:Boolean=true, isAbnormal: Boolean?=null, abnormalReason: String?=null, realSignalStrength: Int?=-1, signalType: String? = null, isKeypadKeyPressedStatus: Boolean?=null, color:String? = null) {
            Intent(context, KeyPadSettingActivity::class.java).apply {
                putExtra("keypad_id_key", keypadId)
                putExtra("flag_key", flag)
                putExtra("model_key", model)
                putExtra("signal_strength", signalStrength)
                putExtra("dev_name_key", devName)
                putExtra("seq_key", seq)
                putExtra("online_status_key", isOnline)
                putExtra("real_signal_strength", realSignalStrength)
                putExtra("signal_type", signalType)
                if (isAbnormal!=null)
                {
                    putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", isAbnormal)
                }
                if (abnormalReason!=null)
                {
                    putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
                }
                putExtra("INTENT_FROM_SINGLE_ALARM", isKeypadKeyPressedStatus)
                if (color!=null){
                    putExtra("color_key", color)
                }
            }.also { context.startActivity(it) }
        }

        /**
         * Double-checked locking: the first check skips the lock once set, the second stops two
         * threads that both saw null from each creating one. The shared instance has mode 0.
         */
        @JvmStatic
        fun getInstance(): AppHelper?{
            if (instance == null)
            {
                synchronized(AppHelper::class.java){
                    if (instance == null)
                    {
                        instance = AppHelper(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun gotoSplashActivity(context:Context){
            val needStartIntent = Intent(context,SplashActivity::class.java)
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            needStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val caller = context.javaClass.simpleName
            // drop(1) removes this method's own frame so the trace starts at its caller, take(8)
            // keeps at most eight frames, each shortened to class#method:line, e.g. Foo#onClick:42
            // <- Bar#run:10.
            val stackTrace = Throwable().stackTrace
                .drop(1)
                .take(8)
                .joinToString(separator = " <- ") { frame ->
                    "${frame.className.substringAfterLast('.')}#${frame.methodName}:${frame.lineNumber}"
                }
            Logger2.warn(
                "SPLASH",
                "trace gotoSplashActivity caller=$caller stack=$stackTrace"
            )
            // The safe cast passes null for a non-Activity context instead of throwing.
            NavigationLogger.log(
                context as? Activity,
                "splash.goto.start",
                "caller=$caller stack=$stackTrace"
            )
            // Started only after both logs, so the trace is recorded even if this start throws.
            context.startActivity(needStartIntent)
        }

        /**
         * @brief 判断APP是否已安装
         * @param packageName 包名
         */
        @JvmStatic
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            // An empty name returns false without asking the package manager.
            if (packageName.isEmpty()) {
                return false
            }
            var packageInfo: PackageInfo? = null

            try {
                // Flags 0 asks for basic package info only; NameNotFoundException is the
                // not-installed case and maps to false, while other exceptions propagate.
                packageInfo = context!!.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                packageInfo = null
            }
            if (packageInfo == null) {
                return false
            }
            return true
        }

        @JvmStatic
        fun openInMarket(context: Context, packageName: String?) {
            try {
                // The return sits inside the try, so a null or empty name opens nothing.
                if (TextUtils.isEmpty(packageName)) return
                val marketUri = Uri.parse("market://details?id=$packageName")

                val intent = Intent(Intent.ACTION_VIEW, marketUri)
                // Pinning the intent to com.android.vending means a device without that app
                // throws, and the catch then opens the same listing as an https page in any
                // handler.
                intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!.startActivity(intent)

            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                context!!.startActivity(intent)
            }

        }

        /**
         * 分享文件（可附带文本）到指定应用
         * @return 成功启动分享返回 "SUCCESS"，否则返回 "ERROR"
         * **/
        @JvmStatic
        fun shareFile(context: Context?, filePath: String?, content: String?, packageName: String?): String {

            val intent = Intent(Intent.ACTION_SEND)

            // The file becomes a content URI from the FileProvider whose authority is the app
            // package plus .provider; this call is outside both try blocks, so its exceptions
            // reach the caller.
            if (filePath != null) {
                val file = File(filePath as String)
                val uri = FileProvider.getUriForFile(
                    context!!,
                    context!!.applicationContext.packageName + ".provider",
                    file
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
            }
            var type: String? = ""
            try {
                type = if (filePath == null) "text/*" else Files.probeContentType(File(filePath as String).toPath())
            } catch (e: Exception) {
            }

            intent.type = type

            intent.putExtra(Intent.EXTRA_TEXT, content)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Lets the receiving app read the content URI carried in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A null packageName leaves the intent unpinned, so the system resolves any matching
            // handler.
            intent.`package` = packageName
            try {
                // SUCCESS means only that startActivity returned; an exception such as no matching
                // activity in the target package gives ERROR.
                context!!.startActivity(intent)
                return "SUCCESS"
            } catch (e: Exception) {
                e.printStackTrace()
                return "ERROR"
            }

        }

        /**
         * @param content       分享的文本内容
         * @param packageName   分享到哪个平台的包名
         * @return 成功启动分享返回 "SUCCESS"，否则返回 "ERROR"
         */
        @JvmStatic
        fun shareText(context: Context?, content: String?, packageName: String?): String {
            try {
                // The same content goes under the text, title and content_url keys, and the app's
                // own package under source_application, so a target reading any of those keys gets
                // it.
                var shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                shareIntent.putExtra("content_url", content)
                shareIntent.putExtra("source_application", context!!.packageName)
                shareIntent.putExtra(Intent.EXTRA_TITLE, content)
                shareIntent.`package` = packageName
                // Any exception here, including a null context hitting !!, becomes ERROR without a
                // printed stack trace.
                context!!.startActivity(shareIntent)
                return "SUCCESS"
            } catch (e: java.lang.Exception) {
                return "ERROR"
            }

        }
    }
}
