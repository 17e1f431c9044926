/*
 * Reacts to the app moving between background and foreground through the ForegroundListener
 * callbacks. Going to the background records a timestamp in CommonUtils.cachedDuration, pauses the
 * heartbeat and may stop SADP. Coming back reads that timestamp, resumes the heartbeat and
 * refreshes configuration. It also compares the stored language, font scale and density with the
 * current ones, and can restart the app through the controller. Both callbacks share the
 * controller's mainHandler and delayedTask: foreground posts the task and background removes it.
 */
package app.dialog

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import ezpm.activity.ForegroundListener
import app.callback3.CompletableAction
import ezpm.common.CommonUtils
import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.mb0.ConvergenceStore
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.PushInitializer
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ralmeno.device.DeviceUpgradeReceiver
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.os.common.PlatformException
import hik.common.os.platformclient.type.ControlType
import hik.common.os.switchlanguage.util.LanguageUtils
import hik.common.os.switchlanguage.util.StroageUtil
import hik.pm.business.sadp.sdk.SadpServer

class AppPresenter(val controller:AppPresenter2, val app: App) : ForegroundListener {
    @Throws(PlatformException::class)
    override fun onBackground() {
        // Drops every pending callback and message on the timeout handler, since a null token
        // matches all of them.
        controller.timeoutHandler.removeCallbacksAndMessages(null)
        //保存应用退到后台的时间戳
        CommonUtils.cachedDuration = System.currentTimeMillis()
        //心跳控制, 应用处于后台暂停心跳
        if (LoginServer.getInstance().isLoggedIn) {
            // Only a logged-in session has a heartbeat to pause; onForeground resumes it under the
            // same check.
            RequestUtil.requestDelegate.heartBeatControl(ControlType.STOP)
        }
        // Uses an explicit component so the broadcast goes to DeviceUpgradeReceiver in this
        // package while a device upgrade is running.
        if (RalmeNoHelper.hasDeviceUpgrading()) {
            app.sendBroadcast(Intent("com.hikvision.convergence.UPGRADE_AT_BACKGROUND").apply {
                val pckg = app.packageName
                val clz = DeviceUpgradeReceiver::class.java
                setComponent(ComponentName(pckg, clz.name))
            })
        }
        Logger2.d("sadp服务开关", "生命周期状态1111== " + controller.isAppInForeground())
        // SADP is torn down only when the controller reports the app is not in the foreground; the
        // pending delayedTask is removed first so it cannot fire after the stop.
        if (!controller.isAppInForeground()) {
            Logger2.d("jdoe", "onBecameForeground 进入后台监听 SADP")
            controller.mainHandler.removeCallbacks(controller.delayedTask)
            SadpServer.getInstance().sendStopCmd()
            SadpServer.getInstance().clearAll()
        }
    }

    @Throws(PlatformException::class)
    override fun onForeground(activity: Activity) {
        //应用从后台回到前台, 后台停留超过30秒时通过flurry上报事件
        if (CommonUtils.cachedDuration != 0L) {
            // Zero means no background timestamp was recorded; otherwise the elapsed time is
            // measured, e.g. 45000 ms exceeds the 30000 ms threshold and is reported.
            val hotCloudDuration = System.currentTimeMillis() - CommonUtils.cachedDuration
            if (hotCloudDuration > 30 * 1000) {
                FlurryReporter.logEventChecked(
                    "dev_app_crash_analysis",
                    mapOf("crash" to 0.toString())
                )
            }
            // Reset so the same background period is never reported twice.
            CommonUtils.cachedDuration = 0L
        }
        //取消后台通知
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling notification id 1000 has no effect when it is not shown.
        manager.cancel(1000)
        // The three requests below are fire-and-forget on the io scheduler; the first two only log
        // their failures.
        LoginServer.getInstance()
            .fetchAccountGrayList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ })
            {
                Logger2.d("AppPresenter", "fetchGrayConfigFailed：$it")
            }

        //获取epartner配置列表
        LoginServer.getInstance()
            .requestEpartnerOpenList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                Logger2.d("AppPresenter", "fetchEpartnerListSuccess：$it")
            }) {
                Logger2.d("AppPresenter", "fetchEpartnerList failed：$it")
            }

        //获取国家升级策略
        LoginServer.getInstance()
            .fetchCountryUpgradeStrategy()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .ignoreElements()
            .subscribe(CompletableAction(4)) { }
        CloudRetrofitClient.getInstance().refreshCdnPath()

        // The push token check, like the heartbeat, runs only for a logged-in account.
        if (LoginServer.getInstance().isLoggedIn) {
            RequestUtil.requestDelegate.heartBeatControl(ControlType.RESUME)
            PushInitializer.checkTokenAndUpdate(activity)
        }
        Logger2.d("jdoe", "onBecameForeground 进入前台监听")

        // 应用保存的语言与当前语言不一致时切换语言
        val needlang = StroageUtil(activity).getApplocale()
        val currentLanguage = activity.application.resources.configuration.locales[0]
        Logger2.d(
            "AppPresenter",
            "App need to result,Language isChanged,6776666666= currentLanguage = ${currentLanguage.toLanguageTag()}"
        )
        // Switches only when a saved locale exists, is not the undetermined tag "und", has a
        // language and differs from the current tag.
        if (needlang != null && !needlang.toLanguageTag()
                .equals("und") && !needlang.language.isEmpty()
            && !needlang.toLanguageTag()
                .equals(currentLanguage.toLanguageTag())
        ) {
            LanguageUtils.changeLanguage(activity, needlang)
            Logger2.d(
                "lang 多语言问题",
                "回到前台需要但是语言不对需要切语言" + needlang.toLanguageTag()
            )

            // Stored as country_language, e.g. a French/France locale gives "FR_fr", the same
            // shape as currentLanguageStr.
            val lang = needlang.country + "_" + needlang.language
            AccountPrefs.setPhoneLanguage(lang)
        }
        Logger2.d(
            "AppPresenter",
            "App need to result,Language isChanged,88888888= currentLanguage = ${activity.application.resources.configuration.locales[0].toLanguageTag()}"
        )

        val storageUtil = StroageUtil(activity)
        // Read after any switch above; a null value later decides whether a system language change
        // forces a restart.
        val newlanguage = storageUtil.getApplocale()
        val languagePrefs = AccountPrefs.getInstance()
        // The key-value store is read first, and the preference file only when the store gives an
        // empty string.
        var lastLanguage = ConvergenceStore.getConvergenceKv().decodeString("pref_phone_language", "") ?: ""
        if (TextUtils.isEmpty(lastLanguage)) {
            lastLanguage = languagePrefs.prefs.getString("pref_phone_language", "") ?: ""
        }
        val systemLocale = SystemUtils.getSystemLocale()
        // A locale without a country gives a value like "_en", which the check below rejects.
        val currentLanguageStr = systemLocale.getCountry()+"_"+systemLocale.language
        // 语言变化触发重启时跳过字体和密度检查
        run languageCheck@{
            // A missing country or language part skips only the language comparison; the font and
            // density checks still run.
            if(lastLanguage.startsWith("_") || lastLanguage.endsWith("_") ||
                currentLanguageStr.startsWith("_") || currentLanguageStr.endsWith("_")){
                // 语言值格式异常时不处理语言
            }else{
                // Xiaomi and Redmi devices, matched by manufacturer or brand ignoring case, only
                // log and never update the stored language.
                if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)||"xiaomi".equals(Build.BRAND, ignoreCase = true)) {
                    Logger2.d("AppPresenter", "当前手机是小米或者红米")
                } else {
                    //如果没有存取过语言，则认为语言没变化
                    if (TextUtils.isEmpty(lastLanguage)){
                        // Nothing stored yet: record the current value as the baseline without
                        // restarting.
                        AccountPrefs.setPhoneLanguage(currentLanguageStr)
                    }else{
                        // E.g. stored "US_en" and current "DE_de": the new value is saved before
                        // any restart.
                        if (!lastLanguage.equals(currentLanguageStr)){//语言是否和上次存的不一致
                            AccountPrefs.setPhoneLanguage(currentLanguageStr)
                            val savedPrefs = AccountPrefs.getInstance()
                            var savedLanguage = ConvergenceStore.getConvergenceKv().decodeString("pref_phone_language", "") ?: ""
                            if (TextUtils.isEmpty(savedLanguage)) {
                                savedLanguage = savedPrefs.prefs.getString("pref_phone_language", "") ?: ""
                            }
                            Logger2.d("AppPresenter", "获取的语言 $savedLanguage")
                            Logger2.d("AppPresenter","App need to result,Language isChanged"+",lastLanguage = $lastLanguage,currentLanguage = $currentLanguageStr")
                            //newlanguage为null时认为语言有变, 重启app
                            if (newlanguage == null){
                                Logger2.d("AppPresenter", "onActivityCreated isNeedRestartApp")
                                // Restarts and leaves the labelled block, so font scale and
                                // density are not updated on this pass.
                                controller.restartApp(activity)
                                return@languageCheck
                            }
                        }
                    }
                }
            }

            val prefs = AccountPrefs.getInstance()
            // For both sources zero means not stored; a non-zero store value is used first, then
            // the preference value.
            val fontScaleMMKV = ConvergenceStore.getConvergenceKv().decodeFloat("pref_phone_font_scale", 0.0f)
            val fontScaleShare = prefs.preferences.getFloat("pref_phone_font_scale", 0.0f)
            val fontScaleCurrent: Float =
                activity.getResources().getConfiguration().fontScale
            var fontScaleStored = 0f
            if(fontScaleMMKV != 0f){
                fontScaleStored = fontScaleMMKV
            }else{
                if(fontScaleShare != 0f){
                    fontScaleStored = fontScaleShare
                }
            }
            // If nothing is stored, the current scale becomes the baseline; a changed scale, e.g.
            // 1.0 to 1.15, is saved and logged, but unlike density it does not restart the app.
            if (fontScaleStored == 0f) {
                ConvergenceStore.getConvergenceKv().encode("pref_phone_font_scale", fontScaleCurrent)
            } else {
                if (fontScaleStored != fontScaleCurrent) {
                    ConvergenceStore.getConvergenceKv().encode("pref_phone_font_scale", fontScaleCurrent)
                    Logger2.d("AppPresenter","App need to result,FontScale is changed"+",lastFontScale = $fontScaleStored,currentFontScale = $fontScaleCurrent")
                }
            }
            var lastDensity = ConvergenceStore.getConvergenceKv().decodeInt("pref_phone_density", 0)
            if (lastDensity == 0) {
                lastDensity = prefs.preferences.getInt("pref_phone_density", 0)
            }
            val currentDensity =
                activity.getResources().getConfiguration().densityDpi
            if (lastDensity == 0) {
                ConvergenceStore.getConvergenceKv().encode("pref_phone_density", currentDensity)
            } else {
                // E.g. stored 440 dpi and current 480: 480 is saved first, so the next foreground
                // after the restart finds no change.
                if (lastDensity != currentDensity) {
                    ConvergenceStore.getConvergenceKv().encode("pref_phone_density", currentDensity)
                    Logger2.d("AppPresenter","App need to result,Density is changed"+",lastDensity = $lastDensity,currentDensity = $currentDensity")
                    Logger2.d("AppPresenter", "onActivityCreated isNeedRestartApp")
                    controller.restartApp(activity)
                }
            }
        }
        Logger2.d("sadp服务开关", "生命周期状态== " + controller.isAppInForeground())
        // Posted on every foreground after 100 ms; onBackground removes it when the app is not in
        // the foreground.
        controller.mainHandler.postDelayed(controller.delayedTask, 100)
    }
}
