/*
 * Runs one of several unrelated jobs picked by taskId, casting target to the type each branch
 * expects. The largest branch, id 1, does startup work against the App: it wires key storage into
 * DeviceAccountManager, starts asynchronous server-config, release-notes, app-check and
 * LAN-library calls, reports crash and build analytics, sets up HTTP logging, device-config and
 * image-loader libraries, then runs and clears HandlerHolder's pending runnables. The other
 * branches are short UI actions: opening or triggering login screens, logging and opening a
 * questionnaire, reloading event rules, showing the keyboard, refreshing an adapter and passing
 * subsystem time capability to a view.
 */
package ezpm.startup

import android.os.Build
import android.text.TextUtils


import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailPresenter
import com.ryanheise.just_audio.AudioPlayer
import com.tencent.mmkv.MMKV

import app.device.account.DeviceAccountManager
import app.analytics.EventDatabase
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.eventrule2.EventRuleExpandableAdapter2
import ezpm.exec.ExecutorPools
import ezpm.util3.MiscUtils
import app.common.AppPresenter
import retrofit2.Call
import app.dialog.HandlerHolder
import app.callback6.AccountPrefs
import app.callback6.ResultHandler2 as GlobalIdSupplier
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ezpm.serverfiles.FileConfigObserver
import ezpm.serverfiles.ServerFilesRequest
import ezpm.tasks.GlobalIdTask
import ezpm.theme.ThemeAccessor
import app.log.Logger2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.presenter.LanDeviceLibraryInitializer
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.OsBuildInfoAnalysis
import hik.business.os.convergence.feature.account.login.DemoActivity
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.me.questionnaire.TutorialCenterQuestionnaireDialog
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter
import hik.common.os.commonlogic.HttpLoggerManager
import hik.common.os.deviceconfigwebview.DeviceConfigHelper
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageConfig
import hik.common.os.hcc.imageloader.glide.GlideImageLoaderStrategy
import hik.common.os.webview.utils.WebViewUtil


import java.io.File

/**
 * One Runnable for many unrelated jobs, chosen by taskId. target must be the type that id casts
 * to, or run() throws ClassCastException. Any id not listed throws IllegalStateException.
 */
class TaskRunnable(val target: Any, val taskId: Int) : Runnable {
    /**
     * Runs on whichever thread executes this Runnable; in branch 1 the synchronous setup happens
     * on that thread, while the Retrofit enqueue and Rx calls deliver their results later on other
     * threads.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Reads the AudioPlayer from the renderer's `this$0` field and calls b() only when
                // J() returns true.
                val player = (target as AudioPlayer.ObserverRenderer).`this$0`
                if (player.J()) {
                    player.b()
                }
            }

            1 -> {
                val app = target as App
                // Start time for the duration logged near the end of this branch; it covers only
                // the synchronous steps, not the completion of the asynchronous requests.
                val time = System.currentTimeMillis()
                val globalId = GlobalIdSupplier(15)
                val handler = ExecutorPools.getSecondaryExecutor()
                val encryptor = AccountPrefs.getInstance().keyStoreHelper
                // MMKV must be initialized before mmkvWithID opens the "device" store a few lines
                // below.
                MMKV.initialize(app)
                // The cipher, global id, async handler and storage are all assigned before
                // anything is queued on handler.
                DeviceAccountManager.cipher = encryptor
                DeviceAccountManager.globalId = globalId
                DeviceAccountManager.asyncHandler = handler
                DeviceAccountManager.storage = MMKV.mmkvWithID("device", 2)
                // A null installerId is treated like an empty one, so a GlobalIdTask is queued
                // only when an id is present.
                val currentGlobalId = GlobalIdSupplier.installerId ?: ""
                if (currentGlobalId.isNotEmpty()) {
                    handler.execute(GlobalIdTask(currentGlobalId, 3))
                }

                //note 播放器SDK初始化
                PlayerVideoHelper.initPlayerSDK(app)

                // subscribeOn only selects the io scheduler; the request starts when subscribe is
                // called on the next statement, and FileConfigObserver receives the result.
                val subscribe =
                    CloudRetrofitClient.getInstance().getServerConfigApi().getConfig().subscribeOn(
                        Schedulers.io()
                    )
                subscribe.subscribe(FileConfigObserver())

                (CloudRetrofitClient.getInstance().getServerConfigApi().getReleaseNotes() as Call<Any?>)
                    .enqueue(AppPresenter(5))
                // Observable.just(1) is only a trigger: its single value is flatMapped through
                // LanDeviceLibraryInitializer on an io thread, and the result and any error are
                // delivered on the main thread to EventDatabase(15) and DeviceTaskHandler(15)
                // respectively.
                Observable.just(1).flatMap(LanDeviceLibraryInitializer() as io.reactivex.functions.Function<Int, io.reactivex.ObservableSource<Any?>>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EventDatabase(15), DeviceTaskHandler(15))
                val versionName = SystemUtils.getAppVersionName()
                // The same version name goes into the app-check request and into the
                // ServerFilesRequest callback that handles its response.
                CloudRetrofitClient.getInstance().getServerConfigApi().getAppCheck(versionName)
                    .enqueue(
                        ServerFilesRequest(
                            versionName,
                            0
                        )
                    )

                //note 异常转换
                ExceptionConverter.init()

                // Any Throwable from the Crashlytics lookup or the report only prints a stack
                // trace, so the remaining startup steps still run.
                try {
                    val crashR = FirebaseCrashlytics.getInstance()
                    val didOccur = crashR.didCrashOnPreviousExecution()
                    FlurryReporter.logEventChecked(
                        "dev_app_crash_analysis",
                        mapOf("crash" to if (didOccur) "1" else "0")
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // OS_BUILD_INFO
                var abiList: Array<String> = Build.SUPPORTED_ABIS ?: arrayOf()

                // Second ABI source, read reflectively from a system property; any failure or a
                // null value yields an empty array, and a value such as "arm64-v8a,armeabi-v7a"
                // splits into two entries.
                val getAbiListFromSystemProperties: Array<String> = runCatching {
                    Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "ro.product.cpu.abilist")
                        ?.let { it as String }
                        ?.split(",")
                        ?.toTypedArray()
                }.getOrNull() ?: arrayOf()

                // Third ABI source, reading the SUPPORTED_ABIS field reflectively; any exception
                // yields an empty array.
                val abis = try {
                    Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>
                } catch (exception: Exception) {
                    arrayOf()
                }

                // Sources are used in order: Build.SUPPORTED_ABIS, then the system property, then
                // the reflective field, each only if the list is still empty; all three are
                // computed beforehand either way.
                if (abiList.isEmpty()) {
                    abiList = getAbiListFromSystemProperties
                }

                if (abiList.isEmpty()) {
                    abiList = abis
                }

                // joinToString uses ", " by default, so ["arm64-v8a", "armeabi-v7a"] becomes
                // "[arm64-v8a, armeabi-v7a]"; an empty list becomes "[]".
                val abi = abiList.joinToString(prefix = "[", postfix = "]")
                // ABI list, device model and channel are sent as three separate events under the
                // same event name, each carrying a single key.
                FlurryReporter.logEventChecked(
                    "dev_app_performance_analysis",
                    mapOf("os_build_info_" + OsBuildInfoAnalysis.Key.ABI_LIST.key to abi)
                )
                FlurryReporter.logEventChecked(
                    "dev_app_performance_analysis",
                    mapOf("os_build_info_" + OsBuildInfoAnalysis.Key.DEVICE_NAME.key to Build.MODEL)
                )
                // APK_INFO
                FlurryReporter.logEventChecked(
                    "dev_app_performance_analysis",
                    mapOf("apk_info_channel" to "examplevendor")
                )
                val webViewVersion = WebViewUtil.getWebViewVersion(app)
                // TextUtils.isEmpty treats null as empty too, so the WebView version is logged and
                // reported only when it has text.
                if (!TextUtils.isEmpty(webViewVersion)) {
                    MiscUtils.logConcat(" = ", webViewVersion, "webview_version")
                    FlurryReporter.logEventChecked(
                        "dev_app_performance_analysis",
                        mapOf("os_build_info_" + OsBuildInfoAnalysis.Key.WEBVIEW_VERSION.key to webViewVersion)
                    )
                }
                // HTTP logging is initialized with file output switched off.
                HttpLoggerManager.init(app).setFileLogEnable(false)
                //组件化网络配置库接入
                val rootFile = File(app.getExternalFilesDir(null), "deviceConfig")
                // If getExternalFilesDir returns null, File(null, "deviceConfig") resolves to the
                // relative path "deviceConfig".
                DeviceConfigHelper.instance.init(
                    app,
                    rootFile.absolutePath, false,
                    true
                )
                Logger2.d("登录埋点", "测试线程 优化的时间11111")
                val root = app.getExternalFilesDir(null)
                // rootPath is null when getExternalFilesDir returns null, and is passed to the
                // disk cache config as is.
                val rootPath = root?.toString()
                // Cache sizes work out to 100 * 1024 * 1024 = 104,857,600 for disk and 20 * 1024 *
                // 1024 = 20,971,520 for memory.
                HccImageLoader.getInstance().init(
                    HccImageConfig.Builder()
                        .diskCacheName("oscv_image_cache")
                        .diskCachePath(rootPath)
                        .diskCacheSize(100 * 1024 * 1024)
                        .memoryCacheSize(20 * 1024 * 1024)
                        .build()
                )
                // The loading strategy is set on the same singleton right after its config is
                // applied.
                HccImageLoader.getInstance().setStrategy(GlideImageLoaderStrategy())
                // Elapsed milliseconds since time; a start of 1000 and a current time of 1850
                // gives 850.
                val cold = System.currentTimeMillis() - time
                Logger2.d(
                    "登录埋点", "冷启动流程 优化的时间  $cold"
                )
                // 执行启动完成前积压的任务
                @Suppress("UNCHECKED_CAST")
                val pendingTasksTemp: ArrayList<Runnable> = HandlerHolder.pendingTasks as ArrayList<Runnable>
                // The list is locked for the whole drain, so other code synchronizing on it cannot
                // change it mid-loop; each runnable runs on this thread inside the lock, and the
                // list is cleared afterwards so the same entries are not run again.
                synchronized(pendingTasksTemp) {
                    for (runnable in pendingTasksTemp) {
                        // If a runnable throws, the loop stops and clear() is not reached, so the
                        // later entries stay in the list.
                        runnable.run()
                    }
                    Logger2.d(
                        "登录埋点",
                        "正常执行mPendingTasks.clear(),如果不正常执行,会导致重复任务执行"
                    )
                    HandlerHolder.pendingTasks.clear()
                }
            }

            2 -> {
                // Starts the register/login guide screen, with the DemoActivity as the launching
                // context.
                RegisterLoginGuideActivity.start(target as DemoActivity)
            }

            // Calls the register click handler directly, with null for both arguments.
            3 -> {
                (target as RegisterLoginGuideActivity).onRegisterClick(null, null)
            }

            4 -> {
                val dialog = target as TutorialCenterQuestionnaireDialog
                // Logs the fill-in click with parameters built from the dialog's state, then opens
                // the dialog's questionnaire link and stores tutorial-center state 1.
                FlurryReporter.logEventChecked(
                    FlurryAnalysisEnum.FUNC_QUESTIONNAIRE_FILLIN_CLICK.key,
                    ThemeAccessor.toEventParams(dialog.state)
                )
                LoginServer.getInstance().openQuestionLink(dialog.questionnaire)
                AccountPrefs.getInstance()
                    .setTutorialCenterState(1)
            }

            5 -> {
                (target as EventRuleManageActivity).loadRules(
                    true,
                    false,
                    false
                )
            }

            // kind 6: GrowingIO tracker-core's own PersistentDataProvider start runnable (ALIVE_PID / ACTIVITY_COUNT bookkeeping), merged here by R8; nothing in the program builds it

            9 -> {
                // 弹出键盘
                SystemUtils.showKeyboard((target as InputVerifyCodeDialog).binding.codeInputView.clearEditText)
            }

            // Rebinds every visible row of the adapter.
            11 -> {
                (target as EventRuleExpandableAdapter2).notifyDataSetChanged()
            }

            // kind 12: written against another version of TranscodeProgressDialog (a scrolling completed-items list, which the current dialog lacks: it lists them in its result text); nothing builds it

            // kind 13: Firebase components' own code (a deferred dependency's OptionalProvider.whenAvailable hand-off), merged here by R8; nothing in the program builds it

            // kinds 14, 15: bodies inline in AlarmDeviceStatusActivity.onCreate's binding.root.post and ExtDeviceInfoView's restoreLoadingRunnable; nothing builds them
            // kind 16: body inline in StoreManager.init's copyCacheExecutor.execute { cacheAppResources(..) }; nothing builds it

            // kind 17: body inline in OSVPPadVerifyPwdDialog's postDelayed keyboard request; nothing builds it
            // kind 21: body inline in RestReminderHelper's longTimeNoOperateRunnable; nothing builds it
            // kind 22: body inline in RestReminderView's reminderCountDownRunnable; nothing builds it

            // kind 25: body inline in ActivateActivity.refreshWizardParams' Thread(Runnable { HppCountryUtil.initAreas(this) }); nothing builds it

            // kind 26 (Axiom2SubSystemDetailFragment's binding.expandSwitch, expanded and disabled) was written against another version of Axiom2SubSystemDetailFragment (the current one hides subsystem 1's switch in updateMainSubSystemEnable); nothing builds it

            27 -> {
                // Both timeCapability and its SubSysTimeCap may be null; the view is updated only
                // when both are present, and otherwise this branch does nothing.
                val data: SubSysTimeCapabilityResp? =
                    (target as Axiom2SubSystemDetailPresenter).timeCapability
                val cap = data?.let {
                    it.SubSysTimeCap
                }
                if (cap != null) {
                    (target as Axiom2SubSystemDetailPresenter).view.initTimeInfo(
                        cap,
                        (target as Axiom2SubSystemDetailPresenter).timeInfo
                    )
                }
            }

            // kind 28: body inline in BaseBottomSheetDialog's dialogView.post height clamp; nothing builds it
            // kinds 7, 8, 10, 18-20, 23, 24: the webview_flutter plugin's, CameraX's, media3's, biometric's, Room's and Guava's own runnables, merged here by R8; nothing in the program builds them
            // the old default: body inline in BaseFragmentComp.tryStartAutoHideTask's hideRunnable (runAutoHideTask()); nothing builds a kind that reaches it
            else -> throw IllegalStateException("TaskRunnable kind $taskId is not built by the program")
        }
    }
}
