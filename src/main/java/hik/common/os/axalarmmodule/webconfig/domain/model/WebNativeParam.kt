/*
 * Models a message as nested holders of nullable fields. The outer object wraps data, whose
 * funcModule names an action and whose param carries that action's arguments. The companion
 * constants are the funcModule values defined here. Param holds the fields of every action at
 * once, so a given message fills only the ones it needs and leaves the rest null.
 */
package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep

@Keep
class WebNativeParam {
	
	/**
	 * One camera entry in Param.cloudCameraList. relatedChan is numeric, while cameraSeq is kept
	 * as a string.
	 */
	@Keep
	class CameraInfo(
		var cameraSeq: String? = null,
		var cameraName: String? = null,
		var relatedChan: Int? = null
	)
	
	/**
	 * One key and value pair carried in Param.localValues. Either part may be null.
	 */
	@Keep
	class LocalValue(
		var key: String? = null,
		var value: String? = null
	)
	
	@Keep
	class WebPushNativeData {
		var funcModule: String? = null
		var param: Param? = null
	}
	
	/**
	 * The constant names mix naming styles, so compare against these string values rather than the
	 * constant names.
	 */
	companion object {
		const val deviceUpgrade = "deviceUpgrade"
		const val remoteLogStatusNotify = "remoteLogStatusNotify"
		const val refreshPage = "refreshPage"
		const val getLocalValues = "getLocalValues"
		const val localValueSet = "localValueSet"
		const val localValueGet = "localValueGet"
		const val intercom = "intercom"
		const val volumeTest = "volumeTest"
		const val devInfoChange = "devInfoChange"
		const val restart = "restart"
		const val logCollection = "logCollection"
		const val CAPTURE_TEST = "captureTest"
		const val signalIntension = "signalIntension"
		const val deletePanel = "deletePanel"
		const val modifyName = "modifyName"
		const val findMe = "findMe"
		const val GETCLOUDCAMERA = "getCloudCamera"
		const val LINK_CLOUD_CAMERA = "linkCloudCamera"
		const val AUDIO_IMPORT = "audioImport"
		const val timeSchedule = "timeSchedule"
		const val enterMaintenance = "enterMaintenance"
		const val repeaterPair = "repeaterPair"
		const val userHandbook = "userHandbook"
		const val installWizard = "installWizard"
		const val userManual = "userManual"
		const val videoTutorials = "videoTutorials"
		const val cloudUserPermission = "cloudUserPermission"
		const val deleteChildDev = "deleteChildDev"
		const val deleteVideoChannel = "deleteVideoChannel"
		const val authService = "authService"
		const val configWiFi = "configWiFi"
		const val sceneList = "sceneList"
		const val zoneTest = "zoneTest"
		const val userManager = "userManager"
		const val upgradeConfig = "upgradeConfig"
		const val deviceLanguage = "deviceLanguage"
		const val childDevUpgrade = "childDevUpgrade"
		const val showInstallationGuide = "showInstallationGuide"
	}
	
	/**
	 * Every field defaults to null, so a missing argument cannot be told apart from an explicit
	 * null.
	 */
	@Keep
	class Param {
		var state: String? = null
		var isDelete: Boolean? = null
		var panelName: String? = null
		var permission: Array<String>? = null
		var localKeys: Array<String>? = null
		var localValues: Array<LocalValue>? = null
		var customAudioName: String? = null
		var customAudioURL: String? = null
		var redDot: String? = null
		var childDevID: String? = null
		var planID: Int? = null
		var cloudCameraList: List<CameraInfo>? = null
		var zoneIDList: Array<String>? = null
	}
	
	/**
	 * This stays null until it is set, so check both data and data.param before reading arguments.
	 */
	var data: WebPushNativeData? = null
	
}
