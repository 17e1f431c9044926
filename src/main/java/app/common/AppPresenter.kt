/*
 * Implements several callback interfaces in one class and chooses the behaviour per instance from
 * the integer coreDispatchWorkerCache. Its companion holds helpers for device discovery, discovery
 * reporting and a transfer tip popup. A discovered device goes through onSadpFindDevice, which
 * queues a password preload on the secondary executor, posts a delayed inactive-device check on
 * the main handler and adds the device to the firmware config queue. The ARouter logger methods
 * share the companion flags logEnabled and stackTraceEnabled, so showLog and showStackTrace change
 * them for every instance at once. scan is a standalone e-mail span finder, and onResponse and
 * onFailure handle a call whose body is release-note data.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import coil.memory.MemoryCache
import com.alibaba.android.arouter.facade.template.ILogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import app.device.account.AccountCache
import ezpm.actions.ActivityAction
import ezpm.activitylog.FeatureLogGate
import app.callback6.AccountPrefs
import ezpm.callbacks3.Factory
import ezpm.callbacks3.Marker2
import app.titlebar.click.TaggedFactory
import app.core.DispatchRunnable
import app.core.WorkerThread2
import ezpm.devicesetup.FirmwareQueryUtils
import ezpm.devicesetup.InactiveDeviceManager
import dynamite.ModuleLoadResult
import dynamite.ModuleLoader
import dynamite.ModuleVersionQuery
import ezpm.exec.ExecutorPools
import app.functional.Consumer1
import app.functional.Mapper
import app.log.Logger2
import ezpm.navigation3.CipherProvider
import netutil.NetworkUtils
import ezpm.network.NetworkStatusMonitor
import io.reactivex.Observable
import ezpm.serverfiles.ServerFileHelper
import app.strings.putBooleanPref
import app.popup.SwitchRunnable as WaitSadpResultRunnable
import ezpm.text.format.ReflectionHelpers
import app.time.TimeSource2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.serverfiles.entity.ReleaseNoteJsonData
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.site.transfer.ui.TransferTipDialog
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean
import hik.business.os.convergence.model.bean.param.RefreshDeviceStatusParam
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.io.IOException
import java.net.ServerSocket
import org.nibor.autolink.LinkSpan
import org.nibor.autolink.LinkType
import org.nibor.autolink.internal.LinkSpanImpl
import org.nibor.autolink.internal.Scanner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared implementation of several callbacks; accept and apply behave according to coreDispatchWorkerCache
class AppPresenter (val coreDispatchWorkerCache:Int): 
	Factory, Marker2, Callback<Any?>, Scanner, Consumer1<Any?>, Mapper<Any?, Any?>,
	ILogger, CipherProvider, TimeSource2, ModuleLoader{
	
	
	
	
	companion object
	{

		// Does nothing unless stackTraceEnabled is true; when it is, it gathers the current
		// thread's name and id and the caller frame's file, class, method and line.
		@JvmStatic
		fun logCallerElement(caller: StackTraceElement) {


			if(AppPresenter.stackTraceEnabled)
			{


				val threadName = Thread.currentThread().name

				val fileName = caller.fileName

				val className = caller.className

				val methodName = caller.methodName

				val threadNum = Thread.currentThread().getId()

				val lineNum = caller.lineNumber




			}
		}



		// whether ARouter logging is enabled
		@JvmField
		var logEnabled = false

		// whether the calling stack element is inspected when logging
		@JvmField
		var stackTraceEnabled = false


		// Called once per discovered device, where isAdd decides whether the device also enters
		// the firmware config queue. The steps run in a fixed order: cache check and password
		// preload, inactive-device handling, helper notification, then queueing.
		@JvmStatic
		fun onSadpFindDevice(sadpDeviceModel: SADPDeviceModel, isAdd: Boolean) {



			val deviceModelByDeviceTypeAndFirmwareVersion = sadpDeviceModel.serialNo


			// The cache is keyed by this shortened serial, while the inactive-device map below
			// uses the full serialNo, so the two lookups use different keys for the same device.
			val extractTrailingCodeResult = DeviceTypeUtils.extractTrailingCode(deviceModelByDeviceTypeAndFirmwareVersion)


			val sadpPasswordFeature = FeatureLogManager.LogFeature.DEVICE_CONFIG_SADP_PASSWORD
			val fromCacheOrFallback = AccountCache.cache.containsKey(extractTrailingCodeResult);



			FeatureLogGate.log(
				sadpPasswordFeature,
				"AppPresenter",


				"password_preload phase=received serial=" +
						deviceModelByDeviceTypeAndFirmwareVersion + " shortSerial=" +
						extractTrailingCodeResult + " isAdd=" +
						isAdd + " cacheHit=" +
						fromCacheOrFallback


			)


			// On a cache miss the preload runs on the secondary executor, off the calling thread.
			// A hit only logs the skip, so a device whose short serial is already cached triggers
			// no preload from this method.
			if (!fromCacheOrFallback) {



				FeatureLogGate.log(
				  sadpPasswordFeature,
					"AppPresenter",
					"password_preload phase=queued serial=" + deviceModelByDeviceTypeAndFirmwareVersion +
							" shortSerial=" + extractTrailingCodeResult


				)


				ExecutorPools.getSecondaryExecutor().execute(
					DispatchRunnable(
						deviceModelByDeviceTypeAndFirmwareVersion,
						extractTrailingCodeResult,


						sadpDeviceModel,





						false,10))
			}
			else
			{

				FeatureLogGate.log(
				   sadpPasswordFeature,
					"AppPresenter",
					ReflectionHelpers.concatFive(
						"password_preload phase=skip serial=",
						deviceModelByDeviceTypeAndFirmwareVersion, " shortSerial=",
						extractTrailingCodeResult, " reason=cache_hit"
					))
			}


			// handler that runs the delayed checks for inactive devices
			val appMainHandler = InactiveDeviceManager.mainHandler


			// A non-activated device gets a delayed check after 2000 ms only when the
			// inactive-device dialog is not suppressed and the device is not already being
			// handled, so repeated discovery does not stack runnables.
			if (sadpDeviceModel.isActivated) {
				// Removing an activated device from the map means a later report of it as not
				// activated passes the containsKey check and can schedule a check again.
				InactiveDeviceManager.deviceMap.remove(sadpDeviceModel.serialNo)
			} else if (!InactiveDeviceManager.hasSuppressTokens && !InactiveDeviceManager.deviceMap.containsKey(sadpDeviceModel.serialNo)
			) {
				InactiveDeviceManager.mainHandler.postDelayed(
					WaitSadpResultRunnable(sadpDeviceModel, 28),
					2000L
				)

			}


			RalmeNoHelper.onSadpFindDevice(sadpDeviceModel)


			// Devices are queued whether or not anyone is logged in. The request is started only
			// while logged in; otherwise the entries simply stay queued here.
			if (isAdd) {
				val configServer = FirmwareQueryUtils.configServer
				configServer.addQueue(sadpDeviceModel)



				if (LoginServer.getInstance().isLoggedIn) {

					configServer.startRequest()


				}

			}



		}



		// Collects discovery statistics into a string map and, for large discoveries, may start a
		// one-time log upload worker.
		@JvmStatic
		fun reportSadpData(dataSize: Int, deviceNum: Int) {



			val sadpReportInformation = HashMap<String, String>()


			sadpReportInformation["dataSize"] = dataSize.toString() + ""
			sadpReportInformation["deviceNum"] = deviceNum.toString() + ""



			var netType = ""


			val networkUtilsInstance = NetworkStatusMonitor.networkUtils





			// The first state equal to 2 wins, checked in the order active network, ethernet,
			// mobile. For example, ethernet at 2 with the active network not at 2 gives "cable",
			// and no match leaves netType empty.
			if (NetworkUtils.getActiveNetworkState() == 2) {
				netType = "wifi"
			} else if (NetworkUtils.getEthernetState() == 2) {
				netType = "cable"
			} else if (NetworkUtils.getMobileNetworkState() == 2) {
				netType = "cellular"
			}


			Logger2.debug("AppPresenter", "onSadpDataEvent: $netType")


			sadpReportInformation["netType"] = netType



			val logOpen = UserSubmitLog.isLogOpen()


			sadpReportInformation["isLogOpen"] = logOpen.toString()






			// Only more than 50 devices qualify, so exactly 50 does nothing. The upload also needs
			// a login, a non-cable connection, the per-installer flag still unset and the user log
			// switch on. Any exception, including a null installer entity hitting !!, is caught
			// and just ends the attempt.
			if (deviceNum > 50) {



				try {



					if (LoginServer.getInstance().isLoggedIn
						&&

						!netType.equals("cable")
						&&

						!AccountPrefs.getInstance()
							.isFlagEnabled(
								LoginServer.getInstance().getInstallerEntity()!!.installerId + "_uploadCurrentAppLaunchLogsV21150"
							)

						&&

						UserSubmitLog.isLogOpen()



					) {



						val prefs = AccountPrefs.getInstance()

						val id = LoginServer.getInstance().getInstallerEntity()!!.installerId

						val config_name = id + "_uploadCurrentAppLaunchLogsV21150"

						// The flag is written before the worker starts, so later calls for the
						// same installer fail the flag check and start no second worker.
						prefs.setFlag(config_name, true)


						WorkerThread2().start()


					}




				} catch (unused: Exception) {
				}
			}


		}







		// Shows a TransferTipDialog with a confirm callback and an optional cancel callback, and
		// returns the popup view that show produced.
		@JvmStatic
		fun showTransferTipPopup(activity: Activity, saveCallback: () -> Unit,
										 cancelCallback: TaggedFactory?): BasePopupView {




			val tipDialog = TransferTipDialog(activity)
			tipDialog.onConfirm = saveCallback
			// A null cancelCallback leaves onCancel null. Otherwise the wrapper discards whatever
			// invoke returns so that it fits a Unit-returning callback.
			tipDialog.onCancel = cancelCallback?.let { cancel -> { cancel.invoke(); Unit } }
			val base = XPopup.Builder(activity)
			base.dismissOnBackPressed(true)
			base.dismissOnTouchOutside(false)
			base.enableDrag(false)
			base.isDestroyOnDismiss(true)
			// asCustom attaches the builder's settings to the dialog: back press dismisses,
			// outside touch does not, dragging is off and the view is destroyed on dismiss. For
			// that reason this call has to come before show.
			base.asCustom(tipDialog)
			val popup = tipDialog.show()

			return popup


		}


		// Uses an ActivityAction built from the activity and mainBean as the confirm action and
		// passes no cancel action.
		@JvmStatic
		fun showTransferTip(mainActivity: Activity, mainBean: Int) {


			showTransferTipPopup(
				mainActivity,
				ActivityAction(mainActivity, mainBean, 2),
				null
			)


		}
	}

	/**
	 * The tag ARouter reports for log lines from this logger.
	 */
	override fun getDefaultTag(): String {
		return "ARouter::"





	}

	/**
	 * Writes the companion flag, so enabling logging through one instance enables it for all
	 * instances.
	 */
	override fun showLog(show: Boolean) {

		logEnabled = show
	}

	override fun showStackTrace(show: Boolean) {

		stackTraceEnabled = show
	}

	override fun info(tag: String?, message: String?) {
		if (logEnabled) {


			// Frame 3 is taken as the caller of info. Routing calls through an extra wrapper
			// method would shift which frame this index names; warning, debug and error follow the
			// same rule.
			val stackTraceElement = Thread.currentThread().stackTrace[3]


			TextUtils.isEmpty(tag)


			logCallerElement(stackTraceElement)



		}




	}

	override fun warning(tag: String?, message: String?) {

		if (logEnabled) {

			val stackTraceElement = Thread.currentThread().stackTrace[3]


			TextUtils.isEmpty(tag)


			logCallerElement(stackTraceElement)

		}

	}

	override fun debug(tag: String?, message: String?) {


		if (logEnabled) {

			val stackTraceElement = Thread.currentThread().stackTrace[3]


			TextUtils.isEmpty(tag)


			logCallerElement(stackTraceElement)



		}

	}

	fun trimMemory(size: Int) {
	}

	override fun error(tag: String?, message: String?) {
		if (logEnabled) {

			val stackTraceElement = Thread.currentThread().stackTrace[3]


			TextUtils.isEmpty(tag)


			logCallerElement(stackTraceElement)

		}
	}

	override fun monitor(message: String?) {
	}

	override fun isMonitorMode(): Boolean {
		return false
	}

	/**
	 * Unlike the other levels, this overload reads no stack frame, so stackTraceEnabled has no
	 * effect on it.
	 */
	override fun error(tag: String?, message: String?, throwable: Throwable?) {
		if (logEnabled) {

			TextUtils.isEmpty(tag)


		}
	}

	// coil's empty weak memory cache (coil's own internal EmptyWeakMemoryCache serves that role):
	// no weak entries are kept, so nothing is ever found
	fun get(key: MemoryCache.Key): MemoryCache.Value? {
		return null
	}

	// no weak entries are kept, so nothing is stored
	fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {

	}


	/**
	 * Wall-clock milliseconds since the epoch, so values can jump back or forward when the device
	 * clock is changed.
	 */
	override fun getTime(): Long {
		return System.currentTimeMillis()
	}

	// marks the release note of a big upgrade to the running version as to be shown once
	override fun onResponse(call: Call<Any?>, response: Response<Any?>) {



		// The cast throws ClassCastException if the body is some other type. A null body skips all
		// the work below.
		val value1 = response.body() as ReleaseNoteJsonData?


		value1?.let {
			// A null isBigUpgrade counts as false.
			if(it.isBigUpgrade == true)
			{

				// The preference is keyed by the note's version string. Once it is set to true
				// below, later responses for the same version stop here, so the popup is requested
				// at most once per version.
				val flag = AccountPrefs.getInstance().preferences.getBoolean(it.version, false)


				if(!flag)
				{
					// The note's version only matches if it carries a leading "v", because the app
					// version name is prefixed with "v" before the comparison.
					val key1 = "v" + SystemUtils.getAppVersionName()



					if(key1.equals(it.version))
					{
						val seri = ServerFileHelper.cache
						RegionalDataManager.setRelealseNoteNeedPop(true)


						AccountPrefs.getInstance().preferences.putBooleanPref(it.version, true)

					}
				}

			}



		}

	}

	/**
	 * Modes 7, 8 and 10 require a Boolean, mode 13 requires a Throwable, and any other mode treats
	 * value as a Throwable. A null or wrongly typed value throws from the cast before anything is
	 * logged.
	 */
	override fun accept(value: Any?) {

		when(coreDispatchWorkerCache)
		{


			7 -> {


				val result = value as Boolean


				val stringBuilder=StringBuilder()


				stringBuilder.append("refreshSADP")

				stringBuilder.append(" 成功")


				val string = stringBuilder.toString()



				Logger2.debug("SearchSADPDevicePresenter", string)



			}





			8 -> {


				val result = value as Boolean

				Logger2.debug("AddDevicePresenter", "isHasDevOpsPackageCapacity success")

			}

			10 -> {


				val result = value as Boolean


				Logger2.debug("DeviceServer", "set hikddns info successfully.")



			}

			13 -> {


				val error = value as Throwable



				// Mode 13 serializes the error with Gson, whereas the fallback branch logs its
				// stack trace.
				Logger2.debug("DeviceUpgradeServer", "sadp开启失败: ${GsonUtils.GSON.toJson(error)}")

			}

			else -> {

				Logger2.error(
					"SiteServer", Log.getStackTraceString(
						value as Throwable)



				)
			}
		}


	}

	override fun apply(value: Any?): Any? {


		when(coreDispatchWorkerCache)
		{





			9 ->

			{


				// Mode 9 needs a logged-in installer because of the !! on the installer entity. It
				// wraps the single serial in a one-element list with the installer's companyId and
				// returns the cloud refreshDeviceStatus result.
				val serial = value as String
				val refreshParam = RefreshDeviceStatusParam()
				refreshParam.companyId =
					LoginServer.getInstance().getInstallerEntity()!!.companyId
				val arrayList = ArrayList<String>(1)
				arrayList.add(serial)
				refreshParam.setDeviceSerials(arrayList)
				return CloudRetrofitClient.getInstance().api
					.refreshDeviceStatus(refreshParam)
			}

			11 ->
			{



				val error = value as Throwable

				// Mode 11 replaces any error with a new default PTZControlCapBean, so the caller
				// receives a value instead of the failure.
				return PTZControlCapBean()

			}


			17 ->
			{



				val info = value as EZProbeDeviceInfo


				// Mode 17 ignores the probe info and always emits true.
				return Observable.just(true)
			}

			else ->

			{


				val dateBean = value as BaseObjectBean<*>


				// errorCode "0" emits true; any other code produces an error carrying an
				// APIException with that code and the message. A null value or one that is not a
				// BaseObjectBean throws from the cast above.
				return  if (dateBean.errorCode.equals("0")) Observable.just(true) else Observable.error<Boolean>(
					APIException(
						dateBean.errorCode,

						dateBean.message
					)
				)




			}

		}

	}





	@Throws(IOException::class)
	override fun create(): Any {
		// The socket is created unbound, so the caller has to bind it before accepting
		// connections.
		return ServerSocket()
	}



	override fun onFailure(call: Call<Any?>, t: Throwable) {



		// Failures are only logged with their stack trace; nothing is retried and no state
		// changes.
		Logger2.error(
			"ServerFiles", "onFailure:" + Log.getStackTraceString(
				t)
		)


	}

	// finds an e-mail address around the '@' at atIndex
	override fun scan(text: CharSequence, atIndex: Int, minStart: Int): LinkSpan? {


		// save holds the leftmost accepted local-part character and stays -1 if none is found.
		var save = -1



		// Starting as true makes a dot directly before '@' end the walk at once, and since no
		// character was accepted the method returns null.
		var dotSuperceded = true



		var atSuperceded = false





		var index = atIndex - 1


		// walk back over the local part; a dot is accepted only when not at the start or after another dot
		while (index >= minStart) {


			val ch = text[index]



			if (ch in 'A'..'Z' || ch in 'a'..'z' || ch in '0'..'9' || ch >= 128.toChar()
						|| ch == '!' || ch == '#' || ch == '$' || ch == '%' || ch == '&'
						|| ch == '\'' || ch == '*' || ch == '+' || ch == '-' || ch == '/'
						|| ch == '=' || ch == '?' || ch == '^' || ch == '_' || ch == '`'
						|| ch == '{' || ch == '|' || ch == '}' || ch == '~') {




				save = index
				dotSuperceded = false



			} else if (ch == '.' && !dotSuperceded) {


				// A second dot in a row breaks the walk. A dot is never stored in save, so the
				// span always starts at a character, not at a dot.
				dotSuperceded = true


			} else {


                break
            }


			index--
		}


		if (save == -1) {

			return null
		}


		// i2 records the first domain dot, a2 means a label must start at the next character, c2
		// is the last letter or digit seen, and atSuperceded tells whether the domain could end at
		// the current position.
		var i2 = -1




		var a2 = true



		var c2 = -1




		var j = atIndex + 1



		val textLength = text.length



		// walk forward over the domain, which needs at least one dot
		while (j < textLength) {


			val sequence= text[j]



			if (a2) {





				// The first character after '@' and after every dot must be a letter, digit or
				// non-ASCII character, so an empty label or one starting with '-' ends the walk.
				if (sequence in 'A'..'Z' || sequence in 'a'..'z' || sequence in '0'..'9' || sequence >= 128.toChar()) {






					c2 = j
					atSuperceded = true



					a2 = false


				} else {


					break
				}


			}
			else if (sequence == '.') {




				// A dot is allowed only right after a letter or digit; after a hyphen the walk
				// stops.
				if (atSuperceded) {





					if (i2 == -1) {





						i2 = j



						a2 = true


					} else {

						a2 = true
					}
				} else {

					break
				}


			} else if (sequence == '-') {






				// A hyphen does not move c2, so a trailing hyphen stays outside the span.
				atSuperceded = false


			} else if (sequence in 'A'..'Z' || sequence in 'a'..'z' || sequence in '0'..'9' || sequence >= 128.toChar()) {





				c2 = j
				atSuperceded = true


			} else {

				break
			}


			j++


		}
		// With no dot, or with the first dot after the last letter or digit, there is no usable
		// domain. For example, in "a@b." c2 falls before the dot, so the result is null.
		if (i2 == -1 || i2 > c2) {


			c2 = -1

		}




		if (c2 == -1) {



			return null

		}




		return LinkSpanImpl(LinkType.EMAIL, save, /* end = */ c2 + 1)


	}

	// selects 1 when the checked version is available, otherwise -1 when the local version is
	override fun loadModule(context: Context?, moduleName: String?, moduleVersChecker: ModuleVersionQuery?): ModuleLoadResult? {



		val loadResult = ModuleLoadResult()


		// A null moduleVersChecker throws here. The local version is queried only when the checked
		// one is 0, so localVersion is set only on that path. When both are 0, selectedSource
		// keeps whatever value ModuleLoadResult starts with.
		val moduleVersion = moduleVersChecker!!.getModuleVersionChecked(

			context,
			moduleName,

			true
		)


		loadResult.remoteVersion = moduleVersion




		if(moduleVersion != 0)

		{



			loadResult.selectedSource = 1


		}
		else

		{

			val moduleVersion2 = moduleVersChecker.getModuleVersion(context, moduleName)


			loadResult.localVersion = moduleVersion2


			if(moduleVersion2!=0)

			{

				loadResult.selectedSource = -1






			}



		}




		return loadResult
	}

	override fun navigate(context: FragmentActivity) {






		UniversalRouter.push(context, "ep_firmware_home_page?entrance=3")


	}

}
